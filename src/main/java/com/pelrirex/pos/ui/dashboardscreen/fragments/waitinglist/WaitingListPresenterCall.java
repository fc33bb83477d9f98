package com.pelrirex.pos.ui.dashboardscreen.fragments.waitinglist;

import com.pelrirex.pos.asyncwrapper.IReturnResult;

/** Runs one of the presenter's item tasks, chosen by operation, for the async wrapper. */
public final class WaitingListPresenterCall implements IReturnResult {
    public final int operation;
    public final WaitingListPresenter presenter;
    public final int argument;

    /**
     * Note the parameter order: the argument comes before the operation code.
     */
    public WaitingListPresenterCall(WaitingListPresenter presenter, int arg, int operation) {
        this.operation = operation;
        this.presenter = presenter;
        this.argument = arg;
    }

    @Override
    public final Object execute() {
        // Any code other than 0, 1 or 2, negatives included, runs the fallback task rather than
        // failing.
        switch (operation) {
            case 0:
                return WaitingListPresenter.runEntryTask(this.presenter, this.argument);
            case 1:
                return WaitingListPresenter.runEntryUpdateTask(this.presenter, this.argument);
            case 2:
                return WaitingListPresenter.runEntryStatusTask(this.presenter, this.argument);
            default:
                return WaitingListPresenter.runEntryFallbackTask(this.presenter, this.argument);
        }
    }
}
