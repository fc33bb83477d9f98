/*
 * Masks the fields of an M01 message for logging unless Const.DEBUG is set: when segment 1 is
 * "M01" masking starts at segment 5, otherwise at segment 1, and runs to the separator count minus
 * one. The text between the last splitTag and the last "[03]" is masked as well, but only when
 * that marker comes after the separator.
 */
package com.pax.poslink.log;

import com.pax.poslink.internal.BatchUnpacker;
import com.pax.poslink.internal.util.StringUtil;

public class M01MultipleLogFilter implements LogFilter {

    public String filter(String cmd, String splitTag, String receive) {
        String str = receive;
        if (Const.DEBUG) {
            return str;
        }

        int totalLen = StringUtil.countDelimiter(str, splitTag);
        int i;
        String res = BatchUnpacker.getSegment(str, splitTag, 1, 1);
        if ("M01".equals(res)) {
            i = 5;
        } else {
            i = 1;
        }
        for (; i < totalLen; i++) {
            str = Const.maskData(str, BatchUnpacker.getSegment(str, splitTag, i, 1));
        }
        int start = str.lastIndexOf(splitTag);
        if (start != -1) {
            int end = str.lastIndexOf("[03]");
            if (end != -1 && end > start) {
                str = Const.maskData(str, str.substring(start + splitTag.length(), end));
            }
        }
        return str;
    }
}
