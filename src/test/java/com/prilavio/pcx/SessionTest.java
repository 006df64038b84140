/*
 * Checks logon, logoff, anonymous and web sessions, session listing and expiry, and the server's
 * statistics, general information, log and recovery records, each against a fresh server started
 * by StandInTest. active() is the shared helper that tells whether a session id appears in the
 * active user list.
 */
package com.prilavio.pcx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/** Sessions and the server's own records. */
public class SessionTest extends StandInTest
{
  @Test
  public void logonWithNewPasswordChangesItAndLogoffEndsTheSession()
  {
    JavaPCX pcx = admin(false);
    addUser(pcx, "ann", "password", "old-pw");
    JavaPCX ann = new JavaPCX();
    ann.Secure = false;
    // The fourth argument replaces the password once the old one is accepted, so after logoff
    // old-pw is refused and only new-pw works.
    ok(ann, ann.Logon(host(), "ann", "old-pw", "new-pw", ""));
    ok(ann, ann.Logoff());
    refused(ann, ann.Logon(host(), "ann", "old-pw", "", ""), "client-error-not-authorized");
    ok(ann, logon(true, "ann", "new-pw").Logoff());
  }

  @Test
  public void anonymousConnectionOpensAndCloses()
  {
    JavaPCX pcx = new JavaPCX();
    pcx.Secure = false;
    ok(pcx, pcx.AnonymousConnectionOpen(host()));
    ok(pcx, pcx.SessionValidateInit());
    ok(pcx, pcx.SessionValidateComplete());
    assertEquals("anonymous", pcx.SessionValidateGetAttr("user"));
    ok(pcx, pcx.AnonymousConnectionClose());
    assertEquals(1, pcx.SessionValidateInit());
  }

  @Test
  public void sessionValidateAnswersTheSession()
  {
    JavaPCX pcx = admin(true);
    ok(pcx, pcx.SessionValidateInit());
    ok(pcx, pcx.SessionValidateComplete());
    assertEquals("admin", pcx.SessionValidateGetAttr("user"));
    assertNotNull(pcx.SessionValidateGetAttr("logon_time"));
    assertTrue(pcx.SessionValidateGetAttr("session_id").length() > 0);
  }

  /**
   * Lists the active sessions and answers whether one has the given id; a failed listing fails the
   * test instead of answering false.
   */
  private static boolean active(JavaPCX pcx, String session)
  {
    ok(pcx, pcx.ActiveUserListInit());
    ok(pcx, pcx.ActiveUserListComplete());
    for (int i = 0; i < pcx.ActiveUserListGetCount(); i++)
      if (session.equals(pcx.ActiveUserListGetAttr("user_session_id", i)))
        return true;
    return false;
  }

  @Test
  public void webSessionIsCreatedAndDestroyed()
  {
    JavaPCX pcx = admin(false);
    // The web session is made from an already logged-on client; its id, not the client's own
    // session, is searched for.
    ok(pcx, pcx.WebSessionCreate(host(), "admin", "secret", "", ""));
    String token = pcx.WebSessionCreateGetAttr("session_id");
    assertTrue(active(pcx, token));
    ok(pcx, pcx.WebSessionDestroy(host(), token));
    assertTrue(!active(pcx, token));
  }

  @Test
  public void activeUserExpireEndsAnotherSession()
  {
    JavaPCX pcx = admin(false);
    JavaPCX other = admin(true);
    ok(other, other.SessionValidateInit());
    ok(other, other.SessionValidateComplete());
    String session = other.SessionValidateGetAttr("session_id");
    ok(pcx, pcx.ActiveUserListInit());
    ok(pcx, pcx.ActiveUserListReqAttr("user_session_id,user"));
    ok(pcx, pcx.ActiveUserListComplete());
    // At least the two admin sessions of this test are active.
    assertTrue(pcx.ActiveUserListGetCount() >= 2);
    ok(pcx, pcx.ActiveUserExpireInit(session));
    ok(pcx, pcx.ActiveUserExpireComplete());
    ok(other, other.SessionValidateInit());
    refused(other, other.SessionValidateComplete(), "client-error-not-authorized");
    ok(pcx, pcx.ActiveUserExpireInit(session));
    // No such session remains, so expiring it again is refused.
    refused(pcx, pcx.ActiveUserExpireComplete(), "user_session_id");
  }

  @Test
  public void statisticsCountAndResetAndGeneralInfoAnswers()
  {
    JavaPCX pcx = admin(false);
    ok(pcx, pcx.StatisticsResetRecInit());
    ok(pcx, pcx.StatisticsResetRecComplete());
    // The reset zeroes the counters after counting its own request; this second client's logon
    // adds one logon and one request, and the get below counts itself, giving 2 requests.
    admin(false);
    ok(pcx, pcx.StatisticsGetRecInit());
    ok(pcx, pcx.StatisticsGetRecComplete());
    assertEquals("1", pcx.StatisticsGetRecGetAttr("logons"));
    assertEquals("2", pcx.StatisticsGetRecGetAttr("requests"));
    ok(pcx, pcx.GeneralInfoGetRecInit());
    ok(pcx, pcx.GeneralInfoGetRecComplete());
    assertEquals("V1R1.0.070 (stand-in)", pcx.GeneralInfoGetRecGetAttr("pcx_version"));
    assertNotNull(pcx.GeneralInfoGetRecGetAttr("users"));
  }

  @Test
  public void logMsgWritesALineToTheServerLog() throws Exception
  {
    JavaPCX pcx = admin(false);
    ok(pcx, pcx.LogMsg("WARN", "disk nearly full"));
    String log = new String(Files.readAllBytes(work.resolve("server.log")), StandardCharsets.UTF_8);
    // The server writes a timestamp, the message type, the session's user and the message to the
    // log file StandInTest places in work.
    assertTrue(log, log.contains("WARN admin disk nearly full"));
  }

  @Test
  public void recoveryCountsAndRestartsOpenImports()
  {
    JavaPCX pcx = admin(false);
    ok(pcx, pcx.ImportFileInitByBuffer());
    // The write returns the bytes taken and the null write returns 0; the import is never
    // completed, so its transaction stays pending.
    assertEquals(10, pcx.ImportFileBufferWrite("unfinished".getBytes(StandardCharsets.UTF_8)));
    assertEquals(0, pcx.ImportFileBufferWrite(null));
    String transaction = pcx.ImportFileGetAttr("transaction_id");
    ok(pcx, pcx.RecoveryInfoGetRecInit());
    ok(pcx, pcx.RecoveryInfoGetRecComplete());
    assertEquals("1", pcx.RecoveryInfoGetRecGetAttr("open_transactions"));
    assertEquals(transaction, pcx.RecoveryInfoGetRecGetAttr("transaction_id"));
    // Restart cancels each pending transaction, which the check then reports.
    ok(pcx, pcx.RecoveryRestartInit());
    ok(pcx, pcx.RecoveryRestartComplete());
    ok(pcx, pcx.ImportFileCheck(transaction, ""));
    assertEquals("cancelled", pcx.ImportFileCheckGetAttr("import_status"));
  }
}
