package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.firebase.firestore.PropertyName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "templateCode",
    "image",
    "message",
    "schemaVersion",
    "type"
})
public class GiftCardTemplateBaseModel extends NoSqlBaseModel {

    // Fixed serialization id; changing it breaks loading of earlier serialized templates.
    private static final long serialVersionUID = 1845660916131790023L;

    // All three content fields start as empty strings, so JSON output includes them unless a
    // setter stores null.
    @JsonProperty("templateCode")
    @PropertyName("templateCode")
    private String templateCode = "";
    @JsonProperty("image")
    @PropertyName("image")
    private String image = "";
    @JsonProperty("message")
    @PropertyName("message")
    private String message = "";
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "GiftCardTemplateModel";

    @JsonProperty("image")
    @PropertyName("image")
    public String getImage() {
        return image;
    }

    @JsonProperty("message")
    @PropertyName("message")
    public String getMessage() {
        return message;
    }

    // Override of the base getter; calls through NoSqlBaseModel return this field's value.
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

    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public String getType() {
        return type;
    }

    @JsonProperty("image")
    @PropertyName("image")
    public void setImage(String image) {
        this.image = image;
    }

    @JsonProperty("message")
    @PropertyName("message")
    public void setMessage(String message) {
        this.message = message;
    }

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

    // Setter override: whatever is stored here, including null, is what base-type callers then
    // read back.
    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public void setType(String type) {
        this.type = type;
    }

    // Equal only for the same instance or another GiftCardTemplateBaseModel passing super.equals
    // whose five fields all match; string comparison is exact and case-sensitive.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof GiftCardTemplateBaseModel) == false) {
            return false;
        }
        GiftCardTemplateBaseModel rhs = ((GiftCardTemplateBaseModel) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(templateCode, rhs.templateCode).append(image, rhs.image).append(message, rhs.message).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    // Same fields in the same order as equals, so equal templates hash alike.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(templateCode).append(image).append(message).append(schemaVersion).append(type).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("templateCode", templateCode).append("image", image).append("message", message).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
