/*
 * Declares payroll work over date ranges at two levels: per-day records (PayrollDailyItemModel,
 * PayrollDailyCalcModel) and whole-period results (PayrollDto, PayrollPreviewDto). The add, update
 * and change summary methods return void and receive a List<Object> from the caller. Their output
 * can therefore only reach it through that list, the other arguments or shared state.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.DailySurchargeModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.Jobs.PayrollRepo;
import com.pelrirex.pos.model.PayrollCalcBaseModel;
import com.pelrirex.pos.model.PayrollDailyCalcModel;
import com.pelrirex.pos.model.PayrollDailyItemModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.dto.PayrollDto;
import com.pelrirex.pos.model.dto.PayrollPreviewDto;

import java.util.Date;
import java.util.List;

public interface IPayrollBl {
    PayrollPreviewDto getEmployeePayrollPreview(PayrollCalcBaseModel payroll);
    /**
     * Returns the calculations and also passes a list of dates back through the unpaidDates
     * ParmOut.
     */
    List<PayrollCalcBaseModel> getPayrollDailyCalc(Date startDate, Date endDate, Date paidOnDate, ParmOut<List<Date>> unpaidDates);
    List<PayrollDailyItemModel> getPayrollDailyItems(Date startDateNeed, Date endDateNeed);
    PayrollDto getPayrollCalc(PayrollRepo reportList, Date startDate, Date endDate, EmployeeBaseModel selEmp);
    void changeDailyPayrollSummary(List<Object> activeDatabase, List<AttendanceModel> timeClockList, List<DailySurchargeModel> surchargeList);
    List<PayrollDailyCalcModel> getPayrollCalcByDate(Date startDate, Date endDate);
    PayrollDailyCalcModel createDailyPayrollCalcModel(PayrollRepo reportList, Date forDate, EmployeeBaseModel emp);
    void addDailyPayrollSummary(List<Object> newList, PayrollRepo repo, Date dateNeed, List<TicketItemBaseModel> firestoreTicketItems, List<AttendanceModel> dayAttendances, List<DailySurchargeModel> daySurcharges);
    /**
     * Unlike addDailyPayrollSummary, this method takes no PayrollRepo but does take a List<String>
     * of refund tickets.
     */
    void updateDailyPayrollSummary(List<Object> list, Date dateNeed, List<TicketItemBaseModel> firestoreTicketItems, List<AttendanceModel> dayAttendances, List<DailySurchargeModel> daySurcharges, List<String> refundTickets);
}
