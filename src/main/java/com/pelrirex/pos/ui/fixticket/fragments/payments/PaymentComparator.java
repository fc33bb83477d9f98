/*
 * Provides one Comparator whose kind picks among three orderings defined as static methods on
 * FixPaymentPresenter, two over payment types and one over ticket payments.
 */
package com.pelrirex.pos.ui.fixticket.fragments.payments;

import com.pelrirex.pos.model.ProfilePaymentTypeBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;

import java.util.Comparator;

public final class PaymentComparator implements Comparator {
    // Selects which comparison is used
    public final int kind;

    public PaymentComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Kinds 0 and 1 expect ProfilePaymentTypeBaseModel items and every other kind expects
        // TicketPaymentBaseModel, so pairing a kind with the wrong list throws ClassCastException
        // while sorting.
        switch (this.kind) {
            case 0:
                return FixPaymentPresenter.comparePaymentPositions((ProfilePaymentTypeBaseModel) obj, (ProfilePaymentTypeBaseModel) obj2);
            case 1:
                return FixPaymentPresenter.compareProfilePositions((ProfilePaymentTypeBaseModel) obj, (ProfilePaymentTypeBaseModel) obj2);
            default:
                return FixPaymentPresenter.compareCreateTimeDesc((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
        }
    }
}
