/*
 * A progress dialog whose ordinary dismiss is routed to a listener, so only dismissManually
 * actually closes it.
 */
package com.pelrirex.pos.bl.ccprocessing.pax;

import android.app.ProgressDialog;
import android.content.Context;

public class DialogCustom extends ProgressDialog {

    public interface OnDismissListener {
        void onDismiss(DialogCustom dialog);
    }

    private OnDismissListener onDismissListener;

    public DialogCustom(Context context, OnDismissListener listener) {
        super(context);
        onDismissListener = listener;
    }

    @Override
    public void dismiss()
    {
        // This does not close the dialog; it stays open unless the listener calls dismissManually.
        onDismissListener.onDismiss(this);
    }

    public void dismissManually()
    {
        try {
            super.dismiss();
        } catch (Exception e) {e.printStackTrace();}
    }
}
