package com.pax.poslink.log;

import com.pax.poslink.internal.BatchUnpacker;

public class P05LogFilter implements LogFilter {

    public String filter(String cmd, String splitTag, String receive) {
        String str = receive;
        if (Const.DEBUG) {
            return str;
        }

        //position of the first character of command.
        int i = str.indexOf("P05");
        String hold = str.substring(i);
        //position of the end of command.
        int j = hold.indexOf("[03]") + i;
        String repl = str.substring(0, j);
        //mask the fourth field of the command.
        int mskindex = repl.indexOf("P05");
        String strrepl = BatchUnpacker.getSegment(repl.substring(mskindex), splitTag, 4, 1);
        if (strrepl.length() > 4) {
            str = str.replace(strrepl, "***");
        }

        return str;
    }
}
