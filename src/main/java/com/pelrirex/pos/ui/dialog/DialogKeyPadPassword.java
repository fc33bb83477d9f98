/*
 * Shows a numeric keypad dialog that collects a number, a currency amount, a digit string or a
 * masked password, and hands it to the caller through IDialogKeyPadPasswordCallback.
 * showGetPassword builds the views, seeds the field from KeyPadHelper and wires the button, editor
 * and swipe listeners. Keypad presses run through KeyPadHelper into amountShow, and showAmount
 * writes the result back to the field. In PASSWORD mode, input can also come from a card reader
 * through readTracks, or from the card processor through ccResponse. The isOkCancelPress flag is
 * shared by all dismissal paths, so onDismiss reports a cancel only when no other path has already
 * delivered a result.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.davidmiguel.numberkeyboard.NumberKeyboard;
import com.davidmiguel.numberkeyboard.NumberKeyboardListener;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.ccprocessing.CcResponseDto;
import com.pelrirex.pos.bl.ccprocessing.InputParmDto;
import com.pelrirex.pos.bl.ccprocessing.TerminalDto;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.SwiperBl;
import com.pelrirex.pos.creditproc.CreditProcWrapper;
import com.pelrirex.pos.helper.KeyPadHelper;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.dto.BatchDto;
import com.pelrirex.pos.model.dto.TrackDto;
import com.pelrirex.pos.util.LockerPasswordTransformationMethod;
import com.pelrirex.pos.util.MsrListener;
import com.pelrirex.pos.util.ToastService;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;

import java.util.List;

import javax.inject.Inject;

public class DialogKeyPadPassword implements NumberKeyboardListener, MsrListener.MsrCallback, CreditProcWrapper.CreditProcCallBack {

    private final Context context;

    private Dialog mDialog;
    private EditText mEtInput;
    private TextView mDialogOKButton;
    private TextView mDialogCancelButton;
    private TextView mDialogSwipeButton;
    /**
     * Overwritten on each showGetPassword call. When true, onOkClick ignores OK while the field is
     * empty.
     */
    private boolean isRequireValue = true;
    private String amountShow;
    /**
     * Set to true before each explicit dismiss and reset to false on each show. onDismiss reads it
     * to avoid sending a second callback.
     */
    private boolean isOkCancelPress;
    private KeyPadType keyPadType;
    private final IDialogKeyPadPasswordCallback callBacks;

    @Inject
    public SwiperBl swiperBl;

    @Inject
    public RuleBl ruleBl;

    /**
     * @param context   welche Activity benutzt den Dialog
     * @param callBacks callbacks für den Dialog
     */
    public DialogKeyPadPassword(Context context, IDialogKeyPadPasswordCallback callBacks) {
        this.context = context;
        this.callBacks = callBacks;
        // Fills swiperBl and ruleBl. The PASSWORD branch of showGetPassword calls ruleBl, so this
        // must happen before the dialog is shown.
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * Abhandlung von DialogKeyPadPassword
     *
     * @param dialog DialogInterface
     */
    private void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, including the back key. Paths that have already called back set
        // the flag first, so only an unexplained close becomes a cancel.
        if (!isOkCancelPress) {
            callBacks.onCancelClicked();
        }
    }

    /**
     * Dialog button OK
     */
    void onOkClick(View v) {
        if (isRequireValue) {
            if (!TextUtils.isEmpty(mEtInput.getText())) {
                // The flag is raised before dismiss because dismissing fires the dismiss listener;
                // without it the caller would get onCancelClicked as well as onOkClicked.
                isOkCancelPress = true;
                mDialog.dismiss();
                callBacks.onOkClicked(mEtInput.getText().toString());
            }
        } else {
            // With isRequireValue false, an empty field is accepted and delivered as an empty
            // string.
            isOkCancelPress = true;
            mDialog.dismiss();
            callBacks.onOkClicked(mEtInput.getText().toString());
        }
    }

    /**
     * Dialog button Cancel
     */
    void onCancelClick(View v) {
        // Raising the flag keeps onDismiss from sending a second onCancelClicked.
        isOkCancelPress = true;
        mDialog.dismiss();
        callBacks.onCancelClicked();
    }

    /**
     * Dialog button Swipe
     */
    void onSwipeClick(View v) {
        TerminalDto terminalDto = POSApplication.lookupWrapper.getLookUpProfile().getMyTerminalInfo();
        InputParmDto input = new InputParmDto();
        // Manual gift-card entry is taken from the first company entry only.
        input.setIsGiftManualEntry(POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getGiftCardInfo().getIsManualEntry());
        // Passes this dialog as the CreditProcCallBack, so the card data is handled in ccResponse
        // rather than here.
        POSApplication.POSApp.getCreditProcWrapper().getCardInfo(terminalDto, input, context, this);
    }

    /**
     * ENTER key handler for keyboard
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // check if the ENTER action was performed:
        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                || (actionId == EditorInfo.IME_ACTION_DONE)) {
            // Unlike onOkClick, this path ignores isRequireValue, so an empty field is never
            // accepted from the keyboard's Enter or Done.
            if (!TextUtils.isEmpty(mEtInput.getText())) {
                isOkCancelPress = true;
                mDialog.dismiss();
                callBacks.onOkClicked(mEtInput.getText().toString());
            }
        }

        // Returning false leaves the key event to the default editor handling.
        return false;
    }

    /**
     * initializing listeners
     */
    private void initDialogButtonsNoKeypad() {

        mDialogOKButton.setOnClickListener(this::onOkClick);

        mDialogCancelButton.setOnClickListener(this::onCancelClick);

        mDialogSwipeButton.setOnClickListener(this::onSwipeClick);

        this.mDialog.setOnDismissListener(this::onDismiss);

        // PASSWORD input is fed by MsrListener, so this mode gets no Enter handler and no cursor
        // watcher.
        if (keyPadType.equals(KeyPadType.PASSWORD)) {

            MsrListener msrListener = new MsrListener(this);
            msrListener.setMsrListener(this.mEtInput);

        } else {
            this.mEtInput.setOnEditorActionListener(this::onEditorAction);

            this.mEtInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // showAmount replaces the whole text on every keypad press; moving the
                    // selection to the end keeps further typing after the last character.
                    mEtInput.setSelection(mEtInput.getText().length());
                }
            });
        }
    }

    private void showAmount(String amount) {
        if (keyPadType == KeyPadType.DECIMAL) {
            // Only the displayed text is currency-formatted; amountShow stays raw, so in DECIMAL
            // mode it must parse as a double.
            mEtInput.setText(Utilities.printCurrency(Double.parseDouble(amount)));
        } else {
            mEtInput.setText(amount);
        }
    }

    public void showGetPassword(KeyPadType keyPadType, double amount, String title, boolean isRequireValue) {
        try {

            // The Dialog is reused across calls, but setContentView replaces the layout, so every
            // view field is looked up again below.
            if (this.mDialog == null) {
                this.mDialog = new Dialog(this.context, R.style.CustomDialogTheme);
            }
            this.isRequireValue = isRequireValue;
            this.mDialog.setContentView(R.layout.dialog_keypad_password);
            NumberKeyboard keyboard = mDialog.findViewById(R.id.numberKeyboard);
            keyboard.setListener(this);

            UiUtilities.hideNavDialog(this.mDialog.getWindow());

            //We show the dialog
            this.mDialog.show();
            if (this.mDialog.getWindow() != null) {
                // Clearing FLAG_NOT_FOCUSABLE lets the EditText take focus and, outside PASSWORD
                // mode, bring up the soft keyboard.
                this.mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }

            // - views------------------------------------------
            TextView mTxTitle = mDialog.findViewById(R.id.dialog_title);
            mTxTitle.setText(title);

            mDialogOKButton = mDialog.findViewById(R.id.dialog_keypad_ok);
            mDialogCancelButton = mDialog.findViewById(R.id.dialog_keypad_cancel);
            mDialogSwipeButton = mDialog.findViewById(R.id.dialog_keypad_swipe);
            mEtInput = mDialog.findViewById(R.id.etInput);

            // hide discount
            LinearLayout container = mDialog.findViewById(R.id.container_discount_percent);
            container.setVisibility(View.GONE);

            // -end views----------------------------------
            this.keyPadType = keyPadType;
            amountShow = KeyPadHelper.defaultValue(keyPadType, amount);
            // The seed is shown unformatted here, not through showAmount, so a DECIMAL value
            // appears raw until the first keypad press.
            mEtInput.setText(amountShow);

            mEtInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            // PASSWORD masks the text and keeps the soft keyboard hidden, so only the on-screen
            // keypad or a card swipe supplies input.
            if (keyPadType.equals(KeyPadType.PASSWORD)) {
                mEtInput.setTransformationMethod(new LockerPasswordTransformationMethod());
                mEtInput.setShowSoftInputOnFocus(false);
            } else {
                mEtInput.setShowSoftInputOnFocus(true);
            }

            // Only DECIMAL shows the left auxiliary key. Swipe is visible only in PASSWORD mode,
            // and only when RuleBl allows it.
            switch (this.keyPadType) {
                case STRING:
                    keyboard.hideLeftAuxButton();
                    mDialogSwipeButton.setVisibility(View.GONE);
                    break;
                case DECIMAL:
                    keyboard.showLeftAuxButton();
                    mDialogSwipeButton.setVisibility(View.GONE);
                    break;
                case PASSWORD:
                    keyboard.hideLeftAuxButton();
                    if (ruleBl.isShowGetCardInfoButton()) {
                        mDialogSwipeButton.setVisibility(View.VISIBLE);
                    } else {
                        mDialogSwipeButton.setVisibility(View.GONE);
                    }
                    break;
                case INTEGER:
                    keyboard.hideLeftAuxButton();
                    mDialogSwipeButton.setVisibility(View.GONE);
                    break;
            }

            // Reset before the listeners are wired, so a flag left over from the previous show
            // cannot suppress this session's cancel.
            this.isOkCancelPress = false;
            initDialogButtonsNoKeypad();

        } catch (Exception e) {
            // Any setup failure is only printed, so the dialog may remain shown but only partly
            // wired.
            e.printStackTrace();
        }
    }

    /**
     * interface to describe the callbacks methods of the DialogKeypadPassword callback
     */
    public interface IDialogKeyPadPasswordCallback {

        void onOkClicked(String value);

        void onCancelClicked();

    }

    @Override
    public void onLeftAuxButtonClicked() {
        // KeyPadHelper derives the new value from the current amountShow.
        amountShow = KeyPadHelper.onLeftAuxButtonClicked(amountShow);
        showAmount(amountShow);
    }

    @Override
    public void onNumberClicked(int number) {
        amountShow = KeyPadHelper.onNumberClicked(keyPadType, amountShow, number);
        showAmount(amountShow);
    }

    @Override
    public void onRightAuxButtonClicked() {
        // The new value depends only on keyPadType, so the current text is discarded.
        amountShow = KeyPadHelper.onRightAuxButtonClicked(keyPadType);
        showAmount(amountShow);
    }

    /**
     * Returns tracks
     *
     * @param track TrackDto
     */
    @Override
    public void readTracks(TrackDto track) {
        // Only track 1 is used; tracks 2 and 3 are not read in this path.
        if (!TextUtils.isEmpty(track.getTrack1())) {
            isOkCancelPress = true;
            mDialog.dismiss();
            callBacks.onOkClicked(track.getTrack1());
        } else {
            ToastService.postToastMessage("Cannot read tracks. Please try again");
        }
    }

    @Override
    public void ccInitResponse(String returnCode, String terminalId, String firmWare, String serialNumber) {

    }

    @Override
    public void ccBatchResponse(List<BatchDto> listBatch) {

    }

    @Override
    public void onNotifyStatus(String returnCode, String description) {

    }

    @Override
    public void ccResponse(CcResponseDto model) {
        // An empty return code is treated as success. If all three tracks are empty in that case,
        // nothing happens and the dialog stays open without a message.
        if (TextUtils.isEmpty(model.getReturnCode())) {
            if (!TextUtils.isEmpty(model.getTrack1()) || !TextUtils.isEmpty(model.getTrack2()) || !TextUtils.isEmpty(model.getTrack3())) {
                // SwiperBl merges the three tracks into one gift-card value. An empty result is
                // reported as a failed read.
                String giftCardTracks = swiperBl.getGiftCardTracks(model.getTrack1(), model.getTrack2(), model.getTrack3());
                if (!TextUtils.isEmpty(giftCardTracks)) {
                    isOkCancelPress = true;
                    mDialog.dismiss();
                    callBacks.onOkClicked(giftCardTracks);
                } else {
                    ToastService.postToastMessage("Cannot read tracks. Please try again");
                }
            }
        } else {
            ToastService.postToastMessage("Cannot read tracks. Please try again");
        }
    }

    public void dismissDialog() {
        // Raising the flag means a caller-driven close sends no callback at all.
        isOkCancelPress = true;
        mDialog.dismiss();
    }
}
