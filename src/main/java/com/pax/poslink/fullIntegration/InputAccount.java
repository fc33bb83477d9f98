package com.pax.poslink.fullIntegration;

import android.content.Context;

import com.pax.poslink.CommSetting;
import com.pax.poslink.ManageRequest;
import com.pax.poslink.ManageResponse;
import com.pax.poslink.POSLinkCommon;
import com.pax.poslink.PosLink;
import com.pax.poslink.ProcessTransResult;
import com.pax.poslink.VASResponseInfo;
import com.pax.poslink.aidl.BaseAIDLCallback;
import com.pax.poslink.aidl.BasePOSLinkCallback;
import com.pax.poslink.aidl.step.IOneStep;
import com.pax.poslink.aidl.util.RequestPacker;
import com.pax.poslink.base.BaseRequest;
import com.pax.poslink.base.BaseResponse;
import com.pax.poslink.internal.PrintTaskExecutor;
import com.pax.poslink.internal.util.StringUtil;
import com.pax.poslink.util.LogStaticWrapper;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Singleton that drives the input-account step flow. Each handler registers a callback for a state
 * name. Replies reach the terminal only while that state is on top of stateStack. The listener
 * fields below are read by the StepRegistry forwarders when an event arrives.
 */
public class InputAccount extends FullIntegrationBase {

    /**
     * Set by handleInputCardNum(String, InputCardNumCallback). resetState does not clear it, so it
     * carries over into the next transaction.
     */
    private InputCardNumCallback inputCardNumCallback;
    private CardEventListener cardEventListener;
    /**
     * Set only through setReportStatusListener and kept across resetState.
     */
    private ReportStatusListener reportStatusListener;
    private ProcessingMessageUpdateCallback processingMessageUpdateCallback;
    private EnterSecurityCallBack enterSecurityCallback;

    private static InputAccount instance;

    /**
     * Replies only when the given state is the step on top of stateStack. With an empty stack, or
     * with another step on top, the message is dropped silently and the caller is not told.
     */
    private void sendIfCurrentState(final String msg, String state) {
        if (stateStack.isEmpty()) {
            return;
        }
        if (!state.equals(stateStack.peek().getState())) {
            return;
        }
        messageSender.send(state, msg);
    }

    /**
     * Builds a fresh registry on every call. The steps hold the registry, not copies of the
     * listeners, so listeners set afterwards are still reached.
     */
    private Map<String, IOneStep> createStepMap() {
        return new StepRegistry(this);
    }

    /**
     * Lazily creates the one shared instance. It is synchronized so two first calls cannot build
     * two instances. Every static entry point and forwarder goes through it, so concurrent
     * transactions share listeners and state.
     */
    public static synchronized InputAccount getInstance() {
        if (instance == null) {
            instance = new InputAccount();
        }
        return instance;
    }

    /**
     * Static bridge that inputAccountWithEMV uses to get the step map of the shared instance.
     */
    public static Map getStepMap(InputAccount instance) {
        return instance.createStepMap();
    }

    /**
     * @param commSetting          communication setting; the AIDL flow is used when its type is "AIDL" and a step callback is given
     * @param callback             receives the response
     * @param inputAccountCallback step callback for the AIDL flow
     */
    @SuppressWarnings("unchecked")
    public static void inputAccountWithEMV(final Context context, final InputAccountRequest request,
                                           CommSetting commSetting,
                                           final BasePOSLinkCallback<InputAccountResponse> callback,
                                           final InputAccountCallback inputAccountCallback) {
        // The container is created and initialised on the calling thread before any work is
        // queued, and both flows receive the same container.
        final IOneStep.HandlerRunnerContainer container = new IOneStep.HandlerRunnerContainer();
        container.init();
        // Runs once communication is set up. It executes the transaction on the given PosLink and
        // wraps the result in the response that goes back to the caller.
        CommunicateFinishCallback ProcessTrans = new CommunicateFinishCallback() {
            @Override
            public BaseResponse onFinish(PosLink posLink) {
                ProcessTransResult result = posLink.ProcessTrans();
                InputAccountResponse response = new InputAccountResponse();
                response.setProcessTransResult(result);
                response.unpack(posLink.ManageResponse);
                return response;
            }
        };

        // "AIDL".equals tolerates a null type, and the match is case-sensitive. A null
        // inputAccountCallback always selects the direct flow, whatever the type.
        if (inputAccountCallback != null && "AIDL".equals(commSetting.getType())) {
            // Both flows run on PrintTaskExecutor, so this method returns before the transaction
            // ends and the result arrives only through callback. The request is converted inside
            // run(), so changes made to it after this call but before the task starts are
            // included.
            PrintTaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    getInstance().runAidlTransaction(context, request.toManageRequest(),
                            commSetting, callback, inputAccountCallback, container,
                            getStepMap(getInstance()), ProcessTrans);
                }
            });
        } else {
            PrintTaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // The direct flow reports status through ReportStatusForwarder, which looks up
                    // the listener set by setReportStatusListener.
                    getInstance().runDirectTransaction(context, request.toManageRequest(),
                            commSetting, callback, container, ProcessTrans, new ReportStatusForwarder());
                }
            });
        }
    }

    /**
     * Package-level accessors for the forwarders. Each returns the field's current value, which
     * may be null.
     */
    public static ReportStatusListener getReportStatusListener(InputAccount inputAccount) {
        return inputAccount.reportStatusListener;
    }

    public static CardEventListener getCardEventListener(InputAccount inputAccount) {
        return inputAccount.cardEventListener;
    }

    public static ProcessingMessageUpdateCallback getProcessingMessageUpdateCallback(InputAccount inputAccount) {
        return inputAccount.processingMessageUpdateCallback;
    }

    public static EnterSecurityCallBack getEnterSecurityCallback(InputAccount inputAccount) {
        return inputAccount.enterSecurityCallback;
    }

    public static InputCardNumCallback getInputCardNumCallback(InputAccount inputAccount) {
        return inputAccount.inputCardNumCallback;
    }

    /**
     * Cancel the current transaction, suitable for any stage of the transaction.
     */
    public boolean abort() {
        // While a step is active, abort is a reply to that step: code -3 is sent to the step's
        // state. CancelTrans is used only when the stack is empty.
        if(!stateStack.isEmpty()) {
            IOneStep.CurrentStateInfo currentStateInfo = stateStack.peek();
            // Returns false, without falling back to CancelTrans, when there is no sender or the
            // step does not accept a reply.
            if (messageSender != null && currentStateInfo.canSendBack()) {
                RequestPacker
                        .TransResult<String> obj = new RequestPacker.TransResult<>(-3, null);
                String msg = RequestPacker.packCodeValueJson(obj);
                messageSender.send(currentStateInfo.getState(), msg);
                return true;
            }
        } else {
            // Also returns false when there is neither an active step nor a PosLink.
            if (this.aidlPosLink != null) {
                this.aidlPosLink.CancelTrans();
                return true;
            }
        }
        return false;
    }

    @Override
    public final void resetState() {
        // The base reset runs first, then the per-transaction listeners are cleared.
        // reportStatusListener and inputCardNumCallback stay set. The method is final so
        // subclasses cannot skip this clearing.
        super.resetState();
        cardEventListener = null;
        enterSecurityCallback = null;
        processingMessageUpdateCallback = null;
    }

    /**
     * For events such as swipe card, need to wait for the response before calling the transaction step
     *
     * @param eventListener triggered when the swiping event occurs
     */
    public void handleInputAccount(CurrentStepCallback callback,
                                   CardEventListener eventListener) {
        // Only registers the callback and sends nothing; the card event reaches eventListener
        // through CardEventForwarder.
        this.cardEventListener = eventListener;
        LogStaticWrapper.getLog().v("handleInputAccount");
        registerStepCallback("INPUT_ACCOUNT", callback);
    }

    /**
     * Called when the method for customers to enter their expiry dates.
     *
     * @param input the expiry date
     */
    public void handleInputExpiry(final String input, CurrentStepCallback callback) {
        LogStaticWrapper.getLog().v("handleInputExpiry");
        // The callback is registered before the reply is sent so the terminal's answer can find
        // it. If EXP_DATE is not the current step, the callback stays registered but the input is
        // dropped.
        registerStepCallback("EXP_DATE", callback);
        final RequestPacker.TransResult<String> obj = new RequestPacker.TransResult<>(0, input);
        final String msg = RequestPacker.packCodeValueJson(obj);
        sendIfCurrentState(msg, "EXP_DATE");
    }

    /**
     * Called when the method for customers to enter their zip code.
     *
     * @param input the zip code
     */
    public void handleInputZip(final String input, CurrentStepCallback callback) {
        LogStaticWrapper.getLog().v("handleInputZip");
        // Same register-then-send order as handleInputExpiry; the input is dropped unless ZIP_CODE
        // is the current step.
        registerStepCallback("ZIP_CODE", callback);
        final RequestPacker.TransResult<String> obj = new RequestPacker.TransResult<>(0, input);
        final String msg = RequestPacker.packCodeValueJson(obj);
        sendIfCurrentState(msg, "ZIP_CODE");
    }

    /**
     * Called when fill out CVV method
     *
     * @param input input value
     */
    public void handleInputCVV(final String input, CurrentStepCallback callback) {
        LogStaticWrapper.getLog().v("handleInputCVV");
        // Same register-then-send order; the input is dropped unless VCODE is the current step.
        registerStepCallback("VCODE", callback);
        RequestPacker.TransResult<String> obj = new RequestPacker.TransResult<>(0, input);
        String msg = RequestPacker.packCodeValueJson(obj);
        sendIfCurrentState(msg, "VCODE");
    }

    /**
     * EMV app selection callback handler
     *
     * @param data the selected EMV AP data
     */
    public void handleSelectEMVApp(String data, CurrentStepCallback callback) {
        // The log tag is handleSelectEMVAID, not the method name, while the step state is
        // CHOOSE_EMV_APP.
        LogStaticWrapper.getLog().v("handleSelectEMVAID");
        registerStepCallback("CHOOSE_EMV_APP", callback);
        final RequestPacker.TransResult<String> obj = new RequestPacker.TransResult<>(0, data);
        final String msg = RequestPacker.packCodeValueJson(obj);
        sendIfCurrentState(msg, "CHOOSE_EMV_APP");
    }

    /**
     * EMV language selection callback handler
     */
    public void handleSelectLanguage(CurrentStepCallback callback) {
        LogStaticWrapper.getLog().v("handleSelectLanguage");
        registerStepCallback("CHOOSE_LANGUAGE", callback);
        // Sends code 0 with an empty value. No language choice is passed here.
        final RequestPacker.TransResult<String> obj = new RequestPacker.TransResult<>(0, "");
        final String msg = RequestPacker.packCodeValueJson(obj);
        sendIfCurrentState(msg, "CHOOSE_LANGUAGE");
    }

    /**
     * This method notifies the system of the removal card detected.
     */
    public void handleWarnRemoveCard(CurrentStepCallback callback) {
        LogStaticWrapper.getLog().v("handleWarnRemoveCard");
        // Only registers the callback; no reply is sent for this step.
        registerStepCallback("WARN_REMOVE_CARD", callback);
    }


    /**
     * Telling payment server processing message has been updated.
     */
    public void handleProcessing(ProcessingMessageUpdateCallback updateCallback,
                                 CurrentStepCallback callback) {
        this.processingMessageUpdateCallback = updateCallback;
        LogStaticWrapper.getLog().v("handleProcessing");
        // Only registers the callback. Processing text reaches updateCallback through
        // ProcessingUpdateForwarder.
        registerStepCallback("STATE_PROCESSING", callback);
    }

    /**
     * Skip the CVV entry step.
     *
     * @return true if the connected terminal supports skipping and the request was sent.
     */
    public boolean skipInputCVV(CurrentStepCallback callback) {
        LogStaticWrapper.getLog().v("skipInputCVV");
        // The callback is registered even when skipping is unsupported and false is returned.
        registerStepCallback("VCODE", callback);
        // versionCode > 0 is the support test, the same one isSupportSkipInputCVV uses. true
        // reports support only: the BY_PASS reply is still dropped unless VCODE is the current
        // step.
        if (messageSender != null && messageSender.getVersionCode() > 0) {
            String msg = RequestPacker.packCodeValueJson(new RequestPacker.TransResult<>(0, "BY_PASS"));
            sendIfCurrentState(msg, "VCODE");
            return true;
        }
        return false;
    }

    /**
     * Judge whether the connected terminal supports the skipInputCVV method
     */
    public boolean isSupportSkipInputCVV() {
        return messageSender != null && messageSender.getVersionCode() > 0;
    }

    /**
     * Send the input area layout for the current step
     */
    public boolean sendInputArea(int width, int height, int offsetX, int offsetY) {
        // Returns false when there is no active step, no sender, or a step that takes no input
        // area. Otherwise it returns the sender's result.
        if (this.stateStack.isEmpty()) {
            return false;
        }
        IOneStep.CurrentStateInfo sio = stateStack.peek();
        if (messageSender != null && sio.canSendArea()) {
            // The packer takes offsetX, offsetY, width, height, which is not this method's
            // parameter order; keep the two matched when editing.
            String mag = RequestPacker.packInputAreaJson(offsetX, offsetY, width, height, sio.getState());
            return messageSender.sendInputArea(sio.getState(), mag);
        } else {
            return false;
        }
    }

    /**
     * Send the input area layout for the current step
     */
    public boolean sendInputArea(InputAreaParams params) {
        if (this.stateStack.isEmpty()) {
            return false;
        }
        IOneStep.CurrentStateInfo sio = stateStack.peek();
        if (messageSender != null && sio.canSendArea()) {
            String mag = RequestPacker.packInputAreaJson(params, sio.getState());
            return messageSender.sendInputArea(sio.getState(), mag);
        } else {
            return false;
        }
    }

    /**
     * The security callback is stored before sending and kept even when false is returned.
     * Character events from the area reach it through the security-char forwarders.
     */
    public boolean sendInputArea(InputAreaParams params, EnterSecurityCallBack enterSecurityCallback) {
        this.enterSecurityCallback = enterSecurityCallback;
        return sendInputArea(params);
    }

    /**
     * Hide the input area
     */
    public boolean hideInputArea() {
        // Needs a step that takes an input area and a terminal with versionCode > 0. The state
        // passed on is the one just peeked, so true does not confirm the send itself.
        if (stateStack.isEmpty()) {
            return false;
        }
        IOneStep.CurrentStateInfo sio = stateStack.peek();
        if (messageSender != null && sio.canSendArea() && messageSender.getVersionCode() > 0) {
            String msg = RequestPacker.packCodeValueJson(new RequestPacker.TransResult<>(0, "HIDE_FLOATVIEW"));
            sendIfCurrentState(msg, sio.getState());
            return true;
        } else {
            return false;
        }
    }

    /**
     * Resume the input area
     */
    public boolean resumeInputArea() {
        // Mirror of hideInputArea, sending RESUME_FLOATVIEW instead.
        if (stateStack.isEmpty()) {
            return false;
        }
        IOneStep.CurrentStateInfo sio = stateStack.peek();
        if (messageSender != null && sio.canSendArea() && messageSender.getVersionCode() > 0) {
            String msg = RequestPacker.packCodeValueJson(new RequestPacker.TransResult<>(0, "RESUME_FLOATVIEW"));
            sendIfCurrentState(msg, sio.getState());
            return true;
        } else {
            return false;
        }
    }


    public void setReportStatusListener(ReportStatusListener reportStatusListener) {
        this.reportStatusListener = reportStatusListener;
    }

    /**
     * Called when a customer enters the card number.
     *
     * @param input the card number
     */
    public void handleInputCardNum(final String input, CurrentStepCallback callback) {
        LogStaticWrapper.getLog().v("handleInputCardNum");
        // Same register-then-send order as the other handlers; the input is dropped unless
        // INPUT_ACCOUNT is the current step.
        registerStepCallback("INPUT_ACCOUNT", callback);
        final RequestPacker.TransResult<String> obj = new RequestPacker.TransResult<>(0, input);
        final String msg = RequestPacker.packCodeValueJson(obj);
        sendIfCurrentState(msg, "INPUT_ACCOUNT");
    }


    /**
     * Stores the callback for Luhn-result forwarding and wraps it so the step's success JSON
     * yields the PAN. resetState does not clear the stored callback.
     */
    public void handleInputCardNum(String number, InputCardNumCallback callback) {
        LogStaticWrapper.getLog().v("handleInputCardNum");
        this.inputCardNumCallback = callback;
        registerStepCallback("INPUT_ACCOUNT", new CardNumResultAdapter(callback));
        final RequestPacker.TransResult<String> obj =
                new RequestPacker.TransResult<>(0, number);
        final String msg = RequestPacker.packCodeValueJson(obj);
        sendIfCurrentState(msg, "INPUT_ACCOUNT");
    }

    /**
     * Card-number result listener. onSuccess and onFail arrive through CardNumResultAdapter;
     * onLuhnCheckResults arrives through the two Luhn forwarders.
     */
    public interface InputCardNumCallback {
        /**
         * @param PAN Primary account number
         */
        void onSuccess(String PAN);

        void onFail(String reason, String detail);

        void onLuhnCheckResults(final String result);
    }

    /**
     * response of input account interface
     */
    public static class InputAccountResponse extends BaseResponse<ManageResponse> {
        /**
         * Source entry mode of card data
         */
        private String entryMode;
        /**
         * Track 1 data
         */
        private String track1Data;
        /**
         * Track 2 data
         */
        private String track2Data;
        /**
         * Track 3 data
         */
        private String track3Data;
        /**
         * Primary Account Number
         */
        private String pan;
        /**
         * Masked Primary Account Number
         */
        private String maskedPan;
        /**
         * Barcode type
         */
        private String barcodeType;
        /**
         * Barcode data
         */
        private String barcodeData;
        /**
         * KSN related to the Encryption Transmission Block from the EncryptionTransmissionBlock field
         */
        private String ksn;
        /**
         * Encrypted data block
         */
        private String encryptionTransmissionBlock;
        /**
         * Contactless transaction path
         */
        private String contactlessTransactionPath = "";
        /**
         * Authorization result
         */
        private String authorizationResult = "";
        /**
         * Signature flag
         */
        private String signatureFlag = "";
        /**
         * Online PIN flag
         */
        private String onlinePinFlag = "";
        /**
         * EMV data
         */
        private String emvData = "";
        /**
         * Encrypted EMV TLV data
         */
        private String encryptedEmvTlvData = "";
        /**
         * Encrypted Sensitive TLV Data
         */
        private String encryptedSensitiveTlvData = "";
        /**
         * Expire date
         */
        private String expiryDate = "";
        /**
         * CVV code
         */
        private String cvvCode = "";
        /**
         * Zip code
         */
        private String zipCode = "";
        /**
         * Card holder's name
         */
        private String cardholderName = "";
        /**
         * Service code
         */
        private String serviceCode = "";
        //VASResponseInfo
        /**
         * VAS code
         */
        private String vasCode;
        /**
         * VAS Data
         */
        private String[] vasData;
        /**
         * NDEF data
         */
        private String ndefData;
        /**
         * CVM result
         */
        private String cvm = "";
        /**
         * Type of external pinpad device.
         */
        private String pinpadType = "";
        /**
         * Card number Luhn validation result.
         */
        private String luhnValidationResult = "";

        /**
         * Starts as the immutable empty list, so callers cannot add to it before unpack has
         * replaced it.
         */
        private List<String> customEncryptedData = Collections.emptyList();

        /**
         * Custom MAC Information.
         */
        private CustomMACInfo customMacInfo = new CustomMACInfo();

        /**
         * Get the source entry mode of card data.
         */
        public String getEntryMode() {
            return this.entryMode;
        }

        /**
         * Get the track 1 data.
         */
        public String getTrack1Data() {
            return this.track1Data;
        }

        /**
         * Get the track 2 data.
         */
        public String getTrack2Data() {
            return this.track2Data;
        }

        /**
         * Get the track 3 data.
         */
        public String getTrack3Data() {
            return this.track3Data;
        }

        /**
         * Get the primary account number.
         */
        public String getPan() {
            return this.pan;
        }

        /**
         * Get the masked primary account number.
         */
        public String getMaskedPAN() {
            return this.maskedPan;
        }

        /**
         * Get the barcode type.
         */
        public String getBarcodeType() {
            return this.barcodeType;
        }

        /**
         * Get the barcode data.
         */
        public String getBarcodeData() {
            return this.barcodeData;
        }

        /**
         * Get the KSN related to the Encryption Transmission Block from the EncryptionTransmissionBlock field
         */
        public String getKsn() {
            return this.ksn;
        }

        /**
         * Get the encrypted data block.
         */
        public String getEncryptionTransmissionBlock() {
            return this.encryptionTransmissionBlock;
        }

        /**
         * Get the contactless transaction path.
         */
        public String getContactlessTransactionPath() {
            return this.contactlessTransactionPath;
        }

        /**
         * Get the authorization result
         */
        public String getAuthorizationResult() {
            return this.authorizationResult;
        }

        /**
         * Get the signature flag
         */
        public String getSignatureFlag() {
            return this.signatureFlag;
        }

        /**
         * Get the online pin flag.
         */
        public String getOnlinePINFlag() {
            return this.onlinePinFlag;
        }

        /**
         * Get the EMV data.
         */
        public String getEmvData() {
            return this.emvData;
        }

        /**
         * Get the encrypted EMV TLV data.
         */
        public String getEncryptedEMVTLVData() {
            return this.encryptedEmvTlvData;
        }

        /**
         * Get the encrypted sensitive TLV data.
         */
        public String getEncryptedSensitiveTLVData() {
            return this.encryptedSensitiveTlvData;
        }

        /**
         * Get the expiry date.
         */
        public String getExpiry() {
            return this.expiryDate;
        }

        /**
         * Get the CVV Code.
         */
        public String getCVVCode() {
            return this.cvvCode;
        }

        /**
         * Get the Zip code.
         */
        public String getZipCode() {
            return this.zipCode;
        }

        /**
         * Get the card holder
         */
        public String getCardholder() {
            return this.cardholderName;
        }

        /**
         * Get the service code
         */
        public String getServiceCode() {
            return this.serviceCode;
        }

        /**
         * Get VAS code
         */
        public String getVASCode() {
            return this.vasCode;
        }

        /**
         * Get VAS Data
         */
        public String[] getVASData() {
            return this.vasData;
        }

        /**
         * Get NDEF data
         */
        public String getNDEFData() {
            return this.ndefData;
        }

        /**
         * CVM result
         */
        public String getCvm() {
            return cvm;
        }

        /**
         * Get type of external pinpad device.
         */
        public String getPinpadType() {
            return this.pinpadType;
        }

        /**
         * Get card number luhn validation results.
         */
        public String getLuhnValidationResult() {
            return this.luhnValidationResult;
        }

        public List<String> getCustomEncryptedData() {
            return this.customEncryptedData;
        }


        /**
         * Returns the same object that unpack fills in place, so a reference taken earlier sees
         * the later values.
         */
        public CustomMACInfo getCustomMACInfo() {
            return this.customMacInfo;
        }


        /**
         * Anything other than a ManageResponse fails the cast with ClassCastException. null passes
         * the cast and is ignored below.
         */
        public void unpack(Object response) {
            unpack((ManageResponse) response);
        }

        public void unpack(ManageResponse rsp) {
            // A null response leaves every field at its default.
            if (rsp == null) {
                return;
            }
            this.resultCode = rsp.ResultCode;
            this.resultTxt = rsp.ResultTxt;
            this.entryMode = rsp.EntryMode;
            this.track1Data = rsp.Track1Data;
            this.track2Data = rsp.Track2Data;
            this.track3Data = rsp.Track3Data;
            this.pan = rsp.PAN;
            this.maskedPan = rsp.MaskedPAN;
            this.barcodeType = rsp.BarcodeType;
            this.barcodeData = rsp.BarcodeData;
            this.ksn = rsp.KSN;
            this.encryptionTransmissionBlock = rsp.EncryptionTransmissionBlock;
            this.contactlessTransactionPath = rsp.ContactlessTransactionPath;
            this.authorizationResult = rsp.AuthorizationResult;
            this.signatureFlag = rsp.SignatureFlag;
            this.onlinePinFlag = rsp.OnlinePINFlag;
            this.emvData = rsp.EMVData;
            this.encryptedEmvTlvData = rsp.EncryptedEMVTLVData;
            this.encryptedSensitiveTlvData = rsp.EncryptedSensitiveTLVData;
            this.expiryDate = rsp.ExpiryDate;
            this.cardholderName = rsp.CardHolderName;
            this.serviceCode = rsp.ServiceCode;
            this.cvvCode = rsp.CVVCode;
            this.zipCode = rsp.ZipCode;
            VASResponseInfo VASRspInfo = rsp.VASResponseInfo;
            this.vasCode = VASRspInfo.VASCode;
            this.vasData = VASRspInfo.VASData;
            this.ndefData = VASRspInfo.NDEFData;
            // CVM comes from the CVM tag in ExtData, not from a dedicated field.
            this.cvm = POSLinkCommon.readFromExt(rsp.ExtData, "CVM");
            this.pinpadType = rsp.PinpadType;
            this.luhnValidationResult = rsp.LuhnValidationResult;
            this.customEncryptedData = rsp.CustomEncryptedData;
            // Fills the existing CustomMACInfo in place instead of replacing it, so earlier
            // references stay current.
            CustomMACInfo.applyData(this.customMacInfo, rsp.CustomMACInfo.Data);
            CustomMACInfo.applyKsn(this.customMacInfo, rsp.CustomMACInfo.KSN);
        }

        /**
         * MAC data returned with the response; both fields start empty. applyData and applyKsn,
         * used by unpack, write the same fields as the setters.
         */
        public static class CustomMACInfo {
            private String data = "";
            private String ksn = "";

            public static void applyData(CustomMACInfo customMACInfo, String data) {
                customMACInfo.data = data;
            }

            public static void applyKsn(CustomMACInfo customMACInfo, String ksn) {
                customMACInfo.ksn = ksn;
            }

            public String getData() {
                return this.data;
            }

            public String getKSN() {
                return this.ksn;
            }

            /**
             * Set custom MAC data.
             */
            public void setData(String data) {
                this.data = data;
            }

            /**
             * Set custom MAC KSN.
             */
            public void setKSN(String ksn) {
                this.ksn = ksn;
            }

        }
    }

    /**
     * input account of EMV parameter class
     */
    public static class InputAccountRequest extends BaseRequest<ManageRequest> {
        /**
         * Card reader type;
         */
        private String edcType = "";
        /**
         * Transaction type;
         */
        private String transType = "";
        /**
         * Amount;
         */
        private String amount = "";
        /**
         * Cash Back Amount;
         */
        private String cashBackAmt = "";
        /**
         * Magnetic swipe entry flag;
         */
        private String magneticSwipeEntryFlag = "";
        /**
         * Manual entry transaction flag;
         */
        private String manualEntryFlag = "";
        /**
         * Contactless tap EMV entry flag
         */
        private String contactlessEntryFlag = "";
        /**
         * Contact EMV entry flag
         */
        private String contactEmvEntryFlag = "";

        /**
         * Laser Scanner Entry Flag
         */
        private String laserScannerFlag = "0";
        /**
         * Front Camera Flag
         */
        private String frontCameraFlag = "0";
        /**
         * Rear Camera Flag
         */
        private String rearCameraFlag = "0";
        /**
         * Fallback swipe entry flag
         */
        private String fallbackSwipeEntryFlag = "";
        /**
         * Fallback insert entry flag
         */
        private String fallbackInsertEntryFlag = "";
        /**
         * Request expiry date
         */
        private String expiryDatePrompt = "";
        /**
         * Request CVV CODE
         */
        private String cvvPrompt = "";
        /**
         * Request ZIP code
         */
        private String zipPrompt = "";
        /**
         * Encryption flag
         */
        private String encryptionFlag = "";
        /**
         * Key slot
         */
        private String keySlot = "";
        /**
         * Minimum account length for unmask data
         */
        private int minAccountLengthValue = 10;
        /**
         * Minimum account length for unmask data
         */
        private String minAccountLengthText = "";
        /**
         * Maximum account length for unmask data
         */
        private int maxAccountLengthValue = 19;
        /**
         * Maximum account length for unmask data
         */
        private String maxAccountLengthText = "";
        /**
         * Emv configuration.
         */
        private TerminalConfiguration terminalConfiguration = new TerminalConfiguration();
        /**
         * Data element list
         */
        private String tagList = "";
        /**
         * Time out.
         */
        private int timeOutValue;
        /**
         * Time out.
         */
        private String timeOutText = "";
        /**
         * Continuous Screen
         */
        private String continuousScreen = "";
        /**
         * Amount Line
         */
        private String amountLine = "";
        /**
         * Card Type Bitmap
         */
        private String cardTypeBitmap = "";
        /**
         * Padding char
         */
        private String paddingChar = "";
        /**
         * Track data sentinel
         */
        private String trackDataSentinel = "1";
        /**
         * Used for timeout
         */
        private Boolean timeOutSet = false;
        /**
         * Used for minAcctLen
         */
        private Boolean minAccountLengthSet = false;
        /**
         * Used for maxAcctLen
         */
        private Boolean maxAccountLengthSet = false;
        /**
         * KSN flag.
         */
        private String ksnFlag = "";
        /**
         * Report status flag.
         */
        private String reportStatus = "";
        /**
         * Custom data.
         */
        private List<String> customData = Collections.emptyList();
        /**
         * Manual card entry fallback mechanism.
         */
        private String fallbackToManualEntryFlag = "";

        /**
         * Custom MAC Information.
         */
        private CustomMACInformation customMACInformation = new CustomMACInformation();


        public InputAccountRequest() {
        }

        /**
         * Builds a new ManageRequest from the current fields on each call and leaves this request
         * unchanged.
         */
        public final ManageRequest toManageRequest() {
            ManageRequest req = new ManageRequest();
            req.EDCType = req.ParseEDCType(this.edcType);
            req.Trans = req.ParseTrans(this.transType);
            // TransType is always INPUTACCOUNTWITHEMV; the caller's transType is sent as Trans
            // instead.
            req.TransType = req.ParseTransType("INPUTACCOUNTWITHEMV");
            req.Amount = this.amount;
            req.CashBackAmt = this.cashBackAmt;
            req.MagneticSwipeEntryFlag = this.magneticSwipeEntryFlag;
            req.ManualEntryFlag = this.manualEntryFlag;
            req.ContactlessEntryFlag = this.contactlessEntryFlag;
            req.ContactEMVEntryFlag = this.contactEmvEntryFlag;
            req.FallbackSwipeEntryFlag = this.fallbackSwipeEntryFlag;
            // The laser scanner flag is sent as ScannerEntryFlag, and it defaults to "0" like both
            // camera flags.
            req.ScannerEntryFlag = this.laserScannerFlag;
            req.FrontCameraFlag = this.frontCameraFlag;
            req.RearCameraFlag = this.rearCameraFlag;
            req.ExpiryDatePrompt = this.expiryDatePrompt;
            req.CVVPrompt = this.cvvPrompt;
            req.ZipCodePrompt = this.zipPrompt;
            req.EncryptionFlag = this.encryptionFlag;
            req.KeySlot = this.keySlot;
            req.PaddingChar = this.paddingChar;
            req.TrackDataSentinel = this.trackDataSentinel;
            req.ContinuousScreen = this.continuousScreen;
            req.FallbackInsertEntryFlag = this.fallbackInsertEntryFlag;
            // Once the int setter is used it wins for good: setMinAccountLength(12) followed by
            // setMinAccountLength("8") still sends "12". Until then the text is sent, and the int
            // defaults of 10 and 19 never reach the request.
            req.MINAccountLength = Boolean.TRUE.equals(this.minAccountLengthSet) ? String.valueOf(this.minAccountLengthValue) : this.minAccountLengthText;
            req.MAXAccountLength = Boolean.TRUE.equals(this.maxAccountLengthSet) ? String.valueOf(this.maxAccountLengthValue) : this.maxAccountLengthText;
            if (this.terminalConfiguration != null) {
                req.EmvKernelConfigurationSelection = this.terminalConfiguration.getEmvKernelConfigurationSelection();
                req.TransactionDate = this.terminalConfiguration.getTransactionDate();
                req.TransactionTime = this.terminalConfiguration.getTransactionTime();
                req.CurrencyCode = this.terminalConfiguration.getCurrencyCode();
                req.CurrencyExponent = this.terminalConfiguration.getCurrencyExponent();
                req.MerchantCategoryCode = this.terminalConfiguration.getMerchantCategoryCode();
                req.TransactionSequenceNumber = this.terminalConfiguration.getTransactionSequenceNumber();
                req.TransactionCVMLimit = this.terminalConfiguration.getTransactionCVMLimit();
            }
            req.TagList = this.tagList;
            // Same rule as the account lengths: the int form, default 0, is sent only after
            // setTimeOut(int) has been called.
            req.TimeOut = Boolean.TRUE.equals(this.timeOutSet) ? String.valueOf(this.timeOutValue) : this.timeOutText;
            // ExtData is rebuilt from exactly these three tags, in this order, on every call.
            req.ExtData = wrapTag("AmountLine", this.amountLine) +
                    wrapTag("ReportStatus", this.reportStatus) +
                    wrapTag("CardTypeBitmap", this.cardTypeBitmap);

            req.KSNFlag = this.ksnFlag;
            req.CustomData = this.customData;
            req.FallbackToManualEntryFlag = this.fallbackToManualEntryFlag;
            // If null was passed to setCustomMACInformation, the request's CustomMACInformation is
            // left unset.
            if (this.customMACInformation != null) {
                ManageRequest.CustomMACInformation MACInfo = new ManageRequest.CustomMACInformation();
                MACInfo.KeySlot = this.customMACInformation.getKeySlot();
                MACInfo.KeyType = this.customMACInformation.getKeyType();
                MACInfo.Data = this.customMACInformation.getData();
                MACInfo.WorkMode = this.customMACInformation.getWorkMode();
                req.CustomMACInformation = MACInfo;
            }
            return req;
        }

        /**
         * Set the EDC type.
         */
        public void setEdcType(String edcType) {
            this.edcType = edcType;
        }

        /**
         * Get the EDC type.
         */
        public String getEdcType() {
            return this.edcType;
        }

        /**
         * Set the transaction type.
         */
        public void setTransType(String transType) {
            this.transType = transType;
        }

        /**
         * Get the transaction type.
         */
        public String getTransType() {
            return this.transType;
        }

        /**
         * Set the amount.
         */
        public void setAmount(String amount) {
            this.amount = amount;
        }

        /**
         * Get the amount.
         */
        public String getAmount() {
            return this.amount;
        }

        /**
         * Set the cash back amount.
         */
        public void setCashBackAmt(String cashBackAmt) {
            this.cashBackAmt = cashBackAmt;
        }

        /**
         * Get the cash back amount.
         */
        public String getCashBackAmt() {
            return this.cashBackAmt;
        }

        /**
         * Set magnetic swipe entry flag.
         */
        public void setMagneticSwipeEntryFlag(String magneticSwipeEntryFlag) {
            this.magneticSwipeEntryFlag = magneticSwipeEntryFlag;
        }

        /**
         * Get the magnetic swipe entry flag.
         */
        public String getMagneticSwipeEntryFlag() {
            return this.magneticSwipeEntryFlag;
        }

        /**
         * Set the manual entry transaction flag.
         */
        public void setManualEntryFlag(String manualEntryFlag) {
            this.manualEntryFlag = manualEntryFlag;
        }

        /**
         * Get the manual entry transaction flag.
         */
        public String getManualEntryFlag() {
            return this.manualEntryFlag;
        }

        /**
         * Set the contactless EMV entry flag.
         */
        public void setContactlessEntryFlag(String contactlessEntryFlag) {
            this.contactlessEntryFlag = contactlessEntryFlag;
        }

        /**
         * Get the contactless EMV entry flag.
         */
        public String getContactlessEntryFlag() {
            return this.contactlessEntryFlag;
        }

        /**
         * Set the contact EMV entry flag.
         */
        public void setContactEMVEntryFlag(String contactEmvEntryFlag) {
            this.contactEmvEntryFlag = contactEmvEntryFlag;
        }

        /**
         * Get the contact EMV entry flag.
         */
        public String getContactEMVEntryFlag() {
            return this.contactEmvEntryFlag;
        }


        /**
         * Set Laser Scanner Entry Flag
         */
        public void setLaserScannerFlag(String laserScannerFlag) {
            this.laserScannerFlag = laserScannerFlag;
        }

        /**
         * Get Laser Scanner Entry Flag
         */
        public String getLaserScannerFlag() {
            return laserScannerFlag;
        }

        /**
         * Set the front camera flag.
         */
        public void setFrontCameraFlag(String frontCameraFlag) {
            this.frontCameraFlag = frontCameraFlag;
        }

        /**
         * Get the front camera flag.
         */
        public String getFrontCameraFlag() {
            return this.frontCameraFlag;
        }

        /**
         * Set the rear camera flag.
         */
        public void setRearCameraFlag(String rearCameraFlag) {
            this.rearCameraFlag = rearCameraFlag;
        }

        /**
         * Get the rear camera flag.
         */
        public String getRearCameraFlag() {
            return this.rearCameraFlag;
        }

        /**
         * Set the fall back swipe entry flag.
         */
        public void setFallbackSwipeEntryFlag(String fallbackSwipeEntryFlag) {
            this.fallbackSwipeEntryFlag = fallbackSwipeEntryFlag;
        }

        /**
         * Set the fall back insert entry flag.
         */
        public void setFallbackInsertEntryFlag(String fallbackInsertEntryFlag) {
            this.fallbackInsertEntryFlag = fallbackInsertEntryFlag;
        }

        /**
         * Get the fallback insert entry flag.
         */
        public String getFallbackInsertEntryFlag() {
            return this.fallbackInsertEntryFlag;
        }

        /**
         * Set the expiry date prompt.
         */
        public void setExpiryDatePrompt(String expiryDatePrompt) {
            this.expiryDatePrompt = expiryDatePrompt;
        }

        /**
         * Get the expiry date prompt.
         */
        public String getExpiryDatePrompt() {
            return this.expiryDatePrompt;
        }

        /**
         * Set the CVV prompt.
         */
        public void setCVVPrompt(String cVVPrompt) {
            this.cvvPrompt = cVVPrompt;
        }

        /**
         * Set zip prompt.
         */
        public void setZipPrompt(String zipPrompt) {
            this.zipPrompt = zipPrompt;
        }

        /**
         * Set the encryption flag.
         */
        public void setEncryptionFlag(String encryptionFlag) {
            this.encryptionFlag = encryptionFlag;
        }

        /**
         * Get the encryption flag.
         */
        public String getEncryptionFlag() {
            return this.encryptionFlag;
        }

        /**
         * Set the key slot.
         */
        public void setKeySLot(String keySLot) {
            this.keySlot = keySLot;
        }

        /**
         * Get the key slot.
         */
        public String getKeySLot() {
            return this.keySlot;
        }

        /**
         * Set minimum account length for unmask data
         */
        public void setMinAccountLength(String len) {
            // Text form. toManageRequest ignores it once the int overload has been called, because
            // nothing resets that flag.
            this.minAccountLengthText = len;
        }

        /**
         * Set minimum account length for unmask data
         */
        public void setMinAccountLength(int len) {
            // Makes the int value authoritative permanently; later text settings no longer reach
            // the request.
            this.minAccountLengthValue = len;
            this.minAccountLengthSet = true;
        }

        /**
         * Get minimum account length for unmask data
         */
        public int getMinAccountLength() {
            // Without the int setter, each call reparses the text into the int field and
            // overwrites the default 10. The request still sends the text.
            if (!Boolean.TRUE.equals(this.minAccountLengthSet)) {
                this.minAccountLengthValue = StringUtil.parseInt(this.minAccountLengthText);
            }
            return this.minAccountLengthValue;
        }

        /**
         * Set maximum account length for unmask data
         */
        public void setMaxAccountLength(String len) {
            this.maxAccountLengthText = len;
        }

        /**
         * Set maximum account length for unmask data
         */
        public void setMaxAccountLength(int len) {
            this.maxAccountLengthValue = len;
            this.maxAccountLengthSet = true;
        }

        /**
         * Get maximum account length for unmask data
         */
        public int getMaxAccountLength() {
            // Same reparse as getMinAccountLength; it overwrites the default 19.
            if (!Boolean.TRUE.equals(this.maxAccountLengthSet)) {
                this.maxAccountLengthValue = StringUtil.parseInt(this.maxAccountLengthText);
            }
            return this.maxAccountLengthValue;
        }

        /**
         * Get emv configuration.
         */
        public TerminalConfiguration getTerminalConfiguration() {
            return this.terminalConfiguration;
        }

        /**
         * Set the data element list
         */
        public void setTagList(String tagList) {
            this.tagList = tagList;
        }

        /**
         * set time out.
         */
        public void setTimeOut(String value) {
            this.timeOutText = value;
        }

        /**
         * set time out.
         */
        public void setTimeOut(int value) {
            this.timeOutValue = value;
            this.timeOutSet = true;
        }

        /**
         * get time out.
         */
        public int getTimeOut() {
            // Same reparse as the account-length getters; the request still sends the text unless
            // setTimeOut(int) was used.
            if (!Boolean.TRUE.equals(this.timeOutSet)) {
                this.timeOutValue = StringUtil.parseInt(this.timeOutText);
            }
            return this.timeOutValue;
        }

        /**
         * Set the scan and pay code screen
         */
        public void setContinuousScreen(String continuousScreen) {
            this.continuousScreen = continuousScreen;
        }

        /**
         * Get the scan and pay code screen
         */
        public String getContinuousScreen() {
            return this.continuousScreen;
        }

        /**
         * Get Amount Line.
         */
        public String getAmountLine() {
            return this.amountLine;
        }


        public void setPaddingChar(String paddingChar) {
            this.paddingChar = paddingChar;
        }

        /**
         * Set the track data sentinel.
         */
        public void setTrackDataSentinel(String trackDataSentinel) {
            this.trackDataSentinel = trackDataSentinel;
        }

        /**
         * Set the KSN flag.
         */
        public void setKsnFlag(String ksnFlag) {
            this.ksnFlag = ksnFlag;
        }

        public void setReportStatus(String reportStatus) {
            this.reportStatus = reportStatus;
        }

        public String getReportStatus() {
            return this.reportStatus;
        }

        /**
         * Set custom data
         */
        public void setCustomData(List<String> customData) {
            this.customData = customData;
        }

        public List<String> getCustomData() {
            return this.customData;
        }

        /**
         * Set manual card entry fallback mechanism
         */
        public void setFallbackToManualEntryFlag(String fallbackToManualEntryFlag) {
            this.fallbackToManualEntryFlag = fallbackToManualEntryFlag;
        }

        /**
         * Get manual card entry fallback mechanism
         */
        public String getFallbackToManualEntryFlag() {
            return this.fallbackToManualEntryFlag;
        }

        /**
         * Set Custom MAC Information.
         */
        public void setCustomMACInformation(CustomMACInformation customMacInfo) {
            this.customMACInformation = customMacInfo;
        }

        /**
         * Get Custom MAC Information.
         */
        public CustomMACInformation getCustomMACInformation() {
            return this.customMACInformation;
        }

    }

    /** Custom MAC Information */
    public static class CustomMACInformation {
        /**
         * toManageRequest copies these field by field into ManageRequest.CustomMACInformation; all
         * of them default to empty.
         */
        private String keyType = "";
        private String workMode = "";
        private String keySlot = "";
        private String data = "";

        public String getData() {
            return this.data;
        }

        public String getKeySlot() {
            return this.keySlot;
        }

        public String getKeyType() {
            return this.keyType;
        }

        public String getWorkMode() {
            return this.workMode;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setKeySlot(String keySlot) {
            this.keySlot = keySlot;
        }

        public void setKeyType(String keyType) {
            this.keyType = keyType;
        }

        public void setWorkMode(String workMode) {
            this.workMode = workMode;
        }

    }

    // InputAccount callback, provides related callback
    public static abstract class InputAccountCallbackCompat implements InputAccountCallback {
        /**
         * Default language reply. The language argument is ignored, an empty value is sent, and
         * the outcome is discarded through EmptyCurrentStepCallback.
         */
        public void onSelectLanguage(String language) {
            InputAccount.getInstance().handleSelectLanguage(new EmptyCurrentStepCallback());
        }
    }

    /**
     * Step callbacks for the AIDL flow. Passing one to inputAccountWithEMV together with an AIDL
     * setting is what selects that flow.
     */
    public interface InputAccountCallback extends BaseAIDLCallback {
        /**
         * This method is called when a method for customers to enter their expiry dates has been initiated.
         */
        void onEnterExpiryDate();

        /**
         * This method is called when the customer is required to select an EMV application.
         *
         * @param appList refer to the EMV app list of the APDU response.
         */
        void onSelectEMVApp(List<String> appList);

        /**
         * This method is called when the customer needs to remove their card.
         */
        void onWarnRemoveCard();

        /**
         * This method is called when the system notifies that the processing of card data is in progress.
         *
         * @param State refer to the returned TransResult State
         * @param msg   processing message
         */
        void onProcessing(String State, String msg);

        /**
         * This method is called after InputAccountWithEMVRequest has been actioned.
         */
        void onInputAccountStart();

        /**
         * This method is called when a method to enter a card CVV number has been initiated.
         */
        void onEnterCVV();

        /**
         * This method is called when a method to enter a Zip code has been initiated.
         */
        void onEnterZip();
    }

    /**
     * Receives processing text during STATE_PROCESSING; resetState clears it.
     */
    public interface ProcessingMessageUpdateCallback {
        void onUpdate(String message, String detail);
    }

    /**
     * EnterDataCallBack listener
     */
    public interface EnterSecurityCallBack extends BaseEnterSecurityCallback {
    }

    /**
     * Receives both card events and input format errors; resetState clears it.
     */
    public interface CardEventListener {
        void onEvent(String events);
    }

    /**
     * Receives status codes through ReportStatusForwarder; it is kept across resetState.
     */
    public interface ReportStatusListener {
        void onReportStatus(int status);
    }

    /**
     * Layout for sendInputArea(InputAreaParams). The fields are packed as given, with no checks in
     * this class.
     */
    public static class InputAreaParams {
        public int width;
        public int height;
        public int offsetX;
        public int offsetY;
        public String hint;
        public byte[] leftImg;
        public int imgWidth;
        public int imgHeight;
        public int paddingLeft;
        public int paddingRight;
        public int paddingTop;
        public int paddingBottom;
        public int cornerRadius;
        public String strokeColor;
        public int strokeWidth;
    }
}
