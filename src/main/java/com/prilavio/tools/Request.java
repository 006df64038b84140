/*
 * Builds IPP requests and sends them as HTTP/1.1 chunked POSTs over a socket the object keeps
 * between calls. Callers run init first, which resets the attribute list and adds the charset,
 * language, host, user and optional session attributes. setAttr then adds more, and submit opens
 * or reuses the socket, sends the request through sendRequest, and streams an optional data file
 * through sendDataBuffer. In secure mode the whole IPP message is encoded by Native and sent as a
 * second chunk behind a stub request. The response is left for callers to read from inStream.
 */
package com.prilavio.tools;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Logger;

//*************************************************************************
// Receives and sends the IPP data to and from the server's Web
// listener
//*************************************************************************
public final class Request
{
  /**
   * Placed in the header's status slot by sendRequest; a two-character string is used as is, and
   * any other length goes through Utility.hexToUnicode.
   */
  private String requestNum = null;
  private String groupNum = null;
  private ArrayList<Attribute> attrList = null;
  private boolean printDebug = false;
  private boolean secureComm = true;
  private Logger logger = null;
  private Socket sock = null;
  private BufferedOutputStream outStream = null;
  /**
   * Public so the response can be read after submit; it is replaced whenever openSocket creates a
   * new socket.
   */
  public BufferedInputStream inStream = null;

  public void init(String requestNum, String sessionId, boolean secureComm, Logger logger, String hostName, boolean printDebug)
  throws Exception
  {
    this.printDebug = printDebug;
    groupNum = IPP.STR_OPERATION_ATTRIBUTES;
    // A new list drops every attribute from an earlier init; because list order is write order,
    // the charset and natural-language attributes added next are the first ones sent.
    attrList = new ArrayList<Attribute>();
    this.requestNum = requestNum;
    this.secureComm = secureComm;
    this.logger = logger;
    
    // standards
    setAttr(IPP.INT_CHARSET, "attributes-charset", "utf-8");
    setAttr(IPP.INT_NATURALLANGUAGE, "attributes-natural-language", "en-us");

    // local host name, unless a host name is supplied
    String hostname="JavaPCX Host";
    // The local name is only a fallback: a lookup failure is logged and leaves "JavaPCX Host", and
    // any non-null hostName overrides both.
    try {
      hostname=InetAddress.getLocalHost().getHostName();
    }
    catch(Exception e) {
      logger.info("      Problem resolving hostname: " + e.getMessage());
    }
    if (hostName != null)
      hostname=hostName;
    setAttr(IPP.INT_TEXT, "hostname", hostname);

    try {
      setAttr(IPP.INT_TEXT, "ad_user_name", System.getProperty("user.name"));
    }
    catch(Exception e) {
      logger.info("      Problem resolving username: " + e.getMessage());
    }

    if (sessionId != null)
      setAttr(IPP.INT_TEXT, "session_id", sessionId);
  }

  // glue to translate Data byte array to correct format with correct lengths for IPP/HTTP headers
  private byte[] getData(Attribute a[])
  throws Exception
  {
    byte[] valueBytes = null;
    byte length[] = new byte[2];
    String[] values = null;

    ByteArrayOutputStream outBuffer = new ByteArrayOutputStream();

    // Layout: the group tag once, then for each attribute its tag, two-byte name length, name,
    // two-byte value length and value; each further value repeats the tag with a zero name length
    // and no name. An empty array yields an empty result with no group tag.
    if(a.length>0)
    {
      outBuffer.write(groupNum.getBytes("ISO-8859-1"));

      for(int i=0; i<a.length; i++)
      {
        outBuffer.write(a[i].ValueType);
        outBuffer.write(a[i].NameLen);

        outBuffer.write(a[i].Name);

        values = a[i].Value.toArray(new String[a[i].Value.size()]);

        for(int j=0; j<a[i].Value.size(); j++)
        {
          // The tag byte is shown in hex and read back as decimal to match the INT_ constants: tag
          // 0x21 gives "21", which equals INT_INTEGER, so that value goes through
          // Utility.intToBytes, while every other tag sends the string as UTF-8.
          if(Integer.parseInt(Integer.toHexString(Utility.bytesToInt(a[i].ValueType))) == IPP.INT_INTEGER)
            valueBytes = Utility.intToBytes(Integer.parseInt(values[j]));
          else
            valueBytes = values[j].getBytes("UTF-8");
          
          // Big-endian 16-bit length: a length of 300 gives bytes 1 and 44.
          length[0] = (byte)(valueBytes.length >> 8);    //array index 0 of 2 bytes
          length[1] = (byte)(valueBytes.length & 0xff);  //array index 1 of 2 bytes

          // The first value uses the attribute's own name; later ones are written as additional
          // values with an empty name.
          if(j!=0)
          {
            outBuffer.write(a[i].ValueType);
            outBuffer.write("\0\0".getBytes("ISO-8859-1"));
          }
          outBuffer.write(length);
          outBuffer.write(valueBytes);
        }
      }

    }

    byte[] data = outBuffer.toByteArray();

    outBuffer.close();

    return(data);
  }

  // glue to add specific attributes with correct lengths to the list of attributes
  private ArrayList<Attribute> setAttr(ArrayList<Attribute> list, int tag, String name, String value)
  throws Exception
  {
    int byte1, byte2;
    boolean flag = false;
    Attribute[] attrList;
    byte[] nameLength = null;

    // An existing name only gets the value appended, so a second setAttr with the same name builds
    // a multi-valued attribute and its tag is ignored.
    attrList = list.toArray(new Attribute[list.size()]);

    for(int i=0; i<list.size(); i++)
    {
      if(Arrays.equals(attrList[i].Name,name.getBytes("ISO-8859-1")))
      {
        flag = true;          // attribute was found and added
        attrList[i].Value.add(value);
        break;
      }
    }

    if(!flag)
    {
      Attribute newAttr = new Attribute();

      newAttr.Name = name.getBytes("ISO-8859-1");
      // The name length is stored big-endian in two bytes; a 20-byte name gives 0 and 20.
      byte1 = newAttr.Name.length >> 8;       //name length byte 1
      byte2 = newAttr.Name.length & 0xff;     //name length byte 2

      nameLength = new byte[2];
      nameLength[0] = (byte)byte1;
      nameLength[1] = (byte)byte2;

      newAttr.NameLen = nameLength;

      // The tag's decimal form, e.g. "47" for INT_CHARSET, goes to Utility.hexToUnicode, matching
      // the hex-digit convention of the INT_ constants.
      newAttr.ValueType = Utility.hexToUnicode(String.valueOf(tag)).getBytes("ISO-8859-1");

      newAttr.Value.add(value);

      list.add(newAttr);
    }

    return(list);
  }

  public void setAttr(int tag, String name, String value)
  throws Exception
  {
    setAttr(attrList, tag, name, value);
  }

  // sendRequest():
  //
  // SECURE: the full request [4-byte length + ipp header + all IPP request attributes + end-tag]
  // is built into a separate array; the IPP request sent over the socket then carries only
  // "encrypt-data" = "yes", and the array follows as an encoded data chunk.
  //
  // UNSECURE: the IPP request with all attributes is sent directly.
  private void sendRequest()
  throws Exception
  {
    int count=0;
    byte[] b = null;

    String httpHeader = "";
    String chunkSize = "";

    String terminator = "\r\n";
    String lastChunk = "";

    if(!secureComm)
    {
      terminator = "";
    }

    IPP header = new IPP();
    ByteArrayOutputStream outBuffer = new ByteArrayOutputStream();

    Attribute[] attrs = attrList.toArray(new Attribute[attrList.size()]);

    header.setStatus(requestNum);
    String sHeader = header.getGroupAttribHdr();
    byte[] attrData = getData(attrs);  //IPP data

    if(secureComm)
    {
      // The prefix counts the whole buffer: 4 length bytes, 8 header bytes, the attributes and 1
      // end tag, so 100 attribute bytes give 113.
      int count2 = attrData.length + 13;
      final byte[] sPacket = ByteBuffer.allocate(4).putInt(count2).array();
      outBuffer.write(sPacket, 0, 4);
      outBuffer.write(sHeader.getBytes("ISO-8859-1"), 0, 8);
      outBuffer.write(attrData);
      outBuffer.write(0x03);
      b = outBuffer.toByteArray();   //need encrypted data ready
      outBuffer.close();

      // The socket request then carries only encrypt-data; the real attributes travel solely
      // inside b.
      ArrayList<Attribute> secList = new ArrayList<Attribute>();
      setAttr(secList, IPP.INT_KEYWORD, "encrypt-data", "yes");
      attrs = secList.toArray(new Attribute[secList.size()]);
      attrData = getData(attrs);
    }

    lastChunk = IPP.STR_END_ATTRIBUTES;   // end-of-attributes tag

    httpHeader  = "POST /ipp" + " HTTP/1.1\r\n" +
                    "Content-Type: application/ipp\r\n" +
                    "Host: ippprinter\r\n" +
                    "Connection: Keep-Alive\r\n" +
                    "Pragma: no-cache\r\n" +
                    "Transfer-Encoding: chunked\r\n" +
                    "\r\n";

    // The chunk size counts the header characters, the attribute bytes and the one end tag, e.g. 8
    // + 60 + 1 = 69, sent as "45".
    count = sHeader.length() + attrData.length + lastChunk.length();

    logger.finest("      " + count + " IPP bytes");

    chunkSize   = Integer.toHexString(count) + "\r\n";

    // Plain mode ends the body here with the zero-size chunk line; secure mode leaves the body
    // open for the encoded chunk.
    String endTerminator = terminator + (secureComm ? "" : "0\r\n");

    send(httpHeader + chunkSize +
        sHeader, attrData, lastChunk + endTerminator);

    // The encoded request follows as its own chunk; no zero-size chunk is sent here, so the body
    // stays open until a later sendDataBuffer(null).
    if(secureComm)
    {
      sendDataBuffer(b);
    }
  }

  private void sendDataFile(File pDataFile)
  throws Exception
  {
    byte[] buf = new byte[32768];
    byte[] smallBuf = null;
    int iSend;
    InputStream inStream = null;

    try
    {
      inStream = new BufferedInputStream(new FileInputStream(pDataFile));

      while ((iSend = inStream.read(buf)) != -1)
      {
        // Copying to an array of the exact read size keeps stale buffer bytes out of the chunk and
        // out of Native.encode, which receives each chunk on its own.
        smallBuf = new byte[iSend];
        System.arraycopy(buf, 0, smallBuf, 0, iSend);

        sendDataBuffer(smallBuf);
      }

      // The null buffer ends the chunked body after the file's last chunk.
      sendDataBuffer(null);
    }

    catch (Exception e)
    {
      throw new Exception("Error sending data file in Request.sendDataFile(): " + e.getMessage());
    }

    finally
    {
      inStream.close();
    }
  }

  public void sendDataBuffer(byte[] pDataBuf) //call with null parameter to signal no more data
  throws Exception
  {
    int count = 0;
    String hexStr = "";

    if (pDataBuf != null)
    {
      // Encoding happens before counting, so the chunk size is that of the encoded bytes, e.g. 5
      // input bytes encoded to 8 give "8".
      if (this.secureComm)
      {
        if (this.printDebug)
        {
          System.out.println("Pre-encoded bytes:");
          System.out.println(Utility.hexDump(pDataBuf));
        }

        pDataBuf = Native.encode(pDataBuf); // encode the data
      }

      count = pDataBuf.length;
    }

    // With null the count stays 0, and this writes "0", CRLF, CRLF, ending the chunked body.
    hexStr = Integer.toHexString(count) + "\r\n";

    send(hexStr, pDataBuf, "\r\n");

    logger.finest("      " + count + " data bytes");
  }

  public void send(String pHeader, byte[] pBody, String pFooter)
  throws Exception
  {
    if (!this.sock.isConnected())
    {
      throw new Exception("Socket disconnected error in Request.send(). ");
    }

    try
    {
      if (this.printDebug)
      {
        System.out.println("Sent HTTP/IPP header:");
        System.out.println(Utility.hexDump(pHeader.getBytes("ISO-8859-1")));
      }

      this.outStream.write(pHeader.getBytes("ISO-8859-1"));
    }
    catch (Exception e)
    {
      throw new Exception("HTTP/IPP write error in Request.send(). " + e.getMessage());
    }

    try
    {
      if (pBody != null)
      {
        if (this.printDebug)
        {
          System.out.println("Sent value/data:");
          System.out.println(Utility.hexDump(pBody));
        }

        this.outStream.write(pBody);
      }
    }
    catch (Exception e)
    {
      throw new Exception("Binary write error in Request.send(). " + e.getMessage());
    }

    try
    {
      if (pFooter != null)
      {
        if (this.printDebug)
        {
          System.out.println("Sent footer:");
          System.out.println(Utility.hexDump(pFooter.getBytes("ISO-8859-1")));
        }

        this.outStream.write(pFooter.getBytes("ISO-8859-1"));
      }
    }
    catch (Exception e)
    {
      throw new Exception("HTTP footer write error in Request.send(). " + e.getMessage());
    }

    this.outStream.flush();

    this.logger.finest("      Output sent");
  }

  private void openSocket(Connection pConnection, boolean pForceSockRecreate) throws Exception
  {
    // Kept only while it is open and connected to the address this request goes to.
    if(null != this.sock && !this.sock.isClosed() && this.sock.isConnected() && pConnection.socketAddress.equals(this.sock.getRemoteSocketAddress()) && this.sock.getInetAddress().isReachable(2000) &&  !pForceSockRecreate)
    {
      this.logger.finest("      socket good");
    }
    else
    {
      // dispose then recreate
      try
      {
        this.sock.close();
      }
      catch(Exception e)
      {
      }

      // create new socket
      this.sock = new Socket();
      try
      {
        // Timeouts are given in seconds, so 30 becomes 30000 ms; 0 means no timeout for both read
        // and connect.
        this.sock.setSoTimeout(pConnection.receiveTimeout*1000);
        this.sock.setTcpNoDelay(true);
        this.sock.setKeepAlive(true);
        this.sock.connect(pConnection.socketAddress, pConnection.connectionTimeout*1000);
        if(!this.sock.isConnected())
        {
          // retry once if not connected
          this.sock.connect(pConnection.socketAddress, pConnection.connectionTimeout*1000);
        }
      }
      catch(Exception e)
      {
        throw new Exception("Failed creating new socket. " + e.getMessage());
      }
      this.logger.finest("      New socket created");

      // close old input/output streams
      try
      {
        // The old streams belong to the closed socket, so they are discarded and rebuilt on the
        // new one; errors, as on the first call when they are null, are ignored.
        this.outStream.close();
        this.inStream.close();
      }
      catch(Exception e)
      {
      }

      // create new
      this.outStream = new BufferedOutputStream(this.sock.getOutputStream());
      this.inStream = new BufferedInputStream(this.sock.getInputStream());
    }
  }

  public void submit(Connection pConnection, String pDataPath) throws Exception
  {
    File dataFile = null;

    this.logger.finest("      Start request");

    // The data file is checked before any socket work, so nothing is sent when it is missing or
    // unreadable.
    if (pDataPath != null)
    {
      dataFile = new File(pDataPath);

      if (!dataFile.exists() ||
          !dataFile.canRead())
      {
        throw new Exception(pDataPath + " IO Error in Request.submit().");
      }
    }

    openSocket(pConnection, false);

    try
    {
      // A failed send forces a new socket and one resend; if that also fails, the thrown message
      // carries the first error's text.
      sendRequest();
    }
    catch (Exception e)
    {
      // recreate the socket and retry once
      openSocket(pConnection, true);  // force socket recreate

      try
      {
        sendRequest();
      }
      catch (Exception e2)
      {
        throw new Exception("Error submitting request in Request.submit(). " + e.getMessage());
      }
    }

    // The file goes after the request; in secure mode its chunks are encoded too, and the file's
    // end closes the chunked body.
    if (pDataPath != null)
    {
      logger.finest("      Sending " + pDataPath);
      sendDataFile(dataFile);
    }

    this.logger.finest("      End request");
  }

  public void closeSocket() throws IOException
  {
    if (null != this.sock && this.sock.isConnected())
    {
      this.sock.close();
    }
  }
}
