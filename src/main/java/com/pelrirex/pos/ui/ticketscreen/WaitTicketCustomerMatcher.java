/*
 * Adapts static helpers of WaitTicketPresenter to two wrappers: as a stream predicate it matches a
 * customer against the ticket's customer, and as a task body it saves the waiting list.
 */
package com.pelrirex.pos.ui.ticketscreen;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.model.SharedCustomerBaseModel;

public final class WaitTicketCustomerMatcher implements Predicate<Object>, IReturnResult {
    public final WaitTicketPresenter presenter;

    public WaitTicketCustomerMatcher(WaitTicketPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object execute() {
        return WaitTicketPresenter.saveWaitingListAndGetMessage(presenter);
    }

    @Override
    public final boolean test(Object customer) {
        // A non-customer element throws ClassCastException here.
        return WaitTicketPresenter.isTicketCustomer(presenter, (SharedCustomerBaseModel) customer);
    }
}
