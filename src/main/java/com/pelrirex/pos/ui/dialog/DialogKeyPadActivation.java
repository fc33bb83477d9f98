/*
 * Shows a modal dialog that collects a value and returns it through
 * IDialogKeyPadActivationCallback. The value can come from an on-screen number keyboard, the soft
 * keyboard, a magnetic card swipe, or a card-info request to the credit processing wrapper.
 * showActivationCode must run first: it creates or reuses the dialog, binds the views and sets the
 * keypad type, then calls initDialogButtonsNoKeypad to wire the listeners. isOkCancelPress is the
 * shared state. Every path that reports a result sets it before dismissing, so the dismiss
 * listener reports a cancel only when the dialog closes some other way. amountShow holds the raw
 * keypad string, which the keyboard callbacks update through KeyPadHelper.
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
import com.pelrirex.pos.bl.lookup.LookupShortcuts;
import com.pelrirex.pos.creditproc.CreditProcWrapper;
import com.pelrirex.pos.helper.KeyPadHelper;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.dto.BatchDto;
import com.pelrirex.pos.model.dto.TrackDto;
import com.pelrirex.pos.util.LockerPasswordTransformationMethod;
import com.pelrirex.pos.util.MsrListener;
import com.pelrirex.pos.util.ToastService;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;

import java.util.List;

import javax.inject.Inject;

public class DialogKeyPadActivation implements NumberKeyboardListener, MsrListener.MsrCallback,
    CreditProcWrapper.CreditProcCallBack {

  /**
   * onOkClicked receives the typed text, track 1 of a swipe, or a code taken from card tracks.
   * onCancelClicked fires for the cancel button and for any dismissal that did not already report.
   */
  public interface IDialogKeyPadActivationCallback {

    void onOkClicked(String input);

    void onCancelClicked();
  }

  public Context context;
  public TextView mDialogTitle;
  public TextView mDialogOKButton;
  public TextView mDialogCancelButton;
  public TextView mDialogSwipeButton;
  public EditText mEtInput;
  public Dialog mDialog;
  public final IDialogKeyPadActivationCallback callBacks;
  public KeyPadType keyPadType;
  /**
   * Raw keypad value, fed back into KeyPadHelper on each key. For DECIMAL it is shown formatted,
   * but the raw string is what is stored.
   */
  public String amountShow;
  /**
   * True once a result or cancel has been reported, or once dismissDialog has been called. The
   * dismiss listener reads it to avoid a second callback.
   */
  public boolean isOkCancelPress;
  /**
   * When true, OK with an empty field does nothing and the dialog stays open.
   */
  public boolean isRequireValue = true;

  @Inject
  public SwiperBl swiperBl;

  @Inject
  public RuleBl ruleBl;

  public DialogKeyPadActivation(Context context, IDialogKeyPadActivationCallback callBacks) {
    this.context = context;
    this.callBacks = callBacks;
    // Fills swiperBl and ruleBl from the application component, so they are set before
    // showActivationCode reads ruleBl.
    POSApplication.ServicesComponent.inject(this);
  }


  /**
   * Uses the views bound in showActivationCode, so it must run after them.
   */
  private void initDialogButtonsNoKeypad() {
    mDialogOKButton.setOnClickListener(view -> {
      if (isRequireValue) {
        if (!TextUtils.isEmpty(mEtInput.getText())) {
          // The flag is set before dismiss so that the dismiss listener does not also report a
          // cancel.
          isOkCancelPress = true;
          mDialog.dismiss();
          callBacks.onOkClicked(mEtInput.getText().toString());
        }
      } else {
        isOkCancelPress = true;
        mDialog.dismiss();

        callBacks.onOkClicked(mEtInput.getText().toString());

      }
    });

    mDialogCancelButton.setOnClickListener(view -> {
      isOkCancelPress = true;
      mDialog.dismiss();
      callBacks.onCancelClicked();
    });

    // Requests card info for this terminal. The manual-entry setting comes from the gift card info
    // of company 0. Because this dialog is passed as the callback, the result comes back in
    // ccResponse.
    mDialogSwipeButton.setOnClickListener( view -> {
        TerminalDto terminalDto = POSApplication.lookupWrapper.getLookUpProfile().getMyTerminalInfo();
        InputParmDto inputParmDto = new InputParmDto();
        inputParmDto.setIsGiftManualEntry(LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getGiftCardInfo().getIsManualEntry());
        POSApplication.POSApp.getCreditProcWrapper().getCardInfo(terminalDto, inputParmDto, context, this);
    });

    // Runs on every dismissal, including ones started by this class, hence the flag check.
    mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        if (!isOkCancelPress) {
          callBacks.onCancelClicked();
        }
      }
    });

    // PASSWORD input is submitted by a card swipe through readTracks rather than by the enter key.
    // Other types submit on enter or done.
    if (keyPadType.equals(KeyPadType.PASSWORD)) {
      // Catch MSR event
      new MsrListener(this).setMsrListener(mEtInput);
    } else {
      mEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(final TextView v, final int actionId,
            final KeyEvent event) {
          // Either a hardware enter key or the IME done action submits. A non-empty value is
          // required here even when isRequireValue is false.
          if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
              || (actionId == EditorInfo.IME_ACTION_DONE)) {
            if (!TextUtils.isEmpty(mEtInput.getText())) {
              isOkCancelPress = true;
              mDialog.dismiss();
              callBacks.onOkClicked(mEtInput.getText().toString());
            }
          }
          // Returning false leaves the event to the default editor handling.
          return false;
        }
      });

      mEtInput.addTextChangedListener(new TextWatcher() {
        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before,
            final int count) {

        }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count,
            final int after) {

        }

        @Override
        public void afterTextChanged(final Editable s) {
          // Moves the cursor to the end after every change, including text set by showAmount.
          mEtInput.setSelection(mEtInput.getText().length());
        }
      });
    }
  }

  @Override
  public void onLeftAuxButtonClicked() {
    amountShow = KeyPadHelper.onLeftAuxButtonClicked(amountShow);
    showAmount(amountShow);
  }

  @Override
  public void onNumberClicked(int number) {
    // KeyPadHelper builds the new string from the keypad type, the current value and the digit.
    amountShow = KeyPadHelper.onNumberClicked(keyPadType, amountShow, number);
    showAmount(amountShow);

  }

  @Override
  public void onRightAuxButtonClicked() {
    // Unlike the other keys, this replaces the value with one derived only from the keypad type,
    // ignoring what was entered.
    amountShow = KeyPadHelper.onRightAuxButtonClicked(keyPadType);
    showAmount(amountShow);
  }

  private void showAmount(String amountShow) {
    if (keyPadType == KeyPadType.DECIMAL) {
      // amountShow must parse as a double here. For example, "12.5" is parsed to 12.5 and then
      // shown through printCurrency.
      mEtInput.setText(Utilities.printCurrency(Double.parseDouble(amountShow)));
    } else {
      mEtInput.setText(amountShow);
    }
  }

  @Override
  public void readTracks(final TrackDto trackDto) {
    // Only track 1 is used. If it is empty, a toast is shown and the dialog stays open for another
    // try.
    if (!TextUtils.isEmpty(trackDto.getTrack1())) {
      isOkCancelPress = true;
      mDialog.dismiss();
      callBacks.onOkClicked(trackDto.getTrack1());
    } else {
      ToastService.postToastMessage("Cannot read tracks. Please try again");
    }


  }

  @Override
  public void ccResponse(CcResponseDto ccResponseDto) {
    // An empty return code is treated as success. If any of the three tracks is present, swiperBl
    // reduces them to a code. On success with all tracks empty, nothing happens and the dialog
    // stays open.
    if (TextUtils.isEmpty(ccResponseDto.getReturnCode())) {
      if (!TextUtils.isEmpty(ccResponseDto.getTrack1()) || !TextUtils.isEmpty(ccResponseDto.getTrack2()) || !TextUtils.isEmpty(ccResponseDto.getTrack3())) {
        String code = swiperBl.getGiftCardTracks(ccResponseDto.getTrack1(), ccResponseDto.getTrack2(), ccResponseDto.getTrack3());
        if(!TextUtils.isEmpty(code)){
          isOkCancelPress = true;
          mDialog.dismiss();
          callBacks.onOkClicked(code);
        } else {
          ToastService.postToastMessage("Cannot read tracks. Please try again");
        }
      }
    } else {
      ToastService.postToastMessage("Cannot read tracks. Please try again");
    }
  }

  /**
   * Nothing to do here, because this dialog only reacts to card-info results in ccResponse.
   */
  @Override
  public void ccInitResponse(String s, String s1, String s2, String s3) {

  }

  @Override
  public void onNotifyStatus(String s, String s1) {

  }

  @Override
  public void ccBatchResponse(List<BatchDto> list) {

  }

  /**
   * Closes the dialog without calling either callback, because the flag is set first.
   */
  public void dismissDialog() {
    isOkCancelPress = true;
    mDialog.dismiss();
  }

  /**
   * The same Dialog is reused across calls, but the content view is set again each time, so all
   * views and listeners are rebound. Any exception is printed and swallowed, which can leave the
   * dialog partly set up.
   */
  public void showActivationCode(KeyPadType keyPadType, double amount, final String title, boolean isRequireValue) {
    try {
      if (mDialog == null) {
        mDialog = new Dialog(context, R.style.CustomDialogTheme);
      }

      this.isRequireValue = isRequireValue;

      mDialog.setContentView(R.layout.dialog_keypad_activation);

      final NumberKeyboard numberKeyboard = mDialog.findViewById(R.id.numberKeyboard);
      numberKeyboard.setListener(this);

      UiUtilities.hideNavDialog(mDialog.getWindow());

      mDialog.show();

      if (mDialog.getWindow() != null) {
        // Clearing FLAG_NOT_FOCUSABLE lets the window take focus, so the edit text can receive key
        // and soft keyboard input.
        mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
      }

      mDialogTitle = mDialog.findViewById(R.id.dialog_title);
      mDialogTitle.setText(title);
      mDialogOKButton = mDialog.findViewById(R.id.dialog_keypad_ok);
      mDialogCancelButton = mDialog.findViewById(R.id.dialog_keypad_cancel);
      mDialogSwipeButton = mDialog.findViewById(R.id.dialog_keypad_swipe);
      mEtInput = mDialog.findViewById(R.id.etInput);

      LinearLayout containerDiscountPercent = mDialog.findViewById(R.id.container_discount_percent);
      containerDiscountPercent.setVisibility(View.GONE);

      this.keyPadType = keyPadType;

      // The starting value comes from KeyPadHelper, based on the keypad type and the amount passed
      // in.
      amountShow = KeyPadHelper.defaultValue(keyPadType, amount);
      // Update textbox
      mEtInput.setText(amountShow);

      // Numeric input type is applied for every keypad type, STRING included.
      mEtInput.setInputType(InputType.TYPE_CLASS_NUMBER);
      if (keyPadType.equals(KeyPadType.PASSWORD)) {
        // PASSWORD input is masked and the soft keyboard is suppressed, so entry comes from the
        // on-screen keypad or a swipe.
        mEtInput.setTransformationMethod(new LockerPasswordTransformationMethod());
        mEtInput.setShowSoftInputOnFocus(false);
      } else {
        mEtInput.setShowSoftInputOnFocus(true);
      }

      // Left aux key only for decimal input; swipe button only for password input when allowed
      switch (this.keyPadType) {
        case INTEGER:
          numberKeyboard.hideLeftAuxButton();
          mDialogSwipeButton.setVisibility(View.GONE);
          break;
        case DECIMAL:
          numberKeyboard.showLeftAuxButton();
          mDialogSwipeButton.setVisibility(View.GONE);
          break;
        case STRING:
          numberKeyboard.hideLeftAuxButton();
          mDialogSwipeButton.setVisibility(View.GONE);
          break;
        case PASSWORD:
          numberKeyboard.hideLeftAuxButton();

          // The swipe button appears only for PASSWORD, and only when the rule allows it.
          if(ruleBl.isShowGetCardInfoButton()){
            mDialogSwipeButton.setVisibility(View.VISIBLE);
          } else {
            mDialogSwipeButton.setVisibility(View.GONE);

          }
          break;
      }

      // Resets the flag for this showing. A flag left over from an earlier showing would otherwise
      // suppress the cancel callback.
      isOkCancelPress = false;
      initDialogButtonsNoKeypad();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
