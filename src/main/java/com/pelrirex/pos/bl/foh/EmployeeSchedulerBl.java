/*
 * Decides which employees appear in the appointment book on a given date and whether a proposed
 * appointment time falls inside an employee's hours for that weekday. Each method first resolves
 * the weekday with DateUtils.getDayOfWeek. It then filters employee models by id and by flags on
 * their salon record, and returns an hour pair, a list, a boolean or a message string. The list
 * methods work on the list the caller passes in, while isEmployeeWorkingInHours and
 * isEmployeeWorking read the shared employee lookup held on POSApplication.lookupWrapper. The two
 * isAllowMakeAppointment methods call isEmployeeWorking first and use the employee it writes into
 * a ParmOut, so that call must succeed before any hour fields are read. The class keeps no
 * instance state, so one injected instance can serve every caller.
 */
package com.pelrirex.pos.bl.foh;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.enums.Enums;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.ServiceCommissionBaseModel;
import com.pelrirex.pos.model.dto.WorkingHourDto;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import app.helpers.HelperUtils;


/**
 * Scheduling rules for the appointment book. An employee counts as working on a date when that
 * weekday's flag in their work hours is set, or when HelperUtils.isOverrideScheduleToday accepts the
 * exact date. Either one is enough. Every per-day switch below repeats this pattern with that
 * day's flag and hour fields, so a change to one day has to be made in all seven cases.
 */
public class EmployeeSchedulerBl implements IEmployeeSchedulerBl {

    @Inject
    public EmployeeSchedulerBl() {}

    /**
     * Finds the employee with the given id in the caller's list and returns that weekday's from
     * and to hours in a new WorkingHourDto. It returns null when no employee matches, when the
     * day's flag is false and no override applies, or when the weekday is none of the seven cases.
     * For example, a Tuesday start time and an employee whose isTue is false with no override
     * empties the filtered list, the case breaks out and the caller gets null. Callers must check
     * for null before reading the hours.
     */
    @Override
    public WorkingHourDto getEmployeeWorkingHour(String employeeId, Date startTime, List<EmployeeBaseModel> employees) {

        // DateUtils.getDayOfWeek is called with startTime and 7, and the result picks one case.
        // Any value outside the seven cases leaves the switch without a match and reaches the
        // final return of null.
        switch (DateUtils.getDayOfWeek(startTime, 7)) {
            case MON:
                // The id filter runs before the day filter, so the override check is only made for
                // employees that already match the id. Every employee reached by the second filter
                // must have a salon record with work hours, because the lambda calls through both
                // without a null check.
                List<EmployeeBaseModel> mon = RetroStream.getStream(employees).filter(x -> x.getId().equals(employeeId)).filter(x -> x.getEmployeeSalon().getWorkHours().getIsMon() || HelperUtils.isOverrideScheduleToday(x, startTime)).collect(
                        Collectors.toList());
                // When the list holds more than one entry with the same id, only the first in list
                // order supplies the hours.
                if (mon.size() > 0) {
                    WorkingHourDto obj = new WorkingHourDto();
                    // The Monday hour fields are used even when the employee was admitted only
                    // through the schedule override and getIsMon is false. The hours are passed on
                    // exactly as the work hours model returns them.
                    obj.setFromTime(mon.get(0).getEmployeeSalon().getWorkHours().getMonFromHour());
                    obj.setToTime(mon.get(0).getEmployeeSalon().getWorkHours().getMonToHour());

                    return obj;
                }
                // Breaking out here rather than returning leads to the shared return of null
                // below, which is the same outcome every other day gives for no match.
                break;

            case TUE:
                List<EmployeeBaseModel> employeesForTue = RetroStream.getStream(employees).filter(x -> x.getId().equals(employeeId))
                        .filter(x -> x.getEmployeeSalon().getWorkHours().getIsTue() || HelperUtils.isOverrideScheduleToday(x, startTime)).collect(
                                Collectors.toList());
                // The Tuesday case, like each later case, follows the Monday steps exactly and
                // differs only in which day flag and hour getters it reads. A change to the rule
                // in one case has to be repeated in the others.
                if (employeesForTue.size() > 0) {
                    WorkingHourDto obj = new WorkingHourDto();
                    obj.setFromTime(employeesForTue.get(0).getEmployeeSalon().getWorkHours().getTueFromHour());
                    obj.setToTime(employeesForTue.get(0).getEmployeeSalon().getWorkHours().getTueToHour());
                    return obj;
                }
                break;

            case WED:
                List<EmployeeBaseModel> employeesForWed = RetroStream.getStream(employees).filter(x -> x.getId().equals(employeeId))
                        .filter(x -> x.getEmployeeSalon().getWorkHours().getIsWed() || HelperUtils.isOverrideScheduleToday(x, startTime)).collect(
                                Collectors.toList());
                if (employeesForWed.size() > 0) {
                    WorkingHourDto obj = new WorkingHourDto();
                    obj.setFromTime(employeesForWed.get(0).getEmployeeSalon().getWorkHours().getWedFromHour());
                    obj.setToTime(employeesForWed.get(0).getEmployeeSalon().getWorkHours().getWedToHour());
                    return obj;
                }
                break;

            case THU:
                List<EmployeeBaseModel> employeesForThu = RetroStream.getStream(employees).filter(x -> x.getId().equals(employeeId))
                        .filter(x -> x.getEmployeeSalon().getWorkHours().getIsThu() || HelperUtils.isOverrideScheduleToday(x, startTime)).collect(
                                Collectors.toList());
                if (employeesForThu.size() > 0) {
                    WorkingHourDto obj = new WorkingHourDto();
                    obj.setFromTime(employeesForThu.get(0).getEmployeeSalon().getWorkHours().getThuFromHour());
                    obj.setToTime(employeesForThu.get(0).getEmployeeSalon().getWorkHours().getThuToHour());
                    return obj;
                }
                break;

            case FRI:
                List<EmployeeBaseModel> employeesForFri = RetroStream.getStream(employees).filter(x -> x.getId().equals(employeeId)).filter(x -> x.getEmployeeSalon().getWorkHours().getIsFri() || HelperUtils.isOverrideScheduleToday(x, startTime)).collect(
                        Collectors.toList());
                if (employeesForFri.size() > 0) {
                    WorkingHourDto obj = new WorkingHourDto();
                    obj.setFromTime(employeesForFri.get(0).getEmployeeSalon().getWorkHours().getFriFromHour());
                    obj.setToTime(employeesForFri.get(0).getEmployeeSalon().getWorkHours().getFriToHour());
                    return obj;
                }
                break;

            case SAT:
                List<EmployeeBaseModel> employeesSat = RetroStream.getStream(employees).filter(x -> x.getId().equals(employeeId)).filter(x -> x.getEmployeeSalon().getWorkHours().getIsSat() || HelperUtils.isOverrideScheduleToday(x, startTime)).collect(
                        Collectors.toList());
                if (employeesSat.size() > 0) {
                    WorkingHourDto obj = new WorkingHourDto();
                    obj.setFromTime(employeesSat.get(0).getEmployeeSalon().getWorkHours().getSatFromHour());
                    obj.setToTime(employeesSat.get(0).getEmployeeSalon().getWorkHours().getSatToHour());
                    return obj;
                }
                break;

            case SUN:
                List<EmployeeBaseModel> employeesSun = RetroStream.getStream(employees).filter(x -> x.getId().equals(employeeId)).filter(x -> x.getEmployeeSalon().getWorkHours().getIsSun() || HelperUtils.isOverrideScheduleToday(x, startTime)).collect(
                        Collectors.toList());
                if (employeesSun.size() > 0) {
                    WorkingHourDto obj = new WorkingHourDto();
                    obj.setFromTime(employeesSun.get(0).getEmployeeSalon().getWorkHours().getSunFromHour());
                    obj.setToTime(employeesSun.get(0).getEmployeeSalon().getWorkHours().getSunToHour());
                    return obj;
                }
                break;
        }
        // This is reached both when the matching case found nobody and when the weekday value fell
        // outside the switch.
        return null;
    }

    /**
     * Sorts the caller's list in place with Collections.sort, so the caller's own list is
     * reordered and nothing is returned. The two flags choose one of four comparators: appointment
     * sort order or nick name as the key, each with or without putting holders of unassigned
     * appointments first. Collections.sort is stable, so employees that compare equal keep the
     * relative order they already had.
     */
    @Override
    public void sortEmployees(
            List<EmployeeBaseModel> source,
            Date startTime,
            boolean sortApptOrder,
            boolean includeUnassign) {
        //ApptSortOrder
        if (sortApptOrder) {
            if (includeUnassign) {
                Collections.sort(source, (s1, s2) -> {
                    // The operands are swapped, comparing s2 to s1, so that a true holder flag
                    // sorts before false. With holder A (true) as s1 and non-holder B (false) as
                    // s2, false.compareTo(true) is negative and A comes first. Only when both
                    // flags are equal does the appointment sort order break the tie, in ascending
                    // order.
                    int x = s2.getEmployeeSalon().getIsUnAssignApptHolder().compareTo(s1.getEmployeeSalon().getIsUnAssignApptHolder());
                    if (x != 0)
                        return x;
                    else
                        return s1.getEmployeeSalon().getApptSortOrder().compareTo(s2.getEmployeeSalon().getApptSortOrder());
                });
            } else {
                // Without the holder rule, holders are placed purely by their own appointment sort
                // order, in ascending order of that value's compareTo.
                Collections.sort(source, (s1, s2) -> s1.getEmployeeSalon().getApptSortOrder().compareTo(s2.getEmployeeSalon().getApptSortOrder()));
            }
        } else {
            //NickName
            if (includeUnassign) {
                Collections.sort(source, (s1, s2) -> {
                    // Same holder-first rule as above, but ties between two holders or two
                    // non-holders are broken by nick name instead of appointment sort order.
                    int x = s2.getEmployeeSalon().getIsUnAssignApptHolder().compareTo(s1.getEmployeeSalon().getIsUnAssignApptHolder());
                    if (x != 0)
                        return x;
                    else
                        return s1.getNickName().compareTo(s2.getNickName());
                });
            } else {
                // A plain nick name sort, in which holders of unassigned appointments get no
                // special place.
                Collections.sort(source, (o1, o2) -> o1.getNickName().compareTo(o2.getNickName()));
            }
        }
    }

    /**
     * Returns the employees shown in the book on the date, meaning those added to the book, able
     * to perform services, working that weekday or overridden for the date, and active. The list
     * is sorted by appointment sort order ascending. The result is a new list and the caller's
     * list is not reordered. If the weekday matches none of the cases, the empty list created at
     * the start is returned rather than null.
     */
    @Override
    public List<EmployeeBaseModel> getWorkingApptEmployees(Date date,
                                                           List<EmployeeBaseModel> employees) {

        List<EmployeeBaseModel> result = new ArrayList<>();

        switch (DateUtils.getDayOfWeek(date, 7)) {
            case MON:
                // Each filter drops an employee as soon as one check fails, so all four conditions
                // must hold. An employee with isMon true but getIsActive false is left out. sortBy
                // orders by the appointment sort order key before the list is collected.
                result = RetroStream.getStream(employees).filter(x -> x.getEmployeeSalon().getIsAddToApptBook()).filter(x -> x.getEmployeeSalon().getIsPerformService()).filter(x -> x.getEmployeeSalon().getWorkHours().getIsMon() || HelperUtils.isOverrideScheduleToday(x, date)).filter(EmployeeBaseModel::getIsActive).sortBy(x -> x.getEmployeeSalon().getApptSortOrder()).collect(Collectors.toList());
                break;
            case TUE:
                result = RetroStream.getStream(employees).filter(x -> x.getEmployeeSalon().getIsAddToApptBook()).filter(x -> x.getEmployeeSalon().getIsPerformService()).filter(x -> x.getEmployeeSalon().getWorkHours().getIsTue() || HelperUtils.isOverrideScheduleToday(x, date)).filter(EmployeeBaseModel::getIsActive).sortBy(x -> x.getEmployeeSalon().getApptSortOrder()).collect(Collectors.toList());
                break;
            case WED:
                result = RetroStream.getStream(employees).filter(x -> x.getEmployeeSalon().getIsAddToApptBook()).filter(x -> x.getEmployeeSalon().getIsPerformService()).filter(x -> x.getEmployeeSalon().getWorkHours().getIsWed() || HelperUtils.isOverrideScheduleToday(x, date)).filter(EmployeeBaseModel::getIsActive).sortBy(x -> x.getEmployeeSalon().getApptSortOrder()).collect(Collectors.toList());
                break;
            case THU:
                result = RetroStream.getStream(employees).filter(x -> x.getEmployeeSalon().getIsAddToApptBook()).filter(x -> x.getEmployeeSalon().getIsPerformService()).filter(x -> x.getEmployeeSalon().getWorkHours().getIsThu() || HelperUtils.isOverrideScheduleToday(x, date)).filter(EmployeeBaseModel::getIsActive).sortBy(x -> x.getEmployeeSalon().getApptSortOrder()).collect(Collectors.toList());
                break;
            case FRI:
                result = RetroStream.getStream(employees).filter(x -> x.getEmployeeSalon().getIsAddToApptBook()).filter(x -> x.getEmployeeSalon().getIsPerformService()).filter(x -> x.getEmployeeSalon().getWorkHours().getIsFri() || HelperUtils.isOverrideScheduleToday(x, date)).filter(EmployeeBaseModel::getIsActive).sortBy(x -> x.getEmployeeSalon().getApptSortOrder()).collect(Collectors.toList());
                break;
            case SAT:
                result = RetroStream.getStream(employees).filter(x -> x.getEmployeeSalon().getIsAddToApptBook()).filter(x -> x.getEmployeeSalon().getIsPerformService()).filter(x -> x.getEmployeeSalon().getWorkHours().getIsSat() || HelperUtils.isOverrideScheduleToday(x, date)).filter(EmployeeBaseModel::getIsActive).sortBy(x -> x.getEmployeeSalon().getApptSortOrder()).collect(Collectors.toList());
                break;
            case SUN:
                result = RetroStream.getStream(employees).filter(x -> x.getEmployeeSalon().getIsAddToApptBook()).filter(x -> x.getEmployeeSalon().getIsPerformService()).filter(x -> x.getEmployeeSalon().getWorkHours().getIsSun() || HelperUtils.isOverrideScheduleToday(x, date)).filter(EmployeeBaseModel::getIsActive).sortBy(x -> x.getEmployeeSalon().getApptSortOrder()).collect(Collectors.toList());
                break;
        }
        return result;
    }

    /**
     * Builds the book's column list in two phases. First, apptBy and filterId choose a candidate
     * list. Second, that list is narrowed to employees working on the date and sorted by
     * appointment sort order or by nick name. includeUnassign only changes the EMPLOYEE and DEPT
     * branches, and only when filterId is not empty. Any exception is rethrown as a plain
     * Exception carrying just the message, so callers see neither the original exception type nor
     * its stack trace.
     */
    @Override
    public List<EmployeeBaseModel> getEmployeesForApptBook(Date date, boolean sortApptOrder, boolean includeUnassign,
                                                           String filterId, Enums.ApptBy apptBy,
                                                           List<EmployeeBaseModel> employees) throws Exception {
        try {
            List<EmployeeBaseModel> result;
            switch (apptBy) {
                case EMPLOYEE:
                    // TextUtils.isEmpty treats both null and "" as empty. An empty filter shows
                    // every active employee added to the book, and breaking here skips the
                    // unassigned-holder step.
                    if (TextUtils.isEmpty(filterId)) {
                        result = RetroStream.getStream(employees)
                                .filter(x -> x.getEmployeeSalon().getIsAddToApptBook())
                                .filter(EmployeeBaseModel::getIsActive)
                                .collect(Collectors.toList());
                        break;
                    }
                    // With a filter, the candidates are the active, in-book employees whose id
                    // equals filterId, which is normally one entry or none.
                    result = RetroStream.getStream(employees)
                            .filter(x -> x.getEmployeeSalon().getIsAddToApptBook())
                            .filter(EmployeeBaseModel::getIsActive)
                            .filter(x -> x.getId().equals(filterId))
                            .collect(Collectors.toList());
                    // Holders of unassigned appointments are added from the full input list with
                    // no active or in-book check. They still go through the working-day filter in
                    // the second phase. For filter "E1" with holders H1 and H2, the candidates
                    // become E1, H1, H2 before that filter runs.
                    if (includeUnassign) {
                        // Also show the holders of unassigned appointments
                        List<EmployeeBaseModel> unassignHolders = RetroStream.getStream(employees)
                                .filter(x -> x.getEmployeeSalon().getIsUnAssignApptHolder())
                                .collect(Collectors.toList());
                        if (unassignHolders.size() > 0) {
                            for (EmployeeBaseModel holder : unassignHolders) {
                                // Skipping the holder whose id equals filterId keeps an employee
                                // who is both the filtered employee and a holder from being listed
                                // twice.
                                if (!holder.getId().equals(filterId)) {
                                    result.add(holder);
                                }
                            }
                        }
                    }
                    break;
                case DEPT:
                    // An empty department filter falls back to the same list as the empty employee
                    // filter, and breaking here skips the commission check.
                    if (TextUtils.isEmpty(filterId)) {
                        result = RetroStream.getStream(employees)
                                .filter(x -> x.getEmployeeSalon().getIsAddToApptBook())
                                .filter(EmployeeBaseModel::getIsActive)
                                .collect(Collectors.toList());
                        break;
                    }
                    result = new ArrayList<>();
                    // When includeUnassign is true, holders of unassigned appointments are removed
                    // from the department list. When it is false they are kept if they belong to
                    // the department. Department membership uses an exact contains test on
                    // getDeptIds against filterId.
                    List<EmployeeBaseModel> deptEmployees = includeUnassign
                            ? RetroStream.getStream(employees)
                                    .filter(EmployeeBaseModel::getIsActive)
                                    .filter(x -> x.getDeptIds().contains(filterId))
                                    .filter(x -> x.getEmployeeSalon().getIsAddToApptBook())
                                    .filter(x -> !x.getEmployeeSalon().getIsUnAssignApptHolder())
                                    .collect(Collectors.toList())
                            : RetroStream.getStream(employees)
                                    .filter(EmployeeBaseModel::getIsActive)
                                    .filter(x -> x.getDeptIds().contains(filterId))
                                    .filter(x -> x.getEmployeeSalon().getIsAddToApptBook())
                                    .collect(Collectors.toList());
                    // Keep only employees whose commission for this department is an appointment department
                    for (EmployeeBaseModel employee : deptEmployees) {
                        // An employee is kept only when one of their service commissions has a
                        // department id equal to filterId, ignoring case, and is marked as an
                        // appointment department. The break after adding means an employee with
                        // two matching commissions is still added only once.
                        for (ServiceCommissionBaseModel commission : employee.getEmployeeSalon().getServiceCommissions()) {
                            if (commission.getDeptId().equalsIgnoreCase(filterId) && commission.getIsAppointmentDept()) {
                                result.add(employee);
                                break;
                            }
                        }
                    }
                    break;
                default:
                    // Any other apptBy value ignores filterId and includeUnassign and takes all
                    // active employees added to the book.
                    result = RetroStream.getStream(employees)
                            .filter(x -> x.getEmployeeSalon().getIsAddToApptBook())
                            .filter(EmployeeBaseModel::getIsActive)
                            .collect(Collectors.toList());
                    break;
            }

            //ApptSortOrder
            if (sortApptOrder) {
                // If the weekday matches none of the cases, the candidates are returned neither
                // filtered by day nor sorted.
                switch (DateUtils.getDayOfWeek(date, 7)) {
                    case MON:
                        result = RetroStream.getStream(result).filter(x -> x.getEmployeeSalon().getWorkHours().getIsMon() || HelperUtils.isOverrideScheduleToday(x, date)).sortBy(x -> x.getEmployeeSalon().getApptSortOrder()).collect(Collectors.toList());
                        break;
                    case TUE:
                        result = RetroStream.getStream(result).filter(x -> x.getEmployeeSalon().getWorkHours().getIsTue() || HelperUtils.isOverrideScheduleToday(x, date)).sortBy(x -> x.getEmployeeSalon().getApptSortOrder()).collect(Collectors.toList());
                        break;
                    case WED:
                        result = RetroStream.getStream(result).filter(x -> x.getEmployeeSalon().getWorkHours().getIsWed() || HelperUtils.isOverrideScheduleToday(x, date)).sortBy(x -> x.getEmployeeSalon().getApptSortOrder()).collect(Collectors.toList());
                        break;
                    case THU:
                        result = RetroStream.getStream(result).filter(x -> x.getEmployeeSalon().getWorkHours().getIsThu() || HelperUtils.isOverrideScheduleToday(x, date)).sortBy(x -> x.getEmployeeSalon().getApptSortOrder()).collect(Collectors.toList());
                        break;
                    case FRI:
                        result = RetroStream.getStream(result).filter(x -> x.getEmployeeSalon().getWorkHours().getIsFri() || HelperUtils.isOverrideScheduleToday(x, date)).sortBy(x -> x.getEmployeeSalon().getApptSortOrder()).collect(Collectors.toList());
                        break;
                    case SAT:
                        result = RetroStream.getStream(result).filter(x -> x.getEmployeeSalon().getWorkHours().getIsSat() || HelperUtils.isOverrideScheduleToday(x, date)).sortBy(x -> x.getEmployeeSalon().getApptSortOrder()).collect(Collectors.toList());
                        break;
                    case SUN:
                        result = RetroStream.getStream(result).filter(x -> x.getEmployeeSalon().getWorkHours().getIsSun() || HelperUtils.isOverrideScheduleToday(x, date)).sortBy(x -> x.getEmployeeSalon().getApptSortOrder()).collect(Collectors.toList());
                        break;
                }
            } else {
                //NickName
                switch (DateUtils.getDayOfWeek(date, 7)) {
                    case MON:
                        // sortBy with getNickName uses String's natural order, so this ordering is
                        // case-sensitive in the same way as the comparator in sortEmployees.
                        result = RetroStream.getStream(result).filter(x -> x.getEmployeeSalon().getWorkHours().getIsMon() || HelperUtils.isOverrideScheduleToday(x, date)).sortBy(EmployeeBaseModel::getNickName).collect(Collectors.toList());
                        break;
                    case TUE:
                        result = RetroStream.getStream(result).filter(x -> x.getEmployeeSalon().getWorkHours().getIsTue() || HelperUtils.isOverrideScheduleToday(x, date)).sortBy(EmployeeBaseModel::getNickName).collect(Collectors.toList());
                        break;
                    case WED:
                        result = RetroStream.getStream(result).filter(x -> x.getEmployeeSalon().getWorkHours().getIsWed() || HelperUtils.isOverrideScheduleToday(x, date)).sortBy(EmployeeBaseModel::getNickName).collect(Collectors.toList());
                        break;
                    case THU:
                        result = RetroStream.getStream(result).filter(x -> x.getEmployeeSalon().getWorkHours().getIsThu() || HelperUtils.isOverrideScheduleToday(x, date)).sortBy(EmployeeBaseModel::getNickName).collect(Collectors.toList());
                        break;
                    case FRI:
                        result = RetroStream.getStream(result).filter(x -> x.getEmployeeSalon().getWorkHours().getIsFri() || HelperUtils.isOverrideScheduleToday(x, date)).sortBy(EmployeeBaseModel::getNickName).collect(Collectors.toList());
                        break;
                    case SAT:
                        result = RetroStream.getStream(result).filter(x -> x.getEmployeeSalon().getWorkHours().getIsSat() || HelperUtils.isOverrideScheduleToday(x, date)).sortBy(EmployeeBaseModel::getNickName).collect(Collectors.toList());
                        break;
                    case SUN:
                        result = RetroStream.getStream(result).filter(x -> x.getEmployeeSalon().getWorkHours().getIsSun() || HelperUtils.isOverrideScheduleToday(x, date)).sortBy(EmployeeBaseModel::getNickName).collect(Collectors.toList());
                        break;
                }
            }
            return result;
        } catch (Exception e) {
            // Only e.getMessage() is passed on, so the new exception's message is null whenever
            // the caught one had no message.
            throw new Exception(e.getMessage());
        }
    }

    /**
     * Reports whether the employee's appointment from start to end lies inside that weekday's
     * scheduled hours, with both bounds inclusive. Employees come from the shared lookup rather
     * than an argument, and must be able to perform services. Every time is moved onto today's
     * date with concatenateDateTime, so only the time of day is compared. With a schedule of 9:00
     * to 17:00, an appointment from 9:00 to 10:00 returns true, while one from 16:30 to 17:30
     * returns false because its end is after 17:00.
     */
    @Override
    public boolean isEmployeeWorkingInHours(String employeeId, Date apptStartTime,
                                            Date apptEndTime) {

        // These default dates are only kept when no employee matched, and in that case the method
        // returns false before they are compared.
        Date scheduleStartTime = DateUtils.getDefaultDate();
        Date scheduleEndTime = DateUtils.getDefaultDate();
        // Combining today's date with the appointment times makes them comparable with the
        // schedule times, which are combined with today's date in the same way below.
        Date newApptStartTime = DateUtils.concatenateDateTime(DateUtils.today(), apptStartTime);
        Date newApptEndTime = DateUtils.concatenateDateTime(DateUtils.today(), apptEndTime);

        List<EmployeeBaseModel> result = new ArrayList<>();

        // The weekday comes from the appointment start reduced to the MM/dd/yyyy pattern, but the
        // override check in each case still receives the full apptStartTime.
        Date apptDateFormatted = DateUtils.formatDate(apptStartTime, "MM/dd/yyyy", Locale.US);

        switch (DateUtils.getDayOfWeek(apptDateFormatted, 7)) {
            case MON:
                result = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels())
                        .filter(x -> x.getId().equals(employeeId))
                        .filter(x -> x.getEmployeeSalon().getIsPerformService().equals(true))
                        .filter(x -> x.getEmployeeSalon().getWorkHours().getIsMon() || HelperUtils.isOverrideScheduleToday(x, apptStartTime))
                                            .collect(Collectors.toList());
                if (result.size() > 0) {
                    // Only the first matching employee's hours are used, and they are placed on
                    // today's date to match the appointment times built above.
                    scheduleStartTime = DateUtils.concatenateDateTime(DateUtils.today(), result.get(0).getEmployeeSalon().getWorkHours().getMonFromHour());
                    scheduleEndTime = DateUtils.concatenateDateTime(DateUtils.today(), result.get(0).getEmployeeSalon().getWorkHours().getMonToHour());

                }
                break;
            case TUE:
                result = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels())
                        .filter(x -> x.getId().equals(employeeId))
                        .filter(x -> x.getEmployeeSalon().getIsPerformService().equals(true))
                        .filter(x -> x.getEmployeeSalon().getWorkHours().getIsTue() || HelperUtils.isOverrideScheduleToday(x, apptStartTime))
                        .collect(Collectors.toList());

                if (result.size() > 0) {
                    scheduleStartTime = DateUtils.concatenateDateTime(DateUtils.today(), result.get(0).getEmployeeSalon().getWorkHours().getTueFromHour());
                    scheduleEndTime = DateUtils.concatenateDateTime(DateUtils.today(), result.get(0).getEmployeeSalon().getWorkHours().getTueToHour());
                }
                break;
            case WED:
                result = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels())
                        .filter(x -> x.getId().equals(employeeId))
                        .filter(x -> x.getEmployeeSalon().getIsPerformService().equals(true))
                        .filter(x -> x.getEmployeeSalon().getWorkHours().getIsWed() || HelperUtils.isOverrideScheduleToday(x, apptStartTime))
                        .collect(Collectors.toList());
                if (result.size() > 0) {
                    scheduleStartTime = DateUtils.concatenateDateTime(DateUtils.today(), result.get(0).getEmployeeSalon().getWorkHours().getWedFromHour());
                    scheduleEndTime = DateUtils.concatenateDateTime(DateUtils.today(), result.get(0).getEmployeeSalon().getWorkHours().getWedToHour());
                }
                break;
            case THU:
                result = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels())
                        .filter(x -> x.getId().equals(employeeId))
                        .filter(x -> x.getEmployeeSalon().getIsPerformService().equals(true))
                        .filter(x -> x.getEmployeeSalon().getWorkHours().getIsThu() || HelperUtils.isOverrideScheduleToday(x, apptStartTime))
                                            .collect(Collectors.toList());
                if (result.size() > 0) {
                    scheduleStartTime = DateUtils.concatenateDateTime(DateUtils.today(), result.get(0).getEmployeeSalon().getWorkHours().getThuFromHour());
                    scheduleEndTime = DateUtils.concatenateDateTime(DateUtils.today(), result.get(0).getEmployeeSalon().getWorkHours().getThuToHour());
                }
                break;
            case FRI:
                result = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels())
                        .filter(x -> x.getId().equals(employeeId))
                        .filter(x -> x.getEmployeeSalon().getIsPerformService().equals(true))
                        .filter(x -> x.getEmployeeSalon().getWorkHours().getIsFri() || HelperUtils.isOverrideScheduleToday(x, apptStartTime))
                        .collect(Collectors.toList());
                if (result.size() > 0) {
                    scheduleStartTime = DateUtils.concatenateDateTime(DateUtils.today(), result.get(0).getEmployeeSalon().getWorkHours().getFriFromHour());
                    scheduleEndTime = DateUtils.concatenateDateTime(DateUtils.today(), result.get(0).getEmployeeSalon().getWorkHours().getFriToHour());
                }
                break;
            case SAT:
                result = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels())
                        .filter(x -> x.getId().equals(employeeId))
                        .filter(x -> x.getEmployeeSalon().getIsPerformService().equals(true))
                        .filter(x -> x.getEmployeeSalon().getWorkHours().getIsSat() || HelperUtils.isOverrideScheduleToday(x, apptStartTime))
                        .collect(Collectors.toList());
                if (result.size() > 0) {
                    scheduleStartTime = DateUtils.concatenateDateTime(DateUtils.today(), result.get(0).getEmployeeSalon().getWorkHours().getSatFromHour());
                    scheduleEndTime = DateUtils.concatenateDateTime(DateUtils.today(), result.get(0).getEmployeeSalon().getWorkHours().getSatToHour());
                }
                break;
            case SUN:
                result = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels())
                        .filter(x -> x.getId().equals(employeeId))
                        .filter(x -> x.getEmployeeSalon().getIsPerformService().equals(true))
                        .filter(x -> x.getEmployeeSalon().getWorkHours().getIsSun() || HelperUtils.isOverrideScheduleToday(x, apptStartTime))
                        .collect(Collectors.toList());
                if (result.size() > 0) {
                    scheduleStartTime = DateUtils.concatenateDateTime(DateUtils.today(), result.get(0).getEmployeeSalon().getWorkHours().getSunFromHour());
                    scheduleEndTime = DateUtils.concatenateDateTime(DateUtils.today(), result.get(0).getEmployeeSalon().getWorkHours().getSunToHour());
                }
                break;
        }

        // Both tests use equals or an after/before comparison, so an appointment that starts
        // exactly at the schedule start or ends exactly at the schedule end still counts as
        // inside.
        if (result.size() > 0) {
            if (newApptStartTime.equals(scheduleStartTime) || newApptStartTime.after(scheduleStartTime)) {
                if (newApptEndTime.equals(scheduleEndTime) || newApptEndTime.before(scheduleEndTime)) {
                    return true;
                }
            }
        } else {
            return false;
        }

        // Reached when an employee matched but the start was before the schedule start or the end
        // was after the schedule end.
        return false;
    }

    /**
     * Checks in the shared lookup whether the employee with this id is added to the appointment
     * book and works on doDate, either through that weekday's flag or through the override. On
     * success it writes the first match into out and returns true. On failure it returns false and
     * leaves out unchanged, so callers must read out only after a true result. The list is named
     * managers, but it holds any employee matching the id.
     */
    @Override
    public boolean isEmployeeWorking(
            String employeeId,
            Date doDate,
            ParmOut<EmployeeBaseModel> out
    )
    {
        List<EmployeeBaseModel> managers = new ArrayList<>();
        // The weekday is computed once and used only to choose which day flag the filter reads.
        DateUtils.DayOfWeekCustom dayOfWeek = DateUtils.getDayOfWeek(doDate, 7);

        switch (dayOfWeek) {
            case MON:
                managers = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels())
                        .filter(x -> x.getId().equals(employeeId))
                        .filter(x -> x.getEmployeeSalon().getIsAddToApptBook().equals(true))
                        .filter(x -> x.getEmployeeSalon().getWorkHours().getIsMon() || HelperUtils.isOverrideScheduleToday(x, doDate))
                        .collect(Collectors.toList());
                break;
            case TUE:
                managers = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels())
                        .filter(x -> x.getId().equals(employeeId))
                        .filter(x -> x.getEmployeeSalon().getIsAddToApptBook().equals(true))
                        .filter(x -> x.getEmployeeSalon().getWorkHours().getIsTue() || HelperUtils.isOverrideScheduleToday(x, doDate))
                        .collect(Collectors.toList());
                break;
            case WED:
                managers = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels())
                        .filter(x -> x.getId().equals(employeeId))
                        .filter(x -> x.getEmployeeSalon().getIsAddToApptBook().equals(true))
                        .filter(x -> x.getEmployeeSalon().getWorkHours().getIsWed() || HelperUtils.isOverrideScheduleToday(x, doDate))
                        .collect(Collectors.toList());
                break;
            case THU:
                managers = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels())
                        .filter(x -> x.getId().equals(employeeId))
                        .filter(x -> x.getEmployeeSalon().getIsAddToApptBook().equals(true))
                        .filter(x -> x.getEmployeeSalon().getWorkHours().getIsThu() || HelperUtils.isOverrideScheduleToday(x, doDate))
                        .collect(Collectors.toList());
                break;
            case FRI:
                managers = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels())
                        .filter(x -> x.getId().equals(employeeId))
                        .filter(x -> x.getEmployeeSalon().getIsAddToApptBook().equals(true))
                        .filter(x -> x.getEmployeeSalon().getWorkHours().getIsFri() || HelperUtils.isOverrideScheduleToday(x, doDate))
                        .collect(Collectors.toList());
                break;
            case SAT:
                managers = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels())
                        .filter(x -> x.getId().equals(employeeId))
                        .filter(x -> x.getEmployeeSalon().getIsAddToApptBook().equals(true))
                        .filter(x -> x.getEmployeeSalon().getWorkHours().getIsSat() || HelperUtils.isOverrideScheduleToday(x, doDate))
                        .collect(Collectors.toList());
                break;
            case SUN:
                managers = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels())
                        .filter(x -> x.getId().equals(employeeId))
                        .filter(x -> x.getEmployeeSalon().getIsAddToApptBook().equals(true))
                        .filter(x -> x.getEmployeeSalon().getWorkHours().getIsSun() || HelperUtils.isOverrideScheduleToday(x, doDate))
                        .collect(Collectors.toList());
                break;
        }

        // Employees with the same id are not merged, and the first one in the lookup's order is
        // the one handed back.
        if (managers.size() > 0) {
            out.setValue(managers.get(0));
            return true;
        }

        return false;
    }

    /**
     * Returns "" when the appointment start falls inside the employee's hours for that weekday. It
     * returns the text of string resource t290 when the employee works that day but the start is
     * outside those hours, and the text of t289 when isEmployeeWorking finds no working employee.
     * Only the start time is tested, and the appointment's end is not checked.
     */
    @Override
    public String isAllowMakeAppointmentWorkingHourSingle(Context context,
                                                          String employeeId, Date apptDate,
                                                          Date apptStartTime) {
        // These start values are replaced in every weekday case. If the weekday matches no case,
        // the comparison below runs against the current moment.
        Date scheduleStartTime = DateUtils.now();
        Date scheduleEndTime = DateUtils.now();

        DateUtils.DayOfWeekCustom dayOfWeek = DateUtils.getDayOfWeek(apptDate, 7);

        ParmOut<EmployeeBaseModel> employee = new ParmOut<>();
        // This call both decides that the employee works that day and fills the ParmOut. The
        // employee it returns is read just below, so the call must come before any hour fields are
        // used.
        if (isEmployeeWorking(employeeId,apptDate,employee)) {

            // The appointment time and the schedule hours all pass through DateUtils.formatDate
            // with the same "h:mm a" pattern, so both sides of the comparison are in the same
            // form.
            Date newApptTime = DateUtils.formatDate(apptStartTime, "h:mm a", Locale.US);
            EmployeeBaseModel emp = employee.getValue();

            switch (dayOfWeek) {
                case MON:
                    scheduleStartTime = DateUtils.formatDate(emp.getEmployeeSalon().getWorkHours().getMonFromHour(), "h:mm a", Locale.US);
                    scheduleEndTime = DateUtils.formatDate(emp.getEmployeeSalon().getWorkHours().getMonToHour(), "h:mm a", Locale.US);
                    break;
                case TUE:
                    scheduleStartTime = DateUtils.formatDate(emp.getEmployeeSalon().getWorkHours().getTueFromHour(), "h:mm a", Locale.US);
                    scheduleEndTime = DateUtils.formatDate(emp.getEmployeeSalon().getWorkHours().getTueToHour(), "h:mm a", Locale.US);
                    break;
                case WED:
                    scheduleStartTime = DateUtils.formatDate(emp.getEmployeeSalon().getWorkHours().getWedFromHour(), "h:mm a", Locale.US);
                    scheduleEndTime = DateUtils.formatDate(emp.getEmployeeSalon().getWorkHours().getWedToHour(), "h:mm a", Locale.US);
                    break;
                case THU:
                    scheduleStartTime = DateUtils.formatDate(emp.getEmployeeSalon().getWorkHours().getThuFromHour(), "h:mm a", Locale.US);
                    scheduleEndTime = DateUtils.formatDate(emp.getEmployeeSalon().getWorkHours().getThuToHour(), "h:mm a", Locale.US);
                    break;
                case FRI:
                    scheduleStartTime = DateUtils.formatDate(emp.getEmployeeSalon().getWorkHours().getFriFromHour(), "h:mm a", Locale.US);
                    scheduleEndTime = DateUtils.formatDate(emp.getEmployeeSalon().getWorkHours().getFriToHour(), "h:mm a", Locale.US);
                    break;
                case SAT:
                    scheduleStartTime = DateUtils.formatDate(emp.getEmployeeSalon().getWorkHours().getSatFromHour(), "h:mm a", Locale.US);
                    scheduleEndTime = DateUtils.formatDate(emp.getEmployeeSalon().getWorkHours().getSatToHour(), "h:mm a", Locale.US);
                    break;
                case SUN:
                    scheduleStartTime = DateUtils.formatDate(emp.getEmployeeSalon().getWorkHours().getSunFromHour(), "h:mm a", Locale.US);
                    scheduleEndTime = DateUtils.formatDate(emp.getEmployeeSalon().getWorkHours().getSunToHour(), "h:mm a", Locale.US);
                    break;
            }

            // Both bounds are inclusive. With hours of 9:00 AM to 5:00 PM, a start at exactly 5:00
            // PM returns "", while 5:15 PM falls through to the t290 message.
            if (newApptTime.after(scheduleStartTime) || newApptTime.equals(scheduleStartTime)) {
                if (newApptTime.before(scheduleEndTime) || newApptTime.equals(scheduleEndTime)) {
                    return "";
                }
            }
            return context.getString(R.string.t290);
        }
        return context.getResources().getString(R.string.t289);
    }

    /**
     * Checks every service line of an appointment against its own employee's hours on apptDate,
     * and stops at the first line that fails. On a failure it shows a dialog through
     * UiUtilities.showMessage and returns false. It returns true only when every line passes,
     * which includes an empty list. Unlike the single-line variant, the failure message is shown
     * to the user here instead of being returned to the caller.
     */
    @Override
    public boolean isAllowMakeAppointmentWorkingHour(Context context,
                                                     Date apptDate, List<AppointmentServiceModel> appointmentItems) {
        boolean result;
        Date scheduleStartTime = DateUtils.now();
        Date scheduleEndTime = DateUtils.now();

        // All lines share the weekday of apptDate, and each line's own start time is compared only
        // as a time of day.
        DateUtils.DayOfWeekCustom dayOfWeek = DateUtils.getDayOfWeek(apptDate, 7);

        for (AppointmentServiceModel model : appointmentItems) {
            // A new ParmOut for each line means an employee found for an earlier line can never be
            // read for a later line.
            ParmOut<EmployeeBaseModel> employee = new ParmOut<>();
            if (isEmployeeWorking(model.getUserInfo().getId(),apptDate,employee)) {

                // getServiceStartTimeNum is passed to new Date(long), so it is read as
                // milliseconds since the epoch.
                Date newApptTime = DateUtils.formatDate(new Date(model.getServiceStartTimeNum()), "h:mm a", Locale.US);
                EmployeeBaseModel emp = employee.getValue();

                switch (dayOfWeek) {
                    case MON:
                        scheduleStartTime = DateUtils.formatDate(emp.getEmployeeSalon().getWorkHours().getMonFromHour(), "h:mm a", Locale.US);
                        scheduleEndTime = DateUtils.formatDate(emp.getEmployeeSalon().getWorkHours().getMonToHour(), "h:mm a", Locale.US);
                        break;
                    case TUE:
                        scheduleStartTime = DateUtils.formatDate(emp.getEmployeeSalon().getWorkHours().getTueFromHour(), "h:mm a", Locale.US);
                        scheduleEndTime = DateUtils.formatDate(emp.getEmployeeSalon().getWorkHours().getTueToHour(), "h:mm a", Locale.US);
                        break;
                    case WED:
                        scheduleStartTime = DateUtils.formatDate(emp.getEmployeeSalon().getWorkHours().getWedFromHour(), "h:mm a", Locale.US);
                        scheduleEndTime = DateUtils.formatDate(emp.getEmployeeSalon().getWorkHours().getWedToHour(), "h:mm a", Locale.US);
                        break;
                    case THU:
                        scheduleStartTime = DateUtils.formatDate(emp.getEmployeeSalon().getWorkHours().getThuFromHour(), "h:mm a", Locale.US);
                        scheduleEndTime = DateUtils.formatDate(emp.getEmployeeSalon().getWorkHours().getThuToHour(), "h:mm a", Locale.US);
                        break;
                    case FRI:
                        scheduleStartTime = DateUtils.formatDate(emp.getEmployeeSalon().getWorkHours().getFriFromHour(), "h:mm a", Locale.US);
                        scheduleEndTime = DateUtils.formatDate(emp.getEmployeeSalon().getWorkHours().getFriToHour(), "h:mm a", Locale.US);
                        break;
                    case SAT:
                        scheduleStartTime = DateUtils.formatDate(emp.getEmployeeSalon().getWorkHours().getSatFromHour(), "h:mm a", Locale.US);
                        scheduleEndTime = DateUtils.formatDate(emp.getEmployeeSalon().getWorkHours().getSatToHour(), "h:mm a", Locale.US);
                        break;
                    case SUN:
                        scheduleStartTime = DateUtils.formatDate(emp.getEmployeeSalon().getWorkHours().getSunFromHour(), "h:mm a", Locale.US);
                        scheduleEndTime = DateUtils.formatDate(emp.getEmployeeSalon().getWorkHours().getSunToHour(), "h:mm a", Locale.US);
                        break;
                }

                if (newApptTime.after(scheduleStartTime) || newApptTime.equals(scheduleStartTime)) {
                    if (newApptTime.before(scheduleEndTime) || newApptTime.equals(scheduleEndTime)) {
                        // A line that fits moves the loop to the next line without changing any
                        // result.
                        continue;
                    }
                }
                // The message joins string resource t287 with the item name in upper case, then on
                // a new paragraph the employee's nick name in upper case, string resource t288 and
                // the start time formatted as "h:mm a". For example, an item "Cut" for employee
                // "Ann" at 6:00 PM gives the t287 text, then " CUT.", then "ANN", the t288 text
                // and "6:00 PM".
                result = false;
                UiUtilities.showMessage(
                        UiUtilities.DialogTitleType.MESSAGE, null,
                        String.format(
                                "%s %s.\n\n%s %s %s",
                                context.getString(R.string.t287),
                                model.getItemName().toUpperCase(),
                                emp.getNickName().toUpperCase(),
                                context.getString(R.string.t288),
                                DateUtils.format(newApptTime,"h:mm a",Locale.US)),
                        context);
                return result;
            }
            // When isEmployeeWorking returns false the ParmOut stays unset, so the nick name shown
            // comes from the line's own user info and not from the lookup.
            result = false;
            UiUtilities.showMessage(
                    UiUtilities.DialogTitleType.MESSAGE, null,
                    String.format("%s (%s)", context.getResources().getString(R.string.t289), model.getUserInfo().getNickName())
                    , context);
            return result;
        }
        // Reached only after every line passed, or at once when appointmentItems is empty.
        return true;
    }

    /*
     * The checks that DailyProcessSelector makes for this class, as its own filters above make
     * them.
     */

    public static boolean isAddToApptBook49(EmployeeBaseModel employee) {
        // The in-book flag is returned as is, the same check the list filters above make. Because
        // the getter's value is used with equals elsewhere, it is an object that is unboxed here
        // to a boolean.
        return employee.getEmployeeSalon().getIsAddToApptBook();
    }

    /**
     * Gives the same result as isAddToApptBook49 for any employee, since both return the same
     * flag.
     */
    public static boolean isAddToApptBook55(EmployeeBaseModel employee) {
        return employee.getEmployeeSalon().getIsAddToApptBook();
    }

    /**
     * True for employees who are not holders of unassigned appointments. This is the same test the
     * department branch applies when includeUnassign is true.
     */
    public static boolean isNotUnassignBook56(EmployeeBaseModel employee) {
        return !employee.getEmployeeSalon().getIsUnAssignApptHolder();
    }
}
