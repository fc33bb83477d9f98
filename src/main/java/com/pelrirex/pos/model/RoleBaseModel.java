/*
 * Holds a role as one function-access model plus a list of function-access models, with the shared
 * schemaVersion and type fields, for Jackson and Firestore mapping. The single entry starts null
 * and is left out of JSON until set. The list starts empty, so it is written as an empty array.
 * Equality and hashing combine the superclass's result with all four fields, and they compare the
 * list element by element.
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
 * Null fields such as an unset functionAccess are skipped in JSON. The properties are written in
 * the listed order.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "functionAccess",
    "functionAccessBaseModels",
    "schemaVersion",
    "type"
})
public class RoleBaseModel extends NoSqlBaseModel {

    private static final long serialVersionUID = -7439505169573658882L;

    @JsonProperty("functionAccess")
    @PropertyName("functionAccess")
    private FunctionAccessBaseModel functionAccess;
    @JsonProperty("functionAccessBaseModels")
    @PropertyName("functionAccessBaseModels")
    private List<FunctionAccessBaseModel> functionAccessBaseModels = new ArrayList<FunctionAccessBaseModel>();
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "RoleModel";

    @JsonProperty("functionAccess")
    @PropertyName("functionAccess")
    public FunctionAccessBaseModel getFunctionAccess() {
        return functionAccess;
    }

    @JsonProperty("functionAccessBaseModels")
    @PropertyName("functionAccessBaseModels")
    public List<FunctionAccessBaseModel> getFunctionAccessBaseModels() {
        return functionAccessBaseModels;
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

    @JsonProperty("functionAccess")
    @PropertyName("functionAccess")
    public void setFunctionAccess(FunctionAccessBaseModel functionAccess) {
        this.functionAccess = functionAccess;
    }

    @JsonProperty("functionAccessBaseModels")
    @PropertyName("functionAccessBaseModels")
    public void setFunctionAccessBaseModels(List<FunctionAccessBaseModel> functionAccessBaseModels) {
        // Keeps the caller's list reference as given. Passing null drops the property from JSON
        // output.
        this.functionAccessBaseModels = functionAccessBaseModels;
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

    // Matches subclasses through instanceof, then checks the superclass, the single entry, the
    // list and the two strings.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof RoleBaseModel) == false) {
            return false;
        }
        RoleBaseModel rhs = ((RoleBaseModel) other);
        // The lists are compared with List.equals, so the same entries in a different order make
        // two roles unequal.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(functionAccess, rhs.functionAccess).append(functionAccessBaseModels, rhs.functionAccessBaseModels).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    @Override
    public int hashCode() {
        // Covers the same four fields as equals. Because the list's hash depends on its order,
        // reordering it changes the result.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(functionAccess).append(functionAccessBaseModels).append(schemaVersion).append(type).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("functionAccess", functionAccess).append("functionAccessBaseModels", functionAccessBaseModels).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
