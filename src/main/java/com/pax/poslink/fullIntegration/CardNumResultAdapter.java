/*
 * Adapts the input-account step's JSON result to an InputCardNumCallback, delivering the card
 * number on success and passing failures through unchanged.
 */
package com.pax.poslink.fullIntegration;

import org.json.JSONObject;

class CardNumResultAdapter implements FullIntegrationBase.FatCurrentStepCallback {
    private final InputAccount.InputCardNumCallback callback;
    public CardNumResultAdapter(InputAccount.InputCardNumCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onSuccess() {
    }

    @Override
    public void onSuccess(JSONObject obj) {
        // A missing value2 gives optString's default instead of an exception.
        String PAN = obj.optString("value2");
        callback.onSuccess(PAN);
    }

    @Override
    public void onFail(String reason, String detail) {
        callback.onFail(reason, detail);
    }
}
