/*
 * Sends the waiting-list ready notice for one row when the text dialog is confirmed, then marks
 * that row as sent and saves it. onOkClicked starts a TinyTask that runs sendSmsAndSave off the
 * dialog, and passes the outcome to SmsSendResultListener, which supplies the progress dialog and
 * reports success or failure.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.waitinglist;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.ui.dialog.DialogEnterText;
import com.pelrirex.pos.util.Utilities;

import java.util.ArrayList;

/**
 * Holds the row taken when the text dialog opened, so a rebuild of the presenter's list meanwhile
 * does not change the row the message goes to.
 */
class SmsSendCallback implements DialogEnterText.IDialogEnterTextCallback {
    public final WaitingListPresenter presenter;
    /**
     * The preset dialog text. sendSmsAndSave compares the entered text against it.
     */
    public final String expectedText;
    public final WaitingListBaseModel row;

    public SmsSendCallback(WaitingListPresenter p, String expectedText, WaitingListBaseModel row) {
        this.presenter = p;
        this.expectedText = expectedText;
        this.row = row;
    }

    @Override
    public void onCancelClicked() {}

    @Override
    public void onOkClicked(String enteredText) {
        SmsSendCallback o = this;
        TinyTask
                .perform(() -> o.sendSmsAndSave(enteredText, o.expectedText, o.row))
                .whenDone(new SmsSendResultListener(this))
                .go();
    }

    private Boolean sendSmsAndSave(String enteredText, String expectedText, WaitingListBaseModel row) throws Exception {
        // Text left equal to the preset sends an empty string as the message. Any other text is
        // sent exactly as typed.
        if (enteredText.equals(expectedText)) {
            this.presenter.webApiBl.sendWaitingListReady(
                    row.getId(),
                    "",
                    POSApplication.POSApp.getEnvieAPIKey());
        } else {
            this.presenter.webApiBl.sendWaitingListReady(
                    row.getId(),
                    enteredText,
                    POSApplication.POSApp.getEnvieAPIKey());
        }

        //Change the flag of sent now
        ArrayList<Object> batch = new ArrayList<>();
        // The flag is set only after the web call returns. If that call throws, the task fails
        // before this point, and the row is neither flagged nor saved.
        row.setIsSentSms(true);
        batch.add(row);
        // The row is saved alone as a one-element batch, and the save's result is handed to
        // Utilities.sleeper before the method returns true.
        Utilities.sleeper(this.presenter.dbService.saveBatch(
                batch,
                POSApplication.lookupWrapper.getChannel(),
                POSApplication.POSApp.getUid(),
                true));
        return true;
    }
}
