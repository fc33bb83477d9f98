/*
 * Runs Const.maskData over segment 2 of the received text, split on splitTag; cmd is ignored.
 */
package com.pax.poslink.log;

import com.pax.poslink.internal.BatchUnpacker;

class Index2LogFilter implements LogFilter {

    public String filter(String cmd, String splitTag, String receive) {
        String str = receive;

        str = Const.maskData(str, BatchUnpacker.getSegment(str, splitTag, 2, 1));
        return str;
    }

}
