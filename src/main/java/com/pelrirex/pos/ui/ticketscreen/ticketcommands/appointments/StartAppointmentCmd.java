/*
 * Command that forwards execute to startAppointment on the given CheckInAppointment, passing the
 * cancel flag fixed at construction.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.appointments;

import com.pelrirex.pos.ui.ICommand;

public class StartAppointmentCmd implements ICommand {
    private final boolean isCancel;
    private final CheckInAppointment checkInAppointment;

    public StartAppointmentCmd(CheckInAppointment checkInAppointment, boolean isCancel) {
        this.isCancel = isCancel;
        this.checkInAppointment = checkInAppointment;
    }

    @Override
    public void execute() {
        checkInAppointment.startAppointment(this.isCancel);
    }
}
