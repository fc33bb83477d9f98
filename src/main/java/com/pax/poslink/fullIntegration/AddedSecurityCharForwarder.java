/*
 * Relays an added-security-character event to whatever EnterSecurityCallBack the registry's
 * account holds when the event arrives.
 */
package com.pax.poslink.fullIntegration;

class AddedSecurityCharForwarder implements InputAccount.EnterSecurityCallBack {
    private final StepRegistry registry;

    public AddedSecurityCharForwarder(StepRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void onAddedSecurityCharacter() {
        // The callback is looked up on each event, so it is skipped while null, as after
        // resetState.
        if (InputAccount.getEnterSecurityCallback(registry.account) != null) {
            InputAccount.getEnterSecurityCallback(registry.account)
                    .onAddedSecurityCharacter();
        }
    }

    @Override
    public void onDeletedSecurityCharacter() {
    }
}
