package com.pelrirex.pos.ui.payrollscreen.fragments.payrollsummary;

import android.text.InputFilter;
import android.text.Spanned;

public class DecimalDigitsInputFilter implements InputFilter {
    private final int decimalDigits = 2;

    /**
     * Returning "" drops the edit and null keeps it. Only the first dot or comma already in dest
     * counts.
     */
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int dotPos = -1;
        int len = dest.length();
        for (int i=0; i<len; i++) {
            char c = dest.charAt(i);
            if (c == '.' || c == ',') {
                dotPos = i;
                break;
            }
        }
        if (dotPos >= 0) {

            // protects against many dots
            if (source.equals(".") || source.equals(","))
            {
                return "";
            }
            // if the text is entered before the dot
            if (dend <= dotPos) {
                return null;
            }
            // The edit is checked on the text it gives: with dest "12.34", one more digit after the
            // dot gives three places, so the edit is dropped.
            String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, len);
            int resultDot = Math.max(result.indexOf('.'), result.indexOf(','));
            if (resultDot >= 0 && result.length() - resultDot - 1 > decimalDigits) {
                return "";
            }
        }

        return null;
    }
}
