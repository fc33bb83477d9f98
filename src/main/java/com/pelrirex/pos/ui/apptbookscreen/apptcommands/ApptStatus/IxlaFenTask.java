/*
 * Defers one of two static ApptStatus confirm operations so it can run as an IReturnResult and
 * hand back that operation's result. The two constructors take the same types in a different
 * parameter order, and that order alone picks the operation.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.ApptStatus;

import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.model.AppointmentConfirmStatus;

public final  class IxlaFenTask implements IReturnResult {
    // Selects which ApptStatus call execute() runs; set by the constructor used.
    public final  int mode;
    public final ApptStatus apptStatus;
    public final AppointmentConfirmStatus appointmentConfirmStatus;
    public final String appointmentServiceId;

    /**
     * Status then id sets mode 0; for example new IxlaFenTask(s, status, id) runs
     * sendReminderAndConfirm.
     */
    public IxlaFenTask(ApptStatus apptStatus, AppointmentConfirmStatus appointmentConfirmStatus, String appointmentServiceId) {
        this.mode = 0;
        this.apptStatus = apptStatus;
        this.appointmentConfirmStatus = appointmentConfirmStatus;
        this.appointmentServiceId = appointmentServiceId;
    }

    /**
     * Id then status sets mode 1; for example new IxlaFenTask(s, id, status) runs
     * updateConfirmStatus.
     */
    public IxlaFenTask(ApptStatus apptStatus, String appointmentServiceId, AppointmentConfirmStatus appointmentConfirmStatus) {
        this.mode = 1;
        this.apptStatus = apptStatus;
        this.appointmentServiceId = appointmentServiceId;
        this.appointmentConfirmStatus = appointmentConfirmStatus;
    }

    @Override
    public final Object execute() throws Exception {
        // Mode 0 takes the first branch and every other value, here only 1, falls to default. Both
        // calls get status before id whichever constructor was used, and any exception propagates
        // to the caller of execute.
        switch (this.mode) {
            case 0:
                return ApptStatus.sendReminderAndConfirm(apptStatus, appointmentConfirmStatus, appointmentServiceId);
            default:
                return ApptStatus.updateConfirmStatus(apptStatus, appointmentConfirmStatus, appointmentServiceId);
        }
    }
}
