/*
 * Relays PIN key events from the ADD_PIN_CHAR step to whichever EnterPinCallBack the authorize
 * card holds at the moment of the event.
 */
package com.pax.poslink.fullIntegration;

class PinEventForwarder implements AuthorizeCard.EnterPinCallBack {
    private final PinStepMap pinStepMap;

    public PinEventForwarder(PinStepMap pinStepMap) {
        this.pinStepMap = pinStepMap;
    }

    @Override
    public void onAddedPinCharacter() {
        // The callback is looked up on each event, so events arriving before handleInputPinStart
        // or after resetState are dropped.
        if (null != AuthorizeCard.getEnterPinCallback(pinStepMap.authorizeCard)) {
            AuthorizeCard.getEnterPinCallback(pinStepMap.authorizeCard).onAddedPinCharacter();
        }
    }

    @Override
    public void onClearPin() {
        if (null != AuthorizeCard.getEnterPinCallback(pinStepMap.authorizeCard)) {
            AuthorizeCard.getEnterPinCallback(pinStepMap.authorizeCard).onClearPin();
        }
    }
}
