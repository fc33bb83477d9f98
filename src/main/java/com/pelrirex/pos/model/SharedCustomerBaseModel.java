/*
 * Holds one customer record as a mutable bean that Jackson turns into JSON and the Firestore
 * client maps to and from a document, using the same key in both. Every field, getter and setter
 * carries a @JsonProperty and a @PropertyName with the same string, so the JSON key, the Firestore
 * field name and the order fixed in @JsonPropertyOrder all match. Most fields start with a
 * non-null default (0, "", false or an empty list), while gender and the four Date fields start
 * null. The accessors store and return values exactly as given, with no checks or derived values.
 * equals, hashCode and toString each fold in the superclass's result and then every instance
 * field, in the same order as the property list.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.firebase.firestore.PropertyName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * NON_NULL drops any null-valued property from Jackson output instead of writing it as null. For
 * example, a fresh instance writes "notes":"" because an empty string is not null, but writes no
 * "gender" or "createDate" key until those are set.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "apptNoShowCount",
    "apptCancelCount",
    "notes",
    "kits",
    "ECorpCustomerId",
    "pointsBalance",
    "loyaltyProgramId",
    "isUnpaid",
    "cellPhone",
    "firstName",
    "lastName",
    "email",
    "visitCount",
    "lastSurveyVisitCount",
    "isSMSUnSubscribe",
    "isEmailUnSubscribe",
    "rollUpAvgRating",
    "isActive",
    "deleted",
    "isSelected",
    "pointsEarned",
    "pointsRedeemed",
    "lastUsedPoints",
    "totalSpent",
    "otherPhone",
    "isEmail",
    "isCellPhone",
    "isReminderSms",
    "isReminderEmail",
    "isReminderCall",
    "gender",
    "memberId",
    "dobMonth",
    "dobDay",
    "createFromStation",
    "createDate",
    "firstVisit",
    "lastVisit",
    "lastFBCheckIn",
    "fullName",
    "isUndeliverable",
    "ECustomerAccountId",
    "schemaVersion",
    "type"
})
public class SharedCustomerBaseModel extends NoSqlBaseModel {

    // Fixed Java serialization stream identifier; it has to stay the same for already-serialized
    // instances of this class to be read back.
    private static final long serialVersionUID = -3050127529050701879L;

    // The counters, point totals and day/month fields default to 0 rather than null, so a new
    // record writes them out as 0 and callers reading them do not hit a null on unboxing unless a
    // setter stored one.
    @JsonProperty("apptNoShowCount")
    @PropertyName("apptNoShowCount")
    private Integer apptNoShowCount = 0;
    @JsonProperty("apptCancelCount")
    @PropertyName("apptCancelCount")
    private Integer apptCancelCount = 0;
    @JsonProperty("notes")
    @PropertyName("notes")
    private String notes = "";
    // Starts as an empty mutable list, so a record with no kits serializes as an empty array
    // rather than omitting the key.
    @JsonProperty("kits")
    @PropertyName("kits")
    private List<KitBaseModel> kits = new ArrayList<KitBaseModel>();
    // The capitalised key is kept exactly by the two annotations; the usual bean naming rules
    // applied to getECorpCustomerId would not preserve the leading capitals.
    @JsonProperty("ECorpCustomerId")
    @PropertyName("ECorpCustomerId")
    private String ECorpCustomerId = "";
    // Nothing in this class ties pointsBalance to pointsEarned, pointsRedeemed or lastUsedPoints;
    // each is stored on its own, and any arithmetic between them happens in callers.
    @JsonProperty("pointsBalance")
    @PropertyName("pointsBalance")
    private Integer pointsBalance = 0;
    @JsonProperty("loyaltyProgramId")
    @PropertyName("loyaltyProgramId")
    private String loyaltyProgramId = "";
    @JsonProperty("isUnpaid")
    @PropertyName("isUnpaid")
    private Boolean isUnpaid = false;
    @JsonProperty("cellPhone")
    @PropertyName("cellPhone")
    private String cellPhone = "";
    @JsonProperty("firstName")
    @PropertyName("firstName")
    private String firstName = "";
    @JsonProperty("lastName")
    @PropertyName("lastName")
    private String lastName = "";
    @JsonProperty("email")
    @PropertyName("email")
    private String email = "";
    @JsonProperty("visitCount")
    @PropertyName("visitCount")
    private Integer visitCount = 0;
    @JsonProperty("lastSurveyVisitCount")
    @PropertyName("lastSurveyVisitCount")
    private Integer lastSurveyVisitCount = 0;
    @JsonProperty("isSMSUnSubscribe")
    @PropertyName("isSMSUnSubscribe")
    private Boolean isSMSUnSubscribe = false;
    @JsonProperty("isEmailUnSubscribe")
    @PropertyName("isEmailUnSubscribe")
    private Boolean isEmailUnSubscribe = false;
    // Stored as a boxed Double, so equals compares it with Double.equals, under which 0.0 and -0.0
    // differ and NaN equals NaN.
    @JsonProperty("rollUpAvgRating")
    @PropertyName("rollUpAvgRating")
    private Double rollUpAvgRating = 0.0D;
    @JsonProperty("isActive")
    @PropertyName("isActive")
    private Boolean isActive = false;
    @JsonProperty("deleted")
    @PropertyName("deleted")
    private Boolean deleted = false;
    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    private Boolean isSelected = false;
    @JsonProperty("pointsEarned")
    @PropertyName("pointsEarned")
    private Integer pointsEarned = 0;
    @JsonProperty("pointsRedeemed")
    @PropertyName("pointsRedeemed")
    private Integer pointsRedeemed = 0;
    @JsonProperty("lastUsedPoints")
    @PropertyName("lastUsedPoints")
    private Integer lastUsedPoints = 0;
    // Same boxed Double comparison rules as rollUpAvgRating apply when two records are compared.
    @JsonProperty("totalSpent")
    @PropertyName("totalSpent")
    private Double totalSpent = 0.0D;
    @JsonProperty("otherPhone")
    @PropertyName("otherPhone")
    private String otherPhone = "";
    @JsonProperty("isEmail")
    @PropertyName("isEmail")
    private Boolean isEmail = false;
    @JsonProperty("isCellPhone")
    @PropertyName("isCellPhone")
    private Boolean isCellPhone = false;
    @JsonProperty("isReminderSms")
    @PropertyName("isReminderSms")
    private Boolean isReminderSms = false;
    @JsonProperty("isReminderEmail")
    @PropertyName("isReminderEmail")
    private Boolean isReminderEmail = false;
    @JsonProperty("isReminderCall")
    @PropertyName("isReminderCall")
    private Boolean isReminderCall = false;
    // The only non-Date field with no default, so it is null on a new record and omitted from JSON
    // until setGender is called with a value.
    @JsonProperty("gender")
    @PropertyName("gender")
    private GenderType gender;
    @JsonProperty("memberId")
    @PropertyName("memberId")
    private String memberId = "";
    // dobMonth and dobDay are plain integers with no range check in this class; whatever a caller
    // stores is written out as is.
    @JsonProperty("dobMonth")
    @PropertyName("dobMonth")
    private Integer dobMonth = 0;
    @JsonProperty("dobDay")
    @PropertyName("dobDay")
    private Integer dobDay = 0;
    @JsonProperty("createFromStation")
    @PropertyName("createFromStation")
    private Integer createFromStation = 0;
    // createDate, firstVisit, lastVisit and lastFBCheckIn all start null and are left out of JSON
    // until set.
    @JsonProperty("createDate")
    @PropertyName("createDate")
    private Date createDate;
    @JsonProperty("firstVisit")
    @PropertyName("firstVisit")
    private Date firstVisit;
    @JsonProperty("lastVisit")
    @PropertyName("lastVisit")
    private Date lastVisit;
    @JsonProperty("lastFBCheckIn")
    @PropertyName("lastFBCheckIn")
    private Date lastFBCheckIn;
    // Kept separately from firstName and lastName; nothing here builds or updates it from them, so
    // a caller changing either name must also set this field for the two to match.
    @JsonProperty("fullName")
    @PropertyName("fullName")
    private String fullName = "";
    @JsonProperty("isUndeliverable")
    @PropertyName("isUndeliverable")
    private Boolean isUndeliverable = false;
    @JsonProperty("ECustomerAccountId")
    @PropertyName("ECustomerAccountId")
    private String ECustomerAccountId = "";
    // Default written into every new record; it overrides the superclass's accessor, so the
    // superclass sees this value through getSchemaVersion rather than any field of its own.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    // Default type tag for this model, exposed through the overriding getType and setType so that
    // readers can tell which model a stored record holds.
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "SharedCustomerModel";

    // Each getter repeats its field's two annotations so that the mappers, which read through
    // getters, use the same key as the field.
    @JsonProperty("apptCancelCount")
    @PropertyName("apptCancelCount")
    public Integer getApptCancelCount() {
        return apptCancelCount;
    }

    @JsonProperty("apptNoShowCount")
    @PropertyName("apptNoShowCount")
    public Integer getApptNoShowCount() {
        return apptNoShowCount;
    }

    @JsonProperty("cellPhone")
    @PropertyName("cellPhone")
    public String getCellPhone() {
        return cellPhone;
    }

    // Returns the stored Date object itself, so calling setTime on the result changes this record
    // and its equals and hashCode; the same holds for the other three Date getters.
    @JsonProperty("createDate")
    @PropertyName("createDate")
    public Date getCreateDate() {
        return createDate;
    }

    @JsonProperty("createFromStation")
    @PropertyName("createFromStation")
    public Integer getCreateFromStation() {
        return createFromStation;
    }

    @JsonProperty("deleted")
    @PropertyName("deleted")
    public Boolean getDeleted() {
        return deleted;
    }

    @JsonProperty("dobDay")
    @PropertyName("dobDay")
    public Integer getDobDay() {
        return dobDay;
    }

    @JsonProperty("dobMonth")
    @PropertyName("dobMonth")
    public Integer getDobMonth() {
        return dobMonth;
    }

    // Annotated with the exact key so that serialization through this getter writes
    // "ECorpCustomerId" and not a name derived from the method.
    @JsonProperty("ECorpCustomerId")
    @PropertyName("ECorpCustomerId")
    public String getECorpCustomerId() {
        return ECorpCustomerId;
    }

    @JsonProperty("ECustomerAccountId")
    @PropertyName("ECustomerAccountId")
    public String getECustomerAccountId() {
        return ECustomerAccountId;
    }

    @JsonProperty("email")
    @PropertyName("email")
    public String getEmail() {
        return email;
    }

    @JsonProperty("firstName")
    @PropertyName("firstName")
    public String getFirstName() {
        return firstName;
    }

    @JsonProperty("firstVisit")
    @PropertyName("firstVisit")
    public Date getFirstVisit() {
        return firstVisit;
    }

    @JsonProperty("fullName")
    @PropertyName("fullName")
    public String getFullName() {
        return fullName;
    }

    // May return null, since gender has no default and setGender accepts null.
    @JsonProperty("gender")
    @PropertyName("gender")
    public GenderType getGender() {
        return gender;
    }

    // Returns the Boolean wrapper, which is false on a new record but null if setIsActive(null)
    // was called; unboxing the result in a caller then throws a NullPointerException.
    @JsonProperty("isActive")
    @PropertyName("isActive")
    public Boolean getIsActive() {
        return isActive;
    }

    @JsonProperty("isCellPhone")
    @PropertyName("isCellPhone")
    public Boolean getIsCellPhone() {
        return isCellPhone;
    }

    @JsonProperty("isEmail")
    @PropertyName("isEmail")
    public Boolean getIsEmail() {
        return isEmail;
    }

    @JsonProperty("isEmailUnSubscribe")
    @PropertyName("isEmailUnSubscribe")
    public Boolean getIsEmailUnSubscribe() {
        return isEmailUnSubscribe;
    }

    @JsonProperty("isReminderCall")
    @PropertyName("isReminderCall")
    public Boolean getIsReminderCall() {
        return isReminderCall;
    }

    @JsonProperty("isReminderEmail")
    @PropertyName("isReminderEmail")
    public Boolean getIsReminderEmail() {
        return isReminderEmail;
    }

    @JsonProperty("isReminderSms")
    @PropertyName("isReminderSms")
    public Boolean getIsReminderSms() {
        return isReminderSms;
    }

    @JsonProperty("isSMSUnSubscribe")
    @PropertyName("isSMSUnSubscribe")
    public Boolean getIsSMSUnSubscribe() {
        return isSMSUnSubscribe;
    }

    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    public Boolean getIsSelected() {
        return isSelected;
    }

    @JsonProperty("isUndeliverable")
    @PropertyName("isUndeliverable")
    public Boolean getIsUndeliverable() {
        return isUndeliverable;
    }

    @JsonProperty("isUnpaid")
    @PropertyName("isUnpaid")
    public Boolean getIsUnpaid() {
        return isUnpaid;
    }

    // Returns the live list, not a copy, so adding or removing kits through the result changes
    // this record directly.
    @JsonProperty("kits")
    @PropertyName("kits")
    public List<KitBaseModel> getKits() {
        return kits;
    }

    @JsonProperty("lastFBCheckIn")
    @PropertyName("lastFBCheckIn")
    public Date getLastFBCheckIn() {
        return lastFBCheckIn;
    }

    @JsonProperty("lastName")
    @PropertyName("lastName")
    public String getLastName() {
        return lastName;
    }

    @JsonProperty("lastSurveyVisitCount")
    @PropertyName("lastSurveyVisitCount")
    public Integer getLastSurveyVisitCount() {
        return lastSurveyVisitCount;
    }

    @JsonProperty("lastUsedPoints")
    @PropertyName("lastUsedPoints")
    public Integer getLastUsedPoints() {
        return lastUsedPoints;
    }

    @JsonProperty("lastVisit")
    @PropertyName("lastVisit")
    public Date getLastVisit() {
        return lastVisit;
    }

    @JsonProperty("loyaltyProgramId")
    @PropertyName("loyaltyProgramId")
    public String getLoyaltyProgramId() {
        return loyaltyProgramId;
    }

    @JsonProperty("memberId")
    @PropertyName("memberId")
    public String getMemberId() {
        return memberId;
    }

    @JsonProperty("notes")
    @PropertyName("notes")
    public String getNotes() {
        return notes;
    }

    @JsonProperty("otherPhone")
    @PropertyName("otherPhone")
    public String getOtherPhone() {
        return otherPhone;
    }

    @JsonProperty("pointsBalance")
    @PropertyName("pointsBalance")
    public Integer getPointsBalance() {
        return pointsBalance;
    }

    @JsonProperty("pointsEarned")
    @PropertyName("pointsEarned")
    public Integer getPointsEarned() {
        return pointsEarned;
    }

    @JsonProperty("pointsRedeemed")
    @PropertyName("pointsRedeemed")
    public Integer getPointsRedeemed() {
        return pointsRedeemed;
    }

    @JsonProperty("rollUpAvgRating")
    @PropertyName("rollUpAvgRating")
    public Double getRollUpAvgRating() {
        return rollUpAvgRating;
    }

    // Overrides the superclass accessor so that it reads this class's own schemaVersion field,
    // defaulting to the value set above.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public String getSchemaVersion() {
        return schemaVersion;
    }

    @JsonProperty("totalSpent")
    @PropertyName("totalSpent")
    public Double getTotalSpent() {
        return totalSpent;
    }

    // Overrides the superclass accessor to return this class's own type field.
    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public String getType() {
        return type;
    }

    @JsonProperty("visitCount")
    @PropertyName("visitCount")
    public Integer getVisitCount() {
        return visitCount;
    }

    // Setters store the argument with no checks; passing null is accepted and makes that property
    // disappear from JSON output under NON_NULL, for example setNotes(null) removes the "notes"
    // key.
    @JsonProperty("apptCancelCount")
    @PropertyName("apptCancelCount")
    public void setApptCancelCount(Integer apptCancelCount) {
        this.apptCancelCount = apptCancelCount;
    }

    @JsonProperty("apptNoShowCount")
    @PropertyName("apptNoShowCount")
    public void setApptNoShowCount(Integer apptNoShowCount) {
        this.apptNoShowCount = apptNoShowCount;
    }

    @JsonProperty("cellPhone")
    @PropertyName("cellPhone")
    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    // Keeps a reference to the caller's Date, so later changes the caller makes to that object
    // show up in this record.
    @JsonProperty("createDate")
    @PropertyName("createDate")
    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    @JsonProperty("createFromStation")
    @PropertyName("createFromStation")
    public void setCreateFromStation(Integer createFromStation) {
        this.createFromStation = createFromStation;
    }

    // Only stores the flag; this class does not remove or hide the record itself when deleted is
    // true.
    @JsonProperty("deleted")
    @PropertyName("deleted")
    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    @JsonProperty("dobDay")
    @PropertyName("dobDay")
    public void setDobDay(Integer dobDay) {
        this.dobDay = dobDay;
    }

    @JsonProperty("dobMonth")
    @PropertyName("dobMonth")
    public void setDobMonth(Integer dobMonth) {
        this.dobMonth = dobMonth;
    }

    @JsonProperty("ECorpCustomerId")
    @PropertyName("ECorpCustomerId")
    public void setECorpCustomerId(String ECorpCustomerId) {
        this.ECorpCustomerId = ECorpCustomerId;
    }

    @JsonProperty("ECustomerAccountId")
    @PropertyName("ECustomerAccountId")
    public void setECustomerAccountId(String ECustomerAccountId) {
        this.ECustomerAccountId = ECustomerAccountId;
    }

    @JsonProperty("email")
    @PropertyName("email")
    public void setEmail(String email) {
        this.email = email;
    }

    @JsonProperty("firstName")
    @PropertyName("firstName")
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @JsonProperty("firstVisit")
    @PropertyName("firstVisit")
    public void setFirstVisit(Date firstVisit) {
        this.firstVisit = firstVisit;
    }

    // Does not touch firstName or lastName; see the note on the field.
    @JsonProperty("fullName")
    @PropertyName("fullName")
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    @JsonProperty("gender")
    @PropertyName("gender")
    public void setGender(GenderType gender) {
        this.gender = gender;
    }

    @JsonProperty("isActive")
    @PropertyName("isActive")
    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    @JsonProperty("isCellPhone")
    @PropertyName("isCellPhone")
    public void setIsCellPhone(Boolean isCellPhone) {
        this.isCellPhone = isCellPhone;
    }

    @JsonProperty("isEmail")
    @PropertyName("isEmail")
    public void setIsEmail(Boolean isEmail) {
        this.isEmail = isEmail;
    }

    @JsonProperty("isEmailUnSubscribe")
    @PropertyName("isEmailUnSubscribe")
    public void setIsEmailUnSubscribe(Boolean isEmailUnSubscribe) {
        this.isEmailUnSubscribe = isEmailUnSubscribe;
    }

    @JsonProperty("isReminderCall")
    @PropertyName("isReminderCall")
    public void setIsReminderCall(Boolean isReminderCall) {
        this.isReminderCall = isReminderCall;
    }

    @JsonProperty("isReminderEmail")
    @PropertyName("isReminderEmail")
    public void setIsReminderEmail(Boolean isReminderEmail) {
        this.isReminderEmail = isReminderEmail;
    }

    @JsonProperty("isReminderSms")
    @PropertyName("isReminderSms")
    public void setIsReminderSms(Boolean isReminderSms) {
        this.isReminderSms = isReminderSms;
    }

    @JsonProperty("isSMSUnSubscribe")
    @PropertyName("isSMSUnSubscribe")
    public void setIsSMSUnSubscribe(Boolean isSMSUnSubscribe) {
        this.isSMSUnSubscribe = isSMSUnSubscribe;
    }

    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    @JsonProperty("isUndeliverable")
    @PropertyName("isUndeliverable")
    public void setIsUndeliverable(Boolean isUndeliverable) {
        this.isUndeliverable = isUndeliverable;
    }

    @JsonProperty("isUnpaid")
    @PropertyName("isUnpaid")
    public void setIsUnpaid(Boolean isUnpaid) {
        this.isUnpaid = isUnpaid;
    }

    // Stores the caller's list reference as is, so the caller and this record share one list;
    // passing null removes "kits" from JSON output and makes getKits return null.
    @JsonProperty("kits")
    @PropertyName("kits")
    public void setKits(List<KitBaseModel> kits) {
        this.kits = kits;
    }

    @JsonProperty("lastFBCheckIn")
    @PropertyName("lastFBCheckIn")
    public void setLastFBCheckIn(Date lastFBCheckIn) {
        this.lastFBCheckIn = lastFBCheckIn;
    }

    @JsonProperty("lastName")
    @PropertyName("lastName")
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @JsonProperty("lastSurveyVisitCount")
    @PropertyName("lastSurveyVisitCount")
    public void setLastSurveyVisitCount(Integer lastSurveyVisitCount) {
        this.lastSurveyVisitCount = lastSurveyVisitCount;
    }

    @JsonProperty("lastUsedPoints")
    @PropertyName("lastUsedPoints")
    public void setLastUsedPoints(Integer lastUsedPoints) {
        this.lastUsedPoints = lastUsedPoints;
    }

    @JsonProperty("lastVisit")
    @PropertyName("lastVisit")
    public void setLastVisit(Date lastVisit) {
        this.lastVisit = lastVisit;
    }

    @JsonProperty("loyaltyProgramId")
    @PropertyName("loyaltyProgramId")
    public void setLoyaltyProgramId(String loyaltyProgramId) {
        this.loyaltyProgramId = loyaltyProgramId;
    }

    @JsonProperty("memberId")
    @PropertyName("memberId")
    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    @JsonProperty("notes")
    @PropertyName("notes")
    public void setNotes(String notes) {
        this.notes = notes;
    }

    @JsonProperty("otherPhone")
    @PropertyName("otherPhone")
    public void setOtherPhone(String otherPhone) {
        this.otherPhone = otherPhone;
    }

    // Accepts any value, including negatives, without comparing it with the earned or redeemed
    // totals.
    @JsonProperty("pointsBalance")
    @PropertyName("pointsBalance")
    public void setPointsBalance(Integer pointsBalance) {
        this.pointsBalance = pointsBalance;
    }

    @JsonProperty("pointsEarned")
    @PropertyName("pointsEarned")
    public void setPointsEarned(Integer pointsEarned) {
        this.pointsEarned = pointsEarned;
    }

    @JsonProperty("pointsRedeemed")
    @PropertyName("pointsRedeemed")
    public void setPointsRedeemed(Integer pointsRedeemed) {
        this.pointsRedeemed = pointsRedeemed;
    }

    @JsonProperty("rollUpAvgRating")
    @PropertyName("rollUpAvgRating")
    public void setRollUpAvgRating(Double rollUpAvgRating) {
        this.rollUpAvgRating = rollUpAvgRating;
    }

    // Replaces the default schema version; a mapper reading a stored record calls this with the
    // stored value, so an older record keeps its own version string after being loaded.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    @JsonProperty("totalSpent")
    @PropertyName("totalSpent")
    public void setTotalSpent(Double totalSpent) {
        this.totalSpent = totalSpent;
    }

    // Overrides the superclass setter; a loaded record keeps the type string it was stored with
    // rather than the default.
    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public void setType(String type) {
        this.type = type;
    }

    // Plain store with no increment logic; incrementing visitCount happens wherever callers read,
    // add to and set it.
    @JsonProperty("visitCount")
    @PropertyName("visitCount")
    public void setVisitCount(Integer visitCount) {
        this.visitCount = visitCount;
    }

    // Equal only when the superclass state and every field listed below match. Two fresh instances
    // with no setters called compare equal here as long as the superclass's equals also returns
    // true.
    @Override
    public boolean equals(Object other) {
        // Same reference short-cuts to true without comparing any field.
        if (other == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here without a
        // NullPointerException.
        if ((other instanceof SharedCustomerBaseModel) == false) {
            return false;
        }
        SharedCustomerBaseModel rhs = ((SharedCustomerBaseModel) other);
        // EqualsBuilder starts from the superclass result and then compares each pair with equals,
        // treating two nulls as equal and stopping at the first mismatch. kits is compared with
        // List.equals, so the same kits in a different order are unequal, and Dates are compared
        // to the millisecond.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(apptNoShowCount, rhs.apptNoShowCount).append(apptCancelCount, rhs.apptCancelCount).append(notes, rhs.notes).append(kits, rhs.kits).append(ECorpCustomerId, rhs.ECorpCustomerId).append(pointsBalance, rhs.pointsBalance).append(loyaltyProgramId, rhs.loyaltyProgramId).append(isUnpaid, rhs.isUnpaid).append(cellPhone, rhs.cellPhone).append(firstName, rhs.firstName).append(lastName, rhs.lastName).append(email, rhs.email).append(visitCount, rhs.visitCount).append(lastSurveyVisitCount, rhs.lastSurveyVisitCount).append(isSMSUnSubscribe, rhs.isSMSUnSubscribe).append(isEmailUnSubscribe, rhs.isEmailUnSubscribe).append(rollUpAvgRating, rhs.rollUpAvgRating).append(isActive, rhs.isActive).append(deleted, rhs.deleted).append(isSelected, rhs.isSelected).append(pointsEarned, rhs.pointsEarned).append(pointsRedeemed, rhs.pointsRedeemed).append(lastUsedPoints, rhs.lastUsedPoints).append(totalSpent, rhs.totalSpent).append(otherPhone, rhs.otherPhone).append(isEmail, rhs.isEmail).append(isCellPhone, rhs.isCellPhone).append(isReminderSms, rhs.isReminderSms).append(isReminderEmail, rhs.isReminderEmail).append(isReminderCall, rhs.isReminderCall).append(gender, rhs.gender).append(memberId, rhs.memberId).append(dobMonth, rhs.dobMonth).append(dobDay, rhs.dobDay).append(createFromStation, rhs.createFromStation).append(createDate, rhs.createDate).append(firstVisit, rhs.firstVisit).append(lastVisit, rhs.lastVisit).append(lastFBCheckIn, rhs.lastFBCheckIn).append(fullName, rhs.fullName).append(isUndeliverable, rhs.isUndeliverable).append(ECustomerAccountId, rhs.ECustomerAccountId).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    // Builds the hash from the superclass's hash plus the same fields equals uses, so equal
    // records hash alike. All of those fields are mutable, so a record changed after being put in
    // a HashSet or used as a HashMap key, for example by setVisitCount(1) after insertion with 0,
    // will no longer be found there.
    @Override
    public int hashCode() {
        // Field order matches equals; a field added to one of equals or hashCode but not the other
        // breaks the rule that equal objects have equal hashes.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(apptNoShowCount).append(apptCancelCount).append(notes).append(kits).append(ECorpCustomerId).append(pointsBalance).append(loyaltyProgramId).append(isUnpaid).append(cellPhone).append(firstName).append(lastName).append(email).append(visitCount).append(lastSurveyVisitCount).append(isSMSUnSubscribe).append(isEmailUnSubscribe).append(rollUpAvgRating).append(isActive).append(deleted).append(isSelected).append(pointsEarned).append(pointsRedeemed).append(lastUsedPoints).append(totalSpent).append(otherPhone).append(isEmail).append(isCellPhone).append(isReminderSms).append(isReminderEmail).append(isReminderCall).append(gender).append(memberId).append(dobMonth).append(dobDay).append(createFromStation).append(createDate).append(firstVisit).append(lastVisit).append(lastFBCheckIn).append(fullName).append(isUndeliverable).append(ECustomerAccountId).append(schemaVersion).append(type).toHashCode();
    }

    // Produces a readable dump of the record, including contact details, notes and each kit's own
    // toString, for logging or debugging.
    @Override
    public String toString() {
        // Uses ToStringBuilder's default style, which prints the class name and identity hash
        // followed by name=value pairs in brackets, shows null fields as <null>, and places the
        // superclass's output ahead of this class's fields in the same order as equals.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("apptNoShowCount", apptNoShowCount).append("apptCancelCount", apptCancelCount).append("notes", notes).append("kits", kits).append("ECorpCustomerId", ECorpCustomerId).append("pointsBalance", pointsBalance).append("loyaltyProgramId", loyaltyProgramId).append("isUnpaid", isUnpaid).append("cellPhone", cellPhone).append("firstName", firstName).append("lastName", lastName).append("email", email).append("visitCount", visitCount).append("lastSurveyVisitCount", lastSurveyVisitCount).append("isSMSUnSubscribe", isSMSUnSubscribe).append("isEmailUnSubscribe", isEmailUnSubscribe).append("rollUpAvgRating", rollUpAvgRating).append("isActive", isActive).append("deleted", deleted).append("isSelected", isSelected).append("pointsEarned", pointsEarned).append("pointsRedeemed", pointsRedeemed).append("lastUsedPoints", lastUsedPoints).append("totalSpent", totalSpent).append("otherPhone", otherPhone).append("isEmail", isEmail).append("isCellPhone", isCellPhone).append("isReminderSms", isReminderSms).append("isReminderEmail", isReminderEmail).append("isReminderCall", isReminderCall).append("gender", gender).append("memberId", memberId).append("dobMonth", dobMonth).append("dobDay", dobDay).append("createFromStation", createFromStation).append("createDate", createDate).append("firstVisit", firstVisit).append("lastVisit", lastVisit).append("lastFBCheckIn", lastFBCheckIn).append("fullName", fullName).append("isUndeliverable", isUndeliverable).append("ECustomerAccountId", ECustomerAccountId).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
