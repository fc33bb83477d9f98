/*
 * Holds one category record as a mutable bean whose properties are mapped for Jackson and
 * Firestore under one key each. Every property starts at a default, such as an empty employee
 * list, position 0 and type "CategoryModel", except productButtonLayout and categoryType, which
 * start null and are left out of JSON until set. equals, hashCode and toString all start from the
 * NoSqlBaseModel result and then cover the same ten properties, so they stay in step with one
 * another.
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
 * Null properties are dropped from JSON output, and the listed order fixes the key order on write
 * whatever order the accessors below appear in.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "allowedEmployees",
    "categoryName",
    "turnValue",
    "productButtonLayout",
    "isHide",
    "position",
    "isMobileOnly",
    "categoryType",
    "schemaVersion",
    "type"
})
public class CategoryBaseModel extends NoSqlBaseModel {

    private static final long serialVersionUID = 6964048234918262682L;

    // Starts as an empty list rather than null, so callers can add to it at once; the getter hands
    // out this same list, so changes made through it alter the model.
    @JsonProperty("allowedEmployees")
    @PropertyName("allowedEmployees")
    private List<String> allowedEmployees = new ArrayList<String>();
    @JsonProperty("categoryName")
    @PropertyName("categoryName")
    private String categoryName = "";
    // Double, so fractional values are kept; 0.0 by default.
    @JsonProperty("turnValue")
    @PropertyName("turnValue")
    private Double turnValue = 0.0D;
    @JsonProperty("productButtonLayout")
    @PropertyName("productButtonLayout")
    private ButtonLayoutBaseModel productButtonLayout;
    @JsonProperty("isHide")
    @PropertyName("isHide")
    private Boolean isHide = false;
    @JsonProperty("position")
    @PropertyName("position")
    private Integer position = 0;
    @JsonProperty("isMobileOnly")
    @PropertyName("isMobileOnly")
    private Boolean isMobileOnly = false;
    // No default: stays null, and so absent from JSON, until set; Jackson builds it through
    // CategoryType.fromValue, which throws on any unknown string.
    @JsonProperty("categoryType")
    @PropertyName("categoryType")
    private CategoryType categoryType;
    // The getter and setter override NoSqlBaseModel's, so calls made through the base type read
    // and write this field.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    // Type tag "CategoryModel" written with every record unless replaced through setType.
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "CategoryModel";

    @JsonProperty("allowedEmployees")
    @PropertyName("allowedEmployees")
    public List<String> getAllowedEmployees() {
        return allowedEmployees;
    }

    @JsonProperty("categoryName")
    @PropertyName("categoryName")
    public String getCategoryName() {
        return categoryName;
    }

    @JsonProperty("categoryType")
    @PropertyName("categoryType")
    public CategoryType getCategoryType() {
        return categoryType;
    }

    @JsonProperty("isHide")
    @PropertyName("isHide")
    public Boolean getIsHide() {
        return isHide;
    }

    @JsonProperty("isMobileOnly")
    @PropertyName("isMobileOnly")
    public Boolean getIsMobileOnly() {
        return isMobileOnly;
    }

    @JsonProperty("position")
    @PropertyName("position")
    public Integer getPosition() {
        return position;
    }

    @JsonProperty("productButtonLayout")
    @PropertyName("productButtonLayout")
    public ButtonLayoutBaseModel getProductButtonLayout() {
        return productButtonLayout;
    }

    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public String getSchemaVersion() {
        return schemaVersion;
    }

    @JsonProperty("turnValue")
    @PropertyName("turnValue")
    public Double getTurnValue() {
        return turnValue;
    }

    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public String getType() {
        return type;
    }

    // Stores the given list as is, with no copy, and accepts null, which then drops the key from
    // JSON.
    @JsonProperty("allowedEmployees")
    @PropertyName("allowedEmployees")
    public void setAllowedEmployees(List<String> allowedEmployees) {
        this.allowedEmployees = allowedEmployees;
    }

    @JsonProperty("categoryName")
    @PropertyName("categoryName")
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @JsonProperty("categoryType")
    @PropertyName("categoryType")
    public void setCategoryType(CategoryType categoryType) {
        this.categoryType = categoryType;
    }

    @JsonProperty("isHide")
    @PropertyName("isHide")
    public void setIsHide(Boolean isHide) {
        this.isHide = isHide;
    }

    @JsonProperty("isMobileOnly")
    @PropertyName("isMobileOnly")
    public void setIsMobileOnly(Boolean isMobileOnly) {
        this.isMobileOnly = isMobileOnly;
    }

    @JsonProperty("position")
    @PropertyName("position")
    public void setPosition(Integer position) {
        this.position = position;
    }

    @JsonProperty("productButtonLayout")
    @PropertyName("productButtonLayout")
    public void setProductButtonLayout(ButtonLayoutBaseModel productButtonLayout) {
        this.productButtonLayout = productButtonLayout;
    }

    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    @JsonProperty("turnValue")
    @PropertyName("turnValue")
    public void setTurnValue(Double turnValue) {
        this.turnValue = turnValue;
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
        if ((other instanceof CategoryBaseModel) == false) {
            return false;
        }
        CategoryBaseModel rhs = ((CategoryBaseModel) other);
        // Checks the superclass result first, then each property; boxed values compare by equals,
        // so a null flag and false count as different.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(allowedEmployees, rhs.allowedEmployees).append(categoryName, rhs.categoryName).append(turnValue, rhs.turnValue).append(productButtonLayout, rhs.productButtonLayout).append(isHide, rhs.isHide).append(position, rhs.position).append(isMobileOnly, rhs.isMobileOnly).append(categoryType, rhs.categoryType).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    @Override
    public int hashCode() {
        // Appends the same fields in the same order as equals, so equal objects hash alike; a
        // property added to equals must be added here too. The hash changes whenever a setter
        // runs, so a model used as a key in a hash-based set or map must not be changed while it
        // is there.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(allowedEmployees).append(categoryName).append(turnValue).append(productButtonLayout).append(isHide).append(position).append(isMobileOnly).append(categoryType).append(schemaVersion).append(type).toHashCode();
    }

    @Override
    public String toString() {
        // Prints the superclass output, then each property under its JSON name.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("allowedEmployees", allowedEmployees).append("categoryName", categoryName).append("turnValue", turnValue).append("productButtonLayout", productButtonLayout).append("isHide", isHide).append("position", position).append("isMobileOnly", isMobileOnly).append("categoryType", categoryType).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
