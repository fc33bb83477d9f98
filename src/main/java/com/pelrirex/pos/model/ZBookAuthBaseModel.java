/*
 * Holds one authentication record as a bean that both Jackson and Firestore map by the same
 * property names: a token string, its expiry date, a store id and a user name, plus a schema
 * version and a type tag. Each field and each of its accessors carries matching @JsonProperty and
 * @PropertyName annotations. This keeps the JSON keys and the Firestore field names identical, and
 * renaming one annotation without the others splits the two formats apart. equals, hashCode and
 * toString each take the superclass result first, then all six fields in one fixed order.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.firebase.firestore.PropertyName;

import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * NON_NULL leaves null fields out of the written JSON. Only expirationDt starts as null; the
 * string fields start non-null and are written unless a setter stores null in them.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "token",
    "expirationDt",
    "storeId",
    "userName",
    "schemaVersion",
    "type"
})
public class ZBookAuthBaseModel extends NoSqlBaseModel {

    // Must stay unchanged, or Java-serialized instances written with the current value can no
    // longer be read back.
    private static final long serialVersionUID = 8289943866602160878L;

    // The field and its getter and setter carry the same name in both annotations, so either
    // mapper resolves this property to "token" whichever member it reads.
    @JsonProperty("token")
    @PropertyName("token")
    private String token = "";
    // Starts as null, so it is the one property that NON_NULL drops from the JSON until
    // setExpirationDt is called.
    @JsonProperty("expirationDt")
    @PropertyName("expirationDt")
    private Date expirationDt;
    @JsonProperty("storeId")
    @PropertyName("storeId")
    private String storeId = "";
    @JsonProperty("userName")
    @PropertyName("userName")
    private String userName = "";
    // Every new instance starts with this fixed version string. The getter and setter override the
    // superclass, so code holding this object through the superclass type reads and writes this
    // field.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    // Defaults to the tag "ZBookAuthModel" and, like schemaVersion, is reached through overridden
    // superclass accessors. A record read back with a different stored value keeps that value.
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "ZBookAuthModel";

    @JsonProperty("expirationDt")
    @PropertyName("expirationDt")
    public Date getExpirationDt() {
        return expirationDt;
    }

    // Annotated again on the accessor, so a mapper working through getters sees the same key as
    // one working on fields.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public String getSchemaVersion() {
        return schemaVersion;
    }

    @JsonProperty("storeId")
    @PropertyName("storeId")
    public String getStoreId() {
        return storeId;
    }

    @JsonProperty("token")
    @PropertyName("token")
    public String getToken() {
        return token;
    }

    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public String getType() {
        return type;
    }

    @JsonProperty("userName")
    @PropertyName("userName")
    public String getUserName() {
        return userName;
    }

    // Stores the Date reference as given, so a caller that later mutates that Date also changes
    // this record's expiry.
    @JsonProperty("expirationDt")
    @PropertyName("expirationDt")
    public void setExpirationDt(Date expirationDt) {
        this.expirationDt = expirationDt;
    }

    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    @JsonProperty("storeId")
    @PropertyName("storeId")
    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    @JsonProperty("token")
    @PropertyName("token")
    public void setToken(String token) {
        this.token = token;
    }

    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public void setType(String type) {
        this.type = type;
    }

    @JsonProperty("userName")
    @PropertyName("userName")
    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public boolean equals(Object other) {
        // An object compared with itself is equal before any field is looked at.
        if (other == this) {
            return true;
        }
        // Uses instanceof, so a subclass instance can compare equal when the superclass check and
        // all six fields match.
        if ((other instanceof ZBookAuthBaseModel) == false) {
            return false;
        }
        ZBookAuthBaseModel rhs = ((ZBookAuthBaseModel) other);
        // super.equals must pass first. Fields are then compared with their own equals, so two
        // expiry Dates one millisecond apart differ, and a null field matches only another null.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(token, rhs.token).append(expirationDt, rhs.expirationDt).append(storeId, rhs.storeId).append(userName, rhs.userName).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    @Override
    public int hashCode() {
        // Uses the same superclass result and the same six fields as equals; a field added to one
        // of these methods has to be added to the other, or equal objects could hash differently.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(token).append(expirationDt).append(storeId).append(userName).append(schemaVersion).append(type).toHashCode();
    }

    @Override
    public String toString() {
        // Prints the superclass text, then every field as name=value, token included, in the same
        // order as equals.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("token", token).append("expirationDt", expirationDt).append("storeId", storeId).append("userName", userName).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
