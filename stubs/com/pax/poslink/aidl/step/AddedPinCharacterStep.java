// Stand-in for the PAX POSLink SDK class com.pax.poslink.aidl.step.AddedPinCharacterStep (not in the first commit):
// handles one host step of a full-integration flow by telling the caller's callback.
package com.pax.poslink.aidl.step;

import com.pax.poslink.aidl.BaseAIDLCallback;
import com.pax.poslink.fullIntegration.FullIntegrationBase;

public class AddedPinCharacterStep implements IOneStep<BaseAIDLCallback> {
    private final FullIntegrationBase.BaseEnterPinCallback listener;

    public AddedPinCharacterStep(FullIntegrationBase.BaseEnterPinCallback listener) {
        this.listener = listener;
    }

    @Override
    public void handle(String msg, BaseAIDLCallback callback) {
        if (listener != null) {
            listener.onAddedPinCharacter();
        }
    }
}
