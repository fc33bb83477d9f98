package com.pelrirex.pos.bl.foh;

import android.text.TextUtils;

import app.helpers.HelperUtils;
import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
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

public class ThermalPrintBl extends ThermalBase implements IThermalPrintBl {
    private final IRuleBl ruleBl;
    private final ILoyaltyBl loyaltyBl;

    @Inject
    public ThermalPrintBl(
            @Named("ruleBl") IRuleBl ruleBl,
            @Named("loyaltyBl") ILoyaltyBl loyaltyBl) {
        this.ruleBl = ruleBl;
        this.loyaltyBl = loyaltyBl;
    }

    @Override
    public String getBatchSummary(List<BatchDto> batches, boolean detailedReport) {
        // pageWidth is refreshed from the current printer on every call. The underscore and
        // centred lines below depend on it, so it has to be read before anything is built.
        pageWidth = POSApplication.printerWrapper.getPageWidth();
        StringBuilder result = new StringBuilder();

        // Only batches with a null error code or "100023" count toward the totals. The isDone flag
        // is not checked here, so a batch can add to the totals without printing a row.
        int totalTransactions = RetroStream.getStream(batches)
                .filter(t -> t.getErrorCode() == null || t.getErrorCode().equals("100023"))
                .map(BatchDto::getBatchCount)
                .collect(Collectors.summingInt(ThermalPrintBl::unboxBatchInt));

        double totalSales = RetroStream.getStream(batches)
                .filter(t -> t.getErrorCode() == null || t.getErrorCode().equals("100023"))
                .map(BatchDto::getBatchTotal)
                .collect(Collectors.summingDouble(ThermalPrintBl::unboxBatchSummary));

        String stringFormat0 = "%s: %s";
        if (detailedReport) {

            // In detailed mode an empty list returns an empty string. Summary mode still prints
            // its totals and header for an empty list.
            if (batches.size() > 0) {
                result.append(" \n");
                result.append(padBetween(25, String.format(stringFormat0, org.apache.commons.lang.StringUtils.rightPad("BATCH DATE", 15, " "), DateUtils.format(DateUtils.now(), "MM/dd/yyyy h:mm a", Locale.US)), StringUtils.EMPTY));
                result.append("\n");

                result.append(padBetween(25, String.format(stringFormat0, org.apache.commons.lang.StringUtils.rightPad("BATCH COUNT", 15, " "), totalTransactions), StringUtils.EMPTY));
                result.append("\n");

                result.append(padBetween(25, String.format(stringFormat0, org.apache.commons.lang.StringUtils.rightPad("BATCH TOTAL", 15, " "), Utilities.printCurrency(totalSales)), StringUtils.EMPTY));

                result.append("\n");

                result.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
                // The label is centred in pageWidth + 2 columns and filled with dashes.
                result.append(String.format("%s\n", StringUtils.center(" Terminal Details ", pageWidth + 2, "-")));
                for (BatchDto batch : batches) {
                    // Rows are printed only for finished batches.
                    if (batch.getIsDone()) {
                        result.append(padBetween(25, String.format(stringFormat0, org.apache.commons.lang.StringUtils.rightPad("STATION", 15, " "), batch.getStationNum()), StringUtils.EMPTY));
                        result.append("\n");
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
            result.append(String.format("BATCH COUNT  : %s\n", totalTransactions));
            String str = "BATCH TOTAL  : %s\n";
            Object[] obj = {Utilities.printCurrency(totalSales)};
            HelperUtils.appendFormattedWithSuffix(str, obj, result, " \n \n");

            // The column widths are 10, 10, 10, 8 and 8. The row values below use the same widths
            // except TOTAL, which is padded to 10.
            result.append(String.format(
                    "%s%s%s%s%s\n",
                    StringUtils.rightPad("STATION", 10, " "),
                    StringUtils.rightPad("TERMINAL", 10, " "),
                    StringUtils.rightPad("BATCH#", 10, " "),
                    StringUtils.rightPad("COUNT", 8, " "),
                    StringUtils.rightPad("TOTAL", 8, " ")));

            for (BatchDto batch : batches) {
                if (batch.getIsDone()) {
                    String batchTotal = "";

                    // error code 100023 is not reported as an error
                    if (!TextUtils.isEmpty(batch.getErrorCode()) && !batch.getErrorCode().equals("100023")) {
                        batchTotal = String.format("%s ERROR", Utilities.printCurrency(batch.getBatchTotal()));
                    } else {
                        batchTotal = Utilities.printCurrency(batch.getBatchTotal());
                    }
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
     * Selects the second column value. A dual-version refund gives versionTwoVar + surchargeAmt,
     * dual-version alone gives surchargeAmt, a refund alone gives versionTwoVar, and otherwise it
     * gives chipPayment.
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
     * Returns 0 unless the first lookup entry has dual-price receipts on and a non-zero second
     * surcharge amount. Refunds also need surcharge-for-refund enabled.
     */
    private double getReceiptSurcharge(double subTotal, double taxTotal, int checksCount, boolean isRefund) {
        double surchageAmt = 0.0;

        if (POSApplication.lookupWrapper.get(0).getSurcharge().getIsDualPriceReceipt()
                && FohHelper.getSurchargeAmount2(POSApplication.lookupWrapper.get(0)) != 0.0
                && ((isRefund && POSApplication.lookupWrapper.get(0).getSurcharge().getIsSurchargeForRefund()
        ) || !isRefund)) {
            // A percent surcharge is amount / 100 * base. For example, 3% with subtotal 50.00 and
            // tax 4.00 gives 1.62 when the surcharge applies on tax, and 1.50 otherwise. The sign
            // follows subTotal, so it is not negated for refunds.
            if (POSApplication.lookupWrapper.get(0).getSurcharge().getIsPercent()) {
                double surchargeBase = subTotal;
                if (POSApplication.lookupWrapper.get(0).getSurcharge().getIsSurchargeOnTax()) {
                    surchargeBase += taxTotal;
                    surchageAmt = FohHelper.getSurchargeAmount2(POSApplication.lookupWrapper.get(0)) / 100 * surchargeBase;
                } else {
                    surchageAmt = FohHelper.getSurchargeAmount2(POSApplication.lookupWrapper.get(0)) / 100 * surchargeBase;
                }
            } else if (checksCount != 0) {
                // flat surcharge is split evenly across the checks
                surchageAmt = FohHelper.getSurchargeAmount2(POSApplication.lookupWrapper.get(0)) / checksCount;

                // For example, a flat 3.00 over 2 checks gives 1.50 per check, or -1.50 on a
                // refund.
                if (isRefund) {
                    surchageAmt *= -1;
                }
            }
        }

        return surchageAmt;
    }

    /**
     * The dual-price form prints "amount/max". Refunds use currency formatting, while sales use
     * plain two-decimal numbers. Otherwise only the max is printed.
     */
    private String formatReceiptSurcharge(double surchageAmt, double surchageAmtMax, boolean isRefund) {
        String result = Utilities.printCurrency(surchageAmtMax);

        if (POSApplication.lookupWrapper.get(0).getSurcharge().getIsDualPriceReceipt() && FohHelper.getSurchargeAmount2(POSApplication.lookupWrapper.get(0)) != 0.0) {
            if (isRefund) {
                result = String.format("%s/%s", Utilities.printCurrency(surchageAmt), Utilities.printCurrency(surchageAmtMax));
            } else {
                result = String.format("%s/%s", Utilities.print2Decimal(surchageAmt), Utilities.print2Decimal(surchageAmtMax));
            }
        }

        return result;
    }

    /**
     * "REQ" is returned for any price option other than UNIQUE_PRICE.
     */
    private String getPrice(ProductBaseModel product) {
        if (product.getPriceOption().equals(PriceOption.UNIQUE_PRICE)) {
            if (product.getProductSalon().getMenuItemType().equals(MenuItemType.SERVICE)) {
                return Utilities.getWholeNumberOr2Decimal(product.getProductSalon().getPriceLevel1());
            } else {
                // Non-service products read the price of the first section revenue item of the
                // first parent group, so both lists must be non-empty.
                return Utilities.getWholeNumberOr2Decimal(product.getParentGroups().get(0).getSectionRevenueItems().get(0).getPrice());
            }
        } else {
            return "REQ";
        }
    }

    /**
     * Prints "RANGE" when the service charge is not fixed, and "0" when it is fixed but neither
     * percent nor flat amount.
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

    private static boolean isService(TicketItemBaseModel ticketItemBaseModel) {
        return ticketItemBaseModel.getMenuItemType().equals(MenuItemType.SERVICE)
                || ticketItemBaseModel.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM);
    }

    private static boolean isPreWorkService(TicketItemBaseModel ticketItemBaseModel) {
        return ticketItemBaseModel.getMenuItemType().equals(MenuItemType.SERVICE)
                || ticketItemBaseModel.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM);
    }

    private static boolean isInService(TicketItemBaseModel ticketItemBaseModel) {
        return ticketItemBaseModel.getServiceStatus().equals(ServiceStatus.IN_SERVICE);
    }

    private static boolean sameTurnLevelItem(TicketItemBaseModel ticketItemBaseModel, TurnLevelBaseModel turnLevelBaseModel) {
        return turnLevelBaseModel.getId().equals(ticketItemBaseModel.getTurnLevelId());
    }

    private static boolean sameQueueGroup(TicketItemBaseModel ticketItemBaseModel, QueueGroupModel queueGroupModel) {
        return queueGroupModel.getId().equals(ticketItemBaseModel.getAttendanceInfo().getQueueGroupId());
    }

    /**
     * Compares against the customer of the first element, so the list must be non-empty.
     */
    private static boolean sameCustomerAs(List<AppointmentServiceModel> employeeAppointmentServices, AppointmentServiceModel appointmentService) {
        return appointmentService.getCustomerInfo().getId().equals(employeeAppointmentServices.get(0).getCustomerInfo().getId());
    }

    private static boolean notPrePaidItem(TicketItemBaseModel ticketItemBaseModel) {
        return !ticketItemBaseModel.getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE_ITEM);
    }

    private static boolean notServicePkgItem(TicketItemBaseModel ticketItemBaseModel) {
        return !ticketItemBaseModel.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM);
    }

    private static boolean notDeletedProduct(ProductForCategoryBaseModel productForCategoryBaseModel) {
        return !productForCategoryBaseModel.isDeleted();
    }

    private static boolean notHiddenCategory(ProductForCategoryBaseModel productForCategoryBaseModel) {
        return !productForCategoryBaseModel.getCategory().getIsHide();
    }

    private static Integer categoryPosition(ProductForCategoryBaseModel productForCategoryBaseModel) {
        return productForCategoryBaseModel.getCategory().getPosition();
    }

    private static boolean notNoShow(AppointmentServiceModel appointmentService) {
        return !appointmentService.getAppointmentStatus().equals(AppointmentStatus.NO_SHOW);
    }

    private static boolean notCancelled(AppointmentServiceModel appointmentService) {
        return !appointmentService.getAppointmentStatus().equals(AppointmentStatus.CANCEL);
    }

    private static String paymentUserNickName(TicketPaymentBaseModel ticketPaymentBaseModel) {
        return ticketPaymentBaseModel.getUserInfo().getNickName();
    }

    private static String itemUserNickName(TicketItemBaseModel ticketItemBaseModel) {
        return ticketItemBaseModel.getUserInfo().getNickName();
    }

    private static boolean itemOwnedByWorkOrder(String userId, TicketItemBaseModel item) {
        return FohHelper.isItemOwnedBy(item, userId);
    }

    private static double unboxBatchSummary(Double batchTotal) {
        return batchTotal;
    }

    private static int unboxBatchInt(Integer batchCount) {
        return batchCount;
    }

    private static boolean appointmentIdMatches(String appointmentId, AppointmentServiceModel apt) {
        return apt.getAppointmentId().equals(appointmentId);
    }

    /**
     * Orders by start time, then by duration when start times are equal.
     */
    private static int compareStartThenDuration(AppointmentServiceModel appt1, AppointmentServiceModel appt2) {
        int cS = appt1.getServiceStartTimeNum().compareTo(appt2.getServiceStartTimeNum());
        if (cS != 0) return cS;

        return appt1.getDuration().compareTo(appt2.getDuration());
    }

    private static boolean paymentIsCash(TicketPaymentBaseModel ticketPayment) {
        return ticketPayment.getPaymentType().equals(PaymentType.CASH);
    }

    /**
     * The tip is added to the payment amount, so the result is the total actually tendered.
     */
    private static Double paymentWithTip(TicketPaymentBaseModel ticketPayment) {
        return ticketPayment.getAmount() + ticketPayment.getTip();
    }

    private static boolean paymentUserMatches(String userId, TicketPaymentBaseModel payment) {
        return payment.getUserInfo().getId().equals(userId);
    }

    private static double unboxTotalSaleValue(Double totalSaleDouble) {
        return totalSaleDouble;
    }

    private static double unboxUserSale(Double userSale) {
        return userSale;
    }

    private static boolean itemOwnedPreWork(String userId, TicketItemBaseModel ticketItemBaseModel) {
        return FohHelper.isItemOwnedBy(ticketItemBaseModel, userId);
    }

    /**
     * Uses String.compareTo, so the ordering is case-sensitive and a null first name throws.
     */
    private static int compareFirstName(EmployeeBaseModel employee1, EmployeeBaseModel employee2) {
        return employee1.getFirstName().compareTo((employee2.getFirstName()));
    }

    private static int compareStartOnly(AppointmentServiceModel appt1, AppointmentServiceModel appt2) {
        return appt1.getServiceStartTimeNum().compareTo(appt2.getServiceStartTimeNum());
    }

}
