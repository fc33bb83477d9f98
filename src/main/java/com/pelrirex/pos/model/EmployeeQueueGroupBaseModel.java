/*
 * Links one user to one queue group together with a turn level, using three string ids that
 * default to empty strings. Each field and accessor carries matching Jackson and Firestore names,
 * so both mappers use the same keys. NoSqlBaseModel's equality, hash and string form are folded in
 * before this class's fields.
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
 * No field here starts null, so NON_NULL omits a key only after its setter has been given null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "queueGroupId",
    "userId",
    "turnLevelId",
    "schemaVersion",
    "type"
})
public class EmployeeQueueGroupBaseModel extends NoSqlBaseModel {

    private static final long serialVersionUID = 2058127817591324688L;

    @JsonProperty("queueGroupId")
    @PropertyName("queueGroupId")
    private String queueGroupId = "";
    @JsonProperty("userId")
    @PropertyName("userId")
    private String userId = "";
    @JsonProperty("turnLevelId")
    @PropertyName("turnLevelId")
    private String turnLevelId = "";
    // Uses the same default schema label as the employee record. getSchemaVersion and getType
    // override the superclass accessors, so both tags are read from these fields.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    // Holds the default type tag for a new link; loading a stored document that has a type key
    // overwrites it through setType.
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "EmployeeQueueGroupModel";

    @JsonProperty("queueGroupId")
    @PropertyName("queueGroupId")
    public String getQueueGroupId() {
        return queueGroupId;
    }

    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public String getSchemaVersion() {
        return schemaVersion;
    }

    @JsonProperty("turnLevelId")
    @PropertyName("turnLevelId")
    public String getTurnLevelId() {
        return turnLevelId;
    }

    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public String getType() {
        return type;
    }

    @JsonProperty("userId")
    @PropertyName("userId")
    public String getUserId() {
        return userId;
    }

    @JsonProperty("queueGroupId")
    @PropertyName("queueGroupId")
    public void setQueueGroupId(String queueGroupId) {
        this.queueGroupId = queueGroupId;
    }

    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    @JsonProperty("turnLevelId")
    @PropertyName("turnLevelId")
    public void setTurnLevelId(String turnLevelId) {
        this.turnLevelId = turnLevelId;
    }

    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public void setType(String type) {
        this.type = type;
    }

    @JsonProperty("userId")
    @PropertyName("userId")
    public void setUserId(String userId) {
        this.userId = userId;
    }

    // Checks identity, then instanceof (false for null), then superclass equality, then the five
    // fields with String.equals. As a result, an empty id and a null id are unequal.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof EmployeeQueueGroupBaseModel) == false) {
            return false;
        }
        EmployeeQueueGroupBaseModel rhs = ((EmployeeQueueGroupBaseModel) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(queueGroupId, rhs.queueGroupId).append(userId, rhs.userId).append(turnLevelId, rhs.turnLevelId).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    // Hashes the superclass value and then the same five fields in the same order as equals, so
    // equal links hash alike; the two methods must change together.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(queueGroupId).append(userId).append(turnLevelId).append(schemaVersion).append(type).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("queueGroupId", queueGroupId).append("userId", userId).append("turnLevelId", turnLevelId).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
