package com.pax.poslink.fullIntegration;

import com.pax.poslink.aidl.step.TouchPinStep;

/**
 * Touch events reach only listeners extending EnterPinCallBackExpand. Plain EnterPinCallBack
 * listeners never see them.
 */
class GetPINBlock$TouchPinForwarder implements TouchPinStep.TouchPinCallback {
    public final GetPINBlockSteps steps;

    public GetPINBlock$TouchPinForwarder(GetPINBlockSteps steps) {
        this.steps = steps;
    }

    @Override
    public void onTouched() {
        if (GetPINBlock.getPinCallback(steps.block) != null
                && GetPINBlock.getPinCallback(steps.block) instanceof GetPINBlock.EnterPinCallBackExpand) {
            ((GetPINBlock.EnterPinCallBackExpand) GetPINBlock.getPinCallback(steps.block)).onTouchPINPad();
        }
    }
}
