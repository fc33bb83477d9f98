// Stand-in for the PAX POSLink SDK class com.pax.poslink.aidl.step.GetPINBlockEnterPinStep (not in the first commit):
// handles one host step of a full-integration flow by telling the caller's callback.
package com.pax.poslink.aidl.step;

import com.pax.poslink.fullIntegration.GetPINBlock;

public class GetPINBlockEnterPinStep implements IOneStep<GetPINBlock.GetPINBlockCallback> {
    @Override
    public void handle(String msg, GetPINBlock.GetPINBlockCallback callback) {
        if (callback != null) {
            callback.onEnterPinStart();
        }
    }
}
