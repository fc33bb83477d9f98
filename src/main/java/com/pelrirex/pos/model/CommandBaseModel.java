/*
 * Holds a command record with two flags, a device description and a profile reference, mapped by
 * Jackson and Firestore to the same keys. Flags default to false and profileId to an empty string,
 * while deviceInfo and profileType start null and are omitted from JSON until set. schemaVersion
 * and type override NoSqlBaseModel's accessors, and equals, hashCode and toString each fold in the
 * superclass result before the seven local fields.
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
 * NON_NULL drops an unset deviceInfo or profileType from output, and the order list fixes the key
 * order regardless of accessor order.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "isMarketing",
    "isUpgrade",
    "deviceInfo",
    "profileId",
    "profileType",
    "schemaVersion",
    "type"
})
public class CommandBaseModel extends NoSqlBaseModel {

    private static final long serialVersionUID = 5189499282875361524L;

    @JsonProperty("isMarketing")
    @PropertyName("isMarketing")
    private Boolean isMarketing = false;
    @JsonProperty("isUpgrade")
    @PropertyName("isUpgrade")
    private Boolean isUpgrade = false;
    // Nested model with no default; equals and hashCode below compare it through its own equals
    // and hashCode.
    @JsonProperty("deviceInfo")
    @PropertyName("deviceInfo")
    private DeviceInfoBaseModel deviceInfo;
    // Empty string by default, so an unset id is still written, as an empty "profileId".
    @JsonProperty("profileId")
    @PropertyName("profileId")
    private String profileId = "";
    @JsonProperty("profileType")
    @PropertyName("profileType")
    private ProfileType profileType;
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    // Type tag defaulting to "CommandModel"; the overriding getter makes it visible to code that
    // only holds a NoSqlBaseModel.
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "CommandModel";

    @JsonProperty("deviceInfo")
    @PropertyName("deviceInfo")
    public DeviceInfoBaseModel getDeviceInfo() {
        return deviceInfo;
    }

    @JsonProperty("isMarketing")
    @PropertyName("isMarketing")
    public Boolean getIsMarketing() {
        return isMarketing;
    }

    @JsonProperty("isUpgrade")
    @PropertyName("isUpgrade")
    public Boolean getIsUpgrade() {
        return isUpgrade;
    }

    @JsonProperty("profileId")
    @PropertyName("profileId")
    public String getProfileId() {
        return profileId;
    }

    @JsonProperty("profileType")
    @PropertyName("profileType")
    public ProfileType getProfileType() {
        return profileType;
    }

    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public String getSchemaVersion() {
        return schemaVersion;
    }

    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public String getType() {
        return type;
    }

    // Stores the reference as given, so later changes to that DeviceInfoBaseModel show through
    // this command.
    @JsonProperty("deviceInfo")
    @PropertyName("deviceInfo")
    public void setDeviceInfo(DeviceInfoBaseModel deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    @JsonProperty("isMarketing")
    @PropertyName("isMarketing")
    public void setIsMarketing(Boolean isMarketing) {
        this.isMarketing = isMarketing;
    }

    @JsonProperty("isUpgrade")
    @PropertyName("isUpgrade")
    public void setIsUpgrade(Boolean isUpgrade) {
        this.isUpgrade = isUpgrade;
    }

    @JsonProperty("profileId")
    @PropertyName("profileId")
    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    @JsonProperty("profileType")
    @PropertyName("profileType")
    public void setProfileType(ProfileType profileType) {
        this.profileType = profileType;
    }

    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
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
        if ((other instanceof CommandBaseModel) == false) {
            return false;
        }
        CommandBaseModel rhs = ((CommandBaseModel) other);
        // Field order matches hashCode and toString; Boolean fields compare by equals, so null and
        // false differ.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(isMarketing, rhs.isMarketing).append(isUpgrade, rhs.isUpgrade).append(deviceInfo, rhs.deviceInfo).append(profileId, rhs.profileId).append(profileType, rhs.profileType).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    @Override
    public int hashCode() {
        // Built from the same fields as equals; changing any field after the command is stored in
        // a hash-based collection changes its hash.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(isMarketing).append(isUpgrade).append(deviceInfo).append(profileId).append(profileType).append(schemaVersion).append(type).toHashCode();
    }

    @Override
    public String toString() {
        // Prints the superclass output first, then each field under its JSON key.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("isMarketing", isMarketing).append("isUpgrade", isUpgrade).append("deviceInfo", deviceInfo).append("profileId", profileId).append("profileType", profileType).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
