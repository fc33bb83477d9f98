/*
 * Holds a postal address as five text parts, each bound to one name for Jackson and Firestore
 * through paired annotations. All parts default to empty text, and equality, hashing and the
 * string form cover all five on top of the superclass result.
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
 * Since the defaults are empty strings, NON_NULL only leaves out a part that a setter has
 * explicitly set to null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "address",
    "city",
    "state",
    "zip",
    "unitNumber"
})
public class AddressBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = 8011305284815336540L;

    // Getters return empty text rather than null for any part that was never set.
    @JsonProperty("address")
    @PropertyName("address")
    private String address = "";
    @JsonProperty("city")
    @PropertyName("city")
    private String city = "";
    @JsonProperty("state")
    @PropertyName("state")
    private String state = "";
    @JsonProperty("zip")
    @PropertyName("zip")
    private String zip = "";
    @JsonProperty("unitNumber")
    @PropertyName("unitNumber")
    private String unitNumber = "";

    @JsonProperty("address")
    @PropertyName("address")
    public String getAddress() {
        return address;
    }

    @JsonProperty("city")
    @PropertyName("city")
    public String getCity() {
        return city;
    }

    @JsonProperty("state")
    @PropertyName("state")
    public String getState() {
        return state;
    }

    @JsonProperty("unitNumber")
    @PropertyName("unitNumber")
    public String getUnitNumber() {
        return unitNumber;
    }

    @JsonProperty("zip")
    @PropertyName("zip")
    public String getZip() {
        return zip;
    }

    @JsonProperty("address")
    @PropertyName("address")
    public void setAddress(String address) {
        this.address = address;
    }

    @JsonProperty("city")
    @PropertyName("city")
    public void setCity(String city) {
        this.city = city;
    }

    @JsonProperty("state")
    @PropertyName("state")
    public void setState(String state) {
        this.state = state;
    }

    @JsonProperty("unitNumber")
    @PropertyName("unitNumber")
    public void setUnitNumber(String unitNumber) {
        this.unitNumber = unitNumber;
    }

    @JsonProperty("zip")
    @PropertyName("zip")
    public void setZip(String zip) {
        this.zip = zip;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof AddressBaseModel) == false) {
            return false;
        }
        AddressBaseModel rhs = ((AddressBaseModel) other);
        // Compares the superclass result first, then the five parts by String.equals, so
        // comparison is case-sensitive and "Main St" differs from "main st".
        return new EqualsBuilder().appendSuper(super.equals(other)).append(address, rhs.address).append(city, rhs.city).append(state, rhs.state).append(zip, rhs.zip).append(unitNumber, rhs.unitNumber).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same five parts in the same order as equals, keeping equal addresses at equal
        // hash codes.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(address).append(city).append(state).append(zip).append(unitNumber).toHashCode();
    }

    @Override
    public String toString() {
        // Lists each part by name after the superclass part, giving a readable dump for logs.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("address", address).append("city", city).append("state", state).append("zip", zip).append("unitNumber", unitNumber).toString();
    }

}
