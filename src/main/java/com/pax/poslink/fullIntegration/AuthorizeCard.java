/*
 * Runs a card authorization with PIN entry on a background thread and reports the outcome through
 * a callback. AuthorizeRequest turns caller settings into a ManageRequest of type AUTHORIZECARD,
 * and AuthorizeResponse reads the reply back, including PIN block, KSN and EMV data. Over AIDL
 * with an AuthorizeCallback, the singleton drives the transaction through a step map whose PIN
 * steps report back into it. The ENTER_PIN step writes pinValue, which handleInputPinStart reads.
 * handleInputPinStart also sets enterPinCallback, which receives PIN key and touch events until
 * resetState clears it.
 */
package com.pax.poslink.fullIntegration;

import android.content.Context;

import com.pax.poslink.CommSetting;
import com.pax.poslink.ManageRequest;
import com.pax.poslink.ManageResponse;
import com.pax.poslink.POSLinkCommon;
import com.pax.poslink.PosLink;
import com.pax.poslink.ProcessTransResult;
import com.pax.poslink.aidl.BaseAIDLCallback;
import com.pax.poslink.aidl.BasePOSLinkCallback;
import com.pax.poslink.aidl.step.IOneStep;
import com.pax.poslink.aidl.util.RequestPacker;
import com.pax.poslink.base.BaseRequest;
import com.pax.poslink.base.BaseResponse;
import com.pax.poslink.internal.AsyncExecutor;
import com.pax.poslink.internal.util.StringUtil;
import com.pax.poslink.util.LogStaticWrapper;

import java.util.Map;

public class AuthorizeCard extends FullIntegrationBase {
    /**
     * Last "value" reported by the ENTER_PIN step through setPinValue; "1" makes
     * handleInputPinStart fire onLastPinTry once and then clear it.
     */
    private String pinValue = "";
    /**
     * Receiver of relayed PIN key and touch events; null until handleInputPinStart and again after
     * resetState.
     */
    private EnterPinCallBack enterPinCallback;
    /**
     * Shared by every authorize call; created lazily under the class lock in getInstance.
     */
    private static AuthorizeCard instance;

    private Map<String, IOneStep> createStepMap() {
        return new PinStepMap(this);
    }

    /**
     * Base for callers that also want PIN pad touch events; onTouchPINPad does nothing unless
     * overridden, and TouchPinForwarder calls it only on instances of this class.
     */
    public abstract static class EnterPinCallBackExpand implements EnterPinCallBack {
        public void onTouchPINPad() {
        }
    }

    public interface EnterPinCallBack extends BaseEnterPinCallback {
    }

    public interface AuthorizeCallback extends BaseAIDLCallback {
        void onEnterPinStart();
    }

    /**
     * Told about the last PIN try either by handleInputPinStart or by CurrentStepCallbackWrapper.
     */
    public interface AuthorizeCurrentStepCallback extends CurrentStepCallback {
        void onLastPinTry();
    }


    public static synchronized AuthorizeCard getInstance() {
        if (null == instance) {
            instance = new AuthorizeCard();
        }

        return instance;
    }

    public static class AuthorizeRequest extends BaseRequest<ManageRequest> {
        private String amount = "";
        private String cashBackAmt = "";
        private String merchantDecision = "";
        /**
         * Encryption type defaults to "1"; every other string field starts empty.
         */
        private String encryptionType = "1";
        private String keySlot = "";
        private String pinMinLength = "";
        private String pinMaxLength = "";
        private String pinBypass = "";
        private String pinAlgorithm = "";

        private TerminalConfiguration terminalConfiguration = new TerminalConfiguration();

        private String tagList = "";
        private String continuousScreen = "";

        private String pinpadType = "";
        private String ksnFlag = "";

        /**
         * Sent as decimal text, so an unset timeout goes out as "0".
         */
        private int timeOut;

        /**
         * Reads the fields at call time; authorize calls it on the worker thread, so edits made
         * after authorize returns but before the task runs are still sent.
         */
        public final ManageRequest buildManageRequest() {
            ManageRequest manageRequest = new ManageRequest();
            manageRequest.TransType = manageRequest.ParseTransType("AUTHORIZECARD");
            manageRequest.Amount = amount;
            manageRequest.CashBackAmt = cashBackAmt;
            manageRequest.MerchantDecision = merchantDecision;
            manageRequest.EncryptionType = encryptionType;
            manageRequest.KeySlot = keySlot;
            manageRequest.PinMinLength = pinMinLength;
            manageRequest.PinMaxLength = pinMaxLength;
            manageRequest.PINBypass = pinBypass;
            manageRequest.PinAlgorithm = pinAlgorithm;
            manageRequest.ContinuousScreen = continuousScreen;
            manageRequest.PinpadType = pinpadType;
            manageRequest.KSNFlag = ksnFlag;

            // Copied only when non-null; it starts non-null and has no setter, so callers fill it
            // through getTerminalConfiguration.
            if (terminalConfiguration != null) {
                manageRequest.EmvKernelConfigurationSelection = terminalConfiguration.getEmvKernelConfigurationSelection();
                manageRequest.TransactionDate = terminalConfiguration.getTransactionDate();
                manageRequest.TransactionTime = terminalConfiguration.getTransactionTime();
                manageRequest.CurrencyCode = terminalConfiguration.getCurrencyCode();
                manageRequest.CurrencyExponent = terminalConfiguration.getCurrencyExponent();
                manageRequest.MerchantCategoryCode = terminalConfiguration.getMerchantCategoryCode();
                manageRequest.TransactionSequenceNumber = terminalConfiguration.getTransactionSequenceNumber();
            }

            manageRequest.TagList = tagList;
            manageRequest.TimeOut = String.valueOf(timeOut);

            return manageRequest;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setKeySlot(String keySlot) {
            this.keySlot = keySlot;
        }

        public void setPinMaxLength(String pinMaxLength) {
            this.pinMaxLength = pinMaxLength;
        }

        public void setPinMinLength(String pinMinLength) {
            this.pinMinLength = pinMinLength;
        }

        public void setPinAlgorithm(String pinAlgorithm) {
            this.pinAlgorithm = pinAlgorithm;
        }

        public void setPinEncryptionType(String encryptionType) {
            this.encryptionType = encryptionType;
        }

        public void setMerchantDecision(String merchantDecision) {
            this.merchantDecision = merchantDecision;
        }

        public void setCashBackAmt(String cashBackAmt) {
            this.cashBackAmt = cashBackAmt;
        }

        public void setTimeOut(int timeOut) {
            this.timeOut = timeOut;
        }

        public void setPinBypassFlag(String pinBypass) {
            this.pinBypass = pinBypass;
        }

        /**
         * Returns the held object itself, so edits to it change what buildManageRequest sends.
         */
        public TerminalConfiguration getTerminalConfiguration() {
            return this.terminalConfiguration;
        }

        public void setTagList(String tagList) {
            this.tagList = tagList;
        }

        public void setContinuousScreen(String continuousScreen) {
            this.continuousScreen = continuousScreen;
        }

        public void setPinpadType(String pinpadType){this.pinpadType = pinpadType; }

        public void setKsnFlag(String ksnFlag) { this.ksnFlag = ksnFlag; }
    }

    public static class AuthorizeResponse extends BaseResponse<ManageResponse> {
        private String authorizationResult = "";
        private String signatureFlag = "";
        private String pinBypassStatus = "";
        private String pinBlock = "";
        private String ksn = "";
        private String emvData = "";
        private String cvm = "";
        private String pinpadType = "";

        public final void unpack(ManageResponse manageResponse) {
            if (manageResponse == null) {
                return;
            }
            resultCode = manageResponse.ResultCode;
            resultTxt = manageResponse.ResultTxt;
            authorizationResult = manageResponse.AuthorizationResult;
            signatureFlag = manageResponse.SignatureFlag;
            pinBypassStatus = manageResponse.PinBypassStatus;
            pinBlock = manageResponse.PinBlock;
            ksn = manageResponse.KSN;
            emvData = manageResponse.EMVData;

            // CVM is taken from the ExtData entry keyed CVM rather than from a direct field.
            cvm = POSLinkCommon.readFromExt(manageResponse.ExtData, "CVM");
            pinpadType = manageResponse.PinpadType;
        }

        public String getAuthorizationResult() {
            return authorizationResult;
        }

        public String getSignatureFlag() {
            return signatureFlag;
        }

        public String getPinBypassStatus() {
            return pinBypassStatus;
        }

        public String getPinBlock() {
            return pinBlock;
        }

        public String getKSN() {
            return ksn;
        }

        public String getEmvData() {
            return emvData;
        }

        public String getCvm() {
            return cvm;
        }

        public String getPinpadType() {
            return pinpadType;
        }
    }

    /**
     * Returns at once; the transaction runs on the AsyncExecutor and its result reaches callback.
     * The step-driven AIDL path is used only when authorizeCallback is non-null and the comm type
     * equals "AIDL"; every other case, including AIDL with a null authorizeCallback, takes the
     * direct path with no step map. commSetting must be non-null because its type is read before
     * either branch.
     */
    public static void authorize(final Context context, final AuthorizeRequest authorizeRequest, final CommSetting commSetting,
                                 final BasePOSLinkCallback<AuthorizeResponse> callback, final AuthorizeCallback authorizeCallback) {
        // Initialised on the calling thread and shared by whichever runner is chosen.
        final IOneStep.HandlerRunnerContainer handlerRunnerContainer = new IOneStep.HandlerRunnerContainer();
        handlerRunnerContainer.init();

        // Used by both paths: it runs ProcessTrans and unpacks the ManageResponse into an
        // AuthorizeResponse that also carries the process result.
        final CommunicateFinishCallback finishCallback = new CommunicateFinishCallback() {
            @Override
            public BaseResponse onFinish(PosLink posLink) {
                ProcessTransResult processTransResult = posLink.ProcessTrans();

                AuthorizeResponse response = new AuthorizeResponse();
                response.setProcessTransResult(processTransResult);
                response.unpack(posLink.ManageResponse);

                return response;
            }
        };

        if (null != authorizeCallback && "AIDL".equals(commSetting.getType())) {
            AsyncExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // A fresh step map from getStepMap routes the ENTER_PIN, PIN key and touch
                    // steps back into the singleton.
                    AuthorizeCard.getInstance().runAidlTransaction(context, authorizeRequest.buildManageRequest(), commSetting,
                            callback, authorizeCallback, handlerRunnerContainer,
                            AuthorizeCard.getStepMap(AuthorizeCard.getInstance()), finishCallback);
                }
            });
        } else {
            AsyncExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    AuthorizeCard.getInstance().runDirectTransaction(context, authorizeRequest.buildManageRequest(), commSetting,
                            callback, handlerRunnerContainer, finishCallback, null);
                }
            });
        }
    }

    /**
     * Sets a PIN callback to process PIN events.
     */
    public void handleInputPinStart(EnterPinCallBack pinCallback, final CurrentStepCallback stepCallback) {
        // The stored callback is what the step map forwarders look up on each key or touch event.
        enterPinCallback = pinCallback;

        LogStaticWrapper.getLog().v("handleInputPinStart");

        // The wrapper adds a last-try check, so a failure whose error code contains LAST also
        // triggers onLastPinTry.
        registerStepCallback("ENTER_PIN", new CurrentStepCallbackWrapper(stepCallback));
        // For example, after ENTER_PIN reports {"value":"1"}, pinValue is "1", it parses to 1 and
        // an AuthorizeCurrentStepCallback gets onLastPinTry; clearing pinValue stops the same
        // value from firing again on the next start.
        if (StringUtil.parseInt(pinValue) == 1 && stepCallback instanceof AuthorizeCurrentStepCallback) {
            ((AuthorizeCurrentStepCallback) stepCallback).onLastPinTry();
            pinValue = "";
        }
    }

    /**
     * Returns true only when it acted. With a pending step, it sends a code -3 result for that
     * step if a message sender exists and the step accepts a reply. Otherwise it returns false
     * without cancelling, because the cancel branch runs only when the stack is empty. With an
     * empty stack it cancels through the AIDL PosLink if one exists.
     */
    public boolean abort() {
        if (!stateStack.isEmpty()) {
            IOneStep.CurrentStateInfo currentStateInfo = stateStack.peek();
            if (null != messageSender && currentStateInfo.canSendBack()) {
                messageSender.send(currentStateInfo.getState(),
                        RequestPacker.packCodeValueJson(new RequestPacker.TransResult(-3, null)));
                return true;
            }
        } else if (aidlPosLink != null) {
            aidlPosLink.CancelTrans();
            return true;
        }

        return false;
    }

    @Override
    public final void resetState() {
        // The base reset runs first, then the PIN callback is dropped so a reused instance relays
        // no events to a stale receiver.
        super.resetState();

        enterPinCallback = null;
    }

    /**
     * Lets EnterPinStepCallbackAdapter, outside this class, store the ENTER_PIN value.
     */
    public static void setPinValue(AuthorizeCard authorizeCard, String pinValue) {
        authorizeCard.pinValue = pinValue;
    }

    public static EnterPinCallBack getEnterPinCallback(AuthorizeCard authorizeCard) {
        return authorizeCard.enterPinCallback;
    }

    /**
     * Raw Map; each call yields a new PinStepMap bound to the given instance.
     */
    public static Map getStepMap(AuthorizeCard authorizeCard) {
        return authorizeCard.createStepMap();
    }
}
