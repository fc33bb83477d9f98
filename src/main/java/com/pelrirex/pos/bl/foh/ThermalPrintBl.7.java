package com.pelrirex.pos.bl.foh;

import android.text.TextUtils;

import app.helpers.HelperUtils;
import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AmountForOneTurnOption;
import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PackageUsageType;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.QueueGroupModel;
import com.pelrirex.pos.model.RequestInfoBaseModel;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.TurnLevelBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * Builds a receipt as fixed-width plain text lines for a thermal printer. Each line is laid out
 * with padBetween against pageWidth.
 */
public class ThermalPrintBl extends ThermalBase implements IThermalPrintBl {

    /**
     * Converts a customer's points balance into the value shown on the points line.
     */
    private final ILoyaltyBl loyaltyBl;

    /**
     * Returns the receipt text. showEmployeeOnTicketItem adds an employee line under each regular
     * item, and showTurnOrQueue adds the turn or queue name to that line. showIsNotCountTurn marks
     * items that do not count toward turns with an asterisk.
     */
    @Override
    public String getReceipt(TicketParm ticketParm, boolean showEmployeeOnTicketItem, boolean showTurnOrQueue, boolean showIsNotCountTurn, boolean isForeground) {

        // pageWidth is a field set on every call from the printer, so each padding helper below
        // uses the current printer's width.
        pageWidth = POSApplication.printerWrapper.getPageWidth();
        final StringBuilder sb = new StringBuilder();

        sb.append(String.format("%s\n", getStoreHeader(pageWidth)));
        // Labels are padded to 10 characters so every header value starts in the same column.
        String timeStamp = String.format("%s %s", StringUtils.rightPad("Date", 10, " "), DateUtils.format(ticketParm.getTicketBaseModel().getCreateTime(), "MM/dd/yyyy h:mm a", Locale.US));
        sb.append(String.format("%s\n", padBetween(pageWidth, timeStamp, "")));
        // The customer block prints only when the ticket has a customer id; TextUtils.isEmpty also
        // treats null as empty.
        if (!TextUtils.isEmpty(ticketParm.getTicketBaseModel().getCustomerInfo().getId())) {
            String customerName = Utilities.formatCustomerName(ticketParm.getTicketBaseModel().getCustomerInfo().getFirstName(),
                    ticketParm.getTicketBaseModel().getCustomerInfo().getLastName()).trim();
            String combined;
            // The retention type is shown only for tickets that carry an appointment id.
            if (!TextUtils.isEmpty(ticketParm.getTicketBaseModel().getAppointmentId())) {
                // commons-lang treats an empty pad string as a single space, so this label pads to
                // 10 like "Date" and "Ticket#".
                combined = String.format("%s %s (%s)", StringUtils.rightPad("Customer", 10, ""), customerName, ticketParm.getTicketBaseModel().getRetentionType());
            } else {
                combined = String.format("%s %s", StringUtils.rightPad("Customer", 10, ""), customerName);
            }

            sb.append(String.format("%s\n", padBetween(pageWidth, combined, "")));
            // The points line needs both the company print setting and a customer found in the
            // customer lookup. When no customer is found, the line is dropped without error.
            if (((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getCompanySalon().getPrintSetting().getIsLoyaltyBalance()) {
                SharedCustomerBaseModel sharedCustomerBaseModel = POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerInfo(ticketParm.getTicketBaseModel().getCustomerInfo().getId());
                if (sharedCustomerBaseModel != null) {
                    double value = loyaltyBl.getLoyaltyRedemptionValue(sharedCustomerBaseModel.getPointsBalance());
                    // The redemption value is shown as a percent or as currency, according to the
                    // company redemption setting.
                    if (((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getLoyaltyRedemption().getIsRedemptionPct()) {
                        combined = String.format("%s %s = %s", StringUtils.rightPad("Points", 10, " "), sharedCustomerBaseModel.getPointsBalance(), Utilities.printPercent(value));
                    } else {
                        combined = String.format("%s %s = %s", StringUtils.rightPad("Points", 10, " "), sharedCustomerBaseModel.getPointsBalance(), Utilities.printCurrency(value));
                    }
                    sb.append(String.format("%s\n", padBetween(pageWidth, combined, "")));
                }
            }
        }

        String ticketNum = String.format("%s %s", StringUtils.rightPad("Ticket#", 10, " "), ticketParm.getTicketBaseModel().getTicketNum());
        sb.append(String.format("%s\n", padBetween(pageWidth, ticketNum, "")));

        sb.append(String.format("%s\n", getEqualsLine(pageWidth)));

        // Counted once over all ticket items before the loop, so every non-package item line
        // passes the same count to getReceiptSurcharge. Package items pass 0 instead.
        long totalGiftProductCount = RetroStream.getStream(ticketParm.getTicketItems())
                .filter(new ReportFieldFunctions(13))
                .filter(new ReportFieldFunctions(14))
                .count();
        for (TicketItemBaseModel model : ticketParm.getTicketItems()) {
            // Only MENU_ITEM records print; any other record type is skipped without output.
            switch (model.getRecordType()) {
                case MENU_ITEM: {
                    String itemName = model.getItemName();
                    if (showIsNotCountTurn && model.getIsNotCountTurn()) {
                        itemName = String.format("*%s", model.getItemName());
                    }
                    // Names are cut to 25 characters. The 18-character limit set below is reached
                    // only by non-package items when a surcharge amount is configured. Prepaid
                    // package lines always keep 25.
                    int trimTo = 25;
                    if (model.getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE_ITEM)) {
                        String packageName;
                        if (model.getPackageUsageType().equals(PackageUsageType.NUM_OF_SESSION)) {
                            // The sessions printed are quantity times sessions per package, so 2
                            // packages of 5 sessions print "(10 sessions)".
                            String packageCount = Utilities.getWholeNumber(model.getItemNumbers().getQty() * model.getPackageUsageCount().doubleValue());
                            // Package lines are indented 6 and have nothing on the right-hand
                            // side.
                            packageName = String.format("%s%s", StringUtils.rightPad("", 6, " "), String.format("%s (%s sessions)", trimToLength(trimTo, itemName), packageCount));
                        } else {
                            packageName = String.format("%s%s", StringUtils.rightPad("", 6, " "), String.format("%s (%s pass)", trimToLength(trimTo, itemName), String.valueOf(model.getPackageUsageType()).toUpperCase()));
                        }
                        sb.append(String.format("%s\n", padBetween(pageWidth, packageName, "")));
                    } else {
                        // ITEM LINE
                        if (FohHelper.getSurchargeAmount2((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)) != 0)
                            trimTo = 18;
                        String item;
                        // A split item shows its share in place of a quantity: split count 3 gives
                        // "1/3   " before the name, while an unsplit quantity of 2 gives "2   ".
                        // The count or quantity is padded to 4 so names start in one column.
                        if (model.getSplitCount() > 1) {
                            item = String.format("1/%s%s", StringUtils.rightPad(model.getSplitCount().toString(), 4, " "), trimToLength(trimTo, itemName));
                        } else {
                            String qty = Utilities.getWholeNumber(model.getItemNumbers().getQty().doubleValue());
                            item = String.format("%s%s", StringUtils.rightPad(qty, 4, " "), trimToLength(trimTo, itemName));
                        }

                        double addSurcharge = 0;
                        if (model.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM) || model.getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE_ITEM)) {
                            addSurcharge = getReceiptSurcharge(FohHelper.getItemTotalAmount(model), 0, 0, FohHelper.isReturn(ticketParm));
                        } else {
                            addSurcharge = getReceiptSurcharge(FohHelper.getItemTotalAmount(model), 0, (int) totalGiftProductCount, FohHelper.isReturn(ticketParm));
                        }
                        String price = formatReceiptSurcharge(model.getItemNumbers().getTotalAmount() + addSurcharge, FohHelper.getItemTotalAmount(model), false);
                        sb.append(String.format("%s\n", padBetween(pageWidth, item, price)));

                        // card number
                        if (model.getMenuItemType().equals(MenuItemType.GIFT_CARD) || model.getMenuItemType().equals(MenuItemType.MEMBERSHIP)) {
                            String cardNumber = String.format("%sCard: #%s", StringUtils.rightPad("", 4, " "), model.getGiftCardNumber());
                            sb.append(String.format("%s\n", padBetween(pageWidth, cardNumber, "")));
                        }

                        // employee name
                        if (showTurnOrQueue) {
                            if (showEmployeeOnTicketItem) {
                                String turnOrQueueName = "";
                                // The first matching turn level or queue group is used. With no
                                // match, the line falls back to the nickname alone.
                                if (((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getCompanySalon().getBusinessProcess().getAmountForOneTurnOption().equals(AmountForOneTurnOption.TURN_LEVEL)) {
                                    List<TurnLevelBaseModel> findLst = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTurnLevel().getTurnLevelBaseModels()).filter(new TicketItemPredicate(0, model)).collect(Collectors.toList());
                                    if (findLst.size() > 0) {
                                        turnOrQueueName = findLst.get(0).getName();
                                    }
                                } else {
                                    List<QueueGroupModel> findLst = RetroStream.getStream(POSApplication.lookupWrapper.getLookupQueueGroup().getQueueGroupModels()).filter(new TicketItemPredicate(1, model)).collect(Collectors.toList());
                                    if (findLst.size() > 0) {
                                        turnOrQueueName = findLst.get(0).getGroupName();
                                    }
                                }

                                String combined = "";
                                if (!TextUtils.isEmpty(turnOrQueueName)) {
                                    combined = String.format("%s(%s - %s)", StringUtils.rightPad("",
                                            4, " "), model.getUserInfo().getNickName(), turnOrQueueName);
                                } else {
                                    combined = String.format("%s(%s)", StringUtils.rightPad("",
                                            4, " "), model.getUserInfo().getNickName());
                                }

                                sb.append(String.format("%s\n", padBetween(pageWidth, combined, "")));
                            }
                        } else if (showEmployeeOnTicketItem) {
                            String combined = String.format("%s(%s)", StringUtils.rightPad("", 4, " "), model.getUserInfo().getNickName());
                            sb.append(String.format("%s\n", padBetween(pageWidth, combined, "")));
                        }
                    }

                    // ITEM DISCOUNT LINE
                    if (model.getItemDiscounts().size() != 0) {
                        for (DiscountInfoBaseModel discountInfo : model.getItemDiscounts()) {
                            double addSurcharge = getReceiptSurcharge(discountInfo.getTotalAmount(), 0, 0, FohHelper.isReturn(ticketParm));
                            String price = formatReceiptSurcharge(discountInfo.getTotalAmount() + addSurcharge, discountInfo.getTotalAmount(), false);
                            String combined = String.format("%s%s", StringUtils.rightPad("", 6, " "), discountInfo.getName());
                            sb.append(String.format("%s\n", padBetween(pageWidth, combined, price)));
                        }
                    }

                    // REQUEST
                    if (model.getRequests().size() != 0) {
                        for (RequestInfoBaseModel request : model.getRequests()) {
                            double addSurcharge = getReceiptSurcharge(request.getTotalAmount(), 0, 0, FohHelper.isReturn(ticketParm));
                            String price = formatReceiptSurcharge(request.getTotalAmount() + addSurcharge, request.getTotalAmount(), false);
                            String combined = String.format("%s%s", StringUtils.rightPad("", 6, " "), request.getName());
                            sb.append(String.format("%s\n", padBetween(pageWidth, combined, price)));
                        }
                    }
                    break;
                }
            }
        }

        // TICKET DISCOUNT LINE
        if (ticketParm.getTicketBaseModel().getTicketDiscounts().size() != 0) {
            // A blank line separates ticket discounts from the items. Ticket discounts are
            // indented 4, where item discounts use 6.
            sb.append(" \n");
            for (DiscountInfoBaseModel discount : ticketParm.getTicketBaseModel().getTicketDiscounts()) {
                double addSurcharge = getReceiptSurcharge(discount.getTotalAmount(), 0, 0, FohHelper.isReturn(ticketParm));
                String price = formatReceiptSurcharge(discount.getTotalAmount() + addSurcharge, discount.getTotalAmount(), false);
                String combined = String.format("%s%s", StringUtils.rightPad("", 4, " "), discount.getName());
                sb.append(String.format("%s\n", padBetween(pageWidth, combined, price)));
            }
        }

        // Blank line before the tip and subtotal block.
        sb.append(" ");
        sb.append("\n");

        // TIP
        if (ticketParm.getTicketBaseModel().getTicketTotals().getTipAmt().doubleValue() != 0) {
            String tip = String.format("%sTIP", StringUtils.rightPad("", 4, " "));
            String tipValue = formatReceiptSurcharge(ticketParm.getTicketBaseModel().getTicketTotals().getTipAmt().doubleValue(), ticketParm.getTicketBaseModel().getTicketTotals().getTipAmt().doubleValue(), false);
            sb.append(String.format("%s\n", padBetween(pageWidth, tip, tipValue)));
        }

        // SUB TOTAL
        double amount = FohHelper.addRollUpTicketDiscount(ticketParm, ticketParm.getTicketBaseModel().getTicketTotals().getSubTotal());
        double addSurcharge = getReceiptSurcharge(amount, 0, 1, FohHelper.isReturn(ticketParm));
        String price = formatReceiptSurcharge(amount + addSurcharge, amount, false);
        String subTotal = String.format("%sSUBTOTAL", StringUtils.rightPad("", 4, " "));
        sb.append(String.format("%s\n", padBetween(pageWidth, subTotal, price)));

        // TAX
        if (ticketParm.getTicketBaseModel().getTicketTotals().getTax().doubleValue() != 0) {
            double amount2 = ticketParm.getTicketBaseModel().getTicketTotals().getTax() + ticketParm.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountTax();
            addSurcharge = getReceiptSurcharge(0, amount2, 0, FohHelper.isReturn(ticketParm));
            String price2 = formatReceiptSurcharge(amount2 + addSurcharge, amount2, false);
            String tax = String.format("%sTAX", StringUtils.rightPad("", 4, " "));
            sb.append(String.format("%s\n", padBetween(pageWidth, tax, price2)));
        }

        // TOTAL
        String total = "";
        // Totals print in one of three ways. With no surcharge amount configured, a plain total.
        // With a surcharge and dual pricing, one total with the surcharge folded in. With a
        // surcharge but no dual pricing, a separate surcharge line followed by a total that
        // includes it.
        if (FohHelper.getSurchargeAmount2((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)) != 0) {
            if (((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getSurcharge().getIsDualPriceReceipt()) {
                total = String.format("%sTOTAL", StringUtils.rightPad("", 4, " "));
                amount = HelperUtils.getTicketTotal(ticketParm);
                amount = FohHelper.addRollUpTicketDiscount(ticketParm, amount + ticketParm.getTicketBaseModel().getTicketTotals().getTipAmt());
                amount = amount + ticketParm.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountTax();
                double amount3 = HelperUtils.getTicketTotal(ticketParm);
                // The surcharge base leaves out both tax and tip. Tax goes in as its own argument,
                // while the printed amount above does include the tip. A ticket total of 108 with
                // tax 8 gives a base of 100 before the roll-up adjustments.
                amount3 = FohHelper.addRollUpTicketDiscount(ticketParm, amount3 - ticketParm.getTicketBaseModel().getTicketTotals().getTax());
                amount3 = amount3 + ticketParm.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountTax();
                addSurcharge = getReceiptSurcharge(amount3, ticketParm.getTicketBaseModel().getTicketTotals().getTax(), 1, FohHelper.isReturn(ticketParm));
                price = formatReceiptSurcharge(amount + addSurcharge, amount, false);
                total = padBetween(pageWidth, total, price);
            } else {
                // The surcharge line prints only for a nonzero roll-up surcharge and always comes
                // before TOTAL. The total below adds the roll-up surcharge either way, which adds
                // nothing when it is zero.
                if (ticketParm.getTicketBaseModel().getTicketTotals().getRollUpSurcharge().doubleValue() != 0) {
                    String text = String.format("%s%s", StringUtils.rightPad("", 4, " "),
                            ((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getSurcharge().getSurchargeName().toUpperCase());
                    String surchargeVal = Utilities.printCurrency(ticketParm.getTicketBaseModel().getTicketTotals().getRollUpSurcharge().doubleValue());
                    sb.append(String.format("%s\n", padBetween(pageWidth, text, surchargeVal)));
                }
                total = String.format("%sTOTAL", StringUtils.rightPad("", 4, " "));
                amount = HelperUtils.getTicketTotal(ticketParm);
                amount = amount + ticketParm.getTicketBaseModel().getTicketTotals().getRollUpSurcharge();
                amount = FohHelper.addRollUpTicketDiscount(ticketParm, amount + ticketParm.getTicketBaseModel().getTicketTotals().getTipAmt());
                amount = amount + ticketParm.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountTax();
                price = Utilities.printCurrency(amount);
                total = padBetween(pageWidth, total, price);
            }
        } else {
            total = String.format("%sTOTAL", StringUtils.rightPad("", 4, " "));
            amount = HelperUtils.getTicketTotal(ticketParm);
            amount = FohHelper.addRollUpTicketDiscount(ticketParm, amount + ticketParm.getTicketBaseModel().getTicketTotals().getTipAmt());
            amount = amount + ticketParm.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountTax();
            price = Utilities.printCurrency(amount);
            total = padBetween(pageWidth, total, price);
        }
        sb.append(String.format("%s\n", total));
        sb.append(String.format("%s\n", getEqualsLine(pageWidth)));

        // CHANGE
        if (FohHelper.getSurchargeAmount2((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)) != 0) {
            if (((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getSurcharge().getIsDualPriceReceipt()) {

                String change = String.format("%sCHANGE", StringUtils.rightPad("", 4, " "));
                price = Utilities.print2Decimal(ticketParm.getTicketBaseModel().getTicketTotals().getChangeTotal().doubleValue());
                HelperUtils.appendFormattedWithSuffix("%s\n", new Object[]{padBetween(pageWidth, change, price)}, sb, " \n");

                //CARD TOTAL
                String cardTotal = String.format("%sCARD TOTAL:", StringUtils.rightPad("", 4, " "));
                amount = HelperUtils.getTicketTotal(ticketParm);
                amount = FohHelper.addRollUpTicketDiscount(ticketParm, amount + ticketParm.getTicketBaseModel().getTicketTotals().getTipAmt());
                amount = amount + ticketParm.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountTax();

                double amount3 = HelperUtils.getTicketTotal(ticketParm);
                amount3 = FohHelper.addRollUpTicketDiscount(ticketParm, amount3 - ticketParm.getTicketBaseModel().getTicketTotals().getTax());
                amount3 = ticketParm.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountTax() + amount3;

                addSurcharge = getReceiptSurcharge(amount3, ticketParm.getTicketBaseModel().getTicketTotals().getTax(), 1, FohHelper.isReturn(ticketParm));
                price = Utilities.printCurrency(amount + addSurcharge);
                sb.append(String.format("%s\n", padBetween(pageWidth, cardTotal, price)));

                //CASH TOTAL
                cardTotal = String.format("%sCASH TOTAL:", StringUtils.rightPad("", 4, " "));
                amount = HelperUtils.getTicketTotal(ticketParm);
                amount = FohHelper.addRollUpTicketDiscount(ticketParm, amount + ticketParm.getTicketBaseModel().getTicketTotals().getTipAmt());
                price = Utilities.printCurrency(ticketParm.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountTax().doubleValue() + amount);
                sb.append(String.format("%s\n", padBetween(pageWidth, cardTotal, price)));
            } else {
                String change = String.format("%sCHANGE", StringUtils.rightPad("", 4, " "));
                price = Utilities.printCurrency(ticketParm.getTicketBaseModel().getTicketTotals().getChangeTotal().doubleValue());
                change = padBetween(pageWidth, change, price);
                sb.append(String.format("%s\n", change));

                // The cash rebate line appears only in this non-dual-price surcharge mode. It also
                // requires printing to be enabled and a nonzero rebate.
                if (((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getSurcharge().getIsPrintCashRebate()) {
                    if (ticketParm.getTicketBaseModel().getRollUpCashRebate().doubleValue() != 0) {
                        String cashRebate = String.format("%s%s", StringUtils.rightPad("", 4, " "), ((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getSurcharge().getCashRebateName().toUpperCase());
                        String cashRebateValue = Utilities.printCurrency(ticketParm.getTicketBaseModel().getRollUpCashRebate().doubleValue());
                        sb.append(String.format("%s\n", padBetween(pageWidth, cashRebate, cashRebateValue)));
                    }
                }
            }
        } else {
            String change = String.format("%sCHANGE", StringUtils.rightPad("", 4, " "));
            price = Utilities.printCurrency(ticketParm.getTicketBaseModel().getTicketTotals().getChangeTotal().doubleValue());
            change = padBetween(pageWidth, change, price);
            sb.append(String.format("%s\n", change));
        }

        // PAYMENT BREAKDOWN
        if (((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getPrintPaymentThreshold().intValue() != 0) {
            if (ticketParm.getTicketPayments().size() >= ((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getPrintPaymentThreshold().intValue()) {
                sb.append(" \n");
                sb.append(String.format("%s\n", StringUtils.center("PAYMENT DETAILS", pageWidth)));
                for (TicketPaymentBaseModel ticketPaymentBaseModel : ticketParm.getTicketPayments()) {
                    // Card numbers longer than the mask length show only their last 4 characters,
                    // or last 6 for gift cards. Shorter ones print whole, and an empty one leaves
                    // just the payment name.
                    int maskLength = 4;
                    if (ticketPaymentBaseModel.getPaymentType().equals(PaymentType.GIFT)) {
                        maskLength = 6;
                    }
                    String paymentAccount;
                    if (ticketPaymentBaseModel.getCardNumber().length() > maskLength) {
                        paymentAccount = String.format("%s - %s", ticketPaymentBaseModel.getPaymentName(), Utilities.getLastChars(ticketPaymentBaseModel.getCardNumber(), maskLength));
                    } else if (ticketPaymentBaseModel.getCardNumber().length() > 0) {
                        paymentAccount = String.format("%s - %s", ticketPaymentBaseModel.getPaymentName(), ticketPaymentBaseModel.getCardNumber());
                    } else {
                        paymentAccount = ticketPaymentBaseModel.getPaymentName();
                    }

                    // Cash lines show both the amount received and the amount paid, each including
                    // the payment surcharge. Other payment types show only the paid amount with
                    // tip and surcharge.
                    if (ticketPaymentBaseModel.getPaymentType().equals(PaymentType.CASH)) {
                        String orgAmount = String.format("%s%s Rec: %s",
                                StringUtils.rightPad("", 4, " "),
                                paymentAccount, Utilities.printCurrency(ticketPaymentBaseModel.getTotalPaymentAmount() + ticketPaymentBaseModel.getSurcharge()));
                        String amountPaid = String.format("Paid: %s", Utilities.printCurrency(FohHelper.addTip(ticketPaymentBaseModel, ticketPaymentBaseModel.getAmount()) + ticketPaymentBaseModel.getSurcharge()));
                        String lineItem = padBetween(pageWidth, orgAmount, amountPaid);
                        sb.append(String.format("%s\n", lineItem));
                    } else {
                        String lineItem = padBetween(pageWidth,
                                String.format("%s%s",
                                        StringUtils.rightPad("", 4, " "),
                                        paymentAccount),
                                Utilities.printCurrency(FohHelper.addTip(ticketPaymentBaseModel, ticketPaymentBaseModel.getAmount()) + ticketPaymentBaseModel.getSurcharge()));
                        sb.append(String.format("%s\n", lineItem));
                    }
                    // Gift payments get a balance line, indented further than the payment line.
                    if (ticketPaymentBaseModel.getPaymentType().equals(PaymentType.GIFT)) {
                        String lineItem = padBetween(pageWidth, String.format("%sBALANCE", StringUtils.rightPad("", 11, " ")), Utilities.printCurrency(ticketPaymentBaseModel.getBalance().doubleValue()));
                        sb.append(String.format("%s\n", lineItem));
                    }
                }
            }
        }

        // Blank line before the receipt messages.
        sb.append(" ");
        sb.append("\n");
        sb.append(String.format("%s\n", getReceiptMessages(((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getReceiptMessage(), pageWidth)));
        // Tip guide suggestions are percentages of the adjusted subtotal, not of the total. A 15
        // percent guide on a 40.00 subtotal prints 6.00.
        if (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getIsTipGuide()) {
            amount = FohHelper.addRollUpTicketDiscount(ticketParm, ticketParm.getTicketBaseModel().getTicketTotals().getSubTotal());
            HelperUtils.appendFormattedWithSuffix("%s\n", new Object[]{getUnderscoreLine(pageWidth)}, sb, " \n");
            String tipGuid1 = String.format("%sTIP GUIDE: %s TIP = %s",
                    StringUtils.rightPad("", 0, " "),
                    Utilities.print2DecimalPercent(((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getReceiptMessage().getTipGuide1().doubleValue()),
                    Utilities.printCurrency(((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getReceiptMessage().getTipGuide1().doubleValue() * amount / 100D));
            sb.append(String.format("%s\n", padTrailing(pageWidth, tipGuid1)));

            // The eleven spaces match the width of "TIP GUIDE: ", so the second and third
            // suggestions line up under the first.
            String tipGuid2 = String.format("%s           %s TIP = %s",
                    StringUtils.rightPad("", 0, " "),
                    Utilities.print2DecimalPercent(((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getReceiptMessage().getTipGuide2().doubleValue()),
                    Utilities.printCurrency(((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getReceiptMessage().getTipGuide2().doubleValue() * amount / 100D));
            sb.append(String.format("%s\n", padTrailing(pageWidth, tipGuid2)));

            String tipGuid3 = String.format("%s           %s TIP = %s",
                    StringUtils.rightPad("", 0, " "),
                    Utilities.print2DecimalPercent(((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getReceiptMessage().getTipGuide3().doubleValue()),
                    Utilities.printCurrency(((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getReceiptMessage().getTipGuide3().doubleValue() * amount / 100D));
            sb.append(String.format("%s\n", padTrailing(pageWidth, tipGuid3)));
            sb.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
        }
        return sb.toString();
    }
}
