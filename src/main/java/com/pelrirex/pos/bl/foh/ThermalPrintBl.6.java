package com.pelrirex.pos.bl.foh;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.ItemNumberBaseModel;
import com.pelrirex.pos.model.Jobs.DailyReportRepo;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PrepaidPackageMapBaseModel;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.ProductForCategoryBaseModel;
import com.pelrirex.pos.model.ServicePackageMapBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.dto.PayrollPreviewDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Builds plain-text thermal receipts and reports line by line. Every line ends in "\n", and column
 * widths are derived from the shared pageWidth.
 */
public class ThermalPrintBl extends ThermalBase implements IThermalPrintBl {

    @Override
    public String getEmployeeSaleSummary(DailyReportRepo repository, Date fromDate, Date toDate) {
        // pageWidth is a shared field that the base-class helpers read. It is reset from the
        // printer on each call so the layout follows the current paper width.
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
        // Dates are always printed as MM/dd/yyyy in US locale, whatever the device locale.
        sb.append(String.format("%s\n", padBetween(pageWidth, "Date Range:", String.format("%s To %s", DateUtils.format(fromDate, "MM/dd/yyyy", Locale.US), DateUtils.format(toDate, "MM/dd/yyyy", Locale.US))))); //Date range
        int width = 2;
        int empName = (int) ((pageWidth + width) * 0.3);
        int srvColumn = (int) ((pageWidth + width) * 0.20);
        int tipColumn = (int) ((pageWidth + width) * 0.20);
        // totalColumn takes whatever the int casts above leave over, so the four columns always
        // add up to exactly pageWidth + 2. With pageWidth 48: name 15, srv 10, tip 10, total 15,
        // for 50 in all.
        int totalColumn = (pageWidth + width) - empName - srvColumn - tipColumn;

        sb.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
        // The centre width is pageWidth + 2 so the heading matches the width of the column rows.
        sb.append(String.format("%s\n", StringUtils.center(" Sales by Employee ", pageWidth + width, "-")));

        String header = String.format("%s%s%s%s",
                StringUtils.rightPad("Name ", empName, leftPadChar), StringUtils.leftPad(" Srv ", srvColumn, leftPadChar), StringUtils.leftPad(" Tip ", tipColumn, leftPadChar), StringUtils.leftPad(" Total", totalColumn, leftPadChar));
        sb.append(String.format("%s\n", header));

        List<TicketItemBaseModel> saleSummary = repository.getEmployeeSaleSummary();
        // With no sales the header and TOTAL line still print, with every total at zero.
        if (saleSummary.size() > 0) {
            // Items are grouped by nickname and groups printed in nickname order. Employees
            // sharing a nickname end up on one line.
            List<Map.Entry<String, List<TicketItemBaseModel>>> employeeGroupList = RetroStream
                    .getStream(saleSummary)
                    .groupBy(TicketItemBaseModel::getNickName)
                    .sortBy(group -> group.getKey())
                    .collect(Collectors.toList());
            for (Map.Entry<String, List<TicketItemBaseModel>> group : employeeGroupList) {
                ItemNumberBaseModel itemNumbers = repository.sumTicketItems(group.getValue());
                String nickName = group.getKey();
                sb.append(String.format("%s\n", String.format("%s%s%s%s",
                        StringUtils.rightPad(trimToLength(empName - 1, nickName), empName, rightPadChar),
                        StringUtils.leftPad(Utilities.print2Decimal(itemNumbers.getServiceChargeTotal() + itemNumbers.getSupplyCharge()), srvColumn, rightPadChar),
                        StringUtils.leftPad(Utilities.print2Decimal(itemNumbers.getNonCashTip()), tipColumn, rightPadChar),
                        StringUtils.leftPad(Utilities.print2Decimal(itemNumbers.getCommissionPrice()), totalColumn, rightPadChar))));
                totalTips += itemNumbers.getNonCashTip();
                totalCommissionAllEmp += itemNumbers.getCommissionPrice();
                totalServiceCharge += itemNumbers.getServiceChargeTotal();
                totalSupplies += itemNumbers.getSupplyCharge();
                // Staff fee is never shown per employee. It only appears in the summary, and only
                // when the total is non-zero.
                totalStaffFee += itemNumbers.getStaffFee();

            }
        }

        // The dash rule spans the three number columns only, sitting under Srv, Tip and Total.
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
        // The supply line depends on the salon setting. Supply amounts are still folded into the
        // Srv column whether it is on or not.
        if (POSApplication.lookupWrapper.get().getCompanySalon().getSupplyCharge().getIsSupplyCharge()) {
            sb.append(String.format("%s\n", padBetween(pageWidth, StringUtils.rightPad("SUPPLY CHARGE", 20, rightPadChar), Utilities.printCurrency(totalSupplies))));
        }
        if (totalStaffFee != 0) {
            sb.append(String.format("%s\n", padBetween(pageWidth, StringUtils.rightPad("STAFF FEE", 20, rightPadChar), Utilities.printCurrency(totalStaffFee))));
        }
        sb.append(String.format("%s\n", padBetween(pageWidth, StringUtils.rightPad("NON-CASH TIPS", 20, rightPadChar), Utilities.printCurrency(totalTips))));

        return sb.toString();
    }

    @Override
    public String getEmployeeWorkOrder(TicketParm ticketParm, String nickName) {
        String rightPadChar = " ";

        // This is the whole ticket's tip, not this employee's share. The employee's own non-cash
        // tips are printed separately as MY TIPS(NC).
        double ticketTips = ticketParm.getTicketBaseModel().getTicketTotals().getTipAmt();
        pageWidth = POSApplication.printerWrapper.getPageWidth();
        StringBuilder sb = new StringBuilder();

        // Clock-in is the earliest request time among items matched with code 22. Clock-out is the
        // latest create time among items matched with code 23.
        Optional<Date> clockIns = FohHelper.filterByFieldAndType(nickName, 22, RetroStream.getStream(ticketParm.getTicketItems())).map(TicketItemBaseModel::getRequestTime).min(Date::compareTo);
        Optional<Date> clockOuts = FohHelper.filterByFieldAndType(nickName, 23, RetroStream.getStream(ticketParm.getTicketItems())).map(TicketItemBaseModel::getCreateTime).max(Date::compareTo);
        Date sClockIn = clockIns.get() != null ? clockIns.get() : DateUtils.getDefaultDate();
        Date sClockOut = clockOuts.get() != null ? clockOuts.get() : DateUtils.getDefaultDate();

        if (ticketParm.getTicketBaseModel().getCustomerInfo() != null && !TextUtils.isEmpty(ticketParm.getTicketBaseModel().getCustomerInfo().getFirstName()))
            sb.append(String.format("Customer:   %s\n", String.format("%s %s", ticketParm.getTicketBaseModel().getCustomerInfo().getFirstName(), ticketParm.getTicketBaseModel().getCustomerInfo().getLastName())));
        // The date comes from the ticket's create time. The time range comes from the clock-in and
        // clock-out found above.
        sb.append(String.format("%s  %s - %s\n", DateUtils.format(ticketParm.getTicketBaseModel().getCreateTime(), "MM/dd/yyyy", Locale.US), Utilities.formatCheckDefaultTime(sClockIn), Utilities.formatCheckDefaultTime(sClockOut)));
        sb.append(String.format("%s\n", getEqualsLine(pageWidth)));
        double totalServiceChargeAllEmp = 0;
        double totalSupplyAllEmp = 0;
        double totalCommissionAllEmp = 0;
        double totalTips = 0;
        List<TicketItemBaseModel> models = FohHelper.filterByFieldAndType(nickName, 24, RetroStream.getStream(ticketParm.getTicketItems())).collect(Collectors.toList());
        for (TicketItemBaseModel model : models) {
            // Only service and service-package-item lines are printed and added to service charge,
            // supply and commission. Non-cash tips below are counted from every matched item.
            if (model.getMenuItemType().equals(MenuItemType.SERVICE) || model.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM)) {
                String itemName;
                // A split item prints as "1/N" with N padded to 4, for example split 3 gives "1/3
                // " before the name. Otherwise the whole-number quantity fills the same 4
                // characters, so names line up.
                if (model.getSplitCount() > 1)
                    itemName = String.format("1/%s%s", StringUtils.rightPad(model.getSplitCount().toString(), 4, rightPadChar), trimToLength(25, model.getItemName()));
                else
                    itemName = String.format("%s%s", StringUtils.rightPad(Utilities.getWholeNumber(model.getItemNumbers().getQty()), 4, rightPadChar), trimToLength(25, model.getItemName()));
                sb.append(String.format("%s\n", padBetween(pageWidth, itemName, Utilities.printCurrency(model.getItemNumbers().getCommissionPrice()))));
                totalServiceChargeAllEmp += model.getItemNumbers().getServiceChargeTotal();
                totalSupplyAllEmp += model.getItemNumbers().getSupplyCharge();
                totalCommissionAllEmp += model.getItemNumbers().getCommissionPrice();
            }
            totalTips += model.getItemNumbers().getNonCashTip();
        }

        sb.append(String.format("%s\n", getEqualsLine(pageWidth)));

        // Only cash payments matched with code 25 for this nickname are summed. Non-cash payments
        // never count toward CASH RECEIVED.
        double totalCash = FohHelper.filterByFieldAndType(nickName, 25, RetroStream.getStream(ticketParm.getTicketPayments()).filter(payment -> payment.getIsCash()))
                .map(payment -> payment.getPaid()).collect(Collectors.summingDouble(paid -> paid));

        if (POSApplication.lookupWrapper.get().getCompanySalon().getPrintSetting().getIsServiceChargeOnClockOut()) {
            String itemName = String.format("%sSERVICE CHARGE", StringUtils.rightPad("", 4, rightPadChar));
            sb.append(String.format("%s\n", padBetween(pageWidth, itemName, Utilities.printCurrency(totalServiceChargeAllEmp))));
        }
        if (POSApplication.lookupWrapper.get().getCompanySalon().getPrintSetting().getIsSupplyChargeOnClockOut()) {
            String itemName = String.format("%sSUPPLY CHARGE", StringUtils.rightPad("", 4, rightPadChar));
            sb.append(String.format("%s\n", padBetween(pageWidth, itemName, Utilities.printCurrency(totalSupplyAllEmp))));
        }
        //Add Ticket Tips
        if (!POSApplication.lookupWrapper.get().getCompanySalon().getPrintSetting().getIsHideTicketTipWorkOrder()) {
            String itemName = String.format("%sTICKET TIPS", StringUtils.rightPad("", 4, rightPadChar));
            sb.append(String.format("%s\n", padBetween(pageWidth, itemName, Utilities.printCurrency(ticketTips))));
        }

        // TOTAL is commission only. The service charge, supply and ticket tip lines above are not
        // added into it.
        String itemName = String.format("%sTOTAL", StringUtils.rightPad("", 4, rightPadChar));
        // The extra blank line separates the tips and cash block from the totals.
        sb.append(String.format("%s\n\n", padBetween(pageWidth, itemName, Utilities.printCurrency(totalCommissionAllEmp))));

        itemName = String.format("%sMY TIPS(NC)", StringUtils.rightPad("", 4, rightPadChar));
        sb.append(String.format("%s\n", padBetween(pageWidth, itemName, Utilities.printCurrency(totalTips))));


        itemName = String.format("%sCASH RECEIVED", StringUtils.rightPad("", 4, rightPadChar));
        sb.append(String.format("%s\n", padBetween(pageWidth, itemName, Utilities.printCurrency(totalCash))));
        return sb.toString();
    }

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

    @Override
    public String getMenuItemPriceAndServiceCharge() {
        pageWidth = POSApplication.printerWrapper.getPageWidth();
        StringBuilder sb = new StringBuilder();
        // Only visible, active categories are printed, ordered by their sort value.
        List<ProductForCategoryBaseModel> groupList = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpMainMenu().getProductForCategoryBaseModels()).filter(group -> group.getIsVisible()).filter(group -> group.getIsActive()).sortBy(group -> group.getSort()).collect(Collectors.toList());

        for (ProductForCategoryBaseModel groupModel : groupList) {
            sb.append(String.format("%s\n", StringUtils.center(String.format(" %s ", groupModel.getCategory().getCategoryName()), pageWidth + 2, "-")));
            for (ProductBaseModel pModel : groupModel.getProductForCategories()) {
                String price = "";
                String serviceCharge = "";
                // Products with an empty id are skipped and print nothing.
                if (TextUtils.isEmpty(pModel.getId())) continue;

                MenuItemType type = pModel.getProductSalon().getMenuItemType();
                // Types not listed here keep an empty price and print the name alone. Only SERVICE
                // adds a "price/serviceCharge" pair.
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
                if (!TextUtils.isEmpty(serviceCharge))
                    sb.append(String.format("%s\n", padBetween(pageWidth, trimToLength(30, pModel.getMenuName()), String.format("%s/%s", price, serviceCharge))));
                else
                    sb.append(String.format("%s\n", padBetween(pageWidth, trimToLength(30, pModel.getMenuName()), price)));

                // Nested package lines are prefixed "--" with the name cut to 28, so prefix plus
                // name stays within the 30 used for top-level names. Each shows the package map
                // price, not the product's own price.
                if (pModel.getProductSalon().getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE)) {
                    for (ServicePackageMapBaseModel servicePackageMapModel : pModel.getProductSalon().getServicePackageMaps()) {
                        String nestedPrice = Utilities.getWholeNumberOr2Decimal(servicePackageMapModel.getPrice());
                        ProductBaseModel itemModel = POSApplication.lookupWrapper.getLookUpProduct().getItem(servicePackageMapModel.getMapMenuItemId());
                        // Map entries whose product is not found in the lookup are skipped with no
                        // line printed.
                        if (itemModel != null) {
                            String nestedServiceCharge = getServiceCharge(itemModel);
                            if (!TextUtils.isEmpty(nestedServiceCharge))
                                sb.append(String.format("%s\n", padBetween(pageWidth, String.format("--%s", trimToLength(28, itemModel.getMenuName())), String.format("%s/%s", nestedPrice, nestedServiceCharge))));
                            else
                                sb.append(String.format("%s\n", padBetween(pageWidth, String.format("--%s", trimToLength(28, itemModel.getMenuName())), nestedPrice)));
                        }
                    }
                } else if (pModel.getProductSalon().getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE)) {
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

    @Override
    public String getOnlineCreditSlipBottom() {
        StringBuilder sb = new StringBuilder();
        sb.append(String.format("%s\n", ThermalBase.getUnderscoreLine(pageWidth)));
        sb.append(String.format("%s\n", StringUtils.center("CUSTOMER SIGNATURE", pageWidth)));
        sb.append(String.format("%s\n", StringUtils.center("I AGREE TO PAY THE ABOVE TOTAL AMOUNT", pageWidth)));
        sb.append(String.format("%s\n", StringUtils.center("ACCORDING TO CARD ISSUER AGREEMENT", pageWidth)));
        return sb.toString();
    }

    @Override
    public SpannableStringBuilder getPayrollSummary(List<PayrollPreviewDto> data, Date start, Date end, boolean isPrintNoAlert) {
        String rightPadChar = " ";
        int empName, srvColumn, totalColumn, tipColumn;
        // isPrintNoAlert lays out for the connected printer's width. Otherwise a fixed width is
        // used.
        if (isPrintNoAlert) {
            pageWidth = POSApplication.printerWrapper.getPageWidth();
            int width = 2;
            // With pageWidth 48: name (50 * 0.3) = 15, OPT 1 and OPT 2 (50 * 0.23 = 11.5) = 11
            // each, and total takes the remaining 13.
            empName = (int) ((pageWidth + width) * 0.3);
            srvColumn = (int) ((pageWidth + width) * 0.23);
            tipColumn = (int) ((pageWidth + width) * 0.23);
            totalColumn = (pageWidth + width) - empName - srvColumn - tipColumn;
        } else {
            // Preview layout uses a fixed 56-character width with columns 20 + 12 + 12 + 12 = 56.
            // The dash rules below are pageWidth + 2, or 58 characters, so they run two characters
            // past the columns.
            pageWidth = 56;
            empName = 20;
            srvColumn = 12;
            tipColumn = 12;
            totalColumn = 12;
        }

        SpannableStringBuilder sb = new SpannableStringBuilder();
        String dateRange = String.format("%s - %s", DateUtils.format(start, "MM/dd/yyyy", Locale.US), DateUtils.format(end, "MM/dd/yyyy", Locale.US));
        // Only the non-printer layout adds the "Payroll Summary" title above the date range.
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
        sb.append(StringUtils.rightPad("", pageWidth + 2, "-"));
        sb.append('\n');

        double totalOpt1 = 0;
        double totalOpt2 = 0;

        for (PayrollPreviewDto payroll : data) {
            String employeeInfo = String.format("%s%s%s%s\n",
                    StringUtils.rightPad(trimToLength(empName - 1, payroll.getNickName()), empName, rightPadChar),
                    StringUtils.rightPad(Utilities.printCurrency(payroll.getCheckPay()), srvColumn, rightPadChar),
                    StringUtils.rightPad(Utilities.printCurrency(payroll.getCashPay()), tipColumn, rightPadChar),
                    StringUtils.rightPad(Utilities.printCurrency(payroll.getTotalPay()), totalColumn, rightPadChar));
            sb.append(employeeInfo);
            // OPT 1 totals check pay and OPT 2 totals cash pay, matching the two middle columns.
            totalOpt1 += payroll.getCheckPay();
            totalOpt2 += payroll.getCashPay();
        }

        sb.append(StringUtils.rightPad("", pageWidth + 2, "-"));
        sb.append('\n');

        String totalLine = String.format("%s%s%s%s\n",
                StringUtils.rightPad(" ", empName, rightPadChar),
                StringUtils.rightPad(Utilities.printCurrency(totalOpt1), srvColumn, rightPadChar),
                StringUtils.rightPad(Utilities.printCurrency(totalOpt2), tipColumn, rightPadChar),
                StringUtils.rightPad(Utilities.printCurrency(totalOpt1 + totalOpt2), totalColumn, rightPadChar));
        sb.append(totalLine);
        return sb;

    }



}
