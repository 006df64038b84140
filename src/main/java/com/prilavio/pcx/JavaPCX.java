package com.prilavio.pcx;

import com.prilavio.tools.Connection;
import com.prilavio.tools.IPP;
import com.prilavio.tools.Native;
import com.prilavio.tools.Request;
import com.prilavio.tools.Response;
import com.prilavio.tools.Windows;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Client for a PageCenterX server. Each operation follows one cycle on a single shared
 * Request/Response pair. An Init method builds the request, SetAttr and ReqAttr methods add
 * attributes, Complete sends it, and GetAttr and GetCount read the answer. Because the pair is
 * shared, a new Init discards any request still being built, and each Complete re-initialises the
 * same Response, so earlier results can no longer be read. Most calls clear Error,
 * ErrorDescription, ErrorCode and ErrorStatusCode first and then refill them. Callers must
 * therefore check those fields after each step, not once at the end. Apart from the static logging
 * methods, nothing here is synchronized, so one instance should be driven by one thread at a time.
 */
public final class JavaPCX
{
// PageCenterX Connection and Data Transfer Objects
private Connection serv		= null;	// PCX server connection
/**
 * req and resp are created only by the constructors. AnonymousConnectionClose sets both to null,
 * after which no request can be built or read on this instance.
 */
private Request	 req		= null;	// PCX requests
private Response   resp		= null;	// PCX responses
// Instance variables used within JavaPCX
private String session					= null;	// Maintains session id until Logoff() is called
/**
 * Set by ImportFileInit, ImportFileSetAttr and the ReadFileInit methods, and cleared by submit()
 * once a response is read. ImportFileBufferWrite nulls it so that ImportFileComplete takes the
 * buffer path.
 */
private String filename					= null;	// Used during file transfer
private String indexFile				= null;	// Used during file transfer
/**
 * Holds the transaction_id returned for the data file. The index step, the final complete step and
 * ImportFileCancel all read it, and ImportFileComplete or an accepted ImportFileCancel clears it.
 */
private String transaction				= null;	// Used during file transfer
private String fileBuffer				= null;	// Used in document_path:ReadFileInit()
private String idBuffer					= null;	// Used in document_id:ReadFileInit()
/**
 * Consumed by the next ReadFileBuffer call, which sends initial_browse once and then resets the
 * flag.
 */
private boolean initBuffer				= false;// Sends TRUE to lead-in page preview
private String filterDocumentId			= null;	// Sends ID to perform filter on page preview
/**
 * The four buffer flags are reset together when an import is started, at the end of a successful
 * ImportFileComplete and by an accepted ImportFileCancel.
 */
private boolean fileBufferStarted		= false;// Used during buffer file transfer
private boolean fileBufferClosed		= false;// Used during buffer file transfer
private boolean indexBufferStarted		= false;// Used during buffer file transfer
private boolean indexBufferClosed		= false;// Used during buffer file transfer
/**
 * null unless HostnameSet was called. It is passed to every req.init, including the ones outside
 * init().
 */
private String hostname					= null;	// Hostname sent with each request
// Logging Instance Variables
private static Logger logger			= null;	// Java logging object used enable multiple log file instances
/**
 * Non-null exactly while a log file is open. LogStart uses it to decide whether to set up again,
 * and LogEnd flushes, closes and clears it.
 */
private static FileHandler hFile		= null;	// Java log file handler to manage logging file output
/**
 * Read only when LogStart creates a file handler. Changing it while a file is open has no effect
 * until the next LogEnd and LogStart.
 */
private static String logfile			= null; // text file used to store log output
// JavaPCX Debug Mode Variables
private static String requiredPCXVersion= "V1R1.0.070";// minimum supported server version, checked by validate()
/**
 * These three flags are static and are only ever switched on, by the options constructor. Once
 * set, they hold for every later instance for the life of the JVM. printDebugVerbose also makes
 * LogStart run its full setup on every call.
 */
private static boolean printDebugVerbose= false;// jvm printing on or off
private static boolean printDebugRequest= false;// requests to jvm output
private static boolean printDebugResponse=false;// responses to jvm output
/**
 * Only init() reads this flag.
 */
private boolean reuseSockets			= true;	// Disable by calling DisableSocketReuse() to create a new socket for every request
// Public Constants
public static final String Version		= "V1R1.0.023 (12/18/2018 13:08 CST)"; // JavaPCX Version
// Error Tracking
public boolean Error					= false;// Ability to track JavaPCX errors outside of the log file
/**
 * submit() and the import steps append to this text, while init(), set() and get() replace it.
 * clear() empties it at the start of most calls.
 */
public String ErrorDescription			= "";	// Human-readable description of the error
public int ErrorCode					= 0;	// 0 on success, 1 on exception, 3 when the server returned an error
/**
 * Values come from the errorCode argument each public method passes down. 18000 always means
 * submit() could not send the request or read the response.
 */
public int ErrorStatusCode				= 0;	// Location within the JavaPCX API where the error occurred
// Connection Configuration
public int ConnTimeout					= 30;	// Default connect timeout
/**
 * Both timeouts are read only when a Connection is created by Logon, WindowsIntegratedLogon,
 * AnonymousConnectionOpen, WebSessionCreate or WebSessionDestroy. A change therefore applies to
 * the next connection only. The value is handed to Connection unchanged.
 */
public int RecvTimeout					= 180;	// Default socket recv timeout
// Security Configuration
public boolean Secure					= true;	// Required setting to allow access to a secure PageCenterX Server

/* JavaPCX Constructor
 */
public JavaPCX()
{
	// Create the Java API logger object
	logger = Logger.getLogger("com.prilavio.pcx.JavaPCX");
	// Keeps the library silent until LogStart is called. The logger is static, so only the first
	// instance turns it off, and a log another instance already started keeps running.
	if(logger.getLevel()==null){
		logger.setUseParentHandlers(false);
		logger.setLevel(Level.OFF);
	}
	// Each instance gets its own Request and Response, but the logger and debug flags are shared.
	req = new Request();
	resp = new Response();
} // End of JavaPCX();

/* JavaPCX Constructor with debug options
 */
public JavaPCX(String options)
{
	// Create the Java API logger object
	logger = Logger.getLogger("com.prilavio.pcx.JavaPCX");
	if(logger.getLevel()==null){
		logger.setUseParentHandlers(false);
		logger.setLevel(Level.OFF);
	}
	// Turn on debugging messages if options contains debug
	if(options.contains("debug"))
	{
		// Inside the debug block each keyword is a plain substring test, so "debug request
		// response" turns on both request and response printing. Without "debug" the other
		// keywords are ignored.
		if(options.contains("jni"))
		{
			// This only reports whether the native library loaded; nothing below depends on the
			// result.
			if(Native.available)
				System.out.println("JNI loaded: "+Native.loaded);
			else
				System.out.println("JNI failed to load native library");
		}
		if(options.contains("request"))
			printDebugRequest = true;
		if(options.contains("response"))
			printDebugResponse = true;
		if(options.contains("verbose"))
			printDebugVerbose = true;
	}
	// The options constructor ends in the same state as the plain one, apart from the static flags
	// switched on above.
	req = new Request();
	resp = new Response();
} // End of JavaPCX(options);

/* Closes the socket before every request instead of reusing it
 */
public void DisableSocketReuse()
{
	// Nothing turns reuse back on once it is off, and only requests started through init() honour
	// it.
	reuseSockets = false;
}

/* Overrides the hostname sent with requests
 */
public void HostnameSet(String hostname)
{
	// Applies from the next request built; a request already being built keeps the old value.
	this.hostname = hostname;
}

/* Sets logfile path and name
 * Input is the full path and name of the locally accessible JavaPCX log file object to be logged to.
 * Example: JavaPCX.LogSetPath("C:\\temp\\javapcx.log");
 */
public static synchronized int LogSetPath(String logfile)
{
	// Always returns 0; the path is not checked until LogStart creates the handler.
	JavaPCX.logfile=logfile;
	return 0;
}

/* Turns on logging at Level.ALL
 * Call LogSetPath() first to write the log to a file.
 */
public static synchronized void LogStart()
{
	// Logs everything, including the FINEST records that add the thread name to each line.
	LogStart(Level.ALL);
}

/* JavaPCX will log anything at or above the level supplied to LogStart
 */
public static synchronized Logger LogStart(Level level)
{
	// Setup runs when no file handler is open, or on every call when verbose printing is on.
	// Without a log path hFile stays null, so each call repeats the setup.
	if(hFile==null || printDebugVerbose){ // Dont reinitialize if already activated
		try{
			// Java Logging environment initialization section
			// Create a formatter object to control the logging output format
			Formatter formatter = new Formatter()
			{
				public synchronized String format(LogRecord record)
				{
					// A new SimpleDateFormat is built for every record, so no formatter state is
					// shared between calls. SSSS pads the milliseconds to four digits, so 45 ms
					// prints as 0045.
					SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd@HH:mm:ss:SSSS");
					String loggerName = record.getLoggerName();
					if (loggerName == null) {
						loggerName = "root";
					}
					String newLine = "";
					// Surround severe records with a separator line when logging below WARNING
					if(record.getLevel().intValue()>Level.WARNING.intValue() && logger.getLevel().intValue()<Level.WARNING.intValue())
					{
						// SEVERE is 1000 and WARNING 900, so only SEVERE records get the separator
						// lines. They also appear only while the logger level is below 900, for
						// example INFO at 800 or FINE at 500.
						newLine = "------------------------------ "+record.getLevel()+" ------------------------------"
						+System.getProperty("line.separator");
					}
					StringBuilder output = new StringBuilder();
					output.append(newLine);
					output.append(format.format(new Date(record.getMillis())));
					output.append(" - ");
					// formatMessage fills in the {0} placeholders first and every comma is then
					// removed, including commas in the filled-in values. A message "a, b" is
					// written as "a b".
					output.append(formatMessage(record).replace(",", ""));
					// The thread name depends on the logger's level, not the record's. At
					// Level.FINEST every line gets it; at Level.ALL none do.
					if((logger.getLevel().intValue())==(Level.FINEST.intValue()))
					{
						output.append(" @ ");
						output.append(Thread.currentThread().getName());
					}
					output.append(System.getProperty("line.separator"));
					output.append(newLine);

					return output.toString();
				}
			};
		
			// Create the required log file handler to manage output, once while it is open
			if(logfile!=null && hFile==null){
				// Limit 0 means no size limit, count 1 means a single file, and true appends to an
				// existing file rather than truncating it.
				hFile = new FileHandler(logfile, 0, 1, true);
				hFile.setFormatter(formatter);
				hFile.setEncoding("UTF-8");
				logger.addHandler(hFile);
			}
			// Send log output to the JVM output when verbose is set
			if(printDebugVerbose){
				// Parent handlers lead to the root logger. With the default logging setup that is
				// a console handler, which drops records below INFO.
				logger.setUseParentHandlers(true);
			} else {
				logger.setUseParentHandlers(false);
			}
			// Set the level and turn on logging.
			logger.setLevel(level);
			// These header lines are logged after the new level is applied, so they are dropped
			// when the level is above INFO, such as WARNING.
			logger.log(Level.INFO,"      JavaPCX API "+Version);
			logger.log(Level.INFO,"      Java " + System.getProperty("java.version") + " (" + System.getProperty("java.vendor") + ")");
			logger.log(Level.INFO,"      " +   System.getProperty("os.name") + " " +
											System.getProperty("os.arch") + " (Version " +
											System.getProperty("os.version") + ") ");
			logger.log(Level.INFO,"      Logging started");
		} catch (Exception e) {
			// Errors are reported only on standard output. The steps already done stay in effect,
			// and the method still returns the shared logger.
			System.out.println("Error starting JavaPCX log. " + e.getMessage());
		}
	}
	// The returned logger is the shared static one, so changing it affects every instance.
	return logger;
}

/* Closes the logging infrastructure and writes all buffered log output to the log file then turns logging off.
 * Must be called in order to cleanly close the JavaPCX log file identified in JavaPCX.LogSetPath() before the app exits.
 */
public static synchronized void LogEnd()
{
	try{
		// If no log file was opened, hFile is null and this line throws. The exception is caught
		// below, and the logger level is left as it was.
		hFile.flush();
		// Logged after the flush but before close(); closing the handler flushes it too.
		logger.log(Level.INFO, "      Logging request completed {0}", System.getProperty("line.separator"));
		// Kill remaining log and global logging infrastructure objects
		logger.setLevel(Level.OFF);
		hFile.close();
		// Clearing the field lets the next LogStart build a new handler.
		hFile=null;
	} catch (Exception e) {
		System.out.println("Error closing JavaPCX log. " + e.getMessage());
	}
}

/* Manually add custom string to JavaPCX log when active.
 * For inserting applicaiton markers into the log
 */
public static synchronized void Log(String message)
{
	// Logged at INFO, so the marker appears only when the level is INFO or finer. It throws if no
	// JavaPCX has been constructed yet, because the logger is still null.
	logger.log(Level.INFO,message);
}

/**************************************************************************************
*************** Private functions used to manage requests to the server ***************
**************************************************************************************/
/* Submits the initialized request to PageCenterX and receives the server's response
 * Receives an attribute object back from PageCenterX identifying all outputting attributes and array values
 */
private int submit(int errorCode)
{
	// Returns 0 on success, 1 when sending or reading the response throws, and 3 when the server
	// answers with one or more status messages. For 3, ErrorStatusCode is the caller's errorCode.
	// For 1 it is always 18000, whichever Complete method called. For example, FolderListComplete
	// rejected by the server leaves ErrorCode 3 and ErrorStatusCode 18302.
	logger.log(Level.FINE,"{0} Submit started",String.valueOf(errorCode));
	// Any error left by an earlier Init or SetAttr call is discarded here, so the request is sent
	// even if building it failed. A caller that cares must check the return value of every
	// building step before calling Complete.
	clear();
	String[] status = null;
	try
	{
		// Submit the completed request to the PageCenterX server
		req.submit(serv, null);
		// Receive the server's response with checks
		resp.init(Secure, filename, req, logger, printDebugResponse);
	}
	// Error receiving or parsing server response
	catch(Exception e)
	{
		Error=true;
		ErrorDescription += "Could not receive requested action in JavaPCX.submit(). "+e.getMessage();
		ErrorCode=1;
		ErrorStatusCode=18000;
		logger.log(Level.SEVERE,"      Exception caught: {0}",ErrorDescription);
		return ErrorCode;
	}
	try
	{
		// The file name is handed to the response only for this one exchange and is then dropped,
		// so a later request on the same instance does not pass it again. It is cleared only once
		// a response was received; if the exchange throws, it keeps its value.
		filename=null;
		status = resp.getAttribute("status-message");
	}
	// Cound not get the status of the response
	catch(Exception e)
	{
		Error=true;
		ErrorDescription += "Could not get status of requested action in JavaPCX.submit(). "+e.getMessage();
		ErrorCode=1;
		ErrorStatusCode=18000;
		logger.log(Level.SEVERE,"      Exception caught: {0}",ErrorDescription);
		return ErrorCode;
	}	
	// Error response status-message returned from the server
	if (status.length != 0 || resp == null)	
	{
		String [] detail = null;		
		try
		{
			detail = resp.getAttribute("detailed-status-message");
		}
		catch(Exception e)
		{
			// If the detailed messages cannot be read, an array of empty strings the same length
			// as status is used, so the loop below can still index both arrays in step.
			detail = new String[status.length];
			for(int i = 0; i<status.length; i++)
			{
				detail[i] = "";
			}
		}
		Error=true;
		ErrorDescription += "Response returned error. ";
		for(int i = 0; i<status.length; i++)
		{
			// Each status message is paired with its detail, so two messages produce "Response
			// returned error. [s1: d1][s2: d2]". The description is appended to, not replaced; it
			// starts empty only because clear() ran at the top of this method.
			ErrorDescription += "["+status[i]+": "+detail[i]+"]";
		}
		ErrorCode=3;
		ErrorStatusCode=errorCode;
		logger.log(Level.WARNING, "      Error encountered: {0}", ErrorDescription);
	}
	logger.log(Level.FINE,"{0} Submit completed",String.valueOf(errorCode));
	return ErrorCode;
} // End of submit()

/* Used for all requests to the PageCenterX server
 * Init PageCenterX request object so it can be completed and submited
 * @param request String request number (5000 for Logon)
 * @param subrequest String subrequest setting (only used by some requests)
 * @param attrName String attribute name
 * @param attrValue String paired with the attribute name
 * @param errorCode Int source code of the calling function
 * @return Int 0 is success, 1 is failure
 */
private int init(String request, String subrequest, String attrName, String attrValue, int errorCode)
{
	// Starts a new request on the shared Request object. Anything built since the last Complete is
	// lost. Returns 0 on success or 1 on any exception, with ErrorStatusCode set to the caller's
	// errorCode. The current session id is sent with every request. Before the first logon it is
	// null.
	logger.log(Level.FINE,"{0} Init started",String.valueOf(errorCode));
	logger.log(Level.FINE,"      Setting request to {0}",new Object[] {request});
	logger.log(Level.FINE,"      Setting subrequest to {0}",new Object[] {subrequest});
	// Mask passwords in the log
	if(attrName!=null && attrName.contains("password")){
		logger.log(Level.FINE,"      Setting {0} to ********",new Object[] {attrName});
	} else {
		logger.log(Level.FINE,"      Setting {0} to {1}",new Object[] {attrName, attrValue});
	}
	// Clear old error info
	clear();
	try
	{
		// This is the only place the socket is closed between requests. Logoff, WebSessionDestroy
		// and the import steps that call req.init directly never close it first, even after
		// DisableSocketReuse.
		if(!reuseSockets) // Only if disabled by DisableSocketReuse() to create a new socket for every request
		{
			req.closeSocket(); // close the old socket
		}
		// Init the request string
		req.init(request, session, Secure, logger, hostname, printDebugRequest);
		// If subrequest is specified set it before adding any other attributes
		if(subrequest!= null)
		{	// Set the Attribute
			req.setAttr(IPP.INT_KEYWORD, "subrequest", subrequest);
		}
		// If an attribute name is given set it
		if(attrName!= null)
		{	// Set the Attribute
			req.setAttr(IPP.INT_TEXT, attrName, attrValue);
		}
	}
	// Error during initialization
	catch(Exception e)
	{
		Error=true;
		// Unlike submit(), this replaces the description instead of appending to it.
		ErrorDescription = "Initialization failed. "+e.getMessage();
		ErrorCode=1;
		ErrorStatusCode=errorCode;
		logger.log(Level.SEVERE,"      Exception caught durring init: {0}.",ErrorDescription);
		return ErrorCode;
	}
	logger.log(Level.FINE,"      Init completed",errorCode);
	return ErrorCode;
} // End of init()

/* Reset the error tracking variables
 */
private void clear()
{
	Error=false;
	ErrorDescription="";
	ErrorCode=0;
	ErrorStatusCode=0;
} // End of clear()

/* Set the attribute value
 * @param type number of the attribute being set
 * @param attrName Attribute name to set
 * @param attrValue Value to be set
 * @param errorCode Source location of the calling function
 * @return Integer 0 is success, 1 is error
 */
private int set(int type, String attrName, String attrValue, int errorCode)
{
	// Mask passwords in the log
	if(attrName.contains("password")){
		// Same substring rule as in init(): any attribute whose name contains "password" has its
		// value masked in the log.
		logger.log(Level.FINE,"{0} Setting {1} to ********",new Object[] {String.valueOf(errorCode),attrName});
	} else {
		logger.log(Level.FINE,"{0} Setting {1} to {2}",new Object[] {String.valueOf(errorCode),attrName,attrValue});
	}
	// Each set() resets the error fields, so after a chain of calls they describe only the last
	// one. Methods that chain steps keep their own running total for that reason.
	clear();
	// Set the Attribute
	try
	{
		req.setAttr(type, attrName, attrValue);
	}
	// Setting attribute failed
	catch(Exception e)
	{
		Error=true;
		ErrorDescription = "Setting "+attrName+" attribute failed. "+e.getMessage();
		ErrorCode=1;
		ErrorStatusCode=errorCode;
		logger.log(Level.SEVERE,"      Exception caught durring set: ",ErrorDescription);
		return ErrorCode;
	}
	logger.log(Level.FINE,"{0} Set completed",String.valueOf(errorCode));
	return ErrorCode;
} // End of set()

/* Retrieve a attribute value
 * @param attr String containing the Attribute name to retrieve
 * @param idx Int array index of value to be retrieved for multi-value attributres
 * @param errorCode Int Error code indicating originator stage of the calling function
 * @return String containing the value returned by the server.
 */
private String get(String attr, int idx, int errorCode)
{	
	// Returns null, with Error set and ErrorCode 1, when the attribute is absent or idx is past
	// the end of its values. The index is zero-based.
	logger.log(Level.FINER,"{0} Getting attribute "+attr+" #"+idx,String.valueOf(errorCode));
	// Clear old error info
	clear();
	// Get the attribute
	try
	{
		return resp.getAttribute(attr)[idx];
	}
	// Error getting the attribute
	catch(Exception e)
	{
		Error=true;
		ErrorDescription = "Error getting "+attr+"["+idx+"]. "+e.getMessage();
		ErrorCode=1;
		ErrorStatusCode=errorCode;
		logger.log(Level.SEVERE,"      Exception caught durring get: ",ErrorDescription);
		return null;
	} // End of get(attr,idx)
} 

/* Retrieve a attribute value
 * @param attr String containing the Attribute name to retrieve
 * @param errorCode Int Error code indicating originator stage of the calling function
 * @return String containing the value returned by the server.
 */
private String get(String attr, int errorCode)
{
	// Unlike the indexed overload, this does not call clear(). An error left by an earlier call
	// therefore survives a successful read. Only the first value of a multi-value attribute is
	// returned.
	logger.log(Level.FINER,"{0} Getting attribute "+attr,String.valueOf(errorCode));
	try
	{
		return resp.getAttribute(attr)[0];
	}
	catch(Exception e)
	{
		Error=true;
		ErrorDescription = "Error getting "+attr+". "+e.getMessage();
		ErrorCode=1;
		ErrorStatusCode=errorCode;
		logger.log(Level.SEVERE,"      Exception caught durring get: ",ErrorDescription);
		return null;
	}
} // End of get()

/* Find the sum of attributes with multiple values
 * @param errorCode Int source of the calling function.
 * @return Int responses attr array length
 */
private int sum(int errorCode)
{
	logger.log(Level.FINER,"{0} Counting results",String.valueOf(errorCode));
	// -1 is returned when the count cannot be read, so callers can tell a failure from an empty
	// list, which gives 0.
	int result = -1;
	clear();
	try
	{
		// The count is the number of attributes-charset values less one. A response carrying 4
		// such values reports 3 results, and one carrying a single value reports 0.
		result = resp.getAttribute("attributes-charset").length - 1;
	}
	catch(Exception e)
	{
		Error=true;
		ErrorDescription = "Error getting folder count. "+e.getMessage();
		ErrorCode=1;
		ErrorStatusCode=errorCode;	
		logger.log(Level.SEVERE,"      Exception caught durring sum: ",ErrorDescription);
	}
	return result;
} // End of sum()

/* Validate that the server version is at least the required version
 * called during Logon
 */
private void validate()
{
	// Compares the server's pcx_version with requiredPCXVersion field by field: major after "V",
	// release after "R", modification between the first and last ".", and patch after the last
	// ".". For the server string the patch must be followed by a space, since the text from the
	// first space on is ignored. "V1R1.0.071 [..]" passes against "V1R1.0.070", because 71 is not
	// below 70. "V1R2.0.010 [..]" returns at the release check because 2 is above 1. Each field is
	// parsed as an integer, so "070" counts as 70.
	String serverVersion = get("pcx_version",18197); // check version of server against required version
	// Set when the server is older than the required version
	boolean mismatch=false;
	
	// Check version, V#
	int clientMajorVersion = Integer.parseInt(requiredPCXVersion.substring(requiredPCXVersion.indexOf("V")+1, requiredPCXVersion.indexOf("R")));
	int serverMajorVersion = Integer.parseInt(serverVersion.substring(serverVersion.indexOf("V")+1, serverVersion.indexOf("R")));
	// A server with a higher major version returns at once. A lower one marks the mismatch, which
	// a newer later field cannot undo.
	if(clientMajorVersion > serverMajorVersion){
		mismatch = true;
	} else if(clientMajorVersion<serverMajorVersion){
		// Server is newer than required
		return;
	}
	
	// Check release, R#
	int clientMinorVersion = Integer.parseInt(requiredPCXVersion.substring(requiredPCXVersion.indexOf("R")+1, requiredPCXVersion.indexOf(".")));
	int serverMinorVersion = Integer.parseInt(serverVersion.substring(serverVersion.indexOf("R")+1, serverVersion.indexOf(".")));
	if(clientMinorVersion > serverMinorVersion){
		mismatch = true;
	} else if(clientMinorVersion<serverMinorVersion && !mismatch){
		return;
	}
	
	// Check modification, .#.
	int clientPointVersion = Integer.parseInt(requiredPCXVersion.substring(requiredPCXVersion.indexOf(".")+1, requiredPCXVersion.lastIndexOf(".")));
	int serverPointVersion = Integer.parseInt(serverVersion.substring(serverVersion.indexOf(".")+1, serverVersion.lastIndexOf(".")));
	if(clientPointVersion > serverPointVersion){
		mismatch = true;
	} else if(clientPointVersion<serverPointVersion && !mismatch){
		return;
	}
	
	// Check patch version, .###
	int clientPatchVersion = Integer.parseInt(requiredPCXVersion.substring(requiredPCXVersion.lastIndexOf(".")+1));
	// indexOf(" ") ends the patch number at the first space. A server string without a space makes
	// substring throw, and nothing in this method catches it.
	int serverPatchVersion = Integer.parseInt(serverVersion.substring(serverVersion.lastIndexOf(".")+1, serverVersion.indexOf(" ")));// ignores the [build date]
	if(clientPatchVersion > serverPatchVersion){
		mismatch = true;
	}
	
	if(mismatch) // Server is older than the required version
	{
		// Logoff() starts with clear(), so it must run before the error fields are set. In the
		// other order the version error would be wiped by the logoff.
		Logoff();
		Error=true;
		ErrorDescription = "Version mismatch detected. PageCenterX "+requiredPCXVersion+" required.";
		ErrorCode=1;
		// ErrorStatusCode 18100 is the same value Logon uses for a connection failure.
		// ErrorDescription is what tells the two apart.
		ErrorStatusCode=18100;
		logger.log(Level.SEVERE,"      Exception caught durring logon: {0}",ErrorDescription);
	}
} // End of validate()

/**************************************************************************************
***************************** JavaPCX Interface Methods *******************************
***************************************************************************************/
// Logon Requests **/////////////////////////////////////////////////////////////////////////
public int Logon(String host, String user, String pass, String newpass, String profile)
{
	// The user name is written to the log at INFO; the password values are masked by set().
	logger.log(Level.INFO,"{0} Start logon of "+user,String.valueOf(18100));
	clear();
	// Open a new socket connection to the server
	try
	{
		// Each logon opens a new Connection and replaces the field; the previous connection object
		// is no longer used.
		serv = new Connection(host,ConnTimeout,RecvTimeout);
	}
	catch(Exception e)
	{
		Error=true;
		ErrorDescription = "Failed to establish TCP connection. "+e.getMessage();
		ErrorCode=1;
		ErrorStatusCode=18100;
		logger.log(Level.SEVERE,"      Exception caught durring logon: {0}",ErrorDescription);
		return ErrorCode;
	}
	// Initialize the logon request
	if(init("5000",null,null,null,18101) !=0)
	{
		logger.log(Level.WARNING, "      Error encountered: Logon returned an error {0} ", ErrorCode);
		return ErrorCode;
	}
	// Set username
	if(set(IPP.INT_TEXT,"user",user,18102) != 0)
	{
		logger.log(Level.WARNING, "      User error encountered: Logon returned an error {0} ", ErrorCode);
		return ErrorCode;
	}	
	// Set password
	if(set(IPP.INT_TEXT,"password",pass,18103) != 0)
	{
		logger.log(Level.WARNING, "      Password error encountered: Logon returned an error {0} ", ErrorCode);
		return ErrorCode;
	}	
	// Set new password
	if(set(IPP.INT_TEXT,"newpassword",newpass,18104) != 0)
	{
		logger.log(Level.WARNING, "      New password error encountered: Logon returned an error {0} ", ErrorCode);
		return ErrorCode;
	}	
	// Set profile
	if(set(IPP.INT_TEXT,"profile",profile,18105) != 0)
	{
		logger.log(Level.WARNING, "      Profile error encountered: Logon returned an error {0} ", ErrorCode);
		return ErrorCode;
	}
	// Initialize client type as java
	if(set(IPP.INT_TEXT,"client_type","Java",18198) != 0)
	{
		logger.log(Level.WARNING, "      Client error encountered: Logon returned an error {0} ", ErrorCode);
		return ErrorCode;
	}
	// Initialize client version
	if(set(IPP.INT_TEXT,"pcx_api_version",Version,18199) != 0 || submit(18106) != 0 )
	{
		logger.log(Level.WARNING, "      API version error encountered: Logon returned an error {0} ", ErrorCode);
		return ErrorCode;
	}
	// Get the session ID
	session = get("session_id",18107);
	// On an older server validate() logs off at once and leaves ErrorCode 1 with ErrorStatusCode
	// 18100, which this method then returns.
	validate();	// Validate PCX server version
	logger.log(Level.INFO,"{0} End logon request ",String.valueOf(18100));
	return ErrorCode;
} // End of Logon(..)

public int WindowsIntegratedLogon(String serverName)
{
	// Create and send the logon request
	logger.log(Level.INFO,"{0} Start windows integrated logon",String.valueOf(18108));
	clear();
	// Open socket to specified PageCenterX server
	if(Windows.available && Secure)
	{
		try
		{
			serv = new Connection(serverName,ConnTimeout,RecvTimeout);
		}
		catch(Exception e)
		{
			Error=true;
			ErrorDescription = "Failed to establish TCP connection. "+e.getMessage();
			ErrorCode=1;
			ErrorStatusCode=18108;
			logger.log(Level.SEVERE,"      Exception caught durring logon: {0}",ErrorDescription);
			return ErrorCode;
		}
		// The || chain stops at the first failing step, so ErrorStatusCode shows which step
		// failed: 18109 init, 18110 guid, 18198 client type, 18199 version, 18111 submit.
		if(init("5000",null,null,null,18109)!=0
		|| set(IPP.INT_TEXT,"guid",Windows.getGUID().toUpperCase(),18110)!=0
		|| set(IPP.INT_TEXT,"client_type","Java",18198)!=0
		|| set(IPP.INT_TEXT,"pcx_api_version",Version,18199)!=0
		|| submit(18111)!=0)
		{
			logger.log(Level.WARNING, "      Error encountered: Logon returned an error: {0} ", ErrorDescription);
			logger.log(Level.INFO,"{0} End windows integrated logon request ",String.valueOf(18108));
			return ErrorCode;
		}
		session=get("session_id",18112);
		validate();	// Validate PCX server version
	} else {
		Error = true;
		ErrorDescription = "Windows integrated logon not available. Verify current platform and ensure secure communication is enabled.";
		ErrorCode=1;
		ErrorStatusCode	 =18113;
		logger.log(Level.WARNING, "      Error encountered durring windows integrated logon: {0}", ErrorDescription);
	}
	logger.log(Level.INFO,"{0} End windows integrated logon request ",String.valueOf(18108));
	return ErrorCode;
}  // End of windowsIntegratedLogon()

public int Logoff()
{
	logger.log(Level.INFO,"{0} Start logoff request ",String.valueOf(18200));
	clear();
	// Builds the request directly instead of through init(). The socket is therefore not closed
	// first, and any failure reports 18202 rather than a per-step code.
	try
	{	// Ensure session is valid
		// Checks the local session field only; no request is sent when it is null.
		if(session==null)
		{
			Error=true;
			ErrorDescription = "There is no valid SESSION ID.";
			ErrorCode=1;
			ErrorStatusCode	 =18201;
			logger.log(Level.WARNING, "      Error encountered: {0}", ErrorDescription);
			return ErrorCode;
		}
		// Initialize logoff call to PageCenterX server
		req.init("5001", session, Secure, logger, hostname, printDebugRequest);
		// Submit the request to the PageCenterX server
		req.submit(serv, null);
		// The session ends with the logoff request, so a second Logoff reports 18201.
		session = null;
		// Receive and validate the server's response
		resp.init(Secure, null, req, logger, printDebugResponse);
	}
	catch(Exception e)
	{
		Error=true;
		ErrorDescription = e.getMessage();
		ErrorCode=1;
		ErrorStatusCode	 =18202;
		logger.log(Level.SEVERE,"      Exception caught: {0}", e);
	}
	logger.log(Level.INFO,"{0} End logoff request ",String.valueOf(18203));
	return ErrorCode;	
} // End of Logoff(..)

public int AnonymousConnectionOpen(String serverName)
{
	// Create and send the anonymous logon request
	logger.log(Level.INFO,"{0} Start anonymous logon",String.valueOf(18120));
	clear();
	// Open socket to specified PageCenterX server
	try
	{
		serv = new Connection(serverName,ConnTimeout,RecvTimeout);
	}
	catch(Exception e)
	{
		Error=true;
		ErrorDescription = "Failed to establish TCP connection. "+e.getMessage();
		ErrorCode=1;
		ErrorStatusCode=18121;
		logger.log(Level.SEVERE,"      Exception caught durring anonymous logon: {0}", ErrorDescription);
		return ErrorCode;
	}
	// The || chain stops at the first failing step. The init and submit codes 18109 and 18111 are
	// the same ones WindowsIntegratedLogon uses.
	if(init("506F",null,null,null,18109)!=0
	|| set(IPP.INT_TEXT,"client_type","Java",18123)!=0
	|| set(IPP.INT_TEXT,"pcx_api_version",Version,18122)!=0
	|| submit(18111)!=0)
	{
		logger.log(Level.WARNING, "      Error encountered: Logon returned an error: {0} ", ErrorDescription);
		logger.log(Level.INFO,"{0} End anonymous logon request ",String.valueOf(18125));
		return ErrorCode;
	}
	session=get("session_id",18126);
	validate();	// Validate PCX server version after connection created
	logger.log(Level.INFO,"{0} End anonymous logon request ",String.valueOf(18127));
	return ErrorCode;
}  // End of AnonymousConnectionOpen()

/**
 * No request reaches the server; only local state is dropped.
 */
public int AnonymousConnectionClose()
{
	logger.log(Level.INFO,"{0} Start anonymous logoff request ",String.valueOf(18205));
	clear();
	// Only local state is released, no request is sent to the server
	req = null;
	resp = null;
	session = null;
	logger.log(Level.INFO,"{0} End anonymous logoff request ",String.valueOf(18206));
	return ErrorCode;
}
///////////////////////////////////////////////////////////////////////////////////////////// 

// Session Validate Requests ////////////////////////////////////////////////////////////////
public int SessionValidateInit()
{
	// Builds a session validation request that carries the current session id.
	return init("5070", null, null, null, 30000);
}

public int SessionValidateComplete()
{
	return submit(30001);
}

public String SessionValidateGetAttr(String attr)
{
	return get(attr, 30002);
}
/////////////////////////////////////////////////////////////////////////////////////////////

// Folder List Requests /////////////////////////////////////////////////////////////////////
public int FolderListInitByPath(String folderPath)
{
	// The subrequest selects lookup by path and the attribute of the same name carries the value;
	// the ByID variant sends the same request code with folder_id.
	return init("5002","folder_path","folder_path",folderPath, 18300);
} // End of FolderListInitByPath
public int FolderListInitByID(String folderID)
{
	return init("5002","folder_id","folder_id",folderID, 18301);
} // End of FolderListInitByID
public int FolderListComplete()
{
	return submit(18302);
} // End of FolderListComplete
/**
 * Valid indexes run from 0. Call this after FolderListComplete, because the response is replaced
 * by the next Complete.
 */
public String FolderListGetAttr(String attribute, int index)
{
	return get(attribute, index, 18303);
} // End of FolderListGetAttr
public int FolderListReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 18304);
} // End of FolderListReqAttr
public int FolderListSetAttr(String attrName, String attrValue)
{
	return set(IPP.INT_TEXT, attrName, attrValue, 18305);
} // End of FolderListSetAttr
/**
 * Returns -1 if the count cannot be read, and otherwise the number of listed results.
 */
public int FolderListGetCount()
{
	return sum(18306);
} // End of FolderListGetCount
//////////////////////////////////////////////////////////////////////////////////////////

// Folder Get Requests ////////////////////////////////////////////////////////////////
public int FolderGetRecInitByPath(String path)
{
	return init("5003","folder_path","folder_path",path, 18400);
} // End of FolderGetRecInitByPath

public int FolderGetRecInitByID(String folderID)
{
	return init("5003", "folder_id","folder_id", folderID, 18401);
} // End of FolderGetRecInitByID

public int FolderGetRecComplete()
{
	return submit(18402);
} // End of FolderGetRecComplete

public String FolderGetRecGetAttr(String attr)
{
	return get(attr, 18405);
} // End of FolderGetAttr

public int FolderGetRecReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 18406);
} // End of FolderGetRecReqAttr

/////////////////////////////////////////////////////////////////////////////////////////

// Document List Functions ////////////////////////////////////////////////////////////////
public int DocumentListInitByPath(String folderPath)
{
	return init("5004","folder_path","folder_path",folderPath, 18500);
} // End of DocumentListInitByPath
public int DocumentListInitByID(String folderID)
{
	return init("5004","folder_id","folder_id", folderID, 18501);
} // End of DocumentListInitByID
public int DocumentListComplete()
{
	return submit(18502);
} // End of DocumentListComplete
public String DocumentListGetAttr(String attribute, int index)
{	
	return get(attribute, index, 18503);
} // End of DocumentListGetAttr
public int DocumentListReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD,"requested-attributes",attrArray,18504);
} // End of DocumentListReqAttr
public int DocumentListSetAttr(String attrName, String attrValue)
{
	return set(IPP.INT_TEXT, attrName, attrValue, 18505);
} // End of DocumentListSetAttr method
public int DocumentListGetCount()
{
	return sum(18506);
} // End of DocumentListGetCount
///////////////////////////////////////////////////////////////////////////////////////////

// Document Get Requests ////////////////////////////////////////////////////////////////
public int DocumentGetRecInitByPath(String path)
{
	return init("5005", "document_path", "document_path", path, 18600);
} // End of DocumentGetRecInitByPath

public int DocumentGetRecInitByID(String docID)
{
	return init("5005", "document_id", "document_id", docID, 18601);
} // End of DocumentGetRecInitByID

public int DocumentGetRecComplete()
{
	return submit(18602);
} // End of DocumentGetRecComplete

public String DocumentGetRecGetAttr(String attr)
{
	return get(attr, 18603);
} // End of DocumentGetAttr

public int DocumentGetRecReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 18604);
} // End of DocumentGetRecReqAttr
////////////////////////////////////////////////////////////////////////////////////////////

// Document Rev. List Requests ///////////////////////////////////////////////////////////
public int DocumentRevListInitByPath(String docPath)
{
	return init("5006","document_path","document_path",docPath, 18700);
} // End of DocumentRevListInitByPath
public int DocumentRevListInitByID(String docID)
{
	return init("5006","document_id","document_id", docID, 18701);
} // End of DocumentRevListInitByID
public int DocumentRevListComplete()
{
	return submit(18702);
} // End of DocumentRevListComplete
public String DocumentRevListGetAttr(String attribute, int index)
{	
	return get(attribute, index, 18703);
} // End of DocumentRevListGetAttr
public int DocumentRevListReqAttr(String attr)
{
	return set(IPP.INT_KEYWORD,"requested-attributes",attr,18704);
} // End of DocumentRevListReqAttr
public int DocumentRevListSetAttr(String attr, String value)
{
	return set(IPP.INT_TEXT, attr, value, 18705);
} // End of DocumentRevListSetAttr method
public int DocumentRevListGetCount()
{
	return sum(18706);
} // End of DocumentRevListGetCount
///////////////////////////////////////////////////////////////////////////////////////////

// Import a document into PageCenterX
public int ImportFileInit(String file)
{
	// filename is set before init(), because init() does not touch it and ImportFileComplete uses
	// it to send the data file by name. State left by an earlier import is dropped first.
	resetImport();
	filename=file;
	return init("5007","data_file","file_name",file,18800);
} // End of ImportFileInit

public int ImportFileSetAttr(String attribute, String value)
{
	logger.log(Level.FINE,"{0} Start import file set attribute process",String.valueOf(18801));
	
	// file_name and index_file_name each switch the subrequest before the attribute is added. Any
	// other name is passed through as a plain attribute.
	if(attribute.contentEquals("file_name"))
	{
		// The attribute is added only if the subrequest was accepted. filename is recorded either
		// way.
		if(set(IPP.INT_KEYWORD,"subrequest","data_file",18801)==0)
		{
			set(IPP.INT_TEXT,"file_name",value,18802);	//set file name value if no error
			logger.log(Level.FINER,"      File name set to {0}",value);
		} else {
			logger.log(Level.WARNING,"      File name value not set",value);
		}
		// ImportFileComplete sends the file by name only while this is non-null.
		filename = value;
	}
	else if(attribute.contentEquals("index_file_name"))
	{
		// The caller's key index_file_name is sent as index_file.
		if(set(IPP.INT_KEYWORD,"subrequest","index_file",18803)==0)
		{
			set(IPP.INT_TEXT,"index_file",value,18804);	//set index file name value value if no error
			logger.log(Level.FINER,"      Index file name set to {0}",value);
		} else {
			logger.log(Level.WARNING,"      Index file name value not set",value);
		}
		// Only a non-null indexFile makes ImportFileComplete send a second request for the index.
		indexFile = value;
	} 
	else 
	{
		set(IPP.INT_TEXT, attribute, value, 18805);
		logger.log(Level.FINEST,"      Import file attribute "+attribute+" set to {0}",value);
	}
	logger.log(Level.FINE,"{0} End import file set attribute process",String.valueOf(18801));
	// Only the last set() call decides this result, because each set() clears the error fields.
	return ErrorCode;
} // End of ImportFileSetAttr
public int ImportFileComplete(String index)
{
	// Runs up to four server steps in order: send the data file by name or close the data buffer,
	// read transaction_id, send the index file if one was named, then send the complete subrequest
	// for that transaction. Any failure returns at once with ErrorCode 1 or 3.
	logger.log(Level.FINE,"{0} Start import file complete",String.valueOf(18806));
	clear();
	// Transfer document file using filename
	if(filename != null)
	{
		logger.log(Level.FINE, "      Import by filename started");
		try
		{
			// The file named by filename is sent with the request built by ImportFileInit and
			// ImportFileSetAttr.
			req.submit(serv, filename);
			resp.init(Secure, null, req, logger, printDebugResponse);
			// transaction_id is read before the status check, so a failed transfer may still leave
			// a transaction id stored.
			transaction = get("transaction_id",18806);
			String [] status = resp.getAttribute("status-message");
			if(status.length != 0)
			{
				Error=true;
				for(int i = 0; i<status.length; i++)
				{
					ErrorDescription += "["+status[i]+"]";
				}
				ErrorCode=3;
				ErrorStatusCode=18808;	
				logger.log(Level.WARNING, "      Error encountered: {0}", ErrorDescription);
				return ErrorCode;
			}
			logger.log(Level.FINE, "      Import by filename completed");
		}
		catch(Exception e)
		{
			Error = true;
			ErrorDescription += "Error submitting import file request. "+e.getMessage();
			ErrorCode=1;
			ErrorStatusCode	 =18807;
			logger.log(Level.SEVERE,"      Exception caught: {0}",ErrorDescription);
			return ErrorCode;
		}
	}
	// Transfer document using data buffer if fileName has not yet been transferred
	if(filename == null && !fileBufferClosed)
	{
		// Reached for buffered imports whose buffer has not been closed yet. Closing it here
		// returns the transaction id. If ImportFileBufferWrite(null) already closed it, this block
		// is skipped and the transaction id from that call is used.
		logger.log(Level.FINE, "      Import by filename started");
		try
		{
			// The flag is set before sending, so a failed close is not attempted again by this
			// method.
			fileBufferClosed = true;// ensures this block only executes once
			req.sendDataBuffer(null);
			resp.init(Secure, null, req, logger, printDebugResponse);
			transaction = get("transaction_id",18809);
			String [] status = resp.getAttribute("status-message");
			if(status.length != 0)
			{
				Error=true;
				for(int i = 0; i<status.length; i++)
				{
					ErrorDescription += "["+status[i]+"]";
				}
				ErrorCode=3;
				ErrorStatusCode=18811;
				logger.log(Level.WARNING, "      Error encountered: {0}", ErrorDescription);
				return ErrorCode;
			}
			logger.log(Level.FINE, "      Import by filename completed");
		}
		catch(Exception e)
		{
			Error = true;
			ErrorDescription += "Error submitting file via filename. "+e.getMessage();
			ErrorCode=1;
			ErrorStatusCode	 =18810;
			logger.log(Level.SEVERE,"      Exception caught: {0}",ErrorDescription);
			return ErrorCode;
		}
	}
	// Transfer using index file name
	if(indexFile != null && transaction != null)
	{
		// Runs only when ImportFileSetAttr named an index file and a transaction id was obtained.
		// It starts a new request tied to that transaction and sends the index file by name.
		logger.log(Level.FINE, "      Import index by filename started");
		try
		{
			// Reinitialize the request to send the index file
			req.init("5007",session,Secure,logger,hostname,printDebugRequest);
			req.setAttr(IPP.INT_KEYWORD,"transaction_id",transaction);			
			req.setAttr(IPP.INT_KEYWORD,"subrequest","index_file");
			req.setAttr(IPP.INT_TEXT,"index_file",indexFile);
			// Submit request using indexFile name
			req.submit(serv, indexFile);
			resp.init(Secure, null, req, logger, printDebugResponse);
			String [] status = resp.getAttribute("status-message");
			if(status.length != 0)
			{
				Error=true;
				for(int i = 0; i<status.length; i++)
				{
					ErrorDescription += "["+status[i]+"]";
				}
				ErrorCode=3;
				ErrorStatusCode=18813;	
				logger.log(Level.WARNING, "      Error encountered: {0}", ErrorDescription);
				return ErrorCode;
			}
			logger.log(Level.FINE, "      Import index by filename completed");			
		}
		catch(Exception e)
		{
			Error = true;
			ErrorDescription+="Error transfering index file. "+e.getMessage();
			ErrorCode=1;
			ErrorStatusCode	=18812;
			logger.log(Level.SEVERE,"      Exception caught: {0}",e);
			return ErrorCode;
		}
	}
	if(transaction != null)
	{
		// Without a transaction id no complete request is sent, and the method falls through to
		// the resets with ErrorCode still 0.
		logger.log(Level.FINE, "      Import complete transaction started");
		// Build request
		try
		{
			// A new request is needed because the data or index request has already been sent; the
			// transaction id ties it to the earlier upload.
			req.init("5007", session, Secure, logger, hostname, printDebugRequest);
			req.setAttr(IPP.INT_KEYWORD,"subrequest","complete");			
			req.setAttr(IPP.INT_KEYWORD,"transaction_id",transaction);			
			// Submit request
			req.submit(serv, null);
			resp.init(Secure, null, req, logger, printDebugResponse);
			String [] status = resp.getAttribute("status-message");
			if(status.length != 0)
			{
				Error=true;
				for(int i = 0; i<status.length; i++)
				{
					ErrorDescription += "["+status[i]+"]";
				}
				ErrorCode=3;
				ErrorStatusCode=18815;	
				logger.log(Level.WARNING, "      Error encountered: {0}", ErrorDescription);
				return ErrorCode;
			}
			logger.log(Level.FINE, "      Import complete transaction completed");
		}
		catch(Exception e)
		{
			Error = true;
			ErrorDescription += "Error completing import file request. "+e.getMessage();
			ErrorCode=1;
			ErrorStatusCode	 =18814;
			logger.log(Level.SEVERE,"      Exception caught: {0}",ErrorDescription);
			return ErrorCode;
		}
	}
	// These resets run only when no step failed. Any early return keeps the transaction, file
	// names and buffer flags, so a later call starts from the same state until a new import starts.
	resetImport();
	logger.log(Level.FINE,"{0} End import file complete",String.valueOf(18806));
	return ErrorCode;
} // End of ImportFileComplete

/* Sends a cancel request for the current import transaction
 */
public int ImportFileCancel()
{
	// The request is sent only if both building steps succeeded. The id is null if no import
	// produced one, or if ImportFileComplete already cleared it. Once the server accepts the
	// cancel, the import's state is dropped so the next import starts afresh.
	if(init("5008",null,null,null,18816)==0 && set(IPP.INT_KEYWORD,"transaction_id",transaction,18817)==0
	&& submit(18835)==0)
	{
		resetImport();
	}
	return ErrorCode;
}

/* Reset import submission variables
 */
private void resetImport()
{
	transaction = null;
	indexFile = null;
	filename = null;
	fileBufferStarted = false;
	fileBufferClosed = false;
	indexBufferStarted = false;
	indexBufferClosed = false;
}

/* Return PageCenterX import attribute values for import requests
 * Only call after an import request has successfully completed
 */
public String ImportFileGetAttr(String attrName)
{
	// Reads from the last response received. After ImportFileComplete that is the response to the
	// complete step, or to whichever step ran last.
	return get(attrName, 18818);
}

/* Initializes an import request for a buffered file transfer.
 * Must be called before calling ImportFileBufferWrite() for the first time.
 */
public int ImportFileInitByBuffer()
{
	// The request starts with no attributes. The first ImportFileBufferWrite adds charset,
	// language and session_id before sending it. State left by an earlier import is dropped first.
	resetImport();
	return init("5007",null,null,null,18819);
}

/* Writes a buf array to the PageCenterX server. Starts the import request when first called.
 * A null buf closes the buffer and retrieves the transaction id.
 */
public int ImportFileBufferWrite(byte [] buf)
{
	// Prime the buffered file import request
	if(!fileBufferStarted)
	{
		// A leftover file name would make ImportFileComplete send a file instead of closing this
		// buffer.
		filename = null;
		// Set before any attempt, so a failed start is not retried on later calls. Later buffers
		// are then written without a started request.
		fileBufferStarted = true;	// Ensures block is only executed once
		// The header is sent only if all three attributes were set, else -1 is returned. The request
		// goes out without a file, and the data follows through sendDataBuffer.
		if( 0==set(IPP.INT_CHARSET, "attributes-charset", "utf-8",18820)
		&&  0==set(IPP.INT_NATURALLANGUAGE, "attributes-natural-language", "en-us",18821)
		&&  0==set(IPP.INT_TEXT, "session_id", session,18822))
		{ 
			try
			{
				req.submit(serv, null);
				logger.log(Level.FINE,"      Buffer write started");
			} catch (Exception e) {
				Error=true;
				ErrorDescription += "Error starting buffer write. "+e.getMessage();
				ErrorCode=1;
				ErrorStatusCode	 =18823;
				logger.log(Level.SEVERE,"      Exception caught: {0}",ErrorDescription);
				// Failures return -1 rather than ErrorCode; the details are in the error fields.
				return -1;
			}
		}
		else
		{
			return -1;
		}
	}
	// Send specified buffer to server
	if(buf !=  null)
	{	
		try
		{
			// Each buffer is sent whole. A 4096-byte array returns 4096, while an empty array
			// returns 0, the same value as the close call.
			req.sendDataBuffer(buf);
			logger.log(Level.FINER,"      {0} bytes sent",buf.length);
		}
		catch(Exception e)
		{
			Error=true;
			ErrorDescription += "Error writing to buffer. "+e.getMessage();
			ErrorCode=1;
			ErrorStatusCode	 =18824;
			logger.log(Level.SEVERE,"      Exception caught: {0}",ErrorDescription);
			return -1;
		}	
		return buf.length;
	}
	else if(!fileBufferClosed)
	{	
		try
		{
			logger.log(Level.FINE,"      Buffer write completed");
			// The flag is set before sending, so a failed close is not retried here or by
			// ImportFileComplete.
			fileBufferClosed = true;
			req.sendDataBuffer(null);
			resp.init(Secure, null, req, logger, printDebugResponse);
			// The transaction id is kept for the index buffer, ImportFileCancel and the complete
			// step of ImportFileComplete.
			transaction = get("transaction_id",18825);
			String [] status = resp.getAttribute("status-message");
			if(status.length != 0)
			{
				Error=true;
				ErrorDescription += "Error getting transaction id. ";
				ErrorCode=3;
				ErrorStatusCode=18825;
				// This failure is not logged; only the error fields record it.
				return -1;
			}
		}
		catch(Exception e)
		{
			Error=true;
			ErrorDescription+="Error closing buffer. "+e.getMessage();
			ErrorCode=1;
			ErrorStatusCode=18826;	
			logger.log(Level.SEVERE,"      Exception caught: {0}",ErrorDescription);
			return -1;
		}
	}
	// 0 also comes back when null is passed after the buffer is already closed.
	return 0;
} // End of ImportFileBufferWrite

// Writes an index file buffer for the current import transaction
public int ImportFileIndexBufferWrite(byte [] buf)
{
	// Prime the buffered index file import request
	if(!indexBufferStarted)
	{
		try
		{
			logger.log(Level.FINE,"      Index buffer write started");
			// Set before the request is built, so a failed start is not retried on the next call.
			indexBufferStarted = true;
			// Replaces the data request with a new one carrying the current transaction id.
			// ImportFileBufferWrite(null) must therefore run first, or the transaction id sent is
			// null.
			req.init("5007",session,Secure,logger,hostname,printDebugRequest);
			req.setAttr(IPP.INT_KEYWORD,"subrequest","index_file");
			// The index file name sent is always "1.idx", whatever data the caller supplies.
			req.setAttr(IPP.INT_TEXT,"index_file","1.idx");
			req.setAttr(IPP.INT_KEYWORD,"transaction_id",transaction);
			// Start the index file request
			req.submit(serv, null);
		} catch (Exception e) {
			Error=true;
			ErrorDescription+="Error starting index buffer. "+e.getMessage();
			ErrorCode=1;
			ErrorStatusCode	 =18827;
			logger.log(Level.SEVERE,"      Exception caught: {0}",ErrorDescription);
			return -1;
		}
	}
	// Send the buffered index file
	if(buf!=null)
	{	
		try
		{
			req.sendDataBuffer(buf);
			logger.log(Level.FINE,"      {0} bytes sent",buf.length);
		}
		catch(Exception e)
		{
			Error=true;
			ErrorDescription+="Error writing to index buffer. "+e.getMessage();
			ErrorCode=1;
			ErrorStatusCode	 =18828;
			logger.log(Level.SEVERE,"      Exception caught: {0}",ErrorDescription);
			return -1;
		}
		return buf.length;
	}
	else if(!indexBufferClosed)
	{	
		try
		{
			logger.log(Level.FINE,"      Index buffer write completed");
			// Sending null ends the index data and is followed by reading the server's answer.
			req.sendDataBuffer(null);
			resp.init(Secure, null, req, logger, printDebugResponse);
			String [] status = resp.getAttribute("status-message");
			if(status.length != 0)
			{
				Error=true;
				ErrorDescription+="Error closing index buffer. ";
				ErrorCode=3;
				ErrorStatusCode=18829;	
				return -1;
			}			
		}
		catch(Exception e)
		{
			// Clearing the transaction makes ImportFileComplete skip its complete step after this
			// failure.
			transaction = null;
			Error=true;
			ErrorDescription+="Error closing index buffer. "+e.getMessage();
			ErrorCode=1;
			ErrorStatusCode	 =18830;
			logger.log(Level.SEVERE,"      Exception caught: {0}",ErrorDescription);
			return -1;
		}
		// Set only after a clean close, so after a -1 from the status check a later null call
		// tries to close again.
		indexBufferClosed = true;
	}
	return 0;
} // End of ImportFileIndexBufferWrite

public int ImportFileCheck(String transactionID, String engine)
{
	// The check is sent only if both building steps succeeded. The result is ErrorCode from the
	// last step run.
	if(init("5009",null,null,null,18831)==0 && set(IPP.INT_TEXT, "transaction_id", transactionID,18832) == 0)
	{
		submit(18833);
	}
	return ErrorCode;
}

public String ImportFileCheckGetAttr(String attrName)
{
	return get(attrName, 18834);
}

/////////////////////////////////////////////////////////////////////////////////////////////

// Read File Requests ///////////////////////////////////////////////////////////////////////
public int ReadFileInitByPath(String path, String file)
{
	// filename is kept until submit() hands it to the response on ReadFileComplete, and is cleared
	// after that one exchange.
	filename=file;
	return init("500A","document_path","document_path",path, 18900);
}

public int ReadFileInitByID(String id, String file)
{
	filename=file;
	return init("500A","document_id","document_id",id, 18901);
}

public int ReadFileComplete()
{
	return submit(18902);
}

public String ReadFileGetAttr(String attr)
{
	return get(attr, 18903);
}

public int ReadFileSetAttr(String attr, String value)
{
	return set(IPP.INT_TEXT, attr, value, 18904);
}

// Set a flag to send down page preview info on the next ReadFileBuffer request
public int ReadFileBufferInitByPath(String filePath)
{
	// Save the file path to buffer
	fileBuffer = filePath;
	// Nothing is sent here. The path is only stored for ReadFileBuffer, which builds a new request
	// on every call.
	initBuffer = true;	// Next call to ReadFileBuffer() will send initial_browse
	return 0;
}

public int ReadFileBufferInitByID(String docID)
{
	// Save the document id to buffer
	idBuffer = docID;
	// If a path is also stored, ReadFileBuffer uses the path and ignores this id.
	initBuffer = true;	// Next call to ReadFileBuffer() will send initial_browse
	return 0;
}

/* Request specified bytes of the page and verify they can be returned
 * @return Raw buffer array requested from the server.
 * @param [byteOffset] Int start byte to return buffer data from.
 * @param [bytesRequested] Int number of bytes requested.
 */
public byte [] ReadFileBuffer(String byteOffset, String bytesRequested)
{
	// Each call builds and sends a new 500B request from the stored path or id. It returns the
	// bytes the server sent back, or null with Error set when the server refuses the request or
	// anything throws.
	clear();
	try
	{
		// Init document download, if selected by ReadFileBufferInitByPath() or ReadFileBufferInitByID()
		if(fileBuffer!=null)
		{
			init("500B","document_path","document_path",fileBuffer, 18904);
		}
		else if(idBuffer!=null)
		{
			init("500B","document_id","document_id",idBuffer, 18905);
		}
		// Request initial browse information on the first read
		if(initBuffer)
		{
			// initial_browse goes out only on the first call after a ReadFileBufferInit method.
			req.setAttr(IPP.INT_TEXT,"initial_browse","1");
			// Reset trigger if enabled
			initBuffer=false;
		}
		// Set filter for page preview, if set through ReadFileBufferSetAttr()
		if(filterDocumentId!=null)
		{
			// The filter is added to every call until ReadFileBufferComplete clears it.
			System.out.println("set filter document id "+filterDocumentId);
			req.setAttr(IPP.INT_TEXT,"filter_document_id",filterDocumentId);
		}
		// Limit the starting byte and number of bytes requested back for page flipping
		req.setAttr(IPP.INT_TEXT,"start_byte",byteOffset);
		req.setAttr(IPP.INT_TEXT,"requested_byte_cnt",bytesRequested);
		// Submit and check the request, return resulting buffer
		if(submit(18907)!=0)
		{
			return null;
		}
		// The byte count comes from the server's returned_byte_cnt, which can be smaller than the
		// number requested.
		return resp.getBytes("0",resp.getAttribute("returned_byte_cnt")[0]);
	}
	catch(Exception e)
	{
		Error=true;
		ErrorDescription=e.getMessage();
		ErrorCode=1;
		ErrorStatusCode=18906;	
		logger.log(Level.SEVERE,"      Exception caught in JavaPCX.ReadFileBuffer(): {0}",ErrorDescription);
	}
	return null;
} // End of ReadFileBuffer()

/* Purges all JavaPCX.ReadFileBuffer() settings
 */
public int ReadFileBufferComplete()
{	
	// Clear stored file paths and ids without returning any details
	fileBuffer = null;
	// Only local settings are cleared and no request is sent. The next ReadFileBuffer needs a new
	// ReadFileBufferInit call.
	idBuffer = null;
	// Clear initialization flag if it was enabled
	initBuffer = false;
	// Clear filter document id; must be set again through ReadFileBufferSetAttr() to be used in page preview
	filterDocumentId = null;
	return 0;
} // End of readFileBufferComplete()

public String ReadFileBufferGetAttr(String attr)
{
	// Reads the response of the most recent ReadFileBuffer call.
	return get(attr, 18908);
}
// Filter Document Requests /////
// Allows the setting of a filter_document_id to be transmitted to PCX during JavaPCX.readFileBuffer() to apply filters during page preview
public int ReadFileBufferSetAttr(String attr, String value)
{
	// Save filterDocumentId for retrieval in JavaPCX.readFileBuffer()
	if(attr.equals("filter_document_id"))
	{
		// The filter is stored for later ReadFileBuffer calls and is also added at once to
		// whatever request is being built.
		filterDocumentId = value;
	}
	return set(IPP.INT_TEXT, attr, value, 18909);
}
/////////////////////////////////////////////////////////////////////////////////////////////

// Search Requests //////////////////////////////////////////////////////////////////////////
public int SearchInitByPath(String folderPath)
{
	// Uses the same request code as FolderSearchInitByPath; only the subrequest differs.
	return init("500C", "folder_path", "folder_path", folderPath, 19000);
} // End of SearchInitByPath

public int SearchInitByID(String folderID)
{
	return init("500C", "folder_id", "folder_id", folderID, 19001);
}// End of SearchInitByID

public int SearchSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 19002);
} // End of SearchSetAttr

public int SearchComplete()
{
	return submit(19003);
} // End of SearchComplete
/////////////////////////////////////////////////////////////////////////////////////////////

// Search Check Requests ////////////////////////////////////////////////////////////////////
public int SearchCheckInit()
{
	// SearchCheckInit and FolderSearchCheckInit send the same request code with no attributes, so
	// the two differ only in their error codes.
	return init("500D", null, null, null, 19004);
} // End of SearchCheckInit

public int SearchCheckComplete()
{
	return submit(19005);
} // End of SearchCheckComplete

public String SearchCheckGetListAttr(String attribute, int index)
{
	return get(attribute, index, 19006);
} // End of SearchCheckGetListAttr

public int SearchCheckReqListAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 19007);
} // End of SearchCheckReqListAttr

public int SearchCheckSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 19008);
} // End of SearchCheckSetAttr

public int SearchCheckGetListCount()
{
	return sum(19009);
} // End SearchCheckGetListCount

public String SearchCheckGetAttr(String attribute)
{
	return get(attribute, 19010);
} // End of SearchCheckGetAttr
////////////////////////////////////////////////////////////////////////////////////////////

// System Document Attributes Requests ///////////////////////////////////////////////////////
public int SysDocAttrGetRecInit(String sysDocAttr)
{
	return init("500E", "system_doc_attr", "system_doc_attr", sysDocAttr, 19210);
} // End of SysDocAttrGetRecInit

public int SysDocAttrGetRecInitByAlias(String sysDocAttrAlias)
{
	return init("500E", "system_doc_attr_alias", "system_doc_attr_alias", sysDocAttrAlias, 19211);
} // End of SysDocAttrGetRecInitByAlias

public int SysDocAttrGetRecComplete()
{
	return submit(19212);
} // End of SysDocAttrGetRecComplete

public String SysDocAttrGetRecGetAttr(String attribute)
{
	return get(attribute, 19213);
} // End of SysDocAttrGetRecGetAttr

public int SysDocAttrGetRecReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 19214);
} // End of SysDocAttrGetRecReqAttr

public int SysDocAttrListInit()
{
	// The subrequest alone selects the listing; no attribute value is sent.
	return init("500F", "system_doc_attr", null, null, 19200);
} // End of SysDocAttrListInit

public int SysDocAttrListInitByAlias()
{
	return init("500F", "system_doc_attr_alias", null, null, 19201);
} // End of SysDocAtrListInitByAlias

public int SysDocAttrListComplete()
{
	return submit(19202);
} // End of SysDocAttrListComplete

public String SysDocAttrListGetAttr(String attribute, int index)
{
	return get(attribute, index, 19203);
} // End of SysDocAttrListGetAttr

public int SysDocAttrListReqAttr(String attrArray, int index)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 19204);
} // End of SysDocAttrReqAttr

public int SysDocAttrListSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 19205);
} // End of SysDocAttrListSetAttr

public int SysDocAttrListGetCount()
{
	return sum(19206);
} // End of SysDocAttrListCount
/////////////////////////////////////////////////////////////////////////////////////////////

// System Document Attributes Value List Requests ///////////////////////////////////////////////
public int SysDocAttrValueListInit(String sysDocAttr)
{
	// No subrequest is sent, only the attribute name.
	return init("5029", null, "attribute", sysDocAttr, 19250);
} // End of SysDocAttrValueListInit

public int SysDocAttrValueListComplete()
{
	return submit(19251);
} // End of SysDocAttrValueListComplete

public String SysDocAttrValueListGetAttr(String attribute, int index)
{
	return get(attribute, index, 19252);
} // End of SysDocAttrValueListGetAttr

public int SysDocAttrValueListReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 19253);
} // End of SysDocAttrValueListReqAttr

public int SysDocAttrValueListSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 19254);
} // End of SysDocAttrValueListSetAttr

public int SysDocAttrValueListGetCount()
{
	return sum(19255);
} // End of SysDocAttrValueListGetCount
/////////////////////////////////////////////////////////////////////////////////////////////

// Document Record Copy Requests ///////////////////////////////////////////////////////////
public int DocumentCopyRecInitByPath(String folderPath)
{
	// Copy, delete and update of document records share request code 5010; the subrequest picks
	// the action and the lookup.
	return init("5010", "copy_by_path", "document_path", folderPath, 19300);
} // End of DocumentCopyRecInitByPath

public int DocumentCopyRecInitByID(String folderID)
{
	return init("5010", "copy_by_id", "document_id", folderID, 19301);
} // End of DocumentCopyRecInitByID

public int DocumentCopyRecComplete()
{
	return submit(19302);
} // End of DocumentCopyRecComplete

public int DocumentCopyRecSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 19303);
} // End of DocumentCopyRecSetAttr

public String DocumentCopyRecRetrieveID()
{
	return get("document_id", 19304);
} // End of DocumentCopyRecRetrieveID
////////////////////////////////////////////////////////////////////////////////////////////

// Document Record Delete Requests ///////////////////////////////////////////////////////////
public int DocumentDeleteRecInitByPath(String folderPath)
{
	return init("5010", "delete_by_path", "document_path", folderPath, 19400);
} // End of DocumentDeleteRecInitByPath

public int DocumentDeleteRecInitByID(String folderID)
{
	return init("5010", "delete_by_id", "document_id", folderID, 19401);
} // End of DocumentDeleteRecInitByID

public int DocumentDeleteRecComplete()
{
	return submit(19402);
} // End of DocumentDeleteRecComplete
////////////////////////////////////////////////////////////////////////////////////////////

// Document Record Update Requests ///////////////////////////////////////////////////////////
public int DocumentUpdateRecInitByPath(String folderPath)
{
	return init("5010", "update_by_path", "document_path", folderPath, 19500);
} // End of DocumentUpdateRecInitByPath

public int DocumentUpdateRecInitByID(String folderID)
{
	return init("5010", "update_by_id", "document_id", folderID, 19501);
} // End of DocumentUpdateRecInitByID

public int DocumentUpdateRecComplete()
{
	return submit(19502);
} // End of DocumentUpdateRecComplete

public int DocumentUpdateRecSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 19503);
} // End of DocumentUpdateRecSetAttr
///////////////////////////////////////////////////////////////////////////////////////////

// Add Folder Requests ////////////////////////////////////////////////////////////////////
public int FolderAddRecInitByPath(String folderPath)
{
	// Add, delete and update of folder records share request code 5011; the subrequest picks the
	// action.
	return init("5011","add_by_path","folder_path",folderPath, 19600);
} // End of FolderAddRecInitByPath

public int FolderAddRecInitByID(String parentFolderID, String folderPath)
{
	int temp;
	// The folder name is added only if init() succeeded.
	temp = init("5011","add_by_id","parent_folder_id",parentFolderID, 19601);
		if(temp==0) temp = 
	set(IPP.INT_TEXT,"folder",folderPath, 19602);
	// This returns ErrorCode from the last step run, not the running total the other two-step Init
	// methods return.
	return ErrorCode;
} // End of FolderAddRecInitByID

public int FolderAddRecComplete()
{
	return submit(19603);
} // End of FolderAddRecComplete

public int FolderAddRecSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 19604);
} // End of FolderAddRecSetAttr

public String FolderAddRecRetrieveID()
{
	return get("folder_id", 19605);
} // End of FolderAddRecRetrieveID
////////////////////////////////////////////////////////////////////////////////////////////

// Delete Folder Requests ////////////////////////////////////////////////////////////////////
public int FolderDeleteRecInitByPath(String folderPath)
{
	return init("5011","delete_by_path","folder_path",folderPath, 19700);
}// End of FolderDeleteRecInitByPath

public int FolderDeleteRecInitByID(String folderID)
{
	return init("5011", "delete_by_id", "folder_id", folderID, 19701);
}// End of FolderDeleteRecInitByID

public int FolderDeleteRecComplete()
{
	return submit(19702);
}// End of FolderDeleteRecComplete
////////////////////////////////////////////////////////////////////////////////////////////

// Update Folder Requests ////////////////////////////////////////////////////////////////////
public int FolderUpdateRecInitByPath(String folderPath)
{
	return init("5011","update_by_path","folder_path",folderPath, 19800);
}// End of FolderUpdateRecInitByPath

public int FolderUpdateRecInitByID(String folderID)
{
	return init("5011", "update_by_id", "folder_id", folderID, 19801);
}// End of FolderUpdateRecInitByID

public int FolderUpdateRecComplete()
{
	return submit(19802);
}// End of FolderUpdateRecComplete

public int FolderUpdateRecSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 19803);
} // End of FolderUpdateRecSetAttr
/////////////////////////////////////////////////////////////////////////////////////////////////

// Retention Policy Get Requests ////////////////////////////////////////////////////////////////
public int RetentionPolicyGetRecInit(String retentionPolicy)
{
	return init("5013", "retention_policy", "retention_policy", retentionPolicy, 19900);
} // End of RetentionPolicyGetRecInit

public int RetentionPolicyGetRecComplete()
{
	return submit(19901);
} // End of RetentionPolicyGetRecComplete

public String RetentionPolicyGetRecGetAttr(String attribute)
{
	return get(attribute, 19902);
} // End of RetentionPolicyGetRecGetAttr

public int RetentionPolicyGetRecReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 19903);
} // End of RetentionPolicyGetRecReqAttr
/////////////////////////////////////////////////////////////////////////////////////////////////

// Retention Policy List Requests ///////////////////////////////////////////////////////////////
public int RetentionPolicyListInit()
{
	return init("5012", null, null, null, 20000);
} // End of RetentionPolicyListInit

public int RetentionPolicyListComplete()
{
	return submit(20001);
} // End of RetentionPolicyListComplete

public String RetentionPolicyListGetAttr(String attribute, int index)
{
	return get(attribute, index, 20002);
} // End of RetentionPolicyListGetAttr

public int RetentionPolicyListGetCount()
{
	return sum(20003);
} // End of RetentionPolicyListGetCount

public int RetentionPolicyListReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 20004);
} // End of RetentionPolicyListReqAttr

public int RetentionPolicyListSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 20005);
} // End of RetentionPolicyListSetAttr
/////////////////////////////////////////////////////////////////////////////////////////////////

// GetCompositeDocAuthority Requests ///////////////////////////////////////////////////////////
public int DocumentGetCompositeAuthorityInitByPath(String docID)
{
	return init("5014", "document_path", "document_path", docID, 21000);
} // End of DocumentGetCompositeAuthorityInitByPath

public int DocumentGetCompositeAuthorityInitByID(String docID)
{
	return init("5014", "document_id", "document_id", docID, 21001);
} // End of DocumentGetCompositeAuthorityInitByID

public int DocumentGetCompositeAuthorityComplete()
{
	return submit(21002);
} // End of DocumentGetCompositeAuthorityComplete

public String DocumentGetCompositeAuthorityGetAttr(String attribute)
{
	return get(attribute, 21003);
} // End of DocumentGetCompositeAuthorityGetAttr

public int DocumentGetCompositeAuthorityReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 21004);
} // End of DocumentGetCompositeAuthorityReqAttr

public int DocumentGetCompositeAuthoritySetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 21005);
} // End of DocumentGetCompositeAuthoritySetAttr
////////////////////////////////////////////////////////////////////////////////////////////

// GetCompositeFolderAuthority Requests ///////////////////////////////////////////////////////
public int FolderGetCompositeAuthorityInitByPath(String folderPath)
{
	return init("5015", "folder_path", "folder_path", folderPath, 22000);
} // End of FolderGetCompositeAuthorityInitByPath

public int FolderGetCompositeAuthorityInitByID(String folderID)
{
	return init("5015", "folder_id", "folder_id", folderID, 22001);
} // End of FolderGetCompositeAuthorityInitByID

public int FolderGetCompositeAuthorityComplete()
{
	return submit(22002);
} // End of FolderGetCompositeAuthorityComplete

public String FolderGetCompositeAuthorityGetAttr(String attribute)
{
	return get(attribute, 22003);
} // End of FolderGetCompositeAuthorityGetAttr

public int FolderGetCompositeAuthorityReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 22004);
} // End of FolderGetCompositeAuthorityReqAttr

public int FolderGetCompositeAuthoritySetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 22005);
} // End of FolderGetCompositeAuthoritySetAttr
///////////////////////////////////////////////////////////////////////////////////////////////

// Password Reset Requests ////////////////////////////////////////////////////////////////////
public int PasswordResetInit(String user, String newPassword, String currentPassword)
{
	// The result is a running total of step codes, so any failed step makes it non-zero. Later
	// steps still run after a failure. Because each step clears the error fields, those fields
	// describe only the last step. If init() fails with 1 and both sets return 0, this returns 1
	// while ErrorCode reads 0.
	int temp = 0;
	temp += init("5017", null, "user", user, 22100);
	temp += set(IPP.INT_TEXT, "password", newPassword, 22101);
	// temp_password is sent only when a current password is given. The password values are masked
	// in the log because their names contain "password".
	if(currentPassword!=null) temp+=set(IPP.INT_TEXT, "temp_password", currentPassword, 22102);
	return temp;
} // End of PasswordResetInit

public int PasswordResetComplete()
{
	return submit(22103);
} // End of PasswordResetComplete
///////////////////////////////////////////////////////////////////////////////////////////////

// Password Rate Strength Requests ////////////////////////////////////////////////////////////////////
public int PasswordRateStrengthInit(String password)
{
	return init("5016", null, "password", password, 22200);
} // End of PasswordRateStrengthInit

public int PasswordRateStrengthComplete()
{
	return submit(22201);
} // End PasswordRateStrengthComplete

public String PasswordRateStrengthGetAttr(String attribute)
{
	return get(attribute, 22202);
} // End of PasswordRateStrengthGetAttr
///////////////////////////////////////////////////////////////////////////////////////////////

// User Get Record Requests ///////////////////////////////////////////////////////////////
public int UserGetRecInit(String user)
{
	// User and group lookups share request code 5018, and both carry the name in user_group_name;
	// the subrequest tells them apart.
	return init("5018", "user", "user_group_name", user, 22300);
} // End of UserGetRecInit

public int UserGetRecComplete()
{
	return submit(22301);
} // End of UserGetRecComplete

public String UserGetRecGetAttr(String attribute)
{
	return get(attribute, 22302);
} // End of UserGetRecGetAttr

public int UserGetRecReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 22303);
} // End of UserGetRecReqAttr
////////////////////////////////////////////////////////////////////////////////////////////

// Group Get Record Requests ///////////////////////////////////////////////////////////////
public int GroupGetRecInit(String group)
{
	return init("5018", "group", "user_group_name", group, 22400);
} // End of GroupGetRecInit

public int GroupGetRecComplete()
{
	return submit(22401);
} // End of GroupGetRecComplete

public String GroupGetRecGetAttr(String attribute)
{
	return get(attribute, 22402);
} // End of GroupGetRecGetAttr

public int GroupGetRecReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 22403);
} // End of GroupGetRecReqAttr
////////////////////////////////////////////////////////////////////////////////////////////

// User List Requests ///////////////////////////////////////////////////////////////
public int UserListInit()
{
	// User and group lists share request code 5019; only the subrequest differs.
	return init("5019", "user", null, null, 22500);
} // End of UserListInit

public int UserListComplete()
{
	return submit(22501);
} // End of UserListComplete

public String UserListGetAttr(String attribute, int index)
{
	return get(attribute, index, 22502);
} // End of UserListGetAttr

public int UserListGetCount()
{
	return sum(22503);
} // End of UserListGetCount

public int UserListReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 22504);
} // End of UserListReqAttr

public int UserListSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 22505);
} // End of UserListSetAttr
///////////////////////////////////////////////////////////////////////////////////////////

// Group List Requests ///////////////////////////////////////////////////////////////
public int GroupListInit()
{
	return init("5019", "group", null, null, 22600);
} // End of GroupListInit

public int GroupListComplete()
{
	return submit(22601);
} // End of GroupListComplete

public String GroupListGetAttr(String attribute, int index)
{
	return get(attribute, index, 22602);
} // End of GroupListGetAttr

public int GroupListGetCount()
{
	return sum(22603);
} // End of GroupListGetCount

public int GroupListReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 22604);
} // End of GroupListReqAttr

public int GroupListSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 22605);
} // End of GroupListSetAttr
///////////////////////////////////////////////////////////////////////////////////////////

// User Add Record Requests ////////////////////////////////////////////////////////////////////////////
public int UserAddRecInit(String user)
{
	// Add, update and delete of users and groups all use request code 501A; the subrequest names
	// the action.
	return init("501A", "add_user", "user", user, 22700);
} // End of UserAddRecInit

public int UserAddRecComplete()
{
	return submit(22701);
} // End of UserAddRecComplete

public int UserAddRecSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 22702);
} // End of UserAddRecSetAttr
//////////////////////////////////////////////////////////////////////////////////////////////

// User Update Record Requests ////////////////////////////////////////////////////////////////
public int UserUpdateRecInit(String user)
{
	return init("501A", "update_user", "user", user, 22800);
} // End of UserUpdateRecInit

public int UserUpdateRecComplete()
{
	return submit(22801);
} // End of UserUpdateRecComplete

public int UserUpdateRecSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 22802);
} // End of UserUpdateRecSetAttr
//////////////////////////////////////////////////////////////////////////////////////////////

// User Delete Record Requests ////////////////////////////////////////////////////////////////////////////
public int UserDeleteRecInit(String user)
{
	return init("501A", "delete_user", "user", user, 22900);
} // End of UserDeleteRecInit

public int UserDeleteRecComplete()
{
	return submit(22901);
} // End of UserDeleteRecComplete
//////////////////////////////////////////////////////////////////////////////////////////////

// Group Add Record Requests ////////////////////////////////////////////////////////////////////////////
public int GroupAddRecInit(String group)
{
	return init("501A", "add_group", "group", group, 23000);
} // End of GroupAddRecInit

public int GroupAddRecComplete()
{
	return submit(23001);
} // End of GroupAddRecComplete

public int GroupAddRecSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 23002);
} // End of GroupAddRecSetAttr
//////////////////////////////////////////////////////////////////////////////////////////////

// Group Update Record Requests ////////////////////////////////////////////////////////////////////////////
public int GroupUpdateRecInit(String group)
{
	return init("501A", "update_group", "group", group, 23100);
} // End of GroupUpdateRecInit

public int GroupUpdateRecComplete()
{
	return submit(23101);
} // End of GroupUpdateRecComplete

public int GroupUpdateRecSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 23102);
} // End of GroupUpdateRecSetAttr
////////////////////////////////////////////////////////////////////////////////////////////////

// Group Delete Record Requests ////////////////////////////////////////////////////////////////////////////
public int GroupDeleteRecInit(String group)
{
	return init("501A", "delete_group", "group", group, 23200);
} // End of GroupDeleteRecInit

public int GroupDeleteRecComplete()
{
	return submit(23201);
} // End of GroupDeleteRecComplete
//////////////////////////////////////////////////////////////////////////////////////////////

// Profile Get Record Requests ////////////////////////////////////////////////////////////////
public int ProfileGetRecInit(String user)
{
	return init("501B", null, "user", user, 23300);
} // End of ProfileGetRecInit

public int ProfileGetRecComplete()
{
	return submit(23301);
} // End of ProfileGetRecComplete

public String ProfileGetRecGetAttr(String attribute)
{
	return get(attribute, 23302);
} // End of ProfileGetRecGetAttr

public int ProfileGetRecReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 23303);
} // End of ProfileGetRecReqAttr
////////////////////////////////////////////////////////////////////////////////////////////

// Profile Update Record Requests ////////////////////////////////////////////////////////////////
public int ProfileUpdateRecInit(String userGroupType, String userGroupName)
{
	// Running total of both step codes, as in PasswordResetInit; the set still runs if init()
	// failed.
	int temp = 0;
	temp += init("501C", null, "user_group_type", userGroupType, 23400);
	temp += set(IPP.INT_TEXT, "user_group_name", userGroupName, 23401);
	return temp;
} // End of ProfileUpdateRecInit

public int ProfileUpdateRecComplete()
{
	return submit(23402);
} // End of ProfileUpdateRecComplete

public int ProfileUpdateRecSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 23403);
} // End of ProfileUpdateRecSetAttr
//////////////////////////////////////////////////////////////////////////////////////////////

// User Group Assoc Add Record Requests ////////////////////////////////////////////////////////////////
public int UserGroupAssocAddRecInit(String user, String group)
{
	int temp = 0;
	// Adding and removing an association share request code 501F, and the subrequest names the
	// action. The group is set after init() whether or not init() succeeded.
	temp += init("501F", "add", "user", user, 23500);
	temp += set(IPP.INT_TEXT, "group", group, 23501);
	return temp;
} // End of UserGroupAssocAddRecInit

public int UserGroupAssocAddRecComplete()
{
	return submit(23502);
} // End of UserGroupAssocAddRecComplete
//////////////////////////////////////////////////////////////////////////////////////////////

// User Group Assoc Delete Record Requests ////////////////////////////////////////////////////////////////
public int UserGroupAssocDeleteRecInit(String user, String group)
{
	int temp = 0;
	temp += init("501F", "delete", "user", user, 23600);
	temp += set(IPP.INT_TEXT, "group", group, 23601);
	return temp;
} // End of UserGroupAssocDeleteRecInit

public int UserGroupAssocDeleteRecComplete()
{
	return submit(23602);
} // End of UserGroupAssocDeleteRecComplete
////////////////////////////////////////////////////////////////////////////////////////////////

// User Group Assoc Get Record ////////////////////////////////////////////////////////////////// 
public int UserGroupAssocGetRecInit(String user, String group)
{
	int temp = 0;
	temp += init("501D", null, "user", user, 23700);
	temp += set(IPP.INT_TEXT, "group", group, 23701);
	return temp;
} // End of UserGroupAssocGetRecInit

public int UserGroupAssocGetRecComplete()
{
	return submit(23702);
} // End of UserGroupAssocGetRecComplete

public String UserGroupAssocGetRecGetAttr(String attribute)
{
	return get(attribute, 23703);
} // End of UserGroupAssocGetRecGetAttr

public int UserGroupAssocGetRecReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 23704);
} // End of UserGroupAssocGetRecReqAttr
/////////////////////////////////////////////////////////////////////////////////////////////////////////

// User Group Assoc List Requests ////////////////////////////////////////////////////////////////////
public int UserGroupAssocListInit(String userGroupType, String userGroupName)
{
	int temp = 0;
	temp += init("501E", null, "user_group_type", userGroupType, 23800);
	temp += set(IPP.INT_TEXT, "user_group_name", userGroupName, 23801);
	return temp;
} // End of UserGroupAssocListInit

public int UserGroupAssocListComplete()
{
	return submit(23802);
} // End of UserGroupAssocListComplete

public String UserGroupAssocListGetAttr(String attribute, int index)
{
	return get(attribute, index, 23803);
} // End of UserGroupAssocListGetAttr

public int UserGroupAssocListGetCount()
{
	return sum(23804);
} // End of UserGroupAssocListGetCount

public int UserGroupAssocListReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 23805);
} // End of UserGroupAssocListReqAttr

public int UserGroupAssocListSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 23806);
} // End of UserGroupAssocListSetAttr
///////////////////////////////////////////////////////////////////////////////////////////////////

// FolderSecurityGetRecInit by path Requests ////////////////////////////////////////////////////////////////////
public int FolderSecurityGetRecInitByPath(String folderPath, String userGroupType, String userGroupName)
{
	// The result is the sum of three step codes, so it ranges from 0 to 3. Only the last step's
	// outcome is left in the error fields.
	int temp = 0;
	temp += init("5020", "folder_path", "folder_path", folderPath, 23900);
	temp += set(IPP.INT_TEXT, "user_group_type", userGroupType, 23901);
	temp += set(IPP.INT_TEXT, "user_group_name", userGroupName, 23902);
	return temp;
} // End of FolderSecurityGetRecInitByPath
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// FolderSecurityGetRecInit by ID Requests ////////////////////////////////////////////////////////////////////
public int FolderSecurityGetRecInitByID(String folderID, String userGroupType, String userGroupName)
{
	int temp = 0;
	temp += init("5020", "folder_id", "folder_id", folderID, 23903);
	temp += set(IPP.INT_TEXT, "user_group_type", userGroupType, 23904);
	temp += set(IPP.INT_TEXT, "user_group_name", userGroupName, 23905);
	return temp;
} // End of FolderSecurityGetRecInitByID
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// FolderSecurityGetRecComplete Requests //////////////////////////////////////////////////////////////////////////
public int FolderSecurityGetRecComplete()
{
	return submit(23906);
} // End of FolderSecurityGetRecComplete
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// FolderSecurityGetRecGetAttr Requests //////////////////////////////////////////////////////////////////////////
public String FolderSecurityGetRecGetAttr(String attribute)
{
	return get(attribute, 23907);
} // End of FolderSecurityGetRecGetAttr
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// FolderSecurityGetRecReqAttr Requests //////////////////////////////////////////////////////////////////////////
public int FolderSecurityGetRecReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 23908);
} // End of FolderSecurityGetRecReqAttr
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// FolderSecurityListInitByPath Requests //////////////////////////////////////////////////////////////////////////
public int FolderSecurityListInitByPath(String folderPath, String userGroupType)
{
	int temp = 0;
	temp += init("5021", "folder_path", "folder_path", folderPath, 24000);
	temp += set(IPP.INT_TEXT, "user_group_type", userGroupType, 24001);
	return temp;
} // End of FolderSecurityListInitByPath
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// FolderSecurityListInitByID Requests //////////////////////////////////////////////////////////////////////////
public int FolderSecurityListInitByID(String folderID, String userGroupType)
{
	int temp = 0;
	temp += init("5021", "folder_id", "folder_id", folderID, 24002);
	temp += set(IPP.INT_TEXT, "user_group_type", userGroupType, 24003);
	return temp;
} // End of FolderSecurityListInitByID
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// FolderSecurityListComplete Requests //////////////////////////////////////////////////////////////////////////
public int FolderSecurityListComplete()
{
	return submit(24004);
} // End of FolderSecurityListComplete
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// FolderSecurityListGetAttr Requests //////////////////////////////////////////////////////////////////////////
public String FolderSecurityListGetAttr(String attribute, int index)
{
	return get(attribute, index, 24005);
} // End of FolderSecurityListGetAttr
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// FolderSecurityListGetCount Requests //////////////////////////////////////////////////////////////////////////
public int FolderSecurityListGetCount()
{
	return sum(24006);
} // End of FolderSecurityListGetCount
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// FolderSecurityListReqAttr Requests //////////////////////////////////////////////////////////////////////////
public int FolderSecurityListReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 24007);
} // End of FolderSecurityListReqAttr
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// FolderSecurityListSetAttr Requests //////////////////////////////////////////////////////////////////////////
public int FolderSecurityListSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 24008);
} // End of FolderSecurityListSetAttr
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// FolderSecurityApplyInitByPath Requests ///////////////////////////////////////////////////////////////////////
public int FolderSecurityApplyInitByPath(String folderPath, String userGroupType, String userGroupName)
{
	int temp = 0;
	// Apply and delete of folder security share request code 5023, and the subrequest picks the
	// action and the lookup.
	temp += init("5023", "update_by_path", "folder_path", folderPath, 24100);
	temp += set(IPP.INT_TEXT, "user_group_type", userGroupType, 24101);
	temp += set(IPP.INT_TEXT, "user_group_name", userGroupName, 24102);
	return temp;
} // End of FolderSecurityApplyInitByPath
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// FolderSecurityApplyInitByID Requests ///////////////////////////////////////////////////////////////////////
public int FolderSecurityApplyInitByID(String folderID, String userGroupType, String userGroupName)
{
	int temp = 0;
	temp += init("5023", "update_by_id", "folder_id", folderID, 24103);
	temp += set(IPP.INT_TEXT, "user_group_type", userGroupType, 24104);
	temp += set(IPP.INT_TEXT, "user_group_name", userGroupName, 24105);
	return temp;
} // End of FolderSecurityApplyInitByID
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// FolderSecurityApplyComplete Requests //////////////////////////////////////////////////////////////////////////
public int FolderSecurityApplyComplete()
{
	return submit(24106);
} // End of FolderSecurityApplyComplete
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// FolderSecurityApplySetAttr Requests //////////////////////////////////////////////////////////////////////////
public int FolderSecurityApplySetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 24107);
} // End of FolderSecurityApplySetAttr
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// FolderSecurityDeleteInitByPath Requests ///////////////////////////////////////////////////////////////////////
public int FolderSecurityDeleteInitByPath(String folderPath, String userGroupType, String userGroupName)
{
	int temp = 0;
	temp += init("5023", "delete_by_path", "folder_path", folderPath, 24200);
	temp += set(IPP.INT_TEXT, "user_group_type", userGroupType, 24201);
	temp += set(IPP.INT_TEXT, "user_group_name", userGroupName, 24202);
	return temp;
} // End of FolderSecurityDeleteInitByPath
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// FolderSecurityDeleteInitByID Requests ///////////////////////////////////////////////////////////////////////
public int FolderSecurityDeleteInitByID(String folderID, String userGroupType, String userGroupName)
{
	int temp = 0;
	temp += init("5023", "delete_by_id", "folder_id", folderID, 24203);
	temp += set(IPP.INT_TEXT, "user_group_type", userGroupType, 24204);
	temp += set(IPP.INT_TEXT, "user_group_name", userGroupName, 24205);
	return temp;
} // End of FolderSecurityDeleteInitByID
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// FolderSecurityDeleteComplete Requests //////////////////////////////////////////////////////////////////////////
public int FolderSecurityDeleteComplete()
{
	return submit(24206);
} // End of FolderSecurityDeleteComplete
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// UserGroupFolderSecurityListInit Requests //////////////////////////////////////////////////////////////////////
public int UserGroupFolderSecurityListInit(String userGroupType, String userGroupName)
{
	int temp = 0;
	temp += init("5022", null, "user_group_type", userGroupType, 24300);
	temp += set(IPP.INT_TEXT, "user_group_name", userGroupName, 24301);
	return temp;
} // End of UserGroupFolderSecurityListInit
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// UserGroupFolderSecurityListComplete Requests //////////////////////////////////////////////////////////////////////
public int UserGroupFolderSecurityListComplete()
{
	return submit(24302);
} // End of UserGroupFolderSecurityListComplete
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// UserGroupFolderSecurityListGetAttr Requests //////////////////////////////////////////////////////////////////////////
public String UserGroupFolderSecurityListGetAttr(String attribute, int index)
{
	return get(attribute, index, 24303);
} // End of UserGroupFolderSecurityListGetAttr
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// UserGroupFolderSecurityListGetCount Requests //////////////////////////////////////////////////////////////////////////
public int UserGroupFolderSecurityListGetCount()
{
	return sum(24304);
} // End of UserGroupFolderSecurityListGetCount
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// UserGroupFolderSecurityListSetAttr Requests //////////////////////////////////////////////////////////////////////////
public int UserGroupFolderSecurityListSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 24306);
} // End of UserGroupFolderSecurityListSetAttr
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// UserGroupFolderSecurityListReqAttr Requests //////////////////////////////////////////////////////////////////////////
public int UserGroupFolderSecurityListReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 24305);
} // End of UserGroupFolderSecurityListReqAttr
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// DocumentSecurityGetRecInitByPath Requests ///////////////////////////////////////////////////////////////////////
public int DocumentSecurityGetRecInitByPath(String documentPath, String userGroupType, String userGroupName)
{
	int temp = 0;
	temp += init("5024", "document_path", "document_path", documentPath, 24400);
	temp += set(IPP.INT_TEXT, "user_group_type", userGroupType, 24401);
	temp += set(IPP.INT_TEXT, "user_group_name", userGroupName, 24402);
	return temp;
} // End of DocumentSecurityGetRecInitByPath
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// DocumentSecurityGetRecInitByID Requests ///////////////////////////////////////////////////////////////////////
public int DocumentSecurityGetRecInitByID(String documentID, String userGroupType, String userGroupName)
{
	int temp = 0;
	temp += init("5024", "document_id", "document_id", documentID, 24403);
	temp += set(IPP.INT_TEXT, "user_group_type", userGroupType, 24404);
	temp += set(IPP.INT_TEXT, "user_group_name", userGroupName, 24405);
	return temp;
} // End of DocumentSecurityGetRecInitByID
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// DocumentSecurityGetRecComplete Requests //////////////////////////////////////////////////////////////////////////
public int DocumentSecurityGetRecComplete()
{
	return submit(24406);
} // End of DocumentSecurityGetRecComplete
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// DocumentSecurityGetRecGetAttr Requests //////////////////////////////////////////////////////////////////////////
public String DocumentSecurityGetRecGetAttr(String attribute)
{
	return get(attribute, 24407);
} // End of DocumentSecurityGetRecGetAttr
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// DocumentSecurityGetRecReqAttr Requests //////////////////////////////////////////////////////////////////////////
public int DocumentSecurityGetRecReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 24408);
} // End of DocumentSecurityGetRecReqAttr
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// DocumentSecurityListInitByPath Requests //////////////////////////////////////////////////////////////////////////
public int DocumentSecurityListInitByPath(String documentPath, String userGroupType)
{
	int temp = 0;
	temp += init("5025", "document_path", "document_path", documentPath, 24500);
	temp += set(IPP.INT_TEXT, "user_group_type", userGroupType, 24501);
	return temp;
} // End of DocumentSecurityListInitByPath
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// DocumentSecurityListInitByID Requests //////////////////////////////////////////////////////////////////////////
public int DocumentSecurityListInitByID(String documentID, String userGroupType)
{
	int temp = 0;
	temp += init("5025", "document_id", "document_id", documentID, 24502);
	temp += set(IPP.INT_TEXT, "user_group_type", userGroupType, 24503);
	return temp;
} // End of DocumentSecurityListInitByID
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// DocumentSecurityListComplete Requests //////////////////////////////////////////////////////////////////////////
public int DocumentSecurityListComplete()
{
	return submit(24504);
} // End of DocumentSecurityListComplete
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// DocumentSecurityListGetAttr Requests //////////////////////////////////////////////////////////////////////////
public String DocumentSecurityListGetAttr(String attribute, int index)
{
	return get(attribute, index, 24505);
} // End of DocumentSecurityListGetAttr
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// DocumentSecurityListGetCount Requests //////////////////////////////////////////////////////////////////////////
public int DocumentSecurityListGetCount()
{
	return sum(24506);
} // End of DocumentSecurityListGetCount
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// DocumentSecurityListReqAttr Requests //////////////////////////////////////////////////////////////////////////
public int DocumentSecurityListReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 24507);
} // End of DocumentSecurityListReqAttr
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// DocumentSecurityListSetAttr Requests //////////////////////////////////////////////////////////////////////////
public int DocumentSecurityListSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 24508);
} // End of DocumentSecurityListSetAttr
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// DocumentSecurityApplyInitByPath Requests ///////////////////////////////////////////////////////////////////////
public int DocumentSecurityApplyInitByPath(String documentPath, String userGroupType, String userGroupName)
{
	int temp = 0;
	// Apply and delete of document security share request code 5027; the subrequest picks the
	// action and the lookup.
	temp += init("5027", "update_by_path", "document_path", documentPath, 24600);
	temp += set(IPP.INT_TEXT, "user_group_type", userGroupType, 24601);
	temp += set(IPP.INT_TEXT, "user_group_name", userGroupName, 24602);
	return temp;
} // End of DocumentSecurityApplyInitByPath
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// DocumentSecurityApplyInitByID Requests ///////////////////////////////////////////////////////////////////////
public int DocumentSecurityApplyInitByID(String documentID, String userGroupType, String userGroupName)
{
	int temp = 0;
	temp += init("5027", "update_by_id", "document_id", documentID, 24603);
	temp += set(IPP.INT_TEXT, "user_group_type", userGroupType, 24604);
	temp += set(IPP.INT_TEXT, "user_group_name", userGroupName, 24605);
	return temp;
} // End of DocumentSecurityApplyInitByID
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// DocumentSecurityApplyComplete Requests //////////////////////////////////////////////////////////////////////////
public int DocumentSecurityApplyComplete()
{
	return submit(24606);
} // End of DocumentSecurityApplyComplete
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// DocumentSecurityApplySetAttr Requests //////////////////////////////////////////////////////////////////////////
public int DocumentSecurityApplySetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 24607);
} // End of DocumentSecurityApplySetAttr
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// DocumentSecurityDeleteInitByPath Requests ///////////////////////////////////////////////////////////////////////
public int DocumentSecurityDeleteInitByPath(String documentPath, String userGroupType, String userGroupName)
{
	int temp = 0;
	temp += init("5027", "delete_by_path", "document_path", documentPath, 24700);
	temp += set(IPP.INT_TEXT, "user_group_type", userGroupType, 24701);
	temp += set(IPP.INT_TEXT, "user_group_name", userGroupName, 24702);
	return temp;
} // End of DocumentSecurityDeleteInitByPath
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// DocumentSecurityDeleteInitByID Requests ///////////////////////////////////////////////////////////////////////
public int DocumentSecurityDeleteInitByID(String documentID, String userGroupType, String userGroupName)
{
	int temp = 0;
	temp += init("5027", "delete_by_id", "document_id", documentID, 24703);
	temp += set(IPP.INT_TEXT, "user_group_type", userGroupType, 24704);
	temp += set(IPP.INT_TEXT, "user_group_name", userGroupName, 24705);
	return temp;
} // End of DocumentSecurityDeleteInitByID
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// DocumentSecurityDeleteComplete Requests //////////////////////////////////////////////////////////////////////////
public int DocumentSecurityDeleteComplete()
{
	return submit(24706);
} // End of DocumentSecurityDeleteComplete
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// UserGroupDocumentSecurityListInitByPath Requests //////////////////////////////////////////////////////////////////////
public int UserGroupDocumentSecurityListInitByPath(String userGroupType, String userGroupName)
{
	int temp = 0;
	// Only the subrequest is sent, with no document path value; the user or group fields added
	// next define the query.
	temp += init("5026", "document_path", null, null, 24800);
	temp += set(IPP.INT_TEXT, "user_group_type", userGroupType, 24801);
	temp += set(IPP.INT_TEXT, "user_group_name", userGroupName, 24802);
	return temp;
} // End of UserGroupDocumentSecurityListInitByPath
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// UserGroupDocumentSecurityListInitByID Requests //////////////////////////////////////////////////////////////////////
public int UserGroupDocumentSecurityListInitByID(String userGroupType, String userGroupName)
{
	int temp = 0;
	temp += init("5026", "document_id", null, null, 24803);
	temp += set(IPP.INT_TEXT, "user_group_type", userGroupType, 24804);
	temp += set(IPP.INT_TEXT, "user_group_name", userGroupName, 24805);
	return temp;
} // End of UserGroupDocumentSecurityListInitByID
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// UserGroupDocumentSecurityListComplete Requests //////////////////////////////////////////////////////////////////////
public int UserGroupDocumentSecurityListComplete()
{
	return submit(24806);
} // End of UserGroupDocumentSecurityListComplete
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// UserGroupDocumentSecurityListGetAttr Requests //////////////////////////////////////////////////////////////////////
public String UserGroupDocumentSecurityListGetAttr(String attribute, int index)
{
	return get(attribute, index, 24807);
} // End of UserGroupDocumentSecurityListGetAttr
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// UserGroupDocumentSecurityListGetCount Requests //////////////////////////////////////////////////////////////////////
public int UserGroupDocumentSecurityListGetCount()
{
	return sum(24808);
} // End of UserGroupDocumentSecurityListGetCount
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// UserGroupDocumentSecurityListReqAttr Requests //////////////////////////////////////////////////////////////////////
public int UserGroupDocumentSecurityListReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 24809);
} // End of UserGroupDocumentSecurityListReqAttr
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// UserGroupDocumentSecurityListSetAttr Requests //////////////////////////////////////////////////////////////////////
public int UserGroupDocumentSecurityListSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 24810);
} // End of UserGroupDocumentSecurityListSetAttr
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// Document View Retrieve Requests /////////////////////////////////////////////////////////////////////////////
public int DocumentViewRetrieveInitByPath(String folderPath)
{
	return init("5028", "folder_path", "folder_path", folderPath, 24900);
} // End of DocumentViewRetrieveInitByPath
public int DocumentViewRetrieveInitByID(String folderID)
{
	return init("5028", "folder_id", "folder_id", folderID, 24901);
} // End of DocumentViewRetrieveInitByID
public int DocumentViewRetrieveComplete()
{
	return submit(24902);
} // End of DocumentViewRetrieveComplete
public String DocumentViewRetrieveGetAttr(String attribute, int index)
{
	return get(attribute, index, 24903);
} // End of DocumentViewRetrieveGetAttr
public int DocumentViewRetrieveReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 24904);
} // End of DocumentViewRetrieveReqAttr
public int DocumentViewRetrieveGetCount()
{
	return sum(24905);
} // End of DocumentViewRetrieveGetCount
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// Server Print Requests //////////////////////////////////////////////////////////////////////
public int ServerPrintInitByPath(String documentPath, String printServer, String printer)
{
	// Both printer attributes report the same error code, so ErrorStatusCode does not show which
	// of the two failed.
	int temp = 0;
	temp += init("502C", "document_path", "document_path", documentPath, 25000);
	temp += set(IPP.INT_TEXT, "print_server", printServer,25001);
	temp += set(IPP.INT_TEXT, "printer_name", printer,25001);
	return temp;
} // End of ServerPrintInitByPath

public int ServerPrintInitByID(String documentID, String printServer, String printer)
{
	int temp = 0;
	temp += init("502C", "document_id", "document_id", documentID, 25010);
	temp += set(IPP.INT_TEXT, "print_server", printServer,25011);
	temp += set(IPP.INT_TEXT, "printer_name", printer,25011);
	return temp;
} // End of ServerPrintInitByID

public int ServerPrintComplete()
{
	return submit(25002);
} // End of ServerPrintComplete

public int ServerPrintSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 25003);
} // End of ServerPrintSetAttr
////////////////////////////////////////////////////////////////////////////////////////////

// Print Server Record Get Requests //////////////////////////////////////////////////////////////////////////
public int PrintServerGetRecInit(String printServer)
{
	return init("502A", null, "print_server", printServer, 25100);
} // End of PrintServerGetRecInit

public int PrintServerGetRecComplete()
{
	return submit(25101);
} // End of PrintServerGetRecComplete

public String PrintServerGetRecGetAttr(String attribute)
{
	return get(attribute, 25102);
} // End of PrintServerGetRecGetAttr

public int PrintServerGetRecReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 25103);
} // End of PrintServerGetRecReqAttr
////////////////////////////////////////////////////////////////////////////////////////////

// Print Server List Requests //////////////////////////////////////////////////////////////////////////
public int PrintServerListInit()
{
	return init("502B", null, null, null, 25200);
} // End of PrintServerListInit

public int PrintServerListComplete()
{
	return submit(25202);
} // End of PrintServerListComplete

public String PrintServerListGetAttr(String attribute, int index)
{
	return get(attribute, index, 25203);
} // End of PrintServerListGetAttr

public int PrintServerListReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 25204);
} // End of PrintServerListReqAttr

public int PrintServerListSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 25205);
} // End of PrintServerListSetAttr

public int PrintServerListGetCount()
{
	return sum(25206);
} // End of PrintServerListGetCount
////////////////////////////////////////////////////////////////////////////////////////////

// Document View Assign Requests ///////////////////////////////////////////////////////////////////////
public int DocumentViewAssignmentInitByPath(String documentPath, String viewType, String viewName, String viewAssignmentType)
{
	int temp = 0;
	// Document and folder view assignments share request code 502D. The subrequest carries the
	// object kind and the action, and the value goes in folder_path or folder_id.
	temp += init("502D", "document_add_by_path", "folder_path", documentPath, 25300);
	temp += set(IPP.INT_TEXT,"view_type",viewType, 25301);
	temp += set(IPP.INT_TEXT,"view_name",viewName, 25302);
	temp += set(IPP.INT_TEXT,"view_assignment_type",viewAssignmentType, 25303);
	return temp;
} // End of DocumentViewAssignInitByPath

public int DocumentViewAssignmentInitByID(String documentID, String viewType, String viewName, String viewAssignmentType)
{
	int temp = 0;
	temp += init("502D", "document_add_by_id", "folder_id", documentID, 25304);
	temp += set(IPP.INT_TEXT,"view_type",viewType, 25305);
	temp += set(IPP.INT_TEXT,"view_name",viewName, 25306);
	temp += set(IPP.INT_TEXT,"view_assignment_type",viewAssignmentType, 25307);
	return temp;
} // End of DocumentViewAssignInitByID

public int DocumentViewAssignmentComplete()
{
	return submit(25308);
} // End of DocumentViewAssignComplete

public int DocumentViewAssignmentSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 25309);
} // End of DocumentViewAssignmentSetAttr
//////////////////////////////////////////////////////////////////////////////////////////////////

// Document View Assign Delete Requests ///////////////////////////////////////////////////////////
public int DocumentViewAssignmentDeleteInitByPath(String documentPath, String viewAssignmentType)
{
	int temp = 0;
	temp += init("502D", "document_delete_by_path", "folder_path", documentPath, 25400);
	temp += set(IPP.INT_TEXT,"view_assignment_type",viewAssignmentType, 25401);
	return temp;
} // End of DocumentViewAssignmentDeleteInitByPath

public int DocumentViewAssignmentDeleteInitByID(String documentID, String viewAssignmentType)
{
	int temp = 0;
	temp += init("502D", "document_delete_by_id", "folder_id", documentID, 25402);
	temp += set(IPP.INT_TEXT,"view_assignment_type",viewAssignmentType, 25403);
	return temp;
} // End of DocumentViewAssignmentDeleteInitByID

public int DocumentViewAssignmentDeleteComplete()
{
	return submit(25404);
} // End of DocumentViewAssignmentDeleteComplete

public int DocumentViewAssignmentDeleteSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 25405);
} // End of DocumentViewAssignmentDeleteSetAttr
/////////////////////////////////////////////////////////////////////////////////////////////

// Folder View Assign Requests ///////////////////////////////////////////////////////////////////////
public int FolderViewAssignmentInitByPath(String folderPath, String viewType, String viewName, String viewAssignmentType)
{
	int temp = 0;
	temp += init("502D", "folder_add_by_path", "folder_path", folderPath, 25300);
	temp += set(IPP.INT_TEXT,"view_type",viewType, 25301);
	temp += set(IPP.INT_TEXT,"view_name",viewName, 25302);
	temp += set(IPP.INT_TEXT,"view_assignment_type",viewAssignmentType, 25303);
	return temp;
} // End of FolderViewAssignInitByPath

public int FolderViewAssignmentInitByID(String folderID, String viewType, String viewName, String viewAssignmentType)
{
	int temp = 0;
	temp += init("502D", "folder_add_by_id", "folder_id", folderID, 25304);
	temp += set(IPP.INT_TEXT,"view_type",viewType, 25305);
	temp += set(IPP.INT_TEXT,"view_name",viewName, 25306);
	temp += set(IPP.INT_TEXT,"view_assignment_type",viewAssignmentType, 25307);
	return temp;
} // End of FolderViewAssignInitByID

public int FolderViewAssignmentComplete()
{
	return submit(25308);
} // End of FolderViewAssignComplete

public int FolderViewAssignmentSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 25309);
} // End of FolderViewAssignmentSetAttr
//////////////////////////////////////////////////////////////////////////////////////////////////

// Folder View Assign Delete Requests ///////////////////////////////////////////////////////////
public int FolderViewAssignmentDeleteInitByPath(String folderPath, String viewAssignmentType)
{
	int temp = 0;
	temp += init("502D", "folder_delete_by_path", "folder_path", folderPath, 25400);
	temp += set(IPP.INT_TEXT,"view_assignment_type",viewAssignmentType, 25401);
	return temp;
} // End of FolderViewAssignmentDeleteInitByPath

public int FolderViewAssignmentDeleteInitByID(String folderID, String viewAssignmentType)
{
	int temp = 0;
	temp += init("502D", "folder_delete_by_id", "folder_id", folderID, 25402);
	temp += set(IPP.INT_TEXT,"view_assignment_type",viewAssignmentType, 25403);
	return temp;
} // End of FolderViewAssignmentDeleteInitByID

public int FolderViewAssignmentDeleteComplete()
{
	return submit(25404);
} // End of FolderViewAssignmentDeleteComplete

public int FolderViewAssignmentDeleteSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 25405);
} // End of FolderViewAssignmentDeleteSetAttr
/////////////////////////////////////////////////////////////////////////////////////////////

// Server XPrinter List Attribute Requests ///////////////////////////////////////////////////////////
public int ServerXPrinterListInit(String printServer)
{
	// Sends only the print server name, with no subrequest.
	return init("502E", null, "print_server",printServer, 25800);
} // End of ServerXPrinterListInit

public int ServerXPrinterListComplete()
{
	return submit(25802);
} // End of ServerXPrinterListComplete

public String ServerXPrinterListGetAttr(String attribute, int index)
{
	return get(attribute, index, 25803);
} // End of ServerXPrinterListGetAttr

public int ServerXPrinterListReqAttr(String attrArray, int index)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 25804);
} // End of ServerXPrinterListReqAttr

public int ServerXPrinterListSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 25805);
} // End of ServerXPrinterListSetAttr

public int ServerXPrinterListGetCount()
{
	return sum(25806);
} // End of ServerXPrinterListGetCount
//////////////////////////////////////////////////////////////////////////////////////////////

// Index Group List Attribute Requests ////////////////////////////////////////////////////////////////
public int IndexGroupListInit()
{	
	return init("5032", null, null, null, 25900);
} // End of IndexGroupListInit

public int IndexGroupListComplete()
{
	return submit(25902);
} // End of IndexGroupListComplete

public String IndexGroupListGetAttr(String attribute, int index)
{
	return get(attribute, index, 25903);
} // End of IndexGroupListGetAttr

public int IndexGroupListReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 25904);
} // End of IndexGroupListReqAttr

public int IndexGroupListSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 25905);
} // End of IndexGroupListSetAttr

public int IndexGroupListGetCount()
{
	return sum(25906);
} // End of IndexGroupListGetCount
///////////////////////////////////////////////////////////////////////////////////////////

// Index Group Get Record Requests ////////////////////////////////////////////////////////
public int IndexGroupGetRecInit(String indexGroupName)
{
	return init("5033", null, "index_group", indexGroupName, 25907);
} // End of IndexGroupGetRecInit

public int IndexGroupGetRecComplete()
{
	return submit(25908);
}

public String IndexGroupGetRecGetAttr(String attribute)
{
	return get(attribute, 25909);
}

public int IndexGroupGetRecReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 25910);
}
////////////////////////////////////////////////////////////////////////////////////////////

// Index Group Add Record Requests //////////////////////////////////////////////////////////
public int IndexGroupAddRecInit(String indexGroup)
{
	// Add, update and delete of index groups share request code 5034; the subrequest names the
	// action.
	return init("5034", "add", "index_group", indexGroup, 25911);
}

public int IndexGroupAddRecComplete()
{
	return submit(25912);
}

public int IndexGroupAddRecSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 25913);
}
///////////////////////////////////////////////////////////////////////////////////////////

// Index Group Update Record Requests ///////////////////////////////////////////////////////
public int IndexGroupUpdateRecInit(String indexGroup)
{
	return init("5034", "update", "index_group", indexGroup, 25914);
}

public int IndexGroupUpdateRecComplete()
{
	return submit(25915);
}

public int IndexGroupUpdateRecSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 25916);
}
///////////////////////////////////////////////////////////////////////////////////////////

// Index Group Delete Record Requests ///////////////////////////////////////////////////////
public int IndexGroupDeleteRecInit(String indexGroup)
{
	return init("5034", "delete", "index_group", indexGroup, 25917);
}

public int IndexGroupDeleteRecComplete()
{
	return submit(25918);
}
///////////////////////////////////////////////////////////////////////////////////////////

// Removal Term List Requests ////////////////////////////////////////////////////////////
public int RemovalTermListInit(String definitionType, String definition)
{
	int temp = 0;
	// Running total over two steps. Both run even when the first fails.
	temp += init("5035", null, "definition_type", definitionType, 26400);
	temp += set(IPP.INT_TEXT, "definition", definition, 26401);
	return temp;
}

public int RemovalTermListComplete()
{
	return submit(26402);
}

public String RemovalTermListGetAttr(String attribute, int index)
{
	return get(attribute, index, 26403);
}

public int RemovalTermListReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 26404);
}

public int RemovalTermListSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 26405);
}

public int RemovalTermListGetCount()
{
	return sum(26406);
}
/////////////////////////////////////////////////////////////////////////////////////////////

// Removal Term Get Record Requests ////////////////////////////////////////////////////////////
public int RemovalTermGetRecInit(String definitionType, String definition, String termType, String term)
{
	// Running total over four steps, from 0 to 4. Every set runs even when init() failed.
	int temp = 0;
	temp += init("5036", null, "definition_type", definitionType, 26407);
	temp += set(IPP.INT_TEXT, "definition", definition, 26408);
	temp += set(IPP.INT_TEXT, "term_type", termType, 26409);
	temp += set(IPP.INT_TEXT, "term", term, 26410);
	return temp;
}

public int RemovalTermGetRecComplete()
{
	return submit(26411);
}

public String RemovalTermGetRecGetAttr(String attribute)
{
	return get(attribute, 26412);
}

public int RemovalTermGetRecReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 26413);
}
/////////////////////////////////////////////////////////////////////////////////////////////

// Removal Term Add Record Requests ////////////////////////////////////////////////////////////
public int RemovalTermAddRecInit(String definitionType, String definition, String termType, String term)
{
	int temp = 0;
	// Add, update and delete of removal terms share request code 5037; the subrequest names the
	// action.
	temp += init("5037", "add", "definition_type", definitionType, 26414);
	temp += set(IPP.INT_TEXT, "definition", definition, 26415);
	temp += set(IPP.INT_TEXT, "term_type", termType, 26416);
	temp += set(IPP.INT_TEXT, "term", term, 26418);
	return temp;
}

public int RemovalTermAddRecComplete()
{
	return submit(26419);
}

public int RemovalTermAddRecSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 26420);
}
/////////////////////////////////////////////////////////////////////////////////////////////

// Removal Term Update Record Requests ////////////////////////////////////////////////////////////
public int RemovalTermUpdateRecInit(String definitionType, String definition, String termType, String term)
{
	int temp = 0;
	temp += init("5037", "update", "definition_type", definitionType, 26421);
	temp += set(IPP.INT_TEXT, "definition", definition, 26422);
	temp += set(IPP.INT_TEXT, "term_type", termType, 26423);
	temp += set(IPP.INT_TEXT, "term", term, 26424);
	return temp;
}

public int RemovalTermUpdateRecComplete()
{
	return submit(26425);
}

public int RemovalTermUpdateRecSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 26426);
}
/////////////////////////////////////////////////////////////////////////////////////////////

// Removal Term Delete Record Requests ////////////////////////////////////////////////////////////
public int RemovalTermDeleteRecInit(String definitionType, String definition, String termType, String term)
{
	int temp = 0;
	temp += init("5037", "delete", "definition_type", definitionType, 26427);
	temp += set(IPP.INT_TEXT, "definition", definition, 26428);
	temp += set(IPP.INT_TEXT, "term_type", termType, 26429);
	temp += set(IPP.INT_TEXT, "term", term, 26430);
	return temp;
}

public int RemovalTermDeleteRecComplete()
{
	return submit(26431);
}
/////////////////////////////////////////////////////////////////////////////////////////////

// Retention Policy Add Record Requests ////////////////////////////////////////////////////////////
public int RetentionPolicyAddRecInit(String retentionPolicy)
{
	// Add, update and delete of retention policies share request code 5038; the subrequest names
	// the action.
	return init("5038", "add", "retention_policy", retentionPolicy, 26900);
}

public int RetentionPolicyAddRecComplete()
{
	return submit(26901);
}

public int RetentionPolicyAddRecSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 26902);
}
/////////////////////////////////////////////////////////////////////////////////////////////

// Retention Policy Update Record Requests ////////////////////////////////////////////////////////////
public int RetentionPolicyUpdateRecInit(String retentionPolicy)
{
	return init("5038", "update", "retention_policy", retentionPolicy, 27000);
}

public int RetentionPolicyUpdateRecComplete()
{
	return submit(27001);
}

public int RetentionPolicyUpdateRecSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 27002);
}
/////////////////////////////////////////////////////////////////////////////////////////////

// Retention Policy Delete Record Requests ////////////////////////////////////////////////////////////
public int RetentionPolicyDeleteRecInit(String retentionPolicy)
{
	return init("5038", "delete", "retention_policy", retentionPolicy, 27100);
}

public int RetentionPolicyDeleteRecComplete()
{
	return submit(27101);
}
/////////////////////////////////////////////////////////////////////////////////////////////// 

// Document Note List Requests ////////////////////////////////////////////////////////////////
public int DocumentNoteListInitByPath(String documentPath)
{
	return init("5039", "document_path", "document_path", documentPath, 27200);
} // End of DocumentNoteListInitByPath

public int DocumentNoteListInitByID(String documentID)
{
	return init("5039", "document_id", "document_id", documentID, 27201);
} // End of DocumentNoteListInitByID

public int DocumentNoteListComplete()
{
	return submit(27203);
} // End of DocumentNoteListComplete

public String DocumentNoteListGetAttr(String attribute, int index)
{
	return get(attribute, index, 27204);
} // End of DocumentNoteListGetAttr

public int DocumentNoteListReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 27205);
} // End of DocumentNoteListReqAttr

public int DocumentNoteListSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 27206);
} // End of DocumentNoteListSetAttr method

public int DocumentNoteListGetCount()
{
	return sum(27207);
} // End of DocumentNoteListGetCount
// Document Note Get Record Requests ////////////////////////////////////////////////////////////////
public int DocumentNoteGetRecInitByPath(String documentPath, String note_id)
{
	int temp = 0;
	temp += init("503A", "document_path", "document_path", documentPath, 27208);
	temp += set(IPP.INT_TEXT, "note_id", note_id, 27209);
	return temp;
} // End of DocumentNoteGetRecInitByPath

public int DocumentNoteGetRecInitByID(String documentID, String note_id)
{
	int temp = 0;
	temp += init("503A", "document_id", "document_id", documentID, 27210);
	temp += set(IPP.INT_TEXT, "note_id", note_id, 27211);
	return temp;
} // End of DocumentNoteGetRecInitByID

public int DocumentNoteGetRecComplete()
{
	return submit(27212);
} // End of DocumentNoteGetRecComplete

public String DocumentNoteGetRecGetAttr(String attribute)
{
	return get(attribute, 27213);
} // End of DocumentNoteGetAttr

public int DocumentNoteGetRecReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 27214);
} // End of DocumentNoteGetRecReqAttr
/////////////////////////////////////////////////////////////////////////////////////////////

// Document Note Record Add Requests ////////////////////////////////////////////////////////////
public int DocumentNoteAddRecInitByPath(String path)
{
	// Add, update and delete of document notes share request code 503B; the subrequest picks the
	// action and the lookup.
	return init("503B", "add_by_path", "document_path", path, 27215);
} // End of DocumentNoteAddRecInitByPath

public int DocumentNoteAddRecInitByID(String docID)
{
	return init("503B", "add_by_id", "document_id", docID, 27216);
} // End of DocumentNoteAddRecInitByID

public int DocumentNoteAddRecComplete()
{
	return submit(27217);
} // End of DocumentNoteAddRecComplete

public int DocumentNoteAddRecSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 27218);
} // End of DocumentNoteAddRecSetAttr
public String DocumentNoteAddRecRetrieveID()
{
	return get("note_id", 27219);
} // End of DocumentNoteAddRecRetrieveID
//////////////////////////////////////////////////////////////////////////////////////////////
// Document Note Record Update Requests ////////////////////////////////////////////////////////////
public int DocumentNoteUpdateRecInitByPath(String path, String note_id)
{
	int temp = 0;
	temp += init("503B", "update_by_path", "document_path", path, 27220);
	temp += set(IPP.INT_TEXT, "note_id", note_id, 27221);
	return temp;
} // End of DocumentNoteUpdateRecInitByPath

public int DocumentNoteUpdateRecInitByID(String docID, String note_id)
{
	int temp = 0;
	temp += init("503B", "update_by_id", "document_id", docID, 27222);
	temp += set(IPP.INT_TEXT, "note_id", note_id, 27223);
	return temp;
} // End of DocumentNoteUpdateRecInitByID

public int DocumentNoteUpdateRecComplete()
{
	return submit(27224);
} // End of DocumentNoteUpdateRecComplete
public int DocumentNoteUpdateRecSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 27225);
} // End of DocumentNoteUpdateRecSetAttr
//////////////////////////////////////////////////////////////////////////////////////////////
// Document Note Delete Requests ////////////////////////////////////////////////////////////
public int DocumentNoteDeleteRecInitByPath(String path, String note_id)
{
	int temp = 0;
	temp += init("503B", "delete_by_path", "document_path", path, 27226);
	temp += set(IPP.INT_TEXT, "note_id", note_id, 27227);
	return temp;
} // End of DocumentNoteDeleteRecInitByPath

public int DocumentNoteDeleteRecInitByID(String docID, String note_id)
{
	int temp = 0;
	temp += init("503B", "delete_by_id", "document_id", docID, 27228);
	temp += set(IPP.INT_TEXT, "note_id", note_id, 27229);
	return temp;
} // End of DocumentNoteDeleteRecInitByID

public int DocumentNoteDeleteRecComplete()
{
	return submit(27230);
} // End of DocumentNoteDeleteRecComplete
/////////////////////////////////////////////////////////////////////////////////////////////

// Folder Search Requests //////////////////////////////////////////////////////////////////////////////
public int FolderSearchInitByPath(String folderPath)
{
	// Same request code as SearchInitByPath; the subrequest asks for folders instead.
	return init("500C", "folder_path_return_folder", "folder_path", folderPath, 27800);
} // End of FolderSearchInitByPath

public int FolderSearchInitByID(String folderID)
{
	return init("500C", "folder_id_return_folder", "folder_id", folderID, 27801);
}// End of FolderSearchInitByID

public int FolderSearchSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 27802);
} // End of FolderSearchSetAttr

public int FolderSearchComplete()
{
	return submit(27803);
} // End of FolderSearchComplete
////////////////////////////////////////////////////////////////////////////////////////////

// Folder Search Check Requests ////////////////////////////////////////////////////////////////
public int FolderSearchCheckInit()
{
	return init("500D", null, null, null, 27804);
} // End of FolderSearchCheckInit

public int FolderSearchCheckComplete()
{
	return submit(27805);
} // End of FolderSearchCheckComplete

public String FolderSearchCheckGetListAttr(String attribute, int index)
{
	return get(attribute, index, 27806);
} // End of FolderSearchCheckGetListAttr

public int FolderSearchCheckReqListAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 27807);
} // End of FolderSearchCheckReqListAttr

public int FolderSearchCheckSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 27808);
} // End of FolderSearchCheckSetAttr

public int FolderSearchCheckGetListCount()
{
	return sum(27809);
} // End FolderSearchCheckGetListCount

public String FolderSearchCheckGetAttr(String attribute)
{
	return get(attribute, 27810);
} // End of FolderSearchCheckGetAttr
////////////////////////////////////////////////////////////////////////////////////////////

// Fodler Count Requests /////////////////////////////////////////////////////////////////////
public int FolderCountInitByPath(String folderPath)
{
	return init("502F", "folder_path", "folder_path", folderPath, 27700);
} // End of FolderCountInitByPath

public int FolderCountInitByID(String folderID)
{
	return init("502F", "folder_id", "folder_id", folderID, 27701);
} // End of FolderCountInitByID

public int FolderCountComplete()
{
	return submit(27702);
} // End of FolderCountComplete

public String FolderCountGetAttr(String attribute)
{
	return get(attribute, 27703);
} // End of FolderCountGetAttr

public int FolderCountReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD,"requested-attributes", attrArray, 27704);
} // End of FolderCountReqAttr

public int FolderCountSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 27705);
} // End of FolderCountSetAttr
//////////////////////////////////////////////////////////////////////////////////////////

// Quota List Requests ////////////////////////////////////////////////////////////////////
public int QuotaListInit()
{
	return init("504B", null, null, null, 27900);
}

public int QuotaListComplete()
{
	return submit(27902);
}

public String QuotaListGetAttr(String attribute, int index)
{
	return get(attribute, index, 27903);
}

public int QuotaListReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 27904);
}

public int QuotaListSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 27905);
}

public int QuotaListGetCount()
{
	return sum(27906);
}
/////////////////////////////////////////////////////////////////////////////////////////

// Quota Get Record Requests ////////////////////////////////////////////////////////////////////////////////
public int QuotaGetRecInit(String quota)
{
	return init("504C", null, "quota", quota, 27907);
}

public int QuotaGetRecComplete()
{
	return submit(27908);
}

public String QuotaGetRecGetAttr(String attribute)
{
	return get(attribute, 27909);
}

public int QuotaGetRecReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 27910);
}
/////////////////////////////////////////////////////////////////////////////////////////////

// Quota Add Record Requests ////////////////////////////////////////////////////////////////////////
public int QuotaAddRecInit(String quota)
{
	// Add, update and delete of quotas share request code 504A; the subrequest names the action.
	return init("504A", "add", "quota", quota, 27911);
}

public int QuotaAddRecComplete()
{
	return submit(27912);
}

public int QuotaAddRecSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 27913);
}
//////////////////////////////////////////////////////////////////////////////////////////

// Quota Update Record Requests //////////////////////////////////////////////////////////////////////////
public int QuotaUpdateRecInit(String quota)
{
	return init("504A", "update", "quota", quota, 27914);
}

public int QuotaUpdateRecComplete()
{
	return submit(27916);
}

public int QuotaUpdateRecSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 27917);
}
//////////////////////////////////////////////////////////////////////////////////////////

// Quota Delete Record Requests ////////////////////////////////////////////////////////////
public int QuotaDeleteRecInit(String quota)
{
	return init("504A", "delete", "quota", quota, 27918);
}

public int QuotaDeleteRecComplete()
{
	return submit(27919);
}
//////////////////////////////////////////////////////////////////////////////////////////

// Email Template List Requests ////////////////////////////////////////////////////////////
public int EmailTemplateListInit()
{
	return init("504E", null, null, null, 28000);
}

public int EmailTemplateListComplete()
{
	return submit(28002);
}

public String EmailTemplateListGetAttr(String attribute, int index)
{
	return get(attribute, index, 28003);
}

public int EmailTemplateListReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 28004);
}

public int EmailTemplateListSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 28005);
}

public int EmailTemplateListGetCount()
{
	return sum(28006);
}
////////////////////////////////////////////////////////////////////////////////////////

// Email Template Get Record Requests  ////////////////////////////////////////////////
public int EmailTemplateGetRecInit(String emailTemplate)
{
	return init("504F", null, "email_template", emailTemplate, 28007);
}

public int EmailTemplateGetRecComplete()
{
	return submit(28008);
}

public String EmailTemplateGetRecGetAttr(String attribute)
{
	return get(attribute, 28009);
}

public int EmailTemplateGetRecReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 28010);
}
////////////////////////////////////////////////////////////////////////////////////////

// Email Template Add Record Requests ///////////////////////////////////////////////
public int EmailTemplateAddRecInit(String emailTemplate)
{
	// Add, update and delete of email templates share request code 504D; the subrequest names the
	// action.
	return init("504D", "add", "email_template", emailTemplate, 28011);
}

public int EmailTemplateAddRecComplete()
{
	return submit(28012);
}

public int EmailTemplateAddRecSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 28013);
}
///////////////////////////////////////////////////////////////////////////////////////

// Email Template Update Record Requests //////////////////////////////////////////////////////////
public int EmailTemplateUpdateRecInit(String emailTemplate)
{
	return init("504D", "update", "email_template", emailTemplate, 28014);
}

public int EmailTemplateUpdateRecComplete()
{
	return submit(28016);
}

public int EmailTemplateUpdateRecSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 28017);
}
//////////////////////////////////////////////////////////////////////////////////////

// Email Template Delete Record Requests /////////////////////////////////////////////
public int EmailTemplateDeleteRecInit(String emailTemplate)
{
	return init("504D", "delete", "email_template", emailTemplate, 28018);
}	

public int EmailTemplateDeleteRecComplete()
{
	return submit(28019);
}
///////////////////////////////////////////////////////////////////////////////////////

// Index Template List Requests ////////////////////////////////////////////////////////////////////////////
public int IndexTemplateListInit()
{
	return init("5043", null, null, null, 28100);
}

public int IndexTemplateListComplete()
{
	return submit(28102);
}

public String IndexTemplateListGetAttr(String attribute, int index)
{
	return get(attribute, index, 28103);
}

public int IndexTemplateListReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 28104);
}

public int IndexTemplateListSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 28105);
}

public int IndexTemplateListGetCount()
{
	return sum(28106);
}
////////////////////////////////////////////////////////////////////////////////////////////////////////

// Index Template Get Record Requests ////////////////////////////////////////////////////////////////
public int IndexTemplateGetRecInit(String indexTemplate)
{
	return init("5044", null, "index_template", indexTemplate, 28107);
} // End of IndexTemplateGetRecInit

public int IndexTemplateGetRecComplete()
{
	return submit(28108);
}

public String IndexTemplateGetRecGetAttr(String attribute)
{
	return get(attribute, 28109);
}

public int IndexTemplateGetRecReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 28110);
}
////////////////////////////////////////////////////////////////////////////////////////////////////////// 

// Index Template Add Record Requests ////////////////////////////////////////////////////////////////
public int IndexTemplateAddRecInit(String indexTemplate)
{
	// Add, update and delete of index templates share request code 5045; the subrequest names the
	// action.
	return init("5045", "add", "index_template", indexTemplate, 28111);
}

public int IndexTemplateAddRecComplete()
{
	return submit(28112);
}

public int IndexTemplateAddRecSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 28113);
}
//////////////////////////////////////////////////////////////////////////////////////////////////////////// 

// Index Template Update Record Requests ////////////////////////////////////////////////////////////////
public int IndexTemplateUpdateRecInit(String indexTemplate)
{
	return init("5045", "update", "index_template", indexTemplate, 28114);
}

public int IndexTemplateUpdateRecComplete()
{
	return submit(28116);
}

public int IndexTemplateUpdateRecSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 28117);
}
//////////////////////////////////////////////////////////////////////////////////////////////////////////// 

// Index Template Delete Record Requests ////////////////////////////////////////////////////////////////
public int IndexTemplateDeleteRecInit(String indexTemplate)
{
	return init("5045", "delete", "index_template", indexTemplate, 28118);
}

public int IndexTemplateDeleteRecComplete()
{
	return submit(28119);
}
//////////////////////////////////////////////////////////////////////////////////////////////////////////// 

// Index Field List Requests ////////////////////////////////////////////////////////////////////////////
public int IndexFieldListInit()
{
	return init("503E", null, null, null, 28200);
}

public int IndexFieldListComplete()
{
	return submit(28202);
}

public String IndexFieldListGetAttr(String attribute, int index)
{
	return get(attribute, index, 28203);
}

public int IndexFieldListReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 28204);
}

public int IndexFieldListSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 28205);
}

public int IndexFieldListGetCount()
{
	return sum(28206);
}
////////////////////////////////////////////////////////////////////////////////////////////////////////// 

// Index Field Get Record Requests ////////////////////////////////////////////////////////////////
public int IndexFieldGetRecInit(String indexField)
{
	return init("503F", null, "index_field", indexField, 28207);
}

public int IndexFieldGetRecComplete()
{
	return submit(28208);
}

public String IndexFieldGetRecGetAttr(String attribute)
{
	return get(attribute, 28209);
}

public int IndexFieldGetRecReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 28210);
}
////////////////////////////////////////////////////////////////////////////////////////////////////////// 

// Index Field Add Record Requests ////////////////////////////////////////////////////////////////
public int IndexFieldAddRecInit(String indexField)
{
	// Add, update and delete of index fields share request code 5042; the subrequest names the
	// action.
	return init("5042", "add", "index_field", indexField, 28211);
}

public int IndexFieldAddRecComplete()
{
	return submit(28212);
}

public int IndexFieldAddRecSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 28213);
}
///////////////////////////////////////////////////////////////////////////////////////////////////////// 

// Index Field Update Record Requests ////////////////////////////////////////////////////////////////
public int IndexFieldUpdateRecInit(String indexField)
{
	return init("5042", "update", "index_field", indexField, 28214);
}

public int IndexFieldUpdateRecComplete()
{
	return submit(28216);
}

public int IndexFieldUpdateRecSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 28217);
}
///////////////////////////////////////////////////////////////////////////////////////////////////////// 

// Index Field Delete Record Requests ////////////////////////////////////////////////////////////////
public int IndexFieldDeleteRecInit(String indexField)
{
	return init("5042", "delete", "index_field", indexField, 28218);
}

public int IndexFieldDeleteRecComplete()
{
	return submit(28219);
}
///////////////////////////////////////////////////////////////////////////////////////////////////////// 

// Favorite List Requests ////////////////////////////////////////////////////////////////////////////
public int FavoriteListInit()
{
	return init("5051", null, null, null, 28300);
}

public int FavoriteListComplete()
{
	return submit(28302);
}

public String FavoriteListGetAttr(String attribute, int index)
{
	return get(attribute, index, 28303);
}

public int FavoriteListReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 28304);
}

public int FavoriteListSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 28305);
}

public int FavoriteListGetCount()
{
	return sum(28306);
}
////////////////////////////////////////////////////////////////////////////////////////////////////////// 

// Favorite Add Record Requests ////////////////////////////////////////////////////////////////////////////
public int FavoriteAddRecInitByName(String type, String name)
{
	// The type is added only if init() succeeded, and the result is ErrorCode from the last step
	// run.
	if(init("5050", "add_by_name", "object_name", name, 28307)==0)
	{
		set(IPP.INT_TEXT, "type",type, 28308);
	}
	return ErrorCode;
}

public int FavoriteAddRecInitByID(String type, String id)
{
	if(init("5050", "add_by_id", "object_id", id, 28309)==0)
	{
		set(IPP.INT_TEXT, "type",type, 28310);
	}
	return ErrorCode;
}

public int FavoriteAddRecComplete()
{
	return submit(28311);
}
/////////////////////////////////////////////////////////////////////////////////////////////////////////// 

// Favorite Delete Record Requests ///////////////////////////////////////////////////////////////////////
public int FavoriteDeleteRecInit(String id)
{
	// Deleting uses the same request code as adding; the subrequest picks the action and the
	// favorite id selects the record.
	return init("5050", "delete", "favorite_id", id, 28312);
}

public int FavoriteDeleteRecComplete()
{
	return submit(28313);
}
/////////////////////////////////////////////////////////////////////////////////////////////////////////// 

// Favorite Get Record Requests ////////////////////////////////////////////////////////////////////////////
public int FavoriteGetRecInit(String id)
{
	return init("5052", null, "favorite_id", id, 28314);
}

public int FavoriteGetRecComplete()
{
	return submit(28315);
}

public String FavoriteGetRecGetAttr(String attribute)
{
	return get(attribute, 28316);
}

public int FavoriteGetRecReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 28317);
}
/////////////////////////////////////////////////////////////////////////////////////////////////////////// 

// Document Access Update Requests //////////////////////////////////////////////////////////
public int DocumentAccessUpdateInitByPath(String documentPath)
{
	return init("5053", "update_by_path", "document_path", documentPath, 28400);
}

public int DocumentAccessUpdateInitByID(String docID)
{
	return init("5053", "update_by_id", "document_id", docID, 28401);
}

public int DocumentAccessUpdateComplete()
{
	return submit(28402);
}

public int DocumentAccessUpdateSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 28403);
}
/////////////////////////////////////////////////////////////////////////////////////////////////////////// 

// Launcher Add Requests //////////////////////////////////////////////////////////////////////
public int LauncherAddRecInit(String launcher)
{
	// Add, update and delete of launchers share request code 5054; the subrequest names the
	// action.
	return init("5054", "add", "launcher", launcher, 28500);
}

public int LauncherAddRecComplete()
{
	return submit(28501);
}

public int LauncherAddRecSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 28502);
}
/////////////////////////////////////////////////////////////////////////////////////////////////////////// 

// Launcher Update Requests //////////////////////////////////////////////////////////////////////
public int LauncherUpdateRecInit(String launcher)
{
	return init("5054", "update", "launcher", launcher, 28503);
}

public int LauncherUpdateRecComplete()
{
	return submit(28504);
}

public int LauncherUpdateRecSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 28508);
}
/////////////////////////////////////////////////////////////////////////////////////////////////////////// 

// Launcher Delete Requests //////////////////////////////////////////////////////////////////////
public int LauncherDeleteRecInit(String launcher)
{
	return init("5054", "delete", "launcher", launcher, 28509);
}

public int LauncherDeleteRecComplete()
{
	return submit(28510);
}
/////////////////////////////////////////////////////////////////////////////////////////////////////////// 

// Launcher Get Record Requests ////////////////////////////////////////////////////////////////
public int LauncherGetRecInit(String launcherName)
{
	return init("5056", null, "launcher", launcherName, 28511);
}

public int LauncherGetRecComplete()
{
	return submit(28512);
}

public String LauncherGetRecGetAttr(String attribute)
{
	return get(attribute, 28513);
}

public int LauncherGetRecReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 28514);
}
/////////////////////////////////////////////////////////////////////////////////////////////////////////// 

// Launcher List Requests ////////////////////////////////////////////////////////////////////////////
public int LauncherListInit()
{
	return init("5055", null, null, null, 28515);
}

public int LauncherListComplete()
{
	return submit(28516);
}

public String LauncherListGetAttr(String attribute, int index)
{
	return get(attribute, index, 28517);
}

public int LauncherListGetCount()
{
	return sum(28518);
}

public int LauncherListReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 28519);
}

public int LauncherListSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 28520);
}
/////////////////////////////////////////////////////////////////////////////////////////////////////////// 

// Launcher Security Apply Requests //////////////////////////////////////////////////////////////////////
public int LauncherSecurityApplyInit(String launcher, String userGroupType, String userGroupName)
{
	int temp = 0;
	// Apply and delete of launcher security share request code 5057. The result is a running total
	// of the three steps.
	temp += init("5057", "update", "launcher", launcher, 28521);
	temp += set(IPP.INT_TEXT, "user_group_type",userGroupType, 28539);
	temp += set(IPP.INT_TEXT, "user_group_name",userGroupName, 28540);
	return temp;
}

public int LauncherSecurityApplyComplete()
{
	return submit(28522);
}
/////////////////////////////////////////////////////////////////////////////////////////////////////////// 

// Launcher Security Delete Requests ////////////////////////////////////////////////////////////////
public int LauncherSecurityDeleteInit(String launcher, String userGroupType, String userGroupName)
{
	int temp = 0;
	temp += init("5057", "delete", "launcher", launcher, 28541);
	temp += set(IPP.INT_TEXT, "user_group_type",userGroupType, 28542);
	temp += set(IPP.INT_TEXT, "user_group_name",userGroupName, 28543);
	return temp;
}

public int LauncherSecurityDeleteRecComplete()
{
	return submit(28528);
}
///////////////////////////////////////////////////////////////////////////////////////////////////////////// 

// Launcher Security Get Record Requests ////////////////////////////////////////////////////////////////
public int LauncherSecurityGetRecInit(String launcher, String userGroupType, String userGroupName)
{
	int temp = 0;
	temp += init("5059", null, "launcher", launcher, 28544);
	temp += set(IPP.INT_TEXT, "user_group_type",userGroupType, 28545);
	temp += set(IPP.INT_TEXT, "user_group_name",userGroupName, 28546);

	return temp;
}

public int LauncherSecurityGetRecComplete()
{
	return submit(28530);
}

public String LauncherSecurityGetRecGetAttr(String attribute)
{
	return get(attribute, 28531);
}

public int LauncherSecurityGetRecReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 28532);
}
/////////////////////////////////////////////////////////////////////////////////////////////////////////// 

// Launcher Security List Requests ////////////////////////////////////////////////////////////////
public int LauncherSecurityListInit(String launcher, String userGroupType)
{
	int temp = 0;
	temp += init("5058", null, "launcher", launcher, 28533);
	temp += set(IPP.INT_TEXT, "user_group_type",userGroupType, 28550);
	return temp;
}

public int LauncherSecurityListComplete()
{
	return submit(28534);
}

public String LauncherSecurityListGetAttr(String attribute, int index)
{
	return get(attribute, index, 28535);
}

public int LauncherSecurityListGetCount()
{
	return sum(28536);
}

public int LauncherSecurityListReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 28537);
}

public int LauncherSecurityListSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 28538);
}
/////////////////////////////////////////////////////////////////////////////////////////////////////

// User Group Launcher Security List Requests ////////////////////////////////////////////////////////////////
public int UserGroupLauncherSecurityListInit(String userGroupType, String userGroupName)
{
	int temp = 0;
	temp += init("505A", null, "user_group_type", userGroupType, 28700);
	temp += set(IPP.INT_TEXT, "user_group_name",userGroupName, 28701);
	return temp;
}

public int UserGroupLauncherSecurityListComplete()
{
	return submit(28702);
}

public String UserGroupLauncherSecurityListGetAttr(String attribute, int index)
{
	return get(attribute, index, 28703);
}

public int UserGroupLauncherSecurityListReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 28704);
}

public int UserGroupLauncherSecurityListGetCount()
{
	return sum(28709);
}

public int UserGroupLauncherSecurityListSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 28711);
}
///////////////////////////////////////////////////////////////////////////////////////////

// Bundle Print Immediate Request ///////////////////////////////////////////////////////////
public int BundlePrintImmediateInit(String bundle)
{
	return init("505D", null, "bundle", bundle, 28600);
}

public int BundlePrintImmediateComplete()
{
	return submit(28601);
}

///////////////////////////////////////////////////////////////////////////////////////////

// System Document Attribute Update Requests ///////////////////////////////////////////////
public int SysDocAttrUpdateRecInit(String attribute)
{
	// Only the update subrequest is sent for this request code.
	return init("505B", "update", "attribute", attribute, 19220);
}

public int SysDocAttrUpdateRecComplete()
{
	return submit(19221);
}

public int SysDocAttrUpdateRecSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 19222);
}
///////////////////////////////////////////////////////////////////////////////////

// System Document Attribute Value Add Requests /////////////////////////////////////////
public int SysDocAttrValueAddRecInit(String attrName, String attrValue)
{
	int temp = 0;
	// Add, delete, delete_all and update of attribute values share request code 505C; the
	// subrequest names the action.
	temp += init("505C", "add", "attr_name", attrName, 19230);
	temp += set(IPP.INT_TEXT, "attr_value",attrValue, 19231);
	return temp;
}

public int SysDocAttrValueAddRecComplete()
{
	return submit(19232);
}

public int SysDocAttrValueAddRecSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 19233);
}
///////////////////////////////////////////////////////////////////////////////////

// System Document Attribute Value Delete Requests /////////////////////////////////////////
public int SysDocAttrValueDeleteRecInit(String attrName, String attrValue)
{
	int temp = 0;
	temp += init("505C", "delete", "attr_name", attrName, 19234);
	temp += set(IPP.INT_TEXT, "attr_value",attrValue, 19235);
	return temp;
}

public int SysDocAttrValueDeleteRecComplete()
{
	return submit(19236);
}
///////////////////////////////////////////////////////////////////////////////////

// System Document Attribute Value Delete All Requests /////////////////////////////////////////
public int SysDocAttrValueDeleteAllRecInit(String attrName)
{
	return init("505C", "delete_all", "attr_name", attrName, 19237);
}

public int SysDocAttrValueDeleteAllRecComplete()
{
	return submit(19238);
}
///////////////////////////////////////////////////////////////////////////////////

// System Document Attribute Value Update Requests /////////////////////////////////////////
public int SysDocAttrValueUpdateRecInit(String attrName, String attrValue)
{
	int temp = 0;
	temp += init("505C", "update", "attr_name", attrName, 19239);
	temp += set(IPP.INT_TEXT, "attr_value",attrValue, 19240);
	return temp;
}

public int SysDocAttrValueUpdateRecComplete()
{
	return submit(19241);
}

public int SysDocAttrValueUpdateRecSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 19242);
}
///////////////////////////////////////////////////////////////////////////////////

// Subscription Notification Delete Requests ////////////////////////////////////////////////
public int SubscriptionNotifyDeleteRecInit(String notifyID)
{
	return init("505E", "delete", "notify_id",notifyID, 28700);
}

public int SubscriptionNotifyDeleteRecComplete()
{
	return submit(28701);
}
/////////////////////////////////////////////////////////////////////////////////////////////

// Subscription Notification List Requests //////////////////////////////////////////////////
public int SubscriptionNotifyListInit()
{
	return init("505F", null,null,null, 28702);
}

public int SubscriptionNotifyListComplete()
{
	return submit(28703);
}

public String SubscriptionNotifyListGetAttr(String attribute, int index)
{
	return get(attribute, index, 28704);
}

public int SubscriptionNotifyListReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 28705);
}

public int SubscriptionNotifyListSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 28706);
}

public int SubscriptionNotifyListGetCount()
{
	return sum(28707);
}
/////////////////////////////////////////////////////////////////////////////////////////////

// Subscription Notification Get Requests ////////////////////////////////////////////////////
public int SubscriptionNotifyGetRecInit(String notifyID)
{
	return init("5060", null, "notify_id",notifyID, 28708);
}

public int SubscriptionNotifyGetRecComplete()
{
	return submit(28709);
}

public String SubscriptionNotifyGetRecGetAttr(String attribute)
{
	return get(attribute, 28710);
}

public int SubscriptionNotifyGetRecReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 28711);
}
///////////////////////////////////////////////////////////////////////////////////////////

// Filter Apply Requests ///////////////////////////////////////////////////////////////////
public int FilterApplyInitByPath(String documentPath)
{
	// Applying and deleting a filter share request code 5061; the subrequest picks the action and
	// the lookup.
	return init("5061", "add_by_path", "document_path", documentPath, 28800);
}

public int FilterApplyInitByID(String docID)
{
	return init("5061", "add_by_id", "document_id", docID, 28801);
}

public int FilterApplyComplete()
{
	return submit(28802);
}

public String FilterApplyGetAttr(String attribute)
{
	return get(attribute, 28803);
}
// Filter Apply Document Specific Attributes ///////
public int FilterApplySetAttr(String name, String value){
	return set(IPP.INT_TEXT, name, value, 28811);
}
////////////////////////////////////////////////////////////////////////////////////////////

// Filter Delete Requests /////////////////////////////////////////////////////////////////
public int FilterDeleteInit(String filterDocID)
{
	return init("5061", "delete_by_id", "filter_document_id", filterDocID, 28804);
}

public int FilterDeleteComplete()
{
	return submit(28805);
}
////////////////////////////////////////////////////////////////////////////////////////////

// Filter Check Requests ///////////////////////////////////////////////////////////////////
public int FilterCheck(String filterDocID, String engineName)
{
	// The check is sent only if both building steps succeeded, and the result is ErrorCode from
	// the last step run.
	if(init("5062", null, null, null, 28806)==0 && set(IPP.INT_TEXT, "filter_document_id", filterDocID, 28807) ==0)
	{
		submit(28808);
	}
	return ErrorCode;
}

public String FilterCheckGetAttr(String attribute)
{
	return get(attribute, 28809);
}
////////////////////////////////////////////////////////////////////////////////////////////

// Note Subject Add Requests ///////////////////////////////////////////////////////////////////
public int NoteSubjectAddRecInit(String noteSubject)
{
	// Add, update and delete of note subjects share request code 5063; the subrequest names the
	// action.
	return init("5063", "add", "note_subject", noteSubject, 28900);
}

public int NoteSubjectAddRecComplete()
{
	return submit(28901);
}

public int NoteSubjectAddRecSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 28902);
}
////////////////////////////////////////////////////////////////////////////////////////////

// Note Subject Update Requests ///////////////////////////////////////////////////////////////////
public int NoteSubjectUpdateRecInit(String noteSubject)
{
	return init("5063", "update", "note_subject", noteSubject, 28903);
}

public int NoteSubjectUpdateRecComplete()
{
	return submit(28904);
}

public int NoteSubjectUpdateRecSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 28905);
}
////////////////////////////////////////////////////////////////////////////////////////////

// Note Subject Delete Requests ///////////////////////////////////////////////////////////////////
public int NoteSubjectDeleteRecInit(String noteSubject)
{
	return init("5063", "delete", "note_subject", noteSubject, 28906);
}

public int NoteSubjectDeleteRecComplete()
{
	return submit(28907);
}
////////////////////////////////////////////////////////////////////////////////////////////

// Note Subject List Requests //////////////////////////////////////////////////////////////
public int NoteSubjectListInit()
{
	return init("5064", null, null, null, 28908);
}

public int NoteSubjectListComplete()
{
	return submit(28909);
}

public String NoteSubjectListGetAttr(String attribute, int index)
{
	return get(attribute, index, 28910);
}

public int NoteSubjectListReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 28911);
}

public int NoteSubjectListSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 28912);
}

public int NoteSubjectListGetCount()
{
	return sum(28913);
}
///////////////////////////////////////////////////////////////////////////////////////////

// Note Subject Get Requests ////////////////////////////////////////////////////////////
public int NoteSubjectGetRecInit(String noteSubject)
{
	return init("5065", null, "note_subject", noteSubject, 28914);
}

public int NoteSubjectGetRecComplete()
{
	return submit(28915);
}

public String NoteSubjectGetRecGetAttr(String attribute)
{
	return get(attribute, 28916);
}

public int NoteSubjectGetRecReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 28917);
}
///////////////////////////////////////////////////////////////////////////////////////////////

// Statistics Get Requests ////////////////////////////////////////////////////////////////////
public int StatisticsGetRecInit()
{
	return init("506C", null, null, null, 29002);
}

public int StatisticsGetRecComplete()
{
	return submit(29003);
}

public String StatisticsGetRecGetAttr(String attribute)
{
	return get(attribute, 29004);
}

public int StatisticsGetRecReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 29005);
}

///////////////////////////////////////////////////////////////////////////////////////////////

// Statistics Reset Requests ////////////////////////////////////////////////////////////
public int StatisticsResetRecInit()
{
	return init("506D", null, null, null, 29000);
}

public int StatisticsResetRecComplete()
{
	return submit(29001);
}
///////////////////////////////////////////////////////////////////////////////////////////////

// General Info Get Requests ////////////////////////////////////////////////////////////////////
public int GeneralInfoGetRecInit()
{
	return init("506E", null, null, null, 29006);
}

public int GeneralInfoGetRecComplete()
{
	return submit(29007);
}

public String GeneralInfoGetRecGetAttr(String attribute)
{
	return get(attribute, 29008);
}

public int GeneralInfoGetRecReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 29009);
}
////////////////////////////////////////////////////////////////////////////////////////////////

// Document Revision Number Requests ///////////////////////////////////////////////////////////
public int DocumentRevNumberInitByPath(String path)
{
	return init("5071", "document_path","document_path",path,29100);
}
public int DocumentRevNumberInitByID(String id)
{
	return init("5071", "document_id","document_id",id,29101);
}
public int DocumentRevNumberComplete()
{
	return submit(29102);
}
public String DocumentRevNumberGetAttr(String attribute)
{
	return get(attribute,29103);
}
public int DocumentRevNumberSetAttr(String attribute, String value)
{
	return  set(IPP.INT_TEXT, attribute, value, 29104);
}
//////////////////////////////////////////////////////////////////////////////////////////////



// Active User List Requests ///////////////////////////////////////////////////////////
public int ActiveUserListInit()
{
	return init("5072", null,null,null,29200);
}

public int ActiveUserListComplete()
{
	return submit(29201);
}

public String ActiveUserListGetAttr(String attribute, int index)
{
	return get(attribute,index,29202);
}

public int ActiveUserListReqAttr(String attribute)
{
	return set(IPP.INT_KEYWORD,"requested-attributes",attribute,29203);
}

public int ActiveUserListSetAttr(String attribute,String value)
{
	return set(IPP.INT_TEXT,attribute,value,29204);
}

public int ActiveUserListGetCount()
{
	return sum(29205);
}
////////////////////////////////////////////////////////////////////////////////////////

// Active User Expire Requests //////////////////////////////////////////////////////////
public int ActiveUserExpireInit(String id)
{
	return init("5073", null,"user_session_id",id,29206);
}

public int ActiveUserExpireComplete()
{
	return submit(29207);
}
/////////////////////////////////////////////////////////////////////////////////////////////

// Web Session Create Requests /////////////////////////////////////////////////////////////
public int WebSessionCreate(String host, String user, String pass, String newpass, String profile)
{
	// Follows the same steps as Logon but never stores a session id. The new session's details
	// must be read through WebSessionCreateGetAttr before the next Complete replaces the response.
	// The request is sent with whatever session the instance already holds.
	logger.log(Level.INFO,"{0} Start creating web session for "+user,String.valueOf(29208));
	clear();
	// Open a new socket connection to the server
	try
	{
		// Replaces the instance's connection, so later requests on this instance use this server.
		serv = new Connection(host,ConnTimeout,RecvTimeout);
	}
	catch(Exception e)
	{
		Error=true;
		ErrorDescription = "Failed to establish TCP connection. "+e.getMessage();
		ErrorCode=1;
		ErrorStatusCode=29209;
		logger.log(Level.SEVERE,"      Exception caught durring web session create: {0}",ErrorDescription);
		return ErrorCode;
	}
	// Initialize the web session create request
	if(init("5074",null,null,null,29210) !=0)
	{
		logger.log(Level.WARNING, "      Error encountered: Web Session create returned an error {0} ", ErrorCode);
		return ErrorCode;
	}
	// Set username
	if(set(IPP.INT_TEXT,"user",user,29211) != 0)
	{
		logger.log(Level.WARNING, "      User error encountered: Web session create returned an error {0} ", ErrorCode);
		return ErrorCode;
	}	
	// Set password
	if(set(IPP.INT_TEXT,"password",pass,29212) != 0)
	{
		logger.log(Level.WARNING, "      Password error encountered: Web session create returned an error {0} ", ErrorCode);
		return ErrorCode;
	}	
	// Set new password
	if(set(IPP.INT_TEXT,"newpassword",newpass,29213) != 0)
	{
		logger.log(Level.WARNING, "      New password error encountered: Web session create returned an error {0} ", ErrorCode);
		return ErrorCode;
	}	
	// Set profile
	if(set(IPP.INT_TEXT,"profile",profile,29214) != 0)
	{
		logger.log(Level.WARNING, "      Profile error encountered: Web session create returned an error {0} ", ErrorCode);
		return ErrorCode;
	}
	// Initialize client type as java
	if(set(IPP.INT_TEXT,"client_type","Java",29215) != 0)
	{
		logger.log(Level.WARNING, "      Client error encountered: Web session create returned an error {0} ", ErrorCode);
		return ErrorCode;
	}
	// Initialize client version
	if(set(IPP.INT_TEXT,"pcx_api_version",Version,29216) != 0 || submit(29217) != 0 )
	{
		logger.log(Level.WARNING, "      API version error encountered: Web session create returned an error {0} ", ErrorCode);
		return ErrorCode;
	} 	
	// On an older server validate() calls Logoff on the instance's own session, then reports the
	// version mismatch with ErrorStatusCode 18100.
	validate();	// Validate PCX server version
	logger.log(Level.INFO,"{0} End web session create request ",String.valueOf(29219));
	return ErrorCode;
}

public String WebSessionCreateGetAttr(String attribute)
{
	return get(attribute,29218);
}

public int WebSessionDestroy(String host, String token)
{
	logger.log(Level.INFO,"{0} Start web session destroy request ",String.valueOf(29220));
	clear();
	// Open a separate socket connection to the server
	Connection connection;
	try
	{
		// A separate connection is opened, so the instance's own connection and session stay as
		// they were. The shared Request object is reused, however, so any request being built on
		// this instance is lost.
		connection = new Connection(host,ConnTimeout,RecvTimeout);
	}
	catch(Exception e)
	{
		Error=true;
		ErrorDescription = "Failed to establish TCP connection. "+e.getMessage();
		ErrorCode=1;
		ErrorStatusCode=29209;
		logger.log(Level.SEVERE,"      Exception caught durring web session destroy: {0}",ErrorDescription);
		return ErrorCode;
	}
	try
	{	// Ensure session is valid
		// Checked only after the connection is opened; a null token returns 29221 without sending
		// a request.
		if(token==null)
		{
			Error=true;
			ErrorDescription = "There is no valid SESSION ID.";
			ErrorCode=1;
			ErrorStatusCode	 =29221;
			logger.log(Level.WARNING, "      Error encountered: {0}", ErrorDescription);
			return ErrorCode;
		}
		// Initialize web session destroy call to PageCenterX server
		req.init("5075", token, Secure, logger, hostname, printDebugRequest);
		// Submit the request to the PageCenterX server
		req.submit(connection, null);
		// Receive and validate the server's response
		resp.init(Secure, null, req, logger, printDebugResponse);
	}
	catch(Exception e)
	{
		Error=true;
		ErrorDescription = e.getMessage();
		ErrorCode=1;
		ErrorStatusCode	 =29223;
		logger.log(Level.SEVERE,"      Exception caught: {0}", e);
	}
	logger.log(Level.INFO,"{0} End web session destroy request ",String.valueOf(29224));
	return ErrorCode;
}
//////////////////////////////////////////////////////////////////////////////////////////////

// Log Msg Requests ///////////////////////////////////////////////////////////////////////
public int LogMsg(String type, String msg)
{
	// Builds and sends the message in one call. Init, set and submit all run even if an earlier
	// step failed, and the running total is non-zero if any step failed.
	int temp = 0;
	temp += init("5076",null,"message_type",type,29300);
	temp += set(IPP.INT_TEXT,"message",msg,29301);
	temp += submit(29302);
	return temp;
}
////////////////////////////////////////////////////////////////////////////////////////////

// Recovery Info Get Requests ////////////////////////////////////////////////////////////////////
public int RecoveryInfoGetRecInit()
{
	// Request with no attributes; read the results with RecoveryInfoGetRecGetAttr after Complete.
	return init("5077", null, null, null, 29400);
}

public int RecoveryInfoGetRecComplete()
{
	return submit(29401);
}

public String RecoveryInfoGetRecGetAttr(String attribute)
{
	return get(attribute, 29402);
}

public int RecoveryInfoGetRecReqAttr(String attrArray)
{
	return set(IPP.INT_KEYWORD, "requested-attributes", attrArray, 29403);
}
///////////////////////////////////////////////////////////////////////////////////////////////


// Recovery Restart Requests ////////////////////////////////////////////////////////////////////
public int RecoveryRestartInit()
{
	return init("5078", null, null, null, 29404);
}

public int RecoveryRestartComplete()
{
	return submit(29405);
}

public int RecoveryRestartSetAttr(String attribute, String value)
{
	return set(IPP.INT_TEXT, attribute, value, 29406);
}
///////////////////////////////////////////////////////////////////////////////////////////////

}
