/*
 * Shows and adjusts the balance of a gift card or a loyalty card, with the screen switching
 * between the two modes. A card number can be typed on the soft keyboard, built on the on-screen
 * number keypad, or swiped on a magnetic stripe reader. Each lookup or change goes to
 * BalancePresenter, which sends results back through the BalanceView methods that fill the labels
 * and the history list. The fields isGiftCardOn, tenderShow and focusedView hold the state that
 * the click, keypad, focus and swipe handlers share. Views are bound in onCreateView, and
 * providePresenter sets activity, before initialize picks the starting mode.
 */
package com.pelrirex.pos.ui.balance;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.pelrirex.pos.model.EGiftCardAccountBaseModel;
import com.pelrirex.pos.model.GiftCardType;
import com.pelrirex.pos.model.GiftDeviceType;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.dto.CustomerPointDto;
import com.pelrirex.pos.model.dto.GiftCardPaymentHistoryDto;
import com.pelrirex.pos.model.dto.TrackDto;
import com.pelrirex.pos.ui.balance.adapter.PaymentHistoryAdapter;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.util.Keyboard;
import com.pelrirex.pos.util.MsrListener;
import com.pelrirex.pos.util.Utilities;

import java.util.Date;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class BalanceFragment extends PFTiFragment<BalancePresenter, BalanceView> implements BalanceView,
        NumberKeyboardListener, View.OnFocusChangeListener, MsrListener.MsrCallback {
    public static final String TAG = "BalanceFragment";
    /**
     * Card-number text built up by the keypad handlers and written into focusedView by showTender.
     * clearTender empties it, and it is reloaded from the field's text whenever the field gains
     * focus.
     */
    private String tenderShow = "";
    private String userId;
    /**
     * Field that receives keypad text. It becomes null when etCardNumber loses focus, which turns
     * showTender into a no-op until a keypad handler points it back at etCardNumber.
     */
    private EditText focusedView;
    /**
     * Comes from ButterKnife.bind in onCreateView and is released in onDestroyView.
     */
    private Unbinder unbinder;
    @BindView(R.id.etCardNumber)
    EditText etCardNumber;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.tvActivateDt)
    TextView tvActivateDt;
    @BindView(R.id.tvLastUseDt)
    TextView tvLastUseDt;
    @BindView(R.id.tvLastAmountUsed)
    TextView tvLastAmountUsed;
    @BindView(R.id.tvValue)
    TextView tvValue;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.lvGiftHistory)
    ListView lvGiftHistory;
    @BindView(R.id.lblLastAmountUsed)
    TextView lblLastAmountUsed;
    @BindView(R.id.tvSubtract)
    TextView tvSubtract;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.viewActivateDivider)
    View viewActivateDivider;
    @BindView(R.id.viewPrintDivider)
    View viewPrintDivider;
    @BindView(R.id.tvLoyaltyCard)
    TextView tvLoyaltyCard;
    @BindView(R.id.numberKeyboard)
    NumberKeyboard numberKeyboard;
    @BindView(R.id.tvActivate)
    TextView tvActivate;
    @BindView(R.id.tvScreenName)
    TextView tvScreenName;
    @BindView(R.id.lblActivated)
    TextView lblActivated;
    @BindView(R.id.tvPrint)
    TextView tvPrint;
    @BindView(R.id.tvGiftCard)
    TextView tvGiftCard;
    @BindView(R.id.img_get_card_info)
    ImageView imgGetCardInfo;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.container_last_used_date)
    LinearLayout containerLastUsedDate;
    @BindView(R.id.container_value)
    LinearLayout containerValue;
    /**
     * Mode flag, written as the last step of the two turnOn methods. It picks the presenter calls,
     * the input formatting, whether the card-info icon may show and how a swipe is handled.
     */
    private boolean isGiftCardOn = false;
    /**
     * Assigned only in providePresenter. loadPaymentHistory reads it, so it stays null until the
     * presenter has been created.
     */
    private DashboardActivity activity;


    private void cancelClick() {
        getPresenter().backToDashboard();
    }

    /**
     * Blanks the result labels, then asks the presenter to reload the history list, which comes
     * back through loadPaymentHistory. As a result, each search and each mode switch also
     * refreshes the list.
     */
    private void clearScreen() {
        tvActivateDt.setText("");
        tvLastUseDt.setText("");
        tvLastAmountUsed.setText("");
        tvValue.setText("");
        tvBalance.setText("");
        getPresenter().loadPaymentHistory();
    }

    // Enter key or IME "done" triggers a search
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Because && binds tighter than ||, a search runs on an Enter key event, or on
        // IME_ACTION_DONE even when event is null. Returning false leaves the editor's default
        // handling in place.
        if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                || (actionId == EditorInfo.IME_ACTION_DONE)) {
            searchClick();
        }
        return false;
    }

    public static BalanceFragment newInstance() {
        return new BalanceFragment();
    }

    /**
     * MANUAL hides the gift-card button and starts in loyalty mode. Every other card type starts
     * in gift mode.
     */
    private void prepGiftCardDeviceType(GiftCardType giftCardType, GiftDeviceType deviceType, boolean showKeyboard) {
        if (giftCardType.equals(GiftCardType.MANUAL)) {
            tvGiftCard.setVisibility(View.GONE);
            turnOnLoyaltyCardButton();
        } else {
            tvGiftCard.setVisibility(View.VISIBLE);
            turnOnGiftCardButton();
        }
        // The field is emptied and focused so that the next keypad press, swipe or typed digit
        // goes into it.
        etCardNumber.setText("");
        focusedView = etCardNumber;
        etCardNumber.requestFocus();
        // In MSR mode the reader is attached to the field with this fragment as callback, so
        // swipes arrive in readTracks. Other device types get the Enter/done search listener
        // instead.
        if (deviceType.equals(GiftDeviceType.MSR)) {
            MsrListener msrListener = new MsrListener(this);
            msrListener.setMsrListener(etCardNumber);
        } else
            etCardNumber.setOnEditorActionListener(this::onEditorAction);
        // Without the soft keyboard, the field takes no input type and no key listener, so text
        // reaches it only through the keypad, a swipe or showCardInfo.
        if (showKeyboard) {
            etCardNumber.setShowSoftInputOnFocus(true);
            etCardNumber.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            etCardNumber.setShowSoftInputOnFocus(false);
            etCardNumber.setInputType(InputType.TYPE_NULL);
            etCardNumber.setKeyListener(null);
        }

    }

    private void searchClick() {
        // The previous card's values are cleared before the new lookup is sent.
        clearScreen();
        if (isGiftCardOn) {
            getPresenter().getGiftCardBalance(etCardNumber.getText().toString());
        } else {
            // Dashes are stripped for loyalty lookups. For example, "555-123-4567" is sent as
            // "5551234567".
            getPresenter().getLoyaltyBalance(etCardNumber.getText().toString().replace("-", ""));
        }
    }

    private void setListeners() {
        etCardNumber.setOnFocusChangeListener(this);
    }

    /**
     * In loyalty mode the text passes through Utilities.formatPhoneNumber, and in gift mode it is
     * shown as is. The cursor is then moved to the end. Nothing happens while focusedView is null.
     */
    private void showTender(String show) {
        if (focusedView != null) {
            if (!isGiftCardOn) {
                String result = Utilities.formatPhoneNumber(show);
                focusedView.setText(result);
            } else
                focusedView.setText(show);
            focusedView.setSelection(focusedView.getText().length());
        }
    }

    /**
     * Highlights the gift button and shows the activate and print actions, their dividers and the
     * last-used-date row. It then clears the results and the tender and writes the empty tender
     * back to the field. The mode flag changes only at the end.
     */
    private void turnOnGiftCardButton() {
        tvGiftCard.setBackgroundResource(R.drawable.pf_highlight_accent_no_border_selector);
        tvGiftCard.setTextColor(Utilities.getColor(R.color.white, getContext()));
        tvLoyaltyCard.setBackgroundResource(R.drawable.pf_selector_white_no_border);
        tvLoyaltyCard.setTextColor(Utilities.getColor(R.color.colorPrimaryDark, getContext()));

        lblActivated.setText(R.string.c17);
        tvActivate.setVisibility(View.VISIBLE);
        tvPrint.setVisibility(View.VISIBLE);
        viewActivateDivider.setVisibility(View.VISIBLE);
        viewPrintDivider.setVisibility(View.VISIBLE);
        containerLastUsedDate.setVisibility(View.VISIBLE);
        clearScreen();
        clearTender();
        showTender(tenderShow);
        etCardNumber.setHint(R.string.c18);
        lblLastAmountUsed.setText(R.string.c19);
        isGiftCardOn = true;
    }

    /**
     * Mirror of turnOnGiftCardButton. It hides the gift-only actions and the last-used-date row,
     * and switches the hint and labels to their loyalty text.
     */
    private void turnOnLoyaltyCardButton() {
        tvLoyaltyCard.setBackgroundResource(R.drawable.pf_highlight_accent_no_border_selector);
        tvLoyaltyCard.setTextColor(Utilities.getColor(R.color.white, getContext()));
        tvGiftCard.setBackgroundResource(R.drawable.pf_selector_white_no_border);
        tvGiftCard.setTextColor(Utilities.getColor(R.color.colorPrimaryDark, getContext()));

        lblActivated.setText(R.string.c20);
        tvActivate.setVisibility(View.GONE);
        tvPrint.setVisibility(View.GONE);
        viewActivateDivider.setVisibility(View.GONE);
        viewPrintDivider.setVisibility(View.GONE);
        containerLastUsedDate.setVisibility(View.GONE);
        clearScreen();
        clearTender();
        showTender(tenderShow);
        etCardNumber.setHint(R.string.c21);
        lblLastAmountUsed.setText(R.string.c22);
        isGiftCardOn = false;
    }

    public void clearTender() {
        this.tenderShow = "";
    }

    @Override
    public boolean getIsGiftCardOn() {
        return isGiftCardOn;
    }

    @Override
    public void initialize(GiftCardType giftCardType, GiftDeviceType deviceType, boolean showKeyboard) {
        clearTender();
        clearScreen();
        numberKeyboard.hideLeftAuxButton();
        prepGiftCardDeviceType(giftCardType, deviceType, showKeyboard);
    }

    @Override
    public void loadPaymentHistory(List<GiftCardPaymentHistoryDto> list) {
        // A new adapter is built on every call, replacing the list's contents. The field then gets
        // focus back.
        PaymentHistoryAdapter adapter = new PaymentHistoryAdapter(activity.getBaseContext(), list);
        lvGiftHistory.setAdapter(adapter);
        etCardNumber.requestFocus();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.activity_gc_loyalty_balance, container, false);
        // Binding must happen first, because the keyboard hiding and the listener setup below both
        // use the bound views.
        unbinder = ButterKnife.bind(this, root);
        Keyboard.hideForce(getContext(), etCardNumber);
        numberKeyboard.setListener(this);
        setListeners();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            focusedView = (EditText) v;
            tenderShow = focusedView.getText().toString();
        } else
            focusedView = null;
    }

    @Override
    public void onLeftAuxButtonClicked() {
        // Points keypad output back at the card field even after it lost focus, then lets
        // KeyPadHelper compute the new text.
        focusedView = etCardNumber;
        tenderShow = KeyPadHelper.onLeftAuxButtonClicked(tenderShow);
        showTender(tenderShow);
    }

    @Override
    public void onNumberClicked(int number) {
        // KeyPadHelper works out the new string from the current tender and the pressed digit in
        // STRING mode.
        focusedView = etCardNumber;
        tenderShow = KeyPadHelper.onNumberClicked(KeyPadType.STRING, tenderShow, number);
        showTender(tenderShow);
    }

    @Override
    public void onRightAuxButtonClicked() {
        focusedView = etCardNumber;
        // The new tender comes only from the keypad type and does not use the current tenderShow,
        // so it replaces the text rather than editing it.
        tenderShow = KeyPadHelper.onRightAuxButtonClicked(KeyPadType.STRING);
        showTender(tenderShow);
    }

    @OnClick({R.id.imgBack, R.id.tvGiftCard, R.id.tvLoyaltyCard, R.id.tvPrint, R.id.tvSearch, R.id.tvCancel,
                    R.id.img_get_card_info, R.id.tvActivate, R.id.tvAdd, R.id.tvSubtract})

    public void onViewClicked(View view) {
        // Both mode buttons also ask the presenter whether to offer the card-info icon, which then
        // shows through showGetCardInfoButton. Add and Subtract share one call each, with true
        // meaning add.
        switch (view.getId()) {
            case R.id.tvGiftCard:
                turnOnGiftCardButton();
                getPresenter().showGetCardInfo();
                break;
            case R.id.tvLoyaltyCard:
                turnOnLoyaltyCardButton();
                getPresenter().showGetCardInfo();
                break;
            case R.id.tvSubtract:
                if (isGiftCardOn)
                    getPresenter().adjustGiftCard(etCardNumber.getText().toString(), false);
                else
                    getPresenter().adjustLoyaltyPoints(etCardNumber.getText().toString().replace("-", ""), false);
                break;

            case R.id.tvAdd:
                if (isGiftCardOn)
                    getPresenter().adjustGiftCard(etCardNumber.getText().toString(), true);
                else
                    getPresenter().adjustLoyaltyPoints(etCardNumber.getText().toString().replace("-", ""), true);
                break;
            case R.id.tvCancel:
            case R.id.imgBack:
                cancelClick();
                break;
            case R.id.tvActivate:
                // Activate and Print send the raw field text. Both buttons are hidden in loyalty
                // mode by turnOnLoyaltyCardButton.
                getPresenter().activateGiftCard(etCardNumber.getText().toString());
                break;
            case R.id.tvSearch:
                searchClick();
                break;
            case R.id.tvPrint:
                getPresenter().printGiftCardBalance(etCardNumber.getText().toString());
                break;
            case R.id.img_get_card_info:
                getPresenter().getCardInfo();
                break;
        }
    }

    @Override
    public void readTracks(TrackDto tracks) {
        if (isGiftCardOn) {
            Keyboard.hideForce(getContext(), etCardNumber);
            getPresenter().handleCardTracks(tracks.getTrack1(), tracks.getTrack2(), tracks.getTrack3());
        } else
            clearTender();
    }


    /**
     * The stored userId is passed to BalancePresenter in providePresenter, so it must be set
     * before the presenter is created.
     */
    public void setParm(String userId) {
        this.userId = userId;
    }

    @Override
    public void showCardInfo(String cardNumber) {
        etCardNumber.setText(cardNumber);
    }

    @Override
    public void showGetCardInfoButton(boolean visible) {
        // The icon shows only when the presenter asks for it and gift mode is on. Otherwise it is
        // removed from the layout.
        if (visible && isGiftCardOn)
            imgGetCardInfo.setVisibility(View.VISIBLE);
        else
            imgGetCardInfo.setVisibility(View.GONE);
    }

    @Override
    public void showGiftCardBalance(EGiftCardAccountBaseModel accountBaseModel) {
        // Dates go through formatCheckDefaultDate, and the three amounts are turned into doubles
        // for printCurrency.
        tvActivateDt.setText(Utilities.formatCheckDefaultDate(accountBaseModel.getActivationDate()));
        tvLastUseDt.setText(Utilities.formatCheckDefaultDate(accountBaseModel.getLastUsedDate()));
        tvLastAmountUsed.setText(Utilities.printCurrency(accountBaseModel.getLastUsedAmount().doubleValue()));
        tvValue.setText(Utilities.printCurrency(accountBaseModel.getOriginalAmount().doubleValue()));
        tvBalance.setText(Utilities.printCurrency(accountBaseModel.getCurrentAmount().doubleValue()));
    }

    @Override
    public void showLoyaltyBalance(Date activateDate, int lastAmountUsed, CustomerPointDto loyaltyCardBalanceResp, boolean isPercentType) {
        // The last-used-date label is not filled here, since its row is hidden in loyalty mode.
        // The last amount is shown as a plain integer.
        tvActivateDt.setText(Utilities.formatCheckDefaultDate(activateDate));
        tvLastAmountUsed.setText(String.valueOf(lastAmountUsed));

        if (isPercentType)
            tvValue.setText(Utilities.printPercent(loyaltyCardBalanceResp.getRedemptionValue()));
        else
            tvValue.setText(Utilities.printCurrency(loyaltyCardBalanceResp.getRedemptionValue()));

        // Franchise cards show local and franchise points side by side. For example, 120 local and
        // 40 franchise points read "120 / 40".
        if (loyaltyCardBalanceResp.getIsFranchise())
            tvBalance.setText(String.format("%s / %s", loyaltyCardBalanceResp.getLocalPoints(), loyaltyCardBalanceResp.getFranchisePoints()));
        else
            tvBalance.setText(String.valueOf(loyaltyCardBalanceResp.getLocalPoints()));
    }

    @NonNull
    @Override
    public BalancePresenter providePresenter() {
        // The host activity is cast to DashboardActivity and kept for loadPaymentHistory. Its
        // presenter, the context and userId are passed to the new BalancePresenter.
        activity = (DashboardActivity) getActivity();
        return new BalancePresenter(activity.getPresenter(), getContext(), userId);
    }
}
