/*
 * Logs a failed Luhn check result and forwards it to the InputCardNumCallback that
 * handleInputCardNum stored on the account; only the Luhn result is relayed.
 */
package com.pax.poslink.fullIntegration;

import com.pax.poslink.util.LogStaticWrapper;

class LuhnCheckErrorForwarder implements InputAccount.InputCardNumCallback {
    private final StepRegistry registry;
    public LuhnCheckErrorForwarder(StepRegistry registry) {
        this.registry = registry;
    }
    @Override
    public void onSuccess(String PAN) {
    }

    @Override
    public void onFail(String reason, String detail) {
    }

    @Override
    public void onLuhnCheckResults(String result) {
        LogStaticWrapper.getLog().v("onLuhnCheckResults:" + result);
        // Read at event time; this stays null until handleInputCardNum is called with an
        // InputCardNumCallback.
        if (InputAccount.getInputCardNumCallback(registry.account) != null) {
            InputAccount.getInputCardNumCallback(registry.account)
                    .onLuhnCheckResults(result);
        }
    }
}
