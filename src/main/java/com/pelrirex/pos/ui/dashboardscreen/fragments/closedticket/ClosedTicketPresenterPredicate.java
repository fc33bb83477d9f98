/*
 * Wraps one of two ClosedTicketPresenter id checks as an IntPredicate: test hands the stored
 * filter text and the tested int to the presenter, and kind picks the check.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.closedticket;

import com.annimon.stream.function.IntPredicate;

public final class ClosedTicketPresenterPredicate implements IntPredicate {
    public final int kind;
    public final ClosedTicketPresenter presenter;
    public final String filterText;

    public ClosedTicketPresenterPredicate(final ClosedTicketPresenter presenter, final String filterText, final int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.filterText = filterText;
    }

    @Override
    public final boolean test(final int arg0) {
        switch (this.kind) {
            case 0:
                return this.presenter.matchesCommentTicketId(this.filterText, arg0);
            // Every kind except 0 uses matchesTicketId.
            default:
                return this.presenter.matchesTicketId(this.filterText, arg0);
        }
    }
}
