/*
 * Carries an activation code, device id, time zone and version number, all as strings; Gson writes
 * each under the exact key in its SerializedName annotation.
 */
package com.pelrirex.pos.model.api;

import com.google.gson.annotations.SerializedName;

public class ActivationRequestWebApiDto {
    @SerializedName("activationcode")
    public String activationcode;
    @SerializedName("deviceid")
    public String deviceid;
    @SerializedName("timeZone")
    public String timeZone;
    @SerializedName("versionNumber")
    public String versionNumber;
}
