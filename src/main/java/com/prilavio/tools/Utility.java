package com.prilavio.tools;

/**
 * Various utility functions
 *
 */
public final class Utility {

    /**
     * Convert byte array to integer
     *
     * @param bytes byte array
     * @return Integer value, or 0 if array is greater than 4 bytes
     */
    public static int bytesToInt(final byte[] bytes) {
        int value = 0;

        if (bytes.length > 4) {
            // Don't know what to do with this.
            value = 0;
        } else {
            // Use bitwise operators to extract value
            if (bytes.length == 1) {
                value = value | (bytes[0] & 0xff);
            } else if (bytes.length == 2) {
                value = value | ((bytes[0] & 0xff) << 8);
                value = value | (bytes[1] & 0xff);
            } else if (bytes.length == 3) {
                value = value | ((bytes[0] & 0xff) << 16);
                value = value | ((bytes[1] & 0xff) << 8);
                value = value | (bytes[2] & 0xff);
            } else if (bytes.length == 4) {
                value = bytes[0] << 24;
                value |= (bytes[1] & 0xFF) << 16;
                value |= (bytes[2] & 0xFF) << 8;
                value |= bytes[3] & 0xFF;
            }
        }
        return value;
    }

    /**
     * Convert int to byte array
     *
     * @param n
     * @return Byte array representation of integer 'n'
     */
    public static byte[] intToBytes(final int n) {
        byte[] b = new byte[4];

        b[0] = (byte) (n >> 24);
        b[1] = (byte) (n >> 16);
        b[2] = (byte) (n >> 8);
        b[3] = (byte) n;

        return b;
    }

    /**
     * Convert a hexadecimal string to a unicode string
     *
     * @param str A string that holds Hexadecimal value.
     * @return Unicode string
     */
    public static String hexToUnicode(final String str) {
        String returnStr = "";

        String inChar = "";

        String outChar = "";

        // Determine if str is hex string
        if ((str.length() % 2) == 0 && str.length() > 0) {
            for (int a = 0; a + 1 < str.length(); a += 2) {
                if (str.charAt(a) == ' ') {
                    a++;
                }
                inChar = str.substring(a, a + 2);
                outChar = Character.toString((char) Integer.parseInt("00" + inChar, 16));
                returnStr += outChar;
            }
        } else {
            returnStr = str;
        }

        return returnStr;
    }

    /**
     * Ensures that the input string is a specific length
     *
     * @param str string to pad
     * @param len length to pad to
     * @return
     */
    public static String padString(final String str, final int len) {
        String data = "";

        if (str.length() <= len) {
            for (int z = 0; z < len - str.length(); z++) {
                data += "0";
            }

            data += str;
        } else {
            data = str;
        }
        return data;
    }

    /**
     * Produces a "pretty" hexadecimal representation of a byte Array
     *
     * @param data
     * @return
     */
    public static String hexDump(byte[] data) {
        String sBuffer = "";
        String cBuffer = "";

        int y = 0;

        for (y = 0; y < data.length; y++) {
            sBuffer += String.format("%2x ", data[y]);

            if ((data[y] >= 0x61 && data[y] <= 0x7A) || (data[y] >= 0x41 && data[y] <= 0x5A) || (data[y] >= 0x30 && data[y] <= 0x39)) {
                cBuffer += (char) data[y];
            } else {
                cBuffer += ".";
            }

            if ((y + 1) % 16 == 0) {
                sBuffer += "   | " + cBuffer + " |\n";
                cBuffer = "";
            }

        }

        while (y % 16 != 0 && (y + 1) % 16 != 0) {
            sBuffer += "   ";
            y++;
            cBuffer += ".";

        }

        if (cBuffer != null && cBuffer.length() > 0) {
            sBuffer += "   ";
            cBuffer += ".";
            sBuffer += "   | " + cBuffer + " |" + "\n";
        }

        return sBuffer;

    }

    /**
     * Find matching needle in haystack
     *
     * @param needle
     * @param haystack
     * @param offset
     * @return
     */
    public static int findBytes(byte[] needle, byte[] haystack, int offset) {
        int found = -1;

        int i = offset;

        while ((i < haystack.length) && (needle.length <= (haystack.length - i)) && (found == -1)) {
            for (int y = 0; y < needle.length; y++) {
                if (haystack[i + y] != needle[y]) {
                    break;
                }

                if (y + 1 == needle.length) {
                    found = i;
                }
            }
            i++;
        }
        return found;
    }

    /**
     * Return a bytes[] copy of length
     *
     * @param data
     * @param start
     * @param length
     * @return
     * @throws Exception
     */
    public static byte[] copyOfRangeFallback(byte[] data, int start, int length) throws Exception {
        byte[] byteReturn = new byte[length];

        try {
            System.arraycopy(data, start, byteReturn, 0, length);
            return byteReturn;
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }
}
