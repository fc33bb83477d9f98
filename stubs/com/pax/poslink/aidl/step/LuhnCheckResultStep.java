// Stand-in for the PAX POSLink SDK class com.pax.poslink.aidl.step.LuhnCheckResultStep (not in the first commit):
// handles one host step of a full-integration flow by telling the caller's callback.
package com.pax.poslink.aidl.step;

import com.pax.poslink.aidl.BaseAIDLCallback;
import com.pax.poslink.fullIntegration.InputAccount;
import com.pax.poslink.aidl.util.ResponseUnpacker;

public class LuhnCheckResultStep implements IOneStep<BaseAIDLCallback> {
    private final InputAccount.InputCardNumCallback listener;

    public LuhnCheckResultStep(InputAccount.InputCardNumCallback listener) {
        this.listener = listener;
    }

    @Override
    public void handle(String msg, BaseAIDLCallback callback) {
        String[] data = ResponseUnpacker.unpackValueJson(msg);
        if (listener != null) {
            listener.onLuhnCheckResults(data[0]);
        }
    }
}
