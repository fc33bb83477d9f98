/*
 * Parses the ENTER_PIN step's JSON input and stores its "value" string as the authorize card's
 * pinValue.
 */
package com.pax.poslink.fullIntegration;

import com.pax.poslink.aidl.step.EnterPinStep;

import org.json.JSONException;
import org.json.JSONObject;

class EnterPinStepCallbackAdapter implements EnterPinStep.EnterPinStepCallback {
    private final PinStepMap pinStepMap;

    public EnterPinStepCallbackAdapter(PinStepMap pinStepMap) {
        this.pinStepMap = pinStepMap;
    }

    @Override
    public void callback(String input) {
        // Input that is not valid JSON or has no "value" key is ignored, leaving pinValue as it
        // was.
        try {
            JSONObject jsonInput = new JSONObject(input);
            AuthorizeCard.setPinValue(pinStepMap.authorizeCard, jsonInput.getString("value"));
        } catch (JSONException ignored) {
        }
    }
}
