package com.pelrirex.pos.bl.foh;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.Jobs.DailyReportRepo;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

import app.helpers.HelperUtils;

public class ThermalPrintBl extends ThermalBase implements IThermalPrintBl {

    @Override
    public String getDrawerSale(DailyReportRepo repo, Date convertedStart, Date convertedEnd) {

        // The page width is re-read from the printer on every report, so all column widths below
        // follow the currently attached printer.
        pageWidth = POSApplication.printerWrapper.getPageWidth();

        StringBuilder sb = new StringBuilder();

        sb.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
        sb.append(String.format("%s\n", padBetween(pageWidth, "Date Range:", String.format("%s To %s",
                DateUtils.format(convertedStart, "MM/dd/yyyy", Locale.US), DateUtils.format(convertedEnd, "MM/dd/yyyy", Locale.US)))));

        sb.append(String.format("%s\n", getUnderscoreLine(pageWidth)));

        //Format the internal Data Line
        int adjustedWidth = pageWidth + 2;

        // The four columns always sum to adjustedWidth because the last one takes the remainder.
        // With pageWidth 48: adjustedWidth 50, p1 19, p2 15, p3 8 (8.5 truncated), p4 8.
        int p1 = (int) (adjustedWidth * 0.38d);
        int p2 = (int) (adjustedWidth * 0.3d);
        int p3 = (int) (adjustedWidth * 0.17d);
        int p4 = adjustedWidth - p1 - p2 - p3;

        List<TicketPaymentBaseModel> totalPayements = repo.getAllDrawerTotal();

        // With no payments, only the date-range header is returned.
        if (totalPayements.size() > 0) {
            boolean firstGroup = true;
            // One block per drawer, in ascending drawer number.
            List<Map.Entry<Integer, List<TicketPaymentBaseModel>>> groups = RetroStream.getStream(totalPayements)
                    .groupBy(payment -> payment.getDrawerNum())
                    .sortBy(entry -> entry.getKey()).collect(Collectors.toList());
            for (Map.Entry<Integer, List<TicketPaymentBaseModel>> group : groups) {
                int drawer = group.getKey();
                List<TicketPaymentBaseModel> drawerPayements = group.getValue();

                // The header already ends with an underscore line, so a separator goes only
                // between drawer blocks.
                if (!firstGroup) {
                    sb.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
                }

                sb.append(String.format("%s\n", StringUtils.center(String.format(" Drawer #%s ", drawer), adjustedWidth, "-")));
                sb.append(String.format("%s\n", String.format("%s%s%s%s",
                        StringUtils.leftPad("", p1, "*"),
                        StringUtils.leftPad(" SUBT ", p2, "*"),
                        StringUtils.leftPad(" TAX ", p3, "*"),
                        StringUtils.leftPad(" TIP", p4, "*"))));

                double totalSubTotal = 0;
                double totalTax = 0;
                double totalTip = 0;

                // Within a drawer, one row per employee name, sorted alphabetically. The count in
                // brackets is that employee's number of payments.
                List<Map.Entry<String, List<TicketPaymentBaseModel>>> employeeGroups = RetroStream.getStream(drawerPayements)
                        .groupBy(payment -> payment.getEmployeeName())
                        .sortBy(entry -> entry.getKey()).collect(Collectors.toList());
                for (Map.Entry<String, List<TicketPaymentBaseModel>> empGroup : employeeGroups) {
                    String employee = empGroup.getKey();
                    List<TicketPaymentBaseModel> employeePayments = empGroup.getValue();
                    TicketPaymentBaseModel summary = repo.sumPayments(employeePayments);

                    sb.append(String.format("%s\n", String.format("%s%s%s%s",
                            StringUtils.leftPad(String.format("%s(%s):", trimToLength(p1, employee.toUpperCase()), employeePayments.size()), p1, " "),
                            StringUtils.leftPad(String.format("%s ", Utilities.print2Decimal(summary.getAmount() - summary.getTax())), p2, " "),
                            StringUtils.leftPad(String.format("%s ", Utilities.print2Decimal(summary.getTax())), p3, " "),
                            StringUtils.leftPad(Utilities.print2Decimal(summary.getTip()), p4, " "))));

                    // Subtotal is amount minus tax, with tip not deducted. For example, amount
                    // 10.80 and tax 0.80 give 10.00.
                    totalSubTotal += (summary.getAmount() - summary.getTax());
                    totalTax += summary.getTax();
                    // Tips are accumulated through FohHelper rather than by adding getTip()
                    // directly.
                    totalTip = FohHelper.addTip(summary, totalTip);
                }

                // Blank space of p1 - 2 characters, then dashes to the end of the line, so the
                // rule sits over the SUBT, TAX and TIP totals.
                sb.append(String.format("%s\n", padBetween(pageWidth, StringUtils.leftPad("", p1 - 2, " "), StringUtils.rightPad("", pageWidth - p1 + 2, "-"))));

                sb.append(String.format("%s\n", String.format("%s%s%s%s",
                        StringUtils.leftPad("", p1, " "),
                        StringUtils.leftPad(String.format("%s ", Utilities.print2Decimal(totalSubTotal)), p2, " "),
                        StringUtils.leftPad(String.format("%s ", Utilities.print2Decimal(totalTax)), p3, " "),
                        StringUtils.leftPad(Utilities.print2Decimal(totalTip), p4, " "))));
                firstGroup = false;
            }
        }
        return sb.toString();
    }

    @Override
    public String getEmployeeAppointment(Date applicationDate, String employeeName, List<AppointmentServiceModel> appointments, List<AppointmentServiceModel> serviceHistory, boolean printService) {

        pageWidth = POSApplication.printerWrapper.getPageWidth();

        //Format the internal Data Line
        int adjustedWidth = pageWidth + 2;

        // With pageWidth 48: p1 12, p2 25, p3 13.
        int p1 = (int) (adjustedWidth * 0.25d);
        int p2 = (int) (adjustedWidth * 0.5d);
        int p3 = adjustedWidth - p1 - p2;


        StringBuilder sb = new StringBuilder(" \n"); // Blank Line to start

        // The label is padded to 15 characters so that the date and the employee name start in the
        // same column.
        sb.append(padBetween(20, String.format("%s: %s",  StringUtils.rightPad("APPT DATE", 15, " "),   DateUtils.format(applicationDate, "MM/dd/yyyy", Locale.US)), ""));
        sb.append("\n");

        sb.append(padBetween(20, String.format("%s: %s", StringUtils.rightPad("Emp Name", 15, " "), employeeName), ""));
        sb.append("\n");

        sb.append(String.format("%s\n", getEqualsLine(pageWidth)));

        ArrayList<String> appointmentIds = new ArrayList<>();

        // Sorting first makes the distinct IDs collected below appear in order of each
        // appointment's earliest service start. Each ID is kept once, at its first occurrence.
        Collections.sort(appointments, (first, second) -> Long.compare(first.getServiceStartTimeNum(), second.getServiceStartTimeNum()));
        for (AppointmentServiceModel model : appointments) {
            if (!appointmentIds.contains(model.getAppointmentId())) {
                appointmentIds.add(model.getAppointmentId());
            }
        }

        for (String appointmentId : appointmentIds) {
            List<AppointmentServiceModel> filtered = FohHelper.filterByFieldAndType(appointmentId, 28, RetroStream.getStream(appointments))
                    .collect(Collectors.toList());

            if (filtered.size() > 0) {
                Collections.sort(filtered, (first, second) -> Long.compare(first.getServiceStartTimeNum(), second.getServiceStartTimeNum()));

                // The customer is taken from the earliest service of the appointment. Customer
                // info and both names must be non-null here.
                String customerName = String.format("%s %s", filtered.get(0).getCustomerInfo().getFirstName().toUpperCase(),
                        filtered.get(0).getCustomerInfo().getLastName().toUpperCase());

                sb.append(String.format("%s\n", padBetween(pageWidth, customerName, "")));
                for (AppointmentServiceModel a : filtered) {
                    String time = String.format("%s-%s", DateUtils.format(new Date(a.getServiceStartTimeNum()), "hh:mm a", Locale.US), DateUtils.format(new Date(a.getServiceEndTimeNum()), "hh:mm a", Locale.US));

                    // Item names are cut to 15 characters so the time range still fits on the same
                    // line.
                    String itemName = trimToLength(15, a.getItemName());

                    sb.append(String.format("%s\n", padBetween(pageWidth, time, itemName)));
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
                    // An empty pad string is treated by StringUtils.center as a space.
                    sb.append(String.format("%s\n", StringUtils.center("--- SERVICE HISTORY ---", adjustedWidth, "")));

                    //History
                    if (serviceHistory.size() > 0) {
                        // History is limited to this appointment's customer and excludes entries
                        // lacking a start or end time. It is then listed oldest first by
                        // appointment date.
                        List<AppointmentServiceModel> history =
                                RetroStream.getStream(serviceHistory)
                                .filter(model -> model.getCustomerId().equals(filtered.get(0).getCustomerId()))
                                .filter(model -> model.getServiceStartTimeNum() != null)
                                .filter(model -> model.getServiceEndTimeNum() != null)
                                .collect(Collectors.toList());
                        if (history.size() > 0) {
                            Collections.sort(history, (first, second) -> Long.compare(first.getAppointmentDateNum(), second.getAppointmentDateNum()));

                            for (AppointmentServiceModel model : history) {
                                sb.append(String.format("%s\n", String.format("%s%s%s",
                                        StringUtils.rightPad(DateUtils.format(new Date(model.getAppointmentDateNum()), "MM/dd/yyyy", Locale.US), p1, " "),
                                        StringUtils.leftPad(trimToLength(15, model.getItemName()), p2, " "),
                                        StringUtils.leftPad(trimToLength(10, model.getUserInfo().getNickName()), p3, " "))));
                            }
                        }
                    }
                }

                sb.append(String.format("%s\n", getEqualsLine(pageWidth)));
            }
        }
        return sb.toString();
    }

    @Override
    public String getEmployeeAttendance(Date rangeStart, Date rangeEnd, String employeeName, List<AttendanceModel> attendances) {
        pageWidth = POSApplication.printerWrapper.getPageWidth();

        StringBuilder sb = new StringBuilder();

        sb.append(String.format("%s\n", padBetween(pageWidth,
                StringUtils.rightPad("Date", 12, " "),
                String.format("%s-%s", DateUtils.format(rangeStart, "MM/dd/yyyy", Locale.US), DateUtils.format(rangeEnd, "MM/dd/yyyy", Locale.US)))));

        HelperUtils.appendFormattedWithSuffix("%s\n", new Object[]{
                padBetween(pageWidth, StringUtils.rightPad("Emp Name", 12, " "), employeeName)
        }, sb, "\n");

        //Format the internal Data Line
        int adjustedWidth = pageWidth + 2;

        // Date and Time both use p1, so the remainder subtracts p1 twice. With pageWidth 48: p1
        // 15, p2 11, p3 9.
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
                // Records with an empty ID are neither printed nor added to the totals.
                if (!TextUtils.isEmpty(model.getId())) {

                    sb.append(String.format("%s\n", String.format("%s%s%s%s",
                            StringUtils.rightPad(DateUtils.format(new Date(model.getBusinessDateNum()), "MM/dd/yyyy", Locale.US), p1, " "),
                            StringUtils.leftPad(Utilities.formatCheckDefaultTime(new Date(model.getClockInTimeNum())), p1 - 1, " "),
                            StringUtils.leftPad(Utilities.print2Decimal(model.getTotalHour()), p2, " "),
                            StringUtils.leftPad(Utilities.print2Decimal(model.getTotalPay()), p3 + 1, " "))));

                    // The second line puts the clock-out time under the clock-in time, with the
                    // other cells left blank.
                    sb.append(String.format("%s\n", String.format("%s%s%s%s",
                            StringUtils.rightPad("", p1, " "),
                            StringUtils.leftPad(DateUtils.format(new Date(model.getClockOutTimeNum()), "h:mm a", Locale.US), p1 - 1, " "),
                            StringUtils.leftPad("", p2, " "),
                            StringUtils.leftPad("", p3 + 1, " "))));

                    totalHours += model.getTotalHour();
                    totalPay += model.getTotalPay();
                }
            }

            // Dashes start just before the Hours column and span the Hours and Pay columns that
            // the totals fill.
            sb.append(String.format("%s\n", padBetween(pageWidth, StringUtils.leftPad("", p1 + p1 - 2, " "), StringUtils.rightPad("", p2 + p3, "-"))));
            sb.append(String.format("%s\n", String.format("%s%s%s%s",
                    StringUtils.rightPad("TOTAL", p1, " "),
                    StringUtils.leftPad("", p1 - 1, " "),
                    StringUtils.leftPad(Utilities.print2Decimal(totalHours), p2, " "),
                    StringUtils.leftPad(Utilities.print2Decimal(totalPay), p3 + 1, " "))));
        }
        return sb.toString();
    }

    @Override
    public String getEmployeePasswords() {
        pageWidth = POSApplication.printerWrapper.getPageWidth();

        StringBuilder sb = new StringBuilder();

        // Only active employees are listed, ordered by first name ignoring case. First, last and
        // nick names must be non-null for the trims below.
        List<EmployeeBaseModel> employees = HelperUtils.getEmployeeStream(POSApplication.lookupWrapper)
                .filter(employee -> employee.isActive())
                .sorted((first, second) -> first.getFirstName().compareToIgnoreCase(second.getFirstName()))
                .collect(Collectors.toList());
        for (EmployeeBaseModel e : employees) {
            sb.append(String.format("%s\n", padBetween(pageWidth, String.format("%s %s (%s)", e.getFirstName().trim(), e.getLastName().trim(), e.getNickName().trim()), e.getPassword())));
        }
        return sb.toString();
    }

}
