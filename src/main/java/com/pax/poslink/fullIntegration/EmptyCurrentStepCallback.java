/*
 * A step callback that ignores success and failure, for calls that need no reaction.
 */
package com.pax.poslink.fullIntegration;

class EmptyCurrentStepCallback implements FullIntegrationBase.CurrentStepCallback {
    @Override
    public void onSuccess() {

    }

    @Override
    public void onFail(String reason, String detail) {

    }
}
