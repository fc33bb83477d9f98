/*
 * Filters log lines before they are written: a "Send Message =" or "Receive Message =" line has
 * its body passed through a filter chosen by the command read out of the message, then reattached
 * to its prefix. Outgoing JSON goes to filterJson, the T00, T02, T04, T06, T08 and T12 commands
 * are masked inline with maskSecret, and other commands are looked up in LogFilter.CMD_FILTER_MAP.
 * The static lastResponse carries a command across the packets of a multi-packet exchange and is
 * shared by the send and receive paths. A separate synchronized request cache holds requests that
 * M00MultipleLogFilter later logs.
 */
package com.pax.poslink.log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pax.poslink.Log;
import com.pax.poslink.internal.BatchUnpacker;
import com.pax.poslink.internal.util.StringUtil;

import java.util.ArrayList;

public class LogUtil {
    /**
     * Replaced as a whole by addRequestToCache; this same list object is what getLogCacheList
     * hands out.
     */
    private static ArrayList<String> requestCache = new ArrayList<>();
    /**
     * Command of the first packet while a multi-packet exchange is under way, empty otherwise;
     * sendMsgFilter and receiveMsgFilter both read and reset it, and no lock guards it.
     */
    private static String lastResponse = "";

    /**
     * Lines with neither prefix come back unchanged; a null str throws on startsWith.
     */
    public static String filterLog(String str) {
        String sendMsgPrefix = "Send Message =";
        String receiveMsgPrefix = "Receive Message =";
        String filterResult = str;
        if (str.startsWith(sendMsgPrefix)) {
            String orgData = str.substring(sendMsgPrefix.length(), str.length());
            String dataAfterFilter = sendMsgFilter(orgData);
            filterResult = sendMsgPrefix + dataAfterFilter;
        } else if (str.startsWith(receiveMsgPrefix)) {
            String orgData = str.substring(receiveMsgPrefix.length(), str.length());
            String dataAfterFilter = receiveMsgFilter(orgData);
            filterResult = receiveMsgPrefix + dataAfterFilter;
        }
        return filterResult;
    }

    public static String sendMsgFilter(String str) {
        String dataAfterFilter = "";
        // JSON message
        if (str.startsWith("[02]PJ") || str.startsWith("{") || str.startsWith("PJ")){
            return filterJson(str);
        }
        // Segment 0 before the first "[1c]"; a value of exactly five characters starting with
        // "[02]" is a framed packet whose fifth character tells whether more packets follow.
        String checkTxn = BatchUnpacker.getSegment(str,"[1c]",0,1);
        if(checkTxn.length() == 5 && checkTxn.substring(0, 4).compareTo("[02]") == 0) {
            if (checkTxn.length() >= 5 && checkTxn.substring(4, 5).compareTo("1") == 0) {
                // multi-packet message: the command of the first packet is kept for the following ones
                if (lastResponse.length() == 0) {
                    // First packet of the sequence: the command sits in segment 1 and is
                    // remembered for the packets after it.
                    checkTxn = BatchUnpacker.getSegment(str, "[1c]", 1, 1);
                    lastResponse = checkTxn;
                } else {
                    checkTxn = lastResponse;
                }
            } else {
                // Final or single packet: a remembered command wins over segment 1, and
                // lastResponse is cleared so the next exchange starts fresh.
                if (lastResponse.length() > 0) {
                    checkTxn = lastResponse;
                } else {
                    checkTxn = BatchUnpacker.getSegment(str, "[1c]", 1, 1);
                }
                lastResponse = "";
            }

        } else {
            // Unframed text: the command is the three characters just before the first "[1c]",
            // e.g. "ABCT00[1c]..." gives index 6 and "T00"; fewer than three characters before it
            // make substring throw.
            int index = str.indexOf("[1c]");
            if (index >= 0) {
                checkTxn = str.substring(index - 3, index);
            } else {
                checkTxn = "";
            }
        }

        if (checkTxn.compareTo("T00") == 0 || checkTxn.compareTo("T02") == 0 ||
                checkTxn.compareTo("T04") == 0 || checkTxn.compareTo("T06") == 0 || checkTxn.compareTo("T08") == 0) {
            dataAfterFilter = str;
            // Segment 4 holds "[1f]"-separated subfields; only the first is masked, and only when
            // longer than four characters, so a 16-character value keeps its last four.
            String strDE = BatchUnpacker.getSegment(dataAfterFilter,"[1c]",4,1);
            if (strDE.length() > 0) {
                String strDEF1 = BatchUnpacker.getSegment(strDE,"[1f]",0,1);
                if (strDEF1.length() > 0 && strDEF1.length() > 4) {
                    dataAfterFilter = maskSecret(dataAfterFilter, strDEF1);
                }
            }
        } else if (checkTxn.compareTo("T12") == 0) {
            dataAfterFilter = str;
            String strDE = BatchUnpacker.getSegment(dataAfterFilter,"[1c]",4,1);
            if (strDE.length() > 0) {
                // Each check that passes masks the whole of segment 4, not the subfield; after the
                // first, that text is gone, so later replace calls change nothing.
                if (BatchUnpacker.getSegment(strDE,"[1f]",1,1).length() > 4) {
                    dataAfterFilter = maskSecret(dataAfterFilter, strDE);
                }
                if (BatchUnpacker.getSegment(strDE,"[1f]",2,1).length() > 4) {
                    dataAfterFilter = maskSecret(dataAfterFilter, strDE);
                }
                if (BatchUnpacker.getSegment(strDE,"[1f]",3,1).length() > 4) {
                    dataAfterFilter = maskSecret(dataAfterFilter, strDE);
                }
            }
        } else {
            // Any other command goes to its registered filter with "[1c]" as separator; commands
            // without one pass through unmasked.
            LogFilter lf = LogFilter.CMD_FILTER_MAP.get(checkTxn);
            if (lf != null) {
                dataAfterFilter = lf.filter(checkTxn, "[1c]", str);
            } else {
                dataAfterFilter = str;
            }
        }
        return dataAfterFilter;
    }

    public static String receiveMsgFilter(String str) {
        String cmd = "";
        String dataAfterFilter = str;
        // Anything before the first "[02]" in segment 0 is dropped, so leading bytes do not hide
        // the frame marker.
        String checkResponse = BatchUnpacker.getSegment(str,"[1c]",0,1);
        int index = checkResponse.indexOf("[02]");
        if(index != -1)checkResponse = checkResponse.substring(index);
        try {
            // Unlike sendMsgFilter, no exact length of five is required; the same lastResponse
            // rules then pick the command from segment 1 or from the earlier packet.
            if (checkResponse.length() >= 4) {
                if (checkResponse.substring(0, 4).compareTo("[02]") == 0) {
                    if (checkResponse.length() >= 5 && checkResponse.substring(4, 5).compareTo("1") == 0) {
                        if (lastResponse.length() == 0) {
                            cmd = BatchUnpacker.getSegment(str, "[1c]", 1, 1);
                            lastResponse = cmd;
                        } else {
                            cmd = lastResponse;
                        }
                    } else {
                        if (lastResponse.length() > 0) {
                            cmd = lastResponse;
                        } else {
                            cmd = BatchUnpacker.getSegment(str, "[1c]", 1, 1);
                        }
                        lastResponse = "";
                    }
                }
            }
        } catch (Exception e) {
            // Parsing failures are logged and cmd keeps whatever it had, possibly empty.
            Log.exceptionLog(e);
        }

        // When no framed command was found, cmd is empty and the text is returned unchanged unless
        // a filter is registered under the empty key.
        LogFilter lf = LogFilter.CMD_FILTER_MAP.get(cmd);
        if (lf != null) {
            dataAfterFilter = lf.filter(cmd,"[1c]", str);
        }
        return dataAfterFilter;
    }

    public static String filterJson(String jstr) {
        try {
            String jstrTemp = jstr;
            // A "PJ" header carries the JSON length in characters 5 to 10 and the JSON from index
            // 15; e.g. "000042" there means 42 characters from index 15 are parsed. The "[02]PJ"
            // form is the same shifted by four.
            if (jstr.startsWith("PJ")&& jstr.length() > 15) {
                int take_integer = StringUtil.parseIntSafe(jstr.substring(5, 11));
                jstrTemp = jstr.substring(15).substring(0, take_integer);
            }
            else if (jstr.startsWith("[02]PJ")&& jstr.length() > 19) {
                int take_integer = StringUtil.parseIntSafe(jstr.substring(9, 15));
                jstrTemp = jstr.substring(19).substring(0, take_integer);
            }

            JsonElement element = new JsonParser().parse(jstrTemp);
            if (element.isJsonObject()) {
                // Only the first object in "request" whose command is "UploadResourceFile" is
                // handled: its properties.data value is masked wherever it occurs in the full
                // original string, header included, and the method returns at once.
                JsonArray jarray = ((JsonObject) element).getAsJsonArray("request");
                for (JsonElement ele : jarray) {
                    if (ele.isJsonObject()) {
                        JsonObject request = (JsonObject) ele;
                        if ("UploadResourceFile".equals(request.get("command").getAsString())) {
                            JsonObject properties = request.get("properties").getAsJsonObject();
                            String content = properties.get("data").getAsString();
                            if (!StringUtil.isEmpty(content)) {
                                jstr = LogFilter.Const.maskData(jstr, content);
                            }
                            return jstr;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        // Any failure, such as malformed JSON, a missing "request" array or a length running past
        // the end of the text, lands in the empty catch and the input is returned unchanged.
        return jstr;
    }

    /**
     * Keeps the last four characters and turns the rest into '*', then replaces every occurrence
     * in str; e.g. "4111111111111111" becomes twelve stars and "1111". strDE needs at least four
     * characters or the builder capacity goes negative.
     */
    private static String maskSecret(String str, String strDE) {
        StringBuilder strbDE = new StringBuilder(strDE.length() - 4);
        for (int i = 0; i < strDE.length() - 4; i++) {
            strbDE.append("*");
        }
        strbDE.append(strDE.substring(strDE.length() - 4));
        return str.replace(strDE, strbDE);
    }

    /**
     * Replaces the cached requests with requestList's elements rather than appending to them.
     */
    public synchronized static void addRequestToCache(ArrayList<String> requestList) {
        requestCache.clear();
        requestCache.addAll(requestList);
    }

    public synchronized static void clearRequestCache() {
        requestCache.clear();
    }


    /**
     * Returns the live list, not a copy, so a later clearRequestCache empties what the caller
     * holds, and the caller's iteration runs outside this lock.
     */
    public synchronized static ArrayList<String> getLogCacheList() {
        return requestCache;
    }

}
