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
    "versionCode",
    "versionName",
    "apkUrl",
    "appPackage",
    "profileType",
    "schemaVersion",
    "type"
})
public class AppInfoBaseModel extends NoSqlBaseModel {

    private static final long serialVersionUID = 5075131496745708554L;

    // Kept as text, not a number; compared as strings, "9" would sort after "10", so convert it
    // before ordering releases.
    @JsonProperty("versionCode")
    @PropertyName("versionCode")
    private String versionCode = "";
    @JsonProperty("versionName")
    @PropertyName("versionName")
    private String versionName = "";
    @JsonProperty("apkUrl")
    @PropertyName("apkUrl")
    private String apkUrl = "";
    @JsonProperty("appPackage")
    @PropertyName("appPackage")
    private String appPackage = "";
    // No default: null until set, and until then left out of JSON by NON_NULL.
    @JsonProperty("profileType")
    @PropertyName("profileType")
    private ProfileType profileType;
    // Starts at a fixed tag; reading a record that carries its own schemaVersion replaces it
    // through the setter.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    // Fixed type tag that each new instance carries; the setter does no check, so a different type
    // text read in is stored as is.
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "AppInfoModel";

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

    @JsonProperty("versionCode")
    @PropertyName("versionCode")
    public String getVersionCode() {
        return versionCode;
    }

    @JsonProperty("versionName")
    @PropertyName("versionName")
    public String getVersionName() {
        return versionName;
    }

    @JsonProperty("apkUrl")
    @PropertyName("apkUrl")
    public String getApkUrl() {
        return apkUrl;
    }

    @JsonProperty("appPackage")
    @PropertyName("appPackage")
    public String getAppPackage() {
        return appPackage;
    }

    @JsonProperty("profileType")
    @PropertyName("profileType")
    public ProfileType getProfileType() {
        return profileType;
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

    @JsonProperty("versionCode")
    @PropertyName("versionCode")
    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    @JsonProperty("versionName")
    @PropertyName("versionName")
    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    @JsonProperty("apkUrl")
    @PropertyName("apkUrl")
    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    @JsonProperty("appPackage")
    @PropertyName("appPackage")
    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof AppInfoBaseModel) == false) {
            return false;
        }
        AppInfoBaseModel rhs = ((AppInfoBaseModel) other);
        // Compares the superclass result, then all seven fields including the schema and type
        // tags, so two records that differ only in schemaVersion are not equal.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(versionCode, rhs.versionCode).append(versionName, rhs.versionName).append(apkUrl, rhs.apkUrl).append(appPackage, rhs.appPackage).append(profileType, rhs.profileType).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    @Override
    public int hashCode() {
        // Same fields and order as equals.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(versionCode).append(versionName).append(apkUrl).append(appPackage).append(profileType).append(schemaVersion).append(type).toHashCode();
    }

    @Override
    public String toString() {
        // Lists all seven fields by name after the superclass part.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("versionCode", versionCode).append("versionName", versionName).append("apkUrl", apkUrl).append("appPackage", appPackage).append("profileType", profileType).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
