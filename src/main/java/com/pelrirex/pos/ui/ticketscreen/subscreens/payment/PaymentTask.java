/*
 * Packs an owner object and an argument into one object that can be run either as a deferred
 * result call or as an int predicate. Both paths forward to static PaymentPresenter helpers,
 * casting the stored owner and argument to the types those helpers take.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.payment;

import com.annimon.stream.function.IntPredicate;
import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.model.SharedCustomerBaseModel;

import java.util.List;

public final class PaymentTask implements IReturnResult, IntPredicate {
    public final int location;
    public final Object owner;
    public final Object argument;

    public PaymentTask(int location, Object owner, Object argument) {
        this.location = location;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object execute() {
        // location selects which deferred call this task runs
        switch (location) {
            // Only location 0 saves a batch; owner must be a PaymentPresenter$4 and argument a
            // List, or the cast throws.
            case 0:
                return PaymentPresenter$4.saveBatchResult((PaymentPresenter$4) owner, (List) argument);
            // Any location other than 0 runs the customer points lookup, so an unexpected location
            // silently takes this branch.
            default:
                return PaymentPresenter.getCustomerPointsResult((PaymentPresenter) owner, (SharedCustomerBaseModel) argument);
        }
    }

    @Override
    public final boolean test(int n) {
        // Ignores location. Argument must be a String, and n is the value being filtered.
        return PaymentPresenter.applyCouponsFilter((PaymentPresenter) owner, (String) argument, n);
    }
}
