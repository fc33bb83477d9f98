/*
 * Carries a department reference, an id plus a name, as an embedded value that Jackson and
 * Firestore map under identical keys. Both fields start as empty strings, so they are written to
 * JSON unless a setter stores null. Equality, hashing and text form combine the base class result
 * with id and then departmentName.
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
 * id is written before departmentName whatever the getter order is. Null strings are omitted.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "id",
    "departmentName"
})
public class DepartmentInfoBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = -2295071902949222341L;

    @JsonProperty("id")
    @PropertyName("id")
    private String id = "";
    @JsonProperty("departmentName")
    @PropertyName("departmentName")
    private String departmentName = "";

    @JsonProperty("departmentName")
    @PropertyName("departmentName")
    public String getDepartmentName() {
        return departmentName;
    }

    @JsonProperty("id")
    @PropertyName("id")
    public String getId() {
        return id;
    }

    @JsonProperty("departmentName")
    @PropertyName("departmentName")
    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    @JsonProperty("id")
    @PropertyName("id")
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof DepartmentInfoBaseModel) == false) {
            return false;
        }
        DepartmentInfoBaseModel rhs = ((DepartmentInfoBaseModel) other);
        // Matches only when the base comparison and both strings agree. An empty id and a null id
        // count as different.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(id, rhs.id).append(departmentName, rhs.departmentName).isEquals();
    }

    @Override
    public int hashCode() {
        // Worked example: if the base hash were 0 and both strings empty, the total goes 17, then
        // 17*37+0=629, then 629*37+0=23273, then 23273*37+0=861101.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(id).append(departmentName).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("id", id).append("departmentName", departmentName).toString();
    }

}
