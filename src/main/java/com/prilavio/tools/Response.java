/*
 * Reads an HTTP reply from the Request's input stream and turns it into IPP data. The body is
 * either read by its Content-Length or gathered as marked blocks that are passed to Native.decode.
 * A returned_byte_cnt value decides how many trailing bytes go to a file or stay in memory. init
 * must run first: it stores the logger and flags, fills response through receive, then fills head,
 * attrList and data through parseIPPData. getAttribute and getBytes only read that stored state.
 */
package com.prilavio.tools;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Processes IPP response from server
 *
 */
public final class Response {

    /**
     * Attributes from every group in wire order, as one flat list with no group boundaries;
     * getAttribute searches it.
     */
    private ArrayList<Attribute> attrList = null;
    /**
     * The whole body that receive returns; when secureComm is true, parseIPPData skips its first
     * four bytes.
     */
    private byte[] response = null;
    /**
     * Every byte left after the end-of-attributes tag, sliced by getBytes; it stays null until
     * parseIPPData has returned.
     */
    private byte[] data = null;
    /**
     * Holds the version, status and request id as strings that parseIPPHeader builds.
     */
    private IPP head = new IPP();
    /**
     * When true, receive and decrypt print hex dumps of the header and of each block before it
     * goes to Native.decode.
     */
    public boolean printDebug = false;
    /**
     * Decides whether parseIPPData skips four leading bytes of the body; init overwrites this
     * default.
     */
    private boolean secureComm = true;
    /**
     * Only init sets this, and receive, parseIPPHeader, parseIPPData and decrypt log through it
     * without a null check, so calling receive directly before init fails on its first log call.
     */
    private Logger logger = null;


    /**
     * Sets up local variables and processes the response
     * @param secure
     * @param outfile
     * @param request
     * @param log
     * @param debug
     * @throws Exception
     */
    public void init(boolean secure, String outfile, Request request, java.util.logging.Logger log, boolean debug) throws Exception {
        // These are stored before any reading, because receive reads printDebug and logs through
        // logger.
        printDebug = debug;
        secureComm = secure;
        logger = log;

        // Failures are re-thrown as a plain Exception with a prefix, so callers keep the message
        // but lose the original type.
        try {
            getResponse(outfile, request);
        } catch (Exception ex) {
            throw new Exception("Can not get response. " + ex.getMessage());
        }

        // Parsing must follow the read because it works on the response field that getResponse
        // just filled.
        try {
            attrList = parseIPPData(response);
        } catch (Exception ex) {
            throw new Exception("Can not parse response data. " + ex.getMessage());
        }

    }

    /**
     * Stores IPP response
     *
     * @throws Exception
     */
    private void getResponse(String outfile, Request request) throws Exception {
        // The array from receive is kept in the field instead of being returned, for parseIPPData
        // to use.
        try {
            response = receive(outfile, request);
        } catch (Exception ex) {
            throw new Exception("No response in Response.getResponse(). " + ex.getMessage());
        }

    }

    /**
     * Get attribute from attribute list
     *
     * @param name
     * @return
     * @throws Exception
     */
    public String[] getAttribute(String name) throws Exception {
        // Joins the values of every attribute whose name matches, in list order; for example, two
        // matches holding [a] and [b, c] give [a, b, c], and no match gives an empty array.
        String[] strArray = new String[0], tmpArray = null;

        Attribute attrItem = new Attribute();
        String[] values = new String[0];
        try {
            for (int i = 0; i < attrList.size(); i++) {
                attrItem = attrList.get(i);
                // Names are compared as raw bytes against the ISO-8859-1 encoding of the argument,
                // so case and spelling must match exactly.
                if (java.util.Arrays.equals(attrItem.Name, (name.getBytes("ISO-8859-1")))) {
                    tmpArray = attrItem.Value.toArray(new String[attrItem.Value.size()]);
                    values = new String[strArray.length + tmpArray.length];
                    if (strArray.length > 0) {
                        System.arraycopy(strArray, 0, values, 0, strArray.length);
                        System.arraycopy(tmpArray, 0, values, strArray.length, tmpArray.length);
                    } else {
                        System.arraycopy(tmpArray, 0, values, 0, tmpArray.length);
                    }
                    strArray = values;
                }

            }
            // values equals strArray after the last match; a null name or an attrList not yet set
            // ends up in the "No results." exception.
            return values;
        } catch (Exception ex) {
            throw new Exception("No results. " + ex.getMessage());
        }
    }

    /**
     * Return a subsection of the IPP response
     *
     * @param sStart Start position
     * @param sEnd   End position
     * @return
     */
    public byte[] getBytes(String sStart, String sEnd) {
        // Null or "0" means the start of data for sStart and the end of data for sEnd; for example
        // ("4", "10") returns the six bytes at indexes 4 to 9.
        int start = 0, end = 0;

        if (sStart != null && !sStart.contentEquals("0")) {
            start = Integer.parseInt(sStart);
        }
        if (sEnd != null && !sEnd.contentEquals("0")) {
            end = Integer.parseInt(sEnd);
        } else {
            end = data.length;
        }
        // A non-numeric string throws NumberFormatException, and an end below start makes this
        // size negative and throws.
        byte[] returnBytes = new byte[end - start];

        System.arraycopy(data, start, returnBytes, 0, end - start);
        return returnBytes;
    }

    /**
     * Parses IPP attributes
     *
     * @param bb data byte array
     * @return
     */
    private Attribute parseAttribute(ByteBuffer bb) throws Exception {
        // Reads one attribute in this order: tag byte, two-byte name length, name, two-byte value
        // length, value; then it takes any more values that follow.
        byte[] strBuffer = null;

        int valueNum = 0;
        String value = "";
        Attribute propItem = new Attribute();

        // Get value type from next byte
        byte[] valueType = new byte[1];
        bb.get(valueType, 0, 1);
        propItem.ValueType = valueType;

        // Property name length
        byte[] nameLen = new byte[2];
        bb.get(nameLen, 0, 2);
        // Utility.bytesToInt reads the two bytes big-endian, so 0x00 0x05 gives a name of five
        // bytes.
        int pnLen = Utility.bytesToInt(nameLen);
        propItem.NameLen = nameLen;

        // Property name
        strBuffer = new byte[pnLen];
        bb.get(strBuffer, 0, strBuffer.length);
        propItem.Name = strBuffer;

        // Property value length
        byte[] valLen = new byte[2];
        bb.get(valLen, 0, 2);
        int len = Utility.bytesToInt(valLen);

        // Actual property value
        strBuffer = new byte[len];
        bb.get(strBuffer, 0, len);
        value = "";

        String hexVT = Integer.toHexString(Utility.bytesToInt(propItem.ValueType));
        // The tag is mapped the same way parseIPPData maps it, so it can be compared with the same
        // IPP constants: tag 0x21 gives 21, tag 0x4a gives 74.
        valueNum = Integer.parseInt(hexVT, hexVT.matches("[0-9]+") ? 10 : 16);
        switch (valueNum) {
            case IPP.INT_INTEGER:
            case IPP.INT_BOOLEAN:
            case IPP.INT_ENUM:
                // Integer, boolean and enum values become decimal text through bytesToInt, which
                // reads one to four bytes big-endian and returns 0 for anything longer.
                value = String.valueOf(Utility.bytesToInt(strBuffer));
                propItem.Value.add(value);
                break;
            default:
                // Every other tag has its value bytes decoded as UTF-8 into one string.
                value = new String(strBuffer, "UTF-8");
                propItem.Value.add(value);
                break;
        }

        // Look for additional attribute values
        boolean found = false;
        // The loop needs at least three bytes past the position, enough to peek a tag and a
        // two-byte name length; capacity counts the whole array, including any skipped prefix.
        while (bb.capacity() > (bb.position() + 2)) {
            found = false;
            strBuffer = new byte[3];
            bb.get(strBuffer, 0, 3);

            // An extra value of the same attribute repeats the same tag byte and has a zero name
            // length; any other three bytes begin the next attribute or a delimiter.
            if ((propItem.ValueType[0] == strBuffer[0]) && (strBuffer[1] == 0x00) && (strBuffer[2] == 0x00)) {
                found = true;
                // Length of value
                valLen = new byte[2];
                bb.get(valLen, 0, 2);
                len = Utility.bytesToInt(valLen);

                // Actual value
                strBuffer = new byte[len];
                bb.get(strBuffer, 0, len);
                value = "";

                // valueNum from the first tag still applies, because the tag byte matched.
                switch (valueNum) {
                    case IPP.INT_INTEGER:
                    case IPP.INT_BOOLEAN:
                    case IPP.INT_ENUM:
                        value = String.valueOf(Utility.bytesToInt(strBuffer));
                        propItem.Value.add(value);
                        break;
                    default:
                        value = new String(strBuffer, "UTF-8");
                        propItem.Value.add(value);
                        break;
                }
            }
            // The three peeked bytes are given back, so parseIPPData reads the next tag itself.
            if (!found) {
                // Reset position
                bb.position(bb.position() - 3);
                break;
            }
        }

        return propItem;
    }


    /*
     *  Parse the data from the response from the printer.
     */
    private ArrayList<Attribute> parseIPPData(byte[] ipp_data) throws Exception {
        // tag starts at 0 so the loop runs at least once; the loop ends only when the
        // end-of-attributes tag is read, and reading past the buffer throws instead.
        int tag = 0;
        byte[] strBuffer = null;
        int valueNum = 0;
        ByteBuffer bb = null;
        ArrayList<Attribute> attributes = new ArrayList<Attribute>();

        if (secureComm) {
            // wrap with an offset sets the position to 4 while capacity and limit stay at the full
            // array length, so the four prefix bytes are skipped.
            bb = ByteBuffer.wrap(ipp_data, 4, ipp_data.length - 4);
        } else {
            bb = ByteBuffer.wrap(ipp_data);
        }

        // Parse IPP head
        try {
            // The header takes eight bytes, and attribute parsing starts right after it.
            parseIPPHeader(bb);
        } catch (Exception ex) {
            throw new Exception("Error parsing IPP Header: " + ex.getMessage());
        }

        try {
            // Loop through rest of buffer
            while (tag != IPP.INT_END_ATTRIBUTES) {
                // valueNum is reset on each pass and serves only as a flag: 1 means the byte was a
                // group delimiter.
                valueNum = 0;
                // Get attribute delimiter tag
                strBuffer = new byte[1];
                try {
                    // A body with no end-of-attributes tag runs past the limit here, and the
                    // BufferUnderflowException is wrapped.
                    bb.get(strBuffer, 0, 1);
                } catch (Exception ex) {
                    throw new Exception("Error parsing attribute in Response.parseIPPData(): " + ex.getMessage());
                }
                // The tag's hex digits are read as a decimal number; a tag with a hex letter as hex
                String hexTag = Integer.toHexString(Utility.bytesToInt(strBuffer));
                tag = Integer.parseInt(hexTag, hexTag.matches("[0-9]+") ? 10 : 16);
                // Delimiter tags
                switch (tag) {
                    // Delimiter tags are consumed and set no state, so the group an attribute
                    // belongs to is not recorded.
                    case IPP.INT_OPERATION_ATTRIBUTES:
                        valueNum = 1;
                        break; // Operation attributes
                    case IPP.INT_JOB_ATTRIBUTES:
                        valueNum = 1;
                        break; // Job attributes
                    case IPP.INT_END_ATTRIBUTES:
                        valueNum = 1;
                        break; // End-of-attributes-tag
                    case IPP.INT_PRINTER_ATTRIBUTES:
                        valueNum = 1;
                        break; // Printer attributes
                    case IPP.INT_UNSUPPORTED_ATTRIBUTES:
                        valueNum = 1;
                        break; // Unsupported attributes
                    case IPP.INT_SUBSCRIPTION_ATTRIBUTES:
                        valueNum = 1;
                        break;
                    case IPP.INT_EVENT_NOTIFICATION_ATTRIBUTES:
                        valueNum = 1;
                        break;
                }
                // Attribute value tags
                if (valueNum == 0) {
                    switch (tag) {
                        case IPP.INT_INTEGER:
                        case IPP.INT_BOOLEAN:
                        case IPP.INT_ENUM:
                        case IPP.INT_OCTETSTRING:
                        case IPP.INT_DATETIME:
                        case IPP.INT_RESOLUTION:
                        case IPP.INT_RANGEOFINTEGER:
                        case IPP.INT_BEGIN_COLLECTION:
                        case IPP.INT_TEXTWITHLANGUAGE:
                        case IPP.INT_NAMEWITHLANGUAGE:
                        case IPP.INT_END_COLLECTION:
                        case IPP.INT_TEXT:
                        case IPP.INT_NAME:
                        case IPP.INT_KEYWORD:
                        case IPP.INT_URI:
                        case IPP.INT_URISCHEME:
                        case IPP.INT_CHARSET:
                        case IPP.INT_NATURALLANGUAGE:
                        case IPP.INT_MIMETYPE:
                            // Call parseAttribute to parse
                            bb.position(bb.position() - 1);
                            // The tag byte was rewound just above, because parseAttribute reads
                            // the tag as its first field.
                            attributes.add(parseAttribute(bb));
                            break;

                        default:
                            // Out-of-band (no-value, unknown) and other value tags carry a name and value too
                            if (Utility.bytesToInt(strBuffer) >= 0x10) {
                                // Any byte of 0x10 or more is parsed as a full attribute; a lower
                                // byte that is not a known delimiter is skipped as a single byte.
                                bb.position(bb.position() - 1);
                                attributes.add(parseAttribute(bb));
                            }
                            break;
                    }
                }
            }
        } catch (Exception ex) {
            throw new Exception("Error processing buffer in Response.parseIPPData(): " + ex.getMessage());
        }
        // Save additional data if present
        if (tag == IPP.INT_END_ATTRIBUTES) {
            // Whatever follows the end tag, up to the end of the array, becomes data; it may be
            // empty.
            try {
                data = new byte[bb.remaining()];
                bb.get(data, 0, data.length);
            } catch (Exception ex) {
                throw new Exception("Error getting data from buffer in Response.parseIPPData(): " + ex);
            }
            logger.log(Level.FINEST, "      {0} bytes additional data", data.length);
            
        }
        return attributes;
    }

    /**
     * Parse IPP header
     *
     * @param bb Response data byte array
     */
    private void parseIPPHeader(ByteBuffer bb) {
        byte[] strBuffer = null;

        String value = "";
        logger.log(Level.FINEST, "      Parsing IPP");

        // Version, status and request id
        if ((bb.capacity() > 0) && (bb.capacity() >= 8)) {
            // The size check uses capacity, the full array length; if the body is shorter than
            // eight bytes, nothing is read and head keeps its defaults.
            strBuffer = new byte[1];
            bb.get(strBuffer, 0, 1);
            value = Integer.toHexString(Utility.bytesToInt(strBuffer));
            // Versions are kept as unpadded hex text, so 0x01 becomes "1".
            head.setMajorVersion(value);

            strBuffer = new byte[1];
            bb.get(strBuffer, 0, 1);
            value = Integer.toHexString(Utility.bytesToInt(strBuffer));
            head.setMinorVersion(value);

            strBuffer = new byte[2];
            bb.get(strBuffer, 0, 2);
            value = Integer.toHexString(Utility.bytesToInt(strBuffer));
            // The status is hex text padded to at least two digits: 0x00 0x01 gives "01", while
            // 0x04 0x00 gives "400" unchanged.
            value = Utility.padString(value, 2);
            head.setStatus(value);

            strBuffer = new byte[4];
            bb.get(strBuffer, 0, 4);
            // The request id is kept as its four raw bytes decoded with the platform charset, not
            // as a number.
            value = new String(strBuffer);
            head.setRequestId(value);
        }
    }


    /**
     * Receive the response from the server
     *
     * @param filename
     * @return
     * @throws Exception
     */
    public byte[] receive(String filename, Request requestObj) throws Exception {

        // The HTTP header is read byte by byte up to the blank line. Then the body is read by
        // Content-Length, or block by block until an end is seen. The bytes after
        // returned_byte_cnt go to the file when filename is not null and to the returned array
        // otherwise.
        ByteArrayOutputStream readBuffer = null;
        Boolean keepGoing = true;
        byte b1 = -1, b2 = -1;
        String sRead = "";
        final String ENDOFHEADER = "\r\n\r\n";
        byte[] data = null;
        long contentLength = 0;
        long returnedLength = 0;
        long byteCount = 0;
        FileOutputStream fos = null;
        final int FILE_BUFFER_SIZE = 32768;
        final int CHUNK_BUFFER_SIZE = 65536;
        byte[] patStart = {0x4C, 0x52, 0x43, 0x45, 0x44};
        byte[] patEnd = {0x30, 0x0D, 0x0A};

        logger.log(Level.FINEST, "      Start receive");

        ByteArrayOutputStream outputBuffer = new ByteArrayOutputStream();

        readBuffer = new ByteArrayOutputStream();

        // Read into buffer one byte at a time looking for end of header
        while (keepGoing) {
            // Read one byte
            b1 = (byte) requestObj.inStream.read();
            // A header cut off before its blank line fails here, not later.
            if (b1 == -1) {
                throw new Exception("No bytes recieved in Response.receive().");
            }
            readBuffer.write(b1);
            // The buffer is turned into a string only after a line feed, not on every byte.
            if (b1 == 0x0A) {
                // Check for end of header
                sRead = readBuffer.toString();
                if (sRead.endsWith(ENDOFHEADER)) {
                    keepGoing = false;
                }
            }
        }
        // Decode the header received
        byte[] header = readBuffer.toByteArray();
        // The four terminator bytes are cut off, so the last header line has no trailing CRLF.
        header = Utility.copyOfRangeFallback(header, 0, header.length - ENDOFHEADER.length());
        sRead = new String(header);

        if (printDebug) {
            System.out.println("Recieved header:");
            System.out.println(Utility.hexDump(header));
        }
        // readBuffer is emptied here and used again for the body.
        readBuffer.reset();
        logger.log(Level.FINEST, "      HTTP header received");

        // Determine if response is encrypted
        if (sRead.contains("Content-Length: ")) {

            // Get unencrypted content
            logger.log(Level.FINEST, "      Parsing unencrypted IPP/data");
            // The number runs from after the header name to the next CRLF or the end of the
            // header; "Content-Length: 512" gives 512.
            contentLength = Long.parseLong(sRead.substring(sRead.indexOf("Content-Length: ") + "Content-Length: ".length(), sRead.length()).split("\r\n")[0]);

            returnedLength = 0;

            // Save all data up to the returned_byte_cnt
            for (long x = 0; x < contentLength; x++) {
                // b2 keeps the previous byte, so each new byte can be checked as a pair with the
                // one before it.
                b2 = b1;
                b1 = readByte(requestObj);
                outputBuffer.write(b1);
                // When this byte pair appears, the buffered body is searched for
                // returned_byte_cnt.
                if ((b2 == 0x70) && (b1 == 0x65)) {
                    // Check for returned_byte_cnt
                    sRead = new String(outputBuffer.toByteArray());
                    if (sRead.contains("returned_byte_cnt")) {
                        try {
                            // Raw value length byte following the name
                            char slen = sRead.charAt(sRead.indexOf("returned_byte_cnt") + "returned_byte_cnt".length() + 1);
                            // With the name followed by 0x00 0x03 and "512", slen is 3 and the
                            // value read is 512.
                            int pos = sRead.indexOf("returned_byte_cnt") + "returned_byte_cnt".length() + 2;
                            returnedLength = Long.parseLong(sRead.substring(pos, pos + slen));
                        } catch (Exception ex) {
                            throw new Exception("Unable to find returned_byte_cnt: " + ex.getMessage());
                        }
                    }
                }
                // Reading stops when exactly returnedLength bytes remain unread; for example, with
                // Content-Length 1000 and returnedLength 600, it stops after 400 bytes.
                if (returnedLength > 0) {
                    // Check if remaining length is equal returnedLength
                    if ((outputBuffer.size() + returnedLength) == contentLength) {
                        // Leave the rest of the data to the client
                        break;
                    }
                }
            }
            // Without a returned_byte_cnt, returnedLength stays 0: no file is written and the
            // whole body is already in outputBuffer.
            if (filename != null) {
                fos = new FileOutputStream(filename);
            }
            try {
                // Write the remaining data
                int chunkSize = FILE_BUFFER_SIZE;

                for (long pos = 0; pos < returnedLength; pos += FILE_BUFFER_SIZE) {
                    // Read in file in chunks
                    if (pos + chunkSize > returnedLength) {
                        // The last chunk is shorter; 70000 bytes are read as 32768, 32768 and
                        // 4464.
                        data = new byte[(int) (returnedLength - pos)];
                    } else {
                        data = new byte[chunkSize];
                    }

                    int y = data.length;
                    while (y > 0) {
                        b2 = b1;
                        b1 = readByte(requestObj);
                        readBuffer.write(b1);
                        y--;
                    }
                    data = readBuffer.toByteArray();
                    if (filename != null) {
                        // With a filename, the trailing bytes go only to the file, and the
                        // returned array holds just the IPP part.
                        fos.write(data);
                    } else {
                        outputBuffer.write(data);
                    }
                    readBuffer.reset();

                }
            } finally {
                if (fos != null) {
                    fos.close();
                }
            }
        } else {
            // Process encrypted data
            logger.log(Level.FINEST, "      Parsing encrypted IPP/data");

            keepGoing = true;
            // This loop reads until the three bytes that patEnd holds appear, then checks the
            // buffered block without them.
            while (keepGoing) {
                byte b3 = b2;
                b2 = b1;
                b1 = readByte(requestObj);
                readBuffer.write(b1);

                if ((b3 == 0x30) && (b2 == 0x0D) && (b1 == 0x0A)) {
                    // End of block; check for end of file at this time.
                    data = readBuffer.toByteArray();
                    data = Utility.copyOfRangeFallback(data, 0, data.length - "0\r\n".length());
                    sRead = new String(data);

                    // Blocks are passed on only if the text holds the marker; otherwise, or if
                    // decrypt returns null, readBuffer keeps growing toward the next end pattern.
                    if (sRead.contains("LRCE")) {
                        data = decrypt(data);
                        if (data != null) {
                            outputBuffer.write(data);
                            sRead = new String(data);
                            readBuffer.reset();
                            // Check for last block or returned_byte_cnt
                            b2 = (byte) requestObj.inStream.read();
                            // The two bytes read after a block stay in readBuffer, in front of the
                            // next block.
                            readBuffer.write(b2);
                            b1 = (byte) requestObj.inStream.read();
                            readBuffer.write(b1);

                            // Reading stops once a decoded block holds returned_byte_cnt or the
                            // next two bytes are CRLF.
                            if (sRead.contains("returned_byte_cnt") || (b2 == 0x0D && b1 == 0x0A)) {
                                keepGoing = false;
                            }
                        }
                    }
                }
            }

            // If returned_byte_cnt is set, we are good to go
            if (sRead.contains("returned_byte_cnt")) {
                // Raw value length byte following the name
                char slen = sRead.charAt(sRead.indexOf("returned_byte_cnt") + "returned_byte_cnt".length() + 1);
                // byteCount is taken from the last decoded block, and it counts decoded bytes, not
                // raw bytes from the stream.
                int pos = sRead.indexOf("returned_byte_cnt") + "returned_byte_cnt".length() + 2;
                byteCount = Long.parseLong(sRead.substring(pos, pos + slen));
                    
                
                if (filename != null) {
                    fos = new FileOutputStream(filename);
                }

                try {
                    long received = 0;
                    // The stream is read in 64 KB pieces until byteCount decoded bytes have been
                    // written or the stream ends.
                    while (received < byteCount) {

                        data = new byte[CHUNK_BUFFER_SIZE];

                        int y = requestObj.inStream.read(data);
                        if (y <= 0) {
                            break;
                        }
                        int start = -1;
                        int end = -1;

                        // Append to read buffer
                        readBuffer.write(data, 0, y);
                        keepGoing = true;
                        while (keepGoing) {
                            boolean incomplete = false;
                            data = readBuffer.toByteArray();
                            if ((data == null) || (data.length <= 32)) {
                                break;
                            }
                            // Find beginning of buffer w/magic number
                            start = Utility.findBytes(patStart, data, 0);

                            // Find end of buffer 
                            if (end == -1) {
                                // The start pattern is searched from index 0 each time; the first
                                // end pattern is searched from that start.
                                end = Utility.findBytes(patEnd, data, start);
                            } else{
                                // After a block fails to decode, the search goes on past that end
                                // pattern, so the next try covers up to the following end pattern.
                                if (end != data.length) {
                                    end = Utility.findBytes(patEnd, data, end + 1);
                                }
                            }
                            // With no end pattern, the whole buffer is tried as one block.
                            if (end == -1) {
                                // No end marker; this means incomplete data in buffer
                                incomplete = true;
                                end = data.length;
                            }
                            // Make sure we found a good start and end point
                            if ((start == -1) || (end == -1)) {
                                // A buffer with no start pattern is kept until more bytes are
                                // read; buffers of 32 bytes or fewer are never tried.
                                break;
                            }
                            // The block runs from buffer index 0 to just before the end pattern;
                            // decrypt finds the marker in it itself.
                            byte[] data2 = new byte[end];
                            System.arraycopy(data, 0, data2, 0, data2.length);

                            data = decrypt(data2);
                            if (data != null) {
                                received += data.length;
                                if (filename == null) {
                                    outputBuffer.write(data);
                                } else {
                                    fos.write(data);
                                }
                                if (!incomplete) {
                                    // Some data was left for next search
                                    data = readBuffer.toByteArray();
                                    // The leftover bytes begin at the end pattern, and the next
                                    // start search skips past them to the following start pattern.
                                    data2 = new byte[data.length - end];
                                    System.arraycopy(data, end, data2, 0, data.length - end);
                                    readBuffer.reset();
                                    readBuffer.write(data2);
                                    start = -1;
                                    end = -1;

                                } else {
                                    // An open-ended block that decoded is dropped from the buffer
                                    // entirely.
                                    readBuffer.reset();
                                }
                            } else {
                                // An open-ended block that failed to decode waits for more bytes.
                                if (incomplete) {
                                    // Might have missed the end
                                    break;
                                }

                            }
                        }
                    }
                } finally {
                    if (filename != null) {
                        fos.close();
                    }
                }
            }
        }
        data = outputBuffer.toByteArray();
        outputBuffer.close();
        readBuffer.close();

        logger.log(Level.FINEST, "      {0} total bytes received", data.length);
        
        logger.log(Level.FINEST, "      End receive");

        return data;
    }

    /**
     * Read a single byte from the server, failing at end of stream
     *
     * @param requestObj
     * @return
     * @throws Exception
     */
    private static byte readByte(Request requestObj) throws Exception {
        int value = requestObj.inStream.read();
        if (value == -1) {
            throw new Exception("Unexpected end of stream in Response.receive().");
        }
        return (byte) value;
    }

    /**
     * Decrypt data using native method
     *
     * @param data Byte array to decrypt
     * @return Decrypted byte array
     */
    private byte[] decrypt(byte[] data) {
        
        logger.log(Level.FINEST, "      Decrypting {0} bytes started", data.length);
        
        byte[] pattern = {0x4C, 0x52, 0x43, 0x45};
        byte[] decrypted = null;
        int lengthToDecrypt = 0;

        // patStart begins with these same four bytes, so callers hand over only blocks that
        // contain them.
        lengthToDecrypt = Utility.findBytes(pattern, data, 0);
        // Everything from the marker on is kept, cut down to a multiple of 16 bytes: 100 bytes
        // with the marker at 10 leave 90, so 80 bytes are kept.
        decrypted = new byte[data.length - lengthToDecrypt - (data.length - lengthToDecrypt) % 16];

        System.arraycopy(data, lengthToDecrypt, decrypted, 0, decrypted.length);

        if (printDebug) {
            System.out.println("Recieved & decrypted bytes:");
            System.out.println(Utility.hexDump(decrypted));
        }
        
        logger.log(Level.FINEST, "      Decrypted {0} bytes complete", decrypted.length);
        
        // Callers take a null result as a block that did not decode.
        return (Native.decode(decrypted));

    }

}
