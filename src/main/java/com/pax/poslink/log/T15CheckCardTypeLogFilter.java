/*
 * Unless Const.DEBUG is set, runs Const.maskData over segments 7 and 8 and over segment 9 cut at
 * its first "[03]", so the trailing marker stays out of the masked text.
 */
package com.pax.poslink.log;

import com.pax.poslink.internal.BatchUnpacker;

public class T15CheckCardTypeLogFilter implements LogFilter {

    public String filter(String cmd, String splitTag, String receive) {
        String str = receive;

        if (Const.DEBUG) {
            return str;
        }

        str = Const.maskData(str, BatchUnpacker.getSegment(str, splitTag, 7, 1));
        str = Const.maskData(str, BatchUnpacker.getSegment(str, splitTag, 8, 1));
        String str9 = BatchUnpacker.getSegment(str, splitTag, 9, 1);
        int i = str9.indexOf("[03]");
        if (i != -1) {
            str9 = str9.substring(0, i);
        }
        str = Const.maskData(str, str9);
        return str;
    }

}
