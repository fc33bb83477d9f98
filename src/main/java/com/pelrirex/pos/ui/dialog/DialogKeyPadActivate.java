/*
 * Collects an activation code from a dialog in which both a NumberKeyboard and the soft keyboard
 * can edit one EditText. The isOkCancelPress flag records whether the dialog was closed by OK,
 * Cancel or dismissDialog. The dismiss listener reports any other dismissal to the caller as a
 * cancel. Each showGetActivate call clears the flag and then wires the listeners.
 */
package com.pelrirex.pos.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.davidmiguel.numberkeyboard.NumberKeyboard;
import com.davidmiguel.numberkeyboard.NumberKeyboardListener;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.KeyPadHelper;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;

public class DialogKeyPadActivate implements NumberKeyboardListener {
    private final IDialogKeyPadActivateCallback callBacks;
    private final Context context;
    private Dialog mDialog;
    private TextView mDialogOKButton, mDialogCancelButton;
    private EditText mEtInput;
    private String amountShow;
    private KeyPadType keyPadType;
    /**
     * Must be set to true before every deliberate dismiss; otherwise onDismiss would add a second
     * onCancelClicked.
     */
    private boolean isOkCancelPress;

    public DialogKeyPadActivate(Context context, IDialogKeyPadActivateCallback callBacks) {
        this.context = context;
        this.callBacks = callBacks;
    }

    private void initDialogButtonsNoKeypad() {
        mDialogOKButton.setOnClickListener(v -> onOkClick(v));
        mDialogCancelButton.setOnClickListener(v -> onCancelClick(v));
        mDialog.setOnDismissListener(this::onDismiss);

        mEtInput.setOnEditorActionListener(this::onEditorAction);

        // The listener is added on each show, but setContentView has just created a fresh
        // EditText, so the listeners do not pile up.
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Moves the cursor to the end after every change, including the setText calls from
                // keypad taps, so typing continues at the end.
                mEtInput.setSelection(mEtInput.getText().length());
            }
        });
    }

    /**
     * Empty input keeps the dialog open and leaves the flag false.
     */
    void onOkClick(View v) {
        if (!TextUtils.isEmpty(mEtInput.getText())) {
            isOkCancelPress = true;
            mDialog.dismiss();
            callBacks.onOkClicked(mEtInput.getText().toString());
        }
    }

    void onCancelClick(View v) {
        isOkCancelPress = true;
        mDialog.dismiss();
        callBacks.onCancelClicked();
    }
    /**
     * Runs after every dismiss, so an unflagged dismiss is turned into a cancel, provided the
     * dialog is no longer showing.
     */
    private void onDismiss(DialogInterface dialog) {
        if (!isOkCancelPress && !mDialog.isShowing()){
            callBacks.onCancelClicked();
        }
    }
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Enter or IME Done acts like OK and sets the flag before dismissing. Returning false
        // leaves the event unconsumed.
        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
            if (!TextUtils.isEmpty(mEtInput.getText())) {
                isOkCancelPress = true;
                mDialog.dismiss();
                callBacks.onOkClicked(mEtInput.getText().toString());
            }
        }
        return false;
    }

    private void showAmount(String amount) {
        if (keyPadType == KeyPadType.DECIMAL) {
            mEtInput.setText(Utilities.printCurrency(Double.parseDouble(amount)));
        } else {
            mEtInput.setText(amount);
        }
    }

    /**
     * Sets the flag so that a close made by the code itself does not report a cancel.
     */
    public void dismissDialog() {
        isOkCancelPress = true;
        mDialog.dismiss();
    }

    @Override
    public void onLeftAuxButtonClicked() {
        amountShow = KeyPadHelper.onLeftAuxButtonClicked(amountShow);
        showAmount(amountShow);
    }

    @Override
    public void onNumberClicked(int i) {
        // For non-DECIMAL types the current EditText text is read first, so characters typed on
        // the soft keyboard are kept. DECIMAL keeps amountShow, because the field then holds
        // currency-formatted text.
        if (keyPadType != KeyPadType.DECIMAL) {
            amountShow = mEtInput.getText().toString();
        }
        amountShow = KeyPadHelper.onNumberClicked(keyPadType, amountShow, i);
        showAmount(amountShow);
    }

    @Override
    public void onRightAuxButtonClicked() {
        amountShow = KeyPadHelper.onRightAuxButtonClicked(keyPadType);
        showAmount(amountShow);
    }

    /**
     * Every show starts from an empty field, with number input and the left auxiliary key hidden
     * whatever the type.
     */
    public void showGetActivate(KeyPadType keyPadType, String title) {
        try {
            if (mDialog == null) {
                mDialog = new Dialog(context, R.style.CustomDialogTheme);
            }
            mDialog.setContentView(R.layout.dialog_keypad_activation);
            final NumberKeyboard mKeyboard = mDialog.findViewById(R.id.numberKeyboard);
            mKeyboard.setListener(this);
            UiUtilities.hideNavDialog(mDialog.getWindow());
            mDialog.show();
            if (mDialog.getWindow() != null)
                mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            final TextView tvTitle = mDialog.findViewById(R.id.dialog_title);
            tvTitle.setText(title);
            mDialogOKButton = mDialog.findViewById(R.id.dialog_keypad_ok);
            mDialogCancelButton = mDialog.findViewById(R.id.dialog_keypad_cancel);
            mEtInput = mDialog.findViewById(R.id.etInput);

            this.keyPadType = keyPadType;
            amountShow = "";
            mEtInput.setText(amountShow);
            mEtInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Lets the system keyboard open on focus as well, next to the NumberKeyboard.
            mEtInput.setShowSoftInputOnFocus(true);

            mKeyboard.hideLeftAuxButton();
            isOkCancelPress = false;
            initDialogButtonsNoKeypad();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public interface IDialogKeyPadActivateCallback {
        void onCancelClicked();

        void onOkClicked(String amount);
    }
}
