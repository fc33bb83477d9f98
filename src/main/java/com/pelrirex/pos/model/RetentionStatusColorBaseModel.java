/*
 * Stores ten Integer settings as one nested value that Jackson and Firestore map by name. Each of
 * five categories has a "back" slot and a "fore" slot. Unlike the document models beside it, it
 * declares no schemaVersion or type field. Its equality, hashing and text form add its own ten
 * fields to whatever the superclass provides.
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
 * Null slots are omitted from JSON. The listed order, all back slots and then all fore slots,
 * fixes the written order.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "backReturnRequest",
    "backNonRequest",
    "backWalkIn",
    "backOnline",
    "backNewCustomer",
    "foreReturnRequest",
    "foreNonRequest",
    "foreWalkIn",
    "foreOnline",
    "foreNewCustomer"
})
public class RetentionStatusColorBaseModel extends NoSqlSubBaseEmptyModel {

    // A fixed id keeps Java-serialized instances readable while it stays unchanged.
    private static final long serialVersionUID = -545240059209777720L;

    // Every slot defaults to 0 rather than null, so all ten appear in output until one is set to
    // null.
    @JsonProperty("backReturnRequest")
    @PropertyName("backReturnRequest")
    private Integer backReturnRequest = 0;
    @JsonProperty("backNonRequest")
    @PropertyName("backNonRequest")
    private Integer backNonRequest = 0;
    @JsonProperty("backWalkIn")
    @PropertyName("backWalkIn")
    private Integer backWalkIn = 0;
    @JsonProperty("backOnline")
    @PropertyName("backOnline")
    private Integer backOnline = 0;
    @JsonProperty("backNewCustomer")
    @PropertyName("backNewCustomer")
    private Integer backNewCustomer = 0;
    @JsonProperty("foreReturnRequest")
    @PropertyName("foreReturnRequest")
    private Integer foreReturnRequest = 0;
    @JsonProperty("foreNonRequest")
    @PropertyName("foreNonRequest")
    private Integer foreNonRequest = 0;
    @JsonProperty("foreWalkIn")
    @PropertyName("foreWalkIn")
    private Integer foreWalkIn = 0;
    @JsonProperty("foreOnline")
    @PropertyName("foreOnline")
    private Integer foreOnline = 0;
    @JsonProperty("foreNewCustomer")
    @PropertyName("foreNewCustomer")
    private Integer foreNewCustomer = 0;

    // Accessors are sorted alphabetically here. The order of written properties comes only from
    // the annotation on the class.
    @JsonProperty("backNewCustomer")
    @PropertyName("backNewCustomer")
    public Integer getBackNewCustomer() {
        return backNewCustomer;
    }

    @JsonProperty("backNonRequest")
    @PropertyName("backNonRequest")
    public Integer getBackNonRequest() {
        return backNonRequest;
    }

    @JsonProperty("backOnline")
    @PropertyName("backOnline")
    public Integer getBackOnline() {
        return backOnline;
    }

    @JsonProperty("backReturnRequest")
    @PropertyName("backReturnRequest")
    public Integer getBackReturnRequest() {
        return backReturnRequest;
    }

    @JsonProperty("backWalkIn")
    @PropertyName("backWalkIn")
    public Integer getBackWalkIn() {
        return backWalkIn;
    }

    @JsonProperty("foreNewCustomer")
    @PropertyName("foreNewCustomer")
    public Integer getForeNewCustomer() {
        return foreNewCustomer;
    }

    @JsonProperty("foreNonRequest")
    @PropertyName("foreNonRequest")
    public Integer getForeNonRequest() {
        return foreNonRequest;
    }

    @JsonProperty("foreOnline")
    @PropertyName("foreOnline")
    public Integer getForeOnline() {
        return foreOnline;
    }

    @JsonProperty("foreReturnRequest")
    @PropertyName("foreReturnRequest")
    public Integer getForeReturnRequest() {
        return foreReturnRequest;
    }

    @JsonProperty("foreWalkIn")
    @PropertyName("foreWalkIn")
    public Integer getForeWalkIn() {
        return foreWalkIn;
    }

    // Setters store the Integer exactly as given, with no range check. A null is accepted and
    // makes that property disappear from JSON output.
    @JsonProperty("backNewCustomer")
    @PropertyName("backNewCustomer")
    public void setBackNewCustomer(Integer backNewCustomer) {
        this.backNewCustomer = backNewCustomer;
    }

    @JsonProperty("backNonRequest")
    @PropertyName("backNonRequest")
    public void setBackNonRequest(Integer backNonRequest) {
        this.backNonRequest = backNonRequest;
    }

    @JsonProperty("backOnline")
    @PropertyName("backOnline")
    public void setBackOnline(Integer backOnline) {
        this.backOnline = backOnline;
    }

    @JsonProperty("backReturnRequest")
    @PropertyName("backReturnRequest")
    public void setBackReturnRequest(Integer backReturnRequest) {
        this.backReturnRequest = backReturnRequest;
    }

    @JsonProperty("backWalkIn")
    @PropertyName("backWalkIn")
    public void setBackWalkIn(Integer backWalkIn) {
        this.backWalkIn = backWalkIn;
    }

    @JsonProperty("foreNewCustomer")
    @PropertyName("foreNewCustomer")
    public void setForeNewCustomer(Integer foreNewCustomer) {
        this.foreNewCustomer = foreNewCustomer;
    }

    @JsonProperty("foreNonRequest")
    @PropertyName("foreNonRequest")
    public void setForeNonRequest(Integer foreNonRequest) {
        this.foreNonRequest = foreNonRequest;
    }

    @JsonProperty("foreOnline")
    @PropertyName("foreOnline")
    public void setForeOnline(Integer foreOnline) {
        this.foreOnline = foreOnline;
    }

    @JsonProperty("foreReturnRequest")
    @PropertyName("foreReturnRequest")
    public void setForeReturnRequest(Integer foreReturnRequest) {
        this.foreReturnRequest = foreReturnRequest;
    }

    @JsonProperty("foreWalkIn")
    @PropertyName("foreWalkIn")
    public void setForeWalkIn(Integer foreWalkIn) {
        this.foreWalkIn = foreWalkIn;
    }

    // Any subclass instance passes the instanceof check. The superclass comparison is combined
    // with all ten slots.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof RetentionStatusColorBaseModel) == false) {
            return false;
        }
        RetentionStatusColorBaseModel rhs = ((RetentionStatusColorBaseModel) other);
        // Integers are compared with equals, not ==, so two separately boxed 1000 values still
        // match. A slot holding 0 on one side and null on the other makes the models unequal.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(backReturnRequest, rhs.backReturnRequest).append(backNonRequest, rhs.backNonRequest).append(backWalkIn, rhs.backWalkIn).append(backOnline, rhs.backOnline).append(backNewCustomer, rhs.backNewCustomer).append(foreReturnRequest, rhs.foreReturnRequest).append(foreNonRequest, rhs.foreNonRequest).append(foreWalkIn, rhs.foreWalkIn).append(foreOnline, rhs.foreOnline).append(foreNewCustomer, rhs.foreNewCustomer).isEquals();
    }

    @Override
    public int hashCode() {
        // Uses the same ten slots in the same order as equals, which keeps hashCode consistent
        // with it. Swapping the values of two slots generally changes the hash, because each step
        // multiplies the running total before adding.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(backReturnRequest).append(backNonRequest).append(backWalkIn).append(backOnline).append(backNewCustomer).append(foreReturnRequest).append(foreNonRequest).append(foreWalkIn).append(foreOnline).append(foreNewCustomer).toHashCode();
    }

    @Override
    public String toString() {
        // Lists all ten slots by name after the superclass text, including slots that hold null.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("backReturnRequest", backReturnRequest).append("backNonRequest", backNonRequest).append("backWalkIn", backWalkIn).append("backOnline", backOnline).append("backNewCustomer", backNewCustomer).append("foreReturnRequest", foreReturnRequest).append("foreNonRequest", foreNonRequest).append("foreWalkIn", foreWalkIn).append("foreOnline", foreOnline).append("foreNewCustomer", foreNewCustomer).toString();
    }

}
