/*
 * Binds a presenter and an int index into one object that serves both as a stream predicate over
 * AttendanceModel items and as a result-returning task, each forwarding the stored pair to a
 * static method on FixPaymentPresenter.
 */
package com.pelrirex.pos.ui.fixticket.fragments.payments;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.model.AttendanceModel;

public final class AttendanceIndexTask implements Predicate,
        IReturnResult {
    public final FixPaymentPresenter presenter;
    public final int index;

    public AttendanceIndexTask(
            FixPaymentPresenter fixPaymentPresenter, int i) {
        this.presenter = fixPaymentPresenter;
        this.index = i;
    }

    @Override // com.annimon.stream.function.Predicate
    public final boolean test(Object obj) {
        // The cast throws ClassCastException if the stream holds anything other than
        // AttendanceModel items.
        return FixPaymentPresenter.matchesAttendance(this.presenter, this.index, (AttendanceModel) obj);
    }

    @Override // com.pelrirex.pos.asyncwrapper.IReturnResult
    public final Object execute() throws Exception {
        return FixPaymentPresenter.loadAttendanceFor(this.presenter, this.index);
    }
}
