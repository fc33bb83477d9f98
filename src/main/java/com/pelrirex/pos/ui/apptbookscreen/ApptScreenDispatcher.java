/*
 * Lets one object act as a predicate, mapper, consumer or int extractor for stream pipelines, with
 * the behaviour picked by the integer given to the constructor. The caller must call the interface
 * method that has a branch for the kind it chose. For example, ApptStatus filters queues through
 * test with kinds 4, 5 and 6. Each method switches on kind and casts its argument to the type that
 * branch expects. A kind used with the wrong method or object type falls to that method's fallback
 * and fails the cast with a ClassCastException. The only state is the final kind, so one instance
 * gives the same answer on every call.
 */
package com.pelrirex.pos.ui.apptbookscreen;

import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.ToIntFunction;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.DepartmentBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.model.dto.AppointmentByDto;
import com.pelrirex.pos.model.dto.AppointmentSearchDto;
import com.pelrirex.pos.model.dto.ApptServiceDto;
import com.pelrirex.pos.model.dto.UnAssignApptDto;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.ApptStatus.ApptStatus;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.checkinout.CheckInOutAppt;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.confirmOnlineAppt.ConfirmOnlineAppt;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.copyappt.CopyAppt;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.deleteappt.DeleteAppt;
import com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentemployee.AppointmentEmployeePresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentemployee.adapter.AppointmentByAdapter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentsearch.adapter.ApptSearchAdapter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.cancelappt.adapter.CancelApptAdapter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.ixlafen.IxlaFenPresenter;

import java.util.Map;

// One class backing several stream lambdas; kind selects which one runs
public final class ApptScreenDispatcher implements Predicate<Object>, Function, ToIntFunction, Consumer {

    /**
     * Every interface method reads this value, and none checks its range. A number with no case in
     * a method goes to that method's fallback branch.
     */
    public final int kind;

    public ApptScreenDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Most branches call a static check on another class. Kinds 12 and 17 run the same selected
     * check on AppointmentServiceModel, and kinds 18 and 21 do the same on AppointmentByDto. Any
     * other kind, such as 2 or 3, reaches default and must be given an UnAssignApptDto.
     */
    @Override
    public final boolean test(Object arg) {
        switch (kind) {
            case 0: return ApptBookScreenPresenter.hasCustomerCancelResponse((AppointmentServiceModel) arg);
            case 1: return SetupData.isNotServicePackage((AppointmentServiceModel) arg);
            case 4: return ((QueueBaseModel) arg).getIsAddToQueue();
            case 5: return ((QueueBaseModel) arg).getIsWorking();
            case 6: return ApptStatus.queueBusinessDateMatches((QueueBaseModel) arg);
            case 7: return CheckInOutAppt.hasClockIn((AttendanceModel) arg);
            case 8: return CheckInOutAppt.hasNotClockedOut((AttendanceModel) arg);
            case 9: return CheckInOutAppt.isWaiting((WaitingListBaseModel) arg);
            case 11: return ConfirmOnlineAppt.isTicketNotVoid((TicketBaseModel) arg);
            case 12: return ((AppointmentServiceModel) arg).getIsSelected();
            case 13: return CopyAppt.hasNoEmployee((AppointmentServiceModel) arg);
            case 14: return DeleteAppt.isNotVoidForDelete((TicketBaseModel) arg);
            case 15: return DeleteAppt.isNotVoidForReject((TicketBaseModel) arg);
            case 17:
            return ((AppointmentServiceModel) arg).getIsSelected();
            case 18: return ((AppointmentByDto) arg).getIsSelected();
            case 20: return AppointmentEmployeePresenter.isServiceDepartment((DepartmentBaseModel) arg);
            case 21: return ((AppointmentByDto) arg).getIsSelected();
            case 24: return ((AppointmentSearchDto) arg).getIsSelected();
            default: return ((UnAssignApptDto) arg).getIsSelected();
        }
    }

    /**
     * Kinds 2, 10, 16 and 28 return a field or a group key. Every other kind treats the argument
     * as a Map.Entry and returns its key cast to String, so kind 30 on an entry keyed "A" yields
     * "A".
     */
    @Override
    public final Object apply(Object arg) {
        switch (kind) {
            case 2: return ((AppointmentServiceModel) arg).getAppointmentId();
            case 10: return ((QueueBaseModel) arg).getIsDefaultForAppointment();
            case 16: return ((AppointmentServiceModel) arg).getServiceStartTimeNum();
            case 28: return IxlaFenPresenter.appointmentGroupKey((AppointmentServiceModel) arg);
        }
        return (String) ((Map.Entry) arg).getKey();
    }



    /**
     * Kinds 19, 22 and 25 clear selection through the named helpers. All other kinds pass an
     * UnAssignApptDto to CancelApptAdapter.unselect.
     */
    @Override
    public final void accept(Object arg) {
        switch (kind) {
            case 19: AppointmentEmployeePresenter.clearDtoSelection((AppointmentByDto) arg);break;
            case 22: AppointmentByAdapter.MyViewHolder.deselectDto((AppointmentByDto) arg);break;
            case 25: ApptSearchAdapter.clearSelection((AppointmentSearchDto) arg);break;
            default: CancelApptAdapter.unselect((UnAssignApptDto) arg);break;
        }
    }

    /**
     * Only kind 3 reads duration from an ApptServiceDto. Any other kind reads it from an
     * AppointmentServiceModel, so a stream summing durations must pick the kind that matches its
     * element type.
     */
    @Override
    public final int applyAsInt(Object arg) {
        switch (kind) {
            case 3: return ((ApptServiceDto) arg).getDuration();
        }
        return ((AppointmentServiceModel) arg).getDuration();
    }
}
