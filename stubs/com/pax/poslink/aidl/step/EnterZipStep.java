// Stand-in for the PAX POSLink SDK class com.pax.poslink.aidl.step.EnterZipStep (not in the first commit):
// handles one host step of a full-integration flow by telling the caller's callback.
package com.pax.poslink.aidl.step;

import com.pax.poslink.fullIntegration.InputAccount;

public class EnterZipStep implements IOneStep<InputAccount.InputAccountCallback> {
    @Override
    public void handle(String msg, InputAccount.InputAccountCallback callback) {
        if (callback != null) {
            callback.onEnterZip();
        }
    }
}
