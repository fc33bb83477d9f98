/*
 * Passes step results through to a wrapped callback. On a failure whose error code contains LAST,
 * it also calls onLastPinTry when the wrapped callback is an AuthorizeCurrentStepCallback.
 */
package com.pax.poslink.fullIntegration;

class CurrentStepCallbackWrapper implements FullIntegrationBase.CurrentStepCallback {
    private final FullIntegrationBase.CurrentStepCallback callback;

    public CurrentStepCallbackWrapper(FullIntegrationBase.CurrentStepCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(String state, String errCode) {
        callback.onFail(state, errCode);

        // The wrapped onFail runs first; errCode must be non-null.
        if (errCode.contains("LAST") && callback instanceof AuthorizeCard.AuthorizeCurrentStepCallback) {
            ((AuthorizeCard.AuthorizeCurrentStepCallback) callback).onLastPinTry();
        }
    }

    @Override
    public void onSuccess() {
        callback.onSuccess();
    }
}
