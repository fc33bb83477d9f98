/*
 * Implements CurrentStepCallback with empty onSuccess and onFail, so any result delivered to it is
 * dropped.
 */
package com.pax.poslink.aidl.step;

import com.pax.poslink.fullIntegration.FullIntegrationBase;

class NoOpCurrentStepCallback implements FullIntegrationBase.CurrentStepCallback {
    @Override
    public void onSuccess() {

    }

    @Override
    public void onFail(String errorCode, String message) {

    }
}
