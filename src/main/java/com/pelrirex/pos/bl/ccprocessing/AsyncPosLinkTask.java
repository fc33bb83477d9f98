package com.pelrirex.pos.bl.ccprocessing;

import android.os.Handler;
import android.os.Looper;

import com.pelrirex.pos.bl.ccprocessing.pax.DialogCustom;

/**
 * Runs one terminal request of a BaseFragment driver: shows the driver's dialog, calls the
 * driver's run() on a background thread, then closes the dialog and hands the outcome to
 * onTaskCompleted on the main thread. The outcome is "" when run() finished, or the message given
 * to cancelDialog when the request failed.
 */
public class AsyncPosLinkTask {
    private final BaseFragment owner;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile String error = "";
    private DialogCustom dialog;

    public AsyncPosLinkTask(BaseFragment owner) {
        this.owner = owner;
    }

    public void execute() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start();
        } else {
            mainHandler.post(this::start);
        }
    }

    private void start() {
        dialog = owner.createDialog();
        if (dialog != null) {
            dialog.show();
        }
        new Thread(this::work, "AsyncPosLinkTask").start();
    }

    private void work() {
        try {
            owner.run();
        } catch (RuntimeException e) {
            e.printStackTrace();
            cancelDialog(e.getMessage());
        }
        mainHandler.post(() -> {
            if (dialog != null) {
                dialog.dismissManually();
                dialog = null;
            }
            owner.onTaskCompleted(error);
        });
    }

    /**
     * Marks the request as failed with this message; the dialog closes when run() returns.
     */
    public void cancelDialog(String message) {
        error = message == null || message.isEmpty() ? "Error" : message;
    }
}
