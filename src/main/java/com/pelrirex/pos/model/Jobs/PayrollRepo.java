/*
 * Holds payroll data for one screen and loads it either from the live lookup kept on
 * POSApplication or from stored daily summaries, payroll history and loans fetched through the
 * injected repositories. getData fills the shared PayrollDataWrapper for one employee, getDataAll
 * fills it without an employee filter, and getTodayData rebuilds it from the lookup only. The
 * getters, addPayCalc and removePayCalc then read or edit what was loaded. selectedFromDate and
 * selectedToDate remember the last loaded range, so a repeated past range is served from memory;
 * clearData and getTodayData reset them to force the next load. The static methods at the end are
 * per-row checks and a comparator over ticket items, attendance, surcharges, history and pay
 * calculations.
 */
package com.pelrirex.pos.model.Jobs;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.lookup.LookupTicketModelPredicate;
import com.pelrirex.pos.bl.lookup.ModelComparator;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.DailySurchargeModel;
import com.pelrirex.pos.model.LoanModel;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PayrollCalcBaseModel;
import com.pelrirex.pos.model.PayrollDailyItemModel;
import com.pelrirex.pos.model.PayrollHistoryBaseModel;
import com.pelrirex.pos.model.PayrollHistoryModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.dto.DateRangeListDto;
import com.pelrirex.pos.model.dto.PayrollAttendanceDto;
import com.pelrirex.pos.model.dto.PayrollDailySurchargeDto;
import com.pelrirex.pos.repository.ILoanRtRepository;
import com.pelrirex.pos.repository.IPayrollDailyItemRepository;
import com.pelrirex.pos.repository.IPayrollHistoryRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class PayrollRepo extends BaseRepo {
    @Inject
    DtoMakerBl dtoMakerBl;
    @Inject
    @Named("loanRtRepository")
    ILoanRtRepository loanRtRepository;
    @Inject
    @Named("payrollDailyItemRepository")
    IPayrollDailyItemRepository payrollDailyItemRepository;
    @Inject
    @Named("payrollHistoryRepository")
    IPayrollHistoryRepository payrollHistoryRepository;
    /**
     * Start of the last loaded range. DateUtils.getDefaultDate() here means nothing is loaded, so
     * in getData and getDataAll any past range other than that default differs and triggers a
     * reload.
     */
    private Date selectedFromDate;
    private Date selectedToDate;
    /**
     * Shared result of every load. getData and getDataAll replace this object outright when they
     * reload a past range, and otherwise clear and refill its lists in place.
     */
    private PayrollDataWrapper payrollDataWrapper;
    /**
     * History models fetched by getData, kept across calls and across employees and emptied only
     * by clearData. getData searches here by employee before it asks payrollHistoryRepository.
     */
    private List<PayrollHistoryModel> payrollHistoryCache;
    /**
     * Loans of the employee from the last getData. getDataAll swaps in a new empty list, and
     * clearData and the today paths empty the current list.
     */
    private List<LoanModel> loanModels;
    /**
     * Reset to false at the start of getData and set true only when its past-range branch reloads
     * from the daily summaries. getDataAll and getTodayData leave it unchanged.
     */
    private boolean isRefreshData;

    /**
     * Starts with empty lists and default dates, so the first past-range call to getData or
     * getDataAll differs from the selected range and loads.
     */
    public PayrollRepo() {
        selectedFromDate = DateUtils.getDefaultDate();
        selectedToDate = DateUtils.getDefaultDate();
        payrollDataWrapper = new PayrollDataWrapper();
        payrollHistoryCache = new ArrayList<>();
        loanModels = new ArrayList<>();
        // Runs after the own fields are set, and the @Inject repository fields are only filled
        // from this call on.
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * Treats pay date, from date, to date and user id together as the key. For example, with held
     * calcs [A for user 1, B for user 2], a new calc with B's three dates and user 2 gives index 1
     * and replaces B. With user 3 it gives -1 and is appended at index 2. findFirst means only the
     * first match is replaced.
     */
    public void addPayCalc(PayrollCalcBaseModel payrollCalcBaseModel) {
        // replace an entry with the same pay date, date range and user, otherwise append
        int index = IntStream.range(0, payrollDataWrapper.getPayrollCalcBaseModels().size())
                .filter(i -> payrollDataWrapper.getPayrollCalcBaseModels().get(i).getPayDate().equals(payrollCalcBaseModel.getPayDate()))
                .filter(i -> payrollDataWrapper.getPayrollCalcBaseModels().get(i).getFromDate().equals(payrollCalcBaseModel.getFromDate()))
                .filter(i -> payrollDataWrapper.getPayrollCalcBaseModels().get(i).getToDate().equals(payrollCalcBaseModel.getToDate()))
                .filter(i -> payrollDataWrapper.getPayrollCalcBaseModels().get(i).getUserInfo().getId().equals(payrollCalcBaseModel.getUserInfo().getId())).findFirst().orElse(-1);
        // Dates are compared with equals, so a calc whose dates differ by any milliseconds from a
        // held one is added as a new entry.
        if(index != -1)
            payrollDataWrapper.getPayrollCalcBaseModels().set(index,payrollCalcBaseModel);
        else
            payrollDataWrapper.getPayrollCalcBaseModels().add(payrollCalcBaseModel);

    }



    /**
     * Empties the wrapper's lists in place, so a wrapper reference taken earlier from
     * getPayrollDataWrapper also sees them empty. isRefreshData keeps its value.
     */
    public void clearData()
    {
        payrollDataWrapper.getPayrollAttendanceDtos().clear();
        payrollDataWrapper.getPayrollDailySurchargeDtos().clear();
        payrollDataWrapper.getTicketItemBaseModels().clear();
        payrollDataWrapper.getPayrollCalcBaseModels().clear();
        payrollHistoryCache.clear();
        loanModels.clear();
        // Resetting the dates makes the next past-range getData or getDataAll reload instead of
        // reusing held data.
        selectedFromDate = DateUtils.getDefaultDate();
        selectedToDate = DateUtils.getDefaultDate();
    }


    /**
     * Packs the held pay calculations into one history model whose id and user id are both the
     * given serviceProviderId. Entries keep the held order, and an empty calc list gives a model
     * with an empty history list. The wrapper is read, not changed.
     */
    public PayrollHistoryModel combineAllPayCalc(String serviceProviderId)
    {
       PayrollHistoryModel payrollHistoryModel = new PayrollHistoryModel();
        payrollHistoryModel.setId(serviceProviderId);
        payrollHistoryModel.setUserId(serviceProviderId);
        payrollHistoryModel.setHistory(new ArrayList<PayrollHistoryBaseModel>());
        for(PayrollCalcBaseModel payrollCalcBaseModel : payrollDataWrapper.getPayrollCalcBaseModels()){
            // dtoMakerBl converts each calc one by one, so the history has exactly one entry per
            // held calc.
            PayrollHistoryBaseModel payrollHistoryBaseModel = dtoMakerBl.getPayrollHistoryString(payrollCalcBaseModel);
            payrollHistoryModel.getHistory().add(payrollHistoryBaseModel);
        }

        return payrollHistoryModel;
    }


    /**
     * Loads data for one employee and returns isRefreshData. The result is true only when a past
     * range different from the last one was reloaded. A range accepted by Utilities.isToday is
     * rebuilt from the lookup on every call. An unchanged past range keeps the held rows. Pay
     * calcs, history and loans are redone on every call, so edits made through addPayCalc are
     * dropped. The declared reflection exceptions are only passed through from the calls below.
     */
    public boolean getData(Date fromDate,Date toDate,String employeeId, boolean isPayroll) throws IllegalAccessException, InstantiationException {

        isRefreshData = false;
        // Utilities.isToday decides whether the range is the current day, which selects the lookup
        // path over the stored summaries.
        if(Utilities.isToday(fromDate, toDate))
        {
            // Clears the lists of the current wrapper in place before the lookup rows are copied
            // in, so rows from an earlier range do not remain.
            payrollDataWrapper.getTicketItemBaseModels().clear();
            payrollDataWrapper.getPayrollAttendanceDtos().clear();
            payrollDataWrapper.getPayrollDailySurchargeDtos().clear();
            payrollDataWrapper.getPayrollCalcBaseModels().clear();
            loanModels.clear();
            // Ticket items of the lookup pass four FohHelper.filterJobsC steps and then
            // LookupTicketModelPredicate with the employee id. The result list replaces the
            // wrapper's list instead of filling the cleared one.
            List<TicketItemBaseModel>items = (List<TicketItemBaseModel>) FohHelper.filterJobsC(27,FohHelper.filterJobsC(26,FohHelper.filterJobsC(25, FohHelper.filterJobsC(19,
                    RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketItemBaseModels()))))).filter(new LookupTicketModelPredicate(employeeId,29)).collect(Collectors.toList());
            payrollDataWrapper.setTicketItemBaseModels(items);
            // Attendance rows of the lookup are narrowed to the employee and sorted with
            // PayrollTicketPredicate(28) before being copied, so the dto list keeps that order.
            List<AttendanceModel>attendanceModels =  (List<AttendanceModel>)FohHelper.filterJobsByField(employeeId,0,RetroStream.getStream(POSApplication.lookupWrapper.getLookUpAttendance().getAttendanceModels())).sortBy(new PayrollTicketPredicate(28)).collect(Collectors.toList());
                    for(AttendanceModel attendanceModel : attendanceModels){
                        PayrollAttendanceDto dto = new PayrollAttendanceDto();
                        dto.setTotalPay(attendanceModel.getTotalPay());
                        dto.setRegularPay(attendanceModel.getRegularPay());
                        dto.setOvertimePay(attendanceModel.getOverTimePay());
                        dto.setRegularHour(attendanceModel.getRegularHour());
                        dto.setOvertimeHour(attendanceModel.getOverTimeHour());
                        // The stored number goes through the Date(long) constructor, so it is read
                        // as milliseconds since the epoch.
                        dto.setBusinessDate(new Date(attendanceModel.getBusinessDateNum()));
                        dto.setUserId(attendanceModel.getUserInfo().getId());
                        payrollDataWrapper.getPayrollAttendanceDtos().add(dto);
                    }


            // Surcharge rows are narrowed to the employee but kept in lookup order. Each copy is
            // marked as a working day.
            List<DailySurchargeModel>dailySurchargeModels = (List<DailySurchargeModel>)FohHelper.filterJobsByField(employeeId, 1, RetroStream.getStream(POSApplication.lookupWrapper.getLookUpDailySurcharge().getDailySurchargeModels())).collect(Collectors.toList());
                    for(DailySurchargeModel dailySurchargeModel : dailySurchargeModels){
                        PayrollDailySurchargeDto dto1 = new PayrollDailySurchargeDto();
                        dto1.setIsWorking(true);
                        dto1.setWorkHours(dailySurchargeModel.getWorkHours());
                        dto1.setSurcharge(dailySurchargeModel.getSurcharge());
                        dto1.setBusinessDate(new Date(dailySurchargeModel.getBusinessDateNum()));
                        dto1.setUserId(dailySurchargeModel.getUserInfo().getId());
                        payrollDataWrapper.getPayrollDailySurchargeDtos().add(dto1);
                    }
            // Recording the today range means a later call with a different past range reloads
            // from the summaries.
            selectedFromDate = fromDate;
            selectedToDate = toDate;
        }
        else
        {
            // Reuse happens only when both ends equal the last loaded range exactly. A reload
            // happens when either end changes.
            if(!fromDate.equals(selectedFromDate) || !toDate.equals(selectedToDate))
            {
                isRefreshData = true;
                List<PayrollDailyItemModel> payrollDailyItemModels = new ArrayList<>();
                // Utilities.getDateRangList splits the requested range into sub-ranges. Each one
                // is queried separately and the non-empty results are joined in the order of the
                // sub-ranges.
                for(DateRangeListDto ranage : Utilities.getDateRangList(fromDate, toDate))
                {
                    List<PayrollDailyItemModel> itemModels = payrollDailyItemRepository.getDailyPayrollSummary(ranage.getFromDate(), ranage.getToDate(), POSApplication.POSApp.getUid(), true);
                    if(itemModels.size() > 0)
                    {
                        payrollDailyItemModels.addAll(itemModels);
                        itemModels.clear();
                    }
                }
                // parseDailyPayrollItemDto returns a new wrapper that replaces the old object.
                // Callers must fetch it again through getPayrollDataWrapper after this call.
                payrollDataWrapper = dtoMakerBl.parseDailyPayrollItemDto(payrollDailyItemModels, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
                payrollDailyItemModels.clear();
                // today businessdate
                final Date businessDate = ((BusinessDayBaseModel)FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate();
                // The range holds the business date when either end equals it or it lies strictly
                // between them. For example, from = business date minus 2 days and to = business
                // date plus 1 day passes by the third test. A range ending the day before the
                // business date adds no live rows. Ends are matched with Date.equals, to the
                // millisecond.
                if(fromDate.equals(businessDate) || toDate.equals(businessDate) || (fromDate.before(businessDate) && toDate.after(businessDate)))
                {
                    // Stored rows for the business date are removed first, so the live lookup rows
                    // added below take their place instead of counting that day twice.
                    List<TicketItemBaseModel>handel28 = (List<TicketItemBaseModel>) FohHelper.filterByTypeAndDate(28,businessDate,RetroStream.getStream(payrollDataWrapper.getTicketItemBaseModels())).collect(Collectors.toList());
                            if(handel28.size() > 0)
                                payrollDataWrapper.getTicketItemBaseModels().removeAll(handel28);

                    List<PayrollAttendanceDto>handel29= (List<PayrollAttendanceDto>) FohHelper.filterByTypeAndDate(29,businessDate,RetroStream.getStream(payrollDataWrapper.getPayrollAttendanceDtos())).collect(Collectors.toList());
                            if(handel29.size() > 0)
                                payrollDataWrapper.getPayrollAttendanceDtos().removeAll(handel29);

                    List<PayrollDailySurchargeDto>handel27 = (List<PayrollDailySurchargeDto>) FohHelper.filterByTypeAndDate(27,businessDate,RetroStream.getStream(payrollDataWrapper.getPayrollDailySurchargeDtos())).collect(Collectors.toList());
                            if(handel27.size() > 0)
                                payrollDataWrapper.getPayrollDailySurchargeDtos().removeAll(handel27);

                    // Live ticket items of the lookup pass four filterJobsC steps and are appended
                    // after the stored rows of the other days.
                    List<TicketItemBaseModel>handel23= (List<TicketItemBaseModel>) FohHelper.filterJobsC(23,FohHelper.filterJobsC(22,FohHelper.filterJobsC(21,FohHelper.filterJobsC(20,RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketItemBaseModels())))))
                            .collect(Collectors.toList());
                            if(handel23.size() > 0)
                                payrollDataWrapper.getTicketItemBaseModels().addAll(handel23);

                            // This loop copies each attendance model of the lookup without an
                            // employee filter, unlike the today branch above.
                            for(AttendanceModel attendanceModel : POSApplication.lookupWrapper.getLookUpAttendance().getAttendanceModels()){
                                PayrollAttendanceDto dto = new PayrollAttendanceDto();
                                dto.setTotalPay(attendanceModel.getTotalPay());
                                dto.setRegularPay(attendanceModel.getRegularPay());
                                dto.setOvertimePay(attendanceModel.getOverTimePay());
                                dto.setRegularHour(attendanceModel.getRegularHour());
                                dto.setOvertimeHour(attendanceModel.getOverTimeHour());
                                dto.setBusinessDate(new Date(attendanceModel.getBusinessDateNum()));
                                dto.setUserId(attendanceModel.getUserInfo().getId());
                                payrollDataWrapper.getPayrollAttendanceDtos().add(dto);
                            }
                            // Surcharge rows of the lookup are copied the same way, each marked as
                            // working.
                            for(DailySurchargeModel dailySurchargeModel : POSApplication.lookupWrapper.getLookUpDailySurcharge().getDailySurchargeModels()){
                                PayrollDailySurchargeDto dto2 = new PayrollDailySurchargeDto();
                                dto2.setIsWorking(true);
                                dto2.setWorkHours(dailySurchargeModel.getWorkHours());
                                dto2.setSurcharge(dailySurchargeModel.getSurcharge());
                                dto2.setBusinessDate(new Date(dailySurchargeModel.getBusinessDateNum()));
                                dto2.setUserId(dailySurchargeModel.getUserInfo().getId());
                                payrollDataWrapper.getPayrollDailySurchargeDtos().add(dto2);
                            }
                }
                // The range is recorded only after a successful reload, so an exception above
                // leaves the old range in place and the next call tries again.
                selectedFromDate = fromDate;
                selectedToDate = toDate;
            }
        }

        // A fresh calc list drops any entries added through addPayCalc; the calcs are then rebuilt
        // from history alone.
        payrollDataWrapper.setPayrollCalcBaseModels(new ArrayList<PayrollCalcBaseModel>());
        // The cache is searched first through LookupTicketModelPredicate with the employee id; the
        // repository is asked only when nothing is found.
        List<PayrollHistoryModel>handel17 = (List<PayrollHistoryModel>) RetroStream.getStream(payrollHistoryCache).filter(new LookupTicketModelPredicate(employeeId,28)).collect(Collectors.toList());
                if(handel17.size() == 0){
                    // The fetch is added to the cache only when it is not empty, so an employee
                    // without history reaches the repository on every call.
                    List<PayrollHistoryModel>payrollHistoryModels = payrollHistoryRepository.getPayrollHistory(employeeId, POSApplication.POSApp.getUid(), true);
                    if(payrollHistoryModels.size() > 0)
                        payrollHistoryCache.addAll(payrollHistoryModels);
                    handel17 = payrollHistoryModels;
                }
        if(handel17.size() > 0)
        {
            // Only the first matching history model is used; each of its entries becomes one
            // PayrollCalcBaseModel in history order.
            for(PayrollHistoryBaseModel payrollHistoryBaseModel : handel17.get(0).getHistory()){
                PayrollCalcBaseModel payrollCalcBaseModel = dtoMakerBl.parsePayrollHistory(payrollHistoryBaseModel);
                payrollDataWrapper.getPayrollCalcBaseModels().add(payrollCalcBaseModel);
            }
        }
        // In payroll mode the ticket items matched by filterJobsC(24) are removed from whatever
        // the steps above left in the wrapper.
        if(isPayroll)
        {
            List<TicketItemBaseModel>handel20= (List<TicketItemBaseModel>) FohHelper.filterJobsC(24,RetroStream.getStream(payrollDataWrapper.getTicketItemBaseModels())).collect(Collectors.toList());
                    if(handel20.size() > 0)
                        payrollDataWrapper.getTicketItemBaseModels().removeAll(handel20);
        }
        // Loans are fetched again on every call, even when a past range was reused. The list
        // replaces the field, so a list taken earlier from getLoanModels is not updated.
        loanModels = loanRtRepository.getEmployeeLoanForUser(employeeId, POSApplication.POSApp.getUid(), true);

        return isRefreshData;
    }
    /**
     * Same loading steps as getData, but without an employee filter, history or loans, and without
     * touching isRefreshData. It returns nothing, so callers cannot tell whether a past range was
     * reloaded.
     */
    public void getDataAll(Date fromDate,Date toDate, boolean isPayroll){

        // For the today range the wrapper lists and loans are cleared in place and rebuilt from
        // the lookup.
        if(Utilities.isToday(fromDate, toDate)) {
            payrollDataWrapper.getTicketItemBaseModels().clear();
            payrollDataWrapper.getPayrollAttendanceDtos().clear();
            payrollDataWrapper.getPayrollDailySurchargeDtos().clear();
            payrollDataWrapper.getPayrollCalcBaseModels().clear();
            loanModels.clear();

            // Ticket items pass four filterJobsC steps with no employee check, so items of all
            // users stay.
            List<TicketItemBaseModel>handel = (List<TicketItemBaseModel>) FohHelper.filterJobsC(15, FohHelper.filterJobsC(14, FohHelper.filterJobsC(13, FohHelper.filterJobsC(9, RetroStream.getStream((POSApplication.lookupWrapper.getLookUpTicketDto().getTicketItemBaseModels()))))))
                    .collect(Collectors.toList());
            payrollDataWrapper.setTicketItemBaseModels(handel);
            // All attendance rows of the lookup are sorted with PayrollTicketPredicate(16) and
            // copied in that order.
            for(AttendanceModel attendanceModel :(List<AttendanceModel>) RetroStream.getStream(POSApplication.lookupWrapper.getLookUpAttendance().getAttendanceModels()).sortBy(new PayrollTicketPredicate(16)).collect(Collectors.toList())){
                PayrollAttendanceDto dto = new PayrollAttendanceDto();
                dto.setTotalPay(attendanceModel.getTotalPay());
                dto.setRegularPay(attendanceModel.getRegularPay());
                dto.setOvertimePay(attendanceModel.getOverTimePay());
                dto.setRegularHour(attendanceModel.getRegularHour());
                dto.setOvertimeHour(attendanceModel.getOverTimeHour());
                dto.setBusinessDate(new Date(attendanceModel.getBusinessDateNum()));
                dto.setUserId(attendanceModel.getUserInfo().getId());
                payrollDataWrapper.getPayrollAttendanceDtos().add(dto);
            }

            for(DailySurchargeModel dailySurchargeModel : POSApplication.lookupWrapper.getLookUpDailySurcharge().getDailySurchargeModels()){
                PayrollDailySurchargeDto dto1 = new PayrollDailySurchargeDto();
                dto1.setIsWorking(true);
                dto1.setWorkHours(dailySurchargeModel.getWorkHours());
                dto1.setSurcharge(dailySurchargeModel.getSurcharge());
                dto1.setBusinessDate(new Date(dailySurchargeModel.getBusinessDateNum()));
                dto1.setUserId(dailySurchargeModel.getUserInfo().getId());
                payrollDataWrapper.getPayrollDailySurchargeDtos().add(dto1);
            }

            selectedFromDate = fromDate;
            selectedToDate = toDate;

        }
        else
        {
            // As in getData, an unchanged past range keeps the held rows and only the payroll-mode
            // removal below runs again.
            if(!fromDate.equals(selectedFromDate) || !toDate.equals(selectedToDate))
            {
                List<PayrollDailyItemModel> payrollDailyItemModels = new ArrayList<>();
                for(DateRangeListDto ranage : Utilities.getDateRangList(fromDate, toDate))
                {
                    List<PayrollDailyItemModel> itemModels = payrollDailyItemRepository.getDailyPayrollSummary(ranage.getFromDate(), ranage.getToDate(), POSApplication.POSApp.getUid(), true);
                    if(itemModels.size() > 0)
                    {
                        payrollDailyItemModels.addAll(itemModels);
                        itemModels.clear();
                    }
                }
                // This replaces the wrapper object, so references taken before the call keep the
                // old data.
                payrollDataWrapper = dtoMakerBl.parseDailyPayrollItemDto(payrollDailyItemModels, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
                payrollDailyItemModels.clear();
                // today businessdate
                final Date businessDate = ((BusinessDayBaseModel)FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate();

                // The same inclusive business-date test as in getData decides whether live rows
                // replace the stored rows of that day.
                if(fromDate.equals(businessDate) || toDate.equals(businessDate) || (fromDate.before(businessDate) && toDate.after(businessDate)))
                {

                    // Stored items, attendance and surcharges of the business date are removed one
                    // kind at a time before the live rows are appended.
                    List<TicketItemBaseModel>handel = (List<TicketItemBaseModel>) FohHelper.filterByTypeAndDate(24,businessDate,RetroStream.getStream(payrollDataWrapper.getTicketItemBaseModels())).collect(Collectors.toList());

                    if(handel.size() > 0)
                        payrollDataWrapper.getTicketItemBaseModels().removeAll(handel);

                    List<PayrollAttendanceDto> handel11 = (List<PayrollAttendanceDto>) FohHelper.filterByTypeAndDate(25,businessDate,RetroStream.getStream(payrollDataWrapper.getPayrollAttendanceDtos())).collect(Collectors.toList());

                    if(handel11.size() > 0)
                        payrollDataWrapper.getPayrollAttendanceDtos().removeAll(handel11);

                    List<PayrollDailySurchargeDto>handel12= (List<PayrollDailySurchargeDto>) FohHelper.filterByTypeAndDate(26,businessDate,RetroStream.getStream(payrollDataWrapper.getPayrollDailySurchargeDtos())).collect(Collectors.toList());

                    if(handel12.size() > 0)
                        payrollDataWrapper.getPayrollDailySurchargeDtos().removeAll(handel12);

                    // Live ticket items pass filterJobsC steps 17, 18, 10 and 11 in that order and
                    // are appended to the stored items.
                    List<TicketItemBaseModel>handel16= (List<TicketItemBaseModel>) FohHelper.filterJobsC(11, FohHelper.filterJobsC(10, FohHelper.filterJobsC(18,FohHelper.filterJobsC(17, RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketItemBaseModels())))))
                            .collect(Collectors.toList());

                    if(handel16.size() > 0)
                        payrollDataWrapper.getTicketItemBaseModels().addAll(handel16);

                    // Each attendance and surcharge model of the lookup is copied, matching the
                    // all-employee scope of this method.
                    for(AttendanceModel attendanceModel : POSApplication.lookupWrapper.getLookUpAttendance().getAttendanceModels()){

                        PayrollAttendanceDto dto = new PayrollAttendanceDto();
                        dto.setTotalPay(attendanceModel.getTotalPay());
                        dto.setRegularPay(attendanceModel.getRegularPay());
                        dto.setOvertimePay(attendanceModel.getOverTimePay());
                        dto.setRegularHour(attendanceModel.getRegularHour());
                        dto.setOvertimeHour(attendanceModel.getOverTimeHour());
                        dto.setBusinessDate(new Date(attendanceModel.getBusinessDateNum()));
                        dto.setUserId(attendanceModel.getUserInfo().getId());
                        payrollDataWrapper.getPayrollAttendanceDtos().add(dto);
                    }

                    for(DailySurchargeModel dailySurchargeModel : POSApplication.lookupWrapper.getLookUpDailySurcharge().getDailySurchargeModels()){

                        PayrollDailySurchargeDto dto2 = new PayrollDailySurchargeDto();
                        dto2.setIsWorking(true);
                        dto2.setWorkHours(dailySurchargeModel.getWorkHours());
                        dto2.setSurcharge(dailySurchargeModel.getSurcharge());
                        dto2.setBusinessDate(new Date(dailySurchargeModel.getBusinessDateNum()));
                        dto2.setUserId(dailySurchargeModel.getUserInfo().getId());
                        payrollDataWrapper.getPayrollDailySurchargeDtos().add(dto2);

                    }

                }

                selectedFromDate = fromDate;
                selectedToDate = toDate;
            }
        }

        // Payroll mode removes the items matched by filterJobsC(12) from the held items after any
        // reload.
        if(isPayroll)
        {
            List<TicketItemBaseModel>handel12= (List<TicketItemBaseModel>) FohHelper.filterJobsC(12,RetroStream.getStream(payrollDataWrapper.getTicketItemBaseModels())).collect(Collectors.toList());
            if(handel12.size() > 0)
                payrollDataWrapper.getTicketItemBaseModels().removeAll(handel12);
        }
        // A new empty list replaces the field instead of clearing the old one, so a list taken
        // earlier from getLoanModels keeps its loans.
        loanModels = new ArrayList<>();
    }

    /**
     * Works on rows already held in the wrapper and loads nothing. The items pass filterJobsD(10),
     * are kept only when field check 7 matches the employee, and are sorted with
     * ModelComparator(6). The result is a new list, so changing it leaves the wrapper untouched.
     */
    public List<TicketItemBaseModel> getEmployeePayroll(String employeeId)
    {
        List<TicketItemBaseModel>items = (List<TicketItemBaseModel>) FohHelper.filterJobsByField(employeeId,7,FohHelper.filterJobsD(10,RetroStream.getStream(payrollDataWrapper.getTicketItemBaseModels())))
                .sorted(new ModelComparator(6))
                .collect(Collectors.toList());

        return  items;
    }

    /**
     * Sums the value that PayrollTicketPaymentPredicate(9) takes from each of the employee's held
     * attendance dtos. With no matching rows the sum is 0.0. The boxed Double is unboxed on
     * return.
     */
    public double getEmployeeWorkHourTotalPay(String employeeId){
        return (Double) FohHelper.filterJobsByField(employeeId,6,RetroStream.getStream(payrollDataWrapper.getPayrollAttendanceDtos())).collect(Collectors.summingDouble(new PayrollTicketPaymentPredicate(9)));
    }

    /**
     * Reflects only the last getData call; getDataAll and getTodayData do not change it.
     */
    public boolean getIsRefreshData(){
        return isRefreshData;
    }

    /**
     * Returns the held list itself, which later loads may replace or empty.
     */
    public List<LoanModel> getLoanModels(){
        return loanModels;
    }


    /**
     * Returns the live wrapper. Past-range reloads replace it, so read it again after each load
     * instead of keeping it.
     */
    public PayrollDataWrapper getPayrollDataWrapper(){
        return payrollDataWrapper;
    }


    /**
     * Always clears the held data and rebuilds it from the lookup, and resets the selected dates.
     * A later getData call with the last selected past range therefore reloads it.
     */
    public void getTodayData(String employeeId,boolean isPayroll){
        // Dates are reset before the lists are touched, so the held data is marked as unloaded for
        // the range check.
        selectedFromDate = DateUtils.getDefaultDate();
        selectedToDate = DateUtils.getDefaultDate();
        payrollDataWrapper.getTicketItemBaseModels().clear();
        payrollDataWrapper.getPayrollAttendanceDtos().clear();
        payrollDataWrapper.getPayrollDailySurchargeDtos().clear();
        payrollDataWrapper.getPayrollCalcBaseModels().clear();
        loanModels.clear();

        // isPayroll selects between two filter chains over the lookup ticket items. Each chain
        // ends with an employee check followed by one more filterJobsD step, and the chosen result
        // replaces the wrapper's item list.
        List<TicketItemBaseModel>handel = isPayroll ?
                (List<TicketItemBaseModel>) FohHelper.filterJobsD(5,FohHelper.filterJobsByField(employeeId,4,FohHelper.filterJobsD(4,FohHelper.filterJobsD(3,FohHelper.filterJobsD(2,FohHelper.filterJobsC(29,
                        RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketItemBaseModels()))))))).collect(Collectors.toList())
                :(List<TicketItemBaseModel>) FohHelper.filterJobsD(0,FohHelper.filterJobsByField(employeeId,5,FohHelper.filterJobsD(8,FohHelper.filterJobsD(7,(FohHelper.filterJobsD(6,RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketItemBaseModels())))))))
                        .collect(Collectors.toList());

        payrollDataWrapper.setTicketItemBaseModels(handel);

        // Attendance of the employee is sorted with PayrollTicketPaymentPredicate(1) before being
        // copied, so the dtos keep that order.
        List<AttendanceModel>attendanceModels = (List<AttendanceModel>)FohHelper.filterJobsByField(employeeId,2,RetroStream.getStream(POSApplication.lookupWrapper.getLookUpAttendance().getAttendanceModels())).sortBy(new PayrollTicketPaymentPredicate(1)).collect(Collectors.toList());

        for(AttendanceModel attendanceModel : attendanceModels){

            PayrollAttendanceDto dto = new PayrollAttendanceDto();
            dto.setTotalPay(attendanceModel.getTotalPay());
            dto.setRegularPay(attendanceModel.getRegularPay());
            dto.setOvertimePay(attendanceModel.getOverTimePay());
            dto.setRegularHour(attendanceModel.getRegularHour());
            dto.setOvertimeHour(attendanceModel.getOverTimeHour());
            dto.setBusinessDate(new Date(attendanceModel.getBusinessDateNum()));
            dto.setUserId(attendanceModel.getUserInfo().getId());
            payrollDataWrapper.getPayrollAttendanceDtos().add(dto);

        }

       // Surcharges of the employee are copied in lookup order, each marked as working.
       List<DailySurchargeModel>dailySurchargeModels= (List<DailySurchargeModel>)FohHelper.filterJobsByField(employeeId,3,RetroStream.getStream(POSApplication.lookupWrapper.getLookUpDailySurcharge().getDailySurchargeModels())).collect(Collectors.toList());

        for(DailySurchargeModel dailySurchargeModel : dailySurchargeModels){

            PayrollDailySurchargeDto dto2 = new PayrollDailySurchargeDto();
            dto2.setIsWorking(true);
            dto2.setWorkHours(dailySurchargeModel.getWorkHours());
            dto2.setSurcharge(dailySurchargeModel.getSurcharge());
            dto2.setBusinessDate(new Date(dailySurchargeModel.getBusinessDateNum()));
            dto2.setUserId(dailySurchargeModel.getUserInfo().getId());
            payrollDataWrapper.getPayrollDailySurchargeDtos().add(dto2);

        }
    }

    /**
     * Removes every held calc whose pay date, from date and to date all equal the arguments, for
     * every user at once, unlike addPayCalc, which also matches the user. Nothing changes when no
     * calc matches.
     */
    public void removePayCalc(Date businessDate,Date fromDate,Date toDate)
    {
        // The matches are collected into a separate list first, so the wrapper list is not changed
        // while it is being streamed.
        List<PayrollCalcBaseModel> items = RetroStream.getStream(payrollDataWrapper.getPayrollCalcBaseModels()).filter(model -> model.getPayDate().equals(businessDate))
                .filter(model -> model.getFromDate().equals(fromDate))
                .filter(model -> model.getToDate().equals(toDate))
                .collect(Collectors.toList());
        if(items.size() > 0)
            payrollDataWrapper.getPayrollCalcBaseModels().removeAll(items);
    }

    /*
     * Checks used by PayrollTicketPredicate, PayrollTicketPaymentPredicate, ApptKeyPredicate,
     * ApptDatePredicate, PayrollCalcIntPredicate and DateFilter. Each item chain above runs a
     * closed-ticket check and then one ticket-void, one prepaid-package and one item-void check;
     * employeeId is the employee's user id.
     */
    public static boolean isNotPrePaidItemAll(TicketItemBaseModel item) {
        return !item.getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE_ITEM);
    }

    public static boolean isItemLive(TicketItemBaseModel item) {
        return !item.getIsVoid();
    }

    public static boolean isUnpaidItemAll(TicketItemBaseModel item) {
        return !item.getIsPaid();
    }

    public static boolean isTicketNotVoidAll(TicketItemBaseModel item) {
        return !item.getIsTicketVoid();
    }

    public static boolean isPayableTicketItem(TicketItemBaseModel item) {
        return !item.getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE_ITEM);
    }

    public static boolean isItemVoidFree(TicketItemBaseModel item) {
        return !item.getIsVoid();
    }

    public static boolean isTicketLive(TicketItemBaseModel item) {
        return !item.getIsTicketVoid();
    }

    public static boolean isTicketActive(TicketItemBaseModel item) {
        return !item.getIsTicketVoid();
    }

    public static boolean isNotPrePaidItemData(TicketItemBaseModel item) {
        return !item.getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE_ITEM);
    }

    // Last check of its chain, after the ticket-void check: the item itself must not be void.
    public static boolean isTicketNotVoided(TicketItemBaseModel item) {
        return !item.getIsVoid();
    }

    public static boolean isUnpaidTicket(TicketItemBaseModel item) {
        return !item.getIsPaid();
    }

    public static boolean isTicketNotVoidData(TicketItemBaseModel item) {
        return !item.getIsTicketVoid();
    }

    public static boolean isNotPrePaidItem(TicketItemBaseModel item) {
        return !item.getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE_ITEM);
    }

    public static boolean isItemNotVoidData(TicketItemBaseModel item) {
        return !item.getIsVoid();
    }

    public static boolean isItemNotVoidToday(TicketItemBaseModel item) {
        return !item.getIsVoid();
    }

    public static boolean isTicketUnvoided(TicketItemBaseModel item) {
        return !item.getIsTicketVoid();
    }

    public static boolean isNotPrePaidTicketToday(TicketItemBaseModel item) {
        return !item.getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE_ITEM);
    }

    public static boolean isItemNotVoid(TicketItemBaseModel item) {
        return !item.getIsVoid();
    }

    public static boolean isTicketLiveToday(TicketItemBaseModel item) {
        return !item.getIsTicketVoid();
    }

    public static boolean isNotPrePaidTodayItem(TicketItemBaseModel item) {
        return !item.getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE_ITEM);
    }

    /**
     * True for paid items, the reverse of isUnpaidItemAll and isUnpaidTicket.
     */
    public static boolean isPayableItem(TicketItemBaseModel item) {
        return item.getIsPaid();
    }

    /**
     * Matches on the user id of the model's UserInfo; a null user id throws NullPointerException
     * in equals.
     */
    public static boolean isAttendanceForUser(String employeeId, AttendanceModel model) {
        return model.getUserInfo().getId().equals(employeeId);
    }

    public static boolean isAttendanceForUserId(String employeeId, AttendanceModel model) {
        return model.getUserInfo().getId().equals(employeeId);
    }

    public static boolean hasSurchargeUser(String employeeId, DailySurchargeModel model) {
        return model.getUserInfo().getId().equals(employeeId);
    }

    public static boolean isSurchargeForUser(String employeeId, DailySurchargeModel model) {
        return model.getUserInfo().getId().equals(employeeId);
    }

    public static boolean matchesTodayItem(String employeeId, TicketItemBaseModel item) {
        return item.getUserInfo().getId().equals(employeeId);
    }

    public static boolean matchesEmployeeTicket(String employeeId, TicketItemBaseModel item) {
        return item.getUserInfo().getId().equals(employeeId);
    }

    public static boolean matchesEmployeeItem(String employeeId, TicketItemBaseModel item) {
        return item.getUserInfo().getId().equals(employeeId);
    }

    public static boolean matchesTicketUser(String employeeId, TicketItemBaseModel item) {
        return item.getUserInfo().getId().equals(employeeId);
    }

    /**
     * Attendance dtos carry the user id copied from AttendanceModel at load time, so this compares
     * that stored id.
     */
    public static boolean isAttendanceForUserDto(String employeeId, PayrollAttendanceDto dto) {
        return dto.getUserId().equals(employeeId);
    }

    /**
     * Compares the history model's own user id, which combineAllPayCalc sets to the same value as
     * its id.
     */
    public static boolean hasUserId(String employeeId, PayrollHistoryModel model) {
        return model.getUserId().equals(employeeId);
    }

    /**
     * The three date checks compare one field each with Date.equals. A calc must pass all three to
     * match a removal key like the one in removePayCalc.
     */
    public static boolean isOnPayDate(Date date, PayrollCalcBaseModel model) {
        return model.getPayDate().equals(date);
    }

    public static boolean isOnFromDate(Date date, PayrollCalcBaseModel model) {
        return model.getFromDate().equals(date);
    }

    public static boolean isOnToDate(Date date, PayrollCalcBaseModel model) {
        return model.getToDate().equals(date);
    }

    // Index checks of addPayCalc: the held calculation at index i against the new one.
    public static boolean matchesPayDate(PayrollRepo repo, PayrollCalcBaseModel model, int i) {
        return repo.payrollDataWrapper.getPayrollCalcBaseModels().get(i).getPayDate().equals(model.getPayDate());
    }

    public static boolean matchesFromDate(PayrollRepo repo, PayrollCalcBaseModel model, int i) {
        return repo.payrollDataWrapper.getPayrollCalcBaseModels().get(i).getFromDate().equals(model.getFromDate());
    }

    public static boolean matchesToDate(PayrollRepo repo, PayrollCalcBaseModel model, int i) {
        return repo.payrollDataWrapper.getPayrollCalcBaseModels().get(i).getToDate().equals(model.getToDate());
    }

    /**
     * Compares user ids only, so two calcs for the same user with different UserInfo objects still
     * match.
     */
    public static boolean matchesUser(PayrollRepo repo, PayrollCalcBaseModel model, int i) {
        return repo.payrollDataWrapper.getPayrollCalcBaseModels().get(i).getUserInfo().getId().equals(model.getUserInfo().getId());
    }

    // Business-date matches of DateFilter: held rows that belong to the given business date.
    public static boolean a(Date date, TicketItemBaseModel item) {
        return item.getBusinessDate().equals(date);
    }

    public static boolean D(Date date, TicketItemBaseModel item) {
        return item.getBusinessDate().equals(date);
    }

    /**
     * Compares the date built from businessDateNum at load time with the given date.
     */
    public static boolean i(Date date, PayrollAttendanceDto dto) {
        return dto.getBusinessDate().equals(date);
    }

    public static boolean isAttendanceOnDateSimple(Date date, PayrollAttendanceDto dto) {
        return dto.getBusinessDate().equals(date);
    }

    /**
     * Surcharge dtos are matched the same way on the business date copied at load time.
     */
    public static boolean p(Date date, PayrollDailySurchargeDto dto) {
        return dto.getBusinessDate().equals(date);
    }

    public static boolean m(Date date, PayrollDailySurchargeDto dto) {
        return dto.getBusinessDate().equals(date);
    }

    // Ticket number first; the item name only orders items of the same ticket.
    public static int compareTicketItems(TicketItemBaseModel first, TicketItemBaseModel second) {
        int compareTo = first.getTicketNum().compareTo(second.getTicketNum());
        if (compareTo != 0) {
            return compareTo;
        }
        return first.getItemName().compareTo(second.getItemName());
    }
}
