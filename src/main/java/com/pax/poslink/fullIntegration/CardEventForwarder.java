/*
 * Passes card events from the input-account step to the account's current CardEventListener, which
 * is read on each event and skipped while null, as after resetState.
 */
package com.pax.poslink.fullIntegration;

class CardEventForwarder implements InputAccount.CardEventListener {
    private final StepRegistry registry;
    public CardEventForwarder(StepRegistry registry) {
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
