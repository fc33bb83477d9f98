package com.pax.poslink.fullIntegration;

import android.content.Context;

import com.pax.poslink.aidl.AIDLCallbackConnection;
import com.pax.poslink.aidl.BaseAIDLCallback;
import com.pax.poslink.aidl.step.IOneStep;
import com.pax.poslink.util.LogStaticWrapper;

import java.util.Map;

import org.json.JSONObject;

/**
 * 封装一个AIDLCallback，统一做forward。
 */
class AidlCallbackAdapter implements AIDLCallbackConnection.AIDLCallback {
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
        // The latest sender is kept so abort() can reply to the current state.
        owner.messageSender = sender;
        // The state is pushed and recorded before its handler is queued. A forward that arrives
        // before the caller registers a callback is then parked instead of dropped.
        final IOneStep.CurrentStateInfo info = IOneStep.Const.onEvent(event, container, steps, callback);
        FullIntegrationBase.stateStack.push(info);
        FullIntegrationBase.getNotifiedSyncStep(owner).add(info.getState());
        LogStaticWrapper.getLog().v(info.toString());
        container.run(new Runnable() {
            @Override
            public void run() {
                // States missing from the step map are only logged.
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
        // The pop is guarded, so a forward with no preceding event leaves the stack unchanged.
        if(!FullIntegrationBase.stateStack.empty()) {
            FullIntegrationBase.stateStack.pop();
        }
        try {
            // optString gives "" when "state" is absent. That matches no callback or notified
            // state, so the response is dropped.
            final String state = new JSONObject(response).optString("state");
            LogStaticWrapper.getLog().v("onForward, state=" + state);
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
        // Read once so failure goes to the callback current at this moment. It is null if none was
        // registered.
        final FullIntegrationBase.CurrentStepCallback tmpCallback = owner.currentCallback;
        IOneStep.Const.onEventFail(message, container, tmpCallback);
    }



}
