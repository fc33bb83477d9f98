/*
 * Phone counterpart of the email receipt request, carrying the ticket id and the same group-name
 * and tech-name flags.
 */
package com.pelrirex.pos.model.api;

import com.google.gson.annotations.SerializedName;

public class SendSmsReceiptRequestWebApiDto {
    @SerializedName("ticketId")
    public String ticketId;
    @SerializedName("isShowGroupName")
    public boolean isShowGroupName;
    @SerializedName("phone")
    public String phone;
    @SerializedName("isPrintTechName")
    public boolean isPrintTechName;
}
