/*
 * Command that, when executed, applies the membership discount for the record it was built with
 * through the ScanMemberShip instance given to its constructor.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.scanmembership;

import com.pelrirex.pos.model.EMembershipBaseModel;
import com.pelrirex.pos.ui.ICommand;

public class MembershipDiscountCmd implements ICommand {

    private final ScanMemberShip scanMemberShip;
    private final EMembershipBaseModel membershipRec;

    public MembershipDiscountCmd(ScanMemberShip scanMemberShip, EMembershipBaseModel membershipRec) {
        this.scanMemberShip = scanMemberShip;
        this.membershipRec = membershipRec;
    }

    @Override
    public void execute() {
        scanMemberShip.applyMembershipDiscount(membershipRec);
    }

}
