// Stand-in for the PAX POSLink SDK class com.pax.poslink.aidl.step.EnterPinStep (not in the first
// commit): the host asks for the PIN; the caller is told, and the step message goes to the listener.
package com.pax.poslink.aidl.step;

import com.pax.poslink.fullIntegration.AuthorizeCard;

public class EnterPinStep implements IOneStep<AuthorizeCard.AuthorizeCallback> {

    public interface EnterPinStepCallback {
        void callback(String input);
    }

    private final EnterPinStepCallback listener;

    public EnterPinStep(EnterPinStepCallback listener) {
        this.listener = listener;
    }

    @Override
    public void handle(String msg, AuthorizeCard.AuthorizeCallback callback) {
        if (callback != null) {
            callback.onEnterPinStart();
        }
        if (listener != null) {
            listener.callback(msg);
        }
    }
}
