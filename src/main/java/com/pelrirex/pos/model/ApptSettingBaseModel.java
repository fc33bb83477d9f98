/*
 * Holds the appointment settings as a flat bean of nineteen Boolean flags, three Integer values,
 * one RetentionType and a list of quick-service entries. Jackson and Firestore both fill and read
 * it through the annotated getters and setters, which store and return values unchanged. No method
 * here checks a value against another or enforces a range, so any combination of values can be
 * stored. equals, hashCode and toString cover all twenty-four fields, comparing the list element
 * by element.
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
 * JsonPropertyOrder fixes the order in which the twenty-four properties are written. NON_NULL
 * drops a property only when its value is null. defaultRetentionType starts null and is therefore
 * absent until it is set, while every other field starts non-null and is written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "isCombineService",
    "isSortTechByOrder",
    "isUseUnAssignHolder",
    "timeInterval",
    "isUseEmpColorForApptHeader",
    "isUseApptNewUi",
    "isApptServiceAllowForAll",
    "isApptQuickServiceAllow",
    "defaultRetentionType",
    "isAllowApptPrior",
    "isAllowMultipleTicket",
    "viewApptPriorDays",
    "isNotifyNewOnlineApptOnPOS",
    "checkApptThreshold",
    "isEmailAfterCancelOnlineAppt",
    "isSmsAfterCancelOnlineAppt",
    "isEmailAfterMakingAppt",
    "isSmsAfterMakingAppt",
    "isEmailAfterConfirmOnlineAppt",
    "isSmsAfterConfirmOnlineAppt",
    "apptQuickServices",
    "isHideEmployeeNameApptInfo",
    "isAutoConfirmOnlineAppt",
    "isDontSendConfirmOnlineAppt"
})
public class ApptSettingBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = 2994797153861613914L;

    // Every Boolean flag in this class starts at false, so a fresh instance writes false for each
    // flag rather than omitting it.
    @JsonProperty("isCombineService")
    @PropertyName("isCombineService")
    private Boolean isCombineService = false;
    @JsonProperty("isSortTechByOrder")
    @PropertyName("isSortTechByOrder")
    private Boolean isSortTechByOrder = false;
    @JsonProperty("isUseUnAssignHolder")
    @PropertyName("isUseUnAssignHolder")
    private Boolean isUseUnAssignHolder = false;
    // timeInterval, viewApptPriorDays and checkApptThreshold start at 0. Nothing here limits their
    // range, so a negative value or null is stored exactly as given.
    @JsonProperty("timeInterval")
    @PropertyName("timeInterval")
    private Integer timeInterval = 0;
    @JsonProperty("isUseEmpColorForApptHeader")
    @PropertyName("isUseEmpColorForApptHeader")
    private Boolean isUseEmpColorForApptHeader = false;
    @JsonProperty("isUseApptNewUi")
    @PropertyName("isUseApptNewUi")
    private Boolean isUseApptNewUi = false;
    @JsonProperty("isApptServiceAllowForAll")
    @PropertyName("isApptServiceAllowForAll")
    private Boolean isApptServiceAllowForAll = false;
    @JsonProperty("isApptQuickServiceAllow")
    @PropertyName("isApptQuickServiceAllow")
    private Boolean isApptQuickServiceAllow = false;
    // This is the only field without a default. A fresh instance returns null from its getter and
    // leaves the property out of the JSON.
    @JsonProperty("defaultRetentionType")
    @PropertyName("defaultRetentionType")
    private RetentionType defaultRetentionType;
    @JsonProperty("isAllowApptPrior")
    @PropertyName("isAllowApptPrior")
    private Boolean isAllowApptPrior = false;
    @JsonProperty("isAllowMultipleTicket")
    @PropertyName("isAllowMultipleTicket")
    private Boolean isAllowMultipleTicket = false;
    @JsonProperty("viewApptPriorDays")
    @PropertyName("viewApptPriorDays")
    private Integer viewApptPriorDays = 0;
    @JsonProperty("isNotifyNewOnlineApptOnPOS")
    @PropertyName("isNotifyNewOnlineApptOnPOS")
    private Boolean isNotifyNewOnlineApptOnPOS = false;
    @JsonProperty("checkApptThreshold")
    @PropertyName("checkApptThreshold")
    private Integer checkApptThreshold = 0;
    @JsonProperty("isEmailAfterCancelOnlineAppt")
    @PropertyName("isEmailAfterCancelOnlineAppt")
    private Boolean isEmailAfterCancelOnlineAppt = false;
    @JsonProperty("isSmsAfterCancelOnlineAppt")
    @PropertyName("isSmsAfterCancelOnlineAppt")
    private Boolean isSmsAfterCancelOnlineAppt = false;
    @JsonProperty("isEmailAfterMakingAppt")
    @PropertyName("isEmailAfterMakingAppt")
    private Boolean isEmailAfterMakingAppt = false;
    @JsonProperty("isSmsAfterMakingAppt")
    @PropertyName("isSmsAfterMakingAppt")
    private Boolean isSmsAfterMakingAppt = false;
    @JsonProperty("isEmailAfterConfirmOnlineAppt")
    @PropertyName("isEmailAfterConfirmOnlineAppt")
    private Boolean isEmailAfterConfirmOnlineAppt = false;
    @JsonProperty("isSmsAfterConfirmOnlineAppt")
    @PropertyName("isSmsAfterConfirmOnlineAppt")
    private Boolean isSmsAfterConfirmOnlineAppt = false;
    // The list starts empty rather than null, so a fresh instance writes an empty array and
    // callers can add entries without a null check.
    @JsonProperty("apptQuickServices")
    @PropertyName("apptQuickServices")
    private List<ApptQuickServiceBaseModel> apptQuickServices = new ArrayList<ApptQuickServiceBaseModel>();
    @JsonProperty("isHideEmployeeNameApptInfo")
    @PropertyName("isHideEmployeeNameApptInfo")
    private Boolean isHideEmployeeNameApptInfo = false;
    @JsonProperty("isAutoConfirmOnlineAppt")
    @PropertyName("isAutoConfirmOnlineAppt")
    private Boolean isAutoConfirmOnlineAppt = false;
    @JsonProperty("isDontSendConfirmOnlineAppt")
    @PropertyName("isDontSendConfirmOnlineAppt")
    private Boolean isDontSendConfirmOnlineAppt = false;

    // This getter returns the stored list itself, not a copy. Adding, removing or reordering
    // entries through it changes this object directly, including its equals and hashCode results.
    @JsonProperty("apptQuickServices")
    @PropertyName("apptQuickServices")
    public List<ApptQuickServiceBaseModel> getApptQuickServices() {
        return apptQuickServices;
    }

    // The Integer getters can return null if null was set. Assigning the result to an int unboxes
    // it and throws NullPointerException in that case.
    @JsonProperty("checkApptThreshold")
    @PropertyName("checkApptThreshold")
    public Integer getCheckApptThreshold() {
        return checkApptThreshold;
    }

    // This returns null until the field is set. When it is written, Jackson emits the enum's JSON
    // form.
    @JsonProperty("defaultRetentionType")
    @PropertyName("defaultRetentionType")
    public RetentionType getDefaultRetentionType() {
        return defaultRetentionType;
    }

    // Each Boolean getter returns the stored wrapper, which is non-null unless a setter stored
    // null. Code that tests the result directly in a condition unboxes it and throws on null.
    @JsonProperty("isAllowApptPrior")
    @PropertyName("isAllowApptPrior")
    public Boolean getIsAllowApptPrior() {
        return isAllowApptPrior;
    }

    @JsonProperty("isAllowMultipleTicket")
    @PropertyName("isAllowMultipleTicket")
    public Boolean getIsAllowMultipleTicket() {
        return isAllowMultipleTicket;
    }

    @JsonProperty("isApptQuickServiceAllow")
    @PropertyName("isApptQuickServiceAllow")
    public Boolean getIsApptQuickServiceAllow() {
        return isApptQuickServiceAllow;
    }

    @JsonProperty("isApptServiceAllowForAll")
    @PropertyName("isApptServiceAllowForAll")
    public Boolean getIsApptServiceAllowForAll() {
        return isApptServiceAllowForAll;
    }

    // This flag and isDontSendConfirmOnlineAppt are independent fields. This class does not stop
    // both from being true at once.
    @JsonProperty("isAutoConfirmOnlineAppt")
    @PropertyName("isAutoConfirmOnlineAppt")
    public Boolean getIsAutoConfirmOnlineAppt() {
        return isAutoConfirmOnlineAppt;
    }

    @JsonProperty("isCombineService")
    @PropertyName("isCombineService")
    public Boolean getIsCombineService() {
        return isCombineService;
    }

    @JsonProperty("isDontSendConfirmOnlineAppt")
    @PropertyName("isDontSendConfirmOnlineAppt")
    public Boolean getIsDontSendConfirmOnlineAppt() {
        return isDontSendConfirmOnlineAppt;
    }

    // The six email and SMS flags are separate fields with no link between them. Setting one never
    // changes another.
    @JsonProperty("isEmailAfterCancelOnlineAppt")
    @PropertyName("isEmailAfterCancelOnlineAppt")
    public Boolean getIsEmailAfterCancelOnlineAppt() {
        return isEmailAfterCancelOnlineAppt;
    }

    @JsonProperty("isEmailAfterConfirmOnlineAppt")
    @PropertyName("isEmailAfterConfirmOnlineAppt")
    public Boolean getIsEmailAfterConfirmOnlineAppt() {
        return isEmailAfterConfirmOnlineAppt;
    }

    @JsonProperty("isEmailAfterMakingAppt")
    @PropertyName("isEmailAfterMakingAppt")
    public Boolean getIsEmailAfterMakingAppt() {
        return isEmailAfterMakingAppt;
    }

    @JsonProperty("isHideEmployeeNameApptInfo")
    @PropertyName("isHideEmployeeNameApptInfo")
    public Boolean getIsHideEmployeeNameApptInfo() {
        return isHideEmployeeNameApptInfo;
    }

    @JsonProperty("isNotifyNewOnlineApptOnPOS")
    @PropertyName("isNotifyNewOnlineApptOnPOS")
    public Boolean getIsNotifyNewOnlineApptOnPOS() {
        return isNotifyNewOnlineApptOnPOS;
    }

    @JsonProperty("isSmsAfterCancelOnlineAppt")
    @PropertyName("isSmsAfterCancelOnlineAppt")
    public Boolean getIsSmsAfterCancelOnlineAppt() {
        return isSmsAfterCancelOnlineAppt;
    }

    @JsonProperty("isSmsAfterConfirmOnlineAppt")
    @PropertyName("isSmsAfterConfirmOnlineAppt")
    public Boolean getIsSmsAfterConfirmOnlineAppt() {
        return isSmsAfterConfirmOnlineAppt;
    }

    @JsonProperty("isSmsAfterMakingAppt")
    @PropertyName("isSmsAfterMakingAppt")
    public Boolean getIsSmsAfterMakingAppt() {
        return isSmsAfterMakingAppt;
    }

    @JsonProperty("isSortTechByOrder")
    @PropertyName("isSortTechByOrder")
    public Boolean getIsSortTechByOrder() {
        return isSortTechByOrder;
    }

    @JsonProperty("isUseApptNewUi")
    @PropertyName("isUseApptNewUi")
    public Boolean getIsUseApptNewUi() {
        return isUseApptNewUi;
    }

    @JsonProperty("isUseEmpColorForApptHeader")
    @PropertyName("isUseEmpColorForApptHeader")
    public Boolean getIsUseEmpColorForApptHeader() {
        return isUseEmpColorForApptHeader;
    }

    @JsonProperty("isUseUnAssignHolder")
    @PropertyName("isUseUnAssignHolder")
    public Boolean getIsUseUnAssignHolder() {
        return isUseUnAssignHolder;
    }

    // The stored value is returned as is. No unit or scaling is applied by this class.
    @JsonProperty("timeInterval")
    @PropertyName("timeInterval")
    public Integer getTimeInterval() {
        return timeInterval;
    }

    @JsonProperty("viewApptPriorDays")
    @PropertyName("viewApptPriorDays")
    public Integer getViewApptPriorDays() {
        return viewApptPriorDays;
    }

    // The setter keeps the caller's list reference. Later changes the caller makes to that list
    // show up here, and passing null makes the getter return null and drops the property from the
    // JSON.
    @JsonProperty("apptQuickServices")
    @PropertyName("apptQuickServices")
    public void setApptQuickServices(List<ApptQuickServiceBaseModel> apptQuickServices) {
        this.apptQuickServices = apptQuickServices;
    }

    // The value is stored without any bounds check, so 0, negative numbers and null are all kept
    // as given.
    @JsonProperty("checkApptThreshold")
    @PropertyName("checkApptThreshold")
    public void setCheckApptThreshold(Integer checkApptThreshold) {
        this.checkApptThreshold = checkApptThreshold;
    }

    // Passing null clears the field, so the property disappears from the JSON under NON_NULL.
    @JsonProperty("defaultRetentionType")
    @PropertyName("defaultRetentionType")
    public void setDefaultRetentionType(RetentionType defaultRetentionType) {
        this.defaultRetentionType = defaultRetentionType;
    }

    // Each Boolean setter stores its argument directly. A null argument replaces the false
    // default, and Jackson then omits that property on output.
    @JsonProperty("isAllowApptPrior")
    @PropertyName("isAllowApptPrior")
    public void setIsAllowApptPrior(Boolean isAllowApptPrior) {
        this.isAllowApptPrior = isAllowApptPrior;
    }

    @JsonProperty("isAllowMultipleTicket")
    @PropertyName("isAllowMultipleTicket")
    public void setIsAllowMultipleTicket(Boolean isAllowMultipleTicket) {
        this.isAllowMultipleTicket = isAllowMultipleTicket;
    }

    @JsonProperty("isApptQuickServiceAllow")
    @PropertyName("isApptQuickServiceAllow")
    public void setIsApptQuickServiceAllow(Boolean isApptQuickServiceAllow) {
        this.isApptQuickServiceAllow = isApptQuickServiceAllow;
    }

    @JsonProperty("isApptServiceAllowForAll")
    @PropertyName("isApptServiceAllowForAll")
    public void setIsApptServiceAllowForAll(Boolean isApptServiceAllowForAll) {
        this.isApptServiceAllowForAll = isApptServiceAllowForAll;
    }

    // No other flag is adjusted when this one is set.
    @JsonProperty("isAutoConfirmOnlineAppt")
    @PropertyName("isAutoConfirmOnlineAppt")
    public void setIsAutoConfirmOnlineAppt(Boolean isAutoConfirmOnlineAppt) {
        this.isAutoConfirmOnlineAppt = isAutoConfirmOnlineAppt;
    }

    @JsonProperty("isCombineService")
    @PropertyName("isCombineService")
    public void setIsCombineService(Boolean isCombineService) {
        this.isCombineService = isCombineService;
    }

    @JsonProperty("isDontSendConfirmOnlineAppt")
    @PropertyName("isDontSendConfirmOnlineAppt")
    public void setIsDontSendConfirmOnlineAppt(Boolean isDontSendConfirmOnlineAppt) {
        this.isDontSendConfirmOnlineAppt = isDontSendConfirmOnlineAppt;
    }

    @JsonProperty("isEmailAfterCancelOnlineAppt")
    @PropertyName("isEmailAfterCancelOnlineAppt")
    public void setIsEmailAfterCancelOnlineAppt(Boolean isEmailAfterCancelOnlineAppt) {
        this.isEmailAfterCancelOnlineAppt = isEmailAfterCancelOnlineAppt;
    }

    @JsonProperty("isEmailAfterConfirmOnlineAppt")
    @PropertyName("isEmailAfterConfirmOnlineAppt")
    public void setIsEmailAfterConfirmOnlineAppt(Boolean isEmailAfterConfirmOnlineAppt) {
        this.isEmailAfterConfirmOnlineAppt = isEmailAfterConfirmOnlineAppt;
    }

    @JsonProperty("isEmailAfterMakingAppt")
    @PropertyName("isEmailAfterMakingAppt")
    public void setIsEmailAfterMakingAppt(Boolean isEmailAfterMakingAppt) {
        this.isEmailAfterMakingAppt = isEmailAfterMakingAppt;
    }

    @JsonProperty("isHideEmployeeNameApptInfo")
    @PropertyName("isHideEmployeeNameApptInfo")
    public void setIsHideEmployeeNameApptInfo(Boolean isHideEmployeeNameApptInfo) {
        this.isHideEmployeeNameApptInfo = isHideEmployeeNameApptInfo;
    }

    @JsonProperty("isNotifyNewOnlineApptOnPOS")
    @PropertyName("isNotifyNewOnlineApptOnPOS")
    public void setIsNotifyNewOnlineApptOnPOS(Boolean isNotifyNewOnlineApptOnPOS) {
        this.isNotifyNewOnlineApptOnPOS = isNotifyNewOnlineApptOnPOS;
    }

    @JsonProperty("isSmsAfterCancelOnlineAppt")
    @PropertyName("isSmsAfterCancelOnlineAppt")
    public void setIsSmsAfterCancelOnlineAppt(Boolean isSmsAfterCancelOnlineAppt) {
        this.isSmsAfterCancelOnlineAppt = isSmsAfterCancelOnlineAppt;
    }

    @JsonProperty("isSmsAfterConfirmOnlineAppt")
    @PropertyName("isSmsAfterConfirmOnlineAppt")
    public void setIsSmsAfterConfirmOnlineAppt(Boolean isSmsAfterConfirmOnlineAppt) {
        this.isSmsAfterConfirmOnlineAppt = isSmsAfterConfirmOnlineAppt;
    }

    @JsonProperty("isSmsAfterMakingAppt")
    @PropertyName("isSmsAfterMakingAppt")
    public void setIsSmsAfterMakingAppt(Boolean isSmsAfterMakingAppt) {
        this.isSmsAfterMakingAppt = isSmsAfterMakingAppt;
    }

    @JsonProperty("isSortTechByOrder")
    @PropertyName("isSortTechByOrder")
    public void setIsSortTechByOrder(Boolean isSortTechByOrder) {
        this.isSortTechByOrder = isSortTechByOrder;
    }

    @JsonProperty("isUseApptNewUi")
    @PropertyName("isUseApptNewUi")
    public void setIsUseApptNewUi(Boolean isUseApptNewUi) {
        this.isUseApptNewUi = isUseApptNewUi;
    }

    @JsonProperty("isUseEmpColorForApptHeader")
    @PropertyName("isUseEmpColorForApptHeader")
    public void setIsUseEmpColorForApptHeader(Boolean isUseEmpColorForApptHeader) {
        this.isUseEmpColorForApptHeader = isUseEmpColorForApptHeader;
    }

    @JsonProperty("isUseUnAssignHolder")
    @PropertyName("isUseUnAssignHolder")
    public void setIsUseUnAssignHolder(Boolean isUseUnAssignHolder) {
        this.isUseUnAssignHolder = isUseUnAssignHolder;
    }

    // The stored value is not rounded or clamped, so a value of 0 stays 0.
    @JsonProperty("timeInterval")
    @PropertyName("timeInterval")
    public void setTimeInterval(Integer timeInterval) {
        this.timeInterval = timeInterval;
    }

    // Like the other Integer setters, this one keeps whatever it is given, including null.
    @JsonProperty("viewApptPriorDays")
    @PropertyName("viewApptPriorDays")
    public void setViewApptPriorDays(Integer viewApptPriorDays) {
        this.viewApptPriorDays = viewApptPriorDays;
    }

    // The argument must be an ApptSettingBaseModel or a subclass, and the parent's equals must
    // also hold. Then all twenty-four fields are compared, with two nulls counting as equal.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ApptSettingBaseModel) == false) {
            return false;
        }
        ApptSettingBaseModel rhs = ((ApptSettingBaseModel) other);
        // apptQuickServices is compared with List.equals, so order matters. A list [A, B] is not
        // equal to [B, A], even though it holds the same entries.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(isCombineService, rhs.isCombineService).append(isSortTechByOrder, rhs.isSortTechByOrder).append(isUseUnAssignHolder, rhs.isUseUnAssignHolder).append(timeInterval, rhs.timeInterval).append(isUseEmpColorForApptHeader, rhs.isUseEmpColorForApptHeader).append(isUseApptNewUi, rhs.isUseApptNewUi).append(isApptServiceAllowForAll, rhs.isApptServiceAllowForAll).append(isApptQuickServiceAllow, rhs.isApptQuickServiceAllow).append(defaultRetentionType, rhs.defaultRetentionType).append(isAllowApptPrior, rhs.isAllowApptPrior).append(isAllowMultipleTicket, rhs.isAllowMultipleTicket).append(viewApptPriorDays, rhs.viewApptPriorDays).append(isNotifyNewOnlineApptOnPOS, rhs.isNotifyNewOnlineApptOnPOS).append(checkApptThreshold, rhs.checkApptThreshold).append(isEmailAfterCancelOnlineAppt, rhs.isEmailAfterCancelOnlineAppt).append(isSmsAfterCancelOnlineAppt, rhs.isSmsAfterCancelOnlineAppt).append(isEmailAfterMakingAppt, rhs.isEmailAfterMakingAppt).append(isSmsAfterMakingAppt, rhs.isSmsAfterMakingAppt).append(isEmailAfterConfirmOnlineAppt, rhs.isEmailAfterConfirmOnlineAppt).append(isSmsAfterConfirmOnlineAppt, rhs.isSmsAfterConfirmOnlineAppt).append(apptQuickServices, rhs.apptQuickServices).append(isHideEmployeeNameApptInfo, rhs.isHideEmployeeNameApptInfo).append(isAutoConfirmOnlineAppt, rhs.isAutoConfirmOnlineAppt).append(isDontSendConfirmOnlineAppt, rhs.isDontSendConfirmOnlineAppt).isEquals();
    }

    // The hash covers the same fields as equals, so equal settings produce equal hashes. The
    // list's hash folds in each entry's hash, so editing an entry after storing the settings in a
    // HashSet or HashMap key changes its hash.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(isCombineService).append(isSortTechByOrder).append(isUseUnAssignHolder).append(timeInterval).append(isUseEmpColorForApptHeader).append(isUseApptNewUi).append(isApptServiceAllowForAll).append(isApptQuickServiceAllow).append(defaultRetentionType).append(isAllowApptPrior).append(isAllowMultipleTicket).append(viewApptPriorDays).append(isNotifyNewOnlineApptOnPOS).append(checkApptThreshold).append(isEmailAfterCancelOnlineAppt).append(isSmsAfterCancelOnlineAppt).append(isEmailAfterMakingAppt).append(isSmsAfterMakingAppt).append(isEmailAfterConfirmOnlineAppt).append(isSmsAfterConfirmOnlineAppt).append(apptQuickServices).append(isHideEmployeeNameApptInfo).append(isAutoConfirmOnlineAppt).append(isDontSendConfirmOnlineAppt).toHashCode();
    }

    // The output starts with the parent's string, then each field as name=value. The quick-service
    // list prints each entry through that entry's own toString.
    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("isCombineService", isCombineService).append("isSortTechByOrder", isSortTechByOrder).append("isUseUnAssignHolder", isUseUnAssignHolder).append("timeInterval", timeInterval).append("isUseEmpColorForApptHeader", isUseEmpColorForApptHeader).append("isUseApptNewUi", isUseApptNewUi).append("isApptServiceAllowForAll", isApptServiceAllowForAll).append("isApptQuickServiceAllow", isApptQuickServiceAllow).append("defaultRetentionType", defaultRetentionType).append("isAllowApptPrior", isAllowApptPrior).append("isAllowMultipleTicket", isAllowMultipleTicket).append("viewApptPriorDays", viewApptPriorDays).append("isNotifyNewOnlineApptOnPOS", isNotifyNewOnlineApptOnPOS).append("checkApptThreshold", checkApptThreshold).append("isEmailAfterCancelOnlineAppt", isEmailAfterCancelOnlineAppt).append("isSmsAfterCancelOnlineAppt", isSmsAfterCancelOnlineAppt).append("isEmailAfterMakingAppt", isEmailAfterMakingAppt).append("isSmsAfterMakingAppt", isSmsAfterMakingAppt).append("isEmailAfterConfirmOnlineAppt", isEmailAfterConfirmOnlineAppt).append("isSmsAfterConfirmOnlineAppt", isSmsAfterConfirmOnlineAppt).append("apptQuickServices", apptQuickServices).append("isHideEmployeeNameApptInfo", isHideEmployeeNameApptInfo).append("isAutoConfirmOnlineAppt", isAutoConfirmOnlineAppt).append("isDontSendConfirmOnlineAppt", isDontSendConfirmOnlineAppt).toString();
    }

}
