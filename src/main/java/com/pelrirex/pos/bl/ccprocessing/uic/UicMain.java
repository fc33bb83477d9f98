/*
 * Drives a payment terminal over a plain TCP socket by exchanging XML requests and replies for the
 * Sale, Refund, AuthOnly, AuthCapture, Void and TipAdj transaction types, plus cancel and reboot
 * commands. Each transaction entry point stores the caller's context, callback and DTOs, builds an
 * XML payload and starts an AsyncPosLinkTask on this instance. run() sends that payload through
 * ClientThread and then polls the volatile isDone flag every 100 ms. ClientThread's reader thread
 * splits the incoming stream into messages, and parseXml fills upeEventGrp or upeRespGrp from each
 * one; the reader then reports status and sets isDone once a final event or reply arrives.
 * onTaskCompleted posts the last reply to a main-looper Handler, which converts it with UicParser
 * and hands it to ICcCallback. initialize has to come first, because it opens the connection;
 * without a ClientThread, run() sends nothing.
 */
package com.pelrirex.pos.bl.ccprocessing.uic;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.ccprocessing.AsyncPosLinkTask;
import com.pelrirex.pos.bl.ccprocessing.BaseFragment;
import com.pelrirex.pos.bl.ccprocessing.CcResponseDto;
import com.pelrirex.pos.bl.ccprocessing.ICcCallback;
import com.pelrirex.pos.bl.ccprocessing.InputParmDto;
import com.pelrirex.pos.bl.ccprocessing.TerminalDto;
import com.pelrirex.pos.bl.ccprocessing.pax.DialogCustom;
import com.pelrirex.pos.bl.ccprocessing.pax.ProcessProgressDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import timber.log.Timber;

/**
 * Serves as both the body of the request task and the listener of the progress dialog:
 * ProcessProgressDialog reports dismisses to onSetDismiss, while the inherited task and
 * dataFragment hold the running AsyncPosLinkTask.
 */
public class UicMain extends BaseFragment implements IUicMain,
        ProcessProgressDialog.OnSetListener {

    /**
     * Set to true by the socket reader, by writer tasks and by onSetDismiss, and polled by run();
     * a true value ends run()'s wait. It is volatile so that the polling thread sees a change made
     * on another thread.
     */
    private volatile boolean isDone = false;
    /**
     * Becomes true only when event 27 arrives. While it is true, a single dismiss no longer
     * cancels; five dismisses are needed. run() and onTaskCompleted reset it.
     */
    private boolean isProcessing = false;
    /**
     * Counts dismisses since the last cancel or the last run(); onSetDismiss compares it with 5.
     */
    private int cancelClickCount = 0;
    // a setting (system property) replaces the device's address
    public static String SERVER_IP = System.getProperty("pos.uic.host", "192.168.1.136");
    /**
     * The port that ClientThread pairs with SERVER_IP when it opens its socket.
     */
    public static final int SERVERPORT = 7000;
    /**
     * The XML request built by the most recent entry point; run() writes it to the socket.
     */
    private String payload;

    private Context context;
    /**
     * Set by the entry point before its task starts. The Handler switches on it, so it must be set
     * before any reply is posted.
     */
    private RunType currentRunType;
    /**
     * Holds the text of the latest TEXT event seen by parseXml. Each end-tag branch copies it into
     * the matching field, so it must still hold that element's text when the element's end tag
     * arrives.
     */
    private String upeStatusText;
    private Thread thread;
    /**
     * The socket connection. It is null before connectDevice and after closeDevice, and every
     * sender checks it before writing.
     */
    private ClientThread clientThread;
    /**
     * The event parsed from the current message. The reader clears it after handling each message,
     * so a later reply is not taken for the same event.
     */
    private UpeEventDto upeEventGrp;
    /**
     * The latest command reply. parseXml replaces it only when a CmdId holding a known reply id
     * closes. run(), cancelTrans and rebootDevice null it before sending, so onTaskCompleted never
     * posts a reply from an earlier request.
     */
    private UpeRespDto upeRespGrp;

    /**
     * Receives status updates on whichever thread reports them, and receives the final response on
     * the main thread.
     */
    private ICcCallback<CcResponseDto> ccCallback;
    /**
     * The request DTOs of the current run; the Handler reads them again to build the response.
     */
    private TerminalDto terminalDto;
    private InputParmDto inputParmDto;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (currentRunType) {
                case TRANSACTION:
                    // msg.obj carries the UpeRespDto set in onTaskCompleted, and the parser
                    // combines it with this run's request DTOs.
                    CcResponseDto ccResponseDto = UicParser.parseTransResult(terminalDto, inputParmDto, msg);
                    ccCallback.ccResponse(ccResponseDto);
                    break;
            }
        }
    };

    /**
     * Takes no arguments so an injector can create the instance; the context, callback and
     * connection arrive later through initialize.
     */
    @Inject
    public UicMain() {
    }

    /**
     * Builds the payment progress dialog with this instance as its listener, so a user's dismiss
     * reaches onSetDismiss. It reads context, so initialize or an entry point must have run first.
     */
    @Override
    public DialogCustom createDialog() {
        ProcessProgressDialog processProgressDialog = new ProcessProgressDialog();
        return processProgressDialog.createDialog(context, context.getResources().getString(R.string.payment_process_prompt), true, false, this);
    }

    /**
     * Turns the status code into display text through UicErrorCode, passing the device's text
     * along, and forwards both to the callback. The callback runs on whichever thread reported the
     * status, which may be the reader or the writer thread.
     */
    private void notifyStatus(String code, String text) {
        text = UicErrorCode.lookupErrorText(code, text);
        this.ccCallback.onNotifyStatus(code, text);
    }

    /**
     * The kind of exchange in progress, which decides how onTaskCompleted and the Handler treat
     * the reply. Every entry point in this class sets TRANSACTION.
     */
    public enum RunType {
        TRANSACTION, BATCH_SUMMARY, BATCH_CLOSE, MANAGE_MISC, GETIP, GET_LAST_TRANS, GET_CARD_INFO
    }

    /**
     * Chooses the log prefix used by showMessage. UPE and POS text is also pretty-printed as XML,
     * and only UPE text has its PAN masked.
     */
    public enum MessageType {
        UPE, POS, TCP, EVENT_STATUS, RESPONSE_STATUS, MANAGE_STATUS
    }

    /**
     * Requests a tip adjustment of an earlier transaction, sending TxnAmt, TipAmt and the original
     * TxnId with ForceOnline set. Like every entry point, it stores the caller's objects before
     * starting the task, because the Handler and notifyStatus read them later on other threads.
     */
    @Override
    public void adjustTip(TerminalDto terminalDto, InputParmDto inputParmDto, Context context, ICcCallback<CcResponseDto> ccCallback) {
        this.context = context;
        this.ccCallback = ccCallback;
        this.terminalDto = terminalDto;
        this.inputParmDto = inputParmDto;
        payload = "<Req><Cmd><CmdId>TxnStart</CmdId></Cmd><Param><Txn><TxnType>TipAdj</TxnType><AcctType>Default</AcctType>"
                + "<TxnAmt>" + UicUtil.formatAmount(inputParmDto.getAmount()) + "</TxnAmt>"
                + "<TipAmt>" + UicUtil.formatAmount(inputParmDto.getTipAmt()) + "</TipAmt>"
                + "<ForceOnline>Y</ForceOnline><TxnId>" + inputParmDto.getTransId() + "</TxnId><CurrCode>USD</CurrCode></Txn></Param></Req>";
        isDone = false;
        currentRunType = RunType.TRANSACTION;

        // Each request gets a new AsyncPosLinkTask registered with dataFragment; onTaskCompleted
        // releases it again through removeData.
        task = new AsyncPosLinkTask(this);
        dataFragment.setData(task);
        task.execute();
    }

    /**
     * Sends TxnCancel over the open connection. Clearing upeRespGrp first makes the reader build a
     * fresh reply from the cancel response instead of reporting the earlier one. Without a
     * connection, it does nothing.
     */
    @Override
    public void cancelTrans() {

        if (clientThread != null) {
            upeRespGrp = null;
            clientThread.sendData("<Req><Cmd><CmdId>TxnCancel</CmdId></Cmd></Req>");
        }
    }

    /**
     * Sends the Disconnect text, then queues the socket close on the same single-thread writer, so
     * the text is written before the socket shuts. clientThread is dropped, so later sends are
     * skipped until connectDevice runs again.
     */
    @Override
    public void closeDevice() {
        if (clientThread != null) {
            clientThread.sendData("Disconnect");
            clientThread.close();
            clientThread = null;
        }
    }

    /**
     * Both status messages go out from the calling thread with code 0, and the second is sent as
     * soon as the thread has started. The socket itself is opened on the new thread, which reports
     * a failure later as code 9999.
     */
    @Override
    public void connectDevice() {
        String message = "Connecting UPE [" + SERVER_IP + "]...";
        showMessage(message, MessageType.TCP);
        notifyStatus("0", message);
        clientThread = new ClientThread();
        thread = new Thread(clientThread);
        thread.start();
        message = "Connection OK [" + SERVER_IP + "]...";
        showMessage(message, MessageType.TCP);
        notifyStatus("0", message);
    }

    /**
     * Requests a Refund of the given amount. Unlike the sale request, it sends no TipAmt and no
     * TxnId.
     */
    @Override
    public void creditCredit(TerminalDto terminalDto, InputParmDto inputParmDto,
                             Context context, ICcCallback<CcResponseDto> ccCallback) {
        this.context = context;
        this.ccCallback = ccCallback;
        this.terminalDto = terminalDto;
        this.inputParmDto = inputParmDto;
        payload = "<Req><Cmd><CmdId>TxnStart</CmdId></Cmd><Param><Txn><TxnType>Refund</TxnType><AcctType>Default</AcctType>"
                + "<TxnAmt>" + UicUtil.formatAmount(inputParmDto.getAmount()) + "</TxnAmt>"
                + "<ForceOnline>Y</ForceOnline><CurrCode>USD</CurrCode></Txn></Param></Req>";
        isDone = false;
        currentRunType = RunType.TRANSACTION;

        task = new AsyncPosLinkTask(this);
        dataFragment.setData(task);
        task.execute();
    }

    /**
     * Requests AuthOnly with amount and tip. Apart from TxnType, the request is identical to the
     * sale request.
     */
    @Override
    public void creditPreAuth(TerminalDto terminalDto, InputParmDto inputParmDto,
                              Context context, ICcCallback<CcResponseDto> ccCallback) {
        this.context = context;
        this.ccCallback = ccCallback;
        this.terminalDto = terminalDto;
        this.inputParmDto = inputParmDto;
        payload = "<Req><Cmd><CmdId>TxnStart</CmdId></Cmd><Param><Txn><TxnType>AuthOnly</TxnType><AcctType>Default</AcctType>"
                + "<TxnAmt>" + UicUtil.formatAmount(inputParmDto.getAmount()) + "</TxnAmt>"
                + "<TipAmt>" + UicUtil.formatAmount(inputParmDto.getTipAmt()) + "</TipAmt>"
                + "<ForceOnline>Y</ForceOnline><CurrCode>USD</CurrCode></Txn></Param></Req>";
        isDone = false;
        currentRunType = RunType.TRANSACTION;

        task = new AsyncPosLinkTask(this);
        dataFragment.setData(task);
        task.execute();
    }

    /**
     * Requests AuthCapture with the same fields as the sale request; no original TxnId is sent.
     */
    @Override
    public void creditPreAuthCapture(TerminalDto terminalDto, InputParmDto inputParmDto,
                                     Context context, ICcCallback<CcResponseDto> ccCallback) {
        this.context = context;
        this.ccCallback = ccCallback;
        this.terminalDto = terminalDto;
        this.inputParmDto = inputParmDto;
        payload = "<Req><Cmd><CmdId>TxnStart</CmdId></Cmd><Param><Txn><TxnType>AuthCapture</TxnType><AcctType>Default</AcctType>"
                + "<TxnAmt>" + UicUtil.formatAmount(inputParmDto.getAmount()) + "</TxnAmt>"
                + "<TipAmt>" + UicUtil.formatAmount(inputParmDto.getTipAmt()) + "</TipAmt>"
                + "<ForceOnline>Y</ForceOnline><CurrCode>USD</CurrCode></Txn></Param></Req>";
        isDone = false;
        currentRunType = RunType.TRANSACTION;

        task = new AsyncPosLinkTask(this);
        dataFragment.setData(task);
        task.execute();
    }

    /**
     * Requests a Sale of the amount plus tip in USD, with online authorisation forced.
     */
    @Override
    public void creditSale(TerminalDto terminalDto, InputParmDto inputParmDto,
                           Context context, ICcCallback<CcResponseDto> ccCallback) {
        this.context = context;
        this.ccCallback = ccCallback;
        this.terminalDto = terminalDto;
        this.inputParmDto = inputParmDto;
        payload = "<Req><Cmd><CmdId>TxnStart</CmdId></Cmd><Param><Txn><TxnType>Sale</TxnType><AcctType>Default</AcctType>"
                + "<TxnAmt>" + UicUtil.formatAmount(inputParmDto.getAmount()) + "</TxnAmt>"
                + "<TipAmt>" + UicUtil.formatAmount(inputParmDto.getTipAmt()) + "</TipAmt>"
                + "<ForceOnline>Y</ForceOnline><CurrCode>USD</CurrCode></Txn></Param></Req>";
        isDone = false;
        currentRunType = RunType.TRANSACTION;

        task = new AsyncPosLinkTask(this);
        dataFragment.setData(task);
        task.execute();
    }

    /**
     * Voids the transaction named by TxnId. Among the transaction requests, only this one carries
     * CmdTout (0), and it sends no amounts or currency.
     */
    @Override
    public void creditVoid(TerminalDto terminalDto, InputParmDto inputParmDto,
                           Context context, ICcCallback<CcResponseDto> ccCallback) {
        this.context = context;
        this.ccCallback = ccCallback;
        this.terminalDto = terminalDto;
        this.inputParmDto = inputParmDto;
        payload = "<Req><Cmd><CmdId>TxnStart</CmdId><CmdTout>0</CmdTout></Cmd>"
                + "<Param><Txn><TxnType>Void</TxnType><TxnId>" + inputParmDto.getTransId() + "</TxnId>"
                + "<ForceOnline>Y</ForceOnline></Txn></Param></Req>";
        isDone = false;
        currentRunType = RunType.TRANSACTION;

        task = new AsyncPosLinkTask(this);
        dataFragment.setData(task);
        task.execute();
    }

    /**
     * Must run before every entry point: setTask receives the fragment manager, and connectDevice
     * then starts the socket thread that each later send needs.
     */
    @Override
    public void initialize(Context context, FragmentManager fragmentManager, ICcCallback<CcResponseDto> ccCallback) {
        this.ccCallback = ccCallback;
        this.context = context;
        setTask(fragmentManager);
        connectDevice();
    }

    /**
     * Each dismiss counts as one cancel click. Before event 27, when isProcessing is false, the
     * first click sends TxnCancel and sets isDone, which ends run()'s wait. Once processing has
     * started, clicks 1 to 4 do nothing. The fifth resets the count, sends TxnCancel and shows the
     * wait message, leaving isDone for the reader to set when the reply arrives.
     */
    @Override
    public void onSetDismiss(DialogCustom dialog) {
        cancelClickCount++;
        // True from the fifth click since the last reset: counts 1 to 4 give false, and a count of
        // 5 gives true.
        boolean isCancelDirect = cancelClickCount >= 5;

        if (!isProcessing || isCancelDirect) {

            cancelClickCount = 0;
            cancelTrans();
            if (isProcessing) {
                showMessage("Trying to Cancel. Please wait", MessageType.TCP);
                notifyStatus("0", "Trying to Cancel. Please wait");
            } else {
                isDone = true;
            }
        }
    }

    @Override
    public void onSetListener(ProgressDialog progressDialog, boolean cancelable,
                              boolean canceledOnTouchOutside) {
    }

    /**
     * Resets the flags for the next request, releases the task from dataFragment and, if a reply
     * was parsed, posts it to the main-thread Handler with what set to 100. resultData is not
     * read, and a run type other than TRANSACTION or BATCH_SUMMARY leaves msg.obj null.
     */
    @Override
    public void onTaskCompleted(String resultData) {
        isDone = false;
        isProcessing = false;
        dataFragment.removeData();
        // Nothing is posted when no reply was kept, for example after a cancel whose response has
        // not arrived; the callback then has only the statuses already sent.
        if (upeRespGrp != null) {
            Message msg = new Message();
            msg.what = 100;
            switch (currentRunType) {
                case TRANSACTION:
                    msg.obj = upeRespGrp;
                    break;
                case BATCH_SUMMARY:
                    msg.obj = upeRespGrp;
                    break;
            }

            mHandler.sendMessage(msg);
        }
    }

    /**
     * Pulls through one incoming message and records what it finds in shared fields instead of
     * returning it. An Event element creates upeEventGrp, a CmdId naming one of four reply ids
     * creates upeRespGrp, and every other known end tag copies the last text into its field. On a
     * parse or read error, it logs the error and returns, keeping whatever had been set by then.
     */
    public void parseXml(String xml) {
        try {
            XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
            xmlPullParserFactory.setNamespaceAware(true);
            XmlPullParser xmlPullParser = xmlPullParserFactory.newPullParser();
            xmlPullParser.setInput(new StringReader(xml));
            // Event type 1 is XmlPullParser.END_DOCUMENT; each pass advances by one event.
            for (int i = xmlPullParser.getEventType(); i != 1; i = xmlPullParser.next()) {
                // getName() is null for TEXT events, which is why every name test guards against
                // null.
                String str = xmlPullParser.getName();
                switch (i) {
                    case XmlPullParser.START_TAG:
                        // Only the Event start tag matters here; a new UpeEventDto replaces any
                        // event left from an earlier message.
                        if (str == null || !str.equalsIgnoreCase("Event"))
                            continue;
                        upeEventGrp = new UpeEventDto();
                        continue;
                    case XmlPullParser.TEXT:
                        // Whitespace between tags is also a TEXT event, so this value holds an
                        // element's own text only until the next text run. End tags are therefore
                        // read right after their text.
                        upeStatusText = xmlPullParser.getText();
                        continue;
                    case XmlPullParser.END_TAG:
                        // Compares the closing tag name case-insensitively with a fixed list and
                        // stores upeStatusText in upeEventGrp, cmdResp or txnResp. An unknown name
                        // stores nothing. The txnResp fields need upeRespGrp to exist with a
                        // non-null txnResp, and MesgId and MesgStr need upeEventGrp.
                        if (str == null || !str.equalsIgnoreCase("MesgId")) {
                            if (str == null || !str.equalsIgnoreCase("MesgStr")) {
                                if (str == null || !str.equalsIgnoreCase("CmdId")) {
                                    if (str == null || !str.equalsIgnoreCase("StatusCode")) {
                                        if (str == null || !str.equalsIgnoreCase("StatusText")) {
                                            if (str == null || !str.equalsIgnoreCase("TxnResult")) {
                                                if (str == null || !str.equalsIgnoreCase("TxnResultMsg")) {
                                                    if (str == null || !str.equalsIgnoreCase("RspCode")) {
                                                        if (str == null || !str.equalsIgnoreCase("RspText")) {
                                                            if (str == null || !str.equalsIgnoreCase("TxnID")) {
                                                                if (str == null || !str.equalsIgnoreCase("AuthCode")) {
                                                                    if (str == null || !str.equalsIgnoreCase("RefNbr")) {
                                                                        if (str == null || !str.equalsIgnoreCase("PAN")) {
                                                                            if (str == null || !str.equalsIgnoreCase("CardType")) {
                                                                                if (str == null || !str.equalsIgnoreCase("TxnAmt")) {
                                                                                    if (str == null || !str.equalsIgnoreCase("TipAmt")) {
                                                                                        if (str == null || !str.equalsIgnoreCase("CashBackAmt")) {
                                                                                            if (str == null || !str.equalsIgnoreCase("AppName")) {
                                                                                                if (str == null || !str.equalsIgnoreCase("AppId")) {
                                                                                                    if (str == null || !str.equalsIgnoreCase("CVMResult")) {
                                                                                                        if (str == null || !str.equalsIgnoreCase("CVMText")) {
                                                                                                            if (str == null || !str.equalsIgnoreCase("TVR")) {
                                                                                                                if (str == null || !str.equalsIgnoreCase("TSI")) {
                                                                                                                    if (str == null || !str.equalsIgnoreCase("RspDT")) {
                                                                                                                        if (str == null || !str.equalsIgnoreCase("AVSRsltCode")) {
                                                                                                                            if (str == null || !str.equalsIgnoreCase("AVSRsltText")) {
                                                                                                                                if (str == null || !str.equalsIgnoreCase("EMVIssuerResp")) {
                                                                                                                                    if (str == null || !str.equalsIgnoreCase("TxnDate")) {
                                                                                                                                        if (str != null && str.equalsIgnoreCase("TxnTime"))
                                                                                                                                            upeRespGrp.txnResp.setTxnTime(upeStatusText);
                                                                                                                                    } else {
                                                                                                                                        upeRespGrp.txnResp.setTxnDate(upeStatusText);
                                                                                                                                    }

                                                                                                                                } else {
                                                                                                                                    upeRespGrp.txnResp.setEMVIssuerResp(upeStatusText);
                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                upeRespGrp.txnResp.setAVSRsltText(upeStatusText);
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            upeRespGrp.txnResp.setAVSRsltCode(upeStatusText);
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        upeRespGrp.txnResp.setRspDT(upeStatusText);
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    upeRespGrp.txnResp.setTSI(upeStatusText);
                                                                                                                }
                                                                                                            } else {
                                                                                                                upeRespGrp.txnResp.setTVR(upeStatusText);
                                                                                                            }
                                                                                                        } else {
                                                                                                            upeRespGrp.txnResp.setCVMText(upeStatusText);
                                                                                                        }
                                                                                                    } else {
                                                                                                        upeRespGrp.txnResp.setCVMResult(upeStatusText);
                                                                                                    }
                                                                                                } else {
                                                                                                    upeRespGrp.txnResp.setAppId(upeStatusText);
                                                                                                }
                                                                                            } else {
                                                                                                upeRespGrp.txnResp.setAppName(upeStatusText);
                                                                                            }
                                                                                        } else {
                                                                                            upeRespGrp.txnResp.setCashBackAmt(upeStatusText);
                                                                                        }
                                                                                    } else {
                                                                                        upeRespGrp.txnResp.setTipAmt(upeStatusText);
                                                                                    }
                                                                                } else {
                                                                                    upeRespGrp.txnResp.setTxnAmt(upeStatusText);
                                                                                }
                                                                            } else {
                                                                                upeRespGrp.txnResp.setCardType(upeStatusText);
                                                                            }
                                                                        } else {
                                                                            upeRespGrp.txnResp.setPAN(upeStatusText);
                                                                        }
                                                                    } else {
                                                                        upeRespGrp.txnResp.setRefNbr(upeStatusText);
                                                                    }
                                                                } else {
                                                                    upeRespGrp.txnResp.setAuthCode(upeStatusText);
                                                                }
                                                            } else {
                                                                upeRespGrp.txnResp.setTxnID(upeStatusText);
                                                            }
                                                        } else {
                                                            upeRespGrp.txnResp.setRspText(upeStatusText);
                                                        }
                                                    } else {
                                                        upeRespGrp.txnResp.setRspCode(upeStatusText);
                                                    }
                                                } else {
                                                    upeRespGrp.txnResp.setTxnResultMsg(upeStatusText);
                                                }
                                            } else {
                                                upeRespGrp.txnResp.setTxnResult(upeStatusText);
                                            }
                                        } else {
                                            upeRespGrp.cmdResp.setStatusText(upeStatusText);
                                        }
                                    } else {
                                        upeRespGrp.cmdResp.setStatusCode(upeStatusText);
                                    }
                                } else if (upeStatusText.equalsIgnoreCase("TxnStartResp")
                                        || upeStatusText.equalsIgnoreCase("TxnCancelResp")
                                        || upeStatusText.equalsIgnoreCase("TxnSettlementResp")
                                        || upeStatusText.equalsIgnoreCase("SystemMgmtResp")) {
                                    // A known reply id starts a new reply object, so fields from
                                    // an earlier reply never mix in. For TxnCancelResp, txnResp is
                                    // dropped, and the reader then reports that reply in its
                                    // branch for a missing txnResp.
                                    upeRespGrp = new UpeRespDto();
                                    upeRespGrp.cmdResp.setCmdId(upeStatusText);
                                    if (upeStatusText.equalsIgnoreCase("TxnCancelResp")) {
                                        upeRespGrp.txnResp = null;
                                    }

                                }
                            } else {
                                upeEventGrp.setMesgStr(upeStatusText);
                            }
                        } else {
                            // MesgId must be an integer. Integer.parseInt throws
                            // NumberFormatException on anything else, and this method does not
                            // catch it.
                            upeEventGrp.setMesgId(Integer.parseInt(upeStatusText));
                        }
                }
            }
            Log.d("parseXml", "End document");
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Sends a SystemMgmt RebootSystem command with CmdTout 60. It starts no task, so the reader
     * thread only logs its reply and reports it through notifyStatus.
     */
    @Override
    public void rebootDevice() {
        if (this.clientThread != null) {
            upeRespGrp = null;
            this.clientThread.sendData("<Req><Cmd><CmdId>SystemMgmt</CmdId><CmdTout>60</CmdTout></Cmd><Param><Sys><Id>RebootSystem</Id></Sys></Param></Req>");
        }
    }

    /**
     * Sends the stored payload, then blocks its thread, checking isDone every 100 ms until the
     * reader, a writer task or a dismiss sets it. An interrupt during sleep is logged and the wait
     * goes on, so only isDone ends it.
     */
    @Override
    public void run() {
        cancelClickCount = 0;
        isDone = false;
        isProcessing = false;
        showMessage(payload, MessageType.POS);
        if (clientThread != null) {
            // The previous reply is cleared before sending, so onTaskCompleted posts only a reply
            // to this payload.
            upeRespGrp = null;
            clientThread.sendData(payload);
        }
        while (true) {
            if (isDone)
                return;
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Logs one step of the exchange through Timber, choosing the prefix by message type.
     */
    public void showMessage(String message, MessageType type) {
        if (type == MessageType.UPE) {

            // The PAN is masked before formatting, so the log shows only its last four characters.
            Timber.i("UIC - UPE:\n" + xmlFormatter(maskCardNumber(message), 2));

        } else if (type == MessageType.POS) {
            Timber.i("UIC - POS:\n" + xmlFormatter(message, 2));
        } else if (type == MessageType.TCP) {
            Timber.i("UIC - TCP:\n" + message);
        } else if (type == MessageType.EVENT_STATUS) {
            Timber.i("UIC - EVENT STATUS:\n" + message);
        } else if (type == MessageType.RESPONSE_STATUS) {
            Timber.i("UIC - RESPONSE STATUS:\n" + message);
        } else if (type == MessageType.MANAGE_STATUS) {
            Timber.i("UIC - MANAGE STATUS:\n" + message);
        }
    }

    /**
     * Owns the socket: run() opens it and reads messages on its own thread, while sendData and
     * close queue work on a single-thread executor, which keeps writes in order and off the
     * caller's thread. Results flow back through UicMain's shared fields and notifyStatus.
     */
    public class ClientThread implements Runnable {

        private BufferedReader input;
        /**
         * Written by the reader thread and read by writer tasks. It is volatile so that writers
         * see the socket once it is open; until then it is null, and a send reports 9999.
         */
        private volatile Socket socket;
        /**
         * A single thread, so requests reach the socket in the order sendData was called, and the
         * close queued by close() runs after them.
         */
        private final ExecutorService writer = Executors.newSingleThreadExecutor();

        /**
         * Queues one write. If the socket is not open, the caller gets status 9999 and isDone ends
         * any waiting run(). The string is sent as bytes in the platform default charset with no
         * framing added, and write errors are only logged.
         */
        public final void sendData(final String data) {
            writer.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Read once into a local, so the null check and the write use the same
                        // socket.
                        Socket socket = ClientThread.this.socket;
                        if (socket == null || !socket.isConnected()) {
                            UicMain.this.notifyStatus("9999", "Please Reconnect Connection and try again");
                            UicMain.this.showMessage("Please Reconnect Connection and try again", MessageType.TCP);
                            UicMain.this.isDone = true;
                        } else {
                            socket.getOutputStream().write(data.getBytes());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }

        /**
         * Queues the socket close behind any pending writes; shutdown then lets those tasks finish
         * while refusing new ones.
         */
        private void close() {
            writer.execute(new Runnable() {
                @Override
                public void run() {
                    closeSocket();
                }
            });
            writer.shutdown();
        }

        /**
         * Also called from run()'s finally block, so the socket may be closed twice; closing an
         * already closed java.net.Socket has no effect.
         */
        private void closeSocket() {
            try {
                if (socket != null)
                    socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * Opens the connection, then reads one message per pass. Characters accumulate until the
         * stream ends, or until no more input is ready and the text forms a whole message. Each
         * message is logged, parsed into the shared fields and turned into a status, and final
         * events or replies set isDone. The loop ends on a disconnect, a lost connection, an
         * interrupt or an I/O error, and finally always closes the socket.
         */
        @Override
        public void run() {
            try {
                // Blocks for the host lookup and the connect; a failure lands in the outer
                // IOException handler and becomes status 9999.
                socket = new Socket(InetAddress.getByName(SERVER_IP), SERVERPORT);
                while (true) {
                    if (Thread.currentThread().isInterrupted())
                        return;
                    input = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    StringBuffer buffer = new StringBuffer();
                    try {
                        int i;
                        while (true) {
                            // Example: if "<Resp>...</Resp>" arrives in two chunks, the pause
                            // after the first chunk still leaves a tag open, so reading blocks
                            // until the closing '>' of </Resp> balances the count.
                            i = input.read();
                            // a pause in the stream ends the message only once it is whole
                            if (i == -1 || !input.ready() && isWholeMessage(buffer.toString() + (char) i))
                                break;
                            // Reached only while the message is still incomplete; the character
                            // that completes it is appended after the loop instead.
                            buffer.append((char) i);
                        }
                        // at end of stream this appends (char) -1, i.e. '\uffff'
                        buffer.append((char) i);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // An empty result or the literal text Disconnect counts as the device ending
                    // the session.
                    String str = buffer.toString();
                    if (TextUtils.isEmpty(str) || "Disconnect".contentEquals(str)) {
                        UicMain.this.showMessage("UPE Disconnected - " + str, MessageType.TCP);
                        UicMain.this.notifyStatus("9999", "UPE Disconnected");
                        UicMain.this.isDone = true;
                        break;
                    }
                    if (str.equals(String.valueOf(Character.MAX_VALUE))) {
                        UicMain.this.showMessage("UPE Lost Connection", MessageType.TCP);
                        UicMain.this.notifyStatus("9999", "UPE Lost Connection");
                        UicMain.this.isDone = true;
                        break;
                    }
                    UicMain.this.showMessage(str, MessageType.UPE);
                    UicMain.this.parseXml(str);
                    // Copied to a local because cancelTrans, rebootDevice and run() may null the
                    // field from other threads while this message is being handled.
                    final UpeRespDto respGrp = UicMain.this.upeRespGrp;
                    // Reached when this message held no event and no reply has been kept since the
                    // last send, for example plain text or XML without Event or a known CmdId. The
                    // wait ends and the next message is read.
                    if (UicMain.this.upeEventGrp == null && respGrp == null) {
                        UicMain.this.showMessage("MANAGE CODE - both object is NULL", MessageType.MANAGE_STATUS);
                        UicMain.this.isDone = true;
                        continue;
                    }
                    // Events are checked before replies, and each event is reported together with
                    // its looked-up text.
                    if (UicMain.this.upeEventGrp != null) {
                        String errorText = UicErrorCode.lookupErrorText(String.valueOf(UicMain.this.upeEventGrp.getMesgId()), UicMain.this.upeEventGrp.getMesgStr());
                        UicMain.this.showMessage(UicMain.this.upeEventGrp.getMesgId() + " - " + errorText, MessageType.EVENT_STATUS);
                        // Event 27 switches dismiss handling to the five-click rule in
                        // onSetDismiss, and the status text tells the user so.
                        if (UicMain.this.upeEventGrp.getMesgId() == 27) {
                            UicMain.this.isProcessing = true;
                            UicMain.this.notifyStatus(String.valueOf(UicMain.this.upeEventGrp.getMesgId()), UicMain.this.upeEventGrp.getMesgStr() + " (Click 5 Times to Cancel)");
                        } else {
                            UicMain.this.notifyStatus(String.valueOf(UicMain.this.upeEventGrp.getMesgId()), UicMain.this.upeEventGrp.getMesgStr());
                        }
                        // These event ids end the wait; any other event is only reported, and
                        // reading continues.
                        if (UicMain.this.upeEventGrp.getMesgId() == 3
                                || UicMain.this.upeEventGrp.getMesgId() == 4
                                || UicMain.this.upeEventGrp.getMesgId() == 6
                                || UicMain.this.upeEventGrp.getMesgId() == 7
                                || UicMain.this.upeEventGrp.getMesgId() == 10
                                || UicMain.this.upeEventGrp.getMesgId() == 12
                                || UicMain.this.upeEventGrp.getMesgId() == 26
                                || UicMain.this.upeEventGrp.getMesgId() == 37
                                || UicMain.this.upeEventGrp.getMesgId() == 38) {
                            UicMain.this.isDone = true;
                        }
                    } else if (respGrp.txnResp != null) {
                        // A reply with a TxnResult is final: the result is reported and the wait
                        // ends. A TxnResult of 02 is reported first and then blanked together with
                        // its message, so the posted response carries no result for it.
                        if (!TextUtils.isEmpty(respGrp.txnResp.getTxnResult())) {
                            String resultText = UicErrorCode.lookupErrorText(respGrp.txnResp.getTxnResult(), respGrp.txnResp.getTxnResultMsg().toUpperCase());
                            UicMain.this.showMessage(respGrp.txnResp.getTxnResult() + " - " + resultText, MessageType.RESPONSE_STATUS);
                            UicMain.this.notifyStatus(respGrp.txnResp.getTxnResult(), respGrp.txnResp.getTxnResultMsg());
                            if (respGrp.txnResp.getTxnResult().equalsIgnoreCase("02")) {
                                respGrp.txnResp.setTxnResult("");
                                respGrp.txnResp.setTxnResultMsg("");
                            }
                            UicMain.this.isDone = true;
                        } else if (TextUtils.isEmpty(respGrp.cmdResp.getStatusText()) || respGrp.cmdResp.getStatusCode().contains("0000")) {
                            // Reached with an empty StatusText or a StatusCode containing 0000.
                            // Without 0000, for example StatusCode 1001 with empty text, the
                            // status is reported as MANAGE_STATUS, TxnResult is blanked, and
                            // reading continues at once.
                            if (!respGrp.cmdResp.getStatusCode().contains("0000")) {
                                respGrp.txnResp.setTxnResult("");
                                respGrp.txnResp.setTxnResultMsg("");
                                String errorText = UicErrorCode.lookupErrorText(respGrp.cmdResp.getStatusCode(), respGrp.cmdResp.getStatusText());
                                UicMain.this.showMessage("MANAGE CODE - " + respGrp.cmdResp.getStatusCode() + " - " + errorText, MessageType.MANAGE_STATUS);
                                UicMain.this.notifyStatus(respGrp.cmdResp.getStatusCode(), respGrp.cmdResp.getStatusText());
                                UicMain.this.isDone = true;
                                continue;
                            }
                            // A StatusCode containing 0000, such as "0000", is logged as a good
                            // code, and TxnResult and its message are blanked before the wait
                            // ends.
                            String errorText = UicErrorCode.lookupErrorText(respGrp.cmdResp.getStatusCode(), respGrp.cmdResp.getStatusText());
                            UicMain.this.showMessage("GOOD CODE - " + respGrp.cmdResp.getStatusCode() + " - " + errorText, MessageType.RESPONSE_STATUS);
                            UicMain.this.notifyStatus(respGrp.cmdResp.getStatusCode(), respGrp.cmdResp.getStatusText());
                            respGrp.txnResp.setTxnResult("");
                            respGrp.txnResp.setTxnResultMsg("");
                            UicMain.this.isDone = true;
                        } else {
                            // The remaining case is a non-empty StatusText with a code lacking
                            // 0000. The command status becomes the transaction result, so the
                            // response posted by onTaskCompleted carries the error: StatusCode
                            // 1002 with text "Busy" sets TxnResult to 1002 and TxnResultMsg to the
                            // looked-up text.
                            respGrp.txnResp.setTxnResult(respGrp.cmdResp.getStatusCode());
                            respGrp.txnResp.setTxnResultMsg(UicErrorCode.lookupErrorText(respGrp.cmdResp.getStatusCode(), respGrp.cmdResp.getStatusText()));
                            String resultText = UicErrorCode.lookupErrorText(respGrp.cmdResp.getStatusCode(), respGrp.cmdResp.getStatusText().toUpperCase());
                            UicMain.this.showMessage("ERROR CODE - " + respGrp.cmdResp.getStatusCode() + " - " + resultText, MessageType.RESPONSE_STATUS);
                            UicMain.this.notifyStatus(respGrp.cmdResp.getStatusCode(), respGrp.cmdResp.getStatusText());
                            UicMain.this.isDone = true;
                        }
                    } else {
                        // A reply without txnResp, such as the one built for TxnCancelResp, is
                        // logged and ends the wait.
                        UicMain.this.showMessage("MANAGE CODE - upeRespGrp.upeRespTxnGrpDto is NULL", MessageType.MANAGE_STATUS);
                        UicMain.this.isDone = true;
                    }
                    // Cleared after each message so the next message is not taken for the same
                    // event. Replies are kept, because onTaskCompleted reads them later.
                    UicMain.this.upeEventGrp = null;
                }
            } catch (IOException e1) {
                // Reached when the connection fails to open or setting up a later read fails; it
                // is reported the same way as a send on a closed connection.
                e1.printStackTrace();
                UicMain.this.showMessage("Please Reconnect Connection and try again", MessageType.TCP);
                UicMain.this.notifyStatus("9999", "Please Reconnect Connection and try again");
                UicMain.this.isDone = true;
            } finally {
                closeSocket();
            }
        }
    }

    /**
     * True for plain text (such as "Disconnect") and for XML that ends on a tag closing every
     * element it opened.
     */
    private static boolean isWholeMessage(String text) {
        text = text.trim();
        // Example: "<Resp><Cmd>x</Cmd>" splits into 3 pieces on openings and 2 on closings, so
        // open is 1 and reading goes on. After "</Resp>", the counts are 3 and 3, so open is 0. A
        // self-closing "<A/>" adds one to each count, while "<?" and "<!" add to neither. The -1
        // limit keeps trailing empty pieces, so a tag at the very end is still counted.
        int open = text.split("<[^/?!]", -1).length - text.split("</|/>", -1).length;
        // Plain text counts as whole at any pause, so a bare "Disconnect" ends reading at once;
        // XML must also end with '>'.
        return !text.startsWith("<") || (text.endsWith(">") && open == 0);
    }

    /**
     * Keeps the last four characters of each PAN element and prefixes four asterisks, so
     * "<PAN>1234567890123456</PAN>" becomes "<PAN>****3456</PAN>". The lazy run gives up
     * characters until at most four remain before </PAN>, so a three-character PAN stays whole
     * behind the asterisks. Null passes straight through.
     */
    private static String maskCardNumber(String xml) {
        if (xml == null) {
            return null;
        }
        return xml.replaceAll("(?i)(<PAN>)[^<]*?([^<]{0,4})(</PAN>)", "$1****$2$3");
    }

    /**
     * Re-indents XML with an identity Transformer; the indent-amount key is honoured by
     * Apache-derived transformers. Plain text that is not XML makes the transform fail: the input
     * goes to standard output, and only "Invalid Message: " is returned for the log. Any other
     * exception is rethrown unchecked.
     */
    private static String xmlFormatter(String input, int indent) {
        try {
            StreamSource xmlInput = new StreamSource(new StringReader(input));
            StringWriter stringWriter = new StringWriter();
            StreamResult xmlOutput = new StreamResult(stringWriter);
            TransformerFactory transformerFactory = TransformerFactory
                    .newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty(
                    "{http://xml.apache.org/xslt}indent-amount", Integer.toString(indent));
            transformer.transform(xmlInput, xmlOutput);
            return xmlOutput.getWriter().toString();
        } catch (javax.xml.transform.TransformerException ex) {
            System.out.println("Invalid Message: " + input);
            return "Invalid Message: ";
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
