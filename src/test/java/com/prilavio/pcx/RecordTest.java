/*
 * Covers record families that share one naming scheme (AddRecInit, AddRecSetAttr, AddRecComplete
 * and so on after the family name). It also covers removal terms keyed by four values, favorites,
 * subscription notifications and system document attributes. namedRecords drives the generic
 * families through reflection: call finds the JavaPCX method named family plus step and invokes it
 * on the pcx field, and step passes its int result to ok. Each test assigns pcx from admin(false)
 * before any call, since call and step read that field.
 */
package com.prilavio.pcx;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;

import org.junit.Test;

/** Named records, favorites, notifications and system document attributes. */
public class RecordTest extends StandInTest
{
  /**
   * Shared by call and step; null until a test assigns a session.
   */
  private JavaPCX pcx;

  /** Calls the JavaPCX method named family + step with the given arguments. */
  private Object call(String family, String step, Object... args) throws Exception
  {
    // Matches on name and argument count only, not parameter types, and takes the first such
    // method getMethods yields; invoke unboxes arguments, so the Integer 1 given for a list index
    // reaches an int parameter.
    for (Method m : JavaPCX.class.getMethods())
      if (m.getName().equals(family + step) && m.getParameterCount() == args.length)
        return m.invoke(pcx, args);
    throw new NoSuchMethodException(family + step);
  }

  private void step(String family, String step, Object... args) throws Exception
  {
    // The cast requires the method to return int; a method with any other return type would throw
    // ClassCastException here.
    ok(pcx, (Integer) call(family, step, args));
  }

  /** Add two records, update one, get it, list both, delete one, then get and add mistakes. */
  private void namedRecords(String family, String key) throws Exception
  {
    pcx = admin(false);
    for (String name : new String[] {"first", "second"})
    {
      // Two records, first and second, each given a description.
      step(family, "AddRecInit", name);
      step(family, "AddRecSetAttr", "description", name + " record");
      step(family, "AddRecComplete");
    }
    step(family, "UpdateRecInit", "second");
    step(family, "UpdateRecSetAttr", "description", "changed");
    step(family, "UpdateRecComplete");
    step(family, "GetRecInit", "second");
    step(family, "GetRecComplete");
    // The read-back shows the update: changed.
    assertEquals("changed", call(family, "GetRecGetAttr", "description"));
    step(family, "ListInit");
    step(family, "ListComplete");
    assertEquals(2, call(family, "ListGetCount"));
    // second sits at index 1, read through the family's key attribute, for example
    // retention_policy.
    assertEquals("second", call(family, "ListGetAttr", key, 1));
    step(family, "DeleteRecInit", "first");
    step(family, "DeleteRecComplete");
    step(family, "GetRecInit", "first");
    // Once deleted, first is refused as not found, and adding the existing name second again is
    // refused as a conflict.
    refused(pcx, (Integer) call(family, "GetRecComplete"), "client-error-not-found");
    step(family, "AddRecInit", "second");
    refused(pcx, (Integer) call(family, "AddRecComplete"), "client-error-conflict");
  }

  @Test
  public void retentionPolicies() throws Exception
  {
    namedRecords("RetentionPolicy", "retention_policy");
  }

  @Test
  public void indexGroups() throws Exception
  {
    namedRecords("IndexGroup", "index_group");
  }

  @Test
  public void quotas() throws Exception
  {
    namedRecords("Quota", "quota");
  }

  @Test
  public void emailTemplates() throws Exception
  {
    namedRecords("EmailTemplate", "email_template");
  }

  @Test
  public void indexTemplates() throws Exception
  {
    namedRecords("IndexTemplate", "index_template");
  }

  @Test
  public void indexFields() throws Exception
  {
    namedRecords("IndexField", "index_field");
  }

  @Test
  public void noteSubjects() throws Exception
  {
    namedRecords("NoteSubject", "note_subject");
  }

  @Test
  public void launchers() throws Exception
  {
    namedRecords("Launcher", "launcher");
  }

  @Test
  public void removalTermsAreKeyedByAllFourFields()
  {
    pcx = admin(false);
    // Terms 7 and 30 for retention, invoices and days, then a third term for letters; all four
    // values together identify a term.
    for (String term : new String[] {"7", "30"})
    {
      ok(pcx, pcx.RemovalTermAddRecInit("retention", "invoices", "days", term));
      ok(pcx, pcx.RemovalTermAddRecSetAttr("action", "archive"));
      ok(pcx, pcx.RemovalTermAddRecComplete());
    }
    ok(pcx, pcx.RemovalTermAddRecInit("retention", "letters", "days", "7"));
    ok(pcx, pcx.RemovalTermAddRecComplete());
    ok(pcx, pcx.RemovalTermUpdateRecInit("retention", "invoices", "days", "30"));
    ok(pcx, pcx.RemovalTermUpdateRecSetAttr("action", "delete"));
    ok(pcx, pcx.RemovalTermUpdateRecComplete());
    // The list is narrowed by the first two values, so the letters term is left out and the count
    // is 2; index 1 is the 30-day term, whose action became delete.
    ok(pcx, pcx.RemovalTermListInit("retention", "invoices"));
    ok(pcx, pcx.RemovalTermListComplete());
    assertEquals(2, pcx.RemovalTermListGetCount());
    assertEquals("delete", pcx.RemovalTermListGetAttr("action", 1));
    ok(pcx, pcx.RemovalTermDeleteRecInit("retention", "invoices", "days", "7"));
    ok(pcx, pcx.RemovalTermDeleteRecComplete());
    ok(pcx, pcx.RemovalTermGetRecInit("retention", "invoices", "days", "7"));
    // Only the 7-day term was deleted, so getting it again is refused.
    refused(pcx, pcx.RemovalTermGetRecComplete(), "client-error-not-found");
  }

  @Test
  public void favoritesAreAddedByNameAndIdListedAndDeleted() throws Exception
  {
    pcx = admin(false);
    addFolder(pcx, "/fav");
    String document = importFile(pcx, "/fav", "f.txt", new byte[1]);
    // A folder favorite added by name and a document favorite added by id; the list shows the
    // document by its path, /fav/f.txt, at index 1.
    ok(pcx, pcx.FavoriteAddRecInitByName("folder", "/fav"));
    ok(pcx, pcx.FavoriteAddRecComplete());
    ok(pcx, pcx.FavoriteAddRecInitByID("document", document));
    ok(pcx, pcx.FavoriteAddRecComplete());
    ok(pcx, pcx.FavoriteListInit());
    ok(pcx, pcx.FavoriteListComplete());
    assertEquals(2, pcx.FavoriteListGetCount());
    assertEquals("/fav/f.txt", pcx.FavoriteListGetAttr("object_name", 1));
    // The first favorite, the folder, supplies the id for get and delete.
    String favorite = pcx.FavoriteListGetAttr("favorite_id", 0);
    ok(pcx, pcx.FavoriteGetRecInit(favorite));
    ok(pcx, pcx.FavoriteGetRecComplete());
    assertEquals("folder", pcx.FavoriteGetRecGetAttr("type"));
    ok(pcx, pcx.FavoriteDeleteRecInit(favorite));
    ok(pcx, pcx.FavoriteDeleteRecComplete());
    ok(pcx, pcx.FavoriteGetRecInit(favorite));
    refused(pcx, pcx.FavoriteGetRecComplete(), "client-error-not-found");
    ok(pcx, pcx.FavoriteAddRecInitByName("folder", "/missing"));
    // A favorite for a folder that does not exist is refused with a message naming folder_path
    // /missing.
    refused(pcx, pcx.FavoriteAddRecComplete(), "folder_path /missing");
  }

  @Test
  public void importsIntoAFavoriteFolderNotifyItsUser() throws Exception
  {
    pcx = admin(false);
    addFolder(pcx, "/watched");
    // before.txt is imported before the favorite exists, so it produces no notification.
    String first = importFile(pcx, "/watched", "before.txt", new byte[1]);
    ok(pcx, pcx.FavoriteAddRecInitByName("folder", "/watched"));
    ok(pcx, pcx.FavoriteAddRecComplete());
    importFile(pcx, "/watched", "one.txt", new byte[1]);
    addFolder(pcx, "/elsewhere");
    // Copying before.txt out to /elsewhere does not notify, but copying it back into /watched
    // does; together with one.txt that makes 2 notifications.
    ok(pcx, pcx.DocumentCopyRecInitByID(first));
    ok(pcx, pcx.DocumentCopyRecSetAttr("folder_path", "/elsewhere"));
    ok(pcx, pcx.DocumentCopyRecComplete());
    ok(pcx, pcx.DocumentCopyRecInitByPath("/elsewhere/before.txt"));
    ok(pcx, pcx.DocumentCopyRecSetAttr("folder_path", "/watched"));
    ok(pcx, pcx.DocumentCopyRecComplete());
    ok(pcx, pcx.SubscriptionNotifyListInit());
    ok(pcx, pcx.SubscriptionNotifyListComplete());
    assertEquals(2, pcx.SubscriptionNotifyListGetCount());
    assertEquals("/watched/before.txt", pcx.SubscriptionNotifyListGetAttr("document_path", 1));
    // Index 0 is one.txt's notification; its id serves one get and two deletes, and the second
    // delete is refused naming notify_id.
    String notify = pcx.SubscriptionNotifyListGetAttr("notify_id", 0);
    ok(pcx, pcx.SubscriptionNotifyGetRecInit(notify));
    ok(pcx, pcx.SubscriptionNotifyGetRecComplete());
    assertEquals("/watched/one.txt", pcx.SubscriptionNotifyGetRecGetAttr("document_path"));
    ok(pcx, pcx.SubscriptionNotifyDeleteRecInit(notify));
    ok(pcx, pcx.SubscriptionNotifyDeleteRecComplete());
    ok(pcx, pcx.SubscriptionNotifyDeleteRecInit(notify));
    refused(pcx, pcx.SubscriptionNotifyDeleteRecComplete(), "notify_id");
    // After Logoff, the list call is refused as not authorized with status 28703.
    ok(pcx, pcx.Logoff());
    ok(pcx, pcx.SubscriptionNotifyListInit());
    refused(pcx, pcx.SubscriptionNotifyListComplete(), "client-error-not-authorized");
    assertEquals(28703, pcx.ErrorStatusCode);
  }

  @Test
  public void systemDocumentAttributesAndTheirValueLists()
  {
    pcx = admin(false);
    // The alias Title is given to document_name and can then be used to look that attribute up.
    ok(pcx, pcx.SysDocAttrUpdateRecInit("document_name"));
    ok(pcx, pcx.SysDocAttrUpdateRecSetAttr("system_doc_attr_alias", "Title"));
    ok(pcx, pcx.SysDocAttrUpdateRecComplete());
    ok(pcx, pcx.SysDocAttrGetRecInitByAlias("Title"));
    ok(pcx, pcx.SysDocAttrGetRecComplete());
    assertEquals("document_name", pcx.SysDocAttrGetRecGetAttr("system_doc_attr"));
    ok(pcx, pcx.SysDocAttrListInitByAlias());
    ok(pcx, pcx.SysDocAttrListComplete());
    // The alias listing has 8 rows with Title first; the plain listing starts with document_id.
    assertEquals(8, pcx.SysDocAttrListGetCount());
    assertEquals("Title", pcx.SysDocAttrListGetAttr("system_doc_attr_alias", 0));
    ok(pcx, pcx.SysDocAttrListInit());
    ok(pcx, pcx.SysDocAttrListComplete());
    assertEquals("document_id", pcx.SysDocAttrListGetAttr("system_doc_attr", 0));
    for (String value : new String[] {"pdf", "txt", "tif"})
    {
      // Three values are added, tif is renamed to tiff through new_attr_value and pdf is deleted,
      // leaving two with tiff at index 1.
      ok(pcx, pcx.SysDocAttrValueAddRecInit("document_type", value));
      ok(pcx, pcx.SysDocAttrValueAddRecComplete());
    }
    ok(pcx, pcx.SysDocAttrValueUpdateRecInit("document_type", "tif"));
    ok(pcx, pcx.SysDocAttrValueUpdateRecSetAttr("new_attr_value", "tiff"));
    ok(pcx, pcx.SysDocAttrValueUpdateRecComplete());
    ok(pcx, pcx.SysDocAttrValueDeleteRecInit("document_type", "pdf"));
    ok(pcx, pcx.SysDocAttrValueDeleteRecComplete());
    ok(pcx, pcx.SysDocAttrValueListInit("document_type"));
    ok(pcx, pcx.SysDocAttrValueListComplete());
    assertEquals(2, pcx.SysDocAttrValueListGetCount());
    assertEquals("tiff", pcx.SysDocAttrValueListGetAttr("attr_value", 1));
    // DeleteAll empties the list, and an unknown attribute, colour, is refused with an error
    // naming system_doc_attr colour.
    ok(pcx, pcx.SysDocAttrValueDeleteAllRecInit("document_type"));
    ok(pcx, pcx.SysDocAttrValueDeleteAllRecComplete());
    ok(pcx, pcx.SysDocAttrValueListInit("document_type"));
    ok(pcx, pcx.SysDocAttrValueListComplete());
    assertEquals(0, pcx.SysDocAttrValueListGetCount());
    ok(pcx, pcx.SysDocAttrValueListInit("colour"));
    refused(pcx, pcx.SysDocAttrValueListComplete(), "system_doc_attr colour");
  }
}
