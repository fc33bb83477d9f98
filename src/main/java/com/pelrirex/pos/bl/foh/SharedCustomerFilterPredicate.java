/*
 * Filters elements against one customer chosen at construction. Index 0 tests loyalty programs
 * through TicketBl.isCustomerLoyaltyProgram, and any other index tests other customers through
 * MakeAppointmentNewPresenter.matchesCellPhone.
 */
package com.pelrirex.pos.bl.foh;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.LoyaltyProgramBaseModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.MakeAppointmentNewPresenter;

/**
 * Implemented raw, so test receives Object and the cast in each branch is the only type check.
 */
public final class SharedCustomerFilterPredicate implements Predicate {
    public final SharedCustomerBaseModel customer;
    public final int caseIndex;

    public SharedCustomerFilterPredicate(SharedCustomerBaseModel customer, int caseIndex) {
        this.caseIndex = caseIndex;
        this.customer = customer;
    }

    @Override
    public boolean test(Object __) {
        SharedCustomerBaseModel currentCustomer = customer;

        switch (caseIndex) {
            case 0:
                return TicketBl.isCustomerLoyaltyProgram(currentCustomer, (LoyaltyProgramBaseModel) __);
            default:
                return MakeAppointmentNewPresenter.matchesCellPhone(currentCustomer, (SharedCustomerBaseModel) __);
        }
    }
}
