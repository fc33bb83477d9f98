// Stand-in for the PAX POSLink SDK class com.pax.poslink.internal.BatchUnpacker (not in the first
// commit): the field splitter the log filters use.
package com.pax.poslink.internal;

public class BatchUnpacker {

    /**
     * Returns count fields of str starting at field index, where fields are separated by the
     * literal tag; the returned fields keep their separators between them. Returns "" when str
     * has fewer fields.
     */
    public static String parseField(String str, String tag, int index, int count) {
        return getSegment(str, tag, index, count);
    }

    public static String getSegment(String str, String tag, int index, int count) {
        if (str == null || tag == null || tag.isEmpty() || index < 0 || count <= 0) {
            return "";
        }
        int start = 0;
        for (int i = 0; i < index; i++) {
            int next = str.indexOf(tag, start);
            if (next < 0) {
                return "";
            }
            start = next + tag.length();
        }
        int end = start;
        for (int i = 0; i < count; i++) {
            int next = str.indexOf(tag, end);
            if (next < 0) {
                return str.substring(start);
            }
            end = i == count - 1 ? next : next + tag.length();
        }
        return str.substring(start, end);
    }
}
