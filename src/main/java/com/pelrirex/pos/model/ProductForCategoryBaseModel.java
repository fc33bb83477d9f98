/*
 * Holds one category together with the products listed under it, plus visibility, active, sort, id
 * and deleted flags, as a bean that Jackson and Firestore both map using the same field names.
 * Each field carries a Jackson @JsonProperty and a Firestore @PropertyName with the same string,
 * so JSON and Firestore documents use one set of keys. Apart from the deleted flag, every property
 * has a plain getter and setter that read or replace the field directly. equals, hashCode and
 * toString first fold in the parent's result and then all seven fields in one fixed order.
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
 * Because of NON_NULL, a field that is null is left out of the JSON rather than written as null.
 * The fields given defaults below are written from construction onward, and category is not
 * written until it is set. The property order fixes the key order in the output.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "productForCategories",
    "category",
    "isVisible",
    "isActive",
    "sort",
    "id",
    "isDeleted"
})
public class ProductForCategoryBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = 278574756945343540L;

    // Starts as an empty list rather than null, so a new instance has a list callers can add to
    // and that serializes as an empty array.
    @JsonProperty("productForCategories")
    @PropertyName("productForCategories")
    private List<ProductBaseModel> productForCategories = new ArrayList<ProductBaseModel>();
    // Has no default, so it stays null and is omitted from JSON until a category is assigned.
    @JsonProperty("category")
    @PropertyName("category")
    private CategoryBaseModel category;
    // isVisible and isActive both start true, so a freshly built entry counts as shown and active
    // until it is switched off.
    @JsonProperty("isVisible")
    @PropertyName("isVisible")
    private Boolean isVisible = true;
    @JsonProperty("isActive")
    @PropertyName("isActive")
    private Boolean isActive = true;
    @JsonProperty("sort")
    @PropertyName("sort")
    private Integer sort = 0;
    @JsonProperty("id")
    @PropertyName("id")
    private String id = "";
    // Starts false. Nothing in this class writes it after construction.
    @JsonProperty("isDeleted")
    @PropertyName("isDeleted")
    private Boolean isDeleted = false;

    @JsonProperty("category")
    @PropertyName("category")
    public CategoryBaseModel getCategory() {
        return category;
    }

    @JsonProperty("id")
    @PropertyName("id")
    public String getId() {
        return id;
    }

    @JsonProperty("isActive")
    @PropertyName("isActive")
    public Boolean getIsActive() {
        return isActive;
    }

    @JsonProperty("isVisible")
    @PropertyName("isVisible")
    public Boolean getIsVisible() {
        return isVisible;
    }

    // Returns the stored list itself, so changes made through the result change this object's
    // state and its equals and hashCode results.
    @JsonProperty("productForCategories")
    @PropertyName("productForCategories")
    public List<ProductBaseModel> getProductForCategories() {
        return productForCategories;
    }

    @JsonProperty("sort")
    @PropertyName("sort")
    public Integer getSort() {
        return sort;
    }

    @JsonProperty("isDeleted")
    @PropertyName("isDeleted")
    public Boolean isDeleted() {
        return isDeleted;
    }

    @JsonProperty("category")
    @PropertyName("category")
    public void setCategory(CategoryBaseModel category) {
        this.category = category;
    }

    @JsonProperty("id")
    @PropertyName("id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("isActive")
    @PropertyName("isActive")
    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    @JsonProperty("isVisible")
    @PropertyName("isVisible")
    public void setIsVisible(Boolean isVisible) {
        this.isVisible = isVisible;
    }

    // Stores the caller's list reference as given. Passing null means the property is dropped from
    // JSON output under NON_NULL.
    @JsonProperty("productForCategories")
    @PropertyName("productForCategories")
    public void setProductForCategories(List<ProductBaseModel> productForCategories) {
        this.productForCategories = productForCategories;
    }

    @JsonProperty("sort")
    @PropertyName("sort")
    public void setSort(Integer sort) {
        this.sort = sort;
    }

    // Two instances are equal only if the parent's equals agrees and each of the seven fields
    // matches by its own equals, with two nulls counting as a match. The product list comparison
    // depends on order.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ProductForCategoryBaseModel) == false) {
            return false;
        }
        ProductForCategoryBaseModel rhs = ((ProductForCategoryBaseModel) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(productForCategories, rhs.productForCategories).append(category, rhs.category).append(isVisible, rhs.isVisible).append(isActive, rhs.isActive).append(sort, rhs.sort).append(id, rhs.id).append(isDeleted, rhs.isDeleted).isEquals();
    }

    // Uses the same parent result and the same fields as equals, so objects that are equal always
    // produce the same hash. A mutable list inside means the hash changes when the list changes.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(productForCategories).append(category).append(isVisible).append(isActive).append(sort).append(id).append(isDeleted).toHashCode();
    }

    // Lists the parent's text first and then each field by name, in the same order as equals.
    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("productForCategories", productForCategories).append("category", category).append("isVisible", isVisible).append("isActive", isActive).append("sort", sort).append("id", id).append("isDeleted", isDeleted).toString();
    }

}
