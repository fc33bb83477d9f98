/*
 * Holds a flat set of configuration values as one nested document: eight option-typed fields, ten
 * Boolean switches, two Integers, six Doubles and one string list, each mapped to the same key for
 * Jackson and Firestore. Several values come in pairs with a ForAppt twin of the same type, such
 * as turnCalcMethod and turnCalcMethodForAppt, which are stored and compared independently.
 * Equality, hashing and the string form first apply the parent's versions and then cover all 27
 * fields in declaration order.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.firebase.firestore.PropertyName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * With NON_NULL, a fresh instance written by Jackson leaves out the seven option fields that have
 * no initializer and writes those that start non-null; the listed order matches the field
 * declarations, so JSON key order follows it whatever order the getters appear in.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "turnCountType",
    "turnCalcMethodForAppt",
    "isKeepRemainderForAppt",
    "isUseBonusItemToCalcTurnForAppt",
    "turnCalcMethod",
    "isKeepRemainder",
    "isUseBonusItemToCalcTurn",
    "amountForOneTurnOption",
    "isJumpTurnBeforeDoneAppointment",
    "isKeepLeftOverForNoTurn",
    "turnLevelNoTurnAmountOption",
    "firstNumberApptCalc",
    "firstNumberApptTurnCredit",
    "apptTurnCreditRequest",
    "apptTurnCreditWalkIn",
    "apptTurnCreditNonRequest",
    "apptTurnCreditNew",
    "apptTurnCreditOnline",
    "isCalcApptTurn",
    "applyToRetentionTypeForAppt",
    "isUseEmployeeForQualifyItem",
    "queueOrder",
    "isFullTurnForFirstRound",
    "queueDetailMaxColumns",
    "queueOption",
    "appointmentTurnCountOption",
    "isGoAgainNoShowCancelAppt"
})
public class BusinessProcessBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = 600141385492629685L;

    // No initializer, so null until set or mapped and absent from Jackson output while null; a
    // switch statement over a null value throws NullPointerException, so callers must test for
    // null first.
    @JsonProperty("turnCountType")
    @PropertyName("turnCountType")
    private TurnCountType turnCountType;
    // Same type as turnCalcMethod but held separately; setting one never changes the other, and
    // both start null.
    @JsonProperty("turnCalcMethodForAppt")
    @PropertyName("turnCalcMethodForAppt")
    private TurnCalcMethod turnCalcMethodForAppt;
    // Every Boolean switch in this class starts false rather than null, so a fresh instance writes
    // false for it; only an explicit null from a setter or mapper makes the key disappear from
    // Jackson output.
    @JsonProperty("isKeepRemainderForAppt")
    @PropertyName("isKeepRemainderForAppt")
    private Boolean isKeepRemainderForAppt = false;
    @JsonProperty("isUseBonusItemToCalcTurnForAppt")
    @PropertyName("isUseBonusItemToCalcTurnForAppt")
    private Boolean isUseBonusItemToCalcTurnForAppt = false;
    // Unlike the Boolean fields beside it, this has no default, so on a fresh instance both
    // calculation-method fields are null while the related flags read false.
    @JsonProperty("turnCalcMethod")
    @PropertyName("turnCalcMethod")
    private TurnCalcMethod turnCalcMethod;
    @JsonProperty("isKeepRemainder")
    @PropertyName("isKeepRemainder")
    private Boolean isKeepRemainder = false;
    @JsonProperty("isUseBonusItemToCalcTurn")
    @PropertyName("isUseBonusItemToCalcTurn")
    private Boolean isUseBonusItemToCalcTurn = false;
    // Also null by default and omitted from JSON until set; a document written without this key
    // maps back with null here rather than with any particular choice.
    @JsonProperty("amountForOneTurnOption")
    @PropertyName("amountForOneTurnOption")
    private AmountForOneTurnOption amountForOneTurnOption;
    @JsonProperty("isJumpTurnBeforeDoneAppointment")
    @PropertyName("isJumpTurnBeforeDoneAppointment")
    private Boolean isJumpTurnBeforeDoneAppointment = false;
    @JsonProperty("isKeepLeftOverForNoTurn")
    @PropertyName("isKeepLeftOverForNoTurn")
    private Boolean isKeepLeftOverForNoTurn = false;
    // The default is whatever TurnLevelNoTurnAmountOption.fromValue returns for "None", computed
    // once for each new instance before any setter or mapper runs; a mapped document carrying this
    // key then replaces it.
    @JsonProperty("turnLevelNoTurnAmountOption")
    @PropertyName("turnLevelNoTurnAmountOption")
    private TurnLevelNoTurnAmountOption turnLevelNoTurnAmountOption = TurnLevelNoTurnAmountOption.fromValue("None");
    @JsonProperty("firstNumberApptCalc")
    @PropertyName("firstNumberApptCalc")
    private Integer firstNumberApptCalc = 0;
    // A Double starting at 0.0, while firstNumberApptCalc beside it is an Integer, so the two hold
    // different number types even though both start at zero.
    @JsonProperty("firstNumberApptTurnCredit")
    @PropertyName("firstNumberApptTurnCredit")
    private Double firstNumberApptTurnCredit = 0.0D;
    // The five apptTurnCredit values each start at 0.0 and are compared in equals with
    // Double.equals, so 0.0 and -0.0 count as different while NaN equals NaN; a credit stored as
    // -0.0 therefore makes two otherwise identical documents unequal.
    @JsonProperty("apptTurnCreditRequest")
    @PropertyName("apptTurnCreditRequest")
    private Double apptTurnCreditRequest = 0.0D;
    @JsonProperty("apptTurnCreditWalkIn")
    @PropertyName("apptTurnCreditWalkIn")
    private Double apptTurnCreditWalkIn = 0.0D;
    @JsonProperty("apptTurnCreditNonRequest")
    @PropertyName("apptTurnCreditNonRequest")
    private Double apptTurnCreditNonRequest = 0.0D;
    @JsonProperty("apptTurnCreditNew")
    @PropertyName("apptTurnCreditNew")
    private Double apptTurnCreditNew = 0.0D;
    @JsonProperty("apptTurnCreditOnline")
    @PropertyName("apptTurnCreditOnline")
    private Double apptTurnCreditOnline = 0.0D;
    @JsonProperty("isCalcApptTurn")
    @PropertyName("isCalcApptTurn")
    private Boolean isCalcApptTurn = false;
    // Starts as an empty, mutable ArrayList; the getter hands out this same list and the setter
    // keeps the caller's list, so adding to either changes this model's equals and hash code.
    // Lists compare in order, so ["A","B"] and ["B","A"] are unequal.
    @JsonProperty("applyToRetentionTypeForAppt")
    @PropertyName("applyToRetentionTypeForAppt")
    private List<String> applyToRetentionTypeForAppt = new ArrayList<String>();
    @JsonProperty("isUseEmployeeForQualifyItem")
    @PropertyName("isUseEmployeeForQualifyItem")
    private Boolean isUseEmployeeForQualifyItem = false;
    @JsonProperty("queueOrder")
    @PropertyName("queueOrder")
    private QueueOrder queueOrder;
    @JsonProperty("isFullTurnForFirstRound")
    @PropertyName("isFullTurnForFirstRound")
    private Boolean isFullTurnForFirstRound = false;
    // Starts at 0, so a fresh instance writes 0 for this key rather than omitting it.
    @JsonProperty("queueDetailMaxColumns")
    @PropertyName("queueDetailMaxColumns")
    private Integer queueDetailMaxColumns = 0;
    @JsonProperty("queueOption")
    @PropertyName("queueOption")
    private QueueOption queueOption;
    @JsonProperty("appointmentTurnCountOption")
    @PropertyName("appointmentTurnCountOption")
    private AppointmentTurnCountOption appointmentTurnCountOption;
    // Last in the property order and last in equals, hashCode and toString; a new field has to be
    // added to all four lists, plus its annotations, to keep JSON order and equality in step.
    @JsonProperty("isGoAgainNoShowCancelAppt")
    @PropertyName("isGoAgainNoShowCancelAppt")
    private Boolean isGoAgainNoShowCancelAppt = false;

    // Getters return the stored reference unchanged; for the boxed fields a null set earlier comes
    // back as null, and assigning it to a primitive, as in int n = getFirstNumberApptCalc(),
    // throws NullPointerException.
    @JsonProperty("amountForOneTurnOption")
    @PropertyName("amountForOneTurnOption")
    public AmountForOneTurnOption getAmountForOneTurnOption() {
        return amountForOneTurnOption;
    }

    @JsonProperty("applyToRetentionTypeForAppt")
    @PropertyName("applyToRetentionTypeForAppt")
    public List<String> getApplyToRetentionTypeForAppt() {
        return applyToRetentionTypeForAppt;
    }

    @JsonProperty("appointmentTurnCountOption")
    @PropertyName("appointmentTurnCountOption")
    public AppointmentTurnCountOption getAppointmentTurnCountOption() {
        return appointmentTurnCountOption;
    }

    @JsonProperty("apptTurnCreditNew")
    @PropertyName("apptTurnCreditNew")
    public Double getApptTurnCreditNew() {
        return apptTurnCreditNew;
    }

    @JsonProperty("apptTurnCreditNonRequest")
    @PropertyName("apptTurnCreditNonRequest")
    public Double getApptTurnCreditNonRequest() {
        return apptTurnCreditNonRequest;
    }

    @JsonProperty("apptTurnCreditOnline")
    @PropertyName("apptTurnCreditOnline")
    public Double getApptTurnCreditOnline() {
        return apptTurnCreditOnline;
    }

    @JsonProperty("apptTurnCreditRequest")
    @PropertyName("apptTurnCreditRequest")
    public Double getApptTurnCreditRequest() {
        return apptTurnCreditRequest;
    }

    @JsonProperty("apptTurnCreditWalkIn")
    @PropertyName("apptTurnCreditWalkIn")
    public Double getApptTurnCreditWalkIn() {
        return apptTurnCreditWalkIn;
    }

    @JsonProperty("firstNumberApptCalc")
    @PropertyName("firstNumberApptCalc")
    public Integer getFirstNumberApptCalc() {
        return firstNumberApptCalc;
    }

    @JsonProperty("firstNumberApptTurnCredit")
    @PropertyName("firstNumberApptTurnCredit")
    public Double getFirstNumberApptTurnCredit() {
        return firstNumberApptTurnCredit;
    }

    @JsonProperty("isCalcApptTurn")
    @PropertyName("isCalcApptTurn")
    public Boolean getIsCalcApptTurn() {
        return isCalcApptTurn;
    }

    @JsonProperty("isFullTurnForFirstRound")
    @PropertyName("isFullTurnForFirstRound")
    public Boolean getIsFullTurnForFirstRound() {
        return isFullTurnForFirstRound;
    }

    @JsonProperty("isGoAgainNoShowCancelAppt")
    @PropertyName("isGoAgainNoShowCancelAppt")
    public Boolean getIsGoAgainNoShowCancelAppt() {
        return isGoAgainNoShowCancelAppt;
    }

    @JsonProperty("isJumpTurnBeforeDoneAppointment")
    @PropertyName("isJumpTurnBeforeDoneAppointment")
    public Boolean getIsJumpTurnBeforeDoneAppointment() {
        return isJumpTurnBeforeDoneAppointment;
    }

    @JsonProperty("isKeepLeftOverForNoTurn")
    @PropertyName("isKeepLeftOverForNoTurn")
    public Boolean getIsKeepLeftOverForNoTurn() {
        return isKeepLeftOverForNoTurn;
    }

    @JsonProperty("isKeepRemainder")
    @PropertyName("isKeepRemainder")
    public Boolean getIsKeepRemainder() {
        return isKeepRemainder;
    }

    @JsonProperty("isKeepRemainderForAppt")
    @PropertyName("isKeepRemainderForAppt")
    public Boolean getIsKeepRemainderForAppt() {
        return isKeepRemainderForAppt;
    }

    @JsonProperty("isUseBonusItemToCalcTurn")
    @PropertyName("isUseBonusItemToCalcTurn")
    public Boolean getIsUseBonusItemToCalcTurn() {
        return isUseBonusItemToCalcTurn;
    }

    @JsonProperty("isUseBonusItemToCalcTurnForAppt")
    @PropertyName("isUseBonusItemToCalcTurnForAppt")
    public Boolean getIsUseBonusItemToCalcTurnForAppt() {
        return isUseBonusItemToCalcTurnForAppt;
    }

    @JsonProperty("isUseEmployeeForQualifyItem")
    @PropertyName("isUseEmployeeForQualifyItem")
    public Boolean getIsUseEmployeeForQualifyItem() {
        return isUseEmployeeForQualifyItem;
    }

    @JsonProperty("queueDetailMaxColumns")
    @PropertyName("queueDetailMaxColumns")
    public Integer getQueueDetailMaxColumns() {
        return queueDetailMaxColumns;
    }

    @JsonProperty("queueOption")
    @PropertyName("queueOption")
    public QueueOption getQueueOption() {
        return queueOption;
    }

    @JsonProperty("queueOrder")
    @PropertyName("queueOrder")
    public QueueOrder getQueueOrder() {
        return queueOrder;
    }

    @JsonProperty("turnCalcMethod")
    @PropertyName("turnCalcMethod")
    public TurnCalcMethod getTurnCalcMethod() {
        return turnCalcMethod;
    }

    @JsonProperty("turnCalcMethodForAppt")
    @PropertyName("turnCalcMethodForAppt")
    public TurnCalcMethod getTurnCalcMethodForAppt() {
        return turnCalcMethodForAppt;
    }

    @JsonProperty("turnCountType")
    @PropertyName("turnCountType")
    public TurnCountType getTurnCountType() {
        return turnCountType;
    }

    @JsonProperty("turnLevelNoTurnAmountOption")
    @PropertyName("turnLevelNoTurnAmountOption")
    public TurnLevelNoTurnAmountOption getTurnLevelNoTurnAmountOption() {
        return turnLevelNoTurnAmountOption;
    }

    // Setters here store exactly what they receive, null included, with no validation or copying;
    // a null makes Jackson omit the key under NON_NULL and makes the matching getter return null.
    @JsonProperty("amountForOneTurnOption")
    @PropertyName("amountForOneTurnOption")
    public void setAmountForOneTurnOption(AmountForOneTurnOption amountForOneTurnOption) {
        this.amountForOneTurnOption = amountForOneTurnOption;
    }

    // Keeps the given list itself; passing Collections.emptyList() makes later adds through
    // getApplyToRetentionTypeForAppt throw UnsupportedOperationException.
    @JsonProperty("applyToRetentionTypeForAppt")
    @PropertyName("applyToRetentionTypeForAppt")
    public void setApplyToRetentionTypeForAppt(List<String> applyToRetentionTypeForAppt) {
        this.applyToRetentionTypeForAppt = applyToRetentionTypeForAppt;
    }

    @JsonProperty("appointmentTurnCountOption")
    @PropertyName("appointmentTurnCountOption")
    public void setAppointmentTurnCountOption(AppointmentTurnCountOption appointmentTurnCountOption) {
        this.appointmentTurnCountOption = appointmentTurnCountOption;
    }

    @JsonProperty("apptTurnCreditNew")
    @PropertyName("apptTurnCreditNew")
    public void setApptTurnCreditNew(Double apptTurnCreditNew) {
        this.apptTurnCreditNew = apptTurnCreditNew;
    }

    @JsonProperty("apptTurnCreditNonRequest")
    @PropertyName("apptTurnCreditNonRequest")
    public void setApptTurnCreditNonRequest(Double apptTurnCreditNonRequest) {
        this.apptTurnCreditNonRequest = apptTurnCreditNonRequest;
    }

    @JsonProperty("apptTurnCreditOnline")
    @PropertyName("apptTurnCreditOnline")
    public void setApptTurnCreditOnline(Double apptTurnCreditOnline) {
        this.apptTurnCreditOnline = apptTurnCreditOnline;
    }

    @JsonProperty("apptTurnCreditRequest")
    @PropertyName("apptTurnCreditRequest")
    public void setApptTurnCreditRequest(Double apptTurnCreditRequest) {
        this.apptTurnCreditRequest = apptTurnCreditRequest;
    }

    @JsonProperty("apptTurnCreditWalkIn")
    @PropertyName("apptTurnCreditWalkIn")
    public void setApptTurnCreditWalkIn(Double apptTurnCreditWalkIn) {
        this.apptTurnCreditWalkIn = apptTurnCreditWalkIn;
    }

    @JsonProperty("firstNumberApptCalc")
    @PropertyName("firstNumberApptCalc")
    public void setFirstNumberApptCalc(Integer firstNumberApptCalc) {
        this.firstNumberApptCalc = firstNumberApptCalc;
    }

    @JsonProperty("firstNumberApptTurnCredit")
    @PropertyName("firstNumberApptTurnCredit")
    public void setFirstNumberApptTurnCredit(Double firstNumberApptTurnCredit) {
        this.firstNumberApptTurnCredit = firstNumberApptTurnCredit;
    }

    @JsonProperty("isCalcApptTurn")
    @PropertyName("isCalcApptTurn")
    public void setIsCalcApptTurn(Boolean isCalcApptTurn) {
        this.isCalcApptTurn = isCalcApptTurn;
    }

    @JsonProperty("isFullTurnForFirstRound")
    @PropertyName("isFullTurnForFirstRound")
    public void setIsFullTurnForFirstRound(Boolean isFullTurnForFirstRound) {
        this.isFullTurnForFirstRound = isFullTurnForFirstRound;
    }

    @JsonProperty("isGoAgainNoShowCancelAppt")
    @PropertyName("isGoAgainNoShowCancelAppt")
    public void setIsGoAgainNoShowCancelAppt(Boolean isGoAgainNoShowCancelAppt) {
        this.isGoAgainNoShowCancelAppt = isGoAgainNoShowCancelAppt;
    }

    @JsonProperty("isJumpTurnBeforeDoneAppointment")
    @PropertyName("isJumpTurnBeforeDoneAppointment")
    public void setIsJumpTurnBeforeDoneAppointment(Boolean isJumpTurnBeforeDoneAppointment) {
        this.isJumpTurnBeforeDoneAppointment = isJumpTurnBeforeDoneAppointment;
    }

    @JsonProperty("isKeepLeftOverForNoTurn")
    @PropertyName("isKeepLeftOverForNoTurn")
    public void setIsKeepLeftOverForNoTurn(Boolean isKeepLeftOverForNoTurn) {
        this.isKeepLeftOverForNoTurn = isKeepLeftOverForNoTurn;
    }

    @JsonProperty("isKeepRemainder")
    @PropertyName("isKeepRemainder")
    public void setIsKeepRemainder(Boolean isKeepRemainder) {
        this.isKeepRemainder = isKeepRemainder;
    }

    @JsonProperty("isKeepRemainderForAppt")
    @PropertyName("isKeepRemainderForAppt")
    public void setIsKeepRemainderForAppt(Boolean isKeepRemainderForAppt) {
        this.isKeepRemainderForAppt = isKeepRemainderForAppt;
    }

    @JsonProperty("isUseBonusItemToCalcTurn")
    @PropertyName("isUseBonusItemToCalcTurn")
    public void setIsUseBonusItemToCalcTurn(Boolean isUseBonusItemToCalcTurn) {
        this.isUseBonusItemToCalcTurn = isUseBonusItemToCalcTurn;
    }

    @JsonProperty("isUseBonusItemToCalcTurnForAppt")
    @PropertyName("isUseBonusItemToCalcTurnForAppt")
    public void setIsUseBonusItemToCalcTurnForAppt(Boolean isUseBonusItemToCalcTurnForAppt) {
        this.isUseBonusItemToCalcTurnForAppt = isUseBonusItemToCalcTurnForAppt;
    }

    @JsonProperty("isUseEmployeeForQualifyItem")
    @PropertyName("isUseEmployeeForQualifyItem")
    public void setIsUseEmployeeForQualifyItem(Boolean isUseEmployeeForQualifyItem) {
        this.isUseEmployeeForQualifyItem = isUseEmployeeForQualifyItem;
    }

    // Stores any Integer, including zero, negatives or null, without checking it.
    @JsonProperty("queueDetailMaxColumns")
    @PropertyName("queueDetailMaxColumns")
    public void setQueueDetailMaxColumns(Integer queueDetailMaxColumns) {
        this.queueDetailMaxColumns = queueDetailMaxColumns;
    }

    @JsonProperty("queueOption")
    @PropertyName("queueOption")
    public void setQueueOption(QueueOption queueOption) {
        this.queueOption = queueOption;
    }

    @JsonProperty("queueOrder")
    @PropertyName("queueOrder")
    public void setQueueOrder(QueueOrder queueOrder) {
        this.queueOrder = queueOrder;
    }

    @JsonProperty("turnCalcMethod")
    @PropertyName("turnCalcMethod")
    public void setTurnCalcMethod(TurnCalcMethod turnCalcMethod) {
        this.turnCalcMethod = turnCalcMethod;
    }

    @JsonProperty("turnCalcMethodForAppt")
    @PropertyName("turnCalcMethodForAppt")
    public void setTurnCalcMethodForAppt(TurnCalcMethod turnCalcMethodForAppt) {
        this.turnCalcMethodForAppt = turnCalcMethodForAppt;
    }

    // Passing null puts the field back to its initial state and removes the key from Jackson
    // output.
    @JsonProperty("turnCountType")
    @PropertyName("turnCountType")
    public void setTurnCountType(TurnCountType turnCountType) {
        this.turnCountType = turnCountType;
    }

    // Passing null discards the fromValue default, and Jackson then leaves the key out.
    @JsonProperty("turnLevelNoTurnAmountOption")
    @PropertyName("turnLevelNoTurnAmountOption")
    public void setTurnLevelNoTurnAmountOption(TurnLevelNoTurnAmountOption turnLevelNoTurnAmountOption) {
        this.turnLevelNoTurnAmountOption = turnLevelNoTurnAmountOption;
    }

    // Needs other to be a BusinessProcessBaseModel and the parent check to pass, then compares the
    // 27 fields with their equals methods; EqualsBuilder skips the remaining comparisons after the
    // first mismatch. Boxed values compare by value, so two Integer 200s held in distinct objects
    // still match.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof BusinessProcessBaseModel) == false) {
            return false;
        }
        BusinessProcessBaseModel rhs = ((BusinessProcessBaseModel) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(turnCountType, rhs.turnCountType).append(turnCalcMethodForAppt, rhs.turnCalcMethodForAppt).append(isKeepRemainderForAppt, rhs.isKeepRemainderForAppt).append(isUseBonusItemToCalcTurnForAppt, rhs.isUseBonusItemToCalcTurnForAppt).append(turnCalcMethod, rhs.turnCalcMethod).append(isKeepRemainder, rhs.isKeepRemainder).append(isUseBonusItemToCalcTurn, rhs.isUseBonusItemToCalcTurn).append(amountForOneTurnOption, rhs.amountForOneTurnOption).append(isJumpTurnBeforeDoneAppointment, rhs.isJumpTurnBeforeDoneAppointment).append(isKeepLeftOverForNoTurn, rhs.isKeepLeftOverForNoTurn).append(turnLevelNoTurnAmountOption, rhs.turnLevelNoTurnAmountOption).append(firstNumberApptCalc, rhs.firstNumberApptCalc).append(firstNumberApptTurnCredit, rhs.firstNumberApptTurnCredit).append(apptTurnCreditRequest, rhs.apptTurnCreditRequest).append(apptTurnCreditWalkIn, rhs.apptTurnCreditWalkIn).append(apptTurnCreditNonRequest, rhs.apptTurnCreditNonRequest).append(apptTurnCreditNew, rhs.apptTurnCreditNew).append(apptTurnCreditOnline, rhs.apptTurnCreditOnline).append(isCalcApptTurn, rhs.isCalcApptTurn).append(applyToRetentionTypeForAppt, rhs.applyToRetentionTypeForAppt).append(isUseEmployeeForQualifyItem, rhs.isUseEmployeeForQualifyItem).append(queueOrder, rhs.queueOrder).append(isFullTurnForFirstRound, rhs.isFullTurnForFirstRound).append(queueDetailMaxColumns, rhs.queueDetailMaxColumns).append(queueOption, rhs.queueOption).append(appointmentTurnCountOption, rhs.appointmentTurnCountOption).append(isGoAgainNoShowCancelAppt, rhs.isGoAgainNoShowCancelAppt).isEquals();
    }

    // Hashes the same 27 fields in the same order as equals, after the parent hash, so equal
    // documents give equal hashes; reordering the appends changes every hash code but not
    // equality.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(turnCountType).append(turnCalcMethodForAppt).append(isKeepRemainderForAppt).append(isUseBonusItemToCalcTurnForAppt).append(turnCalcMethod).append(isKeepRemainder).append(isUseBonusItemToCalcTurn).append(amountForOneTurnOption).append(isJumpTurnBeforeDoneAppointment).append(isKeepLeftOverForNoTurn).append(turnLevelNoTurnAmountOption).append(firstNumberApptCalc).append(firstNumberApptTurnCredit).append(apptTurnCreditRequest).append(apptTurnCreditWalkIn).append(apptTurnCreditNonRequest).append(apptTurnCreditNew).append(apptTurnCreditOnline).append(isCalcApptTurn).append(applyToRetentionTypeForAppt).append(isUseEmployeeForQualifyItem).append(queueOrder).append(isFullTurnForFirstRound).append(queueDetailMaxColumns).append(queueOption).append(appointmentTurnCountOption).append(isGoAgainNoShowCancelAppt).toHashCode();
    }

    // Writes the parent text first, then each field as name=value in declaration order, with null
    // values shown as <null>.
    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("turnCountType", turnCountType).append("turnCalcMethodForAppt", turnCalcMethodForAppt).append("isKeepRemainderForAppt", isKeepRemainderForAppt).append("isUseBonusItemToCalcTurnForAppt", isUseBonusItemToCalcTurnForAppt).append("turnCalcMethod", turnCalcMethod).append("isKeepRemainder", isKeepRemainder).append("isUseBonusItemToCalcTurn", isUseBonusItemToCalcTurn).append("amountForOneTurnOption", amountForOneTurnOption).append("isJumpTurnBeforeDoneAppointment", isJumpTurnBeforeDoneAppointment).append("isKeepLeftOverForNoTurn", isKeepLeftOverForNoTurn).append("turnLevelNoTurnAmountOption", turnLevelNoTurnAmountOption).append("firstNumberApptCalc", firstNumberApptCalc).append("firstNumberApptTurnCredit", firstNumberApptTurnCredit).append("apptTurnCreditRequest", apptTurnCreditRequest).append("apptTurnCreditWalkIn", apptTurnCreditWalkIn).append("apptTurnCreditNonRequest", apptTurnCreditNonRequest).append("apptTurnCreditNew", apptTurnCreditNew).append("apptTurnCreditOnline", apptTurnCreditOnline).append("isCalcApptTurn", isCalcApptTurn).append("applyToRetentionTypeForAppt", applyToRetentionTypeForAppt).append("isUseEmployeeForQualifyItem", isUseEmployeeForQualifyItem).append("queueOrder", queueOrder).append("isFullTurnForFirstRound", isFullTurnForFirstRound).append("queueDetailMaxColumns", queueDetailMaxColumns).append("queueOption", queueOption).append("appointmentTurnCountOption", appointmentTurnCountOption).append("isGoAgainNoShowCancelAppt", isGoAgainNoShowCancelAppt).toString();
    }

}
