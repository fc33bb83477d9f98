/*
 * Passes a PIN pad touch from the RNIB_TOUCH step to the authorize card's current PIN callback.
 */
package com.pax.poslink.fullIntegration;

import com.pax.poslink.aidl.step.TouchPinStep;

class TouchPinForwarder implements TouchPinStep.TouchPinCallback {
    private final PinStepMap pinStepMap;

    public TouchPinForwarder(PinStepMap pinStepMap) {
        this.pinStepMap = pinStepMap;
    }

    @Override
    public void onTouched() {
        // Only a stored callback that extends EnterPinCallBackExpand gets onTouchPINPad; with a
        // null or plain EnterPinCallBack the touch is ignored.
        if (null != AuthorizeCard.getEnterPinCallback(pinStepMap.authorizeCard)
                && AuthorizeCard.getEnterPinCallback(pinStepMap.authorizeCard) instanceof AuthorizeCard.EnterPinCallBackExpand) {
            ((AuthorizeCard.EnterPinCallBackExpand) AuthorizeCard.getEnterPinCallback(pinStepMap.authorizeCard)).onTouchPINPad();
        }
    }
}
