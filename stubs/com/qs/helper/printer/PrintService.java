// Stand-in for the printer library class com.qs.helper.printer.PrintService (not in the first
// commit): print settings shared by the printer links.
package com.qs.helper.printer;

public class PrintService {
    /**
     * Whether images are scaled to the full paper width.
     */
    public static boolean isFUll = false;
    /**
     * The printable width in mm (48 or 72).
     */
    public static int imageWidth = 48;

    /**
     * The printable width in dots (8 dots per mm).
     */
    public static int imageWidthDots() {
        return imageWidth * 8;
    }
}
