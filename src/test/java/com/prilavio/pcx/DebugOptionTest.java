package com.prilavio.pcx;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** The debug options print the hex dumps (they stay on for the JVM, so this class runs alone). */
public class DebugOptionTest extends StandInTest
{
  @Test
  public void debugRequestResponsePrintsHexDumps()
  {
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    try
    {
      JavaPCX pcx = new JavaPCX("debug request response");
      pcx.Secure = false;
      ok(pcx, pcx.Logon(host(), "admin", "secret", "", ""));
    }
    finally
    {
      System.setOut(out);
    }
    String dump = printed.toString();
    assertTrue(dump.contains("Sent HTTP/IPP header:"));
    assertTrue(dump.contains("Recieved header:"));
    assertTrue(dump.contains("| POST"));
  }
}
