/*
 * Promotion template with ids, category, name, title, description, holiday name and date, update
 * time and screenshot URL, all under PascalCase keys.
 */
package com.pelrirex.pos.model.api;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class PromotionTemplateWebApiDto {
    @SerializedName("Id")
    public String id;
    @SerializedName("TemplateCode")
    public String templateCode;
    @SerializedName("CategoryId")
    public String categoryId;
    @SerializedName("TemplateName")
    public String templateName;
    @SerializedName("TemplateTitle")
    public String templateTitle;
    @SerializedName("TemplateDescription")
    public String templateDescription;
    @SerializedName("HolidayName")
    public String holidayName;
    /**
     * HolidayDate and UpdatedAt become java.util.Date through Gson, so their text must match the
     * configured date format or parsing fails.
     */
    @SerializedName("HolidayDate")
    public Date holidayDate;
    @SerializedName("UpdatedAt")
    public Date updatedAt;
    @SerializedName("TemplateScreenshotUrl")
    public String templateScreenshotUrl;

}
