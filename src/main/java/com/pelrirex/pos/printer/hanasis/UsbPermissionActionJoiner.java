package com.pelrirex.pos.printer.hanasis;

/**
 * Text join used by the USB permission receiver.
 */
public class UsbPermissionActionJoiner {

    /**
     * Appends a and b to sb and returns its whole content.
     */
    public static String concat(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }
}
