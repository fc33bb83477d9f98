/*
 * Sends input-format-error events to the account's current CardEventListener, the same listener
 * that receives card events; it is looked up on each event and skipped while null.
 */
package com.pax.poslink.fullIntegration;

class InputFormatErrorForwarder implements InputAccount.CardEventListener {
    private final StepRegistry registry;
    public InputFormatErrorForwarder(StepRegistry registry) {
        this.registry = registry;
    }
    @Override
    public void onEvent(String events) {
        if (InputAccount.getCardEventListener(registry.account) != null) {
            InputAccount.getCardEventListener(registry.account)
                    .onEvent(events);
        }
    }
}
