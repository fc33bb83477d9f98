// Stand-in for the PAX POSLink SDK class com.pax.poslink.aidl.step.ProcessingStep (not in the first commit):
// handles one host step of a full-integration flow by telling the caller's callback.
package com.pax.poslink.aidl.step;

import com.pax.poslink.fullIntegration.InputAccount;
import com.pax.poslink.aidl.util.ResponseUnpacker;

public class ProcessingStep implements IOneStep<InputAccount.InputAccountCallback> {
    private final InputAccount.ProcessingMessageUpdateCallback listener;

    public ProcessingStep(InputAccount.ProcessingMessageUpdateCallback listener) {
        this.listener = listener;
    }

    @Override
    public void handle(String msg, InputAccount.InputAccountCallback callback) {
        String[] data = ResponseUnpacker.unpackValueJson(msg);
        if (callback != null) {
            callback.onProcessing(IOneStep.Const.STATE_PROCESSING, data[0]);
        }
        if (listener != null) {
            listener.onUpdate(data[0], data[1]);
        }
    }
}
