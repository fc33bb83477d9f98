/*
 * Maps four terminal step names to handlers whose callbacks report back into one AuthorizeCard.
 * ENTER_PIN stores the PIN value, ADD_PIN_CHAR and CLEAR_PIN relay key events, and RNIB_TOUCH
 * relays touch events.
 */
package com.pax.poslink.fullIntegration;

import com.pax.poslink.aidl.step.AddedPinCharacterStep;
import com.pax.poslink.aidl.step.ClearPinStep;
import com.pax.poslink.aidl.step.EnterPinStep;
import com.pax.poslink.aidl.step.IOneStep;
import com.pax.poslink.aidl.step.TouchPinStep;

import java.util.HashMap;

class PinStepMap extends HashMap<String, IOneStep> {
    final AuthorizeCard authorizeCard;

    PinStepMap(AuthorizeCard authorizeCard) {
        this.authorizeCard = authorizeCard;

        // Each adapter keeps this map and reads its authorizeCard on every event.
        put("ENTER_PIN", new EnterPinStep(new EnterPinStepCallbackAdapter(this)));

        put("ADD_PIN_CHAR", new AddedPinCharacterStep(new PinEventForwarder(this)));

        put("CLEAR_PIN", new ClearPinStep(new PinEventRelay(this)));

        put("RNIB_TOUCH", new TouchPinStep(new TouchPinForwarder(this)));
    }
}
