/*
 * Converts a cent amount string to two-decimal form by dividing by 100, so "1234" becomes 12.34
 * before formatting.
 */
package com.pelrirex.pos.bl.ccprocessing.uic;

import com.pelrirex.pos.util.Utilities;

public class UicUtil {

    /**
     * Non-numeric input throws NumberFormatException and null throws NullPointerException.
     */
    public static String formatAmount(String amount) {
        return Utilities.print2Decimal(Double.parseDouble(amount) / 100);
    }
}
