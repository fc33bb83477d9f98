/*
 * Groups fifteen settings: thirteen Boolean switches that all start false, plus two choice values
 * of the AskCustomerPhoneMethod and InputPhoneFormat types that start null. The class only stores,
 * serializes, compares and prints these values; what each switch does is decided by callers of its
 * getter. Jackson and Firestore map each field through its annotated getter and setter under the
 * same key, and equals, hashCode and toString span all fifteen values after the superclass.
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
 * Because the two choice fields start null, a default instance's JSON carries the thirteen
 * switches, all false, and no askCustomerPhoneMethod or inputPhoneFormat key until those are set.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "isSelectForNewTicket",
    "isRemovePaid",
    "isShowTicketNum",
    "isShowTech",
    "isShowApptTime",
    "isShowPhone",
    "isAutoPromptWaitNo",
    "isUseRequestedTechForNewTicket",
    "isSelectWhenPayTicket",
    "askCustomerPhoneMethod",
    "inputPhoneFormat",
    "isCheckInIssuePointSurvey",
    "isNoItemForNewApptTicket",
    "isUseQueueForNewApptTicket",
    "isShowServiceHint"
})
public class WaitingListSettingBaseModel extends NoSqlSubBaseEmptyModel {

    // Fixed stream version id for Java serialization of this class; keep it unchanged while the
    // serialized form stays compatible.
    private static final long serialVersionUID = -4836489641579750774L;

    // Every switch is a Boolean object rather than a primitive, so it can hold true, false or
    // null; a null is left out of JSON, and a caller that unboxes a null getter result into a
    // boolean gets a NullPointerException.
    @JsonProperty("isSelectForNewTicket")
    @PropertyName("isSelectForNewTicket")
    private Boolean isSelectForNewTicket = false;
    @JsonProperty("isRemovePaid")
    @PropertyName("isRemovePaid")
    private Boolean isRemovePaid = false;
    @JsonProperty("isShowTicketNum")
    @PropertyName("isShowTicketNum")
    private Boolean isShowTicketNum = false;
    @JsonProperty("isShowTech")
    @PropertyName("isShowTech")
    private Boolean isShowTech = false;
    @JsonProperty("isShowApptTime")
    @PropertyName("isShowApptTime")
    private Boolean isShowApptTime = false;
    @JsonProperty("isShowPhone")
    @PropertyName("isShowPhone")
    private Boolean isShowPhone = false;
    @JsonProperty("isAutoPromptWaitNo")
    @PropertyName("isAutoPromptWaitNo")
    private Boolean isAutoPromptWaitNo = false;
    @JsonProperty("isUseRequestedTechForNewTicket")
    @PropertyName("isUseRequestedTechForNewTicket")
    private Boolean isUseRequestedTechForNewTicket = false;
    @JsonProperty("isSelectWhenPayTicket")
    @PropertyName("isSelectWhenPayTicket")
    private Boolean isSelectWhenPayTicket = false;
    // Has no default and stays null until a setter or mapper fills it; equals treats two instances
    // where both are unset as matching on this field.
    @JsonProperty("askCustomerPhoneMethod")
    @PropertyName("askCustomerPhoneMethod")
    private AskCustomerPhoneMethod askCustomerPhoneMethod;
    // Also starts null, so code that reads the format from a fresh instance must handle the unset
    // case.
    @JsonProperty("inputPhoneFormat")
    @PropertyName("inputPhoneFormat")
    private InputPhoneFormat inputPhoneFormat;
    // Starts false like the other switches and is included in equals, hashCode and toString in its
    // declared position.
    @JsonProperty("isCheckInIssuePointSurvey")
    @PropertyName("isCheckInIssuePointSurvey")
    private Boolean isCheckInIssuePointSurvey = false;
    @JsonProperty("isNoItemForNewApptTicket")
    @PropertyName("isNoItemForNewApptTicket")
    private Boolean isNoItemForNewApptTicket = false;
    @JsonProperty("isUseQueueForNewApptTicket")
    @PropertyName("isUseQueueForNewApptTicket")
    private Boolean isUseQueueForNewApptTicket = false;
    @JsonProperty("isShowServiceHint")
    @PropertyName("isShowServiceHint")
    private Boolean isShowServiceHint = false;

    // May return null on a fresh instance, unlike the Boolean getters below, which return false
    // until changed.
    @JsonProperty("askCustomerPhoneMethod")
    @PropertyName("askCustomerPhoneMethod")
    public AskCustomerPhoneMethod getAskCustomerPhoneMethod() {
        return askCustomerPhoneMethod;
    }

    @JsonProperty("inputPhoneFormat")
    @PropertyName("inputPhoneFormat")
    public InputPhoneFormat getInputPhoneFormat() {
        return inputPhoneFormat;
    }

    // The key name is pinned on the getter as well as the field, so both mappers read and write
    // isAutoPromptWaitNo; renaming only one annotation would put reading and writing under
    // different keys.
    @JsonProperty("isAutoPromptWaitNo")
    @PropertyName("isAutoPromptWaitNo")
    public Boolean getIsAutoPromptWaitNo() {
        return isAutoPromptWaitNo;
    }

    @JsonProperty("isCheckInIssuePointSurvey")
    @PropertyName("isCheckInIssuePointSurvey")
    public Boolean getIsCheckInIssuePointSurvey() {
        return isCheckInIssuePointSurvey;
    }

    @JsonProperty("isNoItemForNewApptTicket")
    @PropertyName("isNoItemForNewApptTicket")
    public Boolean getIsNoItemForNewApptTicket() {
        return isNoItemForNewApptTicket;
    }

    @JsonProperty("isRemovePaid")
    @PropertyName("isRemovePaid")
    public Boolean getIsRemovePaid() {
        return isRemovePaid;
    }

    // Returns the stored Boolean object: false by default, or null if null was set.
    @JsonProperty("isSelectForNewTicket")
    @PropertyName("isSelectForNewTicket")
    public Boolean getIsSelectForNewTicket() {
        return isSelectForNewTicket;
    }

    @JsonProperty("isSelectWhenPayTicket")
    @PropertyName("isSelectWhenPayTicket")
    public Boolean getIsSelectWhenPayTicket() {
        return isSelectWhenPayTicket;
    }

    @JsonProperty("isShowApptTime")
    @PropertyName("isShowApptTime")
    public Boolean getIsShowApptTime() {
        return isShowApptTime;
    }

    @JsonProperty("isShowPhone")
    @PropertyName("isShowPhone")
    public Boolean getIsShowPhone() {
        return isShowPhone;
    }

    @JsonProperty("isShowServiceHint")
    @PropertyName("isShowServiceHint")
    public Boolean getIsShowServiceHint() {
        return isShowServiceHint;
    }

    @JsonProperty("isShowTech")
    @PropertyName("isShowTech")
    public Boolean getIsShowTech() {
        return isShowTech;
    }

    @JsonProperty("isShowTicketNum")
    @PropertyName("isShowTicketNum")
    public Boolean getIsShowTicketNum() {
        return isShowTicketNum;
    }

    @JsonProperty("isUseQueueForNewApptTicket")
    @PropertyName("isUseQueueForNewApptTicket")
    public Boolean getIsUseQueueForNewApptTicket() {
        return isUseQueueForNewApptTicket;
    }

    @JsonProperty("isUseRequestedTechForNewTicket")
    @PropertyName("isUseRequestedTechForNewTicket")
    public Boolean getIsUseRequestedTechForNewTicket() {
        return isUseRequestedTechForNewTicket;
    }

    // Stores the value as given; passing null clears the choice and drops the key from JSON.
    @JsonProperty("askCustomerPhoneMethod")
    @PropertyName("askCustomerPhoneMethod")
    public void setAskCustomerPhoneMethod(AskCustomerPhoneMethod askCustomerPhoneMethod) {
        this.askCustomerPhoneMethod = askCustomerPhoneMethod;
    }

    @JsonProperty("inputPhoneFormat")
    @PropertyName("inputPhoneFormat")
    public void setInputPhoneFormat(InputPhoneFormat inputPhoneFormat) {
        this.inputPhoneFormat = inputPhoneFormat;
    }

    // Like every Boolean setter here, stores the value with no null check or fallback, so
    // setIsAutoPromptWaitNo(null) replaces the false default with null.
    @JsonProperty("isAutoPromptWaitNo")
    @PropertyName("isAutoPromptWaitNo")
    public void setIsAutoPromptWaitNo(Boolean isAutoPromptWaitNo) {
        this.isAutoPromptWaitNo = isAutoPromptWaitNo;
    }

    @JsonProperty("isCheckInIssuePointSurvey")
    @PropertyName("isCheckInIssuePointSurvey")
    public void setIsCheckInIssuePointSurvey(Boolean isCheckInIssuePointSurvey) {
        this.isCheckInIssuePointSurvey = isCheckInIssuePointSurvey;
    }

    @JsonProperty("isNoItemForNewApptTicket")
    @PropertyName("isNoItemForNewApptTicket")
    public void setIsNoItemForNewApptTicket(Boolean isNoItemForNewApptTicket) {
        this.isNoItemForNewApptTicket = isNoItemForNewApptTicket;
    }

    @JsonProperty("isRemovePaid")
    @PropertyName("isRemovePaid")
    public void setIsRemovePaid(Boolean isRemovePaid) {
        this.isRemovePaid = isRemovePaid;
    }

    @JsonProperty("isSelectForNewTicket")
    @PropertyName("isSelectForNewTicket")
    public void setIsSelectForNewTicket(Boolean isSelectForNewTicket) {
        this.isSelectForNewTicket = isSelectForNewTicket;
    }

    @JsonProperty("isSelectWhenPayTicket")
    @PropertyName("isSelectWhenPayTicket")
    public void setIsSelectWhenPayTicket(Boolean isSelectWhenPayTicket) {
        this.isSelectWhenPayTicket = isSelectWhenPayTicket;
    }

    @JsonProperty("isShowApptTime")
    @PropertyName("isShowApptTime")
    public void setIsShowApptTime(Boolean isShowApptTime) {
        this.isShowApptTime = isShowApptTime;
    }

    @JsonProperty("isShowPhone")
    @PropertyName("isShowPhone")
    public void setIsShowPhone(Boolean isShowPhone) {
        this.isShowPhone = isShowPhone;
    }

    @JsonProperty("isShowServiceHint")
    @PropertyName("isShowServiceHint")
    public void setIsShowServiceHint(Boolean isShowServiceHint) {
        this.isShowServiceHint = isShowServiceHint;
    }

    @JsonProperty("isShowTech")
    @PropertyName("isShowTech")
    public void setIsShowTech(Boolean isShowTech) {
        this.isShowTech = isShowTech;
    }

    @JsonProperty("isShowTicketNum")
    @PropertyName("isShowTicketNum")
    public void setIsShowTicketNum(Boolean isShowTicketNum) {
        this.isShowTicketNum = isShowTicketNum;
    }

    // Takes effect only through code that later reads the getter; setting it changes nothing else
    // in this object.
    @JsonProperty("isUseQueueForNewApptTicket")
    @PropertyName("isUseQueueForNewApptTicket")
    public void setIsUseQueueForNewApptTicket(Boolean isUseQueueForNewApptTicket) {
        this.isUseQueueForNewApptTicket = isUseQueueForNewApptTicket;
    }

    @JsonProperty("isUseRequestedTechForNewTicket")
    @PropertyName("isUseRequestedTechForNewTicket")
    public void setIsUseRequestedTechForNewTicket(Boolean isUseRequestedTechForNewTicket) {
        this.isUseRequestedTechForNewTicket = isUseRequestedTechForNewTicket;
    }

    // Compares the superclass state and then the fifteen settings in declaration order; once one
    // pair differs, EqualsBuilder skips the remaining comparisons and the result is false.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof WaitingListSettingBaseModel) == false) {
            return false;
        }
        // The cast cannot fail, because the instanceof check above has already rejected
        // non-matching and null arguments.
        WaitingListSettingBaseModel rhs = ((WaitingListSettingBaseModel) other);
        // A switch left null does not equal a switch set to false, so a settings object read with
        // a key missing can differ from one built with defaults.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(isSelectForNewTicket, rhs.isSelectForNewTicket).append(isRemovePaid, rhs.isRemovePaid).append(isShowTicketNum, rhs.isShowTicketNum).append(isShowTech, rhs.isShowTech).append(isShowApptTime, rhs.isShowApptTime).append(isShowPhone, rhs.isShowPhone).append(isAutoPromptWaitNo, rhs.isAutoPromptWaitNo).append(isUseRequestedTechForNewTicket, rhs.isUseRequestedTechForNewTicket).append(isSelectWhenPayTicket, rhs.isSelectWhenPayTicket).append(askCustomerPhoneMethod, rhs.askCustomerPhoneMethod).append(inputPhoneFormat, rhs.inputPhoneFormat).append(isCheckInIssuePointSurvey, rhs.isCheckInIssuePointSurvey).append(isNoItemForNewApptTicket, rhs.isNoItemForNewApptTicket).append(isUseQueueForNewApptTicket, rhs.isUseQueueForNewApptTicket).append(isShowServiceHint, rhs.isShowServiceHint).isEquals();
    }

    // Hashes the same fifteen values that equals compares, after the superclass hash, so equal
    // settings objects always share a hash code.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(isSelectForNewTicket).append(isRemovePaid).append(isShowTicketNum).append(isShowTech).append(isShowApptTime).append(isShowPhone).append(isAutoPromptWaitNo).append(isUseRequestedTechForNewTicket).append(isSelectWhenPayTicket).append(askCustomerPhoneMethod).append(inputPhoneFormat).append(isCheckInIssuePointSurvey).append(isNoItemForNewApptTicket).append(isUseQueueForNewApptTicket).append(isShowServiceHint).toHashCode();
    }

    // Prints every setting by name after the superclass text, with unset values shown as <null> in
    // ToStringBuilder's default style.
    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("isSelectForNewTicket", isSelectForNewTicket).append("isRemovePaid", isRemovePaid).append("isShowTicketNum", isShowTicketNum).append("isShowTech", isShowTech).append("isShowApptTime", isShowApptTime).append("isShowPhone", isShowPhone).append("isAutoPromptWaitNo", isAutoPromptWaitNo).append("isUseRequestedTechForNewTicket", isUseRequestedTechForNewTicket).append("isSelectWhenPayTicket", isSelectWhenPayTicket).append("askCustomerPhoneMethod", askCustomerPhoneMethod).append("inputPhoneFormat", inputPhoneFormat).append("isCheckInIssuePointSurvey", isCheckInIssuePointSurvey).append("isNoItemForNewApptTicket", isNoItemForNewApptTicket).append("isUseQueueForNewApptTicket", isUseQueueForNewApptTicket).append("isShowServiceHint", isShowServiceHint).toString();
    }

}
