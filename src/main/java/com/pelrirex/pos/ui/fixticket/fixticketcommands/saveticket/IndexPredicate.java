/*
 * Adapts two index checks on a FinalizeTicketConfirmCallback to an IntPredicate for stream
 * filtering: mode 0 tests for gift card items, and any other mode tests for menu item records.
 */
package com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket;

import com.annimon.stream.function.IntPredicate;

public final class IndexPredicate implements IntPredicate {
    public final FinalizeTicketConfirmCallback owner;
    public final int mode;

    public IndexPredicate(FinalizeTicketConfirmCallback owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final boolean test(int ind) {
        switch (mode) {
            case 0:
                return owner.isGiftCardItem(ind);
            default:
                return owner.isMenuItemRecord(ind);
        }
    }
}
