/*
 * Computes employee payroll for a salon point of sale: per-day summaries built from ticket items,
 * attendance and daily surcharges, and per-employee pay calculations over a date range. The daily
 * summary methods group a day's records per user and hand them to dtoMakerBl.
 * addDailyPayrollSummary also appends them to the PayrollRepo data wrapper, which getPayrollCalc
 * and getDailyTotals later read. getPayrollCalc turns one employee's filtered items into base pay,
 * a check and cash split, cash tax and per-day totals, and savePayroll flattens that detail into a
 * PayrollCalcBaseModel. getPayrollDailyCalc merges stored daily calculations with a live
 * calculation of the current day and fills the days that have no total.
 */
package com.pelrirex.pos.bl.foh;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.CalculatePayrollOption;
import com.pelrirex.pos.model.DailySurchargeModel;
import com.pelrirex.pos.model.DeductDailySurchargeType;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.ItemNumberBaseModel;
import com.pelrirex.pos.model.Jobs.PayrollRepo;
import com.pelrirex.pos.model.LoanModel;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PayrollCalcBaseModel;
import com.pelrirex.pos.model.PayrollDailyCalcModel;
import com.pelrirex.pos.model.PayrollDailyItemModel;
import com.pelrirex.pos.model.PayrollDailyTotalBaseModel;
import com.pelrirex.pos.model.PayrollType;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.DateRangeListDto;
import com.pelrirex.pos.model.dto.PayrollAttendanceDto;
import com.pelrirex.pos.model.dto.PayrollCalcDetailDto;
import com.pelrirex.pos.model.dto.PayrollDailySurchargeDto;
import com.pelrirex.pos.model.dto.PayrollDailyTotalDto;
import com.pelrirex.pos.model.dto.PayrollDto;
import com.pelrirex.pos.model.dto.PayrollPreviewDto;
import com.pelrirex.pos.repository.IPayrollDailyCalcRepository;
import com.pelrirex.pos.repository.IPayrollDailyItemRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Collaborators arrive through the injected constructor and every field is final. Running data
 * lives in the PayrollRepo or in the lists the caller passes in, not in fields.
 */
public class PayrollBl extends ThermalBase implements IPayrollBl {
    /**
     * Builds the summary and calc models this class hands out (makePayrollItemDto,
     * makePayrollDailyCalcModel) and parses stored calcs back (parsePayrollDailyCalcModel).
     */
    private final IDtoMakerBl dtoMakerBl;
    /**
     * Narrows an employee's items by the commission id of their salon settings before
     * getPayrollCalc sums them.
     */
    private final IRuleBl ruleBl;
    /**
     * Receives the finished detail dto and returns the PayrollDto that getPayrollCalc gives back
     * to its callers.
     */
    private final IThermalShowBl thermalShowBl;
    /**
     * Stored per-day summaries. getPayrollDailyItems reads them by range, and
     * changeDailyPayrollSummary looks them up by payroll id.
     */
    private final IPayrollDailyItemRepository payrollDailyItemRepository;
    /**
     * Stored per-day calculations, read by getPayrollCalcByDate and, one sub-range at a time, by
     * getPayrollDailyCalc.
     */
    private final IPayrollDailyCalcRepository payrollDailyCalcRepository;

    @Inject
    public PayrollBl(@Named("dtoMakerBl") IDtoMakerBl dtoMakerBl,
                     @Named("ruleBl") IRuleBl ruleBl,
                     @Named("thermalShowBl") IThermalShowBl thermalShowBl,
                     @Named("payrollDailyItemRepository") IPayrollDailyItemRepository payrollDailyItemRepository,
                     @Named("payrollDailyCalcRepository") IPayrollDailyCalcRepository payrollDailyCalcRepository) {
        this.dtoMakerBl = dtoMakerBl;
        this.ruleBl = ruleBl;
        this.thermalShowBl = thermalShowBl;
        this.payrollDailyItemRepository = payrollDailyItemRepository;
        this.payrollDailyCalcRepository = payrollDailyCalcRepository;
    }

    /**
     * Builds one PayrollDailyTotalDto per calendar day from fromDate to toDate inclusive, in date
     * order. A day without items or attendance still gets an entry. Item sums come from the given
     * items, while attendance and surcharge data come from the repo's data wrapper, so those lists
     * must already be filled. Dates are compared with equals, so records must carry business dates
     * at exactly the same instant as the loop's days.
     */
    private List<PayrollDailyTotalDto> getDailyTotals(Date fromDate, Date toDate, EmployeeBaseModel employee, PayrollRepo repo,
                                                      List<TicketItemBaseModel> items) {
        List<PayrollDailyTotalDto> dailyTotals = new ArrayList<>();
        // Steps one calendar day at a time through DateUtils.add and includes toDate; a fromDate
        // after toDate yields an empty list.
        for (Date businessDate = fromDate; businessDate.before(toDate) || businessDate.equals(toDate);
             businessDate = DateUtils.add(businessDate, Calendar.DATE, 1)) {
            // The lambdas below need an effectively final copy of the changing loop variable.
            final Date day = businessDate;
            double productCommission = 0.0;
            double serviceCommission = 0.0;
            double bonus = 0.0;
            double nonCashTip = 0.0;
            double staffFee = 0.0;
            double productTotal = 0.0;
            double serviceTotal = 0.0;
            // The day's items are grouped by menu item type, so repo.sumTicketItems totals each
            // type once.
            for (Map.Entry<MenuItemType, List<TicketItemBaseModel>> entry : RetroStream.getStream(items)
                    .filter(item -> item.getBusinessDate().equals(day))
                    .groupBy(TicketItemBaseModel::getMenuItemType).collect(Collectors.toList())) {
                MenuItemType key = entry.getKey();
                ItemNumberBaseModel sum = repo.sumTicketItems(entry.getValue());
                // SERVICE and SERVICE_PACKAGE_ITEM count as service; every other menu item type
                // counts as product. Bonus, staff fee and non-cash tip are summed for both sides.
                if (!key.equals(MenuItemType.SERVICE) && !key.equals(MenuItemType.SERVICE_PACKAGE_ITEM)) {
                    productTotal += sum.getCommissionPrice();
                    productCommission += sum.getCommissionAmount();
                } else {
                    serviceTotal += sum.getCommissionPrice();
                    serviceCommission += sum.getCommissionAmount();
                }
                bonus += sum.getBonusTotal();
                staffFee += sum.getStaffFee();
                nonCashTip += sum.getNonCashTip();
            }
            boolean isWorking = false;
            double dailyPay = 0.0;
            double hourlyPay = 0.0;
            double dailyCommission = 0.0;
            double regularHours = 0.0;
            double overTimeHours = 0.0;
            double regularPay = 0.0;
            double overTimePay = 0.0;
            // HOURLY days with attendance and DAILY days with a surcharge record count as working.
            // COMMISSION days stay not working here.
            switch (employee.getEmployeeSalon().getPayrollType()) {
                case COMMISSION:
                    // Attendance pay is added only when the salon setting asks for it, and it goes
                    // into hourlyPay, never into dailyCommission.
                    if (employee.getEmployeeSalon().getIsAddHourlyToCommission()) {
                        hourlyPay = RetroStream.getStream(repo.getPayrollDataWrapper().getPayrollAttendanceDtos())
                                .filter(attendance -> attendance.getUserId().equals(employee.getId()))
                                .filter(attendance -> attendance.getBusinessDate().equals(day))
                                .collect(Collectors.summingDouble(PayrollAttendanceDto::getTotalPay));
                    }
                    // For example, product commission 30, service commission 50 and bonus 5 give a
                    // daily commission of 85.
                    dailyCommission = productCommission + serviceCommission + 0.0 + bonus;
                    // The tip sum is scaled by the employee's percentage and the staff fee is
                    // taken off. With 50 percent, tips of 40 and a fee of 5, the day shows 15.
                    nonCashTip = employee.getEmployeeSalon().getNonCashTipPct() / 100.0 * nonCashTip - staffFee;
                    break;
                case HOURLY: {
                    List<PayrollAttendanceDto> attendances = RetroStream.getStream(repo.getPayrollDataWrapper().getPayrollAttendanceDtos())
                            .filter(attendance -> attendance.getUserId().equals(employee.getId()))
                            .filter(attendance -> attendance.getBusinessDate().equals(day))
                            .collect(Collectors.toList());
                    // Without attendance for the day the employee counts as not working
                    if (attendances.size() > 0) {
                        // Several attendance records on one day, such as split shifts, are added
                        // together.
                        for (PayrollAttendanceDto attendance : attendances) {
                            hourlyPay += attendance.getTotalPay();
                            regularHours += attendance.getRegularHour();
                            overTimeHours += attendance.getOvertimeHour();
                            regularPay += attendance.getRegularPay();
                            overTimePay += attendance.getOvertimePay();
                        }
                        nonCashTip = employee.getEmployeeSalon().getNonCashTipPct() / 100.0 * nonCashTip - staffFee;
                        isWorking = true;
                        // For hourly staff the day's commission column holds hourly pay plus
                        // bonus; product and service commission are left out.
                        dailyCommission = hourlyPay + 0.0 + bonus;
                    }
                    break;
                }
                case DAILY:
                    // Minimum pay is recorded on every day of a daily-paid employee, working or
                    // not; isWorking tells which days count.
                    dailyPay = employee.getEmployeeSalon().getMinimumPay();
                    // The employee id sits on the left of equals, so surcharge dtos built without
                    // a user id are simply skipped.
                    isWorking = RetroStream.getStream(repo.getPayrollDataWrapper().getPayrollDailySurchargeDtos())
                            .filter(PayrollDailySurchargeDto::getIsWorking)
                            .filter(surcharge -> employee.getId().equals(surcharge.getUserId()))
                            .filter(surcharge -> day.equals(surcharge.getBusinessDate()))
                            .count() > 0;
                    dailyCommission = productCommission + serviceCommission + 0.0 + bonus;
                    nonCashTip = employee.getEmployeeSalon().getNonCashTipPct() / 100.0 * nonCashTip - staffFee;
                    // As in the COMMISSION case, attendance pay is only recorded in hourlyPay, and
                    // only with the setting on.
                    if (employee.getEmployeeSalon().getIsAddHourlyToCommission()) {
                        hourlyPay = RetroStream.getStream(repo.getPayrollDataWrapper().getPayrollAttendanceDtos())
                                .filter(attendance -> attendance.getUserId().equals(employee.getId()))
                                .filter(attendance -> attendance.getBusinessDate().equals(day))
                                .collect(Collectors.summingDouble(PayrollAttendanceDto::getTotalPay));
                    }
                    break;
                // Any other payroll type keeps the defaults: not working, zero pay and the tip sum
                // unscaled.
                default:
                    break;
            }
            // savePayroll later copies these values field by field into
            // PayrollDailyTotalBaseModel.
            PayrollDailyTotalDto dto = new PayrollDailyTotalDto();
            dto.setBusinessDate(businessDate);
            dto.setDailyPay(dailyPay);
            dto.setHourlyPay(hourlyPay);
            dto.setDailyCommission(dailyCommission);
            dto.setNonCashTip(nonCashTip);
            dto.setIsWorking(isWorking);
            dto.setRegularHours(regularHours);
            dto.setOverTimeHours(overTimeHours);
            dto.setRegularPay(regularPay);
            dto.setOverTimePay(overTimePay);
            // The day's sale is the commission price of service and product items together.
            dto.setDailyTotalSale(serviceTotal + productTotal);
            dailyTotals.add(dto);
        }
        return dailyTotals;
    }

    /**
     * Lists the days of fromDate to toDate inclusive that have no stored calc, leaving out
     * currentDate, which is calculated live. Matching uses exact millisecond values. For example,
     * calcs stored for the 1st and 3rd, a range from the 1st to the 4th and currentDate the 4th
     * give only the 2nd.
     */
    private List<Date> getDateWithMissingData(List<PayrollDailyCalcModel> calcs, Date fromDate, Date toDate, Date currentDate) {
        List<Date> missingDates = new ArrayList<>();
        // Several employees' calcs share one day value; distinct leaves one entry per day.
        List<Long> calcDates = RetroStream.getStream(calcs)
                .map(calc -> calc.getBusinessDateNum().longValue())
                .distinct().collect(Collectors.toList());
        for (Date day = fromDate; day.before(toDate) || day.equals(toDate); day = DateUtils.add(day, Calendar.DATE, 1)) {
            if (!day.equals(currentDate) && !calcDates.contains(day.getTime())) {
                missingDates.add(day);
            }
        }
        return missingDates;
    }

    /**
     * Adds every amount of other into model, the credit and non-credit shares too. isUseCommission
     * is overwritten instead, so after several calls the last one wins. Type, user and daily
     * totals are not touched.
     */
    private void sumPayCalc(PayrollCalcBaseModel model, PayrollCalcBaseModel other) {
        model.setTotalSale(other.getTotalSale() + model.getTotalSale());
        model.setNonCashTips(other.getNonCashTips() + model.getNonCashTips());
        model.setTotalCommission(other.getTotalCommission() + model.getTotalCommission());
        model.setHourlyPay(other.getHourlyPay() + model.getHourlyPay());
        model.setNetCashPayment(other.getNetCashPayment() + model.getNetCashPayment());
        model.setNetCheckPayment(other.getNetCheckPayment() + model.getNetCheckPayment());
        model.setStartingTotal(other.getStartingTotal() + model.getStartingTotal());
        model.setTicketDiscountEmployeePart(other.getTicketDiscountEmployeePart() + model.getTicketDiscountEmployeePart());
        model.setItemDiscountEmployeePart(other.getItemDiscountEmployeePart() + model.getItemDiscountEmployeePart());
        model.setServiceCharge(other.getServiceCharge() + model.getServiceCharge());
        model.setSupplyCharge(other.getSupplyCharge() + model.getSupplyCharge());
        model.setDailySurcharge(other.getDailySurcharge() + model.getDailySurcharge());
        model.setPayLoan(other.getPayLoan() + model.getPayLoan());
        model.setCashTax(other.getCashTax() + model.getCashTax());
        model.setCashBonus(other.getCashBonus() + model.getCashBonus());
        model.setCheckBonus(other.getCheckBonus() + model.getCheckBonus());
        model.setItemBonus(other.getItemBonus() + model.getItemBonus());
        model.setTotalPayout(other.getTotalPayout() + model.getTotalPayout());
        model.setIsUseCommission(other.getIsUseCommission());
        model.setStaffFee(other.getStaffFee() + model.getStaffFee());
        model.setProductTotal(other.getProductTotal() + model.getProductTotal());
        model.setServiceTotal(other.getServiceTotal() + model.getServiceTotal());
        model.setProductCommission(other.getProductCommission() + model.getProductCommission());
        model.setServiceCommission(other.getServiceCommission() + model.getServiceCommission());
        // Credit shares are added, not averaged. Days at 60/40 and 80/20 leave 140/60, which
        // getPayrollDailyCalc divides back into rates of 0.7 and 0.3.
        model.setCreditPct(other.getCreditPct() + model.getCreditPct());
        model.setNonCreditPct(other.getNonCreditPct() + model.getNonCreditPct());
    }

    /**
     * Adds one summary per user who completed an attendance on businessDate. It also records that
     * user's items, attendance and surcharge dto in the repo's data wrapper. Users with only a
     * surcharge or only items, and no attendance with both clock times set, get no summary.
     */
    @Override
    public void addDailyPayrollSummary(List<Object> summaries, PayrollRepo repo, Date businessDate, List<TicketItemBaseModel> ticketItems,
                                       List<AttendanceModel> attendances, List<DailySurchargeModel> surcharges) {
        // Counts only attendance on businessDate whose clock-in and clock-out both differ from
        // DateUtils.getDefaultDate(); distinct leaves one entry per user. Business dates are
        // compared as exact millisecond values.
        List<String> userIds = RetroStream.getStream(attendances)
                .filter(attendance -> attendance.getBusinessDateNum().doubleValue() == businessDate.getTime())
                .filter(attendance -> attendance.getClockInTimeNum().doubleValue() != DateUtils.getDefaultDate().getTime())
                .filter(attendance -> attendance.getClockOutTimeNum().doubleValue() != DateUtils.getDefaultDate().getTime())
                .map(attendance -> attendance.getUserInfo().getId())
                .distinct().collect(Collectors.toList());
        for (String userId : userIds) {
            // Items count toward a user only when FohHelper.isItemOwnedBy matches, neither the
            // item nor its ticket is void, and the item allows commission. ticketItems is not
            // filtered by date here, so every owned item passed in is counted for businessDate.
            List<TicketItemBaseModel> userItems = RetroStream.getStream(ticketItems)
                    .filter(item -> FohHelper.isItemOwnedBy(item, userId))
                    .filter(item -> !item.getIsTicketVoid())
                    .filter(item -> !item.getIsVoid())
                    .filter(TicketItemBaseModel::getIsAllowCommission)
                    .collect(Collectors.toList());
            // Uses the same attendance filters as above, narrowed to this user. The list is never
            // empty, since the user came from that set.
            List<AttendanceModel> userAttendances = RetroStream.getStream(attendances)
                    .filter(attendance -> attendance.getBusinessDateNum().doubleValue() == businessDate.getTime())
                    .filter(attendance -> attendance.getClockInTimeNum().doubleValue() != DateUtils.getDefaultDate().getTime())
                    .filter(attendance -> attendance.getClockOutTimeNum().doubleValue() != DateUtils.getDefaultDate().getTime())
                    .filter(attendance -> attendance.getUserInfo().getId().equals(userId))
                    .collect(Collectors.toList());
            PayrollAttendanceDto attendanceDto = new PayrollAttendanceDto();
            attendanceDto.setBusinessDate(businessDate);
            // Hours and pay of all the user's shifts that day are summed into one dto; user id and
            // date are set inside the loop.
            for (AttendanceModel attendance : userAttendances) {
                attendanceDto.setTotalPay(attendance.getTotalPay() + attendanceDto.getTotalPay());
                attendanceDto.setRegularPay(attendance.getRegularPay() + attendanceDto.getRegularPay());
                attendanceDto.setOvertimePay(attendance.getOverTimePay() + attendanceDto.getOvertimePay());
                attendanceDto.setRegularHour(attendance.getRegularHour() + attendanceDto.getRegularHour());
                attendanceDto.setOvertimeHour(attendance.getOverTimeHour() + attendanceDto.getOvertimeHour());
                attendanceDto.setBusinessDate(businessDate);
                attendanceDto.setUserId(userId);
            }
            List<DailySurchargeModel> userSurcharges = RetroStream.getStream(surcharges)
                    .filter(surcharge -> surcharge.getBusinessDateNum().doubleValue() == businessDate.getTime())
                    .filter(surcharge -> surcharge.getUserInfo().getId().equals(userId))
                    .collect(Collectors.toList());
            // A user without a surcharge record keeps a dto with only the date set and no user id,
            // so it is not marked working.
            PayrollDailySurchargeDto surchargeDto = new PayrollDailySurchargeDto();
            surchargeDto.setBusinessDate(businessDate);
            if (userSurcharges.size() > 0) {
                surchargeDto.setIsWorking(true);
                // Only the first matching surcharge record is used; later ones for the same user
                // and day are ignored.
                surchargeDto.setWorkHours(userSurcharges.get(0).getWorkHours());
                surchargeDto.setSurcharge(userSurcharges.get(0).getSurcharge());
                surchargeDto.setBusinessDate(businessDate);
                surchargeDto.setUserId(userId);
            }
            // The summary is made by dtoMakerBl from the user's items, summed attendance and
            // surcharge dto.
            summaries.add(dtoMakerBl.makePayrollItemDto(businessDate, userId, attendanceDto, surchargeDto, userItems));
            // getDailyTotals and getPayrollCalc read the attendance and surcharge dtos appended
            // here from the data wrapper. They see this day's data only if this runs first on the
            // same repo.
            repo.getPayrollDataWrapper().getTicketItemBaseModels().addAll(userItems);
            repo.getPayrollDataWrapper().getPayrollAttendanceDtos().add(attendanceDto);
            repo.getPayrollDataWrapper().getPayrollDailySurchargeDtos().add(surchargeDto);
        }
    }

    /**
     * Rebuilds stored daily summaries from new attendance and surcharge data. For each day and
     * each user with completed attendance, the stored PayrollDailyItemModel gets the summed
     * attendance and, when a surcharge record exists, the first surcharge. Summaries missing from
     * the repository are skipped, and none is created.
     */
    @Override
    public void changeDailyPayrollSummary(List<Object> summaries, List<AttendanceModel> attendances,
                                          List<DailySurchargeModel> surcharges) {
        // Attendance is grouped by its stored business date value, so one pass can handle several
        // days.
        for (Map.Entry<Long, List<AttendanceModel>> entry : RetroStream.getStream(attendances)
                .groupBy(AttendanceModel::getBusinessDateNum).collect(Collectors.toList())) {
            // The group key is the stored business date in milliseconds.
            Date businessDate = new Date(entry.getKey().longValue());
            List<AttendanceModel> dayAttendances = entry.getValue();
            // Tracks users already handled on this day, so a user with several records is
            // processed once.
            List<String> processedUserIds = new ArrayList<>();
            for (AttendanceModel attendance : dayAttendances) {
                if (!processedUserIds.contains(attendance.getUserInfo().getId())) {
                    // The date filter matches the group's own key again. The clock filters drop
                    // records lacking either time, so a user whose records are all incomplete
                    // produces nothing.
                    List<AttendanceModel> userAttendances = RetroStream.getStream(dayAttendances)
                            .filter(other -> other.getBusinessDateNum().doubleValue() == businessDate.getTime())
                            .filter(other -> other.getClockInTimeNum().doubleValue() != DateUtils.getDefaultDate().getTime())
                            .filter(other -> other.getClockOutTimeNum().doubleValue() != DateUtils.getDefaultDate().getTime())
                            .filter(other -> other.getUserInfo().getId().equals(attendance.getUserInfo().getId()))
                            .collect(Collectors.toList());
                    if (userAttendances.size() > 0) {
                        PayrollAttendanceDto attendanceDto = new PayrollAttendanceDto();
                        for (AttendanceModel userAttendance : userAttendances) {
                            attendanceDto.setTotalPay(userAttendance.getTotalPay() + attendanceDto.getTotalPay());
                            attendanceDto.setRegularPay(userAttendance.getRegularPay() + attendanceDto.getRegularPay());
                            attendanceDto.setOvertimePay(userAttendance.getOverTimePay() + attendanceDto.getOvertimePay());
                            attendanceDto.setRegularHour(userAttendance.getRegularHour() + attendanceDto.getRegularHour());
                            attendanceDto.setOvertimeHour(userAttendance.getOverTimeHour() + attendanceDto.getOvertimeHour());
                            attendanceDto.setBusinessDate(businessDate);
                            attendanceDto.setUserId(userAttendance.getUserInfo().getId());
                        }
                        // The id combines the business date, formatted as MM/dd/yyyy in US locale,
                        // with the user id. The lookup finds only a summary saved under that same
                        // id.
                        String payrollId = ModelHelper.formatPayrollId(DateUtils.format(attendance.getBusinessDateNum().longValue(),
                                "MM/dd/yyyy", Locale.US), attendance.getUserInfo().getId());
                        // Looked up under the app's uid.
                        PayrollDailyItemModel dailyItem = (PayrollDailyItemModel) payrollDailyItemRepository.findById(payrollId,
                                POSApplication.POSApp.getUid(), PayrollDailyItemModel.class);
                        // When no stored summary exists, the new attendance for that user and day
                        // is dropped.
                        if (dailyItem != null) {
                            dailyItem.setAttendance(dtoMakerBl.getPayrollAttendance(attendanceDto));
                            List<DailySurchargeModel> userSurcharges = RetroStream.getStream(surcharges)
                                    .filter(surcharge -> surcharge.getBusinessDateNum().doubleValue() == businessDate.getTime())
                                    .filter(surcharge -> surcharge.getUserInfo().getId().equals(attendance.getUserInfo().getId()))
                                    .collect(Collectors.toList());
                            // Without a surcharge record, the stored surcharge is left as it was.
                            if (userSurcharges.size() > 0) {
                                PayrollDailySurchargeDto surchargeDto = new PayrollDailySurchargeDto();
                                surchargeDto.setIsWorking(true);
                                surchargeDto.setSurcharge(userSurcharges.get(0).getSurcharge());
                                surchargeDto.setWorkHours(userSurcharges.get(0).getWorkHours());
                                surchargeDto.setBusinessDate(businessDate);
                                surchargeDto.setUserId(attendance.getUserInfo().getId());
                                dailyItem.setDailySurcharge(dtoMakerBl.getPayrollDailySurcharge(surchargeDto));
                            }
                            summaries.add(dailyItem);
                        }
                        // A user is marked done only once completed attendance was found.
                        // Otherwise each later record of that user reruns the same filter and
                        // finds the same empty list.
                        processedUserIds.add(attendance.getUserInfo().getId());
                    }
                }
            }
        }
    }

    /**
     * Calculates one employee's pay for a single business date and flattens it through
     * savePayroll, with today as pay date. It then wraps the result as a storable daily calc for
     * that employee. Everything is read from repo, so it must already hold that day's data.
     */
    @Override
    public PayrollDailyCalcModel createDailyPayrollCalcModel(PayrollRepo repo, Date businessDate, EmployeeBaseModel employee) {
        // From and to are both businessDate, so the daily totals hold just that day.
        PayrollDto payrollCalc = getPayrollCalc(repo, businessDate, businessDate, employee);
        // totalPay comes from the PayrollDto that thermalShowBl built from the detail.
        PayrollCalcBaseModel calcModel = savePayroll(DateUtils.today(), payrollCalc.getTotalPay(),
                payrollCalc.getPayrollCalcDetailDto());
        return dtoMakerBl.makePayrollDailyCalcModel(calcModel, businessDate, employee.getId());
    }

    /**
     * Builds an unselected preview row for one saved calc. Check and cash pay are taken as stored,
     * while the total is added up again here.
     */
    @Override
    public PayrollPreviewDto getEmployeePayrollPreview(PayrollCalcBaseModel model) {
        PayrollPreviewDto dto = new PayrollPreviewDto();
        dto.setUserId(model.getUserInfo().getId());
        dto.setNickName(model.getUserInfo().getNickName());
        dto.setIsSelected(false);
        // Hourly staff total daily regular and overtime pay plus surcharge, item bonus, cash tax,
        // loan, bonuses and non-cash tips. Surcharge and cash tax are stored negative, so adding
        // them subtracts: regular 400, overtime 50, surcharge -20, tax -30 and tips 15 give 415.
        if (model.getPayrollType().equals(PayrollType.HOURLY)) {
            double regularPay = RetroStream.getStream(model.getPayrollDailyTotals())
                    .collect(Collectors.summingDouble(PayrollDailyTotalBaseModel::getRegularPay));
            double overTimePay = RetroStream.getStream(model.getPayrollDailyTotals())
                    .collect(Collectors.summingDouble(PayrollDailyTotalBaseModel::getOverTimePay));
            dto.setTotalPay(overTimePay + regularPay + model.getDailySurcharge() + model.getItemBonus()
                    + model.getCashTax() + model.getPayLoan() + model.getCashBonus() + model.getCheckBonus()
                    + model.getNonCashTips());
            dto.setCheckPay(model.getNetCheckPayment());
            dto.setCashPay(model.getNetCashPayment());
        } else {
            // Hourly pay counts only when the salon setting adds it to commission. With no loan or
            // bonus, commission 500, tips 20 and hourly pay 80 give 600 with the setting and 520
            // without.
            if (model.getIsAddHourlyToCommission()) {
                dto.setTotalPay(model.getTotalCommission() + model.getPayLoan() + model.getCashBonus()
                        + model.getCheckBonus() + model.getNonCashTips() + model.getHourlyPay());
            } else {
                dto.setTotalPay(model.getTotalCommission() + model.getPayLoan() + model.getCashBonus()
                        + model.getCheckBonus() + model.getNonCashTips());
            }
            dto.setCheckPay(model.getNetCheckPayment());
            dto.setCashPay(model.getNetCashPayment());
        }
        return dto;
    }

    /**
     * Computes one employee's pay over fromDate to toDate from repo data: commission-filtered
     * items, hourly pay, surcharges and loans. Base pay depends on the payroll type. Non-cash tips
     * and surcharges are routed to check or cash by the salon settings, cash tax is withheld, and
     * per-day totals are attached. Surcharge dtos are summed without a date filter, so every one
     * in the repo for this employee counts.
     */
    @Override
    public PayrollDto getPayrollCalc(PayrollRepo repo, Date fromDate, Date toDate, EmployeeBaseModel employee) {
        // Items come from the repo for this employee and are then narrowed by ruleBl using the
        // commission id in the employee's salon settings.
        List<TicketItemBaseModel> employeePayroll = repo.getEmployeePayroll(employee.getId());
        List<TicketItemBaseModel> items = ruleBl.filterPayrollItems(employee.getEmployeeSalon().getCommisionId(),
                employeePayroll);
        PayrollCalcDetailDto dto = new PayrollCalcDetailDto();
        // The type starts as the salon setting; the DAILY case below may switch it to COMMISSION.
        dto.setPayrollType(employee.getEmployeeSalon().getPayrollType());
        dto.setAddHourlyToCommission(employee.getEmployeeSalon().getIsAddHourlyToCommission());
        dto.setNonCashTipPct(employee.getEmployeeSalon().getNonCashTipPct());
        dto.setFromDate(fromDate);
        dto.setToDate(toDate);
        // User details are copied into a new UserInfoBaseModel built here.
        dto.setUserInfo(new UserInfoBaseModel());
        dto.getUserInfo().setId(employee.getId());
        dto.getUserInfo().setNickName(employee.getNickName());
        dto.getUserInfo().setFirstName(employee.getFirstName());
        dto.getUserInfo().setLastName(employee.getLastName());
        // Surcharges are deductions, hence stored as a negative amount
        dto.setDailySurcharge(RetroStream.getStream(repo.getPayrollDataWrapper().getPayrollDailySurchargeDtos())
                .filter(surcharge -> employee.getId().equals(surcharge.getUserId()))
                .collect(Collectors.summingDouble(PayrollDailySurchargeDto::getSurcharge)) * -1.0);
        // Working days are the surcharge dtos marked working. Filtering on working first means
        // only those reach getUserId, and the dtos this class builds get a user id exactly when
        // they are marked working.
        dto.setDailySurchargeDays((int) RetroStream.getStream(repo.getPayrollDataWrapper().getPayrollDailySurchargeDtos())
                .filter(PayrollDailySurchargeDto::getIsWorking)
                .filter(surcharge -> surcharge.getUserId().equals(employee.getId()))
                .count());
        // Sums the balances of all the employee's loans; the result is stored below as both the
        // old and the new loan balance.
        double loanBalance = RetroStream.getStream(repo.getLoanModels())
                .filter(loan -> loan.getUserInfo().getId().equals(employee.getId()))
                .collect(Collectors.summingDouble(LoanModel::getBalance));
        // Hourly pay comes from the repo's work-hour total for the employee, not from the
        // attendance dtos.
        dto.setHourlyPay(repo.getEmployeeWorkHourTotalPay(employee.getId()));
        double itemDiscountEmployeePart = 0.0;
        double ticketDiscountEmployeePart = 0.0;
        double staffFee = 0.0;
        double totalSale = 0.0;
        double requestAmount = 0.0;
        double creditPaymentAmount = 0.0;
        // Uses the same service and product split as getDailyTotals, but over every item of the
        // range at once.
        for (Map.Entry<MenuItemType, List<TicketItemBaseModel>> entry : RetroStream.getStream(items)
                .groupBy(TicketItemBaseModel::getMenuItemType).collect(Collectors.toList())) {
            MenuItemType key = entry.getKey();
            ItemNumberBaseModel sum = repo.sumTicketItems(entry.getValue());
            if (!key.equals(MenuItemType.SERVICE) && !key.equals(MenuItemType.SERVICE_PACKAGE_ITEM)) {
                dto.setProductTotal(sum.getCommissionPrice() + dto.getProductTotal());
                dto.setProductCommission(sum.getCommissionAmount() + dto.getProductCommission());
            } else {
                dto.setServiceTotal(sum.getCommissionPrice() + dto.getServiceTotal());
                dto.setServiceCommission(sum.getCommissionAmount() + dto.getServiceCommission());
            }
            dto.setNonCashTips(sum.getNonCashTip() + dto.getNonCashTips());
            dto.setItemDiscount(sum.getRollUpItemDiscountAmount() + dto.getItemDiscount());
            dto.setTicketDiscount(sum.getTicketDiscountTotalAmount() + dto.getTicketDiscount());
            itemDiscountEmployeePart += sum.getRollUpItemDiscountEmployeeAmount();
            ticketDiscountEmployeePart += sum.getTicketDiscountTotalEmployeeAmount();
            dto.setServiceCharge(sum.getServiceChargeTotal() + dto.getServiceCharge());
            dto.setSupplyCharge(sum.getSupplyCharge() + dto.getSupplyCharge());
            creditPaymentAmount += sum.getCreditPaymentAmount();
            // Total sale here is package amount plus total amount, while day totals and
            // savePayroll use commission price. It is kept as originalTotalSale and feeds the
            // credit share.
            totalSale += sum.getTotalPackageAmount() + sum.getTotalAmount();
            dto.setItemBonus(sum.getBonusTotal() + dto.getItemBonus());
            staffFee += sum.getStaffFee();
            // Request amounts are added to the sale base of the credit share but not to totalSale.
            requestAmount += sum.getRollUpItemRequestAmount();
        }
        // The staff fee is stored on its own and also taken off the tip share on the next line.
        dto.setStaffFee(staffFee);
        // For example, 50 percent of 40 in tips less a staff fee of 5 gives 15. The result goes
        // negative when fees exceed the tip share.
        dto.setNonCashTips(dto.getNonCashTipPct() / 100.0 * dto.getNonCashTips() - staffFee);
        // Split between check and cash follows the share paid by credit
        double saleAmount = totalSale + requestAmount;
        int creditPct;
        int nonCreditPct;
        // The credit share is truncated to a whole percent. Credit payments of 250 over a sale of
        // 900 plus 100 requested give 25 and 75, and 339 over 1000 gives 33 and 67. With no sale
        // both shares are 0, so under the credit split both rates below are 0.
        if (saleAmount > 0.0) {
            creditPct = (int) (creditPaymentAmount / saleAmount * 100.0);
            nonCreditPct = 100 - creditPct;
        } else {
            creditPct = 0;
            nonCreditPct = 0;
        }
        double basePay;
        switch (employee.getEmployeeSalon().getPayrollType()) {
            // Commission pay is product plus service commission plus item bonus, with hourly pay
            // only when the setting adds it.
            case COMMISSION:
                if (dto.isAddHourlyToCommission()) {
                    basePay = dto.getProductCommission() + dto.getServiceCommission() + dto.getItemBonus()
                            + dto.getHourlyPay();
                } else {
                    basePay = dto.getProductCommission() + dto.getServiceCommission() + dto.getItemBonus();
                }
                dto.setPayrollType(PayrollType.COMMISSION);
                break;
            case HOURLY:
                // Hourly staff get the repo's hourly pay plus item bonus; commissions are left
                // out.
                basePay = dto.getHourlyPay() + dto.getItemBonus();
                dto.setPayrollType(PayrollType.HOURLY);
                break;
            case DAILY: {
                int dailySurchargeDays = dto.getDailySurchargeDays();
                // Without a working surcharge day, a daily-paid employee gets no base pay. Minimum
                // pay and the commission flag are not set in that case.
                if (dto.getDailySurchargeDays() > 0) {
                    if (employee.getEmployeeSalon().getIsSalaryOverridable()) {
                        // Commission replaces the minimum pay once it exceeds it
                        double commission = dto.getProductCommission() + dto.getServiceCommission();
                        double days = dailySurchargeDays;
                        // Minimum pay times working days is the floor, and a tie keeps the
                        // minimum. With a minimum of 100 over 3 days, commission 280 pays 300 plus
                        // bonus as DAILY. Commission 320 pays 320 plus bonus, and the dto becomes
                        // COMMISSION with minimum pay 0, so savePayroll then takes its COMMISSION
                        // case.
                        if (commission <= employee.getEmployeeSalon().getMinimumPay() * days) {
                            if (dto.isAddHourlyToCommission()) {
                                basePay = employee.getEmployeeSalon().getMinimumPay() * days + dto.getItemBonus()
                                        + dto.getHourlyPay();
                            } else {
                                basePay = employee.getEmployeeSalon().getMinimumPay() * days + dto.getItemBonus();
                            }
                            dto.setMinimumPay(employee.getEmployeeSalon().getMinimumPay());
                            dto.setPayrollType(PayrollType.DAILY);
                            dto.setIsUseCommission(false);
                        } else {
                            if (dto.isAddHourlyToCommission()) {
                                basePay = dto.getProductCommission() + dto.getServiceCommission() + dto.getItemBonus()
                                        + dto.getHourlyPay();
                            } else {
                                basePay = dto.getProductCommission() + dto.getServiceCommission() + dto.getItemBonus();
                            }
                            dto.setMinimumPay(0.0);
                            dto.setPayrollType(PayrollType.COMMISSION);
                            dto.setIsUseCommission(true);
                        }
                    } else {
                        // Without the override, the employee gets minimum pay times working days
                        // whatever the commission.
                        if (dto.isAddHourlyToCommission()) {
                            basePay = employee.getEmployeeSalon().getMinimumPay() * dailySurchargeDays + dto.getItemBonus()
                                    + dto.getHourlyPay();
                        } else {
                            basePay = employee.getEmployeeSalon().getMinimumPay() * dailySurchargeDays + dto.getItemBonus();
                        }
                        dto.setMinimumPay(employee.getEmployeeSalon().getMinimumPay());
                        dto.setPayrollType(PayrollType.DAILY);
                        dto.setIsUseCommission(false);
                    }
                } else {
                    basePay = 0.0;
                }
                break;
            }
            default:
                basePay = 0.0;
                break;
        }
        dto.setDeductDailySurchargeType(employee.getEmployeeSalon().getDeductDailySurcharge());
        // With surcharge type NONE, the negative surcharge comes out of base pay before the split;
        // the other types leave it for the switch further down. Base 500 and surcharge -30 give
        // 470 to split.
        double totalCommission = dto.getDeductDailySurchargeType().equals(DeductDailySurchargeType.NONE)
                ? basePay + dto.getDailySurcharge() : basePay;
        // Per-day totals use the same filtered items as the range totals above.
        dto.setPayrollDailyTotalDtos(getDailyTotals(fromDate, toDate, employee, repo, items));
        // DEFINE_PERCENTAGE uses the employee's own check and cash percentages; any other option
        // splits by the credit share computed above.
        if (employee.getEmployeeSalon().getCalculatePayrollOption().equals(CalculatePayrollOption.DEFINE_PERCENTAGE)) {
            dto.setCheckPct(employee.getEmployeeSalon().getCheckPct());
            dto.setCashPct(employee.getEmployeeSalon().getCashPct());
        } else {
            dto.setCheckPct(creditPct);
            dto.setCashPct(nonCreditPct);
        }
        // Percentages become rates; 25 gives 0.25.
        double checkRate = dto.getCheckPct() / 100.0;
        double cashRate = dto.getCashPct() / 100.0;
        double checkPayment;
        double cashPayment;
        // Take a 25 percent check rate, 400 to split and tips of 20. ADD_TO_CHECK_DEDUCT_FROM_CASH
        // gives check 120 and cash 280; ADD_TO_CASH_DEDUCT_FROM_CHECK gives 80 and 320.
        // ADD_TO_CHECK gives 120 and 300, and ADD_TO_CASH gives 100 and 320.
        // ADD_TO_CASH_CHECK_BY_PCT gives 105 and 315, and NONE gives 100 and 300 with the tips
        // left out. An unknown option pays 0 to both.
        switch (employee.getEmployeeSalon().getDeductNonCashTip()) {
            case ADD_TO_CHECK_DEDUCT_FROM_CASH:
                checkPayment = checkRate * totalCommission + dto.getNonCashTips();
                cashPayment = totalCommission * cashRate - dto.getNonCashTips();
                break;
            case ADD_TO_CASH_DEDUCT_FROM_CHECK:
                checkPayment = checkRate * totalCommission - dto.getNonCashTips();
                cashPayment = dto.getNonCashTips() + totalCommission * cashRate;
                break;
            case ADD_TO_CHECK:
                checkPayment = checkRate * totalCommission + dto.getNonCashTips();
                cashPayment = cashRate * totalCommission;
                break;
            case ADD_TO_CASH:
                checkPayment = checkRate * totalCommission;
                cashPayment = dto.getNonCashTips() + totalCommission * cashRate;
                break;
            case ADD_TO_CASH_CHECK_BY_PCT:
                checkPayment = dto.getNonCashTips() * checkRate + totalCommission * checkRate;
                cashPayment = dto.getNonCashTips() * cashRate + totalCommission * cashRate;
                break;
            case NONE:
                checkPayment = checkRate * totalCommission;
                cashPayment = cashRate * totalCommission;
                break;
            default:
                checkPayment = 0.0;
                cashPayment = 0.0;
                break;
        }
        // The negative surcharge is subtracted from check or from cash. NONE adds nothing here,
        // since the surcharge already went into totalCommission, and any other type sets neither
        // payment.
        switch (dto.getDeductDailySurchargeType()) {
            case DEDUCT_FROM_CHECK:
                dto.setCheckPayment(dto.getDailySurcharge() + checkPayment);
                dto.setCashPayment(cashPayment);
                break;
            case DEDUCT_FROM_CASH:
                dto.setCheckPayment(checkPayment);
                dto.setCashPayment(dto.getDailySurcharge() + cashPayment);
                break;
            case NONE:
                dto.setCheckPayment(checkPayment);
                dto.setCashPayment(cashPayment);
                break;
            default:
                break;
        }
        dto.setWithholdTaxOnCashPercent(employee.getEmployeeSalon().getWithholdTaxOnCashPercent());
        // Cash tax is the withholding percent of the cash payment, negated and rounded to 2
        // places; 10 percent of 280 gives -28.0.
        dto.setCashTax(Utilities.roundNumber(dto.getWithholdTaxOnCashPercent() / 100.0 * dto.getCashPayment() * -1.0, 2));
        // The percentages are recomputed from the actual payments, so 120 and 280 give 30.0 and
        // 70.0. When the payments sum to zero or less, the earlier percentages stay.
        if (dto.getCashPayment() + dto.getCheckPayment() > 0.0) {
            dto.setCheckPct(Utilities.roundNumber(dto.getCheckPayment() / (dto.getCashPayment() + dto.getCheckPayment()) * 100.0, 2));
            dto.setCashPct(100.0 - dto.getCheckPct());
        }
        // Net check adds the check bonus; net cash adds the negative cash tax, the cash bonus and
        // the loan amount.
        dto.setNetCheckPayment(dto.getCheckBonus() + dto.getCheckPayment());
        dto.setNetCashPayment(dto.getCashPayment() + dto.getCashTax() + dto.getCashBonus() + dto.getPayLoan());
        dto.setTotalCommission(totalCommission);
        dto.setOriginalTotalSale(totalSale);
        dto.setItemDiscountEmployeePart(itemDiscountEmployeePart);
        dto.setTicketDiscountEmployeePart(ticketDiscountEmployeePart);
        dto.setLoanBalance(loanBalance);
        dto.setLoanNewBalance(loanBalance);
        dto.setCreditPct(creditPct);
        dto.setNonCreditPct(nonCreditPct);
        // Callers read getTotalPay and getPayrollCalcDetailDto from the returned PayrollDto.
        return thermalShowBl.getPayrollSummary(dto);
    }

    @Override
    public List<PayrollDailyCalcModel> getPayrollCalcByDate(Date fromDate, Date toDate) {
        List<PayrollDailyCalcModel> calcs = new ArrayList<>();
        // On failure the error is printed and rethrown.
        try {
            // Loads the stored daily calcs for the range under the app's uid.
            calcs = payrollDailyCalcRepository.getDailyPayrollCalc(fromDate, toDate, POSApplication.POSApp.getUid(), true);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return calcs;
    }

    /**
     * Returns one pay summary per employee for fromDate to toDate, sorted by nickname, and writes
     * to out the days without stored calcs. Stored daily calcs are summed per employee and joined
     * with a live calculation when the range touches currentDate. With no stored data only the
     * live calculation is used, and a range not touching currentDate gives an empty list. When
     * Utilities.isToday holds, everything is calculated live from one shared repo.
     */
    @Override
    public List<PayrollCalcBaseModel> getPayrollDailyCalc(Date fromDate, Date toDate, Date currentDate, ParmOut<List<Date>> out) {
        // missingDates stays empty unless stored calcs are found, so a range with no stored data
        // reports no missing days.
        List<Date> missingDates = new ArrayList<>();
        List<PayrollCalcBaseModel> payrollCalcs = new ArrayList<>();
        // Utilities.isToday chooses between the stored-data path and the all-live path.
        if (!Utilities.isToday(fromDate, toDate)) {
            List<PayrollDailyCalcModel> dailyCalcs = new ArrayList<>();
            // Utilities.getDateRangList splits the range into sub-ranges. Those starting after
            // today are skipped without a repository call.
            for (DateRangeListDto range : Utilities.getDateRangList(fromDate, toDate)) {
                if (!range.getFromDate().before(DateUtils.today()) && !range.getFromDate().equals(DateUtils.today())) {
                    continue;
                }
                List<PayrollDailyCalcModel> dailyPayrollCalc = payrollDailyCalcRepository.getDailyPayrollCalc(range.getFromDate(),
                        range.getToDate(), POSApplication.POSApp.getUid(), true);
                if (dailyPayrollCalc.size() > 0) {
                    dailyCalcs.addAll(dailyPayrollCalc);
                }
            }
            if (dailyCalcs.size() > 0) {
                missingDates = getDateWithMissingData(dailyCalcs, fromDate, toDate, currentDate);
                // Stored calcs are grouped by user id. A user missing from the employee lookup is
                // dropped together with their calcs.
                for (Map.Entry<String, List<PayrollDailyCalcModel>> entry : RetroStream.getStream(dailyCalcs)
                        .groupBy(PayrollDailyCalcModel::getUserId).collect(Collectors.toList())) {
                    String key = entry.getKey();
                    // The salon settings of the looked-up employee set the summary's type and
                    // hourly flag.
                    EmployeeBaseModel employee = POSApplication.lookupWrapper.getLookUpEmployee().getItem(key);
                    if (employee != null) {
                        PayrollCalcBaseModel summary = new PayrollCalcBaseModel();
                        summary.setPayrollDailyTotals(new ArrayList<>());
                        // The pay date is today; from and to are the requested range.
                        summary.setPayDate(DateUtils.today());
                        summary.setFromDate(fromDate);
                        summary.setToDate(toDate);
                        summary.setIsAddHourlyToCommission(employee.getEmployeeSalon().getIsAddHourlyToCommission());
                        summary.setPayrollType(employee.getEmployeeSalon().getPayrollType());
                        summary.setUserInfo(new UserInfoBaseModel());
                        summary.getUserInfo().setId(employee.getId());
                        summary.getUserInfo().setNickName(employee.getNickName());
                        summary.getUserInfo().setFirstName(employee.getFirstName());
                        summary.getUserInfo().setLastName(employee.getLastName());
                        // The current day is not stored yet and is calculated live
                        if (fromDate.equals(currentDate) || toDate.equals(currentDate)
                                || fromDate.before(currentDate) && toDate.after(currentDate)) {
                            // A fresh repo is loaded with today's data for this employee. Whether
                            // unpaid tickets are excluded comes from the first company's print
                            // setting. getPayrollCalc runs over the whole range, but only the
                            // currentDate total is kept below.
                            PayrollRepo repo = new PayrollRepo();
                            repo.getTodayData(employee.getId(),
                                    ((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0))
                                            .getCompanySalon().getPrintSetting().getIsExcludeNonPaidTickets());
                            PayrollDto payrollCalc = getPayrollCalc(repo, fromDate, toDate, employee);
                            PayrollCalcBaseModel todayCalc = savePayroll(DateUtils.today(), payrollCalc.getTotalPay(),
                                    payrollCalc.getPayrollCalcDetailDto());
                            if (todayCalc != null) {
                                sumPayCalc(summary, todayCalc);
                                // Only the live total for currentDate is copied; the other days
                                // come from stored calcs or from the empty fill.
                                for (PayrollDailyTotalBaseModel dailyTotal : todayCalc.getPayrollDailyTotals()) {
                                    if (dailyTotal.getBusinessDate().equals(currentDate)) {
                                        summary.getPayrollDailyTotals().add(dailyTotal);
                                        break;
                                    }
                                }
                            }
                        }
                        for (PayrollDailyCalcModel dailyCalc : entry.getValue()) {
                            // A stored calc for currentDate is skipped, so the live figures are
                            // not counted twice.
                            if (dailyCalc.getBusinessDateNum().doubleValue() != currentDate.getTime()) {
                                PayrollCalcBaseModel storedCalc = dtoMakerBl.parsePayrollDailyCalcModel(dailyCalc);
                                sumPayCalc(summary, storedCalc);
                                // Each stored calc contributes only its first daily total, one day
                                // per stored calc.
                                summary.getPayrollDailyTotals().add(storedCalc.getPayrollDailyTotals().get(0));
                            }
                        }
                        // Fill days without data with empty totals
                        for (Date day = fromDate; day.before(toDate) || day.equals(toDate); day = DateUtils.add(day,
                                Calendar.DATE, 1)) {
                            // A day counts as present only when a total with exactly the same
                            // instant exists.
                            final Date businessDate = day;
                            if (RetroStream.getStream(summary.getPayrollDailyTotals())
                                    .filter(dailyTotal -> dailyTotal.getBusinessDate().equals(businessDate)).count() == 0L) {
                                // A missing day gets zero amounts and is marked not working, so it
                                // adds nothing to the working days counted below.
                                PayrollDailyTotalBaseModel emptyTotal = new PayrollDailyTotalBaseModel();
                                emptyTotal.setBusinessDate(day);
                                emptyTotal.setDailyCommission(0.0);
                                emptyTotal.setDailyNonCashTip(0.0);
                                emptyTotal.setDailyPay(0.0);
                                emptyTotal.setDailyTotalSale(0.0);
                                emptyTotal.setHourlyPay(0.0);
                                emptyTotal.setIsWorking(Boolean.FALSE);
                                emptyTotal.setOverTimeHours(0.0);
                                emptyTotal.setOverTimePay(0.0);
                                emptyTotal.setRegularHours(0.0);
                                emptyTotal.setRegularPay(0.0);
                                summary.getPayrollDailyTotals().add(emptyTotal);
                            }
                        }
                        // Sorting after the fill puts stored, live and empty days into date order.
                        Collections.sort(summary.getPayrollDailyTotals(),
                                (first, second) -> first.getBusinessDate().compareTo(second.getBusinessDate()));
                        if (employee.getEmployeeSalon().getPayrollType().equals(PayrollType.DAILY)
                                && employee.getEmployeeSalon().getIsSalaryOverridable()) {
                            // Recalculate the payments over the whole range for overridable daily salaries
                            double workingDays = RetroStream.getStream(summary.getPayrollDailyTotals())
                                    .filter(PayrollDailyTotalBaseModel::getIsWorking).count();
                            // Working days count the daily totals marked working, stored or live.
                            // With a minimum of 100 and 4 working days the floor is 400.
                            // Commissions of 350 pay 400 plus bonus as DAILY, and commissions of
                            // 450 pay 450 plus bonus as COMMISSION.
                            double totalCommission;
                            if (summary.getServiceCommission() + summary.getProductCommission()
                                    <= employee.getEmployeeSalon().getMinimumPay() * workingDays) {
                                if (employee.getEmployeeSalon().getIsAddHourlyToCommission()) {
                                    totalCommission = employee.getEmployeeSalon().getMinimumPay() * workingDays
                                            + summary.getItemBonus() + summary.getHourlyPay();
                                } else {
                                    totalCommission = employee.getEmployeeSalon().getMinimumPay() * workingDays
                                            + summary.getItemBonus();
                                }
                                summary.setPayrollType(PayrollType.DAILY);
                            } else {
                                if (employee.getEmployeeSalon().getIsAddHourlyToCommission()) {
                                    totalCommission = summary.getProductCommission() + summary.getServiceCommission()
                                            + summary.getItemBonus() + summary.getHourlyPay();
                                } else {
                                    totalCommission = summary.getProductCommission() + summary.getServiceCommission()
                                            + summary.getItemBonus();
                                }
                                summary.setPayrollType(PayrollType.COMMISSION);
                            }
                            // Same surcharge rule as getPayrollCalc: with NONE, the summed
                            // negative surcharge comes out of the amount to split.
                            if (employee.getEmployeeSalon().getDeductDailySurcharge().equals(DeductDailySurchargeType.NONE)) {
                                totalCommission += summary.getDailySurcharge();
                            }
                            double checkRate;
                            double cashRate;
                            if (employee.getEmployeeSalon().getCalculatePayrollOption()
                                    .equals(CalculatePayrollOption.DEFINE_PERCENTAGE)) {
                                checkRate = employee.getEmployeeSalon().getCheckPct() / 100.0;
                                cashRate = employee.getEmployeeSalon().getCashPct() / 100.0;
                            } else {
                                // The shares were added up per day, so each is taken of their sum:
                                // the range's average credit share. Days without sales add none.
                                double shares = summary.getCreditPct() + summary.getNonCreditPct();
                                // For example, shares summed to 140 and 60 give rates of 0.7 and
                                // 0.3. If no day had sales, both rates are 0.
                                checkRate = shares > 0.0 ? summary.getCreditPct() / shares : 0.0;
                                cashRate = shares > 0.0 ? summary.getNonCreditPct() / shares : 0.0;
                            }
                            double checkPayment;
                            double cashPayment;
                            // Routes the summed non-cash tips to check or cash the same way
                            // getPayrollCalc does.
                            switch (employee.getEmployeeSalon().getDeductNonCashTip()) {
                                case ADD_TO_CHECK_DEDUCT_FROM_CASH:
                                    checkPayment = summary.getNonCashTips() + checkRate * totalCommission;
                                    cashPayment = cashRate * totalCommission - summary.getNonCashTips();
                                    break;
                                case ADD_TO_CASH_DEDUCT_FROM_CHECK:
                                    checkPayment = checkRate * totalCommission - summary.getNonCashTips();
                                    cashPayment = summary.getNonCashTips() + cashRate * totalCommission;
                                    break;
                                case ADD_TO_CHECK:
                                    checkPayment = summary.getNonCashTips() + checkRate * totalCommission;
                                    cashPayment = totalCommission * cashRate;
                                    break;
                                case ADD_TO_CASH:
                                    checkPayment = checkRate * totalCommission;
                                    cashPayment = summary.getNonCashTips() + cashRate * totalCommission;
                                    break;
                                case ADD_TO_CASH_CHECK_BY_PCT:
                                    checkPayment = summary.getNonCashTips() * checkRate + totalCommission * checkRate;
                                    cashPayment = summary.getNonCashTips() * cashRate + totalCommission * cashRate;
                                    break;
                                case NONE:
                                    checkPayment = checkRate * totalCommission;
                                    cashPayment = totalCommission * cashRate;
                                    break;
                                default:
                                    checkPayment = 0.0;
                                    cashPayment = 0.0;
                                    break;
                            }
                            // The split overwrites the net payments summed from the days; any
                            // other surcharge type keeps those summed values.
                            switch (employee.getEmployeeSalon().getDeductDailySurcharge()) {
                                case DEDUCT_FROM_CHECK:
                                    summary.setNetCheckPayment(summary.getDailySurcharge() + checkPayment);
                                    summary.setNetCashPayment(cashPayment);
                                    break;
                                case DEDUCT_FROM_CASH:
                                    summary.setNetCheckPayment(checkPayment);
                                    summary.setNetCashPayment(summary.getDailySurcharge() + cashPayment);
                                    break;
                                case NONE:
                                    summary.setNetCheckPayment(checkPayment);
                                    summary.setNetCashPayment(cashPayment);
                                    break;
                                default:
                                    break;
                            }
                            // Cash tax is taken from net cash after the surcharge but before
                            // bonuses and loans, rounded to 2 places; 8 percent of 250 gives
                            // -20.0.
                            summary.setCashTax(Utilities.roundNumber(-1.0 * (employee.getEmployeeSalon()
                                    .getWithholdTaxOnCashPercent().doubleValue() / 100.0 * summary.getNetCashPayment()), 2));
                            // Total payout is check plus cash, taken before the tax, bonuses and
                            // loan are added.
                            double totalPayout = summary.getNetCashPayment() + summary.getNetCheckPayment();
                            // Bonuses, the summed loan and the cash tax are added last.
                            summary.setNetCheckPayment(summary.getCheckBonus() + summary.getNetCheckPayment());
                            summary.setNetCashPayment(summary.getNetCashPayment() + summary.getCashTax()
                                    + summary.getCashBonus() + summary.getPayLoan());
                            // Total commission becomes the recomputed amount that was split, which
                            // includes the surcharge under NONE.
                            summary.setTotalCommission(totalCommission);
                            summary.setTotalPayout(totalPayout);
                        }
                        payrollCalcs.add(summary);
                    }
                }
            } else if (fromDate.equals(currentDate) || toDate.equals(currentDate)
                    || fromDate.before(currentDate) && toDate.after(currentDate)) {
                // With no stored data, every active employee who is not an unassigned appointment
                // holder is calculated live, in nickname order.
                List<EmployeeBaseModel> employees = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels())
                        .filter(employee -> !employee.getEmployeeSalon().getIsUnAssignApptHolder())
                        .filter(EmployeeBaseModel::getIsActive)
                        .sorted((first, second) -> first.getNickName().compareTo(second.getNickName()))
                        .collect(Collectors.toList());
                for (EmployeeBaseModel employee : employees) {
                    // Each employee gets a fresh repo holding only their own data for today.
                    PayrollRepo repo = new PayrollRepo();
                    repo.getTodayData(employee.getId(),
                            ((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0))
                                    .getCompanySalon().getPrintSetting().getIsExcludeNonPaidTickets());
                    PayrollDto payrollCalc = getPayrollCalc(repo, fromDate, toDate, employee);
                    payrollCalcs.add(savePayroll(DateUtils.today(), payrollCalc.getTotalPay(),
                            payrollCalc.getPayrollCalcDetailDto()));
                }
            }
        } else if (fromDate.equals(currentDate) || toDate.equals(currentDate)
                || fromDate.before(currentDate) && toDate.after(currentDate)) {
            List<EmployeeBaseModel> employees = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels())
                    .filter(employee -> !employee.getEmployeeSalon().getIsUnAssignApptHolder())
                    .filter(EmployeeBaseModel::getIsActive)
                    .sorted((first, second) -> first.getNickName().compareTo(second.getNickName()))
                    .collect(Collectors.toList());
            // One repo is shared here. getTodayData is called on it for each employee in turn, and
            // clearData runs once after the loop.
            PayrollRepo repo = new PayrollRepo();
            for (EmployeeBaseModel employee : employees) {
                repo.getTodayData(employee.getId(),
                        ((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0))
                                .getCompanySalon().getPrintSetting().getIsExcludeNonPaidTickets());
                PayrollDto payrollCalc = getPayrollCalc(repo, fromDate, toDate, employee);
                payrollCalcs.add(savePayroll(DateUtils.today(), payrollCalc.getTotalPay(),
                        payrollCalc.getPayrollCalcDetailDto()));
            }
            repo.clearData();
        }
        // Sorts the results of every branch by nickname.
        Collections.sort(payrollCalcs,
                (first, second) -> first.getUserInfo().getNickName().compareTo(second.getUserInfo().getNickName()));
        // out always receives a list, empty when no days were found missing.
        out.setValue(missingDates);
        return payrollCalcs;
    }

    @Override
    public List<PayrollDailyItemModel> getPayrollDailyItems(Date fromDate, Date toDate) {
        List<PayrollDailyItemModel> items = new ArrayList<>();
        // On failure the error is printed and rethrown.
        try {
            // Loads the stored daily summaries for the range under the app's uid.
            items = payrollDailyItemRepository.getDailyPayrollSummary(fromDate, toDate, POSApplication.POSApp.getUid(), true);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return items;
    }

    /**
     * Flattens a calc detail into a new PayrollCalcBaseModel tagged with the app's channels and
     * uid, with most amounts rounded to 4 places. totalPayout is stored as passed. The commission
     * and starting totals depend on the detail's payroll type, which getPayrollCalc may have
     * changed from DAILY to COMMISSION.
     */
    public PayrollCalcBaseModel savePayroll(Date payDate, double totalPayout, PayrollCalcDetailDto dto) {
        PayrollCalcBaseModel model = new PayrollCalcBaseModel();
        // Channels come from the lookup wrapper; the uid list holds only the app's uid.
        model.setChannels(POSApplication.lookupWrapper.getChannel());
        model.setUid(new ArrayList<>());
        model.getUid().add(POSApplication.POSApp.getUid());
        model.setPayDate(payDate);
        model.setFromDate(dto.getFromDate());
        model.setToDate(dto.getToDate());
        // Total sale here is service plus product commission price, not the package and total
        // amounts of originalTotalSale.
        model.setTotalSale(Utilities.roundNumber(dto.getServiceTotal() + dto.getProductTotal(), 4));
        model.setNonCashTips(Utilities.roundNumber(dto.getNonCashTips(), 4));
        model.setProductTotal(dto.getProductTotal());
        model.setServiceTotal(dto.getServiceTotal());
        model.setProductCommission(dto.getProductCommission());
        model.setServiceCommission(dto.getServiceCommission());
        switch (dto.getPayrollType()) {
            // Total commission adds the negative cash tax and surcharge: commissions 500, bonus
            // 20, tax -30, surcharge -25 and no loan give 465. Starting total takes the employee's
            // discount parts and the service and supply charges off the commissions.
            case COMMISSION:
                model.setTotalCommission(Utilities.roundNumber(dto.getServiceCommission() + dto.getProductCommission()
                        + dto.getCashTax() + dto.getItemBonus() + dto.getDailySurcharge() + dto.getPayLoan(), 4));
                model.setStartingTotal(Utilities.roundNumber(dto.getServiceCommission() + dto.getProductCommission()
                        - dto.getTicketDiscountEmployeePart() - dto.getItemDiscountEmployeePart()
                        - dto.getServiceCharge() - dto.getSupplyCharge(), 4));
                break;
            case HOURLY:
                // Hourly pay plus the negative cash tax; starting total is not set for this type.
                model.setTotalCommission(Utilities.roundNumber(dto.getCashTax() + dto.getHourlyPay(), 4));
                break;
            case DAILY: {
                // Days are the working surcharge days, so a minimum of 100 over 3 days gives 300
                // before tax, bonus, surcharge and loan. With zero days the minimum-pay term is 0.
                double days = dto.getDailySurchargeDays();
                model.setTotalCommission(Utilities.roundNumber(dto.getMinimumPay() * days + dto.getCashTax()
                        + dto.getItemBonus() + dto.getDailySurcharge() + dto.getPayLoan(), 4));
                model.setStartingTotal(Utilities.roundNumber(dto.getMinimumPay() * days
                        - dto.getTicketDiscountEmployeePart() - dto.getItemDiscountEmployeePart()
                        - dto.getServiceCharge() - dto.getSupplyCharge(), 4));
                break;
            }
            // Any other type sets neither total commission nor starting total.
            default:
                break;
        }
        model.setHourlyPay(Utilities.roundNumber(dto.getHourlyPay(), 4));
        model.setNetCheckPayment(Utilities.roundNumber(dto.getNetCheckPayment(), 4));
        model.setNetCashPayment(Utilities.roundNumber(dto.getNetCashPayment(), 4));
        model.setTicketDiscountEmployeePart(Utilities.roundNumber(dto.getTicketDiscountEmployeePart(), 4));
        model.setItemDiscountEmployeePart(Utilities.roundNumber(dto.getItemDiscountEmployeePart(), 4));
        model.setServiceCharge(Utilities.roundNumber(dto.getServiceCharge(), 4));
        model.setSupplyCharge(Utilities.roundNumber(dto.getSupplyCharge(), 4));
        model.setDailySurcharge(Utilities.roundNumber(dto.getDailySurcharge(), 4));
        model.setPayLoan(Utilities.roundNumber(dto.getPayLoan(), 4));
        model.setCashTax(Utilities.roundNumber(dto.getCashTax(), 4));
        model.setCashBonus(Utilities.roundNumber(dto.getCashBonus(), 4));
        model.setCheckBonus(Utilities.roundNumber(dto.getCheckBonus(), 4));
        model.setItemBonus(Utilities.roundNumber(dto.getItemBonus(), 4));
        model.setTotalPayout(totalPayout);
        model.setIsAddHourlyToCommission(dto.isAddHourlyToCommission());
        model.setPayrollType(dto.getPayrollType());
        // The commission flag is set only in the DAILY case of getPayrollCalc; other types carry
        // the dto's own value.
        model.setIsUseCommission(dto.getIsUseCommission());
        model.setUserInfo(dto.getUserInfo());
        model.setCreditPct(dto.getCreditPct());
        model.setNonCreditPct(dto.getNonCreditPct());
        // Daily totals are copied into new models, with the dto's non-cash tip stored as the daily
        // non-cash tip.
        model.setPayrollDailyTotals(new ArrayList<>());
        for (PayrollDailyTotalDto dailyTotalDto : dto.getPayrollDailyTotalDtos()) {
            PayrollDailyTotalBaseModel dailyTotal = new PayrollDailyTotalBaseModel();
            dailyTotal.setBusinessDate(dailyTotalDto.getBusinessDate());
            dailyTotal.setDailyPay(dailyTotalDto.getDailyPay());
            dailyTotal.setHourlyPay(dailyTotalDto.getHourlyPay());
            dailyTotal.setDailyCommission(dailyTotalDto.getDailyCommission());
            dailyTotal.setDailyNonCashTip(dailyTotalDto.getNonCashTip());
            dailyTotal.setIsWorking(dailyTotalDto.getIsWorking());
            dailyTotal.setRegularHours(dailyTotalDto.getRegularHours());
            dailyTotal.setOverTimeHours(dailyTotalDto.getOverTimeHours());
            dailyTotal.setRegularPay(dailyTotalDto.getRegularPay());
            dailyTotal.setOverTimePay(dailyTotalDto.getOverTimePay());
            dailyTotal.setDailyTotalSale(dailyTotalDto.getDailyTotalSale());
            model.getPayrollDailyTotals().add(dailyTotal);
        }
        return model;
    }

    /**
     * Builds a summary per listed user for businessDate, as addDailyPayrollSummary does, but takes
     * the user ids from the caller and touches no repo. A listed user without completed attendance
     * still gets a summary, with an attendance dto holding only the date.
     */
    @Override
    public void updateDailyPayrollSummary(List<Object> summaries, Date businessDate, List<TicketItemBaseModel> ticketItems,
                                          List<AttendanceModel> attendances, List<DailySurchargeModel> surcharges, List<String> userIds) {
        for (String userId : userIds) {
            // Same item filters as addDailyPayrollSummary. Items are not filtered by date, so
            // every owned item passed in counts.
            List<TicketItemBaseModel> userItems = RetroStream.getStream(ticketItems)
                    .filter(item -> FohHelper.isItemOwnedBy(item, userId))
                    .filter(item -> !item.getIsTicketVoid())
                    .filter(item -> !item.getIsVoid())
                    .filter(TicketItemBaseModel::getIsAllowCommission)
                    .collect(Collectors.toList());
            List<AttendanceModel> userAttendances = RetroStream.getStream(attendances)
                    .filter(attendance -> attendance.getBusinessDateNum().doubleValue() == businessDate.getTime())
                    .filter(attendance -> attendance.getClockInTimeNum().doubleValue() != DateUtils.getDefaultDate().getTime())
                    .filter(attendance -> attendance.getClockOutTimeNum().doubleValue() != DateUtils.getDefaultDate().getTime())
                    .filter(attendance -> attendance.getUserInfo().getId().equals(userId))
                    .collect(Collectors.toList());
            PayrollAttendanceDto attendanceDto = new PayrollAttendanceDto();
            attendanceDto.setBusinessDate(businessDate);
            // All of the user's completed shifts that day are summed into one dto.
            for (AttendanceModel attendance : userAttendances) {
                attendanceDto.setTotalPay(attendance.getTotalPay() + attendanceDto.getTotalPay());
                attendanceDto.setRegularPay(attendance.getRegularPay() + attendanceDto.getRegularPay());
                attendanceDto.setOvertimePay(attendance.getOverTimePay() + attendanceDto.getOvertimePay());
                attendanceDto.setRegularHour(attendance.getRegularHour() + attendanceDto.getRegularHour());
                attendanceDto.setOvertimeHour(attendance.getOverTimeHour() + attendanceDto.getOvertimeHour());
                attendanceDto.setBusinessDate(businessDate);
                attendanceDto.setUserId(userId);
            }
            List<DailySurchargeModel> userSurcharges = RetroStream.getStream(surcharges)
                    .filter(surcharge -> surcharge.getBusinessDateNum().doubleValue() == businessDate.getTime())
                    .filter(surcharge -> surcharge.getUserInfo().getId().equals(userId))
                    .collect(Collectors.toList());
            PayrollDailySurchargeDto surchargeDto = new PayrollDailySurchargeDto();
            surchargeDto.setBusinessDate(businessDate);
            // Only the first surcharge record for the user and day is used.
            if (userSurcharges.size() > 0) {
                surchargeDto.setIsWorking(true);
                surchargeDto.setWorkHours(userSurcharges.get(0).getWorkHours());
                surchargeDto.setSurcharge(userSurcharges.get(0).getSurcharge());
                surchargeDto.setBusinessDate(businessDate);
                surchargeDto.setUserId(userId);
            }
            // Unlike addDailyPayrollSummary, nothing is appended to a repo's data wrapper.
            summaries.add(dtoMakerBl.makePayrollItemDto(businessDate, userId, attendanceDto, surchargeDto, userItems));
        }
    }

    /*
     * The checks that the shared predicates (DateFilter, QueueFilter, AttendancePredicate) make for
     * this class, as its own filters above make them.
     */

    private static boolean isSurchargeOnDate(Date date, DailySurchargeModel surcharge) {
        // Compares the stored date value, as a double, with the date's milliseconds. A record of
        // the same day at another time of day does not match.
        return surcharge.getBusinessDateNum().doubleValue() == date.getTime();
    }

    /**
     * Applies the same exact-millisecond date test to attendance records.
     */
    public static boolean isAttendanceOnDate(Date date, AttendanceModel attendance) {
        return attendance.getBusinessDateNum().doubleValue() == date.getTime();
    }

    /**
     * Delegates to isSurchargeOnDate; C and A below do exactly the same.
     */
    public static boolean x(Date date, DailySurchargeModel surcharge) {
        return isSurchargeOnDate(date, surcharge);
    }

    public static boolean C(Date date, DailySurchargeModel surcharge) {
        return isSurchargeOnDate(date, surcharge);
    }

    public static boolean A(Date date, DailySurchargeModel surcharge) {
        return isSurchargeOnDate(date, surcharge);
    }

    /**
     * Delegates to isAttendanceOnDate; m and L below do exactly the same.
     */
    public static boolean c0(Date date, AttendanceModel attendance) {
        return isAttendanceOnDate(date, attendance);
    }

    public static boolean m(Date date, AttendanceModel attendance) {
        return isAttendanceOnDate(date, attendance);
    }

    public static boolean L(Date date, AttendanceModel attendance) {
        return isAttendanceOnDate(date, attendance);
    }

    /**
     * Tests a daily total's date with equals, as getPayrollDailyCalc does when keeping the live
     * total and filling empty days.
     */
    public static boolean T(Date date, PayrollDailyTotalBaseModel dailyTotal) {
        return dailyTotal.getBusinessDate().equals(date);
    }

    /**
     * True for employees who are not unassigned appointment holders, the first employee filter of
     * getPayrollDailyCalc; P below is identical.
     */
    public static boolean D(EmployeeBaseModel employee) {
        return !employee.getEmployeeSalon().getIsUnAssignApptHolder();
    }

    public static boolean P(EmployeeBaseModel employee) {
        return !employee.getEmployeeSalon().getIsUnAssignApptHolder();
    }

    /**
     * True when the item's ticket is not void.
     */
    public static boolean w(TicketItemBaseModel item) {
        return !item.getIsTicketVoid();
    }

    /**
     * True when the item itself is not void.
     */
    public static boolean M(TicketItemBaseModel item) {
        return !item.getIsVoid();
    }

    /**
     * True when clock-in differs from DateUtils.getDefaultDate(); S below checks clock-out the
     * same way.
     */
    public static boolean Q(AttendanceModel attendance) {
        return attendance.getClockInTimeNum().doubleValue() != DateUtils.getDefaultDate().getTime();
    }

    public static boolean S(AttendanceModel attendance) {
        return attendance.getClockOutTimeNum().doubleValue() != DateUtils.getDefaultDate().getTime();
    }

    /**
     * Same user when the user ids of both attendance records are equal.
     */
    public static boolean isSameAttendanceUser(AttendanceModel attendance, AttendanceModel other) {
        return other.getUserInfo().getId().equals(attendance.getUserInfo().getId());
    }

    /**
     * Same user when the surcharge's user id equals the attendance record's user id.
     */
    public static boolean isSameSurchargeUser(AttendanceModel attendance, DailySurchargeModel surcharge) {
        return surcharge.getUserInfo().getId().equals(attendance.getUserInfo().getId());
    }
}
