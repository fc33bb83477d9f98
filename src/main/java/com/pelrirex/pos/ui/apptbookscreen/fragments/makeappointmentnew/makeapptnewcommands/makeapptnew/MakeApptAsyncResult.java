package com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.makeapptnew;

import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.AppointmentWrapper;

import java.util.List;

/**
 * Async result that forwards the captured booking data to one of two handlers,
 * chosen by {@code kind}.
 */
public final class MakeApptAsyncResult implements IReturnResult {
    public final int kind;
    public final Object owner;
    public final List items;
    public final JobCombo jobCombo;
    public final AppointmentWrapper appointmentWrapper;
    public final UserInfoBaseModel bookByUserRec;
    public final boolean isNewAppt;

    public MakeApptAsyncResult(Object owner, List items, JobCombo jobCombo, AppointmentWrapper appointmentWrapper, UserInfoBaseModel bookByUserRec, boolean isNewAppt,
            int kind) {
        this.kind = kind;
        this.owner = owner;
        this.items = items;
        this.jobCombo = jobCombo;
        this.appointmentWrapper = appointmentWrapper;
        this.bookByUserRec = bookByUserRec;
        this.isNewAppt = isNewAppt;
    }

    @Override
    public final Object execute() {
        // Kind 0 is the save after the rebook confirmation, every other value the direct save;
        // both run MakeApptNew.saveAppointmentAndNotify. owner must be the MakeApptNew, or the
        // cast throws ClassCastException at execute() time, not at construction.
        switch (kind) {
            case 0:
                return ((MakeApptNew) owner).saveAppointmentAndNotify(items, jobCombo, appointmentWrapper, bookByUserRec, isNewAppt);
            default:
                return ((MakeApptNew) owner).saveAppointmentAndNotify(items, jobCombo, appointmentWrapper, bookByUserRec, isNewAppt);
        }
    }
}
