/*
 * Orders TicketPaymentBaseModel items using one of three presenter comparisons chosen by kind: 0
 * by auth code, 1 by card number, any other value by card expiry date, each through the
 * presenter's Descending method.
 */
package com.pelrirex.pos.ui.savetrans;

import com.pelrirex.pos.model.TicketPaymentBaseModel;

import java.util.Comparator;

public final class TicketPaymentComparator implements Comparator {
    public final int kind;

    public TicketPaymentComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object other) {
        // As a raw Comparator it casts both arguments without checking, so an item of another type
        // fails during sorting with ClassCastException.
        switch (this.kind) {
            case 0:
                return SaveTransPresenter.compareAuthCodeDescending((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) other);
            case 1:
                return SaveTransPresenter.compareCardNumberDescending((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) other);
            default:
                return SaveTransPresenter.compareCardExpDateDescending((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) other);
        }
    }
}
