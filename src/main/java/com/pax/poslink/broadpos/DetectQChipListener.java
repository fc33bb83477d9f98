/*
 * Turns the detection service's end-of-transaction JSON into calls on the owning callback's
 * listener. Code 900000 carries a cache state in data, which is passed to onDetectCacheChange.
 * Code 000000 produces no call, and any other code is reported as onFail 104 with data as the
 * message. JSON lacking "code" or "data" is printed and dropped.
 */
package com.pax.poslink.broadpos;

import com.pax.poslink.internal.util.StringUtil;
import com.pax.poslink.util.LogStaticWrapper;
import com.pax.us.pay.std.ecr.QChipListener;

import org.json.JSONException;
import org.json.JSONObject;

class DetectQChipListener extends QChipListener.Stub {

    private final DetectAnyTimeConnectCallback owner;

    public DetectQChipListener(DetectAnyTimeConnectCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onTransEnd(String s) {
        String code;
        String data;
        try {
            JSONObject json = new JSONObject(s);
            code = json.getString("code");
            data = json.getString("data");
            if ("900000".equals(code)) {
                int cacheOpt = StringUtil.parseInt(data);
                owner.listener.onDetectCacheChange(cacheOpt);
            } else if (!"000000".equals(code)) {
                LogStaticWrapper.getLog().v("DETECT Error: " + data);
                owner.listener.onFail(104, data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
