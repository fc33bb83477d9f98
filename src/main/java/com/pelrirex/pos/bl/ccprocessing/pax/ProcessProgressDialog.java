package com.pelrirex.pos.bl.ccprocessing.pax;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Builds the "processing" dialog shown while a terminal request runs. The owner decides what the
 * dialog's cancel button and dismissal do.
 */
public class ProcessProgressDialog {

    public interface OnSetListener {
        /**
         * Called once the dialog is built, so the owner can add a cancel button
         * (setCancelableButton) and react to the dialog being dismissed (setDismiss).
         */
        void onSetListener(ProgressDialog progressDialog, boolean setCancelableButton, boolean setDismiss);

        /**
         * The user tried to close the dialog; it stays open until the request ends.
         */
        void onSetDismiss(DialogCustom dialog);
    }

    public DialogCustom createDialog(Context context, String message, boolean setCancelableButton, boolean setDismiss,
                                     final OnSetListener listener) {
        DialogCustom dialog = new DialogCustom(context, listener::onSetDismiss);
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        listener.onSetListener(dialog, setCancelableButton, setDismiss);
        return dialog;
    }
}
