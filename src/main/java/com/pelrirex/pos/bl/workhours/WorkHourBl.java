/*
 * Splits an employee's clocked time into regular and overtime hours under the company overtime
 * rule, and works out the date bounds of overtime weeks and payroll ranges. The rule comes from
 * the company lookup at index 0: its calc type (DAILY, WEEKLY or NONE), its hour threshold,
 * whether breaks are paid, and the day a week starts. calculateOverTime handles one attendance. In
 * WEEKLY mode it first calls updateWorkHours, which loads the employee's other attendances in the
 * given range from the injected repository, rewrites their hour and pay fields, appends them to
 * the caller's list and returns their hour total. getFromDateForOvertime and getToDateForOvertime
 * find the first and last day of the overtime week around a date from the company start day.
 * getPayrollDateRange builds report ranges from a start day that the caller passes.
 */
package com.pelrirex.pos.bl.workhours;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.lookup.LookupShortcuts;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.DateUtils.DayOfWeekCustom;
import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.DateRangeType;
import com.pelrirex.pos.model.OverCalcType;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.repository.IAttendanceRtRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Holds no state besides the repository; the overtime rule is fetched through LookupShortcuts each
 * time it is needed rather than kept in a field. Results travel back through ParmOut holders and
 * through fields set on AttendanceModel objects. Only the two week-bound getters and
 * updateWorkHours return a value, and calculateOverTime depends on updateWorkHours for its WEEKLY
 * case.
 */
public class WorkHourBl implements IWorkHourBl {
    /**
     * Attendance source queried only by updateWorkHours. It is assigned once in the constructor
     * and never replaced, so every query in the object's life goes to the same repository.
     */
    private final IAttendanceRtRepository attendanceRtRepository;

    @Inject
    public WorkHourBl(@Named("attendanceRtRepository") IAttendanceRtRepository attendanceRtRepository) {
        this.attendanceRtRepository = attendanceRtRepository;
    }

    /**
     * Calculate Regular Hours and Overtime Hours of specified time,
     * based on company Overtime Rule and Break Paid/Unpaid rule
     *
     * @param breakMinutes   Sum of break on that time
     */
    @Override
    public void calculateOverTime(List<Object> attendanceList, Date fromDateOt, Date toDateOt, AttendanceModel attendance, ParmOut<Double> regularHour, ParmOut<Double> otHour, ParmOut<Double> breakMinutes) {
        // Gross shift length in minutes, from the clock-in and clock-out epoch values. Both
        // getters are unwrapped with longValue(), so neither may be null when this method is
        // called. For the trace below, take a shift whose difference comes back as 570 minutes.
        double sumDate = DateUtils.subtractDateToMinutes(new Date(attendance.getClockInTimeNum().longValue()), new Date(attendance.getClockOutTimeNum().longValue()));
        // Minutes become hours rounded to two places: 570 / 60 = 9.5. A 50-minute shift gives
        // 0.8333 and then 0.83. Rounding happens here once, before breaks are taken off, so the
        // later subtraction works on two-decimal values.
        double currentHours = Utilities.roundNumber(sumDate / 60.0, 2);
        // The break total stays in minutes. Each break contributes getBreakMinutes(), the values
        // are summed with the annimon summingDouble collector, and the sum is rounded to two
        // places. An empty break list sums to 0.0. This minute figure is what breakMinutes reports
        // at the end, whatever calc type runs.
        double sumBreaks = Utilities.roundNumber(RetroStream
                .getStream(attendance.getAttendanceBreak())
                .map(attendanceBreak -> attendanceBreak.getBreakMinutes())
                .collect(Collectors.summingDouble(minutes -> minutes)), 2);
        // Decides whether break time counts as worked time. Paid breaks stay inside currentHours;
        // unpaid ones are turned into hours and taken off in every branch below that computes net
        // hours.
        boolean isBreaksPaid = LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getOverTimeRule().getIsBreaksPaid();
        /*If break is paid*/
        double pureBreaks = isBreaksPaid ? 0 : Utilities.roundNumber(sumBreaks / 60.0, 2);

        // Assigned only in the WEEKLY branch, where it holds the hours that updateWorkHours totals
        // for the employee's other attendances in the fromDateOt to toDateOt range.
        double hoursThisWeek;

        // Chooses how the net hours, currentHours minus pureBreaks, are split between the two
        // output holders. Every branch sets both regularHour and otHour. A calc type outside
        // DAILY, WEEKLY and NONE lands in default and reports zero for both. breakMinutes is set
        // after the switch on every path.
        switch (LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getOverTimeRule().getOvertimeCalcType()) {
            case DAILY:
                //daily rule
                double totalHourByOneDayAttendance = currentHours - pureBreaks;

                // DAILY judges this one shift on its own, with no look at the rest of the week.
                // The test is strictly greater: with a threshold of 8, exactly 8.0 net hours stays
                // all regular. Trace: 9.5 hours with a 30-minute unpaid break gives pureBreaks
                // 0.5, net 9.0, and since 9.0 > 8 the shift is split.
                if (totalHourByOneDayAttendance > LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getOverTimeRule().getOvertimeThreshold()) {
                    // Regular hours are capped at the threshold value exactly as configured; this
                    // value is not passed through roundNumber.
                    regularHour.setValue(LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getOverTimeRule().getOvertimeThreshold());
                    // Overtime is the excess over the threshold, rounded to two places: 9.0 - 8 =
                    // 1.0 in the trace.
                    otHour.setValue(Utilities.roundNumber(totalHourByOneDayAttendance - LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getOverTimeRule().getOvertimeThreshold(), 2));
                } else {
                    // At or below the threshold all net hours are regular, e.g. a 7.75 net shift
                    // gives regular 7.75 and overtime 0.
                    regularHour.setValue(Utilities.roundNumber(totalHourByOneDayAttendance, 2));
                    otHour.setValue(0.0);
                }
                break;
            // WEEKLY splits this shift according to how much of the week is already used.
            // updateWorkHours is given the current attendance's id as excludeId. Besides returning
            // the hour total, that call rewrites hour and pay fields on the attendances it loads
            // and appends them to attendanceList, so the caller's list grows as a side effect of
            // this case.
            case WEEKLY:
                // weekly OT calculation here
                hoursThisWeek = updateWorkHours(
                        attendanceList,
                        fromDateOt,
                        toDateOt,
                        attendance.getUserInfo().getId(),
                        attendance.getId()
                );
                //If worked hours is over threshold assign all work hours as OT
                if (hoursThisWeek > LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getOverTimeRule().getOvertimeThreshold()) {
                    // Example with threshold 40: hoursThisWeek 41 and a 6-hour net shift give
                    // regular 0 and overtime 6. The test is strictly greater, so hoursThisWeek
                    // equal to the threshold does not reach this branch.
                    regularHour.setValue(0.0);
                    // The whole net shift becomes overtime, rounded to two places, with unpaid
                    // breaks already taken off.
                    otHour.setValue(Utilities.roundNumber(currentHours - pureBreaks, 2));
                }
                //Calculate regular hour and OT For multi worked hours period
                else {
                    // Adds this shift's net hours to the week so far: 36 prior hours plus a 6-hour
                    // net shift gives 42.
                    double totalHoursThisWeek = hoursThisWeek + currentHours - pureBreaks;

                    // The threshold is crossed inside this shift, so the part up to the threshold
                    // is regular and the rest is overtime. Reaching exactly the threshold, e.g. 32
                    // prior plus 8, fails this strict test and leaves the shift all regular.
                    if (totalHoursThisWeek > LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getOverTimeRule().getOvertimeThreshold()) {
                        // Room left under the threshold before this shift: 40 - 36 = 4 regular
                        // hours. This branch runs only when hoursThisWeek is at most the
                        // threshold, so the room is never below zero; hoursThisWeek of exactly 40
                        // gives 0.
                        double calcRegular = Utilities.roundNumber(LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getOverTimeRule().getOvertimeThreshold() - hoursThisWeek, 2);

                        // A room of exactly zero falls through to the else branch, which stores
                        // 0.0 as the regular hours.
                        if (calcRegular > 0.0) {
                            regularHour.setValue(calcRegular);
                        } else {
                            regularHour.setValue(0.0);
                        }

                        // Overtime is everything above the threshold in the week total: 42 - 40 =
                        // 2. With hoursThisWeek 40 and a 6-hour shift it is 46 - 40 = 6, which
                        // pairs with regular 0 so the whole shift is overtime.
                        otHour.setValue(Utilities.roundNumber(totalHoursThisWeek - LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getOverTimeRule().getOvertimeThreshold(), 2));
                    } else {
                        // The week stays at or under the threshold, so this shift's net hours are
                        // all regular: 30 prior hours plus an 8-hour shift gives 38 and regular 8.
                        regularHour.setValue(Utilities.roundNumber(currentHours - pureBreaks, 2));
                        otHour.setValue(0.0);
                    }
                }
                break;
            // NONE ignores the threshold: every net hour is regular and overtime is zero. The
            // difference is not rounded again; both operands were already rounded to two places
            // above.
            case NONE:
                regularHour.setValue(currentHours - pureBreaks);
                otHour.setValue(0.0);
                break;
            // Any other calc type yields zero regular and zero overtime hours, while breakMinutes
            // is still reported after the switch.
            default:
                regularHour.setValue(0.0);
                otHour.setValue(0.0);
                break;
        }
        // Reports the rounded break total in minutes, whether or not breaks are paid and whichever
        // branch ran. Callers therefore get hours in the other two holders and minutes in this
        // one.
        breakMinutes.setValue(sumBreaks);
    }

    /**
     * Return week start date of Date value;
     *
     * @param currentDate with Date format
     * @return date of week start date
     */
    @Override
    public Date getFromDateForOvertime(Date currentDate) {
        // Reduces the input to a date-only value by way of the MM/dd/yyyy pattern in Locale.US.
        // The weekday lookup and day arithmetic below all work on this reduced value.
        Date calcDate = DateUtils.formatDate(currentDate, "MM/dd/yyyy", Locale.US);

        // The company's configured first day of the overtime week, converted to DayOfWeekCustom so
        // it can be switched on below.
        DayOfWeekCustom startDay = DateUtils.getDayOfWeek(LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getOverTimeRule().getOvertimeStartDay());

        // Weekday of the date being placed, read through Calendar.DAY_OF_WEEK.
        DayOfWeekCustom calcDayOfWeek = DateUtils.getDayOfWeek(calcDate, Calendar.DAY_OF_WEEK);

        // Each start-day block steps back by the number of days since the start day, d = (weekday
        // - startDay) mod 7, so the offset is -d. Start WED on a MON: MON is five days after WED,
        // and that case subtracts 5. On the start day itself the date is left unchanged. Unmatched
        // enum values set calcDate to null.
        switch (startDay) {
            case MON:
                switch (calcDayOfWeek) {
                    case MON:
                        break;
                    case TUE:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, -1);
                        break;
                    case WED:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, -2);
                        break;
                    case THU:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, -3);
                        break;
                    case FRI:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, -4);
                        break;
                    case SAT:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, -5);
                        break;
                    // SUN is the last day of a MON-started week, so its week began six days
                    // earlier.
                    case SUN:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, -6);
                        break;
                    default:
                        calcDate = null;
                        break;
                }
                break;
            case TUE:
                switch (calcDayOfWeek) {
                    case MON:
                        // Under a TUE start, MON closes the week: d = 6, so the start is six days
                        // back.
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, -6);
                        break;
                    case TUE:
                        break;
                    case WED:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, -1);
                        break;
                    case THU:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, -2);
                        break;
                    case FRI:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, -3);
                        break;
                    case SAT:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, -4);
                        break;
                    case SUN:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, -5);
                        break;
                    default:
                        calcDate = null;
                        break;
                }
                break;
            // WED start: THU is one day in and goes back one, while MON and TUE belong to the week
            // that began on the previous WED, five and six days back.
            case WED:
                switch (calcDayOfWeek) {
                    case MON:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, -5);
                        break;
                    case TUE:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, -6);
                        break;
                    case WED:
                        break;
                    case THU:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, -1);
                        break;
                    case FRI:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, -2);
                        break;
                    case SAT:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, -3);
                        break;
                    case SUN:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, -4);
                        break;
                    default:
                        calcDate = null;
                        break;
                }
                break;
            case THU:
                switch (calcDayOfWeek) {
                    case MON:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, -4);
                        break;
                    case TUE:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, -5);
                        break;
                    case WED:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, -6);
                        break;
                    case THU:
                        break;
                    case FRI:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, -1);
                        break;
                    case SAT:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, -2);
                        break;
                    case SUN:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, -3);
                        break;
                    default:
                        calcDate = null;
                        break;
                }
                break;
            // FRI start: SAT and SUN are early in the week (one and two days back), and MON
            // through THU reach back three to six days to the previous FRI.
            case FRI:
                switch (calcDayOfWeek) {
                    case MON:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, -3);
                        break;
                    case TUE:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, -4);
                        break;
                    case WED:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, -5);
                        break;
                    case THU:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, -6);
                        break;
                    case FRI:
                        break;
                    case SAT:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, -1);
                        break;
                    case SUN:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, -2);
                        break;
                    default:
                        calcDate = null;
                        break;
                }
                break;
            // SAT start: SUN is one day in, and FRI is the week's last day, six days after its
            // SAT.
            case SAT:
                switch (calcDayOfWeek) {
                    case MON:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, -2);
                        break;
                    case TUE:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, -3);
                        break;
                    case WED:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, -4);
                        break;
                    case THU:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, -5);
                        break;
                    case FRI:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, -6);
                        break;
                    case SAT:
                        break;
                    case SUN:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, -1);
                        break;
                    default:
                        calcDate = null;
                        break;
                }
                break;
            // SUN start lines up with a week running SUN to SAT: MON goes back one day and SAT
            // goes back six.
            case SUN:
                switch (calcDayOfWeek) {
                    case MON:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, -1);
                        break;
                    case TUE:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, -2);
                        break;
                    case WED:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, -3);
                        break;
                    case THU:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, -4);
                        break;
                    case FRI:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, -5);
                        break;
                    case SAT:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, -6);
                        break;
                    case SUN:
                        break;
                    default:
                        calcDate = null;
                        break;
                }
                break;
            // An unrecognised start day leaves calcDate null, and that null is what gets passed on
            // below.
            default:
                calcDate = null;
                break;
        }

        // The shifted date and the original currentDate go to DateUtils.concatenateDateTime. Here
        // the second argument is the input itself, whereas getToDateForOvertime takes a separate
        // originTime for that slot. Example: start MON and an input on a THU give the MON three
        // days earlier.
        return DateUtils.concatenateDateTime(calcDate, currentDate);
    }

    /**
     * Return fromDate and toDate of payroll period relative to current day
     *
     * @param request    for date range (ex: this week, last week ...)
     * @param startDay   of week
     */
    @Override
    public void getPayrollDateRange(DateRangeType request, int startDay, Date todayDate, ParmOut<Date> startDate, ParmOut<Date> endDateout) {
        // TODAY takes both bounds from DateUtils.today(), not from todayDate, so neither the
        // todayDate argument nor startDay affects this case.
        if (request.equals(DateRangeType.TODAY)) {
            startDate.setValue(DateUtils.today());
            endDateout.setValue(DateUtils.today());
        } else {
            // startDay is supplied by the caller rather than read from the company overtime rule,
            // so the payroll week can start on a different day from the overtime week.
            DayOfWeekCustom startDayOfWeek = DateUtils.getDayOfWeek(startDay);
            // Weekday of the reference date, used with startDayOfWeek to pick a fixed day offset
            // in each table below.
            DayOfWeekCustom todayDayOfWeek = DateUtils.getDayOfWeek(todayDate, Calendar.DAY_OF_WEEK);
            // The outer switch picks the range kind. In the week kinds, startDayOfWeek and
            // todayDayOfWeek select a day offset; startDate is passed to FohHelper.addDateToOut
            // with that offset, and the Date it returns is moved forward by 6 or 13 days to give
            // the end. None of these switches has a default, so an unmatched weekday leaves both
            // holders unset.
            switch (request) {
                // THIS_WEEK uses offset -d with d = (today - start) mod 7, and the end is six days
                // after the start. Start SAT on a TUE: d = 3, so the range begins three days back
                // on SAT and ends on FRI.
                case THIS_WEEK:
                    switch (startDayOfWeek) {
                        case MON:
                            switch (todayDayOfWeek) {
                                case MON:
                                    // When today is the start day, startDate is set directly and
                                    // the end is six days on; no helper call is made.
                                    startDate.setValue(todayDate);
                                    endDateout.setValue(DateUtils.add(startDate.getValue(), Calendar.DATE, 6));
                                    break;
                                case TUE:
                                    // Start MON on a TUE: one day back to MON, and the end is the
                                    // following SUN.
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -1, startDate), Calendar.DATE, 6));
                                    break;
                                case WED:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -2, startDate), Calendar.DATE, 6));
                                    break;
                                case THU:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -3, startDate), Calendar.DATE, 6));
                                    break;
                                case FRI:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -4, startDate), Calendar.DATE, 6));
                                    break;
                                case SAT:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -5, startDate), Calendar.DATE, 6));
                                    break;
                                case SUN:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -6, startDate), Calendar.DATE, 6));
                                    break;
                            }
                            break;
                        case TUE:
                            switch (todayDayOfWeek) {
                                case MON:
                                    // MON is the last day of a TUE-started week, so the current
                                    // week began six days earlier and ends today.
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -6, startDate), Calendar.DATE, 6));
                                    break;
                                case TUE:
                                    startDate.setValue(todayDate);
                                    endDateout.setValue(DateUtils.add(startDate.getValue(), Calendar.DATE, 6));
                                    break;
                                case WED:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -1, startDate), Calendar.DATE, 6));
                                    break;
                                case THU:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -2, startDate), Calendar.DATE, 6));
                                    break;
                                case FRI:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -3, startDate), Calendar.DATE, 6));
                                    break;
                                case SAT:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -4, startDate), Calendar.DATE, 6));
                                    break;
                                case SUN:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -5, startDate), Calendar.DATE, 6));
                                    break;
                            }
                            break;
                        // WED start: MON and TUE are the fifth and sixth days of a week that began
                        // on the previous WED.
                        case WED:
                            switch (todayDayOfWeek) {
                                case MON:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -5, startDate), Calendar.DATE, 6));
                                    break;
                                case TUE:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -6, startDate), Calendar.DATE, 6));
                                    break;
                                case WED:
                                    startDate.setValue(todayDate);
                                    endDateout.setValue(DateUtils.add(startDate.getValue(), Calendar.DATE, 6));
                                    break;
                                case THU:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -1, startDate), Calendar.DATE, 6));
                                    break;
                                case FRI:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -2, startDate), Calendar.DATE, 6));
                                    break;
                                case SAT:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -3, startDate), Calendar.DATE, 6));
                                    break;
                                case SUN:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -4, startDate), Calendar.DATE, 6));
                                    break;
                            }
                            break;
                        case THU:
                            switch (todayDayOfWeek) {
                                case MON:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -4, startDate), Calendar.DATE, 6));
                                    break;
                                case TUE:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -5, startDate), Calendar.DATE, 6));
                                    break;
                                case WED:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -6, startDate), Calendar.DATE, 6));
                                    break;
                                case THU:
                                    startDate.setValue(todayDate);
                                    endDateout.setValue(DateUtils.add(startDate.getValue(), Calendar.DATE, 6));
                                    break;
                                case FRI:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -1, startDate), Calendar.DATE, 6));
                                    break;
                                case SAT:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -2, startDate), Calendar.DATE, 6));
                                    break;
                                case SUN:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -3, startDate), Calendar.DATE, 6));
                                    break;
                            }
                            break;
                        case FRI:
                            switch (todayDayOfWeek) {
                                case MON:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -3, startDate), Calendar.DATE, 6));
                                    break;
                                case TUE:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -4, startDate), Calendar.DATE, 6));
                                    break;
                                case WED:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -5, startDate), Calendar.DATE, 6));
                                    break;
                                case THU:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -6, startDate), Calendar.DATE, 6));
                                    break;
                                case FRI:
                                    startDate.setValue(todayDate);
                                    endDateout.setValue(DateUtils.add(startDate.getValue(), Calendar.DATE, 6));
                                    break;
                                case SAT:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -1, startDate), Calendar.DATE, 6));
                                    break;
                                case SUN:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -2, startDate), Calendar.DATE, 6));
                                    break;
                            }
                            break;
                        case SAT:
                            switch (todayDayOfWeek) {
                                case MON:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -2, startDate), Calendar.DATE, 6));
                                    break;
                                case TUE:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -3, startDate), Calendar.DATE, 6));
                                    break;
                                case WED:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -4, startDate), Calendar.DATE, 6));
                                    break;
                                case THU:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -5, startDate), Calendar.DATE, 6));
                                    break;
                                case FRI:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -6, startDate), Calendar.DATE, 6));
                                    break;
                                case SAT:
                                    startDate.setValue(todayDate);
                                    endDateout.setValue(DateUtils.add(startDate.getValue(), Calendar.DATE, 6));
                                    break;
                                case SUN:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -1, startDate), Calendar.DATE, 6));
                                    break;
                            }
                            break;
                        // SUN start: each weekday's offset equals its distance from SUN, from one
                        // day back for MON to six for SAT.
                        case SUN:
                            switch (todayDayOfWeek) {
                                case MON:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -1, startDate), Calendar.DATE, 6));
                                    break;
                                case TUE:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -2, startDate), Calendar.DATE, 6));
                                    break;
                                case WED:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -3, startDate), Calendar.DATE, 6));
                                    break;
                                case THU:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -4, startDate), Calendar.DATE, 6));
                                    break;
                                case FRI:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -5, startDate), Calendar.DATE, 6));
                                    break;
                                case SAT:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -6, startDate), Calendar.DATE, 6));
                                    break;
                                case SUN:
                                    startDate.setValue(todayDate);
                                    endDateout.setValue(DateUtils.add(startDate.getValue(), Calendar.DATE, 6));
                                    break;
                            }
                            break;
                    }
                    break;
                // LAST_WEEK adds seven to the THIS_WEEK offset, giving -(7 + d). Start WED on a
                // MON: d = 5, so the offset is -12. The end is start + 6, which is today - d - 1,
                // the day before the current week begins.
                case LAST_WEEK:
                    switch (startDayOfWeek) {
                        case MON:
                            switch (todayDayOfWeek) {
                                case MON:
                                    // On the start day itself, last week began exactly seven days
                                    // ago and ended yesterday.
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -7, startDate), Calendar.DATE, 6));
                                    break;
                                case TUE:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -8, startDate), Calendar.DATE, 6));
                                    break;
                                case WED:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -9, startDate), Calendar.DATE, 6));
                                    break;
                                case THU:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -10, startDate), Calendar.DATE, 6));
                                    break;
                                case FRI:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -11, startDate), Calendar.DATE, 6));
                                    break;
                                case SAT:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -12, startDate), Calendar.DATE, 6));
                                    break;
                                case SUN:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -13, startDate), Calendar.DATE, 6));
                                    break;
                            }
                            break;
                        case TUE:
                            switch (todayDayOfWeek) {
                                case MON:
                                    // Start TUE on a MON: d = 6, so the offset is -13, the largest
                                    // in this table.
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -13, startDate), Calendar.DATE, 6));
                                    break;
                                case TUE:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -7, startDate), Calendar.DATE, 6));
                                    break;
                                case WED:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -8, startDate), Calendar.DATE, 6));
                                    break;
                                case THU:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -9, startDate), Calendar.DATE, 6));
                                    break;
                                case FRI:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -10, startDate), Calendar.DATE, 6));
                                    break;
                                case SAT:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -11, startDate), Calendar.DATE, 6));
                                    break;
                                case SUN:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -12, startDate), Calendar.DATE, 6));
                                    break;
                            }
                            break;
                        case WED:
                            switch (todayDayOfWeek) {
                                case MON:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -12, startDate), Calendar.DATE, 6));
                                    break;
                                case TUE:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -13, startDate), Calendar.DATE, 6));
                                    break;
                                case WED:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -7, startDate), Calendar.DATE, 6));
                                    break;
                                case THU:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -8, startDate), Calendar.DATE, 6));
                                    break;
                                case FRI:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -9, startDate), Calendar.DATE, 6));
                                    break;
                                case SAT:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -10, startDate), Calendar.DATE, 6));
                                    break;
                                case SUN:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -11, startDate), Calendar.DATE, 6));
                                    break;
                            }
                            break;
                        case THU:
                            switch (todayDayOfWeek) {
                                case MON:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -11, startDate), Calendar.DATE, 6));
                                    break;
                                case TUE:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -12, startDate), Calendar.DATE, 6));
                                    break;
                                case WED:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -13, startDate), Calendar.DATE, 6));
                                    break;
                                case THU:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -7, startDate), Calendar.DATE, 6));
                                    break;
                                case FRI:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -8, startDate), Calendar.DATE, 6));
                                    break;
                                case SAT:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -9, startDate), Calendar.DATE, 6));
                                    break;
                                case SUN:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -10, startDate), Calendar.DATE, 6));
                                    break;
                            }
                            break;
                        // FRI start: FRI itself goes back 7 days, while THU, the last day of the
                        // current week, goes back 13.
                        case FRI:
                            switch (todayDayOfWeek) {
                                case MON:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -10, startDate), Calendar.DATE, 6));
                                    break;
                                case TUE:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -11, startDate), Calendar.DATE, 6));
                                    break;
                                case WED:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -12, startDate), Calendar.DATE, 6));
                                    break;
                                case THU:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -13, startDate), Calendar.DATE, 6));
                                    break;
                                case FRI:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -7, startDate), Calendar.DATE, 6));
                                    break;
                                case SAT:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -8, startDate), Calendar.DATE, 6));
                                    break;
                                case SUN:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -9, startDate), Calendar.DATE, 6));
                                    break;
                            }
                            break;
                        case SAT:
                            switch (todayDayOfWeek) {
                                case MON:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -9, startDate), Calendar.DATE, 6));
                                    break;
                                case TUE:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -10, startDate), Calendar.DATE, 6));
                                    break;
                                case WED:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -11, startDate), Calendar.DATE, 6));
                                    break;
                                case THU:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -12, startDate), Calendar.DATE, 6));
                                    break;
                                case FRI:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -13, startDate), Calendar.DATE, 6));
                                    break;
                                case SAT:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -7, startDate), Calendar.DATE, 6));
                                    break;
                                case SUN:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -8, startDate), Calendar.DATE, 6));
                                    break;
                            }
                            break;
                        // SUN start: the SUN row uses -7 and each following weekday one more, up
                        // to -13 for SAT.
                        case SUN:
                            switch (todayDayOfWeek) {
                                case MON:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -8, startDate), Calendar.DATE, 6));
                                    break;
                                case TUE:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -9, startDate), Calendar.DATE, 6));
                                    break;
                                case WED:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -10, startDate), Calendar.DATE, 6));
                                    break;
                                case THU:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -11, startDate), Calendar.DATE, 6));
                                    break;
                                case FRI:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -12, startDate), Calendar.DATE, 6));
                                    break;
                                case SAT:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -13, startDate), Calendar.DATE, 6));
                                    break;
                                case SUN:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -7, startDate), Calendar.DATE, 6));
                                    break;
                            }
                            break;
                    }
                    break;
                // LAST_TWO_WEEK covers the two full weeks before the current one: offset -(14 + d)
                // and end 13 days after the start, which is 14 days inclusive. Start WED on a MON:
                // 5 + 14 = 19 days back.
                case LAST_TWO_WEEK:
                    switch (startDayOfWeek) {
                        case MON:
                            switch (todayDayOfWeek) {
                                case MON:
                                    // On the start day the range begins 14 days back and ends
                                    // yesterday (start + 13 = today - 1).
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -14, startDate), Calendar.DATE, 13));
                                    break;
                                case TUE:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -15, startDate), Calendar.DATE, 13));
                                    break;
                                case WED:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -16, startDate), Calendar.DATE, 13));
                                    break;
                                case THU:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -17, startDate), Calendar.DATE, 13));
                                    break;
                                case FRI:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -18, startDate), Calendar.DATE, 13));
                                    break;
                                case SAT:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -19, startDate), Calendar.DATE, 13));
                                    break;
                                case SUN:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -20, startDate), Calendar.DATE, 13));
                                    break;
                            }
                            break;
                        case TUE:
                            switch (todayDayOfWeek) {
                                case MON:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -20, startDate), Calendar.DATE, 13));
                                    break;
                                case TUE:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -14, startDate), Calendar.DATE, 13));
                                    break;
                                case WED:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -15, startDate), Calendar.DATE, 13));
                                    break;
                                case THU:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -16, startDate), Calendar.DATE, 13));
                                    break;
                                case FRI:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -17, startDate), Calendar.DATE, 13));
                                    break;
                                case SAT:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -18, startDate), Calendar.DATE, 13));
                                    break;
                                case SUN:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -19, startDate), Calendar.DATE, 13));
                                    break;
                            }
                            break;
                        case WED:
                            switch (todayDayOfWeek) {
                                case MON:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -19, startDate), Calendar.DATE, 13));
                                    break;
                                case TUE:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -20, startDate), Calendar.DATE, 13));
                                    break;
                                case WED:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -14, startDate), Calendar.DATE, 13));
                                    break;
                                case THU:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -15, startDate), Calendar.DATE, 13));
                                    break;
                                case FRI:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -16, startDate), Calendar.DATE, 13));
                                    break;
                                case SAT:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -17, startDate), Calendar.DATE, 13));
                                    break;
                                case SUN:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -18, startDate), Calendar.DATE, 13));
                                    break;
                            }
                            break;
                        // THU start: THU uses -14, and the offsets rise to -20 for WED, the last
                        // day of the current THU-to-WED week.
                        case THU:
                            switch (todayDayOfWeek) {
                                case MON:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -18, startDate), Calendar.DATE, 13));
                                    break;
                                case TUE:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -19, startDate), Calendar.DATE, 13));
                                    break;
                                case WED:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -20, startDate), Calendar.DATE, 13));
                                    break;
                                case THU:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -14, startDate), Calendar.DATE, 13));
                                    break;
                                case FRI:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -15, startDate), Calendar.DATE, 13));
                                    break;
                                case SAT:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -16, startDate), Calendar.DATE, 13));
                                    break;
                                case SUN:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -17, startDate), Calendar.DATE, 13));
                                    break;
                            }
                            break;
                        case FRI:
                            switch (todayDayOfWeek) {
                                case MON:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -17, startDate), Calendar.DATE, 13));
                                    break;
                                case TUE:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -18, startDate), Calendar.DATE, 13));
                                    break;
                                case WED:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -19, startDate), Calendar.DATE, 13));
                                    break;
                                case THU:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -20, startDate), Calendar.DATE, 13));
                                    break;
                                case FRI:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -14, startDate), Calendar.DATE, 13));
                                    break;
                                case SAT:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -15, startDate), Calendar.DATE, 13));
                                    break;
                                case SUN:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -16, startDate), Calendar.DATE, 13));
                                    break;
                            }
                            break;
                        case SAT:
                            switch (todayDayOfWeek) {
                                case MON:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -16, startDate), Calendar.DATE, 13));
                                    break;
                                case TUE:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -17, startDate), Calendar.DATE, 13));
                                    break;
                                case WED:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -18, startDate), Calendar.DATE, 13));
                                    break;
                                case THU:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -19, startDate), Calendar.DATE, 13));
                                    break;
                                case FRI:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -20, startDate), Calendar.DATE, 13));
                                    break;
                                case SAT:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -14, startDate), Calendar.DATE, 13));
                                    break;
                                case SUN:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -15, startDate), Calendar.DATE, 13));
                                    break;
                            }
                            break;
                        // SUN start: MON is one day into the week, so it goes back 15, and SUN
                        // itself goes back exactly 14.
                        case SUN:
                            switch (todayDayOfWeek) {
                                case MON:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -15, startDate), Calendar.DATE, 13));
                                    break;
                                case TUE:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -16, startDate), Calendar.DATE, 13));
                                    break;
                                case WED:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -17, startDate), Calendar.DATE, 13));
                                    break;
                                case THU:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -18, startDate), Calendar.DATE, 13));
                                    break;
                                case FRI:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -19, startDate), Calendar.DATE, 13));
                                    break;
                                case SAT:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -20, startDate), Calendar.DATE, 13));
                                    break;
                                case SUN:
                                    endDateout.setValue(DateUtils.add((Date) FohHelper.addDateToOut(todayDate, Calendar.DATE, -14, startDate), Calendar.DATE, 13));
                                    break;
                            }
                            break;
                    }
                    break;
                case THIS_MONTH:
                    // THIS_MONTH takes both bounds from the DateUtils month helpers applied to
                    // todayDate; startDay plays no part.
                    startDate.setValue(DateUtils.getFirstDayOfMonth(todayDate));
                    endDateout.setValue(DateUtils.getLastDayOfMonth(todayDate));
                    break;
                case LAST_MONTH: {
                    // DateUtils.add is called with field argument 2 and an amount of -1; the month
                    // of the resulting date supplies both bounds below.
                    Date lastMonth = DateUtils.add(todayDate, 2, -1);
                    startDate.setValue(DateUtils.getFirstDayOfMonth(lastMonth));
                    endDateout.setValue(DateUtils.getLastDayOfMonth(lastMonth));
                    break;
                }
                // Any other request type leaves both holders untouched.
                default:
                    break;
            }
        }
    }

    /**
     * Return week end date of Date value;
     *
     * @param currentDate with Date format
     * @param originTime  time of origin Date value
     * @return date of week end date
     */
    @Override
    public Date getToDateForOvertime(Date currentDate, Date originTime) {
        // Same date-only reduction as getFromDateForOvertime, so both week bounds are computed
        // from the same kind of value.
        Date calcDate = DateUtils.formatDate(currentDate, "MM/dd/yyyy", Locale.US);
        // The week is anchored on the company overtime start day, the same setting
        // getFromDateForOvertime reads, so the two getters describe the same week for a given
        // date.
        DayOfWeekCustom startDay = DateUtils.getDayOfWeek(LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getOverTimeRule().getOvertimeStartDay());
        DayOfWeekCustom calcDayOfWeek = DateUtils.getDayOfWeek(calcDate, Calendar.DAY_OF_WEEK);

        // Mirror of getFromDateForOvertime: each case moves forward 6 - d days, where d = (weekday
        // - startDay) mod 7, and lands on the last day of the week. Start THU on a MON: d = 4, so
        // it moves forward 2 to WED. The day before the start day is already the end and is left
        // unchanged.
        switch (startDay) {
            case MON:
                switch (calcDayOfWeek) {
                    case MON:
                        // On the start day itself the end is six days ahead, one full week.
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, 6);
                        break;
                    case TUE:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, 5);
                        break;
                    case WED:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, 4);
                        break;
                    case THU:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, 3);
                        break;
                    case FRI:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, 2);
                        break;
                    case SAT:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, 1);
                        break;
                    case SUN:
                        // SUN closes a MON-started week, so no shift is applied.
                        break;
                    default:
                        calcDate = null;
                        break;
                }
                break;
            case TUE:
                switch (calcDayOfWeek) {
                    case MON:
                        break;
                    case TUE:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, 6);
                        break;
                    case WED:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, 5);
                        break;
                    case THU:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, 4);
                        break;
                    case FRI:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, 3);
                        break;
                    case SAT:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, 2);
                        break;
                    case SUN:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, 1);
                        break;
                    default:
                        calcDate = null;
                        break;
                }
                break;
            case WED:
                switch (calcDayOfWeek) {
                    case MON:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, 1);
                        break;
                    case TUE:
                        break;
                    case WED:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, 6);
                        break;
                    case THU:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, 5);
                        break;
                    case FRI:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, 4);
                        break;
                    case SAT:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, 3);
                        break;
                    case SUN:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, 2);
                        break;
                    default:
                        calcDate = null;
                        break;
                }
                break;
            case THU:
                switch (calcDayOfWeek) {
                    case MON:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, 2);
                        break;
                    case TUE:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, 1);
                        break;
                    case WED:
                        break;
                    case THU:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, 6);
                        break;
                    case FRI:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, 5);
                        break;
                    case SAT:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, 4);
                        break;
                    case SUN:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, 3);
                        break;
                    default:
                        calcDate = null;
                        break;
                }
                break;
            // FRI start: THU is the week's last day and is left unchanged, while FRI itself moves
            // six days ahead to the next THU.
            case FRI:
                switch (calcDayOfWeek) {
                    case MON:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, 3);
                        break;
                    case TUE:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, 2);
                        break;
                    case WED:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, 1);
                        break;
                    case THU:
                        break;
                    case FRI:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, 6);
                        break;
                    case SAT:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, 5);
                        break;
                    case SUN:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, 4);
                        break;
                    default:
                        calcDate = null;
                        break;
                }
                break;
            case SAT:
                switch (calcDayOfWeek) {
                    case MON:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, 4);
                        break;
                    case TUE:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, 3);
                        break;
                    case WED:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, 2);
                        break;
                    case THU:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, 1);
                        break;
                    case FRI:
                        break;
                    case SAT:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, 6);
                        break;
                    case SUN:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, 5);
                        break;
                    default:
                        calcDate = null;
                        break;
                }
                break;
            // SUN start: the week runs to SAT, so MON moves five days forward and SUN moves six.
            case SUN:
                switch (calcDayOfWeek) {
                    case MON:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, 5);
                        break;
                    case TUE:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, 4);
                        break;
                    case WED:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, 3);
                        break;
                    case THU:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, 2);
                        break;
                    case FRI:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, 1);
                        break;
                    case SAT:
                        break;
                    case SUN:
                        calcDate = DateUtils.add(calcDate, Calendar.DATE, 6);
                        break;
                    default:
                        calcDate = null;
                        break;
                }
                break;
            // An unrecognised start day leaves calcDate null before the final call.
            default:
                calcDate = null;
                break;
        }

        // Combines the week-end date with originTime rather than currentDate, so callers choose
        // separately which Date supplies the second argument.
        return DateUtils.concatenateDateTime(calcDate, originTime);
    }

    /**
     * Update work hours of current week
     *
     * @param userInfoId of user needed to update
     * @param excludeId  of attendance model needed to exclude
     * @return total hours this week
     */
    @Override
    public double updateWorkHours(List<Object> attendanceList, Date fromDateOt, Date toDateOt, String userInfoId, String excludeId) {
        // Set once the running week total passes the threshold in WEEKLY mode; after that every
        // later attendance in the loop is all overtime. Only the WEEKLY branch reads or sets it.
        boolean isCrossOt = false;
        // The three rule values are read once into locals here, unlike calculateOverTime, which
        // fetches the company again at each use.
        double otThreshold = LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getOverTimeRule().getOvertimeThreshold();
        boolean isBreaksPaid = LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getOverTimeRule().getIsBreaksPaid();
        OverCalcType overtimeCalcType = LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getOverTimeRule().getOvertimeCalcType();

        // Both range ends are reduced to date-only values in MM/dd/yyyy form with Locale.US, the
        // same reduction the week-bound getters apply.
        Locale locale = Locale.US;
        Date fromDate = DateUtils.formatDate(fromDateOt, "MM/dd/yyyy", locale);
        Date toDate = DateUtils.formatDate(toDateOt, "MM/dd/yyyy", locale);
        // Queries the repository with the date-only range, the user id, excludeId and the uid from
        // POSApplication.POSApp. calculateOverTime passes the current attendance's id as
        // excludeId. The size() check below needs a non-null list back.
        List<AttendanceModel> attendanceListResult = attendanceRtRepository.getClockedOutEmployeeAttendance(fromDate,
                toDate, userInfoId, excludeId, POSApplication.POSApp.getUid());

        // Running sum of regular plus overtime hours over the processed attendances. It is the
        // return value, and in calculateOverTime's WEEKLY branch it becomes hoursThisWeek.
        double totalHour = 0.0;
        // One boxed zero shared by the setters below for zero regular or overtime hours.
        Double zero = 0.0;
        // With an empty result the switch is skipped, attendanceList is left as it was, and 0.0 is
        // returned.
        if (attendanceListResult.size() > 0) {
            // Each branch recomputes and overwrites regularHour, overTimeHour, regularPay,
            // overTimePay, totalPay, totalHour and breakMinutes on the loaded instances, so the
            // returned objects carry fresh values.
            switch (overtimeCalcType) {
                case DAILY:
                    for (AttendanceModel instance : attendanceListResult) {
                        // Rows whose clock-in or clock-out equals the DateUtils.getDefaultDate()
                        // epoch value are skipped: they get no recomputed fields and add nothing
                        // to totalHour, yet they are still appended to attendanceList later. The
                        // comparison unboxes the getter results, so neither may be null.
                        if (instance.getClockInTimeNum() != DateUtils.getDefaultDate().getTime()
                                && instance.getClockOutTimeNum() != DateUtils.getDefaultDate().getTime()) {
                            // Break minutes are summed without rounding here, unlike
                            // calculateOverTime, and stored unchanged as breakMinutes further
                            // down.
                            double sumBreaks = RetroStream.getStream(instance.getAttendanceBreak())
                                    .map(attendanceBreak -> attendanceBreak.getBreakMinutes())
                                    .collect(Collectors.summingDouble(minutes -> minutes));
                            double pureBreaks = 0.0;

                            // Unpaid breaks become hours to take off, rounded to two places; paid
                            // breaks leave pureBreaks at 0.0.
                            if (!isBreaksPaid) {
                                pureBreaks = Utilities.roundNumber(sumBreaks / 60.0, 2);
                            }

                            // Shift length in minutes, then hours rounded to two places: 570
                            // minutes gives 9.5.
                            double sumDate = DateUtils.subtractDateToMinutes(new Date(instance.getClockInTimeNum().longValue()), new Date(instance.getClockOutTimeNum().longValue()));
                            double scheduleHour = Utilities.roundNumber(sumDate / 60.0, 2);
                            double totalHourByOneDayAttendance = scheduleHour - pureBreaks;
                            // Same daily split as calculateOverTime, and each row is judged alone,
                            // so one row's hours never push another into overtime. With threshold
                            // 8, a 9.5 net row gives regular 8 and overtime 1.5, while exactly 8.0
                            // stays all regular.
                            if (totalHourByOneDayAttendance > otThreshold) {
                                instance.setRegularHour(otThreshold);
                                instance.setOverTimeHour(Utilities.roundNumber(totalHourByOneDayAttendance - otThreshold, 2));
                            } else {
                                instance.setRegularHour(Utilities.roundNumber(totalHourByOneDayAttendance, 2));
                                instance.setOverTimeHour(zero);
                            }

                            // Pay is hours times the row's own rate, rounded to two places: 8
                            // hours at 15.0 gives 120.0, and 1.5 hours at 22.0 gives 33.0. Both
                            // rates are unboxed, so they must be set on the row.
                            instance.setRegularPay(Utilities.roundNumber(instance.getRegularHour().doubleValue() * instance.getRegularRate().doubleValue(), 2));
                            instance.setOverTimePay(Utilities.roundNumber(instance.getOverTimeHour().doubleValue() * instance.getOverTimeRate().doubleValue(), 2));
                            // The totals are plain sums of the already rounded parts, with no
                            // further rounding: 120.0 + 33.0 = 153.0 and 8 + 1.5 = 9.5.
                            instance.setTotalPay(instance.getOverTimePay() + instance.getRegularPay());
                            instance.setTotalHour(instance.getOverTimeHour() + instance.getRegularHour());
                            // Stores the raw minute total, not the hours that were taken off.
                            instance.setBreakMinutes(sumBreaks);

                            // Adds this row's regular and overtime hours, which together are its
                            // net hours split in two.
                            totalHour = totalHour + instance.getRegularHour() + instance.getOverTimeHour();
                        }
                    }
                    break;
                // Rows are processed in the order the repository returns them, and that order
                // decides which rows carry overtime. The first row that takes the running total
                // past the threshold is split, and every row after it is all overtime.
                case WEEKLY:
                    // worked hours accumulated over the previous attendances of the week
                    double group = 0.0;

                    // Same skip rule as the DAILY loop: rows with a default clock-in or clock-out
                    // are neither counted nor updated, and they do not advance group.
                    for (AttendanceModel instance : attendanceListResult) {
                        if (instance.getClockInTimeNum() != DateUtils.getDefaultDate().getTime() &&
                                instance.getClockOutTimeNum() != DateUtils.getDefaultDate().getTime()) {
                            double sumBreaks = RetroStream.getStream(instance.getAttendanceBreak())
                                    .map(attendanceBreak -> attendanceBreak.getBreakMinutes())
                                    .collect(Collectors.summingDouble(minutes -> minutes));
                            double pureBreaks = 0.0;

                            if (!isBreaksPaid) {
                                pureBreaks = Utilities.roundNumber(sumBreaks / 60.0, 2);
                            }

                            double sumDate = DateUtils.subtractDateToMinutes(new Date(instance.getClockInTimeNum().longValue()), new Date(instance.getClockOutTimeNum().longValue()));
                            double scheduleHour = Utilities.roundNumber(sumDate / 60.0, 2);

                            // Until the threshold has been crossed, each row is tested against the
                            // running total group plus its own net hours.
                            if (!isCrossOt) {
                                // if not cross OT we check this instance
                                double totalHoursThisWeek = group + scheduleHour - pureBreaks;

                                // if total hours this week exceed the OT threshold
                                if (totalHoursThisWeek > otThreshold) {
                                    // The regular part is whatever remained under the threshold
                                    // before this row. Threshold 40 with rows of 10, 10, 10 and
                                    // then 12: group is 30 at the fourth row and the total is 42,
                                    // so otDiff is 10 and overtime is 2.
                                    double otDiff = Utilities.roundNumber(otThreshold - group, 2);

                                    // assign regular hour as positive number
                                    if (otDiff > 0.0) {
                                        instance.setRegularHour(otDiff);
                                    } // if otDiff is 0 or negative, assign 0
                                    else {
                                        instance.setRegularHour(zero);
                                    }

                                    // Only the amount above the threshold is overtime, so a first
                                    // row of 45 net hours with group 0 gives regular 40 and
                                    // overtime 5.
                                    instance.setOverTimeHour(Utilities.roundNumber(totalHoursThisWeek - otThreshold, 2));

                                    // From here on, rows skip the comparison and take the
                                    // all-overtime branch below.
                                    isCrossOt = true;
                                } else {
                                    // if total hours this week below OT threshold
                                    instance.setRegularHour(Utilities.roundNumber(scheduleHour - pureBreaks, 2));
                                    instance.setOverTimeHour(zero);
                                }
                            } else {
                                // After the crossing, a further 8-hour net row in the example gets
                                // regular 0 and overtime 8.
                                instance.setRegularHour(zero);
                                instance.setOverTimeHour(Utilities.roundNumber(scheduleHour - pureBreaks, 2));
                            }

                            // Same pay formula as the DAILY branch: rate times hours, rounded to
                            // two places.
                            instance.setRegularPay(Utilities.roundNumber(instance.getRegularRate() * instance.getRegularHour(), 2));
                            instance.setOverTimePay(Utilities.roundNumber(instance.getOverTimeHour() * instance.getOverTimeRate(), 2));

                            instance.setTotalPay(instance.getOverTimePay() + instance.getRegularPay());
                            instance.setTotalHour(instance.getOverTimeHour() + instance.getRegularHour());
                            instance.setBreakMinutes(sumBreaks);
                            // group gains the net hours of every processed row, whether or not it
                            // crossed, and is rounded to two places at each step; after rows of
                            // 10, 10, 10 and 12 it stands at 42.
                            group = Utilities.roundNumber(group + scheduleHour - pureBreaks, 2);
                            // totalHour ends as the week's net hours: in the example 10 + 10 + 10
                            // + 12 + 8 = 50.
                            totalHour = totalHour
                                    + instance.getRegularHour()
                                    + instance.getOverTimeHour();
                        }
                    }
                    break;
                // NONE stores every row's net hours as regular with zero overtime. This loop adds
                // nothing to totalHour, so in NONE mode the method returns 0.0 even when rows were
                // updated; calculateOverTime calls this method only from its WEEKLY branch.
                case NONE:
                    for (AttendanceModel instance : attendanceListResult) {
                        if (instance.getClockInTimeNum() != DateUtils.getDefaultDate().getTime() &&
                                instance.getClockOutTimeNum() != DateUtils.getDefaultDate().getTime()) {
                            double sumBreaks = RetroStream.getStream(instance.getAttendanceBreak())
                                    .map(attendanceBreak -> attendanceBreak.getBreakMinutes())
                                    .collect(Collectors.summingDouble(minutes -> minutes));
                            // In NONE mode unpaid break hours are subtracted as in the other
                            // modes; when breaks are paid, pureBreaks stays 0.0.
                            double pureBreaks = isBreaksPaid ? 0.0 : Utilities.roundNumber(sumBreaks / 60.0, 2);

                            double sumDate = DateUtils.subtractDateToMinutes(new Date(instance.getClockInTimeNum().longValue()), new Date(instance.getClockOutTimeNum().longValue()));
                            double scheduleHour = Utilities.roundNumber(sumDate / 60.0, 2);

                            // Not rounded again; both operands are already rounded to two places.
                            instance.setRegularHour(scheduleHour - pureBreaks);
                            instance.setOverTimeHour(zero);

                            instance.setRegularPay(Utilities.roundNumber(instance.getRegularHour() * instance.getRegularRate(), 2));
                            instance.setOverTimePay(Utilities.roundNumber(instance.getOverTimeHour() * instance.getOverTimeRate(), 2));

                            instance.setTotalPay(instance.getOverTimePay() + instance.getRegularPay());
                            instance.setTotalHour(instance.getOverTimeHour() + instance.getRegularHour());
                            instance.setBreakMinutes(sumBreaks);
                        }
                    }
                    break;
                // Other calc types leave every row's fields as loaded, but the rows are still
                // appended below and 0.0 is returned.
                default:
                    break;
            }

            // Every loaded row, including those skipped by the default-date check, is appended
            // after the caller's existing entries, so attendanceList must be non-null and
            // modifiable. Repeated calls add the rows again, since addAll does no duplicate check.
            attendanceList.addAll(attendanceListResult);
        }

        // Sum of regular plus overtime hours over the updated rows in DAILY and WEEKLY; 0.0 for
        // NONE, for other types or for an empty result.
        return totalHour;
    }
}
