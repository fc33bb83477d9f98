/*
 * Tests ticket payments against one stored reference payment, handing each comparison to a static
 * method on FixPaymentPresenter.
 */
package com.pelrirex.pos.ui.fixticket.fragments.payments;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.TicketPaymentBaseModel;

public final class TicketPaymentPredicate implements Predicate {
    // Selects which comparison against the reference payment is used
    public final int kind;
    public final TicketPaymentBaseModel reference;

    public TicketPaymentPredicate(int kind, TicketPaymentBaseModel reference) {
        this.kind = kind;
        this.reference = reference;
    }

    @Override
    public final boolean test(Object obj) {
        int kind = this.kind;
        TicketPaymentBaseModel reference = this.reference;
        // Kind 0 uses hasSamePaymentId and every other kind uses hasSameIdAsSaved; in both the
        // reference goes first and the stream item second.
        switch (kind) {
            case 0:
                return FixPaymentPresenter.hasSamePaymentId(reference, (TicketPaymentBaseModel) obj);
            default:
                return FixPaymentPresenter.hasSameIdAsSaved(reference, (TicketPaymentBaseModel) obj);
        }
    }
}
