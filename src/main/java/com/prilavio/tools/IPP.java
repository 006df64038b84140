package com.prilavio.tools;

//*************************************************************************
// Tracks IPP global parameters supplied in the group attributes header
// including version, request id, and status
//*************************************************************************
public final class IPP
{
  private static final String STR_NULL = "\0";

  public static final String STR_OPERATION_ATTRIBUTES = "\u0001";
  public static final String STR_JOB_ATTRIBUTES = "\u0002";
  public static final String STR_END_ATTRIBUTES = "\u0003";
  public static final String STR_PRINTER_ATTRIBUTES = "\u0004";
  private static final String STR_UNSUPPORTED_ATTRIBUTES = "\u0005";
  private static final String STR_SUBSCRIPTION_ATTRIBUTES = "\u0006";
  private static final String STR_EVENT_NOTIFICATION_ATTRIBUTES = "\u0007";

  private static final String STR_UNSUPPORTED = "\u0010";
  private static final String STR_DEFAULT = "\u0011";
  private static final String STR_UNKNOWN = "\u0012";
  private static final String STR_NOVALUE = "\u0013";

  private static final String STR_INTEGER = "!";
  private static final String STR_BOOLEAN = "\"";
  private static final String STR_ENUM = "#";
  private static final String STR_OCTETSTRING = "0";
  private static final String STR_DATETIME = "1";
  private static final String STR_RESOLUTION = "2";
  private static final String STR_RANGEOFINTEGER = "3";
  private static final String STR_BEGIN_COLLECTION = "4";
  private static final String STR_TEXTWITHLANGUAGE = "5";
  private static final String STR_NAMEWITHLANGUAGE = "6";
  private static final String STR_END_COLLECTION = "7";

  private static final String STR_TEXT = "A";
  private static final String STR_NAME = "B";
  private static final String STR_KEYWORD = "D";
  private static final String STR_URI = "E";
  private static final String STR_URISCHEME = "F";
  private static final String STR_CHARSET = "G";
  private static final String STR_NATURALLANGUAGE = "H";
  private static final String STR_MIMETYPE = "I";

  // tag values are written with the hex digits of the tag (e.g. 47 for 0x47)
  private static final int INT_NULL = 0;
  public static final int INT_OPERATION_ATTRIBUTES = 1;
  public static final int INT_JOB_ATTRIBUTES = 2;
  public static final int INT_END_ATTRIBUTES = 3;
  public static final int INT_PRINTER_ATTRIBUTES = 4;
  public static final int INT_UNSUPPORTED_ATTRIBUTES = 5;
  public static final int INT_SUBSCRIPTION_ATTRIBUTES = 6;
  public static final int INT_EVENT_NOTIFICATION_ATTRIBUTES = 7;
  
  public static final int INT_UNSUPPORTED = 10;
  public static final int INT_DEFAULT = 11;
  public static final int INT_UNKNOWN = 12;
  public static final int INT_NOVALUE = 13;

  public static final int INT_INTEGER = 21;
  public static final int INT_BOOLEAN = 22;
  public static final int INT_ENUM = 23;
  public static final int INT_OCTETSTRING = 30;
  public static final int INT_DATETIME = 31;
  public static final int INT_RESOLUTION = 32;
  public static final int INT_RANGEOFINTEGER = 33;
  public static final int INT_BEGIN_COLLECTION = 34;
  public static final int INT_TEXTWITHLANGUAGE = 35;
  public static final int INT_NAMEWITHLANGUAGE = 36;
  public static final int INT_END_COLLECTION = 37;

  public static final int INT_TEXT = 41;
  public static final int INT_NAME = 42;
  public static final int INT_KEYWORD = 44;
  public static final int INT_URI = 45;
  public static final int INT_URISCHEME = 46;
  public static final int INT_CHARSET = 47;
  public static final int INT_NATURALLANGUAGE = 48;
  public static final int INT_MIMETYPE = 49;

  private String major = "";
  private String minor = "";
  private String status = "";
  private String reqid = "";

  
  public IPP()
  {
    String requestId = "";

    setMajorVersion(STR_OPERATION_ATTRIBUTES);
    setMinorVersion(STR_OPERATION_ATTRIBUTES);

    //===============================
    // Build the Request ID from two fixed hex values
    //===============================
    requestId = Integer.toHexString(12345);
    requestId += Integer.toHexString(6789);

    setRequestId(requestId);
  }

  //=================================================================================================
  //
  //                                        Public Methods
  //
  //=================================================================================================
  //=================================================================================================
  // Gets the Group Attribue Header as a String.
  //=================================================================================================
  public String getGroupAttribHdr()
  {
    return (major + minor + status + reqid);
  }

  //=================================================================================================
  // Returns the Request ID
  //=================================================================================================
  public String getRequestId()
  {
    return (reqid);
  }

  //=================================================================================================
  // Returns the Status
  //=================================================================================================
  public String getStatus()
  {
    return (status);
  }

  //=================================================================================================
  // Returns the Version
  //=================================================================================================
  public String getVersion()
  {
    return (major + minor);
  }

  //=================================================================================================
  // Sets the Major Version
  //=================================================================================================
  public void setMajorVersion(String major)
  {
    if(major.length() != 1)
      this.major = Utility.hexToUnicode(major);
    else
      this.major = major;
  }

  //=================================================================================================
  // Sets the Minor Version
  //=================================================================================================
  public void setMinorVersion(String minor)
  {
    if(minor.length() != 1)
      this.minor = Utility.hexToUnicode(minor);
    else
      this.minor = minor;
  }

  //=================================================================================================
  // Sets the Request ID
  //=================================================================================================
  public void setRequestId(String reqid)
  {
    if(reqid.length() != 4)
      this.reqid = Utility.hexToUnicode(reqid);
    else
      this.reqid = reqid;
  }

  //=================================================================================================
  // Sets the Status
  //=================================================================================================
  public void setStatus(String status)
  {
    if(status.length() != 2)
      this.status = Utility.hexToUnicode(status);
    else
      this.status = status;
  }
}
