/*
 * Presenter for the gift-card tender screen. On attach it reads company and profile settings to
 * configure the view, then shows or hides the get-card-info button and may start a terminal card
 * read at once. A card number arrives as typed text (setGiftCardNumber, getGiftCardNumber), as
 * swiped tracks through processTracks, or from a terminal read returned in ccResponse. Swiped and
 * terminal numbers are put into the view and passed to loadGiftCardInfo, which queries the
 * repository in a background task and shows the original and current amounts. The view field is
 * set only in attachView, so the methods that use it need the view attached first.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.processgiftcard;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.ccprocessing.CcResponseDto;
import com.pelrirex.pos.bl.ccprocessing.InputParmDto;
import com.pelrirex.pos.bl.ccprocessing.TerminalDto;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.SwiperBl;
import com.pelrirex.pos.bl.lookup.LookupShortcuts;
import com.pelrirex.pos.creditproc.CreditProcWrapper;
import com.pelrirex.pos.model.EGiftCardAccountBaseModel;
import com.pelrirex.pos.model.dto.BatchDto;
import com.pelrirex.pos.model.dto.PaymentAmountParm;
import com.pelrirex.pos.repository.IGiftCardAccountRepository;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import net.grandcentrix.thirtyinch.TiView;

/**
 * Of the card-processing callbacks, only ccResponse acts on its result.
 */
public class ProcessGiftPresenter extends PFTiPresenter
        implements CreditProcWrapper.CreditProcCallBack {

    @Inject
    @Named("giftCardAccountRepository")
    public IGiftCardAccountRepository giftCardAccountRepository;
    @Inject
    public RuleBl ruleBl;
    @Inject
    public SwiperBl swiperBl;
    /**
     * Used for message strings and for the dialog shown while a lookup runs.
     */
    private final Context context;
    private ProcessGiftView view;
    private PaymentAmountParm paymentAmountParm;

    /**
     * Last known card number without the prefix; getGiftCardNumber refreshes it from the view and
     * returns the prefixed form.
     */
    private String giftCardNumber;

    public ProcessGiftPresenter(FastTicketPresenter presenter, PaymentAmountParm paymentAmountParm, Context context) {
        // Registers with the parent presenter first; the injected fields are filled only by the
        // inject call that follows.
        presenter.setProcessGiftPresenter(this);
        this.context = context;
        this.paymentAmountParm = paymentAmountParm;
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * Matches on the card number and the app's uid; it is called inside loadGiftCardInfo's
     * background task rather than on the main thread.
     */
    public List<EGiftCardAccountBaseModel> lookupGiftCards(String cardNumber) {
        return giftCardAccountRepository.getByCardNumber(cardNumber, POSApplication.POSApp.getUid());
    }

    private void showGetCardInfo() {
        // When the rule is on and the profile auto-starts the card reader, a terminal read starts
        // before the button is shown; when the rule is off, the button is hidden and no read
        // starts.
        if (ruleBl.isShowGetCardInfoButton()) {
            if (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getIsAutoStartCardReader())
                getCardInfo();

            view.showGetCardInfoButton(true);
        } else {
            view.showGetCardInfoButton(false);
        }
    }

    // Attaches the view and sets it up from the gift card settings
    @Override
    public final void attachView(@NonNull TiView view) {
        // The view is stored before super.attachView so that initialize and showGetCardInfo below
        // can use it.
        this.view = (ProcessGiftView) view;
        super.attachView(this.view);

        this.view.initialize(LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getGiftCardType(),
                POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getGiftDeviceType(),
                LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getGiftCardInfo().getIsManualEntry(),
                LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getGiftCardInfo().getIsKeyboardForGiftCard());

        showGetCardInfo();
    }

    @Override
    public void ccBatchResponse(List<BatchDto> list) {

    }

    @Override
    public void ccInitResponse(String s, String s1, String s2, String s3) {

    }

    @Override
    public void ccResponse(CcResponseDto ccResponseDto) {
        // An empty return code means the read succeeded and its tracks are processed; otherwise
        // the return code and error text are shown, for example as "code - text".
        if (TextUtils.isEmpty(ccResponseDto.getReturnCode())) {
            processTracks(ccResponseDto.getTrack1(),ccResponseDto.getTrack2(),ccResponseDto.getTrack3());
        } else {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, String.format("%s - %s", ccResponseDto.getReturnCode(), ccResponseDto.getErrorText()));
        }
    }

    public final void loadGiftCardInfo(String number) {
        // The prefix is added once here, so callers pass the bare number.
        final String cardNumber = swiperBl.formatCardWithPrefix(number);

        TinyTask.perform(() -> lookupGiftCards(cardNumber))
                .whenDone(new IDoThis<List<EGiftCardAccountBaseModel>>() {
            @Override
            public void onSuccess(List<EGiftCardAccountBaseModel> result) {
                // Only the first matching account is shown; an empty result shows a not-found
                // message.
                if (result.size() > 0) {
                    view.showGiftCardInfo(result.get(0).getOriginalAmount(), result.get(0).getCurrentAmount());
                } else {
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t77));
                }
            }

            @Override
            public void onFail(Exception ex) {
                view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
            }

            @Override
            public GifDialog getDialog() {
                // Supplies the dialog that the task shows while the lookup runs.
                return AsyncDialog.createDialog(context);
            }
        }).go();
    }

    public final void processTracks(String track1,String track2,String track3) {
        // All three tracks empty means the read failed. Otherwise the extracted number is shown
        // even if it is blank, and only a non-blank number is looked up.
        if (TextUtils.isEmpty(track1) && TextUtils.isEmpty(track2) && TextUtils.isEmpty(track3)) {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Cannot read card. Please try again");
        } else {
            giftCardNumber = swiperBl.getGiftCardTracks(track1,track2,track3);
            view.showCardInfo(giftCardNumber);

            if (!TextUtils.isEmpty(giftCardNumber)) {
                loadGiftCardInfo(giftCardNumber);
            } else {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Card is blank. Please try another card");
            }
        }
    }

    public void getCardInfo() {
        // The manual-entry flag from the company settings goes to the terminal; the read result
        // comes back asynchronously to ccResponse on this presenter.
        TerminalDto terminalDto = POSApplication.lookupWrapper.getLookUpProfile().getMyTerminalInfo();
        InputParmDto inputParmDto = new InputParmDto();
        inputParmDto.setIsGiftManualEntry(LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getGiftCardInfo().getIsManualEntry());
        POSApplication.POSApp.getCreditProcWrapper().getCardInfo(terminalDto, inputParmDto, context, this);
    }

    public String getGiftCardNumber() {
        // Reads the field text again, so the stored number always matches the view; the prefix
        // goes only on the returned value, not on the stored field.
        giftCardNumber = view.getCardInfo();
        return swiperBl.formatCardWithPrefix(giftCardNumber);
    }

    public PaymentAmountParm getPaymentAmountParm() {
        return paymentAmountParm;
    }

    public void setGiftCardNumber(String giftCardNumber) {
        this.giftCardNumber = giftCardNumber;
    }

    public void setPaymentAmountParm(PaymentAmountParm paymentAmountParm) {
        this.paymentAmountParm = paymentAmountParm;
    }

    /**
     * Does the same as a successful processTracks but without the blank check, so an empty value
     * still starts a lookup.
     */
    public void showCardNumber(String tracks) {
        giftCardNumber = tracks;
        view.showCardInfo(giftCardNumber);
        loadGiftCardInfo(giftCardNumber);
    }

    @Override
    public void onNotifyStatus(String customerInfo, String worldLineCode) {

    }
}
