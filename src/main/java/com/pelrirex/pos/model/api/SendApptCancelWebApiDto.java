/*
 * Phone, email, first name and a begin time for an appointment cancellation message; beginTime is
 * a long, written as a JSON number.
 */
package com.pelrirex.pos.model.api;

import com.google.gson.annotations.SerializedName;

public class SendApptCancelWebApiDto {
    @SerializedName("phone")
    public String phone;
    @SerializedName("email")
    public String email;
    @SerializedName("beginTime")
    public long beginTime;
    @SerializedName("firstName")
    public String firstName;
}
