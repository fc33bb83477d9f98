/*
 * Carries a subject entry with a string id, subject text and two Boolean flags, both false by
 * default, between JSON, Firestore documents and Java objects. Unlike the store models above, it
 * has no schema version or type tag and extends NoSqlSubBaseEmptyModel. equals, hashCode and
 * toString combine the superclass result with the four properties.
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
 * Jackson skips null properties. The two flags start as Boolean.FALSE and are written unless set
 * to null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "id",
    "subject",
    "isSelected",
    "isCustom"
})
public class SubjectBaseModel
    extends NoSqlSubBaseEmptyModel
{

    private static final long serialVersionUID = -1511823198140114672L;

    @JsonProperty("id")
    @PropertyName("id")
    private String id = "";
    @JsonProperty("subject")
    @PropertyName("subject")
    private String subject = "";
    // This is a boxed Boolean, so it can hold null as a third state. Its annotations pin the
    // getIsSelected accessor to the key isSelected.
    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    private Boolean isSelected = Boolean.FALSE;
    @JsonProperty("isCustom")
    @PropertyName("isCustom")
    private Boolean isCustom = Boolean.FALSE;

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof SubjectBaseModel) == false) {
            return false;
        }
        SubjectBaseModel rhs = ((SubjectBaseModel) other);
        // A null argument or one that is not a SubjectBaseModel returns false before any field is
        // read. Otherwise, superclass equality and all four properties must match.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(isSelected, rhs.isSelected).append(isCustom, rhs.isCustom).append(id, rhs.id).append(subject, rhs.subject).isEquals();
    }

    @JsonProperty("id")
    @PropertyName("id")
    public String getId() {
        return id;
    }

    @JsonProperty("isCustom")
    @PropertyName("isCustom")
    public Boolean getIsCustom() {
        return isCustom;
    }

    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    public Boolean getIsSelected() {
        return isSelected;
    }

    @JsonProperty("subject")
    @PropertyName("subject")
    public String getSubject() {
        return subject;
    }

    @Override
    public int hashCode() {
        // Hashes the same four properties as equals, after the superclass hash.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(isSelected).append(isCustom).append(id).append(subject).toHashCode();
    }

    @JsonProperty("id")
    @PropertyName("id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("isCustom")
    @PropertyName("isCustom")
    public void setIsCustom(Boolean isCustom) {
        this.isCustom = isCustom;
    }

    // Stores the value as given; null removes the key from Jackson output.
    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    @JsonProperty("subject")
    @PropertyName("subject")
    public void setSubject(String subject) {
        this.subject = subject;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("id", id).append("subject", subject).append("isSelected", isSelected).append("isCustom", isCustom).toString();
    }

}
