// Stand-in for the PAX POSLink SDK class com.pax.poslink.internal.ProtocolParser (not in the first
// commit): reads the answer to ProtocolCheckRequest ("A89" FS version FS code FS text FS protocol
// FS package size).
package com.pax.poslink.internal;

public class ProtocolParser {

    public static ProtocolInfo parse(String response) {
        ProtocolInfo info = new ProtocolInfo();
        String data = response;
        int etx = data.indexOf('\u0003');
        if (etx >= 0) {
            data = data.substring(0, etx);
        }
        String[] fields = data.split("\u001c", -1);
        if (fields.length > 1) {
            info.version = fields[1];
        }
        if (fields.length > 4 && "PJ".equalsIgnoreCase(fields[4].trim())) {
            info.type = ProtocolType.PROTOCOL_TYPE_PJ;
            info.protocolType = ProtocolType.PROTOCOL_TYPE_PJ;
        }
        if (fields.length > 5) {
            info.timeout = fields[5];
        }
        return info;
    }
}
