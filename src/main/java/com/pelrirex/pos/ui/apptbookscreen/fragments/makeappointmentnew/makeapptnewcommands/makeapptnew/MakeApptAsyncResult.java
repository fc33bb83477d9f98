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
        // Only kind 0 selects the job-combo handler. Every other value, including negatives, falls
        // through to saveAppointmentAndNotify, so an unexpected kind is never rejected.
        switch (kind) {
            case 0:
                // owner must be a MakeApptNew$3 here and a MakeApptNew in the default branch.
                // Otherwise the cast throws ClassCastException at execute() time, not at
                // construction.
                return MakeApptNew$3.saveJobComboResult((MakeApptNew$3) owner, items, jobCombo, appointmentWrapper, bookByUserRec, isNewAppt);
            default:
                return MakeApptNew.saveAppointmentAndNotify(jobCombo, bookByUserRec, appointmentWrapper, (MakeApptNew) owner, items, isNewAppt);
        }
    }
}
