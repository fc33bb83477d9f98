/*
 * Filters stream items against one fixed Date by casting each item to the type the chosen check
 * expects and passing it, with the date, to a static helper in EmployeeSchedulerBl or PayrollBl.
 * The constructor's first argument fixes that helper for the life of the instance. Values 0 to 24
 * go to schedule checks on EmployeeBaseModel, 25 to a ticket item check, 26 to 28 to
 * PayrollAttendanceDto checks, and every other value to an AttendanceModel check. The filtered
 * list must hold the type the selector expects, because the raw Predicate gives no compile-time
 * check and a mismatch throws ClassCastException inside test().
 */
package com.pelrirex.pos.bl.foh;

import com.annimon.stream.function.Predicate;

import java.util.Date;

public final class EmployeeDayFilter implements Predicate {

    // Selects which case test() handles.
    public final int switching_field;
    /**
     * Shared by every case and passed as the first argument to whichever helper runs, so one
     * instance tests all items against the same day.
     */
    public final Date date;

    /**
     * Unlike the other bound-value constructors in this package, the selector comes first here and
     * the bound value second.
     */
    public EmployeeDayFilter(int i, Date date) {
        this.switching_field = i;
        this.date = date;
    }

    @Override
    public final boolean test(Object item) {
        switch (this.switching_field) {
            // Cases 0 to 3 route to the Book checks in Thursday-to-Sunday order.
            case 0:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.isThursdayWorkingBook77(this.date, (com.pelrirex.pos.model.EmployeeBaseModel) item);
            case 1:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.isFridayWorkingBook78(this.date, (com.pelrirex.pos.model.EmployeeBaseModel) item);
            case 2:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.isSaturdayWorkingBook79(this.date, (com.pelrirex.pos.model.EmployeeBaseModel) item);
            case 3:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.isSundayWorkingBook80(this.date, (com.pelrirex.pos.model.EmployeeBaseModel) item);
            // Cases 4 to 10 route to the Hours checks, starting at Thursday and wrapping round to
            // Wednesday at 10.
            case 4:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.isThursdayWorkingHours21(this.date, (com.pelrirex.pos.model.EmployeeBaseModel) item);
            case 5:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.isFridayWorkingHours23(this.date, (com.pelrirex.pos.model.EmployeeBaseModel) item);
            case 6:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.isSaturdayWorkingHours25(this.date, (com.pelrirex.pos.model.EmployeeBaseModel) item);
            case 7:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.isSundayWorkingHours27(this.date, (com.pelrirex.pos.model.EmployeeBaseModel) item);
            case 8:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.isMondayWorkingHours15(this.date, (com.pelrirex.pos.model.EmployeeBaseModel) item);
            case 9:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.isTuesdayWorkingHours17(this.date, (com.pelrirex.pos.model.EmployeeBaseModel) item);
            case 10:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.isWednesdayWorkingHours19(this.date, (com.pelrirex.pos.model.EmployeeBaseModel) item);
            // Cases 11 to 17 route to the Appt checks, but not in weekday order: Monday is 15 and
            // Tuesday is 17. A weekday therefore cannot be turned into a selector by adding a
            // fixed offset.
            case 11:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.isWednesdayWorkingAppt36(this.date, (com.pelrirex.pos.model.EmployeeBaseModel) item);
            case 12:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.isThursdayWorkingAppt39(this.date, (com.pelrirex.pos.model.EmployeeBaseModel) item);
            case 13:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.isFridayWorkingAppt42(this.date, (com.pelrirex.pos.model.EmployeeBaseModel) item);
            case 14:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.isSaturdayWorkingAppt45(this.date, (com.pelrirex.pos.model.EmployeeBaseModel) item);
            case 15:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.isMondayWorkingAppt30(this.date, (com.pelrirex.pos.model.EmployeeBaseModel) item);
            case 16:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.isSundayWorkingAppt48(this.date, (com.pelrirex.pos.model.EmployeeBaseModel) item);
            case 17:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.isTuesdayWorkingAppt33(this.date, (com.pelrirex.pos.model.EmployeeBaseModel) item);
            // Cases 18 to 24 route to the Lookup checks, Thursday at 18 through Wednesday at 24,
            // the same weekday order as the Hours block.
            case 18:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.isThursdayWorkingLookup(this.date, (com.pelrirex.pos.model.EmployeeBaseModel) item);
            case 19:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.isFridayWorkingLookup(this.date, (com.pelrirex.pos.model.EmployeeBaseModel) item);
            case 20:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.isSaturdayWorkingLookup(this.date, (com.pelrirex.pos.model.EmployeeBaseModel) item);
            case 21:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.isSundayWorkingLookup(this.date, (com.pelrirex.pos.model.EmployeeBaseModel) item);
            case 22:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.isMondayWorkingLookup(this.date, (com.pelrirex.pos.model.EmployeeBaseModel) item);
            case 23:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.isTuesdayWorkingLookup(this.date, (com.pelrirex.pos.model.EmployeeBaseModel) item);
            case 24:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.isWednesdayWorkingLookup(this.date, (com.pelrirex.pos.model.EmployeeBaseModel) item);
            // From 25 on the item type changes; here it is a TicketItemBaseModel, so the list
            // being filtered must hold ticket items, not employees.
            case 25:
                return com.pelrirex.pos.bl.foh.PayrollBl.isTicketOnDate(this.date, (com.pelrirex.pos.model.TicketItemBaseModel) item);
            // Cases 26 to 28 all cast to PayrollAttendanceDto and differ only in which PayrollBl
            // helper receives the date and item.
            case 26:
                return com.pelrirex.pos.bl.foh.PayrollBl.isAttendanceDtoOnDateForTotals(this.date, (com.pelrirex.pos.model.dto.PayrollAttendanceDto) item);
            case 27:
                return com.pelrirex.pos.bl.foh.PayrollBl.isAttendanceDtoOnDate(this.date, (com.pelrirex.pos.model.dto.PayrollAttendanceDto) item);
            case 28:
                return com.pelrirex.pos.bl.foh.PayrollBl.isAttendanceDtoOnDateForItems(this.date, (com.pelrirex.pos.model.dto.PayrollAttendanceDto) item);
            // Any selector not matched above, such as 29 or -1, reaches this AttendanceModel
            // check, so an out-of-range value does not fail but applies this test.
            default:
                return com.pelrirex.pos.bl.foh.PayrollBl.isAttendanceOnDate(this.date, (com.pelrirex.pos.model.AttendanceModel) item);
        }
    }
}
