/*
 * Shows a reward reminder dialog whose text comes entirely from its layout, with optional OK and
 * Cancel buttons reported to IDialogURewardReminderCallback. showDialog creates the Dialog lazily,
 * re-inflates the layout on every call and then attaches the listeners. dismissDialog needs a
 * prior showDialog, because mDialog is null until then.
 */
package com.pelrirex.pos.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.pelrirex.pos.R;
import com.pelrirex.pos.util.UiUtilities;

public class DialogRewardReminder {

    private final Context context;
    private Dialog mDialog;
    /**
     * May be null; the handlers check before calling it.
     */
    private final IDialogURewardReminderCallback callBacks;
    private TextView mDialogOKButton;
    private TextView mDialogCancelButton;

    public DialogRewardReminder(Context context, IDialogURewardReminderCallback universalInfoCallBack) {
        this.context = context;
        this.callBacks = universalInfoCallBack;
    }

    void onOkClick(View v) {
        // Dismisses first, then notifies, so the callback can open another dialog.
        this.mDialog.dismiss();
        if (this.callBacks != null) {
            this.callBacks.onOkClicked();
        }
    }

    void onCancelClick(View v) {
        this.mDialog.dismiss();
        if (this.callBacks != null) {
            this.callBacks.onCancelClicked();
        }
    }

    private void initDialogButtons() {
        this.mDialogOKButton.setOnClickListener(this::onOkClick);
        this.mDialogCancelButton.setOnClickListener(this::onCancelClick);
    }

    public void dismissDialog() {
        this.mDialog.dismiss();
    }

    public interface IDialogURewardReminderCallback {
        void onOkClicked();

        void onCancelClicked();
    }

    public void showDialog(boolean isShowCancel, boolean isShowOk) {
        if (this.mDialog == null) {
            this.mDialog = new Dialog(this.context, R.style.CustomDialogTheme);
        }

        this.mDialog.setContentView(R.layout.dialog_reward);

        // Closing by the back key or an outside touch sends no callback, because no dismiss
        // listener is registered.
        this.mDialog.setCancelable(true);
        this.mDialog.setCanceledOnTouchOutside(true);
        UiUtilities.hideNavDialog(this.mDialog.getWindow());

        //We show the dialog
        mDialog.show();

        TextView mTxtInfo = mDialog.findViewById(R.id.dialog_universal_info_text);
        this.mDialogOKButton = mDialog.findViewById(R.id.dialog_universal_info_ok);
        this.mDialogCancelButton = mDialog.findViewById(R.id.dialog_universal_info_cancel);

        // No text is set here; scrolling applies to whatever text the layout provides.
        mTxtInfo.setMovementMethod(new ScrollingMovementMethod());

        this.mDialogOKButton.setVisibility(View.VISIBLE);
        this.mDialogCancelButton.setVisibility(View.VISIBLE);

        // With both flags false, no button is shown and only the back key or an outside touch can
        // close the dialog.
        if (!isShowCancel) {
            this.mDialogCancelButton.setVisibility(View.GONE);
        }

        if (!isShowOk) {
            this.mDialogOKButton.setVisibility(View.GONE);
        }

        this.initDialogButtons();
    }

}
