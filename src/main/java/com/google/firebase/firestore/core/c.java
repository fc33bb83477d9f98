package com.google.firebase.firestore.core;

import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.model.AppointmentStatus;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.ApptStatus.ApptStatus;

import java.util.List;

/**
 * Background task of the appointment book that gives the listed appointments a cancel or no-show
 * status. a selects the task; only kind 2 is used.
 */
public final class c implements IReturnResult<Boolean> {

    public final int a;
    public final ApptStatus b;
    public final List c;
    public final AppointmentStatus d;
    public final UserInfoBaseModel e;

    public c(int kind, ApptStatus apptStatus, List appointments, AppointmentStatus status, UserInfoBaseModel userInfo) {
        this.a = kind;
        this.b = apptStatus;
        this.c = appointments;
        this.d = status;
        this.e = userInfo;
    }

    @Override
    public Boolean execute() {
        return ApptStatus.applyNoShowStatus(b, c, d, e);
    }
}
