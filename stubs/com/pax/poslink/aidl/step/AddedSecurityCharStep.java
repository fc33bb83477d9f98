// Stand-in for the PAX POSLink SDK class com.pax.poslink.aidl.step.AddedSecurityCharStep (not in the first commit):
// handles one host step of a full-integration flow by telling the caller's callback.
package com.pax.poslink.aidl.step;

import com.pax.poslink.aidl.BaseAIDLCallback;
import com.pax.poslink.fullIntegration.InputAccount;

public class AddedSecurityCharStep implements IOneStep<BaseAIDLCallback> {
    private final InputAccount.EnterSecurityCallBack listener;

    public AddedSecurityCharStep(InputAccount.EnterSecurityCallBack listener) {
        this.listener = listener;
    }

    @Override
    public void handle(String msg, BaseAIDLCallback callback) {
        if (listener != null) {
            listener.onAddedSecurityCharacter();
        }
    }
}
