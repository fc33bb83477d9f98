package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.ui.apptbookscreen.fragments.customerhistory.CustomerHistoryPresenter;

/**
 * The app's shared background task, under the obfuscated name the recovered code uses. kind picks
 * what execute returns for target: 25 loads the customer's appointments
 * (CustomerHistoryPresenter).
 */
public final class d_2 implements IReturnResult {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object execute() throws Exception {
        switch (kind) {
            case 25:
                return CustomerHistoryPresenter.loadCustomerAppointments((CustomerHistoryPresenter) target);
            default:
                throw new IllegalArgumentException("unknown kind " + kind);
        }
    }
}
