package com.pax.poslink;

import com.pax.poslink.ProcessTransResult.ProcessTransResultCode;
import com.pax.poslink.entity.UploadResult;
import com.pax.poslink.internal.ProcessSession;
import com.pax.poslink.internal.ProtocolCheckRequest;
import com.pax.poslink.internal.ProtocolInfo;
import com.pax.poslink.internal.ProtocolParser;
import com.pax.poslink.internal.ProtocolSupport;
import com.pax.poslink.internal.ProtocolType;
import com.pax.poslink.internal.UploadHelper;
import com.pax.poslink.internal.model.CommResponseJsonEntity;
import com.pax.poslink.internal.util.JsonUtil;
import com.pax.poslink.internal.util.StringUtil;
import com.pax.poslink.log.SubLogSetting;
import com.pax.poslink.proxy.POSListenerLauncher;
import com.pax.poslink.proxy.Proxy;
import com.pax.poslink.proxy.ProxyFactory;
import com.pax.poslink.setting.POSLinkCommSettingListenerManager;
import com.pax.poslink.util.LogStaticWrapper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * AbstractPosLink processes Pack and Unpack operations, separating the
 * transport layer from the pack (or unpack) layer
 */
public abstract class AbstractPosLink {
    public static final String TIMEOUT_SET_ERROR = "TIMEOUT SET ERROR";
    public static volatile boolean processing = false;
    private static String currentCommType = "";
    private MTimer timer;
    private ProtocolInfo protocolInfo;
    private Proxy proxy;
    public PaymentRequest PaymentRequest = null;
    public ManageRequest ManageRequest = null;
    public BatchRequest BatchRequest = null;
    public ReportRequest ReportRequest = null;
    public CustomFormRequest CustomFormRequest = null;
    public MultipleCommandsRequest MultipleCommandsRequest = null;
    public PayloadRequest PayloadRequest = null;
    public PaymentResponse PaymentResponse = null;
    public ManageResponse ManageResponse = null;
    public BatchResponse BatchResponse = null;
    public ReportResponse ReportResponse = null;
    public CustomFormResponse CustomFormResponse = null;
    public MultipleCommandsResponse MultipleCommandsResponse = null;
    public PayloadResponse PayloadResponse = null;
    public String appDataFolder = "";

    private ProcessBase processor = null;
    public boolean cancelled = false;
    private SubLogSetting logSetting;

    private int timeoutSeconds = -1;
    private InetAddress serverAddress = null;

    public RequestKind requestKind = RequestKind.UNKNOWN;

    /**
     * packed request list
     */
    private ArrayList<String> requestList = new ArrayList<>();

    public String response = "";
    public ProcessTransResult _result = new ProcessTransResult();
    public CommSetting _commSetting = null;
    public ProcessFactoryDefault _processFactory;
    public ProxyFactory _proxyFactory;
    private ReportStatusListener reportStatusListener;

    public AbstractPosLink() {
    }

    /**
     * get Report Status Listener
     *
     * @return ReportStatusListener
     */
    public static ReportStatusListener getReportStatusListener(AbstractPosLink abstractPosLink) {
        return abstractPosLink.reportStatusListener;
    }

    private void resetPending() {
    }

    private void clearResponses() {
        PaymentResponse = null;
        ManageResponse = null;
        BatchResponse = null;
        ReportResponse = null;
        CustomFormResponse = null;
        MultipleCommandsResponse = null;
        PayloadResponse = null;
    }

    private void resetResult() {
        _result.Code = ProcessTransResult.ProcessTransResultCode.ERROR;
        _result.Msg = "POSLINK UNKNOWN ERROR";
        _result.Response = "";
        _result.Responses.clear();
        if (requestList != null)
            requestList.clear();
        response = "";
        protocolInfo = null;
    }

    private int packRequest() {
        int result = 0;
        if (PaymentRequest != null) {
            ArrayList<String> requestList = new ArrayList<>();
            result = PaymentPacker.pack(PaymentRequest, requestList);
            this.requestList = requestList;
            requestKind = RequestKind.PAYMENT;

            if (result < 0) {
                String sResult = POSLinkCommon.p.get(result);
                getLog().e("Pack PaymentRequest error =" + sResult);
            }
        } else if (ManageRequest != null) {
            ArrayList<String> requestList = new ArrayList<>();
            if (protocolInfo != null && protocolInfo.type == ProtocolType.PROTOCOL_TYPE_PJ) {
                result = PackFormatter.packManage(ManageRequest, requestList, protocolInfo);
            } else {
                result = PackFormatter.packManage(ManageRequest, requestList);
            }
            if (result == -996) {
                _result.Msg = "READ ERROR";
            }
            this.requestList = requestList;
            requestKind = RequestKind.MANAGE;

            if (result < 0) {
                String sResult = POSLinkCommon.p.get(result);
                getLog().e("Pack ManageRequest error =" + sResult);
            }
        } else if (BatchRequest != null) {
            ArrayList<String> requestList = new ArrayList<>();
            result = BatchPacker.packBatch(BatchRequest, requestList);
            this.requestList = requestList;
            requestKind = RequestKind.BATCH;

            if (result < 0) {
                String sResult = POSLinkCommon.p.get(result);
                getLog().e("Pack BatchRequest error =" + sResult);
            }
        } else if (ReportRequest != null) {
            ArrayList<String> requestList = new ArrayList<>();
            result = ReportPacker.packReport(ReportRequest, requestList);
            this.requestList = requestList;
            requestKind = RequestKind.REPORT;
            if (result < 0) {
                String sResult = POSLinkCommon.p.get(result);
                getLog().e("Pack ReportRequest error =" + sResult);
            }
        } else if (CustomFormRequest != null) {
            ArrayList<String> requestList = new ArrayList<>();
            result = CustomFormPacker.pack(CustomFormRequest, requestList);

            this.requestList = requestList;
            requestKind = RequestKind.CUSTOMIZE_FORM;

            if (result < 0) {
                String sResult = POSLinkCommon.p.get(result);
                getLog().e("Pack customizeFormRequest error =" + sResult);
            }
        } else if (MultipleCommandsRequest != null) {
            ArrayList<String> requestList = new ArrayList<>();
            result = MultipleCommandsPacker.packMultiple(MultipleCommandsRequest, requestList, getLog());
            this.requestList = requestList;
            requestKind = RequestKind.MULTIPLE;
            if (result < 0) {
                String sResult = POSLinkCommon.p.get(result);
                getLog().e("Pack customizeFormRequest error =" + sResult);
            }
        } else if (PayloadRequest != null) {
            ArrayList<String> requestList = new ArrayList<>();
            result = PayloadPacker.pack(PayloadRequest, requestList);

            this.requestList = requestList;
            requestKind = RequestKind.PAYLOAD;

            if (result < 0) {
                String sResult = POSLinkCommon.p.get(result);
                getLog().e("Pack PayloadRequest error =" + sResult);
            }
        } else {
            result = -1002;
            requestKind = RequestKind.UNKNOWN;
            _result.Msg = "REQUESTNOTSET ERROR";
            getLog().e(_result.Msg);
        }
        return result;
    }

    private void unpackUploadResponse() {
        if (response.length() == 0) {
            _result.Msg = "POSLINK UNPACK ERROR";
            getLog().e(_result.Msg);
            return;
        }

        try {
            CommResponseJsonEntity commResponseJsonEntity = JsonUtil.gson().fromJson(response, CommResponseJsonEntity.class);
            List<CommResponseJsonEntity.Response> responses = commResponseJsonEntity.getResponse();

            for (CommResponseJsonEntity.Response res : responses) {
                CommResponseJsonEntity.Properties properties = res.getProperties();
                String responseCommand = res.getCommand();
                if ("UploadResourceFile".equals(responseCommand)) {
                    String resultCode = properties.getResponseCode();
                    String resultTxt = properties.getResponseMessage();
                    ManageResponse = new ManageResponse();
                    ManageResponse.ResultCode = resultCode;
                    ManageResponse.ResultTxt = resultTxt;

                    if (resultCode.compareTo("000000") == 0)
                        getLog().v("Manage_" + responseCommand + "_EDCType(NULL) Success!");
                    else
                        getLog().e("Manage_" + responseCommand + "_EDCType(NULL) Fail!,ResultTxt =" + ManageResponse.ResultTxt);

                    _result.Code = ProcessTransResult.ProcessTransResultCode.OK;
                    _result.Msg = resultTxt;
                    continue;
                }

                _result.Code = ProcessTransResult.ProcessTransResultCode.ERROR;
                _result.Msg = "POSLINK UNPACK ERROR";
                getLog().e(_result.Msg);
                return;
            }
        } catch (Exception e) {
            Log.exceptionLog(e);

            _result.Msg = "POSLINK UNPACK ERROR";
            getLog().e(_result.Msg);
        }
    }

    public static String getCurrentCom() {
        return currentCommType;
    }

    public static String getVersion()
    {
        return "1.12.00";
    }

    public static boolean isProcessing() {
        return processing;
    }

    public abstract void onFinish();

    public abstract void onStart();

    /**
     * Cancel transaction at any time
     */
    public void CancelTrans() {
        cancelled = true;
        if (processor != null) {
            processor.CancelTrans();
        }
    }

    /**
     * get CommSetting
     *
     * @return the CommSetting object
     */
    public CommSetting GetCommSetting() {
        return _commSetting;
    }

    /**
     * get CommStatus to get the current transaction status
     *
     * @return int, the current CommStatus
     */
    public int GetReportedStatus() {
        if (processor != null)
            return processor.GetReportedStatus();
        else
            return -1;
    }

    /**
     * process the transaction request, returning the transaction response
     *
     * @return ProcessTransResult
     */
    public ProcessTransResult ProcessTrans() {
        getLog().v("ProcessTrans Start...");
        if (POSListenerLauncher.getInstance().isProxyProcessing()) {
            _result.Code = ProcessTransResultCode.ERROR;
            _result.Msg = "POSLINK PROXY ERROR: POS BUSYING, PLEASE WAIT";
            getLog().v(_result.Msg);
            getLog().v("ProcessTrans End...");
            return _result;
        }

        try
        {
            onStart();

            processing = true;
            timer = new MTimer();
            resetResult();
            clearResponses();
            resetPending();
            if (_commSetting == null) {
                _result.Msg = "POSLINK COMMSETTING ERROR: COMM TYPE INVALID";
                getLog().e(_result.Msg);

                return _result;
            }
            // Check timeout setting invalidation
            try {
                timeoutSeconds = Integer.parseInt(_commSetting.getTimeOut());
            } catch (NumberFormatException e) {
                Log.exceptionLog(e);
                timeoutSeconds = -1;
            }

            getLog().v("SDK VERSION:V1.12.00_20220818; Timeout:" + timeoutSeconds);

            currentCommType = _commSetting.getType();
            processor = _processFactory.create(currentCommType, _commSetting, getLog());
            if (processor == null) {
                _result.Msg = "POSLINK COMMSETTING ERROR: COMM TYPE INVALID";
                getLog().e(_result.Msg);

                return _result;
            } else {
                if (!getProtocolType()) {
                    getLog().e(_result.Msg);
                    return _result;
                }
            }

            processor.setReportedStatusListener(new ReportStatusListener() {
                @Override
                public void onReportStatus(int reportedStatus) {
                    if (getReportStatusListener(AbstractPosLink.this) != null)
                        getReportStatusListener(AbstractPosLink.this).onReportStatus(reportedStatus);
                }
            });

            int tmp = packRequest();
            if (tmp < 0) {
                _result.Msg = String.format("%s: %s", "PACK ERROR ", (String) (POSLinkCommon.p.get(tmp)));
                getLog().e("packTrans error : " + _result.Msg);
                return _result;
            }

            processor.setTransResult(_result);
            processor.setRequestList(requestList);
            processor.initTimer(timer, timeoutSeconds);

            if (cancelled)
                processor.CancelTrans();
            try {
                _result = processor.process();
                _result = processor.getTransResult();
                cancelled = false;
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.exceptionLog(ex);
                _result.Msg = "PROCESS ERROR";
                getLog().v(_result.Msg);
            }

            response = processor.getResponse();
            if (response.length() > 0)
            {
                if (protocolInfo != null && protocolInfo.type == ProtocolType.PROTOCOL_TYPE_PJ) {
                    unpackUploadResponse();
                } else {
                    unpackResponse();
                }
            }
            currentCommType = "";
            return _result;
        } finally {
            if (processor != null) {
                processor.purgeAndCancel(timer);
                try {
                    processor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.exceptionLog(e);
                }
            }

            ProcessSession.setActive(false);
            processing = false;

            getLog().d("AbstrackPosLink End:isProcessing=" + processing);

            onFinish();

            getLog().v("ProcessTrans End...");
        }
    }

    /**
     * @param commSetting the comm setting to update
     * @return boolean , if succeed
     */
    public boolean SetCommSetting(CommSetting commSetting) {
        this._commSetting = commSetting;
        POSLinkCommSettingListenerManager.handle(commSetting);

        return true;
    }

    /**
     * configure the log setting
     *
     * @param logSetting the log setting to update
     */

    public void SetLogSetting(final SubLogSetting logSetting) {
        this.logSetting = logSetting;
    }

    public boolean getProtocolType() {
        if (processor == null || ManageRequest == null)
            return true;

        if(ManageRequest.TransType == 43 || ManageRequest.TransType == 9) {
            if (ProtocolSupport.isAvailable() && ProtocolSupport.isEnabled()) {
                ArrayList<String> requestList = new ArrayList<>();
                ProtocolCheckRequest.pack(requestList);
                processor.setRequestList(requestList);
                processor.initTimer(timer, timeoutSeconds);

                try {
                    ProcessTransResult transResult = processor.process();
                    String response = processor.getResponse();
                    if (transResult.Code == ProcessTransResultCode.OK && response.length() > 0) {
                        protocolInfo = ProtocolParser.parse(response);
                        try {
                            processor.close();
                        } catch (IOException e) {
                            Log.exceptionLog(e);
                        }

                        processor = _processFactory.create(_commSetting.getType(), _commSetting, protocolInfo.type, getLog());
                        processor.setProtocolType(protocolInfo);
                        processor.setLastPackageRecvTimeout(ManageRequest.TimeOut);
                    } else {
                        if ("POSLINK TRANSACTION ERROR: RECEIVED EOT RATHER THAN RESPONSE".equals(transResult.Msg))
                            return true;

                        // critical error
                        protocolInfo = null;
                        _result.Msg = transResult.Msg;
                        _result.Code = transResult.Code;
                        return false;
                    }
                } catch (Exception ex) {
                    Log.exceptionLog(ex);
                    _result.Msg = "PROCESS ERROR";
                    return false;
                }
            }
        }
        return true;
    }

    public String getServerIP(String url) {
        try {
            serverAddress = InetAddress.getByName(url);
        } catch (final UnknownHostException e) {
            Log.exceptionLog(e);
            serverAddress = null;
            return null;
        }
        return serverAddress.getHostAddress();
    }

    public final void unpackResponse() {
        if (response.length() < 3) {
            _result.Msg = "UNPACK DATA LEN <3";
            getLog().e(_result.Msg);
            return;
        }

        boolean isProcess = true;
        String head = response.substring(0, 3);
        if (head.equals("P00")) {
            proxy = _proxyFactory.create(_commSetting);
            if (proxy != null) {
                response = proxy.proxyProcess(response);
                if (response.equals("HOST_CONNECT_ERROR") || response.equals("POS_CONNECT_ERROR")) {
                    isProcess = false;
                    _result.Code = ProcessTransResultCode.ERROR;
                    _result.Msg = "POSLINK PROXY ERROR: PROXY " + response;
                } else {
                    response = response.substring(2, response.length() - 2);
                }
            }
        }

        if (!isProcess) {
            return;
        }

        String[] tokens;

        if (response.contains("\u0003")) {
            String data = response.substring(0, response.lastIndexOf("\u0003"));
            tokens = data.split("\u001c", -1);
        } else {
            tokens = response.split("\u001c", -1);
        }

        int retCode = 0;
        String temp = tokens[0];
        if (temp.length() >= 3) {
            String codeText = temp.substring(1, 3);

            try {
                retCode = Integer.parseInt(codeText);
            } catch (NumberFormatException e) {
                Log.exceptionLog(e);

                PaymentResponse = null;
                _result.Code = ProcessTransResultCode.ERROR;
                _result.Msg = "POSLINK UNPACK ERROR";
                getLog().e(_result.Msg);
                return;
            }
        } else if (requestKind != RequestKind.MULTIPLE) {
            _result.Code = ProcessTransResultCode.ERROR;
            _result.Msg = "POSLINK UNPACK ERROR";
            getLog().e(_result.Msg);
            return;
        }


        if (requestKind == RequestKind.PAYMENT) {
            PaymentUnpacker pu = new PaymentUnpacker();
            if (PaymentRequest != null) {
                PaymentResponse = new PaymentResponse();
                int iResult = pu.unpack(retCode, tokens, PaymentResponse, PaymentRequest.TenderType);
                if (iResult < 0) {
                    PaymentResponse = null;
                    _result.Code = ProcessTransResultCode.ERROR;
                    _result.Msg = "POSLINK UNPACK ERROR";
                    getLog().e("unpack PaymentResponse Error =" + iResult);
                    return;
                }
            } else {
                PaymentResponse = null;
                _result.Code = ProcessTransResultCode.ERROR;
                _result.Msg = "INVALID REQUEST";
                getLog().e(_result.Msg);
                return;
            }
            try {
                String strTenderType = "TenderType(NULL)";
                String strTransType = "TransType(NULL)";
                if (PaymentRequest.TransType >= 0 && PaymentRequest.TransType < 51)
                    strTransType = POSLinkCommon.l[PaymentRequest.TransType];

                if (PaymentRequest.TenderType >= 0 && PaymentRequest.TenderType < 11)
                    strTenderType = POSLinkCommon.f[PaymentRequest.TenderType];

                if (PaymentResponse.ResultCode.compareTo("000000") == 0)
                    getLog().v("Payment_" + strTenderType + "_" + strTransType + " Success!");
                else
                    getLog().e("Payment_" + strTenderType + "_" + strTransType + " Fail!,ResultTxt =" + PaymentResponse.ResultTxt);
            } catch (Exception e) {
                Log.exceptionLog(e);
            }
        } else if (requestKind == RequestKind.MANAGE) {
            ManageUnpacker mu = new ManageUnpacker();
            ManageResponse = new ManageResponse();
            int iResult = mu.unpackManage(retCode, tokens, ManageResponse, appDataFolder, ManageRequest.SigSavePath);
            if (iResult < 0) {
                _result.Code = ProcessTransResultCode.ERROR;
                _result.Msg = "POSLINK UNPACK ERROR";
                ManageResponse = null;
                getLog().e("unpack ManageResponse Error =" + iResult);
                return;
            }
            try {
                String strEDCType = "EDCType(NULL)";
                String strTransType = "TransType(NULL)";
                if (ManageRequest.TransType >= 1 && ManageRequest.TransType <= 45)
                    strTransType = POSLinkCommon.m[ManageRequest.TransType - 1];

                if (ManageRequest.EDCType >= 0 && ManageRequest.EDCType < 9)
                    strEDCType = POSLinkCommon.g[ManageRequest.EDCType];

                if (ManageResponse.ResultCode.compareTo("000000") == 0)
                    getLog().v("Manage_" + strTransType + "_" + strEDCType + " Success!");
                else
                    getLog().e("Manage_" + strTransType + "_" + strEDCType + " Fail!,ResultTxt =" + ManageResponse.ResultTxt);
            } catch (Exception e) {
                Log.exceptionLog(e);
            }
        } else if (requestKind == RequestKind.BATCH) {
            BatchUnpacker bu = new BatchUnpacker();
            BatchResponse = new BatchResponse();
            int iResult = bu.unpack(retCode, tokens, BatchResponse);
            if (iResult < 0) {
                BatchResponse = null;
                _result.Code = ProcessTransResultCode.ERROR;
                _result.Msg = "POSLINK UNPACK ERROR";
                getLog().e("unpack BatchResponse Error =" + iResult);
                return;
            }
            try {
                String strEDCType = "EDCType(NULL)";
                String strTransType = "TransType(NULL)";
                if (BatchRequest.TransType >= 1 && BatchRequest.TransType <= 7)
                    strTransType = POSLinkCommon.n[BatchRequest.TransType - 1];

                if (BatchRequest.EDCType >= 0 && BatchRequest.EDCType < 11)
                    strEDCType = POSLinkCommon.f[BatchRequest.EDCType];

                if (BatchResponse.ResultCode.compareTo("000000") == 0)
                    getLog().v("Batch_" + strTransType + "_" + strEDCType + " Success!");
                else
                    getLog().e("Batch_" + strTransType + "_" + strEDCType + " Fail!,ResultTxt =" + BatchResponse.ResultTxt);
            } catch (Exception e) {
                Log.exceptionLog(e);
            }
        } else if (requestKind == RequestKind.REPORT) {
            ReportUnpacker ru = new ReportUnpacker();
            ReportResponse = new ReportResponse();
            if (ReportRequest != null) {
                int iRetCode = ru.unpackReport(retCode, tokens, ReportResponse, ReportRequest.EDCType);
                if (iRetCode < 0) {
                    ReportResponse = null;
                    _result.Code = ProcessTransResultCode.ERROR;
                    _result.Msg = "POSLINK UNPACK ERROR";
                    getLog().e("unpack ReportResponse Error =" + iRetCode);
                    return;
                }
            } else {
                _result.Msg = "INVALID REQUEST";
                _result.Code = ProcessTransResultCode.ERROR;
                ReportResponse = null;
                getLog().e("Invalid ptr of REPORT REQUEST");
                return;
            }

            try {
                String strEDCType = "EDCType(NULL)";
                String strTransType = "TransType(NULL)";
                String strCardType = "CardType(NULL)";
                String strPaymentType = "PaymentType(NULL)";
                if (ReportRequest.TransType >= 1 && ReportRequest.TransType <= 7)
                    strTransType = POSLinkCommon.o[ReportRequest.TransType - 1];

                if (ReportRequest.EDCType >= 0 && ReportRequest.EDCType < 9)
                    strEDCType = POSLinkCommon.g[ReportRequest.EDCType];

                if (ReportRequest.CardType >= 1 && ReportRequest.CardType <= 21)
                    strCardType = POSLinkCommon.j[ReportRequest.CardType - 1];

                if (ReportRequest.PaymentType >= 1 && ReportRequest.PaymentType <= 51)
                    strPaymentType = POSLinkCommon.l[ReportRequest.PaymentType];

                if (ReportResponse.ResultCode.compareTo("000000") == 0)
                    getLog().v("Report_" + strTransType + "_" + strEDCType + "_" + strCardType + "_" + strPaymentType + " Success!");
                else
                    getLog().e("Report_" + strTransType + "_" + strEDCType + "_" + strCardType + "_" + strPaymentType + " Fail!,ResultTxt =" + ReportResponse.ResultTxt);
            } catch (Exception e) {
                Log.exceptionLog(e);
            }
        } else if (requestKind == RequestKind.CUSTOMIZE_FORM) {
            CustomFormUnpacker cfu = new CustomFormUnpacker();
            if (CustomFormRequest != null) {
                CustomFormResponse = new CustomFormResponse();
                int iRetCode = cfu.unpackCustomForm(temp, tokens, CustomFormResponse);
                if (iRetCode < 0) {
                    CustomFormResponse = null;
                    _result.Code = ProcessTransResultCode.ERROR;
                    _result.Msg = "POSLINK UNPACK ERROR";
                    getLog().v("unpack CustomFormManage Error =" + iRetCode);
                    return;
                }
            } else {
                _result.Msg = "INVALID REQUEST";
                _result.Code = ProcessTransResultCode.ERROR;
                ReportResponse = null;
                getLog().v("Invalid CustomFormRequest");
                return;
            }

            if ("000000".equals(CustomFormResponse.ResultCode))
                getLog().v("CustomFormManage Success");
            else {
                getLog().v("CustomFormManage Fail, ResultTxt=" + CustomFormResponse.ResultTxt);
            }
        } else if (requestKind == RequestKind.MULTIPLE) {
            MultipleCommandsUnpacker multipleCommandsUnPacker = new MultipleCommandsUnpacker();
            if (MultipleCommandsRequest != null) {
                MultipleCommandsResponse = new MultipleCommandsResponse();
                int iRetCode = multipleCommandsUnPacker.unpackMultiple(tokens, MultipleCommandsResponse, MultipleCommandsRequest, appDataFolder, getLog());
                if (iRetCode < 0) {
                    MultipleCommandsResponse = null;
                    _result.Code = ProcessTransResultCode.ERROR;
                    _result.Msg = "POSLINK UNPACK ERROR";
                    getLog().v("unpack MultipleCommands Error =" + iRetCode);
                    return;
                }
            } else {
                _result.Msg = "INVALID REQUEST";
                _result.Code = ProcessTransResultCode.ERROR;
                ReportResponse = null;
                getLog().v("Invalid MultipleCommandsRequest");
                return;
            }

            if ("000000".equals(MultipleCommandsResponse.ResultCode))
                getLog().v("MultipleCommands Success");
            else {
                getLog().v("MultipleCommands Fail, ResultCode=" + MultipleCommandsResponse.ResultCode);
            }

        } else if (requestKind == RequestKind.PAYLOAD) {
            PayloadUnpacker pu = new PayloadUnpacker();
            PayloadResponse = new PayloadResponse();
            int iRetCode = pu.unpack(retCode, tokens, PayloadResponse);
            if (iRetCode < 0) {
                PayloadResponse = null;
                _result.Code = ProcessTransResultCode.ERROR;
                _result.Msg = "POSLINK UNPACK ERROR";
                getLog().e("unpack PayloadResponse Error =" + iRetCode);
                return;
            } else {
                try {

                    if (PayloadResponse.ResultCode.compareTo("000000") == 0)
                        getLog().v("Payload Success!");
                    else
                        getLog().e("Batch Fail!,ResultTxt =" + PayloadResponse.ResultTxt);
                } catch (Exception e) {
                    Log.exceptionLog(e);
                }
            }
        } else {
            _result.Code = ProcessTransResultCode.ERROR;
            _result.Msg = "INVALID PROCESS TYPE";
            getLog().e(_result.Msg);
            return;
        }
        _result.Code = ProcessTransResultCode.OK;
        _result.Msg = "SUCC";
    }

    /**
     * set Report Status Listener
     *
     * @param listener ReportStatus Listener to set
     */
    public void setReportStatusListener(ReportStatusListener listener) {
        this.reportStatusListener = listener;
    }

    /**
     * Upload log files
     *
     * @param filePaths the file paths to upload
     * @return UploadResult
     */
    public UploadResult uploadLog(String[] filePaths) {
        UploadResult uploadResult = new UploadResult();
        ProcessTransResult processTransResult = ProcessTrans(UploadHelper.buildRequest());
        if (processTransResult.Code != ProcessTransResultCode.OK) {
            getLog().e(_result.Msg);
            return uploadResult;
        }

        String data = processTransResult.Response;
        String payload = data.substring(0, data.indexOf("\u0003"));
        String[] tokens = payload.split("\u001C", -1);
        String esp = tokens[3];
        String errorMessage = tokens[4];
        if (!"000000".equals(esp)) {
            getLog().e(errorMessage);
            return uploadResult;
        }

        String fileError = tokens[5];
        String terminalUploadErrorCode = tokens[6];
        getLog().v("Terminal Upload Status: " + terminalUploadErrorCode);
        uploadResult.terminalUploadErrorCode = terminalUploadErrorCode;
        if (StringUtil.isBlank(fileError))
            return uploadResult;

        int posLinkUploadStatus = UploadHelper.handleUpload(fileError, filePaths, uploadResult);
        getLog().v("POSLink Upload Status: " + posLinkUploadStatus);
        uploadResult.posLinkUploadErrorCode = String.valueOf(posLinkUploadStatus);
        if (posLinkUploadStatus == 0 && "0".equals(terminalUploadErrorCode))
            uploadResult.isSuccessful = true;

        return uploadResult;
    }

    private LogStaticWrapper.ILog getLog() {
        if (null != logSetting)
            return LogStaticWrapper.getLog(logSetting);
        return LogStaticWrapper.getLog();
    }

    /**
     * Base constructor
     *
     * @param processFactory the factory to create processor
     * @param proxyFactory   the factory to create proxy
     */
    public AbstractPosLink(ProcessFactoryDefault processFactory, ProxyFactory proxyFactory) {
        this._processFactory = processFactory;
        this._proxyFactory = proxyFactory;
    }

    /**
     * process a single raw transaction request
     *
     * @param template the transaction request
     * @return ProcessTransResult
     */
    public ProcessTransResult ProcessTrans(String template) {
        ArrayList<String> requestList = new ArrayList<>();
        requestList.add(template);

        return ProcessTrans(requestList);
    }

    /**
     * process a list of raw transaction requests
     *
     * @param requestList the transaction request list
     * @return ProcessTransResult
     */
    public ProcessTransResult ProcessTrans(List<String> requestList) {
        getLog().v("ProcessTrans Start...");
        if (POSListenerLauncher.getInstance().isProxyProcessing()) {
            _result.Code = ProcessTransResultCode.ERROR;
            _result.Msg = "POSLINK PROXY ERROR: POS BUSYING, PLEASE WAIT";
            getLog().v(_result.Msg);
            getLog().v("ProcessTrans End...");
            return _result;
        }

        try {
            onStart();

            processing = true;
            timer = new MTimer();
            resetResult();
            clearResponses();
            resetPending();
            if (_commSetting == null) {
                _result.Msg = "NO COMM SETTING";
                getLog().e(_result.Msg);
                return _result;
            }
            // Check timeout setting invalidation
            try {
                timeoutSeconds = Integer.parseInt(_commSetting.getTimeOut());
            } catch (NumberFormatException e) {
                Log.exceptionLog(e);
                timeoutSeconds = -1;
            }

            getLog().v("SDK VERSION:V1.12.00_20220818; Timeout:" + timeoutSeconds);


            currentCommType = _commSetting.getType();
            this.requestList.addAll(requestList);

            processor = _processFactory.create(currentCommType, _commSetting, getLog());
            if (processor == null) {
                _result.Msg = "POSLINK COMMSETTING ERROR: COMM TYPE INVALID";
                getLog().e(_result.Msg);

                return _result;
            }

            processor.setReportedStatusListener(new ReportStatusListener() {
                @Override
                public void onReportStatus(int reportedStatus) {
                    if (getReportStatusListener(AbstractPosLink.this) != null)
                        getReportStatusListener(AbstractPosLink.this).onReportStatus(reportedStatus);
                }
            });

            processor.setTransResult(_result);
            processor.setRequestList(this.requestList);
            processor.initTimer(timer, timeoutSeconds);

            if (processor instanceof ProcessWithCable) {
                proxy = _proxyFactory.create(_commSetting);
                ((ProcessWithCable) processor).setProxy(proxy);
            }

            if (cancelled)
                processor.CancelTrans();
            try {
                _result = processor.process();
                _result = processor.getTransResult();
                cancelled = false;
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.exceptionLog(ex);
                _result.Msg = "PROCESS ERROR";
                getLog().v(_result.Msg);
            }

            if (processor.getResponses().size() >= 1) {
                response = processor.getResponses().get(0);
            }
            if (response.length() > 0) {
                _result.Response = response;
                _result.Responses = processor.getResponses();

                if ("SUCC".equals(_result.Msg)) {
                    _result.Code = ProcessTransResultCode.OK;
                }
            }
            currentCommType = "";
            return _result;

        } finally {
            if (processor != null) {
                processor.purgeAndCancel(timer);
                try {
                    processor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.exceptionLog(e);
                }
            }

            processing = false;
            getLog().d("AbstrackPosLink End:isProcessing=" + processing);
            onFinish();

            getLog().v("ProcessTrans End...");
        }
    }

    public enum RequestKind {
        UNKNOWN,
        PAYMENT,
        MANAGE,
        REPORT,
        BATCH,
        CUSTOMIZE_FORM,
        MULTIPLE,
        PAYLOAD
    }


    /**
     * Interface for POSLink Call Back
     */
    public interface ReportStatusListener {
        /**
         * @param reportedStatus the reported CommStatus
         */
        void onReportStatus(int reportedStatus);
    }
}
