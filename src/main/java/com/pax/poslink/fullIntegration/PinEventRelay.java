/*
 * Relays PIN key events from the CLEAR_PIN step to the authorize card's current EnterPinCallBack,
 * and handles added-character events the same way.
 */
package com.pax.poslink.fullIntegration;

class PinEventRelay implements AuthorizeCard.EnterPinCallBack {
    private final PinStepMap pinStepMap;

    public PinEventRelay(PinStepMap pinStepMap) {
        this.pinStepMap = pinStepMap;
    }

    @Override
    public void onAddedPinCharacter() {
        if (null != AuthorizeCard.getEnterPinCallback(pinStepMap.authorizeCard)) {
            AuthorizeCard.getEnterPinCallback(pinStepMap.authorizeCard).onAddedPinCharacter();
        }
    }

    @Override
    public void onClearPin() {
        // Nothing happens while no callback is stored.
        if (null != AuthorizeCard.getEnterPinCallback(pinStepMap.authorizeCard)) {
            AuthorizeCard.getEnterPinCallback(pinStepMap.authorizeCard).onClearPin();
        }
    }
}
