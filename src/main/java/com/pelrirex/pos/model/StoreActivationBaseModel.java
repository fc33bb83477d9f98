/*
 * Carries fifteen string properties (identifiers, address, employee login and phone fields, an
 * instance id, a schema version and a type tag) between JSON, Firestore documents and Java
 * objects. Each property starts as "" except schemaVersion and type, which start with fixed
 * values. Jackson annotations name and order the JSON keys, and Firestore's PropertyName gives
 * stored documents the same names, on fields and accessors alike. equals, hashCode and toString
 * fold in the superclass result first and then every property.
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
 * Jackson leaves out null properties but still writes empty strings. With the "" defaults, a key
 * disappears from output only after a setter stores null. JsonPropertyOrder fixes the key order
 * listed here.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "businessName",
    "address",
    "profileId",
    "activationCode",
    "devicePrefix",
    "storeId",
    "masterEmployeeId",
    "employeeId",
    "empUser",
    "empPassword",
    "empPhone",
    "empPOSPassword",
    "instanceId",
    "schemaVersion",
    "type"
})
public class StoreActivationBaseModel
    extends NoSqlBaseModel
{

    // This is a fixed Java serialization version id; if instances are Java-serialized, changing it
    // makes objects written under the old id fail to deserialize.
    private static final long serialVersionUID = 3605623677503083218L;

    // Each property repeats its key in @JsonProperty and @PropertyName on the field, the getter
    // and the setter. A rename must change all of them and the JsonPropertyOrder list together, or
    // the JSON and Firestore keys drift apart.
    @JsonProperty("businessName")
    @PropertyName("businessName")
    private String businessName = "";
    @JsonProperty("address")
    @PropertyName("address")
    private String address = "";
    @JsonProperty("profileId")
    @PropertyName("profileId")
    private String profileId = "";
    @JsonProperty("activationCode")
    @PropertyName("activationCode")
    private String activationCode = "";
    @JsonProperty("devicePrefix")
    @PropertyName("devicePrefix")
    private String devicePrefix = "";
    @JsonProperty("storeId")
    @PropertyName("storeId")
    private String storeId = "";
    @JsonProperty("masterEmployeeId")
    @PropertyName("masterEmployeeId")
    private String masterEmployeeId = "";
    @JsonProperty("employeeId")
    @PropertyName("employeeId")
    private String employeeId = "";
    @JsonProperty("empUser")
    @PropertyName("empUser")
    private String empUser = "";
    @JsonProperty("empPassword")
    @PropertyName("empPassword")
    private String empPassword = "";
    @JsonProperty("empPhone")
    @PropertyName("empPhone")
    private String empPhone = "";
    @JsonProperty("empPOSPassword")
    @PropertyName("empPOSPassword")
    private String empPOSPassword = "";
    @JsonProperty("instanceId")
    @PropertyName("instanceId")
    private String instanceId = "";
    // This default goes into every new instance. When a document supplies the key, deserialization
    // overwrites it through the setter.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    // The type tag defaults to "StoreActivationModel", which differs from the class name. equals
    // and hashCode include it, so instances with different tags are unequal.
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "StoreActivationModel";

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // A null argument fails this instanceof test and returns false. A subclass instance passes
        // and is then compared property by property.
        if ((other instanceof StoreActivationBaseModel) == false) {
            return false;
        }
        StoreActivationBaseModel rhs = ((StoreActivationBaseModel) other);
        // Superclass equality goes in first, so a false super.equals makes the whole result false.
        // EqualsBuilder then compares the fifteen properties null-safely, and any property added
        // here must also go into hashCode.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(address, rhs.address).append(schemaVersion, rhs.schemaVersion).append(devicePrefix, rhs.devicePrefix).append(businessName, rhs.businessName).append(masterEmployeeId, rhs.masterEmployeeId).append(employeeId, rhs.employeeId).append(storeId, rhs.storeId).append(type, rhs.type).append(empPhone, rhs.empPhone).append(instanceId, rhs.instanceId).append(profileId, rhs.profileId).append(empPassword, rhs.empPassword).append(activationCode, rhs.activationCode).append(empUser, rhs.empUser).append(empPOSPassword, rhs.empPOSPassword).isEquals();
    }

    @JsonProperty("activationCode")
    @PropertyName("activationCode")
    public String getActivationCode() {
        return activationCode;
    }

    @JsonProperty("address")
    @PropertyName("address")
    public String getAddress() {
        return address;
    }

    @JsonProperty("businessName")
    @PropertyName("businessName")
    public String getBusinessName() {
        return businessName;
    }

    @JsonProperty("devicePrefix")
    @PropertyName("devicePrefix")
    public String getDevicePrefix() {
        return devicePrefix;
    }

    @JsonProperty("empPOSPassword")
    @PropertyName("empPOSPassword")
    public String getEmpPOSPassword() {
        return empPOSPassword;
    }

    @JsonProperty("empPassword")
    @PropertyName("empPassword")
    public String getEmpPassword() {
        return empPassword;
    }

    @JsonProperty("empPhone")
    @PropertyName("empPhone")
    public String getEmpPhone() {
        return empPhone;
    }

    @JsonProperty("empUser")
    @PropertyName("empUser")
    public String getEmpUser() {
        return empUser;
    }

    @JsonProperty("employeeId")
    @PropertyName("employeeId")
    public String getEmployeeId() {
        return employeeId;
    }

    @JsonProperty("instanceId")
    @PropertyName("instanceId")
    public String getInstanceId() {
        return instanceId;
    }

    @JsonProperty("masterEmployeeId")
    @PropertyName("masterEmployeeId")
    public String getMasterEmployeeId() {
        return masterEmployeeId;
    }

    @JsonProperty("profileId")
    @PropertyName("profileId")
    public String getProfileId() {
        return profileId;
    }

    // @Override means a supertype declares this accessor, so code working through that type reads
    // this class's schemaVersion field.
    @Override
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    public String getSchemaVersion() {
        return schemaVersion;
    }

    @JsonProperty("storeId")
    @PropertyName("storeId")
    public String getStoreId() {
        return storeId;
    }

    // A supertype also declares this accessor; it returns the per-instance tag, not the class
    // name.
    @Override
    @JsonProperty("type")
    @PropertyName("type")
    public String getType() {
        return type;
    }

    // Hashes the superclass result plus the same fifteen properties that equals compares, so equal
    // objects get equal hashes. The append order changes the number but not that rule.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(address).append(schemaVersion).append(devicePrefix).append(businessName).append(masterEmployeeId).append(employeeId).append(storeId).append(type).append(empPhone).append(instanceId).append(profileId).append(empPassword).append(activationCode).append(empUser).append(empPOSPassword).toHashCode();
    }

    // Setters store their argument as given, null included. With NON_NULL, a null value then drops
    // the key from JSON output.
    @JsonProperty("activationCode")
    @PropertyName("activationCode")
    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    @JsonProperty("address")
    @PropertyName("address")
    public void setAddress(String address) {
        this.address = address;
    }

    @JsonProperty("businessName")
    @PropertyName("businessName")
    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    @JsonProperty("devicePrefix")
    @PropertyName("devicePrefix")
    public void setDevicePrefix(String devicePrefix) {
        this.devicePrefix = devicePrefix;
    }

    @JsonProperty("empPOSPassword")
    @PropertyName("empPOSPassword")
    public void setEmpPOSPassword(String empPOSPassword) {
        this.empPOSPassword = empPOSPassword;
    }

    @JsonProperty("empPassword")
    @PropertyName("empPassword")
    public void setEmpPassword(String empPassword) {
        this.empPassword = empPassword;
    }

    @JsonProperty("empPhone")
    @PropertyName("empPhone")
    public void setEmpPhone(String empPhone) {
        this.empPhone = empPhone;
    }

    @JsonProperty("empUser")
    @PropertyName("empUser")
    public void setEmpUser(String empUser) {
        this.empUser = empUser;
    }

    @JsonProperty("employeeId")
    @PropertyName("employeeId")
    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    @JsonProperty("instanceId")
    @PropertyName("instanceId")
    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    @JsonProperty("masterEmployeeId")
    @PropertyName("masterEmployeeId")
    public void setMasterEmployeeId(String masterEmployeeId) {
        this.masterEmployeeId = masterEmployeeId;
    }

    @JsonProperty("profileId")
    @PropertyName("profileId")
    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    @Override
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    @JsonProperty("storeId")
    @PropertyName("storeId")
    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    @Override
    @JsonProperty("type")
    @PropertyName("type")
    public void setType(String type) {
        this.type = type;
    }

    // Produces the superclass string, then every property as name=value in JSON order, in
    // ToStringBuilder's default style.
    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("businessName", businessName).append("address", address).append("profileId", profileId).append("activationCode", activationCode).append("devicePrefix", devicePrefix).append("storeId", storeId).append("masterEmployeeId", masterEmployeeId).append("employeeId", employeeId).append("empUser", empUser).append("empPassword", empPassword).append("empPhone", empPhone).append("empPOSPassword", empPOSPassword).append("instanceId", instanceId).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
