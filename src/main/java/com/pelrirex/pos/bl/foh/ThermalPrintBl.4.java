package com.pelrirex.pos.bl.foh;

import android.text.SpannableStringBuilder;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.PayrollCalcBaseModel;
import com.pelrirex.pos.model.PayrollDailyTotalBaseModel;
import com.pelrirex.pos.model.PayrollType;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;
import java.util.Calendar;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * Builds plain-text payroll receipts laid out to the thermal printer's character width.
 */
public class ThermalPrintBl extends ThermalBase implements IThermalPrintBl {

    // Builds the employee payroll receipt text.
    @Override
    public SpannableStringBuilder getEmployeePayroll(PayrollCalcBaseModel payrollCalcBaseModel, boolean isShowDailyDetails, boolean isShowNetAmountOptions, boolean isIncludePayLoanSetting) {

        // The page width is read from the printer on every call, so a printer change takes effect
        // on the next receipt.
        pageWidth = POSApplication.printerWrapper.getPageWidth();
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder();
        // longestLine and pageWidth are equal. Separator and title widths follow the printer
        // width.
        int longestLine = pageWidth;

        String tempString;
        String tempString1;
        String tempString3;

        // Underscore lines separate the receipt sections.
        ssBuilder.append(String.format("%s\n", getUnderscoreLine(longestLine)));

        // Payroll Period
        tempString = String.format("%s - %s", DateUtils.format(payrollCalcBaseModel.getFromDate(), "MM/dd/yyyy", Locale.US), DateUtils.format(payrollCalcBaseModel.getToDate(), "MM/dd/yyyy", Locale.US));
        ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "Payroll Date", tempString)));

        // Payroll Type
        if (payrollCalcBaseModel.getPayrollType().equals(PayrollType.DAILY)) {
            if (payrollCalcBaseModel.getIsUseCommission()) {
                tempString = payrollCalcBaseModel.getPayrollType() + " - Commission";
            } else {
                tempString = payrollCalcBaseModel.getPayrollType() + " - Daily Pay";
            }
        } else {
            tempString = String.valueOf(payrollCalcBaseModel.getPayrollType());
        }
        // getUserInfo must be non-null for the name line.
        ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "Employee Name", payrollCalcBaseModel.getUserInfo().getNickName())));
        ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "Payroll Type", tempString)));

        // Total
        ssBuilder.append(String.format("%s\n", getUnderscoreLine(longestLine)));
        // Titles are centred in a dash fill two characters wider than longestLine. This matches
        // the pageWidth + 2 width of the table rows below.
        ssBuilder.append(String.format("%s\n", StringUtils.center(" Employee Pay ", longestLine + 2, "-")));
        // Only HOURLY takes this branch. DAILY and every other type print the commission layout.
        // getPayrollType must not be null here or in the check above.
        if (payrollCalcBaseModel.getPayrollType().equals(PayrollType.HOURLY)) {
            // Employment Type: Hourly
            double regularHoursPayTotal = RetroStream.getStream(payrollCalcBaseModel.getPayrollDailyTotals()).collect(Collectors.summingDouble(new ReportFieldFunctions(1)));
            double overTimeHoursPayTotal = RetroStream.getStream(payrollCalcBaseModel.getPayrollDailyTotals()).collect(Collectors.summingDouble(new ReportFieldFunctions(2)));
            ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "Regular Pay", Utilities.printCurrency(regularHoursPayTotal))));
            ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "+OT Pay", Utilities.printCurrency(overTimeHoursPayTotal))));
            ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "+Non-Cash Tips", Utilities.printCurrency(payrollCalcBaseModel.getNonCashTips()))));

            // Bonus and deduction lines appear only when the stored value is not exactly zero.
            // Non-Cash Tips above is always printed.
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

            tempString1 = StringUtils.leftPad("", 18, " ");
            // The right part is pageWidth - 18 dashes, so with the 18 spaces the parts add up to
            // pageWidth. For pageWidth 46 that is 28 dashes.
            tempString3 = StringUtils.rightPad("", pageWidth - 20 + 2, "-");
            ssBuilder.append(String.format("%s\n", padBetween(pageWidth, tempString1, tempString3)));

            // Every adjustment is added as it is stored, including the ones labelled with a minus.
            // A deduction lowers this total only if the model already holds it as a negative
            // number.
            double totalPayHourly = regularHoursPayTotal + overTimeHoursPayTotal + payrollCalcBaseModel.getDailySurcharge() + payrollCalcBaseModel.getItemBonus() + payrollCalcBaseModel.getCashTax() + payrollCalcBaseModel.getPayLoan() + payrollCalcBaseModel.getCashBonus() + payrollCalcBaseModel.getCheckBonus() + payrollCalcBaseModel.getNonCashTips();

            ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "Total Pay", Utilities.printCurrency(totalPayHourly))));
            // Both option labels print getNetCashPayment. The pay loan setting changes only the
            // label, not the amount.
            if (isShowNetAmountOptions) {
                ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "Option 1 + NC Tips", Utilities.printCurrency(payrollCalcBaseModel.getNetCheckPayment()))));
                if (isIncludePayLoanSetting) {
                    // deduct an option 2 by option 2 paid loan
                    ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "Option 2 - Pay Loan", Utilities.printCurrency(payrollCalcBaseModel.getNetCashPayment()))));
                } else
                    ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "Option 2", Utilities.printCurrency(payrollCalcBaseModel.getNetCashPayment()))));
            }

            // Calculate Daily Details
            if (isShowDailyDetails) {
                // Column widths are fractions of pageWidth + 2 for the day, regular hours and
                // overtime hours columns.
                int dayOfWeekWidth = (int) ((pageWidth + 2) * 0.20);
                int regularHoursWidth = (int) ((pageWidth + 2) * 0.25);
                int overTimeHoursWidth = (int) ((pageWidth + 2) * 0.30);
                // The last column takes what is left, so the four widths always add up to
                // pageWidth + 2 even when the int casts drop fractions. For pageWidth 46 that
                // gives 9, 12, 14 and 13, totalling 48.
                int dailyNonCashTipWidth = pageWidth + 2 - dayOfWeekWidth - regularHoursWidth - overTimeHoursWidth;
                ssBuilder.append(String.format("%s\n", getUnderscoreLine(longestLine)));
                ssBuilder.append(String.format("%s\n", StringUtils.center(" Daily Details ", longestLine + 2, "-"))); // title line

                // Column titles are padded with '*' to each column's width. leftPad and rightPad
                // never truncate, so a title longer than its column widens the line.
                ssBuilder.append(String.format("%s\n", String.format("%s%s%s%s", StringUtils.rightPad("Day ", dayOfWeekWidth, "*"), StringUtils.leftPad(" Reg Hrs ", regularHoursWidth, "*"), StringUtils.leftPad(" OT Hrs ", overTimeHoursWidth, "*"), StringUtils.leftPad(" NC Tips", dailyNonCashTipWidth, "*")))); // header line

                // Totals add the raw doubles, not the formatted text, so the footer can differ
                // from the sum of the rounded rows.
                double totalRegHours = 0;
                double totalOvtHours = 0;
                double totalNonCashTips = 0;
                for (PayrollDailyTotalBaseModel dailyTotal : payrollCalcBaseModel.getPayrollDailyTotals()) {
                    // Calendar.DAY_OF_MONTH returns 1 to 31 for the business date.
                    int day = DateUtils.getDateTimeValue(dailyTotal.getBusinessDate(), Calendar.DAY_OF_MONTH); // day
                    String dayOfWeek = String.valueOf(DateUtils.getDayOfWeek(dailyTotal.getBusinessDate(), Calendar.DAY_OF_WEEK)); // day of week
                    // Day of month is zero-padded to two digits, e.g. 5 becomes "05", followed by
                    // "-" and the day-of-week value. Values carry a trailing space to separate
                    // them from the next column. The last column has none.
                    ssBuilder.append(String.format("%s\n", String.format("%s%s%s%s", StringUtils.rightPad(String.format("%s-%s", StringUtils.leftPad(String.valueOf(day), 2, "0"), dayOfWeek), dayOfWeekWidth, " "), StringUtils.leftPad(String.format("%s ", Utilities.print2Decimal(dailyTotal.getRegularHours())), regularHoursWidth, " "), StringUtils.leftPad(String.format("%s ", Utilities.print2Decimal(dailyTotal.getOverTimeHours())), overTimeHoursWidth, " "), StringUtils.leftPad(Utilities.printCurrency(dailyTotal.getDailyNonCashTip()), dailyNonCashTipWidth, " ")))); // body line

                    totalRegHours += dailyTotal.getRegularHours();
                    totalOvtHours += dailyTotal.getOverTimeHours();
                    totalNonCashTips += dailyTotal.getDailyNonCashTip();
                }
                // footer
                ssBuilder.append(String.format("%s\n", padBetween(pageWidth, StringUtils.leftPad("", dayOfWeekWidth - 2, " "), StringUtils.rightPad("", regularHoursWidth + overTimeHoursWidth + dailyNonCashTipWidth, "-"))));

                // The footer row starts with a blank first column and lines the totals up under
                // each value column.
                ssBuilder.append(String.format("%s\n", String.format("%s%s%s%s", StringUtils.rightPad(" ", dayOfWeekWidth, " "), StringUtils.leftPad(String.format("%s ", Utilities.print2Decimal(totalRegHours)), regularHoursWidth, " "), StringUtils.leftPad(String.format("%s ", Utilities.print2Decimal(totalOvtHours)), overTimeHoursWidth, " "), StringUtils.leftPad(Utilities.printCurrency(totalNonCashTips), dailyNonCashTipWidth, " "))));
            }
        } else {
            // Employment Type: Commission
            ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "Total Sale", Utilities.printCurrency(payrollCalcBaseModel.getTotalSale()))));

            // Blank spacer line. It holds a space rather than being fully empty.
            ssBuilder.append(" \n");
            // This line shows commission net of cash tax and pay loan. The Total Pay lines below
            // start from the gross getTotalCommission instead.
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

            // Hourly pay is shown and added to Total Pay only when this flag is set. Otherwise the
            // total is commission, both bonuses and non-cash tips.
            if (payrollCalcBaseModel.getIsAddHourlyToCommission()) {
                ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "+Hourly Pay", Utilities.printCurrency(payrollCalcBaseModel.getHourlyPay()))));
                tempString1 = StringUtils.leftPad("", 18, " ");
                tempString3 = StringUtils.rightPad("", pageWidth - 20 + 2, "-");
                ssBuilder.append(String.format("%s\n", padBetween(pageWidth, tempString1, tempString3)));
                ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "Total Pay", Utilities.printCurrency(payrollCalcBaseModel.getTotalCommission() + payrollCalcBaseModel.getCashBonus() + payrollCalcBaseModel.getCheckBonus() + payrollCalcBaseModel.getNonCashTips() + payrollCalcBaseModel.getHourlyPay()))));
            } else {
                tempString1 = StringUtils.leftPad("", 18, " ");
                tempString3 = StringUtils.rightPad("", pageWidth - 20 + 2, "-");
                ssBuilder.append(String.format("%s\n", padBetween(pageWidth, tempString1, tempString3)));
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
            SharedCompanyBaseModel sharedCompanyModel = POSApplication.lookupWrapper.getSharedCompanyBaseModel().get(0);
            // The setting comes from the first shared company entry, so the lookup list must hold
            // at least one entry or get(0) throws.
            if (sharedCompanyModel.getCompanySalon().getPrintSetting().getIsProductServiceCommission()) {
                ssBuilder.append(String.format("%s\n", getUnderscoreLine(longestLine)));
                // This title has no trailing space, so its dash fill differs by one from the other
                // centred titles.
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
                // Sums the three stored values as they are, so the sign of the daily surcharge
                // comes from the model.
                ssBuilder.append(String.format("%s\n", padBetween(pageWidth, "Total Commission", Utilities.printCurrency(payrollCalcBaseModel.getServiceCommission() + payrollCalcBaseModel.getProductCommission() + payrollCalcBaseModel.getDailySurcharge()))));
            }

            // Daily Detail
            if (isShowDailyDetails) {
                ssBuilder.append(String.format("%s\n", getUnderscoreLine(longestLine)));
                ssBuilder.append(String.format("%s\n", StringUtils.center(" Daily Details ", longestLine + 2, "-"))); // title line

                // With hourly pay added, the second column shows hourly pay instead of daily
                // sales. Its width also changes from 30% to 25%, and the Comm column grows from
                // 25% to 30%.
                if (!payrollCalcBaseModel.getIsAddHourlyToCommission()) {
                    // Widths are 20%, 30% and 25% of pageWidth + 2, with the remainder going to
                    // the tips column.
                    int dayOfWeekWidth = (int) ((pageWidth + 2) * 0.20);
                    int commissionTotalWidth = (int) ((pageWidth + 2) * 0.30);
                    int commisionWidth = (int) ((pageWidth + 2) * 0.25);
                    int dailyNonCashTipWidth = pageWidth + 2 - dayOfWeekWidth - commissionTotalWidth - commisionWidth;

                    ssBuilder.append(String.format("%s\n", String.format("%s%s%s%s", StringUtils.rightPad("Day ", dayOfWeekWidth, "*"), StringUtils.leftPad(" Total ", commissionTotalWidth, "*"), StringUtils.leftPad(" Comm ", commisionWidth, "*"), StringUtils.leftPad(" NC Tips", dailyNonCashTipWidth, "*")))); // header line
                    // Total sales are collected only in this layout. The hourly layout prints
                    // hourly pay in that column instead.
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
                        // Same row layout as the commission table, with the day's hourly pay in
                        // place of its sales.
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
        // Every appended line ends with "\n", so the caller receives the complete receipt text.
        return ssBuilder;
    }
}
