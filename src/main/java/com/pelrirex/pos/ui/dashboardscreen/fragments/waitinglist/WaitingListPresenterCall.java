package com.pelrirex.pos.ui.dashboardscreen.fragments.waitinglist;

import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.model.WaitingListBaseModel;

/** Runs one of the presenter's item tasks, chosen by operation, for the async wrapper. */
public final class WaitingListPresenterCall implements IReturnResult {
    public final int operation;
    public final WaitingListPresenter presenter;
    public final WaitingListBaseModel argument;

    /**
     * Note the parameter order: the argument comes before the operation code.
     */
    public WaitingListPresenterCall(WaitingListPresenter presenter, WaitingListBaseModel arg, int operation) {
        this.operation = operation;
        this.presenter = presenter;
        this.argument = arg;
    }

    @Override
    public final Object execute() {
        // The presenter's four row tasks, in the order it declares them, with the status change
        // at 2. Any code other than 0, 1 or 2, negatives included, runs the spin reset rather
        // than failing.
        switch (operation) {
            case 0:
                return this.presenter.deleteRow(this.argument);
            case 1:
                return this.presenter.resetResponseOf(this.argument);
            case 2:
                return this.presenter.changeStatusOf(this.argument);
            default:
                return this.presenter.resetSpinOf(this.argument);
        }
    }
}
