/*
 * Holds one terminal's batch status as a bean that Jackson and Firestore map through the same
 * property names: station and terminal numbers, batch count, batch total and an error message.
 * Every field starts non-null, so a new instance writes all five keys. equals, hashCode and
 * toString each take the superclass result first and then the five fields in one fixed order.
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
 * NON_NULL drops a key only when its field holds null, which here happens only after a setter or
 * deserializer stores null. The property order lists the keys in the same order that equals and
 * hashCode use.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "stationNum",
    "terminalNum",
    "batchCount",
    "batchTotal",
    "errorMessage"
})
public class TerminalStatusBaseModel extends NoSqlSubBaseEmptyModel {

    // A fixed serialVersionUID keeps Java serialization identity stable; changing it makes streams
    // written with the old value fail with InvalidClassException.
    private static final long serialVersionUID = -2066776941297687883L;

    // Counts start at 0, the total at 0.0 and the message at an empty string, so readers get those
    // values rather than null until something is set.
    @JsonProperty("stationNum")
    @PropertyName("stationNum")
    private Integer stationNum = 0;
    @JsonProperty("terminalNum")
    @PropertyName("terminalNum")
    private Integer terminalNum = 0;
    @JsonProperty("batchCount")
    @PropertyName("batchCount")
    private Integer batchCount = 0;
    @JsonProperty("batchTotal")
    @PropertyName("batchTotal")
    private Double batchTotal = 0.0D;
    @JsonProperty("errorMessage")
    @PropertyName("errorMessage")
    private String errorMessage = "";

    @JsonProperty("batchCount")
    @PropertyName("batchCount")
    public Integer getBatchCount() {
        return batchCount;
    }

    @JsonProperty("batchTotal")
    @PropertyName("batchTotal")
    public Double getBatchTotal() {
        return batchTotal;
    }

    @JsonProperty("errorMessage")
    @PropertyName("errorMessage")
    public String getErrorMessage() {
        return errorMessage;
    }

    @JsonProperty("stationNum")
    @PropertyName("stationNum")
    public Integer getStationNum() {
        return stationNum;
    }

    @JsonProperty("terminalNum")
    @PropertyName("terminalNum")
    public Integer getTerminalNum() {
        return terminalNum;
    }

    @JsonProperty("batchCount")
    @PropertyName("batchCount")
    public void setBatchCount(Integer batchCount) {
        this.batchCount = batchCount;
    }

    @JsonProperty("batchTotal")
    @PropertyName("batchTotal")
    public void setBatchTotal(Double batchTotal) {
        this.batchTotal = batchTotal;
    }

    @JsonProperty("errorMessage")
    @PropertyName("errorMessage")
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @JsonProperty("stationNum")
    @PropertyName("stationNum")
    public void setStationNum(Integer stationNum) {
        this.stationNum = stationNum;
    }

    @JsonProperty("terminalNum")
    @PropertyName("terminalNum")
    public void setTerminalNum(Integer terminalNum) {
        this.terminalNum = terminalNum;
    }

    // Two instances are equal only if the superclass check passes and all five fields match.
    // EqualsBuilder compares the boxed batchTotal with Double.equals, so 0.0 and -0.0 count as
    // different totals.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof TerminalStatusBaseModel) == false) {
            return false;
        }
        TerminalStatusBaseModel rhs = ((TerminalStatusBaseModel) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(stationNum, rhs.stationNum).append(terminalNum, rhs.terminalNum).append(batchCount, rhs.batchCount).append(batchTotal, rhs.batchTotal).append(errorMessage, rhs.errorMessage).isEquals();
    }

    // Uses exactly the fields that equals uses, so equal instances hash alike. A null field adds
    // nothing beyond the running total being multiplied by 37.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(stationNum).append(terminalNum).append(batchCount).append(batchTotal).append(errorMessage).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("stationNum", stationNum).append("terminalNum", terminalNum).append("batchCount", batchCount).append("batchTotal", batchTotal).append("errorMessage", errorMessage).toString();
    }

}
