/*
 * Gift card template mapped by Gson. Only id is renamed; TemplateCode, Message and Image keep
 * field names identical to their JSON keys.
 */
package com.pelrirex.pos.model.api;

import com.google.gson.annotations.SerializedName;

public class GiftCardTemplateWebApiDto {
    @SerializedName("Id")
    public String id;
    @SerializedName("TemplateCode")
    public String TemplateCode;
    @SerializedName("Message")
    public String Message;
    @SerializedName("Image")
    public String Image;
}
