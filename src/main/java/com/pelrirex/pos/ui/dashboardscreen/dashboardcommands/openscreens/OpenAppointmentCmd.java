/*
 * Command that shows the appointment screen through OpenScreen, passing the isConfirmOnlineAppt
 * flag captured at construction.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens;

import com.pelrirex.pos.ui.ICommand;

public class OpenAppointmentCmd implements ICommand {
    private final OpenScreen openScreen;
    /**
     * Set once, so every execution of this command passes the same value.
     */
    private final boolean isConfirmOnlineAppt;

    public OpenAppointmentCmd(OpenScreen openScreen, boolean isConfirmOnlineAppt) {
        this.openScreen = openScreen;
        this.isConfirmOnlineAppt = isConfirmOnlineAppt;
    }

    @Override
    public void execute() {
        openScreen.showAppointment(isConfirmOnlineAppt);
    }
}
