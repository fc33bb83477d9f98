// Stand-in for the PAX POSLink SDK class com.pax.poslink.peripheries.ProcessResult (not in the first
// commit): the result code and message of a peripheral operation ("000000" = success).
package com.pax.poslink.peripheries;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ProcessResult {
    public static final String CODE_OK = "000000";

    /**
     * Messages of the result codes the peripherals report.
     */
    public static final Map<String, String> CODE_MSG_MAP;

    static {
        Map<String, String> map = new HashMap<>();
        map.put("000000", "OK");
        map.put("199999", "Unknown error");
        map.put("201001", "Device connect error");
        map.put("201002", "Device send error");
        map.put("201003", "Device receive error");
        map.put("209900", "Comm setting not set");
        map.put("209912", "Illegal argument");
        map.put("209918", "Print data format error");
        map.put("209919", "Printer busy");
        map.put("209920", "Out of paper");
        map.put("209921", "Printer overheated");
        map.put("209922", "Printer voltage error");
        map.put("209923", "Paper jam");
        map.put("209924", "Cutter error");
        map.put("209930", "Cash drawer not available");
        CODE_MSG_MAP = Collections.unmodifiableMap(map);
    }

    private final String code;
    private final String message;

    public ProcessResult(String code) {
        this(code, CODE_MSG_MAP.containsKey(code) ? CODE_MSG_MAP.get(code) : "");
    }

    public ProcessResult(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
