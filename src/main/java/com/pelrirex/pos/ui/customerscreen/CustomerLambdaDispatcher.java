package com.pelrirex.pos.ui.customerscreen;

import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.DepartmentBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.ProfileBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.dto.BatchDto;
import com.pelrirex.pos.ui.customerscreen.adapter.CustomerAdapter;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.downloader.Downloader;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.initialize.StartConnection;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.opentickets.OpenTicketComplex;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.opentickets.OpenTickets;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.terminal.Terminal;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.tools.MiscFunction;

/**
 * Shared implementation of several Consumer, Function and Predicate lambdas;
 * the body to run is selected by {@code caseIndex}.
 */
public final class CustomerLambdaDispatcher implements Consumer, Predicate, Function {
    /**
     * This is fixed per call site. Each index expects one argument type, so renumbering or passing
     * another type fails with a ClassCastException at the cast.
     */
    public final int caseIndex;

    public CustomerLambdaDispatcher(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    /**
     * When used as a Consumer, the argument must be a SharedCustomerBaseModel for every index.
     */
    @Override
    public void accept(Object arg0) {
        // Index 0 deselects through the presenter. Every other index deselects through the
        // adapter, including indices meant for test or apply.
        switch (caseIndex) {
            case 0:
                CustomerPresenter.deselectCustomer((SharedCustomerBaseModel) arg0);
                return;
            default:
                CustomerAdapter.deselectModel((SharedCustomerBaseModel) arg0);
                return;
        }
    }

    /**
     * When used as a Predicate, the argument type depends on the index and is cast without a
     * check.
     */
    @Override
    public boolean test(Object arg0) {
        // Unlisted indices, such as 0, 2, 6, 23 and 24, fall through to the default, which casts
        // the argument to TicketDtoBaseModel.
        switch (caseIndex) {
            case 1:
                return ((SharedCustomerBaseModel) arg0).getIsSelected();
            case 3:
                return Downloader.hasEmployeeImage((EmployeeBaseModel) arg0);
            case 4:
                return StartConnection.checkAttendance((AttendanceModel) arg0);
            case 5:
                return StartConnection.testAttendance((AttendanceModel) arg0);
            case 7:
                return StartConnection.filterTicketItem((TicketItemBaseModel) arg0);
            case 8:
                return StartConnection.checkEmployee((EmployeeBaseModel) arg0);
            case 9:
                return StartConnection.filterAttendance((AttendanceModel) arg0);
            case 10:
                return StartConnection.matchAttendance((AttendanceModel) arg0);
            case 11:
                return ((ProfileBaseModel) arg0).getIsDataReset();
            case 12:
                return StartConnection.testEmployee((EmployeeBaseModel) arg0);
            case 13:
                return StartConnection.filterEmployee((EmployeeBaseModel) arg0);
            case 14:
                return StartConnection.matchEmployee((EmployeeBaseModel) arg0);
            case 15:
                return StartConnection.acceptEmployee((EmployeeBaseModel) arg0);
            case 16:
                return StartConnection.selectEmployee((EmployeeBaseModel) arg0);
            case 17:
                return ((DepartmentBaseModel) arg0).getIsOpenItem();
            case 18:
                return ((QueueBaseModel) arg0).getIsAddToQueue();
            case 19:
                return ((QueueBaseModel) arg0).getIsWorking();
            case 20:
                return OpenTicketComplex.isCurrentBusinessDate((QueueBaseModel) arg0);
            case 21:
                return OpenTickets.hasClockedIn((AttendanceModel) arg0);
            case 22:
                return OpenTickets.isOpen((AttendanceModel) arg0);
            case 25:
                return Terminal.hasBatchTotals((BatchDto) arg0);
            case 26:
                return Terminal.hasErrorCode((BatchDto) arg0);
            case 27:
                return ((AppointmentServiceModel) arg0).getIsBlock();
            case 28:
                return MiscFunction.isBlockAppointment((AppointmentServiceModel) arg0);
            default:
                return ((TicketDtoBaseModel) arg0).getIsClose();
        }
    }

    /**
     * When used as a Function, the result is an attendance mapping or a queue flag.
     */
    @Override
    public Object apply(Object arg0) {
        // Only index 6 maps attendance. Every other index reads the queue's appointment-default
        // flag, so index 23 and the default return the same value.
        switch (caseIndex) {
            case 6:
                return StartConnection.mapAttendance((AttendanceModel) arg0);
            case 23:
                return ((QueueBaseModel) arg0).getIsDefaultForAppointment();
            default:
                return ((QueueBaseModel) arg0).getIsDefaultForAppointment();
        }
    }
}
