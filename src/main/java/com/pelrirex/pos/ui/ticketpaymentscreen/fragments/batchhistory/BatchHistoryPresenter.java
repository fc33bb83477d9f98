/*
 * Lists the card payments held by the parent ticket-payment presenter, lets the user sort them by
 * column, shows a card slip with an optional downloaded signature, and deletes a transaction from
 * a PAX terminal. Payments come from the parent's TicketPaymentRepo on a background thread when a
 * view first attaches, and are pushed to BatchHistoryView. The sort method reorders that same list
 * in place and pushes it again, so row indexes passed to showReceipt and requestDeleteTrans point
 * into the current order. A delete passes a password prompt, a confirmation and a station check
 * before it goes to the credit processor, whose ccResponse callback saves the pending activity log
 * and reports the result.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.batchhistory;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.evrencoskun.tableview.sort.SortState;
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
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;
import com.pelrirex.pos.bl.foh.WebApiBl;
import com.pelrirex.pos.creditproc.CreditProcWrapper;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.ActivityLogModel;
import com.pelrirex.pos.model.EDCType;
import com.pelrirex.pos.model.Jobs.TicketPaymentRepo;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.BatchDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.repository.ITicketDtoRepository;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketpaymentscreen.TicketPaymentPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import net.grandcentrix.thirtyinch.TiView;

public class BatchHistoryPresenter extends PFTiPresenter implements CreditProcWrapper.CreditProcCallBack {

    /**
     * Payments as returned by the repository and shown in the table. Sorting reorders this list in
     * place, so an index from the view is a position in its current order. It is null until
     * loadCreditTransactions runs, and while it is null both sort and doDeleteTrans do nothing.
     */
    private List<TicketPaymentBaseModel> creditCardPayments;
    /**
     * Set in attachView by casting the attached TiView, so any view attached here must implement
     * BatchHistoryView or the cast throws ClassCastException.
     */
    private BatchHistoryView view;
    /**
     * Fetched from the parent on each load; showReceipt reads its ticket DTOs from here, so it
     * stays null until the first load has run.
     */
    private TicketPaymentRepo ticketPaymentRepo;
    /**
     * The parent presenter, held only through the CallBackListener interface; the constructor's
     * assignment compiles only because the parent type implements it.
     */
    private final CallBackListener ticketPaymentPresenter;
    /**
     * Log entry built just before a terminal delete is sent, and saved by ccResponse once the
     * terminal reports success; it is null until the first delete is started.
     */
    private ActivityLogModel activityLog;
    private final Context context;
    private final UserInfoBaseModel logUserRec;
    /**
     * Time-based password accepted by the keypad prompt. While it is non-empty, later deletes skip
     * the prompt, and attachView resets it to empty so that each new attach asks again.
     */
    private String timePassword;
    /**
     * True once a load has been started. attachView loads only when it is false, and
     * showCreditTransactions clears it when no view is attached so that the next attach performs
     * the load.
     */
    private boolean isGotIt;
    /**
     * This and the other injected fields are filled by the ServicesComponent.inject call at the
     * end of the constructor, and they are null before that call.
     */
    @Inject
    public ThermalPrintBl thermalPrinter;
    @Inject
    public DtoMakerBl dtoMaker;
    @Inject
    public WebApiBl webApi;
    @Inject
    public LogBl logBl;
    @Inject
    public RuleBl ruleBl;
    @Inject
    public DBService dbService;

    @Inject
    @Named("ticketDtoRepository")
    public ITicketDtoRepository ticketDtoRepository;

    /**
     * Ignored, as are ccBatchResponse and onNotifyStatus; only ccResponse drives the delete flow.
     */
    @Override
    public void ccInitResponse(String
                                       actionType,
                               String transId,
                               String apprCode,
                               String refNum) {

    }

    @Override
    public void ccBatchResponse(List<BatchDto> batchDtos) {

    }

    /**
     * Gives this presenter the parent's TicketPaymentRepo, which it reads again on every load
     * rather than keeping one from construction.
     */
    public interface CallBackListener {
        TicketPaymentRepo getTicketPaymentRepo();
    }

    /**
     * Hands itself to the parent through getBatchHistoryPresenter, stores the parent, context and
     * logged-in user, then injects dependencies. Nothing is loaded until a view attaches.
     */
    public BatchHistoryPresenter(TicketPaymentPresenter ticketPaymentPresenter, Context context, UserInfoBaseModel logUserRec) {

        TicketPaymentPresenter presenter = ticketPaymentPresenter;
        presenter.getBatchHistoryPresenter(this);
        this.ticketPaymentPresenter = presenter;
        this.context = context;
        this.logUserRec = logUserRec;
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * Acts only when payments are loaded and the profile's EDC type is PAX; otherwise it returns
     * with no message. After the user confirms, a payment that ruleBl.isPaymentFromMe rejects for
     * this station is skipped silently, and a payment whose terminal number has no station
     * terminal gets the t401 message. The index is resolved inside the callback, so it refers to
     * whichever row sits there when OK is pressed.
     */
    private void doDeleteTrans(final int index) {
        if (creditCardPayments != null && POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getEdcType().equals(EDCType.PAX)) {
            view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE,
                    context.getString(R.string.t449), true, true,
                    new BsMessage.IBsMessageCallback() {

                        @Override
                        public void onOkClicked() {
                            if (ruleBl.isPaymentFromMe(context, creditCardPayments.get(index).getStationNum())) {
                                TerminalDto terminalDto = POSApplication.lookupWrapper.getLookUpProfile().getStationTerminalInfo(creditCardPayments.get(index).getCreditCardInfo().getTerminalNum());
                                if (terminalDto != null) {
                                    try {
                                        // The log is built before the delete is sent and kept in
                                        // the field, so ccResponse can save it only after the
                                        // terminal answers. It takes the date of the first
                                        // business day and a description of the form CARD# = card
                                        // number, AMT = amount formatted by printCurrency.
                                        activityLog = logBl.createActivityLog(ActivityLogAction.DELETE_TRANS,
                                                POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0).getBusinessDate(),
                                                creditCardPayments.get(index).getTicketId(),
                                                creditCardPayments.get(index).getTicketNum(),
                                                logUserRec,
                                                String.format("CARD# = %s, AMT = %s",
                                                        creditCardPayments.get(index).getCardNumber(),
                                                        Utilities.printCurrency(creditCardPayments.get(index).getAmount().doubleValue())));
                                        // Sends the delete with the payment's PnRef id,
                                        // transaction id and auth code. The result arrives later
                                        // in ccResponse, because this presenter is passed as the
                                        // callback.
                                        POSApplication.POSApp.getCreditProcWrapper().deleteTrans(terminalDto,
                                                creditCardPayments.get(index).getCreditCardInfo().getPnRefId(),
                                                creditCardPayments.get(index).getCreditCardInfo().getTransId(),
                                                creditCardPayments.get(index).getCreditCardInfo().getAuthCode(),
                                                context, BatchHistoryPresenter.this);
                                    } catch (Exception e) {
                                        view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                                    }
                                } else {
                                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,
                                            context.getString(R.string.t401));
                                }
                            }
                        }

                        @Override
                        public void onCancelClicked() {

                        }
                    });
        }
    }

    /**
     * Wraps the pending activity log in a one-element list and passes it to
     * dbService.saveBatchAsync with the app's channel and uid. It returns true whenever that call
     * returns without throwing.
     */
    Boolean saveBatch() {
        List<Object> list = new ArrayList<>();
        list.add(activityLog);
        dbService.saveBatchAsync(list, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
        return true;
    }

    /**
     * Runs on a background thread started by showCreditTransactions. Because isGotIt is set before
     * the fetch, a failed load is not retried by the next attach; only a direct call to
     * showCreditTransactions loads again. The view receives column 0 and UNSORTED as the starting
     * sort, plus the surcharge amount of the first company model. An empty company list throws
     * here and is shown as an error.
     */
    private void loadCreditTransactions() {
        try {
            isGotIt = true;
            ticketPaymentRepo = ticketPaymentPresenter.getTicketPaymentRepo();
            creditCardPayments = ticketPaymentRepo.getCreditCardPayments();
            view.loadCreditCardPayments(creditCardPayments, 0, SortState.UNSORTED,
                    POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getSurcharge().getSurchargeAmount());
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Entry point for deleting the row at index. The first call after an attach shows a password
     * keypad. A value that fails Utilities.isTimePwdGood is dropped with no message, and a good
     * value is cached so that later calls go straight to doDeleteTrans.
     */
    public final void requestDeleteTrans(final int index) {
        if (TextUtils.isEmpty(timePassword)) {
            view.showKeypadPassword(KeyPadType.PASSWORD, 0.0, "Password (Del Trans)",
                    true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                        @Override
                        public void onOkClicked(String value) {
                            try {
                                if (Utilities.isTimePwdGood(value)) {
                                    timePassword = value;
                                    doDeleteTrans(index);
                                }
                            } catch (Exception e) {
                                // Exceptions from the password check or from starting the delete
                                // are reported here instead of escaping the dialog callback.
                                view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                            }
                        }

                        @Override
                        public void onCancelClicked() {

                        }
                    });
        } else {
            doDeleteTrans(index);
        }
    }

    /**
     * The assignment inside the argument stores the typed view before the superclass receives it.
     * A load starts only if none has started yet, and the cached password is cleared on every
     * attach, including attaches that skip the load.
     */
    @Override
    public final void attachView(@NonNull TiView view) {

        super.attachView(this.view = (BatchHistoryView) view);

        if (!isGotIt) {
            showCreditTransactions();
        }
        timePassword = "";
    }

    /**
     * With a view attached, the load runs through AsyncTask.execute, off the calling thread. With
     * no view, it clears isGotIt so that the next attachView performs the load instead.
     */
    public void showCreditTransactions() {
        if (view != null) {
            AsyncTask.execute(this::loadCreditTransactions);
        } else {
            isGotIt = false;
        }
    }

    /**
     * Clears the slip, then looks for the ticket whose id equals the payment's ticket id; if none
     * matches, nothing more is shown. The first match is parsed into a TicketParm, which supplies
     * the return and void flags. With no signature the slip is built at once; otherwise the
     * signature is downloaded behind a Processing dialog, and the slip's signature flag is set
     * only when a bitmap arrives.
     */
    public void showReceipt(final int index) {
        try {
            view.loadCcSlip("");
            List<TicketDtoBaseModel> result = RetroStream.getStream(ticketPaymentRepo.getTicketDtoBaseModels())
                    .filter(ticketDto -> matchesTicketId(index, ticketDto))
                    .collect(Collectors.toList());
            if (result.size() > 0) {
                TicketParm ticketParm = new TicketParm();
                dtoMaker.parseTicket(ticketParm, result.get(0));
                // TextUtils.isEmpty is true for both null and empty, so either case builds the
                // slip straight away with the signature flag false and no image; the return flag
                // here comes from the ticket base model.
                if (TextUtils.isEmpty(creditCardPayments.get(index).getCreditCardInfo().getSignature())) {
                    SpannableStringBuilder receipt = thermalPrinter.getCreditSlip(creditCardPayments.get(index), ticketParm.getTicketBaseModel().getIsReturn(), ticketParm.getTicketBaseModel().getIsVoid(), false);
                    view.loadCcSlip2(receipt, null);
                } else {
                    TinyTask.perform(() -> loadSignatureBitmap(index)).whenDone(new IDoThis<Bitmap>() {
                        @Override
                        public GifDialog getDialog() {
                            return AsyncDialog.createDialog(context, "Processing");
                        }

                        // A failed download still shows the slip after the error message, just
                        // without a signature and with the flag false.
                        @Override
                        public void onFail(Exception e) {
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                            ThermalPrintBl printBl = thermalPrinter;
                            TicketPaymentBaseModel baseModel = creditCardPayments.get(index);
                            boolean isReturn = FohHelper.isReturn(ticketParm);
                            SpannableStringBuilder receipt = printBl.getCreditSlip(baseModel, isReturn, ticketParm.getTicketBaseModel().getIsVoid(), false);
                            view.loadCcSlip2(receipt, null);
                        }

                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            // A null bitmap is treated like a missing signature: the flag is false
                            // and no image is passed.
                            if (bitmap != null) {
                                SpannableStringBuilder receipt = thermalPrinter.getCreditSlip(creditCardPayments.get(index),
                                        FohHelper.isReturn(ticketParm), ticketParm.getTicketBaseModel().getIsVoid(), true);
                                view.loadCcSlip2(receipt, bitmap);
                            } else {
                                SpannableStringBuilder receipt = thermalPrinter.getCreditSlip(creditCardPayments.get(index),
                                        FohHelper.isReturn(ticketParm), ticketParm.getTicketBaseModel().getIsVoid(), false);
                                view.loadCcSlip2(receipt, null);
                            }
                        }
                    }).go();
                }
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Compares with equals, so the DTO id and the payment's ticket id must be equal values of
     * matching type; a null DTO id throws NullPointerException.
     */
    boolean matchesTicketId(final int index, TicketDtoBaseModel ticketDto) {
        return ticketDto.getId().equals(creditCardPayments.get(index).getTicketId());
    }

    /**
     * Downloads the file referenced by the card info's signature value through WebApiBl and
     * returns it as a Bitmap; any exception goes to the caller's onFail.
     */
    Bitmap loadSignatureBitmap(int index) throws Exception {
        return webApi.downloadSignatureFileToBitmap(creditCardPayments.get(index).getCreditCardInfo().getSignature());
    }

    /**
     * An empty return code means success. If a delete log is pending, it is saved behind a
     * progress dialog and the success message follows the save. If no log is pending, nothing is
     * shown. A non-empty code is shown with its error text, so code X with text Y appears as X -
     * Y.
     */
    @Override
    public void ccResponse(CcResponseDto ccResponseDto) {
        try {
            if (TextUtils.isEmpty(ccResponseDto.getReturnCode())) {
                if (activityLog != null) {
                    TinyTask.perform(this::saveBatch).whenDone(new IDoThis<Boolean>() {
                        @Override
                        public GifDialog getDialog() {
                            return AsyncDialog.createDialog(context);
                        }

                        @Override
                        public void onFail(Exception e) {
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                        }

                        @Override
                        public void onSuccess(Boolean ok) {
                            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,
                                    "Transaction has been deleted from terminal");
                        }
                    }).go();
                }
            } else {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,
                        String.format("%s - %s", ccResponseDto.getReturnCode(), ccResponseDto.getErrorText()));
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    @Override
    public void onNotifyStatus(String actionType, String msg) {

    }

    /**
     * Descending comparators swap the operands and call o2.compareTo(o1), so larger values come
     * first. Each one needs both compared fields to be non-null, because calling compareTo on null
     * throws.
     */
    static int compareBusinessDateDesc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o2.getBusinessDate().compareTo(o1.getBusinessDate());
    }

    static int compareTicketNumDesc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o2.getTicketNum().compareTo(o1.getTicketNum());
    }

    /**
     * Compares PnRef ids as integers, so descending order puts 10 before 9. Integer.parseInt
     * throws NumberFormatException for non-numeric text or values outside the int range, and sort
     * catches that to fall back to comparePnRefIdStrDesc.
     */
    static int comparePnRefIdIntDesc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return Integer.compare(Integer.parseInt(o2.getCreditCardInfo().getPnRefId()), Integer.parseInt(o1.getCreditCardInfo().getPnRefId()));
    }

    /**
     * Text order compares character by character, so the ids 9, 10 and 100 sort descending as 9,
     * 100, 10.
     */
    static int comparePnRefIdStrDesc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o2.getCreditCardInfo().getPnRefId().compareTo(o1.getCreditCardInfo().getPnRefId());
    }

    /**
     * Numeric counterpart for transaction ids, with the same parse failure and the same text
     * fallback in sort, here compareTransIdDesc.
     */
    static int compareTransIdIntDesc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return Integer.compare(Integer.parseInt(o2.getCreditCardInfo().getTransId()), Integer.parseInt(o1.getCreditCardInfo().getTransId()));
    }

    static int compareTransIdDesc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o2.getCreditCardInfo().getTransId().compareTo(o1.getCreditCardInfo().getTransId());
    }

    static int compareAmountDesc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o2.getAmount().compareTo(o1.getAmount());
    }

    static int compareTipDesc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o2.getTip().compareTo(o1.getTip());
    }

    static int compareSurchargeDesc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o2.getSurcharge().compareTo(o1.getSurcharge());
    }

    static int compareAuthCodeDesc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o2.getCreditCardInfo().getAuthCode().compareTo(o1.getCreditCardInfo().getAuthCode());
    }

    static int compareCardNumberDesc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o2.getCardNumber().compareTo(o1.getCardNumber());
    }

    static int compareCardExpDateDesc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o2.getCardExpDate().compareTo(o1.getCardExpDate());
    }

    static int compareCardNameDesc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o2.getCreditCardInfo().getCardName().compareTo(o1.getCreditCardInfo().getCardName());
    }

    static int compareCardHolderNameDesc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o2.getCreditCardInfo().getCardHolderName().compareTo(o1.getCreditCardInfo().getCardHolderName());
    }

    static int compareBatchNumDesc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o2.getCreditCardInfo().getBatchNum().compareTo(o1.getCreditCardInfo().getBatchNum());
    }

    static int compareTerminalBatchNumDesc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o2.getCreditCardInfo().getTerminalBatchNum().compareTo(o1.getCreditCardInfo().getTerminalBatchNum());
    }

    static int compareStationNumDesc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o2.getStationNum().compareTo(o1.getStationNum());
    }

    static int compareTransIdDescending(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o2.getCreditCardInfo().getTransId().compareTo(o1.getCreditCardInfo().getTransId());
    }

    /**
     * Ascending comparators call o1.compareTo(o2), the reverse of the descending set above, so
     * smaller values come first; the same non-null requirement applies.
     */
    static int compareBusinessDateAsc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o1.getBusinessDate().compareTo(o2.getBusinessDate());
    }

    static int compareTicketNumAsc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o1.getTicketNum().compareTo(o2.getTicketNum());
    }

    /**
     * Numeric ascending order puts 9 before 10. Non-numeric ids throw, and sort then uses
     * comparePnRefIdAsc, where text order puts 10 before 9.
     */
    static int comparePnRefIdIntAsc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return Integer.compare(Integer.parseInt(o1.getCreditCardInfo().getPnRefId()), Integer.parseInt(o2.getCreditCardInfo().getPnRefId()));
    }

    static int comparePnRefIdAsc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o1.getCreditCardInfo().getPnRefId().compareTo(o2.getCreditCardInfo().getPnRefId());
    }

    static int compareTransIdIntAsc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return Integer.compare(Integer.parseInt(o1.getCreditCardInfo().getTransId()), Integer.parseInt(o2.getCreditCardInfo().getTransId()));
    }

    static int compareTransIdAsc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o1.getCreditCardInfo().getTransId().compareTo(o2.getCreditCardInfo().getTransId());
    }

    static int compareAmountAsc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o1.getAmount().compareTo(o2.getAmount());
    }

    static int compareTipAsc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o1.getTip().compareTo(o2.getTip());
    }

    static int compareSurchargeAsc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o1.getSurcharge().compareTo(o2.getSurcharge());
    }

    static int compareAuthCodeAsc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o1.getCreditCardInfo().getAuthCode().compareTo(o2.getCreditCardInfo().getAuthCode());
    }

    static int compareCardNumberAsc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o1.getCardNumber().compareTo(o2.getCardNumber());
    }

    static int compareCardExpDateAsc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o1.getCardExpDate().compareTo(o2.getCardExpDate());
    }

    static int compareCardNameAsc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o1.getCreditCardInfo().getCardName().compareTo(o2.getCreditCardInfo().getCardName());
    }

    static int compareCardHolderNameAsc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o1.getCreditCardInfo().getCardHolderName().compareTo(o2.getCreditCardInfo().getCardHolderName());
    }

    static int compareBatchNumAsc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o1.getCreditCardInfo().getBatchNum().compareTo(o2.getCreditCardInfo().getBatchNum());
    }

    static int compareTerminalBatchNumAsc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o1.getCreditCardInfo().getTerminalBatchNum().compareTo(o2.getCreditCardInfo().getTerminalBatchNum());
    }

    static int compareStationNumAsc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o1.getStationNum().compareTo(o2.getStationNum());
    }

    static int compareTransIdAscending(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o1.getCreditCardInfo().getTransId().compareTo(o2.getCreditCardInfo().getTransId());
    }

    /**
     * Reorders the shared list in place for the tapped column and reports the applied state along
     * with the reloaded rows. For example, tapping AMOUNT while it is ASCENDING sorts the largest
     * amounts first and reports DESCENDING; tapping again sorts the smallest first and reports
     * ASCENDING. A column code that matches no branch leaves the order unchanged but still flips
     * the reported state and reloads the view.
     */
    public void sort(int col, SortState sort) {
        if (creditCardPayments != null) {
            // An ascending column is re-sorted descending; any other state is sorted ascending.
            if (!sort.equals(SortState.UNSORTED) && !sort.equals(SortState.DESCENDING)) {
                if (col == BatchHistoryFragment.Column.DATE.getCode()) {
                    Collections.sort(creditCardPayments, BatchHistoryPresenter::compareBusinessDateDesc);
                } else if (col == BatchHistoryFragment.Column.TICKET_NUM.getCode()) {
                    Collections.sort(creditCardPayments, BatchHistoryPresenter::compareTicketNumDesc);
                } else if (col == BatchHistoryFragment.Column.REF.getCode()) {
                    // A parseInt failure aborts the numeric sort partway through. The fallback
                    // then sorts the whole list again by text, so the final order is entirely text
                    // order.
                    try {
                        Collections.sort(creditCardPayments, BatchHistoryPresenter::comparePnRefIdIntDesc);
                    } catch (Exception e) {
                        // Fall back to text ordering when the ids are not numeric.
                        Collections.sort(creditCardPayments, BatchHistoryPresenter::comparePnRefIdStrDesc);
                    }
                } else if (col == BatchHistoryFragment.Column.TRANS.getCode()) {
                    try {
                        Collections.sort(creditCardPayments, BatchHistoryPresenter::compareTransIdIntDesc);
                    } catch (Exception e) {
                        Collections.sort(creditCardPayments, BatchHistoryPresenter::compareTransIdDesc);
                    }
                } else if (col == BatchHistoryFragment.Column.AMOUNT.getCode()) {
                    Collections.sort(creditCardPayments, BatchHistoryPresenter::compareAmountDesc);
                } else if (col == BatchHistoryFragment.Column.TIP.getCode()) {
                    Collections.sort(creditCardPayments, BatchHistoryPresenter::compareTipDesc);
                } else if (col == BatchHistoryFragment.Column.SURCHARGE.getCode()) {
                    Collections.sort(creditCardPayments, BatchHistoryPresenter::compareSurchargeDesc);
                } else if (col == BatchHistoryFragment.Column.AUTH_CODE.getCode()) {
                    Collections.sort(creditCardPayments, BatchHistoryPresenter::compareAuthCodeDesc);
                } else if (col == BatchHistoryFragment.Column.ACCOUNT.getCode()) {
                    Collections.sort(creditCardPayments, BatchHistoryPresenter::compareCardNumberDesc);
                } else if (col == BatchHistoryFragment.Column.EXPIRE_DT.getCode()) {
                    Collections.sort(creditCardPayments, BatchHistoryPresenter::compareCardExpDateDesc);
                } else if (col == BatchHistoryFragment.Column.CARD_TYPE.getCode()) {
                    Collections.sort(creditCardPayments, BatchHistoryPresenter::compareCardNameDesc);
                } else if (col == BatchHistoryFragment.Column.NAME.getCode()) {
                    Collections.sort(creditCardPayments, BatchHistoryPresenter::compareCardHolderNameDesc);
                } else if (col == BatchHistoryFragment.Column.BATCH_NO.getCode()) {
                    Collections.sort(creditCardPayments, BatchHistoryPresenter::compareBatchNumDesc);
                } else if (col == BatchHistoryFragment.Column.TERM_BATCH_NO.getCode()) {
                    Collections.sort(creditCardPayments, BatchHistoryPresenter::compareTerminalBatchNumDesc);
                } else if (col == BatchHistoryFragment.Column.STATION_NUM.getCode()) {
                    Collections.sort(creditCardPayments, BatchHistoryPresenter::compareStationNumDesc);
                } else if (col == BatchHistoryFragment.Column.TERM_NO.getCode()) {
                    // Terminal number has no named comparator; this inline lambda applies the same
                    // descending pattern to it.
                    Collections.sort(creditCardPayments, (o1, o2) -> o2.getCreditCardInfo().getTerminalNum().compareTo(o1.getCreditCardInfo().getTerminalNum()));
                }
                // The incoming state is overwritten so that the view receives the order actually
                // applied, not the state that was tapped.
                sort = SortState.DESCENDING;
            } else {
                if (col == BatchHistoryFragment.Column.DATE.getCode()) {
                    Collections.sort(creditCardPayments, BatchHistoryPresenter::compareBusinessDateAsc);
                } else if (col == BatchHistoryFragment.Column.TICKET_NUM.getCode()) {
                    Collections.sort(creditCardPayments, BatchHistoryPresenter::compareTicketNumAsc);
                } else if (col == BatchHistoryFragment.Column.REF.getCode()) {
                    try {
                        Collections.sort(creditCardPayments, BatchHistoryPresenter::comparePnRefIdIntAsc);
                    } catch (Exception e) {
                        Collections.sort(creditCardPayments, BatchHistoryPresenter::comparePnRefIdAsc);
                    }
                } else if (col == BatchHistoryFragment.Column.TRANS.getCode()) {
                    try {
                        Collections.sort(creditCardPayments, BatchHistoryPresenter::compareTransIdIntAsc);
                    } catch (Exception e) {
                        Collections.sort(creditCardPayments, BatchHistoryPresenter::compareTransIdAsc);
                    }
                } else if (col == BatchHistoryFragment.Column.AMOUNT.getCode()) {
                    Collections.sort(creditCardPayments, BatchHistoryPresenter::compareAmountAsc);
                } else if (col == BatchHistoryFragment.Column.TIP.getCode()) {
                    Collections.sort(creditCardPayments, BatchHistoryPresenter::compareTipAsc);
                } else if (col == BatchHistoryFragment.Column.SURCHARGE.getCode()) {
                    Collections.sort(creditCardPayments, BatchHistoryPresenter::compareSurchargeAsc);
                } else if (col == BatchHistoryFragment.Column.AUTH_CODE.getCode()) {
                    Collections.sort(creditCardPayments, BatchHistoryPresenter::compareAuthCodeAsc);
                } else if (col == BatchHistoryFragment.Column.ACCOUNT.getCode()) {
                    Collections.sort(creditCardPayments, BatchHistoryPresenter::compareCardNumberAsc);
                } else if (col == BatchHistoryFragment.Column.EXPIRE_DT.getCode()) {
                    Collections.sort(creditCardPayments, BatchHistoryPresenter::compareCardExpDateAsc);
                } else if (col == BatchHistoryFragment.Column.CARD_TYPE.getCode()) {
                    Collections.sort(creditCardPayments, BatchHistoryPresenter::compareCardNameAsc);
                } else if (col == BatchHistoryFragment.Column.NAME.getCode()) {
                    Collections.sort(creditCardPayments, BatchHistoryPresenter::compareCardHolderNameAsc);
                } else if (col == BatchHistoryFragment.Column.BATCH_NO.getCode()) {
                    Collections.sort(creditCardPayments, BatchHistoryPresenter::compareBatchNumAsc);
                } else if (col == BatchHistoryFragment.Column.TERM_BATCH_NO.getCode()) {
                    Collections.sort(creditCardPayments, BatchHistoryPresenter::compareTerminalBatchNumAsc);
                } else if (col == BatchHistoryFragment.Column.STATION_NUM.getCode()) {
                    Collections.sort(creditCardPayments, BatchHistoryPresenter::compareStationNumAsc);
                } else if (col == BatchHistoryFragment.Column.TERM_NO.getCode()) {
                    Collections.sort(creditCardPayments, (o1, o2) -> o1.getCreditCardInfo().getTerminalNum().compareTo(o2.getCreditCardInfo().getTerminalNum()));
                }
                sort = SortState.ASCENDING;
            }
            // Reloads the view with the sorted list, the column, the new state and the surcharge
            // from the first company model, which is the same surcharge source the initial load
            // uses.
            view.loadCreditCardPayments(creditCardPayments, col, sort,
                    POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getSurcharge().getSurchargeAmount());
        }
    }
}
