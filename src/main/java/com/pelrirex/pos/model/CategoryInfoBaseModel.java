/*
 * Carries a category's id and name as a small embedded record mapped by Jackson and Firestore
 * under the keys "id" and "categoryName". Both start as empty strings, so they are written even
 * when never set, and equals, hashCode and toString each build on the NoSqlSubBaseEmptyModel
 * result before adding these two fields.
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
    "id",
    "categoryName"
})
public class CategoryInfoBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = -782897445933553742L;

    // Empty rather than null by default; setting null removes the key from JSON output because of
    // the NON_NULL rule.
    @JsonProperty("id")
    @PropertyName("id")
    private String id = "";
    @JsonProperty("categoryName")
    @PropertyName("categoryName")
    private String categoryName = "";

    @JsonProperty("categoryName")
    @PropertyName("categoryName")
    public String getCategoryName() {
        return categoryName;
    }

    @JsonProperty("id")
    @PropertyName("id")
    public String getId() {
        return id;
    }

    @JsonProperty("categoryName")
    @PropertyName("categoryName")
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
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
        if ((other instanceof CategoryInfoBaseModel) == false) {
            return false;
        }
        CategoryInfoBaseModel rhs = ((CategoryInfoBaseModel) other);
        // Two records match only if the superclass check passes and id and name are both equal by
        // String.equals, so the comparison is case-sensitive.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(id, rhs.id).append(categoryName, rhs.categoryName).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields as equals, so equal records hash alike.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(id).append(categoryName).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("id", id).append("categoryName", categoryName).toString();
    }

}
