/*
 * Reports how the background reconcile started from ReconcileConfirmCallback turned out. A
 * processing dialog shows while the task runs. An exception is shown as an error with its stack
 * trace, and success refreshes the report date and confirms.
 */
package com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket;

import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

class ReconcileDoneCallback implements IDoThis<Boolean> {
    /**
     * The confirm callback that started the task. Its saveTicket supplies the view and context,
     * and its reportDate is the date refreshed on success.
     */
    public final ReconcileConfirmCallback parent;

    public ReconcileDoneCallback(ReconcileConfirmCallback outer) {
        this.parent = outer;
    }

    @Override
    public GifDialog getDialog() {
        return AsyncDialog.createDialog(SaveTicket.getContext(this.parent.saveTicket), "Processing");
    }

    @Override
    public void onFail(Exception ex) {
        SaveTicket.getView(this.parent.saveTicket).showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
    }

    /**
     * Runs only after the reconcile succeeds. The presenter's report date is refreshed before the
     * confirmation message, and onFail leaves the date unchanged.
     */
    @Override
    public void onSuccess(Boolean result) {
        SaveTicket.getFixTicketPresenter(this.parent.saveTicket).refreshSetReportDate(this.parent.reportDate);
        SaveTicket.getView(this.parent.saveTicket).showMessage(UiUtilities.DialogTitleType.MESSAGE, null, SaveTicket.getContext(this.parent.saveTicket).getString(R.string.t349));
    }
}
