/*
 * Runs the membership card entry screen and holds the card number, amount and activate flag that
 * the fragment and the host ticket presenter read. On attach it sets up the view from company 0's
 * membership settings and shows or hides the card-info button by rule. getCardInfo asks the card
 * processing wrapper to read a card. The result comes back through ccResponse, which turns the
 * card tracks into a card number or shows the error.
 */
package com.pelrirex.pos.ui.activatemembership;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.ccprocessing.CcResponseDto;
import com.pelrirex.pos.bl.ccprocessing.InputParmDto;
import com.pelrirex.pos.bl.ccprocessing.TerminalDto;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.SwiperBl;
import com.pelrirex.pos.bl.lookup.LookupShortcuts;
import com.pelrirex.pos.creditproc.CreditProcWrapper;
import com.pelrirex.pos.model.dto.BatchDto;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.util.UiUtilities;

import java.util.List;

import javax.inject.Inject;

import net.grandcentrix.thirtyinch.TiView;

public class ActivateMembershipPresenter extends PFTiPresenter implements CreditProcWrapper.CreditProcCallBack {
    @Inject
    public RuleBl ruleBl;
    @Inject
    public SwiperBl swiperBl;
    private final Context context;
    private ActivateMembershipView view;
    private double amount;
    /**
     * Set by keypad entry through setCardNumber or by a successful card read; null until one of
     * these happens.
     */
    private String cardNumber;
    private boolean isActivateMembership;

    public ActivateMembershipPresenter(FastTicketPresenter ticketPresenter, final Context ctx, double originAmount, boolean isActivateMembership) {
        this.isActivateMembership = isActivateMembership;
        // Registers this presenter with the host ticket presenter; ruleBl and swiperBl stay null
        // until the inject call below.
        ticketPresenter.setActivateMembershipPresenter(this);
        context = ctx;
        amount = originAmount;
        POSApplication.ServicesComponent.inject(this);
    }

    private void showGetCardInfo() {
        if (ruleBl.isShowGetCardInfoButton()) {
            view.showGetCardInfoButton(true);
        } else {
            view.showGetCardInfoButton(false);
        }
    }

    @Override
    public final void attachView(@NonNull TiView view) {
        // The cast fails for any view that is not an ActivateMembershipView.
        this.view = (ActivateMembershipView) view;
        super.attachView(view);
        this.view.initialize(LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getMembership().getMembershipCardInfo().getIsManualEntry());
        showGetCardInfo();
    }

    @Override
    public void ccBatchResponse(List<BatchDto> batchList) {

    }

    @Override
    public void ccInitResponse(String s, String s1, String s2, String s3) {

    }

    @Override
    public void ccResponse(CcResponseDto ccResponseDto) {
        // TextUtils.isEmpty is true for null or empty, so a missing return code counts as success.
        if (TextUtils.isEmpty(ccResponseDto.getReturnCode())) {
            var trackData = swiperBl.getMembershipTracks(ccResponseDto.getTrack1(), ccResponseDto.getTrack2(), ccResponseDto.getTrack3());
            cardNumber = trackData;
            view.showCardInfo(trackData);
        } else {
            // For example, return code 05 with error text Declined shows as 05 - Declined;
            // cardNumber keeps its previous value.
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, String.format("%s - %s", ccResponseDto.getReturnCode(), ccResponseDto.getErrorText()));
        }
    }

    public double getAmount() {
        return amount;
    }

    public void getCardInfo() {
        TerminalDto t = POSApplication.lookupWrapper.getLookUpProfile().getMyTerminalInfo();
        var inputParm = new InputParmDto();
        // Manual entry for this read comes from company 0's gift card settings.
        var isManual = LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getGiftCardInfo().getIsManualEntry();
        inputParm.setIsGiftManualEntry(isManual);

        POSApplication.POSApp.getCreditProcWrapper().getCardInfo(t, inputParm, context, this);
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public boolean getIsActivateMembership() {
        return isActivateMembership;
    }

    @Override
    public void onNotifyStatus(String s, String s1) {

    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }
}
