/*
 * Exercises user, group, membership, profile, password and security-entry requests against the
 * server that StandInTest starts afresh for each test, so every test begins with the admin user
 * and no other users or groups. Each operation follows the client's Init, optional SetAttr, then
 * Complete order and is checked with ok(). Expected refusals go through refused(), which needs
 * return and ErrorCode 3 and a fragment of the server's reason. Each refusal checked here comes
 * from a Complete call whose Init returned 0. Lists come back in the order records were added,
 * which fixes indexes such as 1 for the second record.
 */
package com.prilavio.pcx;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.prilavio.tools.Windows;

/** Windows integrated logon, users, groups, profiles, passwords and security entries. */
public class SecurityTest extends StandInTest
{
  /**
   * Adds a group described as "<name> group" and makes member part of it; the member must already
   * exist, which is why callers pass admin or a user added just before.
   */
  private static void group(JavaPCX pcx, String name, String member)
  {
    ok(pcx, pcx.GroupAddRecInit(name));
    ok(pcx, pcx.GroupAddRecSetAttr("description", name + " group"));
    ok(pcx, pcx.GroupAddRecComplete());
    // The association takes the user first and the group second.
    ok(pcx, pcx.UserGroupAssocAddRecInit(member, name));
    ok(pcx, pcx.UserGroupAssocAddRecComplete());
  }

  @Test
  public void windowsIntegratedLogonFindsTheUserByGuid()
  {
    JavaPCX pcx = admin(true);
    // The server finds the user of an integrated logon by comparing guids without regard to case.
    addUser(pcx, "winnie", "guid", Windows.getGUID().toLowerCase());
    JavaPCX windows = new JavaPCX();
    ok(windows, windows.WindowsIntegratedLogon(host()));
    ok(windows, windows.SessionValidateInit());
    ok(windows, windows.SessionValidateComplete());
    // The session belongs to winnie, so the logon picked the user by guid, not by name or
    // password.
    assertEquals("winnie", windows.SessionValidateGetAttr("user"));
    windows.Secure = false;
    // With Secure turned off the same logon fails with 1, not the 3 of a server refusal that
    // refused() checks.
    assertEquals(1, windows.WindowsIntegratedLogon(host()));
    assertEquals(18113, windows.ErrorStatusCode);
  }

  @Test
  public void usersAreAddedUpdatedListedAndDeleted()
  {
    JavaPCX pcx = admin(false);
    addUser(pcx, "bob", "password", "bob-pw");
    addUser(pcx, "carl", "email", "carl@example.com");
    // Update merges only the given attribute; the password set at creation stays, as the logon
    // below shows.
    ok(pcx, pcx.UserUpdateRecInit("bob"));
    ok(pcx, pcx.UserUpdateRecSetAttr("email", "bob@example.com"));
    ok(pcx, pcx.UserUpdateRecComplete());
    ok(pcx, pcx.UserGetRecInit("bob"));
    ok(pcx, pcx.UserGetRecComplete());
    assertEquals("bob@example.com", pcx.UserGetRecGetAttr("email"));
    // The server leaves password out of the records it answers, so it reads as null although bob
    // has one.
    assertEquals(null, pcx.UserGetRecGetAttr("password"));
    logon(false, "bob", "bob-pw");
    ok(pcx, pcx.UserDeleteRecInit("carl"));
    ok(pcx, pcx.UserDeleteRecComplete());
    ok(pcx, pcx.UserListInit());
    ok(pcx, pcx.UserListComplete());
    // admin, created with the server, and bob remain after carl's deletion, in the order added, so
    // bob is at index 1.
    assertEquals(2, pcx.UserListGetCount());
    assertEquals("bob", pcx.UserListGetAttr("user", 1));
    ok(pcx, pcx.UserGetRecInit("carl"));
    refused(pcx, pcx.UserGetRecComplete(), "client-error-not-found");
  }

  @Test
  public void groupsAreAddedUpdatedListedAndDeleted()
  {
    JavaPCX pcx = admin(false);
    group(pcx, "clerks", "admin");
    group(pcx, "owners", "admin");
    // Only the description changes; clerks keeps its name and its member.
    ok(pcx, pcx.GroupUpdateRecInit("clerks"));
    ok(pcx, pcx.GroupUpdateRecSetAttr("description", "front office"));
    ok(pcx, pcx.GroupUpdateRecComplete());
    ok(pcx, pcx.GroupDeleteRecInit("owners"));
    ok(pcx, pcx.GroupDeleteRecComplete());
    ok(pcx, pcx.GroupListInit());
    ok(pcx, pcx.GroupListComplete());
    // With owners gone, clerks is alone at index 0 and carries the updated description.
    assertEquals(1, pcx.GroupListGetCount());
    assertEquals("front office", pcx.GroupListGetAttr("description", 0));
    ok(pcx, pcx.GroupGetRecInit("owners"));
    refused(pcx, pcx.GroupGetRecComplete(), "client-error-not-found");
    // Closing also works on a logged-on client; afterwards the count no longer reports the earlier
    // list but is -1, with the status code checked next.
    ok(pcx, pcx.AnonymousConnectionClose());
    assertEquals(-1, pcx.GroupListGetCount());
    assertEquals(22603, pcx.ErrorStatusCode);
  }

  @Test
  public void associationsAreAddedListedAndDeleted()
  {
    JavaPCX pcx = admin(false);
    addUser(pcx, "dora", "password", "x");
    group(pcx, "g1", "dora");
    group(pcx, "g2", "dora");
    ok(pcx, pcx.UserGroupAssocListInit("user", "dora"));
    ok(pcx, pcx.UserGroupAssocListComplete());
    // The associations come back in the order added, so g2 is at index 1.
    assertEquals(2, pcx.UserGroupAssocListGetCount());
    assertEquals("g2", pcx.UserGroupAssocListGetAttr("group", 1));
    ok(pcx, pcx.UserGroupAssocDeleteRecInit("dora", "g1"));
    ok(pcx, pcx.UserGroupAssocDeleteRecComplete());
    ok(pcx, pcx.UserGroupAssocGetRecInit("dora", "g1"));
    refused(pcx, pcx.UserGroupAssocGetRecComplete(), "client-error-not-found");
    // The server needs both the user and the group to exist, so Complete is refused with a reason
    // naming the missing group.
    ok(pcx, pcx.UserGroupAssocAddRecInit("dora", "no-such-group"));
    refused(pcx, pcx.UserGroupAssocAddRecComplete(), "group no-such-group");
  }

  @Test
  public void profileOfTheUserWinsOverItsGroups()
  {
    JavaPCX pcx = admin(false);
    addUser(pcx, "eve", "password", "x");
    group(pcx, "viewers", "eve");
    ok(pcx, pcx.ProfileUpdateRecInit("group", "viewers"));
    ok(pcx, pcx.ProfileUpdateRecSetAttr("start_folder", "/shared"));
    ok(pcx, pcx.ProfileUpdateRecSetAttr("page_size", "20"));
    ok(pcx, pcx.ProfileUpdateRecComplete());
    // The group profile set start_folder and page_size 20; the user's own profile now sets
    // page_size 50.
    ok(pcx, pcx.ProfileUpdateRecInit("user", "eve"));
    ok(pcx, pcx.ProfileUpdateRecSetAttr("page_size", "50"));
    ok(pcx, pcx.ProfileUpdateRecComplete());
    // The read merges the profiles of the user's groups first and the user's own over them, giving
    // start_folder /shared from viewers and page_size 50 from eve.
    ok(pcx, pcx.ProfileGetRecInit("eve"));
    ok(pcx, pcx.ProfileGetRecComplete());
    assertEquals("/shared", pcx.ProfileGetRecGetAttr("start_folder"));
    assertEquals("50", pcx.ProfileGetRecGetAttr("page_size"));
    // A profile can only be set for an existing user or group, so the group nobody is refused as
    // not found.
    ok(pcx, pcx.ProfileUpdateRecInit("group", "nobody"));
    refused(pcx, pcx.ProfileUpdateRecComplete(), "client-error-not-found");
  }

  @Test
  public void passwordIsRatedAndReset()
  {
    JavaPCX pcx = admin(false);
    addUser(pcx, "fay", "password", "first");
    // One point each for at least eight characters, mixed case, a digit and a character other than
    // a letter or digit: abc earns none, so 0; Longer-pw7 has ten characters, both cases, the
    // digit 7 and the hyphen, so 4.
    ok(pcx, pcx.PasswordRateStrengthInit("abc"));
    ok(pcx, pcx.PasswordRateStrengthComplete());
    assertEquals("0", pcx.PasswordRateStrengthGetAttr("password_strength"));
    ok(pcx, pcx.PasswordRateStrengthInit("Longer-pw7"));
    ok(pcx, pcx.PasswordRateStrengthComplete());
    assertEquals("4", pcx.PasswordRateStrengthGetAttr("password_strength"));
    // The third argument must equal the current password: wrong is refused with a reason naming
    // temp_password, while first lets the reset to second through.
    ok(pcx, pcx.PasswordResetInit("fay", "second", "wrong"));
    refused(pcx, pcx.PasswordResetComplete(), "temp_password");
    ok(pcx, pcx.PasswordResetInit("fay", "second", "first"));
    ok(pcx, pcx.PasswordResetComplete());
    logon(true, "fay", "second");
  }

  @Test
  public void folderSecurityIsAppliedListedAndDeleted() throws Exception
  {
    JavaPCX pcx = admin(false);
    addFolder(pcx, "/fs");
    importFile(pcx, "/fs", "secured.txt", new byte[1]);
    addUser(pcx, "gus", "password", "x");
    // Entries are kept per folder and per user or group, so gus with read Y and admin with read N
    // are two separate entries on /fs.
    ok(pcx, pcx.FolderSecurityApplyInitByPath("/fs", "user", "gus"));
    ok(pcx, pcx.FolderSecurityApplySetAttr("read", "Y"));
    ok(pcx, pcx.FolderSecurityApplyComplete());
    ok(pcx, pcx.FolderSecurityApplyInitByPath("/fs", "user", "admin"));
    ok(pcx, pcx.FolderSecurityApplySetAttr("read", "N"));
    ok(pcx, pcx.FolderSecurityApplyComplete());
    ok(pcx, pcx.FolderSecurityGetRecInitByPath("/fs", "user", "gus"));
    ok(pcx, pcx.FolderSecurityGetRecComplete());
    assertEquals("Y", pcx.FolderSecurityGetRecGetAttr("read"));
    ok(pcx, pcx.FolderSecurityListInitByPath("/fs", "user"));
    ok(pcx, pcx.FolderSecurityListComplete());
    // Both user entries on /fs are listed in the order applied, putting admin at index 1.
    assertEquals(2, pcx.FolderSecurityListGetCount());
    assertEquals("admin", pcx.FolderSecurityListGetAttr("user_group_name", 1));
    ok(pcx, pcx.UserGroupFolderSecurityListInit("user", "gus"));
    ok(pcx, pcx.UserGroupFolderSecurityListComplete());
    assertEquals("/fs", pcx.UserGroupFolderSecurityListGetAttr("folder_path", 0));
    ok(pcx, pcx.FolderSecurityDeleteInitByPath("/fs", "user", "gus"));
    ok(pcx, pcx.FolderSecurityDeleteComplete());
    ok(pcx, pcx.FolderSecurityGetRecInitByPath("/fs", "user", "gus"));
    refused(pcx, pcx.FolderSecurityGetRecComplete(), "client-error-not-found");
    // Applying needs an existing user or group, so nobody is refused with a reason naming the
    // user.
    ok(pcx, pcx.FolderSecurityApplyInitByPath("/fs", "user", "nobody"));
    refused(pcx, pcx.FolderSecurityApplyComplete(), "user nobody");
  }

  @Test
  public void documentSecurityIsAppliedListedAndDeleted() throws Exception
  {
    JavaPCX pcx = admin(false);
    addFolder(pcx, "/ds");
    importFile(pcx, "/ds", "secured.txt", new byte[1]);
    group(pcx, "auditors", "admin");
    // The group entry allows print while the user entry below denies it, on the same document.
    ok(pcx, pcx.DocumentSecurityApplyInitByPath("/ds/secured.txt", "group", "auditors"));
    ok(pcx, pcx.DocumentSecurityApplySetAttr("print", "Y"));
    ok(pcx, pcx.DocumentSecurityApplyComplete());
    ok(pcx, pcx.DocumentSecurityApplyInitByPath("/ds/secured.txt", "user", "admin"));
    ok(pcx, pcx.DocumentSecurityApplySetAttr("print", "N"));
    ok(pcx, pcx.DocumentSecurityApplyComplete());
    ok(pcx, pcx.DocumentSecurityGetRecInitByPath("/ds/secured.txt", "group", "auditors"));
    ok(pcx, pcx.DocumentSecurityGetRecComplete());
    assertEquals("Y", pcx.DocumentSecurityGetRecGetAttr("print"));
    ok(pcx, pcx.DocumentSecurityListInitByPath("/ds/secured.txt", "group"));
    ok(pcx, pcx.DocumentSecurityListComplete());
    // Listing by group type finds only the auditors entry; admin's entry is of type user.
    assertEquals(1, pcx.DocumentSecurityListGetCount());
    ok(pcx, pcx.UserGroupDocumentSecurityListInitByPath("user", "admin"));
    ok(pcx, pcx.UserGroupDocumentSecurityListComplete());
    // Admin has only the entry on secured.txt, which carries print N.
    assertEquals("N", pcx.UserGroupDocumentSecurityListGetAttr("print", 0));
    ok(pcx, pcx.DocumentSecurityDeleteInitByPath("/ds/secured.txt", "user", "admin"));
    ok(pcx, pcx.DocumentSecurityDeleteComplete());
    // The entry is already deleted, so a second delete is refused as not found.
    ok(pcx, pcx.DocumentSecurityDeleteInitByPath("/ds/secured.txt", "user", "admin"));
    refused(pcx, pcx.DocumentSecurityDeleteComplete(), "client-error-not-found");
  }

  @Test
  public void launcherSecurityIsAppliedListedAndDeleted()
  {
    JavaPCX pcx = admin(false);
    ok(pcx, pcx.LauncherAddRecInit("viewer"));
    ok(pcx, pcx.LauncherAddRecComplete());
    group(pcx, "l1", "admin");
    group(pcx, "l2", "admin");
    // Gives both groups an entry on the viewer launcher without permission attributes; the entries
    // themselves are what is checked.
    for (String group : new String[] {"l1", "l2"})
    {
      ok(pcx, pcx.LauncherSecurityApplyInit("viewer", "group", group));
      ok(pcx, pcx.LauncherSecurityApplyComplete());
    }
    ok(pcx, pcx.LauncherSecurityGetRecInit("viewer", "group", "l2"));
    ok(pcx, pcx.LauncherSecurityGetRecComplete());
    // A launcher entry names its launcher under launcher, where folder and document entries use
    // folder_path and document_path.
    assertEquals("viewer", pcx.LauncherSecurityGetRecGetAttr("launcher"));
    ok(pcx, pcx.LauncherSecurityListInit("viewer", "group"));
    ok(pcx, pcx.LauncherSecurityListComplete());
    assertEquals(2, pcx.LauncherSecurityListGetCount());
    ok(pcx, pcx.LauncherSecurityDeleteInit("viewer", "group", "l1"));
    ok(pcx, pcx.LauncherSecurityDeleteRecComplete());
    // l1 is applied again after its deletion, so the later list for l1 sees its viewer entry once.
    ok(pcx, pcx.LauncherSecurityApplyInit("viewer", "group", "l1"));
    ok(pcx, pcx.LauncherSecurityApplyComplete());
    ok(pcx, pcx.UserGroupLauncherSecurityListInit("group", "l1"));
    ok(pcx, pcx.UserGroupLauncherSecurityListComplete());
    assertEquals(1, pcx.UserGroupLauncherSecurityListGetCount());
    ok(pcx, pcx.LauncherAddRecInit("editor"));
    ok(pcx, pcx.LauncherAddRecComplete());
    ok(pcx, pcx.LauncherSecurityApplyInit("editor", "group", "l1"));
    ok(pcx, pcx.LauncherSecurityApplyComplete());
    ok(pcx, pcx.UserGroupLauncherSecurityListInit("group", "l1"));
    ok(pcx, pcx.UserGroupLauncherSecurityListComplete());
    // With editor applied too, l1 has two entries and the newer editor entry comes last, at index
    // 1.
    assertEquals(2, pcx.UserGroupLauncherSecurityListGetCount());
    assertEquals("editor", pcx.UserGroupLauncherSecurityListGetAttr("launcher", 1));
  }

  @Test
  public void compositeAuthorityJoinsTheUserAndItsGroups() throws Exception
  {
    JavaPCX pcx = admin(false);
    addFolder(pcx, "/ca");
    importFile(pcx, "/ca", "secured.txt", new byte[1]);
    addUser(pcx, "hal", "password", "hal-pw");
    group(pcx, "readers", "hal");
    // hal's own entry denies read and print; the readers group entry then allows read.
    ok(pcx, pcx.DocumentSecurityApplyInitByPath("/ca/secured.txt", "user", "hal"));
    ok(pcx, pcx.DocumentSecurityApplySetAttr("read", "N"));
    ok(pcx, pcx.DocumentSecurityApplySetAttr("print", "N"));
    ok(pcx, pcx.DocumentSecurityApplyComplete());
    ok(pcx, pcx.DocumentSecurityApplyInitByPath("/ca/secured.txt", "group", "readers"));
    ok(pcx, pcx.DocumentSecurityApplySetAttr("read", "Y"));
    ok(pcx, pcx.DocumentSecurityApplyComplete());
    JavaPCX hal = logon(false, "hal", "hal-pw");
    // Entries of hal and of each of hal's groups are joined, and a permission already Y is never
    // overwritten, so read is Y from readers while print stays N from hal's own entry.
    ok(hal, hal.DocumentGetCompositeAuthorityInitByPath("/ca/secured.txt"));
    ok(hal, hal.DocumentGetCompositeAuthorityComplete());
    assertEquals("Y", hal.DocumentGetCompositeAuthorityGetAttr("read"));
    assertEquals("N", hal.DocumentGetCompositeAuthorityGetAttr("print"));
    ok(hal, hal.FolderGetCompositeAuthorityInitByPath("/ca"));
    // Neither hal nor readers has an entry on the folder /ca, so its composite authority is
    // refused as not found rather than answered empty.
    refused(hal, hal.FolderGetCompositeAuthorityComplete(), "client-error-not-found");
  }
}
