package com.pelrirex.pos.bl.ccprocessing.pax;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Conversions of the values a PAX terminal sends: amounts in cents, "yyyyMMddHHmmss" timestamps
 * and &lt;Tag&gt;value&lt;/Tag&gt; ExtData.
 */
public class Util {

    /**
     * Cents text to a two-decimal amount ("1234" gives "12.34", "5" gives "0.05"); "" for an empty
     * or non-numeric value.
     */
    public static String convertPaxFormatToDecimal(String cents) {
        if (TextUtils.isEmpty(cents)) {
            return "";
        }
        try {
            return new BigDecimal(cents.trim()).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * "yyyyMMddHHmmss" to "MM/dd/yyyy HH:mm:ss"; text in another form is returned unchanged.
     */
    public static String convertPaxFormatToDateTime(String timestamp) {
        if (TextUtils.isEmpty(timestamp)) {
            return "";
        }
        SimpleDateFormat pax = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        pax.setLenient(false);
        try {
            return new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US).format(pax.parse(timestamp.trim()));
        } catch (ParseException e) {
            return timestamp;
        }
    }

    /**
     * The value of &lt;tag&gt;value&lt;/tag&gt; in the ExtData text, "" when it is absent.
     */
    public static String findXMl(String tag, String extData) {
        if (TextUtils.isEmpty(extData) || TextUtils.isEmpty(tag)) {
            return "";
        }
        String open = "<" + tag + ">";
        int start = extData.indexOf(open);
        if (start < 0) {
            return "";
        }
        start += open.length();
        int end = extData.indexOf("</" + tag + ">", start);
        return end < 0 ? "" : extData.substring(start, end);
    }

    /**
     * The card holder's name the terminal read (PLNameOnCard), trimmed.
     */
    public static String getCardHolderName(String extData) {
        return findXMl("PLNameOnCard", extData).trim();
    }
}
