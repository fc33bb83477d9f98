/*
 * Names a ticket and a payment, flags whether the slip is for a void or a return, and gives the
 * email address to send it to.
 */
package com.pelrirex.pos.model.api;

import com.google.gson.annotations.SerializedName;

public class SendEmailCCSlipRequestWebApiDto {
    @SerializedName("ticketId")
    public String ticketId;
    @SerializedName("paymentId")
    public String paymentId;
    @SerializedName("isVoid")
    public boolean isVoid;
    @SerializedName("isReturn")
    public boolean isReturn;
    @SerializedName("emailAddress")
    public String emailAddress;
}
