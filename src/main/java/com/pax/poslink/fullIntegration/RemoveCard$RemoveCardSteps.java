package com.pax.poslink.fullIntegration;

import com.pax.poslink.aidl.step.IOneStep;
import com.pax.poslink.aidl.step.RemoveCardStep;

import java.util.HashMap;

/**
 * Only WARN_REMOVE_CARD has a handler. Other states are logged and skipped.
 */
class RemoveCardSteps extends HashMap<String, IOneStep> {
    public RemoveCardSteps() {
        put("WARN_REMOVE_CARD", new RemoveCardStep());
    }
}
