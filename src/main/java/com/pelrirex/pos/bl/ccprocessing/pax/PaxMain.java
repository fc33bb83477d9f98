/*
 * Runs card payments, batch reports, batch close and clear, terminal variables, reboot, card reads
 * and transaction deletes on a payment terminal through the POSLink library, and looks up a
 * terminal's IP through a web service. Each public entry point stores the context, terminal
 * settings and callback, builds one request object, sets currentRunType and starts an
 * AsyncPosLinkTask whose background work is run(). run() loads that request into the PosLink
 * object and calls ProcessTrans while MyRunnable polls the terminal status. onTaskCompleted turns
 * the outcome into a Message for mHandler, which parses it on the main looper and answers through
 * ICcCallback. currentRunType, the request fields, inputParmDto and ptr are shared by all these
 * steps, so a request must reach its callback before the next one starts.
 */
package com.pelrirex.pos.bl.ccprocessing.pax;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.pax.poslink.BatchRequest;
import com.pax.poslink.CommSetting;
import com.pax.poslink.ManageRequest;
import com.pax.poslink.PaymentRequest;
import com.pax.poslink.PosLink;
import com.pax.poslink.ProcessTransResult;
import com.pax.poslink.ReportRequest;
import com.pax.poslink.WebService;
import com.pax.poslink.util.LogStaticWrapper;
import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.ccprocessing.AsyncPosLinkTask;
import com.pelrirex.pos.bl.ccprocessing.BaseFragment;
import com.pelrirex.pos.bl.ccprocessing.CcResponseDto;
import com.pelrirex.pos.bl.ccprocessing.ICcCallback;
import com.pelrirex.pos.bl.ccprocessing.InputParmDto;
import com.pelrirex.pos.bl.ccprocessing.TerminalDto;
import com.pelrirex.pos.model.GiftCardReader;
import com.pelrirex.pos.model.PaxCommType;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

/**
 * Runs card transactions and terminal management requests on a PAX terminal through POSLink.
 */
public class PaxMain extends BaseFragment implements IPaxMain, ProcessProgressDialog.OnSetListener {
    /**
     * Error text used when the IP lookup returns no ResultCode, or returns a non-zero ResultCode
     * with an empty ResultMsg.
     */
    private static final String defErrMsg = "Cannot get result from server";
    /**
     * The run type picks which PosLink request slot run() fills, which response onTaskCompleted
     * attaches, which parser mHandler calls, and whether createDialog may skip the dialog.
     * processInit also uses MANAGE_MISC, and processBatchRequest uses BATCH_CLOSE.
     */
    public enum RunType {TRANSACTION, BATCH_SUMMARY, BATCH_CLOSE, BATCH_CLEAR, MANAGE_MISC, GETIP, GET_LAST_TRANS, GET_CARD_INFO, DELETE_TRANS, VERIFY_SERIAL}
    /**
     * Each process method and getTerminalIp set this just before task.execute(). run(),
     * createDialog, onTaskCompleted and mHandler read it later, so it must not change while a
     * request is in flight.
     */
    private RunType currentRunType;
    /**
     * Only onPosLinkReady assigns this field. run(), onTaskCompleted and both cancel listeners
     * read it.
     */
    private PosLink poslink;
    /**
     * Each of these four request fields is rebuilt by its process method on the caller's thread.
     * run() later copies it into the matching PosLink slot, so a new request of the same kind
     * replaces the old one.
     */
    private PaymentRequest payRequest;
    private ReportRequest reportRequest;
    private BatchRequest batchRequest;
    private ManageRequest manageRequest;
    private Context context;
    /**
     * Read only by createDialog, and only for VERIFY_SERIAL and BATCH_SUMMARY. It is set by
     * initialize and batchSummary and otherwise keeps its last value.
     */
    private boolean isShowProgress;
    private ICcCallback<CcResponseDto> ccCallback;
    /**
     * Passed to every Parser call and read by getCommSetting on each run.
     */
    private TerminalDto terminalDto;
    /**
     * Holds the caller's own object, with tender and trans type overwritten. Only the payment,
     * variable and deleteTrans entry points assign it, so other requests leave the previous value
     * here. The payment and last-transaction parsers read it, and so does the timeout check in
     * onTaskCompleted.
     */
    private InputParmDto inputParmDto;
    /**
     * Result of the most recent ProcessTrans. run() writes it on the background thread and
     * onTaskCompleted reads it afterwards. Because the field is static, every PaxMain instance
     * shares it.
     */
    private static ProcessTransResult ptr;

    /**
     * Sets no state. context, terminalDto and ccCallback come from initialize or from each entry
     * point.
     */
    @Inject
    public PaxMain() {

    }

    /**
     * Receives the result of POSLinkCreatorWrapper.createSync. The field is assigned even when the
     * result is null. With a PosLink it starts a VERIFY_SERIAL request of trans type INIT, whose
     * answer reaches ccInitResponse through mHandler. Without one it reports code "0001" straight
     * away and starts no task.
     */
    private void onPosLinkReady(PosLink poslink) {
        this.poslink = poslink;
        if (poslink != null) {
            InputParmDto inputParmDto = new InputParmDto();
            inputParmDto.setTransType(String.valueOf(PaxEnums.ManageTransType.INIT));
            processVerifySerial(inputParmDto);
        } else {
            ccCallback.ccInitResponse("0001", "Can't connect to terminal", "", "");
        }
    }

    private void initPOSLink(PaxCommType type) {
        // The PosLink created for the terminal's comm type is delivered to onPosLinkReady.
        POSLinkCreatorWrapper.createSync(context, type, this::onPosLinkReady);
    }

    /**
     * One web service object is reused for every lookup. getTerminalIp sets its request variables,
     * run() calls process(), and onTaskCompleted reads its response variables.
     */
    private WebService mGetIpFromWeb = new WebService("www.poslink.com/ws/process2.asmx/GetDeviceLocalIP");
    /**
     * The handler is bound to the main looper, so the Parser calls and callbacks run on the UI
     * thread whichever thread sends the message. MyRunnable is also posted here.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NotNull Message msg) {
            CcResponseDto ccResponse;
            // Status messages (what 103) from the poller carry no response and are not dispatched.
            if (msg.what == 103) {
                return;
            }
            // Other messages dispatch by currentRunType, not by msg.what. currentRunType must therefore
            // still hold the type of the request that produced this message when it is handled.
            switch (currentRunType) {
                // On success msg.obj holds poslink.PaymentResponse. Error (101) and timeout (102)
                // messages carry no obj, so their bundle text goes into an ERROR response instead.
                // For example, an ADJUST timeout gives "RESPONSE IS NULL => " followed by ptr.Msg.
                case TRANSACTION: {
                    if (msg.obj != null) {
                        ccResponse = Parser.processPaymentResponse(terminalDto, inputParmDto, msg);
                        ccCallback.ccResponse(ccResponse);
                    } else {
                        ccResponse = new CcResponseDto();
                        ccResponse.setReturnCode("ERROR");
                        ccResponse.setErrorText(String.format("RESPONSE IS NULL => %s", getBundleMessage(msg)));
                        ccCallback.ccResponse(ccResponse);
                    }
                    break;
                }
                // processReportResponse gets no null check here, so it receives error messages
                // with a null obj as well as successes.
                case BATCH_SUMMARY: {
                    ccResponse = Parser.processReportResponse(terminalDto, msg);
                    ccCallback.ccResponse(ccResponse);
                    break;
                }
                // All three run types send poslink.BatchResponse on success, so they share one
                // parser.
                case BATCH_CLEAR:
                case BATCH_CLOSE:
                case DELETE_TRANS: {
                    ccResponse = Parser.processBatchResponse(terminalDto, msg);
                    ccCallback.ccResponse(ccResponse);
                    break;
                }
                // Covers GETVAR, SETVAR, REBOOT and the INIT request sent by init(). The parser is
                // called for error messages too.
                case MANAGE_MISC: {
                    ccResponse = Parser.processManageResponse(terminalDto, msg);
                    ccCallback.ccResponse(ccResponse);
                    break;
                }
                // Only the payment-timeout path in onTaskCompleted reaches this case. inputParmDto
                // still holds the original payment's input when the report is parsed. A null obj
                // means the lookup itself failed or timed out.
                case GET_LAST_TRANS: {
                    if (msg.obj != null) {
                        ccResponse = Parser.processLastTransResponse(terminalDto, inputParmDto, msg);
                        ccCallback.ccResponse(ccResponse);
                    } else {
                        ccResponse = new CcResponseDto();
                        ccResponse.setReturnCode("ERROR");
                        ccResponse.setErrorText(String.format("GET LAST TRANS RESPONSE IS NULL => %s", getBundleMessage(msg)));
                        ccCallback.ccResponse(ccResponse);
                    }
                    break;
                }
                // Only this case answers through ccInitResponse. An empty return code from the
                // parser counts as success and forwards the serial number and model name with an
                // empty code and message. Any non-empty code, or a missing obj, reports "0001".
                case VERIFY_SERIAL: {

                    if (msg.obj != null) {
                        ccResponse = Parser.processManageResponse(terminalDto, msg);
                        if (TextUtils.isEmpty(ccResponse.getReturnCode())) {
                            ccCallback.ccInitResponse("", "", ccResponse.getSerialNo(), ccResponse.getModelName());
                        } else {
                            ccCallback.ccInitResponse("0001", "Can't connect to terminal", "", "");
                        }
                    } else {
                        ccCallback.ccInitResponse("0001", "Can't connect to terminal", "", "");
                    }
                    break;
                }
                // Parsed like MANAGE_MISC. The null case has a fixed error text with no bundle
                // message appended.
                case GET_CARD_INFO: {
                    if (msg.obj != null) {
                        ccResponse = Parser.processManageResponse(terminalDto, msg);
                        ccCallback.ccResponse(ccResponse);
                    } else {
                        ccResponse = new CcResponseDto();
                        ccResponse.setReturnCode("ERROR");
                        ccResponse.setErrorText("RESPONSE IS NULL");
                        ccCallback.ccResponse(ccResponse);
                    }
                    break;
                }
                // These messages come only from the GETIP branch of onTaskCompleted. The bundle
                // keys there are built from the same string resources read here, so the two places
                // must stay in step. Any what other than 100, 101 or 102 still sends an empty
                // response.
                case GETIP: {
                    Resources res = context.getResources();
                    ccResponse = new CcResponseDto();
                    switch (msg.what) {
                        case 100:
                            /*SUCCESS*/
                            ccResponse.setDestIp(msg.getData().getString(res.getString(R.string.commSetting_destIP)));
                            ccResponse.setDestPort(msg.getData().getString(res.getString(R.string.commSetting_destPort)));
                            ccResponse.setMacAddress(msg.getData().getString(res.getString(R.string.commSetting_mac)));
                            break;
                        case 101:
                            /*ERROR*/
                        case 102:
                            /*TIMEOUT*/
                            String dispErr = msg.getData().getString("Message");
                            ccResponse = new CcResponseDto();
                            // The return code is the message kind as text: "101" for an error,
                            // "102" for a timeout.
                            ccResponse.setReturnCode(String.valueOf(msg.what));
                            ccResponse.setErrorText(dispErr);
                            break;
                    }
                    ccCallback.ccResponse(ccResponse);
                    break;
                }
            }
        }
    };

    /**
     * Maps every outcome to a message kind: 100 success, 101 error, 102 timeout. A non-empty
     * errResp skips the result checks entirely and becomes a 101 titled ERROR.
     */
    @Override
    public void onTaskCompleted(String errResp) {
        // Drops the task stored with dataFragment.setData when the request began. This happens
        // before any branch, so it also runs before getLastPaymentTrans stores its own task.
        dataFragment.removeData();
        if (TextUtils.isEmpty(errResp)) {
            // The GETIP path never sets ptr, so its result is read from the web service variables
            // instead.
            if (currentRunType.equals(RunType.GETIP)) {
                String rc = mGetIpFromWeb.getResponseVar("ResultCode");
                // A missing or empty ResultCode counts as an error with defErrMsg as the text.
                if (rc == null || rc.length() == 0) {
                    Message msg = new Message();
                    msg.what = 101;
                    Bundle bData = new Bundle();
                    bData.putString("Title", "ERROR");
                    bData.putString("Message", defErrMsg);
                    msg.setData(bData);
                    mHandler.sendMessage(msg);
                } else {
                    // Any code other than "0" is an error. ResultMsg is used unless it is empty;
                    // for example, code "5" with an empty ResultMsg gives a 101 with defErrMsg.
                    if (!rc.equals("0")) {
                        Message msg = new Message();
                        msg.what = 101;
                        Bundle bData = new Bundle();
                        bData.putString("Title", "ERROR");
                        String mess = mGetIpFromWeb.getResponseVar("ResultMsg");
                        if (mess == null || mess.length() == 0) mess = defErrMsg;
                        bData.putString("Message", mess);
                        msg.setData(bData);
                        mHandler.sendMessage(msg);
                    } else {
                        // Code "0" counts as success. The IP, port and MAC go into the bundle
                        // under resource-string keys, which the GETIP case in mHandler reads back.
                        Message msg = new Message();
                        msg.what = 100;
                        Bundle bData = new Bundle();
                        bData.putString("Title", "SUCCESS");
                        bData.putString("Message", mGetIpFromWeb.getResponseVar("ResultMsg"));
                        bData.putString(context.getResources().getString(R.string.commSetting_destIP), mGetIpFromWeb.getResponseVar("IPaddress"));
                        bData.putString(context.getResources().getString(R.string.commSetting_destPort), mGetIpFromWeb.getResponseVar("Port"));
                        bData.putString(context.getResources().getString(R.string.commSetting_mac), mGetIpFromWeb.getResponseVar("MacAddress"));
                        msg.setData(bData);
                        mHandler.sendMessage(msg);
                    }
                }
            } else {
                // run() nulls every response slot before each request, so the slot attached here
                // holds only this request's answer. GETIP never reaches this switch.
                if (ptr.Code == ProcessTransResult.ProcessTransResultCode.OK) {
                    Message msg = new Message();
                    msg.what = 100;
                    switch (currentRunType) {
                        case TRANSACTION:
                            msg.obj = poslink.PaymentResponse;
                            break;
                        case BATCH_SUMMARY:
                        case GET_LAST_TRANS:
                            msg.obj = poslink.ReportResponse;
                            break;
                        case BATCH_CLEAR:
                        case BATCH_CLOSE:
                        case DELETE_TRANS:
                            msg.obj = poslink.BatchResponse;
                            break;
                        case MANAGE_MISC:
                        case GET_CARD_INFO:
                        case VERIFY_SERIAL:
                            msg.obj = poslink.ManageResponse;
                            break;
                    }
                    mHandler.sendMessage(msg);
                } else if (ptr.Code == ProcessTransResult.ProcessTransResultCode.TimeOut) {
                    // A timeout on a non-payment request, or on an ADJUST, is reported as 102. Any
                    // other payment timeout is not reported. Instead a local detail report is
                    // requested by the payment's transId, and currentRunType becomes
                    // GET_LAST_TRANS, so the caller's single ccResponse carries the recovered
                    // result.
                    if (!currentRunType.equals(RunType.TRANSACTION) || inputParmDto.getTransType().equalsIgnoreCase(String.valueOf(PaxEnums.TransType.ADJUST))) {
                        Message msg = new Message();
                        msg.what = 102;
                        Bundle bData = new Bundle();
                        bData.putString("Title", String.valueOf(ptr.Code));
                        bData.putString("Message", ptr.Msg);
                        msg.setData(bData);
                        mHandler.sendMessage(msg);
                    } else {
                        getLastPaymentTrans(inputParmDto.getTransId());
                    }
                } else {
                    // Any other result code is a 101 titled with the code's name and carrying
                    // ptr.Msg.
                    Message msg = new Message();
                    msg.what = 101;
                    Bundle bData = new Bundle();
                    bData.putString("Title", String.valueOf(ptr.Code));
                    bData.putString("Message", ptr.Msg);
                    msg.setData(bData);
                    mHandler.sendMessage(msg);
                }
            }
        } else {
            Message msg = new Message();
            msg.what = 101;
            Bundle bData = new Bundle();
            bData.putString("Title", String.valueOf(ProcessTransResult.ProcessTransResultCode.ERROR));
            bData.putString("Message", errResp);
            msg.setData(bData);
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Creates the progress dialog shown while a request runs
     *
     * @return progress dialog object, or null when no progress is shown
     */
    @Override
    public DialogCustom createDialog() {
        // VERIFY_SERIAL and BATCH_SUMMARY show a dialog only when isShowProgress is set; null then
        // means no dialog. Every other run type always gets the same processing prompt. This lets
        // the serial check started by initialize, and a silent batch summary, run without UI.
        DialogCustom dialog;
        if (currentRunType.equals(RunType.VERIFY_SERIAL) || currentRunType.equals(RunType.BATCH_SUMMARY)) {
            if (isShowProgress) {
                ProcessProgressDialog processProgressDialog = new ProcessProgressDialog();
                dialog = processProgressDialog.createDialog(context, context.getResources().getString(R.string.payment_process_prompt), false, false, this);
            } else {
                return null;
            }
        } else {
            ProcessProgressDialog processProgressDialog = new ProcessProgressDialog();
            dialog = processProgressDialog.createDialog(context, context.getResources().getString(R.string.payment_process_prompt), false, false, this);
        }
        return dialog;
    }

    @Override
    public void onSetListener(ProgressDialog progressdialog, boolean setcancelablebutton, boolean setdissmiss) {
        if (setcancelablebutton) {
            LogStaticWrapper.getLog().d("ProcessProgressDialog, onSetListener cancelable");
            progressdialog.setButton("Cancel Process", (dialog, which) -> {
                LogStaticWrapper.getLog().d("ProcessProgressDialog, click cancel");
                poslink.CancelTrans();
            });
        }
        if (setdissmiss) {
            LogStaticWrapper.getLog().d("ProcessProgressDialog, onSetListener dismiss");
            progressdialog.setOnDismissListener(dialog -> {
                LogStaticWrapper.getLog().d("ProcessProgressDialog, onDismiss");
                poslink.CancelTrans();
            });
        }
    }

    @Override
    public void onSetDismiss(DialogCustom dialog) {
        // Only logs; no request state changes on dismiss.
        Timber.i("Dismiss");
    }

    /**
     * This will run in background
     */
    @Override
    public void run() {
        try {
            // All eight slots are cleared first. An earlier run's request cannot be resent, and
            // onTaskCompleted cannot attach a stale response.
            poslink.BatchRequest = null;
            poslink.ManageRequest = null;
            poslink.PaymentRequest = null;
            poslink.ReportRequest = null;
            poslink.BatchResponse = null;
            poslink.ManageResponse = null;
            poslink.PaymentResponse = null;
            poslink.ReportResponse = null;
            // The IP lookup does not use the PosLink object at all.
            if (!currentRunType.equals(RunType.GETIP)) {
                switch (currentRunType) {
                    case TRANSACTION:
                        poslink.PaymentRequest = payRequest;
                        break;
                    case BATCH_SUMMARY:
                    case GET_LAST_TRANS:
                        poslink.ReportRequest = reportRequest;
                        break;
                    case BATCH_CLOSE:
                    case BATCH_CLEAR:
                    case DELETE_TRANS:
                        poslink.BatchRequest = batchRequest;
                        break;
                    case MANAGE_MISC:
                    case VERIFY_SERIAL:
                    case GET_CARD_INFO:
                        poslink.ManageRequest = manageRequest;
                        break;
                }
                // The data folder and comm settings are applied on every run, so changes to
                // terminalDto take effect on the next request.
                poslink.appDataFolder = context.getFilesDir().getAbsolutePath();
                poslink.SetCommSetting(getCommSetting());
                // The status poller starts after 500 ms, and this thread waits the same 500 ms
                // before ProcessTrans. ProcessTrans's result goes into the static ptr for
                // onTaskCompleted.
                mHandler.postDelayed(MyRunnable, 500);
                Thread.sleep(500);
                ptr = poslink.ProcessTrans();
                // Stops the poller once ProcessTrans returns, so no status message follows the
                // result.
                mHandler.removeCallbacks(MyRunnable);
            } else {
                // Setup the http connection
                try {
                    Thread.sleep(500);
                    mGetIpFromWeb.process();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception pe) {
            // Any failure on the PosLink path stops the poller and passes the exception message to
            // task.cancelDialog. ptr keeps its previous value when ProcessTrans itself throws.
            mHandler.removeCallbacks(MyRunnable);
            pe.printStackTrace();
            task.cancelDialog(pe.getMessage());
        }
    }

    /**
     * Starts at -1 so the first status read is always posted. It is never reset between requests,
     * so it carries over the previous request's last status.
     */
    private int lastReportedStatus = -1;
    /**
     * Polls the terminal's reported status and posts each change to the handler
     */
    private final Runnable MyRunnable = new Runnable() {
        @Override
        public void run() {
            // This runs on the main looper and reposts itself every 500 ms. It keeps running until
            // run() removes it after ProcessTrans returns or the call fails.
            try {
                Thread.sleep(0);
                // Status is read every 500 ms on the main looper, and only a change from the last
                // value is acted on.
                int strGetReportedStatus = poslink.GetReportedStatus();
                if (strGetReportedStatus != lastReportedStatus) {
                    // Values 0 to 4 post their ready text as what 103. mHandler returns early on
                    // 103, so the text reaches no callback. Other values post nothing.
                    switch (strGetReportedStatus) {
                        case 0: {
                            Message msg = new Message();
                            msg.what = 103;
                            msg.obj = "Ready for CARD INPUT";
                            mHandler.sendMessage(msg);
                            break;
                        }
                        case 1: {
                            Message msg = new Message();
                            msg.what = 103;
                            msg.obj = "Ready for PIN ENTRY";
                            mHandler.sendMessage(msg);
                            break;
                        }
                        case 2: {
                            Message msg = new Message();
                            msg.what = 103;
                            msg.obj = "Ready for SIGNATURE";
                            mHandler.sendMessage(msg);
                            break;
                        }
                        case 3: {
                            Message msg = new Message();
                            msg.what = 103;
                            msg.obj = "Ready for ONLINE PROCESSING";
                            mHandler.sendMessage(msg);
                            break;
                        }
                        case 4: {
                            Message msg = new Message();
                            msg.what = 103;
                            msg.obj = "Ready for NEW CARD INPUT";
                            mHandler.sendMessage(msg);
                            break;
                        }
                    }
                    // Recorded even for values outside 0 to 4, so a repeated value is skipped on
                    // later polls.
                    lastReportedStatus = strGetReportedStatus;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Create recursion
            mHandler.postDelayed(this, 500);
        }
    };


    /**
     * Tender and trans type are enum names, which the PaymentRequest Parse methods turn into
     * codes. ECRRefNum carries the transId, and that same value is the key for the timeout lookup
     * in getLastPaymentTrans.
     */
    private void processCreditCard(InputParmDto inputDto, TerminalDto terminalDto) {
        payRequest = new PaymentRequest();
        payRequest.TenderType = payRequest.ParseTenderType(inputDto.getTenderType());
        payRequest.TransType = payRequest.ParseTransType(inputDto.getTransType());
        payRequest.Amount = inputDto.getAmount();
        payRequest.TipAmt = inputDto.getTipAmt();
        payRequest.AuthCode = inputDto.getVoiceAuthCode();
        String requestExtData = "";
        // Signature tags are added only when both the request and the terminal ask for a
        // signature. With signature, account A and expiry E, ExtData is
        // "<SignatureCapture>1</SignatureCapture><SignUploadFlag>0</SignUploadFlag><GetSign>1</GetSign><Account>A</Account><ExpDate>E</ExpDate>".
        if (inputDto.getIsGetSignature() && terminalDto.getIsSignature()) {
            requestExtData += "<SignatureCapture>1</SignatureCapture>";
            requestExtData += "<SignUploadFlag>0</SignUploadFlag>";
            requestExtData += "<GetSign>1</GetSign>";
        }
        if (!TextUtils.isEmpty(inputDto.getAccount())) {
            requestExtData += "<Account>" + inputDto.getAccount() + "</Account>";
        }
        if (!TextUtils.isEmpty(inputDto.getExpireDt())) {
            requestExtData += "<ExpDate>" + inputDto.getExpireDt() + "</ExpDate>";
        }
        if (!TextUtils.isEmpty(inputDto.getcVV())) {
            requestExtData += "<CVV>" + inputDto.getcVV() + "</CVV>";
        }
        if (!TextUtils.isEmpty(inputDto.getVoucher())) {
            requestExtData += "<VoucherNum>" + inputDto.getVoucher() + "</VoucherNum>";
        }
        payRequest.ExtData = requestExtData;
        payRequest.ECRRefNum = inputDto.getTransId();
        // OrigRefNum is set only when a pNRef is given, as for void and adjust; otherwise the new
        // request keeps the field's default.
        if (!TextUtils.isEmpty(inputDto.getpNRef())) {
            payRequest.OrigRefNum = inputDto.getpNRef();
        }
        // The run type is set before execute, because createDialog, run() and mHandler all read
        // it. The task stays in dataFragment until onTaskCompleted removes it.
        currentRunType = RunType.TRANSACTION;
        task = new AsyncPosLinkTask(this);
        dataFragment.setData(task);
        task.execute();
    }

    private void processReportRequest(InputParmDto inputDto) {
        // Requests a report across all EDC types, with card and payment type set to -1 as in the
        // batch requests.
        reportRequest = new ReportRequest();
        reportRequest.EDCType = reportRequest.ParseEDCType("ALL");
        reportRequest.TransType = reportRequest.ParseTransType(inputDto.getTransType());
        reportRequest.CardType = -1;
        reportRequest.PaymentType = -1;
        currentRunType = RunType.BATCH_SUMMARY;
        task = new AsyncPosLinkTask(this);
        dataFragment.setData(task);
        task.execute();
    }

    /**
     * onTaskCompleted starts this request while it handles a payment timeout. It asks for the
     * local detail report filtered by ECRRefNum, which equals the ECRRefNum sent with the
     * timed-out payment.
     */
    private void getLastPaymentTrans(String transId) {
        reportRequest = new ReportRequest();
        reportRequest.EDCType = reportRequest.ParseEDCType("ALL");
        reportRequest.TransType = reportRequest.ParseTransType(String.valueOf(PaxEnums.ReportTransType.LOCALDETAILREPORT));
        reportRequest.ECRRefNum = transId;
        reportRequest.CardType = -1;
        reportRequest.PaymentType = -1;
        currentRunType = RunType.GET_LAST_TRANS;
        task = new AsyncPosLinkTask(this);
        dataFragment.setData(task);
        task.execute();
    }

    /**
     * Every caller shown passes CREDIT as the tender type. VarName and VarValue come straight from
     * the input, so they matter only for GETVAR and SETVAR.
     */
    private void processManageMisc(InputParmDto inputDto) {
        manageRequest = new ManageRequest();
        manageRequest.EDCType = manageRequest.ParseEDCType(inputDto.getTenderType());
        manageRequest.TransType = manageRequest.ParseTransType(inputDto.getTransType());
        manageRequest.VarName = inputDto.getVariableName();
        manageRequest.VarValue = inputDto.getVariableValue();
        currentRunType = RunType.MANAGE_MISC;
        task = new AsyncPosLinkTask(this);
        dataFragment.setData(task);
        task.execute();
    }

    /**
     * Sends the batch close with all EDC types. processBatchClear differs only in its run type,
     * and mHandler handles both types alike.
     */
    private void processBatchRequest(InputParmDto inputDto) {
        batchRequest = new BatchRequest();
        batchRequest.EDCType = batchRequest.ParseEDCType("ALL");
        batchRequest.TransType = batchRequest.ParseTransType(inputDto.getTransType());
        batchRequest.CardType = -1;
        batchRequest.PaymentType = -1;
        currentRunType = RunType.BATCH_CLOSE;
        task = new AsyncPosLinkTask(this);
        dataFragment.setData(task);
        task.execute();
    }

    private void processBatchClear(InputParmDto inputDto) {
        batchRequest = new BatchRequest();
        batchRequest.EDCType = batchRequest.ParseEDCType("ALL");
        batchRequest.TransType = batchRequest.ParseTransType(inputDto.getTransType());
        batchRequest.CardType = -1;
        batchRequest.PaymentType = -1;
        currentRunType = RunType.BATCH_CLEAR;
        task = new AsyncPosLinkTask(this);
        dataFragment.setData(task);
        task.execute();
    }

    /**
     * Sends INIT under MANAGE_MISC, so the answer goes to ccResponse. processVerifySerial sends
     * the same INIT under VERIFY_SERIAL, so its answer goes to ccInitResponse and the dialog
     * becomes optional.
     */
    private void processInit(InputParmDto inputDto) {
        manageRequest = new ManageRequest();
        manageRequest.EDCType = manageRequest.ParseEDCType("ALL");
        manageRequest.TransType = manageRequest.ParseTransType(inputDto.getTransType());
        currentRunType = RunType.MANAGE_MISC;
        task = new AsyncPosLinkTask(this);
        dataFragment.setData(task);
        task.execute();
    }

    private void processVerifySerial(InputParmDto inputDto) {
        manageRequest = new ManageRequest();
        manageRequest.EDCType = manageRequest.ParseEDCType("ALL");
        manageRequest.TransType = manageRequest.ParseTransType(inputDto.getTransType());
        // TimeOut is set only here and in processGetCardInfo; other manage requests leave it at
        // its default.
        manageRequest.TimeOut = "300";
        currentRunType = RunType.VERIFY_SERIAL;
        task = new AsyncPosLinkTask(this);
        dataFragment.setData(task);
        task.execute();
    }

    /**
     * Magnetic swipe is always enabled, and manual entry follows the caller's gift manual-entry
     * flag. Contactless, scanner, expiry prompt and encryption are all turned off. Account length
     * is limited to 1 through 32.
     */
    private void processGetCardInfo(InputParmDto inputDto) {
        manageRequest = new ManageRequest();
        manageRequest.EDCType = manageRequest.ParseEDCType(inputDto.getTenderType());
        manageRequest.TransType = manageRequest.ParseTransType(inputDto.getTransType());
        manageRequest.Trans = 0;
        manageRequest.MagneticSwipeEntryFlag = "1";
        manageRequest.ManualEntryFlag = inputDto.getIsGiftManualEntry() ? "1" : "0";
        manageRequest.ContactlessEntryFlag = "0";
        manageRequest.ScannerEntryFlag = "0";
        manageRequest.ExpiryDatePrompt = "0";
        manageRequest.EncryptionFlag = "0";
        manageRequest.KeySlot = "1";
        manageRequest.MAXAccountLength = "32";
        manageRequest.MINAccountLength = "1";
        manageRequest.TimeOut = "300";
        currentRunType = RunType.GET_CARD_INFO;
        task = new AsyncPosLinkTask(this);
        dataFragment.setData(task);
        task.execute();
    }

    private void processDeleteTrans(InputParmDto inputDto) {
        batchRequest = new BatchRequest();
        batchRequest.EDCType = batchRequest.ParseEDCType("ALL");
        batchRequest.TransType = batchRequest.ParseTransType(inputDto.getTransType());
        batchRequest.CardType = -1;
        batchRequest.PaymentType = -1;
        // The transaction to delete is named by its pNRef, sent as RefNum.
        batchRequest.RefNum = inputDto.getpNRef();
        currentRunType = RunType.DELETE_TRANS;
        task = new AsyncPosLinkTask(this);
        dataFragment.setData(task);
        task.execute();
    }

    /**
     * Returns "" when the key is missing or reading the bundle throws. Error texts built with it
     * therefore always have a string after "=>".
     */
    private String getBundleMessage(Message msg) {
        String mess;
        try {
            mess = msg.getData().getString("Message", "");
        } catch (Exception e) {
            e.printStackTrace();
            mess = "";
        }
        return mess;
    }

    /**
     * Built fresh on each run from terminalDto. The comm type is sent as its enum name.
     */
    private CommSetting getCommSetting() {
        CommSetting commSetting = new CommSetting();
        commSetting.setType(String.valueOf(terminalDto.getCommType()));
        commSetting.setDestIP(terminalDto.getDestIp());
        commSetting.setBaudRate(terminalDto.getBaudRate());
        commSetting.setDestPort(terminalDto.getDestPort());
        commSetting.setSerialPort(terminalDto.getSerialPort());
        // getTimeOut() must not be null, since equals is called on it. Only the exact string "-1"
        // becomes "3600000"; any other value, such as "60000", passes through unchanged.
        if (terminalDto.getTimeOut().equals("-1")) {
            commSetting.setTimeOut("3600000");// terminal timeout 1 hour
        } else {
            commSetting.setTimeOut(terminalDto.getTimeOut());// terminal timeout in ms
        }
        return commSetting;
    }

    @Override
    public void init(TerminalDto terminalDto, Context context, ICcCallback<CcResponseDto> ccCallback) {
        this.context = context;
        this.ccCallback = ccCallback;
        this.terminalDto = terminalDto;
        InputParmDto inputParmDto = new InputParmDto();
        inputParmDto.setTransType(String.valueOf(PaxEnums.ManageTransType.INIT));
        processInit(inputParmDto);
    }

    @Override
    public void initialize(Context context, TerminalDto terminalDto, FragmentManager fragmentManager, boolean isShowProgress, ICcCallback<CcResponseDto> ccCallback) {
        this.terminalDto = terminalDto;
        this.isShowProgress = isShowProgress;
        this.ccCallback = ccCallback;
        this.context = context;
        // setTask runs before initPOSLink, and so before onPosLinkReady starts the serial check.
        setTask(fragmentManager);
        initPOSLink(terminalDto.getCommType());
    }

    @Override
    public void creditSale(TerminalDto terminalDto, InputParmDto inputParmDto, Context context, ICcCallback<CcResponseDto> ccCallback) {
        this.context = context;
        this.ccCallback = ccCallback;
        this.terminalDto = terminalDto;
        this.inputParmDto = inputParmDto;

        this.inputParmDto.setTenderType(String.valueOf(PaxEnums.TenderType.CREDIT));
        this.inputParmDto.setTransType(String.valueOf(PaxEnums.TransType.SALE));

        // Create input
        InputParmDto input = new InputParmDto();
        input.setTenderType(String.valueOf(PaxEnums.TenderType.CREDIT));
        input.setTransType(String.valueOf(PaxEnums.TransType.SALE));
        input.setTransId(inputParmDto.getTransId());
        input.setIsAutoCapture(inputParmDto.getIsAutoCapture());
        input.setAmount(inputParmDto.getAmount());
        input.setTipAmt("");
        input.setAccount(inputParmDto.getAccount());
        input.setExpireDt(inputParmDto.getExpireDt());
        input.setcVV(inputParmDto.getcVV());
        input.setVoiceAuthCode("");
        input.setIsGetSignature(inputParmDto.getIsGetSignature());

        processCreditCard(input, terminalDto);
    }

    @Override
    public void creditCredit(TerminalDto terminalDto, InputParmDto inputParmDto, Context context, ICcCallback<CcResponseDto> ccCallback) {
        this.context = context;
        this.ccCallback = ccCallback;
        this.terminalDto = terminalDto;
        this.inputParmDto = inputParmDto;

        this.inputParmDto.setTenderType(String.valueOf(PaxEnums.TenderType.CREDIT));
        this.inputParmDto.setTransType(String.valueOf(PaxEnums.TransType.RETURN));

        // Create input
        InputParmDto input = new InputParmDto();
        input.setTenderType(String.valueOf(PaxEnums.TenderType.CREDIT));
        input.setTransType(String.valueOf(PaxEnums.TransType.RETURN));
        input.setTransId(inputParmDto.getTransId());
        input.setIsAutoCapture(inputParmDto.getIsAutoCapture());
        input.setAmount(inputParmDto.getAmount());
        input.setTipAmt("");
        input.setAccount(inputParmDto.getAccount());
        input.setExpireDt(inputParmDto.getExpireDt());
        input.setcVV("");
        input.setVoiceAuthCode("");
        input.setIsGetSignature(false);

        processCreditCard(input, terminalDto);
    }

    @Override
    public void creditVoid(TerminalDto terminalDto, InputParmDto inputParmDto, Context context, ICcCallback<CcResponseDto> ccCallback) {
        this.context = context;
        this.ccCallback = ccCallback;
        this.terminalDto = terminalDto;
        this.inputParmDto = inputParmDto;

        this.inputParmDto.setTenderType(String.valueOf(PaxEnums.TenderType.CREDIT));
        this.inputParmDto.setTransType(String.valueOf(PaxEnums.TransType.VOID));

        InputParmDto input = new InputParmDto();
        input.setTenderType(String.valueOf(PaxEnums.TenderType.CREDIT));
        input.setTransType(String.valueOf(PaxEnums.TransType.VOID));
        input.setTransId(inputParmDto.getTransId());
        input.setpNRef(inputParmDto.getpNRef());
        input.setAmount("");
        input.setTipAmt("");
        input.setAccount("");
        input.setExpireDt("");
        input.setcVV("");
        input.setVoiceAuthCode("");
        input.setIsGetSignature(false);

        processCreditCard(input, terminalDto);
    }

    @Override
    public void creditPreAuth(TerminalDto terminalDto, InputParmDto inputParmDto, Context context, ICcCallback<CcResponseDto> ccCallback) {
        this.context = context;
        this.ccCallback = ccCallback;
        this.terminalDto = terminalDto;
        this.inputParmDto = inputParmDto;

        this.inputParmDto.setTenderType(String.valueOf(PaxEnums.TenderType.CREDIT));
        this.inputParmDto.setTransType(String.valueOf(PaxEnums.TransType.SALE));

        // Create input
        InputParmDto input = new InputParmDto();
        input.setTenderType(String.valueOf(PaxEnums.TenderType.CREDIT));
        input.setTransType(String.valueOf(PaxEnums.TransType.SALE));
        input.setTransId(inputParmDto.getTransId());
        input.setIsAutoCapture(inputParmDto.getIsAutoCapture());
        input.setAmount(inputParmDto.getAmount());
        input.setTipAmt(inputParmDto.getTipAmt());
        input.setAccount(inputParmDto.getAccount());
        input.setExpireDt(inputParmDto.getExpireDt());
        input.setcVV(inputParmDto.getcVV());
        input.setVoiceAuthCode("");
        input.setIsGetSignature(inputParmDto.getIsGetSignature());

        processCreditCard(input, terminalDto);
    }

    @Override
    public void creditPreAuthCapture(TerminalDto terminalDto, InputParmDto inputParmDto, Context context, ICcCallback<CcResponseDto> ccCallback) {
        this.context = context;
        this.ccCallback = ccCallback;
        this.terminalDto = terminalDto;
        this.inputParmDto = inputParmDto;

        this.inputParmDto.setTenderType(String.valueOf(PaxEnums.TenderType.CREDIT));
        this.inputParmDto.setTransType(String.valueOf(PaxEnums.TransType.ADJUST));

        InputParmDto input = new InputParmDto();
        input.setTenderType(String.valueOf(PaxEnums.TenderType.CREDIT));
        input.setTransType(String.valueOf(PaxEnums.TransType.ADJUST));
        input.setTransId(inputParmDto.getTransId());
        input.setpNRef(inputParmDto.getpNRef());
        input.setAmount(inputParmDto.getTipAmt());
        input.setTipAmt("");
        input.setAccount("");
        input.setExpireDt("");
        input.setcVV("");
        input.setVoiceAuthCode("");
        input.setIsGetSignature(false);

        processCreditCard(input, terminalDto);
    }

    @Override
    public void creditVoiceAuth(TerminalDto terminalDto, InputParmDto inputParmDto, Context context, ICcCallback<CcResponseDto> ccCallback) {
        this.context = context;
        this.ccCallback = ccCallback;
        this.terminalDto = terminalDto;
        this.inputParmDto = inputParmDto;

        this.inputParmDto.setTenderType(String.valueOf(PaxEnums.TenderType.CREDIT));
        this.inputParmDto.setTransType(String.valueOf(PaxEnums.TransType.FORCEAUTH));

        InputParmDto input = new InputParmDto();
        input.setTenderType(String.valueOf(PaxEnums.TenderType.CREDIT));
        input.setTransType(String.valueOf(PaxEnums.TransType.FORCEAUTH));
        input.setTransId(inputParmDto.getTransId());
        input.setIsAutoCapture(inputParmDto.getIsAutoCapture());
        input.setAmount(inputParmDto.getAmount());
        input.setTipAmt("");
        input.setAccount(inputParmDto.getAccount());
        input.setExpireDt(inputParmDto.getExpireDt());
        input.setcVV("");
        input.setVoiceAuthCode(inputParmDto.getVoiceAuthCode());
        input.setIsGetSignature(inputParmDto.getIsGetSignature());

        processCreditCard(input, terminalDto);
    }

    @Override
    public void debitSale(TerminalDto terminalDto, InputParmDto inputParmDto, Context context, ICcCallback<CcResponseDto> ccCallback) {
        this.context = context;
        this.ccCallback = ccCallback;
        this.terminalDto = terminalDto;
        this.inputParmDto = inputParmDto;

        this.inputParmDto.setTenderType(String.valueOf(PaxEnums.TenderType.DEBIT));
        this.inputParmDto.setTransType(String.valueOf(PaxEnums.TransType.SALE));

        // Create input
        InputParmDto input = new InputParmDto();
        input.setTenderType(String.valueOf(PaxEnums.TenderType.DEBIT));
        input.setTransType(String.valueOf(PaxEnums.TransType.SALE));
        input.setTransId(inputParmDto.getTransId());
        input.setIsAutoCapture(false);
        input.setAmount(inputParmDto.getAmount());
        input.setTipAmt("");
        input.setAccount("");
        input.setExpireDt("");
        input.setcVV("");
        input.setVoiceAuthCode("");
        input.setIsGetSignature(false);

        processCreditCard(input, terminalDto);
    }

    @Override
    public void debitCredit(TerminalDto terminalDto, InputParmDto inputParmDto, Context context, ICcCallback<CcResponseDto> ccCallback) {
        this.context = context;
        this.ccCallback = ccCallback;
        this.terminalDto = terminalDto;
        this.inputParmDto = inputParmDto;

        this.inputParmDto.setTenderType(String.valueOf(PaxEnums.TenderType.DEBIT));
        this.inputParmDto.setTransType(String.valueOf(PaxEnums.TransType.RETURN));

        InputParmDto input = new InputParmDto();
        input.setTenderType(String.valueOf(PaxEnums.TenderType.DEBIT));
        input.setTransType(String.valueOf(PaxEnums.TransType.RETURN));
        input.setTransId(inputParmDto.getTransId());
        input.setIsAutoCapture(false);
        input.setAmount(inputParmDto.getAmount());
        input.setTipAmt("");
        input.setCashBack("");//Not have cash back
        input.setAccount("");
        input.setExpireDt("");
        input.setcVV("");
        input.setVoiceAuthCode("");
        input.setIsGetSignature(false);

        processCreditCard(input, terminalDto);
    }

    @Override
    public void batchSummary(TerminalDto terminalDto, Context context, ICcCallback<CcResponseDto> ccCallback, boolean isShowProgress) {
        this.context = context;
        this.ccCallback = ccCallback;
        this.terminalDto = terminalDto;
        this.isShowProgress = isShowProgress;

        InputParmDto input = new InputParmDto();
        input.setTransType(String.valueOf(PaxEnums.ReportTransType.LOCALTOTALREPORT));

        processReportRequest(input);
    }

    @Override
    public void batchClose(TerminalDto terminalDto, Context context, ICcCallback<CcResponseDto> ccCallback) {
        this.context = context;
        this.ccCallback = ccCallback;
        this.terminalDto = terminalDto;

        InputParmDto input = new InputParmDto();
        input.setTransType(String.valueOf(PaxEnums.BatchTransType.BATCHCLOSE));

        processBatchRequest(input);
    }

    @Override
    public void batchClear(TerminalDto terminalDto, Context context, ICcCallback<CcResponseDto> ccCallback) {
        this.context = context;
        this.ccCallback = ccCallback;
        this.terminalDto = terminalDto;

        InputParmDto input = new InputParmDto();
        input.setTransType(String.valueOf(PaxEnums.BatchTransType.BATCHCLEAR));

        processBatchClear(input);
    }

    @Override
    public void getVariable(TerminalDto terminalDto, InputParmDto inputParmDto, Context context, ICcCallback<CcResponseDto> ccCallback) {
        this.context = context;
        this.ccCallback = ccCallback;
        this.terminalDto = terminalDto;
        this.inputParmDto = inputParmDto;

        this.inputParmDto.setTenderType(String.valueOf(PaxEnums.TenderType.CREDIT));
        this.inputParmDto.setTransType(String.valueOf(PaxEnums.ManageTransType.GETVAR));

        InputParmDto input = new InputParmDto();
        input.setTenderType(String.valueOf(PaxEnums.TenderType.CREDIT));
        input.setTransType(String.valueOf(PaxEnums.ManageTransType.GETVAR));
        input.setVariableName(inputParmDto.getVariableName());
        input.setVariableValue(inputParmDto.getVariableValue());

        processManageMisc(input);
    }

    @Override
    public void setVariable(TerminalDto terminalDto, InputParmDto inputParmDto, Context context, ICcCallback<CcResponseDto> ccCallback) {
        this.context = context;
        this.ccCallback = ccCallback;
        this.terminalDto = terminalDto;
        this.inputParmDto = inputParmDto;

        this.inputParmDto.setTenderType(String.valueOf(PaxEnums.TenderType.CREDIT));
        this.inputParmDto.setTransType(String.valueOf(PaxEnums.ManageTransType.SETVAR));

        InputParmDto input = new InputParmDto();
        input.setTenderType(String.valueOf(PaxEnums.TenderType.CREDIT));
        input.setTransType(String.valueOf(PaxEnums.ManageTransType.SETVAR));
        input.setVariableName(inputParmDto.getVariableName());
        input.setVariableValue(inputParmDto.getVariableValue());

        processManageMisc(input);
    }

    @Override
    public void reboot(TerminalDto terminalDto, Context context, ICcCallback<CcResponseDto> ccCallback) {
        this.context = context;
        this.ccCallback = ccCallback;
        this.terminalDto = terminalDto;

        InputParmDto input = new InputParmDto();
        input.setTenderType(String.valueOf(PaxEnums.TenderType.CREDIT));
        input.setTransType(String.valueOf(PaxEnums.ManageTransType.REBOOT));

        processManageMisc(input);
    }

    @Override
    public void getCardInfo(TerminalDto terminalDto, InputParmDto inputParmDto, Context context, ICcCallback<CcResponseDto> ccCallback) {
        this.context = context;
        this.ccCallback = ccCallback;
        this.terminalDto = terminalDto;

        InputParmDto input = new InputParmDto();
        if (terminalDto.getGiftCardReader().equals(GiftCardReader.CREDIT)) {//Credit Card
            input.setTenderType(String.valueOf(PaxEnums.TenderType.CREDIT));
        } else {//Gift Card
            input.setTenderType(String.valueOf(PaxEnums.TenderType.GIFT));
        }
        input.setTransType(String.valueOf(PaxEnums.ManageTransType.INPUTACCOUNT));
        input.setIsGiftManualEntry(inputParmDto.getIsGiftManualEntry());

        processGetCardInfo(input);
    }

    @Override
    public void deleteTrans(TerminalDto terminalDto, InputParmDto inputParmDto, Context context, ICcCallback<CcResponseDto> ccCallback) {
        this.context = context;
        this.ccCallback = ccCallback;
        this.terminalDto = terminalDto;
        this.inputParmDto = inputParmDto;

        InputParmDto input = new InputParmDto();
        input.setTransType(String.valueOf(PaxEnums.BatchTransType.DELETETRANSACTION));
        input.setpNRef(inputParmDto.getpNRef());
        input.setTransId(inputParmDto.getTransId());
        input.setAuthCode(inputParmDto.getAuthCode());

        processDeleteTrans(input);
    }

    @Override
    public void getTerminalIp(String serialNo, String merchantId, String authToken, Context context, ICcCallback<CcResponseDto> ccCallback) {
        this.context = context;
        this.ccCallback = ccCallback;

        // Setup http request data
        mGetIpFromWeb.setRequestVar("TerminalId", merchantId);
        mGetIpFromWeb.setRequestVar("Token", authToken);
        mGetIpFromWeb.setRequestVar("SerialNo", serialNo);
        currentRunType = RunType.GETIP;
        task = new AsyncPosLinkTask(this);
        dataFragment.setData(task);
        task.execute();
    }
}
