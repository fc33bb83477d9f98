/*
 * Holds a department record as a mutable bean that Jackson and the Firestore mapper both read and
 * write under the same keys, because every field, getter and setter carries matching @JsonProperty
 * and @PropertyName names. The strings and flags start non-null and deptType starts null. Under
 * the NON_NULL rule, deptType is left out of JSON until it is set. equals, hashCode and toString
 * each start from the base class result and then take the six local fields in declaration order.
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
 * JSON keys are written in this listed order, not in the getter order below. Any field holding
 * null, such as a fresh deptType, is dropped from the output instead of being written as null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "deptName",
    "deptType",
    "isDefault",
    "isOpenItem",
    "schemaVersion",
    "type"
})
public class DepartmentBaseModel extends NoSqlBaseModel {

    // Fixed serialization id: changing it makes forms serialized under the old value fail to read
    // back.
    private static final long serialVersionUID = 3348293073158118006L;

    @JsonProperty("deptName")
    @PropertyName("deptName")
    private String deptName = "";
    // Has no default, so it stays null, and absent from JSON, until a setter or a deserializer
    // fills it.
    @JsonProperty("deptType")
    @PropertyName("deptType")
    private DepartmentType deptType;
    @JsonProperty("isDefault")
    @PropertyName("isDefault")
    private Boolean isDefault = false;
    @JsonProperty("isOpenItem")
    @PropertyName("isOpenItem")
    private Boolean isOpenItem = false;
    // Default written by every new instance; a value read from a stored document replaces it
    // through the setter.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    // Default for the type key. The setter can replace it, so readers should not assume it always
    // holds this text.
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "DepartmentModel";

    @JsonProperty("deptName")
    @PropertyName("deptName")
    public String getDeptName() {
        return deptName;
    }

    @JsonProperty("deptType")
    @PropertyName("deptType")
    public DepartmentType getDeptType() {
        return deptType;
    }

    @JsonProperty("isDefault")
    @PropertyName("isDefault")
    public Boolean getIsDefault() {
        return isDefault;
    }

    @JsonProperty("isOpenItem")
    @PropertyName("isOpenItem")
    public Boolean getIsOpenItem() {
        return isOpenItem;
    }

    // Overrides the base accessor, so code holding the object as a NoSqlBaseModel reads this
    // class's own field.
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

    @JsonProperty("deptName")
    @PropertyName("deptName")
    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    @JsonProperty("deptType")
    @PropertyName("deptType")
    public void setDeptType(DepartmentType deptType) {
        this.deptType = deptType;
    }

    @JsonProperty("isDefault")
    @PropertyName("isDefault")
    public void setIsDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }

    @JsonProperty("isOpenItem")
    @PropertyName("isOpenItem")
    public void setIsOpenItem(Boolean isOpenItem) {
        this.isOpenItem = isOpenItem;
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
        // Uses an instanceof test rather than a class match, so a subclass instance passes here
        // and is compared on these fields.
        if ((other instanceof DepartmentBaseModel) == false) {
            return false;
        }
        DepartmentBaseModel rhs = ((DepartmentBaseModel) other);
        // If the base comparison is false, EqualsBuilder skips the remaining checks. Fields are
        // compared with equals after a null check, so two null deptType values match while null
        // and a set value do not.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(deptName, rhs.deptName).append(deptType, rhs.deptType).append(isDefault, rhs.isDefault).append(isOpenItem, rhs.isOpenItem).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    @Override
    public int hashCode() {
        // Takes the same fields in the same order as equals, so equal objects hash alike.
        // HashCodeBuilder starts at 17 and multiplies by 37 before adding each part.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(deptName).append(deptType).append(isDefault).append(isOpenItem).append(schemaVersion).append(type).toHashCode();
    }

    @Override
    public String toString() {
        // The base class text comes first, then name=value pairs for the six fields. A null
        // deptType shows as <null>.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("deptName", deptName).append("deptType", deptType).append("isDefault", isDefault).append("isOpenItem", isOpenItem).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
