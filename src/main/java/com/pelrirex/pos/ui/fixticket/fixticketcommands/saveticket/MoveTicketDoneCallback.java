/*
 * Handles the string result of the move-ticket task started from MoveTicketDatePickerCallback. An
 * empty result means the move succeeded: the presenter's report date is reset to the parent's
 * originalDate and a string resource is shown as confirmation. Any other text is shown to the user
 * as a message.
 */
package com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket;

import android.text.TextUtils;

import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

class MoveTicketDoneCallback implements IDoThis<String> {
    public final MoveTicketDatePickerCallback parent;

    public MoveTicketDoneCallback(MoveTicketDatePickerCallback outer) {
        this.parent = outer;
    }

    @Override
    public GifDialog getDialog() {
        // Progress dialog labelled "Processing" while the move runs.
        return AsyncDialog.createDialog(SaveTicket.getContext(this.parent.saveTicket), "Processing");
    }

    @Override
    public void onFail(Exception ex) {
        // Exceptions from the move task appear as an error dialog with the stack trace.
        SaveTicket.getView(this.parent.saveTicket).showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
    }

    @Override
    public void onSuccess(String result) {
        if (TextUtils.isEmpty(result)) {
            // The refresh uses the date held before the move, not the newly picked one.
            SaveTicket.getFixTicketPresenter(this.parent.saveTicket).refreshSetReportDate(this.parent.originalDate);
            SaveTicket.getView(this.parent.saveTicket).showMessage(UiUtilities.DialogTitleType.MESSAGE, null, SaveTicket.getContext(this.parent.saveTicket).getString(R.string.t457));
            return;
        }
        SaveTicket.getView(this.parent.saveTicket).showMessage(UiUtilities.DialogTitleType.MESSAGE, null, result);
    }
}
