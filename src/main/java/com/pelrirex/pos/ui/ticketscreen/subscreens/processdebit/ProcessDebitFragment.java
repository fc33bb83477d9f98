/*
 * Screen for a debit payment: it shows the amount due and the tip, lets the operator key in a tip,
 * and reports the state of a linked tablet. setParm must run before the presenter is built and
 * before initialize, because providePresenter and initialize both read the fields it sets. Each
 * keypad key runs the tenderShow text through KeyPadHelper. showTender then prints that text as
 * currency and passes it to the presenter as the tip. The presenter calls back into initialize,
 * setTipData and the two status methods to refresh the labels.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.processdebit;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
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
import com.pelrirex.pos.model.dto.PaymentAmountParm;
import com.pelrirex.pos.model.dto.SignatureDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.util.Utilities;

@SuppressLint("NonConstantResourceId")
public class ProcessDebitFragment extends PFTiFragment<ProcessDebitPresenter, ProcessDebitView>
        implements ProcessDebitView, NumberKeyboardListener {

    /**
     * Identifier for this fragment; nothing here reads it.
     */
    public static final String TAG = "ProcessDebitFragment";
    @BindView(R.id.tvTenderAmount)
    TextView tvTenderAmount;
    @BindView(R.id.tvTenderTips)
    TextView tvTenderTips;
    @BindView(R.id.numberKeyboard)
    NumberKeyboard numberKeyboard;
    @BindView(R.id.tvTabletStatus)
    TextView tvTabletStatus;
    @BindView(R.id.tvGetTips)
    TextView tvGetTips;
    @BindView(R.id.container_get_tips)
    LinearLayout containerGetTips;
    @BindView(R.id.container_keypad)
    LinearLayout containerKeypad;


    private Unbinder unbinder;
    /**
     * Keypad text buffer. It starts at "0", each key handler replaces it with KeyPadHelper's
     * result, and it must stay parseable as a double for the tip to update.
     */
    private String tenderShow = "0";
    /**
     * Parent screen presenter from setParm. providePresenter casts it to FastTicketPresenter, so
     * it must be that type.
     */
    private PFTiPresenter presenter;
    private TicketParm ticketParm;
    private PaymentAmountParm paymentAmountParm;

    /**
     * Clears any running animation first, so repeated calls never stack. The alpha goes from 0 to
     * 1 over 500 ms and then reverses without end, giving a one second fade cycle. Passing false
     * only stops the blinking.
     */
    private void blink(TextView tv, boolean isDoBlink) {
        if (tv != null) {
            tv.clearAnimation();
            if (isDoBlink) {
                Animation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(500); //You can manage the blinking time with this parameter
                anim.setStartOffset(20);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setRepeatCount(Animation.INFINITE);
                tv.startAnimation(anim);
            }
        }
    }

    /**
     * Parses the text once for the label and once for the presenter. If the text is not a number,
     * the exception is logged and both the label and the presenter's tip keep their old values.
     */
    private void showTender(String tender) {

        try {
            tvTenderTips.setText(Utilities.printCurrency(Double.parseDouble(tender)));
            getPresenter().setTipAmount(Double.parseDouble(tender));

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the buffer and pushes a zero tip to the presenter.
     */
    public void clearTender() {
        try {
            tenderShow = "0";
            showTender("0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initialize(boolean isGetTip, boolean showKeypad, boolean isSkipSurchargeByCash) {
        if (isSkipSurchargeByCash) {
            tvTenderAmount.setText(Utilities.printCurrency(paymentAmountParm.getTenderAmount()));
        } else {
            tvTenderAmount.setText(Utilities.printCurrency(paymentAmountParm.getTenderAmount() +
                    paymentAmountParm.getSurcharge()));
        }

        tvTenderTips.setText(Utilities.printCurrency(paymentAmountParm.getTenderTips()));

        if (isGetTip) {
            containerGetTips.setVisibility(View.VISIBLE);
        }else{
            containerGetTips.setVisibility(View.GONE);
        }

        if(showKeypad){
            containerKeypad.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE, unlike GONE used for the tips container, keeps the keypad's space in the
            // layout.
            containerKeypad.setVisibility(View.INVISIBLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_process_db_payment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Set only after binding, because numberKeyboard is null until ButterKnife fills it.
        numberKeyboard.setListener(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view fields are null after this. The status callbacks catch the resulting
        // exceptions, but showTender does not.
        unbinder.unbind();
        getPresenter().closeTabletScreen(true);
    }

    @Override
    public void onLeftAuxButtonClicked() {
        tenderShow = KeyPadHelper.onLeftAuxButtonClicked(tenderShow);
        showTender(tenderShow);

    }

    @Override
    public void onNumberClicked(int number) {
        tenderShow = KeyPadHelper.onNumberClicked(KeyPadType.DECIMAL, tenderShow, number);
        showTender(tenderShow);
    }

    @Override
    public void onRightAuxButtonClicked() {
        // The result depends only on the keypad type and ignores the current buffer.
        tenderShow = KeyPadHelper.onRightAuxButtonClicked(KeyPadType.DECIMAL);
        showTender(tenderShow);
    }

    @OnClick(R.id.tvGetTips)
    public void onViewClicked() {
        getPresenter().getTips();
    }

    @NonNull
    @Override
    public ProcessDebitPresenter providePresenter() {
        // Runs with whatever setParm stored. If setParm has not been called, null parameters are
        // passed on.
        return new ProcessDebitPresenter(getContext(), paymentAmountParm, ticketParm, (FastTicketPresenter) presenter);
    }


    public void setParm(PFTiPresenter presenter, TicketParm ticketParm, PaymentAmountParm paymentAmountParm) {
        this.presenter = presenter;
        this.ticketParm = ticketParm;
        this.paymentAmountParm = paymentAmountParm;
    }


    @Override
    public void setTipData(double tip) {
        try {
            // Puts the tip into the buffer as two-decimal text, so later key presses edit from
            // that value. showTender then sends the same tip back to the presenter.
            tenderShow = Utilities.print2Decimal(tip);
            showTender(tenderShow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateConnectionStatus(boolean connected, boolean isConnecting, String ip) {
        try {
            // Connecting takes precedence over the connection state.
            if(isConnecting){
                // The IP address appears in parentheses after the connecting text.
                tvTabletStatus.setText(String.format("%s (%s)", getString(R.string.l320), ip));
            }else{
                if (connected) {
                    tvTabletStatus.setText(getString(R.string.l318));
                } else {
                    tvTabletStatus.setText(getString(R.string.l319));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateScreenStatus(SignatureDto.SignatureAction action) {
        try {
            // A null action throws here, and the catch block only logs it. Every state except DONE
            // makes the status blink, and DONE stops it.
            switch (action) {
                case ON_SIGNATURE:
                    tvTabletStatus.setText(getString(R.string.l321));
                    blink(tvTabletStatus, true);
                    break;

                case ON_TIP:
                    tvTabletStatus.setText(getString(R.string.l322));
                    blink(tvTabletStatus, true);
                    break;
                case ON_RECEIPT:
                    tvTabletStatus.setText(getString(R.string.l323));
                    blink(tvTabletStatus, true);
                    break;
                case ON_EMAIL:
                    tvTabletStatus.setText(getString(R.string.l324));
                    blink(tvTabletStatus, true);
                    break;
                case ON_SMS:
                    tvTabletStatus.setText(getString(R.string.l347));
                    blink(tvTabletStatus, true);
                    break;
                case SCREEN_OFF:
                    tvTabletStatus.setText(getString(R.string.l337));
                    blink(tvTabletStatus, true);
                    break;
                case DONE:
                    tvTabletStatus.setText(getString(R.string.l254));
                    blink(tvTabletStatus, false);
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
