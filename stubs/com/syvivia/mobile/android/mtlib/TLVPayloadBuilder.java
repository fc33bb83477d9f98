// Stand-in for the card reader library class com.syvivia.mobile.android.mtlib.TLVPayloadBuilder (not
// in the first commit): the card data as one TLV hex string. Each present field is written as tag,
// one length byte and the value (text fields as ASCII bytes): DF01 masked track 1, DF02 masked
// track 2, DF03 masked track 3, DF04 encrypted track 1, DF05 encrypted track 2, DF06 encrypted
// track 3, DF07 MagnePrint, DF08 MagnePrint status, DF09 KSN, DF0A device serial.
package com.syvivia.mobile.android.mtlib;

import java.nio.charset.StandardCharsets;

public class TLVPayloadBuilder {

    public static String buildPayload(IMTCardData card) {
        StringBuilder sb = new StringBuilder();
        text(sb, "DF01", card.getTrack1Masked());
        text(sb, "DF02", card.getTrack2Masked());
        text(sb, "DF03", card.getTrack3Masked());
        hex(sb, "DF04", card.getTrack1());
        hex(sb, "DF05", card.getTrack2());
        hex(sb, "DF06", card.getTrack3());
        hex(sb, "DF07", card.getMagnePrint());
        hex(sb, "DF08", card.getMagnePrintStatus());
        hex(sb, "DF09", card.getKSN());
        text(sb, "DF0A", card.getDeviceSerial());
        return sb.toString();
    }

    private static void text(StringBuilder sb, String tag, String value) {
        if (value == null || value.isEmpty()) {
            return;
        }
        hex(sb, tag, MTParser.getHexString(value.getBytes(StandardCharsets.US_ASCII)));
    }

    private static void hex(StringBuilder sb, String tag, String hexValue) {
        if (hexValue == null || hexValue.isEmpty() || hexValue.length() % 2 != 0
                || !hexValue.matches("[0-9A-Fa-f]+")) {
            return;
        }
        int length = Math.min(hexValue.length() / 2, 255);
        sb.append(tag).append(String.format("%02X", length)).append(hexValue, 0, length * 2);
    }
}
