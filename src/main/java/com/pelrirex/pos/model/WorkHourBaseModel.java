/*
 * Holds a weekly schedule: a from and a to java.util.Date for each of the seven days, seven
 * per-day Boolean flags and an isOverrideSchedule flag, all mapped for Jackson and Firestore under
 * the annotated names. The Dates start null and stay out of the JSON until set, and the eight
 * flags start false. Setters store values as given, with no check that a day's from precedes its
 * to or that a flag agrees with its hours, so callers are left to keep those rules. equals,
 * hashCode and toString span all twenty-two fields after the superclass.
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
 * With NON_NULL, a fresh instance serializes only the eight false flags, and each day's hour keys
 * appear once they are set.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "monFromHour",
    "monToHour",
    "tueFromHour",
    "tueToHour",
    "wedFromHour",
    "wedToHour",
    "thuFromHour",
    "thuToHour",
    "friFromHour",
    "friToHour",
    "satFromHour",
    "satToHour",
    "sunFromHour",
    "sunToHour",
    "isMon",
    "isTue",
    "isWed",
    "isThu",
    "isFri",
    "isSat",
    "isSun",
    "isOverrideSchedule"
})
public class WorkHourBaseModel extends NoSqlSubBaseEmptyModel {

    // Fixed stream version id for Java serialization of this class; keep it unchanged while the
    // serialized form stays compatible.
    private static final long serialVersionUID = -5168655370968081457L;

    // A java.util.Date holds a full instant in milliseconds, not a bare time of day, so two Dates
    // with the same clock time on different days are unequal. Firestore maps Date fields to its
    // timestamp type.
    @JsonProperty("monFromHour")
    @PropertyName("monFromHour")
    private Date monFromHour;
    // Pairs with monFromHour, but nothing here ties the two together; either one can be set,
    // cleared or left null on its own.
    @JsonProperty("monToHour")
    @PropertyName("monToHour")
    private Date monToHour;
    @JsonProperty("tueFromHour")
    @PropertyName("tueFromHour")
    private Date tueFromHour;
    @JsonProperty("tueToHour")
    @PropertyName("tueToHour")
    private Date tueToHour;
    @JsonProperty("wedFromHour")
    @PropertyName("wedFromHour")
    private Date wedFromHour;
    @JsonProperty("wedToHour")
    @PropertyName("wedToHour")
    private Date wedToHour;
    @JsonProperty("thuFromHour")
    @PropertyName("thuFromHour")
    private Date thuFromHour;
    @JsonProperty("thuToHour")
    @PropertyName("thuToHour")
    private Date thuToHour;
    @JsonProperty("friFromHour")
    @PropertyName("friFromHour")
    private Date friFromHour;
    @JsonProperty("friToHour")
    @PropertyName("friToHour")
    private Date friToHour;
    @JsonProperty("satFromHour")
    @PropertyName("satFromHour")
    private Date satFromHour;
    @JsonProperty("satToHour")
    @PropertyName("satToHour")
    private Date satToHour;
    @JsonProperty("sunFromHour")
    @PropertyName("sunFromHour")
    private Date sunFromHour;
    @JsonProperty("sunToHour")
    @PropertyName("sunToHour")
    private Date sunToHour;
    // Day flags are boxed and default to false; setting one to null drops the key from JSON and
    // makes a caller's unboxing throw NullPointerException.
    @JsonProperty("isMon")
    @PropertyName("isMon")
    private Boolean isMon = false;
    @JsonProperty("isTue")
    @PropertyName("isTue")
    private Boolean isTue = false;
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
    // Stored and compared like the day flags; nothing in this class reads it when hours are read
    // or set.
    @JsonProperty("isOverrideSchedule")
    @PropertyName("isOverrideSchedule")
    private Boolean isOverrideSchedule = false;

    // Returns the stored Date object itself; calling setTime on the result changes this schedule
    // and its hashCode in place, which leaves it misplaced if it sits in a hashed collection.
    @JsonProperty("friFromHour")
    @PropertyName("friFromHour")
    public Date getFriFromHour() {
        return friFromHour;
    }

    @JsonProperty("friToHour")
    @PropertyName("friToHour")
    public Date getFriToHour() {
        return friToHour;
    }

    @JsonProperty("isFri")
    @PropertyName("isFri")
    public Boolean getIsFri() {
        return isFri;
    }

    // Returns the Boolean object: false by default, or null if null was set.
    @JsonProperty("isMon")
    @PropertyName("isMon")
    public Boolean getIsMon() {
        return isMon;
    }

    @JsonProperty("isOverrideSchedule")
    @PropertyName("isOverrideSchedule")
    public Boolean getIsOverrideSchedule() {
        return isOverrideSchedule;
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

    @JsonProperty("isTue")
    @PropertyName("isTue")
    public Boolean getIsTue() {
        return isTue;
    }

    @JsonProperty("isWed")
    @PropertyName("isWed")
    public Boolean getIsWed() {
        return isWed;
    }

    // Null until set, so calling getTime on this result from a fresh instance throws
    // NullPointerException.
    @JsonProperty("monFromHour")
    @PropertyName("monFromHour")
    public Date getMonFromHour() {
        return monFromHour;
    }

    @JsonProperty("monToHour")
    @PropertyName("monToHour")
    public Date getMonToHour() {
        return monToHour;
    }

    @JsonProperty("satFromHour")
    @PropertyName("satFromHour")
    public Date getSatFromHour() {
        return satFromHour;
    }

    @JsonProperty("satToHour")
    @PropertyName("satToHour")
    public Date getSatToHour() {
        return satToHour;
    }

    @JsonProperty("sunFromHour")
    @PropertyName("sunFromHour")
    public Date getSunFromHour() {
        return sunFromHour;
    }

    @JsonProperty("sunToHour")
    @PropertyName("sunToHour")
    public Date getSunToHour() {
        return sunToHour;
    }

    @JsonProperty("thuFromHour")
    @PropertyName("thuFromHour")
    public Date getThuFromHour() {
        return thuFromHour;
    }

    @JsonProperty("thuToHour")
    @PropertyName("thuToHour")
    public Date getThuToHour() {
        return thuToHour;
    }

    @JsonProperty("tueFromHour")
    @PropertyName("tueFromHour")
    public Date getTueFromHour() {
        return tueFromHour;
    }

    @JsonProperty("tueToHour")
    @PropertyName("tueToHour")
    public Date getTueToHour() {
        return tueToHour;
    }

    @JsonProperty("wedFromHour")
    @PropertyName("wedFromHour")
    public Date getWedFromHour() {
        return wedFromHour;
    }

    @JsonProperty("wedToHour")
    @PropertyName("wedToHour")
    public Date getWedToHour() {
        return wedToHour;
    }

    // Keeps the caller's Date reference rather than a copy, so later changes the caller makes to
    // that Date also change this schedule.
    @JsonProperty("friFromHour")
    @PropertyName("friFromHour")
    public void setFriFromHour(Date friFromHour) {
        this.friFromHour = friFromHour;
    }

    @JsonProperty("friToHour")
    @PropertyName("friToHour")
    public void setFriToHour(Date friToHour) {
        this.friToHour = friToHour;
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

    // Stores the flag as given; no hours or day flags are changed when it is switched.
    @JsonProperty("isOverrideSchedule")
    @PropertyName("isOverrideSchedule")
    public void setIsOverrideSchedule(Boolean isOverrideSchedule) {
        this.isOverrideSchedule = isOverrideSchedule;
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

    @JsonProperty("isTue")
    @PropertyName("isTue")
    public void setIsTue(Boolean isTue) {
        this.isTue = isTue;
    }

    @JsonProperty("isWed")
    @PropertyName("isWed")
    public void setIsWed(Boolean isWed) {
        this.isWed = isWed;
    }

    // Accepts null, which clears Monday's start hour and removes the key from JSON output.
    @JsonProperty("monFromHour")
    @PropertyName("monFromHour")
    public void setMonFromHour(Date monFromHour) {
        this.monFromHour = monFromHour;
    }

    @JsonProperty("monToHour")
    @PropertyName("monToHour")
    public void setMonToHour(Date monToHour) {
        this.monToHour = monToHour;
    }

    @JsonProperty("satFromHour")
    @PropertyName("satFromHour")
    public void setSatFromHour(Date satFromHour) {
        this.satFromHour = satFromHour;
    }

    @JsonProperty("satToHour")
    @PropertyName("satToHour")
    public void setSatToHour(Date satToHour) {
        this.satToHour = satToHour;
    }

    @JsonProperty("sunFromHour")
    @PropertyName("sunFromHour")
    public void setSunFromHour(Date sunFromHour) {
        this.sunFromHour = sunFromHour;
    }

    @JsonProperty("sunToHour")
    @PropertyName("sunToHour")
    public void setSunToHour(Date sunToHour) {
        this.sunToHour = sunToHour;
    }

    @JsonProperty("thuFromHour")
    @PropertyName("thuFromHour")
    public void setThuFromHour(Date thuFromHour) {
        this.thuFromHour = thuFromHour;
    }

    @JsonProperty("thuToHour")
    @PropertyName("thuToHour")
    public void setThuToHour(Date thuToHour) {
        this.thuToHour = thuToHour;
    }

    @JsonProperty("tueFromHour")
    @PropertyName("tueFromHour")
    public void setTueFromHour(Date tueFromHour) {
        this.tueFromHour = tueFromHour;
    }

    @JsonProperty("tueToHour")
    @PropertyName("tueToHour")
    public void setTueToHour(Date tueToHour) {
        this.tueToHour = tueToHour;
    }

    @JsonProperty("wedFromHour")
    @PropertyName("wedFromHour")
    public void setWedFromHour(Date wedFromHour) {
        this.wedFromHour = wedFromHour;
    }

    @JsonProperty("wedToHour")
    @PropertyName("wedToHour")
    public void setWedToHour(Date wedToHour) {
        this.wedToHour = wedToHour;
    }

    // Compares the superclass state and then all twenty-two fields in declaration order; Dates
    // compare by millisecond value, so hours saved with different seconds or on different dates
    // differ.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof WorkHourBaseModel) == false) {
            return false;
        }
        // The cast cannot fail, because the instanceof test above has already rejected null and
        // other classes.
        WorkHourBaseModel rhs = ((WorkHourBaseModel) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(monFromHour, rhs.monFromHour).append(monToHour, rhs.monToHour).append(tueFromHour, rhs.tueFromHour).append(tueToHour, rhs.tueToHour).append(wedFromHour, rhs.wedFromHour).append(wedToHour, rhs.wedToHour).append(thuFromHour, rhs.thuFromHour).append(thuToHour, rhs.thuToHour).append(friFromHour, rhs.friFromHour).append(friToHour, rhs.friToHour).append(satFromHour, rhs.satFromHour).append(satToHour, rhs.satToHour).append(sunFromHour, rhs.sunFromHour).append(sunToHour, rhs.sunToHour).append(isMon, rhs.isMon).append(isTue, rhs.isTue).append(isWed, rhs.isWed).append(isThu, rhs.isThu).append(isFri, rhs.isFri).append(isSat, rhs.isSat).append(isSun, rhs.isSun).append(isOverrideSchedule, rhs.isOverrideSchedule).isEquals();
    }

    // Hashes exactly the fields that equals compares, in the same order, so two schedules that are
    // equal always share a hash code.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(monFromHour).append(monToHour).append(tueFromHour).append(tueToHour).append(wedFromHour).append(wedToHour).append(thuFromHour).append(thuToHour).append(friFromHour).append(friToHour).append(satFromHour).append(satToHour).append(sunFromHour).append(sunToHour).append(isMon).append(isTue).append(isWed).append(isThu).append(isFri).append(isSat).append(isSun).append(isOverrideSchedule).toHashCode();
    }

    // Lists all twenty-two fields by name after the superclass text; unset hours print as <null>
    // under ToStringBuilder's default style, and set ones use Date's own toString.
    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("monFromHour", monFromHour).append("monToHour", monToHour).append("tueFromHour", tueFromHour).append("tueToHour", tueToHour).append("wedFromHour", wedFromHour).append("wedToHour", wedToHour).append("thuFromHour", thuFromHour).append("thuToHour", thuToHour).append("friFromHour", friFromHour).append("friToHour", friToHour).append("satFromHour", satFromHour).append("satToHour", satToHour).append("sunFromHour", sunFromHour).append("sunToHour", sunToHour).append("isMon", isMon).append("isTue", isTue).append("isWed", isWed).append("isThu", isThu).append("isFri", isFri).append("isSat", isSat).append("isSun", isSun).append("isOverrideSchedule", isOverrideSchedule).toString();
    }

}
