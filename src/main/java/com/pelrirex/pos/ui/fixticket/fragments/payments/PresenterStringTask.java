/*
 * Pairs a presenter with a string so one object can test int positions against that text and also
 * run as a result-returning task that loads data for it, both through static presenter methods.
 */
package com.pelrirex.pos.ui.fixticket.fragments.payments;

import com.annimon.stream.function.IntPredicate;
import com.pelrirex.pos.asyncwrapper.IReturnResult;

public final class PresenterStringTask implements IReturnResult, IntPredicate {
    public final FixPaymentPresenter presenter;
    public final String text;

    public PresenterStringTask(
            FixPaymentPresenter fixPaymentPresenter,
            String str) {
        this.presenter = fixPaymentPresenter;
        this.text = str;
    }

    @Override // com.annimon.stream.function.IntPredicate
    public final boolean test(int i) {
        return FixPaymentPresenter.matchesTextAt(this.presenter, this.text, i);
    }

    @Override // com.pelrirex.pos.asyncwrapper.IReturnResult
    public final Object execute() {
        return FixPaymentPresenter.loadForText(this.presenter, this.text);
    }
}
