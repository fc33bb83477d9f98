/*
 * Stores the settings of one program record on top of NoSqlBaseModel. These are a name, a
 * LoyaltyProgramType, an Integer issuePointFromLastMin, a minimum spend, five numbered price tiers
 * (each a from price, a to price and a point value), three further Double rates, two flags, and
 * the schemaVersion and type strings. Only programType starts null, so a new object serializes
 * every key but that one. getSchemaVersion, getType and their setters override the superclass
 * accessors, so superclass code calling them reads and writes these fields. equals, hashCode and
 * toString cover all twenty-six fields after the superclass result.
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
 * Output order follows this list, with each tier written as from, to, point for tiers 1 through 5;
 * the equals, hashCode and toString chains follow the same order.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "programName",
    "programType",
    "issuePointFromLastMin",
    "minimumSpend",
    "levelFromPrice1",
    "levelToPrice1",
    "levelPoint1",
    "levelFromPrice2",
    "levelToPrice2",
    "levelPoint2",
    "levelFromPrice3",
    "levelToPrice3",
    "levelPoint3",
    "levelFromPrice4",
    "levelToPrice4",
    "levelPoint4",
    "levelFromPrice5",
    "levelToPrice5",
    "levelPoint5",
    "dollarSpent",
    "dollarPoint",
    "visitPoint",
    "isDefault",
    "isActive",
    "schemaVersion",
    "type"
})
public class LoyaltyProgramBaseModel extends NoSqlBaseModel {

    private static final long serialVersionUID = 2291629480719686722L;

    @JsonProperty("programName")
    @PropertyName("programName")
    private String programName = "";
    // Has no default, so it is null until set and, under NON_NULL, absent from the JSON of a new
    // object.
    @JsonProperty("programType")
    @PropertyName("programType")
    private LoyaltyProgramType programType;
    // The only Integer among the numeric settings; all the others are Double, so any arithmetic
    // that mixes them has to convert between the two.
    @JsonProperty("issuePointFromLastMin")
    @PropertyName("issuePointFromLastMin")
    private Integer issuePointFromLastMin = 0;
    @JsonProperty("minimumSpend")
    @PropertyName("minimumSpend")
    private Double minimumSpend = 0.0D;
    // Tier 1 of five. Each tier is three independent Doubles, and nothing here checks that from is
    // below to, that tiers rise, or that they don't overlap, so all five tiers start as 0.0 to 0.0
    // with 0.0 points.
    @JsonProperty("levelFromPrice1")
    @PropertyName("levelFromPrice1")
    private Double levelFromPrice1 = 0.0D;
    @JsonProperty("levelToPrice1")
    @PropertyName("levelToPrice1")
    private Double levelToPrice1 = 0.0D;
    @JsonProperty("levelPoint1")
    @PropertyName("levelPoint1")
    private Double levelPoint1 = 0.0D;
    // Tiers 2 to 5 repeat tier 1's layout; adding a sixth tier means a new trio of fields,
    // accessor pairs, property-order entries and appends in all three builder chains.
    @JsonProperty("levelFromPrice2")
    @PropertyName("levelFromPrice2")
    private Double levelFromPrice2 = 0.0D;
    @JsonProperty("levelToPrice2")
    @PropertyName("levelToPrice2")
    private Double levelToPrice2 = 0.0D;
    @JsonProperty("levelPoint2")
    @PropertyName("levelPoint2")
    private Double levelPoint2 = 0.0D;
    @JsonProperty("levelFromPrice3")
    @PropertyName("levelFromPrice3")
    private Double levelFromPrice3 = 0.0D;
    @JsonProperty("levelToPrice3")
    @PropertyName("levelToPrice3")
    private Double levelToPrice3 = 0.0D;
    @JsonProperty("levelPoint3")
    @PropertyName("levelPoint3")
    private Double levelPoint3 = 0.0D;
    @JsonProperty("levelFromPrice4")
    @PropertyName("levelFromPrice4")
    private Double levelFromPrice4 = 0.0D;
    @JsonProperty("levelToPrice4")
    @PropertyName("levelToPrice4")
    private Double levelToPrice4 = 0.0D;
    @JsonProperty("levelPoint4")
    @PropertyName("levelPoint4")
    private Double levelPoint4 = 0.0D;
    @JsonProperty("levelFromPrice5")
    @PropertyName("levelFromPrice5")
    private Double levelFromPrice5 = 0.0D;
    @JsonProperty("levelToPrice5")
    @PropertyName("levelToPrice5")
    private Double levelToPrice5 = 0.0D;
    @JsonProperty("levelPoint5")
    @PropertyName("levelPoint5")
    private Double levelPoint5 = 0.0D;
    // dollarSpent and dollarPoint are stored as two separate Doubles; no relation between them is
    // enforced here, and a dollarSpent of 0.0 is kept as is.
    @JsonProperty("dollarSpent")
    @PropertyName("dollarSpent")
    private Double dollarSpent = 0.0D;
    @JsonProperty("dollarPoint")
    @PropertyName("dollarPoint")
    private Double dollarPoint = 0.0D;
    @JsonProperty("visitPoint")
    @PropertyName("visitPoint")
    private Double visitPoint = 0.0D;
    // isDefault and isActive both start false, so a new record serializes with both flags false
    // until a setter or deserialization changes them.
    @JsonProperty("isDefault")
    @PropertyName("isDefault")
    private Boolean isDefault = false;
    @JsonProperty("isActive")
    @PropertyName("isActive")
    private Boolean isActive = false;
    // This default string is written with every new object unless replaced. Because the getter
    // overrides the superclass one, superclass logic calling getSchemaVersion sees this field.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    // Subclasses inherit this default, so any subclass instance reports the same type string until
    // setType is called.
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "LoyaltyProgramModel";

    // Accessors are sorted alphabetically rather than in property order; each carries the same key
    // in its Jackson and Firestore annotations as its field.
    @JsonProperty("dollarPoint")
    @PropertyName("dollarPoint")
    public Double getDollarPoint() {
        return dollarPoint;
    }

    @JsonProperty("dollarSpent")
    @PropertyName("dollarSpent")
    public Double getDollarSpent() {
        return dollarSpent;
    }

    @JsonProperty("isActive")
    @PropertyName("isActive")
    public Boolean getIsActive() {
        return isActive;
    }

    @JsonProperty("isDefault")
    @PropertyName("isDefault")
    public Boolean getIsDefault() {
        return isDefault;
    }

    @JsonProperty("issuePointFromLastMin")
    @PropertyName("issuePointFromLastMin")
    public Integer getIssuePointFromLastMin() {
        return issuePointFromLastMin;
    }

    @JsonProperty("levelFromPrice1")
    @PropertyName("levelFromPrice1")
    public Double getLevelFromPrice1() {
        return levelFromPrice1;
    }

    @JsonProperty("levelFromPrice2")
    @PropertyName("levelFromPrice2")
    public Double getLevelFromPrice2() {
        return levelFromPrice2;
    }

    @JsonProperty("levelFromPrice3")
    @PropertyName("levelFromPrice3")
    public Double getLevelFromPrice3() {
        return levelFromPrice3;
    }

    @JsonProperty("levelFromPrice4")
    @PropertyName("levelFromPrice4")
    public Double getLevelFromPrice4() {
        return levelFromPrice4;
    }

    @JsonProperty("levelFromPrice5")
    @PropertyName("levelFromPrice5")
    public Double getLevelFromPrice5() {
        return levelFromPrice5;
    }

    @JsonProperty("levelPoint1")
    @PropertyName("levelPoint1")
    public Double getLevelPoint1() {
        return levelPoint1;
    }

    @JsonProperty("levelPoint2")
    @PropertyName("levelPoint2")
    public Double getLevelPoint2() {
        return levelPoint2;
    }

    @JsonProperty("levelPoint3")
    @PropertyName("levelPoint3")
    public Double getLevelPoint3() {
        return levelPoint3;
    }

    @JsonProperty("levelPoint4")
    @PropertyName("levelPoint4")
    public Double getLevelPoint4() {
        return levelPoint4;
    }

    @JsonProperty("levelPoint5")
    @PropertyName("levelPoint5")
    public Double getLevelPoint5() {
        return levelPoint5;
    }

    @JsonProperty("levelToPrice1")
    @PropertyName("levelToPrice1")
    public Double getLevelToPrice1() {
        return levelToPrice1;
    }

    @JsonProperty("levelToPrice2")
    @PropertyName("levelToPrice2")
    public Double getLevelToPrice2() {
        return levelToPrice2;
    }

    @JsonProperty("levelToPrice3")
    @PropertyName("levelToPrice3")
    public Double getLevelToPrice3() {
        return levelToPrice3;
    }

    @JsonProperty("levelToPrice4")
    @PropertyName("levelToPrice4")
    public Double getLevelToPrice4() {
        return levelToPrice4;
    }

    @JsonProperty("levelToPrice5")
    @PropertyName("levelToPrice5")
    public Double getLevelToPrice5() {
        return levelToPrice5;
    }

    @JsonProperty("minimumSpend")
    @PropertyName("minimumSpend")
    public Double getMinimumSpend() {
        return minimumSpend;
    }

    @JsonProperty("programName")
    @PropertyName("programName")
    public String getProgramName() {
        return programName;
    }

    // Returns null until a type is set, so callers that switch on it or call methods on it must
    // handle the null.
    @JsonProperty("programType")
    @PropertyName("programType")
    public LoyaltyProgramType getProgramType() {
        return programType;
    }

    // Overrides the superclass getter, so a call through a NoSqlBaseModel reference returns this
    // class's field and its default.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public String getSchemaVersion() {
        return schemaVersion;
    }

    // Overrides the superclass getter in the same way, so the superclass sees this class's type
    // string.
    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public String getType() {
        return type;
    }

    @JsonProperty("visitPoint")
    @PropertyName("visitPoint")
    public Double getVisitPoint() {
        return visitPoint;
    }

    // Setters store the argument unchanged, with no range or null check; a null value is kept and
    // then omitted from the JSON.
    @JsonProperty("dollarPoint")
    @PropertyName("dollarPoint")
    public void setDollarPoint(Double dollarPoint) {
        this.dollarPoint = dollarPoint;
    }

    @JsonProperty("dollarSpent")
    @PropertyName("dollarSpent")
    public void setDollarSpent(Double dollarSpent) {
        this.dollarSpent = dollarSpent;
    }

    @JsonProperty("isActive")
    @PropertyName("isActive")
    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    @JsonProperty("isDefault")
    @PropertyName("isDefault")
    public void setIsDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }

    @JsonProperty("issuePointFromLastMin")
    @PropertyName("issuePointFromLastMin")
    public void setIssuePointFromLastMin(Integer issuePointFromLastMin) {
        this.issuePointFromLastMin = issuePointFromLastMin;
    }

    @JsonProperty("levelFromPrice1")
    @PropertyName("levelFromPrice1")
    public void setLevelFromPrice1(Double levelFromPrice1) {
        this.levelFromPrice1 = levelFromPrice1;
    }

    @JsonProperty("levelFromPrice2")
    @PropertyName("levelFromPrice2")
    public void setLevelFromPrice2(Double levelFromPrice2) {
        this.levelFromPrice2 = levelFromPrice2;
    }

    @JsonProperty("levelFromPrice3")
    @PropertyName("levelFromPrice3")
    public void setLevelFromPrice3(Double levelFromPrice3) {
        this.levelFromPrice3 = levelFromPrice3;
    }

    @JsonProperty("levelFromPrice4")
    @PropertyName("levelFromPrice4")
    public void setLevelFromPrice4(Double levelFromPrice4) {
        this.levelFromPrice4 = levelFromPrice4;
    }

    @JsonProperty("levelFromPrice5")
    @PropertyName("levelFromPrice5")
    public void setLevelFromPrice5(Double levelFromPrice5) {
        this.levelFromPrice5 = levelFromPrice5;
    }

    @JsonProperty("levelPoint1")
    @PropertyName("levelPoint1")
    public void setLevelPoint1(Double levelPoint1) {
        this.levelPoint1 = levelPoint1;
    }

    @JsonProperty("levelPoint2")
    @PropertyName("levelPoint2")
    public void setLevelPoint2(Double levelPoint2) {
        this.levelPoint2 = levelPoint2;
    }

    @JsonProperty("levelPoint3")
    @PropertyName("levelPoint3")
    public void setLevelPoint3(Double levelPoint3) {
        this.levelPoint3 = levelPoint3;
    }

    @JsonProperty("levelPoint4")
    @PropertyName("levelPoint4")
    public void setLevelPoint4(Double levelPoint4) {
        this.levelPoint4 = levelPoint4;
    }

    @JsonProperty("levelPoint5")
    @PropertyName("levelPoint5")
    public void setLevelPoint5(Double levelPoint5) {
        this.levelPoint5 = levelPoint5;
    }

    @JsonProperty("levelToPrice1")
    @PropertyName("levelToPrice1")
    public void setLevelToPrice1(Double levelToPrice1) {
        this.levelToPrice1 = levelToPrice1;
    }

    @JsonProperty("levelToPrice2")
    @PropertyName("levelToPrice2")
    public void setLevelToPrice2(Double levelToPrice2) {
        this.levelToPrice2 = levelToPrice2;
    }

    @JsonProperty("levelToPrice3")
    @PropertyName("levelToPrice3")
    public void setLevelToPrice3(Double levelToPrice3) {
        this.levelToPrice3 = levelToPrice3;
    }

    @JsonProperty("levelToPrice4")
    @PropertyName("levelToPrice4")
    public void setLevelToPrice4(Double levelToPrice4) {
        this.levelToPrice4 = levelToPrice4;
    }

    @JsonProperty("levelToPrice5")
    @PropertyName("levelToPrice5")
    public void setLevelToPrice5(Double levelToPrice5) {
        this.levelToPrice5 = levelToPrice5;
    }

    @JsonProperty("minimumSpend")
    @PropertyName("minimumSpend")
    public void setMinimumSpend(Double minimumSpend) {
        this.minimumSpend = minimumSpend;
    }

    @JsonProperty("programName")
    @PropertyName("programName")
    public void setProgramName(String programName) {
        this.programName = programName;
    }

    // Passing null returns the object to its initial state for this field, removing programType
    // from the JSON again.
    @JsonProperty("programType")
    @PropertyName("programType")
    public void setProgramType(LoyaltyProgramType programType) {
        this.programType = programType;
    }

    // Overrides the superclass setter, so a value set through a superclass reference lands in this
    // field; an incoming schemaVersion key replaces the default the same way on deserialization.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    // Overrides the superclass setter; setting null makes the type key drop out of the JSON, since
    // NON_NULL is checked per field.
    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public void setType(String type) {
        this.type = type;
    }

    @JsonProperty("visitPoint")
    @PropertyName("visitPoint")
    public void setVisitPoint(Double visitPoint) {
        this.visitPoint = visitPoint;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof LoyaltyProgramBaseModel) == false) {
            return false;
        }
        LoyaltyProgramBaseModel rhs = ((LoyaltyProgramBaseModel) other);
        // Returns true only when the superclass check passes and all twenty-six fields match in
        // pairs. The Doubles are compared with Double.equals, so a tier price of 0.0 and one of
        // -0.0 make the records unequal.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(programName, rhs.programName).append(programType, rhs.programType).append(issuePointFromLastMin, rhs.issuePointFromLastMin).append(minimumSpend, rhs.minimumSpend).append(levelFromPrice1, rhs.levelFromPrice1).append(levelToPrice1, rhs.levelToPrice1).append(levelPoint1, rhs.levelPoint1).append(levelFromPrice2, rhs.levelFromPrice2).append(levelToPrice2, rhs.levelToPrice2).append(levelPoint2, rhs.levelPoint2).append(levelFromPrice3, rhs.levelFromPrice3).append(levelToPrice3, rhs.levelToPrice3).append(levelPoint3, rhs.levelPoint3).append(levelFromPrice4, rhs.levelFromPrice4).append(levelToPrice4, rhs.levelToPrice4).append(levelPoint4, rhs.levelPoint4).append(levelFromPrice5, rhs.levelFromPrice5).append(levelToPrice5, rhs.levelToPrice5).append(levelPoint5, rhs.levelPoint5).append(dollarSpent, rhs.dollarSpent).append(dollarPoint, rhs.dollarPoint).append(visitPoint, rhs.visitPoint).append(isDefault, rhs.isDefault).append(isActive, rhs.isActive).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    @Override
    public int hashCode() {
        // Appends the same twenty-six fields in the same order as equals, so records equal here
        // hash alike as long as the superclass pair agrees; the two chains must be edited
        // together.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(programName).append(programType).append(issuePointFromLastMin).append(minimumSpend).append(levelFromPrice1).append(levelToPrice1).append(levelPoint1).append(levelFromPrice2).append(levelToPrice2).append(levelPoint2).append(levelFromPrice3).append(levelToPrice3).append(levelPoint3).append(levelFromPrice4).append(levelToPrice4).append(levelPoint4).append(levelFromPrice5).append(levelToPrice5).append(levelPoint5).append(dollarSpent).append(dollarPoint).append(visitPoint).append(isDefault).append(isActive).append(schemaVersion).append(type).toHashCode();
    }

    @Override
    public String toString() {
        // Starts with the superclass string, then lists all twenty-six fields as name=value pairs
        // in property order, with programType shown through its own toString.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("programName", programName).append("programType", programType).append("issuePointFromLastMin", issuePointFromLastMin).append("minimumSpend", minimumSpend).append("levelFromPrice1", levelFromPrice1).append("levelToPrice1", levelToPrice1).append("levelPoint1", levelPoint1).append("levelFromPrice2", levelFromPrice2).append("levelToPrice2", levelToPrice2).append("levelPoint2", levelPoint2).append("levelFromPrice3", levelFromPrice3).append("levelToPrice3", levelToPrice3).append("levelPoint3", levelPoint3).append("levelFromPrice4", levelFromPrice4).append("levelToPrice4", levelToPrice4).append("levelPoint4", levelPoint4).append("levelFromPrice5", levelFromPrice5).append("levelToPrice5", levelToPrice5).append("levelPoint5", levelPoint5).append("dollarSpent", dollarSpent).append("dollarPoint", dollarPoint).append("visitPoint", visitPoint).append("isDefault", isDefault).append("isActive", isActive).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
