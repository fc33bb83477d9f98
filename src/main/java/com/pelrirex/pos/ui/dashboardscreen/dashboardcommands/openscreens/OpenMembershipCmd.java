/*
 * Command whose execute asks the supplied OpenScreen to show membership through showMembership.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens;

import com.pelrirex.pos.ui.ICommand;

public class OpenMembershipCmd implements ICommand {
    private final OpenScreen openScreen;

    public OpenMembershipCmd(OpenScreen openScreen) {
        this.openScreen = openScreen;
    }

    @Override
    public void execute() {
        openScreen.showMembership();
    }
}
