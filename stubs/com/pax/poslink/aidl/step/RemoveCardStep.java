// Stand-in for the PAX POSLink SDK class com.pax.poslink.aidl.step.RemoveCardStep (not in the first commit):
// handles one host step of a full-integration flow by telling the caller's callback.
package com.pax.poslink.aidl.step;

import com.pax.poslink.fullIntegration.RemoveCard;

public class RemoveCardStep implements IOneStep<RemoveCard.RemoveCardCallback> {
    @Override
    public void handle(String msg, RemoveCard.RemoveCardCallback callback) {
        if (callback != null) {
            callback.onWarnRemoveCard();
        }
    }
}
