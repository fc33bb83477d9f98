/*
 * Stores one content plan for a month and year, holding a note, an approval flag, a workflow
 * status and a list of subject entries, ready for Jackson JSON and Firestore mapping under
 * matching key names. Every field starts non-null, so a new instance serializes all seven keys.
 * The nested Status enum converts between its constants and their stored strings. equals, hashCode
 * and toString fold in the same seven fields after the parent's result.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "month",
    "year",
    "note",
    "isNeedApproval",
    "status",
    "type",
    "subjects"
})
public class ContentPlannerModel extends NoSqlBaseModel {


    private static final long serialVersionUID = -7380573280241533858L;

    // Month and year default to 0 and accept any Integer or null; nothing here checks them as a
    // calendar month or year.
    @JsonProperty("month")
    @PropertyName("month")
    private Integer month = 0;

    @JsonProperty("year")
    @PropertyName("year")
    private Integer year = 0;

    @JsonProperty("note")
    @PropertyName("note")
    private String note = "";

    @JsonProperty("isNeedApproval")
    @PropertyName("isNeedApproval")
    private Boolean isNeedApproval = false;

    // Defaults to CREATED; Status fills its lookup map when the enum first loads, so the lookup of
    // "Created" succeeds during construction.
    @JsonProperty("status")
    @PropertyName("status")
    private Status status = Status.fromValue("Created");

    // type defaults to the class's simple name, and the accessors below override the parent's;
    // setType can still change it to any string.
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "ContentPlannerModel";

    // Starts as an empty ArrayList rather than null, so callers can add subjects straight away;
    // @Valid makes validation check each element in the list.
    @JsonProperty("subjects")
    @PropertyName("subjects")
    @Valid
    private List<SubjectBaseModel> subjects = new ArrayList<SubjectBaseModel>();

    // Equal only when the parent agrees and all seven fields match; subjects are compared element
    // by element in order, so the same subjects in a different order are unequal.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ContentPlannerModel) == false) {
            return false;
        }
        ContentPlannerModel rhs = ((ContentPlannerModel) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(isNeedApproval, rhs.isNeedApproval).append(note, rhs.note).append(month, rhs.month).append(year, rhs.year).append(subjects, rhs.subjects).append(type, rhs.type).append(status, rhs.status).isEquals();
    }

    @JsonProperty("isNeedApproval")
    @PropertyName("isNeedApproval")
    public Boolean getIsNeedApproval() {
        return isNeedApproval;
    }

    @JsonProperty("month")
    @PropertyName("month")
    public Integer getMonth() {
        return month;
    }

    @JsonProperty("note")
    @PropertyName("note")
    public String getNote() {
        return note;
    }

    @JsonProperty("status")
    @PropertyName("status")
    public Status getStatus() {
        return status;
    }

    // Returns the live list, so adding or removing through it changes this model directly.
    @JsonProperty("subjects")
    @PropertyName("subjects")
    public List<SubjectBaseModel> getSubjects() {
        return subjects;
    }

    @Override
    @JsonProperty("type")
    @PropertyName("type")
    public String getType() {
        return type;
    }

    @JsonProperty("year")
    @PropertyName("year")
    public Integer getYear() {
        return year;
    }

    // Uses the same seven fields as equals; because subjects is a mutable list, editing it changes
    // the hash of an instance already stored in a hash-based collection.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(isNeedApproval).append(note).append(month).append(year).append(subjects).append(type).append(status).toHashCode();
    }

    @JsonProperty("isNeedApproval")
    @PropertyName("isNeedApproval")
    public void setIsNeedApproval(Boolean isNeedApproval) {
        this.isNeedApproval = isNeedApproval;
    }

    @JsonProperty("month")
    @PropertyName("month")
    public void setMonth(Integer month) {
        this.month = month;
    }

    @JsonProperty("note")
    @PropertyName("note")
    public void setNote(String note) {
        this.note = note;
    }

    @JsonProperty("status")
    @PropertyName("status")
    public void setStatus(Status status) {
        this.status = status;
    }

    // Accepts null, after which subjects is left out of the JSON and getSubjects returns null.
    @JsonProperty("subjects")
    @PropertyName("subjects")
    public void setSubjects(List<SubjectBaseModel> subjects) {
        this.subjects = subjects;
    }

    @Override
    @JsonProperty("type")
    @PropertyName("type")
    public void setType(String type) {
        this.type = type;
    }

    @JsonProperty("year")
    @PropertyName("year")
    public void setYear(Integer year) {
        this.year = year;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("month", month).append("year", year).append("note", note).append("isNeedApproval", isNeedApproval).append("status", status).append("type", type).append("subjects", subjects).toString();
    }

    // Five workflow states with the strings stored for them; nothing here enforces an order of
    // transitions, and setStatus accepts any of them.
    public enum Status {

        @PropertyName("Reject")
        REJECT("Reject"),
        @PropertyName("Created")
        CREATED("Created"),
        @PropertyName("Progress")
        PROGRESS("Progress"),
        @PropertyName("NeedApproval")
        NEED_APPROVAL("NeedApproval"),
        @PropertyName("Posted")
        POSTED("Posted");

        private static final Map<String, Status> CONSTANTS = new HashMap<String, Status>();

        static {
            for (Status c: values()) {
                CONSTANTS.put(c.value, c);
            }
        }

        private final String value;

        private Status(String value) {
            this.value = value;
        }

        /**
         * Exact, case-sensitive lookup: "NeedApproval" gives NEED_APPROVAL, while "Need_Approval"
         * or null throws IllegalArgumentException.
         */
        @JsonCreator
        public static Status fromValue(String value) {
            Status constant = CONSTANTS.get(value);
            if (constant == null) {
                throw new IllegalArgumentException(value);
            } else {
                return constant;
            }
        }

        @Override
        public String toString() {
            return this.value;
        }

        /**
         * Jackson writes the stored string, for example "Posted", rather than the constant name.
         */
        @JsonValue
        public String value() {
            return this.value;
        }

    }

}
