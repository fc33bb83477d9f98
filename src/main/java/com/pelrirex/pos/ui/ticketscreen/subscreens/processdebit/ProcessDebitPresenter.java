/*
 * Drives a debit card payment on the ticket screen, optionally first collecting tip, receipt
 * choice, email and phone from a signature tablet over a socket. onAttachView picks the flow; with
 * tablet tips it calls getTips, which reuses or opens the socket and sends a SignatureDto request.
 * receiveInfo waits for the tablet's DONE and then calls processCard. processCard fetches a
 * transaction number in the background and starts the terminal sale, whose successful result
 * arrives in ccResponse and is forwarded to the ticket presenter. The mIsProcessing flag, shared
 * by these callbacks, keeps tablet messages and reconnects from restarting the request once a sale
 * has begun.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.processdebit;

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
import com.pelrirex.pos.bl.foh.TotalBl;
import com.pelrirex.pos.bl.lookup.LookupShortcuts;
import com.pelrirex.pos.creditproc.CreditProcWrapper;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketTotalBaseModel;
import com.pelrirex.pos.model.dto.BatchDto;
import com.pelrirex.pos.model.dto.PaymentAmountParm;
import com.pelrirex.pos.model.dto.SignatureDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.sockets.ISocket;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.util.ToastService;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.List;

import javax.inject.Inject;

public class ProcessDebitPresenter extends PFTiPresenter<ProcessDebitView> implements CreditProcWrapper.CreditProcCallBack, ISocket {
    /**
     * The same FastTicketPresenter passed to the constructor; it receives the start-payment call
     * and the payment result.
     */
    private final CallBackListener ticketPresenter;
    private final Context context;
    private final TicketParm ticketParm;
    private PaymentAmountParm paymentAmountParm;
    private ProcessDebitView view;
    /**
     * Starts as the tender tips, is replaced by the tablet's tip on DONE or by setTipAmount, and
     * decides whether the tablet request asks for tips only.
     */
    private double mTipAmount;
    private String mEmail;
    private String mPhone;
    /**
     * Stays PRINT until the tablet returns its choice; it is passed on with the payment result.
     */
    private SignatureDto.ReceiptOption receiptOption;
    /**
     * False while tablet requests and replies are accepted; processCard sets it true, and getTips
     * and doGetTips clear it.
     */
    private boolean mIsProcessing;
    /**
     * Set by the inject call at the end of the constructor; closeTabletScreen and processCard
     * depend on it.
     */
    @Inject
    public TotalBl totalBl;

    public ProcessDebitPresenter(Context context, PaymentAmountParm paymentAmountParm, TicketParm ticketParm, FastTicketPresenter ticketPresenter) {
        super();
        ticketPresenter.setProcessDebitPresenter(this);
        this.ticketPresenter = ticketPresenter;
        this.paymentAmountParm = paymentAmountParm;
        this.context = context;
        this.ticketParm = ticketParm;
        this.mTipAmount = paymentAmountParm.getTenderTips();
        this.mEmail = "";
        this.mPhone = "";
        this.receiptOption = SignatureDto.ReceiptOption.PRINT;
        POSApplication.ServicesComponent.inject(this);
    }

    @Override
    public final void onAttachView(@NonNull ProcessDebitView view) {
        this.view = view;
        super.onAttachView(view);

        // Three outcomes: tablet tips requested at once, tips entered on this screen, or no tip
        // step, in which case the card reader may start right away. The surcharge flag given to
        // initialize is the same company setting in every branch.
        if (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getIsGetDebitTip()) {
            if (POSApplication.lookupWrapper.getLookUpProfile().isSignatureTabletOn() && POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getIsGetTipFromSignaturePad()) {
                view.initialize(true, true, LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getSurcharge().getIsGetSurchargeFromTerm());
                getTips();
            } else {
                view.initialize(false, true, LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getSurcharge().getIsGetSurchargeFromTerm());
            }
        } else {
            view.initialize(false, false, LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getSurcharge().getIsGetSurchargeFromTerm());
            autoStartReader();
        }
    }

    /**
     * Starts the payment through the ticket presenter only when the profile asks for auto-start.
     */
    private void autoStartReader() {
        if (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getIsAutoStartCardReader()) {
            ticketPresenter.onPayProcessDebitPayment();
        }
    }

    /**
     * Asks the credit processor for the next number for this station and channel; processCard
     * reaches it through ProcessDebitDispatcher.execute inside a TinyTask.
     */
    public static Integer nextTransNumber() throws Exception {
        return POSApplication.POSApp.getCreditProcWrapper().getNextTransNumber(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum(), POSApplication.lookupWrapper.getChannel());
    }


    private void doGetTips() {
        try {
            // Cleared so receiveInfo accepts the tablet's replies to this request.
            mIsProcessing = false;
            SignatureDto dto = new SignatureDto();
            // With no tip yet the tablet is asked for a tip only; with a known tip it gets the
            // receipt action instead, e.g. tender tips of 2.0 send RECEIPT.
            if (mTipAmount == 0)
                dto.setSignatureAction(SignatureDto.SignatureAction.TIPS_ONLY);
            else
                dto.setSignatureAction(SignatureDto.SignatureAction.RECEIPT);
            dto.setTip(mTipAmount);
            dto.setReceiptOption(SignatureDto.ReceiptOption.NONE);
            // Shows tender plus surcharge, e.g. 50.00 tendered with a 1.50 surcharge displays
            // 51.50.
            dto.setPaymentAmount(paymentAmountParm.getTenderAmount() + paymentAmountParm.getSurcharge());
            // Adds the tip and the roll-up ticket discount amount and tax onto the ticket total
            // before it goes to the tablet.
            dto.setTicketTotal(ticketParm.getTicketBaseModel().getTicketTotals().getTotal() + ticketParm.getTicketBaseModel().getTicketTotals().getTipAmt() + ticketParm.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountAmount() + ticketParm.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountTax());
            dto.setSignature64("");
            dto.setIsShowTipGuide(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getIsTipGuide());
            dto.setIsShowTipAmount(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getIsGetTipFromSignaturePad());
            dto.setEmail(ticketParm.getTicketBaseModel().getCustomerInfo().getEmail());
            dto.setPhone(ticketParm.getTicketBaseModel().getCustomerInfo().getPhone());
            String message = ModelHelper.modelToJson(dto);
            // Sent as JSON; the tablet's answers come back through receiveInfo.
            POSApplication.POSApp.getSocketWrapper().sendMessage(this, message);
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }


    @Override
    public void ccInitResponse(String status, String connectTime, String transactionTime, String softwareVersion) {


    }

    @Override
    public void ccResponse(CcResponseDto ccResponseDto) {
        // An empty return code counts as success; any other code is shown with its error text and
        // nothing is forwarded.
        if (TextUtils.isEmpty(ccResponseDto.getReturnCode())) {
            // When the terminal applies the surcharge, its reported merchant fee replaces the
            // stored surcharge before forwarding; an empty fee keeps the old value.
            if (LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getSurcharge().getIsGetSurchargeFromTerm())
                if (!TextUtils.isEmpty(ccResponseDto.getMerchantFee()))
                    paymentAmountParm.setSurcharge(Double.parseDouble(ccResponseDto.getMerchantFee()));
            ticketPresenter.onPayProcessDebitPaymentResponse(ccResponseDto, paymentAmountParm, receiptOption, mEmail, mPhone);
        } else
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, String.format("%s - %s", ccResponseDto.getReturnCode(), ccResponseDto.getErrorText()));

    }

    /**
     * With notEmpty the customer display gets the current ticket; otherwise a blank ticket with an
     * empty totals object is sent in its place. Exceptions are only printed, so a display error
     * does not stop the caller.
     */
    public void closeTabletScreen(boolean notEmpty) {
        try {
            if (notEmpty) {
                totalBl.updateCustomerDisplay(ticketParm);
            } else {
                TicketParm ticketParm = new TicketParm();
                TicketBaseModel model = new TicketBaseModel();
                model.setTicketTotals(new TicketTotalBaseModel());
                ticketParm.setTicketBaseModel(model);
                totalBl.updateCustomerDisplay(ticketParm);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void ccBatchResponse(List<BatchDto> batchDto) {

    }

    @Override
    public void connectionStatus(boolean b) {

        // Connected means the tip request can go out now, unless a sale is under way. After a drop
        // before the sale, OK retries and Cancel ends the tablet flow.
        if (b) {
            if (!mIsProcessing)
                doGetTips();
            // Shown as connected even when no request goes out because a sale is running.
            view.updateConnectionStatus(true, false, "");
        } else if (!mIsProcessing)
            view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, context.getString(R.string.t444), true, true, new BsMessage.IBsMessageCallback() {
                @Override
                public void onCancelClicked() {
                    // Cancel marks the tablet flow DONE on the view without starting a sale.
                    view.updateScreenStatus(SignatureDto.SignatureAction.DONE);
                }

                @Override
                public void onOkClicked() {
                    // Retrying goes back through getTips, which clears the flag and then resends
                    // or reconnects.
                    getTips();
                }
            });
        else
            ToastService.postToastMessage(context.getString(R.string.t445));
    }

    @Override
    public void onNotifyStatus(String status, String message) {

    }


    public PaymentAmountParm getPaymentAmountParm() {
        return paymentAmountParm;
    }

    public void setPaymentAmountParm(PaymentAmountParm paymentAmountParm) {
        this.paymentAmountParm = paymentAmountParm;
    }

    /**
     * Changes the tip used by the next tablet request and by processCard.
     */
    public void setTipAmount(double mTipAmount) {
        this.mTipAmount = mTipAmount;
    }

    public final void getTips() {
        try {
            String ip = POSApplication.lookupWrapper.getLookUpProfile().getSignatureTabletIp(context);
            // Shows "connecting" with the tablet IP. If the socket is not yet up,
            // connectionStatus(true) sends the request later, as the flag is cleared here.
            mIsProcessing = false;
            view.updateConnectionStatus(false, true, ip);
            if (POSApplication.POSApp.getSocketWrapper().isSocketConnected())
                doGetTips();
            else
                POSApplication.POSApp.getSocketWrapper().startSocket(this);

        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    @Override
    public void receiveInfo(SignatureDto dto) {
        try {
            // Once a sale has started every message is ignored, so a late or repeated DONE cannot
            // start a second sale.
            if (!mIsProcessing) {
                switch (dto.getSignatureAction()) {
                    // DONE carries the customer's final choices; they are stored before
                    // processCard so the sale response can pass them on.
                    case DONE:
                        receiptOption = dto.getReceiptOption();
                        mTipAmount = dto.getTip();
                        mEmail = dto.getEmail();
                        mPhone = dto.getPhone();

                        view.setTipData(mTipAmount);
                        view.updateScreenStatus(dto.getSignatureAction());
                        processCard();
                        break;
                    case ON_TIP:
                    case ON_RECEIPT:
                    case ON_SIGNATURE:
                    case ON_EMAIL:
                    case ON_SMS:
                    case SCREEN_OFF:
                        // Progress states only update the screen; any other action is ignored.
                        view.updateScreenStatus(dto.getSignatureAction());
                        break;
                }
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    public void processCard() {
        // Set first so tablet messages and reconnects arriving during the sale are ignored.
        mIsProcessing = true;
        closeTabletScreen(true);
        // Passes the chosen tip with the payment amounts to totalBl before onSuccess reads the
        // tender tips from those amounts.
        totalBl.resetNewTips(paymentAmountParm, mTipAmount);
        final TerminalDto terminalDto = POSApplication.lookupWrapper.getLookUpProfile().getMyTerminalInfo();
        final InputParmDto inputParm = new InputParmDto();
        inputParm.setTerminalTransactionType(InputParmDto.TerminalTransactionType.DEBIT);
        // The transaction number lookup runs as a TinyTask with a progress dialog; on failure the
        // error is shown and no sale starts.
        TinyTask.perform(new ProcessDebitDispatcher(0)).whenDone(new IDoThis<Integer>() {
            @Override
            public GifDialog getDialog() {
                return AsyncDialog.createDialog(context);
            }

            @Override
            public void onFail(Exception e) {
                view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
            }

            @Override
            public void onSuccess(Integer transNumber) {
                double transAmount = 0;
                // When the terminal adds the surcharge it is left out here, e.g. tender 40.00 and
                // tips 5.00 with surcharge 1.20 give 45.00; otherwise the surcharge is included,
                // giving 46.20.
                if (LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getSurcharge().getIsGetSurchargeFromTerm()) {
                    transAmount = paymentAmountParm.getTenderAmount() + paymentAmountParm.getTenderTips();
                } else {
                    transAmount = paymentAmountParm.getTenderAmount() + paymentAmountParm.getTenderTips() + paymentAmountParm.getSurcharge();
                }
                inputParm.setTransId(String.valueOf(transNumber));
                inputParm.setAmount(Utilities.convertAmountToPaxFormat(transAmount));
                // The tip goes as zero because the tips are already inside the amount.
                inputParm.setTipAmt(Utilities.convertAmountToPaxFormat(0.0));
                inputParm.setVoiceAuthCode("");
                inputParm.setIsAutoCapture(true);
                // The result comes back through ccResponse on this presenter.
                POSApplication.POSApp.getCreditProcWrapper().sale(terminalDto, inputParm, context, ProcessDebitPresenter.this);
            }
        }).go();
    }

    /**
     * Implemented by the ticket presenter: one call starts a debit payment, the other receives the
     * processor result with the amounts, receipt choice and contact details.
     */
    public interface CallBackListener {

        void onPayProcessDebitPayment();

        void onPayProcessDebitPaymentResponse(CcResponseDto ccResponseDto, PaymentAmountParm paymentAmountParm, SignatureDto.ReceiptOption receiptOption, String email, String phone);
    }
}
