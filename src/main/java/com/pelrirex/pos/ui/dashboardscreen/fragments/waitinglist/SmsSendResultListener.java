/*
 * Reports the result of the SMS task started by SmsSendCallback, reaching the view and context
 * through that callback's presenter. It supplies the task's progress dialog and shows any
 * exception as an error. On success it refreshes the list first and then shows the confirmation
 * message.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.waitinglist;

import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

class SmsSendResultListener implements IDoThis<Boolean> {
    /**
     * Held only to reach the presenter. The row and text stay on the callback.
     */
    public final SmsSendCallback callback;

    public SmsSendResultListener(SmsSendCallback callback) {
        this.callback = callback;
    }

    @Override
    public GifDialog getDialog() {
        SmsSendCallback o = this.callback;
        return AsyncDialog.createDialog(
                WaitingListPresenter.getContext(o.presenter),
                WaitingListPresenter.getContext(o.presenter)
                        .getString(R.string.t121));
    }

    @Override
    public void onFail(Exception ex) {
        WaitingListPresenter.getView(this.callback.presenter).showMessage(
                UiUtilities.DialogTitleType.ERROR,
                ex.getStackTrace(),
                ex.getMessage());
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
        SmsSendCallback o = this.callback;
        WaitingListPresenter.getView(o.presenter).refreshList();
        WaitingListPresenter.getView(o.presenter).showMessage(
                UiUtilities.DialogTitleType.MESSAGE,
                null, WaitingListPresenter.getContext(o.presenter).getString(
                        R.string.t119));
    }
}
