/*
 * Pairs a RestartOption, autoRestartPc, with a Date, restartPcTime, under matching Jackson and
 * Firestore names. Null fields are skipped in JSON output. Equality, hashing and text output add
 * these two fields to the parent's results.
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

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "autoRestartPc",
    "restartPcTime"
})
public class AutoSchedulerBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = -6625516684853733735L;

    // Set at each construction by looking up the string "None" through RestartOption.fromValue
    // rather than naming a constant, so the default follows that enum's string mapping.
    @JsonProperty("autoRestartPc")
    @PropertyName("autoRestartPc")
    private RestartOption autoRestartPc = RestartOption.fromValue("None");
    // Null by default, so it is left out of JSON until set, and a document read without this key
    // leaves it null.
    @JsonProperty("restartPcTime")
    @PropertyName("restartPcTime")
    private Date restartPcTime;

    @JsonProperty("autoRestartPc")
    @PropertyName("autoRestartPc")
    public RestartOption getAutoRestartPc() {
        return autoRestartPc;
    }

    @JsonProperty("restartPcTime")
    @PropertyName("restartPcTime")
    public Date getRestartPcTime() {
        return restartPcTime;
    }

    // Accepts null, which drops the key from JSON output and makes equals treat the field as
    // differing from any option.
    @JsonProperty("autoRestartPc")
    @PropertyName("autoRestartPc")
    public void setAutoRestartPc(RestartOption autoRestartPc) {
        this.autoRestartPc = autoRestartPc;
    }

    @JsonProperty("restartPcTime")
    @PropertyName("restartPcTime")
    public void setRestartPcTime(Date restartPcTime) {
        this.restartPcTime = restartPcTime;
    }

    // The enum field compares through equals, which for enum constants is identity. The date
    // compares by millisecond value.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof AutoSchedulerBaseModel) == false) {
            return false;
        }
        AutoSchedulerBaseModel rhs = ((AutoSchedulerBaseModel) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(autoRestartPc, rhs.autoRestartPc).append(restartPcTime, rhs.restartPcTime).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(autoRestartPc).append(restartPcTime).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("autoRestartPc", autoRestartPc).append("restartPcTime", restartPcTime).toString();
    }

}
