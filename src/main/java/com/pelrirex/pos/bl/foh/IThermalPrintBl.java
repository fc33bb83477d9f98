/*
 * Contract for methods that each build one printable text from models, DTOs, dates and flags. Most
 * methods return a plain String. getCreditSlip, getCreditSlipForReceipt, getEmployeePayroll and
 * getPayrollSummary return a SpannableStringBuilder, which keeps styling spans together with the
 * text.
 */
package com.pelrirex.pos.bl.foh;

import android.text.SpannableStringBuilder;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.CustomerInfoBaseModel;
import com.pelrirex.pos.model.DiscountMethod;
import com.pelrirex.pos.model.Jobs.DailyReportRepo;
import com.pelrirex.pos.model.PayrollCalcBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.WaitingListItemBaseModel;
import com.pelrirex.pos.model.dto.BatchDto;
import com.pelrirex.pos.model.dto.PayrollPreviewDto;
import com.pelrirex.pos.model.dto.TicketParm;

import java.util.Date;
import java.util.List;

public interface IThermalPrintBl {
    String getBatchSummary(List<BatchDto> batches, boolean detailedReport);

    /**
     * The three flags are independent booleans, and the result keeps its spans for the caller.
     */
    SpannableStringBuilder getCreditSlip(TicketPaymentBaseModel creditPayment, boolean printHeader, boolean isVoid, boolean isFastMode);

    SpannableStringBuilder getCreditSlipForReceipt(TicketPaymentBaseModel creditPayment);

    /**
     * Takes a DailyReportRepo with a date range, like getEmployeeSale, getEmployeeSaleSummary and
     * getTotalSale.
     */
    String getDrawerSale(DailyReportRepo repo, Date convertedStart, Date convertedEnd);

    String getEmployeeAppointment(Date applicationDate, String employeeName, List<AppointmentServiceModel> appointments, List<AppointmentServiceModel> serviceHistory, boolean printService);

    String getEmployeeAttendance(Date rangeStart, Date rangeEnd, String employeeName, List<AttendanceModel> attendances);

    /**
     * Takes no arguments, so its text can come only from state the implementation holds; the same
     * holds for getMenuItemPriceAndServiceCharge and getOnlineCreditSlipBottom.
     */
    String getEmployeePasswords();

    SpannableStringBuilder getEmployeePayroll(PayrollCalcBaseModel payrollCalcBaseModel, boolean isShowDailyDetails, boolean isShowNetAmountOptions, boolean isIncludePayLoanSetting);

    String getEmployeePreWorkOrder(TicketParm order, List<TicketItemBaseModel> employeeSaleItems);

    String getEmployeePreWorkOrderForEmployee(TicketParm order, String employeeId, boolean isService);

    /**
     * This is the only method here that declares a checked Exception, so every caller must catch
     * or rethrow it.
     */
    String getEmployeeSale(DailyReportRepo dailyReportRepo, Date fromDate, Date toDate, String employeeId) throws Exception;

    String getEmployeeSaleSummary(DailyReportRepo repository, Date fromDate, Date toDate);

    String getEmployeeWorkOrder(TicketParm ticketParm, String nickName);

    /**
     * The ticket number is an int, and both amounts are doubles.
     */
    String getGiftCardActivation(Date activatedDate, int ticketNo, String giftCardNo, double amountActivated, double balance);

    String getGiftCardBalance(Date lastUsedDate, String giftCardNo, double lastUsedAmount, double balance);

    String getMenuItemPriceAndServiceCharge();

    String getOnlineCreditSlipBottom();

    SpannableStringBuilder getPayrollSummary(List<PayrollPreviewDto> data, Date start, Date end, boolean isPrintNoAlert);

    /**
     * The four booleans are independent options on one TicketParm.
     */
    String getReceipt(TicketParm ticketParm, boolean showEmployeeOnTicketItem, boolean showTurnOrQueue, boolean showIsNotCountTurn, boolean isForeground);

    String getServiceDetails(Date currentDate, String employeeName, List<TicketItemBaseModel> ticketItemsRports);

    String getTotalSale(DailyReportRepo dailyReportRepo, Date startDate, Date endDate);

    String getWaitTicket(String appt, Date checkInTime, boolean isLucky, double discount, DiscountMethod type, CustomerInfoBaseModel customerInfoBaseModel, List<WaitingListItemBaseModel> itemBaseModels);
}
