// Stand-in for the PAX POSLink SDK class com.pax.poslink.aidl.util.RequestPacker (not in the first
// commit): the JSON replies the full-integration flows send back to the host's current step.
package com.pax.poslink.aidl.util;

import com.pax.poslink.fullIntegration.InputAccount;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestPacker {

    public static class TransResult<T> {
        public final int code;
        public final T value;

        public TransResult(int code, T value) {
            this.code = code;
            this.value = value;
        }
    }

    /**
     * {"code": code, "value": value} (value omitted when null).
     */
    public static String packCodeValueJson(TransResult result) {
        try {
            JSONObject json = new JSONObject();
            json.put("code", result.code);
            if (result.value != null) {
                json.put("value", result.value);
            }
            return json.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    public static String packInputAreaJson(int offsetX, int offsetY, int width, int height, String state) {
        try {
            JSONObject json = new JSONObject();
            json.put("state", state);
            json.put("offset_x", offsetX);
            json.put("offset_y", offsetY);
            json.put("width", width);
            json.put("height", height);
            return json.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    public static String packInputAreaJson(InputAccount.InputAreaParams params, String state) {
        try {
            JSONObject json = new JSONObject();
            json.put("state", state);
            json.put("offset_x", params.offsetX);
            json.put("offset_y", params.offsetY);
            json.put("width", params.width);
            json.put("height", params.height);
            json.put("hint", params.hint == null ? "" : params.hint);
            if (params.leftImg != null) {
                json.put("left_img", java.util.Base64.getEncoder().encodeToString(params.leftImg));
            }
            json.put("img_width", params.imgWidth);
            json.put("img_height", params.imgHeight);
            json.put("padding_left", params.paddingLeft);
            json.put("padding_right", params.paddingRight);
            json.put("padding_top", params.paddingTop);
            json.put("padding_bottom", params.paddingBottom);
            json.put("corner_radius", params.cornerRadius);
            json.put("stroke_color", params.strokeColor == null ? "" : params.strokeColor);
            json.put("stroke_width", params.strokeWidth);
            return json.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
