/*
 * Holds the inputs for an offline card payment and hands them to the ticket presenter when a card
 * type is picked. The fragment keeps enterValue current through setEnterValue, and
 * onCardTypeSelected forwards it with the amounts, payment type and card type.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.processofflinecreditcard;

import androidx.annotation.NonNull;

import com.pelrirex.pos.model.CreditCardType;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.dto.PaymentAmountParm;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;

import net.grandcentrix.thirtyinch.TiView;

public class ProcessOfflineCCPresenter
        extends PFTiPresenter {
    /**
     * The FastTicketPresenter passed to the constructor is stored under this interface type, so
     * that class implements it.
     */
    private final CallBackListener ticketPresenter;
    private final PaymentAmountParm paymentAmountParm;
    private final PaymentType paymentType;

    public ProcessOfflineCCPresenter(FastTicketPresenter ticketPresenter, PaymentAmountParm paymentAmountParm, PaymentType paymentType) {
        this.paymentType = paymentType;
        this.ticketPresenter = ticketPresenter;
        this.paymentAmountParm = paymentAmountParm;
    }

    /**
     * Null until the fragment's initialize sends an empty string.
     */
    private String enterValue;

    @Override
    public final void attachView(@NonNull TiView view) {
        // Initialize runs after the base attach, so the view is attached when it fills the screen;
        // any other view type throws ClassCastException.
        super.attachView((ProcessOfflineCCView) view);
        ((ProcessOfflineCCView) view).initialize();
    }

    public final void onCardTypeSelected(CreditCardType cardType) {
        ticketPresenter.onClickProcessOfflineCreditCard(paymentAmountParm, paymentType, enterValue, cardType);
    }

    public final void setEnterValue(String enterValue) {
        this.enterValue = enterValue;
    }

    //region Communication Interface
    public interface CallBackListener {
        void onClickProcessOfflineCreditCard(PaymentAmountParm paymentAmountParm, PaymentType paymentType, String enterValue, CreditCardType cardType);
    }
    //endregion
}
