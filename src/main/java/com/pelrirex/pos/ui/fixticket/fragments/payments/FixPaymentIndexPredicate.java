/*
 * Wraps a target object with a kind code so one class can act as an int predicate over positions
 * in a FixPaymentPresenter's data, or as a predicate matching AttendanceModel items against a
 * SelectItem.
 */
package com.pelrirex.pos.ui.fixticket.fragments.payments;

import com.annimon.stream.function.IntPredicate;
import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.ui.dialog.SelectItem;

public final class FixPaymentIndexPredicate implements IntPredicate, Predicate {
    // Selects which callback test(int) delegates to
    public final int kind;
    public final Object target;

    public FixPaymentIndexPredicate(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean test(int i) {
        int kind = this.kind;
        Object obj = this.target;
        // Kind 0 routes to isSelectedPayment; every other kind, including unknown ones, routes to
        // isAdjustedPayment.
        switch (kind) {
            case 0:
                return FixPaymentPresenter.isSelectedPayment((FixPaymentPresenter) obj, i);
            default:
                return FixPaymentPresenter.isAdjustedPayment((FixPaymentPresenter) obj, i);
        }
    }

    @Override
    public final boolean test(Object obj) {
        // Ignores kind and needs target to be a SelectItem; a presenter target throws
        // ClassCastException here.
        return FixPaymentPresenter$11.matchesSelectedItem((SelectItem) this.target, (AttendanceModel) obj);
    }
}
