/*
 * Wraps one bound argument so stream filters can call presenter or employee-matching checks
 * through a single predicate type.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.waitinglist;

import com.annimon.stream.function.IntPredicate;
import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.ui.dialog.SelectItem;

/** Holds either a presenter (int test) or a select item (employee test). */
public final class BoundPredicate implements Predicate, IntPredicate {
    /**
     * Its runtime type decides which test may be called; calling the other test throws
     * ClassCastException at the cast.
     */
    public final Object boundValue;

    public BoundPredicate(Object arg) {
        this.boundValue = arg;
    }

    @Override
    public final boolean test(int value) {
        return WaitingListPresenter.isItemSelected((WaitingListPresenter) this.boundValue, value);
    }

    @Override
    public final boolean test(Object item) {
        return WaitingListPresenter$6.matchesSelectedEmployee((SelectItem) this.boundValue, (EmployeeBaseModel) item);
    }
}
