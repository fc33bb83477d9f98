/*
 * Runs one management or payment transaction through a PosLink for the subclasses, then hands the
 * final BaseResponse to the caller's callback through the handler container. There are two paths.
 * The AIDL path builds a PosLink whose AidlCallbackAdapter gets step events from the terminal.
 * Each event pushes its state onto the static stateStack, records the step name, and runs the
 * matching IOneStep on the container. The caller's reply (registerStepCallback) and the terminal's
 * forwarded response (onForward) can arrive in either order; whichever comes second completes the
 * pairing. resetState clears the stack, the pending maps, the sender and the callbacks before and
 * after each AIDL run. The direct path keeps its PosLink in aidlPosLink so it can be cancelled.
 */
package com.pax.poslink.fullIntegration;

import android.content.Context;

import com.pax.poslink.AbstractPosLink;
import com.pax.poslink.CommSetting;
import com.pax.poslink.ManageRequest;
import com.pax.poslink.PaymentRequest;
import com.pax.poslink.PosLink;
import com.pax.poslink.aidl.AIDLCallbackConnection;
import com.pax.poslink.aidl.BaseAIDLCallback;
import com.pax.poslink.aidl.BasePOSLinkCallback;
import com.pax.poslink.aidl.ProcessFactoryAIDLCallback;
import com.pax.poslink.aidl.step.IOneStep;
import com.pax.poslink.base.BaseResponse;
import com.pax.poslink.internal.ProcessSession;
import com.pax.poslink.proxy.ProxyFactory;
import com.pax.poslink.util.LogStaticWrapper;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.json.JSONObject;

public class FullIntegrationBase {

    /**
     * Static, so every subclass instance shares it. An entry is pushed on each AIDL event and
     * popped on each forward, so the top is the step still waiting for a reply.
     */
    public static volatile Stack<IOneStep.CurrentStateInfo> stateStack = new Stack<>();
    /**
     * Sender of the latest AIDL event. It is set in onEvent and nulled by resetState, so it is
     * null when no AIDL exchange is open.
     */
    public AIDLCallbackConnection.MessageSender messageSender;
    /**
     * Set only by runDirectTransaction, and still set after that method returns.
     */
    public PosLink aidlPosLink;
    public CurrentStepCallback currentCallback;
    /**
     * Maps a step name to the CurrentStepCallback registered before that step's forward arrived.
     * It is a raw map, so onForward casts the values back.
     */
    public final HashMap pendingStepCallbacks = new HashMap();
    private IOneStep.HandlerRunnerContainer container;
    /**
     * Maps a step name to the forwarded JSON that arrived before any callback was registered for
     * that step. registerStepCallback delivers it later.
     */
    private Map<String, String> pendingOnForwards = new HashMap<>();
    /**
     * Step names announced by onEvent and not yet paired. onForward parks a response only when its
     * state is in this list.
     */
    private List<String> notifiedSyncStep = new LinkedList<>();

    public FullIntegrationBase() {
    }

    public static List getNotifiedSyncStep(FullIntegrationBase base) {
        return base.notifiedSyncStep;
    }

    /**
     * For example, wrapTag("A", "1") returns "<A>1</A>". The value is inserted as given.
     */
    public static String wrapTag(String tag, String value) {
        return String.format("<%s>%s</%s>", tag, value, tag);
    }

    public static Map getPendingOnForwards(FullIntegrationBase base) {
        return base.pendingOnForwards;
    }

    /**
     * Only ever turns AIDL mode on. A stub of any other type leaves the mode as it was.
     */
    public static void configureAidl(CommSetting stub) {
        if ("AIDL".equals(stub.getType())) {
            ProcessSession.setAidlMode(true);
        }
    }

    /**
     * Blocks the calling thread until handler.onFinish returns, then posts the result through the
     * container. The map passed in goes from step name to IOneStep and is used to dispatch events.
     */
    public final void runAidlTransaction(Context context,
                                         ManageRequest manageRequest,
                                         CommSetting stub,
                                         final BasePOSLinkCallback callback, BaseAIDLCallback currentStepCallback,
                                         IOneStep.HandlerRunnerContainer container,
                                         Map map,
                                         final CommunicateFinishCallback handler) {
        BaseResponse result;

        // Forces AIDL mode whatever the stub type is.
        ProcessSession.setAidlMode(true);
        AIDLCallbackConnection.ConnectParam connectParam =
                new AIDLCallbackConnection.ConnectParam("com.pax.us.std.poslink.callback.aidl");
        this.container = container;
        // The adapter ties AIDL events back to this instance, so messageSender and the pending
        // maps fill up during the exchange.
        PosLink link = new PosLink(new ProcessFactoryAIDLCallback(context, connectParam, new AidlCallbackAdapter(this, container, map, currentStepCallback, context)), new ProxyFactory());
        link.SetCommSetting(stub);
        // A PaymentRequest goes into the PaymentRequest field. Any other request goes into
        // ManageRequest.
        if ((Object) manageRequest instanceof PaymentRequest) {
            link.PaymentRequest = (PaymentRequest) (Object) manageRequest;
        } else {
            link.ManageRequest = manageRequest;
        }
        // Clears leftovers from an earlier run before the exchange starts. The second call after
        // onFinish makes sure no sender, callback or parked response outlives this transaction.
        resetState();
        result = handler.onFinish(link);
        resetState();
        notifyFinish(callback, container, result);
    }

    /**
     * Plain path: a PosLink built from the context alone, with no step events. It is stored in
     * aidlPosLink so that a cancel can reach it while handler.onFinish is blocking.
     */
    public final void runDirectTransaction(Context context, ManageRequest request, CommSetting stub, BasePOSLinkCallback callback,
                                           IOneStep.HandlerRunnerContainer container,
                                           CommunicateFinishCallback handler,
                                           AbstractPosLink.ReportStatusListener listener) {

        BaseResponse result = null;
        aidlPosLink = new PosLink(context);
        aidlPosLink.SetCommSetting((CommSetting) stub);
        if ((Object) request instanceof PaymentRequest) {
            aidlPosLink.PaymentRequest = ((PaymentRequest) (Object) request);
        } else {
            aidlPosLink.ManageRequest = request;
        }
        if (listener != null) {
            aidlPosLink.setReportStatusListener(listener);
        }
        result = handler.onFinish(aidlPosLink);
        // Detaches the listener so later use of aidlPosLink does not report into this caller's
        // listener.
        aidlPosLink.setReportStatusListener(null);
        notifyFinish(callback, container, result);
    }

    /**
     * Hands the delivery to container.run rather than calling the callback on the worker thread.
     */
    private static void notifyFinish(final BasePOSLinkCallback callback, IOneStep.HandlerRunnerContainer container, final BaseResponse result) {
        container.run(new Runnable() {
            @Override
            public void run() {
                callback.onFinish(result);
            }
        });
    }

    /**
     * Pairs the caller's reply for a step with the terminal's forward. Example: if the forward for
     * "ENTER_PIN" is already parked, it is delivered at once and the step is unmarked. Otherwise
     * the callback waits in pendingStepCallbacks. currentCallback is replaced every time, so
     * onFail goes to the latest registered callback.
     */
    public final void registerStepCallback(String state, CurrentStepCallback stepCallback) {
        currentCallback = stepCallback;
        if (pendingOnForwards.containsKey(state)) {
            IOneStep.Const.onEventForward(pendingOnForwards.remove(state), container, currentCallback);
            notifiedSyncStep.remove(state);
        } else {
            pendingStepCallbacks.put(state, currentCallback);
        }
    }

    /**
     * Subclasses that override this must call super, as GetPINBlock does, or the shared stack and
     * maps are not cleared.
     */
    public void resetState() {
        stateStack.clear();
        pendingOnForwards.clear();
        notifiedSyncStep.clear();
        clearMessageSender();
        clearCallbacks();
    }

    private void clearMessageSender() {
        messageSender = null;
    }

    private void clearCallbacks() {
        currentCallback = null;
        pendingStepCallbacks.clear();
    }

    /**
     * Runs the transaction on the prepared PosLink and builds the response. It is called
     * synchronously on the worker thread.
     */
    public interface CommunicateFinishCallback {
        BaseResponse onFinish(PosLink posLink);
    }

    public interface CurrentStepCallback {

        void onSuccess();

        void onFail(String code, String message);
    }

    /**
     * Variant whose success callback also receives the forwarded JSON.
     */
    public interface FatCurrentStepCallback extends CurrentStepCallback {
        void onSuccess(JSONObject response);
    }



    public interface BaseEnterPinCallback {

        void onAddedPinCharacter();

        void onClearPin();
    }

    public interface BaseEnterSecurityCallback {

        void onAddedSecurityCharacter();

        void onDeletedSecurityCharacter();
    }

    /**
     * 封装一个AIDLCallback，统一做forward。
     */
    static class AidlCallbackAdapter implements AIDLCallbackConnection.AIDLCallback {
        /**
         * Every IOneStep handler runs through this container.
         */
        public final IOneStep.HandlerRunnerContainer container;
        public final Map steps;
        public final BaseAIDLCallback callback;
        public final FullIntegrationBase owner;

        public AidlCallbackAdapter(FullIntegrationBase owner, IOneStep.HandlerRunnerContainer container, Map steps, BaseAIDLCallback callback, Context context) {
            this.owner = owner;
            this.container = container;
            this.steps = steps;
            this.callback = callback;
        }

        @Override
        public void onEvent(final String event, AIDLCallbackConnection.MessageSender sender) {
            // Keeps the sender so a later cancel can reply to this very step.
            owner.messageSender = sender;
            final IOneStep.CurrentStateInfo info = IOneStep.Const.onEvent(event, container, steps, callback);
            // Pushed before the handler is queued, so the top of the stack is the step in
            // progress.
            FullIntegrationBase.stateStack.push(info);
            // Marking the step lets a forward that arrives before the caller registers be parked
            // instead of dropped.
            FullIntegrationBase.getNotifiedSyncStep(owner).add(info.getState());
            LogStaticWrapper.getLog().v(info.toString());
            container.run(new Runnable() {
                @Override
                public void run() {
                    // A state with no entry in the step map is only logged; no handler runs.
                    if (steps.containsKey(info.getState())) {
                        ((IOneStep) steps.get(info.getState())).handle(event, callback);
                    } else {
                        LogStaticWrapper.getLog().v("Not support state: " + info.getState());
                    }
                }
            });
        }

        @Override
        public void onForward(final String response) {
            // Without this guard, Stack.pop on an empty stack would throw EmptyStackException.
            if(!FullIntegrationBase.stateStack.empty()) {
                FullIntegrationBase.stateStack.pop();
            }
            try {
                // optString returns "" when "state" is absent, so such a response matches only a
                // step registered under "".
                final String state = new JSONObject(response).optString("state");
                LogStaticWrapper.getLog().v("onForward, state=" + state);
                // Callback already waiting: deliver now, then remove both the pending callback and
                // the step mark, so a repeated forward for the same state is not delivered again.
                if (owner.pendingStepCallbacks.containsKey(state)) {
                    IOneStep.Const.onEventForward(response, container, (FullIntegrationBase.CurrentStepCallback) owner.pendingStepCallbacks.get(state));
                    owner.pendingStepCallbacks.remove(state);
                    FullIntegrationBase.getNotifiedSyncStep(owner).remove(state);
                } else if (FullIntegrationBase.getNotifiedSyncStep(owner).contains(state)) {
                    FullIntegrationBase.getPendingOnForwards(owner).put(state, response);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onNotify(final String event) {
            // Unlike onEvent, this pushes nothing onto the stack and keeps no sender, so a notify
            // step can't be answered or paired with a forward.
            final IOneStep.CurrentStateInfo info = IOneStep.Const.onEvent(event, container, steps, callback);
            container.run(new Runnable() {
                @Override
                public void run() {
                    if (steps.containsKey(info.getState())) {
                        ((IOneStep) steps.get(info.getState())).handle(event, callback);
                    }
                }
            });
        }

        @Override
        public void onFail(final String message) {
            // Snapshot of the latest registered callback. It may be null if nothing has
            // registered, and is passed on as it is.
            final FullIntegrationBase.CurrentStepCallback tmpCallback = owner.currentCallback;
            IOneStep.Const.onEventFail(message, container, tmpCallback);
        }



    }
}
