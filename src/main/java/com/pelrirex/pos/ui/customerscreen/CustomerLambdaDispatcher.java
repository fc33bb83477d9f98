package com.pelrirex.pos.ui.customerscreen;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.DepartmentBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.ProfileBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.opentickets.OpenTicketComplex;

/**
 * Shared implementation of several Function and Predicate lambdas;
 * the body to run is selected by {@code caseIndex}.
 */
public final class CustomerLambdaDispatcher implements Predicate<Object>, Function {
    /**
     * This is fixed per call site. Each index expects one argument type, so renumbering or passing
     * another type fails with a ClassCastException at the cast.
     */
    public final int caseIndex;

    public CustomerLambdaDispatcher(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    /**
     * When used as a Predicate, the argument type depends on the index and is cast without a
     * check.
     */
    @Override
    public boolean test(Object arg0) {
        // Unlisted indices, such as 0, 2, 6, 23 and 24, fall through to the default, which casts
        // the argument to TicketDtoBaseModel. The screens create 18, 19, 20 and 29. The attendance,
        // employee and batch checks once listed for StartConnection, Terminal and MiscFunction
        // (4, 5, 7-10, 12-16, 25, 26, 28), the attendance mapping (6) and the deselect consumer
        // were dropped: nothing creates them and their methods exist nowhere.
        switch (caseIndex) {
            case 1:
                return ((SharedCustomerBaseModel) arg0).getIsSelected();
            case 3:
                // Same check as Downloader.hasEmployeeImage (private there).
                return !((EmployeeBaseModel) arg0).getImage().equals("");
            case 11:
                return ((ProfileBaseModel) arg0).getIsDataReset();
            case 17:
                return ((DepartmentBaseModel) arg0).getIsOpenItem();
            case 18:
                return ((QueueBaseModel) arg0).getIsAddToQueue();
            case 19:
                return ((QueueBaseModel) arg0).getIsWorking();
            case 20:
                return OpenTicketComplex.isCurrentBusinessDate((QueueBaseModel) arg0);
            // 21 and 22 are the checks OpenTickets.hasClockedIn and isOpen make (private there).
            case 21:
                return ((AttendanceModel) arg0).getClockInTimeNum().doubleValue() != DateUtils.getDefaultDate().getTime();
            case 22:
                return ((AttendanceModel) arg0).getClockOutTimeNum().doubleValue() == DateUtils.getDefaultDate().getTime();
            case 27:
                return ((AppointmentServiceModel) arg0).getIsBlock();
            default:
                return ((TicketDtoBaseModel) arg0).getIsClose();
        }
    }

    /**
     * When used as a Function, the result is a queue flag.
     */
    @Override
    public Object apply(Object arg0) {
        // Every index reads the queue's appointment-default flag, so index 23 and the default
        // return the same value.
        switch (caseIndex) {
            case 23:
                return ((QueueBaseModel) arg0).getIsDefaultForAppointment();
            default:
                return ((QueueBaseModel) arg0).getIsDefaultForAppointment();
        }
    }
}
