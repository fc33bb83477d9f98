/*
 * Holds one employee's record as a flat set of fields that Jackson and the Firestore mapper both
 * read and write under identical key names, because each field and each of its accessors carries a
 * matching @JsonProperty and @PropertyName. A nested EmployeeSalonBaseModel holds a second bundle
 * of settings. NoSqlBaseModel supplies the shared part, which equals, hashCode and toString fold
 * in first through appendSuper. Fields start at empty strings, false, an empty list or fixed tag
 * values, so a new instance already serializes every key except the nested object, which stays
 * null until set.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.firebase.firestore.Exclude;
import com.google.firebase.firestore.PropertyName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * NON_NULL makes Jackson drop any property whose value is null. That leaves employeeSalon out
 * until it is set, and passing null to any setter removes that key from the output instead of
 * writing null. The order list only fixes the sequence in which Jackson writes the keys.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "firstName",
    "lastName",
    "nickName",
    "employeeSalon",
    "jobId",
    "password",
    "roleId",
    "isActive",
    "customerFacingName",
    "image",
    "isSelected",
    "isTechAppAccess",
    "phone",
    "isPortalAccess",
    "portalUserName",
    "deptIds",
    "isRemove",
    "schemaVersion",
    "type"
})
public class EmployeeBaseModel extends NoSqlBaseModel {

    // Matters only if the class is Serializable through NoSqlBaseModel; a changed value makes Java
    // serialization reject objects written under the old one.
    private static final long serialVersionUID = 8334456492596339786L;

    // The String fields default to an empty string, not null, so NON_NULL still writes their keys
    // on a fresh instance. The stored key is exactly the annotation value, so changing a name on
    // one annotation breaks mapping of records already written under it.
    @JsonProperty("firstName")
    @PropertyName("firstName")
    private String firstName = "";
    @JsonProperty("lastName")
    @PropertyName("lastName")
    private String lastName = "";
    @JsonProperty("nickName")
    @PropertyName("nickName")
    private String nickName = "";
    // This has no initializer, so it starts null and is the one field of this class that a freshly
    // built instance leaves out of its JSON.
    @JsonProperty("employeeSalon")
    @PropertyName("employeeSalon")
    private EmployeeSalonBaseModel employeeSalon;
    @JsonProperty("jobId")
    @PropertyName("jobId")
    private String jobId = "";
    @JsonProperty("password")
    @PropertyName("password")
    private String password = "";
    @JsonProperty("roleId")
    @PropertyName("roleId")
    private String roleId = "";
    // It is a boxed Boolean, so the setter can store null. The false default keeps the getters
    // from returning null on a new instance.
    @JsonProperty("isActive")
    @PropertyName("isActive")
    private Boolean isActive = false;
    @JsonProperty("customerFacingName")
    @PropertyName("customerFacingName")
    private String customerFacingName = "";
    @JsonProperty("image")
    @PropertyName("image")
    private String image = "";
    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    private Boolean isSelected = false;
    @JsonProperty("isTechAppAccess")
    @PropertyName("isTechAppAccess")
    private Boolean isTechAppAccess = false;
    @JsonProperty("phone")
    @PropertyName("phone")
    private String phone = "";
    @JsonProperty("isPortalAccess")
    @PropertyName("isPortalAccess")
    private Boolean isPortalAccess = false;
    @JsonProperty("portalUserName")
    @PropertyName("portalUserName")
    private String portalUserName = "";
    // Each instance gets its own empty ArrayList, so getDeptIds() can be added to at once without
    // a null check.
    @JsonProperty("deptIds")
    @PropertyName("deptIds")
    private List<String> deptIds = new ArrayList<String>();
    @JsonProperty("isRemove")
    @PropertyName("isRemove")
    private Boolean isRemove = false;
    // Holds the default schema label for a new record. getSchemaVersion and setSchemaVersion
    // override superclass methods, so code holding a NoSqlBaseModel reference reads and writes
    // this field.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    // Holds the default type tag, served through the overriding getType and setType. When a stored
    // document carries a type key, deserialization replaces this value with the stored one.
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "EmployeeModel";

    // Same flag as getIsActive, under the name some callers use; not a separate stored key.
    @JsonIgnore
    @Exclude
    public Boolean isActive() {
        // Returns the boxed field, so the result is null after setIsActive(null), and unboxing it
        // into a boolean then throws NullPointerException.
        return isActive;
    }

    @JsonProperty("customerFacingName")
    @PropertyName("customerFacingName")
    public String getCustomerFacingName() {
        return customerFacingName;
    }

    // Returns the stored list itself, not a copy, so a caller's changes to it alter this model and
    // its equals and hashCode results.
    @JsonProperty("deptIds")
    @PropertyName("deptIds")
    public List<String> getDeptIds() {
        return deptIds;
    }

    // Returns the held nested object, so edits made through it show up in this employee's equals,
    // hashCode and toString.
    @JsonProperty("employeeSalon")
    @PropertyName("employeeSalon")
    public EmployeeSalonBaseModel getEmployeeSalon() {
        return employeeSalon;
    }

    @JsonProperty("firstName")
    @PropertyName("firstName")
    public String getFirstName() {
        return firstName;
    }

    @JsonProperty("image")
    @PropertyName("image")
    public String getImage() {
        return image;
    }

    @JsonProperty("isActive")
    @PropertyName("isActive")
    public Boolean getIsActive() {
        return isActive;
    }

    @JsonProperty("isPortalAccess")
    @PropertyName("isPortalAccess")
    public Boolean getIsPortalAccess() {
        return isPortalAccess;
    }

    @JsonProperty("isRemove")
    @PropertyName("isRemove")
    public Boolean getIsRemove() {
        return isRemove;
    }

    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    public Boolean getIsSelected() {
        return isSelected;
    }

    @JsonProperty("isTechAppAccess")
    @PropertyName("isTechAppAccess")
    public Boolean getIsTechAppAccess() {
        return isTechAppAccess;
    }

    @JsonProperty("jobId")
    @PropertyName("jobId")
    public String getJobId() {
        return jobId;
    }

    @JsonProperty("lastName")
    @PropertyName("lastName")
    public String getLastName() {
        return lastName;
    }

    @JsonProperty("nickName")
    @PropertyName("nickName")
    public String getNickName() {
        return nickName;
    }

    @JsonProperty("password")
    @PropertyName("password")
    public String getPassword() {
        return password;
    }

    @JsonProperty("phone")
    @PropertyName("phone")
    public String getPhone() {
        return phone;
    }

    @JsonProperty("portalUserName")
    @PropertyName("portalUserName")
    public String getPortalUserName() {
        return portalUserName;
    }

    @JsonProperty("roleId")
    @PropertyName("roleId")
    public String getRoleId() {
        return roleId;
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

    @JsonProperty("customerFacingName")
    @PropertyName("customerFacingName")
    public void setCustomerFacingName(String customerFacingName) {
        this.customerFacingName = customerFacingName;
    }

    // Keeps the caller's list reference as is. Passing null drops deptIds from the JSON and makes
    // getDeptIds return null.
    @JsonProperty("deptIds")
    @PropertyName("deptIds")
    public void setDeptIds(List<String> deptIds) {
        this.deptIds = deptIds;
    }

    // Stores the reference without copying, so later changes the caller makes to that object are
    // seen here.
    @JsonProperty("employeeSalon")
    @PropertyName("employeeSalon")
    public void setEmployeeSalon(EmployeeSalonBaseModel employeeSalon) {
        this.employeeSalon = employeeSalon;
    }

    @JsonProperty("firstName")
    @PropertyName("firstName")
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @JsonProperty("image")
    @PropertyName("image")
    public void setImage(String image) {
        this.image = image;
    }

    @JsonProperty("isActive")
    @PropertyName("isActive")
    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    @JsonProperty("isPortalAccess")
    @PropertyName("isPortalAccess")
    public void setIsPortalAccess(Boolean isPortalAccess) {
        this.isPortalAccess = isPortalAccess;
    }

    @JsonProperty("isRemove")
    @PropertyName("isRemove")
    public void setIsRemove(Boolean isRemove) {
        this.isRemove = isRemove;
    }

    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    @JsonProperty("isTechAppAccess")
    @PropertyName("isTechAppAccess")
    public void setIsTechAppAccess(Boolean isTechAppAccess) {
        this.isTechAppAccess = isTechAppAccess;
    }

    @JsonProperty("jobId")
    @PropertyName("jobId")
    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    @JsonProperty("lastName")
    @PropertyName("lastName")
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @JsonProperty("nickName")
    @PropertyName("nickName")
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @JsonProperty("password")
    @PropertyName("password")
    public void setPassword(String password) {
        this.password = password;
    }

    @JsonProperty("phone")
    @PropertyName("phone")
    public void setPhone(String phone) {
        this.phone = phone;
    }

    @JsonProperty("portalUserName")
    @PropertyName("portalUserName")
    public void setPortalUserName(String portalUserName) {
        this.portalUserName = portalUserName;
    }

    @JsonProperty("roleId")
    @PropertyName("roleId")
    public void setRoleId(String roleId) {
        this.roleId = roleId;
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

    // Checks identity first, then instanceof, which is false for null and true for subclasses.
    // appendSuper then folds in the superclass equality before the nineteen fields here are
    // compared, and EqualsBuilder skips the remaining comparisons once any pair differs.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof EmployeeBaseModel) == false) {
            return false;
        }
        EmployeeBaseModel rhs = ((EmployeeBaseModel) other);
        // Each pair is compared with its own equals, so deptIds must hold the same ids in the same
        // order. For example, ["a","b"] against ["b","a"] gives false, and a null Boolean equals
        // only another null.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(firstName, rhs.firstName).append(lastName, rhs.lastName).append(nickName, rhs.nickName).append(employeeSalon, rhs.employeeSalon).append(jobId, rhs.jobId).append(password, rhs.password).append(roleId, rhs.roleId).append(isActive, rhs.isActive).append(customerFacingName, rhs.customerFacingName).append(image, rhs.image).append(isSelected, rhs.isSelected).append(isTechAppAccess, rhs.isTechAppAccess).append(phone, rhs.phone).append(isPortalAccess, rhs.isPortalAccess).append(portalUserName, rhs.portalUserName).append(deptIds, rhs.deptIds).append(isRemove, rhs.isRemove).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    // Appends the superclass hash and then the same nineteen fields as equals, which keeps equal
    // objects on equal hashes; a field added to one method must be added to the other.
    // HashCodeBuilder starts at 17 and, for each value, multiplies by 37 and adds its hashCode, or
    // 0 for null, so reordering the appends changes every hash.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(firstName).append(lastName).append(nickName).append(employeeSalon).append(jobId).append(password).append(roleId).append(isActive).append(customerFacingName).append(image).append(isSelected).append(isTechAppAccess).append(phone).append(isPortalAccess).append(portalUserName).append(deptIds).append(isRemove).append(schemaVersion).append(type).toHashCode();
    }

    // Prints the class name and identity hash, then the superclass part, then each field as
    // name=value in append order. The nested salon object prints through its own toString.
    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("firstName", firstName).append("lastName", lastName).append("nickName", nickName).append("employeeSalon", employeeSalon).append("jobId", jobId).append("password", password).append("roleId", roleId).append("isActive", isActive).append("customerFacingName", customerFacingName).append("image", image).append("isSelected", isSelected).append("isTechAppAccess", isTechAppAccess).append("phone", phone).append("isPortalAccess", isPortalAccess).append("portalUserName", portalUserName).append("deptIds", deptIds).append("isRemove", isRemove).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
