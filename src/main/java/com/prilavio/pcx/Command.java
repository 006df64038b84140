/*
 * Command-line connection test for JavaPCX: main reads the -x, -s, -usr and -pwd options into
 * static fields, prints a usage banner, and then calls logon followed by logoff, but only when
 * server, user and password are all non-empty. Both helpers share the static pcx session and the
 * rc result. logon leaves pcx set only on success, and logoff always clears it, so a logoff after
 * a failed logon just reports that nothing is connected.
 */
package com.prilavio.pcx;

public class Command {

  private static JavaPCX pcx = null;
  private static int rc = 0;
  private static String secure = "";
  private static String server = "localhost:5805"; // "host:port" or "host" or ":port"
  private static String user = "";
  private static String pass = "";

  public static void main(String[] args) {

    if (args != null) {
      for (int i=0; i<args.length; i++) {
        // Each argument is matched with contains in this order, and its value is taken from a
        // fixed offset, so "-s=host:80" yields "host:80"; an argument matching no option is
        // ignored, and a later duplicate overrides an earlier one.
        if (args[i].contains("-x="))     secure = args[i].substring(3); 
        else if (args[i].contains("-s="))    server = args[i].substring(3);
        else if (args[i].contains("-usr="))  user   = args[i].substring(5); 
        else if (args[i].contains("-pwd="))  pass   = args[i].substring(5); 
      }
    }

  	System.out.println();
  	System.out.println("................................................................................");
  	System.out.println(".                                 JavaPCX                                      .");
  	System.out.println("................................................................................");
  	System.out.println(".                                                                              .");
  	System.out.println(".                             Connection Test                                  .");
  	System.out.println(".                                                                              .");
  	System.out.println(". Usage: java -jar JavaPCX.jar -x=Y -s=localhost:5805 -usr=user -pwd=password  .");
  	System.out.println(".                                                                              .");
  	System.out.println(". Arguments:    -x      encryption                                             .");
  	System.out.println(".               -s      server & port (default: localhost:5805)                .");
  	System.out.println(".               -usr    user name                                              .");
  	System.out.println(".               -pwd    password                                               .");
  	System.out.println(".                                                                              .");
  	System.out.println("................................................................................");
  	System.out.println();
    System.out.println("V1R1.0.023 (12/18/2018 13:08 CST)"); // V1R1.0.023
    
    // The server has a default but can be emptied by "-s="; without credentials only the banner is
    // printed.
    if (server != null && server.length() > 0 &&
        user != null && user.length() > 0 &&
        pass != null && pass.length() > 0) {
      logon();
      logoff();
    }
  }
  
  private static void logon() {
    
    System.out.println("\nConnecting to " + server + "... ");
    if (pcx == null) {
      pcx = new JavaPCX();
      
      // Any y, Y, t or T anywhere in the -x value turns encryption on, so "-x=yes" and "-x=T" both
      // enable it, while an absent or empty -x leaves it off.
      if (true == secure.contains("y") || true == secure.contains("Y") ||
          true == secure.contains("t") || true == secure.contains("T"))      pcx.Secure = true;
      else                                                                   pcx.Secure = false;
      // Logon returns 0 on success; any other code is printed together with ErrorDescription.
      rc = pcx.Logon(server, user, pass, "", "");
      
      if (0==rc) {
        System.out.println("Result: SUCCESS"); 
      }
      else {
        System.out.println("Result: FAILED " + rc + " " + pcx.ErrorDescription);
        System.out.println("You are NOT logged in to PCX.");
        // Dropping the failed session keeps pcx null, which the following logoff reports as not
        // connected.
        pcx = null;
      }
    }
    else {
      System.out.println("You may already be connected to PCX.");
      // logoff sets pcx to null, so the recursive logon takes the first branch and cannot loop.
      logoff(); // disconnect existing connection
      logon();  // try to re-establish
    }
  }
  
  private static void logoff() {
    
    System.out.println("\nDisconnecting from " + server + "... ");
    if (pcx != null) {
      rc = pcx.Logoff();
      if (0==rc)
        System.out.println("Result: SUCCESS");
      else
        System.out.println("Result: FAILED " + rc + " " + pcx.ErrorDescription);
    }
    else {
      System.out.println("Not connected to PCX.");
    }
    // Cleared even when Logoff fails, so the next logon always creates a fresh JavaPCX.
    pcx=null;
  }
}
