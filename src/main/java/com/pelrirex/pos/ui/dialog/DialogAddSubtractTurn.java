/*
 * Provides a keypad dialog for entering an amount and choosing add or subtract mode. showDialog
 * must run first. It inflates the layout into a reused Dialog, fetches the views, seeds amountShow
 * from KeyPadHelper.defaultValue and attaches this object to the NumberKeyboard. Each key press
 * asks KeyPadHelper for a new amountShow string, and showAmount renders it. OK checks the
 * displayed text and passes it with the current mode to the callback. Cancel just closes and
 * notifies.
 */
package com.pelrirex.pos.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.davidmiguel.numberkeyboard.NumberKeyboard;
import com.davidmiguel.numberkeyboard.NumberKeyboardListener;
import com.pelrirex.pos.R;
import com.pelrirex.pos.font.RobotoTextView;
import com.pelrirex.pos.helper.KeyPadHelper;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.util.ToastService;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;

public class DialogAddSubtractTurn implements NumberKeyboardListener {

    private final Context context;
    private Dialog mDialog;
    private final IDialogAddSubtractTurnCallback callback;

    /**
     * Set by showDialog. It controls how KeyPadHelper edits the amount and whether showAmount
     * reformats it.
     */
    private KeyPadType keyPadType;
    /**
     * Raw value that KeyPadHelper edits. The TextView may show a reformatted version of it.
     */
    private String amountShow;

    private TextView mDialogDefaultValue;
    private RobotoTextView cancelBtn, okBtn, addBtn, subtractBtn;
    /**
     * Mirrors which mode button is highlighted. toggleButtons keeps the two in step, and every
     * showDialog resets it to add.
     */
    private boolean isAddModeOn = true;

    public interface IDialogAddSubtractTurnCallback {
        void onCancelClicked();

        void onOkClicked(String amount, boolean is_add_mode);
    }

    public DialogAddSubtractTurn(final Context context, final IDialogAddSubtractTurnCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Must run after showDialog has fetched the buttons, or these calls hit null fields.
     */
    private void initDialogButtonsNoKeypad() {
        addBtn.setOnClickListener(view -> selectAddMode(view));
        subtractBtn.setOnClickListener(view -> selectSubtractMode(view));
        okBtn.setOnClickListener(view -> confirmOkClick(view));
        cancelBtn.setOnClickListener(view -> cancelClick(view));
    }

    private void selectAddMode(View view) {
        toggleButtons(true);
    }

    private void selectSubtractMode(View view) {
        toggleButtons(false);
    }

    private void confirmOkClick(View view) {
        // Empty text is ignored without a message, and the dialog stays open.
        if (TextUtils.isEmpty(mDialogDefaultValue.getText())) {
            return;
        }

        try {
            // Parses the displayed text, not amountShow. In DECIMAL mode that is the formatted
            // value. Any value equal to zero is rejected with a toast. Negative values are not
            // checked here.
            if (Double.parseDouble(mDialogDefaultValue.getText().toString()) == 0) {
                ToastService.postToastMessage("Please enter value");
                return;
            }

            // The dialog is dismissed before the callback runs, so the callback may open another
            // dialog.
            mDialog.dismiss();
            callback.onOkClicked(mDialogDefaultValue.getText().toString(), isAddModeOn);
        } catch (NumberFormatException nfe) {
            ToastService.postToastMessage(nfe.getMessage());
        }
    }

    private void cancelClick(View view) {
        mDialog.dismiss();
        callback.onCancelClicked();
    }

    private void showAmount(String amount) {
        // In DECIMAL mode the amount must parse as a double. A NumberFormatException here is not
        // caught and escapes from the keypad handler.
        if (keyPadType == KeyPadType.DECIMAL) {
            double dValueToShow = Double.parseDouble(amount);
            mDialogDefaultValue.setText(Utilities.print2Decimal(dValueToShow));
        } else {
            mDialogDefaultValue.setText(amount);
        }
    }

    /**
     * Highlights the chosen mode button, clears the other and records the mode in isAddModeOn.
     */
    private void toggleButtons(boolean isAdd) {
        if (isAdd) {
            isAddModeOn = true;
            addBtn.setBackgroundColor(Utilities.getColor(R.color.colorSelectCard, context));
            addBtn.setTextColor(Utilities.getColor(R.color.white, context));
            subtractBtn.setBackgroundColor(Utilities.getColor(android.R.color.transparent, context));
            subtractBtn.setTextColor(Utilities.getColor(R.color.colorPrimaryDark, context));
        } else {
            isAddModeOn = false;
            subtractBtn.setBackgroundColor(Utilities.getColor(R.color.colorSelectCard, context));
            subtractBtn.setTextColor(Utilities.getColor(R.color.white, context));
            addBtn.setBackgroundColor(Utilities.getColor(android.R.color.transparent, context));
            addBtn.setTextColor(Utilities.getColor(R.color.colorPrimaryDark, context));
        }
    }

    /**
     * All three keypad handlers store KeyPadHelper's result in amountShow first and then redraw.
     * Later key presses build on that stored value, not on the displayed text.
     */
    @Override
    public void onLeftAuxButtonClicked() {
        String valueToSet = KeyPadHelper.onLeftAuxButtonClicked(amountShow, keyPadType);
        amountShow = valueToSet;
        showAmount(amountShow);
    }

    @Override
    public void onNumberClicked(int number) {
        String valueToSet = KeyPadHelper.onNumberClicked(keyPadType, amountShow, number);
        amountShow = valueToSet;
        showAmount(amountShow);
    }

    @Override
    public void onRightAuxButtonClicked() {
        String valueToSet = KeyPadHelper.onRightAuxButtonClicked(keyPadType);
        amountShow = valueToSet;
        showAmount(amountShow);
    }

    /**
     * The Dialog object is kept between calls. setContentView replaces its layout each time, so
     * every view reference and listener is fetched and attached again.
     */
    public void showDialog(final KeyPadType keyPadType, double defaultAmount, String more_info_title) {
        if (mDialog == null) {
            mDialog = new Dialog(context, R.style.CustomDialogTheme);
        }
        this.keyPadType = keyPadType;

        mDialog.setContentView(R.layout.dialog_add_subtract_turn);
        mDialog.setCancelable(false);
        NumberKeyboard numberKeyboard = (NumberKeyboard) mDialog.findViewById(R.id.numberKeyboard);
        numberKeyboard.setListener(this);
        UiUtilities.hideNavDialog(mDialog.getWindow());
        mDialog.show();
        final TextView mInfoTitle = (TextView) mDialog.findViewById(R.id.dialog_multiselect_info_title);
        mDialogDefaultValue = (TextView) mDialog.findViewById(R.id.dialog_amount);
        cancelBtn = (RobotoTextView) mDialog.findViewById(R.id.dialog_select_list_cancel);
        okBtn = (RobotoTextView) mDialog.findViewById(R.id.dialog_select_list_ok);
        addBtn = (RobotoTextView) mDialog.findViewById(R.id.tvAddMode);
        subtractBtn = (RobotoTextView) mDialog.findViewById(R.id.tvSubtractMode);

        // The default amount is converted to the keypad's string form according to the keypad
        // type.
        String valueToSet = KeyPadHelper.defaultValue(this.keyPadType, defaultAmount);

        amountShow = valueToSet;
        showAmount(amountShow);

        mInfoTitle.setText(more_info_title);

        // INTEGER hides the left auxiliary key, and DECIMAL, STRING and PASSWORD show it. The key
        // is driven by KeyPadHelper.onLeftAuxButtonClicked.
        switch (this.keyPadType) {
            case INTEGER:
                numberKeyboard.hideLeftAuxButton();
                break;

            case DECIMAL:
            case STRING:
            case PASSWORD:
                numberKeyboard.showLeftAuxButton();
                break;
        }

        // Each showing starts in add mode, whatever was chosen last time.
        toggleButtons(true);
        initDialogButtonsNoKeypad();
    }
}
