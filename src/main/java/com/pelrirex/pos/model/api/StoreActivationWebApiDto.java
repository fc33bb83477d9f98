/*
 * Store activation data: store and profile ids, business name, address, logo file name, employee
 * user credentials, activation code and device prefix.
 */
package com.pelrirex.pos.model.api;

import com.google.gson.annotations.SerializedName;

public class StoreActivationWebApiDto {

    /**
     * Every field is a String, so Gson leaves any key missing from the JSON as null.
     */
    @SerializedName("StoreId")
    public String storeId;

    @SerializedName("ProfileId")
    public String profileId;

    @SerializedName("BusinessName")
    public String businessName;

    @SerializedName("Address")
    public String address;

    @SerializedName("LogoFileName")
    public String logoFileName;

    @SerializedName("EmpUser")
    public String empUser;

    @SerializedName("EmpPassword")
    public String empPassword;

    @SerializedName("ActivationCode")
    public String activationCode;

    @SerializedName("DevicePrefix")
    public String devicePrefix;
}
