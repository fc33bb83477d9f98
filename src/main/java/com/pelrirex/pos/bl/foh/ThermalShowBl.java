/*
 * Builds fixed-width text reports from model objects: a turn audit for one queue, an appointment
 * log history, payment terminal settings and status, a payroll summary, a customer rating comment
 * and a loyalty redemption table. Each public method takes its data, pads or centers every label
 * and value with commons-lang StringUtils so columns line up, and returns the text. The audit
 * report and the redemption table also read shared lookup data from POSApplication.lookupWrapper,
 * and both use only the first company record. The payroll summary is the one method that returns a
 * DTO: it bundles the input detail, the report builder and a net total. The static matchers at the
 * end are the filters and the comparator that the audit report uses.
 */
package com.pelrirex.pos.bl.foh;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.creditproc.TerminalInfoDto;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.ApptLogModel;
import com.pelrirex.pos.model.CustomerInfoBaseModel;
import com.pelrirex.pos.model.DeductDailySurchargeType;
import com.pelrirex.pos.model.EmployeeQueueGroupBaseModel;
import com.pelrirex.pos.model.PayrollType;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.QueueTicketInfoBaseModel;
import com.pelrirex.pos.model.RedemptionBaseModel;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.TerminalPaxBaseModel;
import com.pelrirex.pos.model.TurnLevelBaseModel;
import com.pelrirex.pos.model.dto.PayrollCalcDetailDto;
import com.pelrirex.pos.model.dto.PayrollDailyTotalDto;
import com.pelrirex.pos.model.dto.PayrollDto;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;

/**
 * The row helpers called here without a definition (trimToLength, getUnderscoreLine,
 * createColoredRow, createWarningRow) come from the supertypes. The only state the class holds is
 * the constant page width.
 */
public class ThermalShowBl extends ThermalBase implements IThermalShowBl {

	/**
	 * Centered width for the rating comment. The log history title and the redemption message
	 * center to this width plus 2, which is 48 characters.
	 */
	private static final int mPageWidth = 46;

	/**
	 * Empty constructor marked for javax.inject, so a dependency injector can create the class. It
	 * sets up no state.
	 */
	@Inject
    public ThermalShowBl() {
    }

	/**
	 * Builds the audit in this order: a centered line with the operator and total turns, a
	 * centered group and level line, a blank line, then the table. The table appears only when the
	 * queue has tickets.
	 */
	@Override
	public String getAuditReport(QueueBaseModel queue) {
		final StringBuilder reportBuilder = new StringBuilder();
        // Sums serviceCount over every ticket. Tickets with counts 1, 0.5 and 1.5 give 3.0, and an
        // empty list gives 0. The sum is a double, so fractional counts carry through to the
        // header.
        final double totalTurn = RetroStream.getStream(queue.getQueueTicketInfo())
                .collect(Collectors.summingDouble((QueueTicketInfoBaseModel ticket) -> ticket.getServiceCount()));

        // If getNickName() returns null, toUpperCase throws NullPointerException before any text
        // is built.
        final String operatorName = queue.getUserInfo().getNickName().toUpperCase();
		// An empty pad string makes commons-lang pad with spaces. A line longer than 48 characters
		// is returned unchanged rather than cut.
		reportBuilder.append(String.format("%s\n", StringUtils.center(String.format("%s = %s turns", operatorName, Utilities.print2Decimal(totalTurn)), 48, "")));
		
		String groupNameEx = "";
		
		// The amount-for-one-turn option of the first company decides how the second header line
		// names the group and the level.
		switch (((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getBusinessProcess().getAmountForOneTurnOption()) {
			case EMPLOYEE_QUEUE_GROUP:
				// Keeps only the employee queue group rows whose user id matches the queue's user
				// and whose group id matches the queue's group. A row must pass both filters.
				List<EmployeeQueueGroupBaseModel> employeeQueueGroupModelList = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpEmployeeQueueGroup().getEmployeeQueueGroupBaseModels())
	                    .filter(group -> isSameUser(queue, group))
	                    .filter(group -> isSameGroup(queue, group))
	                    .collect(Collectors.toList());
				
				// The level name defaults to empty, so the line still prints "(LEVEL=)" when no
				// group row or level matches.
				String name = "";
				// This guard also protects isFirstGroupTurnLevel, which reads element 0 of the
				// list. On an empty list that read would throw IndexOutOfBoundsException.
				if(employeeQueueGroupModelList.size() > 0) {

                    // the turn level of the employee's first matching queue group
                    List<TurnLevelBaseModel> turnLevelBaseModelList = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTurnLevel().getTurnLevelBaseModels())
                            .filter(turnLevel -> isFirstGroupTurnLevel(employeeQueueGroupModelList, turnLevel))
                            .collect(Collectors.toList());
					// When several turn levels share the id, the first one in lookup order
					// supplies the name.
					if (turnLevelBaseModelList.size() > 0) {
						name = turnLevelBaseModelList.get(0).getName();
					}
				}
				
				// For example, group "A" with level "Senior" prints "(GROUP=A) (LEVEL=Senior)".
				groupNameEx = String.format("(GROUP=%s) (LEVEL=%s)", queue.getGroupName(), name);
				break;
				
			case QUEUE_GROUP:
				// In this mode the level comes from the queue's own turnLevelId, not from the
				// employee's group assignment.
				List<TurnLevelBaseModel> turnLevelBaseModelList = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTurnLevel().getTurnLevelBaseModels())
	                    .filter(turnLevel -> isSameTurnLevel(queue, turnLevel))
	                    .collect(Collectors.toList());
				
				String turnLevelName = "";
				// If no turn level has the queue's id, the name stays empty.
				if (turnLevelBaseModelList.size() > 0) {
					turnLevelName = turnLevelBaseModelList.get(0).getName();
				}
				
				groupNameEx = String.format("(GROUP=%s) (LEVEL=%s)", queue.getGroupName(), turnLevelName);
				break;

			default:
				// Any other option prints no level, only the group name and the fixed "(TURN
				// GROUP)" tag.
				groupNameEx = String.format("(GROUP=%s) (TURN GROUP)", queue.getGroupName());
				break;
		}
		
		reportBuilder.append(String.format("%s\n", StringUtils.center(groupNameEx, 48, "")));
		reportBuilder.append("\n");
		
		// With no tickets, the report ends after the two header lines and a blank line, with no
		// column header.
		if (queue.getQueueTicketInfo().size() > 0) {

			// The column widths are 8, 7, 8, 7, 7, 7 and 8, which adds up to 52 characters. The
			// ticket rows below use the same widths in the same order, so a change here must be
			// mirrored there.
			reportBuilder.append(String.format("%s%s%s%s%s%s%s\n",
					StringUtils.rightPad("TICKET", 8, " "),
					StringUtils.rightPad("TURN", 7, " "),
					StringUtils.rightPad("REGULAR", 8, " "),
					StringUtils.rightPad("BONUS", 7, " "),
					StringUtils.rightPad("TOTAL", 7, " "), 
					StringUtils.rightPad("LEFT", 7, " "),				
					StringUtils.rightPad("DONE", 8, " ")));
			
			// Sorts ascending by done time before printing, so rows run from earliest to latest.
			// The sort acts on the list that getQueueTicketInfo returns.
			Collections.sort(queue.getQueueTicketInfo(), (left, right) -> compareByDoneTime(left, right));
			
			for (QueueTicketInfoBaseModel model : queue.getQueueTicketInfo()) {
				
				// "A" marks an appointment ticket, "*" a go-again ticket
				String appointmentSymbol = TextUtils.isEmpty(model.getAppointmentId()) ? "" : "A";
				String condition = model.getIsGoAgain() ? "*" : "";
				// For example, ticket 12 that is both an appointment and a go-again prints as
				// "12A*". Plain ticket 7 prints as "7".
				String ticketNum = String.format("%s%s%s", model.getTicketNum(), appointmentSymbol, condition);
				
				// rightPad never truncates, so a value longer than its column pushes every later
				// column to the right.
				reportBuilder.append(String.format("%s%s%s%s%s%s%s\n", 
                        StringUtils.rightPad(ticketNum, 8, " "),
                        StringUtils.rightPad(Utilities.print2Decimal(model.getServiceCount()), 7, " "),				                        
                        StringUtils.rightPad(Utilities.print2Decimal(model.getRegularItemTotal()), 8, " "),
                        StringUtils.rightPad(Utilities.print2Decimal(model.getBonusItemTotal()), 7, " "), 
                        StringUtils.rightPad(Utilities.print2Decimal(model.getTotalSale()), 7, " "),
                        StringUtils.rightPad(Utilities.print2Decimal(model.getLeftOver()), 7, " "),		                        
                        StringUtils.rightPad(Utilities.formatCheckDefaultTime(model.getDoneTime()), 8, " ")));
			}
		}
		
		return reportBuilder.toString();
	}

	/**
	 * Lists the log entries in the order given, under a centered title and a four-column header.
	 * An empty list yields only the title and the header.
	 */
	@Override
	public String getApptLogHistory(List<ApptLogModel> apptLogModelList) {

		// No spans are attached, and the final toString returns plain text.
		SpannableStringBuilder builder = new SpannableStringBuilder();
		
		String title = "Appointment Log History";

		builder.append("\n");
        builder.append(StringUtils.center(title, mPageWidth + 2));
		builder.append("\n");
		builder.append("\n");
		// The column widths are 20, 12, 10 and 10, which adds up to 52 characters. Each row below
		// pads to these same widths.
		builder.append(String.format("%s%s%s%s\n", 
		        StringUtils.rightPad("ACTION-DT", 20, " "), 
		        StringUtils.rightPad("APPT-DT", 12, " "),
		        StringUtils.rightPad("TYPE", 10, " "),
		        StringUtils.rightPad("ACTION-BY", 10, " ")));
		for (ApptLogModel apptLogModel : apptLogModelList) {

            // Date(long) takes milliseconds since the epoch, so getCreateTimeNum is read as that.
            // The US locale fixes month-first order and the AM/PM marker. A value that fills the
            // 20-wide column leaves no space before the next one.
            String actionTime = StringUtils.rightPad(DateUtils.format(new Date(apptLogModel.getCreateTimeNum()), "MM/dd/yyyy h:mm a", Locale.US), 20, " ");
            // Only the day part of the appointment date is shown, padded to 12 characters.
            String apptTime = StringUtils.rightPad(DateUtils.format(new Date(apptLogModel.getAppointmentDateNum()), "MM/dd/yyyy", Locale.US), 12, " ");
            // String.valueOf turns a null action into the text "null" instead of throwing. The
            // value returned by trimToLength is padded to 10.
            String actionType = StringUtils.rightPad(trimToLength(9, String.valueOf(apptLogModel.getAction())), 10, " ");
            // The actor's nickname goes through the same trim-and-pad as the action type, so both
            // columns are 10 wide.
            String actionBy = StringUtils.rightPad(trimToLength(9, apptLogModel.getActionBy().getNickName()), 10, " ");

            builder.append(String.format("%s%s%s%s\n", actionTime, apptTime, actionType, actionBy));
        }
		
		return builder.toString();
	}

	/**
	 * Writes one "LABEL: value" line per setting. Each label is padded to 20 characters, so every
	 * colon lands in column 21. Values pass through %s unchanged, so a null field prints as
	 * "null".
	 */
	@Override
	public String getPaxSetting(String myIpAddress, TerminalPaxBaseModel terminalPaxBaseModel) {
        StringBuilder builder = new StringBuilder()
                .append(String.format("%s: %s\n", StringUtils.rightPad("MY IP", 20, " "), myIpAddress))
                .append(String.format("%s: %s\n", StringUtils.rightPad("TERMINAL#", 20, " "), terminalPaxBaseModel.getTerminalNum()))
                .append(String.format("%s: %s\n", StringUtils.rightPad("DEST IP", 20, " "), terminalPaxBaseModel.getDestIp()))
                .append(String.format("%s: %s\n", StringUtils.rightPad("DEST PORT", 20, " "), terminalPaxBaseModel.getDestPort()))
                .append(String.format("%s: %s\n", StringUtils.rightPad("BAUD RATE", 20, " "), terminalPaxBaseModel.getBaudRate()))
                .append(String.format("%s: %s\n", StringUtils.rightPad("SERIAL PORT", 20, " "), terminalPaxBaseModel.getSerialPort()))
                .append(String.format("%s: %s\n", StringUtils.rightPad("TIME OUT", 20, " "), terminalPaxBaseModel.getTimeOut()))
                .append(String.format("%s: %s\n", StringUtils.rightPad("COMM TYPE", 20, " "), terminalPaxBaseModel.getCommType()))
                .append(String.format("%s: %s\n", StringUtils.rightPad("GIFTCARD READER", 20, " "), terminalPaxBaseModel.getGiftCardReader()))
                .append(String.format("%s: %s\n", StringUtils.rightPad("SERIAL#", 20, " "), terminalPaxBaseModel.getSerialNo()));
        // The terminal ID line is appended last, as part of the return expression.
        return builder.append(String.format("%s: %s\n", StringUtils.rightPad("TERMINAL ID", 20, " "), terminalPaxBaseModel.getTerminalId())).toString();
	}

    /**
     * Takes one of two layouts. HOURLY sums the daily rows and shows pay, bonuses and net amounts.
     * Every other type shows commission, deduction, loan, payment-mix and payroll sections read
     * from the detail. Both layouts end up in a PayrollDto that carries the detail, the report
     * builder and the sum of net cash and net check.
     */
    @Override
	public PayrollDto getPayrollSummary(PayrollCalcDetailDto payrollCalcDetailDto) {
        // The accent color is resolved through the application context. It marks rows whose note
        // asks for an amount to be entered: check, cash, both bonuses and the loan payment.
        final int hColor = Utilities.getColor(R.color.colorAccent, POSApplication.POSApp.getApplicationContext());

        final int blackColor = Color.BLACK;
        final int blueColor = Color.BLUE;
        SpannableStringBuilder payrollReport = new SpannableStringBuilder();

        // Each section header is centered to 67 characters (50 + 17) with underscores. "Pay"
        // therefore sits in the middle of a line of underscores.
        Object[] params = new Object[]{StringUtils.center("Pay", 50 + 17, "_")};
        payrollReport.append(String.format("%s\n", params));

        // Only HOURLY takes this branch. DAILY and every other type fall to the commission layout.
        if (payrollCalcDetailDto.getPayrollType().equals(PayrollType.HOURLY)) {

            double regularPay = 0;
            double otPay = 0;
            double regularHours = 0;
            double otHours = 0;

            List<PayrollDailyTotalDto> payrollDailyTotalDtos = payrollCalcDetailDto.getPayrollDailyTotalDtos();

            // Adds up every daily row. Two days with regular pay 100 and 120 and regular hours 8
            // and 9.5 give 220 and 17.5. An empty list leaves all four totals at 0.
            for (PayrollDailyTotalDto payrollDailyTotalDto : payrollDailyTotalDtos) {
                regularPay += payrollDailyTotalDto.getRegularPay();
                otPay += payrollDailyTotalDto.getOverTimePay();

                regularHours += payrollDailyTotalDto.getRegularHours();
                otHours += payrollDailyTotalDto.getOverTimeHours();
            }

            payrollReport.append(createColoredRow(
                    blackColor,
                    "Regular Pay: ",
                    Utilities.printCurrency(regularPay),
                    Utilities.print2Decimal(regularHours) + " hours"));

            payrollReport.append(createColoredRow(
                    blackColor,
                    "OT Pay: ",
                    Utilities.printCurrency(otPay),
                    Utilities.print2Decimal(otHours) + " hours"));

            payrollReport.append(createColoredRow(
                    blackColor,
                    "Service Item Bonus: ",
                    Utilities.printCurrency(payrollCalcDetailDto.getItemBonus()),
                    "+"));

            // Overtime is added to regular pay. For example, 220 regular plus 30 overtime gives
            // 250.
            double totalPay  = regularPay + otPay;

            // The detail's daily surcharge is added to the hourly total exactly as stored. The
            // item bonus is added separately when the Total Pay row is printed.
            double totalPayWithoutSurcharge = totalPay + payrollCalcDetailDto.getDailySurcharge();

            // The divider is five spaces padded with dashes to 35 characters, which gives 5 spaces
            // and 30 dashes.
            payrollReport.append(String.format("%s\n", StringUtils.rightPad("     ", 35, "-")));

            // The printed total is the hourly total, plus the stored surcharge, plus the item
            // bonus. With 250 and a bonus of 50, that is 300 plus the surcharge value.
            payrollReport.append(createColoredRow(
                    blueColor,
                    "Total Pay: ",
                    Utilities.printCurrency(totalPayWithoutSurcharge + payrollCalcDetailDto.getItemBonus()),
                    "Hr Payroll + Item Bonus - Surcharge"));

            // From here on, every amount is read straight from the detail. The notes describe how
            // each amount is derived, but this method does no arithmetic on them.
            payrollReport.append(createColoredRow(
                    blackColor,
                    String.format("Non-Cash Tips(%s): ", Utilities.print2DecimalPercent(payrollCalcDetailDto.getNonCashTipPct())),
                    Utilities.printCurrency(payrollCalcDetailDto.getNonCashTips()),
                    "+- Staff Fee"));

            payrollReport.append(createColoredRow(
                    hColor,
                    String.format("Check(%s): ", Utilities.print2DecimalPercent(payrollCalcDetailDto.getCheckPct())),
                    Utilities.printCurrency(payrollCalcDetailDto.getCheckPayment()),
                    "Enter Check Amount To Pay"));

            payrollReport.append(createColoredRow(
                    hColor,
                    String.format("Cash(%s): ", Utilities.print2DecimalPercent(payrollCalcDetailDto.getCashPct())),
                    Utilities.printCurrency(payrollCalcDetailDto.getCashPayment()),
                    "Enter Cash To Pay"));

            payrollReport.append(createColoredRow(
                    blackColor,
                    "Cash Tax: ",
                    Utilities.printCurrency(payrollCalcDetailDto.getCashTax()),
                    "-Cash X Cash Tax %"));

            payrollReport.append(createColoredRow(
                    hColor,
                    "Check Bonus: ",
                    Utilities.printCurrency(payrollCalcDetailDto.getCheckBonus()),
                    "+Enter Bonus for Check"));

            payrollReport.append(createColoredRow(
                    hColor,
                    "Cash Bonus: ",
                    Utilities.printCurrency(payrollCalcDetailDto.getCashBonus()),
                    "+Enter Bonus for Cash"));

            payrollReport.append(createColoredRow(
                    hColor,
                    "Pay Loan: ",
                    Utilities.printCurrency(payrollCalcDetailDto.getPayLoan()),
                    "-Enter Loan Amount To Pay"));

            payrollReport.append(String.format("%s\n", StringUtils.rightPad("     ", 35, "-")));

            // The net rows use the warning style instead of a colored row. Their values come from
            // the detail, not from the rows printed above.
            payrollReport.append(createWarningRow(
                    "Net Check: ",
                    Utilities.printCurrency(payrollCalcDetailDto.getNetCheckPayment()),
                    "Check + Check Bonus"));

            payrollReport.append(createWarningRow(
                    "Net Cash: ",
                    Utilities.printCurrency(payrollCalcDetailDto.getNetCashPayment()),
                    "Cash + Cash Bonus - Cash Tax - Pay Loan"));

            // A line holding a single space separates sections.
            payrollReport.append(" \n");
            payrollReport.append(String.format("%s\n", StringUtils.center("Daily Surcharge", 50 + 17, "_")));

            // The work-day count prints as an integer string, not as currency.
            payrollReport.append(createColoredRow(
                    blackColor,
                    "# of Work Days: ",
                    String.valueOf(payrollCalcDetailDto.getDailySurchargeDays()),
                    ""));

            payrollReport.append(createColoredRow(
                    blueColor,
                    "Total Surcharge: ",
                    Utilities.printCurrency(payrollCalcDetailDto.getDailySurcharge()),
                    ""));
        } else {

            double serviceTotal = payrollCalcDetailDto.getServiceTotal();
            double productTotal = payrollCalcDetailDto.getProductTotal();
            // For example, 800 in services plus 200 in products gives a calculated total sale of
            // 1000.
            double totalSale = serviceTotal + productTotal;

            payrollReport.append(createColoredRow(
                    blueColor,
                    "Calculated Total Sale: ",
                    Utilities.printCurrency(totalSale),
                    "Total Sale - Deduction Summary"));

            // This type picks both the note wording on the Regular Commission row and which
            // payment row carries the surcharge note.
            DeductDailySurchargeType deductDailySurchargeType = payrollCalcDetailDto.getDeductDailySurchargeType();

            // All four Regular Commission rows print the same amount and differ only in their
            // note. NONE adds "- Surcharge", and add-hourly adds "+ Hr Payroll".
            if (deductDailySurchargeType.equals(DeductDailySurchargeType.NONE)) {

                if (payrollCalcDetailDto.isAddHourlyToCommission()) {
                    // Regular commission is total commission minus the item bonus. For example,
                    // 450 minus 50 gives 400. The Service Item Bonus row then shows the 50, so the
                    // two rows add up to the Net Commission of 450.
                    payrollReport.append(createColoredRow(
                            blackColor,
                            "Regular Commission: ",
                            Utilities.printCurrency(payrollCalcDetailDto.getTotalCommission() - payrollCalcDetailDto.getItemBonus()),
                            "(Calc TS X Split %) - Surcharge + Hr Payroll"));
                } else {
                    payrollReport.append(createColoredRow(
                            blackColor,
                            "Regular Commission: ",
                            Utilities.printCurrency(payrollCalcDetailDto.getTotalCommission() - payrollCalcDetailDto.getItemBonus()),
                            "(Calc TS X Split %) - Surcharge"));
                }
            } else {

                if (payrollCalcDetailDto.isAddHourlyToCommission()) {
                    payrollReport.append(createColoredRow(
                            blackColor,
                            "Regular Commission: ",
                            Utilities.printCurrency(payrollCalcDetailDto.getTotalCommission() - payrollCalcDetailDto.getItemBonus()),
                            "(Calc TS X Split %) + Hr Payroll"));
                } else {
                    payrollReport.append(createColoredRow(
                            blackColor,
                            "Regular Commission: ",
                            Utilities.printCurrency(payrollCalcDetailDto.getTotalCommission() - payrollCalcDetailDto.getItemBonus()),
                            "(Calc TS X Split %)"));
                }
            }

            payrollReport.append(createColoredRow(
                    blackColor,
                    "Service Item Bonus: ",
                    Utilities.printCurrency(payrollCalcDetailDto.getItemBonus()),
                    "+"));

            payrollReport.append(String.format("%s\n", StringUtils.rightPad("     ", 35, "-")));

            String commissionNote;
            // For DAILY, the note is the type's string form plus "- Commission" or "- Daily Pay",
            // depending on whether commission is used. Any other type shows only its string form.
            if (payrollCalcDetailDto.getPayrollType().equals(PayrollType.DAILY)) {
                if (payrollCalcDetailDto.getIsUseCommission()) {
                    commissionNote = payrollCalcDetailDto.getPayrollType() + " - Commission";
                } else {
                    commissionNote = payrollCalcDetailDto.getPayrollType() + " - Daily Pay";
                }
            } else {
                commissionNote = String.valueOf(payrollCalcDetailDto.getPayrollType());
            }

            // Net Commission shows the full total commission, including the item bonus taken out
            // above.
            payrollReport.append(createColoredRow(
                    blueColor,
                    "Net Commission: ",
                    Utilities.printCurrency(payrollCalcDetailDto.getTotalCommission()),
                    commissionNote));

            payrollReport.append(createColoredRow(
                    blackColor,
                    String.format("Non-Cash Tips(%s): ", Utilities.print2DecimalPercent(payrollCalcDetailDto.getNonCashTipPct())),
                    Utilities.printCurrency(payrollCalcDetailDto.getNonCashTips()),
                    "+- Staff Fee"));

            // The surcharge note goes on the check row for DEDUCT_FROM_CHECK and on the cash row
            // for DEDUCT_FROM_CASH. A type outside these three cases appends neither payment row.
            switch (payrollCalcDetailDto.getDeductDailySurchargeType()) {
                case NONE:
                    payrollReport.append(createColoredRow(
                            hColor,
                            String.format("Check(%s): ", Utilities.print2DecimalPercent(payrollCalcDetailDto.getCheckPct())),
                            Utilities.printCurrency(payrollCalcDetailDto.getCheckPayment()),
                            "Enter Check Amount To Pay"));

                    payrollReport.append(createColoredRow(
                            hColor,
                            String.format("Cash(%s): ", Utilities.print2DecimalPercent(payrollCalcDetailDto.getCashPct())),
                            Utilities.printCurrency(payrollCalcDetailDto.getCashPayment()),
                            "Enter Cash To Pay"));
                    break;
                case DEDUCT_FROM_CHECK:

                    payrollReport.append(createColoredRow(
                            hColor,
                            String.format("Check(%s): ", Utilities.print2DecimalPercent(payrollCalcDetailDto.getCheckPct())),
                            Utilities.printCurrency(payrollCalcDetailDto.getCheckPayment()),
                            "- Surcharge, Enter Check Amount To Pay"));

                    payrollReport.append(createColoredRow(
                            hColor,
                            String.format("Cash(%s): ", Utilities.print2DecimalPercent(payrollCalcDetailDto.getCashPct())),
                            Utilities.printCurrency(payrollCalcDetailDto.getCashPayment()),
                            "Enter Cash To Pay"));
                    break;
                case DEDUCT_FROM_CASH:

                    payrollReport.append(createColoredRow(
                            hColor,
                            String.format("Check(%s): ", Utilities.print2DecimalPercent(payrollCalcDetailDto.getCheckPct())),
                            Utilities.printCurrency(payrollCalcDetailDto.getCheckPayment()),
                            "Enter Check Amount To Pay"));

                    payrollReport.append(createColoredRow(
                            hColor,
                            String.format("Cash(%s): ", Utilities.print2DecimalPercent(payrollCalcDetailDto.getCashPct())),
                            Utilities.printCurrency(payrollCalcDetailDto.getCashPayment()),
                            "- Surcharge, Enter Cash To Pay"));
                    break;
            }


            // The rows from cash tax through the net amounts match the hourly layout, and each
            // value comes directly from the detail.
            payrollReport.append(createColoredRow(
                    blackColor,
                    "Cash Tax: ",
                    Utilities.printCurrency(payrollCalcDetailDto.getCashTax()),
                    "-Cash X Cash Tax %"));

            payrollReport.append(createColoredRow(
                    hColor,
                    "Check Bonus: ",
                    Utilities.printCurrency(payrollCalcDetailDto.getCheckBonus()),
                    "+Enter Bonus for Check"));

            payrollReport.append(createColoredRow(
                    hColor,
                    "Cash Bonus: ",
                    Utilities.printCurrency(payrollCalcDetailDto.getCashBonus()),
                    "+Enter Bonus for Cash"));

            payrollReport.append(createColoredRow(
                    hColor,
                    "Pay Loan: ",
                    Utilities.printCurrency(payrollCalcDetailDto.getPayLoan()),
                    "-Enter Loan Amount To Pay"));

            payrollReport.append(String.format("%s\n", StringUtils.rightPad("     ", 35, "-")));

            payrollReport.append(createWarningRow(
                    "Net Check: ",
                    Utilities.printCurrency(payrollCalcDetailDto.getNetCheckPayment()),
                    "Check + Check Bonus"));

            payrollReport.append(createWarningRow(
                    "Net Cash: ",
                    Utilities.printCurrency(payrollCalcDetailDto.getNetCashPayment()),
                    "Cash + Cash Bonus - Cash Tax - Pay Loan"));

            payrollReport.append(" \n");
            // Lists the original total sale and the employee's share of item and ticket discounts,
            // followed by the service and supply charges.
            payrollReport.append(String.format("%s\n", StringUtils.center("Total Sale/Deduction Summary", 50 + 17, "_")));


            payrollReport.append(createColoredRow(
                    blueColor,
                    "Total Sale: ",
                    Utilities.printCurrency(payrollCalcDetailDto.getOriginalTotalSale()),
                    ""));

            payrollReport.append(createColoredRow(
                    blackColor,
                    "Item Discount: ",
                    Utilities.printCurrency(payrollCalcDetailDto.getItemDiscountEmployeePart()),
                    ""));

            payrollReport.append(createColoredRow(
                    blackColor,
                    "Ticket Discount: ",
                    Utilities.printCurrency(payrollCalcDetailDto.getTicketDiscountEmployeePart()),
                    ""));

            payrollReport.append(createColoredRow(
                    blackColor,
                    "Service Charge: ",
                    Utilities.printCurrency(payrollCalcDetailDto.getServiceCharge()),
                    ""));

            payrollReport.append(createColoredRow(
                    blackColor,
                    "Supply Charge: ",
                    Utilities.printCurrency(payrollCalcDetailDto.getSupplyCharge()),
                    ""));


            payrollReport.append(" \n");
            // The loan section shows the balance before and after this payout's loan payment.
            payrollReport.append(String.format("%s\n", StringUtils.center("Loan", 50 + 17, "_")));

            payrollReport.append(createColoredRow(
                    blackColor,
                    "Balance: ",
                    Utilities.printCurrency(payrollCalcDetailDto.getLoanBalance()),
                    ""));

            payrollReport.append(createWarningRow(
                    "New Balance: ",
                    Utilities.printCurrency(payrollCalcDetailDto.getLoanNewBalance()),
                    "Balance - Pay Loan"));

            payrollReport.append(" \n");
            // Shows the credit and non-credit shares of payments as percentages, not as currency.
            payrollReport.append(String.format("%s\n", StringUtils.center("Payment Type Percent", 50 + 17, "_")));

            payrollReport.append(createColoredRow(
                    blackColor,
                    "Credit %: ",
                    Utilities.print2DecimalPercent(payrollCalcDetailDto.getCreditPct()),
                    ""));

            payrollReport.append(createColoredRow(
                    blueColor,
                    "Non-Credit %: ",
                    Utilities.print2DecimalPercent(payrollCalcDetailDto.getNonCreditPct()),
                    ""));

            payrollReport.append(" \n");
            // Product and service commission each show their calculated total and the commission
            // on it.
            payrollReport.append(String.format("%s\n", StringUtils.center("Product Commission", 50 + 17, "_")));

            payrollReport.append(createColoredRow(
                    blackColor,
                    "Calculated Total: ",
                    Utilities.printCurrency(payrollCalcDetailDto.getProductTotal()),
                    ""));

            payrollReport.append(createColoredRow(
                    blueColor,
                    "Commission: ",
                    Utilities.printCurrency(payrollCalcDetailDto.getProductCommission()),
                    ""));

            payrollReport.append(" \n");
            payrollReport.append(String.format("%s\n", StringUtils.center("Service Commission", 50 + 17, "_")));

            payrollReport.append(createColoredRow(
                    blackColor,
                    "Calculated Total: ",
                    Utilities.printCurrency(payrollCalcDetailDto.getServiceTotal()),
                    ""));

            payrollReport.append(createColoredRow(
                    blueColor,
                    "Commission: ",
                    Utilities.printCurrency(payrollCalcDetailDto.getServiceCommission()),
                    ""));

            payrollReport.append(" \n");
            // The daily surcharge section repeats the two rows that the hourly layout prints.
            payrollReport.append(String.format("%s\n", StringUtils.center("Daily Surcharge", 50 + 17, "_")));

            payrollReport.append(createColoredRow(
                    blackColor,
                    "# of Work Days: ",
                    String.valueOf(payrollCalcDetailDto.getDailySurchargeDays()),
                    ""));

            payrollReport.append(createColoredRow(
                    blueColor,
                    "Total Surcharge: ",
                    Utilities.printCurrency(payrollCalcDetailDto.getDailySurcharge()),
                    ""));

            payrollReport.append(" \n");
            // Hourly pay is shown even in the commission layout, read from the detail.
            payrollReport.append(String.format("%s\n", StringUtils.center("Hourly Payroll", 50 + 17, "_")));

            payrollReport.append(createColoredRow(
                    blueColor,
                    "Hourly Pay: ",
                    Utilities.printCurrency(payrollCalcDetailDto.getHourlyPay()),
                    ""));

            payrollReport.append(" \n");
            payrollReport.append(String.format("%s\n", StringUtils.center("Daily Payroll", 50 + 17, "_")));

            // The daily payroll work-day count reuses getDailySurchargeDays, so it always matches
            // the surcharge section above.
            payrollReport.append(createColoredRow(
                    blackColor,
                    "# of Work Days: ",
                    String.valueOf(payrollCalcDetailDto.getDailySurchargeDays()),
                    ""));

            payrollReport.append(createColoredRow(
                    blackColor,
                    "Minimum Pay: ",
                    Utilities.printCurrency(payrollCalcDetailDto.getMinimumPay()),
                    ""));

            // This is the only total computed here rather than read from the detail: days times
            // minimum pay. For example, 5 days at 80 gives 400.
            double totalDailyPay = payrollCalcDetailDto.getDailySurchargeDays();
            totalDailyPay *= payrollCalcDetailDto.getMinimumPay();

            payrollReport.append(createColoredRow(
                    blueColor,
                    "Total Daily Pay: ",
                    Utilities.printCurrency(totalDailyPay),
                    ""));
        }

        // Both layouts reach this point, so the DTO is built the same way for every payroll type.
        PayrollDto payrollDto = new PayrollDto();
        payrollDto.setPayrollCalcDetailDto(payrollCalcDetailDto);
        // The builder itself is stored, not its string form, so any spans that the row helpers
        // attached stay with the report.
        payrollDto.setPayrollReport(payrollReport);
        double netCheckPayment = payrollCalcDetailDto.getNetCheckPayment();
        // The total is net cash plus net check. For example, 300 plus 500 gives 800.
        payrollDto.setTotalPay(payrollCalcDetailDto.getNetCashPayment() + netCheckPayment);
        return payrollDto;
	}

	/**
	 * Returns a StringBuilder instead of a String, so the caller can keep appending to it. The
	 * layout is the name, then optional phone and email, then the rating, an underline and the
	 * comment.
	 */
	@Override
	public StringBuilder getRatingComment(CustomerInfoBaseModel customerInfoModel, double rating, String comment) {

		// %s prints a null first or last name as "null".
		String fullName = String.format("%s %s", customerInfoModel.getFirstName(), customerInfoModel.getLastName());
		fullName = StringUtils.center(fullName, mPageWidth);

		StringBuilder commentBuilder = new StringBuilder();

		commentBuilder.append(String.format("%s\n", fullName));

        // The phone and email lines appear only when their value is non-empty. An empty field adds
        // no blank line.
        if (!TextUtils.isEmpty(customerInfoModel.getPhone())) {
            String phone = StringUtils.center(String.format("%s", Utilities.formatPhoneNumberToDisplay(customerInfoModel.getPhone())), mPageWidth);
            commentBuilder.append(String.format("%s\n", phone));
        }

        if (!TextUtils.isEmpty(customerInfoModel.getEmail())) {
            String email = StringUtils.center(String.format("%s", customerInfoModel.getEmail()), mPageWidth);
            commentBuilder.append(String.format("%s\n", email));
        }

		commentBuilder.append("\n");
		// The cast truncates the rating. For example, 4.7 prints as "4 stars".
		commentBuilder.append(String.format("COMMENTS: (%s stars)\n", (int) rating));
		commentBuilder.append(String.format("%s\n", getUnderscoreLine(mPageWidth)));
		commentBuilder.append("\n");
		// The comment is appended raw, with no trailing newline. A null comment appends the text
		// "null".
		commentBuilder.append(comment);

		return commentBuilder;
	}

	/**
	 * The opening message is printed whatever the level data holds. A ten-row table of the first
	 * company's loyalty redemption levels follows it.
	 */
	@Override
	public String getRedemptionMatrix() {
		SpannableStringBuilder builder = new SpannableStringBuilder();

		builder.append("\n");
		String mark = "You don't have any qualified rewards";
        builder.append(StringUtils.center(mark, mPageWidth + 2));
		builder.append("\n\n");
		// The column widths are 8 plus four columns of 10, which adds up to 48 characters and
		// matches the centered message width.
		builder.append(String.format("%s%s%s%s%s\n", 
		        StringUtils.rightPad("LEVEL", 8, " "), 
		        StringUtils.rightPad("FROM", 10, " "),
		        StringUtils.rightPad("TO", 10, " "),
		        StringUtils.rightPad("POINTS", 10, " "),
                StringUtils.rightPad("MIN SPEND", 10, " ")));

		// The redemption levels come from the first company record in the lookup only.
		RedemptionBaseModel redemptionModel = ((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getLoyaltyRedemption();
		
		String level1Name = "1";
		String fromAmount1 = StringUtils.rightPad(Utilities.printCurrency(redemptionModel.getFromAmountL1()), 10, " ");
        String toAmount1 = StringUtils.rightPad(Utilities.printCurrency(redemptionModel.getToAmountL1()), 10, " ");
        // Concatenating with "" prints the points value in its plain string form, without currency
        // formatting.
        String points1 = StringUtils.rightPad(redemptionModel.getPointsL1() + "", 10, " ");
        String minSpend1 = StringUtils.rightPad(Utilities.printCurrency(redemptionModel.getMinSpend1()), 10, " ");
		
		String level2Name = "2";
        String fromAmount2 = StringUtils.rightPad(Utilities.printCurrency(redemptionModel.getFromAmountL2()), 10, " ");
        String toAmount2 = StringUtils.rightPad(Utilities.printCurrency(redemptionModel.getToAmountL2()), 10, " ");
        String points2 = StringUtils.rightPad(redemptionModel.getPointsL2() + "", 10, " ");
        String minSpend2 = StringUtils.rightPad(Utilities.printCurrency(redemptionModel.getMinSpend2()), 10, " ");
		
		String level3Name = "3";
        String fromAmount3 = StringUtils.rightPad(Utilities.printCurrency(redemptionModel.getFromAmountL3()), 10, " ");
        String toAmount3 = StringUtils.rightPad(Utilities.printCurrency(redemptionModel.getToAmountL3()), 10, " ");
        String points3 = StringUtils.rightPad(redemptionModel.getPointsL3() + "", 10, " ");
        String minSpend3 = StringUtils.rightPad(Utilities.printCurrency(redemptionModel.getMinSpend3()), 10, " ");
		
		String level4Name = "4";
        String fromAmount4 = StringUtils.rightPad(Utilities.printCurrency(redemptionModel.getFromAmountL4()), 10, " ");
        String toAmount4 = StringUtils.rightPad(Utilities.printCurrency(redemptionModel.getToAmountL4()), 10, " ");
        String points4 = StringUtils.rightPad(redemptionModel.getPointsL4() + "", 10, " ");
        String minSpend4 = StringUtils.rightPad(Utilities.printCurrency(redemptionModel.getMinSpend4()), 10, " ");
		
		String level5Name = "5";
        String fromAmount5 = StringUtils.rightPad(Utilities.printCurrency(redemptionModel.getFromAmountL5()), 10, " ");
        String toAmount5 = StringUtils.rightPad(Utilities.printCurrency(redemptionModel.getToAmountL5()), 10, " ");
        String points5 = StringUtils.rightPad(redemptionModel.getPointsL5() + "", 10, " ");
        String minSpend5 = StringUtils.rightPad(Utilities.printCurrency(redemptionModel.getMinSpend5()), 10, " ");
		
		String level6Name = "6";
        String fromAmount6 = StringUtils.rightPad(Utilities.printCurrency(redemptionModel.getFromAmountL6()), 10, " ");
        String toAmount6 = StringUtils.rightPad(Utilities.printCurrency(redemptionModel.getToAmountL6()), 10, " ");
        String points6 = StringUtils.rightPad(redemptionModel.getPointsL6() + "", 10, " ");
        String minSpend6 = StringUtils.rightPad(Utilities.printCurrency(redemptionModel.getMinSpend6()), 10, " ");
		
		String level7Name = "7";
        String fromAmount7 = StringUtils.rightPad(Utilities.printCurrency(redemptionModel.getFromAmountL7()), 10, " ");
        String toAmount7 = StringUtils.rightPad(Utilities.printCurrency(redemptionModel.getToAmountL7()), 10, " ");
        String points7 = StringUtils.rightPad(redemptionModel.getPointsL7() + "", 10, " ");
        String minSpend7 = StringUtils.rightPad(Utilities.printCurrency(redemptionModel.getMinSpend7()), 10, " ");
		
		String level8Name = "8";
        String fromAmount8 = StringUtils.rightPad(Utilities.printCurrency(redemptionModel.getFromAmountL8()), 10, " ");
        String toAmount8 = StringUtils.rightPad(Utilities.printCurrency(redemptionModel.getToAmountL8()), 10, " ");
        String points8 = StringUtils.rightPad(redemptionModel.getPointsL8() + "", 10, " ");
        String minSpend8 = StringUtils.rightPad(Utilities.printCurrency(redemptionModel.getMinSpend8()), 10, " ");
		
		String level9Name = "9";
        String fromAmount9 = StringUtils.rightPad(Utilities.printCurrency(redemptionModel.getFromAmountL9()), 10, " ");
        String toAmount9 = StringUtils.rightPad(Utilities.printCurrency(redemptionModel.getToAmountL9()), 10, " ");
        String points9 = StringUtils.rightPad(redemptionModel.getPointsL9() + "", 10, " ");
        String minSpend9 = StringUtils.rightPad(Utilities.printCurrency(redemptionModel.getMinSpend9()), 10, " ");
		
		String level10Name = "10";
        String fromAmount10 = StringUtils.rightPad(Utilities.printCurrency(redemptionModel.getFromAmountL10()), 10, " ");
        String toAmount10 = StringUtils.rightPad(Utilities.printCurrency(redemptionModel.getToAmountL10()), 10, " ");
        String points10 = StringUtils.rightPad(redemptionModel.getPointsL10() + "", 10, " ");
        String minSpend10 = StringUtils.rightPad(Utilities.printCurrency(redemptionModel.getMinSpend10()), 10, " ");

		// Rows are appended in level order, 1 through 10. Adding a level needs both a field block
		// above and a row here.
		builder.append(String.format("%s%s%s%s%s\n", StringUtils.rightPad(level1Name, 8, " "), fromAmount1, toAmount1, points1, minSpend1));
		builder.append(String.format("%s%s%s%s%s\n", StringUtils.rightPad(level2Name, 8, " "), fromAmount2, toAmount2, points2, minSpend2));
		builder.append(String.format("%s%s%s%s%s\n", StringUtils.rightPad(level3Name, 8, " "), fromAmount3, toAmount3, points3, minSpend3));
		builder.append(String.format("%s%s%s%s%s\n", StringUtils.rightPad(level4Name, 8, " "), fromAmount4, toAmount4, points4, minSpend4));
		builder.append(String.format("%s%s%s%s%s\n", StringUtils.rightPad(level5Name, 8, " "), fromAmount5, toAmount5, points5, minSpend5));
		builder.append(String.format("%s%s%s%s%s\n", StringUtils.rightPad(level6Name, 8, " "), fromAmount6, toAmount6, points6, minSpend6));
		builder.append(String.format("%s%s%s%s%s\n", StringUtils.rightPad(level7Name, 8, " "), fromAmount7, toAmount7, points7, minSpend7));
		builder.append(String.format("%s%s%s%s%s\n", StringUtils.rightPad(level8Name, 8, " "), fromAmount8, toAmount8, points8, minSpend8));
		builder.append(String.format("%s%s%s%s%s\n", StringUtils.rightPad(level9Name, 8, " "), fromAmount9, toAmount9, points9, minSpend9));
		builder.append(String.format("%s%s%s%s%s\n", StringUtils.rightPad(level10Name, 8, " "), fromAmount10, toAmount10, points10, minSpend10));

		return builder.toString();
	}

	/**
	 * Writes one line per terminal field, with each label padded to 15 characters. The raw date
	 * and time are reformatted first.
	 */
	@Override
	public String getTerminalInfo(TerminalInfoDto terminalInfoDto) {
		StringBuilder builder = new StringBuilder()
				.append(String.format("%s: %s\n", StringUtils.rightPad("SERIAL", 15, " "), terminalInfoDto.getSerialNo()));

		// yyyyMMddHHmmss -> MM/dd/yyyy HH:mm:ss; left as received if it cannot be split
		String dateTime = terminalInfoDto.getDateTime();
		// Characters 0-3 hold the year, 4-5 the month, 6-7 the day, and 8-13 the hour, minute and
		// second. The output is month/day/year. All six substrings are taken before the
		// assignment, so a short or null value throws and leaves dateTime unchanged, and a null
		// then prints as "null". Characters after position 14 are dropped.
		try {
			dateTime = String.format("%s/%s/%s %s:%s:%s",
					dateTime.substring(4, 6),
					dateTime.substring(6, 8),
					dateTime.substring(0, 4),
					dateTime.substring(8, 10),
					dateTime.substring(10, 12),
					dateTime.substring(12, 14));
		} catch (Exception e) {
			// The exception is only logged, and the rest of the lines are still written.
			e.printStackTrace();
		}

		builder.append(String.format("%s: %s\n", StringUtils.rightPad("DATE/TIME", 15, " "), dateTime))
				.append(String.format("%s: %s\n", StringUtils.rightPad("MID", 15, " "), terminalInfoDto.getMid()))
				.append(String.format("%s: %s\n", StringUtils.rightPad("TID", 15, " "), terminalInfoDto.getTid()))
				.append(String.format("%s: %s\n", StringUtils.rightPad("DHCP", 15, " "), terminalInfoDto.getDhcp()))
				.append(String.format("%s: %s\n", StringUtils.rightPad("DEMO", 15, " "), terminalInfoDto.getDemo()))
				.append(String.format("%s: %s\n", StringUtils.rightPad("DNS", 15, " "), terminalInfoDto.getDns()))
				.append(String.format("%s: %s\n", StringUtils.rightPad("GATEWAY", 15, " "), terminalInfoDto.getGateway()))
				.append(String.format("%s: %s\n", StringUtils.rightPad("NET MASK", 15, " "), terminalInfoDto.getNetMask()))
				.append(String.format("%s: %s\n", StringUtils.rightPad("BATCH#", 15, " "), terminalInfoDto.getBatchNo()))
				.append(String.format("%s: %s\n", StringUtils.rightPad("BATCH COUNT", 15, " "), terminalInfoDto.getBatchCount()));
		// The batch total is the only value formatted as currency. Every other value prints
		// through %s.
		return builder.append(String.format("%s: %s\n", StringUtils.rightPad("BATCH TOTAL", 15, " "), Utilities.printCurrency(terminalInfoDto.getBatchTotal()))).toString();
	}

    /**
     * Stream filter for the queue-group mode of the audit report. It is true when the turn level's
     * id equals the queue's turnLevelId.
     */
    public static boolean isSameTurnLevel(QueueBaseModel queueBaseModel, TurnLevelBaseModel turnLevelBaseModel) {
        return matchesTurnLevel(queueBaseModel, turnLevelBaseModel);
    }

    private static boolean matchesTurnLevel(QueueBaseModel queueBaseModel, TurnLevelBaseModel turnLevelBaseModel) {
        return turnLevelBaseModel.getId().equals(queueBaseModel.getTurnLevelId());
    }

    /**
     * Stream filter that is true when the group row belongs to the queue's user.
     */
    public static boolean isSameUser(QueueBaseModel queue, EmployeeQueueGroupBaseModel model) {
        return matchesUser(queue, model);
    }

    private static boolean matchesUser(QueueBaseModel queue, EmployeeQueueGroupBaseModel model) {
        return model.getUserId().equals(queue.getUserInfo().getId());
    }

    /**
     * Stream filter that is true when the group row's queue group id equals the queue's group id.
     */
    public static boolean isSameGroup(QueueBaseModel queue, EmployeeQueueGroupBaseModel model) {
        return matchesGroup(queue, model);
    }

    private static boolean matchesGroup(QueueBaseModel queue, EmployeeQueueGroupBaseModel model) {
        return model.getQueueGroupId().equals(queue.getGroupId());
    }

    /**
     * Compares against only the first group row. The caller must pass a non-empty list, which
     * getAuditReport ensures before filtering.
     */
    public static boolean isFirstGroupTurnLevel(List<EmployeeQueueGroupBaseModel> employeeQueueGroupBaseModels, TurnLevelBaseModel turnLevelBaseModel) {
        return matchesFirstGroupTurnLevel(employeeQueueGroupBaseModels, turnLevelBaseModel);
    }

    private static boolean matchesFirstGroupTurnLevel(List<EmployeeQueueGroupBaseModel> employeeQueueGroupBaseModels, TurnLevelBaseModel turnLevelBaseModel) {
        return turnLevelBaseModel.getId().equals(employeeQueueGroupBaseModels.get(0).getTurnLevelId());
    }

    /**
     * Orders tickets by ascending done time. Collections.sort is stable, so tickets with equal
     * done times keep their relative order.
     */
    public static int compareByDoneTime(QueueTicketInfoBaseModel left, QueueTicketInfoBaseModel right) {
        return compareDoneTimes(left, right);
    }

    /**
     * Calls compareTo on the left ticket's done time, so that value must be non-null.
     */
    private static int compareDoneTimes(QueueTicketInfoBaseModel left, QueueTicketInfoBaseModel right) {
        return left.getDoneTime().compareTo(right.getDoneTime());
    }
}
