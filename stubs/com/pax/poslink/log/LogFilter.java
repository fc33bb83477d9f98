// Stand-in for the PAX POSLink SDK interface com.pax.poslink.log.LogFilter (not in the first
// commit): masks sensitive fields of a logged command, looked up by command code.
package com.pax.poslink.log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public interface LogFilter {

    /**
     * Filters for the commands whose logged frames carry card or PIN data.
     */
    Map<String, LogFilter> CMD_FILTER_MAP = Collections.unmodifiableMap(new HashMap<String, LogFilter>() {{
        put("P05", new P05LogFilter());
        put("M00", new M00MultipleLogFilter());
        put("M01", new M01MultipleLogFilter());
        put("T15", new T15CheckCardTypeLogFilter());
        put("A31", new Index2LogFilter());
        put("A39", new Index5LogFilter());
    }});

    String filter(String cmd, String splitTag, String receive);

    final class Const {
        /**
         * When true the filters leave the log text unmasked.
         */
        public static final boolean DEBUG = false;

        private Const() {
        }

        /**
         * Replaces every occurrence of data in str by asterisks of the same length. Empty data
         * leaves str unchanged.
         */
        public static String maskData(String str, String data) {
            if (str == null || data == null || data.isEmpty()) {
                return str;
            }
            StringBuilder mask = new StringBuilder(data.length());
            for (int i = 0; i < data.length(); i++) {
                mask.append('*');
            }
            return str.replace(data, mask.toString());
        }
    }
}
