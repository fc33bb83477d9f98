package com.pelrirex.pos.bl.foh;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.util.Utilities;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * Builds the text of card-payment slips for the thermal printer. Every row is sized to the
 * printer's current page width, and rows end with "\n".
 */
public class ThermalPrintBl extends ThermalBase implements IThermalPrintBl {

    /**
     * Builds the full card slip: store header, merchant and date, card details, the amount
     * section, and optional signature, tip guide and customer message. Offline payments return the
     * buildReceipt slip instead. When printHeader is true, the amount section is a single TOTAL
     * row. isVoid adds a void banner. isFastMode drops the signature and tip guide blocks.
     */
    @Override
    public SpannableStringBuilder getCreditSlip(TicketPaymentBaseModel creditPayment, boolean printHeader, boolean isVoid, boolean isFastMode) {

        // The width is read again on every call, so a change in printer width takes effect on the
        // next slip. All centering and padding below uses this value.
        pageWidth = POSApplication.printerWrapper.getPageWidth();
        String Line;
        SpannableStringBuilder printData = new SpannableStringBuilder();

        printData.append(String.format("%s\n", ThermalBase.getStoreHeader(pageWidth)));

        // The first shared company record holds the merchant settings
        Line = String.format("MERCHANT ID: %s",
                ((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getMerchantId());
        printData.append(String.format("%s\n", StringUtils.center(Line, pageWidth)));

        // The date is formatted with Locale.US, so the AM/PM marker and pattern stay the same
        // whatever the device locale is.
        Line = String.format("DATE: %s", DateUtils.format(creditPayment.getCreateTime(), "MM/dd/yyyy h:mm a", Locale.US));
        printData.append(String.format("%s\n", StringUtils.center(Line, pageWidth)));

        printData.append(String.format("%s\n", ThermalBase.getEqualsLine(pageWidth)));

        if (creditPayment.getCreditCardInfo().getIsOffline()) {

            // Offline payments use their own slip; the lines built so far are dropped
            return buildReceipt(creditPayment, isVoid);

        } else {

            // The void banner can only appear on online slips, because offline payments have
            // already returned.
            if (isVoid) {

                printData.append(" \n");
                printData.append(String.format("%s\n", StringUtils.center("===== VOID TRANSACTION =====", pageWidth)));

            }

            printData.append(" \n");

            // Each label is right-padded to 15 characters, so the colons line up in one column.
            // For example, "NAME" becomes "NAME" plus 11 spaces, then ": N/A" when there is no
            // card holder name.
            Line = String.format("%s: %s",
                    StringUtils.rightPad("NAME", 15, " "),
                    TextUtils.isEmpty(creditPayment.getCreditCardInfo().getCardHolderName()) ? "N/A" : creditPayment.getCreditCardInfo().getCardHolderName());
            Line = ThermalBase.padBetween(pageWidth, Line, "");
            printData.append(Line).append("\n");

            Line = String.format("%s: %s",
                    StringUtils.rightPad("TICKET #", 15, " "),
                    creditPayment.getTicketNum());
            Line = ThermalBase.padBetween(pageWidth, Line, "");
            printData.append(Line).append("\n");

            Line = String.format("%s: %s",
                    StringUtils.rightPad("STATION #", 15, " "),
                    creditPayment.getStationNum());
            Line = ThermalBase.padBetween(pageWidth, Line, "");
            printData.append(Line).append("\n");

            Line = String.format("%s: %s",
                    StringUtils.rightPad("TERMINAL #", 15, " "),
                    creditPayment.getCreditCardInfo().getTerminalNum());
            Line = ThermalBase.padBetween(pageWidth, Line, "");
            printData.append(Line).append("\n");

            Line = String.format("%s: %s",
                    StringUtils.rightPad("TRANS #", 15, " "),
                    creditPayment.getCreditCardInfo().getTransId());
            Line = ThermalBase.padBetween(pageWidth, Line, "");
            printData.append(Line).append("\n");

            Line = String.format("%s: %s",
                    StringUtils.rightPad("AUTH CODE", 15, " "),
                    creditPayment.getCreditCardInfo().getAuthCode());
            Line = ThermalBase.padBetween(pageWidth, Line, "");
            printData.append(Line).append("\n");

            Line = String.format("%s: %s",
                    StringUtils.rightPad("REF #", 15, " "),
                    creditPayment.getCreditCardInfo().getPnRefId());
            Line = ThermalBase.padBetween(pageWidth, Line, "");
            printData.append(Line).append("\n");

            Line = String.format("%s: %s",
                    StringUtils.rightPad("AID", 15, " "),
                    creditPayment.getCreditCardInfo().getAid());
            Line = ThermalBase.padBetween(pageWidth, Line, "");
            printData.append(Line).append("\n");

            Line = String.format("%s: %s",
                    StringUtils.rightPad("ENTRY", 15, " "),
                    creditPayment.getCreditCardInfo().getEntryMode());
            Line = ThermalBase.padBetween(pageWidth, Line, "");
            printData.append(Line).append("\n");

            Line = String.format("%s: %s",
                    StringUtils.rightPad("CARD TYPE", 15, " "),
                    creditPayment.getCreditCardInfo().getCardName());
            Line = ThermalBase.padBetween(pageWidth, Line, "");
            printData.append(Line).append("\n");

            // The card number comes from the payment itself, not from the card info object that
            // supplies the other rows.
            Line = String.format("%s: %s",
                    StringUtils.rightPad("CARD #", 15, " "),
                    creditPayment.getCardNumber());
            Line = ThermalBase.padBetween(pageWidth, Line, "");
            printData.append(Line).append("\n");

            // The EMV rows print only when the first shared company record enables them. A blank
            // row separates them from the card details.
            if (((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getIsPrintEmvInfo()) {

                printData.append(" \n");

                Line = String.format("%s: %s",
                        StringUtils.rightPad("TVR #", 15, " "),
                        creditPayment.getCreditCardInfo().getTvr());
                Line = ThermalBase.padBetween(pageWidth, Line, "");
                printData.append(Line).append("\n");

                Line = String.format("%s: %s",
                        StringUtils.rightPad("TSI #", 15, " "),
                        creditPayment.getCreditCardInfo().getTsi());
                Line = ThermalBase.padBetween(pageWidth, Line, "");
                printData.append(Line).append("\n");

                Line = String.format("%s: %s",
                        StringUtils.rightPad("ATC #", 15, " "),
                        creditPayment.getCreditCardInfo().getAtc());
                Line = ThermalBase.padBetween(pageWidth, Line, "");
                printData.append(Line).append("\n");

                Line = String.format("%s: %s",
                        StringUtils.rightPad("APPLAB", 15, " "),
                        creditPayment.getCreditCardInfo().getApplab());
                Line = ThermalBase.padBetween(pageWidth, Line, "");
                printData.append(Line).append("\n");

                Line = String.format("%s: %s",
                        StringUtils.rightPad("APPPN", 15, " "),
                        creditPayment.getCreditCardInfo().getApppn());
                Line = ThermalBase.padBetween(pageWidth, Line, "");
                printData.append(Line).append("\n");

            }

            printData.append(" \n");

            // With printHeader set, the slip shows only TOTAL. No AMOUNT or TIP rows appear,
            // whatever the payment type or tip settings are.
            if (printHeader) {

                // TOTAL runs the amount through PaymentTotals.addTip and then adds the surcharge.
                // Every TOTAL row in this class uses this same expression.
                Line = String.format("%s: %s",
                        StringUtils.rightPad("TOTAL", 15, " "),
                        Utilities.printCurrency(PaymentTotals.addTip(creditPayment, creditPayment.getAmount()) + creditPayment.getSurcharge()));
                Line = ThermalBase.padBetween(pageWidth, Line, "");
                printData.append(Line).append("\n");

            } else {

                // Debit slips always get a single TOTAL row, with no tip line.
                if (creditPayment.getPaymentType().equals(PaymentType.DEBIT)) {

                    Line = String.format("%s: %s",
                            StringUtils.rightPad("TOTAL", 15, " "),
                            Utilities.printCurrency(PaymentTotals.addTip(creditPayment, creditPayment.getAmount()) + creditPayment.getSurcharge()));
                    Line = ThermalBase.padBetween(pageWidth, Line, "");
                    printData.append(Line).append("\n");

                } else {

                    // When the tip line is hidden, AMOUNT and TOTAL show the same figure, because
                    // both include tip and surcharge.
                    if (((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getCompanySalon().getPrintSetting().getIsHideTipLine()) {

                        Line = String.format("%s: %s",
                                StringUtils.rightPad("AMOUNT", 15, " "),
                                Utilities.printCurrency(PaymentTotals.addTip(creditPayment, creditPayment.getAmount()) + creditPayment.getSurcharge()));
                        Line = ThermalBase.padBetween(pageWidth, Line, "");
                        printData.append(Line).append("\n");

                        printData.append(" \n");

                        Line = String.format("%s: %s",
                                StringUtils.rightPad("TOTAL", 15, " "),
                                Utilities.printCurrency(PaymentTotals.addTip(creditPayment, creditPayment.getAmount()) + creditPayment.getSurcharge()));
                        Line = ThermalBase.padBetween(pageWidth, Line, "");
                        printData.append(Line).append("\n");

                        printData.append(" \n");

                    } else {

                        // AMOUNT here excludes the tip but includes the surcharge. For example, an
                        // amount of 20.00 with a 0.60 surcharge prints 20.60.
                        Line = String.format("%s: %s",
                                StringUtils.rightPad("AMOUNT", 15, " "),
                                Utilities.printCurrency(creditPayment.getAmount() + creditPayment.getSurcharge()));
                        Line = ThermalBase.padBetween(pageWidth, Line, "");
                        printData.append(Line).append("\n");

                        printData.append(" \n");

                        // Any tip other than exactly 0.0 counts as entered: the filled-in TIP and
                        // TOTAL rows are printed. With a zero tip, blank underscores are left so
                        // both can be written by hand.
                        if (creditPayment.getTip().doubleValue() != 0.0) {

                            Line = String.format("%s: %s",
                                    StringUtils.rightPad("TIP", 15, " "),
                                    Utilities.printCurrency(creditPayment.getTip().doubleValue()));
                            Line = ThermalBase.padBetween(pageWidth, Line, "");
                            printData.append(Line).append("\n");

                            printData.append(" \n");

                            Line = String.format("%s: %s",
                                    StringUtils.rightPad("TOTAL", 15, " "),
                                    Utilities.printCurrency(PaymentTotals.addTip(creditPayment, creditPayment.getAmount()) + creditPayment.getSurcharge()));
                            Line = ThermalBase.padBetween(pageWidth, Line, "");
                            printData.append(Line).append("\n");

                        } else {

                            Line = String.format("%s: %s",
                                    StringUtils.rightPad("TIP", 15, " "),
                                    "_________________");
                            Line = ThermalBase.padBetween(pageWidth, Line, "");
                            printData.append(Line).append("\n");

                            printData.append(" \n");

                            Line = String.format("%s: %s",
                                    StringUtils.rightPad("TOTAL", 15, " "),
                                    "_________________");
                            Line = ThermalBase.padBetween(pageWidth, Line, "");
                            printData.append(Line).append("\n");

                        }

                    }

                }

            }

            // Fast mode skips the signature and tip guide blocks only. The customer message below
            // still prints when enabled.
            if (!isFastMode) {

                // Only credit payments get a signature block. The three blank rows leave writing
                // space above the underscore line.
                if (creditPayment.getPaymentType().equals(PaymentType.CREDIT)) {
                    printData.append(" \n");
                    printData.append(" \n");
                    printData.append(" \n");
                    printData.append(String.format("%s\n", ThermalBase.getUnderscoreLine(pageWidth)));
                    printData.append(String.format("%s\n", StringUtils.center("CUSTOMER SIGNATURE", pageWidth)));
                    printData.append(String.format("%s\n", StringUtils.center("I AGREE TO PAY THE ABOVE TOTAL AMOUNT", pageWidth)));
                    printData.append(String.format("%s\n", StringUtils.center("ACCORDING TO CARD ISSUER AGREEMENT", pageWidth)));
                }
                // This flag comes from the lookup profile, not from the shared company record that
                // drives the other print options.
                if (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getIsTipGuide()) {
                    // The tip guide base is the amount minus tax. Each guide value is a
                    // whole-number percent that is divided by 100. For example, amount 50.00, tax
                    // 4.00 and guide 15 give 15 * 46.00 / 100 = 6.90.
                    double tip = creditPayment.getAmount() - creditPayment.getTax();
                    printData.append(String.format("%s\n", ThermalBase.getUnderscoreLine(pageWidth)));
                    printData.append(" \n");
                    // rightPad("", 0, " ") yields an empty prefix, so this row starts with "TIP
                    // GUIDE: ".
                    Line = String.format("%sTIP GUIDE: %s TIP = %s",
                            StringUtils.rightPad("", 0, " "),
                            Utilities.print2DecimalPercent(((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getReceiptMessage().getTipGuide1().doubleValue()),
                            Utilities.printCurrency(((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getReceiptMessage().getTipGuide1().doubleValue() * tip / 100));

                    printData.append(String.format("%s\n", Line));
                    // The 11 spaces match the length of "TIP GUIDE: ", so the second and third
                    // percentages line up under the first.
                    Line = String.format("%s           %s TIP = %s",
                            StringUtils.rightPad("", 0, " "),
                            Utilities.print2DecimalPercent(((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getReceiptMessage().getTipGuide2().doubleValue()),
                            Utilities.printCurrency(((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getReceiptMessage().getTipGuide2().doubleValue() * tip / 100));

                    printData.append(String.format("%s\n", Line));
                    Line = String.format("%s           %s TIP = %s",
                            StringUtils.rightPad("", 0, " "),
                            Utilities.print2DecimalPercent(((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getReceiptMessage().getTipGuide3().doubleValue()),
                            Utilities.printCurrency(((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getReceiptMessage().getTipGuide3().doubleValue() * tip / 100));

                    printData.append(String.format("%s\n", Line));

                    printData.append(String.format("%s\n", ThermalBase.getUnderscoreLine(pageWidth)));
                }


            }

            // The customer receipt message is appended to online slips whenever this print setting
            // is on, independent of fast mode.
            if (((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getCompanySalon().getPrintSetting().getIsPrintCustMessageOnSlip()) {

                printData.append(" \n");
                printData.append(String.format("%s\n", ThermalBase.getReceiptMessages(
                        ((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getReceiptMessage(), pageWidth)));

            }

        }

        return printData;

    }

    /**
     * Builds the card section that goes inside a customer receipt. It has no store header,
     * merchant or date rows, offline check, void banner, EMV rows or signature. It starts with an
     * equals line and ends with two blank rows.
     */
    @Override
    public SpannableStringBuilder getCreditSlipForReceipt(TicketPaymentBaseModel creditPayment) {

        pageWidth = POSApplication.printerWrapper.getPageWidth();

        String Line;
        SpannableStringBuilder receipt = new SpannableStringBuilder();

        receipt.append(String.format("%s\n", ThermalBase.getEqualsLine(pageWidth)));

        Line = String.format("%s: %s",
                StringUtils.rightPad("NAME", 15, " "),
                TextUtils.isEmpty(creditPayment.getCreditCardInfo().getCardHolderName()) ? "N/A" : creditPayment.getCreditCardInfo().getCardHolderName());
        Line = ThermalBase.padBetween(pageWidth, Line, "");
        receipt.append(Line).append("\n");

        Line = String.format("%s: %s",
                StringUtils.rightPad("TICKET #", 15, " "),
                creditPayment.getTicketNum());
        Line = ThermalBase.padBetween(pageWidth, Line, "");
        receipt.append(Line).append("\n");

        Line = String.format("%s: %s",
                StringUtils.rightPad("STATION #", 15, " "),
                creditPayment.getStationNum());
        Line = ThermalBase.padBetween(pageWidth, Line, "");
        receipt.append(Line).append("\n");

        Line = String.format("%s: %s",
                StringUtils.rightPad("TERMINAL #", 15, " "),
                creditPayment.getCreditCardInfo().getTerminalNum());
        Line = ThermalBase.padBetween(pageWidth, Line, "");
        receipt.append(Line).append("\n");

        Line = String.format("%s: %s",
                StringUtils.rightPad("TRANS #", 15, " "),
                creditPayment.getCreditCardInfo().getTransId());
        Line = ThermalBase.padBetween(pageWidth, Line, "");
        receipt.append(Line).append("\n");

        Line = String.format("%s: %s",
                StringUtils.rightPad("AUTH CODE", 15, " "),
                creditPayment.getCreditCardInfo().getAuthCode());
        Line = ThermalBase.padBetween(pageWidth, Line, "");
        receipt.append(Line).append("\n");

        Line = String.format("%s: %s",
                StringUtils.rightPad("REF #", 15, " "),
                creditPayment.getCreditCardInfo().getPnRefId());
        Line = ThermalBase.padBetween(pageWidth, Line, "");
        receipt.append(Line).append("\n");

        Line = String.format("%s: %s",
                StringUtils.rightPad("AID", 15, " "),
                creditPayment.getCreditCardInfo().getAid());
        Line = ThermalBase.padBetween(pageWidth, Line, "");
        receipt.append(Line).append("\n");

        Line = String.format("%s: %s",
                StringUtils.rightPad("ENTRY", 15, " "),
                creditPayment.getCreditCardInfo().getEntryMode());
        Line = ThermalBase.padBetween(pageWidth, Line, "");
        receipt.append(Line).append("\n");

        Line = String.format("%s: %s",
                StringUtils.rightPad("CARD TYPE", 15, " "),
                creditPayment.getCreditCardInfo().getCardName());
        Line = ThermalBase.padBetween(pageWidth, Line, "");
        receipt.append(Line).append("\n");

        Line = String.format("%s: %s",
                StringUtils.rightPad("CARD #", 15, " "),
                creditPayment.getCardNumber());
        Line = ThermalBase.padBetween(pageWidth, Line, "");
        receipt.append(Line).append("\n");

        receipt.append(" \n");

        // The amount section follows the same rules as the full slip when printHeader is false,
        // with one exception. When the tip line is hidden, only TOTAL is printed here, not AMOUNT
        // followed by TOTAL.
        if (creditPayment.getPaymentType().equals(PaymentType.DEBIT)) {

            Line = String.format("%s: %s",
                    StringUtils.rightPad("TOTAL", 15, " "),
                    Utilities.printCurrency(PaymentTotals.addTip(creditPayment, creditPayment.getAmount()) + creditPayment.getSurcharge()));
            Line = ThermalBase.padBetween(pageWidth, Line, "");
            receipt.append(Line).append("\n");

        } else {

            if (((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getCompanySalon().getPrintSetting().getIsHideTipLine()) {

                Line = String.format("%s: %s",
                        StringUtils.rightPad("TOTAL", 15, " "),
                        Utilities.printCurrency(PaymentTotals.addTip(creditPayment, creditPayment.getAmount()) + creditPayment.getSurcharge()));
                Line = ThermalBase.padBetween(pageWidth, Line, "");
                receipt.append(Line).append("\n");

            } else {

                // AMOUNT excludes the tip but includes the surcharge, as on the full slip.
                Line = String.format("%s: %s",
                        StringUtils.rightPad("AMOUNT", 15, " "),
                        Utilities.printCurrency(creditPayment.getAmount() + creditPayment.getSurcharge()));
                Line = ThermalBase.padBetween(pageWidth, Line, "");
                receipt.append(Line).append("\n");

                receipt.append(" \n");

                // A zero tip prints blank TIP and TOTAL lines for handwriting. Any other tip
                // prints the figures.
                if (creditPayment.getTip().doubleValue() != 0.0) {

                    Line = String.format("%s: %s",
                            StringUtils.rightPad("TIP", 15, " "),
                            Utilities.printCurrency(creditPayment.getTip().doubleValue()));
                    Line = ThermalBase.padBetween(pageWidth, Line, "");
                    receipt.append(Line).append("\n");

                    receipt.append(" \n");

                    Line = String.format("%s: %s",
                            StringUtils.rightPad("TOTAL", 15, " "),
                            Utilities.printCurrency(PaymentTotals.addTip(creditPayment, creditPayment.getAmount()) + creditPayment.getSurcharge()));
                    Line = ThermalBase.padBetween(pageWidth, Line, "");
                    receipt.append(Line).append("\n");

                } else {

                    Line = String.format("%s: %s",
                            StringUtils.rightPad("TIP", 15, " "),
                            "_________________");
                    Line = ThermalBase.padBetween(pageWidth, Line, "");
                    receipt.append(Line).append("\n");

                    receipt.append(" \n");

                    Line = String.format("%s: %s",
                            StringUtils.rightPad("TOTAL", 15, " "),
                            "_________________");
                    Line = ThermalBase.padBetween(pageWidth, Line, "");
                    receipt.append(Line).append("\n");

                }

            }

        }

        // The two trailing blank rows separate this section from whatever the caller appends after
        // it.
        receipt.append(" \n");
        receipt.append(" \n");

        return receipt;

    }

}
