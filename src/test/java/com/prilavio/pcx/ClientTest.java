/*
 * Drives the command-line entry point and the JavaPCX object against the server at host(). It
 * covers the connection test's printed report, the same folder calls under admin(false) and
 * admin(true), a hostname that shows up in the active user list, and the static log writing a
 * formatted line to a file. run captures whatever Command.main prints by swapping System.out, and
 * count tallies literal occurrences of a phrase in that captured text.
 */
package com.prilavio.pcx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.Level;

import org.junit.Test;

/** The connection test, both transports, the client options and logging. */
public class ClientTest extends StandInTest
{
  private static String run(String... args)
  {
    // Keeps the real stream so the finally block can restore it even when Command.main throws;
    // without the restore, every later test would print into this test's buffer.
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    try
    {
      Command.main(args);
    }
    finally
    {
      System.setOut(out);
    }
    return printed.toString();
  }

  private static int count(String text, String part)
  {
    // Split with limit -1 keeps trailing empty pieces, so the number of pieces minus one equals
    // the number of occurrences even when text ends with part: "aXbX" split on "X" gives a, b and
    // an empty string, so 2. Pattern.quote makes part match literally.
    return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
  }

  @Test
  public void connectionTestLogsOnAndOffOrReportsWhy()
  {
    // With only a server given, the report holds the banner but no Result line.
    String banner = run("-s=" + host());
    assertTrue(banner.contains("Connection Test"));
    assertFalse(banner.contains("Result"));
    // A good logon prints Result: SUCCESS exactly twice, and it does so for -x=N and for -x=Y
    // alike.
    assertEquals(2, count(run("-x=N", "-s=" + host(), "-usr=admin", "-pwd=secret"), "Result: SUCCESS"));
    assertEquals(2, count(run("-x=Y", "-s=" + host(), "-usr=admin", "-pwd=secret"), "Result: SUCCESS"));
    // A wrong password prints FAILED 3 and Not connected; failed is passed as the assertion
    // message so a mismatch shows the whole report.
    String failed = run("-x=N", "-s=" + host(), "-usr=admin", "-pwd=wrong");
    assertTrue(failed, failed.contains("Result: FAILED 3"));
    assertTrue(failed.contains("Not connected"));
  }

  @Test
  public void plainAndSecureTransportCarryTheSameCalls()
  {
    for (boolean secure : new boolean[] {false, true})
    {
      JavaPCX pcx = admin(secure);
      ok(pcx, pcx.FolderAddRecInitByPath("/transport" + secure));
      ok(pcx, pcx.FolderAddRecComplete());
      ok(pcx, pcx.FolderGetRecInitByPath("/transport" + secure));
      ok(pcx, pcx.FolderGetRecComplete());
      assertEquals("transport" + secure, pcx.FolderGetRecGetAttr("folder_name"));
      ok(pcx, pcx.Logoff());
    }
  }

  @Test
  public void hostnameSetShowsInTheActiveUserList()
  {
    JavaPCX pcx = new JavaPCX();
    pcx.Secure = false;
    // Set before Logon; the loop below looks for a row whose user_session_id is this session's and
    // whose hostname is desk-42, and |= keeps any earlier hit.
    pcx.HostnameSet("desk-42");
    ok(pcx, pcx.Logon(host(), "admin", "secret", "", ""));
    ok(pcx, pcx.SessionValidateInit());
    ok(pcx, pcx.SessionValidateComplete());
    String session = pcx.SessionValidateGetAttr("session_id");
    ok(pcx, pcx.ActiveUserListInit());
    ok(pcx, pcx.ActiveUserListComplete());
    boolean seen = false;
    for (int i = 0; i < pcx.ActiveUserListGetCount(); i++)
      seen |= session.equals(pcx.ActiveUserListGetAttr("user_session_id", i))
          && "desk-42".equals(pcx.ActiveUserListGetAttr("hostname", i));
    assertTrue(seen);
  }

  @Test
  public void logWritesFormattedLinesToTheFile() throws Exception
  {
    Path file = work.resolve("client.log");
    new JavaPCX();
    JavaPCX.LogSetPath(file.toString());
    JavaPCX.LogStart(Level.INFO);
    JavaPCX.Log("marker, one");
    JavaPCX.LogEnd();
    String log = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    // (?s) lets .* cross line breaks; the line must carry an 8-digit date, @, hh:mm:ss and four
    // more digits, then " - marker one" and a line break, so the comma passed to Log is absent
    // from the written text.
    assertTrue(log, log.matches("(?s).*\\d{8}@\\d\\d:\\d\\d:\\d\\d:\\d{4} - marker one\\R.*"));
    assertTrue(log.contains("Logging started"));
  }
}
