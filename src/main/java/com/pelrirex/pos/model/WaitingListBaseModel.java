/*
 * Holds one waiting-list record: customer, service and response status, an embedded
 * WaitTotalBaseModel of totals, a list of WaitingListItemBaseModel entries, appointment and ticket
 * references, dates, string lists and search strings. Jackson and Firestore map it by the key
 * names pinned in the annotations. Overridden getters supply its own schema version and type tag.
 * Lists and most strings start empty, but nested models and dates start null and stay out of JSON
 * until set. equals, hashCode and toString chain to the superclass, then walk all 32 fields in
 * order.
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
 * Null values are omitted, which covers every unset date and nested model; the 32 listed keys are
 * written first in this order, the same order equals, hashCode and toString use.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "customerInfo",
    "isSelected",
    "serviceStatus",
    "customerResponseStatus",
    "waitTotal",
    "createTime",
    "waitingListItems",
    "appointmentId",
    "appointmentTime",
    "waitListNum",
    "rollUpAvgRating",
    "isUnpaid",
    "refererOption",
    "ticketNum",
    "businessDate",
    "ticketId",
    "waitMinutes",
    "doneTime",
    "userIds",
    "isSentSms",
    "closeUserInfo",
    "surveyRequest",
    "startTime",
    "itemIds",
    "searchableServices",
    "searchableTechnicians",
    "colorCodes",
    "designUrl",
    "printProfileId",
    "isOfflineAppt",
    "schemaVersion",
    "type"
})
public class WaitingListBaseModel extends NoSqlBaseModel {

    private static final long serialVersionUID = 37460913342406197L;

    // No default, so it stays null until set; a new record therefore has no customerInfo key in
    // JSON, and equals treats two null customers as a match.
    @JsonProperty("customerInfo")
    @PropertyName("customerInfo")
    private CustomerInfoBaseModel customerInfo;
    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    private Boolean isSelected = false;
    // Unlike customerResponseStatus below, this status has no default and starts null.
    @JsonProperty("serviceStatus")
    @PropertyName("serviceStatus")
    private ServiceStatus serviceStatus;
    // Default comes from the enum's fromValue lookup on the string None at construction;
    // refererOption is initialised the same way.
    @JsonProperty("customerResponseStatus")
    @PropertyName("customerResponseStatus")
    private CustomerResponseStatus customerResponseStatus = CustomerResponseStatus.fromValue("None");
    // Totals live in a nested WaitTotalBaseModel that starts null, so the key is absent from JSON
    // and code reading getWaitTotal must check for null before reaching into it.
    @JsonProperty("waitTotal")
    @PropertyName("waitTotal")
    private WaitTotalBaseModel waitTotal;
    // Like the other four Date fields it has no default; the setter keeps the caller's Date object
    // itself, so later changes to that object show up in this record.
    @JsonProperty("createTime")
    @PropertyName("createTime")
    private Date createTime;
    // Starts as an empty ArrayList rather than null so callers can add items at once; an empty
    // list is not null, so the key is still written to JSON as an empty array.
    @JsonProperty("waitingListItems")
    @PropertyName("waitingListItems")
    private List<WaitingListItemBaseModel> waitingListItems = new ArrayList<WaitingListItemBaseModel>();
    // Empty string, not null, is the default for this and the other String fields, so their keys
    // are written until a setter stores null.
    @JsonProperty("appointmentId")
    @PropertyName("appointmentId")
    private String appointmentId = "";
    @JsonProperty("appointmentTime")
    @PropertyName("appointmentTime")
    private Date appointmentTime;
    // waitListNum, ticketNum and waitMinutes start at 0 but are Integer wrappers, so null is also
    // a value they can hold after a setter or a loaded document.
    @JsonProperty("waitListNum")
    @PropertyName("waitListNum")
    private Integer waitListNum = 0;
    @JsonProperty("rollUpAvgRating")
    @PropertyName("rollUpAvgRating")
    private Double rollUpAvgRating = 0.0D;
    @JsonProperty("isUnpaid")
    @PropertyName("isUnpaid")
    private Boolean isUnpaid = false;
    @JsonProperty("refererOption")
    @PropertyName("refererOption")
    private RefererOption refererOption = RefererOption.fromValue("None");
    @JsonProperty("ticketNum")
    @PropertyName("ticketNum")
    private Integer ticketNum = 0;
    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    private Date businessDate;
    @JsonProperty("ticketId")
    @PropertyName("ticketId")
    private String ticketId = "";
    @JsonProperty("waitMinutes")
    @PropertyName("waitMinutes")
    private Integer waitMinutes = 0;
    @JsonProperty("doneTime")
    @PropertyName("doneTime")
    private Date doneTime;
    // userIds, itemIds and colorCodes are plain string lists that start empty; equals compares
    // them element by element in order, so [a, b] and [b, a] make two records unequal.
    @JsonProperty("userIds")
    @PropertyName("userIds")
    private List<String> userIds = new ArrayList<String>();
    @JsonProperty("isSentSms")
    @PropertyName("isSentSms")
    private Boolean isSentSms = false;
    // closeUserInfo and surveyRequest below are nested models with no default; both start null and
    // are omitted from JSON until set.
    @JsonProperty("closeUserInfo")
    @PropertyName("closeUserInfo")
    private UserInfoBaseModel closeUserInfo;
    @JsonProperty("surveyRequest")
    @PropertyName("surveyRequest")
    private SurveyRequestBaseModel surveyRequest;
    @JsonProperty("startTime")
    @PropertyName("startTime")
    private Date startTime;
    @JsonProperty("itemIds")
    @PropertyName("itemIds")
    private List<String> itemIds = new ArrayList<String>();
    // searchableServices and searchableTechnicians are single strings, not lists, set only through
    // their setters; nothing in this class derives them from waitingListItems or any other field.
    @JsonProperty("searchableServices")
    @PropertyName("searchableServices")
    private String searchableServices = "";
    @JsonProperty("searchableTechnicians")
    @PropertyName("searchableTechnicians")
    private String searchableTechnicians = "";
    @JsonProperty("colorCodes")
    @PropertyName("colorCodes")
    private List<String> colorCodes = new ArrayList<String>();
    @JsonProperty("designUrl")
    @PropertyName("designUrl")
    private String designUrl = "";
    @JsonProperty("printProfileId")
    @PropertyName("printProfileId")
    private String printProfileId = "";
    @JsonProperty("isOfflineAppt")
    @PropertyName("isOfflineAppt")
    private Boolean isOfflineAppt = false;
    // schemaVersion and type are preset on each new instance and returned by the overridden
    // getters, so any superclass code calling those getters receives these values.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "WaitingListModel";

    @JsonProperty("appointmentId")
    @PropertyName("appointmentId")
    public String getAppointmentId() {
        return appointmentId;
    }

    // Returns the stored Date itself; Date is mutable, so calling setTime on the result changes
    // this record, its equality and its hash.
    @JsonProperty("appointmentTime")
    @PropertyName("appointmentTime")
    public Date getAppointmentTime() {
        return appointmentTime;
    }

    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    public Date getBusinessDate() {
        return businessDate;
    }

    @JsonProperty("closeUserInfo")
    @PropertyName("closeUserInfo")
    public UserInfoBaseModel getCloseUserInfo() {
        return closeUserInfo;
    }

    // Returns the live list, not a copy, so adding to or removing from it changes this record's
    // JSON, equality and hash.
    @JsonProperty("colorCodes")
    @PropertyName("colorCodes")
    public List<String> getColorCodes() {
        return colorCodes;
    }

    @JsonProperty("createTime")
    @PropertyName("createTime")
    public Date getCreateTime() {
        return createTime;
    }

    @JsonProperty("customerInfo")
    @PropertyName("customerInfo")
    public CustomerInfoBaseModel getCustomerInfo() {
        return customerInfo;
    }

    @JsonProperty("customerResponseStatus")
    @PropertyName("customerResponseStatus")
    public CustomerResponseStatus getCustomerResponseStatus() {
        return customerResponseStatus;
    }

    @JsonProperty("designUrl")
    @PropertyName("designUrl")
    public String getDesignUrl() {
        return designUrl;
    }

    @JsonProperty("doneTime")
    @PropertyName("doneTime")
    public Date getDoneTime() {
        return doneTime;
    }

    @JsonProperty("isOfflineAppt")
    @PropertyName("isOfflineAppt")
    public Boolean getIsOfflineAppt() {
        return isOfflineAppt;
    }

    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    public Boolean getIsSelected() {
        return isSelected;
    }

    @JsonProperty("isSentSms")
    @PropertyName("isSentSms")
    public Boolean getIsSentSms() {
        return isSentSms;
    }

    @JsonProperty("isUnpaid")
    @PropertyName("isUnpaid")
    public Boolean getIsUnpaid() {
        return isUnpaid;
    }

    @JsonProperty("itemIds")
    @PropertyName("itemIds")
    public List<String> getItemIds() {
        return itemIds;
    }

    @JsonProperty("printProfileId")
    @PropertyName("printProfileId")
    public String getPrintProfileId() {
        return printProfileId;
    }

    @JsonProperty("refererOption")
    @PropertyName("refererOption")
    public RefererOption getRefererOption() {
        return refererOption;
    }

    @JsonProperty("rollUpAvgRating")
    @PropertyName("rollUpAvgRating")
    public Double getRollUpAvgRating() {
        return rollUpAvgRating;
    }

    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public String getSchemaVersion() {
        return schemaVersion;
    }

    @JsonProperty("searchableServices")
    @PropertyName("searchableServices")
    public String getSearchableServices() {
        return searchableServices;
    }

    @JsonProperty("searchableTechnicians")
    @PropertyName("searchableTechnicians")
    public String getSearchableTechnicians() {
        return searchableTechnicians;
    }

    @JsonProperty("serviceStatus")
    @PropertyName("serviceStatus")
    public ServiceStatus getServiceStatus() {
        return serviceStatus;
    }

    @JsonProperty("startTime")
    @PropertyName("startTime")
    public Date getStartTime() {
        return startTime;
    }

    @JsonProperty("surveyRequest")
    @PropertyName("surveyRequest")
    public SurveyRequestBaseModel getSurveyRequest() {
        return surveyRequest;
    }

    @JsonProperty("ticketId")
    @PropertyName("ticketId")
    public String getTicketId() {
        return ticketId;
    }

    @JsonProperty("ticketNum")
    @PropertyName("ticketNum")
    public Integer getTicketNum() {
        return ticketNum;
    }

    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public String getType() {
        return type;
    }

    @JsonProperty("userIds")
    @PropertyName("userIds")
    public List<String> getUserIds() {
        return userIds;
    }

    @JsonProperty("waitListNum")
    @PropertyName("waitListNum")
    public Integer getWaitListNum() {
        return waitListNum;
    }

    @JsonProperty("waitMinutes")
    @PropertyName("waitMinutes")
    public Integer getWaitMinutes() {
        return waitMinutes;
    }

    // Can return null, since the field has no default and setWaitTotal accepts null.
    @JsonProperty("waitTotal")
    @PropertyName("waitTotal")
    public WaitTotalBaseModel getWaitTotal() {
        return waitTotal;
    }

    // Returns the live item list; edits through it change this record directly, with no setter
    // call involved.
    @JsonProperty("waitingListItems")
    @PropertyName("waitingListItems")
    public List<WaitingListItemBaseModel> getWaitingListItems() {
        return waitingListItems;
    }

    @JsonProperty("appointmentId")
    @PropertyName("appointmentId")
    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    @JsonProperty("appointmentTime")
    @PropertyName("appointmentTime")
    public void setAppointmentTime(Date appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    public void setBusinessDate(Date businessDate) {
        this.businessDate = businessDate;
    }

    @JsonProperty("closeUserInfo")
    @PropertyName("closeUserInfo")
    public void setCloseUserInfo(UserInfoBaseModel closeUserInfo) {
        this.closeUserInfo = closeUserInfo;
    }

    // Stores the caller's list itself, so the caller's later edits show up here; passing null
    // drops the key from JSON, and getColorCodes then returns null instead of an empty list.
    @JsonProperty("colorCodes")
    @PropertyName("colorCodes")
    public void setColorCodes(List<String> colorCodes) {
        this.colorCodes = colorCodes;
    }

    @JsonProperty("createTime")
    @PropertyName("createTime")
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    @JsonProperty("customerInfo")
    @PropertyName("customerInfo")
    public void setCustomerInfo(CustomerInfoBaseModel customerInfo) {
        this.customerInfo = customerInfo;
    }

    @JsonProperty("customerResponseStatus")
    @PropertyName("customerResponseStatus")
    public void setCustomerResponseStatus(CustomerResponseStatus customerResponseStatus) {
        this.customerResponseStatus = customerResponseStatus;
    }

    @JsonProperty("designUrl")
    @PropertyName("designUrl")
    public void setDesignUrl(String designUrl) {
        this.designUrl = designUrl;
    }

    @JsonProperty("doneTime")
    @PropertyName("doneTime")
    public void setDoneTime(Date doneTime) {
        this.doneTime = doneTime;
    }

    @JsonProperty("isOfflineAppt")
    @PropertyName("isOfflineAppt")
    public void setIsOfflineAppt(Boolean isOfflineAppt) {
        this.isOfflineAppt = isOfflineAppt;
    }

    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    @JsonProperty("isSentSms")
    @PropertyName("isSentSms")
    public void setIsSentSms(Boolean isSentSms) {
        this.isSentSms = isSentSms;
    }

    @JsonProperty("isUnpaid")
    @PropertyName("isUnpaid")
    public void setIsUnpaid(Boolean isUnpaid) {
        this.isUnpaid = isUnpaid;
    }

    // Stores the caller's list itself; null is accepted and removes the key from JSON output.
    @JsonProperty("itemIds")
    @PropertyName("itemIds")
    public void setItemIds(List<String> itemIds) {
        this.itemIds = itemIds;
    }

    @JsonProperty("printProfileId")
    @PropertyName("printProfileId")
    public void setPrintProfileId(String printProfileId) {
        this.printProfileId = printProfileId;
    }

    @JsonProperty("refererOption")
    @PropertyName("refererOption")
    public void setRefererOption(RefererOption refererOption) {
        this.refererOption = refererOption;
    }

    @JsonProperty("rollUpAvgRating")
    @PropertyName("rollUpAvgRating")
    public void setRollUpAvgRating(Double rollUpAvgRating) {
        this.rollUpAvgRating = rollUpAvgRating;
    }

    // Overwrites the preset version with any string given, null included, which then drops the key
    // from JSON.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    @JsonProperty("searchableServices")
    @PropertyName("searchableServices")
    public void setSearchableServices(String searchableServices) {
        this.searchableServices = searchableServices;
    }

    @JsonProperty("searchableTechnicians")
    @PropertyName("searchableTechnicians")
    public void setSearchableTechnicians(String searchableTechnicians) {
        this.searchableTechnicians = searchableTechnicians;
    }

    @JsonProperty("serviceStatus")
    @PropertyName("serviceStatus")
    public void setServiceStatus(ServiceStatus serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    @JsonProperty("startTime")
    @PropertyName("startTime")
    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    @JsonProperty("surveyRequest")
    @PropertyName("surveyRequest")
    public void setSurveyRequest(SurveyRequestBaseModel surveyRequest) {
        this.surveyRequest = surveyRequest;
    }

    @JsonProperty("ticketId")
    @PropertyName("ticketId")
    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    @JsonProperty("ticketNum")
    @PropertyName("ticketNum")
    public void setTicketNum(Integer ticketNum) {
        this.ticketNum = ticketNum;
    }

    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public void setType(String type) {
        this.type = type;
    }

    // Stores the caller's list itself; null is accepted and removes the key from JSON output.
    @JsonProperty("userIds")
    @PropertyName("userIds")
    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }

    @JsonProperty("waitListNum")
    @PropertyName("waitListNum")
    public void setWaitListNum(Integer waitListNum) {
        this.waitListNum = waitListNum;
    }

    @JsonProperty("waitMinutes")
    @PropertyName("waitMinutes")
    public void setWaitMinutes(Integer waitMinutes) {
        this.waitMinutes = waitMinutes;
    }

    // Keeps the given totals object itself, so later changes the caller makes to it show up in
    // this record's JSON and equality.
    @JsonProperty("waitTotal")
    @PropertyName("waitTotal")
    public void setWaitTotal(WaitTotalBaseModel waitTotal) {
        this.waitTotal = waitTotal;
    }

    // Stores the caller's list itself rather than copying into the preset one; null leaves
    // getWaitingListItems returning null.
    @JsonProperty("waitingListItems")
    @PropertyName("waitingListItems")
    public void setWaitingListItems(List<WaitingListItemBaseModel> waitingListItems) {
        this.waitingListItems = waitingListItems;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // A null argument fails this test too, so equals(null) returns false before any field is
        // read.
        if ((other instanceof WaitingListBaseModel) == false) {
            return false;
        }
        WaitingListBaseModel rhs = ((WaitingListBaseModel) other);
        // Walks all 32 fields in declaration order and stops checking at the first mismatch.
        // Nested models use their own equals, lists compare element by element in order, and Dates
        // compare by millisecond instant. Doubles use Double.equals, so a rollUpAvgRating of 0.0
        // against -0.0 makes two records unequal.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(customerInfo, rhs.customerInfo).append(isSelected, rhs.isSelected).append(serviceStatus, rhs.serviceStatus).append(customerResponseStatus, rhs.customerResponseStatus).append(waitTotal, rhs.waitTotal).append(createTime, rhs.createTime).append(waitingListItems, rhs.waitingListItems).append(appointmentId, rhs.appointmentId).append(appointmentTime, rhs.appointmentTime).append(waitListNum, rhs.waitListNum).append(rollUpAvgRating, rhs.rollUpAvgRating).append(isUnpaid, rhs.isUnpaid).append(refererOption, rhs.refererOption).append(ticketNum, rhs.ticketNum).append(businessDate, rhs.businessDate).append(ticketId, rhs.ticketId).append(waitMinutes, rhs.waitMinutes).append(doneTime, rhs.doneTime).append(userIds, rhs.userIds).append(isSentSms, rhs.isSentSms).append(closeUserInfo, rhs.closeUserInfo).append(surveyRequest, rhs.surveyRequest).append(startTime, rhs.startTime).append(itemIds, rhs.itemIds).append(searchableServices, rhs.searchableServices).append(searchableTechnicians, rhs.searchableTechnicians).append(colorCodes, rhs.colorCodes).append(designUrl, rhs.designUrl).append(printProfileId, rhs.printProfileId).append(isOfflineAppt, rhs.isOfflineAppt).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    // Uses the same 32 fields as equals, so equal records hash alike. Each call hashes every list
    // element and nested model, so its cost grows with list sizes. Any change through a setter, a
    // live list or a returned Date gives the record a new hash.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(customerInfo).append(isSelected).append(serviceStatus).append(customerResponseStatus).append(waitTotal).append(createTime).append(waitingListItems).append(appointmentId).append(appointmentTime).append(waitListNum).append(rollUpAvgRating).append(isUnpaid).append(refererOption).append(ticketNum).append(businessDate).append(ticketId).append(waitMinutes).append(doneTime).append(userIds).append(isSentSms).append(closeUserInfo).append(surveyRequest).append(startTime).append(itemIds).append(searchableServices).append(searchableTechnicians).append(colorCodes).append(designUrl).append(printProfileId).append(isOfflineAppt).append(schemaVersion).append(type).toHashCode();
    }

    // Prints each nested model and list through its own toString, so the output includes every
    // item and the embedded totals and grows with the number of entries.
    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("customerInfo", customerInfo).append("isSelected", isSelected).append("serviceStatus", serviceStatus).append("customerResponseStatus", customerResponseStatus).append("waitTotal", waitTotal).append("createTime", createTime).append("waitingListItems", waitingListItems).append("appointmentId", appointmentId).append("appointmentTime", appointmentTime).append("waitListNum", waitListNum).append("rollUpAvgRating", rollUpAvgRating).append("isUnpaid", isUnpaid).append("refererOption", refererOption).append("ticketNum", ticketNum).append("businessDate", businessDate).append("ticketId", ticketId).append("waitMinutes", waitMinutes).append("doneTime", doneTime).append("userIds", userIds).append("isSentSms", isSentSms).append("closeUserInfo", closeUserInfo).append("surveyRequest", surveyRequest).append("startTime", startTime).append("itemIds", itemIds).append("searchableServices", searchableServices).append("searchableTechnicians", searchableTechnicians).append("colorCodes", colorCodes).append("designUrl", designUrl).append("printProfileId", printProfileId).append("isOfflineAppt", isOfflineAppt).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
