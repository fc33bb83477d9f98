package com.pelrirex.pos.ui.apptbookscreen.apptcommands.ApptStatus;

import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.model.AppointmentStatus;
import com.pelrirex.pos.model.UserInfoBaseModel;

import java.util.List;

/**
 * Background task of the appointment book that gives the listed appointments a cancel or no-show
 * status. kind selects the task; only kind 2 is used.
 */
public final class NoShowStatusTask implements IReturnResult<Boolean> {

    public final int kind;
    public final ApptStatus apptStatus;
    public final List appointments;
    public final AppointmentStatus status;
    public final UserInfoBaseModel userInfo;

    public NoShowStatusTask(int kind, ApptStatus apptStatus, List appointments, AppointmentStatus status, UserInfoBaseModel userInfo) {
        this.kind = kind;
        this.apptStatus = apptStatus;
        this.appointments = appointments;
        this.status = status;
        this.userInfo = userInfo;
    }

    @Override
    public Boolean execute() {
        return ApptStatus.applyNoShowStatus(apptStatus, appointments, status, userInfo);
    }
}
