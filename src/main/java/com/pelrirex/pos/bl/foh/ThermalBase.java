/*
 * Builds text and styled receipt pieces for a fixed-width thermal layout: centered store headers
 * and customer messages, ruled lines, padded rows, colored table rows and a full offline card
 * payment slip. Company details are read from the first company record on each call, and each
 * static helper takes the page width as an argument. buildReceipt copies the printer's page width
 * into pageWidth, then composes the slip from the static helpers and makeLineColor in a fixed
 * top-to-bottom order.
 */
package com.pelrirex.pos.bl.foh;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.ReceiptMessageBaseModel;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.util.Utilities;

import java.util.Locale;

import org.apache.commons.lang.StringUtils;

class ThermalBase {
    /**
     * Shared by createWarningRow and the offline banner in buildReceipt.
     */
    private final static int colorWarning = Color.RED;
    /**
     * Overwritten from the printer on each buildReceipt call, so it holds the width of the most
     * recent build.
     */
    public int pageWidth;

    /**
     * Builds four centered lines: the business name in upper case, the address in upper case,
     * 'CITY, STATE ZIP' with city and state in upper case, and the phone number as stored.
     * StringUtils.center leaves text longer than pageWidth uncut, so a long line overflows instead
     * of wrapping.
     */
    public static String getStoreHeader(int pageWidth) {
        StringBuilder storeHeader = new StringBuilder();

        String address;

        // A non-empty unit number is joined after the street address with ', '; otherwise the
        // street address stands alone.
        if (!TextUtils.isEmpty(((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getAddress().getUnitNumber())) {
            address = String.format("%s, %s", ((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getAddress().getAddress(), ((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getAddress().getUnitNumber());
        } else {
            address = ((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getAddress().getAddress();
        }

        // add business name
        storeHeader.append(String.format("%s\n", StringUtils.center(((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getBusinessName().toUpperCase(), pageWidth)));
        // add address
        storeHeader.append(String.format("%s\n", StringUtils.center(address.toUpperCase(), pageWidth)));
        // add city, state & zip
        storeHeader.append(String.format("%s\n", StringUtils.center(String.format("%s, %s %s", ((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getAddress().getCity().toUpperCase(), ((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getAddress().getState().toUpperCase(), ((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getAddress().getZip()), pageWidth)));
        // add phone number
        storeHeader.append(String.format("%s\n", StringUtils.center(((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getPhone(), pageWidth)));

        return storeHeader.toString();
    }

    /**
     * Builds the same name, address and city lines as getStoreHeader, in the same way, without the
     * phone line.
     */
    public static String getStoreHeaderNoPhone(int pageWidth) {
        StringBuilder storeHeader = new StringBuilder();

        String address;

        if (!TextUtils.isEmpty(((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getAddress().getUnitNumber())) {
            address = String.format("%s, %s", ((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getAddress().getAddress(), ((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getAddress().getUnitNumber());
        } else {
            address = ((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getAddress().getAddress();
        }

        // add business name
        storeHeader.append(String.format("%s\n", StringUtils.center(((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getBusinessName().toUpperCase(), pageWidth)));
        // add address
        storeHeader.append(String.format("%s\n", StringUtils.center(address.toUpperCase(), pageWidth)));
        // add city, state & zip
        storeHeader.append(String.format("%s\n", StringUtils.center(String.format("%s, %s %s", ((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getAddress().getCity().toUpperCase(), ((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getAddress().getState().toUpperCase(), ((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getAddress().getZip()), pageWidth)));

        return storeHeader.toString();
    }

    /**
     * Centers each of the eight message slots on its own line, in slot order, and skips null or
     * empty slots. If all slots are empty, the result is an empty string.
     */
    public static String getReceiptMessages(ReceiptMessageBaseModel receiptMessage, int pageWidth) {
        StringBuilder receiptMessagge = new StringBuilder();

        if (!TextUtils.isEmpty(receiptMessage.getMessage1())) {
            receiptMessagge.append(String.format("%s\n", StringUtils.center(receiptMessage.getMessage1(), pageWidth)));
        }
        if (!TextUtils.isEmpty(receiptMessage.getMessage2())) {
            receiptMessagge.append(String.format("%s\n", StringUtils.center(receiptMessage.getMessage2(), pageWidth)));
        }
        if (!TextUtils.isEmpty(receiptMessage.getMessage3())) {
            receiptMessagge.append(String.format("%s\n", StringUtils.center(receiptMessage.getMessage3(), pageWidth)));
        }
        if (!TextUtils.isEmpty(receiptMessage.getMessage4())) {
            receiptMessagge.append(String.format("%s\n", StringUtils.center(receiptMessage.getMessage4(), pageWidth)));
        }
        if (!TextUtils.isEmpty(receiptMessage.getMessage5())) {
            receiptMessagge.append(String.format("%s\n", StringUtils.center(receiptMessage.getMessage5(), pageWidth)));
        }
        if (!TextUtils.isEmpty(receiptMessage.getMessage6())) {
            receiptMessagge.append(String.format("%s\n", StringUtils.center(receiptMessage.getMessage6(), pageWidth)));
        }
        if (!TextUtils.isEmpty(receiptMessage.getMessage7())) {
            receiptMessagge.append(String.format("%s\n", StringUtils.center(receiptMessage.getMessage7(), pageWidth)));
        }
        if (!TextUtils.isEmpty(receiptMessage.getMessage8())) {
            receiptMessagge.append(String.format("%s\n", StringUtils.center(receiptMessage.getMessage8(), pageWidth)));
        }

        return receiptMessagge.toString();
    }

    /**
     * The width is pageWidth + 2 so it matches rows from padBetween and padTrailing, whose two
     * separator spaces make each fitting row two characters wider than pageWidth.
     */
    public static String getEqualsLine(int pageWidth) {
        return StringUtils.rightPad("", pageWidth + 2, "=");
    }

    /**
     * Fills the space between two columns so the row is pageWidth + 2 characters. For pageWidth
     * 10, 'AB' and 'CD' give padCount 6, so the row is 'AB', eight spaces and 'CD', 12 characters.
     * If the columns together exceed pageWidth, padCount is negative, rightPad returns an empty
     * string, and the columns end up two spaces apart.
     */
    public static String padBetween(int pageWidth, String col1stStr, String col2ndStr) {
        String detailPadded;
        int padding = 0;

        int padCount = pageWidth - col1stStr.length() - col2ndStr.length() - padding;
        String padChar = " ";

        detailPadded = String.format("%s %s %s", col1stStr, StringUtils.rightPad("", padCount, padChar), col2ndStr);

        return detailPadded;
    }

    /**
     * Pads a single column with trailing spaces to the same pageWidth + 2 width, ending in a
     * space. A column wider than pageWidth just gets two spaces after it.
     */
    public static String padTrailing(int pageWidth, String col1stStr) {
        String detailPadded;
        int trailingPadding = 0;

        int padCount = pageWidth - col1stStr.length() - trailingPadding - 0;
        String padChar = " ";

        detailPadded = String.format("%s %s %s", col1stStr, StringUtils.rightPad("", padCount, padChar), "");

        return detailPadded;
    }

    public static String getUnderscoreLine(int pageWidth) {
        return StringUtils.rightPad("", pageWidth + 2, "_");
    }

    /**
     * Builds an 80-character row: item right-aligned in 25 columns, qty left-aligned in 10, rt
     * left-aligned in 44, then a newline. Characters 0 to 35 (item and qty) take the warning
     * color, and characters 35 to 79 (rt) are drawn at 0.8 size. Padding always gives at least 80
     * characters, so the spans fit; a field longer than its width shifts the later text out of its
     * span.
     */
    public static SpannableString createWarningRow(String item, String qty, String rt) {
        String s = String.format("%s%s%s\n", StringUtils.leftPad(item, 25, " "), StringUtils.rightPad(qty, 10, " "), StringUtils.rightPad(rt, 44, " "));
        SpannableString ss = new SpannableString(s);
        ss.setSpan(new ForegroundColorSpan(colorWarning), 0, 35, 0);
        ss.setSpan(new RelativeSizeSpan(0.8f), 35, 79, 0);
        return ss;
    }

    /**
     * Uses the same 80-character layout as createWarningRow, but only the qty column (characters
     * 25 to 35) takes the given color.
     */
    public static SpannableString createColoredRow(int color, String item, String qty, String rt) {
        String s = String.format("%s%s%s\n", StringUtils.leftPad(item, 25, " "), StringUtils.rightPad(qty, 10, " "), StringUtils.rightPad(rt, 44, " "));
        SpannableString ss = new SpannableString(s);
        ss.setSpan(new ForegroundColorSpan(color), 25, 35, 0);
        ss.setSpan(new RelativeSizeSpan(0.8f), 35, 79, 0);
        return ss;
    }

    /**
     * Trims surrounding whitespace first, then cuts to at most length characters: '  abcdef ' with
     * length 3 gives 'abc'.
     */
    public static String trimToLength(int length, String value) {
        String trimmed = value.trim();
        if (!TextUtils.isEmpty(trimmed) && (trimmed.length() > length)) {
            trimmed = trimmed.substring(0, length);
        }
        return trimmed;
    }

    /**
     * Colors and bolds the whole of s; buildReceipt uses it for the offline banner.
     */
    private SpannableString makeLineColor(String s, int color) {
        SpannableString ss = new SpannableString(s);
        ss.setSpan(new ForegroundColorSpan(color), 0, s.length(), 0);
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public final SpannableStringBuilder buildReceipt(TicketPaymentBaseModel data, boolean isVoid) {
        // The width is read when the slip is built, so each slip matches the printer's current
        // width.
        pageWidth = POSApplication.printerWrapper.getPageWidth();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(String.format("%s\n", ThermalBase.getStoreHeader(pageWidth)));
        builder.append(" \n");
        builder.append(String.format("%s\n", StringUtils.center("MERCHANT ID: 000000000000", pageWidth)));
        // The creation time is printed in US locale as month/day/year with 12-hour time.
        builder.append(String.format("%s\n", StringUtils.center(String.format("DATE: %s", DateUtils.format(data.getCreateTime(), "MM/dd/yyyy h:mm a", Locale.US)), pageWidth)));
        builder.append(String.format("%s\n", ThermalBase.getEqualsLine(pageWidth)));
        builder.append(" \n");
        // The offline banner is always printed; the void banner is added only when isVoid is true.
        builder.append(makeLineColor(String.format("%s\n", StringUtils.center("===== OFFLINE TRANSACTION =====", pageWidth)), colorWarning));
        if (isVoid) {
            builder.append(" \n");
            builder.append(String.format("%s\n", StringUtils.center("===== VOID TRANSACTION =====", pageWidth)));
        }
        builder.append(" \n");
        // Each label is padded to 15 characters so the colons line up, and an empty cardholder
        // name prints as N/A. padBetween with an empty right column extends each row to full line
        // width.
        String str = String.format("%s: %s", StringUtils.rightPad("NAME", 15, " "), TextUtils.isEmpty(data.getCreditCardInfo().getCardHolderName()) ? "N/A" : data.getCreditCardInfo().getCardHolderName());
        builder.append(ThermalBase.padBetween(pageWidth, str, "")).append("\n");
        str = String.format("%s: %s", StringUtils.rightPad("TICKET #", 15, " "), data.getTicketNum());
        builder.append(ThermalBase.padBetween(pageWidth, str, "")).append("\n");
        str = String.format("%s: %s", StringUtils.rightPad("STATION #", 15, " "), data.getStationNum());
        builder.append(ThermalBase.padBetween(pageWidth, str, "")).append("\n");

        str = String.format("%s: %s", StringUtils.rightPad("CARD TYPE", 15, " "), data.getCreditCardInfo().getCardName());
        builder.append(ThermalBase.padBetween(pageWidth, str, "")).append("\n");
        str = String.format("%s: %s", StringUtils.rightPad("CARD #", 15, " "), data.getCardNumber());
        builder.append(ThermalBase.padBetween(pageWidth, str, "")).append("\n");
        builder.append(" \n");
        // The total is FohHelper.addTip applied to the amount, plus the surcharge, formatted by
        // Utilities.printCurrency.
        str = String.format("%s: %s", StringUtils.rightPad("TOTAL", 15, " "), Utilities.printCurrency(FohHelper.addTip(data, data.getAmount()) + data.getSurcharge()));
        builder.append(ThermalBase.padBetween(pageWidth, str, "")).append("\n");
        // Messages are added only when the first company's print setting enables them on slips.
        // getReceiptMessages ends in a newline when any message exists, so the extra newline
        // leaves a blank line.
        if (((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getPrintSetting().getIsPrintCustMessageOnSlip()) {
            builder.append(" \n");
            builder.append(String.format("%s\n", ThermalBase.getReceiptMessages(((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getReceiptMessage(), pageWidth)));
        }
        return builder;
    }

    public ThermalBase() {
    }
}
