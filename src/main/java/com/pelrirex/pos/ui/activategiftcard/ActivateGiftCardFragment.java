/*
 * Drives the gift card activation screen. It collects an amount and a card number through an
 * on-screen number keypad, the system keyboard or a magnetic stripe swipe, and forwards them to
 * ActivateGiftCardPresenter. Keypad presses edit the text buffer tenderShow. That buffer is
 * written into whichever field focusedView points at, and each write pushes both the card number
 * and the parsed amount to the presenter. setParm must be called before the presenter is created,
 * because providePresenter builds it from the stored parent presenter and amount.
 */
package com.pelrirex.pos.ui.activategiftcard;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.davidmiguel.numberkeyboard.NumberKeyboard;
import com.davidmiguel.numberkeyboard.NumberKeyboardListener;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.KeyPadHelper;
import com.pelrirex.pos.model.GiftDeviceType;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.dto.TrackDto;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.util.MsrListener;
import com.pelrirex.pos.util.Utilities;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

@SuppressLint("NonConstantResourceId")
public class ActivateGiftCardFragment extends PFTiFragment<ActivateGiftCardPresenter, ActivateGiftCardView>
        implements ActivateGiftCardView, NumberKeyboardListener, View.OnFocusChangeListener, MsrListener.MsrCallback {
    public static final String TAG = "ActivateGiftCardFragment";
    @BindView(R.id.etAmount)
    EditText etAmount;
    @BindView(R.id.etGiftNumber)
    EditText etGiftNumber;
    @BindView(R.id.numberKeyboard)
    NumberKeyboard numberKeyboard;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAmountShow)
    TextView tvAmountShow;
    @BindView(R.id.img_get_card_info)
    ImageView imgGetCardInfo;
    @BindView(R.id.etAmountFake)
    EditText etAmountFake;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Keypad text buffer for the focused field; reloaded from the field's text whenever a field
     * gains focus and reset by clearTender.
     */
    private String tenderShow = "";
    /**
     * Parent screen's presenter, set through setParm; providePresenter casts it to
     * FastTicketPresenter, so it must be that type.
     */
    private PFTiPresenter presenter;
    /**
     * Amount from setParm; -1 means the user types it here, and any other value, including the
     * default 0 when setParm was not called, is shown read-only.
     */
    private double amount;
    /**
     * Field that keypad input goes to; null when neither tracked field has focus.
     */
    private EditText focusedView;

    /**
     * Removes "$" and parses with US symbols so '.' is the decimal point: "$12.50" gives 12.5.
     * DecimalFormat reads the longest valid leading number, and text with no number at its start,
     * such as an empty field, throws and yields 0.
     */
    private double getMyAmount() {
        double d = 0;
        try {
            String amountString = etAmount.getText().toString().replace("$", "");
            Number number = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).parse(amountString);
            if (number != null) {
                d = number.doubleValue();
            }
        } catch (Exception e) {
            // Ignore
        }
        return d;
    }

    public static ActivateGiftCardFragment newInstance() {
        return new ActivateGiftCardFragment();
    }

    private void setListeners() {
        // The amount field takes input only from the on-screen keypad, never the soft keyboard.
        etAmount.setShowSoftInputOnFocus(false);
        etAmount.setOnFocusChangeListener(this);
        etGiftNumber.setOnFocusChangeListener(this);
    }

    private void showTender(String strTender) {
        // Nothing is written without a focused field; both values go to the presenter on every
        // keystroke, so it stays in step whichever field changed.
        if (focusedView != null) {
            focusedView.setText(strTender);
            getPresenter().setCardNumber(etGiftNumber.getText().toString());
            getPresenter().setAmount(getMyAmount());
            // Keeps the cursor at the end so further digits follow the existing text.
            focusedView.setSelection(focusedView.getText().length());
        }
    }

    public void clearTender() {
        tenderShow = "";
    }

    @Override
    public String getCardInfo() {
        if (etGiftNumber.getText() != null) {
            return etGiftNumber.getText().toString();
        } else {
            return "";
        }
    }

    @Override
    public void initialize(boolean isManualEntry, GiftDeviceType giftDeviceType, boolean isKeyboardEntry) {
        // A preset amount hides both amount inputs, shows the amount as text and starts on the
        // card number; -1 hides that display and starts on the amount field. etAmount still
        // receives the formatted amount so getMyAmount can read it back.
        if (amount != -1) {
            etAmount.setVisibility(View.GONE);
            etAmountFake.setVisibility(View.GONE);
            etAmount.setText(Utilities.printCurrency(amount));
            tvAmountShow.setText(Utilities.printCurrency(amount));
            etGiftNumber.requestFocus();
        } else {
            tvAmountShow.setVisibility(View.GONE);
            etAmount.requestFocus();
        }
        if (isManualEntry) {
            numberKeyboard.setVisibility(View.VISIBLE);
        } else {
            numberKeyboard.setVisibility(View.INVISIBLE);
        }

        // Without keyboard entry the input type and key listener are removed, so the card field
        // changes only through the keypad, a swipe or code.
        if (isKeyboardEntry) {
            etGiftNumber.setShowSoftInputOnFocus(true);
            etGiftNumber.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            etGiftNumber.setShowSoftInputOnFocus(false);
            etGiftNumber.setInputType(InputType.TYPE_NULL);
            etGiftNumber.setKeyListener(null);
        }

        // With an MSR device, swipe data arriving through etGiftNumber is passed back to
        // readTracks.
        if (giftDeviceType.equals(GiftDeviceType.MSR)) {
            final MsrListener listener = new MsrListener(this);
            listener.setMsrListener(etGiftNumber);
        }
        // Runs after the focus requests above, which may have loaded the buffer through
        // onFocusChange, so keypad input starts from empty.
        clearTender();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_activate_gift_card, container, false);
        // Binding has to happen before any view field below is used.
        unbinder = ButterKnife.bind(this, view);
        com.pelrirex.pos.util.Keyboard.hideForce(getContext(), etGiftNumber);
        numberKeyboard.setListener(this);
        numberKeyboard.hideLeftAuxButton();
        setListeners();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Called when the focus state of a view has changed.
     *
     * @param view     The view whose state has changed.
     * @param hasFocus The new focus state of the view.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // Only etAmount and etGiftNumber register this listener, so the cast holds; copying
            // their text lets the keypad continue from what the field already contains.
            focusedView = (EditText) view;
            tenderShow = focusedView.getText().toString();
        } else {
            focusedView = null;
        }
    }

    /**
     * Triggered when the left auxiliary button is clicked. Useful to provide
     * additional functionality to this button.
     */
    @Override
    public void onLeftAuxButtonClicked() {
        // This button always writes into the card number field, whichever field has focus.
        focusedView = etGiftNumber;
        tenderShow = KeyPadHelper.onLeftAuxButtonClicked(tenderShow);
        showTender(tenderShow);
    }

    /**
     * Triggered when a 0-9 button is clicked.
     *
     * @param number the number value of the clicked button.
     */
    @Override
    public void onNumberClicked(int number) {
        // With no focused field, digits go to the card number.
        if (focusedView == null) {
            focusedView = etGiftNumber;
        }
        tenderShow = KeyPadHelper.onNumberClicked(KeyPadType.STRING, tenderShow, number);
        showTender(tenderShow);
    }

    /**
     * Triggered when the right auxiliary button is clicked. Useful to provide
     * additional functionality to this button.
     */
    @Override
    public void onRightAuxButtonClicked() {
        focusedView = etGiftNumber;
        // Unlike number keys, this replaces the buffer with the helper's result instead of
        // building on the current text.
        tenderShow = KeyPadHelper.onRightAuxButtonClicked(KeyPadType.STRING);
        showTender(tenderShow);
    }

    @OnClick(R.id.img_get_card_info)
    public void onViewClicked() {
        getPresenter().getCardInfo();
    }

    /**
     * Reads the card tracks from the MSR.
     *
     * @param trackDto Tracks DTO
     */
    @Override
    public void readTracks(TrackDto trackDto) {
        com.pelrirex.pos.util.Keyboard.hideForce(getContext(), etGiftNumber);
        // If all three tracks are empty the field is cleared; otherwise the presenter's swiperBl
        // builds the number from the tracks, and the result is then stored in the presenter.
        etGiftNumber.setText(TextUtils.isEmpty(trackDto.getTrack1()) && TextUtils.isEmpty(trackDto.getTrack2()) && TextUtils.isEmpty(trackDto.getTrack3()) ? "" :
                getPresenter().swiperBl.getGiftCardTracks(trackDto.getTrack1(), trackDto.getTrack2(), trackDto.getTrack3()));
        getPresenter().setCardNumber(etGiftNumber.getText().toString());
    }

    public void setParm(PFTiPresenter presenter, double amount) {
        this.presenter = presenter;
        this.amount = amount;
    }

    @Override
    public void showCardInfo(String cardInfo) {
        // Unlike showCardNumber, this does not update the presenter; ccResponse stores the number
        // before calling it.
        etGiftNumber.setText(cardInfo);
    }

    @Override
    public void showCardNumber(String cardNumber) {
        etGiftNumber.setText(cardNumber);
        getPresenter().setCardNumber(etGiftNumber.getText().toString());
    }

    @Override
    public void showGetCardInfoButton(boolean isShow) {
        if (isShow) {
            imgGetCardInfo.setVisibility(View.VISIBLE);
        } else {
            imgGetCardInfo.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ActivateGiftCardPresenter providePresenter() {
        // Uses the stored parent presenter and amount, so setParm must run before the presenter is
        // created.
        return new ActivateGiftCardPresenter((FastTicketPresenter) presenter, getContext(), amount);
    }


}
