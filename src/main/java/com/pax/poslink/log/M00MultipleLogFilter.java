/*
 * Masks the data fields of an M00 message for logging unless Const.DEBUG is set, then may flush
 * the cached requests to the log. Masking starts at segment 3 when segment 1 is "M00", otherwise
 * at segment 1, and the trailing field up to the last "[03]" is masked too. When the character
 * just before the first splitTag is "0", each cached request from LogUtil is logged through
 * sendMsgFilter and the cache is cleared.
 */
package com.pax.poslink.log;

import com.pax.poslink.Log;
import com.pax.poslink.internal.BatchUnpacker;
import com.pax.poslink.internal.util.StringUtil;
import com.pax.poslink.util.LogStaticWrapper;

import java.util.ArrayList;

public class M00MultipleLogFilter implements LogFilter {

    public String filter(String cmd, String splitTag, String receive) {
        String str = receive;
        if (Const.DEBUG) {
            return str;
        }

        // The loop stops one short of the separator count; the text after the last splitTag is
        // handled by the "[03]" step below.
        int totalLen = StringUtil.countDelimiter(str, splitTag);
        int i;
        String res = BatchUnpacker.getSegment(str, splitTag, 1, 1);
        if ("M00".equals(res)) {
            i = 3;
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

        int currentIndex = str.indexOf(splitTag);
        // Needs at least one character before the first splitTag; each request is hex-converted,
        // filtered and logged as "Send Message After Decode(n) =" with n from 1, then the cache is
        // emptied so it is logged only once.
        if (currentIndex != -1 && "0".equals(str.substring(currentIndex - 1, currentIndex))) {
            ArrayList<String> requestList = LogUtil.getLogCacheList();
            if (requestList.isEmpty()) {
                return str;
            }
            for (int i1 = 0; i1 < requestList.size(); i1++) {
                String req = requestList.get(i1);
                StringBuffer buffer = new StringBuffer();
                String msgFormat = "Send Message After Decode(%s) =";
                buffer.append(String.format(msgFormat, i1 + 1)).append(LogUtil.sendMsgFilter(Log.convert2Hex(req)));
                LogStaticWrapper.getLog().v(buffer.toString());
            }
            LogUtil.clearRequestCache();
        }
        return str;
    }
}
