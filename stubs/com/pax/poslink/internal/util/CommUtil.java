// Stand-in for the PAX POSLink SDK class com.pax.poslink.internal.util.CommUtil (not in the first
// commit): turns a packed frame into the bytes sent on the wire.
package com.pax.poslink.internal.util;

import java.nio.charset.StandardCharsets;

public class CommUtil {

    /**
     * Frames are built one char per byte (STX, FS, ETX, LRC...), so they go out as ISO-8859-1.
     */
    public static byte[] getSendBuf(String frame) {
        return frame.getBytes(StandardCharsets.ISO_8859_1);
    }
}
