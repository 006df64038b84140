/*
 * Answers IPP requests framed in HTTP from in-memory maps of users, groups, folders, documents,
 * import transactions, security entries and named records. start() accepts sockets on a daemon
 * thread and hands each connection to its own daemon worker, which runs serve() in a loop, one
 * request per pass. serve() reads the HTTP header, a hex-sized IPP chunk and, when encrypt-data is
 * present, a Native-decoded block. It then calls answer() under the server's lock, because the
 * maps are shared by every connection. answer() requires a live session_id except for codes 5000,
 * 506F and 5074, dispatches through handle() and turns a Refused into status-message and
 * detailed-status-message attributes, which frame() writes back with a Content-Length or as
 * Native-encoded chunks.
 */
package standin;

import com.prilavio.tools.Native;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the document server that the client library talks to, which cannot be had here.
 * It reads the client's IPP-over-HTTP requests in plain and secure framing, keeps its data in
 * memory and computes every answer from what the client sent.
 * Settings come from stubs/server.properties or from the Properties a test passes.
 */
public final class StandInServer
{
  /** Attributes every request carries; never stored in records. */
  private static final List<String> ENVELOPE = Arrays.asList("attributes-charset", "attributes-natural-language",
      "hostname", "ad_user_name", "session_id", "subrequest", "requested-attributes", "encrypt-data");
  private static final List<String> COUNTERS = Arrays.asList("requests", "connections", "logons", "imports",
      "reads", "prints", "log_messages");
  /** Named records: list, get and add/update/delete codes, then the key fields. */
  private static final String[][] TABLES = {
    {"5012", "5013", "5038", "retention_policy"}, {"5032", "5033", "5034", "index_group"},
    {"504B", "504C", "504A", "quota"}, {"504E", "504F", "504D", "email_template"},
    {"5043", "5044", "5045", "index_template"}, {"503E", "503F", "5042", "index_field"},
    {"5064", "5065", "5063", "note_subject"}, {"5055", "5056", "5054", "launcher"},
    {"5035", "5036", "5037", "definition_type", "definition", "term_type", "term"}};
  private static final String[] DOCUMENT_FIELDS = {"document_id", "document_name", "document_path", "folder_id",
      "folder_path", "document_type", "size", "revision"};

  private final Properties settings;
  private final ServerSocket listener;
  private final String startTime = now();
  private int nextId = 100;
  private final Map<String, Integer> counters = new LinkedHashMap<String, Integer>();
  private final Map<String, Session> sessions = new LinkedHashMap<String, Session>();
  private final Map<String, Map<String, String>> users = new LinkedHashMap<String, Map<String, String>>();
  private final Map<String, Map<String, String>> groups = new LinkedHashMap<String, Map<String, String>>();
  private final List<String[]> members = new ArrayList<String[]>();
  private final Map<String, Map<String, String>> profiles = new LinkedHashMap<String, Map<String, String>>();
  private final Map<String, Map<String, String>> folders = new LinkedHashMap<String, Map<String, String>>();
  private final Map<String, Document> documents = new LinkedHashMap<String, Document>();
  private final Map<String, Transaction> transactions = new LinkedHashMap<String, Transaction>();
  private final Map<String, Map<String, String>> filters = new LinkedHashMap<String, Map<String, String>>();
  private final Map<String, byte[]> filtered = new LinkedHashMap<String, byte[]>();
  private final Map<String, Map<String, String>> views = new LinkedHashMap<String, Map<String, String>>();
  private final Map<String, Map<String, String>> security = new LinkedHashMap<String, Map<String, String>>();
  private final Map<String, Map<String, Map<String, String>>> tables = new LinkedHashMap<String, Map<String, Map<String, String>>>();
  private final Map<String, Map<String, String>> favorites = new LinkedHashMap<String, Map<String, String>>();
  private final Map<String, Map<String, String>> notifications = new LinkedHashMap<String, Map<String, String>>();
  private final Map<String, Map<String, String>> sysDocAttrs = new LinkedHashMap<String, Map<String, String>>();
  private final Map<String, List<String>> sysDocValues = new LinkedHashMap<String, List<String>>();

  private static final class Session
  {
    String id, user, hostname, logonTime;
    List<Map<String, String>> results = new ArrayList<Map<String, String>>();
  }

  private static final class Document
  {
    Map<String, String> fields = new LinkedHashMap<String, String>();
    List<byte[]> contents = new ArrayList<byte[]>();
    List<String> created = new ArrayList<String>();
    List<Map<String, String>> notes = new ArrayList<Map<String, String>>();
  }

  private static final class Transaction
  {
    Map<String, String> fields;
    byte[] data;
    String status = "pending", documentId = "";
  }

  /** A refused request: the status-message and the detailed-status-message. */
  private static final class Refused extends RuntimeException
  {
    final String status;
    Refused(String status, String detail)
    {
      super(detail);
      this.status = status;
    }
  }

  /** What one request is answered with. */
  private static final class Answer
  {
    Map<String, List<String>> attrs = new LinkedHashMap<String, List<String>>();
    List<Map<String, String>> items = null;
    byte[] data = null;

    Answer put(String name, Object... values)
    {
      List<String> list = new ArrayList<String>();
      for (Object v : values)
        list.add(String.valueOf(v));
      attrs.put(name, list);
      return this;
    }

    Answer putAll(Map<String, String> record)
    {
      for (Map.Entry<String, String> e : record.entrySet())
        if (!e.getKey().equals("password"))
          put(e.getKey(), e.getValue());
      return this;
    }
  }

  public StandInServer(Properties settings) throws IOException
  {
    this.settings = settings;
    listener = new ServerSocket(Integer.parseInt(settings.getProperty("port", "5805")));
    for (String c : COUNTERS)
      counters.put(c, 0);
    Map<String, String> admin = new LinkedHashMap<String, String>();
    admin.put("user", settings.getProperty("admin.user", "admin"));
    admin.put("password", settings.getProperty("admin.password", "secret"));
    users.put(admin.get("user"), admin);
    folders.put("/", folderRecord("1", "", "/", ""));
    for (String[] t : TABLES)
      tables.put(t[2], new LinkedHashMap<String, Map<String, String>>());
    for (String field : DOCUMENT_FIELDS)
    {
      Map<String, String> attr = new LinkedHashMap<String, String>();
      attr.put("system_doc_attr", field);
      attr.put("system_doc_attr_alias", field);
      sysDocAttrs.put(field, attr);
      sysDocValues.put(field, new ArrayList<String>());
    }
  }

  public int port()
  {
    return listener.getLocalPort();
  }

  /** Accepts connections on a background thread until stop(). */
  public StandInServer start()
  {
    Thread acceptor = new Thread(() -> {
      while (!listener.isClosed())
      {
        try
        {
          Socket socket = listener.accept();
          synchronized (this)
          {
            count("connections");
          }
          Thread worker = new Thread(() -> serve(socket));
          worker.setDaemon(true);
          worker.start();
        }
        catch (IOException e)
        {
        }
      }
    });
    acceptor.setDaemon(true);
    acceptor.start();
    return this;
  }

  public void stop() throws IOException
  {
    listener.close();
  }

  public static void main(String[] args) throws Exception
  {
    Properties settings = new Properties();
    try (InputStream in = new FileInputStream(args.length > 0 ? args[0] : "stubs/server.properties"))
    {
      settings.load(in);
    }
    StandInServer server = new StandInServer(settings).start();
    System.out.println("Stand-in document server " + settings.getProperty("version") + " on port " + server.port());
    Thread.currentThread().join();
  }

  //=================================================================================================
  // Framing: requests in, answers out, several on one connection
  //=================================================================================================
  private void serve(Socket socket)
  {
    try (Socket s = socket)
    {
      InputStream in = new BufferedInputStream(s.getInputStream());
      OutputStream out = s.getOutputStream();
      while (true)
      {
        String line = readLine(in);
        if (line == null)
          return;
        while (line.length() > 0)    // HTTP headers up to the blank line
          line = readLine(in);
        byte[] ipp = readBytes(in, Integer.parseInt(readLine(in).trim(), 16));
        Map<String, List<String>> request = parse(ipp);
        boolean secure = request.containsKey("encrypt-data");
        if (secure)
        {
          readLine(in);
          byte[] block = Native.decode(readBytes(in, Integer.parseInt(readLine(in).trim(), 16)));
          readLine(in);
          ipp = Arrays.copyOfRange(block, 4, block.length);
          request = parse(ipp);
        }
        else
        {
          readLine(in);   // the "0" that closes the plain chunk
        }
        String code = String.format("%02X%02X", ipp[2], ipp[3]);
        byte[] data = null;
        if (code.equals("5007") && !"complete".equals(first(request, "subrequest")))
          data = readChunks(in, secure);
        Answer answer;
        synchronized (this)
        {
          answer = answer(code, request, data);
        }
        out.write(frame(ipp, answer, secure));
        out.flush();
      }
    }
    catch (Exception e)
    {
    }
  }

  private static String readLine(InputStream in) throws IOException
  {
    ByteArrayOutputStream line = new ByteArrayOutputStream();
    int b;
    while ((b = in.read()) != '\n')
    {
      if (b == -1)
        return null;
      line.write(b);
    }
    return line.toString("ISO-8859-1").replace("\r", "");
  }

  private static byte[] readBytes(InputStream in, int n) throws IOException
  {
    byte[] bytes = new byte[n];
    int got = 0;
    while (got < n)
    {
      int r = in.read(bytes, got, n - got);
      if (r < 0)
        throw new IOException("end of stream");
      got += r;
    }
    return bytes;
  }

  private static byte[] readChunks(InputStream in, boolean secure) throws IOException
  {
    ByteArrayOutputStream data = new ByteArrayOutputStream();
    while (true)
    {
      int size = Integer.parseInt(readLine(in).trim(), 16);
      if (size == 0)
      {
        readLine(in);
        return data.toByteArray();
      }
      byte[] chunk = readBytes(in, size);
      readLine(in);
      data.write(secure ? Native.decode(chunk) : chunk);
    }
  }

  /** IPP attributes by name, in order; a zero name length adds a value to the one before. */
  private static Map<String, List<String>> parse(byte[] ipp)
  {
    Map<String, List<String>> attrs = new LinkedHashMap<String, List<String>>();
    String name = null;
    int p = 8;
    while (p < ipp.length && ipp[p] != 0x03)
    {
      int tag = ipp[p++] & 0xff;
      if (tag < 0x10)
        continue;
      int nameLen = ((ipp[p] & 0xff) << 8) | (ipp[p + 1] & 0xff);
      p += 2;
      if (nameLen > 0)
        name = new String(ipp, p, nameLen, StandardCharsets.UTF_8);
      p += nameLen;
      int valueLen = ((ipp[p] & 0xff) << 8) | (ipp[p + 1] & 0xff);
      p += 2;
      attrs.computeIfAbsent(name, k -> new ArrayList<String>()).add(new String(ipp, p, valueLen, StandardCharsets.UTF_8));
      p += valueLen;
    }
    return attrs;
  }

  private static void attribute(ByteArrayOutputStream out, String name, List<String> values)
  {
    byte[] n = name.getBytes(StandardCharsets.UTF_8);
    for (int i = 0; i < values.size(); i++)
    {
      byte[] v = values.get(i).getBytes(StandardCharsets.UTF_8);
      out.write(0x41);
      int len = i == 0 ? n.length : 0;
      out.write(len >> 8);
      out.write(len);
      out.write(n, 0, len);
      out.write(v.length >> 8);
      out.write(v.length);
      out.write(v, 0, v.length);
    }
  }

  /** The answer as the client reads it: HTTP header, IPP, then any data. */
  private static byte[] frame(byte[] request, Answer answer, boolean secure) throws IOException
  {
    ByteArrayOutputStream ipp = new ByteArrayOutputStream();
    ipp.write(new byte[] {1, 1, 0, 0});
    ipp.write(request, 4, 4);
    ipp.write(0x01);
    attribute(ipp, "attributes-charset", Arrays.asList("utf-8"));
    attribute(ipp, "attributes-natural-language", Arrays.asList("en-us"));
    for (Map.Entry<String, List<String>> e : answer.attrs.entrySet())
      attribute(ipp, e.getKey(), e.getValue());
    if (answer.items != null)
    {
      LinkedHashSet<String> names = new LinkedHashSet<String>();
      for (Map<String, String> item : answer.items)
        names.addAll(item.keySet());
      for (Map<String, String> item : answer.items)
      {
        ipp.write(0x04);
        attribute(ipp, "attributes-charset", Arrays.asList("utf-8"));
        for (String name : names)
          attribute(ipp, name, Arrays.asList(item.getOrDefault(name, "")));
      }
    }
    ipp.write(0x03);
    byte[] data = answer.data == null ? new byte[0] : answer.data;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    String header = "HTTP/1.1 200 OK\r\nContent-Type: application/ipp\r\n";
    if (!secure)
    {
      out.write((header + "Content-Length: " + (ipp.size() + data.length) + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
      ipp.writeTo(out);
      out.write(data);
      return out.toByteArray();
    }
    out.write((header + "Transfer-Encoding: chunked\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
    ByteArrayOutputStream block = new ByteArrayOutputStream();
    block.write(lengthBytes(ipp.size() + 4));
    ipp.writeTo(block);
    chunk(out, block.toByteArray());
    for (int p = 0; p < data.length; p += 32768)
      chunk(out, Arrays.copyOfRange(data, p, Math.min(data.length, p + 32768)));
    return out.toByteArray();
  }

  private static byte[] lengthBytes(int n)
  {
    return new byte[] {(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n};
  }

  private static void chunk(ByteArrayOutputStream out, byte[] plain) throws IOException
  {
    byte[] encoded = Native.encode(plain);
    out.write((Integer.toHexString(encoded.length) + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
    out.write(encoded);
    out.write("\r\n0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
  }

  //=================================================================================================
  // Requests
  //=================================================================================================
  private Answer answer(String code, Map<String, List<String>> request, byte[] data)
  {
    count("requests");
    try
    {
      Session session = sessions.get(first(request, "session_id"));
      if (session == null && !code.equals("5000") && !code.equals("506F") && !code.equals("5074"))
        throw new Refused("client-error-not-authorized", "no live session_id for request " + code);
      Answer answer = handle(code, request, data, session);
      String[] requested = values(request, "requested-attributes");
      if (answer.items != null && requested.length > 0)
      {
        List<Map<String, String>> items = new ArrayList<Map<String, String>>();
        for (Map<String, String> item : answer.items)
        {
          Map<String, String> chosen = new LinkedHashMap<String, String>();
          for (String name : requested)
            chosen.put(name, item.getOrDefault(name, ""));
          items.add(chosen);
        }
        answer.items = items;
      }
      return answer;
    }
    catch (Refused r)
    {
      return new Answer().put("status-message", r.status).put("detailed-status-message", r.getMessage());
    }
    catch (RuntimeException e)
    {
      return new Answer().put("status-message", "client-error-bad-request").put("detailed-status-message", e.getMessage());
    }
  }

  private Answer handle(String code, Map<String, List<String>> rq, byte[] data, Session session)
  {
    String sub = first(rq, "subrequest");
    Answer a = new Answer();
    for (String[] t : TABLES)
    {
      if (code.equals(t[0]))
        return list(a, filter(tables.get(t[2]).values(), rq, Arrays.copyOfRange(t, 3, Math.min(t.length, 5))));
      if (code.equals(t[1]))
        return a.putAll(found(tables.get(t[2]), key(rq, t), t[3]));
      if (code.equals(t[2]))
        return a.putAll(store(tables.get(t[2]), key(rq, t), sub, record(rq), t[3]));
    }
    switch (code)
    {
      // Sessions and server ---------------------------------------------------------------------
      case "5000":
      case "5074":
      case "506F":
      {
        Session s = logon(rq, code.equals("506F") ? "anonymous" : userFor(rq));
        return a.put("session_id", s.id).put("user", s.user).put("pcx_version", version());
      }
      case "5001":
      case "5075":
        sessions.remove(session.id);
        return a;
      case "5070":
        return a.put("user", session.user).put("session_id", session.id).put("hostname", session.hostname)
                .put("logon_time", session.logonTime);
      case "5072":
        a.items = new ArrayList<Map<String, String>>();
        for (Session s : sessions.values())
          a.items.add(map("user_session_id", s.id, "user", s.user, "hostname", s.hostname, "logon_time", s.logonTime));
        return a;
      case "5073":
        if (sessions.remove(first(rq, "user_session_id")) == null)
          throw notFound("user_session_id", first(rq, "user_session_id"));
        return a;
      case "5076":
        log(first(rq, "message_type") + " " + session.user + " " + first(rq, "message"));
        count("log_messages");
        return a;
      case "506C":
        for (Map.Entry<String, Integer> e : counters.entrySet())
          a.put(e.getKey(), e.getValue());
        return a.put("sessions", sessions.size()).put("folders", folders.size()).put("documents", documents.size());
      case "506D":
        counters.replaceAll((k, v) -> 0);
        return a;
      case "506E":
        return a.put("pcx_version", version()).put("server_name", settings.getProperty("server_name", "stand-in"))
                .put("start_time", startTime).put("users", users.size()).put("groups", groups.size())
                .put("folders", folders.size()).put("documents", documents.size());
      case "5077":
      case "5078":
        List<String> open = new ArrayList<String>();
        for (Map.Entry<String, Transaction> e : transactions.entrySet())
          if (e.getValue().status.equals("pending"))
            open.add(e.getKey());
        if (code.equals("5078"))
        {
          for (String id : open)
            transactions.get(id).status = "cancelled";
          return a.put("restarted", open.size());
        }
        a.put("open_transactions", open.size());
        return open.isEmpty() ? a : a.put("transaction_id", open.toArray());

      // Folders ---------------------------------------------------------------------------------
      case "5011":
        return folderChange(a, sub, rq);
      case "5002":
        return list(a, children(folder(rq).get("folder_path")));
      case "5003":
        return a.putAll(folder(rq));
      case "502F":
      {
        String path = folder(rq).get("folder_path");
        return a.put("folder_count", children(path).size()).put("document_count", documentsIn(path, false).size());
      }

      // Documents -------------------------------------------------------------------------------
      case "5007":
        return importStep(a, sub, rq, data);
      case "5008":
      {
        Transaction t = transaction(rq);
        if (t.status.equals("complete"))
          throw conflict("transaction_id " + first(rq, "transaction_id") + " is", t.status);
        t.status = "cancelled";
        return a.put("transaction_id", first(rq, "transaction_id")).put("import_status", "cancelled");
      }
      case "5009":
      {
        Transaction t = transaction(rq);
        return a.put("import_status", t.status).put("document_id", t.documentId);
      }
      case "5004":
        return list(a, fieldsOf(documentsIn(folder(rq).get("folder_path"), false)));
      case "5005":
        return a.putAll(document(rq).fields);
      case "5006":
      {
        Document d = document(rq);
        a.items = new ArrayList<Map<String, String>>();
        for (int i = 0; i < d.contents.size(); i++)
          a.items.add(map("revision", i + 1, "size", d.contents.get(i).length, "created", d.created.get(i)));
        return a;
      }
      case "5071":
        return a.put("revision", document(rq).fields.get("revision"));
      case "500A":
      case "500B":
        return read(a, code, rq);
      case "500C":
        return search(a, sub, rq, session);
      case "500D":
        return list(a.put("search_status", "complete").put("result_count", session.results.size()), session.results);
      case "5010":
        return documentChange(a, sub, rq);
      case "5039":
        return list(a, document(rq).notes);
      case "503A":
        return a.putAll(note(document(rq), first(rq, "note_id")));
      case "503B":
        return noteChange(a, sub, rq, session);
      case "5053":
      {
        Document d = document(rq);
        d.fields.putAll(record(rq));
        d.fields.put("last_access", now());
        d.fields.put("access_count", String.valueOf(Integer.parseInt(d.fields.getOrDefault("access_count", "0")) + 1));
        return a.putAll(d.fields);
      }
      case "5061":
        return filterChange(a, sub, rq);
      case "5062":
        return a.putAll(found(filters, first(rq, "filter_document_id"), "filter_document_id"));
      case "502D":
        return viewChange(a, sub, rq);
      case "5028":
      {
        String path = folder(rq).get("folder_path");
        List<String> objects = new ArrayList<String>();
        objects.add(path);
        for (Document d : documentsIn(path, false))
          objects.add(d.fields.get("document_path"));
        List<Map<String, String>> found = new ArrayList<Map<String, String>>();
        for (Map<String, String> v : views.values())
          if (objects.contains(v.get("object_path")))
            found.add(v);
        return list(a, found);
      }
      case "502C":
        return a.put("print_job_id", print(document(rq), first(rq, "print_server"), first(rq, "printer_name")));
      case "505D":
      {
        String[] bundle = setting("bundle.", first(rq, "bundle")).trim().split("\\s+");
        List<String> jobs = new ArrayList<String>();
        for (int i = 2; i < bundle.length; i++)
          jobs.add(print(documentAt(bundle[i]), bundle[0], bundle[1]));
        return jobs.isEmpty() ? a.put("printed", 0) : a.put("printed", jobs.size()).put("print_job_id", jobs.toArray());
      }
      case "502B":
        a.items = new ArrayList<Map<String, String>>();
        for (String name : settings.stringPropertyNames())
          if (name.startsWith("printserver."))
            a.items.add(map("print_server", name.substring(12), "printer_count", printers(name.substring(12)).length));
        return a;
      case "502A":
      {
        String[] printers = printers(first(rq, "print_server"));
        return a.put("print_server", first(rq, "print_server")).put("printer_count", printers.length)
                .put("printer_name", (Object[]) printers);
      }
      case "502E":
        a.items = new ArrayList<Map<String, String>>();
        for (String printer : printers(first(rq, "print_server")))
          a.items.add(map("printer_name", printer, "print_server", first(rq, "print_server")));
        return a;

      // Users, groups and security --------------------------------------------------------------
      case "501A":
        return userChange(a, sub, rq);
      case "5018":
        return a.putAll(found(sub.equals("group") ? groups : users, first(rq, "user_group_name"), sub));
      case "5019":
        return list(a, new ArrayList<Map<String, String>>((sub.equals("group") ? groups : users).values()));
      case "501F":
        return membership(a, sub, rq);
      case "501D":
        if (!isMember(first(rq, "user"), first(rq, "group")))
          throw notFound("user and group", first(rq, "user") + " " + first(rq, "group"));
        return a.put("user", first(rq, "user")).put("group", first(rq, "group"));
      case "501E":
      {
        boolean ofUser = first(rq, "user_group_type").equals("user");
        String name = first(rq, "user_group_name");
        found(ofUser ? users : groups, name, first(rq, "user_group_type"));
        a.items = new ArrayList<Map<String, String>>();
        for (String[] m : members)
          if (m[ofUser ? 0 : 1].equals(name))
            a.items.add(map("user", m[0], "group", m[1]));
        return a;
      }
      case "501C":
      {
        String type = first(rq, "user_group_type"), name = first(rq, "user_group_name");
        found(type.equals("group") ? groups : users, name, type);
        Map<String, String> changes = record(rq);
        changes.remove("user_group_type");
        changes.remove("user_group_name");
        profiles.computeIfAbsent(type + ":" + name, k -> new LinkedHashMap<String, String>()).putAll(changes);
        return a;
      }
      case "501B":
      {
        String user = first(rq, "user");
        found(users, user, "user");
        Map<String, String> profile = new LinkedHashMap<String, String>();
        for (String group : groupsOf(user))
          profile.putAll(profiles.getOrDefault("group:" + group, new LinkedHashMap<String, String>()));
        profile.putAll(profiles.getOrDefault("user:" + user, new LinkedHashMap<String, String>()));
        return a.put("user", user).putAll(profile);
      }
      case "5016":
        return a.put("password_strength", strength(first(rq, "password")));
      case "5017":
      {
        Map<String, String> user = found(users, first(rq, "user"), "user");
        if (rq.containsKey("temp_password") && !first(rq, "temp_password").equals(user.get("password")))
          throw new Refused("client-error-not-authorized", "temp_password does not match for user " + first(rq, "user"));
        user.put("password", first(rq, "password"));
        return a.put("user", first(rq, "user"));
      }
      case "5023":
      case "5027":
      case "5057":
        return securityChange(a, code, sub, rq);
      case "5020":
      case "5024":
      case "5059":
        return a.putAll(found(security, securityKey(code, rq), "security entry"));
      case "5021":
      case "5025":
      case "5058":
        return list(a, securityOf(code, "object", securityKey(code, rq).split("\n")[1], first(rq, "user_group_type")));
      case "5022":
      case "5026":
      case "505A":
        return list(a, securityOf(code, "user_group", first(rq, "user_group_type"), first(rq, "user_group_name")));
      case "5014":
      case "5015":
        return authority(a, code, rq, session);

      // Favorites, notifications, system document attributes ------------------------------------
      case "5050":
        return favoriteChange(a, sub, rq, session);
      case "5051":
        return list(a, ownedBy(favorites, session.user));
      case "5052":
        return a.putAll(found(favorites, first(rq, "favorite_id"), "favorite_id"));
      case "505F":
        return list(a, ownedBy(notifications, session.user));
      case "5060":
        return a.putAll(found(notifications, first(rq, "notify_id"), "notify_id"));
      case "505E":
        found(notifications, first(rq, "notify_id"), "notify_id");
        notifications.remove(first(rq, "notify_id"));
        return a;
      case "500F":
      {
        List<Map<String, String>> attrs = new ArrayList<Map<String, String>>(sysDocAttrs.values());
        attrs.sort((x, y) -> x.get(sub).compareTo(y.get(sub)));
        return list(a, attrs);
      }
      case "500E":
        return a.putAll(sysDocAttr(first(rq, sub)));
      case "505B":
      {
        Map<String, String> attr = sysDocAttr(first(rq, "attribute"));
        Map<String, String> changes = record(rq);
        changes.remove("attribute");
        attr.putAll(changes);
        return a.putAll(attr);
      }
      case "505C":
        return valueChange(a, sub, rq);
      case "5029":
      {
        List<String> values = sysDocValues.get(sysDocAttr(first(rq, "attribute")).get("system_doc_attr"));
        a.items = new ArrayList<Map<String, String>>();
        for (String v : values)
          a.items.add(map("attr_value", v));
        return a;
      }
      default:
        throw new Refused("client-error-bad-request", "unknown request " + code);
    }
  }

  //=================================================================================================
  // Sessions
  //=================================================================================================
  private String userFor(Map<String, List<String>> rq)
  {
    String guid = first(rq, "guid");
    if (guid != null && guid.length() > 0)
    {
      for (Map<String, String> u : users.values())
        if (guid.equalsIgnoreCase(u.get("guid")))
          return u.get("user");
      throw new Refused("client-error-not-authorized", "no user has guid " + guid);
    }
    Map<String, String> user = users.get(first(rq, "user"));
    if (user == null || !user.get("password").equals(first(rq, "password")))
      throw new Refused("client-error-not-authorized", "wrong user or password for " + first(rq, "user"));
    String newPassword = first(rq, "newpassword");
    if (newPassword != null && newPassword.length() > 0)
      user.put("password", newPassword);
    return user.get("user");
  }

  private Session logon(Map<String, List<String>> rq, String user)
  {
    Session s = new Session();
    s.id = "S" + (nextId++) + Long.toHexString(System.nanoTime());
    s.user = user;
    s.hostname = first(rq, "hostname");
    s.logonTime = now();
    sessions.put(s.id, s);
    count("logons");
    return s;
  }

  private String version()
  {
    return settings.getProperty("version", "V1R1.0.070 (stand-in)");
  }

  //=================================================================================================
  // Folders and documents
  //=================================================================================================
  private static Map<String, String> folderRecord(String id, String name, String path, String parent)
  {
    return map("folder_id", id, "folder_name", name, "folder_path", path, "parent_folder_id", parent);
  }

  private static String join(String parent, String name)
  {
    return parent.equals("/") ? "/" + name : parent + "/" + name;
  }

  private static String parentOf(String path)
  {
    int cut = path.lastIndexOf('/');
    return cut <= 0 ? "/" : path.substring(0, cut);
  }

  private Map<String, String> folder(Map<String, List<String>> rq)
  {
    String id = first(rq, "folder_id");
    if (id != null)
    {
      for (Map<String, String> f : folders.values())
        if (f.get("folder_id").equals(id))
          return f;
      throw notFound("folder_id", id);
    }
    return found(folders, first(rq, "folder_path"), "folder_path");
  }

  private List<Map<String, String>> children(String path)
  {
    List<Map<String, String>> list = new ArrayList<Map<String, String>>();
    for (Map<String, String> f : folders.values())
      if (!f.get("folder_path").equals("/") && parentOf(f.get("folder_path")).equals(path))
        list.add(f);
    return list;
  }

  private static boolean below(String path, String top)
  {
    return path.equals(top) || path.startsWith(top.equals("/") ? "/" : top + "/");
  }

  private List<Document> documentsIn(String path, boolean deep)
  {
    List<Document> list = new ArrayList<Document>();
    for (Document d : documents.values())
      if (deep ? below(d.fields.get("folder_path"), path) : d.fields.get("folder_path").equals(path))
        list.add(d);
    return list;
  }

  private static List<Map<String, String>> fieldsOf(List<Document> docs)
  {
    List<Map<String, String>> list = new ArrayList<Map<String, String>>();
    for (Document d : docs)
      list.add(d.fields);
    return list;
  }

  private Answer folderChange(Answer a, String sub, Map<String, List<String>> rq)
  {
    if (sub.startsWith("add"))
    {
      String path;
      if (sub.equals("add_by_id"))
        path = join(folder(map1("folder_id", first(rq, "parent_folder_id"))).get("folder_path"), first(rq, "folder"));
      else
        path = first(rq, "folder_path");
      found(folders, parentOf(path), "parent folder_path");
      if (folders.containsKey(path))
        throw conflict("folder_path", path);
      Map<String, String> f = record(rq);
      f.remove("folder");
      f.putAll(folderRecord(String.valueOf(nextId++), path.substring(path.lastIndexOf('/') + 1), path,
          folders.get(parentOf(path)).get("folder_id")));
      folders.put(path, f);
      return a.put("folder_id", f.get("folder_id")).put("folder_path", path);
    }
    Map<String, String> f = folder(rq);
    String path = f.get("folder_path");
    if (sub.startsWith("delete"))
    {
      folders.values().removeIf(x -> below(x.get("folder_path"), path));
      documents.values().removeIf(d -> below(d.fields.get("folder_path"), path));
      return a;
    }
    Map<String, String> changes = record(rq);
    changes.remove("folder_path");
    changes.remove("folder_id");
    f.putAll(changes);
    String name = changes.get("folder_name");
    if (name != null && !path.equals("/"))
    {
      String moved = join(parentOf(path), name);
      if (folders.containsKey(moved) && !moved.equals(path))
        throw conflict("folder_path", moved);
      Map<String, Map<String, String>> renamed = new LinkedHashMap<String, Map<String, String>>();
      for (Map<String, String> x : folders.values())
      {
        if (below(x.get("folder_path"), path))
          x.put("folder_path", moved + x.get("folder_path").substring(path.length()));
        renamed.put(x.get("folder_path"), x);
      }
      folders.clear();
      folders.putAll(renamed);
      for (Document d : documents.values())
        if (below(d.fields.get("folder_path"), path))
        {
          d.fields.put("folder_path", moved + d.fields.get("folder_path").substring(path.length()));
          d.fields.put("document_path", join(d.fields.get("folder_path"), d.fields.get("document_name")));
        }
    }
    return a.putAll(f);
  }

  private Document document(Map<String, List<String>> rq)
  {
    String id = first(rq, "document_id");
    if (id != null)
    {
      Document d = documents.get(id);
      if (d == null)
        throw notFound("document_id", id);
      return d;
    }
    return documentAt(first(rq, "document_path"));
  }

  private Document documentAt(String path)
  {
    for (Document d : documents.values())
      if (d.fields.get("document_path").equals(path))
        return d;
    throw notFound("document_path", path);
  }

  private Transaction transaction(Map<String, List<String>> rq)
  {
    Transaction t = transactions.get(first(rq, "transaction_id"));
    if (t == null)
      throw notFound("transaction_id", first(rq, "transaction_id"));
    return t;
  }

  private Answer importStep(Answer a, String sub, Map<String, List<String>> rq, byte[] data)
  {
    if ("index_file".equals(sub))
    {
      Transaction t = transaction(rq);
      for (String line : new String(data, StandardCharsets.UTF_8).split("\r?\n"))
        if (line.contains("="))
          t.fields.put(line.substring(0, line.indexOf('=')).trim(), line.substring(line.indexOf('=') + 1).trim());
      return a.put("transaction_id", first(rq, "transaction_id"));
    }
    if ("complete".equals(sub))
    {
      Transaction t = transaction(rq);
      if (!t.status.equals("pending"))
        throw conflict("transaction_id " + first(rq, "transaction_id") + " is", t.status);
      String id = first(rq, "transaction_id");
      Map<String, String> fields = t.fields;
      String folderPath = folder(fields.containsKey("folder_id") ? map1("folder_id", fields.get("folder_id"))
          : map1("folder_path", fields.getOrDefault("folder_path", "/"))).get("folder_path");
      String file = fields.get("file_name");
      String name = file == null || file.isEmpty() ? "document" + id : file.substring(Math.max(file.lastIndexOf('/'), file.lastIndexOf('\\')) + 1);
      fields.remove("index_file");
      Document d = put(folderPath, name, fields, t.data);
      t.status = "complete";
      t.documentId = d.fields.get("document_id");
      count("imports");
      return a.put("transaction_id", id).put("document_id", t.documentId).put("document_path", d.fields.get("document_path"))
              .put("revision", d.fields.get("revision"));
    }
    Transaction t = new Transaction();
    String id = String.valueOf(nextId++);
    t.fields = record(rq);
    t.fields.remove("transaction_id");
    t.data = data;
    transactions.put(id, t);
    return a.put("transaction_id", id);
  }

  /** Stores content under a name in a folder: a new document, or a new revision of the one there. */
  private Document put(String folderPath, String name, Map<String, String> attributes, byte[] content)
  {
    String path = join(folderPath, name);
    Document d = null;
    for (Document x : documents.values())
      if (x.fields.get("document_path").equals(path))
        d = x;
    if (d == null)
    {
      d = new Document();
      d.fields.put("document_id", String.valueOf(nextId++));
      documents.put(d.fields.get("document_id"), d);
    }
    for (Map.Entry<String, String> e : attributes.entrySet())
      if (!Arrays.asList(DOCUMENT_FIELDS).contains(e.getKey()))
        d.fields.put(e.getKey(), e.getValue());
    d.contents.add(content);
    d.created.add(now());
    d.fields.put("document_name", name);
    d.fields.put("document_path", path);
    d.fields.put("folder_id", folders.get(folderPath).get("folder_id"));
    d.fields.put("folder_path", folderPath);
    d.fields.put("document_type", name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "");
    d.fields.put("size", String.valueOf(content.length));
    d.fields.put("revision", String.valueOf(d.contents.size()));
    for (Map<String, String> f : favorites.values())
      if (f.get("type").equals("folder") && f.get("object_name").equals(folderPath))
      {
        String id = String.valueOf(nextId++);
        notifications.put(id, map("notify_id", id, "user", f.get("user"), "folder_path", folderPath,
            "document_path", path, "created", now()));
      }
    return d;
  }

  private static byte[] content(Document d)
  {
    return d.contents.get(d.contents.size() - 1);
  }

  private Answer read(Answer a, String code, Map<String, List<String>> rq)
  {
    String filterId = first(rq, "filter_document_id");
    Document d = document(rq);
    byte[] content = content(d);
    if (filterId != null)
      content = found(filtered, filterId, "filter_document_id");
    int start = 0, end = content.length;
    if (code.equals("500B"))
    {
      if (rq.containsKey("initial_browse"))
        a.put("total_byte_cnt", content.length);
      start = Math.min(content.length, Integer.parseInt(first(rq, "start_byte")));
      end = Math.min(content.length, start + Integer.parseInt(first(rq, "requested_byte_cnt")));
    }
    count("reads");
    a.data = Arrays.copyOfRange(content, start, end);
    return a.put("start_byte", start).put("returned_byte_cnt", end - start).put("document_type", d.fields.get("document_type"));
  }

  private Answer search(Answer a, String sub, Map<String, List<String>> rq, Session session)
  {
    String top = folder(rq).get("folder_path");
    Map<String, String> criteria = record(rq);
    criteria.remove("folder_path");
    criteria.remove("folder_id");
    List<Map<String, String>> candidates = new ArrayList<Map<String, String>>();
    if (sub.endsWith("_return_folder"))
    {
      for (Map<String, String> f : folders.values())
        if (below(f.get("folder_path"), top))
          candidates.add(f);
    }
    else
    {
      candidates = fieldsOf(documentsIn(top, true));
    }
    session.results = new ArrayList<Map<String, String>>();
    for (Map<String, String> c : candidates)
    {
      boolean match = true;
      for (Map.Entry<String, String> e : criteria.entrySet())
        match &= c.getOrDefault(e.getKey(), "").toLowerCase().contains(e.getValue().toLowerCase());
      if (match)
        session.results.add(c);
    }
    return a.put("result_count", session.results.size());
  }

  private Answer documentChange(Answer a, String sub, Map<String, List<String>> rq)
  {
    Document d = document(rq);
    if (sub.startsWith("copy"))
    {
      Map<String, String> target = folder(rq.containsKey("folder_id") ? map1("folder_id", first(rq, "folder_id"))
          : map1("folder_path", first(rq, "folder_path")));
      Document copy = put(target.get("folder_path"), d.fields.get("document_name"), d.fields, content(d));
      return a.put("document_id", copy.fields.get("document_id")).put("document_path", copy.fields.get("document_path"));
    }
    if (sub.startsWith("delete"))
    {
      documents.remove(d.fields.get("document_id"));
      return a;
    }
    Map<String, String> changes = record(rq);
    changes.remove("document_path");
    changes.remove("document_id");
    d.fields.putAll(changes);
    if (changes.containsKey("document_name"))
      d.fields.put("document_path", join(d.fields.get("folder_path"), changes.get("document_name")));
    return a.putAll(d.fields);
  }

  private static Map<String, String> note(Document d, String id)
  {
    for (Map<String, String> n : d.notes)
      if (n.get("note_id").equals(id))
        return n;
    throw notFound("note_id", id);
  }

  private Answer noteChange(Answer a, String sub, Map<String, List<String>> rq, Session session)
  {
    Document d = document(rq);
    Map<String, String> changes = record(rq);
    changes.remove("document_path");
    changes.remove("document_id");
    if (sub.startsWith("add"))
    {
      Map<String, String> n = map("note_id", nextId++, "document_id", d.fields.get("document_id"),
          "author", session.user, "created", now());
      n.putAll(changes);
      d.notes.add(n);
      return a.put("note_id", n.get("note_id"));
    }
    Map<String, String> n = note(d, first(rq, "note_id"));
    if (sub.startsWith("delete"))
      d.notes.remove(n);
    else
      n.putAll(changes);
    return a;
  }

  private Answer filterChange(Answer a, String sub, Map<String, List<String>> rq)
  {
    if (sub.equals("delete_by_id"))
    {
      found(filters, first(rq, "filter_document_id"), "filter_document_id");
      filters.remove(first(rq, "filter_document_id"));
      filtered.remove(first(rq, "filter_document_id"));
      return a;
    }
    Document d = document(rq);
    String text = first(rq, "filter_text") == null ? "" : first(rq, "filter_text");
    StringBuilder kept = new StringBuilder();
    int lines = 0;
    for (String line : new String(content(d), StandardCharsets.UTF_8).split("\n"))
      if (line.contains(text))
      {
        kept.append(line).append('\n');
        lines++;
      }
    String id = String.valueOf(nextId++);
    filters.put(id, map("filter_document_id", id, "document_id", d.fields.get("document_id"),
        "filter_status", "complete", "line_count", lines));
    filtered.put(id, kept.toString().getBytes(StandardCharsets.UTF_8));
    return a.put("filter_document_id", id);
  }

  private Answer viewChange(Answer a, String sub, Map<String, List<String>> rq)
  {
    String object;
    if (sub.startsWith("document"))
      object = sub.endsWith("by_id") ? document(map1("document_id", first(rq, "folder_id"))).fields.get("document_path")
          : documentAt(first(rq, "folder_path")).fields.get("document_path");
    else
      object = folder(rq).get("folder_path");
    String key = object + "\n" + first(rq, "view_assignment_type");
    if (sub.contains("_delete_"))
    {
      found(views, key, "view assignment");
      views.remove(key);
      return a;
    }
    views.put(key, map("object_path", object, "view_type", first(rq, "view_type"), "view_name", first(rq, "view_name"),
        "view_assignment_type", first(rq, "view_assignment_type")));
    return a;
  }

  private String[] printers(String server)
  {
    return setting("printserver.", server).split("\\s*,\\s*");
  }

  private String setting(String prefix, String name)
  {
    String value = settings.getProperty(prefix + name);
    if (value == null)
      throw notFound(prefix.substring(0, prefix.length() - 1), name);
    return value;
  }

  private String print(Document d, String server, String printer)
  {
    if (!Arrays.asList(printers(server)).contains(printer))
      throw notFound("printer_name", printer);
    try
    {
      Path spool = Paths.get(settings.getProperty("spool", "target/stand-in/spool"), server, printer);
      Files.createDirectories(spool);
      Files.write(spool.resolve(d.fields.get("document_name")), content(d));
    }
    catch (IOException e)
    {
      throw new Refused("server-error-internal-error", "spool: " + e.getMessage());
    }
    count("prints");
    return String.valueOf(nextId++);
  }

  //=================================================================================================
  // Users, groups and security
  //=================================================================================================
  private Answer userChange(Answer a, String sub, Map<String, List<String>> rq)
  {
    String kind = sub.substring(sub.indexOf('_') + 1);
    Map<String, Map<String, String>> table = kind.equals("group") ? groups : users;
    String name = first(rq, kind);
    store(table, name, sub.substring(0, sub.indexOf('_')), record(rq), kind);
    if (sub.startsWith("delete"))
      members.removeIf(m -> m[kind.equals("user") ? 0 : 1].equals(name));
    return a;
  }

  private boolean isMember(String user, String group)
  {
    for (String[] m : members)
      if (m[0].equals(user) && m[1].equals(group))
        return true;
    return false;
  }

  private List<String> groupsOf(String user)
  {
    List<String> list = new ArrayList<String>();
    for (String[] m : members)
      if (m[0].equals(user))
        list.add(m[1]);
    return list;
  }

  private Answer membership(Answer a, String sub, Map<String, List<String>> rq)
  {
    String user = first(rq, "user"), group = first(rq, "group");
    found(users, user, "user");
    found(groups, group, "group");
    if (sub.equals("add"))
    {
      if (isMember(user, group))
        throw conflict("user and group", user + " " + group);
      members.add(new String[] {user, group});
    }
    else
    {
      if (!isMember(user, group))
        throw notFound("user and group", user + " " + group);
      members.removeIf(m -> m[0].equals(user) && m[1].equals(group));
    }
    return a;
  }

  private static int strength(String password)
  {
    int points = password.length() >= 8 ? 1 : 0;
    if (!password.equals(password.toLowerCase()) && !password.equals(password.toUpperCase()))
      points++;
    if (password.matches(".*[0-9].*"))
      points++;
    if (password.matches(".*[^A-Za-z0-9].*"))
      points++;
    return points;
  }

  private static String kindOf(String code)
  {
    return "5023 5020 5021 5022 5015".contains(code) ? "folder" : "5057 5059 5058 505A".contains(code) ? "launcher" : "document";
  }

  /** kind, object, user_group_type, user_group_name of the entry a request names. */
  private String securityKey(String code, Map<String, List<String>> rq)
  {
    String kind = kindOf(code), object;
    if (kind.equals("folder"))
      object = folder(rq).get("folder_path");
    else if (kind.equals("document"))
      object = document(rq).fields.get("document_path");
    else
      object = found(tables.get("5054"), first(rq, "launcher"), "launcher").get("launcher");
    return kind + "\n" + object + "\n" + first(rq, "user_group_type") + "\n" + first(rq, "user_group_name");
  }

  private Answer securityChange(Answer a, String code, String sub, Map<String, List<String>> rq)
  {
    String key = securityKey(code, rq);
    String[] k = key.split("\n", -1);
    found(k[2].equals("group") ? groups : users, k[3], k[2]);
    if (sub.startsWith("delete"))
    {
      found(security, key, "security entry");
      security.remove(key);
      return a;
    }
    Map<String, String> entry = security.computeIfAbsent(key, x -> map("object_type", k[0],
        k[0].equals("launcher") ? "launcher" : k[0] + "_path", k[1], "user_group_type", k[2], "user_group_name", k[3]));
    Map<String, String> permissions = record(rq);
    for (String field : Arrays.asList("folder_path", "folder_id", "document_path", "document_id", "launcher",
        "user_group_type", "user_group_name"))
      permissions.remove(field);
    entry.putAll(permissions);
    return a;
  }

  /** Entries of one kind on one object (by = "object") or of one user or group. */
  private List<Map<String, String>> securityOf(String code, String by, String first, String second)
  {
    List<Map<String, String>> list = new ArrayList<Map<String, String>>();
    for (Map.Entry<String, Map<String, String>> e : security.entrySet())
    {
      String[] k = e.getKey().split("\n", -1);
      if (k[0].equals(kindOf(code)) && (by.equals("object") ? k[1].equals(first) && k[2].equals(second)
          : k[2].equals(first) && k[3].equals(second)))
        list.add(e.getValue());
    }
    return list;
  }

  private Answer authority(Answer a, String code, Map<String, List<String>> rq, Session session)
  {
    String[] k = securityKey(code, rq).split("\n", -1);
    List<String> holders = new ArrayList<String>();
    holders.add("user\n" + session.user);
    for (String group : groupsOf(session.user))
      holders.add("group\n" + group);
    Map<String, String> permissions = new LinkedHashMap<String, String>();
    for (String holder : holders)
    {
      Map<String, String> entry = security.get(k[0] + "\n" + k[1] + "\n" + holder);
      if (entry == null)
        continue;
      for (Map.Entry<String, String> e : entry.entrySet())
        if (!Arrays.asList("object_type", k[0] + "_path", "user_group_type", "user_group_name").contains(e.getKey())
            && !"Y".equals(permissions.get(e.getKey())))
          permissions.put(e.getKey(), e.getValue());
    }
    if (permissions.isEmpty())
      throw notFound("security entries of " + session.user + " on", k[1]);
    return a.putAll(permissions);
  }

  //=================================================================================================
  // Named records, favorites, system document attributes
  //=================================================================================================
  private static String key(Map<String, List<String>> rq, String[] table)
  {
    StringBuilder key = new StringBuilder();
    for (int i = 3; i < table.length; i++)
      key.append(i > 3 ? "\n" : "").append(first(rq, table[i]));
    return key.toString();
  }

  /** Records whose given fields equal the request's (all of them when the request has none). */
  private static List<Map<String, String>> filter(Iterable<Map<String, String>> records, Map<String, List<String>> rq,
      String[] fields)
  {
    List<Map<String, String>> list = new ArrayList<Map<String, String>>();
    for (Map<String, String> r : records)
    {
      boolean match = true;
      for (String f : fields)
        match &= !rq.containsKey(f) || first(rq, f).equals(r.get(f));
      if (match)
        list.add(r);
    }
    return list;
  }

  private static Map<String, String> store(Map<String, Map<String, String>> table, String key, String action,
      Map<String, String> fields, String what)
  {
    if (action.equals("add"))
    {
      if (table.containsKey(key))
        throw conflict(what, key.replace('\n', ' '));
      table.put(key, fields);
      return fields;
    }
    Map<String, String> r = found(table, key, what);
    if (action.equals("delete"))
      table.remove(key);
    else
      r.putAll(fields);
    return r;
  }

  private Answer favoriteChange(Answer a, String sub, Map<String, List<String>> rq, Session session)
  {
    if (sub.equals("delete"))
    {
      found(favorites, first(rq, "favorite_id"), "favorite_id");
      favorites.remove(first(rq, "favorite_id"));
      return a;
    }
    String type = first(rq, "type"), name = first(rq, "object_name"), id = first(rq, "object_id");
    if (type.equals("folder"))
    {
      Map<String, String> f = folder(name != null ? map1("folder_path", name) : map1("folder_id", id));
      name = f.get("folder_path");
      id = f.get("folder_id");
    }
    else
    {
      Document d = name != null ? documentAt(name) : document(map1("document_id", id));
      name = d.fields.get("document_path");
      id = d.fields.get("document_id");
    }
    String favorite = String.valueOf(nextId++);
    favorites.put(favorite, map("favorite_id", favorite, "user", session.user, "type", type, "object_name", name,
        "object_id", id));
    return a.put("favorite_id", favorite);
  }

  private static List<Map<String, String>> ownedBy(Map<String, Map<String, String>> table, String user)
  {
    List<Map<String, String>> list = new ArrayList<Map<String, String>>();
    for (Map<String, String> r : table.values())
      if (r.get("user").equals(user))
        list.add(r);
    return list;
  }

  private Map<String, String> sysDocAttr(String name)
  {
    for (Map<String, String> attr : sysDocAttrs.values())
      if (attr.get("system_doc_attr").equals(name) || attr.get("system_doc_attr_alias").equals(name))
        return attr;
    throw notFound("system_doc_attr", name);
  }

  private Answer valueChange(Answer a, String sub, Map<String, List<String>> rq)
  {
    List<String> values = sysDocValues.get(sysDocAttr(first(rq, "attr_name")).get("system_doc_attr"));
    String value = first(rq, "attr_value");
    if (sub.equals("delete_all"))
      values.clear();
    else if (sub.equals("add"))
    {
      if (values.contains(value))
        throw conflict("attr_value", value);
      values.add(value);
    }
    else if (!values.contains(value))
      throw notFound("attr_value", value);
    else if (sub.equals("delete"))
      values.remove(value);
    else
      values.set(values.indexOf(value), first(rq, "new_attr_value"));
    return a;
  }

  //=================================================================================================
  // Helpers
  //=================================================================================================
  private static String first(Map<String, List<String>> rq, String name)
  {
    List<String> values = rq.get(name);
    return values == null || values.isEmpty() ? null : values.get(0);
  }

  /** The values of an attribute, comma lists split. */
  private static String[] values(Map<String, List<String>> rq, String name)
  {
    List<String> all = new ArrayList<String>();
    for (String v : rq.getOrDefault(name, new ArrayList<String>()))
      for (String part : v.split(","))
        if (part.trim().length() > 0)
          all.add(part.trim());
    return all.toArray(new String[0]);
  }

  /** The request's own attributes (first values), without the envelope. */
  private static Map<String, String> record(Map<String, List<String>> rq)
  {
    Map<String, String> r = new LinkedHashMap<String, String>();
    for (Map.Entry<String, List<String>> e : rq.entrySet())
      if (!ENVELOPE.contains(e.getKey()))
        r.put(e.getKey(), e.getValue().get(0));
    return r;
  }

  private static Map<String, String> map(Object... pairs)
  {
    Map<String, String> m = new LinkedHashMap<String, String>();
    for (int i = 0; i < pairs.length; i += 2)
      m.put(String.valueOf(pairs[i]), String.valueOf(pairs[i + 1]));
    return m;
  }

  private static Map<String, List<String>> map1(String name, String value)
  {
    Map<String, List<String>> m = new LinkedHashMap<String, List<String>>();
    m.put(name, Arrays.asList(value));
    return m;
  }

  private static Answer list(Answer a, List<Map<String, String>> items)
  {
    a.items = new ArrayList<Map<String, String>>();
    for (Map<String, String> item : items)
    {
      Map<String, String> copy = new LinkedHashMap<String, String>(item);
      copy.remove("password");
      a.items.add(copy);
    }
    return a;
  }

  private static <T> T found(Map<String, T> table, String key, String what)
  {
    T value = key == null ? null : table.get(key);
    if (value == null)
      throw notFound(what, key);
    return value;
  }

  private static Refused notFound(String what, String key)
  {
    return new Refused("client-error-not-found", "no " + what + " " + key);
  }

  private static Refused conflict(String what, String key)
  {
    return new Refused("client-error-conflict", what + " " + key + " exists");
  }

  private void count(String counter)
  {
    counters.merge(counter, 1, Integer::sum);
  }

  private static String now()
  {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
  }

  private void log(String line)
  {
    try
    {
      Path file = Paths.get(settings.getProperty("log", "target/stand-in/server.log"));
      Files.createDirectories(file.toAbsolutePath().getParent());
      try (FileWriter w = new FileWriter(file.toFile(), true))
      {
        w.write(now() + " " + line + System.lineSeparator());
      }
    }
    catch (IOException e)
    {
      throw new Refused("server-error-internal-error", "log: " + e.getMessage());
    }
  }
}
