/*
 * Shows a dialog with an editable text field, prefilled with a message, and OK and cancel buttons.
 * OK accepts the text only if it is non-empty and at most 140 characters long, then closes and
 * returns it. showDialog creates mDialog and fetches the views, so it must run before any other
 * method. Unlike the other dialogs, cancelable is not turned off, so a back press closes it
 * without either callback.
 */
package com.pelrirex.pos.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrirex.pos.R;
import com.pelrirex.pos.util.ToastService;

public class DialogEnterText {
    private final IDialogEnterTextCallback callBacks;
    private Dialog mDialog;
    private final Context context;
    private TextView mDialogOKButton;
    private TextView mDialogCancelButton;

    private EditText mInputText;

    public interface IDialogEnterTextCallback {
        void onOkClicked(String enterText);
        void onCancelClicked();
    }

    public DialogEnterText(final Context context, final IDialogEnterTextCallback callBacks) {
        this.context = context;
        this.callBacks = callBacks;
    }

    private void initDialogButtons() {
        mDialogOKButton.setOnClickListener(view -> onOkClick(view));
        mDialogCancelButton.setOnClickListener(view -> onCancelClick(view));
    }

    /**
     * Empty input is ignored without a message. For example, 141 characters brings up a toast
     * showing the count and keeps the dialog open, while 140 is accepted.
     */
    void onOkClick(View view) {
        if (mInputText.getText() == null || TextUtils.isEmpty(mInputText.getText())) {
            return;
        }

        if(mInputText.getText().length() > 140){
            ToastService.postToastMessage(String.format("Your message is %s characters. Please use 140 characters or less and try again", mInputText.getText().length()));
            return;
        }

        // Dismisses before notifying. A null callback just closes.
        mDialog.dismiss();
        if (callBacks != null) {
            callBacks.onOkClicked(mInputText.getText().toString());
        }

    }

    void onCancelClick(View view) {
        mDialog.dismiss();
        if (callBacks != null) {
            callBacks.onCancelClicked();
        }
    }

    public void dismissDialog() {
        mDialog.dismiss();
    }

    /**
     * The text argument fills the prompt label and the message argument prefills the editable
     * field. Each flag hides its button when false.
     */
    public void showDialog(String text, String message, boolean showCancel, boolean showOK) {
        if (mDialog == null) {
            mDialog = new Dialog(context, R.style.CustomDialogTheme);
        }
        mDialog.setContentView(R.layout.dialog_enter_text);

        mDialog.show();

        final TextView mInfoText = (TextView) mDialog.findViewById(R.id.dialog_universal_info_text);
        mDialogOKButton = (TextView) mDialog.findViewById(R.id.dialog_universal_info_ok);
        mDialogCancelButton = (TextView) mDialog.findViewById(R.id.dialog_universal_info_cancel);
        mInputText = (EditText) mDialog.findViewById(R.id.etInput);

        mInfoText.setText(text);

        mInputText.setText(message);

        // Both buttons are made visible first, so the flags alone decide what shows on this call.
        mDialogOKButton.setVisibility(View.VISIBLE);
        mDialogCancelButton.setVisibility(View.VISIBLE);

        if (!showCancel) {
            mDialogCancelButton.setVisibility(View.GONE);
        }

        if (!showOK) {
            mDialogOKButton.setVisibility(View.GONE);
        }

        // Puts the cursor after the prefilled message so typing continues at the end.
        mInputText.setSelection(mInputText.getText().length());

        initDialogButtons();
    }
}
