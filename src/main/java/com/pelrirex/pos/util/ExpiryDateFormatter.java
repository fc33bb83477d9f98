package com.pelrirex.pos.util;

/**
 * Card expiry date forms.
 */
public class ExpiryDateFormatter {

    /**
     * Year then month, e.g. "25" and "12" give "2512".
     */
    public static String buildExpireDate(String year, String month) {
        return new StringBuilder(year).append(month).toString();
    }
}
