/*
 * Holds a scheduler's reminder and survey settings as a plain bean that Jackson maps to and from
 * JSON and Firestore maps to and from document fields, each field exposed under one name through
 * matching annotated getters and setters. Every field starts at an initializer default: false
 * flags, zero counts, an AutoReminder built from "None", null times, and fixed schema version and
 * type strings. A document that lacks a field therefore leaves that default in place after
 * mapping. equals, hashCode and toString each fold in the superclass result first and then this
 * class's fields, so two instances are equal only when both parts match.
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
 * Null fields are left out of Jackson output, and the listed order fixes the sequence of
 * properties in serialized JSON; because the four Date fields have no initializer, a freshly built
 * model serializes without them until they are set.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "isAutoEmailAppointmentReminder",
    "noSameDayApptReminder",
    "isAutoEmailBirthday",
    "isSendSurvey",
    "isSmsIncludeAddress",
    "isSmsIncludePhone",
    "isSendDailyApptReminder",
    "sendSurveyAfterVisitCount",
    "sendSurveyMinutesAfterDone",
    "sendSurveyMethod",
    "autoAppointmentReminderPriorDays",
    "autoBirthdayReminderPriorDays",
    "autoBirthdayReminderMethod",
    "autoAppointmentReminderMethod",
    "dailyApptReminderTime",
    "apptReminderFromTime",
    "apptReminderToTime",
    "dobReminderTime",
    "schemaVersion",
    "type"
})
public class SchedulerBaseModel extends NoSqlBaseModel {

    private final static long serialVersionUID = -9129622277955283155L;
    // Starts null, so the NON_NULL rule omits it from Jackson output until set; the getter hands
    // back this same Date object, so mutating that object changes this model's equals and hashCode
    // results.
    @JsonProperty("apptReminderFromTime")
    @PropertyName("apptReminderFromTime")
    private Date apptReminderFromTime;
    @JsonProperty("apptReminderToTime")
    @PropertyName("apptReminderToTime")
    private Date apptReminderToTime;
    // Null by default like the other times; EqualsBuilder compares Date fields with Date.equals,
    // which matches on the exact millisecond instant, so two times that differ only in seconds are
    // unequal.
    @JsonProperty("dailyApptReminderTime")
    @PropertyName("dailyApptReminderTime")
    private Date dailyApptReminderTime;
    @JsonProperty("dobReminderTime")
    @PropertyName("dobReminderTime")
    private Date dobReminderTime;
    // Boxed Boolean flags start at false rather than null, so they appear in JSON output from the
    // start; passing null to a setter stores null, and NON_NULL then drops the property from
    // output.
    @JsonProperty("isAutoEmailAppointmentReminder")
    @PropertyName("isAutoEmailAppointmentReminder")
    private Boolean isAutoEmailAppointmentReminder = false;
    @JsonProperty("noSameDayApptReminder")
    @PropertyName("noSameDayApptReminder")
    private Boolean noSameDayApptReminder = false;
    @JsonProperty("isAutoEmailBirthday")
    @PropertyName("isAutoEmailBirthday")
    private Boolean isAutoEmailBirthday = false;
    @JsonProperty("isSendSurvey")
    @PropertyName("isSendSurvey")
    private Boolean isSendSurvey = false;
    @JsonProperty("isSmsIncludeAddress")
    @PropertyName("isSmsIncludeAddress")
    private Boolean isSmsIncludeAddress = false;
    @JsonProperty("isSmsIncludePhone")
    @PropertyName("isSmsIncludePhone")
    private Boolean isSmsIncludePhone = false;
    @JsonProperty("isSendDailyApptReminder")
    @PropertyName("isSendDailyApptReminder")
    private Boolean isSendDailyApptReminder = false;
    // Counts start at 0 instead of null; nothing in the class checks a range, so negative or very
    // large values passed to the setter are stored and serialized as given.
    @JsonProperty("sendSurveyAfterVisitCount")
    @PropertyName("sendSurveyAfterVisitCount")
    private Integer sendSurveyAfterVisitCount = 0;
    @JsonProperty("sendSurveyMinutesAfterDone")
    @PropertyName("sendSurveyMinutesAfterDone")
    private Integer sendSurveyMinutesAfterDone = 0;
    // The default is computed by AutoReminder.fromValue with "None" for each new instance during
    // field initialization, before the constructor body runs, so every instance gets its own
    // lookup result.
    @JsonProperty("sendSurveyMethod")
    @PropertyName("sendSurveyMethod")
    private AutoReminder sendSurveyMethod = AutoReminder.fromValue("None");
    @JsonProperty("autoAppointmentReminderPriorDays")
    @PropertyName("autoAppointmentReminderPriorDays")
    private Integer autoAppointmentReminderPriorDays = 0;
    @JsonProperty("autoBirthdayReminderPriorDays")
    @PropertyName("autoBirthdayReminderPriorDays")
    private Integer autoBirthdayReminderPriorDays = 0;
    @JsonProperty("autoBirthdayReminderMethod")
    @PropertyName("autoBirthdayReminderMethod")
    private AutoReminder autoBirthdayReminderMethod = AutoReminder.fromValue("None");
    @JsonProperty("autoAppointmentReminderMethod")
    @PropertyName("autoAppointmentReminderMethod")
    private AutoReminder autoAppointmentReminderMethod = AutoReminder.fromValue("None");
    // Default schema version string carried by every new model; a document that carries its own
    // schemaVersion replaces it through setSchemaVersion, while one without the field keeps this
    // value.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    // Default type tag; it takes part in equals and hashCode, so two models with identical
    // settings but different type strings are unequal.
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "SchedulerModel";

    // No-argument constructor used by Jackson and by Firestore's object mapping, which create the
    // bean first and then call the setter for each field found in the input; fields absent from
    // the input keep their initializer defaults.
    public SchedulerBaseModel() {
    }

    @Override
    public boolean equals(Object other) {
        // Identity short-circuit; the next check also rejects null, because null instanceof any
        // type is false.
        if (other == this) {
            return true;
        }
        if ((other instanceof SchedulerBaseModel) == false) {
            return false;
        }
        // The cast cannot fail after the instanceof check; the builder appends super.equals first,
        // so a mismatch in inherited state makes the result false whatever the fields below hold.
        final SchedulerBaseModel rhs = ((SchedulerBaseModel) other);
        // EqualsBuilder compares each pair with equals and treats two nulls as equal; these twenty
        // appends cover every field this class declares, and their order differs from the JSON
        // order without changing the result.
        return new EqualsBuilder()
            .appendSuper(super.equals(other))
            .append(this.isSendDailyApptReminder, rhs.isSendDailyApptReminder)
            .append(this.dailyApptReminderTime, rhs.dailyApptReminderTime)
            .append(this.schemaVersion, rhs.schemaVersion)
            .append(this.isAutoEmailAppointmentReminder, rhs.isAutoEmailAppointmentReminder)
            .append(this.sendSurveyMethod, rhs.sendSurveyMethod)
            .append(this.isSmsIncludePhone, rhs.isSmsIncludePhone)
            .append(this.autoBirthdayReminderPriorDays, rhs.autoBirthdayReminderPriorDays)
            .append(this.apptReminderToTime, rhs.apptReminderToTime)
            .append(this.autoAppointmentReminderPriorDays, rhs.autoAppointmentReminderPriorDays)
            .append(this.autoBirthdayReminderMethod, rhs.autoBirthdayReminderMethod)
            .append(this.type, rhs.type)
            .append(this.isSendSurvey, rhs.isSendSurvey)
            .append(this.isSmsIncludeAddress, rhs.isSmsIncludeAddress)
            .append(this.dobReminderTime, rhs.dobReminderTime)
            .append(this.sendSurveyAfterVisitCount, rhs.sendSurveyAfterVisitCount)
            .append(this.autoAppointmentReminderMethod, rhs.autoAppointmentReminderMethod)
            .append(this.apptReminderFromTime, rhs.apptReminderFromTime)
            .append(this.noSameDayApptReminder, rhs.noSameDayApptReminder)
            .append(this.isAutoEmailBirthday, rhs.isAutoEmailBirthday)
            .append(this.sendSurveyMinutesAfterDone, rhs.sendSurveyMinutesAfterDone)
            .isEquals();
    }

    // Getters carry the same Jackson and Firestore names as the fields, so both libraries read and
    // write one property name per value instead of deriving a second name from the method.
    @JsonProperty("apptReminderFromTime")
    @PropertyName("apptReminderFromTime")
    public Date getApptReminderFromTime() {
        return apptReminderFromTime;
    }

    @JsonProperty("apptReminderToTime")
    @PropertyName("apptReminderToTime")
    public Date getApptReminderToTime() {
        return apptReminderToTime;
    }

    @JsonProperty("autoAppointmentReminderMethod")
    @PropertyName("autoAppointmentReminderMethod")
    public AutoReminder getAutoAppointmentReminderMethod() {
        return autoAppointmentReminderMethod;
    }

    @JsonProperty("autoAppointmentReminderPriorDays")
    @PropertyName("autoAppointmentReminderPriorDays")
    public Integer getAutoAppointmentReminderPriorDays() {
        return autoAppointmentReminderPriorDays;
    }

    @JsonProperty("autoBirthdayReminderMethod")
    @PropertyName("autoBirthdayReminderMethod")
    public AutoReminder getAutoBirthdayReminderMethod() {
        return autoBirthdayReminderMethod;
    }

    @JsonProperty("autoBirthdayReminderPriorDays")
    @PropertyName("autoBirthdayReminderPriorDays")
    public Integer getAutoBirthdayReminderPriorDays() {
        return autoBirthdayReminderPriorDays;
    }

    @JsonProperty("dailyApptReminderTime")
    @PropertyName("dailyApptReminderTime")
    public Date getDailyApptReminderTime() {
        return dailyApptReminderTime;
    }

    @JsonProperty("dobReminderTime")
    @PropertyName("dobReminderTime")
    public Date getDobReminderTime() {
        return dobReminderTime;
    }

    // Because the getter is named getIsAutoEmailAppointmentReminder, the explicit annotations are
    // what keep the property name isAutoEmailAppointmentReminder rather than one derived from the
    // method name; the same holds for the other is-prefixed flags.
    @JsonProperty("isAutoEmailAppointmentReminder")
    @PropertyName("isAutoEmailAppointmentReminder")
    public Boolean getIsAutoEmailAppointmentReminder() {
        return isAutoEmailAppointmentReminder;
    }

    @JsonProperty("isAutoEmailBirthday")
    @PropertyName("isAutoEmailBirthday")
    public Boolean getIsAutoEmailBirthday() {
        return isAutoEmailBirthday;
    }

    @JsonProperty("isSendDailyApptReminder")
    @PropertyName("isSendDailyApptReminder")
    public Boolean getIsSendDailyApptReminder() {
        return isSendDailyApptReminder;
    }

    @JsonProperty("isSendSurvey")
    @PropertyName("isSendSurvey")
    public Boolean getIsSendSurvey() {
        return isSendSurvey;
    }

    @JsonProperty("isSmsIncludeAddress")
    @PropertyName("isSmsIncludeAddress")
    public Boolean getIsSmsIncludeAddress() {
        return isSmsIncludeAddress;
    }

    @JsonProperty("isSmsIncludePhone")
    @PropertyName("isSmsIncludePhone")
    public Boolean getIsSmsIncludePhone() {
        return isSmsIncludePhone;
    }

    @JsonProperty("noSameDayApptReminder")
    @PropertyName("noSameDayApptReminder")
    public Boolean getNoSameDayApptReminder() {
        return noSameDayApptReminder;
    }

    // Overrides the supertype's accessor, so a call through a NoSqlBaseModel reference to this
    // object returns this class's schemaVersion field and its default.
    @Override
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    public String getSchemaVersion() {
        return schemaVersion;
    }

    @JsonProperty("sendSurveyAfterVisitCount")
    @PropertyName("sendSurveyAfterVisitCount")
    public Integer getSendSurveyAfterVisitCount() {
        return sendSurveyAfterVisitCount;
    }

    @JsonProperty("sendSurveyMethod")
    @PropertyName("sendSurveyMethod")
    public AutoReminder getSendSurveyMethod() {
        return sendSurveyMethod;
    }

    @JsonProperty("sendSurveyMinutesAfterDone")
    @PropertyName("sendSurveyMinutesAfterDone")
    public Integer getSendSurveyMinutesAfterDone() {
        return sendSurveyMinutesAfterDone;
    }

    // Same dispatch as getSchemaVersion: a NoSqlBaseModel reference to this object yields this
    // class's type value, "SchedulerModel" unless set.
    @Override
    @JsonProperty("type")
    @PropertyName("type")
    public String getType() {
        return type;
    }

    // Built from super.hashCode and then the same twenty fields equals compares, in the same
    // order, so equal instances hash alike; any field added to one of the two methods must be
    // added to the other to keep that contract.
    @Override
    public int hashCode() {
        // The result depends on mutable fields, so changing a setting after the object is placed
        // in a HashSet or used as a HashMap key leaves it filed under its old hash and lookups
        // miss it.
        return new HashCodeBuilder()
            .appendSuper(super.hashCode())
            .append(this.isSendDailyApptReminder)
            .append(this.dailyApptReminderTime)
            .append(this.schemaVersion)
            .append(this.isAutoEmailAppointmentReminder)
            .append(this.sendSurveyMethod)
            .append(this.isSmsIncludePhone)
            .append(this.autoBirthdayReminderPriorDays)
            .append(this.apptReminderToTime)
            .append(this.autoAppointmentReminderPriorDays)
            .append(this.autoBirthdayReminderMethod)
            .append(this.type)
            .append(this.isSendSurvey)
            .append(this.isSmsIncludeAddress)
            .append(this.dobReminderTime)
            .append(this.sendSurveyAfterVisitCount)
            .append(this.autoAppointmentReminderMethod)
            .append(this.apptReminderFromTime)
            .append(this.noSameDayApptReminder)
            .append(this.isAutoEmailBirthday)
            .append(this.sendSurveyMinutesAfterDone)
            .toHashCode();
    }

    // Setters store the argument as given, including null, with no validation or copying; they are
    // the entry points Jackson and Firestore use when filling a new instance.
    @JsonProperty("apptReminderFromTime")
    @PropertyName("apptReminderFromTime")
    public void setApptReminderFromTime(Date apptReminderFromTime) {
        this.apptReminderFromTime = apptReminderFromTime;
    }

    @JsonProperty("apptReminderToTime")
    @PropertyName("apptReminderToTime")
    public void setApptReminderToTime(Date apptReminderToTime) {
        this.apptReminderToTime = apptReminderToTime;
    }

    @JsonProperty("autoAppointmentReminderMethod")
    @PropertyName("autoAppointmentReminderMethod")
    public void setAutoAppointmentReminderMethod(AutoReminder autoAppointmentReminderMethod) {
        this.autoAppointmentReminderMethod = autoAppointmentReminderMethod;
    }

    // Any Integer is accepted, including null and negatives; null then drops the property from
    // Jackson output and compares equal only to another null.
    @JsonProperty("autoAppointmentReminderPriorDays")
    @PropertyName("autoAppointmentReminderPriorDays")
    public void setAutoAppointmentReminderPriorDays(Integer autoAppointmentReminderPriorDays) {
        this.autoAppointmentReminderPriorDays = autoAppointmentReminderPriorDays;
    }

    @JsonProperty("autoBirthdayReminderMethod")
    @PropertyName("autoBirthdayReminderMethod")
    public void setAutoBirthdayReminderMethod(AutoReminder autoBirthdayReminderMethod) {
        this.autoBirthdayReminderMethod = autoBirthdayReminderMethod;
    }

    @JsonProperty("autoBirthdayReminderPriorDays")
    @PropertyName("autoBirthdayReminderPriorDays")
    public void setAutoBirthdayReminderPriorDays(Integer autoBirthdayReminderPriorDays) {
        this.autoBirthdayReminderPriorDays = autoBirthdayReminderPriorDays;
    }

    @JsonProperty("dailyApptReminderTime")
    @PropertyName("dailyApptReminderTime")
    public void setDailyApptReminderTime(Date dailyApptReminderTime) {
        this.dailyApptReminderTime = dailyApptReminderTime;
    }

    @JsonProperty("dobReminderTime")
    @PropertyName("dobReminderTime")
    public void setDobReminderTime(Date dobReminderTime) {
        this.dobReminderTime = dobReminderTime;
    }

    @JsonProperty("isAutoEmailAppointmentReminder")
    @PropertyName("isAutoEmailAppointmentReminder")
    public void setIsAutoEmailAppointmentReminder(Boolean isAutoEmailAppointmentReminder) {
        this.isAutoEmailAppointmentReminder = isAutoEmailAppointmentReminder;
    }

    @JsonProperty("isAutoEmailBirthday")
    @PropertyName("isAutoEmailBirthday")
    public void setIsAutoEmailBirthday(Boolean isAutoEmailBirthday) {
        this.isAutoEmailBirthday = isAutoEmailBirthday;
    }

    @JsonProperty("isSendDailyApptReminder")
    @PropertyName("isSendDailyApptReminder")
    public void setIsSendDailyApptReminder(Boolean isSendDailyApptReminder) {
        this.isSendDailyApptReminder = isSendDailyApptReminder;
    }

    @JsonProperty("isSendSurvey")
    @PropertyName("isSendSurvey")
    public void setIsSendSurvey(Boolean isSendSurvey) {
        this.isSendSurvey = isSendSurvey;
    }

    @JsonProperty("isSmsIncludeAddress")
    @PropertyName("isSmsIncludeAddress")
    public void setIsSmsIncludeAddress(Boolean isSmsIncludeAddress) {
        this.isSmsIncludeAddress = isSmsIncludeAddress;
    }

    @JsonProperty("isSmsIncludePhone")
    @PropertyName("isSmsIncludePhone")
    public void setIsSmsIncludePhone(Boolean isSmsIncludePhone) {
        this.isSmsIncludePhone = isSmsIncludePhone;
    }

    @JsonProperty("noSameDayApptReminder")
    @PropertyName("noSameDayApptReminder")
    public void setNoSameDayApptReminder(Boolean noSameDayApptReminder) {
        this.noSameDayApptReminder = noSameDayApptReminder;
    }

    // Overrides the supertype setter, so writing through a NoSqlBaseModel reference updates this
    // class's field, which equals, hashCode and serialization all read.
    @Override
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    @JsonProperty("sendSurveyAfterVisitCount")
    @PropertyName("sendSurveyAfterVisitCount")
    public void setSendSurveyAfterVisitCount(Integer sendSurveyAfterVisitCount) {
        this.sendSurveyAfterVisitCount = sendSurveyAfterVisitCount;
    }

    @JsonProperty("sendSurveyMethod")
    @PropertyName("sendSurveyMethod")
    public void setSendSurveyMethod(AutoReminder sendSurveyMethod) {
        this.sendSurveyMethod = sendSurveyMethod;
    }

    @JsonProperty("sendSurveyMinutesAfterDone")
    @PropertyName("sendSurveyMinutesAfterDone")
    public void setSendSurveyMinutesAfterDone(Integer sendSurveyMinutesAfterDone) {
        this.sendSurveyMinutesAfterDone = sendSurveyMinutesAfterDone;
    }

    // Replaces the "SchedulerModel" default; a different value makes this model unequal to one
    // that still holds the default.
    @Override
    @JsonProperty("type")
    @PropertyName("type")
    public void setType(String type) {
        this.type = type;
    }

    // Output starts with the supertype's toString text and then lists the fields in the same order
    // as the JSON property order; null values print as ToStringBuilder's null marker.
    @Override
    public String toString() {
        return new ToStringBuilder(this)
            .appendSuper(super.toString())
            .append("isAutoEmailAppointmentReminder", isAutoEmailAppointmentReminder)
            .append("noSameDayApptReminder", noSameDayApptReminder)
            .append("isAutoEmailBirthday", isAutoEmailBirthday)
            .append("isSendSurvey", isSendSurvey)
            .append("isSmsIncludeAddress", isSmsIncludeAddress)
            .append("isSmsIncludePhone", isSmsIncludePhone)
            .append("isSendDailyApptReminder", isSendDailyApptReminder)
            .append("sendSurveyAfterVisitCount", sendSurveyAfterVisitCount)
            .append("sendSurveyMinutesAfterDone", sendSurveyMinutesAfterDone)
            .append("sendSurveyMethod", sendSurveyMethod)
            .append("autoAppointmentReminderPriorDays", autoAppointmentReminderPriorDays)
            .append("autoBirthdayReminderPriorDays", autoBirthdayReminderPriorDays)
            .append("autoBirthdayReminderMethod", autoBirthdayReminderMethod)
            .append("autoAppointmentReminderMethod", autoAppointmentReminderMethod)
            .append("dailyApptReminderTime", dailyApptReminderTime)
            .append("apptReminderFromTime", apptReminderFromTime)
            .append("apptReminderToTime", apptReminderToTime)
            .append("dobReminderTime", dobReminderTime)
            .append("schemaVersion", schemaVersion)
            .append("type", type)
            .toString();
    }

}
