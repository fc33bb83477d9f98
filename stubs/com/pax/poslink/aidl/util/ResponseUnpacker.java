// Stand-in for the PAX POSLink SDK class com.pax.poslink.aidl.util.ResponseUnpacker (not in the
// first commit): reads the values of a host step message.
package com.pax.poslink.aidl.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseUnpacker {

    /**
     * The message's "value", "value2", "value3"... in order, as text ("" for an absent one; a
     * JSON array value is joined with ','). Always at least two entries.
     */
    public static String[] unpackValueJson(String msg) {
        String[] values = {"", ""};
        try {
            JSONObject json = new JSONObject(msg);
            java.util.List<String> list = new java.util.ArrayList<>();
            list.add(text(json.opt("value")));
            for (int i = 2; json.has("value" + i); i++) {
                list.add(text(json.opt("value" + i)));
            }
            while (list.size() < 2) {
                list.add("");
            }
            values = list.toArray(new String[0]);
        } catch (JSONException e) {
            // not a JSON message: no values
        }
        return values;
    }

    private static String text(Object value) {
        if (value == null || value == JSONObject.NULL) {
            return "";
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < array.length(); i++) {
                if (i > 0) {
                    sb.append(',');
                }
                sb.append(array.opt(i));
            }
            return sb.toString();
        }
        return value.toString();
    }
}
