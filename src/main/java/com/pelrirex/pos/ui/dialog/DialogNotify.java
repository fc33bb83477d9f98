/*
 * Shows a reusable message dialog with an optional OK button and an optional Cancel button, and
 * reports which one was pressed to IDialogNotifyCallback. showDialog creates the Dialog lazily and
 * re-inflates its layout on every call, and only then attaches the button listeners. dismissDialog
 * and the button handlers therefore rely on showDialog having run at least once.
 */
package com.pelrirex.pos.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.pelrirex.pos.R;
import com.pelrirex.pos.util.UiUtilities;

public class DialogNotify {

    private final Context context;
    private Dialog mDialog;
    /**
     * May be null; both handlers check before calling it, so the dialog also works as a plain
     * notice.
     */
    private final IDialogNotifyCallback callBacks;
    private TextView mDialogOKButton;
    private TextView mDialogCancelButton;

    /**
     * @param notifyCallback callback für die Activity um den Dialog abzuarbeiten
     */
    public DialogNotify(Context context, IDialogNotifyCallback notifyCallback) {
        this.context = context;
        this.callBacks = notifyCallback;
    }

    /**
     * Abhandlung des Dialoges OK
     */
    void onOkClick(View v) {
        // The dialog closes before the callback runs, so the callback may safely open another
        // dialog.
        this.mDialog.dismiss();
        if (this.callBacks != null) {
            this.callBacks.onOkClicked();
        }
    }

    /**
     * Abhandlung des Dialoges Cancel
     */
    void onCancelClick(View v) {
        this.mDialog.dismiss();
        if (this.callBacks != null) {
            this.callBacks.onCancelClicked();
        }
    }

    /**
     * einbinden der Listeners
     */
    private void initDialogButtons() {
        this.mDialogOKButton.setOnClickListener(this::onOkClick);
        this.mDialogCancelButton.setOnClickListener(this::onCancelClick);
    }

    public void dismissDialog() {
        this.mDialog.dismiss();
    }

    /**
     * interface um die callbacks von Dialog zu definieren
     */
    public interface IDialogNotifyCallback {

        /**
         * OK
         */
        void onOkClicked();

        /**
         * Cancel
         */
        void onCancelClicked();

    }

    /**
     * Dialog um eine Info anzuzeigen
     *
     * @param txt txt für den Dialog
     */
    public void showDialog(String txt, boolean isShowCancel, boolean isShowOk) {
        if (this.mDialog == null) {
            this.mDialog = new Dialog(this.context, R.style.CustomDialogTheme);
        }

        this.mDialog.setContentView(R.layout.dialog_notify);

        // No dismiss or cancel listener is set, so closing by the back key or an outside touch
        // sends no callback.
        this.mDialog.setCancelable(true);
        this.mDialog.setCanceledOnTouchOutside(true);
        UiUtilities.hideNavDialog(this.mDialog.getWindow());

        //We show the dialog
        mDialog.show();

        TextView mTxtInfo = mDialog.findViewById(R.id.dialog_universal_info_text);
        this.mDialogOKButton = mDialog.findViewById(R.id.dialog_universal_info_ok);
        this.mDialogCancelButton = mDialog.findViewById(R.id.dialog_universal_info_cancel);

        mTxtInfo.setText(txt);
        // Makes long messages scrollable inside the fixed text area.
        mTxtInfo.setMovementMethod(new ScrollingMovementMethod());

        // Both buttons start visible and are then hidden by flag. With both flags false, the
        // dialog can be closed only by the back key or an outside touch.
        this.mDialogOKButton.setVisibility(View.VISIBLE);
        this.mDialogCancelButton.setVisibility(View.VISIBLE);

        if (!isShowCancel) {
            this.mDialogCancelButton.setVisibility(View.GONE);
        }

        if (!isShowOk) {
            this.mDialogOKButton.setVisibility(View.GONE);
        }

        this.initDialogButtons();
    }

}
