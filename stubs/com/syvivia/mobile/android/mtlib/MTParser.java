// Stand-in for the card reader library class com.syvivia.mobile.android.mtlib.MTParser (not in the
// first commit): text and hex views of reader bytes.
package com.syvivia.mobile.android.mtlib;

import java.nio.charset.StandardCharsets;

public class MTParser {

    /**
     * The ASCII text from offset up to the first NUL byte (or the end).
     */
    public static String getTextString(byte[] data, int offset) {
        if (data == null || offset >= data.length) {
            return "";
        }
        int end = offset;
        while (end < data.length && data[end] != 0) {
            end++;
        }
        return new String(data, offset, end - offset, StandardCharsets.US_ASCII);
    }

    /**
     * Upper-case hex, two digits per byte.
     */
    public static String getHexString(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
