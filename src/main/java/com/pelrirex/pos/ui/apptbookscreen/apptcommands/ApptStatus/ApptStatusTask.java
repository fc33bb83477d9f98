package com.pelrirex.pos.ui.apptbookscreen.apptcommands.ApptStatus;

import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.checkinout.CheckInOutAppt;

import java.util.List;

/**
 * One class serves two background tasks of the appointment book; kind selects the task, and target
 * and arg must be of the types that task casts to.
 */
public final class ApptStatusTask implements IReturnResult<Boolean> {

    public final int kind;
    public final Object target;
    public final Object arg;

    public ApptStatusTask(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public Boolean execute() {
        // Kind 24 resets the appointment's services; any other kind checks the appointment out.
        switch (kind) {
            case 24:
                return ApptStatus.resetAppointmentList((ApptStatus) target, (List) arg);
            default:
                return CheckInOutAppt.checkOutById((CheckInOutAppt) target, (String) arg);
        }
    }
}
