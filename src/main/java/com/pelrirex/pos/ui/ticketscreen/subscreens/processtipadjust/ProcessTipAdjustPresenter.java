/*
 * Drives the tip-adjust subscreen for one ticket payment: it finds that payment by id, fills the
 * view, and for credit payments with a signature tablet asks the tablet for a tip and/or signature
 * over a socket. Tablet replies arrive in receiveInfo, are confirmed in a dialog, and
 * processAdjustTips then runs a pre-auth capture whose result comes back through ccResponse and is
 * passed to the ticket presenter. The shared flag mIsProcessing is set when capture starts and
 * cleared by getTips; while it is set, tablet messages are ignored and a disconnect only posts a
 * toast. attachView must run first, because every other method reads the payment at transIndex.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.processtipadjust;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.annimon.stream.IntStream;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.ccprocessing.CcResponseDto;
import com.pelrirex.pos.bl.ccprocessing.TerminalDto;
import com.pelrirex.pos.bl.foh.TotalBl;
import com.pelrirex.pos.bl.foh.WebApiBl;
import com.pelrirex.pos.creditproc.CreditProcWrapper;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketTotalBaseModel;
import com.pelrirex.pos.model.dto.BatchDto;
import com.pelrirex.pos.model.dto.SignatureDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.sockets.ISocket;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.ui.dialog.DialogSignature;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.util.ImageUtil;
import com.pelrirex.pos.util.ToastService;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.List;

import javax.inject.Inject;

import net.grandcentrix.thirtyinch.TiView;

/**
 * Acts both as the card processor callback (ccResponse) and as the socket listener for the
 * signature tablet (connectionStatus, receiveInfo).
 */
public class ProcessTipAdjustPresenter extends PFTiPresenter implements CreditProcWrapper.CreditProcCallBack, ISocket {

    private final String ticketPaymentId;
    /**
     * Index into ticketParm.getTicketPayments() of the payment being adjusted, or -1 when no id
     * matches; set in attachView.
     */
    private int transIndex;
    private boolean mIsProcessing;
    private ProcessTipAdjustView view;
    private final Context context;
    private final CallBackListener ticketPresenter;
    /**
     * Tip chosen so far; 0.0 counts as no tip yet when doGetTips decides whether to ask the tablet
     * for a tip.
     */
    private double mTipAmount;
    /**
     * Email, phone, signature and receipt option keep what the tablet sent in its last DONE reply
     * that had a signature, and ccResponse forwards them.
     */
    private String mEmail = "";
    private String mPhone = "";
    private String mSignature64 = "";
    private SignatureDto.ReceiptOption mReceiptOption = SignatureDto.ReceiptOption.NONE;
    private final TicketParm ticketParm;
    /**
     * When true, tip collection starts as soon as the view attaches, and the payment's stored tip
     * is shown and used as a fallback.
     */
    private final boolean isAuto;
    /**
     * Filled by ProcessTipAdjustPresenter_MembersInjector during the constructor; both fields stay
     * null until the inject call runs.
     */
    @Inject
    public WebApiBl webApiBl;
    @Inject
    public TotalBl totalBl;

    /**
     * Registers itself with the ticket presenter, which then receives the void and adjust results
     * through CallBackListener.
     */
    public ProcessTipAdjustPresenter(FastTicketPresenter ticketPresenter, Context context, TicketParm ticketParm, String ticketPaymentId, boolean isAuto) {
        super();
        ticketPresenter.setProcessTipAdjustPresenter(this);
        this.ticketPresenter = ticketPresenter;
        this.context = context;
        this.ticketParm = ticketParm;
        this.isAuto = isAuto;
        this.ticketPaymentId = ticketPaymentId;
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * Linear scan that keeps the first match, so duplicate ids resolve to the lowest index; for
     * ids [a, b, c] and ticketPaymentId b the result is 1.
     */
    private void setTransIndex() {
        transIndex = IntStream.range(0, ticketParm.getTicketPayments().size())
                .filter(i -> ticketParm.getTicketPayments().get(i).getId().equals(ticketPaymentId))
                .findFirst()
                .orElse(-1);
    }

    @Override
    public final void attachView(@NonNull TiView view) {
        this.view = (ProcessTipAdjustView) view;
        super.attachView(view);
        setTransIndex();

        // Needs setTransIndex above, since initialize reads the amount of the payment at
        // transIndex.
        this.view.initialize(transIndex, ticketParm.getTicketPayments().get(transIndex).getAmount());
        showGetTipFromTablet();
    }

    private void showGetTipFromTablet() {
        try {
            // Only credit payments with the signature tablet enabled get the tip button; every
            // other case hides it.
            if (this.ticketParm.getTicketPayments().get(transIndex).getPaymentType().equals(PaymentType.CREDIT)) {
                if (POSApplication.lookupWrapper.getLookUpProfile().isSignatureTabletOn()) {
                    view.showGetTipButton(true, POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getIsGetTipFromSignaturePad());
                    // Clears any earlier signature so that, if the download below fails or returns
                    // null, no stale image remains.
                    view.setSignature(null);
                    if (isAuto) {
                        view.setTipData(ticketParm.getTicketPayments().get(transIndex).getTip());
                        getTips();
                    }

                    // The stored signature is downloaded off the main thread with TinyTask while a
                    // progress dialog is shown.
                    if (!TextUtils.isEmpty(ticketParm.getTicketPayments().get(transIndex).getCreditCardInfo().getSignature()))
                        TinyTask.perform(() -> this.webApiBl.downloadSignatureFileToBitmap(this.ticketParm.getTicketPayments().get(transIndex).getCreditCardInfo().getSignature()))
                                .whenDone(new IDoThis<Bitmap>() {
                                    @Override
                                    public GifDialog getDialog() {
                                        return AsyncDialog.createDialog(context);
                                    }

                                    @Override
                                    public void onFail(Exception e) {
                                        ToastService.postToastMessage(e.getMessage());
                                    }

                                    @Override
                                    public void onSuccess(Bitmap result) {
                                        if (result != null) {
                                            view.setSignature(result);
                                        }
                                    }
                                })
                                .go();
                } else {
                    view.showGetTipButton(false, false);
                }
            } else {
                view.showGetTipButton(false, false);
            }
        } catch (Exception e) {
            // Any exception is only printed, leaving the view in whatever state it had reached.
            e.printStackTrace();
        }
    }

    @Override
    public void connectionStatus(boolean isConnect) {
        // On connect the tip/signature request is sent at once; on loss before capture starts the
        // user can retry through getTips or mark the screen done.
        if (isConnect) {
            doGetTips();
            view.updateConnectionStatus(true, false, "");
        } else {
            if (!mIsProcessing) {
                view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, context.getString(R.string.t444), true, true, new BsMessage.IBsMessageCallback() {
                    @Override
                    public void onCancelClicked() {
                        view.updateScreenStatus(SignatureDto.SignatureAction.DONE);
                    }

                    @Override
                    public void onOkClicked() {
                        getTips();
                    }
                });
            } else {
                ToastService.postToastMessage(context.getString(R.string.t445));
            }
        }
    }

    @Override
    public void receiveInfo(SignatureDto sigObj) {
        try {
            // Once capture has started, further tablet messages cannot change the tip or
            // signature.
            if (mIsProcessing) return;
            switch (sigObj.getSignatureAction()) {
                case DONE:
                    // The profile flag picks the tip source: the tablet's value, or the amount
                    // typed on this screen.
                    if (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getIsGetTipFromSignaturePad()) {
                        mTipAmount = sigObj.getTip();
                    } else {
                        mTipAmount = view.getEnterTips();
                    }
                    view.updateScreenStatus(sigObj.getSignatureAction());
                    if (!TextUtils.isEmpty(sigObj.getSignature64())) {
                        mSignature64 = sigObj.getSignature64();
                        mReceiptOption = sigObj.getReceiptOption();
                        mEmail = sigObj.getEmail();
                        mPhone = sigObj.getPhone();
                        Bitmap signature = ImageUtil.convertToBitmap(mSignature64);
                        view.setTipData(mTipAmount);
                        confirmProcessAdjustTips(signature, mTipAmount);
                    } else {
                        // With no signature the dialog gets no bitmap and the tip read above,
                        // which mTipAmount keeps.
                        view.setTipData(mTipAmount);
                        confirmProcessAdjustTips(null, mTipAmount);
                    }

                    break;
                // Intermediate tablet states only update the status display.
                case ON_TIP:
                case ON_SIGNATURE:
                case ON_RECEIPT:
                case ON_EMAIL:
                case ON_SMS:
                case SCREEN_OFF:
                    view.updateScreenStatus(sigObj.getSignatureAction());
                    break;
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    @Override
    public void onNotifyStatus(String flag, String data) {

    }

    /**
     * Builds the tip/signature request for the signature tablet and sends it over the socket.
     */
    private void doGetTips() {
        try {
            SignatureDto sig = new SignatureDto();
            // Starts at 0.0; the tip is only set when the tablet should show a signature step with
            // a known tip.
            sig.setTip(0.0);

            // With pad tips on: if isAuto and both the stored and the current tip are 0.0, ask for
            // TIPS; otherwise send SIGNATURE with mTipAmount, or the stored tip when mTipAmount is
            // 0.0, so stored 2.00 and current 0.0 sends 2.00. Without isAuto, a nonzero mTipAmount
            // sends SIGNATURE and 0.0 sends TIPS. With pad tips off it is always SIGNATURE with
            // tip 0.0.
            if (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getIsGetTipFromSignaturePad()) {
                if (isAuto) {
                    if (ticketParm.getTicketPayments().get(transIndex).getTip() == 0.0 && mTipAmount == 0.0) {
                        sig.setSignatureAction(SignatureDto.SignatureAction.TIPS);
                    } else {
                        if (mTipAmount != 0.0) {
                            view.setTipData(mTipAmount);
                            sig.setTip(mTipAmount);
                        } else {
                            view.setTipData(ticketParm.getTicketPayments().get(transIndex).getTip());
                            sig.setTip(ticketParm.getTicketPayments().get(transIndex).getTip());
                        }
                        sig.setSignatureAction(SignatureDto.SignatureAction.SIGNATURE);
                    }
                } else {
                    if (mTipAmount != 0.0) {
                        view.setTipData(mTipAmount);
                        sig.setTip(mTipAmount);
                        sig.setSignatureAction(SignatureDto.SignatureAction.SIGNATURE);
                    } else {
                        sig.setSignatureAction(SignatureDto.SignatureAction.TIPS);
                    }
                }
            } else {
                sig.setSignatureAction(SignatureDto.SignatureAction.SIGNATURE);
            }

            sig.setReceiptOption(SignatureDto.ReceiptOption.NONE);
            // The amount shown includes the surcharge, so 20.00 plus 0.60 is sent as 20.60.
            sig.setPaymentAmount(this.ticketParm.getTicketPayments().get(transIndex).getAmount() + this.ticketParm.getTicketPayments().get(transIndex).getSurcharge());
            // The ticket total adds the tip and the roll-up ticket discount amount and tax back
            // onto the ticket total.
            sig.setTicketTotal(this.ticketParm.getTicketBaseModel().getTicketTotals().getTotal() +
                    this.ticketParm.getTicketBaseModel().getTicketTotals().getTipAmt() +
                    this.ticketParm.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountAmount() +
                    this.ticketParm.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountTax()
            );
            sig.setSignature64("");
            sig.setIsShowTipGuide(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getIsTipGuide());

            // A zero-amount payment never shows a tip amount on the tablet.
            if (this.ticketParm.getTicketPayments().get(transIndex).getAmount() == 0.0) {
                sig.setIsShowTipAmount(false);
            } else {
                sig.setIsShowTipAmount(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getIsGetTipFromSignaturePad());
            }
            sig.setEmail(this.ticketParm.getTicketBaseModel().getCustomerInfo().getEmail());
            sig.setPhone(this.ticketParm.getTicketBaseModel().getCustomerInfo().getPhone());

            // The request goes out as JSON, and the tablet's answers come back through
            // receiveInfo.
            String reqData = ModelHelper.modelToJson(sig);

            POSApplication.POSApp.getSocketWrapper().sendMessage(this, reqData);
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }


    @Override
    public void ccResponse(CcResponseDto response) {
        try {
            // An empty return code means success; any other code is shown to the user as "code -
            // error text".
            if (TextUtils.isEmpty(response.getReturnCode())) {
                // The signature captured in this session replaces the one in the response only
                // when one was received.
                if (!TextUtils.isEmpty(mSignature64)) {
                    response.setSignatureBase64(mSignature64);
                }

                ticketPresenter.onPayProcessAdjustTipResponse(response, transIndex, mTipAmount, isAuto, mReceiptOption, mEmail, mPhone);
            } else {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, String.format("%s - %s", response.getReturnCode(), response.getErrorText()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void ccBatchResponse(List<BatchDto> batchList) {

    }

    @Override
    public void ccInitResponse(String status, String message, String logId, String osName) {

    }

    public final void voidTransaction() {
        // Always asks the ticket presenter to void with voidAuthCapture set to true.
        ticketPresenter.onVoidTransClick(transIndex, true);
    }

    public int getTransIndex() {
        return transIndex;
    }

    /**
     * Cancel leaves every field as is, so the tablet's reply can be confirmed again later; OK
     * shows the bitmap and starts the capture.
     */
    private void confirmProcessAdjustTips(Bitmap bitmap, double tip) {
        view.showSignature(bitmap, tip, new DialogSignature.IDialogSignatureCallback() {
            @Override
            public void onCancelClicked() {

            }

            @Override
            public void onOkClicked() {
                view.setSignature(bitmap);
                processAdjustTips();
            }
        });
    }

    public final void printSlip() {
        try {
            // Prints one slip for the payment at transIndex, using the ticket's return flag.
            POSApplication.printerWrapper.printCreditCardSlip(ticketParm.getTicketBaseModel().getIsReturn(), false, 1, ticketParm.getTicketPayments().get(transIndex), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A nonzero value set here makes the next doGetTips ask the tablet only for a signature.
     */
    public void setTipAmount(double tipAmount) {
        this.mTipAmount = tipAmount;
    }

    public double getTipAmount() {
        return this.mTipAmount;
    }

    public void processAdjustTips() {
        try {
            // Set before anything else, so tablet messages that arrive during capture are ignored.
            mIsProcessing = true;
            closeTabletScreen(true);
            // The terminal is found by the terminal number stored on the card payment; if there is
            // none, a message is shown and nothing is captured.
            TerminalDto terminalDto = POSApplication.lookupWrapper.getLookUpProfile().getStationTerminalInfo(this.ticketParm.getTicketPayments().get(transIndex).getCreditCardInfo().getTerminalNum());
            if (terminalDto != null) {
                boolean isAutoTip = false;
                // A zero-amount payment is treated as an auto tip when the tip sent to the
                // processor is worked out.
                if (this.ticketParm.getTicketPayments().get(transIndex).getAmount() == 0.0) {
                    isAutoTip = true;
                }

                // Computed from the current mTipAmount and the surcharge before mTipAmount may be
                // replaced below, so for an auto tip the processor gets this value while
                // ccResponse reports the payment's stored tip.
                double adjTipAmount = this.totalBl.calculateTipAmount(this.mTipAmount, this.ticketParm.getTicketPayments().get(transIndex).getSurcharge(), isAutoTip, terminalDto.getIsAddSurchargeToTipAdjust());
                if (isAutoTip) {
                    this.mTipAmount = this.ticketParm.getTicketPayments().get(transIndex).getTip();
                }

                // Passing this as the callback makes the processor result arrive in ccResponse.
                POSApplication.POSApp.getCreditProcWrapper().preAuthCapture(terminalDto, this.ticketParm.getTicketPayments().get(transIndex).getCreditCardInfo().getTransId(),
                        this.ticketParm.getTicketPayments().get(transIndex).getCreditCardInfo().getAuthCode(),
                        this.ticketParm.getTicketPayments().get(transIndex).getCreditCardInfo().getPnRefId(),
                        adjTipAmount, context, this);
            } else {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t401));
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * With isResume true the customer display shows the current ticket; otherwise it gets an empty
     * ticket with blank totals.
     */
    public void closeTabletScreen(boolean isResume) {
        try {
            if (isResume) {
                this.totalBl.updateCustomerDisplay(ticketParm);
            } else {
                TicketParm ticketParm = new TicketParm();
                ticketParm.setTicketBaseModel(new TicketBaseModel());
                ticketParm.getTicketBaseModel().setTicketTotals(new TicketTotalBaseModel());
                this.totalBl.updateCustomerDisplay(ticketParm);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void getTips() {
        try {
            // Clearing the flag lets tablet replies be handled again.
            mIsProcessing = false;
            String strIp = POSApplication.lookupWrapper.getLookUpProfile().getSignatureTabletIp(context);
            view.updateConnectionStatus(false, true, strIp);
            // If the socket is not yet connected, startSocket reports back through
            // connectionStatus, which then sends the request.
            if (POSApplication.POSApp.getSocketWrapper().isSocketConnected()) {
                doGetTips();
            } else {
                POSApplication.POSApp.getSocketWrapper().startSocket(this);
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Implemented by the ticket presenter passed to the constructor.
     */
    public interface CallBackListener {
        void onVoidTransClick(int transIndex, boolean voidAuthCapture);

        void onPayProcessAdjustTipResponse(CcResponseDto response, int transIndex, double mTipAmount, boolean isAuto, SignatureDto.ReceiptOption receiptOption, String email, String phone);
    }
}
