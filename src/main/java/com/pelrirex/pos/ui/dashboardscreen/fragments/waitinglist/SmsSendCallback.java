package com.pelrirex.pos.ui.dashboardscreen.fragments.waitinglist;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.ui.dialog.DialogEnterText;
import com.pelrirex.pos.util.Utilities;

import java.util.ArrayList;

/**
 * Holds the row index taken when the text dialog opened. The index is looked up in the presenter's
 * list only when the task runs.
 */
class SmsSendCallback implements DialogEnterText.IDialogEnterTextCallback {
    public final WaitingListPresenter presenter;
    public final String expectedText;
    public final int index;

    public SmsSendCallback(WaitingListPresenter p, String expectedText, int i) {
        this.presenter = p;
        this.expectedText = expectedText;
        this.index = i;
    }

    @Override
    public void onCancelClicked() {}

    @Override
    public void onOkClicked(String enteredText) {
        SmsSendCallback o = this;
        TinyTask
                .perform(() -> o.sendSmsAndSave(enteredText, o.expectedText, o.index))
                .whenDone(new SmsSendResultListener(this))
                .go();
    }

    private Boolean sendSmsAndSave(String enteredText, String expectedText, int selectedItem) throws Exception {
        // If the default text is returned unchanged, an empty message string is sent. Any edited
        // text is sent as typed.
        if (enteredText.equals(expectedText)) {
            this.presenter.webApiBl.sendWaitingListReady(
                    WaitingListPresenter.getWaitingListModels(presenter).get(selectedItem).getId(),
                    "",
                    POSApplication.POSApp.getEnvieAPIKey());
        } else {
            this.presenter.webApiBl.sendWaitingListReady(
                    WaitingListPresenter.getWaitingListModels(presenter).get(selectedItem).getId(),
                    enteredText,
                    POSApplication.POSApp.getEnvieAPIKey());
        }

        //Change the flag of sent now
        ArrayList<Object> batch = new ArrayList<>();
        // The sent flag is set only after sendWaitingListReady returns. If that call throws, the
        // row is neither marked sent nor saved.
        WaitingListPresenter.getWaitingListModels(presenter).get(selectedItem).setIsSentSms(true);
        batch.add(WaitingListPresenter.getWaitingListModels(presenter).get(selectedItem));
        Utilities.sleeper(this.presenter.dbService.saveBatch(
                batch,
                POSApplication.lookupWrapper.getChannel(),
                POSApplication.POSApp.getUid(),
                true));
        return true;
    }
}
