// Stand-in for the PAX POSLink SDK class com.pax.poslink.aidl.step.InputAccountStep (not in the first commit):
// handles one host step of a full-integration flow by telling the caller's callback.
package com.pax.poslink.aidl.step;

import com.pax.poslink.fullIntegration.InputAccount;
import com.pax.poslink.aidl.util.ResponseUnpacker;

public class InputAccountStep implements IOneStep<InputAccount.InputAccountCallback> {
    private final InputAccount.CardEventListener listener;

    public InputAccountStep(InputAccount.CardEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void handle(String msg, InputAccount.InputAccountCallback callback) {
        String[] data = ResponseUnpacker.unpackValueJson(msg);
        if (listener != null && !data[0].isEmpty()) {
            listener.onEvent(data[0]);
        }
        if (callback != null) {
            callback.onInputAccountStart();
        }
    }
}
