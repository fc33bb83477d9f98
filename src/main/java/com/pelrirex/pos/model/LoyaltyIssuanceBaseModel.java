/*
 * Holds a weekly schedule of seven day groups, each a Boolean flag with two Double amounts keyed
 * is<Day>, <day>Cash and <day>NonCash, plus one extra flag, isExcludeTaxForPoints, on top of
 * NoSqlSubBaseEmptyModel. Every field starts with a non-null default, so a new object serializes
 * all twenty-two keys, Monday through Sunday and then the extra flag. The class only stores
 * values: the getters and setters move them straight in and out, and equals and hashCode compare
 * them field by field after the superclass result.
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
 * The property list fixes only the order Jackson writes keys in; input keys are read in any order.
 * NON_NULL is checked per field, so setting one amount to null removes just that key and leaves
 * its day's other keys in place.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "isMon",
    "monCash",
    "monNonCash",
    "isTues",
    "tuesCash",
    "tuesNonCash",
    "isWed",
    "wedCash",
    "wedNonCash",
    "isThurs",
    "thursCash",
    "thursNonCash",
    "isFri",
    "friCash",
    "friNonCash",
    "isSat",
    "satCash",
    "satNonCash",
    "isSun",
    "sunCash",
    "sunNonCash",
    "isExcludeTaxForPoints"
})
public class LoyaltyIssuanceBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = -3615202792200717754L;

    // Monday group: the flag and its two amounts are separate fields and nothing in this class
    // links them, so the amounts keep their values while the flag is false and can be set before
    // or after it.
    @JsonProperty("isMon")
    @PropertyName("isMon")
    private Boolean isMon = false;
    // Amounts are boxed Doubles defaulting to 0.0. Because equals compares them with
    // Double.equals, 0.0 and -0.0 count as different and NaN counts as equal to NaN.
    @JsonProperty("monCash")
    @PropertyName("monCash")
    private Double monCash = 0.0D;
    @JsonProperty("monNonCash")
    @PropertyName("monNonCash")
    private Double monNonCash = 0.0D;
    // Tuesday through Sunday repeat the Monday layout exactly; renaming a key or changing a
    // default for one day means editing the field, both annotations on its getter and setter, the
    // JsonPropertyOrder entry and the builder chains below so they keep agreeing.
    @JsonProperty("isTues")
    @PropertyName("isTues")
    private Boolean isTues = false;
    @JsonProperty("tuesCash")
    @PropertyName("tuesCash")
    private Double tuesCash = 0.0D;
    @JsonProperty("tuesNonCash")
    @PropertyName("tuesNonCash")
    private Double tuesNonCash = 0.0D;
    @JsonProperty("isWed")
    @PropertyName("isWed")
    private Boolean isWed = false;
    @JsonProperty("wedCash")
    @PropertyName("wedCash")
    private Double wedCash = 0.0D;
    @JsonProperty("wedNonCash")
    @PropertyName("wedNonCash")
    private Double wedNonCash = 0.0D;
    @JsonProperty("isThurs")
    @PropertyName("isThurs")
    private Boolean isThurs = false;
    @JsonProperty("thursCash")
    @PropertyName("thursCash")
    private Double thursCash = 0.0D;
    @JsonProperty("thursNonCash")
    @PropertyName("thursNonCash")
    private Double thursNonCash = 0.0D;
    @JsonProperty("isFri")
    @PropertyName("isFri")
    private Boolean isFri = false;
    @JsonProperty("friCash")
    @PropertyName("friCash")
    private Double friCash = 0.0D;
    @JsonProperty("friNonCash")
    @PropertyName("friNonCash")
    private Double friNonCash = 0.0D;
    @JsonProperty("isSat")
    @PropertyName("isSat")
    private Boolean isSat = false;
    @JsonProperty("satCash")
    @PropertyName("satCash")
    private Double satCash = 0.0D;
    @JsonProperty("satNonCash")
    @PropertyName("satNonCash")
    private Double satNonCash = 0.0D;
    @JsonProperty("isSun")
    @PropertyName("isSun")
    private Boolean isSun = false;
    @JsonProperty("sunCash")
    @PropertyName("sunCash")
    private Double sunCash = 0.0D;
    @JsonProperty("sunNonCash")
    @PropertyName("sunNonCash")
    private Double sunNonCash = 0.0D;
    // Stands apart from the day groups; it defaults to false and takes part in equals and hashCode
    // the same way as the day fields.
    @JsonProperty("isExcludeTaxForPoints")
    @PropertyName("isExcludeTaxForPoints")
    private Boolean isExcludeTaxForPoints = false;

    // Accessors are sorted alphabetically, not in property order. Each one carries the same key in
    // both its Jackson and Firestore annotations as its field, so both mappings use identical
    // names.
    @JsonProperty("friCash")
    @PropertyName("friCash")
    public Double getFriCash() {
        return friCash;
    }

    @JsonProperty("friNonCash")
    @PropertyName("friNonCash")
    public Double getFriNonCash() {
        return friNonCash;
    }

    // Returns the boxed flag, which is null after setIsFri(null); unboxing that into a boolean
    // throws NullPointerException, and the same holds for every day flag.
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

    @JsonProperty("isThurs")
    @PropertyName("isThurs")
    public Boolean getIsThurs() {
        return isThurs;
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

    // Returns the stored object as is, so a caller sees 0.0 until a setter or deserialization
    // replaces it.
    @JsonProperty("monCash")
    @PropertyName("monCash")
    public Double getMonCash() {
        return monCash;
    }

    @JsonProperty("monNonCash")
    @PropertyName("monNonCash")
    public Double getMonNonCash() {
        return monNonCash;
    }

    @JsonProperty("satCash")
    @PropertyName("satCash")
    public Double getSatCash() {
        return satCash;
    }

    @JsonProperty("satNonCash")
    @PropertyName("satNonCash")
    public Double getSatNonCash() {
        return satNonCash;
    }

    @JsonProperty("sunCash")
    @PropertyName("sunCash")
    public Double getSunCash() {
        return sunCash;
    }

    @JsonProperty("sunNonCash")
    @PropertyName("sunNonCash")
    public Double getSunNonCash() {
        return sunNonCash;
    }

    @JsonProperty("isExcludeTaxForPoints")
    @PropertyName("isExcludeTaxForPoints")
    public Boolean getIsExcludeTaxForPoints() {
        return isExcludeTaxForPoints;
    }

    @JsonProperty("thursCash")
    @PropertyName("thursCash")
    public Double getThursCash() {
        return thursCash;
    }

    @JsonProperty("thursNonCash")
    @PropertyName("thursNonCash")
    public Double getThursNonCash() {
        return thursNonCash;
    }

    @JsonProperty("tuesCash")
    @PropertyName("tuesCash")
    public Double getTuesCash() {
        return tuesCash;
    }

    @JsonProperty("tuesNonCash")
    @PropertyName("tuesNonCash")
    public Double getTuesNonCash() {
        return tuesNonCash;
    }

    @JsonProperty("wedCash")
    @PropertyName("wedCash")
    public Double getWedCash() {
        return wedCash;
    }

    @JsonProperty("wedNonCash")
    @PropertyName("wedNonCash")
    public Double getWedNonCash() {
        return wedNonCash;
    }

    // Setters store the argument with no range or null check: a negative amount is kept unchanged,
    // and a null one is kept and then omitted from the JSON.
    @JsonProperty("friCash")
    @PropertyName("friCash")
    public void setFriCash(Double friCash) {
        this.friCash = friCash;
    }

    @JsonProperty("friNonCash")
    @PropertyName("friNonCash")
    public void setFriNonCash(Double friNonCash) {
        this.friNonCash = friNonCash;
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

    @JsonProperty("isThurs")
    @PropertyName("isThurs")
    public void setIsThurs(Boolean isThurs) {
        this.isThurs = isThurs;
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

    @JsonProperty("monCash")
    @PropertyName("monCash")
    public void setMonCash(Double monCash) {
        this.monCash = monCash;
    }

    @JsonProperty("monNonCash")
    @PropertyName("monNonCash")
    public void setMonNonCash(Double monNonCash) {
        this.monNonCash = monNonCash;
    }

    @JsonProperty("satCash")
    @PropertyName("satCash")
    public void setSatCash(Double satCash) {
        this.satCash = satCash;
    }

    @JsonProperty("satNonCash")
    @PropertyName("satNonCash")
    public void setSatNonCash(Double satNonCash) {
        this.satNonCash = satNonCash;
    }

    @JsonProperty("sunCash")
    @PropertyName("sunCash")
    public void setSunCash(Double sunCash) {
        this.sunCash = sunCash;
    }

    @JsonProperty("sunNonCash")
    @PropertyName("sunNonCash")
    public void setSunNonCash(Double sunNonCash) {
        this.sunNonCash = sunNonCash;
    }

    // Setting this flag to null drops isExcludeTaxForPoints from the JSON while all day keys stay,
    // since NON_NULL is applied per field.
    @JsonProperty("isExcludeTaxForPoints")
    @PropertyName("isExcludeTaxForPoints")
    public void setIsExcludeTaxForPoints(Boolean isExcludeTaxForPoints) {
        this.isExcludeTaxForPoints = isExcludeTaxForPoints;
    }

    @JsonProperty("thursCash")
    @PropertyName("thursCash")
    public void setThursCash(Double thursCash) {
        this.thursCash = thursCash;
    }

    @JsonProperty("thursNonCash")
    @PropertyName("thursNonCash")
    public void setThursNonCash(Double thursNonCash) {
        this.thursNonCash = thursNonCash;
    }

    @JsonProperty("tuesCash")
    @PropertyName("tuesCash")
    public void setTuesCash(Double tuesCash) {
        this.tuesCash = tuesCash;
    }

    @JsonProperty("tuesNonCash")
    @PropertyName("tuesNonCash")
    public void setTuesNonCash(Double tuesNonCash) {
        this.tuesNonCash = tuesNonCash;
    }

    @JsonProperty("wedCash")
    @PropertyName("wedCash")
    public void setWedCash(Double wedCash) {
        this.wedCash = wedCash;
    }

    @JsonProperty("wedNonCash")
    @PropertyName("wedNonCash")
    public void setWedNonCash(Double wedNonCash) {
        this.wedNonCash = wedNonCash;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof LoyaltyIssuanceBaseModel) == false) {
            return false;
        }
        LoyaltyIssuanceBaseModel rhs = ((LoyaltyIssuanceBaseModel) other);
        // Returns true only when the superclass check passes and all twenty-two fields match in
        // pairs, taken in property order; the instanceof test also returns false for null.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(isMon, rhs.isMon).append(monCash, rhs.monCash).append(monNonCash, rhs.monNonCash).append(isTues, rhs.isTues).append(tuesCash, rhs.tuesCash).append(tuesNonCash, rhs.tuesNonCash).append(isWed, rhs.isWed).append(wedCash, rhs.wedCash).append(wedNonCash, rhs.wedNonCash).append(isThurs, rhs.isThurs).append(thursCash, rhs.thursCash).append(thursNonCash, rhs.thursNonCash).append(isFri, rhs.isFri).append(friCash, rhs.friCash).append(friNonCash, rhs.friNonCash).append(isSat, rhs.isSat).append(satCash, rhs.satCash).append(satNonCash, rhs.satNonCash).append(isSun, rhs.isSun).append(sunCash, rhs.sunCash).append(sunNonCash, rhs.sunNonCash).append(isExcludeTaxForPoints, rhs.isExcludeTaxForPoints).isEquals();
    }

    @Override
    public int hashCode() {
        // Appends the same twenty-two fields in the same order as equals, so objects equal here
        // give equal hashes as long as the superclass pair agrees; editing one chain without the
        // other breaks that.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(isMon).append(monCash).append(monNonCash).append(isTues).append(tuesCash).append(tuesNonCash).append(isWed).append(wedCash).append(wedNonCash).append(isThurs).append(thursCash).append(thursNonCash).append(isFri).append(friCash).append(friNonCash).append(isSat).append(satCash).append(satNonCash).append(isSun).append(sunCash).append(sunNonCash).append(isExcludeTaxForPoints).toHashCode();
    }

    @Override
    public String toString() {
        // Starts with the superclass string, then appends the day fields as name=value pairs,
        // Monday through Sunday.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("isMon", isMon).append("monCash", monCash).append("monNonCash", monNonCash).append("isTues", isTues).append("tuesCash", tuesCash).append("tuesNonCash", tuesNonCash).append("isWed", isWed).append("wedCash", wedCash).append("wedNonCash", wedNonCash).append("isThurs", isThurs).append("thursCash", thursCash).append("thursNonCash", thursNonCash).append("isFri", isFri).append("friCash", friCash).append("friNonCash", friNonCash).append("isSat", isSat).append("satCash", satCash).append("satNonCash", satNonCash).append("isSun", isSun).append("sunCash", sunCash).append("sunNonCash", sunNonCash).toString();
    }

}
