/*
 * Wraps one of two presenter tasks as an IReturnResult: kind 0 runs prepAppointmentTask and any
 * other kind runs unLockAppointmentTask. It returns that task's value and passes on its checked
 * IllegalAccessException or InstantiationException.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew;

import com.pelrirex.pos.asyncwrapper.IReturnResult;

public final class MakeAppointmentResult implements IReturnResult {
    public final int kind;
    public final MakeAppointmentNewPresenter presenter;

    public MakeAppointmentResult(MakeAppointmentNewPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public Object execute() throws IllegalAccessException, InstantiationException {
        switch(kind) {
            case 0:
                return presenter.prepAppointmentTask();
            default:
                return presenter.unLockAppointmentTask();
        }
    }
}
