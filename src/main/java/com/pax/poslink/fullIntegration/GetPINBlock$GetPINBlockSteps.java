package com.pax.poslink.fullIntegration;

import com.pax.poslink.aidl.step.AddedPinCharacterStep;
import com.pax.poslink.aidl.step.ClearPinStep;
import com.pax.poslink.aidl.step.GetPINBlockEnterPinStep;
import com.pax.poslink.aidl.step.IOneStep;
import com.pax.poslink.aidl.step.TouchPinStep;

import java.util.HashMap;

/**
 * Maps terminal state names to step handlers. ADD_PIN_CHAR, CLEAR_PIN and RNIB_TOUCH reach the PIN
 * listener held by block. Other states are only logged.
 */
class GetPINBlockSteps extends HashMap<String, IOneStep> {
    public final GetPINBlock block;

    public GetPINBlockSteps(GetPINBlock owner) {
        this.block = owner;
        put("ENTER_PIN", new GetPINBlockEnterPinStep());
        put("ADD_PIN_CHAR", new AddedPinCharacterStep(new PinCallbackForwarder(this)));
        put("CLEAR_PIN", new ClearPinStep(new PinCallbackRelay(this)));
        put("RNIB_TOUCH", new TouchPinStep(new GetPINBlock$TouchPinForwarder(this)));
    }
}
