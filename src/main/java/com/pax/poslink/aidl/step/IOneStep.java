/*
 * Declares a step contract in which an implementation handles one raw message string together with
 * a typed callback. The Const helpers parse a step's JSON message into a CurrentStateInfo. They
 * also deliver failure or forward-success results to a CurrentStepCallback through a
 * HandlerRunnerContainer. The container decides, when init is called, whether runnables are posted
 * to a Handler on that thread's Looper or run inline. Until init is called, useHandler stays false
 * and every run executes inline on the calling thread.
 */
package com.pax.poslink.aidl.step;

import android.os.Handler;
import android.os.Looper;

import com.pax.poslink.aidl.BaseAIDLCallback;
import com.pax.poslink.aidl.util.ResponseUnpacker;
import com.pax.poslink.fullIntegration.FullIntegrationBase;
import com.pax.poslink.util.LogStaticWrapper;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public interface IOneStep<T extends BaseAIDLCallback> {

    public void handle(String msg, T callback);

    class Const {

        public static final String STATE_PIN_LENGTH_CHANGE = "STATE_PIN_LENGTH_CHANGE";

        /**
         * Several constant names differ from their string values; for example STATE_SEARCH_CARD is
         * "CARD_INFO" and STATE_TOUCH_PIN is "RNIB_TOUCH", so code matching a state string must
         * use the value.
         */
        public static final String STATE_SEARCH_CARD = "CARD_INFO";
        public static final String STATE_ADD_PIN_CHAR = "ADD_PIN_CHAR";
        public static final String STATE_CHOOSE_EMV_APP = "CHOOSE_EMV_APP";

        public static final String STATE_EXP_DATE = "EXP_DATE";
        public static final String STATE_VCODE = "VCODE";
        public static final String STATE_PROCESSING = "STATE_PROCESSING";
        public static final String STATE_ZIP_CODE = "ZIP_CODE";
        public static final String STATE_WARN_REMOVE_CARD = "WARN_REMOVE_CARD";
        public static final String STATE_CHOOSE_LANGUAGE = "CHOOSE_LANGUAGE";
        public static final String STATE_ENTER_PIN = "ENTER_PIN";
        public static final String STATE_CLEAR_PIN = "CLEAR_PIN";

        public static final String STATE_INPUT_ACCOUNT = "INPUT_ACCOUNT";

        public static final String STATE_INPUT_FORMAT_ERROR = "STATE_INPUT_FORMAT_ERROR";
        public static final String STATE_INPUT_LUHN_CHECK_ERROR = "STATE_INPUT_LUHN_CHECK_ERROR";
        public static final String STATE_INPUT_LUHN_CHECK_OK = "STATE_INPUT_LUHN_CHECK_OK";

        public static final String STATE_FETCH_SUPPORT_STATES = "STATE_FETCH_SUPPORT_STATES";

        public static final String STATE_TOUCH_PIN = "RNIB_TOUCH";

        public static final String STATE_ADD_SECURITY_CHAR = "STATE_ADD_SECURITY_CHAR";
        public static final String STATE_DELETE_SECURITY_CHAR = "STATE_DELETE_SECURITY_CHAR";


        /**
         * Requires "state" as a string and "can_send_back" as a boolean, while "support_area" is
         * optional. Any JSONException, from malformed text, a missing required key or a wrong
         * type, is logged and yields empty state with canSendBack false. handlerRunnerContainer,
         * componentMap and callback are not read. Example:
         * {"state":"ENTER_PIN","can_send_back":true} gives state ENTER_PIN, canSendBack true and
         * canSendArea false.
         */
        public static CurrentStateInfo onEvent(String msg, HandlerRunnerContainer handlerRunnerContainer,
                                               Map<String, IOneStep> componentMap, BaseAIDLCallback callback) {

            String state;
            boolean sendBack;
            CurrentStateInfo currentStateInfo;
            try {
                JSONObject jsonObject = new JSONObject(msg);
                state = jsonObject.getString("state");
                sendBack = jsonObject.getBoolean("can_send_back");
                // opt returns null only for an absent key; a key present with JSON null returns
                // JSONObject.NULL, so supportArea is true, getBoolean below throws and the catch
                // supplies the fallback.
                boolean supportArea = jsonObject.opt("support_area") != null;
                if (supportArea) {
                    boolean sendArea = jsonObject.getBoolean("support_area");
                    currentStateInfo = new CurrentStateInfo(state, sendBack, sendArea);
                } else {
                    // The two-argument constructor leaves sendAreaAllowed at false.
                    currentStateInfo = new CurrentStateInfo(state, sendBack);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                LogStaticWrapper.getLog().exceptionLog(e);
                currentStateInfo = new CurrentStateInfo("", false);
            }

            return currentStateInfo;
        }

        /**
         * The first unpacked value is used as the error code and the second as the message. The
         * unpacking happens even when currentStepCallback is null, but nothing is delivered in
         * that case.
         */
        public static void onEventFail(String msg, HandlerRunnerContainer handlerRunnerContainer,
                                       FullIntegrationBase.CurrentStepCallback currentStepCallback) {
            String[] data = ResponseUnpacker.unpackValueJson(msg);
            final String errorCode = data[0];
            final String errorMessage = data[1];

            if (null != currentStepCallback) {
                // Going through the container means onFail runs on the Looper thread captured by
                // init when one existed, otherwise right here.
                handlerRunnerContainer.run(new Runnable() {
                    @Override
                    public void run() {
                        currentStepCallback.onFail(errorCode, errorMessage);
                    }
                });
            }
        }

        /**
         * Logs, then calls onSuccess on the container's thread. For a FatCurrentStepCallback it
         * strips the envelope keys and calls onSuccess() followed by onSuccess(JSONObject). If msg
         * is not valid JSON, the exception is printed and a fat callback gets neither call.
         */
        public static void onEventForward(final String msg, HandlerRunnerContainer handlerRunnerContainer,
                                          final FullIntegrationBase.CurrentStepCallback currentStepCallback) {

            final String currentStepCallBackState = "currentStepCallback, onSuccess";
            LogStaticWrapper.getLog().v(currentStepCallBackState);
            if (null != currentStepCallback) {
                handlerRunnerContainer.run(new Runnable() {
                    @Override
                    public void run() {
                        if (currentStepCallback instanceof FullIntegrationBase.FatCurrentStepCallback) {

                            try {
                                JSONObject jsonObject = new JSONObject(msg);
                                // org.json's remove ignores absent keys, so a message lacking some
                                // envelope keys still passes. Example:
                                // {"state":"X","can_send_back":false,"amount":"100"} leaves
                                // {"amount":"100"}.
                                jsonObject.remove("state");
                                jsonObject.remove("can_send_back");
                                jsonObject.remove("receiver_id");
                                jsonObject.remove("support_area");
                                jsonObject.remove("version");
                                jsonObject.remove("value");

                                currentStepCallback.onSuccess();
                                ((FullIntegrationBase.FatCurrentStepCallback) currentStepCallback)
                                        .onSuccess(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            currentStepCallback.onSuccess();
                        }
                    }
                });
            }
        }

    }

    class HandlerRunnerContainer {
        private Handler handler;
        private boolean useHandler;


        /**
         * Posting queues the runnable to run later on the handler's thread, while the inline
         * branch runs it before this method returns.
         */
        private static void runOnHandler(boolean useHandler, Handler handler, Runnable runnable) {
            if (useHandler) {
                handler.post(runnable);
            } else {
                runnable.run();
            }
        }

        public void init() {
            // A thread without a Looper returns null here; the no-argument Handler constructor
            // binds to the current thread's Looper, so it is only created when one exists.
            useHandler = Looper.myLooper() != null;
            handler = useHandler ? new Handler() : null;
        }

        public void run(Runnable runnable) {
            runOnHandler(useHandler, handler, runnable);
        }
    }


    /**
     * Holds the parsed state name and two flags; with no setters, the values are fixed after
     * construction.
     */
    class CurrentStateInfo {
        private String stateName;
        private boolean sendBackAllowed;
        private boolean sendAreaAllowed;

        public CurrentStateInfo(String stateName, boolean sendBackAllowed) {
            this.stateName = stateName;
            this.sendBackAllowed = sendBackAllowed;
        }

        public CurrentStateInfo(String stateName, boolean sendBackAllowed, boolean sendAreaAllowed) {
            this.stateName = stateName;
            this.sendBackAllowed = sendBackAllowed;
            this.sendAreaAllowed = sendAreaAllowed;
        }

        public boolean canSendArea() {
            return sendAreaAllowed;
        }

        public boolean canSendBack() {
            return sendBackAllowed;
        }

        public String getState() {
            return stateName;
        }

        @Override
        public String toString() {
            // sendAreaAllowed is not included in this text.
            return "state=" + stateName + ", canSendBack=" + sendBackAllowed;
        }

    }
}
