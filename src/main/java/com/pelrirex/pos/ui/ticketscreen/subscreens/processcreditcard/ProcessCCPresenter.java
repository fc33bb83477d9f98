/*
 * Runs the credit card payment subscreen: it collects a tip and signature, charges the card
 * through the credit processor wrapper and hands the result back to the ticket screen. When the
 * view attaches, the profile settings decide whether to ask a signature tablet for a tip over a
 * socket, start the card reader, or wait. Tablet messages arrive through receiveInfo, and a DONE
 * message leads to a confirmation dialog and then to processCard. processCard picks a return, a
 * straight sale or a pre-auth, and each path gets a transaction id from a background task before
 * it calls the wrapper. The wrapper answers through ccResponse. The card fields, tip, transType
 * and mIsProcessing are shared by all of these steps.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.processcreditcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.ccprocessing.CcResponseDto;
import com.pelrirex.pos.bl.ccprocessing.InputParmDto;
import com.pelrirex.pos.bl.ccprocessing.MagensaDto;
import com.pelrirex.pos.bl.ccprocessing.TerminalDto;
import com.pelrirex.pos.bl.foh.TotalBl;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.creditproc.CreditProcWrapper;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketTotalBaseModel;
import com.pelrirex.pos.model.dto.BatchDto;
import com.pelrirex.pos.model.dto.PaymentAmountParm;
import com.pelrirex.pos.model.dto.SignatureDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.sockets.ISocket;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.ui.dialog.DialogKeyPad;
import com.pelrirex.pos.ui.dialog.DialogSignature;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.combine.CombineLambdaDispatcher;
import com.pelrirex.pos.util.ImageUtil;
import com.pelrirex.pos.util.ToastService;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.List;

import javax.inject.Inject;

import net.grandcentrix.thirtyinch.TiView;

public class ProcessCCPresenter extends PFTiPresenter implements CreditProcWrapper.CreditProcCallBack, ISocket {

    /**
     * Filled by the injection call at the end of the constructor, so it is still null while the
     * constructor body runs. It refreshes the customer display and applies the chosen tip before
     * processing.
     */
    @Inject
    public TotalBl totalBl;
    /**
     * True when the profile takes the tip on the signature pad. doGetTips then asks the tablet for
     * a tip whenever no tip is stored yet.
     */
    private boolean mIsGetTipFromSignaturePad;
    private final Context context;
    private final TicketParm ticketParm;
    /**
     * The ticket presenter passed to the constructor. It is asked to start a card payment and is
     * given the final processor response.
     */
    private final CallBackListener ticketPresenter;
    private ProcessCCView view;
    private PaymentAmountParm paymentAmountParm;
    private TerminalDto terminalInfo;
    /**
     * Each processing path sets this before calling the terminal, so ccResponse can tell a
     * straight sale from a pre-auth or a return.
     */
    private TransType transType;
    /**
     * Keyed-in card data, empty when the terminal reads the card. ccResponse reports a manual
     * entry only when creditNumber is not empty, and a DONE message from the tablet clears all
     * three fields.
     */
    private String creditNumber = "", expireDate = "", cvv = "";

    /**
     * Starts as the payment's tender tips and is replaced by a tip from the tablet or the keypad.
     * processCard writes it back into the payment through resetNewTips.
     */
    private double mTipAmount;
    private String mEmail;
    private String mPhone;
    private String mSignature64;
    /**
     * Stays NONE until the tablet reports DONE with the customer's receipt choice.
     */
    private SignatureDto.ReceiptOption mReceiptOption;
    /**
     * Set by processCard and cleared by getTips and doGetTips. While it is true, tablet messages
     * are ignored, a reconnect sends no new request and a lost connection only shows a toast
     * instead of a retry prompt.
     */
    private boolean mIsProcessing;
    /**
     * Set once showGetTipFromTablet finds the signature tablet turned on. From then on requestTip
     * goes to the tablet instead of the keypad.
     */
    private boolean mIsUseSignaturePad;

    /**
     * Registers itself with the ticket presenter before anything else. Dependency injection runs
     * last, so totalBl cannot be used before that line.
     */
    public ProcessCCPresenter(Context context, PaymentAmountParm paymentAmountParm, TicketParm ticketParm,
                              FastTicketPresenter ticketPresenter) {
        ticketPresenter.setProcessCCPresenter(this);
        this.ticketPresenter = ticketPresenter;
        this.context = context;
        this.paymentAmountParm = paymentAmountParm;
        this.ticketParm = ticketParm;
        mTipAmount = paymentAmountParm.getTenderTips();
        mEmail = "";
        mPhone = "";
        mSignature64 = "";

        mReceiptOption = SignatureDto.ReceiptOption.NONE;
        mIsGetTipFromSignaturePad = false;
        mIsUseSignaturePad = false;

        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * Does nothing unless the profile enables auto-start. Otherwise it asks the ticket presenter
     * to begin the card payment.
     */
    private void autoStartReader() {
        if (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getIsAutoStartCardReader()) {
            this.ticketPresenter.onPayProcessCreditCardPayment();
        }
    }

    /**
     * Asks the credit processor wrapper for the next transaction number for this station and
     * channel; any failure is thrown to the caller.
     */
    public static Integer getNextPreAuthTransNumber() throws Exception {
        return POSApplication.POSApp.getCreditProcWrapper().getNextTransNumber(
                POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum(),
                POSApplication.lookupWrapper.getChannel());
    }

    /**
     * On OK the card is processed with the current state; on cancel nothing is sent and no state
     * changes.
     */
    private void confirmProcessCard(Bitmap signatureBitmap, double tip) {
        // get signature
        view.showSignature(signatureBitmap, tip, new DialogSignature.IDialogSignatureCallback() {
            @Override
            public void onOkClicked() {// process card
                processCard();
            }

            @Override
            public void onCancelClicked() {
            }
        });
    }

    /**
     * Makes the same wrapper call, with the same station and channel, as
     * getNextPreAuthTransNumber.
     */
    public static Integer getNextStraightSaleTransNumber() throws Exception {
        return POSApplication.POSApp.getCreditProcWrapper().getNextTransNumber(
                POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum(),
                POSApplication.lookupWrapper.getChannel());
    }

    /**
     * Builds a SignatureDto from the stored tip and the ticket and sends it to the tablet as JSON
     * over the socket. The tablet's replies come back through receiveInfo.
     */
    private void doGetTips() {
        try {
            mIsProcessing = false;

            SignatureDto signatureDto = new SignatureDto();
            // When the tip comes from the pad and none is stored, the TIPS action asks the tablet
            // for one. Otherwise SIGNATURE asks only for a signature and carries the stored tip;
            // for example, tip 0 gives TIPS and tip 5.00 gives SIGNATURE with 5.00.
            if (mIsGetTipFromSignaturePad) {
                if (mTipAmount == 0) {
                    signatureDto.setTip(0.0);
                    signatureDto.setSignatureAction(SignatureDto.SignatureAction.TIPS);
                } else {
                    signatureDto.setTip(mTipAmount);
                    signatureDto.setSignatureAction(SignatureDto.SignatureAction.SIGNATURE);
                }
            } else {
                signatureDto.setTip(mTipAmount);
                signatureDto.setSignatureAction(SignatureDto.SignatureAction.SIGNATURE);
            }
            // The receipt option always goes out as NONE; the customer's choice comes back in the
            // DONE message.
            signatureDto.setReceiptOption(SignatureDto.ReceiptOption.NONE);
            // The shown payment includes the surcharge; for example, tender 50.00 and surcharge
            // 1.50 give 51.50.
            signatureDto.setPaymentAmount(paymentAmountParm.getTenderAmount() + paymentAmountParm.getSurcharge());
            // Sums the ticket total, the tip, the roll-up discount amount and the roll-up discount
            // tax. For example, 48 + 2 + 1 + 0.08 gives 51.08.
            signatureDto.setTicketTotal(ticketParm.getTicketBaseModel().getTicketTotals().getTotal()
                    + ticketParm.getTicketBaseModel().getTicketTotals().getTipAmt()
                    + ticketParm.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountAmount()
                    + ticketParm.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountTax());
            // Sent empty so the tablet starts without a signature.
            signatureDto.setSignature64("");

            signatureDto.setIsShowTipGuide(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getIsTipGuide());
            signatureDto.setIsShowTipAmount(POSApplication.lookupWrapper.getLookUpProfile()
                    .getMyProfile().getCreditCardOption().getIsGetTipFromSignaturePad());

            signatureDto.setEmail(ticketParm.getTicketBaseModel().getCustomerInfo().getEmail());
            signatureDto.setPhone(ticketParm.getTicketBaseModel().getCustomerInfo().getPhone());

            String jSon = ModelHelper.modelToJson(signatureDto);
            POSApplication.POSApp.getSocketWrapper().sendMessage(this, jSon);
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Sets transType to PREAUTH before the background task starts. The task's Integer result
     * becomes the transaction id sent to the terminal.
     */
    private void doPreAuth() {
        terminalInfo = POSApplication.lookupWrapper.getLookUpProfile().getMyTerminalInfo();
        InputParmDto inputParm = new InputParmDto();
        inputParm.setMagensaDto(new MagensaDto());
        inputParm.setTerminalTransactionType(InputParmDto.TerminalTransactionType.CREDITCARD);
        transType = TransType.PREAUTH;

        TinyTask.perform(new CombineLambdaDispatcher(27))
                .whenDone(new IDoThis<Integer>() {
                    @Override
                    public GifDialog getDialog() {
                        return AsyncDialog.createDialog(context);
                    }

                    @Override
                    public void onSuccess(Integer integer) {
                        try {
                            // Reads the surcharge settings of the first company model, so at least
                            // one must exist; an exception here goes to the catch below. When the
                            // terminal adds the surcharge itself, only the tender is sent (50.00).
                            // Otherwise the tender plus surcharge is sent (51.50).
                            double amount = POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels()
                                    .get(0).getSurcharge().getIsGetSurchargeFromTerm() ?
                                    paymentAmountParm.getTenderAmount() :
                                    paymentAmountParm.getTenderAmount() + paymentAmountParm.getSurcharge();

                            inputParm.setTransId(String.valueOf(integer));
                            inputParm.setAccount(creditNumber);
                            inputParm.setExpireDt(expireDate);
                            inputParm.setcVV(cvv);
                            inputParm.setAmount(Utilities.convertAmountToPaxFormat(amount));
                            // The tip travels in its own field, separate from the amount.
                            inputParm.setTipAmt(Utilities.convertAmountToPaxFormat(paymentAmountParm.getTenderTips()));
                            inputParm.setVoiceAuthCode("");
                            // A pre-auth is captured automatically and asks the terminal for a
                            // signature.
                            inputParm.setIsAutoCapture(true);
                            inputParm.setIsGetSignature(true);

                            view.showCardStatus(context.getString(R.string.t178));
                            // Passing this presenter as the callback makes the result arrive in
                            // ccResponse.
                            POSApplication.POSApp.getCreditProcWrapper().preAuth(terminalInfo, inputParm,
                                    context, ProcessCCPresenter.this);

                        } catch (Exception ex) {
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception err) {
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, err.getStackTrace(), err.getMessage());
                    }
                })
                .go();
    }

    /**
     * The amount is already final when it arrives here. transType STRAIGHT_SALE stops ccResponse
     * from overwriting the surcharge.
     */
    private void doProcessStraightSale(double amount) {
        terminalInfo = POSApplication.lookupWrapper.getLookUpProfile().getMyTerminalInfo();
        InputParmDto inputParm = new InputParmDto();
        inputParm.setMagensaDto(new MagensaDto());
        inputParm.setTerminalTransactionType(InputParmDto.TerminalTransactionType.CREDITCARD);
        transType = TransType.STRAIGHT_SALE;
        TinyTask.perform(new CombineLambdaDispatcher(28))
                .whenDone(new IDoThis<Integer>() {
                    @Override
                    public GifDialog getDialog() {
                        return AsyncDialog.createDialog(context);
                    }

                    @Override
                    public void onSuccess(Integer integer) {
                        inputParm.setTransId(String.valueOf(integer));
                        inputParm.setAccount(creditNumber);
                        inputParm.setExpireDt(expireDate);
                        inputParm.setcVV(cvv);
                        inputParm.setAmount(Utilities.convertAmountToPaxFormat(amount));
                        // The tip is zero because any tip is already part of the amount.
                        inputParm.setTipAmt(Utilities.convertAmountToPaxFormat(0));
                        inputParm.setVoiceAuthCode("");
                        // Unlike the pre-auth, the sale is not auto-captured.
                        inputParm.setIsAutoCapture(false);
                        inputParm.setIsGetSignature(true);

                        view.showCardStatus(context.getString(R.string.t178));
                        POSApplication.POSApp.getCreditProcWrapper().sale(terminalInfo, inputParm,
                                context, ProcessCCPresenter.this);
                    }

                    @Override
                    public void onFail(Exception err) {
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, err.getStackTrace(), err.getMessage());
                    }
                })
                .go();
    }

    public static Integer getNextReturnTransNumber() throws Exception {
        return POSApplication.POSApp.getCreditProcWrapper().getNextTransNumber(
                POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum(),
                POSApplication.lookupWrapper.getChannel());
    }

    /**
     * Clears mIsProcessing so tablet messages and reconnects are handled again, and updates the
     * view's connection status with the tablet address. If the socket is up, the request goes out
     * at once. Otherwise the socket is started and connectionStatus sends the request when it
     * connects.
     */
    private void getTips() {
        try {
            String ipOfTablet = POSApplication.lookupWrapper.getLookUpProfile().getSignatureTabletIp(context);
            mIsProcessing = false;
            view.updateConnectionStatus(false, true, ipOfTablet);
            if (POSApplication.POSApp.getSocketWrapper().isSocketConnected()) {
                doGetTips();
            } else {
                POSApplication.POSApp.getSocketWrapper().startSocket(this);
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * With true, the real ticket goes to the customer display. With false, a new TicketParm with
     * an empty ticket and empty totals is sent in its place. Any exception is only printed, so the
     * caller never sees a failure.
     */
    public void closeTabletScreen(boolean calculateZeroTip) {
        try {
            if (calculateZeroTip) {
                totalBl.updateCustomerDisplay(ticketParm);
            } else {
                TicketParm ticketParm = new TicketParm();
                ticketParm.setTicketBaseModel(new TicketBaseModel());
                ticketParm.getTicketBaseModel().setTicketTotals(new TicketTotalBaseModel());
                totalBl.updateCustomerDisplay(ticketParm);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void preAuth() {
        // When the terminal adds the surcharge and the payment carries a tip, the user must agree
        // to charge without the tip. The message shows tender plus surcharge.
        if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getSurcharge().getIsGetSurchargeFromTerm()) {
            // If any tips, prompt user to remove
            if (paymentAmountParm.getTenderTips() > 0) {
                view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, String.format("This transaction will only be processed " +
                                "for %s. Tip can be added after transaction is approved.\n\nDo you want to continue?",
                        Utilities.printCurrency(paymentAmountParm.getTenderAmount() + paymentAmountParm.getSurcharge())), true, true,
                        new BsMessage.IBsMessageCallback() {
                            @Override
                            public void onOkClicked() {
                                // Takes the tip out of the payment before the pre-auth; for
                                // example, payment 60.00 with tips 10.00 becomes 50.00 with tips
                                // 0. Cancel leaves the payment unchanged and charges nothing.
                                paymentAmountParm.setPaymentAmount(paymentAmountParm.getPaymentAmount()
                                        - paymentAmountParm.getTenderTips());
                                paymentAmountParm.setTenderTips(0);
                                startPreAuth(ProcessCCPresenter.this);
                            }

                            @Override
                            public void onCancelClicked() {
                            }
                        });
            } else {
                doPreAuth();
            }
        } else {
            // With the surcharge added locally, the pre-auth runs directly and the tip goes in its
            // tip field.
            doPreAuth();
        }
    }

    /**
     * Static entry point used from the dialog callback to start the pre-auth on the given
     * presenter.
     */
    public static void startPreAuth(ProcessCCPresenter ccPresenter) {
        ccPresenter.doPreAuth();
    }

    /**
     * Sets transType to RETURN. Tips are folded into the refund amount and the tip field is zero.
     */
    private void processReturn() {
        terminalInfo = POSApplication.lookupWrapper.getLookUpProfile().getMyTerminalInfo();
        InputParmDto inputParm = new InputParmDto();
        inputParm.setMagensaDto(new MagensaDto());
        inputParm.setTerminalTransactionType(InputParmDto.TerminalTransactionType.CREDITCARD);
        transType = TransType.RETURN;

        TinyTask.perform(new CombineLambdaDispatcher(29)).
                whenDone(new IDoThis<Integer>() {
                    @Override
                    public GifDialog getDialog() {
                        return AsyncDialog.createDialog(context);
                    }

                    @Override
                    public void onSuccess(Integer integer) {
                        try {

                            double amount;
                            // For example, tender 40.00, tips 5.00 and surcharge 1.20 give 45.00
                            // when the terminal adds the surcharge, and 46.20 otherwise.
                            if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getSurcharge().getIsGetSurchargeFromTerm()) {
                                amount = paymentAmountParm.getTenderAmount() + paymentAmountParm.getTenderTips();
                            } else {
                                amount = paymentAmountParm.getTenderAmount() + paymentAmountParm.getTenderTips() + paymentAmountParm.getSurcharge();
                            }
                            inputParm.setTransId(String.valueOf(integer));
                            inputParm.setAccount(creditNumber);
                            inputParm.setExpireDt(expireDate);
                            inputParm.setcVV(cvv);
                            inputParm.setAmount(Utilities.convertAmountToPaxFormat(amount));
                            inputParm.setTipAmt(Utilities.convertAmountToPaxFormat(0));
                            inputParm.setVoiceAuthCode("");
                            // No signature flag is set for the credit, unlike the sale and the
                            // pre-auth.
                            inputParm.setIsAutoCapture(false);

                            view.showCardStatus(context.getString(R.string.t178));
                            POSApplication.POSApp.getCreditProcWrapper().credit(terminalInfo, inputParm,
                                    context, ProcessCCPresenter.this);
                        } catch (Exception ex) {
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception err) {
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, err.getStackTrace(), err.getMessage());
                    }
                }).go();
    }

    /**
     * Reached only when the tender amount is zero, so the charge is built from the payment's
     * tender tips.
     */
    private void processStraightSale() {
        if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getSurcharge().getIsGetSurchargeFromTerm()) {

            double surchargeAmount;
            if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getSurcharge().getIsPercent()) {
                // Backs the surcharge out of a total that already includes it. For example, tips
                // 103.00 at 3 percent gives 103 / 103 = 1, a surcharge of 3.00 and a tender of
                // 100.00.
                double originalAmount = paymentAmountParm.getTenderTips() / (100 +
                        POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getSurcharge().getSurchargeAmount());
                surchargeAmount = Utilities.roundNumber(originalAmount * POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels()
                        .get(0).getSurcharge().getSurchargeAmount(), 2);
            } else {
                // For a non-percent surcharge the amount comes from the first company model
                // through FohHelper.
                surchargeAmount = FohHelper.getSurchargeAmount2(POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0));

            }

            // Only a positive remainder is charged, after the user confirms. The terminal then
            // adds the surcharge back, for example 100.00 + 3.00 = 103.00.
            double tenderAmount = paymentAmountParm.getTenderTips() - surchargeAmount;
            if (tenderAmount > 0)
                view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, String.format("This transaction will only be processed " +
                                "for %s. A discount fee of %s will be added by the terminal to make %s.\n\nDo you want to continue?",
                        Utilities.printCurrency(tenderAmount), Utilities.printCurrency(surchargeAmount), Utilities.printCurrency(surchargeAmount + tenderAmount)), true, true,
                        new BsMessage.IBsMessageCallback() {
                            @Override
                            public void onOkClicked() {
                                startStraightSale(ProcessCCPresenter.this, tenderAmount);
                            }

                            @Override
                            public void onCancelClicked() {

                            }
                        });
            else {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Payment amount has to be greater than 0");
            }
        } else {
            // With a local surcharge the charge is tips plus surcharge, sent as is.
            double amount = paymentAmountParm.getTenderTips() + paymentAmountParm.getSurcharge();
            doProcessStraightSale(amount);
        }
    }

    /**
     * For a return no tip is collected and only the auto-start is tried. The flags set here decide
     * how the view is initialized and how requestTip behaves later.
     */
    private void showGetTipFromTablet() {
        boolean isGetTipFromTablet = false;
        if (!FohHelper.isReturn(ticketParm)) {
            switch (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getProcessTipMethod()) {
                // With the tablet on, the tip request goes out now. Without the tablet, the card
                // reader may auto-start instead.
                case NONE:
                    if (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getIsGetTipFromSignaturePad()) {
                        mIsGetTipFromSignaturePad = true;
                    }
                    if (POSApplication.lookupWrapper.getLookUpProfile().isSignatureTabletOn()) {
                        mIsUseSignaturePad = true;
                        getTips();
                    } else {
                        autoStartReader();
                    }
                    isGetTipFromTablet = true;
                    break;
                // Does the same as NONE except that the card reader never auto-starts when the
                // tablet is off.
                case BEFORE_PROCESS_TRANS:
                    if (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getIsGetTipFromSignaturePad()) {
                        mIsGetTipFromSignaturePad = true;
                    }
                    if (POSApplication.lookupWrapper.getLookUpProfile().isSignatureTabletOn()) {
                        mIsUseSignaturePad = true;
                        getTips();
                    }
                    isGetTipFromTablet = true;
                    break;
                // The tip is not collected on this screen, so only the reader auto-start is tried
                // and isGetTipFromTablet stays false.
                case AFTER_PROCESS_TRANS:
                    autoStartReader();
                    break;
            }
        } else {
            autoStartReader();
        }

        view.initialize(isGetTipFromTablet, mIsUseSignaturePad, mIsGetTipFromSignaturePad);
    }

    @Override
    public final void attachView(@NonNull TiView view) {
        // The view must be stored before showGetTipFromTablet runs, because that method and
        // getTips use it.
        this.view = (ProcessCCView) view;
        super.attachView(view);
        // get tips from tablet
        showGetTipFromTablet();

    }

    /**
     * Batch results from the processor are ignored on this screen.
     */
    @Override
    public void ccBatchResponse(List<BatchDto> list) {

    }

    /**
     * Init results from the processor are ignored on this screen.
     */
    @Override
    public void ccInitResponse(String userId, String merchantCode, String applicationCode, String applicationName) {

    }

    @Override
    public void ccResponse(CcResponseDto response) {
        try {
            // An empty return code is treated as approval; any code is shown to the user as an
            // error.
            if (TextUtils.isEmpty(response.getReturnCode())) {
                // Falls back to the signature captured on the tablet when the terminal returns
                // none.
                if (TextUtils.isEmpty(response.getSignatureBase64())) {
                    response.setSignatureBase64(mSignature64);
                }

                // update surcharge from the merchant fee returned by the terminal
                if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getSurcharge().getIsGetSurchargeFromTerm()) {
                    // Straight sales are excluded because their surcharge was worked out locally.
                    // A merchant fee that is not a number throws, and the error is shown by the
                    // catch below.
                    if (!transType.equals(TransType.STRAIGHT_SALE) && !TextUtils.isEmpty(response.getMerchantFee())) {
                        paymentAmountParm.setSurcharge(Double.parseDouble(response.getMerchantFee()));
                    }
                }

                // The last argument marks a manual entry whenever a card number was keyed.
                ticketPresenter.onPayProcessCreditCardPaymentResponse(response, paymentAmountParm,
                        mReceiptOption, mEmail, mPhone, cvv, !TextUtils.isEmpty(creditNumber));
            } else {
                // Shows the result as "code - text", then puts the focus back on the view.
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, String.format("%s - %s",
                        response.getReturnCode(), response.getErrorText()));
                view.setFocus();
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    @Override
    public void connectionStatus(boolean success) {
        // The tip request is sent as soon as the socket connects, unless a card is being processed.
        if (success) {
            if (!mIsProcessing)
                doGetTips();
            // The view's connection status is updated even when no request was sent.
            view.updateConnectionStatus(true, false, "");
        } else {
            if (!mIsProcessing) {
                // The retry prompt re-runs getTips on OK. Cancel marks the tablet screen DONE.
                view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, context.getString(R.string.t444), true, true,
                        new BsMessage.IBsMessageCallback() {
                            @Override
                            public void onOkClicked() {
                                requestTips(ProcessCCPresenter.this);
                            }

                            @Override
                            public void onCancelClicked() {
                                view.updateScreenStatus(SignatureDto.SignatureAction.DONE);
                            }
                        });
            } else {
                // During processing a lost tablet connection is only announced with a toast.
                ToastService.postToastMessage(context.getString(R.string.t445));
            }

        }
    }

    public String getCvv() {
        return cvv;
    }

    public PaymentAmountParm getPaymentAmountParm() {
        return paymentAmountParm;
    }

    public void setPaymentAmountParm(PaymentAmountParm paymentAmountParm) {
        this.paymentAmountParm = paymentAmountParm;
    }

    /**
     * Acts only on one specific status code, which makes the wrapper reconnect the device; every
     * other message is ignored.
     */
    @Override
    public void onNotifyStatus(String message, String ticketInfo) {
        try {
            if (message.equals("9999")) {
                POSApplication.POSApp.getCreditProcWrapper().connectDevice();
            }

        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * The flag is set first so that tablet messages arriving from now on are ignored. resetNewTips
     * must run before the branch because every path reads the payment amounts.
     */
    public void processCard() {
        mIsProcessing = true;
        closeTabletScreen(true);

        totalBl.resetNewTips(paymentAmountParm, mTipAmount);

        // Returns come first. A zero tender means a straight sale, and anything else is a
        // pre-auth.
        if (FohHelper.isReturn(ticketParm)) {
            processReturn();
        } else if (paymentAmountParm.getTenderAmount() == 0) {
            // no tender amount: process a straight sale
            processStraightSale();
        } else {
            preAuth();
        }
    }

    /**
     * Uses the tablet when showGetTipFromTablet found it on; otherwise the tip is typed on a
     * decimal keypad.
     */
    public final void requestTip() {
        if (mIsUseSignaturePad) {
            getTips();
        } else {
            view.showKeypad(KeyPadType.DECIMAL, 0, "Enter Tip Amount", true,
                    new DialogKeyPad.IDialogKeyPadCallback() {

                        @Override
                        public void onOkClicked(String inputNumber) {
                            try {
                                // Input that is not a number throws, shows an error and leaves the
                                // stored tip unchanged.
                                mTipAmount = Double.parseDouble(inputNumber);
                                view.setTipData(mTipAmount);
                            } catch (Exception ex) {
                                view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                            }
                        }

                        @Override
                        public void onCancelClicked() {

                        }
                    });
        }
    }

    @Override
    public void receiveInfo(SignatureDto signatureDto) {
        try {
            // Every message is ignored while a card is being processed.
            if (!mIsProcessing) {
                switch (signatureDto.getSignatureAction()) {
                    case DONE:
                        mReceiptOption = signatureDto.getReceiptOption();
                        mTipAmount = signatureDto.getTip();
                        mEmail = signatureDto.getEmail();
                        mPhone = signatureDto.getPhone();
                        mSignature64 = signatureDto.getSignature64();

                        // Clears any keyed card data so the card is read by the terminal and
                        // ccResponse reports it as not manual.
                        creditNumber = "";
                        expireDate = "";
                        cvv = "";
                        view.showCardInfo("", "", "");
                        view.setTipData(mTipAmount);
                        view.updateScreenStatus(SignatureDto.SignatureAction.DONE);

                        if (!TextUtils.isEmpty(signatureDto.getSignature64())) {
                            Bitmap bitmap = ImageUtil.convertToBitmap(mSignature64);
                            view.setTipData(mTipAmount);
                            confirmProcessCard(bitmap, mTipAmount);
                        } else {
                            view.setTipData(mTipAmount);
                            // Without a signature the dialog shows no image and the stored tip,
                            // which is the one used for processing.
                            confirmProcessCard(null, mTipAmount);
                        }
                        break;
                    // Intermediate tablet states only update the screen status.
                    case ON_TIP:
                    case ON_RECEIPT:
                    case ON_SIGNATURE:
                    case ON_EMAIL:
                    case ON_SMS:
                    case SCREEN_OFF:
                        view.updateScreenStatus(signatureDto.getSignatureAction());
                        break;
                    // Any other action is ignored.
                    default:
                        break;
                }
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }

    }

    public final void setCreditNumber(String creditNumber) {
        this.creditNumber = creditNumber;
    }

    public final void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public final void setCvv(String cvv) {
        this.cvv = cvv;
    }

    /**
     * Forwards to the view, which stores the entered input data.
     */
    public void setInputData() {
        this.view.setInputData();
    }

    /**
     * Records which kind of terminal call is in progress; ccResponse reads it.
     */
    public enum TransType {
        PREAUTH, RETURN, STRAIGHT_SALE
    }

    /**
     * These static accessors read or replace private state of the presenter they are given.
     */
    public static double getTipAmount(ProcessCCPresenter presenter) {
        return presenter.mTipAmount;
    }

    public static void setTipAmount(ProcessCCPresenter presenter, double tipAmount) {
        presenter.mTipAmount = tipAmount;
    }

    /**
     * Static entry point used by the connection retry prompt to start the tip request again.
     */
    public static void requestTips(ProcessCCPresenter ccPresenter) {
        ccPresenter.getTips();
    }

    public static ProcessCCView getView(ProcessCCPresenter presenter) {
        return presenter.view;
    }

    public static Context getContext(ProcessCCPresenter presenter) {
        return presenter.context;
    }

    public static void startStraightSale(ProcessCCPresenter ccPresenter, double amount) {
        ccPresenter.doProcessStraightSale(amount);
    }

    /**
     * Implemented by the ticket presenter. isManually is true when a card number was keyed.
     */
    public interface CallBackListener {
        void onPayProcessCreditCardPayment();

        void onPayProcessCreditCardPaymentResponse(CcResponseDto ccResponseDto,
                                                   PaymentAmountParm paymentAmountParm,
                                                   SignatureDto.ReceiptOption receiptOption,
                                                   String email, String phone, String cvv, boolean isManually);
    }

    /**
     * Returns the keyed card number, or an empty string when the card is read by the terminal.
     */
    public static String getCardNumber(ProcessCCPresenter presenter) {
        return presenter.creditNumber;
    }

    public static String getCardExpireDate(ProcessCCPresenter presenter) {
        return presenter.expireDate;
    }

    public static String getCardCvv(ProcessCCPresenter presenter) {
        return presenter.cvv;
    }

    public static TerminalDto getTerminalInfo(ProcessCCPresenter presenter) {
        return presenter.terminalInfo;
    }

    public static PaymentAmountParm getPaymentParm(ProcessCCPresenter presenter) {
        return presenter.paymentAmountParm;
    }
}
