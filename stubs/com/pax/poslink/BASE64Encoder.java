// Stand-in for the PAX POSLink SDK class com.pax.poslink.BASE64Encoder (not in the first commit):
// standard Base64 of the frames sent over HTTP(S) and AIDL.
package com.pax.poslink;

import java.util.Base64;

public class BASE64Encoder {

    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    public static String encode(byte[] data, int offset, int length) {
        if (length <= 0) {
            return "";
        }
        byte[] part = new byte[length];
        System.arraycopy(data, offset, part, 0, length);
        return encode(part);
    }
}
