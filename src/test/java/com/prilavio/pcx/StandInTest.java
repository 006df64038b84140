package com.prilavio.pcx;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;

import standin.StandInServer;

/**
 * Runs a fresh stand-in server in-process on a free port for each test, with its spool folder and
 * log file in a temporary folder.
 */
public abstract class StandInTest
{
  protected static StandInServer server;
  protected static Path work;

  @Before
  public void startServer() throws Exception
  {
    work = Files.createTempDirectory("standin");
    server = start("V1R1.0.070 (stand-in)");
  }

  @After
  public void stopServer() throws Exception
  {
    server.stop();
  }

  protected static StandInServer start(String version) throws Exception
  {
    Properties settings = new Properties();
    settings.setProperty("port", "0");
    settings.setProperty("version", version);
    settings.setProperty("spool", work.resolve("spool").toString());
    settings.setProperty("log", work.resolve("server.log").toString());
    settings.setProperty("printserver.PS1", "PRINTER1,PRINTER2");
    settings.setProperty("printserver.PS2", "LASER");
    settings.setProperty("bundle.DAILY", "PS1 PRINTER2 /reports/a.txt /reports/b.txt");
    return new StandInServer(settings).start();
  }

  protected static String host()
  {
    return "localhost:" + server.port();
  }

  protected static JavaPCX logon(boolean secure, String user, String password)
  {
    JavaPCX pcx = new JavaPCX();
    pcx.Secure = secure;
    assertEquals(pcx.ErrorDescription, 0, pcx.Logon(host(), user, password, "", ""));
    return pcx;
  }

  protected static JavaPCX admin(boolean secure)
  {
    return logon(secure, "admin", "secret");
  }

  protected static void addUser(JavaPCX pcx, String name, String attribute, String value)
  {
    ok(pcx, pcx.UserAddRecInit(name));
    ok(pcx, pcx.UserAddRecSetAttr(attribute, value));
    ok(pcx, pcx.UserAddRecComplete());
  }

  protected static void addFolder(JavaPCX pcx, String folder)
  {
    ok(pcx, pcx.FolderAddRecInitByPath(folder));
    ok(pcx, pcx.FolderAddRecComplete());
  }

  /** Imports a file by name into a folder, with an index file; answers the document id. */
  protected static String importFile(JavaPCX pcx, String folder, String name, byte[] content) throws Exception
  {
    Path file = work.resolve(name);
    Path index = work.resolve(name + ".idx");
    Files.write(file, content);
    Files.write(index, "customer=ACME Corp\nregion=north\n".getBytes(StandardCharsets.UTF_8));
    ok(pcx, pcx.ImportFileInit(file.toString()));
    ok(pcx, pcx.ImportFileSetAttr("folder_path", folder));
    ok(pcx, pcx.ImportFileSetAttr("index_file_name", index.toString()));
    ok(pcx, pcx.ImportFileComplete(""));
    return pcx.ImportFileGetAttr("document_id");
  }

  /** Fails with the client's error text unless the step returned 0. */
  protected static void ok(JavaPCX pcx, int rc)
  {
    assertEquals(pcx.ErrorDescription, 0, rc);
  }

  /** A harmless mistake: the server's refusal, reported as ErrorCode 3 with the reason. */
  protected static void refused(JavaPCX pcx, int rc, String reason)
  {
    assertEquals(3, rc);
    assertEquals(3, pcx.ErrorCode);
    org.junit.Assert.assertTrue(pcx.ErrorDescription, pcx.ErrorDescription.contains(reason));
  }
}
