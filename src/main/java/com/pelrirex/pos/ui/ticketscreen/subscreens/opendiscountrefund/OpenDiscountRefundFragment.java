/*
 * Keypad screen for entering an open discount or a refund value, with a two-button toggle that the
 * presenter treats as percent versus amount. Keypad events pass the current text through
 * KeyPadHelper and keep the result in tenderShow, which showAmount redraws. onNumberClicked and
 * onRightAuxButtonClicked also push the text to the presenter. setParm must run before
 * providePresenter, because the presenter is built from the parent presenter and the discount and
 * commission stored there. When the presenter attaches, it calls initialize, which labels the
 * screen, picks the sign and sets the default toggle through performClick.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.opendiscountrefund;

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
import com.pelrirex.pos.model.CommissionByType;
import com.pelrirex.pos.model.DiscountBaseModel;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.util.Utilities;

@SuppressLint("NonConstantResourceId")
public class OpenDiscountRefundFragment extends PFTiFragment<OpenDiscountRefundPresenter, OpenDiscountRefundView> implements OpenDiscountRefundView, NumberKeyboardListener {

    public final static String TAG = "OpenDiscountRefundFragment";

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.numberKeyboard)
    NumberKeyboard numberKeyboard;
    @BindView(R.id.tvOn)
    TextView tvOn;
    @BindView(R.id.tvOff)
    TextView tvOff;

    private Unbinder unbinder;

    //region Data
    private String tenderShow = "0";

    private boolean isRefund;
    private DiscountBaseModel selectedDiscount;
    private CommissionByType commissionByType;
    private PFTiPresenter presenter;
    /**
     * Stays 0 until initialize sets it to -1 for a refund or 1 for a discount, so amounts drawn
     * before that would show as zero.
     */
    private int multiplier;
    //endregion

    public OpenDiscountRefundFragment() {
    }

    public static OpenDiscountRefundFragment newInstance() {
        return new OpenDiscountRefundFragment();
    }

    /**
     * The sign comes only from multiplier and affects the display alone; tenderShow keeps the
     * unsigned text. A refund is always shown as currency, so "12.5" is drawn as currency -12.5. A
     * discount uses the presenter's toggle: percent 12.5 when on, currency 12.5 when off.
     */
    private void showAmount(String value) {
        if (isRefund)
            tvAmount.setText(Utilities.printCurrency(Double.parseDouble(value) * multiplier));
        else {
            if (getPresenter().isTurnOn())
                tvAmount.setText(Utilities.printPercent(Double.parseDouble(value) * multiplier));
            else
                tvAmount.setText(Utilities.printCurrency(Double.parseDouble(value) * multiplier));

        }
    }

    @Override
    public String getEnterValue() {
        return tenderShow;
    }

    @Override
    public void initialize() {
        // performClick runs onViewClicked, which stores the toggle state in the presenter and
        // styles the buttons. A refund starts with tvOn selected and a discount with tvOff.
        // multiplier is set before this, because onViewClicked already redraws the amount.
        if (isRefund) {
            tvOn.setText(getString(R.string.c153));
            tvOff.setText(getString(R.string.c185));
            tvTitle.setText(getString(R.string.c151));
            multiplier = -1;
            tvOn.performClick();
        } else {
            tvOn.setText(getString(R.string.c154));
            tvOff.setText(getString(R.string.c188));
            tvTitle.setText(getString(R.string.c152));
            multiplier = 1;
            tvOff.performClick();
        }
        showAmount(tenderShow);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_open_discount_refund, container, false);
        // The unbinder is kept so that onDestroyView can release the bound views.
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
        String value = tenderShow;
        //region handle keypad
        value = KeyPadHelper.onLeftAuxButtonClicked(value);
        //endregion
        tenderShow = value;
        showAmount(value);
    }


    @Override
    public void onNumberClicked(int number) {
        String value = tenderShow;
        //region handle keypad
        value = KeyPadHelper.onNumberClicked(KeyPadType.DECIMAL, value, number);
        //endregion
        tenderShow = value;
        showAmount(value);

        getPresenter().setEnterValue(tenderShow);
    }

    @Override
    public void onRightAuxButtonClicked() {
        String value = tenderShow;
        //region handle keypad
        value = KeyPadHelper.onRightAuxButtonClicked(KeyPadType.DECIMAL);
        //endregion
        tenderShow = value;
        showAmount(value);
        getPresenter().setEnterValue(tenderShow);
    }

    @OnClick({R.id.tvOff, R.id.tvOn})
    public void onViewClicked(View view) {
        // Each branch records the choice in the presenter and swaps the highlighted and plain
        // styles between the two buttons. The redraw afterwards switches a discount between
        // percent and currency.
        switch (view.getId()) {
            case R.id.tvOff:
                getPresenter().setTurnOn(false);
                tvOff.setBackgroundResource(R.drawable.pf_highlight_button_accent_selector);
                tvOff.setTextColor(getResources().getColor(R.color.white));

                tvOn.setBackgroundResource(R.drawable.pf_button_background_selector);
                tvOn.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                break;
            case R.id.tvOn:
                getPresenter().setTurnOn(true);
                tvOn.setBackgroundResource(R.drawable.pf_highlight_button_accent_selector);
                tvOn.setTextColor(getResources().getColor(R.color.white));

                tvOff.setBackgroundResource(R.drawable.pf_button_background_selector);
                tvOff.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                break;
            default:
                break;
        }
        showAmount(tenderShow);

    }

    /**
     * These values are only stored here. providePresenter casts the stored presenter to
     * FastTicketPresenter, so it must be one.
     */
    public void setParm(PFTiPresenter presenter, boolean isRefund, DiscountBaseModel selectedDiscount, CommissionByType commissionByType) {
        this.presenter = presenter;
        this.isRefund = isRefund;
        this.selectedDiscount = selectedDiscount;
        this.commissionByType = commissionByType;
    }

    @NonNull
    @Override
    public OpenDiscountRefundPresenter providePresenter() {
        return new OpenDiscountRefundPresenter((FastTicketPresenter) presenter, selectedDiscount, commissionByType);
    }
}
