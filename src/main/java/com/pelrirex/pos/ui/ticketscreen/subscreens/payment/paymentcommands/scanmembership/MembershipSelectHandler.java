package com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.scanmembership;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.EMembershipBaseModel;
import com.pelrirex.pos.model.MembershipProgramBaseModel;
import com.pelrirex.pos.ui.dialog.DialogSelectList;
import com.pelrirex.pos.ui.dialog.SelectItem;

/**
 * Serves both as a dialog callback and as a predicate. The expected class of target depends on
 * type and on which interface is called.
 */
public final class MembershipSelectHandler implements DialogSelectList.IDialogSelectListCallback, Predicate {
    // Selects which ScanMemberShip callback or check is applied.
    public final int type;
    public final Object target;

    public MembershipSelectHandler(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // com.pelrirex.pos.ui.dialog.DialogSelectList.IDialogSelectListCallback
    public final void onItemSelected(SelectItem selectItem) {
        int i = this.type;
        Object obj = this.target;
        // As a callback, every type needs target to be a ScanMemberShip: type 0 is the choice
        // made after the password prompt, any other type the one made directly.
        switch (i) {
            case 0:
                ((ScanMemberShip) obj).handleScanSelection(selectItem);
                return;
            default:
                ((ScanMemberShip) obj).handleScanSelection(selectItem);
                return;
        }
    }

    @Override // com.annimon.stream.function.Predicate
    public final boolean test(Object obj) {
        int i = this.type;
        Object obj2 = this.target;
        // As a predicate, type 2 needs a String target and EMembershipBaseModel elements. Any
        // other type needs an EMembershipBaseModel target and MembershipProgramBaseModel elements.
        switch (i) {
            case 2:
                return ScanMemberShip.isSameMembershipId((String) obj2, (EMembershipBaseModel) obj);
            default:
                return ScanMemberShip.isSameMembershipProgram((EMembershipBaseModel) obj2, (MembershipProgramBaseModel) obj);
        }
    }
}
