// Part of the stand-in for the PAX POSLink SDK response unpackers (not in the first commit): field,
// group and ExtData helpers shared by PaymentUnpacker, BatchUnpacker, ManageUnpacker and
// ReportUnpacker.
package com.pax.poslink;

import java.util.HashMap;
import java.util.Map;

final class UnpackUtil {
    private static final Map<String, String> EXT_TAGS = new HashMap<>();

    static {
        // wire key -> ExtData tag the callers read
        EXT_TAGS.put("APPNAME", "AppName");
        EXT_TAGS.put("APPVERSION", "AppVersion");
        EXT_TAGS.put("WIFIMAC", "WifiMac");
        EXT_TAGS.put("TOUCHSCREEN", "Touchscreen");
        EXT_TAGS.put("HARDWARECONFIGBITMAP", "HardwareConfigurationBitmap");
        EXT_TAGS.put("APPACTIVATED", "AppActivated");
        EXT_TAGS.put("LICENSEEXPIRY", "LicenseExpiry");
        EXT_TAGS.put("SIGNSTATUS", "SignStatusNum");
        EXT_TAGS.put("SIGNDATA", "SignData");
        EXT_TAGS.put("TOKEN", "Token");
        EXT_TAGS.put("ORDERNUM", "MOTOECommerceOrderNum");
        EXT_TAGS.put("HREF", "HRefNum");
        EXT_TAGS.put("CARDBIN", "CARDBIN");
        EXT_TAGS.put("PROGRAMTYPE", "ProgramType");
        EXT_TAGS.put("SN", "SN");
        EXT_TAGS.put("ISSUERSCRIPTRESULTS", "IssuerScriptResults");
    }

    private UnpackUtil() {
    }

    static String[] group(String[] tokens, int index) {
        if (index >= tokens.length || tokens[index].isEmpty()) {
            return new String[0];
        }
        return tokens[index].split("\u001f", -1);
    }

    static String at(String[] group, int index) {
        return index < group.length ? group[index] : "";
    }

    static void tag(StringBuilder ext, String tag, String value) {
        if (value != null && !value.isEmpty()) {
            ext.append('<').append(tag).append('>').append(value).append("</").append(tag).append('>');
        }
    }

    /**
     * KEY=value pairs (US separated) as ExtData tags.
     */
    static void additional(StringBuilder ext, String data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        for (String pair : data.split("\u001f")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq).trim();
            String mapped = EXT_TAGS.get(key.toUpperCase());
            tag(ext, mapped != null ? mapped : key, pair.substring(eq + 1));
        }
    }
}
