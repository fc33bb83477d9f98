/*
 * Holds a promotion template: a category id, a name, title and description, a screenshot file
 * name, a template code, the template HTML, and the schema version and model-type labels. Every
 * field is a String starting as "" except schemaVersion and type, which start with fixed values,
 * so serialization writes all keys unless one is set to null. Matching Jackson and Firestore names
 * keep both mappings on the same keys, including the all-lower-case "templatename". equals,
 * hashCode and toString extend the parent's results with the nine fields in one order.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.firebase.firestore.PropertyName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * With NON_NULL, a field set to null is dropped from JSON. Because every field starts non-null, a
 * fresh template writes all nine keys.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "categoryId",
    "templatename",
    "templateTitle",
    "templateDescription",
    "templateScreenshotFileName",
    "templateCode",
    "templateHtml",
    "schemaVersion",
    "type"
})
public class PromotionTemplateBaseModel extends NoSqlBaseModel {

    // Changing this value makes previously Java-serialized instances fail to deserialize.
    private static final long serialVersionUID = -1043496917360668931L;

    @JsonProperty("categoryId")
    @PropertyName("categoryId")
    private String categoryId = "";
    @JsonProperty("templatename")
    @PropertyName("templatename")
    private String templatename = "";
    @JsonProperty("templateTitle")
    @PropertyName("templateTitle")
    private String templateTitle = "";
    @JsonProperty("templateDescription")
    @PropertyName("templateDescription")
    private String templateDescription = "";
    @JsonProperty("templateScreenshotFileName")
    @PropertyName("templateScreenshotFileName")
    private String templateScreenshotFileName = "";
    @JsonProperty("templateCode")
    @PropertyName("templateCode")
    private String templateCode = "";
    @JsonProperty("templateHtml")
    @PropertyName("templateHtml")
    private String templateHtml = "";
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "PromotionTemplateModel";

    @JsonProperty("categoryId")
    @PropertyName("categoryId")
    public String getCategoryId() {
        return categoryId;
    }

    // Overrides the parent so that reads return this class's own field.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public String getSchemaVersion() {
        return schemaVersion;
    }

    @JsonProperty("templateCode")
    @PropertyName("templateCode")
    public String getTemplateCode() {
        return templateCode;
    }

    @JsonProperty("templateDescription")
    @PropertyName("templateDescription")
    public String getTemplateDescription() {
        return templateDescription;
    }

    @JsonProperty("templateHtml")
    @PropertyName("templateHtml")
    public String getTemplateHtml() {
        return templateHtml;
    }

    @JsonProperty("templateScreenshotFileName")
    @PropertyName("templateScreenshotFileName")
    public String getTemplateScreenshotFileName() {
        return templateScreenshotFileName;
    }

    @JsonProperty("templateTitle")
    @PropertyName("templateTitle")
    public String getTemplateTitle() {
        return templateTitle;
    }

    // The getter and setter keep the lower-case spelling, so the bean property and the annotated
    // key agree.
    @JsonProperty("templatename")
    @PropertyName("templatename")
    public String getTemplatename() {
        return templatename;
    }

    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public String getType() {
        return type;
    }

    @JsonProperty("categoryId")
    @PropertyName("categoryId")
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    // Because this overrides the parent, only this class's field is written.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    @JsonProperty("templateCode")
    @PropertyName("templateCode")
    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    @JsonProperty("templateDescription")
    @PropertyName("templateDescription")
    public void setTemplateDescription(String templateDescription) {
        this.templateDescription = templateDescription;
    }

    @JsonProperty("templateHtml")
    @PropertyName("templateHtml")
    public void setTemplateHtml(String templateHtml) {
        this.templateHtml = templateHtml;
    }

    @JsonProperty("templateScreenshotFileName")
    @PropertyName("templateScreenshotFileName")
    public void setTemplateScreenshotFileName(String templateScreenshotFileName) {
        this.templateScreenshotFileName = templateScreenshotFileName;
    }

    @JsonProperty("templateTitle")
    @PropertyName("templateTitle")
    public void setTemplateTitle(String templateTitle) {
        this.templateTitle = templateTitle;
    }

    @JsonProperty("templatename")
    @PropertyName("templatename")
    public void setTemplatename(String templatename) {
        this.templatename = templatename;
    }

    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof PromotionTemplateBaseModel) == false) {
            return false;
        }
        PromotionTemplateBaseModel rhs = ((PromotionTemplateBaseModel) other);
        // Requires parent equality and an exact String match on every field, including the full
        // templateHtml text. Two empty strings are equal, and "" never equals null.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(categoryId, rhs.categoryId).append(templatename, rhs.templatename).append(templateTitle, rhs.templateTitle).append(templateDescription, rhs.templateDescription).append(templateScreenshotFileName, rhs.templateScreenshotFileName).append(templateCode, rhs.templateCode).append(templateHtml, rhs.templateHtml).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same fields as equals, so equal templates hash alike. This includes hashing
        // the whole HTML body on every call.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(categoryId).append(templatename).append(templateTitle).append(templateDescription).append(templateScreenshotFileName).append(templateCode).append(templateHtml).append(schemaVersion).append(type).toHashCode();
    }

    @Override
    public String toString() {
        // Prints templateHtml in full after the parent's text, so the output grows with the
        // template's size.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("categoryId", categoryId).append("templatename", templatename).append("templateTitle", templateTitle).append("templateDescription", templateDescription).append("templateScreenshotFileName", templateScreenshotFileName).append("templateCode", templateCode).append("templateHtml", templateHtml).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
