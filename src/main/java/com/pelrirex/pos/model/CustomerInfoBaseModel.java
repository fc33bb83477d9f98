/*
 * Stores a customer's id, phone, email, first name and last name as strings, each mapped to the
 * same key for Jackson and Firestore. Every field starts as an empty string, so a fresh instance
 * writes all five keys to JSON, and only a setter passing null drops one. Equality, hash and text
 * output add these five fields on top of the parent's, in the order the property order lists them.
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
 * Fixes the JSON key order to id, phone, email, firstName, lastName, whatever order the getters
 * are declared in.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "id",
    "phone",
    "email",
    "firstName",
    "lastName"
})
public class CustomerInfoBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = 2349132052933522231L;

    // No format check is made on any field; setters store whatever string they get, including
    // null.
    @JsonProperty("id")
    @PropertyName("id")
    private String id = "";
    @JsonProperty("phone")
    @PropertyName("phone")
    private String phone = "";
    @JsonProperty("email")
    @PropertyName("email")
    private String email = "";
    @JsonProperty("firstName")
    @PropertyName("firstName")
    private String firstName = "";
    @JsonProperty("lastName")
    @PropertyName("lastName")
    private String lastName = "";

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

    @JsonProperty("id")
    @PropertyName("id")
    public String getId() {
        return id;
    }

    @JsonProperty("lastName")
    @PropertyName("lastName")
    public String getLastName() {
        return lastName;
    }

    @JsonProperty("phone")
    @PropertyName("phone")
    public String getPhone() {
        return phone;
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

    @JsonProperty("id")
    @PropertyName("id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("lastName")
    @PropertyName("lastName")
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @JsonProperty("phone")
    @PropertyName("phone")
    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof CustomerInfoBaseModel) == false) {
            return false;
        }
        CustomerInfoBaseModel rhs = ((CustomerInfoBaseModel) other);
        // Strings are compared with equals, so "Ann" and "ann" differ and an empty string does not
        // equal null; a null on both sides matches.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(id, rhs.id).append(phone, rhs.phone).append(email, rhs.email).append(firstName, rhs.firstName).append(lastName, rhs.lastName).isEquals();
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, in the same order; keep the two lists identical
        // when adding a field, or equal objects could hash differently.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(id).append(phone).append(email).append(firstName).append(lastName).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("id", id).append("phone", phone).append("email", email).append("firstName", firstName).append("lastName", lastName).toString();
    }

}
