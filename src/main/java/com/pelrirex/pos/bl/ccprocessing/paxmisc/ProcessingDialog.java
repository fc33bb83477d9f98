/*
 * Wraps an Android ProgressDialog that the caller supplies, so it can be shown with a message and
 * cancel flag, then dismissed.
 */
package com.pelrirex.pos.bl.ccprocessing.paxmisc;

import android.app.ProgressDialog;

public class ProcessingDialog {


    private ProgressDialog progressDialog;

    public ProcessingDialog(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;

    }
    public void dismiss() {
        progressDialog.dismiss();
    }

    /**
     * The message and the cancel flag are set before show, so the dialog appears already
     * configured.
     */
    public void start(String message, boolean cancelable) {

        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }





}
