/*
 * Holds the value typed on the open discount/refund screen and the percent toggle. It hands both
 * to the parent ticket presenter through ParmOut out-parameters. The constructor registers this
 * presenter with FastTicketPresenter, which can then call getOpenDiscountValue or
 * getRefundAmountValue. The fragment keeps enterValue and isTurnOn current through the setters,
 * and attachView starts the view's initialize step.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.opendiscountrefund;

import androidx.annotation.NonNull;

import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.CommissionByType;
import com.pelrirex.pos.model.DiscountBaseModel;
import com.pelrirex.pos.model.DiscountMethod;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;

import net.grandcentrix.thirtyinch.TiView;

public class OpenDiscountRefundPresenter extends PFTiPresenter {
    private final DiscountBaseModel selectedDiscount;
    private final CommissionByType commissionByType;
    /**
     * Stored as text, exactly as the keypad produced it, and parsed only when a result is
     * requested. The sign shown on screen is not applied here.
     */
    private String enterValue = "0";
    private boolean isTurnOn;

    public OpenDiscountRefundPresenter(FastTicketPresenter fastTicketPresenter, DiscountBaseModel selectedDiscount, CommissionByType commissionByType) {
        fastTicketPresenter.setOpenDiscountRefundPresenter(this);
        this.selectedDiscount = selectedDiscount;
        this.commissionByType = commissionByType;

    }

    @Override
    public final void attachView(@NonNull TiView view) {
        // A view that is not an OpenDiscountRefundView throws ClassCastException here. initialize
        // runs only after super.attachView.
        OpenDiscountRefundView openDiscountRefundView = (OpenDiscountRefundView) view;
        super.attachView(openDiscountRefundView);
        openDiscountRefundView.initialize();
    }

    public final boolean isTurnOn() {
        return isTurnOn;
    }

    public final void setEnterValue(String enterValue) {
        this.enterValue = enterValue;
    }

    public final void setTurnOn(boolean turnOn) {
        isTurnOn = turnOn;
    }

    /**
     * Writes into the DiscountBaseModel passed to the constructor rather than into a copy. For
     * example, "15" with the toggle on sets PERCENT and amount 15.0, while the toggle off sets
     * AMOUNT and 15.0. Double.valueOf throws NumberFormatException if enterValue is not numeric.
     */
    public void getOpenDiscountValue(ParmOut<DiscountBaseModel> discountOut, ParmOut<CommissionByType> commissionOut) {
        if (isTurnOn)
            selectedDiscount.setDiscountMethod(DiscountMethod.PERCENT);
        else
            selectedDiscount.setDiscountMethod(DiscountMethod.AMOUNT);

        commissionOut.setValue(commissionByType);
        selectedDiscount.setAmount(Double.valueOf(enterValue));

        discountOut.setValue(selectedDiscount);
    }

    /**
     * The percent flag follows the toggle exactly, and the amount is the unsigned parsed text:
     * "20" gives 20.0.
     */
    public void getRefundAmountValue(ParmOut<Boolean> isPercentOut, ParmOut<Double> refundOut) {

        if (isTurnOn)
            isPercentOut.setValue(true);
        else
            isPercentOut.setValue(false);

        refundOut.setValue(Double.valueOf(enterValue));
    }
}
