/*
 * Exercises folder and document calls end to end against the server at host(). Each test follows
 * the Init, optional SetAttr, Complete pattern and then reads results with GetAttr or GetCount.
 * Several tests loop over secure false and true with a folder name suffixed by the flag, so the
 * two passes never share paths. withFolder opens an admin session and creates the test's folder.
 * importFile, inherited from the base class, returns the new document's id, which later calls use
 * to address the same document by ID instead of path. Refusals are checked by passing the return
 * code and the expected error text to refused.
 */
package com.prilavio.pcx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.Test;

/** Folders and documents, imports and reads in plain and secure mode. */
public class DocumentTest extends StandInTest
{
  /**
   * Returns a session logged on through admin(secure) with the folder already created.
   */
  private static JavaPCX withFolder(boolean secure, String folder)
  {
    JavaPCX pcx = admin(secure);
    addFolder(pcx, folder);
    return pcx;
  }

  /**
   * UTF-8 keeps byte counts equal to character counts for the ASCII strings used here, which the
   * size and write-count checks rely on.
   */
  private static byte[] bytes(String text)
  {
    return text.getBytes(StandardCharsets.UTF_8);
  }

  @Test
  public void foldersAreAddedListedCountedUpdatedAndDeleted()
  {
    JavaPCX pcx = withFolder(false, "/f14");
    ok(pcx, pcx.FolderGetRecInitByPath("/f14"));
    ok(pcx, pcx.FolderGetRecComplete());
    String id = pcx.FolderGetRecGetAttr("folder_id");
    // Adds child b under /f14 by the parent's id, while /f14/a below is added by full path; both
    // routes give children of the same folder.
    ok(pcx, pcx.FolderAddRecInitByID(id, "b"));
    ok(pcx, pcx.FolderAddRecComplete());
    assertTrue(pcx.FolderAddRecRetrieveID().length() > 0);
    ok(pcx, pcx.FolderAddRecInitByPath("/f14/a"));
    ok(pcx, pcx.FolderAddRecComplete());
    // Renames /f14/a to c, so the listing below holds b at index 0 and c at index 1.
    ok(pcx, pcx.FolderUpdateRecInitByPath("/f14/a"));
    ok(pcx, pcx.FolderUpdateRecSetAttr("folder_name", "c"));
    ok(pcx, pcx.FolderUpdateRecComplete());
    ok(pcx, pcx.FolderListInitByID(id));
    ok(pcx, pcx.FolderListComplete());
    assertEquals(2, pcx.FolderListGetCount());
    assertEquals("/f14/b", pcx.FolderListGetAttr("folder_path", 0));
    assertEquals("/f14/c", pcx.FolderListGetAttr("folder_path", 1));
    ok(pcx, pcx.FolderCountInitByPath("/f14"));
    ok(pcx, pcx.FolderCountComplete());
    assertEquals("2", pcx.FolderCountGetAttr("folder_count"));
    // Deleting /f14 also removes its children: the later lookup of /f14/c is refused as not found.
    ok(pcx, pcx.FolderDeleteRecInitByPath("/f14"));
    ok(pcx, pcx.FolderDeleteRecComplete());
    ok(pcx, pcx.FolderGetRecInitByPath("/f14/c"));
    refused(pcx, pcx.FolderGetRecComplete(), "client-error-not-found");
    ok(pcx, pcx.FolderAddRecInitByPath("/"));
    refused(pcx, pcx.FolderAddRecComplete(), "client-error-conflict");
  }

  @Test
  public void importByFileNameWithIndexFileInBothModes() throws Exception
  {
    for (boolean secure : new boolean[] {false, true})
    {
      JavaPCX pcx = withFolder(secure, "/f15" + secure);
      // Suffixing the folder with the boolean gives /f15false and /f15true, so the secure pass
      // never meets the first pass's document.
      String id = importFile(pcx, "/f15" + secure, "report.txt", bytes("quarterly figures"));
      // The transaction id of the import just completed is still readable after importFile
      // returns, and ImportFileCheck uses it to confirm status complete and the same document id.
      String transaction = pcx.ImportFileGetAttr("transaction_id");
      ok(pcx, pcx.ImportFileCheck(transaction, ""));
      assertEquals("complete", pcx.ImportFileCheckGetAttr("import_status"));
      assertEquals(id, pcx.ImportFileCheckGetAttr("document_id"));
      ok(pcx, pcx.DocumentGetRecInitByID(id));
      ok(pcx, pcx.DocumentGetRecComplete());
      assertEquals("/f15" + secure + "/report.txt", pcx.DocumentGetRecGetAttr("document_path"));
      // customer and document_type are never set by the test, yet the record carries ACME Corp and
      // txt.
      assertEquals("ACME Corp", pcx.DocumentGetRecGetAttr("customer"));
      assertEquals("txt", pcx.DocumentGetRecGetAttr("document_type"));
    }
  }

  @Test
  public void cancelledImportMakesNoDocumentAndTheNextOneStartsAfresh()
  {
    JavaPCX pcx = withFolder(false, "/f15c");
    // Buffer import: ImportFileBufferWrite returns the number of bytes accepted, 5 for draft, and
    // a null write returns 0.
    ok(pcx, pcx.ImportFileInitByBuffer());
    ok(pcx, pcx.ImportFileSetAttr("folder_path", "/f15c"));
    assertEquals(5, pcx.ImportFileBufferWrite(bytes("draft")));
    assertEquals(0, pcx.ImportFileBufferWrite(null));
    // Read before cancelling so ImportFileCheck can still ask about the cancelled transaction
    // afterwards.
    String transaction = pcx.ImportFileGetAttr("transaction_id");
    ok(pcx, pcx.ImportFileCancel());
    ok(pcx, pcx.ImportFileCheck(transaction, ""));
    assertEquals("cancelled", pcx.ImportFileCheckGetAttr("import_status"));
    ok(pcx, pcx.DocumentListInitByPath("/f15c"));
    ok(pcx, pcx.DocumentListComplete());
    // Zero documents shows the cancelled draft never became a document.
    assertEquals(0, pcx.DocumentListGetCount());
    ok(pcx, pcx.ImportFileInitByBuffer());
    ok(pcx, pcx.ImportFileSetAttr("folder_path", "/f15c"));
    assertEquals(5, pcx.ImportFileBufferWrite(bytes("final")));
    ok(pcx, pcx.ImportFileComplete(""));
    // With no file_name set, the document is named document plus the transaction id; an id of 7
    // would give /f15c/document7.
    assertEquals("/f15c/document" + pcx.ImportFileGetAttr("transaction_id"), pcx.ImportFileGetAttr("document_path"));
  }

  @Test
  public void bufferedImportAfterAFailedOneStartsAfresh()
  {
    JavaPCX pcx = withFolder(false, "/f16f");
    ok(pcx, pcx.ImportFileInitByBuffer());
    // /missing does not exist, so Complete is refused as not found even though the data was
    // already written.
    ok(pcx, pcx.ImportFileSetAttr("folder_path", "/missing"));
    assertEquals(5, pcx.ImportFileBufferWrite(bytes("draft")));
    refused(pcx, pcx.ImportFileComplete(""), "client-error-not-found");
    // The next InitByBuffer must not carry over the failed import's data or folder: its completion
    // produces the usual document-plus-transaction path in /f16f.
    ok(pcx, pcx.ImportFileInitByBuffer());
    ok(pcx, pcx.ImportFileSetAttr("folder_path", "/f16f"));
    assertEquals(5, pcx.ImportFileBufferWrite(bytes("final")));
    ok(pcx, pcx.ImportFileComplete(""));
    assertEquals("/f16f/document" + pcx.ImportFileGetAttr("transaction_id"), pcx.ImportFileGetAttr("document_path"));
  }

  @Test
  public void importOfAMissingFileFails()
  {
    JavaPCX pcx = admin(false);
    // Init accepts a path to a file that does not exist; the failure surfaces only at Complete,
    // which returns 1 with status 18807 and an IO Error description.
    ok(pcx, pcx.ImportFileInit(work.resolve("missing.txt").toString()));
    assertEquals(1, pcx.ImportFileComplete(""));
    assertEquals(18807, pcx.ErrorStatusCode);
    assertTrue(pcx.ErrorDescription.contains("IO Error"));
  }

  @Test
  public void importByBufferWithIndexBufferInBothModes()
  {
    for (boolean secure : new boolean[] {false, true})
    {
      JavaPCX pcx = withFolder(secure, "/f16" + secure);
      ok(pcx, pcx.ImportFileInitByBuffer());
      // Only the last part of the Windows-style file_name is kept: the document lands at the
      // folder path plus /scan.pdf.
      ok(pcx, pcx.ImportFileSetAttr("file_name", "C:\\scans\\scan.pdf"));
      ok(pcx, pcx.ImportFileSetAttr("folder_path", "/f16" + secure));
      // Writes add up: 6 and 7 bytes give the size 13 checked below, and the null writes return 0.
      assertEquals(6, pcx.ImportFileBufferWrite(bytes("page 1")));
      assertEquals(7, pcx.ImportFileBufferWrite(bytes(" page 2")));
      assertEquals(0, pcx.ImportFileBufferWrite(null));
      // The index buffer batch=B-17 (11 bytes with its newline) becomes the document attribute
      // batch with value B-17.
      assertEquals(11, pcx.ImportFileIndexBufferWrite(bytes("batch=B-17\n")));
      assertEquals(0, pcx.ImportFileIndexBufferWrite(null));
      ok(pcx, pcx.ImportFileComplete(""));
      ok(pcx, pcx.DocumentGetRecInitByPath("/f16" + secure + "/scan.pdf"));
      ok(pcx, pcx.DocumentGetRecComplete());
      assertEquals("13", pcx.DocumentGetRecGetAttr("size"));
      assertEquals("B-17", pcx.DocumentGetRecGetAttr("batch"));
    }
  }

  @Test
  public void documentsAndRevisionsAreListed() throws Exception
  {
    JavaPCX pcx = withFolder(false, "/f17");
    String id = importFile(pcx, "/f17", "a.txt", bytes("one"));
    importFile(pcx, "/f17", "b.txt", bytes("two"));
    // Importing a.txt again into the same folder returns the first import's id, so it adds a
    // second revision instead of a new document.
    assertEquals(id, importFile(pcx, "/f17", "a.txt", bytes("one, revised")));
    ok(pcx, pcx.DocumentListInitByPath("/f17"));
    // ReqAttr names the attributes the list should return, separated by commas.
    ok(pcx, pcx.DocumentListReqAttr("document_name,revision"));
    ok(pcx, pcx.DocumentListComplete());
    assertEquals(2, pcx.DocumentListGetCount());
    assertEquals("b.txt", pcx.DocumentListGetAttr("document_name", 1));
    // Index 0 is a.txt, now at revision 2; index 1 is b.txt.
    assertEquals("2", pcx.DocumentListGetAttr("revision", 0));
    ok(pcx, pcx.DocumentRevListInitByID(id));
    ok(pcx, pcx.DocumentRevListComplete());
    assertEquals(2, pcx.DocumentRevListGetCount());
    // Revision 2's size is 12, the byte length of "one, revised".
    assertEquals("12", pcx.DocumentRevListGetAttr("size", 1));
    ok(pcx, pcx.DocumentRevNumberInitByPath("/f17/a.txt"));
    ok(pcx, pcx.DocumentRevNumberComplete());
    assertEquals("2", pcx.DocumentRevNumberGetAttr("revision"));
    ok(pcx, pcx.DocumentGetRecInitByPath("/f17/none.txt"));
    refused(pcx, pcx.DocumentGetRecComplete(), "client-error-not-found");
  }

  @Test
  public void readFileWritesTheImportedBytesInBothModes() throws Exception
  {
    // 70000 + 123 = 70123 bytes of varying values (i*31 + i/7 cut to a byte), so a lost or
    // reordered span would fail the array comparison.
    byte[] content = new byte[70000 + 123];
    for (int i = 0; i < content.length; i++)
      content[i] = (byte) (i * 31 + i / 7);
    for (boolean secure : new boolean[] {false, true})
    {
      JavaPCX pcx = withFolder(secure, "/f18" + secure);
      String id = importFile(pcx, "/f18" + secure, "big.bin", content);
      Path target = work.resolve("read" + secure + ".bin");
      ok(pcx, pcx.ReadFileInitByID(id, target.toString()));
      ok(pcx, pcx.ReadFileComplete());
      assertArrayEquals(content, Files.readAllBytes(target));
      // returned_byte_cnt is the length as a decimal string, 70123.
      assertEquals(String.valueOf(content.length), pcx.ReadFileGetAttr("returned_byte_cnt"));
    }
  }

  @Test
  public void readFileBufferPagesInBothModes() throws Exception
  {
    for (boolean secure : new boolean[] {false, true})
    {
      JavaPCX pcx = withFolder(secure, "/f19" + secure);
      importFile(pcx, "/f19" + secure, "pages.txt", bytes("0123456789abcdefghijKLM"));
      ok(pcx, pcx.ReadFileBufferInitByPath("/f19" + secure + "/pages.txt"));
      // ReadFileBuffer takes start and length as decimal strings and returns the bytes read;
      // total_byte_cnt reports the full size, 23.
      assertArrayEquals(bytes("0123456789"), pcx.ReadFileBuffer("0", "10"));
      assertEquals("23", pcx.ReadFileBufferGetAttr("total_byte_cnt"));
      // Asking for 10 bytes at offset 20 of a 23-byte document returns only the last 3, KLM, and
      // start_byte echoes 20.
      assertArrayEquals(bytes("KLM"), pcx.ReadFileBuffer("20", "10"));
      assertEquals("20", pcx.ReadFileBufferGetAttr("start_byte"));
      ok(pcx, pcx.ReadFileBufferComplete());
      // InitByPath on a missing path still returns success; the read then returns null and the
      // refusal lands in ErrorCode, which is passed to refused in place of a return code.
      ok(pcx, pcx.ReadFileBufferInitByPath("/no-such/file.txt"));
      assertNull(pcx.ReadFileBuffer("0", "100"));
      refused(pcx, pcx.ErrorCode, "client-error-not-found");
    }
  }

  @Test
  public void searchFindsDocumentsAndFolders() throws Exception
  {
    JavaPCX pcx = withFolder(true, "/f20");
    ok(pcx, pcx.FolderAddRecInitByPath("/f20/acme"));
    ok(pcx, pcx.FolderAddRecComplete());
    importFile(pcx, "/f20", "x.txt", bytes("x"));
    importFile(pcx, "/f20/acme", "y.txt", bytes("y"));
    ok(pcx, pcx.SearchInitByPath("/f20"));
    // The search value acme matches both imported documents, including y.txt in the subfolder at
    // index 1; the test never sets their customer.
    ok(pcx, pcx.SearchSetAttr("customer", "acme"));
    ok(pcx, pcx.SearchComplete());
    // The search is started by SearchComplete, and a separate SearchCheck reads its status and
    // result list.
    ok(pcx, pcx.SearchCheckInit());
    ok(pcx, pcx.SearchCheckComplete());
    assertEquals("complete", pcx.SearchCheckGetAttr("search_status"));
    assertEquals(2, pcx.SearchCheckGetListCount());
    assertEquals("/f20/acme/y.txt", pcx.SearchCheckGetListAttr("document_path", 1));
    ok(pcx, pcx.FolderSearchInitByPath("/f20"));
    // ACME finds the folder acme, so the name match ignores case; only that one folder under /f20
    // matches.
    ok(pcx, pcx.FolderSearchSetAttr("folder_name", "ACME"));
    ok(pcx, pcx.FolderSearchComplete());
    ok(pcx, pcx.FolderSearchCheckInit());
    ok(pcx, pcx.FolderSearchCheckComplete());
    assertEquals(1, pcx.FolderSearchCheckGetListCount());
    assertEquals("/f20/acme", pcx.FolderSearchCheckGetListAttr("folder_path", 0));
  }

  @Test
  public void documentsAreCopiedUpdatedAndDeleted() throws Exception
  {
    JavaPCX pcx = withFolder(false, "/f21");
    ok(pcx, pcx.FolderAddRecInitByPath("/f21/copies"));
    ok(pcx, pcx.FolderAddRecComplete());
    String id = importFile(pcx, "/f21", "orig.txt", bytes("original"));
    // The copy goes into /f21/copies and gets its own id, returned by RetrieveID; renaming the
    // copy leaves the original at orig.txt.
    ok(pcx, pcx.DocumentCopyRecInitByID(id));
    ok(pcx, pcx.DocumentCopyRecSetAttr("folder_path", "/f21/copies"));
    ok(pcx, pcx.DocumentCopyRecComplete());
    String copy = pcx.DocumentCopyRecRetrieveID();
    ok(pcx, pcx.DocumentUpdateRecInitByID(copy));
    ok(pcx, pcx.DocumentUpdateRecSetAttr("document_name", "renamed.txt"));
    ok(pcx, pcx.DocumentUpdateRecComplete());
    ok(pcx, pcx.DocumentGetRecInitByPath("/f21/copies/renamed.txt"));
    ok(pcx, pcx.DocumentGetRecComplete());
    // The renamed copy keeps the customer value of the original.
    assertEquals("ACME Corp", pcx.DocumentGetRecGetAttr("customer"));
    ok(pcx, pcx.DocumentDeleteRecInitByPath("/f21/orig.txt"));
    ok(pcx, pcx.DocumentDeleteRecComplete());
    // orig.txt was deleted by path just above, so deleting the same document by id is refused as
    // not found.
    ok(pcx, pcx.DocumentDeleteRecInitByID(id));
    refused(pcx, pcx.DocumentDeleteRecComplete(), "client-error-not-found");
  }

  @Test
  public void documentNotesAreAddedListedUpdatedAndDeleted() throws Exception
  {
    JavaPCX pcx = withFolder(false, "/f22");
    String id = importFile(pcx, "/f22", "n.txt", bytes("n"));
    String[] notes = new String[2];
    for (int i = 0; i < 2; i++)
    {
      // Each pass adds one note and keeps its id from RetrieveID; notes[0] and notes[1] are used
      // below.
      ok(pcx, pcx.DocumentNoteAddRecInitByID(id));
      ok(pcx, pcx.DocumentNoteAddRecSetAttr("note_text", "note " + i));
      ok(pcx, pcx.DocumentNoteAddRecComplete());
      notes[i] = pcx.DocumentNoteAddRecRetrieveID();
    }
    // Note calls name the document, by path or id, plus the note id.
    ok(pcx, pcx.DocumentNoteUpdateRecInitByPath("/f22/n.txt", notes[1]));
    ok(pcx, pcx.DocumentNoteUpdateRecSetAttr("note_text", "changed"));
    ok(pcx, pcx.DocumentNoteUpdateRecComplete());
    ok(pcx, pcx.DocumentNoteListInitByPath("/f22/n.txt"));
    ok(pcx, pcx.DocumentNoteListComplete());
    assertEquals(2, pcx.DocumentNoteListGetCount());
    assertEquals("changed", pcx.DocumentNoteListGetAttr("note_text", 1));
    ok(pcx, pcx.DocumentNoteDeleteRecInitByID(id, notes[0]));
    ok(pcx, pcx.DocumentNoteDeleteRecComplete());
    ok(pcx, pcx.DocumentNoteGetRecInitByID(id, notes[1]));
    ok(pcx, pcx.DocumentNoteGetRecComplete());
    // author is admin, the user this session logged on as.
    assertEquals("admin", pcx.DocumentNoteGetRecGetAttr("author"));
    ok(pcx, pcx.DocumentNoteGetRecInitByID(id, notes[0]));
    // The deleted note is refused with an error mentioning note_id.
    refused(pcx, pcx.DocumentNoteGetRecComplete(), "note_id");
  }

  @Test
  public void documentAccessUpdateCountsAccesses() throws Exception
  {
    JavaPCX pcx = withFolder(false, "/f23");
    String id = importFile(pcx, "/f23", "d.txt", bytes("d"));
    // Two access updates give access_count 2, and accessed_by holds the later value, clerk1.
    for (int i = 0; i < 2; i++)
    {
      ok(pcx, pcx.DocumentAccessUpdateInitByID(id));
      ok(pcx, pcx.DocumentAccessUpdateSetAttr("accessed_by", "clerk" + i));
      ok(pcx, pcx.DocumentAccessUpdateComplete());
    }
    ok(pcx, pcx.DocumentGetRecInitByID(id));
    ok(pcx, pcx.DocumentGetRecComplete());
    assertEquals("2", pcx.DocumentGetRecGetAttr("access_count"));
    assertEquals("clerk1", pcx.DocumentGetRecGetAttr("accessed_by"));
  }

  @Test
  public void filterKeepsMatchingLinesForTheBufferRead() throws Exception
  {
    JavaPCX pcx = withFolder(true, "/f24");
    // Four lines of 26 bytes in all, two of which contain error.
    String id = importFile(pcx, "/f24", "log.txt", bytes("ok 1\nerror 2\nok 3\nerror 4\n"));
    ok(pcx, pcx.FilterApplyInitByID(id));
    ok(pcx, pcx.FilterApplySetAttr("filter_text", "error"));
    ok(pcx, pcx.FilterApplyComplete());
    // The filter result has its own id, filter_document_id, and FilterCheck on it reports 2
    // matching lines.
    String filter = pcx.FilterApplyGetAttr("filter_document_id");
    ok(pcx, pcx.FilterCheck(filter, ""));
    assertEquals("2", pcx.FilterCheckGetAttr("line_count"));
    ok(pcx, pcx.ReadFileBufferInitByID(id));
    // With filter_document_id set, the buffer read returns only the matching lines: 16 bytes
    // instead of the whole 26.
    pcx.ReadFileBufferSetAttr("filter_document_id", filter);
    assertArrayEquals(bytes("error 2\nerror 4\n"), pcx.ReadFileBuffer("0", "100"));
    ok(pcx, pcx.ReadFileBufferComplete());
    ok(pcx, pcx.FilterDeleteInit(filter));
    ok(pcx, pcx.FilterDeleteComplete());
    // After FilterDeleteComplete the id is gone, so FilterCheck is refused with an error naming
    // filter_document_id.
    refused(pcx, pcx.FilterCheck(filter, ""), "filter_document_id");
  }

  @Test
  public void viewAssignmentsAreRetrievedForAFolderAndItsDocuments() throws Exception
  {
    JavaPCX pcx = withFolder(false, "/f25");
    String id = importFile(pcx, "/f25", "v.txt", bytes("v"));
    // The folder gets the view assignment list; the document gets open by id and print by path,
    // and print is then deleted again.
    ok(pcx, pcx.FolderViewAssignmentInitByPath("/f25", "grid", "Default grid", "list"));
    ok(pcx, pcx.FolderViewAssignmentComplete());
    ok(pcx, pcx.DocumentViewAssignmentInitByID(id, "page", "Invoice view", "open"));
    ok(pcx, pcx.DocumentViewAssignmentComplete());
    ok(pcx, pcx.DocumentViewAssignmentInitByPath("/f25/v.txt", "page", "Summary", "print"));
    ok(pcx, pcx.DocumentViewAssignmentComplete());
    ok(pcx, pcx.DocumentViewAssignmentDeleteInitByPath("/f25/v.txt", "print"));
    ok(pcx, pcx.DocumentViewAssignmentDeleteComplete());
    ok(pcx, pcx.DocumentViewRetrieveInitByPath("/f25"));
    ok(pcx, pcx.DocumentViewRetrieveComplete());
    // Retrieve on the folder returns the folder's assignment and the document's remaining one, 2
    // rows, with the document at index 1.
    assertEquals(2, pcx.DocumentViewRetrieveGetCount());
    assertEquals("/f25/v.txt", pcx.DocumentViewRetrieveGetAttr("object_path", 1));
    assertEquals("Invoice view", pcx.DocumentViewRetrieveGetAttr("view_name", 1));
    // print was assigned only to the document, so deleting it from the folder is refused as not
    // found.
    ok(pcx, pcx.FolderViewAssignmentDeleteInitByPath("/f25", "print"));
    refused(pcx, pcx.FolderViewAssignmentDeleteComplete(), "client-error-not-found");
    ok(pcx, pcx.DocumentViewRetrieveInitByPath("/nowhere"));
    refused(pcx, pcx.DocumentViewRetrieveComplete(), "client-error-not-found");
    // An unknown path gives status 24902.
    assertEquals(24902, pcx.ErrorStatusCode);
  }

  @Test
  public void printingWritesDocumentsIntoTheSpool() throws Exception
  {
    JavaPCX pcx = withFolder(false, "/reports");
    String id = importFile(pcx, "/reports", "a.txt", bytes("report a"));
    importFile(pcx, "/reports", "b.txt", bytes("report b"));
    // Printing a.txt to PS1/PRINTER1 writes its bytes to spool/PS1/PRINTER1/a.txt under work.
    ok(pcx, pcx.ServerPrintInitByID(id, "PS1", "PRINTER1"));
    ok(pcx, pcx.ServerPrintComplete());
    assertArrayEquals(bytes("report a"), Files.readAllBytes(work.resolve("spool/PS1/PRINTER1/a.txt")));
    // Bundle DAILY puts b.txt on PRINTER2, as the file check below shows; the test does not set up
    // the bundle itself.
    ok(pcx, pcx.BundlePrintImmediateInit("DAILY"));
    ok(pcx, pcx.BundlePrintImmediateComplete());
    assertArrayEquals(bytes("report b"), Files.readAllBytes(work.resolve("spool/PS1/PRINTER2/b.txt")));
    ok(pcx, pcx.PrintServerListInit());
    ok(pcx, pcx.PrintServerListComplete());
    assertEquals(2, pcx.PrintServerListGetCount());
    ok(pcx, pcx.PrintServerGetRecInit("PS1"));
    ok(pcx, pcx.PrintServerGetRecComplete());
    // PS1 reports two printers, listed in the order PRINTER1, PRINTER2.
    assertEquals("2", pcx.PrintServerGetRecGetAttr("printer_count"));
    ok(pcx, pcx.ServerXPrinterListInit("PS1"));
    ok(pcx, pcx.ServerXPrinterListComplete());
    assertEquals(Arrays.asList("PRINTER1", "PRINTER2"), Arrays.asList(pcx.ServerXPrinterListGetAttr("printer_name", 0),
        pcx.ServerXPrinterListGetAttr("printer_name", 1)));
    // For the unknown printer NOPE, Init succeeds and Complete is refused with an error naming
    // printer_name.
    ok(pcx, pcx.ServerPrintInitByPath("/reports/a.txt", "PS1", "NOPE"));
    refused(pcx, pcx.ServerPrintComplete(), "printer_name");
  }
}
