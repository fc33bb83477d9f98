package com.pelrirex.pos.bl.dailyproc;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.ToDoubleFunction;
import com.pelrirex.pos.bl.foh.AttendanceBl;
import com.pelrirex.pos.bl.foh.EmployeeSchedulerBl;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;

/**
 * Functional Predicate to process data using streaming
 *
 */

final public class DailyProcessSelector implements Predicate, Function, ToDoubleFunction {

    /**
     * Values not listed in a method's switch, such as 22, 23 or anything from 29 up, reach that
     * method's default branch; in test that default is the unassign-book check on an employee.
     */
    public final int optIndex;

    public DailyProcessSelector(int index) {
        this.optIndex = index;
    }

    @Override
    public final boolean test(Object a) {
        // Indices 15 and 24 both read the ticket item's close flag directly. An index such as 13,
        // 14, 17 or 18 would land on the default here and cast the argument to EmployeeBaseModel.
        switch (optIndex) {
            case 0:
                return DailyProcessBl.hasScheduleOverrideSunday((EmployeeBaseModel) a);
            case 1:
                return DailyProcessBl.hasScheduleOverrideMonday((EmployeeBaseModel) a);
            case 2:
                return DailyProcessBl.isNotTuesday((EmployeeBaseModel) a);
            case 3:
                return DailyProcessBl.hasScheduleOverride((EmployeeBaseModel) a);
            case 4:
                return DailyProcessBl.isNotWednesday((EmployeeBaseModel) a);
            case 5:
                return DailyProcessBl.hasScheduleOverrideThursday((EmployeeBaseModel) a);
            case 6:
                return DailyProcessBl.isNotThursday((EmployeeBaseModel) a);
            case 7:
                return DailyProcessBl.hasScheduleOverrideFriday((EmployeeBaseModel) a);
            case 8:
                return DailyProcessBl.isNotFriday((EmployeeBaseModel) a);
            case 9:
                return DailyProcessBl.hasScheduleOverrideWednesday((EmployeeBaseModel) a);
            case 10:
                return DailyProcessBl.isCheckInOrNew((AppointmentServiceModel) a);
            case 11:
                return DailyProcessBl.isBeforeToday((AppointmentServiceModel) a);
            case 12:
                return AttendanceBl.isClockedOut((AttendanceModel) a);
            case 15:
                return ((TicketItemBaseModel) a).getIsClose();
            case 16:
                return AttendanceBl.isItemNotVoid((TicketItemBaseModel) a);
            case 19:
                return AttendanceBl.isTicketActive((TicketItemBaseModel) a);
            case 20:
                return AttendanceBl.isPayableItem((TicketItemBaseModel) a);
            case 21:
                return AttendanceBl.isItemActive((TicketItemBaseModel) a);
            case 24:
                return ((TicketItemBaseModel) a).getIsClose();
            case 25:
                return AttendanceBl.isTicketNotVoid((TicketItemBaseModel) a);
            case 26:
                return AttendanceBl.isNotPrePaidPackage((TicketItemBaseModel) a);
            case 27:
                return EmployeeSchedulerBl.isAddToApptBook49((EmployeeBaseModel) a);
            case 28:
                return EmployeeSchedulerBl.isAddToApptBook55((EmployeeBaseModel) a);
            default:
                return EmployeeSchedulerBl.isNotUnassignBook56((EmployeeBaseModel) a);
        }
    }

    @Override
    public final double applyAsDouble(Object value) {
        // Each branch receives a boxed Double; only 14 and 18 are named, so every other index,
        // including those used by test, goes through the amount unboxing in the default branch.
        switch (optIndex) {
            case 14:
                return AttendanceBl.unboxSurcharge((Double) value);
            case 18:
                return AttendanceBl.unboxDouble((Double) value);
            default:
                return AttendanceBl.unboxAmount((Double) value);
        }
    }

    @Override
    public final Object apply(Object value) {
        // Maps one element to a value: 13 reads an attendance record's total hours, 17 a ticket
        // item's commission price, and any other index the ticket item's non-cash tip.
        switch (optIndex) {
            case 13:
                return ((AttendanceModel) value).getTotalHour();
            case 17:
                return AttendanceBl.commissionPriceOf((TicketItemBaseModel) value);
            default:
                return AttendanceBl.nonCashTipOf((TicketItemBaseModel) value);
        }
    }

}
