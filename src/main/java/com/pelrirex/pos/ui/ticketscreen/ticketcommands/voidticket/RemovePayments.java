/*
 * Voids every payment on a ticket and reports the outcome through RemovePaymentListener.
 * startRemoval stores the context and ticket state, then doRemoveAllPayment runs
 * processPaymentsLoop on a background TinyTask that always works on the head of ticketParm's
 * payment list. Cash, check, misc, loyalty and gift payments are marked void locally by remove,
 * while credit payments on PAX, UIC or Magensa terminals stop the loop and post to mHandler, which
 * asks the card terminal to void. The terminal answers through ccResponse, which on approval
 * prints a slip, removes that payment and restarts doRemoveAllPayment so the loop resumes with the
 * next payment.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.voidticket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.ccprocessing.CcResponseDto;
import com.pelrirex.pos.bl.ccprocessing.TerminalDto;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.LoyaltyBl;
import com.pelrirex.pos.bl.foh.TotalBl;
import com.pelrirex.pos.bl.lookup.LookupShortcuts;
import com.pelrirex.pos.creditproc.CreditProcWrapper;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.ActivityLogModel;
import com.pelrirex.pos.model.EDCType;
import com.pelrirex.pos.model.EGiftCardAccountBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.BatchDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.repository.IActivityLogRtRepository;
import com.pelrirex.pos.repository.IGiftCardAccountRepository;
import com.pelrirex.pos.repository.ITicketDtoRepository;
import com.pelrirex.pos.repository.ITicketPaymentRepository;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import app.helpers.HelperUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.jetbrains.annotations.NotNull;

public class RemovePayments implements CreditProcWrapper.CreditProcCallBack {
    @Inject
    public LogBl logBl;
    @Inject
    public DBService dbService;
    @Inject
    public LoyaltyBl loyaltyBl;
    @Inject
    public TotalBl totalBl;
    @Inject
    public DtoMakerBl dtoMakerBl;
    @Inject
    @Named("ticketDtoRepository")
    public ITicketDtoRepository ticketDtoRepository;
    @Inject
    @Named("giftCardAccountRepository")
    public IGiftCardAccountRepository giftCardAccountRepository;
    @Inject
    @Named("ticketPaymentRepository")
    public ITicketPaymentRepository ticketPaymentRepository;
    @Inject
    @Named("activityLogRtRepository")
    public IActivityLogRtRepository activityLogRtRepository;
    /**
     * Per-call state set by startRemoval and read later by the handler, the loop and the card
     * callbacks; a second startRemoval on the same instance overwrites it.
     */
    private Context context;
    private String reasonId;
    private String reasonName;
    private TicketParm ticketParm;
    private UserInfoBaseModel userInfo;
    private RemovePaymentListener removePaymentListener;

    private RemovePayments() {
        POSApplication.ServicesComponent.inject(this);
    }

    public static RemovePayments newInstance() {
        return new RemovePayments();
    }

    public final void startRemoval(RemovePaymentListener removePaymentListener, Context context, TicketParm ticketParm, List<TicketPaymentBaseModel> ticketPayments, UserInfoBaseModel userInfo, String reasonId, String reasonName) {
        this.removePaymentListener = removePaymentListener;
        this.context = context;
        this.ticketParm = ticketParm;
        this.userInfo = userInfo;
        this.reasonId = reasonId;
        this.reasonName = reasonName;
        // Removal works only on ticketParm.getTicketPayments(), so what is set here is exactly
        // what gets voided, starting with index 0.
        this.ticketParm.setTicketPayments(ticketPayments);
        doRemoveAllPayment();
    }

    // Voids the first credit payment on the configured terminal; the result arrives in ccResponse
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NotNull Message msg) {
            try {
                // Looks up the terminal recorded on the head payment's card info; a missing
                // terminal turns into an exception carrying the t401 string, which the catch below
                // reports.
                TerminalDto terminalDto = POSApplication.lookupWrapper.getLookUpProfile().getStationTerminalInfo(ticketParm.getTicketPayments().get(0).getCreditCardInfo().getTerminalNum());
                if (terminalDto == null)
                    throw new Exception(context.getString(R.string.t401));

                // A zero-amount payment is voided for amount plus tip, that is its tip alone:
                // amount 0 with tip 3.50 voids 3.50, while amount 20 with tip 3.50 voids 20.
                double autoVoidAmt = ticketParm.getTicketPayments().get(0).getAmount();
                if (ticketParm.getTicketPayments().get(0).getAmount() == 0)
                    autoVoidAmt = ticketParm.getTicketPayments().get(0).getAmount() + ticketParm.getTicketPayments().get(0).getTip();

                // Passes the head payment's transaction id, auth code and reference id so the
                // terminal can match the original sale; the amount is first converted to the
                // terminal's format.
                POSApplication.POSApp.getCreditProcWrapper().voidTrans(terminalDto, Utilities.convertAmountToPaxFormat(autoVoidAmt), ticketParm.getTicketPayments().get(0).getCreditCardInfo().getTransId(), ticketParm.getTicketPayments().get(0).getCreditCardInfo().getAuthCode(), ticketParm.getTicketPayments().get(0).getCreditCardInfo().getPnRefId(), context, RemovePayments.this);
            } catch (Exception exception) {
                // Any exception along this chain ends the removal with its message; no
                // recalculation runs on this path, and the unvoided payments stay in the list.
                removePaymentListener.removeAllPaymentDone(userInfo, reasonId, reasonName, exception.getMessage());
            }
        }
    };

    // Removes payments one by one; returns false when a credit payment has to be voided on the terminal first
    public Boolean processPaymentsLoop(List<Object> models) throws Exception {
        // Always reads index 0; each handled case either removes that payment, shrinking the list
        // by one, or returns to hand off to the terminal.
        while (ticketParm.getTicketPayments().size() > 0) {
            switch (ticketParm.getTicketPayments().get(0).getPaymentType()) {
                case CASH:
                case CHECK:
                case MISC:
                    remove(models);
                    break;
                case CREDIT:
                    // Only these four EDC types void on a terminal; with any other EDC setting, a
                    // credit payment is marked void locally just like cash.
                    if (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getEdcType() == EDCType.PAX
                            || POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getEdcType() == EDCType.UIC
                            || POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getEdcType() == EDCType.MAGENSA_LIVE
                            || POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getEdcType() == EDCType.MAGENSA_TEST) {
                        // The handler runs on the main looper, so the terminal void starts on the
                        // UI thread while this background loop returns false; the payment stays at
                        // the head until ccResponse removes it.
                        mHandler.obtainMessage(0, "").sendToTarget();
                        return false;
                    } else
                        remove(models);
                    break;
                case LOYALTY:
                    // Gives back loyalty points by updating the ticket's customer with the negated
                    // used points, so 200 used points passes -200; models is passed along and is
                    // saved as a batch in remove when non-empty.
                    int loyaltyPoints = ticketParm.getTicketPayments().get(0).getUsedPoints();
                    loyaltyBl.updateCustomerPoints(models, ticketParm.getTicketBaseModel().getCustomerInfo().getId(), loyaltyPoints * -1);
                    remove(models);
                    break;
                case GIFT:
                    // Looks up the gift card by its number for this device uid; when an account
                    // exists, the first one is passed amount plus tip (25 + 5 = 30). With no
                    // account, the payment is still removed.
                    List<EGiftCardAccountBaseModel> giftCardAccounts = giftCardAccountRepository.getByCardNumber(
                            ticketParm.getTicketPayments().get(0).getCardNumber(),
                            POSApplication.POSApp.getUid());
                    if (giftCardAccounts.size() > 0) {
                        double balance = ticketParm.getTicketPayments().get(0).getAmount();
                        double tip = ticketParm.getTicketPayments().get(0).getTip();
                        giftCardAccountRepository.payGiftCardBalanceById(
                                giftCardAccounts.get(0).getId(),
                                balance + tip, 0.0);
                    }
                    remove(models);
                    break;
            }
        }
        // Reached only once the list is empty, which tells doRemoveAllPayment to finish.
        return true;
    }

    /**
     * On failure, any TicketPaymentBaseModel gathered in models is put back into the payment list
     * first; in both cases the payment total is recomputed from the remaining payments and tips
     * are refreshed using the ticket's tip-on-service, package and product settings and the
     * company's ticket-tip disable flag.
     */
    private void recalculateAfterVoid(boolean isSuccess, List<Object> models) {
        if (!isSuccess)
            for (Object model : models) {
                if (model instanceof TicketPaymentBaseModel) {
                    TicketPaymentBaseModel payment = (TicketPaymentBaseModel) model;
                    ticketParm.getTicketPayments().add(payment);
                }
            }
        ticketParm.getTicketBaseModel().getTicketTotals().setPaymentTotal(totalBl.getTotalPayment(ticketParm));
        totalBl.updateTicketPaymentAndTips(ticketParm, ticketParm.getSettingData().getIsTipOnService(), ticketParm.getSettingData().getIsTipOnServicePackage(), ticketParm.getSettingData().getIsTipOnProduct(), LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getIsDisableTicketTip());
    }

    private void remove(List<Object> models) {
        // The log text pairs the payment name and card number with the amount plus tip, so a
        // payment of 20 with a tip of 3 is logged with the printed currency value of 23.
        String paymentName = String.format("%s (%s)", ticketParm.getTicketPayments().get(0).getPaymentName(), ticketParm.getTicketPayments().get(0).getCardNumber());
        double balance = ticketParm.getTicketPayments().get(0).getAmount();
        double tip = ticketParm.getTicketPayments().get(0).getTip();
        String balanceText = Utilities.printCurrency(tip + balance);
        ActivityLogModel activityLog = logBl.createActivityLog(ActivityLogAction.DELETE_PAYMENT, ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(), HelperUtils.getTicketNumber(ticketParm), userInfo, String.format("%s = %s", paymentName, balanceText));
        // The activity log is saved before the payment, and the payment itself is saved with
        // isVoid set rather than deleted.
        activityLogRtRepository.save(activityLog, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
        TicketPaymentBaseModel payment = ticketParm.getTicketPayments().get(0);
        payment.setIsVoid(true);
        ticketPaymentRepository.save(payment, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());

        // Only after saving is the head dropped from the list; the ticket DTO is then rebuilt from
        // what remains, so the stored ticket no longer lists the voided payment.
        ticketParm.getTicketPayments().remove(0);
        TicketDtoBaseModel ticketDto = dtoMakerBl.makeTicketString(ticketParm.getTicketBaseModel(), ticketParm.getTicketItems(), ticketParm.getTicketPayments());
        ticketDtoRepository.save(ticketDto, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
        // Skipped when models is empty, as it always is from runRemovePaymentsTask, which passes a
        // fresh list.
        if (models.size() > 0) Utilities.sleeper(dbService.saveBatch(models, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));
    }

    private void doRemoveAllPayment() {
        try {
            // With no payments at all, the listener is told at once with an empty message.
            if (ticketParm.getTicketPayments().size() > 0) {
                // models is shared by the loop and both callbacks, so on failure anything the loop
                // gathered there can be used to restore payments.
                List<Object> models = new ArrayList<>();
                TinyTask.perform(() -> processPaymentsLoop(models)).whenDone(new IDoThis<Boolean>() {
                    @Override
                    public void onSuccess(Boolean t) {
                        // false means the loop handed off to the terminal; the handler or
                        // ccResponse reports later, so nothing happens here.
                        if (t) {
                            recalculateAfterVoid(true, models);
                            removePaymentListener.removeAllPaymentDone(userInfo, reasonId, reasonName, "");
                        }
                    }

                    @Override
                    public GifDialog getDialog() {
                        return AsyncDialog.createDialog(context, "Processing");
                    }

                    @Override
                    public void onFail(Exception e) {
                        // The error path recalculates totals too, so the ticket reflects whichever
                        // payments were already voided before the failure.
                        recalculateAfterVoid(false, models);
                        removePaymentListener.removeAllPaymentDone(userInfo, reasonId, reasonName, e.getMessage());
                    }
                }).go();
            } else
                removePaymentListener.removeAllPaymentDone(userInfo, reasonId, reasonName, "");
        } catch (Exception ex) {
            removePaymentListener.removeAllPaymentDone(userInfo, reasonId, reasonName, ex.getMessage());
        }
    }

    /////Credit Card Process
    @Override
    public void ccBatchResponse(List<BatchDto> batchList) {
    }

    @Override
    public void ccResponse(CcResponseDto dto) {
        // An empty return code is taken as the terminal approving the void.
        if (TextUtils.isEmpty(dto.getReturnCode())) {
                // Prints a slip for the head payment, which is still in the list here because
                // remove has not run yet.
                POSApplication.printerWrapper.printCreditCardSlip(FohHelper.isReturn(ticketParm), true, 1, ticketParm.getTicketPayments().get(0), "");

            // Removes the voided payment off the main thread, then re-enters doRemoveAllPayment to
            // carry on with what is left; this round trip happens once per terminal-voided
            // payment.
            TinyTask.perform(() -> runRemovePaymentsTask(this)).whenDone(new IDoThis<Boolean>() {
                @Override
                public void onSuccess(Boolean t) {
                    doRemoveAllPayment();
                }

                @Override
                public GifDialog getDialog() {
                    return AsyncDialog.createDialog(context, "Processing");
                }

                @Override
                public void onFail(Exception e) {
                    e.printStackTrace();
                    removePaymentListener.removeAllPaymentDone(userInfo, reasonId, reasonName, e.getMessage());
                }
            }).go();
        } else
            removePaymentListener.removeAllPaymentDone(userInfo, reasonId, reasonName, String.format("%s - %s", dto.getReturnCode(), dto.getErrorText()));
    }

    /**
     * Static so the task lambda can run remove with an empty models list; as a result, no batch
     * save happens for terminal-voided payments.
     */
    public static Boolean runRemovePaymentsTask(RemovePayments r) {
        r.remove(new ArrayList<>());
        return Boolean.TRUE;
    }

    /**
     * Terminal init, batch and status callbacks are ignored; only ccResponse drives this flow.
     */
    @Override
    public void ccInitResponse(String status, String IP, String merchId, String auth) {

    }

    @Override
    public void onNotifyStatus(String msg, String msgTitle) {

    }

    /**
     * Implemented by the caller; errMsg is empty on success and otherwise holds the failure text,
     * with the user and reason passed back unchanged from startRemoval.
     */
    public interface RemovePaymentListener {
        void removeAllPaymentDone(UserInfoBaseModel userInfo, String reasonId, String reasonName, String errMsg);
    }

}
