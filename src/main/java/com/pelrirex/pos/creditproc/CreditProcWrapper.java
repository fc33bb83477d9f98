/*
 * Routes credit-card terminal operations from the point-of-sale screens to CcProcessingBl. Every
 * terminal reply comes back through ccResponse, ccInitResponse or onNotifyStatus and is passed on
 * to the caller's CreditProcCallBack. Most operations first pass checkTerminal, which needs an
 * earlier ccInitResponse reporting a powered terminal with the configured serial number. The
 * currentProc field records which flow a reply belongs to. Single requests leave it at NONE, while
 * multi-terminal batch runs and the terminal information query use it to send the next request
 * from inside ccResponse. The callback, context and batch list are held in fields, so a new
 * request replaces the callback and state of any flow still running.
 */
package com.pelrirex.pos.creditproc;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.annimon.stream.IntStream;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.ccprocessing.CcProcessingBl;
import com.pelrirex.pos.bl.ccprocessing.CcResponseDto;
import com.pelrirex.pos.bl.ccprocessing.ICcCallback;
import com.pelrirex.pos.bl.ccprocessing.InputParmDto;
import com.pelrirex.pos.bl.ccprocessing.TerminalDto;
import com.pelrirex.pos.bl.foh.TicketPaymentBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.EDCType;
import com.pelrirex.pos.model.dto.BatchDto;
import com.pelrirex.pos.util.ToastService;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Acts as its own ICcCallback, so every CcProcessingBl call passes this and each reply arrives in
 * ccResponse, ccInitResponse or onNotifyStatus of this instance.
 */
public class CreditProcWrapper implements ICreditProcWrapper,
        ICcCallback<CcResponseDto> {

    /**
     * Set by the ServicesComponent injection in the constructor before any public method can run.
     */
    @Inject
	public TicketPaymentBl ticketPaymentBl;
    @Inject
    public CcProcessingBl ccProcessingBl;

    /**
     * Names the request whose reply ccResponse is waiting for. The BATCH_*_ALL values drive
     * multi-terminal loops, SERIAL_NO through BATCH_SUMMARY form the terminal information chain,
     * INIT marks a plain init, and NONE means the reply goes straight to the callback.
     */
    public enum CurrentProc {
        INIT, SERIAL_NO, IP, DATE_TIME, MID, TID, DHCP, DEMO, DNS, GATEWAY, NET_MASK, BATCH_NO, BATCH_SUMMARY, BATCH_CLOSE_ALL, BATCH_CLEAR_ALL, BATCH_SUMMARY_ALL, BATCH_SUMMARY_ALL_TOTAL, NONE
    }

    /**
     * Kept from batchSummaryAllTerminal so every chained summary request in ccResponse passes the
     * same progress flag as the first one.
     */
    private boolean isShowProgress;

    /**
     * Starts null, so ccResponse drops a reply that arrives before any guarded call; checkTerminal
     * resets it to NONE.
     */
    private CurrentProc currentProc;

    /**
     * Terminal number of the entry currently being processed in a batch run. ccResponse updates
     * only the first BatchDto carrying this number, so two entries sharing a number would update
     * just the first.
     */
    private int currentTerminalNumber;

    /**
     * Results reach the caller through one of these: ccResponse for single requests and the end of
     * the information chain, ccBatchResponse once a multi-terminal run finishes, ccInitResponse
     * after the serial number check, and onNotifyStatus for status events passed through.
     */
    public interface CreditProcCallBack {
        void ccResponse(CcResponseDto dto);

        void ccInitResponse(String errorNumber, String errorText, String serialNo, String msg);

        void ccBatchResponse(List<BatchDto> batchDtos);

        void onNotifyStatus(String status, String message);
    }

    /**
     * Set only by getTerminalInfo; every step of the information chain reuses it.
     */
    private TerminalDto terminalDto;

    /**
     * Configured serial number copied in initialize; when empty, ccInitResponse accepts any
     * terminal.
     */
    private String terminalSerialNo;
    /**
     * Both flags start false, so checkTerminal refuses every guarded call until ccInitResponse
     * sets them. initialize clears isTerminalOn again, and an INIT reply in ccResponse also
     * refreshes it.
     */
    private boolean isTerminalOn;
    private boolean isSameSerialNo;
    /**
     * Fixed at construction and used to choose the branch in initialize and reboot. Reply handling
     * in ccResponse reads the profile's EDC type instead.
     */
    private final EDCType edcType;

    /**
     * Collects the answers of the information chain. getTerminalInfo replaces it with a fresh
     * object each time, and it is attached to the final reply.
     */
    private TerminalInfoDto terminalInfoDto;

    /**
     * Stored only by flows that issue further requests from ccResponse, which has no context
     * parameter of its own.
     */
    private Context context;

    /**
     * The caller's list, updated in place as each terminal replies and handed back whole through
     * ccBatchResponse.
     */
    private List<BatchDto> batchDtos;

    /**
     * Replaced on each request, so replies, including late ones, go to whichever callback was set
     * last.
     */
    private CreditProcCallBack creditProcCallBack;

    /**
     * No terminal contact happens here. ccInitResponse must report a matching terminal before
     * guarded operations pass checkTerminal.
     */
    public CreditProcWrapper(EDCType edcType) {
        this.edcType = edcType;
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * True while the entry at index has not been marked done. ccResponse marks an entry done on
     * success and on failure alike, so each terminal is tried once per run.
     */
    private boolean isBatchPending(int index) {
        return !batchDtos.get(index).getIsDone();
    }

    /**
     * Same test as isBatchPending, used by the clear-all loop.
     */
    private boolean isBatchUnfinished(int index) {
        return !batchDtos.get(index).getIsDone();
    }

    /**
     * Static forms of the two filters, taking the wrapper explicitly.
     */
    static boolean batchSummaryFilter(CreditProcWrapper wrapper, int index) {
        return wrapper.isBatchPending(index);
    }

    static boolean batchClearFilter(CreditProcWrapper wrapper, int index) {
        return wrapper.isBatchUnfinished(index);
    }

    /**
     * Gate for terminal operations. It first resets currentProc to NONE, so a caller that wants a
     * chained flow must set currentProc after this returns. A powered-off terminal is reported
     * before a serial mismatch, so when both apply only the t447 message is shown. Either case
     * returns false and the operation is skipped without calling the callback.
     */
    private boolean checkTerminal(Context context) {
        boolean isOk = true;
        currentProc = CurrentProc.NONE;

        if (!isTerminalOn) {
            UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,
                    context.getString(R.string.t447), context);
            isOk = false;
        } else if (!isSameSerialNo) {
            UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,
                    context.getString(R.string.t446), context);
            isOk = false;
        }
        return isOk;
    }

    /**
     * Sends the original transaction amount and the tip, both converted with
     * convertAmountToPaxFormat. Unlike the other operations, any exception here is caught and
     * shown as a toast with its message.
     */
    @Override
    public void adjustTip(TerminalDto terminalDto, String transId,
                          double transAmount, double amountToAdjust, Context context,
                          CreditProcCallBack creditProcCallBack) {
        try {
            if (checkTerminal(context)) {
                this.creditProcCallBack = creditProcCallBack;

                InputParmDto input = new InputParmDto();
                input
                        .setTerminalTransactionType(InputParmDto.TerminalTransactionType.CREDITCARD);
                input.setTransId(transId);
                input.setAmount(Utilities
                        .convertAmountToPaxFormat(transAmount));
                input.setTipAmt(Utilities
                        .convertAmountToPaxFormat(amountToAdjust));
                ccProcessingBl.adjustTip(terminalDto, input, context, this);
            }
        } catch (Exception ex) {
            ToastService.postToastMessage(ex.getMessage());
        }
    }

    /**
     * Clears batches on each terminal in the list, one after another, with ccResponse picking each
     * following terminal. The first request goes to entry 0 whether or not it is already done, and
     * the list must be non-empty or get(0) throws.
     */
    @Override
    public void batchClearAllTerminal(
            List<BatchDto> batchDtos, Context context,
            CreditProcCallBack creditProcCallBack) {
        if (checkTerminal(context)) {
            // Every terminal gets the same timeout string before the run starts, because later
            // requests reuse these TerminalDto objects from ccResponse.
            for (BatchDto dto : batchDtos) {
                dto.getTerminalDto().setTimeOut("120000");
            }
            this.context = context;
            this.creditProcCallBack = creditProcCallBack;
            this.batchDtos = batchDtos;
            // Set after checkTerminal, which would otherwise reset it to NONE and send the reply
            // straight to the callback.
            currentProc = CurrentProc.BATCH_CLEAR_ALL;
            currentTerminalNumber = batchDtos.get(0).getTerminalDto()
                    .getTerminalNum();
            ccProcessingBl.batchClear(batchDtos.get(0).getTerminalDto(), context,
                    this);
        }
    }

    /**
     * Single-terminal close. currentProc stays NONE, so the reply is forwarded unchanged to the
     * callback's ccResponse.
     */
    @Override
    public void batchClose(TerminalDto terminalDto, Context context,
                           CreditProcCallBack creditProcCallBack) {
        if (checkTerminal(context)) {
            this.creditProcCallBack = creditProcCallBack;

            ccProcessingBl.batchClose(terminalDto, context, this);
        }
    }

    /**
     * Starts with the first entry not yet done. Example: three entries for terminals 1, 2 and 3,
     * with the second already done, give index 0, so terminal 1 is closed first. Its reply marks
     * it done; ccResponse then finds index 2 and closes terminal 3. After that reply no entry is
     * pending and ccBatchResponse receives the list.
     */
    @Override
    public void batchCloseAllTerminal(
            List<BatchDto> batchDtos, Context context,
            CreditProcCallBack creditProcCallBack) {
        if (checkTerminal(context)) {
            for (BatchDto dto : batchDtos) {
                dto.getTerminalDto().setTimeOut("120000");
            }
            this.context = context;
            this.creditProcCallBack = creditProcCallBack;
            this.batchDtos = batchDtos;
            currentProc = CurrentProc.BATCH_CLOSE_ALL;
            int index = IntStream.range(0, batchDtos.size())
                    .filter(this::isBatchPending)
                    .findFirst().orElse(-1);
            // Nothing pending, which includes an empty list: the list is returned at once without
            // contacting any terminal.
            if (index == -1) {
                creditProcCallBack.ccBatchResponse(batchDtos);
                return;
            }
            currentTerminalNumber = batchDtos.get(index).getTerminalDto()
                    .getTerminalNum();
            ccProcessingBl.batchClose(batchDtos.get(index).getTerminalDto(), context,
                    this);
        }
    }

    /**
     * Sets BATCH_SUMMARY so the reply takes the summary branch of ccResponse, which attaches batch
     * count and total for PAX profiles. Progress display is always requested.
     */
    @Override
    public void batchSummary(
            TerminalDto terminalDto, InputParmDto inputParmDto, Context context,
            CreditProcCallBack creditProcCallBack) {
        if (checkTerminal(context)) {
            this.creditProcCallBack = creditProcCallBack;

            currentProc = CurrentProc.BATCH_SUMMARY;
            ccProcessingBl.batchSummary(terminalDto, inputParmDto, context, this, true);
        }
    }

    /**
     * Summary run over every terminal, driven like the close-all loop. The progress flag is stored
     * before the terminal check, so it changes even when the check fails. The run starts with
     * entry 0, so the list must not be empty.
     */
    @Override
    public void batchSummaryAllTerminal(
            List<BatchDto> batchDtos, InputParmDto inputParmDto, Context context,
            CreditProcCallBack creditProcCallBack, boolean isShowProgress) {
        this.isShowProgress = isShowProgress;

        if (checkTerminal(context)) {
            // A shorter timeout string than the close and clear runs use, shared by all terminals
            // in the run.
            for (BatchDto dto : batchDtos) {
                dto.getTerminalDto().setTimeOut("10000");
            }
            this.context = context;
            this.creditProcCallBack = creditProcCallBack;
            this.batchDtos = batchDtos;
            // ccResponse handles both modes the same way; they differ only in the progress flag
            // passed to each batchSummary request.
            if (isShowProgress) {
                currentProc = CurrentProc.BATCH_SUMMARY_ALL;
            } else {
                currentProc = CurrentProc.BATCH_SUMMARY_ALL_TOTAL;
            }
            currentTerminalNumber = batchDtos.get(0).getTerminalDto()
                    .getTerminalNum();
            ccProcessingBl.batchSummary(batchDtos.get(0).getTerminalDto(),
                    inputParmDto, context, this, isShowProgress);
        }
    }

    /**
     * Passes straight through, without the terminal check and without touching currentProc.
     */
    @Override
    public void cancelTrans() {
        ccProcessingBl.cancelTrans();
    }

    /**
     * An empty return code means the terminal answered. The serial flag is reset first, so a
     * terminal that did not answer also fails the serial check in checkTerminal.
     */
    @Override
    public void ccInitResponse(String returnCode, String errorText,
                               String serialNo, String msg) {
        isTerminalOn = TextUtils.isEmpty(returnCode);
        isSameSerialNo = false;

        // The connected terminal must match the configured serial number
        if (isTerminalOn) {
            // With no configured serial number, whatever terminal answered is accepted. Otherwise
            // the match ignores case, so "ab12" matches "AB12".
            if (!TextUtils.isEmpty(terminalSerialNo)) {
                if (serialNo.equalsIgnoreCase(terminalSerialNo)) {
                    isSameSerialNo = true;
                } else {
                    isSameSerialNo = false;
                    // A mismatch is turned into a failure for the caller. errorText becomes the
                    // same message checkTerminal shows for a mismatch, and returnCode becomes
                    // non-empty, which this class treats as an error.
                    errorText = POSApplication.POSApp.getApplicationContext().getString(
                            R.string.t446);
                    returnCode = "0001";
                }
            } else {
                isSameSerialNo = true;
            }
        }

        // Forwards the possibly rewritten code and text, with the reported serial and message
        // unchanged.
        creditProcCallBack.ccInitResponse(returnCode, errorText, serialNo, msg);
    }

    /**
     * Passes straight through without the terminal check.
     */
    @Override
    public void closeDevice() {
        ccProcessingBl.closeDevice();
    }

    @Override
    public void connectDevice() {
        ccProcessingBl.connectDevice();
    }

    /**
     * Like sale and the other plain requests, this only stores the callback. currentProc is NONE
     * after checkTerminal, so ccResponse forwards the reply unchanged.
     */
    @Override
    public void credit(TerminalDto terminalDto, InputParmDto input,
                       Context context, CreditProcCallBack creditProcCallBack) {
        if (checkTerminal(context)) {
            this.creditProcCallBack = creditProcCallBack;

            ccProcessingBl.credit(terminalDto, input, context, this);
        }
    }

    /**
     * Builds a credit-card request carrying only the transaction id, reference and authorization
     * code. Unlike adjustTip, exceptions propagate to the caller.
     */
    @Override
    public void deleteTrans(TerminalDto terminalDto, String pnRef,
                            String transId, String authCode, Context context,
                            CreditProcCallBack creditProcCallBack) throws Exception {
        if (checkTerminal(context)) {
            this.creditProcCallBack = creditProcCallBack;

            InputParmDto input = new InputParmDto();
            input
                    .setTerminalTransactionType(InputParmDto.TerminalTransactionType.CREDITCARD);
            input.setTransId(transId);
            input.setpNRef(pnRef);
            input.setAuthCode(authCode);
            ccProcessingBl.deleteTrans(terminalDto, input, context, this);
        }
    }

    /**
     * Called on its own, the reply reaches the callback through the NONE branch, not through the
     * BATCH_NO step of the information chain.
     */
    @Override
    public void getBatchNo(TerminalDto terminalDto, Context context,
                           CreditProcCallBack creditProcCallBack) {
        if (checkTerminal(context)) {
            this.creditProcCallBack = creditProcCallBack;

            ccProcessingBl.getBatchNo(terminalDto, context, this);
        }
    }

    @Override
    public void getCardInfo(TerminalDto terminalDto, InputParmDto inputParmDto,
                            Context context, CreditProcCallBack creditProcCallBack) {
        if (checkTerminal(context)) {
            this.creditProcCallBack = creditProcCallBack;

            ccProcessingBl.getCardInfo(terminalDto, inputParmDto, context, this);
        }
    }

    /**
     * Called alone, the reply is forwarded untouched. The same request issued from ccResponse
     * during the information chain stores its message in terminalInfoDto instead.
     */
    @Override
    public void getDateTime(TerminalDto terminalDto, Context context,
                            CreditProcCallBack creditProcCallBack) {
        if (checkTerminal(context)) {
            this.creditProcCallBack = creditProcCallBack;

            ccProcessingBl.getDateTime(terminalDto, context, this);
        }
    }

    @Override
    public void getDemoMode(TerminalDto terminalDto, Context context,
                            CreditProcCallBack creditProcCallBack) {
        if (checkTerminal(context)) {
            this.creditProcCallBack = creditProcCallBack;

            ccProcessingBl.getDemoMode(terminalDto, context, this);
        }
    }

    @Override
    public void getDhcp(TerminalDto terminalDto, Context context,
                        CreditProcCallBack creditProcCallBack) {
        if (checkTerminal(context)) {
            this.creditProcCallBack = creditProcCallBack;

            ccProcessingBl.getDhcp(terminalDto, context, this);
        }
    }

    @Override
    public void getDns(TerminalDto terminalDto, Context context,
                       CreditProcCallBack creditProcCallBack) {
        if (checkTerminal(context)) {
            this.creditProcCallBack = creditProcCallBack;

            ccProcessingBl.getDns(terminalDto, context, this);
        }
    }

    @Override
    public void getGateway(TerminalDto terminalDto, Context context,
                           CreditProcCallBack creditProcCallBack) {
        if (checkTerminal(context)) {
            this.creditProcCallBack = creditProcCallBack;

            ccProcessingBl.getGateway(terminalDto, context, this);
        }
    }

    @Override
    public void getMid(TerminalDto terminalDto, Context context,
                       CreditProcCallBack creditProcCallBack) {
        if (checkTerminal(context)) {
            this.creditProcCallBack = creditProcCallBack;

            ccProcessingBl.getMid(terminalDto, context, this);
        }
    }

    @Override
    public void getNetMask(TerminalDto terminalDto, Context context,
                           CreditProcCallBack creditProcCallBack) {
        if (checkTerminal(context)) {
            this.creditProcCallBack = creditProcCallBack;

            ccProcessingBl.getNetMask(terminalDto, context, this);
        }
    }

    /**
     * The number comes entirely from ticketPaymentBl; no terminal is contacted and no terminal
     * check is made.
     */
    @Override
    public int getNextTransNumber(int lastTransNum, String transPrefix) throws Exception {
        return ticketPaymentBl.getNextTransNumber();
    }

    /**
     * Starts the information chain. It stores terminal, context and callback, creates a fresh
     * TerminalInfoDto, and sends init with currentProc at SERIAL_NO, so the init reply supplies
     * the serial number. ccResponse then queries date and time, MID, TID, DHCP, demo mode, DNS,
     * gateway, net mask, batch number and batch summary in that order, and only the final reply
     * reaches the callback.
     */
    @Override
    public void getTerminalInfo(TerminalDto terminalDto, Context context, CreditProcCallBack creditProcCallBack) {
        if (checkTerminal(context)) {
            this.context = context;
            this.creditProcCallBack = creditProcCallBack;
            this.terminalDto = terminalDto;

            terminalInfoDto = new TerminalInfoDto();
            currentProc = CurrentProc.SERIAL_NO;
            ccProcessingBl.init(terminalDto, context, this);
        }
    }

    /**
     * Takes raw connection settings instead of a TerminalDto and hands them unchanged to
     * CcProcessingBl.
     */
    @Override
    public void getTerminalIp(String ipAddr, String serialPortName,
                              String baudRate, Context context,
                              CreditProcCallBack creditProcCallBack) {
        if (checkTerminal(context)) {
            this.creditProcCallBack = creditProcCallBack;

            ccProcessingBl.getTerminalIp(ipAddr, serialPortName, baudRate,
                    context, this);
        }
    }

    @Override
    public void getTid(TerminalDto terminalDto, Context context,
                       CreditProcCallBack creditProcCallBack) {
        if (checkTerminal(context)) {
            this.creditProcCallBack = creditProcCallBack;

            ccProcessingBl.getTid(terminalDto, context, this);
        }
    }

    /**
     * Sets INIT so the reply refreshes isTerminalOn from its return code before being forwarded.
     */
    @Override
    public void init(TerminalDto terminalDto, Context context,
                     CreditProcCallBack creditProcCallBack) {
        if (checkTerminal(context)) {
            this.creditProcCallBack = creditProcCallBack;
            currentProc = CurrentProc.INIT;

            ccProcessingBl.init(terminalDto, context, this);
        }
    }

    /**
     * Not guarded by checkTerminal. For every EDC type it stores the configured serial number and
     * clears isTerminalOn, but only PAX stores the callback and contacts the processing layer; the
     * other types do nothing further.
     */
    @Override
    public void initialize(Context context, TerminalDto terminalDto,
                           FragmentManager fragmentManager, boolean checkSerialNum,
                           CreditProcCallBack creditProcCallBack) {
        terminalSerialNo = terminalDto.getSerialNo();
        isTerminalOn = false;

        switch (edcType) {
            case PAX:
                this.creditProcCallBack = creditProcCallBack;

                ccProcessingBl.initialize(context, terminalDto,
                        fragmentManager, checkSerialNum, this);
                break;
            case UIC:
                break;
            case MAGENSA_TEST:
            case MAGENSA_LIVE:
                break;
            default:
                break;
        }
    }

    @Override
    public void onNotifyStatus(String eventTime, String notification) {
        creditProcCallBack.onNotifyStatus(eventTime, notification);
    }

    @Override
    public void preAuth(TerminalDto terminalDto, InputParmDto inputParmDto,
                        Context context, CreditProcCallBack creditProcCallBack) {
        if (checkTerminal(context)) {
            this.creditProcCallBack = creditProcCallBack;

            ccProcessingBl.preAuth(terminalDto, inputParmDto, context, this);
        }
    }

    /**
     * The capture amount is converted and sent in the tip amount field of the request, together
     * with the given transaction id, authorization code and reference.
     */
    @Override
    public void preAuthCapture(TerminalDto terminalDto, String transId,
                               String authCode, String pnRef, double capAmount,
                               Context context, CreditProcCallBack creditProcCallBack) {
        if (checkTerminal(context)) {
            this.creditProcCallBack = creditProcCallBack;

            InputParmDto input = new InputParmDto();
            input
                    .setTerminalTransactionType(InputParmDto.TerminalTransactionType.CREDITCARD);
            input.setTransId(transId);
            input.setAuthCode(authCode);
            input
                    .setpNRef(pnRef);
            input.setTipAmt(Utilities
                    .convertAmountToPaxFormat(capAmount));
            ccProcessingBl.preAuthCapture(terminalDto, input, context, this);
        }
    }

    /**
     * Only PAX goes through checkTerminal and reports back through the callback. UIC reboots
     * through rebootDevice with no check, and the Magensa types do nothing. Any other type just
     * marks the terminal off, so guarded calls fail afterwards.
     */
    @Override
    public void reboot(TerminalDto terminalDto, Context context,
                       CreditProcCallBack creditProcCallBack) {
        switch (edcType) {
            case PAX:
                if (checkTerminal(context)) {
                    this.creditProcCallBack = creditProcCallBack;

                    ccProcessingBl.reboot(terminalDto, context, this);
                }
                break;
            case UIC:
                ccProcessingBl.rebootDevice();
                break;
            case MAGENSA_TEST:
            case MAGENSA_LIVE:
                break;
            default:
                isTerminalOn = false;
                break;
        }
    }

    @Override
    public void sale(TerminalDto terminalDto, InputParmDto input,
                     Context context, CreditProcCallBack creditProcCallBack) {
        if (checkTerminal(context)) {
            this.creditProcCallBack = creditProcCallBack;

            ccProcessingBl.sale(terminalDto, input, context, this);
        }
    }

    @Override
    public void setBatchNo(TerminalDto terminalDto, int batchNo,
                           Context context, CreditProcCallBack creditProcCallBack) {
        if (checkTerminal(context)) {
            this.creditProcCallBack = creditProcCallBack;

            ccProcessingBl.setBatchNo(terminalDto, batchNo, context, this);
        }
    }

    @Override
    public void setDateTime(TerminalDto terminalDto, Date dateTime,
                            Context context, CreditProcCallBack creditProcCallBack) {
        if (checkTerminal(context)) {
            this.creditProcCallBack = creditProcCallBack;
            // The date is sent as a 14-digit string: four-digit year, then month, day, 24-hour
            // hour, minute and second. It is formatted with Locale.US whatever the device locale.
            String dtTime = DateUtils.format(dateTime,
                    "yyyyMMddHHmmss", Locale.US);

            ccProcessingBl.setDateTime(terminalDto, dtTime, context, this);
        }
    }

    @Override
    public void turnOffDemoMode(TerminalDto terminalDto, Context context,
                                CreditProcCallBack creditProcCallBack) {
        if (checkTerminal(context)) {
            this.creditProcCallBack = creditProcCallBack;

            ccProcessingBl.turnOffDemoMode(terminalDto, context, this);
        }
    }

    @Override
    public void turnOffDhcp(TerminalDto terminalDto, Context context,
                            CreditProcCallBack creditProcCallBack) {
        if (checkTerminal(context)) {
            this.creditProcCallBack = creditProcCallBack;

            ccProcessingBl.turnOffDhcp(terminalDto, context, this);
        }
    }

    @Override
    public void turnOnDemoMode(TerminalDto terminalDto, Context context,
                               CreditProcCallBack creditProcCallBack) {
        if (checkTerminal(context)) {
            this.creditProcCallBack = creditProcCallBack;

            ccProcessingBl.turnOnDemoMode(terminalDto, context, this);
        }
    }

    @Override
    public void turnOnDhcp(TerminalDto terminalDto, Context context,
                           CreditProcCallBack creditProcCallBack) {
        if (checkTerminal(context)) {
            this.creditProcCallBack = creditProcCallBack;

            ccProcessingBl.turnOnDhcp(terminalDto, context, this);
        }
    }

    /**
     * The amount string is passed as given, without the convertAmountToPaxFormat step that
     * adjustTip and preAuthCapture apply to their double amounts.
     */
    @Override
    public void voidTrans(TerminalDto terminalDto, String amount,
                          String transId, String authCode, String pnRef,
                          Context context, CreditProcCallBack creditProcCallBack)
            throws Exception {
        if (checkTerminal(context)) {
            this.creditProcCallBack = creditProcCallBack;

            InputParmDto input = new InputParmDto();
            input
                    .setTerminalTransactionType(InputParmDto.TerminalTransactionType.CREDITCARD);
            input.setAmount(amount);
            input.setTransId(transId);
            input.setAuthCode(authCode);
            input.setpNRef(pnRef);
            ccProcessingBl.voidTrans(terminalDto, input, context, this);
        }
    }

    /**
     * Single entry point for terminal replies. Batch runs update the matching list entry and start
     * the next pending terminal. INIT refreshes the power flag, NONE forwards directly, and the
     * remaining states step the information chain. Any exception is printed and swallowed, so a
     * running chain stops and the callback is not told.
     */
    @Override
    public void ccResponse(CcResponseDto dto) {
        String msg;
        InputParmDto input;

        try {
            // Null until the first guarded call, in which case the reply is dropped.
            if (currentProc != null) {
                switch (currentProc) {
                    case BATCH_CLOSE_ALL:
                    case BATCH_SUMMARY_ALL:
                    case BATCH_SUMMARY_ALL_TOTAL:

                        for (BatchDto batchDto : batchDtos) {
                            if (batchDto.getTerminalDto().getTerminalNum() == currentTerminalNumber) {
                                // On success, count, total and batch number are copied from the
                                // settlement data, and the error code stored is the empty success
                                // code.
                                if (TextUtils.isEmpty(dto.getReturnCode())) {
                                    batchDto.setBatchCount(dto
                                            .getSettlementDto()
                                            .getBatchCount());
                                    batchDto.setBatchTotal(dto
                                            .getSettlementDto()
                                            .getBatchTotal());
                                    batchDto.setBatchNo(dto
                                            .getSettlementDto()
                                            .getBatchNum());
                                    batchDto.setIsDone(true);
                                    batchDto.setErrorCode(dto.getReturnCode());
                                    batchDto.setErrorMessage(dto.getErrorText());
                                } else {
                                    batchDto.setBatchCount(0);
                                    batchDto.setBatchTotal(0.00);
                                    batchDto.setBatchNo("");
                                    batchDto.setIsDone(true);
                                    batchDto
                                            .setErrorCode(dto.getReturnCode());
                                    batchDto.setErrorMessage(dto.getErrorText());
                                }
                                break;
                            }
                        }

                        // The next pending entry decides the next terminal; -1 means every entry
                        // has replied.
                        int index = IntStream
                                .range(0, batchDtos.size())
                                .filter(this::isBatchPending)
                                .findFirst().orElse(-1);

                        if (index != -1) {
                            currentTerminalNumber = batchDtos.get(index)
                                    .getTerminalDto().getTerminalNum();
                            if (currentProc
                                    .equals(CurrentProc.BATCH_CLOSE_ALL)) {
                                ccProcessingBl.batchClose(batchDtos.get(index)
                                        .getTerminalDto(), context, this);
                            } else {
                                // Follow-up summary requests build a new input holding only the
                                // EDC type from the profile, not the input the caller passed to
                                // batchSummaryAllTerminal.
                                input = new InputParmDto();
                                input.setEdcType(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getEdcType());
                                ccProcessingBl.batchSummary(batchDtos.get(index)
                                        .getTerminalDto(), input, context, this, isShowProgress);
                            }
                        } else {
                            creditProcCallBack.ccBatchResponse(batchDtos);
                        }
                        break;

                    // Clear replies are recorded the same way whether they succeed or fail: zero
                    // figures, marked done, and the reply's error code and text.
                    case BATCH_CLEAR_ALL:
                        for (BatchDto batchDto : batchDtos) {
                            if (batchDto.getTerminalDto().getTerminalNum() == currentTerminalNumber) {
                                batchDto.setBatchCount(0);
                                batchDto.setBatchTotal(0.00);
                                batchDto.setIsDone(true);
                                batchDto.setErrorCode(dto.getReturnCode());
                                batchDto.setErrorMessage(dto.getErrorText());
                                break;
                            }
                        }

                        index = IntStream.range(0, batchDtos.size())
                                .filter(this::isBatchUnfinished)
                                .findFirst().orElse(-1);

                        if (index != -1) {
                            currentTerminalNumber = batchDtos.get(index)
                                    .getTerminalDto().getTerminalNum();
                            ccProcessingBl.batchClear(batchDtos.get(index)
                                    .getTerminalDto(), context, this);
                        } else {
                            creditProcCallBack.ccBatchResponse(batchDtos);
                        }

                        break;
                    case INIT:
                        isTerminalOn = TextUtils.isEmpty(dto.getReturnCode());
                        creditProcCallBack.ccResponse(dto);
                        break;
                    // NONE covers every request that passed checkTerminal without setting a state
                    // of its own.
                    case NONE:
                        creditProcCallBack.ccResponse(dto);
                        break;
                    default:

                        // Each chain step stores the success message, or the error text on
                        // failure, and carries on either way, so a failed step leaves its error
                        // text in that field.
                        if (TextUtils.isEmpty(dto.getReturnCode())) {
                            msg = dto.getMessage();
                        } else {
                            msg = dto.getErrorText();
                        }
                        // Terminal info is collected step by step, each response starts the next query
                        switch (currentProc) {
                            case SERIAL_NO:
                                // The serial number comes from its own reply field rather than
                                // from msg.
                                terminalInfoDto.setSerialNo(dto.getSerialNo());
                                currentProc = CurrentProc.DATE_TIME;
                                ccProcessingBl.getDateTime(terminalDto, context,
                                        this);
                                break;
                            case DATE_TIME:
                                terminalInfoDto.setDateTime(msg);
                                currentProc = CurrentProc.MID;
                                ccProcessingBl
                                        .getMid(terminalDto, context, this);
                                break;
                            case MID:
                                terminalInfoDto.setMid(msg);
                                currentProc = CurrentProc.TID;
                                ccProcessingBl
                                        .getTid(terminalDto, context, this);
                                break;
                            case TID:
                                terminalInfoDto.setTid(msg);
                                currentProc = CurrentProc.DHCP;
                                ccProcessingBl.getDhcp(terminalDto, context,
                                        this);
                                break;
                            case DHCP:
                                terminalInfoDto.setDhcp(msg);
                                currentProc = CurrentProc.DEMO;
                                ccProcessingBl.getDemoMode(terminalDto,
                                        context, this);
                                break;
                            case DEMO:
                                terminalInfoDto.setDemo(msg);
                                currentProc = CurrentProc.DNS;
                                ccProcessingBl
                                        .getDns(terminalDto, context, this);
                                break;
                            case DNS:
                                terminalInfoDto.setDns(msg);
                                currentProc = CurrentProc.GATEWAY;
                                ccProcessingBl.getGateway(terminalDto, context,
                                        this);
                                break;
                            case GATEWAY:
                                terminalInfoDto.setGateway(msg);
                                currentProc = CurrentProc.NET_MASK;
                                ccProcessingBl.getNetMask(terminalDto, context,
                                        this);
                                break;
                            case NET_MASK:
                                terminalInfoDto.setNetMask(msg);
                                currentProc = CurrentProc.BATCH_NO;
                                ccProcessingBl.getBatchNo(terminalDto, context,
                                        this);
                                break;
                            case BATCH_NO:
                                terminalInfoDto.setBatchNo(msg);
                                currentProc = CurrentProc.BATCH_SUMMARY;

                                input = new InputParmDto();
                                input.setEdcType(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getEdcType());
                                ccProcessingBl.batchSummary(terminalDto, input,
                                        context, this, true);
                                break;
                            case BATCH_SUMMARY:
                                // This branch also handles a standalone batchSummary, where
                                // terminalInfoDto may be null or left over from an earlier chain,
                                // so it is created when missing. Only a PAX profile attaches count
                                // and total, and missing settlement data counts as zero.
                                switch (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getEdcType()) {
                                    case PAX:
                                        if (terminalInfoDto == null) {
                                            terminalInfoDto = new TerminalInfoDto();
                                        }
                                        if (dto.getSettlementDto() != null) {
                                            terminalInfoDto.setBatchCount(dto
                                                    .getSettlementDto()
                                                    .getBatchCount());
                                            terminalInfoDto.setBatchTotal(dto
                                                    .getSettlementDto()
                                                    .getBatchTotal());
                                        } else {
                                            terminalInfoDto.setBatchCount(0);
                                            terminalInfoDto.setBatchTotal(0.00);
                                        }
                                        dto.setTerminalInfoDto(terminalInfoDto);
                                        break;
                                    case UIC:
                                        break;
                                    case MAGENSA_TEST:
                                    case MAGENSA_LIVE:
                                        break;
                                    default:
                                        break;
                                }
                                // Every profile type gets the reply here, with the terminal info
                                // attached only for PAX.
                                creditProcCallBack.ccResponse(dto);
                                break;
                            default:
                                break;
                        }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
