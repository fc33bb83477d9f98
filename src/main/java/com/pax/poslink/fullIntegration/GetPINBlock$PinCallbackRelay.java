package com.pax.poslink.fullIntegration;

/**
 * Serves the CLEAR_PIN step. Both methods go to the listener current when called, and do nothing
 * while it is null.
 */
class PinCallbackRelay implements GetPINBlock.EnterPinCallBack {
    public final GetPINBlockSteps steps;

    public PinCallbackRelay(GetPINBlockSteps steps) {
        this.steps = steps;
    }

    @Override
    public void onAddedPinCharacter() {
        if (GetPINBlock.getPinCallback(steps.block) != null) {
            GetPINBlock.getPinCallback(steps.block).onAddedPinCharacter();
        }
    }

    @Override
    public void onClearPin() {
        if (GetPINBlock.getPinCallback(steps.block) != null) {
            GetPINBlock.getPinCallback(steps.block).onClearPin();
        }
    }
}
