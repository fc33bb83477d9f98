/*
 * Collects a discount in the shared dialog_keypad layout, with the percent section made visible. A
 * percent button toggles isPercent and recolours itself to show the choice. OK passes the raw
 * amount together with that flag. Keypad taps update amountShow through KeyPadHelper, in the same
 * way as the plain keypad dialog.
 */
package com.pelrirex.pos.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.davidmiguel.numberkeyboard.NumberKeyboard;
import com.davidmiguel.numberkeyboard.NumberKeyboardListener;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.KeyPadHelper;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;

public class DialogKeyPadDiscount implements NumberKeyboardListener {
    private final IDialogKeyPadDiscountCallback callBacks;
    private final Context context;
    private Dialog mDialog;
    private TextView mDialogOKButton, mDialogCancelButton, mDialogDefaultValue, percentAmountButton;
    private String amountShow;
    private KeyPadType keyPadType;
    private boolean isRequireValue = true;
    /**
     * showDialog resets this, so each show of the same instance starts with the toggle off.
     */
    private boolean isPercent;

    public DialogKeyPadDiscount(Context context, IDialogKeyPadDiscountCallback callBacks) {
        this.context = context;
        this.callBacks = callBacks;
    }

    private void initDialogButtons() {
        mDialogOKButton.setOnClickListener(v -> onOkClick(v));
        mDialogCancelButton.setOnClickListener(v -> onCancelClick(v));
        percentAmountButton.setOnClickListener(v -> onPercentClick(v));
    }

    /**
     * When a value is required, an empty amountShow keeps the dialog open; otherwise the dialog is
     * dismissed before the callback.
     */
    void onOkClick(View v) {
        if (isRequireValue) {
            if (!TextUtils.isEmpty(amountShow)) {
                mDialog.dismiss();
                callBacks.onOkClicked(amountShow, isPercent);
            }
        } else {
            mDialog.dismiss();
            callBacks.onOkClicked(amountShow, isPercent);
        }
    }

    void onCancelClick(View v) {
        mDialog.dismiss();
        callBacks.onCancelClicked();
    }

    /**
     * The colour is chosen from the state before the flip. When the toggle is on, the button is
     * cleared to transparent and isPercent becomes false; when it is off, the button gets the
     * select colour and isPercent becomes true.
     */
    void onPercentClick(View v) {
        if (isPercent) {
            percentAmountButton.setBackgroundColor(Utilities.getColor(android.R.color.transparent, context));
        } else {
            percentAmountButton.setBackgroundColor(Utilities.getColor(R.color.colorSelectCard, context));
        }

        isPercent = !isPercent;
    }

    /**
     * DECIMAL values are shown currency-formatted, while amountShow keeps the raw string.
     */
    private void showAmount(String amount) {
        if (keyPadType == KeyPadType.DECIMAL) {
            mDialogDefaultValue.setText(Utilities.printCurrency(Double.parseDouble(amount)));
        } else {
            mDialogDefaultValue.setText(amount);
        }
    }

    public void dismissDialog() {
        mDialog.dismiss();
    }

    @Override
    public void onLeftAuxButtonClicked() {
        // Uses the helper overload that takes only the current value, without the keypad type.
        amountShow = KeyPadHelper.onLeftAuxButtonClicked(amountShow);
        showAmount(amountShow);
    }

    @Override
    public void onNumberClicked(int i) {
        amountShow = KeyPadHelper.onNumberClicked(keyPadType, amountShow, i);
        showAmount(amountShow);
    }

    @Override
    public void onRightAuxButtonClicked() {
        // The result depends only on the keypad type, not on the value entered so far.
        amountShow = KeyPadHelper.onRightAuxButtonClicked(keyPadType);
        showAmount(amountShow);
    }

    /**
     * Has no try/catch, so a failure while the dialog is being built reaches the caller.
     */
    public void showDialog(KeyPadType keyPadType, double defaultValue, String title, boolean isRequireValue) {
        if (mDialog == null) {
            mDialog = new Dialog(context, R.style.CustomDialogTheme);
        }
        this.isRequireValue = isRequireValue;
        isPercent = false;
        // Inflating a new layout also gives a fresh percent button with its layout-defined
        // background, which matches isPercent having been reset.
        mDialog.setContentView(R.layout.dialog_keypad);
        final NumberKeyboard mKeyboard = mDialog.findViewById(R.id.numberKeyboard);
        mKeyboard.setListener(this);
        UiUtilities.hideNavDialog(mDialog.getWindow());
        mDialog.show();
        final TextView tvTitle = mDialog.findViewById(R.id.dialog_title);
        tvTitle.setText(title);
        mDialogDefaultValue = mDialog.findViewById(R.id.dialog_amount);
        mDialogOKButton = mDialog.findViewById(R.id.dialog_keypad_ok);
        mDialogCancelButton = mDialog.findViewById(R.id.dialog_keypad_cancel);
        mDialogCancelButton = mDialog.findViewById(R.id.dialog_keypad_cancel);
        percentAmountButton = mDialog.findViewById(R.id.tvPercentAmount);
        final LinearLayout containerDiscountPercent = mDialog.findViewById(R.id.container_discount_percent);
        containerDiscountPercent.setVisibility(View.VISIBLE);
        this.keyPadType = keyPadType;
        amountShow = KeyPadHelper.defaultValue(keyPadType, defaultValue);
        // The default is shown raw, so a DECIMAL default is not currency-formatted until the first
        // key press.
        mDialogDefaultValue.setText(amountShow);
        if (keyPadType.equals(KeyPadType.PASSWORD)) {
            mDialogDefaultValue.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            mDialogDefaultValue.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        // Here only DECIMAL keeps the left auxiliary key, while the plain keypad dialog also shows
        // it for STRING and PASSWORD.
        switch (this.keyPadType) {
            case INTEGER:
            case STRING:
            case PASSWORD:
                mKeyboard.hideLeftAuxButton();
                break;
            case DECIMAL:
                mKeyboard.showLeftAuxButton();
                break;
        }
        initDialogButtons();
    }

    public interface IDialogKeyPadDiscountCallback {
        void onCancelClicked();

        void onOkClicked(String amount, boolean isPercent);
    }
}
