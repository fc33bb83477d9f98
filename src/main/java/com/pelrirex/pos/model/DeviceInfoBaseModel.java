/*
 * Describes a device through four embedded values: a local IP, a rooted flag, a version name and a
 * version code. Jackson and Firestore share the same keys for them. All four start non-null (three
 * empty strings and false), so a fresh instance writes every key. Beyond accessors there is only
 * value equality, hashing and text form, each built from the base class result plus these fields
 * in declaration order.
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
 * Output order follows this list, not the alphabetical getter order below. Any key set to null is
 * dropped.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "localIp",
    "isRooted",
    "versionName",
    "versionCode"
})
public class DeviceInfoBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = -2130885622065636433L;

    @JsonProperty("localIp")
    @PropertyName("localIp")
    private String localIp = "";
    @JsonProperty("isRooted")
    @PropertyName("isRooted")
    private Boolean isRooted = false;
    @JsonProperty("versionName")
    @PropertyName("versionName")
    private String versionName = "";
    @JsonProperty("versionCode")
    @PropertyName("versionCode")
    private String versionCode = "";

    @JsonProperty("isRooted")
    @PropertyName("isRooted")
    public Boolean getIsRooted() {
        return isRooted;
    }

    @JsonProperty("localIp")
    @PropertyName("localIp")
    public String getLocalIp() {
        return localIp;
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

    @JsonProperty("isRooted")
    @PropertyName("isRooted")
    public void setIsRooted(Boolean isRooted) {
        this.isRooted = isRooted;
    }

    @JsonProperty("localIp")
    @PropertyName("localIp")
    public void setLocalIp(String localIp) {
        this.localIp = localIp;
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

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Subclass instances also pass this test and are then compared on these four fields.
        if ((other instanceof DeviceInfoBaseModel) == false) {
            return false;
        }
        DeviceInfoBaseModel rhs = ((DeviceInfoBaseModel) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(localIp, rhs.localIp).append(isRooted, rhs.isRooted).append(versionName, rhs.versionName).append(versionCode, rhs.versionCode).isEquals();
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, keeping hashes consistent with equality.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(localIp).append(isRooted).append(versionName).append(versionCode).toHashCode();
    }

    @Override
    public String toString() {
        // The default ToStringBuilder style prints the class name, an identity hash and bracketed
        // name=value pairs, with the base class content placed before these four.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("localIp", localIp).append("isRooted", isRooted).append("versionName", versionName).append("versionCode", versionCode).toString();
    }

}
