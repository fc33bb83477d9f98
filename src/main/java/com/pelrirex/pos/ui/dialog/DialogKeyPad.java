/*
 * Collects a value from the user in a modal dialog, in one of two forms. In the keypad form,
 * NumberKeyboard taps are passed to KeyPadHelper, which rewrites the amountShow string, and the
 * result is redrawn. In the text form, the user types into the etPwd EditText. Each show method
 * reuses one lazily created Dialog, replaces its content, looks up the views again and wires
 * OK/Cancel handlers that match that form. OK dismisses the dialog and then hands the value to the
 * callback, and Cancel dismisses it and then reports onCancelClicked.
 */
package com.pelrirex.pos.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.davidmiguel.numberkeyboard.NumberKeyboard;
import com.davidmiguel.numberkeyboard.NumberKeyboardListener;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.KeyPadHelper;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;

/**
 * The NumberKeyboard in the keypad layout reports its taps through the NumberKeyboardListener
 * methods below.
 */
public class DialogKeyPad implements NumberKeyboardListener {
    private final IDialogKeyPadCallback callBacks;
    private final Context context;
    private Dialog mDialog;
    private EditText etPwd;
    private TextView mDialogOKButton, mDialogCancelButton, mDialogDefaultValue, mDialogTitle;
    /**
     * Holds the raw keypad value that is sent to onOkClicked, kept apart from the text on screen,
     * which may be currency-formatted.
     */
    private String amountShow;
    private KeyPadType keyPadType;
    /**
     * Each show method overwrites this flag, so a value passed for one show does not carry over to
     * the next.
     */
    private boolean isRequireValue = true;

    public DialogKeyPad(Context context, IDialogKeyPadCallback callBacks) {
        this.context = context;
        this.callBacks = callBacks;
    }

    private void initDialogButtons() {
        mDialogOKButton.setOnClickListener(v -> onOkClick(v));
        mDialogCancelButton.setOnClickListener(v -> onCancelClick(v));
    }

    private void initDialogButtonsNoKeypad() {
        mDialogOKButton.setOnClickListener(v -> onOkNoKeypadClick(v));
        mDialogCancelButton.setOnClickListener(v -> onCancelNoKeypadClick(v));
    }

    /**
     * When a value is required, an empty amountShow leaves the dialog open and no callback runs.
     * The dialog is dismissed before the callback, so it is already closed when the caller reacts.
     */
    void onOkClick(View v) {
        if (isRequireValue) {
            if (!TextUtils.isEmpty(amountShow)) {
                mDialog.dismiss();
                callBacks.onOkClicked(amountShow);
            }
        } else {
            mDialog.dismiss();
            callBacks.onOkClicked(amountShow);
        }
    }

    void onCancelClick(View v) {
        mDialog.dismiss();
        callBacks.onCancelClicked();
    }

    /**
     * Reads etPwd at click time rather than amountShow, because no keypad feeds amountShow in this
     * form.
     */
    void onOkNoKeypadClick(View v) {
        if (isRequireValue) {
            if (!TextUtils.isEmpty(etPwd.getText())) {
                mDialog.dismiss();
                callBacks.onOkClicked(etPwd.getText().toString());
            }
        } else {
            mDialog.dismiss();
            callBacks.onOkClicked(etPwd.getText().toString());
        }
    }

    void onCancelNoKeypadClick(View v) {
        mDialog.dismiss();
        callBacks.onCancelClicked();
    }

    /**
     * The Enter key or IME Done submits like OK, but it always demands non-empty text, whatever
     * isRequireValue says. Returning false leaves the event unconsumed, so the editor's default
     * handling still runs.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
            if (!TextUtils.isEmpty(etPwd.getText())) {
                mDialog.dismiss();
                callBacks.onOkClicked(etPwd.getText().toString());
            }
        }
        return false;
    }

    /**
     * Only the display is formatted; amountShow stays raw so the next key press works on the
     * unformatted string. For example, "12.5" is parsed to 12.5 and then shown through
     * printCurrency.
     */
    private void showAmount(String amount) {
        if (keyPadType == KeyPadType.DECIMAL) {
            mDialogDefaultValue.setText(Utilities.printCurrency(Double.parseDouble(amount)));
        } else {
            mDialogDefaultValue.setText(amount);
        }
    }

    /**
     * Closes the dialog without calling either callback.
     */
    public void dismissDialog() {
        mDialog.dismiss();
    }

    @Override
    public void onLeftAuxButtonClicked() {
        // Both the current value and the keypad type go to the helper, which returns the new
        // value.
        amountShow = KeyPadHelper.onLeftAuxButtonClicked(amountShow, keyPadType);
        showAmount(amountShow);
    }

    @Override
    public void onNumberClicked(int i) {
        amountShow = KeyPadHelper.onNumberClicked(keyPadType, amountShow, i);
        showAmount(amountShow);
    }

    @Override
    public void onRightAuxButtonClicked() {
        // Only the keypad type is passed, so the result does not depend on what was entered so
        // far.
        amountShow = KeyPadHelper.onRightAuxButtonClicked(keyPadType);
        showAmount(amountShow);
    }

    /**
     * Any exception while the dialog is being built is only printed, and the dialog stays as far
     * as it got.
     */
    public void showDialog(KeyPadType keyPadType, double defaultValue, String title, boolean isRequireValue) {
        try {
            if (mDialog == null) {
                mDialog = new Dialog(context, R.style.CustomDialogTheme);
            }
            this.isRequireValue = isRequireValue;
            // Setting the content replaces the earlier layout, so every view field below must be
            // looked up again on each show.
            mDialog.setContentView(R.layout.dialog_keypad);
            final NumberKeyboard mKeyboard = mDialog.findViewById(R.id.numberKeyboard);
            mKeyboard.setListener(this);
            UiUtilities.hideNavDialog(mDialog.getWindow());
            mDialog.show();
            mDialogTitle = mDialog.findViewById(R.id.dialog_title);
            mDialogTitle.setText(title);
            mDialogDefaultValue = mDialog.findViewById(R.id.dialog_amount);
            mDialogOKButton = mDialog.findViewById(R.id.dialog_keypad_ok);
            mDialogCancelButton = mDialog.findViewById(R.id.dialog_keypad_cancel);
            mDialogCancelButton = mDialog.findViewById(R.id.dialog_keypad_cancel);
            final LinearLayout containerDiscountPercent = mDialog.findViewById(R.id.container_discount_percent);
            // The dialog_keypad layout is shared with the discount dialog, and this form hides its
            // percent section.
            containerDiscountPercent.setVisibility(View.GONE);
            this.keyPadType = keyPadType;
            amountShow = KeyPadHelper.defaultValue(keyPadType, defaultValue);
            // The default is set raw rather than through showAmount, so a DECIMAL default is not
            // currency-formatted until the first key press.
            mDialogDefaultValue.setText(amountShow);
            if (keyPadType.equals(KeyPadType.PASSWORD)) {
                mDialogDefaultValue.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                mDialogDefaultValue.setInputType(InputType.TYPE_CLASS_PHONE);
            }
            // INTEGER hides the left auxiliary key, and the other types show it.
            switch (this.keyPadType) {
                case INTEGER:
                    mKeyboard.hideLeftAuxButton();
                    break;
                case DECIMAL:
                case STRING:
                case PASSWORD:
                    mKeyboard.showLeftAuxButton();
                    break;
            }
            initDialogButtons();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * This form has no try/catch, so a failure here reaches the caller.
     */
    public void showDialogNoKeyPad(String value, String title, boolean isRequireValue) {
        if (mDialog == null) {
            mDialog = new Dialog(context, R.style.CustomDialogTheme);
        }
        this.isRequireValue = isRequireValue;
        mDialog.setContentView(R.layout.dialog_keypad_no_keypad);
        etPwd = mDialog.findViewById(R.id.etPwd);
        UiUtilities.hideNavDialog(mDialog.getWindow());
        mDialog.show();
        // Clearing FLAG_NOT_FOCUSABLE lets the window take focus, so the EditText can raise the
        // soft keyboard.
        if (mDialog.getWindow() != null)
            mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        mDialogTitle = mDialog.findViewById(R.id.dialog_title);
        mDialogOKButton = mDialog.findViewById(R.id.dialog_keypad_ok);
        mDialogCancelButton = mDialog.findViewById(R.id.dialog_keypad_cancel);
        mDialogTitle.setText(title);
        etPwd.setText(value);
        etPwd.setOnEditorActionListener(this::onEditorAction);
        initDialogButtonsNoKeypad();
    }

    public interface IDialogKeyPadCallback {
        void onCancelClicked();

        void onOkClicked(String amount);
    }
}
