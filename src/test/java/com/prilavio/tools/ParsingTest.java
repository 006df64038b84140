/*
 * Tests the client's address parsing, its reading of a plain HTTP response carrying IPP, and hex
 * text conversion, with no server involved.
 */
package com.prilavio.tools;

import static org.junit.Assert.assertEquals;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.logging.Logger;

import org.junit.Test;

/** Server addresses, plain responses and hex text as the client reads them. */
public class ParsingTest
{
  /**
   * Builds a Connection only to read the port its socket address resolved to.
   */
  private static int port(String address) throws Exception
  {
    return ((InetSocketAddress) new Connection(address, 1, 1).socketAddress).getPort();
  }

  @Test
  public void addressMayCarryAPathOrOmitThePort() throws Exception
  {
    assertEquals(5805, port("http://localhost:5805/ipp"));
    // Without a port the address falls back to 631, the standard IPP port; with a scheme and path
    // the port comes from the host part.
    assertEquals(631, port("localhost"));
  }

  /**
   * Writes tag, two-byte name length, name, two-byte value length and value; the high length bytes
   * are always 0, so names and values must stay under 256 bytes.
   */
  private static void attribute(ByteArrayOutputStream ipp, int tag, String name, String value)
  {
    byte[] n = name.getBytes(StandardCharsets.US_ASCII);
    byte[] v = value.getBytes(StandardCharsets.US_ASCII);
    ipp.write(tag);
    ipp.write(0);
    ipp.write(n.length);
    ipp.write(n, 0, n.length);
    ipp.write(0);
    ipp.write(v.length);
    ipp.write(v, 0, v.length);
  }

  @Test
  public void plainResponseKeepsAttributesAfterOtherTagsAndHeaders() throws Exception
  {
    ByteArrayOutputStream ipp = new ByteArrayOutputStream();
    ipp.write(new byte[] {1, 1, 0, 0, 0, 0, 0, 1, 0x01});
    attribute(ipp, 0x47, "attributes-charset", "utf-8");
    // An empty value and attributes under other tags come before after, so the reader must go on
    // past them to find it.
    attribute(ipp, 0x13, "empty", "");
    attribute(ipp, 0x4A, "member", "x");
    attribute(ipp, 0x41, "after", "kept");
    ipp.write(0x03);
    String header = "HTTP/1.1 200 OK\r\nContent-Length: " + ipp.size() + "\r\nConnection: Keep-Alive\r\n\r\n";
    ByteArrayOutputStream wire = new ByteArrayOutputStream();
    wire.write(header.getBytes(StandardCharsets.ISO_8859_1));
    ipp.writeTo(wire);
    Request request = new Request();
    request.inStream = new BufferedInputStream(new ByteArrayInputStream(wire.toByteArray()));
    Response response = new Response();
    response.init(false, null, request, Logger.getLogger("test"), false);
    assertEquals("x", response.getAttribute("member")[0]);
    assertEquals("kept", response.getAttribute("after")[0]);
  }

  @Test
  public void emptyHexTextIsEmpty()
  {
    assertEquals("", Utility.hexToUnicode(""));
  }
}
