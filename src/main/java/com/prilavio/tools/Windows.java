package com.prilavio.tools;

/**
 * Gathers information that is available using Windows specific methods or
 * functions
 *
 */
public final class Windows {

    public static boolean available = false;

    static {
        // Determine which library to load depending on architecture
        try {
            System.loadLibrary("winjnix86");
            available = true;
        } catch (UnsatisfiedLinkError err) {
            available = false;
        }
        try {
            if (available == false) {
                System.loadLibrary("winjnix64");
                available = true;
            }
        } catch (UnsatisfiedLinkError err) {
            available = false;

        }
    }

    public static native String getGUID();
}
