// Stand-in for the PAX POSLink SDK class com.pax.poslink.internal.util.StringUtil (not in the first
// commit): small string helpers used by the bundled POSLink code.
package com.pax.poslink.internal.util;

public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * Parses a decimal integer; text that is not a number gives 0.
     */
    public static int parseInt(String s) {
        if (s == null) {
            return 0;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int parseIntSafe(String s) {
        return parseInt(s);
    }

    public static int toInt(String s) {
        return parseInt(s);
    }

    /**
     * Number of times the literal delimiter occurs in s.
     */
    public static int countDelimiter(String s, String delimiter) {
        if (isEmpty(s) || isEmpty(delimiter)) {
            return 0;
        }
        int count = 0;
        int from = 0;
        while ((from = s.indexOf(delimiter, from)) >= 0) {
            count++;
            from += delimiter.length();
        }
        return count;
    }
}
