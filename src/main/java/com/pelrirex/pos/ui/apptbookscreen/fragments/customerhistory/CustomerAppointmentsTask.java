/*
 * Wraps a presenter call as an IReturnResult so an async runner can run it off the UI thread. For
 * kind 25, target must be a CustomerHistoryPresenter, or the cast throws.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.customerhistory;

import com.pelrirex.pos.asyncwrapper.IReturnResult;

/**
 * A background task. kind picks
 * what execute returns for target: 25 loads the customer's appointments
 * (CustomerHistoryPresenter).
 */
public final class CustomerAppointmentsTask implements IReturnResult {
    public final Object target;
    public final int kind;

    public CustomerAppointmentsTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object execute() throws Exception {
        switch (kind) {
            case 25:
                return CustomerHistoryPresenter.loadCustomerAppointments((CustomerHistoryPresenter) target);
            default:
                // An unknown kind fails only when execute runs, not when the task is built.
                throw new IllegalArgumentException("unknown kind " + kind);
        }
    }
}
