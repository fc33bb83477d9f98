package com.pelrirex.pos.bl.foh;
import android.text.TextUtils;

import app.helpers.HelperUtils;
import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.DeductNonCashTipType;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.Jobs.DailyReportRepo;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

public class ThermalPrintBl extends ThermalBase implements IThermalPrintBl{

    @Override
    public String getEmployeePreWorkOrder(TicketParm order, List<TicketItemBaseModel> employeeSaleItems) {
        // Read again on every call so the layout follows the printer's current page width.
        pageWidth = POSApplication.printerWrapper.getPageWidth();
        StringBuilder strBuilder = new StringBuilder();

        // The customer line is printed only when a customer is attached and has a non-empty first
        // name. The last name is appended as is.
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
                // Split items show "1/N" in place of the quantity. For example, a split count of 3
                // and the name "Haircut" give "1/3   Haircut", because the count is padded to 4
                // characters. Names are cut to 30 characters.
                if (item.getSplitCount() > 1){
                    itemName = String.format("1/%s%s", StringUtils.rightPad(item.getSplitCount().toString(), 4, " "), trimToLength(30, item.getItemName()));
                } else {
                    itemName = String.format("%s%s", StringUtils.rightPad(Utilities.getWholeNumber(item.getItemNumbers().getQty()), 4, " "), trimToLength(30, item.getItemName()));
                }
                strBuilder.append(String.format("%s\n", padBetween(pageWidth, itemName, Utilities.printCurrency(item.getItemNumbers().getTotalAmount()))));

                // The nickname is indented 4 spaces and wrapped in parentheses on its own line
                // under each item.
                String employeeName = String.format("%s(%s)", StringUtils.rightPad("", 4, " "), item.getUserInfo().getNickName());
                strBuilder.append(String.format("%s\n", padBetween(pageWidth, employeeName, "")));
            }
        }

        // The bottom of prework order, handwriting the number of prework order

        int addOnLine = ((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getCompanySalon().getPrintSetting().getAddOnLineNum();
        // Each add-on line is three blank lines followed by an underscore rule, leaving room to
        // write by hand. A count of zero or less adds nothing.
        for (int i = 0; i < addOnLine; i++) {
            strBuilder.append(" \n \n \n");
            strBuilder.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
        }

        return strBuilder.toString();
    }

    @Override
    public String getEmployeePreWorkOrderForEmployee(TicketParm order, String employeeId, boolean isService) {
        // Read again on every call so the layout follows the printer's current page width.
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
                ? FohHelper.filterByEmployeeId(employeeId, 26, RetroStream.getStream(order.getTicketItems()))
                        .filter(ticketItem -> !ticketItem.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE))
                        .filter(ticketItem -> ticketItem.getMenuItemType().equals(MenuItemType.SERVICE)
                                || ticketItem.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM))
                        .collect(Collectors.toList())
                : FohHelper.filterByEmployeeId(employeeId, 27, RetroStream.getStream(order.getTicketItems()))
                        .filter(ticketItem -> ticketItem.getMenuItemType().equals(MenuItemType.RETAIL))
                        .collect(Collectors.toList())) {
            // This uses the same "1/N" split and 4-wide quantity layout as
            // getEmployeePreWorkOrder, but no employee line follows.
            String itemName;
            if (item.getSplitCount() > 1){
                itemName = String.format(  "1/%s%s", StringUtils.rightPad(item.getSplitCount().toString(), 4, " "),  trimToLength(30, item.getItemName()));
            } else {
                itemName = String.format(  "%s%s",   StringUtils.rightPad(Utilities.getWholeNumber(  item.getItemNumbers().getQty()  ), 4, " "),   trimToLength(30, item.getItemName()));
            }

            strBuilder.append(String.format("%s\n", padBetween(pageWidth, itemName, Utilities.printCurrency(item.getItemNumbers().getTotalAmount()))));

        }

        // The bottom of prework order, handwriting the number of prework order

        int addOnLine = ((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getCompanySalon().getPrintSetting().getAddOnLineNum();
        for (int i = 0; i < addOnLine; i++) {
            strBuilder.append(" \n \n \n");
            strBuilder.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
        }

        return strBuilder.toString();
    }


    @Override
    public String getEmployeeSale(DailyReportRepo dailyReportRepo, Date fromDate, Date toDate, String employeeId) throws Exception  {
        pageWidth = POSApplication.printerWrapper.getPageWidth();
        boolean supplyChargeEnabled = ((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getCompanySalon().getSupplyCharge().getIsSupplyCharge();        //local supply charge setting flag
        boolean supplyChargeOnclockout = ((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getCompanySalon().getPrintSetting().getIsSupplyChargeOnClockOut();    //global flag for supply charge field
        boolean serviceChargeOnClockout = ((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getCompanySalon().getPrintSetting().getIsServiceChargeOnClockOut();
        boolean commissionOnClockout = ((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getCompanySalon().getPrintSetting().getIsCommissionOnClockOut();
        boolean isSaleByTypeOnClockOut = ((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getCompanySalon().getPrintSetting().getIsSaleByTypeOnClockOut();

        StringBuilder strBuilder = new StringBuilder();

        AttendanceModel timeAttendance = dailyReportRepo.getAttendance(employeeId);
        if (timeAttendance == null) {
            throw new Exception("Cannot find Attendance for this employee");
        }

        strBuilder.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
        String toStr;
        // A clock-out time equal to the DateUtils default date counts as not clocked out, and
        // prints as "N/A".
        if (timeAttendance.getClockOutTimeNum() == DateUtils.getDefaultDate().getTime()) {
            toStr = "N/A";
        } else {
            toStr = DateUtils.format(new Date(timeAttendance.getClockOutTimeNum().longValue()), "MM/dd/yyyy", Locale.US);
        }

        String from = DateUtils.format(new Date(timeAttendance.getClockInTimeNum().longValue()), "MM/dd/yyyy", Locale.US);
        String fromTo = String.format("%s To %s", from, toStr);
        strBuilder.append(String.format("%s\n", padBetween(pageWidth, StringUtils.rightPad("Date Range", 15, " "), fromTo)));
        // The employee is looked up by the attendance record's user id, not by employeeId. The
        // result is needed at the end for the non-cash tip deduction rule.
        EmployeeBaseModel employeeBaseModel = POSApplication.lookupWrapper
                .getLookUpEmployee()
                .getItem(timeAttendance.getUserInfo().getId());
        // Throwing here discards everything already appended to strBuilder, so nothing partial is
        // returned.
        if (employeeBaseModel == null)
            throw new Exception("Cannot find this employee");

        //Clock in/out time
        boolean ck = ((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getCompanySalon().getPrintSetting().getIsPrintClockInOutTime();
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
        // The table spans pageWidth + 2 characters, split 50% / 22% / remainder. For example,
        // pageWidth 46 gives 48 characters: col1 = 24, col2 = (int) 10.56 = 10, col3 = 48 - 24 -
        // 10 = 14.
        int col1 = (int) ((pageWidth + 2) * colOneProposion);
        int col2 = (int) ((pageWidth + 2) * colTwoProposion);
        int col3 = pageWidth + 2 - col1 - col2;
        String columnTwoText = "Qty";
        // Column two holds service/supply charge figures when either clock-out flag is on, and
        // quantity otherwise. The header text must match what getColumnTwoTotal puts in the rows.
        if (supplyChargeOnclockout || serviceChargeOnClockout) {
            columnTwoText = "Srv/Sup";
        }

        strBuilder.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
        strBuilder.append(String.format("%s\n", StringUtils.center(" Sales by Item Details ", pageWidth + 2, "-")));
        // The header pads to col1, col2 and col3, which add up to pageWidth + 2. Commons-lang
        // padding never truncates, so a label longer than its column widens the row.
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

        List<TicketItemBaseModel> items = dailyReportRepo.getEmployeeSaleItems(employeeId);
        // With no items, only a TOTAL row of zeros is printed under the header.
        if (items.size() > 0) {
            // Tickets are grouped by watching for changes in the ticket number. A ticket number
            // that returns after a different one gets a second header.
            int ticket = items.get(0).getTicketNum();
            String customerName = String.format("%s %s", items.get(0).getCustomerInfo().getFirstName(), items.get(0).getCustomerInfo().getLastName());
            customerName = StringUtils.trim(customerName);
            double ticketTip = dailyReportRepo.getTicketTips(items, ticket);
            strBuilder.append(String.format("%s\n", StringUtils.center(String.format("TICKET: #%s TIPS: %s", ticket, Utilities.printCurrency(ticketTip)), pageWidth, "")));

            if (!TextUtils.isEmpty(customerName)) {
                strBuilder.append(String.format("%s\n", StringUtils.center(String.format("(%s)", customerName), pageWidth, "")));
            }

            //each sale item detail
            for (TicketItemBaseModel item : items) {

                // SERVICE_PACKAGE and any type not listed add to none of the sales-by-type
                // buckets.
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

                // SERVICE_PACKAGE lines get no row and are left out of every running total below.
                // Their commission still goes through the switch above, but no case matches them.
                if(!item.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE) ) {

                double columnTwoValue = getColumnTwoTotal(supplyChargeOnclockout, serviceChargeOnClockout, item.getItemNumbers().getServiceChargeTotal(), item.getItemNumbers().getSupplyCharge(), FohHelper.getItemQty(item));

                if (ticket == item.getTicketNum()) {
                    // The row widths col1, col2 - 1 and col3 + 1 add up to pageWidth + 2, the same
                    // as the header. The name is cut to col1 - 1 before being padded to col1.
                    strBuilder.append(String.format("%s\n",
                            String.format("%s%s%s",
                                    StringUtils.rightPad(trimToLength(col1 - 1, item.getItemName()), col1, " "),
                                    StringUtils.leftPad(Utilities.print2Decimal(columnTwoValue), col2 - 1, " "),
                                    StringUtils.leftPad(Utilities.print2Decimal(item.getItemNumbers().getCommissionPrice()), col3 + 1, " "))));

                } else {
                    // A dashed rule separates the previous ticket from the header of the next one.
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

                // Column three and its TOTAL come from the commission price. The Summary's TOTAL
                // COMMISSION uses the separate commission amount.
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

        // The TOTAL row's column two goes through the same getColumnTwoTotal selection as each
        // item row, using the summed values.
        double columnTwoTotal = getColumnTwoTotal(supplyChargeOnclockout, serviceChargeOnClockout, itemServiceChargeTotal, itemSuppChargeTotal, itemQtyTotal);

        // Totals row
        strBuilder.append(String.format("%s\n", StringUtils.rightPad("", pageWidth + 2, "-")));
        strBuilder.append(String.format("%s\n",
                String.format("%s%s%s",
                        StringUtils.rightPad("TOTAL", col1, " "),
                        StringUtils.leftPad(Utilities.print2Decimal(columnTwoTotal), col2 - 1, " "),
                        StringUtils.leftPad(Utilities.print2Decimal(itemCommissionTotal), col3 + 1, " "))));

        // These four figures are commission sums per item type, not sale amounts.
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
        // This is subtracted from cash received in the settlement below.
        double cashInOutTotal = dailyReportRepo.getDropCashTotal(employeeId);

        //Summary title for all sale
        strBuilder.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
        strBuilder.append(String.format("%s\n", StringUtils.center(" Summary ", pageWidth + 2, "-")));

        // Non-cash tips, cash received, and cash in/out always print. Commission and service
        // charge print only when their clock-out flags are set.
        if (commissionOnClockout) {
            strBuilder.append(String.format("%s\n", padBetween(pageWidth, StringUtils.rightPad("TOTAL COMMISSION", 15, " "), Utilities.printCurrency(commissionTotal))));
        }
        strBuilder.append(String.format("%s\n", padBetween(pageWidth, StringUtils.rightPad("NON-CASH TIPS", 15, " "), Utilities.printCurrency(nonCashTipTotal))));
        if (serviceChargeOnClockout) {
            strBuilder.append(String.format("%s\n", padBetween(pageWidth, StringUtils.rightPad("SERVICE CHARGE", 15, " "), Utilities.printCurrency(itemServiceChargeTotal))));
        }

        // Show supply charge if enabled supply charge setting and enabled show supply charge on Clock out setting
        if (supplyChargeEnabled && supplyChargeOnclockout) {
            // This requires both the supply charge setting and its clock-out flag. The column-two
            // header checks only the clock-out flag.
            strBuilder.append(String.format("%s\n", padBetween(pageWidth, StringUtils.rightPad("SUPPLY CHARGE", 15, " "), Utilities.printCurrency(itemSuppChargeTotal))));
        }
        // The staff fee line is left out when the total is exactly zero.
        if (staffFeeTotal != 0) {
            strBuilder.append(String.format("%s\n", padBetween(pageWidth, StringUtils.rightPad("STAFF FEE", 15, " "), Utilities.printCurrency(staffFeeTotal))));
        }

        HelperUtils.appendFormattedWithSuffix("%s\n", new Object[]{padBetween(pageWidth, StringUtils.rightPad("CASH RECEIVED", 15, " "), Utilities.printCurrency(cashTotal))}, strBuilder, " \n");
        strBuilder.append(String.format("%s\n", padBetween(pageWidth, StringUtils.rightPad("CASH IN/OUT", 15, " "), Utilities.printCurrency(cashInOutTotal))));

        // With no non-cash tip deduction, staff fees are added and non-cash tips subtracted. For
        // example, cash 200 + staff fee 10 - cash in/out 50 - tips 30 = 130, printed as "I OWE
        // SALON".
        if (employeeBaseModel.getEmployeeSalon().getDeductNonCashTip().equals(DeductNonCashTipType.NONE)) {
            double amount = (cashTotal + staffFeeTotal) - cashInOutTotal - nonCashTipTotal;
            // Zero counts as "I OWE SALON". A negative amount goes to printCurrency unchanged
            // under "SALON OWES ME".
            if (amount>=0) {
                strBuilder.append(String.format("%s\n", padBetween(pageWidth, StringUtils.rightPad("I OWE SALON", 15, " "), Utilities.printCurrency(amount))));
            }else {
                strBuilder.append(String.format("%s\n", padBetween(pageWidth, StringUtils.rightPad("SALON OWES ME", 15, " "), Utilities.printCurrency(amount))));
            }
        } else {
            // With any other deduction setting, only cash received minus cash in/out is settled.
            // For example, 200 - 50 = 150.
            double amount = cashTotal - cashInOutTotal;
            if (amount>=0) {
                strBuilder.append(String.format("%s\n", padBetween(pageWidth, StringUtils.rightPad("I OWE SALON", 15, " "), Utilities.printCurrency(amount))));
            }else {
                strBuilder.append(String.format("%s\n", padBetween(pageWidth, StringUtils.rightPad("SALON OWES ME", 15, " "), Utilities.printCurrency(amount))));
            }
        }


        return strBuilder.toString();

    }

}
