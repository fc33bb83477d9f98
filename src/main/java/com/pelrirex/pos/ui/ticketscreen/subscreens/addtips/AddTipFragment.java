/*
 * Keypad screen for entering a tip as a flat currency amount or as a percentage. Keyboard presses
 * go through KeyPadHelper to update the entry string tenderShow, and each change redraws tvAmount
 * in the current mode. The flat and percent buttons switch isPercent and restyle themselves. The
 * presenter reads the value and the mode back through getEnterValue and getTipType. setParm has to
 * run before providePresenter, which builds AddTipPresenter from the values that setParm stores.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.addtips;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.TipType;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.util.Utilities;

@SuppressLint("NonConstantResourceId")
public class AddTipFragment extends PFTiFragment<AddTipPresenter, AddTipView>
                            implements AddTipView , NumberKeyboardListener {

    public static final String TAG = "AddTipFragment";
    private Unbinder unbinder;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.tvAmount) TextView tvAmount;
    @BindView(R.id.numberKeyboard) NumberKeyboard numberKeyboard;
    @BindView(R.id.tvFlatAmount) TextView tvFlatAmount;
    @BindView(R.id.tvPercent) TextView tvPercent;

    /**
     * Holds the entry as typed, so keypad edits work on text; it starts at "0" so that the first
     * parse has a number to read.
     */
    private String tenderShow = "0";
    private PFTiPresenter presenter;

    /**
     * False means flat amount; initialize forces it to false through the flat button.
     */
    private boolean isPercent;

    private UserInfoBaseModel logUserInfo;

    public static AddTipFragment newInstance() {
        return new AddTipFragment();
    }

    private void showAmount(String showValue) {
        // The same entry is formatted by mode, e.g. 15 goes through printPercent when isPercent is
        // true and through printCurrency otherwise.
        if (isPercent) {
            tvAmount.setText(Utilities.printPercent(Double.parseDouble(showValue)));
        } else {
            tvAmount.setText(Utilities.printCurrency(Double.parseDouble(showValue)));
        }
    }

    @Override
    public double getEnterValue() {
        // Parses the raw entry on each call, so the presenter gets a double instead of the
        // formatted text.
        return Double.parseDouble(tenderShow);
    }

    @Override
    public TipType getTipType() {
        if (isPercent) {
            return TipType.TIP_PCT;
        } else {
            return TipType.TIP_FLAT;
        }
    }

    @Override
    public void initialize() {
        showAmount(tenderShow);
        // The simulated click runs onViewClicked through the bound listener, so each attach starts
        // in flat mode with the buttons styled to match.
        tvFlatAmount.performClick();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_add_tip, container, false);
        // Binding must come before setListener, because numberKeyboard is only assigned by the
        // binding.
        unbinder = ButterKnife.bind(this, view);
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
        showAmount(tenderShow);
    }

    @Override
    public void onNumberClicked(int number) {
        // Tips always use the decimal keypad rules, whichever mode is selected.
        tenderShow = KeyPadHelper.onNumberClicked(KeyPadType.DECIMAL,tenderShow, number);
        showAmount(tenderShow);
    }

    @Override
    public void onRightAuxButtonClicked() {
        // Replaces the whole entry with the helper's result, since the current tenderShow is not
        // passed in.
        tenderShow = KeyPadHelper.onRightAuxButtonClicked(KeyPadType.DECIMAL);
        showAmount(tenderShow);
    }

    @OnClick({R.id.tvFlatAmount, R.id.tvPercent})
    public void onViewClicked(View view) {
        // Both branches set the mode, highlight the chosen button and reset the other to the plain
        // style; the entry is kept and only reformatted below.
        switch (view.getId()) {
            case R.id.tvFlatAmount:
                isPercent = false;
                tvFlatAmount.setBackgroundResource(R.drawable.pf_highlight_button_accent_selector);
                tvFlatAmount.setTextColor(getResources().getColor(R.color.white));
                tvPercent.setBackgroundResource(R.drawable.pf_button_background_selector);
                tvPercent.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                break;
            case R.id.tvPercent:
                isPercent = true;
                tvPercent.setBackgroundResource(R.drawable.pf_highlight_button_accent_selector);
                tvPercent.setTextColor(getResources().getColor(R.color.white));
                tvFlatAmount.setBackgroundResource(R.drawable.pf_button_background_selector);
                tvFlatAmount.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                break;
        }
        showAmount(tenderShow);
    }

    public void setParm(PFTiPresenter parentPresenter, UserInfoBaseModel logUserInfo) {
        this.presenter = parentPresenter;
        this.logUserInfo = logUserInfo;
    }

    @NonNull
    @Override
    public AddTipPresenter providePresenter() {
        // The parent is cast to FastTicketPresenter, so setParm must be given that presenter type.
        return new AddTipPresenter((FastTicketPresenter) presenter, logUserInfo);
    }

}
