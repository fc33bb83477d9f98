/*
 * Runs Magensa card payments and batch lookups as SOAP calls through ksoap2 and reports each
 * result to an ICcCallback. A request method stores its context, callback and DTOs in fields and
 * marks the tender and transaction type on the InputParmDto. It then chooses the SOAP action, the
 * reply element names and a PayloadUtil envelope, builds a transport for the EDC type's URL, sets
 * currentRunType and starts a new AsyncPosLinkTask held in dataFragment. run performs the blocking
 * call. onTaskCompleted then reads the envelope's reply and posts it to a main-thread handler,
 * which parses it with MagensaParser and calls the callback. All request state lives in shared
 * fields, so a second request started before the first completes overwrites the first one's
 * action, envelope and callback.
 */
package com.pelrirex.pos.bl.ccprocessing.magensa;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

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
import com.pelrirex.pos.model.EDCType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class MagensaMain extends BaseFragment implements IMagensaMain, ProcessProgressDialog.OnSetListener {
    /**
     * SOAP_ACTION is the SOAPAction for the pending call; each request method sets it before
     * building the transport.
     */
    private String URL2, SOAP_ACTION;
    /**
     * Rebuilt by every request for that request's service URL, with debug switched on each time.
     */
    private HttpTransportSE mTransport;
    /**
     * Holds the outgoing request and, after the call, the reply that onTaskCompleted reads with
     * getResponse.
     */
    private SoapSerializationEnvelope mEnvelope;
    /**
     * process replaces it with a new empty list before each call.
     */
    private List<HeaderProperty> mHeaderList;
    private Context context;
    private ICcCallback<CcResponseDto> ccCallback;
    private TerminalDto terminalDto;
    private InputParmDto inputParmDto;
    /**
     * Decides how onTaskCompleted and mHandler treat the reply; the request methods here only ever
     * set TRANSACTION or BATCH_SUMMARY.
     */
    private RunType currentRunType;
    /**
     * Element names handed to MagensaParser.parseTransResult along with the reply. Manual entry
     * and reference ID calls leave mResultOutput empty. batchSummary sets both empty, since the
     * portal parser does not take them.
     */
    private String mResultHeader, mResultOutput;

    /**
     * Injected no-argument constructor, used by MagensaMain_Factory.newInstance.
     */
    @Inject

    public MagensaMain() {

    }

    /**
     * Bound to the main looper, so parsing and ccCallback.ccResponse run on the main thread
     * whatever thread onTaskCompleted posts from.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (currentRunType) {
                case TRANSACTION:
                    // msg.obj carries the SoapObject reply, which is parsed together with the
                    // element names the request chose.
                    CcResponseDto ccResponseDto = MagensaParser.parseTransResult(terminalDto, inputParmDto, msg, mResultHeader, mResultOutput);
                    ccCallback.ccResponse(ccResponseDto);
                    break;
                case BATCH_SUMMARY:
                    // Portal replies from batchSummary are parsed from the message and the
                    // terminal only.
                    CcResponseDto ccResponseDto1 = MagensaParser.parsePortalResult(terminalDto, msg);
                    ccCallback.ccResponse(ccResponseDto1);
                    break;

            }


        }
    };

    /**
     * Picks the entry path from the card data in MagensaDto, checked in order. A non-empty ARQC
     * means EMV even when tracks are present; next, both tracks non-empty means swipe; anything
     * else is manual. TextUtils.isEmpty counts both null and "" as empty, so track1 "abc" with
     * track2 null gives MANUAL. A null MagensaDto throws NullPointerException.
     */
    private EntryType getEntryType(InputParmDto inputParmDto) {
        if (!TextUtils.isEmpty(inputParmDto.getMagensaDto().getArqc())) {
            return EntryType.EMV;
        } else if (!TextUtils.isEmpty(inputParmDto.getMagensaDto().getTrack1()) && !TextUtils.isEmpty(inputParmDto.getMagensaDto().getTrack2())) {
            return EntryType.SWIPE;
        } else {
            return EntryType.MANUAL;
        }
    }

    /**
     * Only MAGENSA_TEST maps to the v2 portal address; every other EDC type yields "", which
     * batchSummary still hands to HttpTransportSE. A null edcType throws NullPointerException.
     */
    private String getPortalUrl(EDCType edcType) {
        return (edcType.equals(EDCType.MAGENSA_TEST) ? "https://mppg.magensa.net/v2Portal/MPPGv2PortalService.svc" : "");
    }

    /**
     * Same rule as getPortalUrl, here for the v3 transaction service used by the card and
     * reference ID calls.
     */
    private String getUrl(EDCType edcType) {
        return (edcType.equals(EDCType.MAGENSA_TEST) ? "https://mppg.magensa.net/v3/MPPGv3Service.svc" : "");
    }

    /**
     * Runs the blocking SOAP call after a 500 ms wait. Interrupt, I/O and parse errors are printed
     * and handed to the task as its error, which onTaskCompleted answers as a failure.
     */
    private void process() {
        try {
            Thread.sleep(500);
            // A fresh empty list each time means no extra HTTP headers go out with the call.
            mHeaderList = new ArrayList<>();
            // Blocks until the reply arrives and stores it in mEnvelope, where onTaskCompleted
            // reads it.
            mTransport.call(SOAP_ACTION, mEnvelope, (ArrayList) mHeaderList);
        } catch (InterruptedException e) {
            e.printStackTrace();
            task.cancelDialog(e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            task.cancelDialog(e.getMessage());
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            task.cancelDialog(e.getMessage());
        }
    }

    /**
     * Answers the request with a failure in the parser's form: return code "-1" and the error.
     */
    private void sendFailure(String errorText) {
        // Built and sent directly on the calling thread, not through mHandler.
        CcResponseDto ccResponseDto = new CcResponseDto();
        ccResponseDto.setReturnCode("-1");
        ccResponseDto.setErrorText(errorText);
        ccCallback.ccResponse(ccResponseDto);
    }

    /**
     * Selects how a finished call is handled; see currentRunType.
     */
    public enum RunType {
        TRANSACTION,
        BATCH_SUMMARY,
        BATCH_CLOSE,
        MANAGE_MISC,
        GETIP,
        GET_LAST_TRANS,
        GET_CARD_INFO
    }

    /**
     * The card entry path returned by getEntryType; each path maps to its own v3 operation and its
     * own PayloadUtil builder.
     */
    public enum EntryType {
        EMV,
        SWIPE,
        MANUAL
    }

    @Override
    public void batchClose(TerminalDto terminalDto, Context context, ICcCallback<CcResponseDto> ccCallback) {

    }

    @Override
    public void batchSummary(TerminalDto terminalDto, InputParmDto inputParmDto, Context context, ICcCallback<CcResponseDto> ccCallback) {
        this.context = context;
        this.ccCallback = ccCallback;
        this.terminalDto = terminalDto;
        this.inputParmDto = inputParmDto;
        // The caller's DTO is changed in place before PayloadUtil builds the envelope from it.
        inputParmDto.setTenderType(String.valueOf(MagensaEnum.TenderType.CREDIT));
        inputParmDto.setTransType(String.valueOf(MagensaEnum.TransType.SALE));
        mResultHeader = "";
        mResultOutput = "";
        // GetTransactionDetail on the v2 portal service, so the transport uses getPortalUrl rather
        // than getUrl.
        SOAP_ACTION = "http://www.magensa.net/MPPGv2Portal/IMPPGv2PortalService/GetTransactionDetail";
        mEnvelope = PayloadUtil.getBatchSummary(this.inputParmDto);
        mTransport = new HttpTransportSE(getPortalUrl(this.inputParmDto.getEdcType()));
        // debug tells ksoap2 to keep the request and response dumps on the transport.
        mTransport.debug = true;
        currentRunType = RunType.BATCH_SUMMARY;
        // A new task for each request, kept in dataFragment until onTaskCompleted removes it;
        // execute starts it only after it is stored.
        task = new AsyncPosLinkTask(this);
        dataFragment.setData(task);
        task.execute();
    }

    @Override
    public DialogCustom createDialog() {
        ProcessProgressDialog processProgressDialog = new ProcessProgressDialog();
        // Reads the prompt through context, so a request method or initialize must have set
        // context first.
        return processProgressDialog.createDialog(context, context.getResources().getString(R.string.payment_process_prompt), false, false, this);
    }

    @Override
    public void creditCredit(TerminalDto terminalDto, InputParmDto inputParmDto, Context context, ICcCallback<CcResponseDto> ccCallback) {
        this.context = context;
        this.ccCallback = ccCallback;
        this.terminalDto = terminalDto;
        this.inputParmDto = inputParmDto;
        inputParmDto.setTenderType(String.valueOf(MagensaEnum.TenderType.CREDIT));
        // The type is set before the switch, so whichever PayloadUtil builder runs sees REFUND.
        inputParmDto.setTransType(String.valueOf(MagensaEnum.TransType.REFUND));
        EntryType entryType = getEntryType(inputParmDto);

        // Each entry path selects its own v3 operation, reply element names and PayloadUtil
        // builder, and manual entry has no output element name. For example, a card with an ARQC
        // goes to ProcessEMVSRED, with ProcessEMVSREDResponse and EMVSREDOutput as the names.
        switch (entryType) {
            case EMV:
                mResultHeader = "ProcessEMVSREDResponse";
                mResultOutput = "EMVSREDOutput";
                SOAP_ACTION = "http://www.magensa.net/MPPGv3/IMPPGv3Service/ProcessEMVSRED";
                mEnvelope = PayloadUtil.getEmv(inputParmDto);
                break;
            case SWIPE:
                mResultHeader = "ProcessCardSwipeResponse";
                mResultOutput = "CardSwipeOutput";
                SOAP_ACTION = "http://www.magensa.net/MPPGv3/IMPPGv3Service/ProcessCardSwipe";
                mEnvelope = PayloadUtil.getSwipe(inputParmDto);
                break;
            case MANUAL:
                mResultHeader = "ProcessManualEntryResponse";
                mResultOutput = "";
                SOAP_ACTION = "http://www.magensa.net/MPPGv3/IMPPGv3Service/ProcessManualEntry";
                mEnvelope = PayloadUtil.getManualEntry(inputParmDto);
                break;
        }
        // Card calls go to the v3 service address from getUrl.
        mTransport = new HttpTransportSE(getUrl(inputParmDto.getEdcType()));
        mTransport.debug = true;
        currentRunType = RunType.TRANSACTION;
        task = new AsyncPosLinkTask(this);
        dataFragment.setData(task);
        task.execute();
    }

    @Override
    public void creditPreAuth(TerminalDto terminalDto, InputParmDto inputParmDto, Context context, ICcCallback<CcResponseDto> ccCallback) {
        this.context = context;
        this.ccCallback = ccCallback;
        this.terminalDto = terminalDto;
        this.inputParmDto = inputParmDto;
        inputParmDto.setTenderType(String.valueOf(MagensaEnum.TenderType.CREDIT));
        // Same entry-path dispatch as creditCredit; only the AUTHORIZE type differs.
        inputParmDto.setTransType(String.valueOf(MagensaEnum.TransType.AUTHORIZE));
        EntryType entryType = getEntryType(inputParmDto);

        switch (entryType) {
            case EMV:
                mResultHeader = "ProcessEMVSREDResponse";
                mResultOutput = "EMVSREDOutput";
                SOAP_ACTION = "http://www.magensa.net/MPPGv3/IMPPGv3Service/ProcessEMVSRED";
                mEnvelope = PayloadUtil.getEmv(inputParmDto);
                break;
            case SWIPE:
                mResultHeader = "ProcessCardSwipeResponse";
                mResultOutput = "CardSwipeOutput";
                SOAP_ACTION = "http://www.magensa.net/MPPGv3/IMPPGv3Service/ProcessCardSwipe";
                mEnvelope = PayloadUtil.getSwipe(inputParmDto);
                break;
            case MANUAL:
                mResultHeader = "ProcessManualEntryResponse";
                mResultOutput = "";
                SOAP_ACTION = "http://www.magensa.net/MPPGv3/IMPPGv3Service/ProcessManualEntry";
                mEnvelope = PayloadUtil.getManualEntry(inputParmDto);
                break;
        }
        mTransport = new HttpTransportSE(getUrl(inputParmDto.getEdcType()));
        mTransport.debug = true;
        currentRunType = RunType.TRANSACTION;
        task = new AsyncPosLinkTask(this);
        dataFragment.setData(task);
        task.execute();
    }

    @Override
    public void creditPreAuthCapture(TerminalDto terminalDto, InputParmDto inputParmDto, Context context, ICcCallback<CcResponseDto> ccCallback) {
        this.context = context;
        this.ccCallback = ccCallback;
        this.terminalDto = terminalDto;
        this.inputParmDto = inputParmDto;
        inputParmDto.setTenderType(String.valueOf(MagensaEnum.TenderType.CREDIT));
        // Capture needs no card data: it goes through ProcessReferenceID with an envelope from
        // PayloadUtil.capture.
        inputParmDto.setTransType(String.valueOf(MagensaEnum.TransType.CAPTURE));
        mResultHeader = "ProcessReferenceIDResponse";
        mResultOutput = "";
        SOAP_ACTION = "http://www.magensa.net/MPPGv3/IMPPGv3Service/ProcessReferenceID";
        mEnvelope = PayloadUtil.capture(inputParmDto);
        mTransport = new HttpTransportSE(getUrl(inputParmDto.getEdcType()));
        mTransport.debug = true;
        currentRunType = RunType.TRANSACTION;
        task = new AsyncPosLinkTask(this);
        dataFragment.setData(task);
        task.execute();
    }

    @Override
    public void creditSale(TerminalDto terminalDto, InputParmDto inputParmDto, Context context, ICcCallback<CcResponseDto> ccCallback) {
        this.context = context;
        this.ccCallback = ccCallback;
        this.terminalDto = terminalDto;
        this.inputParmDto = inputParmDto;
        inputParmDto.setTenderType(String.valueOf(MagensaEnum.TenderType.CREDIT));
        // Same entry-path dispatch as creditCredit, with SALE as the type.
        inputParmDto.setTransType(String.valueOf(MagensaEnum.TransType.SALE));
        EntryType entryType = getEntryType(inputParmDto);

        switch (entryType) {
            case EMV:
                mResultHeader = "ProcessEMVSREDResponse";
                mResultOutput = "EMVSREDOutput";
                SOAP_ACTION = "http://www.magensa.net/MPPGv3/IMPPGv3Service/ProcessEMVSRED";
                mEnvelope = PayloadUtil.getEmv(inputParmDto);
                break;
            case SWIPE:
                mResultHeader = "ProcessCardSwipeResponse";
                mResultOutput = "CardSwipeOutput";
                SOAP_ACTION = "http://www.magensa.net/MPPGv3/IMPPGv3Service/ProcessCardSwipe";
                mEnvelope = PayloadUtil.getSwipe(inputParmDto);
                break;
            case MANUAL:
                mResultHeader = "ProcessManualEntryResponse";
                mResultOutput = "";
                SOAP_ACTION = "http://www.magensa.net/MPPGv3/IMPPGv3Service/ProcessManualEntry";
                mEnvelope = PayloadUtil.getManualEntry(inputParmDto);
                break;
        }

        mTransport = new HttpTransportSE(getUrl(inputParmDto.getEdcType()));
        mTransport.debug = true;
        currentRunType = RunType.TRANSACTION;
        task = new AsyncPosLinkTask(this);
        dataFragment.setData(task);
        task.execute();

    }

    @Override
    public void creditVoiceAuth(TerminalDto terminalDto, InputParmDto inputParmDto, Context context, ICcCallback<CcResponseDto> ccCallback) {

    }

    @Override
    public void creditVoid(TerminalDto terminalDto, InputParmDto inputParmDto, Context context, ICcCallback<CcResponseDto> ccCallback) {
        this.context = context;
        this.ccCallback = ccCallback;
        this.terminalDto = terminalDto;
        this.inputParmDto = inputParmDto;
        inputParmDto.setTenderType(String.valueOf(MagensaEnum.TenderType.CREDIT));
        // Shares the ProcessReferenceID action with creditPreAuthCapture; the VOID type and the
        // voidTrans envelope are what tell the two apart.
        inputParmDto.setTransType(String.valueOf(MagensaEnum.TransType.VOID));
        mResultHeader = "ProcessReferenceIDResponse";
        mResultOutput = "";
        SOAP_ACTION = "http://www.magensa.net/MPPGv3/IMPPGv3Service/ProcessReferenceID";
        mEnvelope = PayloadUtil.voidTrans(inputParmDto);
        mTransport = new HttpTransportSE(getUrl(inputParmDto.getEdcType()));
        mTransport.debug = true;
        currentRunType = RunType.TRANSACTION;
        task = new AsyncPosLinkTask(this);
        dataFragment.setData(task);
        task.execute();
    }

    @Override
    public void debitCredit(TerminalDto terminalDto, InputParmDto inputParmDto, Context context, ICcCallback<CcResponseDto> ccCallback) {

    }

    @Override
    public void debitSale(TerminalDto terminalDto, InputParmDto inputParmDto, Context context, ICcCallback<CcResponseDto> ccCallback) {

    }

    @Override
    public void getCardInfo(TerminalDto terminalDto, Context context, ICcCallback<CcResponseDto> ccCallback) {

    }

    @Override
    public void getTerminalIp(String terminalAddress, String terminalPort, String transactionKey, Context context, ICcCallback<CcResponseDto> ccCallback) {

    }

    @Override
    public void getVariable(TerminalDto terminalDto, InputParmDto inputParmDto, Context context, ICcCallback<CcResponseDto> ccCallback) {

    }

    @Override
    public void init(TerminalDto terminalDto, Context context, ICcCallback<CcResponseDto> ccCallback) {

    }

    @Override
    public void initialize(Context context, FragmentManager supportFragmentManager, ICcCallback<CcResponseDto> ccCallback) {
        // Stores the callback and context and passes the fragment manager to setTask. Each request
        // method later overwrites the callback and context with its own arguments.
        this.ccCallback = ccCallback;
        this.context = context;
        setTask(supportFragmentManager);
    }

    @Override
    public void onSetListener(ProgressDialog dialog, boolean cancelable, boolean canceledOnTouchOutside) {

    }

    @Override
    public void onSetDismiss(DialogCustom dialogCustom) {

    }

    /**
     * Called when the task finishes. The task is removed from dataFragment before the response is
     * read. A failed call, a reply without a response and a SoapFault from getResponse are
     * answered with a failure, so ccCallback is called for every request.
     */
    @Override
    public void onTaskCompleted(String result) {
        try {
            // Runs before getResponse, so the task is removed from dataFragment even when the
            // reply is missing or is a fault.
            dataFragment.removeData();
            // getResponse throws SoapFault when the reply body is a fault, and a null result is
            // answered as a failure below.
            SoapObject so = (SoapObject) mEnvelope.getResponse();
            if (so == null) {
                // When result is null or empty, the failure text is "Can't find response";
                // otherwise result itself is reported.
                sendFailure(TextUtils.isEmpty(result) ? "Can't find response" : result);
                return;
            }
            Message message = new Message();
            message.what = 100;

            // Both run types send the same SoapObject; mHandler chooses the parser from
            // currentRunType.
            switch (currentRunType) {
                case TRANSACTION:
                    message.obj = so;
                    break;
                case BATCH_SUMMARY:
                    message.obj = so;
                    break;
            }

            // Hands parsing and the callback over to the main thread.
            mHandler.sendMessage(message);

        } catch (SoapFault e) {
            e.printStackTrace();
            sendFailure(e.getMessage());
        }
    }

    @Override
    public void reboot(TerminalDto terminalDto, Context context, ICcCallback<CcResponseDto> ccCallback) {

    }

    @Override
    public void run() {
        process();
    }

    @Override
    public void setVariable(TerminalDto terminalDto, InputParmDto inputParmDto, Context context, ICcCallback<CcResponseDto> ccCallback) {

    }
}
