/*
 * Presenter behind the gift card activation screen. It holds the amount and card number that the
 * fragment keeps updating, and it can start a card read through the credit processing wrapper,
 * which reports back to ccResponse. When the view attaches, it configures the view from the
 * company's gift card settings and the profile's gift device type. It then decides whether to show
 * the get-card-info button and whether to start a read at once. getCardNumber returns the card
 * number read live from the view, not the stored value.
 */
package com.pelrirex.pos.ui.activategiftcard;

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

public class ActivateGiftCardPresenter extends PFTiPresenter implements
        CreditProcWrapper.CreditProcCallBack {
    @Inject
    public RuleBl ruleBl;
    @Inject
    public SwiperBl swiperBl;
    private final Context context;
    private ActivateGiftCardView view;
    /**
     * Set by the fragment, by ccResponse and by getCardNumber, which overwrites it from the view.
     */
    private String cardNumber;
    private double amount;

    public ActivateGiftCardPresenter(FastTicketPresenter fastTicketPresenter, Context context, double amount) {
        // Registers itself with the parent ticket presenter before anything else, so the parent
        // can reach this screen.
        fastTicketPresenter.setActivateGiftCardPresenter(this);
        this.context = context;
        this.amount = amount;
        // ruleBl and swiperBl stay null until this injection runs.
        POSApplication.ServicesComponent.inject(this);
    }

    private void showGetCardInfo() {
        if (ruleBl.isShowGetCardInfoButton()) {
            view.showGetCardInfoButton(true);
            // When the profile auto-starts the card reader, a read begins as soon as the button is
            // shown.
            if (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getIsAutoStartCardReader()) {
                getCardInfo();
            }
        } else {
            view.showGetCardInfoButton(false);
        }
    }

    @Override
    public final void onAttachView(@NonNull TiView view) {
        final ActivateGiftCardView activateGiftCardView = (ActivateGiftCardView) view;
        // The view is stored before initialize and showGetCardInfo run, since showGetCardInfo and
        // later callbacks use this.view.
        this.view = activateGiftCardView;
        super.onAttachView(activateGiftCardView);
        // Settings come from the company at index 0 and from this device's profile.
        activateGiftCardView.initialize(LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getGiftCardInfo().getIsManualEntry(), POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getGiftDeviceType(), LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getGiftCardInfo().getIsKeyboardForGiftCard());
        showGetCardInfo();
    }

    @Override
    public void ccBatchResponse(List<BatchDto> batches) {
    }

    @Override
    public void ccInitResponse(String s, String s1, String s2, String s3) {
    }

    @Override
    public void ccResponse(CcResponseDto dto) {
        if (TextUtils.isEmpty(dto.getReturnCode())) {
            // An empty return code counts as success, and the card number is built from the three
            // tracks.
            cardNumber = swiperBl.getGiftCardTracks(dto.getTrack1(), dto.getTrack2(), dto.getTrack3());
            view.showCardInfo(cardNumber);
        } else {
            // Otherwise the code and text are joined, for example "E1" and "Timeout" give "E1 -
            // Timeout".
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, String.format("%s - %s", dto.getReturnCode(), dto.getErrorText()));
        }
    }

    public double getAmount() {
        return amount;
    }

    public void getCardInfo() {
        final TerminalDto terminal = POSApplication.lookupWrapper.getLookUpProfile().getMyTerminalInfo();
        final InputParmDto inputParm = new InputParmDto();
        inputParm.setIsGiftManualEntry(LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getGiftCardInfo().getIsManualEntry());
        // Passes this presenter as the callback, so the result arrives in ccResponse.
        POSApplication.POSApp.getCreditProcWrapper().getCardInfo(terminal, inputParm, context, this);
    }

    public String getCardNumber() {
        // Reads the field's current text and overwrites the stored number before formatting it
        // with the prefix.
        cardNumber = view.getCardInfo();
        return (swiperBl.formatCardWithPrefix(cardNumber));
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

    public void showCardNumber(String cardNumber) {
        view.showCardNumber(cardNumber);
    }
}
