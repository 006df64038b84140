/*
 * Loads one native library when the class initializes and exposes its encode and decode functions
 * through JNI. The static block first tries each short name in libs with System.loadLibrary. Only
 * if none of those loads does it try each name in file with System.load. The first success stops
 * all further attempts and is recorded in loaded. Callers check available before using encode or
 * decode, since without a loaded library those calls throw UnsatisfiedLinkError.
 */
package com.prilavio.tools;

//*************************************************************************
// Loads the first available native library and exposes its JNI
// encode/decode functions
//*************************************************************************
public final class Native {

  public static boolean available = false;
  public static String loaded = "";
  private static String[] libs = {"jpjnix86", "jpjnix64", "ajpjnix86", "ajpjnix64", "cjpjnix86", "cjpjnix64",
                                  "hjpjnix86", "hjpjnix64", "ljpjnix86", "ljpjnix64", "mjpjni", "rjpjni",
                                  "sjpjnix86", "sjpjnix64", "tjpjni", "wjpjni", "xjpjni"};
  private static String[] file = {"jpjnix86.dll", "jpjnix64.dll", "libajpjnix86.so", "libajpjnix64.so",
                                  "libcjpjnix86.so", "libcjpjnix64.so", "libhjpjnix86.so", "libhjpjnix64.so",
                                  "libljpjnix86.so", "libljpjnix64.so", "libmjpjni.so", "librjpjni.so",
                                  "libsjpjnix86.so", "libsjpjnix64.so", "libtjpjni.so", "libwjpjni.so",
                                  "libxjpjni.so"};

  static {
    for (int i=0; i<libs.length; i++) {
      // Once a library has loaded, the remaining names are skipped; each failed attempt's
      // UnsatisfiedLinkError is swallowed.
      if (!available) {
        try {
          System.loadLibrary(libs[i]);
          available = true;
          loaded += libs[i];
        }
        catch (UnsatisfiedLinkError e) { }
      }
    }
    for (int i=0; i<file.length; i++) {
      if (!available) {
        try {
          System.load(file[i]);
          available = true;
          loaded += file[i];
        }
        catch (UnsatisfiedLinkError e) { }
      }
    }
  }
  public static native byte[] encode(byte[] data);
  public static native byte[] decode(byte[] data);
}
