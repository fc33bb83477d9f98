/*
 * Relays a deleted-security-character event to the EnterSecurityCallBack the registry's account
 * holds when the event arrives, and does nothing if none is set.
 */
package com.pax.poslink.fullIntegration;

class DeletedSecurityCharForwarder implements InputAccount.EnterSecurityCallBack {
    private final StepRegistry registry;
    public DeletedSecurityCharForwarder(StepRegistry registry) {
        this.registry = registry;
    }
    /**
     * Additions are handled by AddedSecurityCharForwarder, not here.
     */
    @Override
    public void onAddedSecurityCharacter() {

    }

    @Override
    public void onDeletedSecurityCharacter() {
        if (InputAccount.getEnterSecurityCallback(registry.account) != null) {
            InputAccount.getEnterSecurityCallback(registry.account)
                    .onDeletedSecurityCharacter();
        }
    }
}
