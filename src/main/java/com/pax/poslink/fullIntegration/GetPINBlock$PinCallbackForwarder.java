package com.pax.poslink.fullIntegration;

/**
 * Relays PIN key events to the listener current at call time. It does nothing while none is set,
 * e.g. before ENTER_PIN or after a reset.
 */
class PinCallbackForwarder implements GetPINBlock.EnterPinCallBack {
    public final GetPINBlockSteps steps;

    public PinCallbackForwarder(GetPINBlockSteps steps) {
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
