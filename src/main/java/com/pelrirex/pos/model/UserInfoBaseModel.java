/*
 * Carries a user's id and three name fields as a nested value extending NoSqlSubBaseEmptyModel.
 * Every field starts as an empty string, so a fresh object writes all four keys even though null
 * fields are left out of JSON; a setter given null removes that key from JSON output. equals,
 * hashCode and toString take the superclass state first, then the four fields in declaration
 * order.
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
    "firstName",
    "lastName",
    "nickName"
})
public class UserInfoBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = -3819944757002524491L;

    @JsonProperty("id")
    @PropertyName("id")
    private String id = "";
    @JsonProperty("firstName")
    @PropertyName("firstName")
    private String firstName = "";
    @JsonProperty("lastName")
    @PropertyName("lastName")
    private String lastName = "";
    @JsonProperty("nickName")
    @PropertyName("nickName")
    private String nickName = "";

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

    @JsonProperty("nickName")
    @PropertyName("nickName")
    public String getNickName() {
        return nickName;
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

    @JsonProperty("nickName")
    @PropertyName("nickName")
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof UserInfoBaseModel) == false) {
            return false;
        }
        UserInfoBaseModel rhs = ((UserInfoBaseModel) other);
        // Each field is compared with String.equals, so an empty string and null differ: a user
        // with lastName "" is not equal to one whose lastName was set to null.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(id, rhs.id).append(firstName, rhs.firstName).append(lastName, rhs.lastName).append(nickName, rhs.nickName).isEquals();
    }

    @Override
    public int hashCode() {
        // Built from the same fields as equals, so equal users give equal hashes; changing any
        // field after putting the object in a hash set changes its hash.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(id).append(firstName).append(lastName).append(nickName).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("id", id).append("firstName", firstName).append("lastName", lastName).append("nickName", nickName).toString();
    }

}
