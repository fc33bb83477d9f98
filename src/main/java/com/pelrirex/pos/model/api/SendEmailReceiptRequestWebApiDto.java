/*
 * Email receipt request: ticket id, target address, and two flags that choose whether group names
 * and tech names are shown.
 */
package com.pelrirex.pos.model.api;

import com.google.gson.annotations.SerializedName;

public class SendEmailReceiptRequestWebApiDto {
    @SerializedName("ticketId")
    public String ticketId;
    @SerializedName("isShowGroupName")
    public boolean isShowGroupName;
    @SerializedName("emailAddress")
    public String emailAddress;
    @SerializedName("isPrintTechName")
    public boolean isPrintTechName;
}
