/*
 * Request body holding a phone number, an employee id and a POS password, which Gson writes under
 * lowercase keys.
 */
package com.pelrirex.pos.model.api;

import com.google.gson.annotations.SerializedName;

public class ActivateZomoWebApiDto {
    @SerializedName("phone")
    public String phone;
    @SerializedName("employeeId")
    public String employeeId;
    @SerializedName("posPassword")
    public String posPassword;
}
