/*
 * Logs a passed Luhn check result and hands it to the account's InputCardNumCallback, if one is
 * set; success and failure are not relayed.
 */
package com.pax.poslink.fullIntegration;

import com.pax.poslink.util.LogStaticWrapper;

class LuhnCheckOkForwarder implements InputAccount.InputCardNumCallback {
    private final StepRegistry registry;

    public LuhnCheckOkForwarder(StepRegistry registry) {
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
        // The same onLuhnCheckResults method receives both passing and failing results, so the
        // result string must tell them apart.
        if (InputAccount.getInputCardNumCallback(registry.account) != null) {
            InputAccount.getInputCardNumCallback(registry.account)
                    .onLuhnCheckResults(result);
        }
    }
}
