/*
 * Gets a PIN block from the terminal through a single shared GetPINBlock instance. getPinBlock
 * builds a handler that runs ProcessTrans and unpacks the ManageResponse into a
 * GetPINBlockResponse. It then queues the work on PrintTaskExecutor: the AIDL path with a step map
 * for ENTER_PIN, ADD_PIN_CHAR, CLEAR_PIN and RNIB_TOUCH, or otherwise the direct path.
 * handleInputPinStart stores the caller's EnterPinCallBack and registers its step reply. The step
 * forwarders read that stored callback each time a key event fires. abort either answers the top
 * pending AIDL step with code -3 or cancels the direct PosLink. resetState also drops the stored
 * PIN callback.
 */
package com.pax.poslink.fullIntegration;

import android.content.Context;

import com.pax.poslink.CommSetting;
import com.pax.poslink.ManageRequest;
import com.pax.poslink.ManageResponse;
import com.pax.poslink.PosLink;
import com.pax.poslink.ProcessTransResult;
import com.pax.poslink.aidl.BaseAIDLCallback;
import com.pax.poslink.aidl.BasePOSLinkCallback;
import com.pax.poslink.aidl.step.AddedPinCharacterStep;
import com.pax.poslink.aidl.step.ClearPinStep;
import com.pax.poslink.aidl.step.GetPINBlockEnterPinStep;
import com.pax.poslink.aidl.step.IOneStep;
import com.pax.poslink.aidl.step.TouchPinStep;
import com.pax.poslink.aidl.util.RequestPacker;
import com.pax.poslink.base.BaseRequest;
import com.pax.poslink.base.BaseResponse;
import com.pax.poslink.internal.PrintTaskExecutor;
import com.pax.poslink.util.LogStaticWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取PIN Block.
 */
public class GetPINBlock extends FullIntegrationBase {

    /**
     * Created lazily by getInstance. All calls share this one instance, along with its sender,
     * callbacks and pending maps.
     */
    private static GetPINBlock instance = null;

    /**
     * Set by handleInputPinStart and read by the forwarders. It is null before that and after
     * resetState, and while it is null, key events are ignored.
     */
    private EnterPinCallBack pinCallback;

    private GetPINBlock() {
    }



    /**
     * A fresh map on each call, with every step's callback bound to this instance.
     */
    private Map<String, IOneStep> createStepMap() {
        return new GetPINBlockSteps(this);
    }

    /**
     * Returns at once. The transaction runs on PrintTaskExecutor, and the result arrives through
     * callback by way of the container.
     */
    public static void getPinBlock(final Context context, final GetPINBlockRequest request, final CommSetting stub,
                                   final BasePOSLinkCallback<GetPINBlockResponse> callback,
                                   final GetPINBlockCallback currentStepCallback) {
        // Created and initialised on the calling thread before any work is queued, so both paths
        // use the same container.
        final IOneStep.HandlerRunnerContainer container = new IOneStep.HandlerRunnerContainer();
        container.init();
        final CommunicateFinishCallback handler;
        handler = new CommunicateFinishCallback() {
            public BaseResponse onFinish(PosLink posLink) {
                // ProcessTrans blocks. ManageResponse is read only afterwards, and a null response
                // leaves the response fields at their defaults.
                ProcessTransResult result = posLink.ProcessTrans();
                GetPINBlockResponse getPINBlockResponse = new GetPINBlockResponse();
                getPINBlockResponse.setProcessTransResult(result);
                getPINBlockResponse.unpack(posLink.ManageResponse);
                return getPINBlockResponse;
            }
        };
        // Both conditions are needed. Without a step callback, or with a non-AIDL stub, there is
        // no one to answer steps, so the direct path is used.
        if (currentStepCallback != null && "AIDL".equals(stub.getType())) {
            PrintTaskExecutor.getInstance().execute(new Runnable() {
                public void run() {
                    // The request's fields are read when the task runs, not when getPinBlock is
                    // called.
                    ManageRequest manageRequest = request.buildManageRequest();
                    getInstance().runAidlTransaction(context, manageRequest, stub, callback, currentStepCallback, container, getStepMap(getInstance()), handler);
                }
            });
        } else {
            PrintTaskExecutor.getInstance().execute(new Runnable() {
                public void run() {
                    ManageRequest manageRequest = request.buildManageRequest();
                    // The listener is null, so the direct path reports no status.
                    getInstance().runDirectTransaction(context, manageRequest, stub, callback, container, handler, null);
                }
            });
        }
    }

    /**
     * synchronized so that two threads calling first at the same time cannot create two instances.
     */
    public static synchronized GetPINBlock getInstance() {
        if (instance == null) {
            instance = new GetPINBlock();
        }
        return instance;
    }

    public static Map getStepMap(GetPINBlock block) {
        return block.createStepMap();
    }

    public static EnterPinCallBack getPinCallback(GetPINBlock block) {
        return block.pinCallback;
    }

    /**
     * Trace: if the stack is non-empty, a sender is held and the top step canSendBack, it packs
     * TransResult code -3 to that state and returns true. If the stack is non-empty but either
     * condition fails, it returns false without touching aidlPosLink. If the stack is empty, it
     * cancels the last direct PosLink, or returns false when there has been none.
     */
    public boolean abort() {
        if (!stateStack.isEmpty()) {
            IOneStep.CurrentStateInfo info = stateStack.peek();
            if (messageSender != null && info.canSendBack()) {
                messageSender.send(info.getState(), RequestPacker.packCodeValueJson(new RequestPacker.TransResult(-3, null)));
                return true;
            } else {
                return false;
            }
        } else if (aidlPosLink != null) {
            // Cancels the PosLink used by the most recent direct run.
            aidlPosLink.CancelTrans();
            return true;
        }
        return false;
    }


    /**
     * final, so the chain stops here. super clears the shared state before the PIN callback goes.
     */
    @Override
    public final void resetState() {
        super.resetState();
        pinCallback = null;
    }


    public interface EnterPinCallBack extends BaseEnterPinCallback {
    }

    /**
     * Optional extension. Only callbacks of this type get touch events, which TouchPinForwarder
     * checks with instanceof.
     */
    public static abstract class EnterPinCallBackExpand implements EnterPinCallBack {
        /**
         * 点击输入密码框时调用
         */
        public void onTouchPINPad() {
        }
    }

    /**
     * The PIN callback is stored before registering, because registering may deliver a parked
     * ENTER_PIN forward at once. After that, key events must find the callback in place.
     */
    public void handleInputPinStart(EnterPinCallBack pinCallback, CurrentStepCallback currentStepCallback) {
        this.pinCallback = pinCallback;

        LogStaticWrapper.getLog().v("handleInputPinStart");
        registerStepCallback("ENTER_PIN", currentStepCallback);
    }



    public interface GetPINBlockCallback extends BaseAIDLCallback {

        void onEnterPinStart();
    }

    public static class GetPINBlockRequest extends BaseRequest<ManageRequest> {

        /**
         * Default 300, sent to the terminal as the decimal string "300".
         */
        private int timeOut100ms = 300;

        /* EDC 类型 */
        private String edcType = "";
        /* 交易类型 */
        private String transType = "";
        /* 账号 */
        private String accountNumber = "";

        /* 加密类型 */
        private String encryptionType = "1";

        /* 密钥索引号 */
        private String keySlot = "";
        /* 最小输入 PIN 长度 */
        private String pinMinLength = "";
        /* 最大输入 PIN 长度 */
        private String pinMaxLength = "";
        /* 无 PIN 标志 */
        private String pinBypassFlag = "";
        /* PIN 算法 */
        private String pinAlgorithm = "";
        /* 标题 */
        private String title = "";
        /* PinPad 类型 */
        private String pinpadType = "";

        /* KSN 标志 */
        private String ksnFlag ="";

        /**
         * TransType is fixed to "GETPINBLOCK". edcType and transType go through the ManageRequest
         * parse methods. pinBypassFlag goes into NullPin.
         */
        @Override
        public final ManageRequest buildManageRequest() {
            ManageRequest mRequest = new ManageRequest();
            mRequest.TransType = mRequest.ParseTransType("GETPINBLOCK");

            mRequest.AccountNumber = accountNumber;
            mRequest.EncryptionType = encryptionType;
            mRequest.KeySlot = keySlot;
            mRequest.PinMinLength = pinMinLength;
            mRequest.PinMaxLength = pinMaxLength;
            mRequest.NullPin = pinBypassFlag;
            mRequest.PinAlgorithm = pinAlgorithm;
            // For example, 300 becomes "300".
            mRequest.TimeOut = String.valueOf(timeOut100ms);
            mRequest.EDCType = mRequest.ParseEDCType(edcType);
            mRequest.Trans = mRequest.ParseTrans(transType);
            mRequest.Title = title;
            mRequest.PinpadType = pinpadType;
            mRequest.KSNFlag = ksnFlag;
            return mRequest;
        }

        public void setTimeOut100ms(int timeOut100ms) {
            this.timeOut100ms = timeOut100ms;
        }

        public void setEdcType(String edcType) {
            this.edcType = edcType;
        }

        public void setTransType(String transType) {
            this.transType = transType;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public void setEncryptionType(String encryptionType) {
            this.encryptionType = encryptionType;
        }

        public void setKeySlot(String keySlot) {
            this.keySlot = keySlot;
        }

        public void setPinMinLength(String pinMinLength) {
            this.pinMinLength = pinMinLength;
        }

        public void setPinMaxLength(String pinMaxLength) {
            this.pinMaxLength = pinMaxLength;
        }

        public void setPinBypassFlag(String pinBypassFlag) {
            this.pinBypassFlag = pinBypassFlag;
        }

        public void setPinAlgorithm(String pinAlgorithm) {
            this.pinAlgorithm = pinAlgorithm;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPinpadType(String pinpadType) {
            this.pinpadType = pinpadType;
        }

        public void setKsnFlag(String ksnFlag) {
            this.ksnFlag = ksnFlag;
        }
    }

    public static class GetPINBlockResponse extends BaseResponse<ManageResponse> {

        /**
         * These stay "" unless unpack gets a non-null response.
         */
        private String pinBlock = "";
        private String ksn = "";
        private String pinpadType = "";

        public String getKSN() {
            return ksn;
        }

        /**
         * 获取pin block
         */
        public String getPinBlock() {
            return pinBlock;
        }

        public String getPinpadType() {
            return pinpadType;
        }

        @Override
        public final void unpack(ManageResponse manageResponse) {
            // A null response leaves the result code, the text and the PIN fields untouched.
            if (manageResponse == null) {
                return;
            }
            resultCode = manageResponse.ResultCode;
            resultTxt = manageResponse.ResultTxt;

            pinBlock = manageResponse.PinBlock;
            ksn = manageResponse.KSN;
            pinpadType = manageResponse.PinpadType;
        }
    }

    /**
     * Keys are the step names that the adapter matches against each event's state.
     */
    static class GetPINBlockSteps extends HashMap<String, IOneStep> {
        public final GetPINBlock block;

        public GetPINBlockSteps(GetPINBlock owner) {
            this.block = owner;
            put("ENTER_PIN", new GetPINBlockEnterPinStep());
            // The ADD_PIN_CHAR and CLEAR_PIN steps each get a forwarder that relays both key
            // methods to the current PIN callback.
            put("ADD_PIN_CHAR", new AddedPinCharacterStep(new PinCallbackForwarder(this)));
            put("CLEAR_PIN", new ClearPinStep(new PinCallbackRelay(this)));
            put("RNIB_TOUCH", new TouchPinStep(new TouchPinForwarder(this)));
        }
    }

    /**
     * Looks up the PIN callback on every call rather than keeping it, so a callback set later by
     * handleInputPinStart, or cleared by resetState, is seen.
     */
    static class PinCallbackForwarder implements GetPINBlock.EnterPinCallBack {
        public final GetPINBlockSteps steps;

        public PinCallbackForwarder(GetPINBlockSteps steps) {
            this.steps = steps;
        }

        @Override
        public void onAddedPinCharacter() {
            if (GetPINBlock.getPinCallback(steps.block) != null) {
                GetPINBlock.getPinCallback(steps.block).onAddedPinCharacter();
            }
        }

        @Override
        public void onClearPin() {
            if (GetPINBlock.getPinCallback(steps.block) != null) {
                GetPINBlock.getPinCallback(steps.block).onClearPin();
            }
        }
    }

    static class PinCallbackRelay implements GetPINBlock.EnterPinCallBack {
        public final GetPINBlockSteps steps;

        public PinCallbackRelay(GetPINBlockSteps steps) {
            this.steps = steps;
        }

        @Override
        public void onAddedPinCharacter() {
            if (GetPINBlock.getPinCallback(steps.block) != null) {
                GetPINBlock.getPinCallback(steps.block).onAddedPinCharacter();
            }
        }

        @Override
        public void onClearPin() {
            if (GetPINBlock.getPinCallback(steps.block) != null) {
                GetPINBlock.getPinCallback(steps.block).onClearPin();
            }
        }
    }

    static class TouchPinForwarder implements TouchPinStep.TouchPinCallback {
        public final GetPINBlockSteps steps;

        public TouchPinForwarder(GetPINBlockSteps steps) {
            this.steps = steps;
        }

        @Override
        public void onTouched() {
            // A plain EnterPinCallBack ignores touches; only EnterPinCallBackExpand receives
            // onTouchPINPad.
            if (GetPINBlock.getPinCallback(steps.block) != null
                    && GetPINBlock.getPinCallback(steps.block) instanceof GetPINBlock.EnterPinCallBackExpand) {
                ((GetPINBlock.EnterPinCallBackExpand) GetPINBlock.getPinCallback(steps.block)).onTouchPINPad();
            }
        }
    }
}
