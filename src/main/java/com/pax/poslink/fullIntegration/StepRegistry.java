/*
 * Maps each state name reported during an AIDL input-account transaction to the step that handles
 * it, using the same names InputAccount registers its step callbacks under. Steps that must notify
 * the app get a forwarder that holds this registry. The forwarder reads the account's current
 * callback only when an event arrives, so callbacks set after construction still apply.
 * InputAccount builds a fresh registry for each AIDL transaction.
 */
package com.pax.poslink.fullIntegration;

import com.pax.poslink.aidl.step.AddedSecurityCharStep;
import com.pax.poslink.aidl.step.DeletedSecurityCharStep;
import com.pax.poslink.aidl.step.EnterCVVStep;
import com.pax.poslink.aidl.step.EnterExpiryStep;
import com.pax.poslink.aidl.step.EnterZipStep;
import com.pax.poslink.aidl.step.IOneStep;
import com.pax.poslink.aidl.step.InputAccountRemoveCardStep;
import com.pax.poslink.aidl.step.InputAccountStep;
import com.pax.poslink.aidl.step.InputFormatStep;
import com.pax.poslink.aidl.step.LuhnCheckResultStep;
import com.pax.poslink.aidl.step.ProcessingStep;
import com.pax.poslink.aidl.step.SelectEMVAIDStep;
import com.pax.poslink.aidl.step.SelectLanguageStep;

import java.util.HashMap;

class StepRegistry extends HashMap<String, IOneStep> {
    final InputAccount account;
    public StepRegistry(InputAccount account) {
        super();
        // This is set before any forwarder is built; forwarders dereference it only when an event
        // arrives.
        this.account = account;
            put("INPUT_ACCOUNT", new InputAccountStep(new CardEventForwarder(this)));
            put("EXP_DATE", new EnterExpiryStep());
            put("ZIP_CODE", new EnterZipStep());
            put("VCODE", new EnterCVVStep());
            put("CHOOSE_EMV_APP", new SelectEMVAIDStep());
            put("WARN_REMOVE_CARD", new InputAccountRemoveCardStep());
            put("STATE_PROCESSING", new ProcessingStep(new ProcessingUpdateForwarder(this)));
            put("CHOOSE_LANGUAGE", new SelectLanguageStep());
            put("STATE_ADD_SECURITY_CHAR", new AddedSecurityCharStep(new AddedSecurityCharForwarder(this)));
            put("STATE_DELETE_SECURITY_CHAR", new DeletedSecurityCharStep(new DeletedSecurityCharForwarder(this)));
            put("STATE_INPUT_FORMAT_ERROR", new InputFormatStep(new InputFormatErrorForwarder(this)));
            // Both Luhn states use the same step type and differ only in their forwarder, and both
            // end in onLuhnCheckResults.
            put("STATE_INPUT_LUHN_CHECK_OK", new LuhnCheckResultStep(new LuhnCheckOkForwarder(this)));
            put("STATE_INPUT_LUHN_CHECK_ERROR", new LuhnCheckResultStep(new LuhnCheckErrorForwarder(this)));
    }
}
