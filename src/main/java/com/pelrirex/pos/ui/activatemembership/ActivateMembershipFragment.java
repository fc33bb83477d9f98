/*
 * Shows a screen for entering a membership card number, typed on an on-screen number pad or read
 * from a card reader through the presenter. Each key press passes the current keypad string to
 * KeyPadHelper, keeps the result in tenderShow, writes it into the text field and copies it to the
 * presenter's card number. setParm must run before the presenter is created, because
 * providePresenter passes the stored ticket presenter, amount and flag to it. The presenter then
 * calls initialize to set keypad visibility and the title.
 */
package com.pelrirex.pos.ui.activatemembership;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.davidmiguel.numberkeyboard.NumberKeyboard;
import com.davidmiguel.numberkeyboard.NumberKeyboardListener;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.KeyPadHelper;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;

@SuppressLint("NonConstantResourceId")
public class ActivateMembershipFragment extends PFTiFragment<ActivateMembershipPresenter, ActivateMembershipView> implements ActivateMembershipView, NumberKeyboardListener {
    public static final String TAG = "ActivateMembershipFragment";
    @BindView(R.id.etMembershipNumber)
    EditText etMembershipNumber;
    @BindView(R.id.img_get_card_info)
    ImageView imgGetCardInfo;
    @BindView(R.id.numberKeyboard)
    NumberKeyboard numberKeyboard;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Chooses the title text in initialize; set only through setParm.
     */
    private boolean isActivateMembership;
    /**
     * Presenter of the host screen; providePresenter casts it to FastTicketPresenter, so any other
     * type throws ClassCastException there.
     */
    private PFTiPresenter presenter;
    private double amount;
    private Unbinder unbinder;
    /**
     * Text built by the keypad so far; each key press computes the next text from this, not from
     * what the field currently shows.
     */
    private String tenderShow = "";

    public ActivateMembershipFragment() {
    }

    public static ActivateMembershipFragment newInstance() {
        return new ActivateMembershipFragment();
    }

    private void setListeners() {
        // Keeps the system soft keyboard from opening when the field gets focus, so input comes
        // only from the number pad or the card reader.
        etMembershipNumber.setShowSoftInputOnFocus(false);
    }

    private void showTender(String t) {
        etMembershipNumber.setText(t);
        // Reads the text back from the field so the presenter's card number matches exactly what
        // is displayed.
        getPresenter().setCardNumber(etMembershipNumber.getText().toString());
    }

    public void clearTender() {
        tenderShow = "";
        showTender("");
    }

    @Override
    public void initialize(boolean isManualEntry) {
        // INVISIBLE rather than GONE keeps the keypad's space in the layout when manual entry is
        // off.
        if (isManualEntry) {
            this.numberKeyboard.setVisibility(View.VISIBLE);
        }else {
            this.numberKeyboard.setVisibility(View.INVISIBLE);
        }

        if (isActivateMembership) {
            tvTitle.setText(getString(R.string.l325));
        } else {
            tvTitle.setText(getString(R.string.l328));
        }

        imgGetCardInfo.setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        // Each initialization starts with an empty field and an empty card number in the
        // presenter.
        this.clearTender();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_activate_membership, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);

        // Sends the keypad callbacks below to this fragment.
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

    @Override
    public void onLeftAuxButtonClicked() {
        var trans = KeyPadHelper.onLeftAuxButtonClicked(tenderShow);
        tenderShow = trans;
        showTender(trans);
    }

    @Override
    public void onNumberClicked(int number) {
        var trans = KeyPadHelper.onNumberClicked(KeyPadType.STRING, tenderShow, number);
        tenderShow = trans;
        showTender(trans);
    }

    @Override
    public void onRightAuxButtonClicked() {
        // Unlike the other two keys, the result does not depend on the current text.
        var trans = KeyPadHelper.onRightAuxButtonClicked(KeyPadType.STRING);
        tenderShow = trans;
        showTender(trans);
    }

    @OnClick(R.id.img_get_card_info)
    public void onViewClicked() {
        getPresenter().getCardInfo();
    }

    public void setParm(PFTiPresenter presenter, double originAmount, boolean isActivateMembership) {
        this.presenter = presenter;
        this.amount = originAmount;
        this.isActivateMembership = isActivateMembership;
    }

    @Override
    public void showCardInfo(String cardInfo) {
        // tenderShow is not changed here, so a later key press rebuilds the field from the keypad
        // text and replaces the card info shown.
        etMembershipNumber.setText(cardInfo);
    }

    @Override
    public void showGetCardInfoButton(boolean canShow) {
        if (canShow) {
            imgGetCardInfo.setVisibility(View.VISIBLE);
        } else {
            imgGetCardInfo.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ActivateMembershipPresenter providePresenter() {
        return new ActivateMembershipPresenter((FastTicketPresenter) presenter, getContext(), amount, isActivateMembership);
    }
}
