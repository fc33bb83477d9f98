/*
 * Collects a free-form entry for a miscellaneous payment, either as digits typed on an on-screen
 * number keypad or as text in an edit field, depending on whether the prompt type is NUMERIC.
 * setParm must supply the presenter and parameters before providePresenter builds a
 * ProcessMiscPresenter. That presenter calls initialize on attach, which shows the tender amounts,
 * picks the visible input widget and sets the prompt hint. Each key press rebuilds the tenderShow
 * string through KeyPadHelper and echoes it into tvMiscInfo. getEnterValue reads back whichever
 * widget the prompt type selects.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.processmisc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.davidmiguel.numberkeyboard.NumberKeyboard;
import com.davidmiguel.numberkeyboard.NumberKeyboardListener;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.KeyPadHelper;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.PromptType;
import com.pelrirex.pos.model.dto.PaymentAmountParm;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.util.Keyboard;
import com.pelrirex.pos.util.Utilities;

@SuppressLint("NonConstantResourceId")
public class ProcessMiscFragment extends PFTiFragment<ProcessMiscPresenter, ProcessMiscView> implements ProcessMiscView, NumberKeyboardListener {

    public static final String TAG = "ProcessMiscFragment";

    @BindView(R.id.tvTenderAmount)
    TextView tvTenderAmount;

    @BindView(R.id.tvTenderTips)
    TextView tvTenderTips;

    @BindView(R.id.tvMiscInfo)
    TextView tvMiscInfo;

    // NumberKeyboard
    @BindView(R.id.numberKeyboard)
    NumberKeyboard numberKeyboard;

    @BindView(R.id.etMiscInfo)
    EditText etMiscInfo;


    private PFTiPresenter presenter;
    private PaymentAmountParm paymentAmountParm;


    private Unbinder unbinder;


    /**
     * Holds the keypad text entered so far and mirrors tvMiscInfo's text. It is reset to empty
     * each time a numeric prompt is initialized.
     */
    private String tenderShow = "";


    private void showTender(String value) {
        tvMiscInfo.setText(value);
    }

    public void clearTender() {
        tenderShow = "";
        showTender(tenderShow);
    }

    @Override
    public String getEnterValue(PromptType promptType) {
        // This uses the same NUMERIC test as initialize, so the value is read from the widget that
        // was made visible: the keypad display for numeric prompts and the edit field for every
        // other type.
        boolean isNumeric = promptType.equals(PromptType.NUMERIC);
        if (isNumeric) {
            return tvMiscInfo.getText().toString();
        } else {
            return etMiscInfo.getText().toString();
        }
    }


    @Override
    public void initialize() {
        // The left auxiliary key is hidden, so on this screen only the digits and the right
        // auxiliary key change tenderShow.
        numberKeyboard.hideLeftAuxButton();
        tvTenderAmount.setText(Utilities.printCurrency(paymentAmountParm.getTenderAmount()));
        tvTenderTips.setText(Utilities.printCurrency(paymentAmountParm.getTenderTips()));
        boolean isNumeric = paymentAmountParm.getPromptType().equals(PromptType.NUMERIC);
        if (isNumeric) {
            etMiscInfo.setVisibility(View.GONE);
            tvMiscInfo.setVisibility(View.VISIBLE);
            numberKeyboard.setVisibility(View.VISIBLE);
            // When getIsPromptInfo is false, the hint is set to empty so no hint text is shown.
            if (paymentAmountParm.getIsPromptInfo()) {
                tvMiscInfo.setHint(paymentAmountParm.getPromptMessage());
            } else {
                tvMiscInfo.setHint("");
            }
            // The entry is cleared so that a numeric prompt always starts from an empty display.
            clearTender();
        } else {
            etMiscInfo.setVisibility(View.VISIBLE);
            tvMiscInfo.setVisibility(View.GONE);
            // INVISIBLE, not GONE, so the keypad still takes up its space in the layout while text
            // is typed into the edit field.
            numberKeyboard.setVisibility(View.INVISIBLE);
            etMiscInfo.requestFocus();
            if (paymentAmountParm.getIsPromptInfo()) {
                etMiscInfo.setHint(paymentAmountParm.getPromptMessage());
            } else {
                etMiscInfo.setHint("");
            }

            // The soft keyboard is forced open because text prompts are entered in the edit field
            // instead of the keypad. requireActivity throws if the fragment is not attached.
            Keyboard.showForce(requireActivity());
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_process_misc_payment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The listener can only be set after ButterKnife.bind, because numberKeyboard is null
        // until then.
        numberKeyboard.setListener(this);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();


    }

    @Override
    public void onLeftAuxButtonClicked() {
        tenderShow = KeyPadHelper.onLeftAuxButtonClicked(tenderShow);
        showTender(tenderShow);
    }

    @Override
    public void onNumberClicked(int number) {
        // KeyPadHelper receives the current text and the pressed digit and returns the new text,
        // which replaces tenderShow and is shown at once.
        tenderShow = KeyPadHelper.onNumberClicked(KeyPadType.STRING, tenderShow, number);
        showTender(tenderShow);
    }

    @Override
    public void onRightAuxButtonClicked() {
        // Unlike the digit key, this call is not given the current text, so tenderShow becomes
        // whatever KeyPadHelper returns for KeyPadType.STRING alone.
        tenderShow = KeyPadHelper.onRightAuxButtonClicked(KeyPadType.STRING);
        showTender(tenderShow);
    }


    public void setParm(PFTiPresenter presenter, PaymentAmountParm paymentAmountParm) {
        this.presenter = presenter;
        this.paymentAmountParm = paymentAmountParm;
    }

    @NonNull
    @Override
    public ProcessMiscPresenter providePresenter() {
        return new ProcessMiscPresenter((FastTicketPresenter) presenter, paymentAmountParm);
    }
}
