/*
 * Adapts ScanMemberShip to ICommand: executing the command calls checkMembershipAccess on the
 * ScanMemberShip supplied at construction.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.scanmembership;

import com.pelrirex.pos.ui.ICommand;

public class ScanMembershipCmd implements ICommand {
    private final ScanMemberShip scanMemberShip;

    public ScanMembershipCmd(ScanMemberShip scanMemberShip) {
        this.scanMemberShip = scanMemberShip;
    }

    @Override
    public void execute() {
        scanMemberShip.checkMembershipAccess();
    }
}
