import com.prilavio.pcx.JavaPCX;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The library as a caller uses it: log on, add a folder, import a file into it, list the folder,
 * read the document back and log off. Run against the started stand-in server:
 * java -cp target/JavaPCX.jar examples/Example.java [host:port]
 */
public class Example
{
  public static void main(String[] args) throws Exception
  {
    String server = args.length > 0 ? args[0] : "localhost:5805";
    String folder = "/example-" + System.currentTimeMillis();
    Path file = Files.createTempFile("invoice", ".txt");
    Files.write(file, "Invoice 1001: 3 boxes of paper\n".getBytes(StandardCharsets.UTF_8));

    JavaPCX pcx = new JavaPCX();
    pcx.Secure = false;
    check(pcx, pcx.Logon(server, "admin", "secret", "", ""));

    check(pcx, pcx.FolderAddRecInitByPath(folder));
    check(pcx, pcx.FolderAddRecComplete());

    check(pcx, pcx.ImportFileInit(file.toString()));
    check(pcx, pcx.ImportFileSetAttr("folder_path", folder));
    check(pcx, pcx.ImportFileComplete(""));

    check(pcx, pcx.DocumentListInitByPath(folder));
    check(pcx, pcx.DocumentListComplete());
    for (int i = 0; i < pcx.DocumentListGetCount(); i++)
      System.out.println("Listed: " + pcx.DocumentListGetAttr("document_path", i) + " ("
          + pcx.DocumentListGetAttr("size", i) + " bytes)");

    Path copy = Files.createTempFile("read", ".txt");
    check(pcx, pcx.ReadFileInitByPath(folder + "/" + file.getFileName(), copy.toString()));
    check(pcx, pcx.ReadFileComplete());
    System.out.print("Read back: " + new String(Files.readAllBytes(copy), StandardCharsets.UTF_8));

    check(pcx, pcx.Logoff());
  }

  private static void check(JavaPCX pcx, int rc)
  {
    if (rc != 0)
      throw new IllegalStateException(pcx.ErrorStatusCode + " " + pcx.ErrorDescription);
  }
}
