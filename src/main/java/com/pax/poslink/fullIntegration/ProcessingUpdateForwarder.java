/*
 * Forwards processing-message updates from the processing step to the callback given to
 * handleProcessing, read per update and dropped when unset, such as after resetState.
 */
package com.pax.poslink.fullIntegration;

class ProcessingUpdateForwarder implements InputAccount.ProcessingMessageUpdateCallback {
    private final StepRegistry registry;
    public ProcessingUpdateForwarder(StepRegistry registry) {
        this.registry = registry;
    }
    @Override
    public void onUpdate(String message, String detail) {
        if (InputAccount.getProcessingMessageUpdateCallback(registry.account) != null) {
            InputAccount.getProcessingMessageUpdateCallback(registry.account)
                    .onUpdate(message, detail);
        }
    }
}
