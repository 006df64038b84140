/*
 * Checks protocol and session behaviour of the client. Attribute values over 255 bytes and
 * 33-character attribute names must round-trip through a folder record. Socket reuse is measured
 * with the server's connection counter, a server reporting an older version must be refused, and a
 * second Logoff must fail. folderAttribute sets one attribute when adding the folder and reads it
 * back through a separate FolderGetRec.
 */
package com.prilavio.pcx;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import standin.StandInServer;

/** The client's protocol and session faults: each test failed before its mend. */
public class ProtocolTest extends StandInTest
{
  private static String folderAttribute(JavaPCX pcx, String folder, String name, String value)
  {
    ok(pcx, pcx.FolderAddRecInitByPath(folder));
    ok(pcx, pcx.FolderAddRecSetAttr(name, value));
    ok(pcx, pcx.FolderAddRecComplete());
    ok(pcx, pcx.FolderGetRecInitByPath(folder));
    ok(pcx, pcx.FolderGetRecComplete());
    return pcx.FolderGetRecGetAttr(name);
  }

  @Test
  public void valuesOf255BytesAndMoreArriveWhole()
  {
    // 300 copies of v, past 255 bytes, sent in secure mode.
    String value = new String(new char[300]).replace('\0', 'v');
    assertEquals(value, folderAttribute(admin(true), "/long", "description", value));
  }

  @Test
  public void namesOf33CharactersReadBackTheirValue()
  {
    // The name is 33 characters long, one more than 32.
    assertEquals("kept", folderAttribute(admin(false), "/named", "a_name_of_thirty_three_characters", "kept"));
  }

  private static int connectionsAfterThreeRequests(JavaPCX pcx)
  {
    ok(pcx, pcx.StatisticsResetRecInit());
    ok(pcx, pcx.StatisticsResetRecComplete());
    for (int i = 0; i < 3; i++)
    {
      ok(pcx, pcx.SessionValidateInit());
      ok(pcx, pcx.SessionValidateComplete());
    }
    ok(pcx, pcx.StatisticsGetRecInit());
    ok(pcx, pcx.StatisticsGetRecComplete());
    return Integer.parseInt(pcx.StatisticsGetRecGetAttr("connections"));
  }

  @Test
  public void socketIsReusedUnlessDisabled()
  {
    JavaPCX pcx = admin(false);
    assertEquals(0, connectionsAfterThreeRequests(pcx));
    pcx.DisableSocketReuse();
    // With reuse on, the three validates and the statistics read open no new connection. With
    // reuse disabled, each of those four requests opens one, so the count is 4.
    assertEquals(4, connectionsAfterThreeRequests(pcx));
  }

  @Test
  public void olderServerIsRefused() throws Exception
  {
    // start launches a second server announcing an older version; Logon to it returns 1 with
    // status 18100 and the required-version text.
    StandInServer old = start("V0R2.0.000 (old)");
    try
    {
      JavaPCX pcx = admin(false);
      assertEquals(1, pcx.Logon("localhost:" + old.port(), "admin", "secret", "", ""));
      assertEquals(18100, pcx.ErrorStatusCode);
      assertEquals("Version mismatch detected. PageCenterX V1R1.0.070 required.", pcx.ErrorDescription);
    }
    finally
    {
      // Stopped in finally so the second server ends even when an assertion fails.
      old.stop();
    }
  }

  @Test
  public void secondLogoffHasNoSession()
  {
    JavaPCX pcx = admin(false);
    ok(pcx, pcx.Logoff());
    // The session ended with the first Logoff, so the second returns 1 with status 18201.
    assertEquals(1, pcx.Logoff());
    assertEquals(18201, pcx.ErrorStatusCode);
  }
}
