/*
 * Holds a queue group's name, position and two flags as a bean that Jackson and Firestore map
 * under the same property names, on top of what RTBaseModel carries. All four fields start
 * non-null, so despite NON_NULL their keys are written until one is set to null. equals, hashCode
 * and toString run the superclass part first and then these four fields.
 */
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
    "isActive",
    "isSelected",
    "position",
    "groupName"
})
public class QueueGroupModel extends RTBaseModel {

    // Changing this number makes Java serialization reject group instances written with the old
    // value.
    private static final long serialVersionUID = 603172354805808990L;

    // isActive starts false here, while the queue entry model starts it true, so a new group
    // counts as inactive until set.
    @JsonProperty("isActive")
    @PropertyName("isActive")
    private Boolean isActive = false;
    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    private Boolean isSelected = false;
    // Starts at 0 with no range check; several new groups therefore share position 0 until callers
    // assign distinct values.
    @JsonProperty("position")
    @PropertyName("position")
    private Integer position = 0;
    @JsonProperty("groupName")
    @PropertyName("groupName")
    private String groupName = "";

    @JsonProperty("groupName")
    @PropertyName("groupName")
    public String getGroupName() {
        return groupName;
    }

    @JsonProperty("isActive")
    @PropertyName("isActive")
    public Boolean getIsActive() {
        return isActive;
    }

    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    public Boolean getIsSelected() {
        return isSelected;
    }

    @JsonProperty("position")
    @PropertyName("position")
    public Integer getPosition() {
        return position;
    }

    // Setters store the value as given; a null name is kept, and the key then drops out of the
    // JSON.
    @JsonProperty("groupName")
    @PropertyName("groupName")
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @JsonProperty("isActive")
    @PropertyName("isActive")
    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    @JsonProperty("position")
    @PropertyName("position")
    public void setPosition(Integer position) {
        this.position = position;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof QueueGroupModel) == false) {
            return false;
        }
        QueueGroupModel rhs = ((QueueGroupModel) other);
        // All four fields count, so selecting a group or moving it changes its equality. Two
        // groups with the same name but different positions are unequal.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(isActive, rhs.isActive).append(isSelected, rhs.isSelected).append(position, rhs.position).append(groupName, rhs.groupName).isEquals();
    }

    @Override
    public int hashCode() {
        // Uses the same fields in the same order as equals, so toggling isSelected on a group held
        // in a HashSet leaves it under its old hash.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(isActive).append(isSelected).append(position).append(groupName).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("isActive", isActive).append("isSelected", isSelected).append("position", position).append("groupName", groupName).toString();
    }

}
