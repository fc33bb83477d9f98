package com.google.firebase.firestore.remote;

import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.ApptStatus.ApptStatus;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.checkinout.CheckInOutAppt;

import java.util.List;

/**
 * One class serves two background tasks of the appointment book; a selects the task, and b and c
 * must be of the types that task casts to.
 */
public final class c implements IReturnResult<Boolean> {

    public final int a;
    public final Object b;
    public final Object c;

    public c(int kind, Object target, Object arg) {
        this.a = kind;
        this.b = target;
        this.c = arg;
    }

    @Override
    public Boolean execute() {
        // Kind 24 resets the appointment's services; any other kind checks the appointment out.
        switch (a) {
            case 24:
                return ApptStatus.resetAppointmentList((ApptStatus) b, (List) c);
            default:
                return CheckInOutAppt.checkOutById((CheckInOutAppt) b, (String) c);
        }
    }
}
