/*
 * Turns tickets, card payments, payroll results, attendance, appointments, menu data and daily
 * report data into fixed-width plain text for the thermal printer, returned as a String or
 * SpannableStringBuilder. Most public builders first copy the printer's page width into the
 * inherited pageWidth field. They then lay out rows with the ThermalBase helpers and with column
 * widths taken as fractions of pageWidth + 2. Company-wide settings come from the first company
 * record in POSApplication.lookupWrapper and switch whole sections on or off, while report figures
 * are fetched and summed through DailyReportRepo. Private helpers compute and format the
 * dual-price surcharge shown on receipts. A group of small public static predicates, comparators
 * and unboxing helpers sits between the builders. The injected rule and loyalty services are used
 * only for the lucky-spin line on wait tickets and the points line on receipts.
 */
package com.pelrirex.pos.bl.foh;

import android.text.TextUtils;

import app.helpers.HelperUtils;
import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.lookup.LookupShortcuts;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AppointmentStatus;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.PriceOption;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.ProductForCategoryBaseModel;
import com.pelrirex.pos.model.QueueGroupModel;
import com.pelrirex.pos.model.ServiceChargeType;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.TurnLevelBaseModel;
import com.pelrirex.pos.model.dto.BatchDto;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang.StringUtils;
import android.text.SpannableStringBuilder;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.pelrirex.pos.model.AmountForOneTurnOption;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.CustomerInfoBaseModel;
import com.pelrirex.pos.model.DeductNonCashTipType;
import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.DiscountMethod;
import com.pelrirex.pos.model.DropCashModel;
import com.pelrirex.pos.model.GiftCardLogModel;
import com.pelrirex.pos.model.ItemNumberBaseModel;
import com.pelrirex.pos.model.Jobs.DailyReportRepo;
import com.pelrirex.pos.model.OnlineGiftCardOrderActivationBaseModel;
import com.pelrirex.pos.model.OnlineGiftCardOrderModel;
import com.pelrirex.pos.model.PackageUsageType;
import com.pelrirex.pos.model.PaidType;
import com.pelrirex.pos.model.PayrollCalcBaseModel;
import com.pelrirex.pos.model.PayrollDailyTotalBaseModel;
import com.pelrirex.pos.model.PayrollType;
import com.pelrirex.pos.model.PrepaidPackageMapBaseModel;
import com.pelrirex.pos.model.RequestInfoBaseModel;
import com.pelrirex.pos.model.ServicePackageMapBaseModel;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketTotalBaseModel;
import com.pelrirex.pos.model.VoidInfoBaseModel;
import com.pelrirex.pos.model.WaitingListItemBaseModel;
import com.pelrirex.pos.model.dto.PayrollPreviewDto;
import com.pelrirex.pos.model.dto.TicketParm;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

/**
 * Builds the text of card-payment slips for the thermal printer. Every row is sized to the
 * printer's current page width, and rows end with "\n".
 *
 * Builds plain-text payroll receipts laid out to the thermal printer's character width.
 *
 * Builds plain-text thermal receipts and reports line by line. Every line ends in "\n", and column
 * widths are derived from the shared pageWidth.
 *
 * Builds a receipt as fixed-width plain text lines for a thermal printer. Each line is laid out
 * with padBetween against pageWidth.
 *
 * Builds the plain-text service/product report for a thermal printer, with one line per item and a
 * totals block.
 *
 * This class builds thermal receipt text as plain strings. It relies on the inherited pageWidth
 * and the padding helpers.
 */
public class ThermalPrintBl extends ThermalBase implements IThermalPrintBl {
    /**
     * Used only in getWaitTicket, where it decides whether the lucky-spin line is printed for the
     * current business day; no other builder here touches it.
     */
    private final IRuleBl ruleBl;

    /**
     * Used only by getReceipt, which passes the customer's points balance to it and prints the
     * returned redemption value as either a percent or a currency amount.
     */
    private final ILoyaltyBl loyaltyBl;

    @Inject
    public ThermalPrintBl(
            @Named("ruleBl") IRuleBl ruleBl,
            @Named("loyaltyBl") ILoyaltyBl loyaltyBl) {
        this.ruleBl = ruleBl;
        this.loyaltyBl = loyaltyBl;
    }

    /**
     * Produces batch settlement text in one of two layouts. The detailed layout prints the totals
     * with the current time, then one block per finished batch, and returns an empty string for an
     * empty list. The compact layout always prints the two totals and a five-column table header,
     * then one row per finished batch, marking rows whose error code is set and is not "100023".
     */
    @Override
    public String getBatchSummary(List<BatchDto> batches, boolean detailedReport) {
        // Refreshed first because getUnderscoreLine and the centred Terminal Details banner below
        // are sized from pageWidth; the label rows use a fixed width of 25 instead.
        pageWidth = POSApplication.printerWrapper.getPageWidth();
        StringBuilder result = new StringBuilder();

        // Only batches with an empty error code (success) or "100023" count toward the totals. The
        // isDone flag is not checked here, so a batch can add to the totals without printing a row.
        int totalTransactions = RetroStream.getStream(batches)
                .filter(t -> TextUtils.isEmpty(t.getErrorCode()) || t.getErrorCode().equals("100023"))
                .map(BatchDto::getBatchCount)
                .collect(Collectors.summingInt(ThermalPrintBl::unboxBatchInt));

        // Filtered with the same test as the count, so both figures describe the same batches.
        // Each total is unboxed by unboxBatchSummary, so a batch that passes the filter with a
        // null total throws NullPointerException here.
        double totalSales = RetroStream.getStream(batches)
                .filter(t -> TextUtils.isEmpty(t.getErrorCode()) || t.getErrorCode().equals("100023"))
                .map(BatchDto::getBatchTotal)
                .collect(Collectors.summingDouble(ThermalPrintBl::unboxBatchSummary));

        // Label and value are joined as "label: value" with the label right-padded to 15. "BATCH
        // COUNT" has 11 characters and gains four spaces, so a count of 3 prints as "BATCH COUNT
        // : 3".
        String stringFormat0 = "%s: %s";
        if (detailedReport) {

            // In the detailed layout an empty list appends nothing at all, so the caller gets an
            // empty string rather than zero totals.
            if (batches.size() > 0) {
                result.append(" \n");
                // The date shown is the moment of printing from DateUtils.now(), not a time stored
                // on any batch.
                result.append(padBetween(25, String.format(stringFormat0, org.apache.commons.lang.StringUtils.rightPad("BATCH DATE", 15, " "), DateUtils.format(DateUtils.now(), "MM/dd/yyyy h:mm a", Locale.US)), StringUtils.EMPTY));
                result.append("\n");

                result.append(padBetween(25, String.format(stringFormat0, org.apache.commons.lang.StringUtils.rightPad("BATCH COUNT", 15, " "), totalTransactions), StringUtils.EMPTY));
                result.append("\n");

                result.append(padBetween(25, String.format(stringFormat0, org.apache.commons.lang.StringUtils.rightPad("BATCH TOTAL", 15, " "), Utilities.printCurrency(totalSales)), StringUtils.EMPTY));

                result.append("\n");

                result.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
                result.append(String.format("%s\n", StringUtils.center(" Terminal Details ", pageWidth + 2, "-")));
                // Per-batch blocks show the raw fields of each finished batch whatever its error
                // code. A finished batch with another error code still gets a block, although the
                // totals above left it out.
                for (BatchDto batch : batches) {
                    if (batch.getIsDone()) {
                        result.append(padBetween(25, String.format(stringFormat0, org.apache.commons.lang.StringUtils.rightPad("STATION", 15, " "), batch.getStationNum()), StringUtils.EMPTY));
                        result.append("\n");
                        // getTerminalDto() is dereferenced without a check, so every finished
                        // batch must carry a terminal or this line throws NullPointerException.
                        result.append(padBetween(25, String.format(stringFormat0, org.apache.commons.lang.StringUtils.rightPad("TERMINAL", 15, " "), batch.getTerminalDto().getTerminalNum()), StringUtils.EMPTY));
                        result.append("\n");
                        result.append(padBetween(25, String.format(stringFormat0, org.apache.commons.lang.StringUtils.rightPad("BATCH#", 15, " "), batch.getBatchNo()), StringUtils.EMPTY));
                        result.append("\n");
                        result.append(padBetween(25, String.format(stringFormat0, org.apache.commons.lang.StringUtils.rightPad("BATCH COUNT", 15, " "), batch.getBatchCount()), StringUtils.EMPTY));
                        result.append("\n");
                        result.append(padBetween(25, String.format(stringFormat0, org.apache.commons.lang.StringUtils.rightPad("BATCH TOTAL", 15, " "), Utilities.printCurrency(batch.getBatchTotal())), StringUtils.EMPTY));
                        result.append("\n");
                        result.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
                    }
                }
            }

        } else {
            // In the compact layout the totals print even for an empty list, giving a count of 0
            // and a zero total above an empty table.
            result.append(String.format("BATCH COUNT  : %s\n", totalTransactions));
            String str = "BATCH TOTAL  : %s\n";
            Object[] obj = {Utilities.printCurrency(totalSales)};
            // The " \n \n" suffix passed to the helper puts blank rows between the totals and the
            // table header.
            HelperUtils.appendFormattedWithSuffix(str, obj, result, " \n \n");

            // Header columns are 10, 10, 10, 8 and 8 characters wide, 46 in all. The rows below
            // reuse these widths except the last, which is padded to 10 so a total followed by "
            // ERROR" still fills it.
            result.append(String.format(
                    "%s%s%s%s%s\n",
                    StringUtils.rightPad("STATION", 10, " "),
                    StringUtils.rightPad("TERMINAL", 10, " "),
                    StringUtils.rightPad("BATCH#", 10, " "),
                    StringUtils.rightPad("COUNT", 8, " "),
                    StringUtils.rightPad("TOTAL", 8, " ")));

            // Only batches flagged done become rows. Undone batches that passed the error-code
            // filter are already counted in the totals above.
            for (BatchDto batch : batches) {
                if (batch.getIsDone()) {
                    String batchTotal = "";

                    // error code 100023 is not reported as an error
                    if (!TextUtils.isEmpty(batch.getErrorCode()) && !batch.getErrorCode().equals("100023")) {
                        batchTotal = String.format("%s ERROR", Utilities.printCurrency(batch.getBatchTotal()));
                    } else {
                        batchTotal = Utilities.printCurrency(batch.getBatchTotal());
                    }
                    // commons-lang rightPad never shortens its input. A station, terminal or batch
                    // number longer than its column pushes every later column to the right instead
                    // of being cut.
                    result.append(String.format(
                            "%s%s%s%s%s\n",
                            StringUtils.rightPad(String.valueOf(batch.getStationNum()), 10, " "),
                            StringUtils.rightPad(String.valueOf(batch.getTerminalDto().getTerminalNum()), 10, " "),
                            StringUtils.rightPad(batch.getBatchNo(), 10, " "),
                            StringUtils.rightPad(String.valueOf(batch.getBatchCount()), 8, " "),
                            StringUtils.rightPad(batchTotal, 10, " ")));
                }
            }
        }

        return result.toString();
    }

    /**
     * Chooses the second-column value for getEmployeeSale. The calls there pass the
     * supply-on-clock-out flag as isDoubleVersion, the service-charge-on-clock-out flag as
     * isRefund, the service-charge total as versionTwoVar, the supply charge as surchargeAmt and
     * the quantity as chipPayment. Both flags give service charge plus supply; only the first
     * gives the supply charge; only the second gives the service charge; neither gives the
     * quantity. Example: flags false and true with a service charge of 4.00 give 4.00.
     */
    private double getColumnTwoTotal(boolean isDoubleVersion, boolean isRefund, double versionTwoVar, double surchargeAmt, double chipPayment) {
        double result = 0;
        if (isDoubleVersion && isRefund) {
            result = versionTwoVar + surchargeAmt;
        } else if (isDoubleVersion) {
            result = surchargeAmt;
        } else if (isRefund) {
            result = versionTwoVar;
        } else {
            result = chipPayment;
        }

        return result;
    }

    /**
     * Returns the surcharge to add to one receipt amount, or 0.0 when any gate fails. The first
     * company must have dual-price receipts on and a nonzero amount from
     * FohHelper.getSurchargeAmount2, and a return needs surcharge on refunds enabled. A percent
     * surcharge scales the amount; a flat surcharge is shared out by checksCount. Every branch
     * re-reads the first company record from the lookup rather than caching it.
     */
    private double getReceiptSurcharge(double subTotal, double taxTotal, int checksCount, boolean isRefund) {
        double surchageAmt = 0.0;

        // The parenthesised last clause reduces to: not a refund, or a refund while refunds carry
        // surcharge.
        if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getSurcharge().getIsDualPriceReceipt()
                && FohHelper.getSurchargeAmount2(POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)) != 0.0
                && ((isRefund && POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getSurcharge().getIsSurchargeForRefund()
        ) || !isRefund)) {
            // In the percent case checksCount is ignored, and the rate is divided by 100 before it
            // scales the base.
            if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getSurcharge().getIsPercent()) {
                double surchargeBase = subTotal;
                if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getSurcharge().getIsSurchargeOnTax()) {
                    surchargeBase += taxTotal;
                    // Worked example with a 3 percent rate and surcharge on tax: subTotal 50.00
                    // and taxTotal 4.00 give a base of 54.00, and 3 / 100 * 54.00 = 1.62. Without
                    // surcharge on tax the base stays 50.00 and the result is 1.50.
                    surchageAmt = FohHelper.getSurchargeAmount2(POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)) / 100 * surchargeBase;
                } else {
                    surchageAmt = FohHelper.getSurchargeAmount2(POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)) / 100 * surchargeBase;
                }
            } else if (checksCount != 0) {
                // flat surcharge is split evenly across the checks
                surchageAmt = FohHelper.getSurchargeAmount2(POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)) / checksCount;

                // Only the flat share is negated for refunds; the percent result keeps whatever
                // sign its base already has. A flat 2.00 over 4 checks gives 0.50 per call, or
                // -0.50 for a refund. With checksCount 0 the result stays 0.0.
                if (isRefund) {
                    surchageAmt *= -1;
                }
            }
        }

        return surchageAmt;
    }

    /**
     * Formats a receipt price. By default only surchageAmtMax, which getReceipt passes as the
     * amount without surcharge, prints as currency. In dual-price mode with a nonzero surcharge
     * both figures print as a slash pair: currency form for refunds and two-decimal form
     * otherwise. For example, 10.30 and 10.00 become the pair 10.30/10.00. Every call in
     * getReceipt passes false for isRefund, so only the two-decimal pair appears there.
     */
    private String formatReceiptSurcharge(double surchageAmt, double surchageAmtMax, boolean isRefund) {
        String result = Utilities.printCurrency(surchageAmtMax);

        // These are the same two settings as the first gates in getReceiptSurcharge. When they
        // hold but the refund gate there fails, the added surcharge was 0, and the pair shows the
        // base amount twice.
        if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getSurcharge().getIsDualPriceReceipt() && FohHelper.getSurchargeAmount2(POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)) != 0.0) {
            if (isRefund) {
                result = String.format("%s/%s", Utilities.printCurrency(surchageAmt), Utilities.printCurrency(surchageAmtMax));
            } else {
                result = String.format("%s/%s", Utilities.print2Decimal(surchageAmt), Utilities.print2Decimal(surchageAmtMax));
            }
        }

        return result;
    }

    /**
     * Returns the menu price text for the price list. A UNIQUE_PRICE service shows its level-1
     * price. Any other UNIQUE_PRICE item shows the price of the first revenue item in its first
     * parent group. Any other price option prints "REQ". Numbers go through
     * getWholeNumberOr2Decimal.
     */
    private String getPrice(ProductBaseModel product) {
        if (product.getPriceOption().equals(PriceOption.UNIQUE_PRICE)) {
            if (product.getProductSalon().getMenuItemType().equals(MenuItemType.SERVICE)) {
                return Utilities.getWholeNumberOr2Decimal(product.getProductSalon().getPriceLevel1());
            } else {
                // Both get(0) calls need non-empty lists; an item with no parent group or no
                // revenue item throws IndexOutOfBoundsException here.
                return Utilities.getWholeNumberOr2Decimal(product.getParentGroups().get(0).getSectionRevenueItems().get(0).getPrice());
            }
        } else {
            return "REQ";
        }
    }

    /**
     * Returns the service-charge text for a product. A fixed charge of PERCENT or FLAT_AMOUNT type
     * prints its amount. A fixed charge of any other type prints "0", and a charge that is not
     * fixed prints "RANGE".
     */
    private String getServiceCharge(ProductBaseModel product) {
        if (product.getProductSalon().getIsServiceChargeFixed()) {
            if (product.getProductSalon().getServiceChargeType().equals(ServiceChargeType.PERCENT) || product.getProductSalon().getServiceChargeType().equals(ServiceChargeType.FLAT_AMOUNT)) {
                return Utilities.getWholeNumberOr2Decimal(product.getProductSalon().getServiceChargePrice());
            } else {
                return "0";
            }
        } else {
            return "RANGE";
        }
    }

    /**
     * True for SERVICE and SERVICE_PACKAGE_ITEM items; it is the same test as isShownItem below.
     */
    public static boolean isPrintableItem(TicketItemBaseModel ticketItemBaseModel) {
        return ticketItemBaseModel.getMenuItemType().equals(MenuItemType.SERVICE)
                || ticketItemBaseModel.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM);
    }

    public static boolean isShownItem(TicketItemBaseModel ticketItemBaseModel) {
        return ticketItemBaseModel.getMenuItemType().equals(MenuItemType.SERVICE)
                || ticketItemBaseModel.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM);
    }

    /**
     * An item counts only while its service status is IN_SERVICE; every other status returns
     * false.
     */
    public static boolean isCountedItem(TicketItemBaseModel ticketItemBaseModel) {
        return ticketItemBaseModel.getServiceStatus().equals(ServiceStatus.IN_SERVICE);
    }

    /**
     * equals is called on the turn level's id. A null turn-level id on the item therefore yields
     * false, while a turn level whose own id is null throws NullPointerException.
     */
    public static boolean isItemTurnLevel(TicketItemBaseModel ticketItemBaseModel, TurnLevelBaseModel turnLevelBaseModel) {
        return turnLevelBaseModel.getId().equals(ticketItemBaseModel.getTurnLevelId());
    }

    /**
     * Matches by the item's attendance queue group id; the item must carry attendance info or this
     * throws.
     */
    public static boolean isItemQueueGroup(TicketItemBaseModel ticketItemBaseModel, QueueGroupModel queueGroupModel) {
        return queueGroupModel.getId().equals(ticketItemBaseModel.getAttendanceInfo().getQueueGroupId());
    }

    /**
     * Compares the candidate's customer with the customer of the first list element only, so the
     * list must be non-empty. It does not search the rest of the list.
     */
    public static boolean containsAppointmentForPrint(List<AppointmentServiceModel> employeeAppointmentServices, AppointmentServiceModel appointmentService) {
        return appointmentService.getCustomerInfo().getId().equals(employeeAppointmentServices.get(0).getCustomerInfo().getId());
    }

    /**
     * Keeps every item except PRE_PAID_PACKAGE_ITEM.
     */
    public static boolean isItemIncluded(TicketItemBaseModel ticketItemBaseModel) {
        return !ticketItemBaseModel.getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE_ITEM);
    }

    /**
     * Keeps every item except SERVICE_PACKAGE_ITEM.
     */
    public static boolean isItemExcluded(TicketItemBaseModel ticketItemBaseModel) {
        return !ticketItemBaseModel.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM);
    }

    /**
     * Keeps categories that are not marked deleted.
     */
    public static boolean isCategoryIncluded(ProductForCategoryBaseModel productForCategoryBaseModel) {
        return !productForCategoryBaseModel.isDeleted();
    }

    /**
     * Keeps categories whose category record is not hidden.
     */
    public static boolean isCategoryExcluded(ProductForCategoryBaseModel productForCategoryBaseModel) {
        return !productForCategoryBaseModel.getCategory().getIsHide();
    }

    /**
     * Returns the category's position, not a name, so it works as an Integer sort key.
     */
    public static Integer getCategoryName(ProductForCategoryBaseModel productForCategoryBaseModel) {
        return productForCategoryBaseModel.getCategory().getPosition();
    }

    /**
     * False only for NO_SHOW appointments.
     */
    public static boolean isPrintableService(AppointmentServiceModel appointmentService) {
        return !appointmentService.getAppointmentStatus().equals(AppointmentStatus.NO_SHOW);
    }

    /**
     * False only for CANCEL appointments.
     */
    public static boolean isShownService(AppointmentServiceModel appointmentService) {
        return !appointmentService.getAppointmentStatus().equals(AppointmentStatus.CANCEL);
    }

    /**
     * Key for grouping payments: the nickname of the payment's user.
     */
    public static String getPaymentKey(TicketPaymentBaseModel ticketPaymentBaseModel) {
        return ticketPaymentBaseModel.getUserInfo().getNickName();
    }

    /**
     * Key for grouping items: the nickname of the item's user.
     */
    public static String getItemKey(TicketItemBaseModel ticketItemBaseModel) {
        return ticketItemBaseModel.getUserInfo().getNickName();
    }

    /**
     * Ownership is decided entirely by FohHelper.isItemOwnedBy. isItemNamed and the alias methods
     * below all reach the same call.
     */
    public static boolean isItemTextMatch(String userId, TicketItemBaseModel item) {
        return FohHelper.isItemOwnedBy(item, userId);
    }

    /**
     * Auto-unboxing: a null batch total throws NullPointerException here, which aborts the whole
     * summing collector.
     */
    private static double unboxBatchSummary(Double batchTotal) {
        return batchTotal;
    }

    /**
     * The same unboxing for batch counts; toIntValue below also routes through it.
     */
    private static int unboxBatchInt(Integer batchCount) {
        return batchCount;
    }

    /**
     * Exact appointment-id match, called on the model's id, so that id must not be null.
     */
    public static boolean isAppointmentTextMatch(String appointmentId, AppointmentServiceModel apt) {
        return apt.getAppointmentId().equals(appointmentId);
    }

    /**
     * Orders by service start time and breaks ties by duration, so two services starting together
     * list the shorter one first.
     */
    public static int compareStartThenDuration(AppointmentServiceModel appt1, AppointmentServiceModel appt2) {
        int cS = appt1.getServiceStartTimeNum().compareTo(appt2.getServiceStartTimeNum());
        if (cS != 0) return cS;

        return appt1.getDuration().compareTo(appt2.getDuration());
    }

    /**
     * Only CASH payments pass.
     */
    public static boolean isPaymentIncluded(TicketPaymentBaseModel ticketPayment) {
        return ticketPayment.getPaymentType().equals(PaymentType.CASH);
    }

    /**
     * Returns amount plus tip as a Double despite the method's name. Both fields are unboxed, so
     * neither may be null.
     */
    public static Double getPaymentLabel(TicketPaymentBaseModel ticketPayment) {
        return ticketPayment.getAmount() + ticketPayment.getTip();
    }

    /**
     * Matches on the payment user's id; userId itself may be null without throwing, since equals
     * is called on the stored id.
     */
    public static boolean isPaymentTextMatch(String userId, TicketPaymentBaseModel payment) {
        return payment.getUserInfo().getId().equals(userId);
    }

    /**
     * Unboxing helper for summing collectors; a null input throws NullPointerException.
     */
    public static double toDouble(Double totalSaleDouble) {
        return totalSaleDouble;
    }

    public static double toDoubleAmount(Double userSale) {
        return userSale;
    }

    /**
     * The same FohHelper ownership test as isItemTextMatch, reached directly.
     */
    public static boolean isItemNamed(String userId, TicketItemBaseModel ticketItemBaseModel) {
        return FohHelper.isItemOwnedBy(ticketItemBaseModel, userId);
    }

    /**
     * Case-sensitive first-name order, unlike the case-insensitive sort used by
     * getEmployeePasswords.
     */
    private static int compareFirstName(EmployeeBaseModel employee1, EmployeeBaseModel employee2) {
        return employee1.getFirstName().compareTo((employee2.getFirstName()));
    }

    /**
     * Start-time order with no tie-break, unlike compareStartThenDuration.
     */
    private static int compareStartOnly(AppointmentServiceModel appt1, AppointmentServiceModel appt2) {
        return appt1.getServiceStartTimeNum().compareTo(appt2.getServiceStartTimeNum());
    }

    // Further checks and values that the stream dispatchers (StringRulePredicate,
    // MultiFunctionDispatcher, ReportFieldFunctions) call by kind.

    public static boolean isItemNameMatchPrimary(String userId, TicketItemBaseModel item) {
        // Alias of isItemTextMatch; the Alt variant below behaves the same.
        return isItemTextMatch(userId, item);
    }

    public static boolean isItemNameMatchAlt(String userId, TicketItemBaseModel item) {
        return isItemTextMatch(userId, item);
    }

    public static boolean isItemTextMatchAlt(String userId, TicketItemBaseModel item) {
        // Alias that reaches the same ownership test through isItemNamed.
        return isItemNamed(userId, item);
    }

    /**
     * Identity unboxing helpers kept under separate names; each one throws NullPointerException on
     * null.
     */
    public static double toDoubleTotal(Double value) {
        return value;
    }

    public static double toAmountValue(Double value) {
        return value;
    }

    public static double toTotalValue(Double value) {
        return value;
    }

    public static double toTaxValue(Double value) {
        return value;
    }

    public static double toRoundedValue(Double value) {
        return value;
    }

    /**
     * Integer unboxing that goes through unboxBatchInt.
     */
    public static int toIntValue(Integer value) {
        return unboxBatchInt(value);
    }

    /**
     * Builds the standalone card slip for one card payment. After the store header, merchant id,
     * payment date and a rule, an offline payment is routed to buildReceipt. An online payment
     * gets an optional VOID banner, the card detail rows and optional EMV rows. An amount block
     * follows, chosen by printHeader, payment type and the hide-tip setting. Unless isFastMode is
     * set, a credit signature block and a tip guide come next, and the optional customer message
     * ends the slip.
     */
    @Override
    public SpannableStringBuilder getCreditSlip(TicketPaymentBaseModel creditPayment, boolean printHeader, boolean isVoid, boolean isFastMode) {

        // pageWidth must be current before any header or padBetween call below, because all of
        // them size rows from it.
        pageWidth = POSApplication.printerWrapper.getPageWidth();
        String Line;
        SpannableStringBuilder printData = new SpannableStringBuilder();

        printData.append(String.format("%s\n", ThermalBase.getStoreHeader(pageWidth)));

        // The first shared company record holds the merchant settings
        Line = String.format("MERCHANT ID: %s",
                LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getMerchantId());
        printData.append(String.format("%s\n", StringUtils.center(Line, pageWidth)));

        // The slip shows the payment's create time, not the time of printing.
        Line = String.format("DATE: %s", DateUtils.format(creditPayment.getCreateTime(), "MM/dd/yyyy h:mm a", Locale.US));
        printData.append(String.format("%s\n", StringUtils.center(Line, pageWidth)));

        printData.append(String.format("%s\n", ThermalBase.getEqualsLine(pageWidth)));

        if (creditPayment.getCreditCardInfo().getIsOffline()) {

            // Offline payments use their own slip; the lines built so far are dropped
            return buildReceipt(creditPayment, isVoid);

        } else {

            // The VOID banner is only added; every other line of a voided slip matches a normal
            // one.
            if (isVoid) {

                printData.append(" \n");
                printData.append(String.format("%s\n", StringUtils.center("===== VOID TRANSACTION =====", pageWidth)));

            }

            printData.append(" \n");

            // An empty card-holder name prints N/A. Every detail row uses a 15-character label, so
            // the values start at the same column.
            Line = String.format("%s: %s",
                    StringUtils.rightPad("NAME", 15, " "),
                    TextUtils.isEmpty(creditPayment.getCreditCardInfo().getCardHolderName()) ? "N/A" : creditPayment.getCreditCardInfo().getCardHolderName());
            // Each row goes through padBetween against pageWidth with nothing on the right side.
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

            Line = String.format("%s: %s",
                    StringUtils.rightPad("CARD #", 15, " "),
                    creditPayment.getCardNumber());
            Line = ThermalBase.padBetween(pageWidth, Line, "");
            printData.append(Line).append("\n");

            // The EMV rows (TVR, TSI, ATC, APPLAB, APPPN) print only when the first company
            // enables EMV info.
            if (LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getIsPrintEmvInfo()) {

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

            // Blank separator before the amount block.
            printData.append(" \n");

            // With printHeader set, the amount block is a single TOTAL row whatever the payment
            // type or tip settings.
            if (printHeader) {

                // TOTAL runs the amount through FohHelper.addTip and then adds the surcharge.
                // Every TOTAL row in this class uses this same expression.
                Line = String.format("%s: %s",
                        StringUtils.rightPad("TOTAL", 15, " "),
                        Utilities.printCurrency(FohHelper.addTip(creditPayment, creditPayment.getAmount()) + creditPayment.getSurcharge()));
                Line = ThermalBase.padBetween(pageWidth, Line, "");
                printData.append(Line).append("\n");

            } else {

                // Debit slips never carry AMOUNT or TIP rows, only the TOTAL.
                if (creditPayment.getPaymentType().equals(PaymentType.DEBIT)) {

                    Line = String.format("%s: %s",
                            StringUtils.rightPad("TOTAL", 15, " "),
                            Utilities.printCurrency(FohHelper.addTip(creditPayment, creditPayment.getAmount()) + creditPayment.getSurcharge()));
                    Line = ThermalBase.padBetween(pageWidth, Line, "");
                    printData.append(Line).append("\n");

                } else {

                    // When the tip line is hidden, AMOUNT and TOTAL print the same figure, with
                    // the tip applied through FohHelper.addTip.
                    if (LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getPrintSetting().getIsHideTipLine()) {

                        Line = String.format("%s: %s",
                                StringUtils.rightPad("AMOUNT", 15, " "),
                                Utilities.printCurrency(FohHelper.addTip(creditPayment, creditPayment.getAmount()) + creditPayment.getSurcharge()));
                        Line = ThermalBase.padBetween(pageWidth, Line, "");
                        printData.append(Line).append("\n");

                        printData.append(" \n");

                        Line = String.format("%s: %s",
                                StringUtils.rightPad("TOTAL", 15, " "),
                                Utilities.printCurrency(FohHelper.addTip(creditPayment, creditPayment.getAmount()) + creditPayment.getSurcharge()));
                        Line = ThermalBase.padBetween(pageWidth, Line, "");
                        printData.append(Line).append("\n");

                        printData.append(" \n");

                    } else {

                        // AMOUNT leaves the tip out: it is the payment amount plus surcharge only.
                        Line = String.format("%s: %s",
                                StringUtils.rightPad("AMOUNT", 15, " "),
                                Utilities.printCurrency(creditPayment.getAmount() + creditPayment.getSurcharge()));
                        Line = ThermalBase.padBetween(pageWidth, Line, "");
                        printData.append(Line).append("\n");

                        printData.append(" \n");

                        // A recorded tip prints as TIP, and TOTAL is filled in. Example: amount
                        // 50.00, surcharge 1.50 and tip 8.00 give AMOUNT 51.50 and TIP 8.00, while
                        // TOTAL is FohHelper.addTip's result for 50.00 plus 1.50.
                        if (creditPayment.getTip().doubleValue() != 0.0) {

                            Line = String.format("%s: %s",
                                    StringUtils.rightPad("TIP", 15, " "),
                                    Utilities.printCurrency(creditPayment.getTip().doubleValue()));
                            Line = ThermalBase.padBetween(pageWidth, Line, "");
                            printData.append(Line).append("\n");

                            printData.append(" \n");

                            Line = String.format("%s: %s",
                                    StringUtils.rightPad("TOTAL", 15, " "),
                                    Utilities.printCurrency(FohHelper.addTip(creditPayment, creditPayment.getAmount()) + creditPayment.getSurcharge()));
                            Line = ThermalBase.padBetween(pageWidth, Line, "");
                            printData.append(Line).append("\n");

                        } else {

                            // With no tip recorded, TIP and TOTAL print underscores for the
                            // customer to fill in by hand.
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

            // Fast mode skips both the signature block and the tip guide; the customer message
            // further down still depends only on its own setting.
            if (!isFastMode) {

                // Only CREDIT payments get the signature and agreement lines; debit and other
                // types skip them.
                if (creditPayment.getPaymentType().equals(PaymentType.CREDIT)) {
                    printData.append(" \n");
                    printData.append(" \n");
                    printData.append(" \n");
                    printData.append(String.format("%s\n", ThermalBase.getUnderscoreLine(pageWidth)));
                    printData.append(String.format("%s\n", StringUtils.center("CUSTOMER SIGNATURE", pageWidth)));
                    printData.append(String.format("%s\n", StringUtils.center("I AGREE TO PAY THE ABOVE TOTAL AMOUNT", pageWidth)));
                    printData.append(String.format("%s\n", StringUtils.center("ACCORDING TO CARD ISSUER AGREEMENT", pageWidth)));
                }
                // The tip guide depends on the current profile's flag, not on the company record.
                if (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getIsTipGuide()) {
                    // Despite its name, tip is the base that the guide percentages apply to: the
                    // payment amount minus its tax. Example: amount 54.00 and tax 4.00 give 50.00,
                    // so a 15 percent guide prints 7.50.
                    double tip = creditPayment.getAmount() - creditPayment.getTax();
                    printData.append(String.format("%s\n", ThermalBase.getUnderscoreLine(pageWidth)));
                    printData.append(" \n");
                    // rightPad("", 0, " ") yields an empty prefix. "TIP GUIDE: " is 11 characters,
                    // and the 11 spaces in the next two formats match it, so the three percentages
                    // line up.
                    Line = String.format("%sTIP GUIDE: %s TIP = %s",
                            StringUtils.rightPad("", 0, " "),
                            Utilities.print2DecimalPercent(LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getReceiptMessage().getTipGuide1().doubleValue()),
                            Utilities.printCurrency(LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getReceiptMessage().getTipGuide1().doubleValue() * tip / 100));

                    printData.append(String.format("%s\n", Line));
                    Line = String.format("%s           %s TIP = %s",
                            StringUtils.rightPad("", 0, " "),
                            Utilities.print2DecimalPercent(LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getReceiptMessage().getTipGuide2().doubleValue()),
                            Utilities.printCurrency(LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getReceiptMessage().getTipGuide2().doubleValue() * tip / 100));

                    printData.append(String.format("%s\n", Line));
                    Line = String.format("%s           %s TIP = %s",
                            StringUtils.rightPad("", 0, " "),
                            Utilities.print2DecimalPercent(LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getReceiptMessage().getTipGuide3().doubleValue()),
                            Utilities.printCurrency(LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getReceiptMessage().getTipGuide3().doubleValue() * tip / 100));

                    printData.append(String.format("%s\n", Line));

                    printData.append(String.format("%s\n", ThermalBase.getUnderscoreLine(pageWidth)));
                }


            }

            // Receipt messages are added whether or not fast mode is on, and only on the online
            // path, because offline slips returned earlier.
            if (LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getPrintSetting().getIsPrintCustMessageOnSlip()) {

                printData.append(" \n");
                printData.append(String.format("%s\n", ThermalBase.getReceiptMessages(
                        LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getReceiptMessage(), pageWidth)));

            }

        }

        return printData;

    }

    /**
     * Builds the card section printed inside a receipt. It has an equals rule, the same card
     * detail rows as getCreditSlip without store header, merchant, date, void banner or EMV rows,
     * then an amount block and two trailing blank lines. There is no printHeader or fast-mode
     * choice, and no signature block or tip guide.
     */
    @Override
    public SpannableStringBuilder getCreditSlipForReceipt(TicketPaymentBaseModel creditPayment) {

        pageWidth = POSApplication.printerWrapper.getPageWidth();

        String Line;
        SpannableStringBuilder receipt = new SpannableStringBuilder();

        // Starts straight with a rule, since the surrounding receipt prints its own header.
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

        // Debit prints a single TOTAL, as on the standalone slip.
        if (creditPayment.getPaymentType().equals(PaymentType.DEBIT)) {

            Line = String.format("%s: %s",
                    StringUtils.rightPad("TOTAL", 15, " "),
                    Utilities.printCurrency(FohHelper.addTip(creditPayment, creditPayment.getAmount()) + creditPayment.getSurcharge()));
            Line = ThermalBase.padBetween(pageWidth, Line, "");
            receipt.append(Line).append("\n");

        } else {

            // With the tip line hidden only TOTAL prints here, whereas getCreditSlip prints both
            // AMOUNT and TOTAL in that case.
            if (LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getPrintSetting().getIsHideTipLine()) {

                Line = String.format("%s: %s",
                        StringUtils.rightPad("TOTAL", 15, " "),
                        Utilities.printCurrency(FohHelper.addTip(creditPayment, creditPayment.getAmount()) + creditPayment.getSurcharge()));
                Line = ThermalBase.padBetween(pageWidth, Line, "");
                receipt.append(Line).append("\n");

            } else {

                // AMOUNT is amount plus surcharge, without tip; TIP and TOTAL then follow the same
                // rules as on the standalone slip.
                Line = String.format("%s: %s",
                        StringUtils.rightPad("AMOUNT", 15, " "),
                        Utilities.printCurrency(creditPayment.getAmount() + creditPayment.getSurcharge()));
                Line = ThermalBase.padBetween(pageWidth, Line, "");
                receipt.append(Line).append("\n");

                receipt.append(" \n");

                if (creditPayment.getTip().doubleValue() != 0.0) {

                    Line = String.format("%s: %s",
                            StringUtils.rightPad("TIP", 15, " "),
                            Utilities.printCurrency(creditPayment.getTip().doubleValue()));
                    Line = ThermalBase.padBetween(pageWidth, Line, "");
                    receipt.append(Line).append("\n");

                    receipt.append(" \n");

                    Line = String.format("%s: %s",
                            StringUtils.rightPad("TOTAL", 15, " "),
                            Utilities.printCurrency(FohHelper.addTip(creditPayment, creditPayment.getAmount()) + creditPayment.getSurcharge()));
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

        // Two blank lines close the section.
        receipt.append(" \n");
        receipt.append(" \n");

        return receipt;

    }

    /**
     * Prints per-drawer payment totals for a date range. Payments from repo.getAllDrawerTotal are
     * grouped by drawer number and, inside each drawer, by employee name, both in ascending key
     * order. Each employee row shows the payment count and the subtotal, tax and tip from
     * repo.sumPayments, and each drawer ends with a total row. An empty payment list leaves only
     * the date header.
     */
    @Override
    public String getDrawerSale(DailyReportRepo repo, Date convertedStart, Date convertedEnd) {

        pageWidth = POSApplication.printerWrapper.getPageWidth();

        StringBuilder sb = new StringBuilder();

        sb.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
        // Only the dates of the range are formatted, so it reads as whole days.
        sb.append(String.format("%s\n", padBetween(pageWidth, "Date Range:", String.format("%s To %s",
                DateUtils.format(convertedStart, "MM/dd/yyyy", Locale.US), DateUtils.format(convertedEnd, "MM/dd/yyyy", Locale.US)))));

        sb.append(String.format("%s\n", getUnderscoreLine(pageWidth)));

        //Format the internal Data Line
        int adjustedWidth = pageWidth + 2;

        // Four columns share pageWidth + 2 characters as 38, 30 and 17 percent, with the remainder
        // last. With pageWidth 46 the adjusted width 48 gives p1 18, p2 14, p3 8 and p4 8.
        int p1 = (int) (adjustedWidth * 0.38d);
        int p2 = (int) (adjustedWidth * 0.3d);
        int p3 = (int) (adjustedWidth * 0.17d);
        int p4 = adjustedWidth - p1 - p2 - p3;

        List<TicketPaymentBaseModel> totalPayements = repo.getAllDrawerTotal();

        if (totalPayements.size() > 0) {
            boolean firstGroup = true;
            // groupBy collects payments by drawer number, and sortBy orders the entries ascending,
            // so the lowest drawer prints first.
            List<Map.Entry<Integer, List<TicketPaymentBaseModel>>> groups = RetroStream.getStream(totalPayements)
                    .groupBy(payment -> payment.getDrawerNum())
                    .sortBy(entry -> entry.getKey()).collect(Collectors.toList());
            for (Map.Entry<Integer, List<TicketPaymentBaseModel>> group : groups) {
                int drawer = group.getKey();
                List<TicketPaymentBaseModel> drawerPayements = group.getValue();

                // The rule is written only between drawers, never above the first one.
                if (!firstGroup) {
                    sb.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
                }

                // Drawer banner centred across the full adjusted width with dashes.
                sb.append(String.format("%s\n", StringUtils.center(String.format(" Drawer #%s ", drawer), adjustedWidth, "-")));
                // Header row: each label is left-padded with asterisks to its column width, and
                // the first column is all asterisks.
                sb.append(String.format("%s\n", String.format("%s%s%s%s",
                        StringUtils.leftPad("", p1, "*"),
                        StringUtils.leftPad(" SUBT ", p2, "*"),
                        StringUtils.leftPad(" TAX ", p3, "*"),
                        StringUtils.leftPad(" TIP", p4, "*"))));

                double totalSubTotal = 0;
                double totalTax = 0;
                double totalTip = 0;

                // Employee grouping inside the drawer, sorted by name.
                List<Map.Entry<String, List<TicketPaymentBaseModel>>> employeeGroups = RetroStream.getStream(drawerPayements)
                        .groupBy(payment -> payment.getEmployeeName())
                        .sortBy(entry -> entry.getKey()).collect(Collectors.toList());
                for (Map.Entry<String, List<TicketPaymentBaseModel>> empGroup : employeeGroups) {
                    String employee = empGroup.getKey();
                    List<TicketPaymentBaseModel> employeePayments = empGroup.getValue();
                    // One summed payment per employee; the row and the running totals both read
                    // from it.
                    TicketPaymentBaseModel summary = repo.sumPayments(employeePayments);

                    // Only the name is trimmed to p1. The "(n):" count is appended afterwards, and
                    // leftPad never shortens, so a long name makes the label wider than p1 and
                    // shifts the row right.
                    sb.append(String.format("%s\n", String.format("%s%s%s%s",
                            StringUtils.leftPad(String.format("%s(%s):", trimToLength(p1, employee.toUpperCase()), employeePayments.size()), p1, " "),
                            StringUtils.leftPad(String.format("%s ", Utilities.print2Decimal(summary.getAmount() - summary.getTax())), p2, " "),
                            StringUtils.leftPad(String.format("%s ", Utilities.print2Decimal(summary.getTax())), p3, " "),
                            StringUtils.leftPad(Utilities.print2Decimal(summary.getTip()), p4, " "))));

                    // Subtotal is amount minus tax, so a payment of 54.00 with 4.00 tax adds
                    // 50.00.
                    totalSubTotal += (summary.getAmount() - summary.getTax());
                    totalTax += summary.getTax();
                    // The employee row prints summary.getTip(), but the drawer total gathers tips
                    // through FohHelper.addTip, so the total follows that helper's rule.
                    totalTip = FohHelper.addTip(summary, totalTip);
                }

                // Rule under the number columns: p1 - 2 spaces on the left and pageWidth - p1 + 2
                // dashes on the right.
                sb.append(String.format("%s\n", padBetween(pageWidth, StringUtils.leftPad("", p1 - 2, " "), StringUtils.rightPad("", pageWidth - p1 + 2, "-"))));

                // Drawer total row, left blank under the name column.
                sb.append(String.format("%s\n", String.format("%s%s%s%s",
                        StringUtils.leftPad("", p1, " "),
                        StringUtils.leftPad(String.format("%s ", Utilities.print2Decimal(totalSubTotal)), p2, " "),
                        StringUtils.leftPad(String.format("%s ", Utilities.print2Decimal(totalTax)), p3, " "),
                        StringUtils.leftPad(Utilities.print2Decimal(totalTip), p4, " "))));
                // Cleared after the first drawer so that every later drawer gets a separating
                // rule.
                firstGroup = false;
            }
        }
        return sb.toString();
    }

    /**
     * Prints one employee's appointments for a day, one block per appointment, ordered by each
     * appointment's earliest service. A block has the customer name and one time-range row per
     * service, with optional kit and note rows. When printService is set it adds that customer's
     * history from serviceHistory, sorted by appointment date.
     */
    @Override
    public String getEmployeeAppointment(Date applicationDate, String employeeName, List<AppointmentServiceModel> appointments, List<AppointmentServiceModel> serviceHistory, boolean printService) {

        pageWidth = POSApplication.printerWrapper.getPageWidth();

        //Format the internal Data Line
        int adjustedWidth = pageWidth + 2;

        // History columns at 25, 50 and the remaining percent of pageWidth + 2; with pageWidth 46
        // they are 12, 24 and 12.
        int p1 = (int) (adjustedWidth * 0.25d);
        int p2 = (int) (adjustedWidth * 0.5d);
        int p3 = adjustedWidth - p1 - p2;


        // The text opens with a blank line.
        StringBuilder sb = new StringBuilder(" \n"); // Blank Line to start

        // Header rows are fitted to a fixed width of 20, not pageWidth.
        sb.append(padBetween(20, String.format("%s: %s",  StringUtils.rightPad("APPT DATE", 15, " "),   DateUtils.format(applicationDate, "MM/dd/yyyy", Locale.US)), ""));
        sb.append("\n");

        sb.append(padBetween(20, String.format("%s: %s", StringUtils.rightPad("Emp Name", 15, " "), employeeName), ""));
        sb.append("\n");

        sb.append(String.format("%s\n", getEqualsLine(pageWidth)));

        ArrayList<String> appointmentIds = new ArrayList<>();

        // Sorts the caller's list in place by service start time, so the caller sees the new order
        // afterwards.
        Collections.sort(appointments, (first, second) -> Long.compare(first.getServiceStartTimeNum(), second.getServiceStartTimeNum()));
        // Collects distinct appointment ids in first-seen order. Because the list is sorted,
        // appointments print in order of their earliest service.
        for (AppointmentServiceModel model : appointments) {
            if (!appointmentIds.contains(model.getAppointmentId())) {
                appointmentIds.add(model.getAppointmentId());
            }
        }

        for (String appointmentId : appointmentIds) {
            // FohHelper.filterByFieldAndType narrows the services by appointmentId with selector
            // code 28. The unchecked cast relies on that stream holding AppointmentServiceModel
            // values.
            List<AppointmentServiceModel> filtered = (List<AppointmentServiceModel>) FohHelper.filterByFieldAndType(appointmentId, 28, RetroStream.getStream(appointments))
                    .collect(Collectors.toList());

            if (filtered.size() > 0) {
                // Sorted again by start time so that the first element is the earliest service of
                // this appointment.
                Collections.sort(filtered, (first, second) -> Long.compare(first.getServiceStartTimeNum(), second.getServiceStartTimeNum()));

                // The customer name comes from the earliest service; both names are upper-cased,
                // so a null first or last name throws NullPointerException.
                String customerName = String.format("%s %s", filtered.get(0).getCustomerInfo().getFirstName().toUpperCase(),
                        filtered.get(0).getCustomerInfo().getLastName().toUpperCase());

                sb.append(String.format("%s\n", padBetween(pageWidth, customerName, "")));
                for (AppointmentServiceModel a : filtered) {
                    // Start and end are epoch-millisecond numbers wrapped in Dates and printed as
                    // 12-hour times joined by a dash.
                    String time = String.format("%s-%s", DateUtils.format(new Date(a.getServiceStartTimeNum()), "hh:mm a", Locale.US), DateUtils.format(new Date(a.getServiceEndTimeNum()), "hh:mm a", Locale.US));

                    // Service names are cut to 15 characters for the right side of the row.
                    String itemName = trimToLength(15, a.getItemName());

                    sb.append(String.format("%s\n", padBetween(pageWidth, time, itemName)));
                    // Kit and note rows are added only when those fields are non-empty.
                    if (!TextUtils.isEmpty(a.getKitName())) {
                        sb.append(String.format("%s\n", padBetween(pageWidth, String.format("   KITS:%s", a.getKitName()), "")));
                    }

                    if (!TextUtils.isEmpty(a.getNotes())) {
                        sb.append(String.format("%s\n", padBetween(pageWidth, String.format("   NOTES:%s", a.getNotes()), "")));
                    }
                }

                if (printService) {
                    // get the history
                    sb.append(" \n");
                    // An empty pad string makes commons-lang center pad with spaces.
                    sb.append(String.format("%s\n", StringUtils.center("--- SERVICE HISTORY ---", adjustedWidth, "")));

                    //History
                    if (serviceHistory.size() > 0) {
                        // History rows are limited to the same customer as the block's first
                        // service and to entries with both start and end times set.
                        List<AppointmentServiceModel> history =
                                RetroStream.getStream(serviceHistory)
                                .filter(model -> model.getCustomerId().equals(filtered.get(0).getCustomerId()))
                                .filter(model -> model.getServiceStartTimeNum() != null)
                                .filter(model -> model.getServiceEndTimeNum() != null)
                                .collect(Collectors.toList());
                        if (history.size() > 0) {
                            // Oldest visit first.
                            Collections.sort(history, (first, second) -> Long.compare(first.getAppointmentDateNum(), second.getAppointmentDateNum()));

                            for (AppointmentServiceModel model : history) {
                                // Date left-aligned in p1, service name (15 characters at most)
                                // right-aligned in p2, and employee nickname (10 at most)
                                // right-aligned in p3.
                                sb.append(String.format("%s\n", String.format("%s%s%s",
                                        StringUtils.rightPad(DateUtils.format(new Date(model.getAppointmentDateNum()), "MM/dd/yyyy", Locale.US), p1, " "),
                                        StringUtils.leftPad(trimToLength(15, model.getItemName()), p2, " "),
                                        StringUtils.leftPad(trimToLength(10, model.getUserInfo().getNickName()), p3, " "))));
                            }
                        }
                    }
                }

                // An equals rule closes each appointment block, including blocks printed without
                // history.
                sb.append(String.format("%s\n", getEqualsLine(pageWidth)));
            }
        }
        return sb.toString();
    }

    /**
     * Prints an attendance sheet for one employee. It has a date-range row, a name row, a
     * four-column header, two rows per attendance record (clock-in date and time, then the
     * clock-out time beneath) and a totals row of hours and pay. Records with an empty id are
     * skipped and left out of the totals.
     */
    @Override
    public String getEmployeeAttendance(Date rangeStart, Date rangeEnd, String employeeName, List<AttendanceModel> attendances) {
        pageWidth = POSApplication.printerWrapper.getPageWidth();

        StringBuilder sb = new StringBuilder();

        sb.append(String.format("%s\n", padBetween(pageWidth,
                StringUtils.rightPad("Date", 12, " "),
                String.format("%s-%s", DateUtils.format(rangeStart, "MM/dd/yyyy", Locale.US), DateUtils.format(rangeEnd, "MM/dd/yyyy", Locale.US)))));

        // The helper's "\n" suffix adds a blank line after the name row.
        HelperUtils.appendFormattedWithSuffix("%s\n", new Object[]{
                padBetween(pageWidth, StringUtils.rightPad("Emp Name", 12, " "), employeeName)
        }, sb, "\n");

        //Format the internal Data Line
        int adjustedWidth = pageWidth + 2;

        // Date and Time both use width p1, so p3 subtracts p1 twice. With pageWidth 46 the
        // adjusted width 48 gives p1 14, p2 10 and p3 10.
        int p1 = (int) (adjustedWidth * 0.3d);
        int p2 = (int) (adjustedWidth * 0.22d);
        int p3 = adjustedWidth - p1 - p1 - p2;

        sb.append(String.format("%s\n", String.format("%s%s%s%s",
                StringUtils.rightPad("Date ", p1, " "),
                StringUtils.leftPad(" Time ", p1, " "),
                StringUtils.leftPad(" Hours ", p2, " "),
                StringUtils.leftPad(" Pay", p3, " "))));

        sb.append(String.format("%s\n", getEqualsLine(pageWidth)));

        if (attendances.size() > 0) {
            double totalHours = 0.0;
            double totalPay = 0.0;
            for (AttendanceModel model : attendances) {
                // Only records that have an id print or count.
                if (!TextUtils.isEmpty(model.getId())) {

                    // The time column is one character narrower (p1 - 1) and the pay column one
                    // wider (p3 + 1). The row keeps its total width, but the time and hours values
                    // end one place left of their header labels.
                    sb.append(String.format("%s\n", String.format("%s%s%s%s",
                            StringUtils.rightPad(DateUtils.format(new Date(model.getBusinessDateNum()), "MM/dd/yyyy", Locale.US), p1, " "),
                            StringUtils.leftPad(Utilities.formatCheckDefaultTime(new Date(model.getClockInTimeNum())), p1 - 1, " "),
                            StringUtils.leftPad(Utilities.print2Decimal(model.getTotalHour()), p2, " "),
                            StringUtils.leftPad(Utilities.print2Decimal(model.getTotalPay()), p3 + 1, " "))));

                    // The clock-out time sits on its own row under the clock-in time, with the
                    // other columns blank.
                    sb.append(String.format("%s\n", String.format("%s%s%s%s",
                            StringUtils.rightPad("", p1, " "),
                            StringUtils.leftPad(DateUtils.format(new Date(model.getClockOutTimeNum()), "h:mm a", Locale.US), p1 - 1, " "),
                            StringUtils.leftPad("", p2, " "),
                            StringUtils.leftPad("", p3 + 1, " "))));

                    // The totals add only the records printed above.
                    totalHours += model.getTotalHour();
                    totalPay += model.getTotalPay();
                }
            }

            // Rule under hours and pay: 2 * p1 - 2 spaces, then p2 + p3 dashes.
            sb.append(String.format("%s\n", padBetween(pageWidth, StringUtils.leftPad("", p1 + p1 - 2, " "), StringUtils.rightPad("", p2 + p3, "-"))));
            sb.append(String.format("%s\n", String.format("%s%s%s%s",
                    StringUtils.rightPad("TOTAL", p1, " "),
                    StringUtils.leftPad("", p1 - 1, " "),
                    StringUtils.leftPad(Utilities.print2Decimal(totalHours), p2, " "),
                    StringUtils.leftPad(Utilities.print2Decimal(totalPay), p3 + 1, " "))));
        }
        // An empty attendance list returns the two header rows, the column header and the rule,
        // with no totals row.
        return sb.toString();
    }

    /**
     * Lists active employees sorted case-insensitively by first name, one row each with "First
     * Last (Nick)" on the left and the stored password on the right.
     */
    @Override
    public String getEmployeePasswords() {
        pageWidth = POSApplication.printerWrapper.getPageWidth();

        StringBuilder sb = new StringBuilder();

        List<EmployeeBaseModel> employees = (List<EmployeeBaseModel>) HelperUtils.getEmployeeStream(POSApplication.lookupWrapper)
                .filter(employee -> employee.isActive())
                .sorted((first, second) -> first.getFirstName().compareToIgnoreCase(second.getFirstName()))
                .collect(Collectors.toList());
        for (EmployeeBaseModel e : employees) {
            // Names are trimmed before formatting, so stray spaces in stored names do not widen
            // the row.
            sb.append(String.format("%s\n", padBetween(pageWidth, String.format("%s %s (%s)", e.getFirstName().trim(), e.getLastName().trim(), e.getNickName().trim()), e.getPassword())));
        }
        return sb.toString();
    }

    // Builds the employee payroll receipt text.
    @Override
    public SpannableStringBuilder getEmployeePayroll(PayrollCalcBaseModel payrollCalcBaseModel, boolean isShowDailyDetails, boolean isShowNetAmountOptions, boolean isIncludePayLoanSetting) {

        // An HOURLY payroll prints regular, overtime and extra pay lines with an optional daily
        // hours table. Every other type takes the commission layout, with optional commission
        // details and a daily sales table. Both branches can add the net payment options.
        pageWidth = POSApplication.printerWrapper.getPageWidth();
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder();
        // longestLine is a copy of this width, used for the rules and banners.
        int longestLine = pageWidth;

        String tempString;
        String tempString1;
        String tempString3;

        ssBuilder.append(String.format("%s\n", getUnderscoreLine(longestLine)));

        // Payroll Period
        tempString = String.format("%s - %s", DateUtils.format(payrollCalcBaseModel.getFromDate(), "MM/dd/yyyy", Locale.US), DateUtils.format(payrollCalcBaseModel.getToDate(), "MM/dd/yyyy", Locale.US));
        // The period row shows both ends of the payroll range as dates only.
        ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "Payroll Date", tempString)));

        // Payroll Type
        if (payrollCalcBaseModel.getPayrollType().equals(PayrollType.DAILY)) {
            // DAILY payrolls add their pay basis after the type, " - Commission" or " - Daily
            // Pay"; other types print the enum value alone.
            if (payrollCalcBaseModel.getIsUseCommission()) {
                tempString = payrollCalcBaseModel.getPayrollType() + " - Commission";
            } else {
                tempString = payrollCalcBaseModel.getPayrollType() + " - Daily Pay";
            }
        } else {
            tempString = String.valueOf(payrollCalcBaseModel.getPayrollType());
        }
        ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "Employee Name", payrollCalcBaseModel.getUserInfo().getNickName())));
        ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "Payroll Type", tempString)));

        // Total
        ssBuilder.append(String.format("%s\n", getUnderscoreLine(longestLine)));
        // Section banner centred across longestLine + 2 with dashes.
        ssBuilder.append(String.format("%s\n", StringUtils.center(" Employee Pay ", longestLine + 2, "-")));
        // Only HOURLY uses the hourly layout; DAILY and every other type go to the commission
        // layout.
        if (payrollCalcBaseModel.getPayrollType().equals(PayrollType.HOURLY)) {
            // Employment Type: Hourly
            double regularHoursPayTotal = RetroStream.getStream(payrollCalcBaseModel.getPayrollDailyTotals()).collect(Collectors.summingDouble(new ReportFieldFunctions(1)));
            // Regular and overtime pay are sums over the daily totals through ReportFieldFunctions
            // selectors 1 and 2; an empty daily list gives 0.00 for both.
            double overTimeHoursPayTotal = RetroStream.getStream(payrollCalcBaseModel.getPayrollDailyTotals()).collect(Collectors.summingDouble(new ReportFieldFunctions(2)));
            ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "Regular Pay", Utilities.printCurrency(regularHoursPayTotal))));
            ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "+OT Pay", Utilities.printCurrency(overTimeHoursPayTotal))));
            ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "+Non-Cash Tips", Utilities.printCurrency(payrollCalcBaseModel.getNonCashTips()))));

            // Bonus and deduction rows print only when nonzero; the non-cash tips row always
            // prints.
            if (payrollCalcBaseModel.getItemBonus() != 0)
                ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "+Item Bonus", Utilities.printCurrency(payrollCalcBaseModel.getItemBonus()))));

            if (payrollCalcBaseModel.getCheckBonus() != 0)
                ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "+Check Bonus", Utilities.printCurrency(payrollCalcBaseModel.getCheckBonus()))));

            if (payrollCalcBaseModel.getCashBonus() != 0)
                ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "+Cash Bonus", Utilities.printCurrency(payrollCalcBaseModel.getCashBonus()))));

            if (payrollCalcBaseModel.getDailySurcharge() != 0)
                ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "-Daily Surcharge", Utilities.printCurrency(payrollCalcBaseModel.getDailySurcharge()))));

            if (payrollCalcBaseModel.getCashTax() != 0)
                ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "-Cash Tax", Utilities.printCurrency(payrollCalcBaseModel.getCashTax()))));

            if (payrollCalcBaseModel.getPayLoan() != 0)
                ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "-Pay Loan", Utilities.printCurrency(payrollCalcBaseModel.getPayLoan()))));

            // Total rule: 18 spaces on the left and pageWidth - 18 dashes; with pageWidth 46 that
            // is 28 dashes.
            tempString1 = StringUtils.leftPad("", 18, " ");
            tempString3 = StringUtils.rightPad("", pageWidth - 20 + 2, "-");
            ssBuilder.append(String.format("%s\n", padBetween(pageWidth, tempString1, tempString3)));

            // Total Pay is the plain sum of every figure listed above, including those labelled
            // -Daily Surcharge, -Cash Tax and -Pay Loan. The code applies no sign of its own, so
            // the stored sign of each value decides its effect.
            double totalPayHourly = regularHoursPayTotal + overTimeHoursPayTotal + payrollCalcBaseModel.getDailySurcharge() + payrollCalcBaseModel.getItemBonus() + payrollCalcBaseModel.getCashTax() + payrollCalcBaseModel.getPayLoan() + payrollCalcBaseModel.getCashBonus() + payrollCalcBaseModel.getCheckBonus() + payrollCalcBaseModel.getNonCashTips();

            ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "Total Pay", Utilities.printCurrency(totalPayHourly))));
            // The net options print the model's net check and net cash payments as stored; nothing
            // here recomputes them.
            if (isShowNetAmountOptions) {
                ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "Option 1 + NC Tips", Utilities.printCurrency(payrollCalcBaseModel.getNetCheckPayment()))));
                // The pay-loan setting changes only the Option 2 label; the value printed is
                // getNetCashPayment either way.
                if (isIncludePayLoanSetting) {
                    // deduct an option 2 by option 2 paid loan
                    ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "Option 2 - Pay Loan", Utilities.printCurrency(payrollCalcBaseModel.getNetCashPayment()))));
                } else
                    ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "Option 2", Utilities.printCurrency(payrollCalcBaseModel.getNetCashPayment()))));
            }

            // Calculate Daily Details
            if (isShowDailyDetails) {
                // Daily columns share pageWidth + 2 as 20, 25 and 30 percent plus the remainder;
                // pageWidth 46 gives 9, 12, 14 and 13.
                int dayOfWeekWidth = (int) ((pageWidth + 2) * 0.20);
                int regularHoursWidth = (int) ((pageWidth + 2) * 0.25);
                int overTimeHoursWidth = (int) ((pageWidth + 2) * 0.30);
                int dailyNonCashTipWidth = pageWidth + 2 - dayOfWeekWidth - regularHoursWidth - overTimeHoursWidth;
                ssBuilder.append(String.format("%s\n", getUnderscoreLine(longestLine)));
                ssBuilder.append(String.format("%s\n", StringUtils.center(" Daily Details ", longestLine + 2, "-"))); // title line

                ssBuilder.append(String.format("%s\n", String.format("%s%s%s%s", StringUtils.rightPad("Day ", dayOfWeekWidth, "*"), StringUtils.leftPad(" Reg Hrs ", regularHoursWidth, "*"), StringUtils.leftPad(" OT Hrs ", overTimeHoursWidth, "*"), StringUtils.leftPad(" NC Tips", dailyNonCashTipWidth, "*")))); // header line

                double totalRegHours = 0;
                double totalOvtHours = 0;
                double totalNonCashTips = 0;
                for (PayrollDailyTotalBaseModel dailyTotal : payrollCalcBaseModel.getPayrollDailyTotals()) {
                    // The day label is the two-digit day of month, a dash, then the day-of-week
                    // value from DateUtils.getDayOfWeek, so the 5th starts with "05-".
                    int day = DateUtils.getDateTimeValue(dailyTotal.getBusinessDate(), Calendar.DAY_OF_MONTH); // day
                    String dayOfWeek = String.valueOf(DateUtils.getDayOfWeek(dailyTotal.getBusinessDate(), Calendar.DAY_OF_WEEK)); // day of week
                    ssBuilder.append(String.format("%s\n", String.format("%s%s%s%s", StringUtils.rightPad(String.format("%s-%s", StringUtils.leftPad(String.valueOf(day), 2, "0"), dayOfWeek), dayOfWeekWidth, " "), StringUtils.leftPad(String.format("%s ", Utilities.print2Decimal(dailyTotal.getRegularHours())), regularHoursWidth, " "), StringUtils.leftPad(String.format("%s ", Utilities.print2Decimal(dailyTotal.getOverTimeHours())), overTimeHoursWidth, " "), StringUtils.leftPad(Utilities.printCurrency(dailyTotal.getDailyNonCashTip()), dailyNonCashTipWidth, " ")))); // body line

                    // Running totals for the footer row, summed from the same daily records that
                    // were printed.
                    totalRegHours += dailyTotal.getRegularHours();
                    totalOvtHours += dailyTotal.getOverTimeHours();
                    totalNonCashTips += dailyTotal.getDailyNonCashTip();
                }
                // footer
                ssBuilder.append(String.format("%s\n", padBetween(pageWidth, StringUtils.leftPad("", dayOfWeekWidth - 2, " "), StringUtils.rightPad("", regularHoursWidth + overTimeHoursWidth + dailyNonCashTipWidth, "-"))));

                ssBuilder.append(String.format("%s\n", String.format("%s%s%s%s", StringUtils.rightPad(" ", dayOfWeekWidth, " "), StringUtils.leftPad(String.format("%s ", Utilities.print2Decimal(totalRegHours)), regularHoursWidth, " "), StringUtils.leftPad(String.format("%s ", Utilities.print2Decimal(totalOvtHours)), overTimeHoursWidth, " "), StringUtils.leftPad(Utilities.printCurrency(totalNonCashTips), dailyNonCashTipWidth, " "))));
            }
        } else {
            // Employment Type: Commission
            ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "Total Sale", Utilities.printCurrency(payrollCalcBaseModel.getTotalSale()))));

            ssBuilder.append(" \n");
            // Total Commission subtracts cash tax and pay loan from the commission. Example:
            // commission 500.00, cash tax 20.00 and pay loan 30.00 print 450.00.
            ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "Total Commission", Utilities.printCurrency(payrollCalcBaseModel.getTotalCommission() - payrollCalcBaseModel.getCashTax() - payrollCalcBaseModel.getPayLoan()))));
            ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "+Non-Cash Tips", Utilities.printCurrency(payrollCalcBaseModel.getNonCashTips()))));

            if (payrollCalcBaseModel.getCheckBonus() != 0)
                ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "+Check Bonus", Utilities.printCurrency(payrollCalcBaseModel.getCheckBonus()))));

            if (payrollCalcBaseModel.getCashBonus() != 0)
                ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "+Cash Bonus", Utilities.printCurrency(payrollCalcBaseModel.getCashBonus()))));

            if (payrollCalcBaseModel.getCashTax() != 0)
                ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "-Cash Tax", Utilities.printCurrency(payrollCalcBaseModel.getCashTax()))));

            if (payrollCalcBaseModel.getPayLoan() != 0)
                ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "-Pay Loan", Utilities.printCurrency(payrollCalcBaseModel.getPayLoan()))));

            // With hourly added to commission, an extra +Hourly Pay row prints and Total Pay
            // includes it.
            if (payrollCalcBaseModel.getIsAddHourlyToCommission()) {
                ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "+Hourly Pay", Utilities.printCurrency(payrollCalcBaseModel.getHourlyPay()))));
                tempString1 = StringUtils.leftPad("", 18, " ");
                tempString3 = StringUtils.rightPad("", pageWidth - 20 + 2, "-");
                ssBuilder.append(String.format("%s\n", padBetween(pageWidth, tempString1, tempString3)));
                // Total Pay starts from the raw commission, not the reduced Total Commission
                // figure, and adds cash bonus, check bonus, non-cash tips and hourly pay.
                // Commission 500.00, no bonuses, tips 40.00 and hourly 100.00 give 640.00.
                ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "Total Pay", Utilities.printCurrency(payrollCalcBaseModel.getTotalCommission() + payrollCalcBaseModel.getCashBonus() + payrollCalcBaseModel.getCheckBonus() + payrollCalcBaseModel.getNonCashTips() + payrollCalcBaseModel.getHourlyPay()))));
            } else {
                tempString1 = StringUtils.leftPad("", 18, " ");
                tempString3 = StringUtils.rightPad("", pageWidth - 20 + 2, "-");
                ssBuilder.append(String.format("%s\n", padBetween(pageWidth, tempString1, tempString3)));
                // The same total without the hourly part.
                ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "Total Pay", Utilities.printCurrency(payrollCalcBaseModel.getTotalCommission() + payrollCalcBaseModel.getCashBonus() + payrollCalcBaseModel.getCheckBonus() + payrollCalcBaseModel.getNonCashTips()))));
            }

            if (isShowNetAmountOptions) {
                ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "Option 1 + NC Tips", Utilities.printCurrency(payrollCalcBaseModel.getNetCheckPayment()))));
                if (isIncludePayLoanSetting) {
                    // deduct an option 2 by option 2 paid loan
                    ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "Option 2 - Pay Loan", Utilities.printCurrency(payrollCalcBaseModel.getNetCashPayment()))));
                } else
                    ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "Option 2", Utilities.printCurrency(payrollCalcBaseModel.getNetCashPayment()))));
            }

            /*
                Commission Details
             */
            SharedCompanyBaseModel sharedCompanyModel = POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0);
            // The commission-detail block depends on a company print setting, not on the method's
            // flags.
            if (sharedCompanyModel.getCompanySalon().getPrintSetting().getIsProductServiceCommission()) {
                ssBuilder.append(String.format("%s\n", getUnderscoreLine(longestLine)));
                ssBuilder.append(String.format("%s\n", StringUtils.center(" Commission Details", longestLine + 2, "-"))); // title line
                ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "Service Sale", Utilities.printCurrency(payrollCalcBaseModel.getServiceTotal()))));
                ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "Product Sale", Utilities.printCurrency(payrollCalcBaseModel.getProductTotal()))));
                ssBuilder.append(" \n");
                ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "Service Commission", Utilities.printCurrency(payrollCalcBaseModel.getServiceCommission()))));
                ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "+Product Commission", Utilities.printCurrency(payrollCalcBaseModel.getProductCommission()))));
                ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "-Daily Surcharge", Utilities.printCurrency(payrollCalcBaseModel.getDailySurcharge()))));
                tempString1 = StringUtils.leftPad("", 18, " ");
                tempString3 = StringUtils.rightPad("", pageWidth - 20 + 2, "-");
                ssBuilder.append(String.format("%s\n", padBetween(pageWidth, tempString1, tempString3)));
                // The detail total adds service commission, product commission and daily surcharge
                // as stored, although the surcharge row carries a minus in its label.
                ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "Total Commission", Utilities.printCurrency(payrollCalcBaseModel.getServiceCommission() + payrollCalcBaseModel.getProductCommission() + payrollCalcBaseModel.getDailySurcharge()))));
            }

            // Daily Detail
            if (isShowDailyDetails) {
                ssBuilder.append(String.format("%s\n", getUnderscoreLine(longestLine)));
                ssBuilder.append(String.format("%s\n", StringUtils.center(" Daily Details ", longestLine + 2, "-"))); // title line

                // Two daily tables. Without hourly pay the columns are total sale, commission and
                // non-cash tips; with hourly pay, hourly pay replaces total sale.
                if (!payrollCalcBaseModel.getIsAddHourlyToCommission()) {
                    // Widths at pageWidth 46: day 9, total 14, commission 12 and tips 13.
                    int dayOfWeekWidth = (int) ((pageWidth + 2) * 0.20);
                    int commissionTotalWidth = (int) ((pageWidth + 2) * 0.30);
                    int commisionWidth = (int) ((pageWidth + 2) * 0.25);
                    int dailyNonCashTipWidth = pageWidth + 2 - dayOfWeekWidth - commissionTotalWidth - commisionWidth;

                    ssBuilder.append(String.format("%s\n", String.format("%s%s%s%s", StringUtils.rightPad("Day ", dayOfWeekWidth, "*"), StringUtils.leftPad(" Total ", commissionTotalWidth, "*"), StringUtils.leftPad(" Comm ", commisionWidth, "*"), StringUtils.leftPad(" NC Tips", dailyNonCashTipWidth, "*")))); // header line
                    double totalSales = 0;
                    double totalCommission = 0;
                    double totalNonCashTips = 0;
                    double totalHourly = 0;
                    for (PayrollDailyTotalBaseModel dailyTotal : payrollCalcBaseModel.getPayrollDailyTotals()) {
                        int day = DateUtils.getDateTimeValue(dailyTotal.getBusinessDate(), Calendar.DAY_OF_MONTH); // day
                        String dayOfWeek = String.valueOf(DateUtils.getDayOfWeek(dailyTotal.getBusinessDate(), Calendar.DAY_OF_WEEK)); // day of week
                        ssBuilder.append(String.format("%s\n", String.format("%s%s%s%s", StringUtils.rightPad(String.format("%s-%s", StringUtils.leftPad(String.valueOf(day), 2, "0"), dayOfWeek), dayOfWeekWidth, " "), StringUtils.leftPad(String.format("%s ", Utilities.printCurrency(dailyTotal.getDailyTotalSale())), commissionTotalWidth, " "), StringUtils.leftPad(String.format("%s ", Utilities.printCurrency(dailyTotal.getDailyCommission())), commisionWidth, " "), StringUtils.leftPad(Utilities.printCurrency(dailyTotal.getDailyNonCashTip()), dailyNonCashTipWidth, " ")))); // body line

                        totalHourly += dailyTotal.getHourlyPay();
                        totalCommission += dailyTotal.getDailyCommission();
                        totalNonCashTips += dailyTotal.getDailyNonCashTip();
                        totalSales += dailyTotal.getDailyTotalSale();
                    }
                    // footer
                    ssBuilder.append(String.format("%s\n", padBetween(pageWidth, StringUtils.leftPad("", dayOfWeekWidth - 2, " "), StringUtils.rightPad("", commissionTotalWidth + commisionWidth + dailyNonCashTipWidth, "-"))));
                    ssBuilder.append(String.format("%s\n", String.format("%s%s%s%s", StringUtils.rightPad(" ", dayOfWeekWidth, " "), StringUtils.leftPad(String.format("%s ", Utilities.printCurrency(totalSales)), commissionTotalWidth, " "), StringUtils.leftPad(String.format("%s ", Utilities.printCurrency(totalCommission)), commisionWidth, " "), StringUtils.leftPad(Utilities.printCurrency(totalNonCashTips), dailyNonCashTipWidth, " "))));
                } else {
                    // The shares of the middle columns swap here: hourly pay gets 25 percent and
                    // commission 30, giving 9, 12, 14 and 13 at pageWidth 46.
                    int dayOfWeekWidth = (int) ((pageWidth + 2) * 0.20);
                    int commissionTotalWidth = (int) ((pageWidth + 2) * 0.25);
                    int commisionWidth = (int) ((pageWidth + 2) * 0.30);
                    int dailyNonCashTipWidth = pageWidth + 2 - dayOfWeekWidth - commissionTotalWidth - commisionWidth;

                    ssBuilder.append(String.format("%s\n", String.format("%s%s%s%s", StringUtils.rightPad("Day ", dayOfWeekWidth, "*"), StringUtils.leftPad(" HrlyPay ", commissionTotalWidth, "*"), StringUtils.leftPad(" Comm ", commisionWidth, "*"), StringUtils.leftPad(" NC Tips", dailyNonCashTipWidth, "*")))); // header line
                    double totalCommission = 0;
                    double totalNonCashTips = 0;
                    double totalHourly = 0;
                    for (PayrollDailyTotalBaseModel dailyTotal : payrollCalcBaseModel.getPayrollDailyTotals()) {
                        int day = DateUtils.getDateTimeValue(dailyTotal.getBusinessDate(), Calendar.DAY_OF_MONTH); // day
                        String dayOfWeek = String.valueOf(DateUtils.getDayOfWeek(dailyTotal.getBusinessDate(), Calendar.DAY_OF_WEEK)); // day of week
                        ssBuilder.append(String.format("%s\n", String.format("%s%s%s%s", StringUtils.rightPad(String.format("%s-%s", StringUtils.leftPad(String.valueOf(day), 2, "0"), dayOfWeek), dayOfWeekWidth, " "), StringUtils.leftPad(String.format("%s ", Utilities.printCurrency(dailyTotal.getHourlyPay())), commissionTotalWidth, " "), StringUtils.leftPad(String.format("%s ", Utilities.printCurrency(dailyTotal.getDailyCommission())), commisionWidth, " "), StringUtils.leftPad(Utilities.printCurrency(dailyTotal.getDailyNonCashTip()), dailyNonCashTipWidth, " ")))); // body line

                        totalHourly += dailyTotal.getHourlyPay();
                        totalCommission += dailyTotal.getDailyCommission();
                        totalNonCashTips += dailyTotal.getDailyNonCashTip();
                    }
                    // footer
                    ssBuilder.append(String.format("%s\n", padBetween(pageWidth, StringUtils.leftPad("", dayOfWeekWidth - 2, " "), StringUtils.rightPad("", commissionTotalWidth + commisionWidth + dailyNonCashTipWidth, "-"))));
                    ssBuilder.append(String.format("%s\n", String.format("%s%s%s%s", StringUtils.rightPad(" ", dayOfWeekWidth, " "), StringUtils.leftPad(String.format("%s ", Utilities.printCurrency(totalHourly)), commissionTotalWidth, " "), StringUtils.leftPad(String.format("%s ", Utilities.printCurrency(totalCommission)), commisionWidth, " "), StringUtils.leftPad(Utilities.printCurrency(totalNonCashTips), dailyNonCashTipWidth, " "))));
                }

            }
        }
        // Returned as a SpannableStringBuilder, though no spans are set in this method.
        return ssBuilder;
    }

    /**
     * Prints a pre-work order from the given items. It has an optional customer name, the business
     * date and create time, and one priced row per SERVICE or SERVICE_PACKAGE_ITEM item with its
     * employee's nickname beneath. Blank writing space ends it, and items of other types are
     * skipped.
     */
    @Override
    public String getEmployeePreWorkOrder(TicketParm order, List<TicketItemBaseModel> employeeSaleItems) {
        pageWidth = POSApplication.printerWrapper.getPageWidth();
        StringBuilder strBuilder = new StringBuilder();

        // The customer row needs both a customer record and a non-empty first name; the last name
        // prints as stored.
        if (order.getTicketBaseModel().getCustomerInfo() != null) {
            if (!TextUtils.isEmpty(order.getTicketBaseModel().getCustomerInfo().getFirstName())) {
                strBuilder.append(String.format("Customer:   %s\n", String.format("%s %s", order.getTicketBaseModel().getCustomerInfo().getFirstName(),
                        order.getTicketBaseModel().getCustomerInfo().getLastName())));
            }
        }

        // Business date and create time
        strBuilder.append(String.format("%s %s\n", DateUtils.format(order.getTicketBaseModel().getBusinessDate(), "MM/dd/yyyy", Locale.US),
                DateUtils.format(order.getTicketBaseModel().getCreateTime(), "h:mm:ss a", Locale.US)));

        strBuilder.append(String.format("%s\n", getEqualsLine(pageWidth)));

        //line item
        for (TicketItemBaseModel item : employeeSaleItems) {
            //Getting service & serviceAsAddOn
            if (item.getMenuItemType().equals(MenuItemType.SERVICE) || item.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM)) {
                String itemName;
                // Split items show their share instead of a quantity. A split count of 3 gives
                // "1/3   " followed by the name cut to 30 characters. Otherwise the whole-number
                // quantity is padded to 4.
                if (item.getSplitCount() > 1){
                    itemName = String.format("1/%s%s", StringUtils.rightPad(item.getSplitCount().toString(), 4, " "), trimToLength(30, item.getItemName()));
                } else {
                    itemName = String.format("%s%s", StringUtils.rightPad(Utilities.getWholeNumber(item.getItemNumbers().getQty()), 4, " "), trimToLength(30, item.getItemName()));
                }
                // The amount on the right is the item's total amount.
                strBuilder.append(String.format("%s\n", padBetween(pageWidth, itemName, Utilities.printCurrency(item.getItemNumbers().getTotalAmount()))));

                // Nickname row, indented four spaces.
                String employeeName = String.format("%s(%s)", StringUtils.rightPad("", 4, " "), item.getUserInfo().getNickName());
                strBuilder.append(String.format("%s\n", padBetween(pageWidth, employeeName, "")));
            }
        }

        // The bottom of prework order, handwriting the number of prework order

        int addOnLine = LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getPrintSetting().getAddOnLineNum();
        // Each configured add-on line is three blank rows and an underscore rule, leaving room to
        // write by hand; a count of 0 adds nothing.
        for (int i = 0; i < addOnLine; i++) {
            strBuilder.append(" \n \n \n");
            strBuilder.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
        }

        return strBuilder.toString();
    }

    /**
     * The same pre-work order layout for one employee, built from the ticket's own items. With
     * isService, selector code 26 picks the items and SERVICE and SERVICE_PACKAGE_ITEM are kept.
     * Otherwise selector code 27 picks them and only RETAIL items are kept. No employee row is
     * printed under the items.
     */
    @Override
    public String getEmployeePreWorkOrderForEmployee(TicketParm order, String employeeId, boolean isService) {
        pageWidth = POSApplication.printerWrapper.getPageWidth();
        StringBuilder strBuilder = new StringBuilder();

        if (order.getTicketBaseModel().getCustomerInfo() != null) {
            if (!TextUtils.isEmpty(order.getTicketBaseModel().getCustomerInfo().getFirstName())) {
                strBuilder.append(String.format("Customer:   %s\n", String.format("%s %s", order.getTicketBaseModel().getCustomerInfo().getFirstName(),
                        order.getTicketBaseModel().getCustomerInfo().getLastName())));
            }
        }

        // Business date and create time
        strBuilder.append(String.format("%s %s\n", DateUtils.format(order.getTicketBaseModel().getBusinessDate(), "MM/dd/yyyy", Locale.US),
                DateUtils.format(order.getTicketBaseModel().getCreateTime(), "h:mm:ss a", Locale.US)));

        strBuilder.append(String.format("%s\n", getEqualsLine(pageWidth)));

        //line item
        for (TicketItemBaseModel item : isService
                ? ((Stream<TicketItemBaseModel>) FohHelper.filterByFieldAndType(employeeId, 26, RetroStream.getStream(order.getTicketItems())))
                        .filter(ticketItem -> !ticketItem.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE))
                        .filter(ticketItem -> ticketItem.getMenuItemType().equals(MenuItemType.SERVICE)
                                || ticketItem.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM))
                        .collect(Collectors.toList())
                : ((Stream<TicketItemBaseModel>) FohHelper.filterByFieldAndType(employeeId, 27, RetroStream.getStream(order.getTicketItems())))
                        .filter(ticketItem -> ticketItem.getMenuItemType().equals(MenuItemType.RETAIL))
                        .collect(Collectors.toList())) {
            // Split and quantity labels follow the same rule as getEmployeePreWorkOrder.
            String itemName;
            if (item.getSplitCount() > 1){
                itemName = String.format(  "1/%s%s", StringUtils.rightPad(item.getSplitCount().toString(), 4, " "),  trimToLength(30, item.getItemName()));
            } else {
                itemName = String.format(  "%s%s",   StringUtils.rightPad(Utilities.getWholeNumber(  item.getItemNumbers().getQty()  ), 4, " "),   trimToLength(30, item.getItemName()));
            }

            strBuilder.append(String.format("%s\n", padBetween(pageWidth, itemName, Utilities.printCurrency(item.getItemNumbers().getTotalAmount()))));

        }

        // The bottom of prework order, handwriting the number of prework order

        int addOnLine = LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getPrintSetting().getAddOnLineNum();
        // The footer writing space uses the same add-on line count.
        for (int i = 0; i < addOnLine; i++) {
            strBuilder.append(" \n \n \n");
            strBuilder.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
        }

        return strBuilder.toString();
    }


    /**
     * Prints an employee's clock-out sale sheet. It starts with a date range and optional clock
     * times from the attendance record, then a per-item table under ticket headers and a TOTAL
     * row. An optional sales-by-type block and a summary that ends with who owes whom follow. It
     * throws when the attendance or the employee record cannot be found.
     */
    @Override
    public String getEmployeeSale(DailyReportRepo dailyReportRepo, Date fromDate, Date toDate, String employeeId) throws Exception  {
        pageWidth = POSApplication.printerWrapper.getPageWidth();
        // Flags read once from the first company. Supply-charge rows need both the supply setting
        // and its clock-out print flag, while the column label checks only the print flags.
        boolean supplyChargeEnabled = LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getSupplyCharge().getIsSupplyCharge();        //local supply charge setting flag
        boolean supplyChargeOnclockout = LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getPrintSetting().getIsSupplyChargeOnClockOut();    //global flag for supply charge field
        boolean serviceChargeOnClockout = LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getPrintSetting().getIsServiceChargeOnClockOut();
        boolean commissionOnClockout = LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getPrintSetting().getIsCommissionOnClockOut();
        boolean isSaleByTypeOnClockOut = LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getPrintSetting().getIsSaleByTypeOnClockOut();

        StringBuilder strBuilder = new StringBuilder();

        // Missing attendance aborts with an Exception before anything is printed.
        AttendanceModel timeAttendance = dailyReportRepo.getAttendance(employeeId);
        if (timeAttendance == null) {
            throw new Exception("Cannot find Attendance for this employee");
        }

        strBuilder.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
        String toStr;
        // A clock-out equal to the default date is printed as N/A. The wrapper is unboxed, so the
        // comparison is numeric.
        if (timeAttendance.getClockOutTimeNum() == DateUtils.getDefaultDate().getTime()) {
            toStr = "N/A";
        } else {
            toStr = DateUtils.format(new Date(timeAttendance.getClockOutTimeNum().longValue()), "MM/dd/yyyy", Locale.US);
        }

        String from = DateUtils.format(new Date(timeAttendance.getClockInTimeNum().longValue()), "MM/dd/yyyy", Locale.US);
        String fromTo = String.format("%s To %s", from, toStr);
        strBuilder.append(String.format("%s\n", padBetween(pageWidth, StringUtils.rightPad("Date Range", 15, " "), fromTo)));
        // The employee is looked up by the attendance user's id; the deduct-non-cash-tip setting
        // used at the end comes from this record.
        EmployeeBaseModel employeeBaseModel = POSApplication.lookupWrapper
                .getLookUpEmployee()
                .getItem(timeAttendance.getUserInfo().getId());
        if (employeeBaseModel == null)
            throw new Exception("Cannot find this employee");

        //Clock in/out time
        boolean ck = LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getPrintSetting().getIsPrintClockInOutTime();
        // Clock times print only when the company enables them.
        if (ck) {
            strBuilder.append(String.format("%s\n", padBetween(pageWidth, StringUtils.rightPad("Clock In", 15, " "),
                    DateUtils.format(timeAttendance.getClockInTimeNum().longValue(), "h:mm a", Locale.US))));

            strBuilder.append(String.format("%s\n", padBetween(pageWidth, StringUtils.rightPad("Clock Out", 15, " "),
                    Utilities.formatCheckDefaultTime(timeAttendance.getClockOutTimeNum().longValue()))));
        }

        strBuilder.append(String.format("%s\n", padBetween(pageWidth, StringUtils.rightPad("Emp Name", 15, " "), timeAttendance.getUserInfo().getNickName())));

        //Print Table

        double colOneProposion = 0.5;
        double colTwoProposion = 0.22;
        // Column widths: half of pageWidth + 2, then 22 percent, then the rest. With pageWidth 46
        // they are 24, 10 and 14.
        int col1 = (int) ((pageWidth + 2) * colOneProposion);
        int col2 = (int) ((pageWidth + 2) * colTwoProposion);
        int col3 = pageWidth + 2 - col1 - col2;
        String columnTwoText = "Qty";
        // Either charge setting relabels the second column Srv/Sup, matching the value
        // getColumnTwoTotal picks for it.
        if (supplyChargeOnclockout || serviceChargeOnClockout) {
            columnTwoText = "Srv/Sup";
        }

        strBuilder.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
        strBuilder.append(String.format("%s\n", StringUtils.center(" Sales by Item Details ", pageWidth + 2, "-")));
        strBuilder.append(String.format("%s\n", String.format("%s%s%s",
                StringUtils.rightPad("Service/Prod ", col1, "*"),
                StringUtils.leftPad(String.format(" %s ", columnTwoText), col2, "*"),
                StringUtils.leftPad(" Total", col3, "*")
        )));

        //                      Body                             //

        double itemSuppChargeTotal = 0;
        double itemServiceChargeTotal = 0;
        double itemQtyTotal = 0;
        double itemCommissionTotal = 0;
        double commissionTotal = 0;
        double staffFeeTotal = 0;
        double nonCashTipTotal = 0;

        double serviceCommission = 0;
        double retailCommission = 0;
        double giftCardCommission = 0;
        double prepaidCommission = 0;

        // Items must arrive grouped by ticket: a new ticket header prints each time the ticket
        // number differs from the previous item's.
        List<TicketItemBaseModel> items = dailyReportRepo.getEmployeeSaleItems(employeeId);
        if (items.size() > 0) {
            // The first ticket header is printed before the loop from the first item, so the loop
            // prints headers only on a change.
            int ticket = items.get(0).getTicketNum();
            // The customer name is trimmed, so a customer with empty names leaves an empty string
            // and no name row.
            String customerName = String.format("%s %s", items.get(0).getCustomerInfo().getFirstName(), items.get(0).getCustomerInfo().getLastName());
            customerName = StringUtils.trim(customerName);
            // The repository works out the ticket's tips from the item list and ticket number.
            double ticketTip = dailyReportRepo.getTicketTips(items, ticket);
            strBuilder.append(String.format("%s\n", StringUtils.center(String.format("TICKET: #%s TIPS: %s", ticket, Utilities.printCurrency(ticketTip)), pageWidth, "")));

            if (!TextUtils.isEmpty(customerName)) {
                strBuilder.append(String.format("%s\n", StringUtils.center(String.format("(%s)", customerName), pageWidth, "")));
            }

            //each sale item detail
            for (TicketItemBaseModel item : items) {

                // The sales-by-type buckets add commission price by item type before the package
                // check; SERVICE_PACKAGE and other types match no case and add nothing.
                switch (item.getMenuItemType()) {
                    case SERVICE:
                    case SERVICE_PACKAGE_ITEM:
                        serviceCommission += item.getItemNumbers().getCommissionPrice();
                        break;
                    case RETAIL:
                        retailCommission += item.getItemNumbers().getCommissionPrice();
                        break;
                    case GIFT_CARD:
                        giftCardCommission += item.getItemNumbers().getCommissionPrice();
                        break;
                    case PRE_PAID_PACKAGE:
                        prepaidCommission += item.getItemNumbers().getCommissionPrice();
                        break;
                }

                // SERVICE_PACKAGE items print no row and add nothing to the totals.
                if(!item.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE) ) {

                // Second-column value for this item, chosen with the same flags as the totals row.
                double columnTwoValue = getColumnTwoTotal(supplyChargeOnclockout, serviceChargeOnClockout, item.getItemNumbers().getServiceChargeTotal(), item.getItemNumbers().getSupplyCharge(), FohHelper.getItemQty(item));

                // Row layout: the name is cut to col1 - 1 inside col1, the second value takes col2
                // - 1 and the commission price col3 + 1, keeping pageWidth + 2 in all.
                if (ticket == item.getTicketNum()) {
                    strBuilder.append(String.format("%s\n",
                            String.format("%s%s%s",
                                    StringUtils.rightPad(trimToLength(col1 - 1, item.getItemName()), col1, " "),
                                    StringUtils.leftPad(Utilities.print2Decimal(columnTwoValue), col2 - 1, " "),
                                    StringUtils.leftPad(Utilities.print2Decimal(item.getItemNumbers().getCommissionPrice()), col3 + 1, " "))));

                } else {
                    // On a ticket change, a full-width dashed rule and a new header with that
                    // ticket's tips and customer come before the row.
                    strBuilder.append(String.format("%s\n", String.format("%s", StringUtils.rightPad("", pageWidth + 2, "-"))));

                    ticket = item.getTicketNum();
                    customerName = String.format("%s %s", item.getCustomerInfo().getFirstName(), item.getCustomerInfo().getLastName());
                    customerName = StringUtils.trim(customerName);
                    ticketTip = dailyReportRepo.getTicketTips(items, ticket);
                    strBuilder.append(String.format("%s\n", StringUtils.center(String.format("TICKET: #%s TIPS: %s", ticket, Utilities.printCurrency(ticketTip)), pageWidth, "")));

                    if (!TextUtils.isEmpty(customerName)) {
                        strBuilder.append(String.format("%s\n", StringUtils.center(String.format("(%s)", customerName), pageWidth, "")));
                    }

                    strBuilder.append(String.format("%s\n",
                            String.format("%s%s%s",
                                    StringUtils.rightPad(trimToLength(col1 - 1, item.getItemName()), col1, " "),
                                    StringUtils.leftPad(Utilities.print2Decimal(columnTwoValue), col2 - 1, " "),
                                    StringUtils.leftPad(Utilities.print2Decimal(item.getItemNumbers().getCommissionPrice()), col3 + 1, " "))));
                }

                // Two commission figures are kept apart. Commission price feeds the TOTAL row,
                // while commission amount feeds TOTAL COMMISSION in the summary.
                itemCommissionTotal += item.getItemNumbers().getCommissionPrice();
                commissionTotal += item.getItemNumbers().getCommissionAmount();
                nonCashTipTotal += item.getItemNumbers().getNonCashTip();
                staffFeeTotal += item.getItemNumbers().getStaffFee();
                itemSuppChargeTotal += item.getItemNumbers().getSupplyCharge();
                itemServiceChargeTotal += item.getItemNumbers().getServiceChargeTotal();
                itemQtyTotal += item.getItemNumbers().getQty();
            }
            }

        }

        // With neither flag the column shows the summed quantity; otherwise it shows the summed
        // charges.
        double columnTwoTotal = getColumnTwoTotal(supplyChargeOnclockout, serviceChargeOnClockout, itemServiceChargeTotal, itemSuppChargeTotal, itemQtyTotal);

        // Totals row
        strBuilder.append(String.format("%s\n", StringUtils.rightPad("", pageWidth + 2, "-")));
        strBuilder.append(String.format("%s\n",
                String.format("%s%s%s",
                        StringUtils.rightPad("TOTAL", col1, " "),
                        StringUtils.leftPad(Utilities.print2Decimal(columnTwoTotal), col2 - 1, " "),
                        StringUtils.leftPad(Utilities.print2Decimal(itemCommissionTotal), col3 + 1, " "))));

        // Sales by Type shows the commission-price buckets, not sale amounts.
        if (isSaleByTypeOnClockOut) {
            strBuilder.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
            strBuilder.append(String.format("%s\n", StringUtils.center(" Sales by Type ", pageWidth + 2, "-")));
            strBuilder.append(String.format("%s\n", padBetween(pageWidth, StringUtils.rightPad("SERVICES",    15, " "), Utilities.printCurrency(serviceCommission))));
            strBuilder.append(String.format("%s\n", padBetween(pageWidth, StringUtils.rightPad("PRODUCTS",    15, " "), Utilities.printCurrency(retailCommission))));
            strBuilder.append(String.format("%s\n", padBetween(pageWidth, StringUtils.rightPad("PREPAID PACKAGES",  15, " "), Utilities.printCurrency(prepaidCommission))));
            strBuilder.append(String.format("%s\n", padBetween(pageWidth, StringUtils.rightPad("GIFTCARDS",  15, " "), Utilities.printCurrency(giftCardCommission))));
        }

        //------------------------- each sale end   -------------------------//
        //------------------------- summary section -------------------------//
        //receive cash list
        double cashTotal = RetroStream.getStream(dailyReportRepo.getCashReceived(employeeId)).map(payment -> payment.getPaymentAmount()).collect(Collectors.summingDouble(amount -> amount));
        // The repository returns cash in and out as one total for the employee.
        double cashInOutTotal = dailyReportRepo.getDropCashTotal(employeeId);

        //Summary title for all sale
        strBuilder.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
        strBuilder.append(String.format("%s\n", StringUtils.center(" Summary ", pageWidth + 2, "-")));

        // TOTAL COMMISSION depends on its own clock-out flag; NON-CASH TIPS always prints.
        if (commissionOnClockout) {
            strBuilder.append(String.format("%s\n", padBetween(pageWidth, StringUtils.rightPad("TOTAL COMMISSION", 15, " "), Utilities.printCurrency(commissionTotal))));
        }
        strBuilder.append(String.format("%s\n", padBetween(pageWidth, StringUtils.rightPad("NON-CASH TIPS", 15, " "), Utilities.printCurrency(nonCashTipTotal))));
        if (serviceChargeOnClockout) {
            strBuilder.append(String.format("%s\n", padBetween(pageWidth, StringUtils.rightPad("SERVICE CHARGE", 15, " "), Utilities.printCurrency(itemServiceChargeTotal))));
        }

        // Show supply charge if enabled supply charge setting and enabled show supply charge on Clock out setting
        if (supplyChargeEnabled && supplyChargeOnclockout) {
            strBuilder.append(String.format("%s\n", padBetween(pageWidth, StringUtils.rightPad("SUPPLY CHARGE", 15, " "), Utilities.printCurrency(itemSuppChargeTotal))));
        }
        // Staff fee prints only when nonzero.
        if (staffFeeTotal != 0) {
            strBuilder.append(String.format("%s\n", padBetween(pageWidth, StringUtils.rightPad("STAFF FEE", 15, " "), Utilities.printCurrency(staffFeeTotal))));
        }

        // The helper's suffix adds a blank line after CASH RECEIVED.
        HelperUtils.appendFormattedWithSuffix("%s\n", new Object[]{padBetween(pageWidth, StringUtils.rightPad("CASH RECEIVED", 15, " "), Utilities.printCurrency(cashTotal))}, strBuilder, " \n");
        strBuilder.append(String.format("%s\n", padBetween(pageWidth, StringUtils.rightPad("CASH IN/OUT", 15, " "), Utilities.printCurrency(cashInOutTotal))));

        // When no non-cash tips are deducted, tips lower what the employee owes and staff fees
        // raise it. Example: cash 200.00, staff fee 10.00, cash in/out 20.00 and non-cash tips
        // 50.00 give 140.00 under I OWE SALON.
        if (employeeBaseModel.getEmployeeSalon().getDeductNonCashTip().equals(DeductNonCashTipType.NONE)) {
            double amount = (cashTotal + staffFeeTotal) - cashInOutTotal - nonCashTipTotal;
            // Zero counts as I OWE SALON; a negative amount prints under SALON OWES ME with its
            // sign unchanged.
            if (amount>=0) {
                strBuilder.append(String.format("%s\n", padBetween(pageWidth, StringUtils.rightPad("I OWE SALON", 15, " "), Utilities.printCurrency(amount))));
            }else {
                strBuilder.append(String.format("%s\n", padBetween(pageWidth, StringUtils.rightPad("SALON OWES ME", 15, " "), Utilities.printCurrency(amount))));
            }
        } else {
            // Other deduction settings ignore staff fee and tips: cash 200.00 minus 20.00 in/out
            // gives 180.00.
            double amount = cashTotal - cashInOutTotal;
            if (amount>=0) {
                strBuilder.append(String.format("%s\n", padBetween(pageWidth, StringUtils.rightPad("I OWE SALON", 15, " "), Utilities.printCurrency(amount))));
            }else {
                strBuilder.append(String.format("%s\n", padBetween(pageWidth, StringUtils.rightPad("SALON OWES ME", 15, " "), Utilities.printCurrency(amount))));
            }
        }


        return strBuilder.toString();

    }

    /**
     * Prints per-employee sales for a range. Items from repository.getEmployeeSaleSummary are
     * grouped by nickname in ascending order and summed by sumTicketItems into
     * service-plus-supply, non-cash tip and commission-price columns. A totals row and a summary
     * block follow. fromDate and toDate are only printed; the repository call takes no dates.
     */
    @Override
    public String getEmployeeSaleSummary(DailyReportRepo repository, Date fromDate, Date toDate) {
        pageWidth = POSApplication.printerWrapper.getPageWidth();
        String leftPadChar = "*";
        String rightPadChar = " ";

        double totalCommissionAllEmp = 0;
        double totalSupplies = 0;
        double totalServiceCharge = 0;
        double totalTips = 0;
        double totalStaffFee = 0;

        StringBuilder sb = new StringBuilder();
        sb.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
        sb.append(String.format("%s\n", padBetween(pageWidth, "Date Range:", String.format("%s To %s", DateUtils.format(fromDate, "MM/dd/yyyy", Locale.US), DateUtils.format(toDate, "MM/dd/yyyy", Locale.US))))); //Date range
        // width adds the two extra characters every layout here uses. With pageWidth 46 the
        // columns are 14, 9, 9 and 16.
        int width = 2;
        int empName = (int) ((pageWidth + width) * 0.3);
        int srvColumn = (int) ((pageWidth + width) * 0.20);
        int tipColumn = (int) ((pageWidth + width) * 0.20);
        int totalColumn = (pageWidth + width) - empName - srvColumn - tipColumn;

        sb.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
        sb.append(String.format("%s\n", StringUtils.center(" Sales by Employee ", pageWidth + width, "-")));

        String header = String.format("%s%s%s%s",
                StringUtils.rightPad("Name ", empName, leftPadChar), StringUtils.leftPad(" Srv ", srvColumn, leftPadChar), StringUtils.leftPad(" Tip ", tipColumn, leftPadChar), StringUtils.leftPad(" Total", totalColumn, leftPadChar));
        sb.append(String.format("%s\n", header));

        List<TicketItemBaseModel> saleSummary = repository.getEmployeeSaleSummary();
        // With no items, only the header, the rule and a zero TOTAL row print before the summary.
        if (saleSummary.size() > 0) {
            List<Map.Entry<String, List<TicketItemBaseModel>>> employeeGroupList = RetroStream
                    .getStream(saleSummary)
                    .groupBy(item -> item.getUserInfo().getNickName())
                    .sortBy(group -> group.getKey())
                    .collect(Collectors.toList());
            for (Map.Entry<String, List<TicketItemBaseModel>> group : employeeGroupList) {
                ItemNumberBaseModel itemNumbers = repository.sumTicketItems(group.getValue());
                String nickName = group.getKey();
                // The Srv column adds service charge and supply charge together; the summary below
                // shows them apart.
                sb.append(String.format("%s\n", String.format("%s%s%s%s",
                        StringUtils.rightPad(trimToLength(empName - 1, nickName), empName, rightPadChar),
                        StringUtils.leftPad(Utilities.print2Decimal(itemNumbers.getServiceChargeTotal() + itemNumbers.getSupplyCharge()), srvColumn, rightPadChar),
                        StringUtils.leftPad(Utilities.print2Decimal(itemNumbers.getNonCashTip()), tipColumn, rightPadChar),
                        StringUtils.leftPad(Utilities.print2Decimal(itemNumbers.getCommissionPrice()), totalColumn, rightPadChar))));
                totalTips += itemNumbers.getNonCashTip();
                totalCommissionAllEmp += itemNumbers.getCommissionPrice();
                totalServiceCharge += itemNumbers.getServiceChargeTotal();
                totalSupplies += itemNumbers.getSupplyCharge();
                // Staff fee is summed but not shown in the table; it appears only in the summary,
                // and only when nonzero.
                totalStaffFee += itemNumbers.getStaffFee();

            }
        }

        // Rule under the number columns: empName - 2 spaces, then dashes across the other three
        // columns.
        sb.append(String.format("%s\n", padBetween(pageWidth, StringUtils.leftPad("", empName - 2, rightPadChar), StringUtils.rightPad("", srvColumn + tipColumn + totalColumn, "-"))));
        String totalServiceLine = String.format("%s%s%s%s",
                StringUtils.rightPad("TOTAL", empName, rightPadChar),
                StringUtils.leftPad(Utilities.print2Decimal(totalServiceCharge + totalSupplies), srvColumn, rightPadChar),
                StringUtils.leftPad(Utilities.print2Decimal(totalTips), tipColumn, rightPadChar),
                StringUtils.leftPad(Utilities.print2Decimal(totalCommissionAllEmp), totalColumn, rightPadChar));
        sb.append(String.format("%s\n", totalServiceLine));

        sb.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
        sb.append(String.format("%s\n", StringUtils.center(" Summary ", pageWidth + width, "-")));
        sb.append(String.format("%s\n", padBetween(pageWidth, StringUtils.rightPad("SERVICE CHARGE", 20, rightPadChar), Utilities.printCurrency(totalServiceCharge))));
        // The supply charge row needs the company's supply-charge setting.
        if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getSupplyCharge().getIsSupplyCharge()) {
            sb.append(String.format("%s\n", padBetween(pageWidth, StringUtils.rightPad("SUPPLY CHARGE", 20, rightPadChar), Utilities.printCurrency(totalSupplies))));
        }
        if (totalStaffFee != 0) {
            sb.append(String.format("%s\n", padBetween(pageWidth, StringUtils.rightPad("STAFF FEE", 20, rightPadChar), Utilities.printCurrency(totalStaffFee))));
        }
        sb.append(String.format("%s\n", padBetween(pageWidth, StringUtils.rightPad("NON-CASH TIPS", 20, rightPadChar), Utilities.printCurrency(totalTips))));

        return sb.toString();
    }

    /**
     * Prints one employee's work order for a ticket. It has the customer and the ticket date with
     * clock-in and clock-out times, then one row per service item picked by selector 24, showing
     * commission price. Optional service-charge, supply-charge and ticket-tip rows follow, then a
     * TOTAL of commission price, the employee's non-cash tips and the cash taken.
     */
    @Override
    public String getEmployeeWorkOrder(TicketParm ticketParm, String nickName) {
        String rightPadChar = " ";

        // Ticket tips are the whole ticket's tip amount, not a per-employee share.
        double ticketTips = ticketParm.getTicketBaseModel().getTicketTotals().getTipAmt();
        pageWidth = POSApplication.printerWrapper.getPageWidth();
        StringBuilder sb = new StringBuilder();

        // Clock-in is the earliest service start time among items matched with code 22. Clock-out
        // is the latest create time among items matched with code 23.
        Optional<Date> clockIns = ((Stream<TicketItemBaseModel>) FohHelper.filterByFieldAndType(nickName, 22, RetroStream.getStream(ticketParm.getTicketItems()))).map(TicketItemBaseModel::getServiceStartTime).min(Date::compareTo);
        Optional<Date> clockOuts = ((Stream<TicketItemBaseModel>) FohHelper.filterByFieldAndType(nickName, 23, RetroStream.getStream(ticketParm.getTicketItems()))).map(TicketItemBaseModel::getCreateTime).max(Date::compareTo);
        // With no matching item, the time falls back to DateUtils.getDefaultDate() and is passed
        // to formatCheckDefaultTime as is.
        Date sClockIn = clockIns.orElse(DateUtils.getDefaultDate());
        Date sClockOut = clockOuts.orElse(DateUtils.getDefaultDate());

        // The customer row needs a customer record with a non-empty first name.
        if (ticketParm.getTicketBaseModel().getCustomerInfo() != null && !TextUtils.isEmpty(ticketParm.getTicketBaseModel().getCustomerInfo().getFirstName()))
            sb.append(String.format("Customer:   %s\n", String.format("%s %s", ticketParm.getTicketBaseModel().getCustomerInfo().getFirstName(), ticketParm.getTicketBaseModel().getCustomerInfo().getLastName())));
        // The ticket's creation date followed by the two clock times.
        sb.append(String.format("%s  %s - %s\n", DateUtils.format(ticketParm.getTicketBaseModel().getCreateTime(), "MM/dd/yyyy", Locale.US), Utilities.formatCheckDefaultTime(sClockIn), Utilities.formatCheckDefaultTime(sClockOut)));
        sb.append(String.format("%s\n", getEqualsLine(pageWidth)));
        double totalServiceChargeAllEmp = 0;
        double totalSupplyAllEmp = 0;
        double totalCommissionAllEmp = 0;
        double totalTips = 0;
        // Items picked by nickname with selector code 24 feed both the rows and the totals.
        List<TicketItemBaseModel> models = (List<TicketItemBaseModel>) FohHelper.filterByFieldAndType(nickName, 24, RetroStream.getStream(ticketParm.getTicketItems())).collect(Collectors.toList());
        for (TicketItemBaseModel model : models) {
            // Only SERVICE and SERVICE_PACKAGE_ITEM items print and add to charges and commission;
            // names are cut to 25 here.
            if (model.getMenuItemType().equals(MenuItemType.SERVICE) || model.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM)) {
                String itemName;
                if (model.getSplitCount() > 1)
                    itemName = String.format("1/%s%s", StringUtils.rightPad(model.getSplitCount().toString(), 4, rightPadChar), trimToLength(25, model.getItemName()));
                else
                    itemName = String.format("%s%s", StringUtils.rightPad(Utilities.getWholeNumber(model.getItemNumbers().getQty()), 4, rightPadChar), trimToLength(25, model.getItemName()));
                sb.append(String.format("%s\n", padBetween(pageWidth, itemName, Utilities.printCurrency(model.getItemNumbers().getCommissionPrice()))));
                totalServiceChargeAllEmp += model.getItemNumbers().getServiceChargeTotal();
                totalSupplyAllEmp += model.getItemNumbers().getSupplyCharge();
                totalCommissionAllEmp += model.getItemNumbers().getCommissionPrice();
            }
            // Non-cash tips are added for every matched item, including items that print no row.
            totalTips += model.getItemNumbers().getNonCashTip();
        }

        sb.append(String.format("%s\n", getEqualsLine(pageWidth)));

        // Cash is the sum of the paid amounts of payments flagged as cash, narrowed by selector
        // code 25.
        double totalCash = ((Stream<TicketPaymentBaseModel>) FohHelper.filterByFieldAndType(nickName, 25, RetroStream.getStream(ticketParm.getTicketPayments()).filter(payment -> payment.getIsCash())))
                .map(payment -> payment.getPaid()).collect(Collectors.summingDouble(paid -> paid));

        // The service and supply rows follow only the clock-out print settings; unlike
        // getEmployeeSale, the supply row here does not check the supply-charge setting.
        if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getPrintSetting().getIsServiceChargeOnClockOut()) {
            String itemName = String.format("%sSERVICE CHARGE", StringUtils.rightPad("", 4, rightPadChar));
            sb.append(String.format("%s\n", padBetween(pageWidth, itemName, Utilities.printCurrency(totalServiceChargeAllEmp))));
        }
        if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getPrintSetting().getIsSupplyChargeOnClockOut()) {
            String itemName = String.format("%sSUPPLY CHARGE", StringUtils.rightPad("", 4, rightPadChar));
            sb.append(String.format("%s\n", padBetween(pageWidth, itemName, Utilities.printCurrency(totalSupplyAllEmp))));
        }
        //Add Ticket Tips
        if (!POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getPrintSetting().getIsHideTicketTipWorkOrder()) {
            String itemName = String.format("%sTICKET TIPS", StringUtils.rightPad("", 4, rightPadChar));
            sb.append(String.format("%s\n", padBetween(pageWidth, itemName, Utilities.printCurrency(ticketTips))));
        }

        String itemName = String.format("%sTOTAL", StringUtils.rightPad("", 4, rightPadChar));
        // The extra "\n" leaves a blank line after TOTAL.
        sb.append(String.format("%s\n\n", padBetween(pageWidth, itemName, Utilities.printCurrency(totalCommissionAllEmp))));

        itemName = String.format("%sMY TIPS(NC)", StringUtils.rightPad("", 4, rightPadChar));
        sb.append(String.format("%s\n", padBetween(pageWidth, itemName, Utilities.printCurrency(totalTips))));


        itemName = String.format("%sCASH RECEIVED", StringUtils.rightPad("", 4, rightPadChar));
        sb.append(String.format("%s\n", padBetween(pageWidth, itemName, Utilities.printCurrency(totalCash))));
        return sb.toString();
    }

    /**
     * Gift card activation slip: store header, activation date, ticket number, card number,
     * activated amount and balance, with labels padded to 20.
     */
    @Override
    public String getGiftCardActivation(Date activatedDate, int ticketNo, String giftCardNo, double amountActivated, double balance) {
        pageWidth = POSApplication.printerWrapper.getPageWidth();
        StringBuilder sb = new StringBuilder();
        sb.append(String.format("%s\n", ThermalBase.getStoreHeader(pageWidth)));
        sb.append(String.format("%s\n", getEqualsLine(pageWidth)));
        sb.append(String.format("%s\n", padBetween(pageWidth, StringUtils.rightPad("Activated", 20, " "), DateUtils.format(activatedDate, "MM/dd/yyyy", Locale.US))));
        sb.append(String.format("%s\n", padBetween(pageWidth, StringUtils.rightPad("Ticket#", 20, " "), String.valueOf(ticketNo))));
        sb.append(" \n");
        sb.append(String.format("%s\n", padBetween(pageWidth, StringUtils.rightPad("Gift Card#", 20, " "), giftCardNo)));
        sb.append(String.format("%s\n", padBetween(pageWidth, StringUtils.rightPad("Activated Amount", 20, " "), Utilities.printCurrency(amountActivated))));
        sb.append(" \n");
        sb.append(String.format("%s\n", padBetween(pageWidth, StringUtils.rightPad("Balance", 20, " "), Utilities.printCurrency(balance))));
        return sb.toString();
    }

    /**
     * Balance slip with the same layout; its date row is labelled Activated and shows
     * lastUsedDate.
     */
    @Override
    public String getGiftCardBalance(Date lastUsedDate, String giftCardNo, double lastUsedAmount, double balance) {
        pageWidth = POSApplication.printerWrapper.getPageWidth();
        StringBuilder sb = new StringBuilder();
        sb.append(String.format("%s\n", ThermalBase.getStoreHeader(pageWidth)));
        sb.append(String.format("%s\n", getEqualsLine(pageWidth)));
        sb.append(String.format("%s\n", padBetween(pageWidth, StringUtils.rightPad("Activated", 20, " "), DateUtils.format(lastUsedDate, "MM/dd/yyyy", Locale.US))));
        sb.append(String.format("%s\n", padBetween(pageWidth, StringUtils.rightPad("Gift Card#", 20, " "), giftCardNo)));
        sb.append(" \n");
        sb.append(String.format("%s\n", padBetween(pageWidth, StringUtils.rightPad("Last Used Amount", 20, " "), Utilities.printCurrency(lastUsedAmount))));
        sb.append(" \n");
        sb.append(String.format("%s\n", padBetween(pageWidth, StringUtils.rightPad("Balance", 20, " "), Utilities.printCurrency(balance))));
        return sb.toString();
    }

    /**
     * Prints the menu price list: visible, active categories in sort order, each under a centred
     * banner, with one row per product that has an id. Services show price/service charge, and the
     * other listed types show the price alone. Types outside the switch get an empty right side,
     * and package products list their mapped items beneath with a "--" prefix.
     */
    @Override
    public String getMenuItemPriceAndServiceCharge() {
        pageWidth = POSApplication.printerWrapper.getPageWidth();
        StringBuilder sb = new StringBuilder();
        // Categories must be both visible and active; sortBy orders them by their sort value.
        List<ProductForCategoryBaseModel> groupList = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpMainMenu().getProductForCategoryBaseModels()).filter(group -> group.getIsVisible()).filter(group -> group.getIsActive()).sortBy(group -> group.getSort()).collect(Collectors.toList());

        for (ProductForCategoryBaseModel groupModel : groupList) {
            sb.append(String.format("%s\n", StringUtils.center(String.format(" %s ", groupModel.getCategory().getCategoryName()), pageWidth + 2, "-")));
            for (ProductBaseModel pModel : groupModel.getProductForCategories()) {
                String price = "";
                String serviceCharge = "";
                // Products without an id are skipped before their type is read.
                if (TextUtils.isEmpty(pModel.getId())) continue;

                MenuItemType type = pModel.getProductSalon().getMenuItemType();
                // Types outside these cases leave both price and service charge empty.
                switch (type) {
                    case SERVICE:
                        price = getPrice(pModel);
                        serviceCharge = getServiceCharge(pModel);
                        break;
                    case RETAIL:
                    case GIFT_CARD:
                    case PRE_PAID_PACKAGE:
                    case SERVICE_PACKAGE:
                        price = getPrice(pModel);
                        break;
                }
                // The service charge is filled only for SERVICE, so every other type prints the
                // price alone.
                if (!TextUtils.isEmpty(serviceCharge))
                    sb.append(String.format("%s\n", padBetween(pageWidth, trimToLength(30, pModel.getMenuName()), String.format("%s/%s", price, serviceCharge))));
                else
                    sb.append(String.format("%s\n", padBetween(pageWidth, trimToLength(30, pModel.getMenuName()), price)));

                // Service packages list each mapped item at the package's mapped price, with that
                // item's own service charge.
                if (pModel.getProductSalon().getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE)) {
                    for (ServicePackageMapBaseModel servicePackageMapModel : pModel.getProductSalon().getServicePackageMaps()) {
                        String nestedPrice = Utilities.getWholeNumberOr2Decimal(servicePackageMapModel.getPrice());
                        // Mapped items missing from the product lookup are skipped.
                        ProductBaseModel itemModel = POSApplication.lookupWrapper.getLookUpProduct().getItem(servicePackageMapModel.getMapMenuItemId());
                        if (itemModel != null) {
                            String nestedServiceCharge = getServiceCharge(itemModel);
                            if (!TextUtils.isEmpty(nestedServiceCharge))
                                sb.append(String.format("%s\n", padBetween(pageWidth, String.format("--%s", trimToLength(28, itemModel.getMenuName())), String.format("%s/%s", nestedPrice, nestedServiceCharge))));
                            else
                                sb.append(String.format("%s\n", padBetween(pageWidth, String.format("--%s", trimToLength(28, itemModel.getMenuName())), nestedPrice)));
                        }
                    }
                } else if (pModel.getProductSalon().getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE)) {
                    // Prepaid packages list their mapped items with the mapped price only.
                    for (PrepaidPackageMapBaseModel prepaidPackageMapModel : pModel.getProductSalon().getPrePaidPackageMaps()) {
                        String nestedPrice = Utilities.getWholeNumberOr2Decimal(prepaidPackageMapModel.getPrice());
                        ProductBaseModel itemModel = POSApplication.lookupWrapper.getLookUpProduct().getItem(prepaidPackageMapModel.getMapMenuItemId());
                        if (itemModel != null)
                            sb.append(String.format("%s\n", padBetween(pageWidth, String.format("--%s", trimToLength(28, itemModel.getMenuName())), nestedPrice)));
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * Signature footer for online card slips. pageWidth is not refreshed here, so it uses the
     * width the last builder on this instance set, including the fixed 56 from getPayrollSummary's
     * preview mode.
     */
    @Override
    public String getOnlineCreditSlipBottom() {
        StringBuilder sb = new StringBuilder();
        sb.append(String.format("%s\n", ThermalBase.getUnderscoreLine(pageWidth)));
        sb.append(String.format("%s\n", StringUtils.center("CUSTOMER SIGNATURE", pageWidth)));
        sb.append(String.format("%s\n", StringUtils.center("I AGREE TO PAY THE ABOVE TOTAL AMOUNT", pageWidth)));
        sb.append(String.format("%s\n", StringUtils.center("ACCORDING TO CARD ISSUER AGREEMENT", pageWidth)));
        return sb.toString();
    }

    /**
     * Prints the payroll summary for a period: name, check pay (OPT 1), cash pay (OPT 2) and total
     * pay per employee, then a totals row. isPrintNoAlert chooses printer-sized columns; otherwise
     * fixed widths and a title line are used.
     */
    @Override
    public SpannableStringBuilder getPayrollSummary(List<PayrollPreviewDto> data, Date start, Date end, boolean isPrintNoAlert) {
        String rightPadChar = " ";
        int empName, srvColumn, totalColumn, tipColumn;
        if (isPrintNoAlert) {
            // Print mode reads the printer width. Column shares are 30, 23 and 23 percent plus the
            // rest, which is 14, 11, 11 and 12 at pageWidth 46.
            pageWidth = POSApplication.printerWrapper.getPageWidth();
            int width = 2;
            empName = (int) ((pageWidth + width) * 0.3);
            srvColumn = (int) ((pageWidth + width) * 0.23);
            tipColumn = (int) ((pageWidth + width) * 0.23);
            totalColumn = (pageWidth + width) - empName - srvColumn - tipColumn;
        } else {
            // Preview mode sets the shared pageWidth field to 56 and four columns of 20, 12, 12
            // and 12, which sum to 56. The value stays in the field for any later builder that
            // does not refresh it.
            pageWidth = 56;
            empName = 20;
            srvColumn = 12;
            tipColumn = 12;
            totalColumn = 12;
        }

        SpannableStringBuilder sb = new SpannableStringBuilder();
        String dateRange = String.format("%s - %s", DateUtils.format(start, "MM/dd/yyyy", Locale.US), DateUtils.format(end, "MM/dd/yyyy", Locale.US));
        // Only preview mode gets the "Payroll Summary" title; both modes centre the date range.
        if (!isPrintNoAlert) {
            sb.append("\n");
            sb.append(StringUtils.center("Payroll Summary", pageWidth));
            sb.append('\n');
            sb.append(StringUtils.center(dateRange, pageWidth));
            sb.append('\n');
            sb.append('\n');
        } else {
            sb.append("\n");
            sb.append(StringUtils.center(dateRange, pageWidth));
            sb.append('\n');
            sb.append('\n');
        }
        //Header
        String header = String.format("%s%s%s%s\n",
                StringUtils.rightPad("NAME", empName, rightPadChar),
                StringUtils.rightPad("OPT 1", srvColumn, rightPadChar),
                StringUtils.rightPad("OPT 2", tipColumn, rightPadChar),
                StringUtils.rightPad("TOTAL PAY", totalColumn, rightPadChar));
        sb.append(header);
        // Dashed rule of pageWidth + 2 characters, two wider than the fixed preview columns.
        sb.append(StringUtils.rightPad("", pageWidth + 2, "-"));
        sb.append('\n');

        double totalOpt1 = 0;
        double totalOpt2 = 0;

        // Names are cut to one less than their column. Amounts are left-aligned with rightPad,
        // unlike the right-aligned numbers in other reports here.
        for (PayrollPreviewDto payroll : data) {
            String employeeInfo = String.format("%s%s%s%s\n",
                    StringUtils.rightPad(trimToLength(empName - 1, payroll.getNickName()), empName, rightPadChar),
                    StringUtils.rightPad(Utilities.printCurrency(payroll.getCheckPay()), srvColumn, rightPadChar),
                    StringUtils.rightPad(Utilities.printCurrency(payroll.getCashPay()), tipColumn, rightPadChar),
                    StringUtils.rightPad(Utilities.printCurrency(payroll.getTotalPay()), totalColumn, rightPadChar));
            sb.append(employeeInfo);
            // Only options 1 and 2 are summed; each row's own total pay is printed but not added.
            totalOpt1 += payroll.getCheckPay();
            totalOpt2 += payroll.getCashPay();
        }

        sb.append(StringUtils.rightPad("", pageWidth + 2, "-"));
        sb.append('\n');

        // The last total column is OPT 1 + OPT 2, not a sum of the printed TOTAL PAY values.
        // Example: totals 800.00 and 200.00 print 1,000.00 there.
        String totalLine = String.format("%s%s%s%s\n",
                StringUtils.rightPad(" ", empName, rightPadChar),
                StringUtils.rightPad(Utilities.printCurrency(totalOpt1), srvColumn, rightPadChar),
                StringUtils.rightPad(Utilities.printCurrency(totalOpt2), tipColumn, rightPadChar),
                StringUtils.rightPad(Utilities.printCurrency(totalOpt1 + totalOpt2), totalColumn, rightPadChar));
        sb.append(totalLine);
        return sb;

    }

    /**
     * Builds the customer receipt for a ticket. It starts with the header, date, optional customer
     * and loyalty rows and the ticket number, then one block per menu item with its discounts and
     * requests. Ticket discounts, tip, subtotal, tax, total and change follow, then optional
     * payment details, receipt messages and an optional tip guide. With a dual-price surcharge
     * configured, each price prints as a pair with and without surcharge through
     * getReceiptSurcharge and formatReceiptSurcharge.
     */
    @Override
    public String getReceipt(TicketParm ticketParm, boolean showEmployeeOnTicketItem, boolean showTurnOrQueue, boolean showIsNotCountTurn, boolean isForeground) {

        pageWidth = POSApplication.printerWrapper.getPageWidth();
        final StringBuilder sb = new StringBuilder();

        sb.append(String.format("%s\n", getStoreHeader(pageWidth)));
        // The date row uses the ticket's create time with a 10-character label.
        String timeStamp = String.format("%s %s", StringUtils.rightPad("Date", 10, " "), DateUtils.format(ticketParm.getTicketBaseModel().getCreateTime(), "MM/dd/yyyy h:mm a", Locale.US));
        sb.append(String.format("%s\n", padBetween(pageWidth, timeStamp, "")));
        // A customer block prints only when the ticket's customer has an id; getCustomerInfo
        // itself must be non-null.
        if (!TextUtils.isEmpty(ticketParm.getTicketBaseModel().getCustomerInfo().getId())) {
            String customerName = Utilities.formatCustomerName(ticketParm.getTicketBaseModel().getCustomerInfo().getFirstName(),
                    ticketParm.getTicketBaseModel().getCustomerInfo().getLastName()).trim();
            String combined;
            // Appointment tickets add the retention type in parentheses.
            if (!TextUtils.isEmpty(ticketParm.getTicketBaseModel().getAppointmentId())) {
                // rightPad with an empty pad string pads with spaces in commons-lang, so Customer
                // lines up with the other 10-character labels.
                combined = String.format("%s %s (%s)", StringUtils.rightPad("Customer", 10, ""), customerName, ticketParm.getTicketBaseModel().getRetentionType());
            } else {
                combined = String.format("%s %s", StringUtils.rightPad("Customer", 10, ""), customerName);
            }

            sb.append(String.format("%s\n", padBetween(pageWidth, combined, "")));
            // The points row needs the loyalty-balance print setting and a customer found in the
            // customer lookup.
            if (LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getPrintSetting().getIsLoyaltyBalance()) {
                SharedCustomerBaseModel sharedCustomerBaseModel = POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerInfo(ticketParm.getTicketBaseModel().getCustomerInfo().getId());
                if (sharedCustomerBaseModel != null) {
                    double value = loyaltyBl.getLoyaltyRedemptionValue(sharedCustomerBaseModel.getPointsBalance());
                    // The redemption value prints as a percent or as currency, depending on the
                    // company's redemption type.
                    if (LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getLoyaltyRedemption().getIsRedemptionPct()) {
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

        // Counts items accepted by both ReportFieldFunctions selectors 13 and 14; this count is
        // the checksCount that splits a flat surcharge across ordinary item lines.
        long totalGiftProductCount = RetroStream.getStream(ticketParm.getTicketItems())
                .filter(new ReportFieldFunctions(13))
                .filter(new ReportFieldFunctions(14))
                .count();
        for (TicketItemBaseModel model : ticketParm.getTicketItems()) {
            // Only MENU_ITEM records print; other record types add nothing.
            switch (model.getRecordType()) {
                case MENU_ITEM: {
                    String itemName = model.getItemName();
                    // When showIsNotCountTurn is set, items that do not count toward turns get a
                    // leading asterisk.
                    if (showIsNotCountTurn && model.getIsNotCountTurn()) {
                        itemName = String.format("*%s", model.getItemName());
                    }
                    // Item names are cut to 25, or to 18 when a surcharge is configured, leaving
                    // room for the price pair.
                    int trimTo = 25;
                    // Prepaid package items print a usage line only, with no price, card or
                    // employee row, but their discounts and requests still print below.
                    if (model.getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE_ITEM)) {
                        String packageName;
                        if (model.getPackageUsageType().equals(PackageUsageType.NUM_OF_SESSION)) {
                            // The session count is quantity times usage count. Example: quantity 2
                            // of a 5-session package prints "(10 sessions)".
                            String packageCount = Utilities.getWholeNumber(model.getItemNumbers().getQty() * model.getPackageUsageCount().doubleValue());
                            packageName = String.format("%s%s", StringUtils.rightPad("", 6, " "), String.format("%s (%s sessions)", trimToLength(trimTo, itemName), packageCount));
                        } else {
                            // Other usage types print the usage type upper-cased followed by
                            // "pass".
                            packageName = String.format("%s%s", StringUtils.rightPad("", 6, " "), String.format("%s (%s pass)", trimToLength(trimTo, itemName), String.valueOf(model.getPackageUsageType()).toUpperCase()));
                        }
                        sb.append(String.format("%s\n", padBetween(pageWidth, packageName, "")));
                    } else {
                        // ITEM LINE
                        if (FohHelper.getSurchargeAmount2(LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0)) != 0)
                            trimTo = 18;
                        String item;
                        if (model.getSplitCount() > 1) {
                            // Split items show 1/N as on work orders; other items show the
                            // whole-number quantity padded to 4.
                            item = String.format("1/%s%s", StringUtils.rightPad(model.getSplitCount().toString(), 4, " "), trimToLength(trimTo, itemName));
                        } else {
                            String qty = Utilities.getWholeNumber(model.getItemNumbers().getQty().doubleValue());
                            item = String.format("%s%s", StringUtils.rightPad(qty, 4, " "), trimToLength(trimTo, itemName));
                        }

                        double addSurcharge = 0;
                        if (model.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM) || model.getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE_ITEM)) {
                            // Package items pass checksCount 0, so they take a percent surcharge
                            // but never a share of a flat one.
                            addSurcharge = getReceiptSurcharge(FohHelper.getItemTotalAmount(model), 0, 0, FohHelper.isReturn(ticketParm));
                        } else {
                            // Other items split a flat surcharge by totalGiftProductCount.
                            // Example: a flat 2.00 with 4 counted items adds 0.50 to each line.
                            addSurcharge = getReceiptSurcharge(FohHelper.getItemTotalAmount(model), 0, (int) totalGiftProductCount, FohHelper.isReturn(ticketParm));
                        }
                        // The first figure adds the surcharge to the item's total amount. The
                        // second, printed alone outside dual-price mode, is
                        // FohHelper.getItemTotalAmount.
                        String price = formatReceiptSurcharge(model.getItemNumbers().getTotalAmount() + addSurcharge, FohHelper.getItemTotalAmount(model), false);
                        sb.append(String.format("%s\n", padBetween(pageWidth, item, price)));

                        // card number
                        if (model.getMenuItemType().equals(MenuItemType.GIFT_CARD) || model.getMenuItemType().equals(MenuItemType.MEMBERSHIP)) {
                            // Gift cards and memberships print their card number, indented four
                            // spaces.
                            String cardNumber = String.format("%sCard: #%s", StringUtils.rightPad("", 4, " "), model.getGiftCardNumber());
                            sb.append(String.format("%s\n", padBetween(pageWidth, cardNumber, "")));
                        }

                        // employee name
                        if (showTurnOrQueue) {
                            // With turn or queue display on, the employee row prints only when
                            // showEmployeeOnTicketItem is also set.
                            if (showEmployeeOnTicketItem) {
                                String turnOrQueueName = "";
                                // The company's amount-for-one-turn option decides whether the
                                // name comes from turn levels or queue groups; the first entry the
                                // predicate accepts is used.
                                if (LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getBusinessProcess().getAmountForOneTurnOption().equals(AmountForOneTurnOption.TURN_LEVEL)) {
                                    List<TurnLevelBaseModel> findLst = (List<TurnLevelBaseModel>) RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTurnLevel().getTurnLevelBaseModels()).filter(new TicketItemPredicate(0, model)).collect(Collectors.toList());
                                    if (findLst.size() > 0) {
                                        turnOrQueueName = findLst.get(0).getName();
                                    }
                                } else {
                                    List<QueueGroupModel> findLst = (List<QueueGroupModel>) RetroStream.getStream(POSApplication.lookupWrapper.getLookupQueueGroup().getQueueGroupModels()).filter(new TicketItemPredicate(1, model)).collect(Collectors.toList());
                                    if (findLst.size() > 0) {
                                        turnOrQueueName = findLst.get(0).getGroupName();
                                    }
                                }

                                // The row holds the nickname plus the turn or queue name in
                                // parentheses, or the nickname alone when no entry matched.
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
                            // Without turn or queue display, showEmployeeOnTicketItem alone adds
                            // the nickname row.
                            String combined = String.format("%s(%s)", StringUtils.rightPad("", 4, " "), model.getUserInfo().getNickName());
                            sb.append(String.format("%s\n", padBetween(pageWidth, combined, "")));
                        }
                    }

                    // ITEM DISCOUNT LINE
                    if (model.getItemDiscounts().size() != 0) {
                        // Discount lines pass checksCount 0, so only a percent surcharge is added
                        // to them.
                        for (DiscountInfoBaseModel discountInfo : model.getItemDiscounts()) {
                            double addSurcharge = getReceiptSurcharge(discountInfo.getTotalAmount(), 0, 0, FohHelper.isReturn(ticketParm));
                            String price = formatReceiptSurcharge(discountInfo.getTotalAmount() + addSurcharge, discountInfo.getTotalAmount(), false);
                            String combined = String.format("%s%s", StringUtils.rightPad("", 6, " "), discountInfo.getName());
                            sb.append(String.format("%s\n", padBetween(pageWidth, combined, price)));
                        }
                    }

                    // REQUEST
                    if (model.getRequests().size() != 0) {
                        // Requests follow the same surcharge rule as item discounts.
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
            // Ticket discounts start after a blank line and are indented four spaces rather than
            // six.
            sb.append(" \n");
            for (DiscountInfoBaseModel discount : ticketParm.getTicketBaseModel().getTicketDiscounts()) {
                double addSurcharge = getReceiptSurcharge(discount.getTotalAmount(), 0, 0, FohHelper.isReturn(ticketParm));
                String price = formatReceiptSurcharge(discount.getTotalAmount() + addSurcharge, discount.getTotalAmount(), false);
                String combined = String.format("%s%s", StringUtils.rightPad("", 4, " "), discount.getName());
                sb.append(String.format("%s\n", padBetween(pageWidth, combined, price)));
            }
        }

        sb.append(" ");
        sb.append("\n");

        // TIP
        if (ticketParm.getTicketBaseModel().getTicketTotals().getTipAmt().doubleValue() != 0) {
            // The tip row prints only for a nonzero tip. Both figures passed are the tip itself,
            // so in dual-price mode it shows the same value twice.
            String tip = String.format("%sTIP", StringUtils.rightPad("", 4, " "));
            String tipValue = formatReceiptSurcharge(ticketParm.getTicketBaseModel().getTicketTotals().getTipAmt().doubleValue(), ticketParm.getTicketBaseModel().getTicketTotals().getTipAmt().doubleValue(), false);
            sb.append(String.format("%s\n", padBetween(pageWidth, tip, tipValue)));
        }

        // SUB TOTAL
        double amount = FohHelper.addRollUpTicketDiscount(ticketParm, ticketParm.getTicketBaseModel().getTicketTotals().getSubTotal());
        // The subtotal includes the roll-up ticket discount. checksCount 1 gives it the full flat
        // surcharge, or a percent surcharge on the subtotal alone.
        double addSurcharge = getReceiptSurcharge(amount, 0, 1, FohHelper.isReturn(ticketParm));
        String price = formatReceiptSurcharge(amount + addSurcharge, amount, false);
        String subTotal = String.format("%sSUBTOTAL", StringUtils.rightPad("", 4, " "));
        sb.append(String.format("%s\n", padBetween(pageWidth, subTotal, price)));

        // TAX
        if (ticketParm.getTicketBaseModel().getTicketTotals().getTax().doubleValue() != 0) {
            // Tax includes the roll-up ticket discount tax.
            double amount2 = ticketParm.getTicketBaseModel().getTicketTotals().getTax() + ticketParm.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountTax();
            // Passing 0 as the subtotal means a percent surcharge applies to tax only when
            // surcharge-on-tax is set, and a flat surcharge adds nothing here.
            addSurcharge = getReceiptSurcharge(0, amount2, 0, FohHelper.isReturn(ticketParm));
            String price2 = formatReceiptSurcharge(amount2 + addSurcharge, amount2, false);
            String tax = String.format("%sTAX", StringUtils.rightPad("", 4, " "));
            sb.append(String.format("%s\n", padBetween(pageWidth, tax, price2)));
        }

        // TOTAL
        String total = "";
        // Three total paths: dual-price prints a pair, a surcharge without dual-price prints a
        // separate surcharge row, and no surcharge prints the plain total.
        if (FohHelper.getSurchargeAmount2(LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0)) != 0) {
            if (LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getSurcharge().getIsDualPriceReceipt()) {
                total = String.format("%sTOTAL", StringUtils.rightPad("", 4, " "));
                // Cash-side total: ticket total plus tip, adjusted for the roll-up discount, plus
                // the roll-up discount tax.
                amount = HelperUtils.getTicketTotal(ticketParm);
                amount = FohHelper.addRollUpTicketDiscount(ticketParm, amount + ticketParm.getTicketBaseModel().getTicketTotals().getTipAmt());
                amount = amount + ticketParm.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountTax();
                // The surcharge base amount3 is the same total without tax or tip. The tax goes in
                // separately, so getReceiptSurcharge adds it only when surcharge-on-tax is set.
                double amount3 = HelperUtils.getTicketTotal(ticketParm);
                amount3 = FohHelper.addRollUpTicketDiscount(ticketParm, amount3 - ticketParm.getTicketBaseModel().getTicketTotals().getTax());
                amount3 = amount3 + ticketParm.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountTax();
                // With checksCount 1, the full flat surcharge applies once to the ticket.
                addSurcharge = getReceiptSurcharge(amount3, ticketParm.getTicketBaseModel().getTicketTotals().getTax(), 1, FohHelper.isReturn(ticketParm));
                price = formatReceiptSurcharge(amount + addSurcharge, amount, false);
                total = padBetween(pageWidth, total, price);
            } else {
                // The surcharge row shows the ticket's roll-up surcharge under the company's
                // surcharge name, and only when that roll-up is nonzero.
                if (ticketParm.getTicketBaseModel().getTicketTotals().getRollUpSurcharge().doubleValue() != 0) {
                    String text = String.format("%s%s", StringUtils.rightPad("", 4, " "),
                            LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getSurcharge().getSurchargeName().toUpperCase());
                    String surchargeVal = Utilities.printCurrency(ticketParm.getTicketBaseModel().getTicketTotals().getRollUpSurcharge().doubleValue());
                    sb.append(String.format("%s\n", padBetween(pageWidth, text, surchargeVal)));
                }
                total = String.format("%sTOTAL", StringUtils.rightPad("", 4, " "));
                amount = HelperUtils.getTicketTotal(ticketParm);
                // The roll-up surcharge is added before the tip and roll-up discount adjustment.
                amount = amount + ticketParm.getTicketBaseModel().getTicketTotals().getRollUpSurcharge();
                amount = FohHelper.addRollUpTicketDiscount(ticketParm, amount + ticketParm.getTicketBaseModel().getTicketTotals().getTipAmt());
                amount = amount + ticketParm.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountTax();
                price = Utilities.printCurrency(amount);
                total = padBetween(pageWidth, total, price);
            }
        } else {
            // No surcharge configured: ticket total plus tip, adjusted for the roll-up discount,
            // plus the roll-up discount tax.
            total = String.format("%sTOTAL", StringUtils.rightPad("", 4, " "));
            amount = HelperUtils.getTicketTotal(ticketParm);
            amount = FohHelper.addRollUpTicketDiscount(ticketParm, amount + ticketParm.getTicketBaseModel().getTicketTotals().getTipAmt());
            amount = amount + ticketParm.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountTax();
            price = Utilities.printCurrency(amount);
            total = padBetween(pageWidth, total, price);
        }
        sb.append(String.format("%s\n", total));
        // An equals rule closes the totals block.
        sb.append(String.format("%s\n", getEqualsLine(pageWidth)));

        // CHANGE
        if (FohHelper.getSurchargeAmount2(LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0)) != 0) {
            if (LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getSurcharge().getIsDualPriceReceipt()) {

                String change = String.format("%sCHANGE", StringUtils.rightPad("", 4, " "));
                // Dual-price change prints in two-decimal form, and the helper's suffix adds a
                // blank line after it.
                price = Utilities.print2Decimal(ticketParm.getTicketBaseModel().getTicketTotals().getChangeTotal().doubleValue());
                HelperUtils.appendFormattedWithSuffix("%s\n", new Object[]{padBetween(pageWidth, change, price)}, sb, " \n");

                //CARD TOTAL
                String cardTotal = String.format("%sCARD TOTAL:", StringUtils.rightPad("", 4, " "));
                // CARD TOTAL repeats the dual-price total with the surcharge added, printed as
                // currency.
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
                // CASH TOTAL is the same total without surcharge.
                amount = HelperUtils.getTicketTotal(ticketParm);
                amount = FohHelper.addRollUpTicketDiscount(ticketParm, amount + ticketParm.getTicketBaseModel().getTicketTotals().getTipAmt());
                price = Utilities.printCurrency(ticketParm.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountTax().doubleValue() + amount);
                sb.append(String.format("%s\n", padBetween(pageWidth, cardTotal, price)));
            } else {
                // A surcharge without dual-price prints change as currency, then an optional cash
                // rebate row.
                String change = String.format("%sCHANGE", StringUtils.rightPad("", 4, " "));
                price = Utilities.printCurrency(ticketParm.getTicketBaseModel().getTicketTotals().getChangeTotal().doubleValue());
                change = padBetween(pageWidth, change, price);
                sb.append(String.format("%s\n", change));

                // The rebate row needs both the print-rebate setting and a nonzero roll-up cash
                // rebate on the ticket.
                if (LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getSurcharge().getIsPrintCashRebate()) {
                    if (ticketParm.getTicketBaseModel().getRollUpCashRebate().doubleValue() != 0) {
                        String cashRebate = String.format("%s%s", StringUtils.rightPad("", 4, " "), LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getSurcharge().getCashRebateName().toUpperCase());
                        String cashRebateValue = Utilities.printCurrency(ticketParm.getTicketBaseModel().getRollUpCashRebate().doubleValue());
                        sb.append(String.format("%s\n", padBetween(pageWidth, cashRebate, cashRebateValue)));
                    }
                }
            }
        } else {
            // Without a surcharge only the change row prints.
            String change = String.format("%sCHANGE", StringUtils.rightPad("", 4, " "));
            price = Utilities.printCurrency(ticketParm.getTicketBaseModel().getTicketTotals().getChangeTotal().doubleValue());
            change = padBetween(pageWidth, change, price);
            sb.append(String.format("%s\n", change));
        }

        // PAYMENT BREAKDOWN
        if (LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getPrintPaymentThreshold().intValue() != 0) {
            // Payment details print when the company threshold is nonzero and the ticket has at
            // least that many payments. With a threshold of 2, a single-payment ticket prints
            // none.
            if (ticketParm.getTicketPayments().size() >= LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getPrintPaymentThreshold().intValue()) {
                sb.append(" \n");
                sb.append(String.format("%s\n", StringUtils.center("PAYMENT DETAILS", pageWidth)));
                for (TicketPaymentBaseModel ticketPaymentBaseModel : ticketParm.getTicketPayments()) {
                    // Four trailing characters are kept, six for gift cards.
                    int maskLength = 4;
                    if (ticketPaymentBaseModel.getPaymentType().equals(PaymentType.GIFT)) {
                        maskLength = 6;
                    }
                    String paymentAccount;
                    // Numbers longer than the mask show only their last characters, shorter
                    // non-empty numbers print whole, and an empty number leaves the payment name
                    // alone. Example: a 16-digit card shows its last 4.
                    if (ticketPaymentBaseModel.getCardNumber().length() > maskLength) {
                        paymentAccount = String.format("%s - %s", ticketPaymentBaseModel.getPaymentName(), Utilities.getLastChars(ticketPaymentBaseModel.getCardNumber(), maskLength));
                    } else if (ticketPaymentBaseModel.getCardNumber().length() > 0) {
                        paymentAccount = String.format("%s - %s", ticketPaymentBaseModel.getPaymentName(), ticketPaymentBaseModel.getCardNumber());
                    } else {
                        paymentAccount = ticketPaymentBaseModel.getPaymentName();
                    }

                    // Cash rows show the received amount (total payment plus surcharge) beside the
                    // paid amount (amount through FohHelper.addTip plus surcharge).
                    if (ticketPaymentBaseModel.getPaymentType().equals(PaymentType.CASH)) {
                        String orgAmount = String.format("%s%s Rec: %s",
                                StringUtils.rightPad("", 4, " "),
                                paymentAccount, Utilities.printCurrency(ticketPaymentBaseModel.getTotalPaymentAmount() + ticketPaymentBaseModel.getSurcharge()));
                        String amountPaid = String.format("Paid: %s", Utilities.printCurrency(FohHelper.addTip(ticketPaymentBaseModel, ticketPaymentBaseModel.getAmount()) + ticketPaymentBaseModel.getSurcharge()));
                        String lineItem = padBetween(pageWidth, orgAmount, amountPaid);
                        sb.append(String.format("%s\n", lineItem));
                    } else {
                        // Non-cash rows show only the paid figure.
                        String lineItem = padBetween(pageWidth,
                                String.format("%s%s",
                                        StringUtils.rightPad("", 4, " "),
                                        paymentAccount),
                                Utilities.printCurrency(FohHelper.addTip(ticketPaymentBaseModel, ticketPaymentBaseModel.getAmount()) + ticketPaymentBaseModel.getSurcharge()));
                        sb.append(String.format("%s\n", lineItem));
                    }
                    // Gift payments add a BALANCE row, indented 11 spaces.
                    if (ticketPaymentBaseModel.getPaymentType().equals(PaymentType.GIFT)) {
                        String lineItem = padBetween(pageWidth, String.format("%sBALANCE", StringUtils.rightPad("", 11, " ")), Utilities.printCurrency(ticketPaymentBaseModel.getBalance().doubleValue()));
                        sb.append(String.format("%s\n", lineItem));
                    }
                }
            }
        }

        sb.append(" ");
        sb.append("\n");
        // Receipt messages always print, after a blank line.
        sb.append(String.format("%s\n", getReceiptMessages(LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getReceiptMessage(), pageWidth)));
        if (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getIsTipGuide()) {
            // The tip guide base here is the subtotal with roll-up discount, unlike getCreditSlip,
            // which uses the payment amount minus tax. Example: a base of 40.00 and a 20 percent
            // guide print 8.00.
            amount = FohHelper.addRollUpTicketDiscount(ticketParm, ticketParm.getTicketBaseModel().getTicketTotals().getSubTotal());
            HelperUtils.appendFormattedWithSuffix("%s\n", new Object[]{getUnderscoreLine(pageWidth)}, sb, " \n");
            String tipGuid1 = String.format("%sTIP GUIDE: %s TIP = %s",
                    StringUtils.rightPad("", 0, " "),
                    Utilities.print2DecimalPercent(LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getReceiptMessage().getTipGuide1().doubleValue()),
                    Utilities.printCurrency(LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getReceiptMessage().getTipGuide1().doubleValue() * amount / 100D));
            // Each guide row goes through padTrailing against pageWidth.
            sb.append(String.format("%s\n", padTrailing(pageWidth, tipGuid1)));

            String tipGuid2 = String.format("%s           %s TIP = %s",
                    StringUtils.rightPad("", 0, " "),
                    Utilities.print2DecimalPercent(LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getReceiptMessage().getTipGuide2().doubleValue()),
                    Utilities.printCurrency(LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getReceiptMessage().getTipGuide2().doubleValue() * amount / 100D));
            sb.append(String.format("%s\n", padTrailing(pageWidth, tipGuid2)));

            String tipGuid3 = String.format("%s           %s TIP = %s",
                    StringUtils.rightPad("", 0, " "),
                    Utilities.print2DecimalPercent(LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getReceiptMessage().getTipGuide3().doubleValue()),
                    Utilities.printCurrency(LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getReceiptMessage().getTipGuide3().doubleValue() * amount / 100D));
            sb.append(String.format("%s\n", padTrailing(pageWidth, tipGuid3)));
            sb.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
        }
        return sb.toString();
    }
  /**
   * Prints an employee's service and product detail for a business date. It has a store header,
   * date and name rows, and a four-column header of item, quantity, non-cash tip and commission
   * price. One row per item follows and, when there are items, a dashed rule and a TOTAL row.
   */
  @Override
  public String getServiceDetails(Date currentDate, String employeeName, List<TicketItemBaseModel> ticketItemsRports) {
    this.pageWidth = POSApplication.printerWrapper.getPageWidth();

    final StringBuilder result = new StringBuilder();

    // Header line
    final String storeHeader = ThermalBase.getStoreHeader(this.pageWidth);
    // The helper's suffix adds a blank line after the store header.
    HelperUtils.appendFormattedWithSuffix("%s\n", new Object[]{storeHeader}, result, "\n");



    final String businessDate = "Business Date";
    final String dateField = DateUtils.format(currentDate, "MM/dd/yyyy", Locale.US);
    // Labels padded to 20 so the values align.
    final String businessDateString = ThermalBase.padBetween(this.pageWidth,
        StringUtils.rightPad(businessDate, 20, " "), dateField);

    // Business Date
    result.append(String.format("%s\n", businessDateString));




    final String strEmployeeName = ThermalBase.padBetween(this.pageWidth,
        StringUtils.rightPad("Emp Name", 20, " "), employeeName);
    HelperUtils.appendFormattedWithSuffix("%s\n", new Object[]{strEmployeeName}, result, "\n");



    // Calculate our internal widths
    final int dwLineLength = this.pageWidth + 2;
    // Column shares: 37.5 percent, about 14.6 percent, 22 percent and the rest of pageWidth + 2.
    // At pageWidth 46 they are 18, 6, 10 and 14.
    final int serviceWidth = (int) (dwLineLength * 0.375);
    final int qtyWidth = (int) (dwLineLength * 0.145833);
    final int tipWidth = (int) (dwLineLength * 0.22);
    final int commissionWidth = dwLineLength - serviceWidth - qtyWidth - tipWidth;

    final String headerString = String.format("%s%s%s%s",
        StringUtils.rightPad(String.format("%s", "Service/Prod "), serviceWidth, " "),
        StringUtils.leftPad(String.format(" %s ", "Qty"), qtyWidth, " "),
        StringUtils.leftPad(String.format(" %s ", "Tip"), tipWidth, " "),
        StringUtils.leftPad(String.format(" %s", "Total"), commissionWidth, " "));

     result.append(String.format("%s\n", headerString));
     result.append(String.format("%s\n", ThermalBase.getEqualsLine(pageWidth)));

    // An empty list prints only the header block, without a TOTAL row.
    if (ticketItemsRports.size() > 0) {
      // use double so we can sum
      double qtySum = 0;
      double tipSum = 0;
      double commSum = 0;

      // Item names are cut to the full service width, leaving no gap before the quantity column.
      // Quantity takes one character less and commission one more, keeping each row at pageWidth +
      // 2.
      for (TicketItemBaseModel serProRep : ticketItemsRports) {

        // Qty, Tip & Total have decimal places and are always padded LEFT.
        final String itemString = String.format("%s%s%s%s",
            StringUtils.rightPad(ThermalBase.trimToLength(serviceWidth, serProRep.getItemName()),
                serviceWidth, " "),
            StringUtils.leftPad(Utilities.print2Decimal(serProRep.getItemNumbers().getQty()),
                qtyWidth - 1, " "),
            StringUtils.leftPad(Utilities.print2Decimal(serProRep.getItemNumbers().getNonCashTip()),
                tipWidth, " "),
            StringUtils.leftPad(Utilities.print2Decimal(serProRep.getItemNumbers().getCommissionPrice()),
                commissionWidth + 1, " "));

        result.append(String.format("%s\n", itemString));

        // The sums use the same fields as the rows, so TOTAL adds up the printed lines before
        // rounding.
        qtySum += serProRep.getItemNumbers().getQty();
        tipSum += serProRep.getItemNumbers().getNonCashTip();
        commSum += serProRep.getItemNumbers().getCommissionPrice();
      }

      // Dashed rule: serviceWidth - 2 spaces, then dashes across the three number columns.
      final String dashedTotalLine = ThermalBase.padBetween(this.pageWidth,
              StringUtils.leftPad("", serviceWidth - 2, " "), StringUtils.rightPad("",qtyWidth + tipWidth + commissionWidth,"-"));

      result.append(String.format("%s\n", dashedTotalLine));




      // The TOTAL row uses the same one-character shifts as the item rows.
      final String totalField = String.format("%s%s%s%s",
              StringUtils.rightPad("TOTAL", serviceWidth, " "),
              StringUtils.leftPad(Utilities.print2Decimal(qtySum), qtyWidth - 1, " "),
              StringUtils.leftPad(Utilities.print2Decimal(tipSum), tipWidth, " "),
              StringUtils.leftPad(Utilities.print2Decimal(commSum), commissionWidth + 1, " "));
      result.append(String.format("%s\n", totalField));

    }

    return result.toString();
  }

	/**
	 * Builds the end-of-day sales report for a date range. Paid, returned and unpaid ticket lists
	 * from the repository are summed with sumTickets into the headline figures. Sections follow
	 * for drawers, payment types, cash reconciliation, discount and void summaries, average check,
	 * sales by type, cash by employee, discount and void details and activated gift cards. Each
	 * section is switched by an end-of-day option of the first company, and startDate and endDate
	 * are only printed.
	 */
	@Override
	public String getTotalSale(DailyReportRepo dailyReportRepo, Date startDate, Date endDate) {
		// Every figure starts at 0, so an empty list leaves its rows at zero.
		double giftSaleTotal = 0, subTotal = 0, tax = 0, totalSale = 0,
				totalActual = 0, totalUnPaid = 0, tips = 0,
				refunds = 0, unpaidTips = 0;
		double redeemPoints = 0, issuePoints = 0;
		int saleCount = 0;
		double totalDiscountAmount = 0, totalDiscountTax = 0, itemDiscountTotal = 0, ticketDiscountTotal = 0;

		pageWidth = POSApplication.printerWrapper.getPageWidth();

		List<TicketBaseModel> ticketList = dailyReportRepo.getDailyTotalSale();
		TicketTotalBaseModel tt;
		if (ticketList.size() > 0) {
			tt = dailyReportRepo.sumTickets(ticketList);
			// The sale count is the number of paid tickets; the average check uses it.
			saleCount = (int) ticketList.size();
			// The sale total excludes tips: payment total minus tip amount.
			totalSale = tt.getPaymentTotal() - tt.getTipAmt();

			subTotal = tt.getSubTotal();
			tax = tt.getTax();
			tips = tt.getTipAmt();

			// Points are cut to whole numbers but kept in doubles, so they print with a decimal
			// point, for example "12.0".
			redeemPoints = tt.getRollUpRedeemPoints().intValue();
			issuePoints = tt.getRollUpIssuePoints().intValue();

            totalDiscountAmount = tt.getRollUpTicketDiscountAmount();
            totalDiscountTax = tt.getRollUpTicketDiscountTax();

			giftSaleTotal = tt.getRollUpGiftCardTotal();
		}

		// Refunds are the payment total of returned tickets.
		ticketList = dailyReportRepo.getDailyReturnTotal();
		if (ticketList.size() > 0) {
			tt = dailyReportRepo.sumTickets(ticketList);
			refunds = tt.getPaymentTotal();
		}

		ticketList = dailyReportRepo.getUnPaidTickets();
		if (ticketList.size() > 0) {
			tt = dailyReportRepo.sumTickets(ticketList);
			// The unpaid total adds the roll-up ticket discount amount and tax back onto the
			// ticket total.
			totalUnPaid = tt.getTotal() + tt.getRollUpTicketDiscountAmount() + tt.getRollUpTicketDiscountTax();
			unpaidTips = tt.getTipAmt();
		}

		// Actual total is received sales plus unpaid: 1,000.00 received and 150.00 unpaid give
		// 1,150.00.
		totalActual = totalSale + totalUnPaid;

		StringBuilder receipt = new StringBuilder();
		// The header without phone gets no newline of its own here; the underscore rule follows it
		// directly.
		receipt.append(String.format("%s", getStoreHeaderNoPhone(pageWidth)));
		receipt.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
		receipt.append(String.format(
				"%s\n",
				padBetween(pageWidth, "Date Range:",
						String.format("%s To %s", DateUtils.format(startDate, "MM/dd/yyyy", Locale.US), DateUtils.format(endDate, "MM/dd/yyyy", Locale.US))
				)
		));

		receipt.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
		// Labels are left-padded to 20, so they end right-aligned at column 20.
		receipt.append(String.format(
				"%s\n",
				padBetween(pageWidth, StringUtils.leftPad("Sale Received:", 20,
						" "), Utilities.printCurrency(totalSale))));
		receipt.append(String.format(
				"%s\n",
				padBetween(pageWidth, StringUtils.leftPad("Unpaid Total:", 20,
						" "), Utilities.printCurrency(totalUnPaid))));

		receipt.append(String.format(
				"%s\n",
				padBetween(pageWidth, StringUtils.leftPad("Unpaid Tips:", 20,
						" "), Utilities.printCurrency(unpaidTips))));

		// The " \n" is appended outside the format call, leaving a blank line after Actual Total.
		receipt.append(String
				.format("%s\n", padBetween(pageWidth,
						StringUtils.leftPad("Actual Total:", 20, " "),
						Utilities.printCurrency(totalActual))) + " \n");


		receipt.append(String.format(
				"%s\n",
				padBetween(pageWidth, StringUtils.leftPad("Total Sale:", 20,
						" "), Utilities.printCurrency(totalSale))));

		// Sub Total adds back the roll-up ticket discount amount, and Tax adds back the roll-up
		// discount tax.
		receipt.append(String.format(
				"%s\n",
				padBetween(pageWidth, StringUtils.leftPad("Sub Total:", 20,
						" "), Utilities.printCurrency(subTotal + totalDiscountAmount))));

		receipt.append(String.format(
				"%s\n",
				padBetween(pageWidth, StringUtils.leftPad("Tax:", 20, " "),
						Utilities.printCurrency(tax + totalDiscountTax))));

		receipt.append(String.format("%s\n", padBetween(pageWidth,
				StringUtils.leftPad("-Gift Sale:", 20, " "), Utilities.printCurrency(giftSaleTotal))));

		receipt.append(String.format("%s\n", padBetween(
				pageWidth,
				StringUtils.leftPad("", 18, " "),
				StringUtils.rightPad("", (pageWidth - 20 + 2), "-"))));

		// Total takes gift card sales out: 1,000.00 with 100.00 in gift sales prints 900.00.
		receipt.append(String.format("%s\n",
				padBetween(pageWidth, StringUtils.leftPad("Total:", 20, " "),
						Utilities.printCurrency(totalSale - giftSaleTotal))));

		// Total with tips adds tips back: 900.00 plus 120.00 in tips prints 1,020.00.
		receipt.append(String.format(
				"%s\n",
				padBetween(pageWidth,
						StringUtils.leftPad("Total /w Tips:", 20, " "),
						Utilities.printCurrency((totalSale + tips - giftSaleTotal)))) + " \n");

		receipt.append(String.format("%s\n",
				padBetween(pageWidth, StringUtils.leftPad("Tips:", 20, " "),
						Utilities.printCurrency(tips))));

		receipt.append(String.format("%s\n",
				padBetween(pageWidth, StringUtils.leftPad("Refunds:", 20, " "),
						Utilities.printCurrency(refunds))));

		// String.valueOf on a double prints a decimal point even for whole point counts.
		receipt.append(String.format("%s\n",
				padBetween(pageWidth,
						StringUtils.leftPad("Redeem Points:", 20, " "),
						String.valueOf(redeemPoints))));

		receipt.append(String.format("%s\n",
				padBetween(pageWidth,
						StringUtils.leftPad("Issued Points:", 20, " "),
						String.valueOf(issuePoints))));


		// Online gift card sales come from the repository separately and are not part of any total
		// above.
		double totalOnlineGiftCard = dailyReportRepo.getTotalOnlineGiftCard();

		receipt.append(String.format("%s\n",
				padBetween(pageWidth,
						StringUtils.leftPad("Online GC Sale:", 20, " "),
						Utilities.printCurrency(totalOnlineGiftCard))));


		// Drawer cash groups payments by getDrawer, sorted ascending; an empty list prints a
		// single N/A drawer at 0.
		if (LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getEodReportOption().getIsCashForDrawers()) {
			String drawerNum;
			List<TicketPaymentBaseModel> listDrawerTotal = dailyReportRepo.getDrawerTotal();
			if (listDrawerTotal.size() > 0) {
				receipt.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
				receipt.append(String.format("%s\n",
						StringUtils.center(" Cash For Drawers ",
								pageWidth + 2, "-")));
				Stream<TicketPaymentBaseModel> ticketPaymentBaseModelStream = RetroStream.getStream(listDrawerTotal);
				List<Map.Entry<Integer, List<TicketPaymentBaseModel>>> drawers = ticketPaymentBaseModelStream.groupBy(TicketPaymentBaseModel::getDrawer).sortBy(entry -> entry.getKey()).collect(Collectors.toList());
				for (Map.Entry<Integer, List<TicketPaymentBaseModel>> group : drawers) {
					drawerNum = String.format("Cash Drawer %s:", group.getKey());
					// The drawer row shows the summed payment amount, without tip.
					TicketPaymentBaseModel tp = dailyReportRepo.sumPayments(group.getValue());
					receipt.append(String.format("%s\n", padBetween(pageWidth, StringUtils.leftPad(drawerNum, 20, " "), Utilities.printCurrency(tp.getAmount()))));
				}
			} else {
				receipt.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
				receipt.append(String.format("%s\n", StringUtils.center(" Cash For Drawers ", pageWidth + 2, "-")));
				drawerNum = String.format("Cash Drawer %s:", "N/A");
				receipt.append(String.format("%s\n", padBetween(pageWidth, StringUtils.leftPad(drawerNum, 20, " "), Utilities.printCurrency(0.0))));
			}
		}

		// Payment table widths are 38, 30 and 17 percent plus the rest of pageWidth + 2, giving
		// 18, 14, 8 and 8 at pageWidth 46. subtotalLength is reused by the discount and void
		// summaries.
		double d = pageWidth + 2;
		int nameLength = (int) (d * 0.38);
		int subtotalLength = (int) (d * 0.30);
		int taxLength = (int) (d * 0.17);
		int tipLength = pageWidth + 2 - nameLength - subtotalLength - taxLength;

		// cashTotal, creditTip and giftCardTip are filled only inside the Payment Type Details
		// block. With that option off, the cash reconciliation below works from zeros for them.
		double cashTotal = 0, creditTip = 0, giftCardTip = 0;
		if (LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getEodReportOption().getIsPaymentTypeDetails()) {
			receipt.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
			receipt.append(String.format("%s\n", StringUtils.center(" Payment Type Details ", pageWidth + 2, "-")));
			receipt.append(String.format("%s\n",
					String.format("%s%s%s%s",
							StringUtils.leftPad("", nameLength,	"*"),
							StringUtils.leftPad(" SUBT ", subtotalLength, "*"),
							StringUtils.leftPad(" TAX ", taxLength, "*"),
							StringUtils.leftPad(" TIP", tipLength, "*")
					)
			));

			double creditTotal = 0, giftCardTotal = 0;
			double creditSurcharge = 0;
			// With no payments, the table keeps only its header, and the credit and gift rows
			// below print zeros.
			List<TicketPaymentBaseModel> listPayment = dailyReportRepo.getTicketPaymentTotal();
			if (listPayment.size() > 0) {
				Stream<TicketPaymentBaseModel> ticketPaymentBaseModelStream = RetroStream.getStream(listPayment);
				// First pass: grouped by payment type, it fills the running totals used later.
				List<Map.Entry<PaymentType, List<TicketPaymentBaseModel>>> groupedPayments = ticketPaymentBaseModelStream.groupBy(TicketPaymentBaseModel::getPaymentType).sortBy(entry -> entry.getKey()).collect(Collectors.toList());
				for (Map.Entry<PaymentType, List<TicketPaymentBaseModel>> group : groupedPayments) {
					PaymentType key = group.getKey();
					TicketPaymentBaseModel tp = dailyReportRepo.sumPayments(group.getValue());
					switch (key) {
						case CASH:
							// Cash includes its surcharge.
							cashTotal += tp.getAmount() + tp.getSurcharge();
							break;
						case CREDIT:
						case DEBIT:
							creditTotal += tp.getAmount();
							// Credit and debit share one amount total and one tip total, the tips
							// going through FohHelper.addTip.
							creditTip = FohHelper.addTip(tp, creditTip);
							break;
						case GIFT:
							giftCardTotal += tp.getAmount();
							giftCardTip = FohHelper.addTip(tp, giftCardTip);
							break;
						default:
							// Any other payment type adds only its tip, to giftCardTip, which the
							// reconciliation prints as non-cash tips.
							giftCardTip = FohHelper.addTip(tp, giftCardTip);
					}
					// Surcharge is accumulated for card payments only. Cash surcharge is
					// already inside cashTotal.
					if (key == PaymentType.CREDIT || key == PaymentType.DEBIT) {
						creditSurcharge += tp.getSurcharge();
					}
				}

				double totalSubtotal = 0, totalTax = 0, totalTip = 0;
				Stream<TicketPaymentBaseModel> paymentStream = RetroStream.getStream(listPayment);
				// Second pass over the same list: grouped by card type for the table rows, sorted
				// by name.
				List<Map.Entry<String, List<TicketPaymentBaseModel>>> creditCards = paymentStream.groupBy(TicketPaymentBaseModel::getCcType).sortBy(entry -> entry.getKey()).collect(Collectors.toList());
				for (Map.Entry<String, List<TicketPaymentBaseModel>> group : creditCards) {
					String name = group.getKey();
					// MASTERCARD, in any letter case, is shortened to MC.
					if (name.equalsIgnoreCase("MASTERCARD"))
						name = "MC";
					List<TicketPaymentBaseModel> value = group.getValue();
					TicketPaymentBaseModel tp = dailyReportRepo.sumPayments(value);
					// The label is the card type cut to nameLength - 5, plus "(count):", leaving
					// room for the count.
					String payment = String.format("%s(%s):",
							trimToLength(nameLength - 5,
									name.toUpperCase()), value.size());
					String line = String.format("%s",
							StringUtils.leftPad(payment, nameLength, " "));
					// The subtotal column is amount minus tax plus surcharge.
					line += StringUtils.leftPad(String.format("%s ",
									Utilities.print2Decimal(
															tp.getAmount() - tp.getTax() + tp.getSurcharge())), subtotalLength, " ");
					line += StringUtils.leftPad(String.format("%s ",
							Utilities.print2Decimal(tp.getTax())),
									taxLength, " ");
					line += StringUtils.leftPad(Utilities.print2Decimal(tp.getTip()),
							tipLength, " ");

					receipt.append(String.format("%s\n", line));

					totalSubtotal += tp.getAmount() - tp.getTax() + tp.getSurcharge();
					totalTax += tp.getTax();
					// Rows print getTip, while the tip total goes through FohHelper.addTip.
					totalTip = FohHelper.addTip(tp, totalTip);
				}
				// Rule under the number columns.
				receipt.append(String.format("%s\n", padBetween(pageWidth,
						StringUtils.leftPad("", (nameLength - 2), " "),
						StringUtils.rightPad("", (pageWidth - nameLength + 2), "-"))));
				String line = String.format("%s",
						StringUtils.leftPad("", nameLength, " "));
				line += StringUtils.leftPad(
						String.format("%s ", Utilities.print2Decimal(totalSubtotal)),
						subtotalLength, " ");
				line += StringUtils.leftPad(
						String.format("%s ", Utilities.print2Decimal(totalTax)), taxLength,
						" ");
				line += StringUtils.leftPad(Utilities.print2Decimal(totalTip), tipLength,
						" ");

				receipt.append(String.format("%s\n", line));
			}
			receipt.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
			receipt.append(String.format("%s\n", padBetween(
					pageWidth,
					StringUtils.leftPad("Credit Amt:", 20,
							" "), Utilities.printCurrency(creditTotal))));

			receipt.append(String.format("%s\n",
					padBetween(pageWidth, StringUtils.leftPad("Credit Tips:", 20,
							" "), Utilities.printCurrency(creditTip))));

			double surchargeAmount2 = FohHelper.getSurchargeAmount2(LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0));
			// The surcharge row appears only when the company's surcharge is nonzero; it shows the
			// credit and debit surcharge.
			if (surchargeAmount2 != 0) {
				receipt.append(String.format("%s\n", padBetween(pageWidth,
						StringUtils.leftPad("Surcharge:", 20, " "), Utilities.printCurrency(creditSurcharge))));
			}
			// Credit total adds amount, surcharge and tip: 500.00 plus 15.00 plus 60.00 prints
			// 575.00.
			receipt.append(String.format("%s\n",
					padBetween(pageWidth, StringUtils.leftPad("Credit Total:", 20,
							" "), Utilities.printCurrency(creditTotal + creditSurcharge + creditTip))));

			// The gift card row shows the summed gift card amount only.
			receipt.append(String.format("%s\n",
					padBetween(pageWidth,
							StringUtils.leftPad("GC + Tax Total:", 20, " "),
							Utilities.printCurrency(giftCardTotal))));
		}

		if (LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getEodReportOption().getIsCashReconciliation()) {
			double cashDep = 0;
			//Cash Deposit =Cash Received + Staff Fees – Cash In – Cash Out  - Non-Cash Tips - Credit Tips
			double staffFee = 0;
			double cashIn = 0, cashOut = 0;

			// Staff fee comes from summing every employee's staff-fee items.
			List<TicketItemBaseModel> ticketItemBaseModels = dailyReportRepo.getAllEmployeeStaffFee();
			ItemNumberBaseModel itemTotal = dailyReportRepo.sumTicketItems(ticketItemBaseModels);
			staffFee = itemTotal.getStaffFee();

			List<DropCashModel> dropCashs = dailyReportRepo.getTodayDropCash();
			if (dropCashs.size() > 0) {
				for (DropCashModel row : dropCashs) {
					// PAID_IN counts as cash in; every other drop type counts as cash out.
					if (row.getDropType().equals(PaidType.PAID_IN)) {
						cashIn += row.getAmount();
					} else {
						cashOut += row.getAmount();
					}
				}
			}
			// Example: cash 500.00, staff fees 20.00, cash in 50.00, cash out 30.00, non-cash tips
			// 10.00 and credit tips 40.00 give 390.00.
			cashDep = cashTotal + staffFee - cashIn - cashOut - giftCardTip - creditTip;
			receipt.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
			receipt.append(String.format("%s\n", StringUtils.center(" Cash Reconciliation ", pageWidth + 2, "-")));

			receipt.append(String.format("%s\n", padBetween(pageWidth, StringUtils.leftPad("+Cash Received:", 20, " "), Utilities.printCurrency(cashTotal))));
			receipt.append(String.format("%s\n", padBetween(pageWidth, StringUtils.leftPad("+Staff Fees:", 20, " "), Utilities.printCurrency(staffFee))));
			receipt.append(String.format("%s\n", padBetween(pageWidth, StringUtils.leftPad("-Cash In:", 20, " "), Utilities.printCurrency(cashIn))));
			// Cash out prints as an absolute value, while the deposit uses its stored sign.
			receipt.append(String.format("%s\n", padBetween(pageWidth, StringUtils.leftPad("+Cash Out:", 20, " "), Utilities.printCurrency(Math.abs(cashOut)))));
			receipt.append(String.format("%s\n", padBetween(pageWidth, StringUtils.leftPad("-Credit Tips:", 20, " "), Utilities.printCurrency(creditTip))));
			receipt.append(String.format("%s\n", padBetween(pageWidth, StringUtils.leftPad("-Non Cash Tips:", 20, " "), Utilities.printCurrency(giftCardTip))));

			receipt.append(String.format("%s\n", padBetween(pageWidth, StringUtils.leftPad("", 18, " "),
					StringUtils.rightPad("", (pageWidth - 20 + 2), "-"))));

			// A positive deposit prints twice, without and with tips: 390.00 and then 440.00 in
			// the example above. Zero or negative prints once as CASH DEP.
			if (cashDep > 0) {
				receipt.append(String.format("%s\n", padBetween(pageWidth, StringUtils.leftPad("CASH DEP - TIPS:", 20, " "), Utilities.printCurrency(cashDep))));
				cashDep = cashDep + giftCardTip + creditTip;
				receipt.append(String.format("%s\n", padBetween(pageWidth, StringUtils.leftPad("CASH DEP + TIPS:", 20, " "), Utilities.printCurrency(cashDep))));
			} else {
				receipt.append(String.format("%s\n", padBetween(pageWidth, StringUtils.leftPad("CASH DEP:", 20, " "), Utilities.printCurrency(cashDep))));
			}
		}

		// The discount and void lists are fetched whatever the options, because both the summaries
		// and the detail sections below reuse them.
		List<DiscountInfoBaseModel> dailyItemDiscount = dailyReportRepo.getDailyItemDiscount();
		int itemDiscountCount=dailyItemDiscount.size();
		if (itemDiscountCount > 0) {
			itemDiscountTotal = RetroStream.getStream(dailyItemDiscount).map(DiscountInfoBaseModel::getTotalAmount).collect(Collectors.summingDouble(Double::doubleValue));
		}
		List<DiscountInfoBaseModel> dailyTicketDiscount = dailyReportRepo.getDailyTicketDiscount();
		int ticketDiscountCount=dailyTicketDiscount.size();
		if (ticketDiscountCount > 0) {
			ticketDiscountTotal = RetroStream.getStream(dailyTicketDiscount)
					.map(DiscountInfoBaseModel::getTotalAmount).collect(Collectors.summingDouble(Double::doubleValue));
		}
		// The value column takes what is left after 20 characters and 30 percent: 48 - 20 - 14 =
		// 14 at pageWidth 46.
		int valueLength = (pageWidth + 2) - 20 - (int) (0.30 * d);
		if (LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getEodReportOption().getIsDiscountSummary()) {
			//discount
			receipt.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
			// Counts print in brackets in the subtotal column, amounts in the value column.
			receipt.append(String.format("%s\n",
					String.format("%s%s%s",
							StringUtils.leftPad("Discnt Item TTL:", 20, " "),
							StringUtils.leftPad(String.format("[%s]",itemDiscountCount), subtotalLength, " "),
							StringUtils.leftPad(Utilities.printCurrency(itemDiscountTotal), valueLength, " "))));
			receipt.append(String.format("%s\n",
					String.format("%s%s%s",
							StringUtils.leftPad("Discnt Ticket TTL:", 20, " "),
							StringUtils.leftPad(String.format("[%s]",ticketDiscountCount), subtotalLength, " "),
							StringUtils.leftPad(Utilities.printCurrency(ticketDiscountTotal), valueLength, " "))));
			receipt.append(String.format("%s\n", padBetween(pageWidth, StringUtils.leftPad("", 18, " "),
					StringUtils.rightPad("", (pageWidth - 20 + 2), "-"))));
			receipt.append(String.format("%s\n",
					String.format("%s%s%s",
							StringUtils.leftPad("Discnt TTL:", 20, " "),
							StringUtils.leftPad(String.format("[%s]",itemDiscountCount+ticketDiscountCount), subtotalLength, " "),
							StringUtils.leftPad(Utilities.printCurrency(itemDiscountTotal+ticketDiscountTotal), valueLength, " "))));
		}

		int itemVoidCount=0,ticketVoidCount=0;
		double itemVoidTotal=0,ticketVoidTotal=0;
		List<VoidInfoBaseModel> dailyItemVoid = dailyReportRepo.getDailyItemVoid();
		itemVoidCount=dailyItemVoid.size();
		if (itemVoidCount >0) {
			itemVoidTotal = RetroStream.getStream(dailyItemVoid)
					.map(VoidInfoBaseModel::getAmount).collect(Collectors.summingDouble(Double::doubleValue));
		}
		List<VoidInfoBaseModel> dailyTicketVoid = dailyReportRepo.getDailyTicketVoid();
		ticketVoidCount=dailyTicketVoid.size();
		if (ticketVoidCount > 0) {
			ticketVoidTotal = RetroStream.getStream(dailyTicketVoid)
					.map(VoidInfoBaseModel::getAmount).collect(Collectors.summingDouble(Double::doubleValue));
		}
		if (LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getEodReportOption().getIsVoidSummary()) {
			//void
			receipt.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
			receipt.append(String.format("%s\n",
					String.format("%s%s%s",
							StringUtils.leftPad("Void Item TTL:", 20, " "),
							StringUtils.leftPad(String.format("[%s]",itemVoidCount), subtotalLength, " "),
							StringUtils.leftPad(Utilities.printCurrency(itemVoidTotal), valueLength, " "))));
			receipt.append(String.format("%s\n",
					String.format("%s%s%s",
							StringUtils.leftPad("Void Ticket TTL:", 20, " "),
							StringUtils.leftPad(String.format("[%s]",ticketVoidCount), subtotalLength, " "),
							StringUtils.leftPad(Utilities.printCurrency(ticketVoidTotal), valueLength, " "))));
			receipt.append(String.format("%s\n", padBetween(pageWidth, StringUtils.leftPad("", 18, " "),
					StringUtils.rightPad("", (pageWidth - 20 + 2), "-"))));
			receipt.append(String.format("%s\n",
					String.format("%s%s%s",
							StringUtils.leftPad("Void TTL:", 20, " "),
							StringUtils.leftPad(String.format("[%s]",itemVoidCount+ticketVoidCount), subtotalLength, " "),
							StringUtils.leftPad(Utilities.printCurrency(itemVoidTotal+ticketVoidTotal), valueLength, " "))));
		}

		// The average check divides the sale total by the paid ticket count, or is 0.00 when there
		// are no tickets.
		if (LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getEodReportOption().getIsAverageCheck()) {
			//average
			receipt.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
			receipt.append(String.format("%s\n", padBetween(pageWidth, StringUtils.leftPad("# Tickets TTL:", 20, " "),
					String.valueOf(saleCount))));
			double avg;
			if (saleCount > 0){
				avg=totalSale/saleCount;
			}
			else{
				avg= 0.00;
			}
			receipt.append(String.format("%s\n", padBetween(pageWidth, StringUtils.leftPad("Avg Check:", 20, " "), Utilities.printCurrency(avg))));
		}

		if (LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getEodReportOption().getIsSaleByType()) {
			List<TicketItemBaseModel> allSales = dailyReportRepo.getSaleByType();
			double serviceSaleTotal = 0, retailSaleTotal = 0, giftCardSaleTotal = 0, prePaidPackageSaleTotal=0;
			if (allSales.size() > 0) {
				Stream<TicketItemBaseModel> ticketItemBaseModelStream = RetroStream.getStream(allSales);
				// Grouped by item type without sorting; the switch decides the bucket.
				List<Map.Entry<MenuItemType, List<TicketItemBaseModel>>> items = ticketItemBaseModelStream.groupBy(TicketItemBaseModel::getMenuItemType).collect(Collectors.toList());
				for (Map.Entry<MenuItemType, List<TicketItemBaseModel>> group : items) {
					List<TicketItemBaseModel> value = group.getValue();
					MenuItemType key = group.getKey();
					ItemNumberBaseModel items2 = dailyReportRepo.sumTicketItems(value);
					switch (key) {
						case RETAIL:
							// Each bucket adds amount, item discount, request and ticket discount
							// amounts plus their matching taxes.
							retailSaleTotal += (items2.getTotalAmount() + items2.getRollUpItemDiscountAmount() + items2.getRollUpItemRequestAmount() + items2.getTicketDiscountTotalAmount()) + (items2.getTotalTax() + items2.getRollUpItemDiscountTax() + items2.getRollUpItemRequestTax() + items2.getTicketDiscountTotalTax());
							break;
						case SERVICE_PACKAGE:
						case SERVICE:
							// Service packages count as services.
							serviceSaleTotal += (items2.getTotalAmount() + items2.getRollUpItemDiscountAmount() + items2.getRollUpItemRequestAmount() + items2.getTicketDiscountTotalAmount()) + (items2.getTotalTax() + items2.getRollUpItemDiscountTax() + items2.getRollUpItemRequestTax() + items2.getTicketDiscountTotalTax());
							break;
						case GIFT_CARD:
							giftCardSaleTotal += (items2.getTotalAmount() + items2.getRollUpItemDiscountAmount() + items2.getRollUpItemRequestAmount() + items2.getTicketDiscountTotalAmount()) + (items2.getTotalTax() + items2.getRollUpItemDiscountTax() + items2.getRollUpItemRequestTax() + items2.getTicketDiscountTotalTax());
							break;
						case PRE_PAID_PACKAGE:
							prePaidPackageSaleTotal += (items2.getTotalAmount() + items2.getRollUpItemDiscountAmount() + items2.getRollUpItemRequestAmount() + items2.getTicketDiscountTotalAmount()) + (items2.getTotalTax() + items2.getRollUpItemDiscountTax() + items2.getRollUpItemRequestTax() + items2.getTicketDiscountTotalTax());
							break;
						// Other item types are left out of the table.
						default:
							break;
					}
				}
			}
			receipt.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
			receipt.append(String.format("%s\n",
					StringUtils.center(" Sales by Type ", pageWidth + 2, "-")));
			receipt.append(String.format(
					"%s\n",
					padBetween(pageWidth,
							StringUtils.leftPad("Services:", 20, " "),
							Utilities.printCurrency(serviceSaleTotal))));
			receipt.append(String.format(
					"%s\n",
					padBetween(pageWidth,
							StringUtils.leftPad("Products:", 20, " "),
							Utilities.printCurrency(retailSaleTotal))));
			receipt.append(String.format(
					"%s\n",
					padBetween(pageWidth,
							StringUtils.leftPad("Prepaid Packages:", 20, " "),
							Utilities.printCurrency(prePaidPackageSaleTotal))));
			receipt.append(String.format(
					"%s\n",
					padBetween(pageWidth,
							StringUtils.leftPad("GiftCards:", 20, " "),
							Utilities.printCurrency(giftCardSaleTotal))));
		}
		
		if (LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getEodReportOption().getIsCashReceived()) {
			//cash received
			receipt.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
			receipt.append(String.format("%s\n", StringUtils.center(" Cash Received by Employees ", pageWidth + 2, "-")));
			// Recomputed with the same formula as above, 14 at pageWidth 46.
			valueLength = (pageWidth + 2) - 20 - (int) (0.30 * (pageWidth + 2));
			receipt.append(String.format("%s\n",
					String.format("%s%s%s",
							StringUtils.rightPad("Name ", 20, "*"),
							StringUtils.leftPad(" Tips ", (int) (0.30 * (pageWidth + 2)), "*"),
							StringUtils.leftPad(" Amount", valueLength, "*"))));
			// Called with an empty employee id, unlike getEmployeeSale, which passes one.
			List<TicketPaymentBaseModel> cashReceived = dailyReportRepo.getCashReceived("");
			if (cashReceived.size() > 0) {
				Stream<TicketPaymentBaseModel> ticketPaymentBaseModelStream = RetroStream.getStream(cashReceived);
				// Grouped by payment name, sorted ascending.
				List<Map.Entry<String, List<TicketPaymentBaseModel>>> mapEntries = ticketPaymentBaseModelStream.groupBy(TicketPaymentBaseModel::getName).sortBy(entry -> entry.getKey()).collect(Collectors.toList());
				for (Map.Entry<String, List<TicketPaymentBaseModel>> group : mapEntries) {
					String empInfo = group.getKey();
					TicketPaymentBaseModel tp = dailyReportRepo.sumPayments(group.getValue());
					// The name fills 20 characters; the tips column is one character narrower and
					// the amount column one wider, matching the other tables.
					receipt.append(String.format("%s\n",
							String.format("%s%s%s",
									StringUtils.rightPad(trimToLength(20, empInfo), 20, " "),
									StringUtils.leftPad(Utilities.printCurrency(tp.getTip()), (int) (0.30 * (pageWidth + 2)) - 1, " "),
									StringUtils.leftPad(Utilities.printCurrency(tp.getAmount()), valueLength + 1, " "))));
				}
			}
		}
		// Detail columns: 16, 25 and 43 percent plus the rest, giving 7, 12, 20 and 9 at pageWidth
		// 46. The second column holds a time or card number, despite its name.
		int TICKET_NUMBER=(int) (0.16 * (pageWidth + 2));
		int EMPLOYEE=(int) (0.25 * (pageWidth + 2));
		int REASON=(int) (0.43 * (pageWidth + 2));
		valueLength= (pageWidth + 2)- TICKET_NUMBER - EMPLOYEE - REASON;
		if (LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getEodReportOption().getIsDiscountDetails()) {
			receipt.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
			receipt.append(String.format("%s\n", StringUtils.center(" Discount Details ", pageWidth + 2, "-")));

			receipt.append(String.format("%s\n",
					String.format("%s%s%s%s",
							StringUtils.rightPad("Tkt# ", TICKET_NUMBER, "*"),
							StringUtils.leftPad(" Time ", EMPLOYEE, "*"),
							StringUtils.leftPad(" Type ", REASON, "*"),
							StringUtils.leftPad(" Amount", valueLength, "*"))));
			if (dailyItemDiscount.size() > 0) {
				for (DiscountInfoBaseModel row : dailyItemDiscount) {
					// Item discounts tag the time with -I, ticket discounts with -T.
					receipt.append(String.format(
							"%s\n",
							String.format("%s%s%s%s",
									StringUtils.rightPad(String.valueOf(row.getTicketNum()), TICKET_NUMBER, " "),
									StringUtils.leftPad(String.format("%s-I", DateUtils.format(row.getCreateTime(), "hh:mm a", Locale.US)), EMPLOYEE, " "),
									StringUtils.leftPad(String.format("%s ", trimToLength(REASON - 1, row.getName())), REASON, " "),
									StringUtils.leftPad(Utilities.print2Decimal(row.getTotalAmount()), valueLength, " "))));
				}
			}
			if (dailyTicketDiscount.size() > 0) {
				for (DiscountInfoBaseModel row : dailyTicketDiscount) {
					receipt.append(String.format(
							"%s\n",
							String.format("%s%s%s%s",
									StringUtils.rightPad(String.valueOf(row.getTicketNum()), TICKET_NUMBER, " "),
									StringUtils.leftPad(String.format("%s-T", DateUtils.format(row.getCreateTime(), "hh:mm a", Locale.US)), EMPLOYEE, " "),
									StringUtils.leftPad(String.format("%s ", trimToLength(REASON - 1, row.getName())), REASON, " "),
									StringUtils.leftPad(Utilities.print2Decimal(row.getTotalAmount()), valueLength, " "))));
				}
			}
		}
		// Void details use the same columns, with the void reason in the third.
		if (LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getEodReportOption().getIsVoidDetails()) {
			receipt.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
			receipt.append(String.format("%s\n", StringUtils.center(" Void Details ", pageWidth + 2, "-")));

			receipt.append(String.format("%s\n",
					String.format("%s%s%s%s",
							StringUtils.rightPad("Tkt# ", TICKET_NUMBER, "*"),
							StringUtils.leftPad(" Time ", EMPLOYEE, "*"),
							StringUtils.leftPad(" Reason ", REASON, "*"),
							StringUtils.leftPad(" Amount", valueLength, "*"))));
			if (dailyItemVoid.size() > 0) {
				for (VoidInfoBaseModel row : dailyItemVoid) {
					receipt.append(String.format(
							"%s\n",
							String.format("%s%s%s%s",
									StringUtils.rightPad(String.valueOf(row.getTicketNum()), TICKET_NUMBER, " "),
									StringUtils.leftPad(String.format("%s-I", DateUtils.format(row.getCreateTime(), "hh:mm a", Locale.US)), EMPLOYEE, " "),
									StringUtils.leftPad(String.format("%s ", trimToLength(REASON - 1, row.getReason())), REASON, " "),
									StringUtils.leftPad(Utilities.print2Decimal(row.getAmount()), valueLength, " "))));
				}
			}
			if (dailyTicketVoid.size() > 0) {
				for (VoidInfoBaseModel row : dailyTicketVoid) {
					receipt.append(String.format(
							"%s\n",
							String.format("%s%s%s%s",
									StringUtils.rightPad(String.valueOf(row.getTicketNum()), TICKET_NUMBER, " "),
									StringUtils.leftPad(String.format("%s-T", DateUtils.format(row.getCreateTime(), "hh:mm a", Locale.US)), EMPLOYEE, " "),
									StringUtils.leftPad(String.format("%s ", trimToLength(REASON - 1, row.getReason())), REASON, " "),
									StringUtils.leftPad(Utilities.print2Decimal(row.getAmount()), valueLength, " "))));
				}
			}
		}
		// Activated cards list in-store activations first, then the cards of online orders with
		// "--" as the ticket and "Online" as the employee.
		if (LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getEodReportOption().getIsActivatedGiftCard()) {

			receipt.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
			receipt.append(String.format("%s\n", StringUtils.center(" Activated GiftCards ", pageWidth + 2, "-")));

			receipt.append(String.format("%s\n",
					String.format("%s%s%s%s",
							StringUtils.rightPad("Tkt# ", TICKET_NUMBER, "*"),
							StringUtils.leftPad(" Card# ", EMPLOYEE, "*"),
							StringUtils.leftPad(" Employee ", REASON, "*"),
							StringUtils.leftPad(" Amount", valueLength, "*"))));
			List<GiftCardLogModel> giftCardLogModels = dailyReportRepo.getDailyGiftCardActivation();

			for (GiftCardLogModel row : giftCardLogModels) {
				// Only the last six card characters print, cut to the column width.
				String cardNumber = Utilities.getLastChars(row.getCardNumber(), 6);
				cardNumber = trimToLength(EMPLOYEE, cardNumber);
				receipt.append(String.format(
						"%s\n",
						String.format("%s%s%s%s",
								StringUtils.rightPad(String.valueOf(row.getTicketNum()), TICKET_NUMBER, " "),
								StringUtils.leftPad(String.format("%s ", cardNumber), EMPLOYEE, " "),
								StringUtils.leftPad(String.format("%s ", trimToLength(REASON, row.getUserInfo().getNickName())), REASON, " "),
								StringUtils.leftPad(Utilities.print2Decimal(row.getAmount()), valueLength, " "))));
			}

			List<OnlineGiftCardOrderModel> onlineGiftCardOrderModels = dailyReportRepo.getOnlineGiftCardOrderModels();
			for (OnlineGiftCardOrderModel row : onlineGiftCardOrderModels) {
				// An online order can hold several cards, and each card gets its own row.
				for (OnlineGiftCardOrderActivationBaseModel activate : row.getCardNumbers()) {

					String cardNumber = Utilities.getLastChars(activate.getCardNumber(), 6);
					cardNumber = trimToLength(EMPLOYEE, cardNumber);
					receipt.append(String.format(
							"%s\n",
							String.format("%s%s%s%s",
									StringUtils.rightPad("--", TICKET_NUMBER, " "),
									StringUtils.leftPad(String.format("%s ", cardNumber), EMPLOYEE, " "),
									StringUtils.leftPad(String.format("%s ", trimToLength(REASON, "Online")), REASON, " "),
									StringUtils.leftPad(Utilities.print2Decimal(activate.getAmount()), valueLength, " "))));
				}
			}
		}
		return receipt.toString();
	}

	/**
	 * Prints a waiting-list slip: the customer or N/A, the check-in time and an optional
	 * lucky-spin discount. An APPOINTMENT heading follows when appt is non-empty, then one row per
	 * waiting item with the assigned nickname, and blank writing lines at the end.
	 */
	@Override
	public String getWaitTicket(String appt, Date checkInTime, boolean isLucky, double
			discount, DiscountMethod type, CustomerInfoBaseModel customerInfoBaseModel, List<WaitingListItemBaseModel> itemBaseModels){
		pageWidth = POSApplication.printerWrapper.getPageWidth();

		StringBuilder receipt = new StringBuilder();

		receipt.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
		receipt.append("\n");

		//region customer
		if (!TextUtils.isEmpty(customerInfoBaseModel.getFirstName())) {
			// The customer row needs a non-empty first name; the last name prints as stored.
			receipt.append(String.format("%s\n", padBetween(pageWidth, "CUSTOMER",
					String.format("%s %s", customerInfoBaseModel.getFirstName(), customerInfoBaseModel.getLastName()))));
		}
		else {
			receipt.append(String.format("%s\n", padBetween(pageWidth, "CUSTOMER", "N/A")));
		}
		//endregion

		//region checkin
		receipt.append(String.format("%s\n", padBetween(pageWidth, "CHECK IN",
				DateUtils.format(checkInTime, "MM/dd/yyyy h:mm a", Locale.US))));
		//endregion

		//region Lucky Spin
		if (ruleBl.isPlayGameToday(((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate()) && isLucky) {
			// Default text when the discount method is neither PERCENT nor AMOUNT.
			String txt = "0 OFF";
			if(type.equals(DiscountMethod.PERCENT)){
				// %% prints a literal percent sign, and %s keeps the double's decimal, so a
				// discount of 10 prints "10.0 % OFF".
				txt = String.format("%s %% OFF", discount);
			}else if(type.equals(DiscountMethod.AMOUNT)){
				// Amount discounts print like "$5.0 OFF" for the same reason.
				txt = String.format("$%s OFF", discount);
			}
			receipt.append(String.format("%s\n", padBetween(pageWidth, "LUCKY SPIN",txt)));
		}
		//endregion

		receipt.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
		receipt.append("\n");

		//region appointment
		if (!TextUtils.isEmpty(appt)){
			// An extra newline follows the centred heading.
			receipt.append(String.format("%s\n", StringUtils.center("APPOINTMENT", pageWidth))+"\n");
		}
		//endregion

		//region items
		for (WaitingListItemBaseModel i : itemBaseModels){
			// Item name on the left, the nickname of its user on the right.
			receipt.append(String.format("%s\n", padBetween(pageWidth, i.getItemName(),
					i.getUserInfo().getNickName())));
		}
		//endregion

		//region footer
		int numBlankLines = LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getPrintSetting().getAddOnLineNumWaitSlip();
		// The wait-slip add-on count sets how many blocks print, each three blank rows and a rule;
		// 0 adds none.
		for(int i = 0; i < numBlankLines; i ++){
			receipt.append(" \n \n \n");
			receipt.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
		}
		//endregion

		return receipt.toString();
	}

}
