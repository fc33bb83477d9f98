/*
 * Handles a language-selection message by taking the first unpacked value as the language code. A
 * compat callback receives that code through onSelectLanguage. Any other callback type instead
 * makes InputAccount run handleSelectLanguage with a callback that ignores its result, and the
 * code itself goes unused.
 */
package com.pax.poslink.aidl.step;

import com.pax.poslink.aidl.util.ResponseUnpacker;
import com.pax.poslink.fullIntegration.InputAccount;
import com.pax.poslink.util.LogStaticWrapper;

public class SelectLanguageStep implements IOneStep<InputAccount.InputAccountCallback> {
    @Override
    public void handle(String msg, InputAccount.InputAccountCallback callback) {
        String data[];
        String languageCode;

        LogStaticWrapper.getLog().v("onSelectLanguage");
        data = ResponseUnpacker.unpackValueJson(msg);
        languageCode = data[0];
        if (callback instanceof InputAccount.InputAccountCallbackCompat) {
            ((InputAccount.InputAccountCallbackCompat) callback).onSelectLanguage(languageCode);
        } else {
            InputAccount.getInstance()
                    .handleSelectLanguage(new NoOpCurrentStepCallback());
        }
    }
}
