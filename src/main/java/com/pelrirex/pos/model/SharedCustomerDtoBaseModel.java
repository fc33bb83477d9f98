/*
 * Holds a customer record as plain mutable properties that Jackson and Firestore map under the
 * same key names, each with a non-null default so a fresh instance serializes every key. Accessors
 * only read and write their backing fields. equals, hashCode and toString first fold in the
 * superclass result, then walk all twelve fields in declared order. schemaVersion and type
 * override superclass accessors, so this class's own fields supply those two values.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.firebase.firestore.PropertyName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * With NON_NULL, Jackson writes a key only when its value is non-null. Every field starts
 * non-null, so a key drops out of the output only after a setter or an explicit null in incoming
 * JSON stores null. Keys follow the listed order, and superclass properties that are not listed
 * come after them.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "cellPhone",
    "firstName",
    "lastName",
    "otherPhone",
    "email",
    "fullName",
    "isActive",
    "customerItem",
    "kits",
    "isUndeliverable",
    "schemaVersion",
    "type"
})
public class SharedCustomerDtoBaseModel extends NoSqlBaseModel {

    // Changing this number makes instances that were Java-serialized earlier fail to deserialize
    // with an InvalidClassException.
    private static final long serialVersionUID = -1734836676517396373L;

    // Each key is repeated in @JsonProperty and @PropertyName on the field and again on both
    // accessors. Renaming one without the others lets the JSON key and the Firestore key diverge.
    @JsonProperty("cellPhone")
    @PropertyName("cellPhone")
    private String cellPhone = "";
    @JsonProperty("firstName")
    @PropertyName("firstName")
    private String firstName = "";
    @JsonProperty("lastName")
    @PropertyName("lastName")
    private String lastName = "";
    @JsonProperty("otherPhone")
    @PropertyName("otherPhone")
    private String otherPhone = "";
    @JsonProperty("email")
    @PropertyName("email")
    private String email = "";
    @JsonProperty("fullName")
    @PropertyName("fullName")
    private String fullName = "";
    // Boxed Boolean, so an explicit null can be stored; callers that unbox getIsActive() to
    // boolean throw NullPointerException in that case.
    @JsonProperty("isActive")
    @PropertyName("isActive")
    private Boolean isActive = false;
    @JsonProperty("customerItem")
    @PropertyName("customerItem")
    private String customerItem = "";
    // Starts as an empty mutable list. The getter returns this same list and the setter stores the
    // caller's reference, so edits made through either change this object's state and its
    // hashCode.
    @JsonProperty("kits")
    @PropertyName("kits")
    private List<String> kits = new ArrayList<String>();
    @JsonProperty("isUndeliverable")
    @PropertyName("isUndeliverable")
    private Boolean isUndeliverable = false;
    // Default for newly built instances; setSchemaVersion, which deserialization calls, replaces
    // it with whatever string the input carried.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "SharedCustomerDtoModel";

    @JsonProperty("cellPhone")
    @PropertyName("cellPhone")
    public String getCellPhone() {
        return cellPhone;
    }

    @JsonProperty("customerItem")
    @PropertyName("customerItem")
    public String getCustomerItem() {
        return customerItem;
    }

    @JsonProperty("email")
    @PropertyName("email")
    public String getEmail() {
        return email;
    }

    @JsonProperty("firstName")
    @PropertyName("firstName")
    public String getFirstName() {
        return firstName;
    }

    @JsonProperty("fullName")
    @PropertyName("fullName")
    public String getFullName() {
        return fullName;
    }

    @JsonProperty("isActive")
    @PropertyName("isActive")
    public Boolean getIsActive() {
        return isActive;
    }

    @JsonProperty("isUndeliverable")
    @PropertyName("isUndeliverable")
    public Boolean getIsUndeliverable() {
        return isUndeliverable;
    }

    @JsonProperty("kits")
    @PropertyName("kits")
    public List<String> getKits() {
        return kits;
    }

    @JsonProperty("lastName")
    @PropertyName("lastName")
    public String getLastName() {
        return lastName;
    }

    @JsonProperty("otherPhone")
    @PropertyName("otherPhone")
    public String getOtherPhone() {
        return otherPhone;
    }

    // Overrides the superclass accessor, so serializers read this class's own schemaVersion field.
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

    @JsonProperty("cellPhone")
    @PropertyName("cellPhone")
    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    @JsonProperty("customerItem")
    @PropertyName("customerItem")
    public void setCustomerItem(String customerItem) {
        this.customerItem = customerItem;
    }

    @JsonProperty("email")
    @PropertyName("email")
    public void setEmail(String email) {
        this.email = email;
    }

    @JsonProperty("firstName")
    @PropertyName("firstName")
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @JsonProperty("fullName")
    @PropertyName("fullName")
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    @JsonProperty("isActive")
    @PropertyName("isActive")
    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    @JsonProperty("isUndeliverable")
    @PropertyName("isUndeliverable")
    public void setIsUndeliverable(Boolean isUndeliverable) {
        this.isUndeliverable = isUndeliverable;
    }

    // Null is accepted and stored; Jackson then omits "kits" on write, and equals treats two null
    // lists as equal.
    @JsonProperty("kits")
    @PropertyName("kits")
    public void setKits(List<String> kits) {
        this.kits = kits;
    }

    @JsonProperty("lastName")
    @PropertyName("lastName")
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @JsonProperty("otherPhone")
    @PropertyName("otherPhone")
    public void setOtherPhone(String otherPhone) {
        this.otherPhone = otherPhone;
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

    // Returns true for the same reference, and false for null or any object that is not a
    // SharedCustomerDtoBaseModel. Otherwise the superclass equals and every field must match by
    // their own equals. For example, kits ["a","b"] and ["b","a"] are unequal, while two nulls
    // count as equal.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof SharedCustomerDtoBaseModel) == false) {
            return false;
        }
        SharedCustomerDtoBaseModel rhs = ((SharedCustomerDtoBaseModel) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(cellPhone, rhs.cellPhone).append(firstName, rhs.firstName).append(lastName, rhs.lastName).append(otherPhone, rhs.otherPhone).append(email, rhs.email).append(fullName, rhs.fullName).append(isActive, rhs.isActive).append(customerItem, rhs.customerItem).append(kits, rhs.kits).append(isUndeliverable, rhs.isUndeliverable).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    // Hashes the same fields as equals, in the same order, starting from the superclass hash. An
    // instance should not be mutated while it is a key in a hash-based collection.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(cellPhone).append(firstName).append(lastName).append(otherPhone).append(email).append(fullName).append(isActive).append(customerItem).append(kits).append(isUndeliverable).append(schemaVersion).append(type).toHashCode();
    }

    // Uses ToStringBuilder's default style: class name and identity hash, then bracketed
    // name=value pairs, with superclass content first and these fields after it.
    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("cellPhone", cellPhone).append("firstName", firstName).append("lastName", lastName).append("otherPhone", otherPhone).append("email", email).append("fullName", fullName).append("isActive", isActive).append("customerItem", customerItem).append("kits", kits).append("isUndeliverable", isUndeliverable).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
