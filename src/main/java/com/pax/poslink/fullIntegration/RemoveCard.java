/*
 * Sends a REMOVECARD management transaction through one shared RemoveCard instance, showing the
 * caller's messages. removeCard queues the work on PrintTaskExecutor: the AIDL path with a single
 * WARN_REMOVE_CARD step when a step callback is given and the stub type is "AIDL", or the direct
 * path otherwise. handleWarnRemoveCard registers the caller's reply for that step, and the base
 * class pairs it with the terminal's forward in either arrival order. The final RemoveCardResponse
 * carries the result and the pinpad type.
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
import com.pax.poslink.aidl.step.IOneStep;
import com.pax.poslink.aidl.step.RemoveCardStep;
import com.pax.poslink.base.BaseRequest;
import com.pax.poslink.base.BaseResponse;
import com.pax.poslink.internal.PrintTaskExecutor;

import java.util.HashMap;
import java.util.Map;

/**
 * 移除卡。
 */

public class RemoveCard extends FullIntegrationBase {

    /**
     * Created lazily by getInstance. Every call uses this one instance and its base-class state.
     */
    private static RemoveCard instance = null;



    /**
     * A fresh map on each call.
     */
    private Map<String, IOneStep> createStepMap() {
        return new RemoveCardSteps();
    }

    /**
     * Returns at once. The result comes back through callback, run by the container created here.
     */
    public static void removeCard(final Context context, final RemoveCardRequest request, final CommSetting stub,
                                  final BasePOSLinkCallback<RemoveCardResponse> callback,
                                  final RemoveCardCallback currentStepCallback) {
        final IOneStep.HandlerRunnerContainer container = new IOneStep.HandlerRunnerContainer();
        container.init();
        final CommunicateFinishCallback handler;
        handler = new CommunicateFinishCallback() {
            public BaseResponse onFinish(PosLink posLink) {
                ProcessTransResult result = posLink.ProcessTrans();
                RemoveCardResponse response = new RemoveCardResponse();
                response.setProcessTransResult(result);
                response.unpack(posLink.ManageResponse);
                return response;
            }
        };
        // Both conditions are needed. Without a step callback, or with a non-AIDL stub, the direct
        // path runs and no WARN_REMOVE_CARD events are raised.
        if (currentStepCallback != null && "AIDL".equals(stub.getType())) {
            PrintTaskExecutor.getInstance().execute(new Runnable() {
                public void run() {
                    // The request's fields are read when the task runs, not when removeCard is
                    // called.
                    ManageRequest manageRequest = request.buildManageRequest();
                    getInstance().runAidlTransaction(context, manageRequest, stub, callback, currentStepCallback, container, getStepMap(getInstance()), handler);
                }
            });
        } else {
            PrintTaskExecutor.getInstance().execute(new Runnable() {
                public void run() {
                    ManageRequest manageRequest = request.buildManageRequest();
                    getInstance().runDirectTransaction(context, manageRequest, stub, callback, container, handler, null);
                }
            });
        }
    }

    /**
     * synchronized so that two threads calling first at the same time cannot create two instances.
     */
    public static synchronized RemoveCard getInstance() {
        if (instance == null) {
            instance = new RemoveCard();
        }
        return instance;
    }

    public static Map getStepMap(RemoveCard card) {
        return card.createStepMap();
    }

    /**
     * The step name must match the key in RemoveCardSteps and the state in the terminal's forward,
     * or the reply and the forward never pair.
     */
    public void handleWarnRemoveCard(CurrentStepCallback currentStepCallback) {
        registerStepCallback("WARN_REMOVE_CARD", currentStepCallback);
    }

    public interface RemoveCardCallback extends BaseAIDLCallback {
        void onWarnRemoveCard();
    }

    public static class RemoveCardRequest extends BaseRequest<ManageRequest> {

        /**
         * Unlike the other fields, these two default to null, and they are copied into the request
         * as they are.
         */
        private String message1;
        private String message2;

        /* 可继续显示界面 */
        private String continuousScreen = "";
        /* 个人识别码键盘类型 */
        private String pinpadType = "";

        /**
         * TransType is fixed to "REMOVECARD". Only these four fields are copied.
         */
        public final ManageRequest buildManageRequest() {
            ManageRequest mRequest = new ManageRequest();
            mRequest.TransType = mRequest.ParseTransType("REMOVECARD");
            mRequest.Message1 = message1;
            mRequest.Message2 = message2;
            mRequest.ContinuousScreen = continuousScreen;
            mRequest.PinpadType = pinpadType;
            return mRequest;
        }

        public String getMessage1() {
            return message1;
        }

        public void setMessage1(String message1) {
            this.message1 = message1;
        }

        public String getMessage2() {
            return message2;
        }

        public void setMessage2(String message2) {
            this.message2 = message2;
        }

        public void setContinuousScreen(String continuousScreen) {
            this.continuousScreen = continuousScreen;
        }

        public void setPinpadType(String pinpadType) {
            this.pinpadType = pinpadType;
        }

        public String getPinpadType() {
            return pinpadType;
        }
    }

    public static class RemoveCardResponse extends BaseResponse<ManageResponse> {

        private String pinpadType = "";

        public String getPinpadType() {
            return pinpadType;
        }

        @Override
        public final void unpack(ManageResponse manageResponse) {
            // A null response leaves the result code, the text and pinpadType at their defaults.
            if (manageResponse == null) {
                return;
            }
            resultCode = manageResponse.ResultCode;
            resultTxt = manageResponse.ResultTxt;

            pinpadType = manageResponse.PinpadType;
        }
    }

    /**
     * The only step. Any other state is logged by the adapter and gets no handler.
     */
    static class RemoveCardSteps extends HashMap<String, IOneStep> {
        public RemoveCardSteps() {
            put("WARN_REMOVE_CARD", new RemoveCardStep());
        }
    }
}
