// Stand-in for the PAX POSLink SDK class com.pax.poslink.aidl.step.SelectEMVAIDStep (not in the first commit):
// handles one host step of a full-integration flow by telling the caller's callback.
package com.pax.poslink.aidl.step;

import com.pax.poslink.fullIntegration.InputAccount;
import com.pax.poslink.aidl.util.ResponseUnpacker;

import java.util.ArrayList;
import java.util.List;

public class SelectEMVAIDStep implements IOneStep<InputAccount.InputAccountCallback> {
    @Override
    public void handle(String msg, InputAccount.InputAccountCallback callback) {
        String[] data = ResponseUnpacker.unpackValueJson(msg);
        List<String> apps = new ArrayList<>();
        for (String app : data[0].split(",")) {
            if (!app.isEmpty()) {
                apps.add(app);
            }
        }
        if (callback != null) {
            callback.onSelectEMVApp(apps);
        }
    }
}
