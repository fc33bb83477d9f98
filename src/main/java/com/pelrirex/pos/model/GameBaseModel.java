/*
 * Holds one untyped wheelOfFortune value, two Date fields and seven Boolean flags named for
 * weekdays, all exposed through plain getters and setters and mapped by Jackson and Firestore
 * under their field names. The object and the dates start as null while the flags start as false,
 * so a fresh instance writes only the flags to JSON. No setter checks or relates values. The
 * equals, hashCode and toString overrides combine the superclass result with every field in the
 * JSON property order.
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
 * NON_NULL omits wheelOfFortune, startDate and endDate from JSON until they are assigned, while
 * the weekday flags always appear unless set to null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "wheelOfFortune",
    "startDate",
    "endDate",
    "isMon",
    "isTues",
    "isWed",
    "isThu",
    "isFri",
    "isSat",
    "isSun"
})
public class GameBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = 1719137538529096296L;

    // Declared as Object, so its serialized shape and its equality depend entirely on the runtime
    // value stored here.
    @JsonProperty("wheelOfFortune")
    @PropertyName("wheelOfFortune")
    private Object wheelOfFortune;
    // The getter and setter hand over this Date reference itself, so calling setTime on it
    // afterwards changes this model, including its equality and hash.
    @JsonProperty("startDate")
    @PropertyName("startDate")
    private Date startDate;
    @JsonProperty("endDate")
    @PropertyName("endDate")
    private Date endDate;
    // Weekday flags use the same key in field and accessor annotations, so renaming one requires
    // editing the field, getter and setter annotations together.
    @JsonProperty("isMon")
    @PropertyName("isMon")
    private Boolean isMon = false;
    @JsonProperty("isTues")
    @PropertyName("isTues")
    private Boolean isTues = false;
    @JsonProperty("isWed")
    @PropertyName("isWed")
    private Boolean isWed = false;
    @JsonProperty("isThu")
    @PropertyName("isThu")
    private Boolean isThu = false;
    @JsonProperty("isFri")
    @PropertyName("isFri")
    private Boolean isFri = false;
    @JsonProperty("isSat")
    @PropertyName("isSat")
    private Boolean isSat = false;
    @JsonProperty("isSun")
    @PropertyName("isSun")
    private Boolean isSun = false;

    // Returns null until a date is set, so callers must check before calling methods on it.
    @JsonProperty("endDate")
    @PropertyName("endDate")
    public Date getEndDate() {
        return endDate;
    }

    @JsonProperty("isFri")
    @PropertyName("isFri")
    public Boolean getIsFri() {
        return isFri;
    }

    @JsonProperty("isMon")
    @PropertyName("isMon")
    public Boolean getIsMon() {
        return isMon;
    }

    @JsonProperty("isSat")
    @PropertyName("isSat")
    public Boolean getIsSat() {
        return isSat;
    }

    @JsonProperty("isSun")
    @PropertyName("isSun")
    public Boolean getIsSun() {
        return isSun;
    }

    @JsonProperty("isThu")
    @PropertyName("isThu")
    public Boolean getIsThu() {
        return isThu;
    }

    @JsonProperty("isTues")
    @PropertyName("isTues")
    public Boolean getIsTues() {
        return isTues;
    }

    @JsonProperty("isWed")
    @PropertyName("isWed")
    public Boolean getIsWed() {
        return isWed;
    }

    @JsonProperty("startDate")
    @PropertyName("startDate")
    public Date getStartDate() {
        return startDate;
    }

    @JsonProperty("wheelOfFortune")
    @PropertyName("wheelOfFortune")
    public Object getWheelOfFortune() {
        return wheelOfFortune;
    }

    @JsonProperty("endDate")
    @PropertyName("endDate")
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    @JsonProperty("isFri")
    @PropertyName("isFri")
    public void setIsFri(Boolean isFri) {
        this.isFri = isFri;
    }

    @JsonProperty("isMon")
    @PropertyName("isMon")
    public void setIsMon(Boolean isMon) {
        this.isMon = isMon;
    }

    @JsonProperty("isSat")
    @PropertyName("isSat")
    public void setIsSat(Boolean isSat) {
        this.isSat = isSat;
    }

    @JsonProperty("isSun")
    @PropertyName("isSun")
    public void setIsSun(Boolean isSun) {
        this.isSun = isSun;
    }

    @JsonProperty("isThu")
    @PropertyName("isThu")
    public void setIsThu(Boolean isThu) {
        this.isThu = isThu;
    }

    @JsonProperty("isTues")
    @PropertyName("isTues")
    public void setIsTues(Boolean isTues) {
        this.isTues = isTues;
    }

    @JsonProperty("isWed")
    @PropertyName("isWed")
    public void setIsWed(Boolean isWed) {
        this.isWed = isWed;
    }

    @JsonProperty("startDate")
    @PropertyName("startDate")
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    // Accepts any value, including null, with no type check. Whatever is stored is what equals and
    // hashCode later call.
    @JsonProperty("wheelOfFortune")
    @PropertyName("wheelOfFortune")
    public void setWheelOfFortune(Object wheelOfFortune) {
        this.wheelOfFortune = wheelOfFortune;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Null and unrelated types return false here, while subclass instances continue to the
        // field comparison.
        if ((other instanceof GameBaseModel) == false) {
            return false;
        }
        GameBaseModel rhs = ((GameBaseModel) other);
        // A non-array wheelOfFortune is compared with its own equals. Two distinct objects of a
        // type without an equals override are therefore unequal even with the same content. Dates
        // compare by millisecond value.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(wheelOfFortune, rhs.wheelOfFortune).append(startDate, rhs.startDate).append(endDate, rhs.endDate).append(isMon, rhs.isMon).append(isTues, rhs.isTues).append(isWed, rhs.isWed).append(isThu, rhs.isThu).append(isFri, rhs.isFri).append(isSat, rhs.isSat).append(isSun, rhs.isSun).isEquals();
    }

    @Override
    public int hashCode() {
        // Follows equals field by field, so equal objects hash alike. If a wheelOfFortune or Date
        // is mutated after the model is placed in a HashSet or used as a HashMap key, the model
        // can no longer be found there.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(wheelOfFortune).append(startDate).append(endDate).append(isMon).append(isTues).append(isWed).append(isThu).append(isFri).append(isSat).append(isSun).toHashCode();
    }

    @Override
    public String toString() {
        // Renders the superclass content and then each field as name=value, with unset values
        // shown as <null> by the default style.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("wheelOfFortune", wheelOfFortune).append("startDate", startDate).append("endDate", endDate).append("isMon", isMon).append("isTues", isTues).append("isWed", isWed).append("isThu", isThu).append("isFri", isFri).append("isSat", isSat).append("isSun", isSun).toString();
    }

}
