// Stand-in for the PAX POSLink SDK class com.pax.poslink.aidl.step.TouchPinStep (not in the first
// commit): the customer touched the PIN pad.
package com.pax.poslink.aidl.step;

import com.pax.poslink.aidl.BaseAIDLCallback;

public class TouchPinStep implements IOneStep<BaseAIDLCallback> {

    public interface TouchPinCallback {
        void onTouched();
    }

    private final TouchPinCallback listener;

    public TouchPinStep(TouchPinCallback listener) {
        this.listener = listener;
    }

    @Override
    public void handle(String msg, BaseAIDLCallback callback) {
        if (listener != null) {
            listener.onTouched();
        }
    }
}
