/*
 * Holds one appointment service record that Jackson maps to JSON and the Firestore SDK maps to a
 * document, under the same property name given on every field, getter and setter. Data enters
 * through the setters, or through the field defaults at construction, and leaves through the
 * getters. Nothing sits between them except the four ...Num setters, which truncate a double to a
 * long. Several values exist twice, as a display string and as a number, and a group of string
 * fields have names joining other property names. Nothing here keeps those copies in step, so
 * whoever sets one must set the others. equals, hashCode and toString each start from the
 * superclass result and then walk every field.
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
 * NON_NULL makes Jackson leave out any property whose value is null. The fields with no
 * initializer (userInfo, customerInfo, appointmentStatus, retentionType, appointmentType,
 * bookByUserInfo) are therefore absent from JSON until set, while an empty string, 0 or false is
 * still written. The order list fixes the key order on output, and a field left off the list is
 * written after the listed ones.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "appointmentDateNum",
    "beginTimeNum",
    "appointmentId",
    "serviceStartTimeNum",
    "duration",
    "itemName",
    "userInfo",
    "customerInfo",
    "appointmentStatus",
    "customerResponseStatus",
    "isBookOnline",
    "isSelected",
    "menuItemId",
    "kitName",
    "notes",
    "retentionType",
    "appointmentType",
    "queueGroupId",
    "menuItemType",
    "serviceEndTimeNum",
    "isBlock",
    "appointmentConfirmStatus",
    "serviceStartTime",
    "serviceEndTime",
    "servicePackageItemGroupId",
    "appointmentDate",
    "servicePackageName",
    "itemDescr",
    "price",
    "groupApptColor",
    "bookByUserInfo",
    "apptCount",
    "isPreBooking",
    "isOnlineConfirm",
    "isGroupAppt",
    "refererOption",
    "beginTime",
    "customerId",
    "apptDate_userId",
    "apptDate_apptType",
    "beginTime_confirmStatus_apptStatus_apptType",
    "apptDate_confirmStatus_apptStatus_apptType",
    "isBookOnline_apptDate",
    "retentionType_apptDate",
    "apptStatus_apptDate",
    "isPrebook_apptDate",
    "custId_ApptDate"
})
public class AppointmentServiceModel extends RTBaseModel {

    // Java serialization checks this value against the one recorded in a stored instance; changing
    // it makes instances written before the change unreadable.
    private static final long serialVersionUID = 2163688307610233230L;

    // Numeric twin of appointmentDate; the class never derives one from the other, so updating
    // either alone leaves them disagreeing. It starts at 0L, which is also what the setter stores
    // for 0.0 or NaN.
    @JsonProperty("appointmentDateNum")
    @PropertyName("appointmentDateNum")
    private Long appointmentDateNum = 0L;
    // Numeric form kept beside beginTime and filled only through setBeginTimeNum or the
    // deserializer; like the other ...Num fields it has a Long getter but a double setter.
    @JsonProperty("beginTimeNum")
    @PropertyName("beginTimeNum")
    private Long beginTimeNum = 0L;
    // Defaults to an empty string rather than null, so a fresh instance still writes an
    // appointmentId key to JSON.
    @JsonProperty("appointmentId")
    @PropertyName("appointmentId")
    private String appointmentId = "";
    @JsonProperty("serviceStartTimeNum")
    @PropertyName("serviceStartTimeNum")
    private Long serviceStartTimeNum = 0L;
    // Boxed Integer starting at 0. setDuration accepts null, after which the key is omitted from
    // JSON and a caller unboxing the getter result gets a NullPointerException.
    @JsonProperty("duration")
    @PropertyName("duration")
    private Integer duration = 0;
    @JsonProperty("itemName")
    @PropertyName("itemName")
    private String itemName = "";
    // No default: null until set, so it is left out of JSON and compared as null in equals, where
    // two nulls count as equal.
    @JsonProperty("userInfo")
    @PropertyName("userInfo")
    private UserInfoBaseModel userInfo;
    @JsonProperty("customerInfo")
    @PropertyName("customerInfo")
    private CustomerInfoBaseModel customerInfo;
    // Also null until set, unlike the other status fields; when present, Jackson writes it through
    // AppointmentStatus.value(), giving one of Cancel, CheckIn, CheckOut, New or NoShow.
    @JsonProperty("appointmentStatus")
    @PropertyName("appointmentStatus")
    private AppointmentStatus appointmentStatus;
    // The default comes from fromValue("None"), evaluated each time an instance is constructed and
    // before any setter or deserializer replaces it. menuItemType, appointmentConfirmStatus and
    // refererOption start the same way from their own types.
    @JsonProperty("customerResponseStatus")
    @PropertyName("customerResponseStatus")
    private CustomerResponseStatus customerResponseStatus = CustomerResponseStatus.fromValue("None");
    // Boxed Boolean defaulting to false; the setter also accepts null, which then drops the key
    // from JSON.
    @JsonProperty("isBookOnline")
    @PropertyName("isBookOnline")
    private Boolean isBookOnline = false;
    // Part of equals and hashCode like every other field. Flipping it on an instance held in a
    // HashSet, or used as a HashMap key, changes its hash and makes that entry unreachable by
    // lookup until it is flipped back.
    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    private Boolean isSelected = false;
    @JsonProperty("menuItemId")
    @PropertyName("menuItemId")
    private String menuItemId = "";
    @JsonProperty("kitName")
    @PropertyName("kitName")
    private String kitName = "";
    @JsonProperty("notes")
    @PropertyName("notes")
    private String notes = "";
    // Null until set, like appointmentType below, so both keys are missing from JSON on a fresh
    // instance.
    @JsonProperty("retentionType")
    @PropertyName("retentionType")
    private RetentionType retentionType;
    @JsonProperty("appointmentType")
    @PropertyName("appointmentType")
    private AppointmentType appointmentType;
    @JsonProperty("queueGroupId")
    @PropertyName("queueGroupId")
    private String queueGroupId = "";
    @JsonProperty("menuItemType")
    @PropertyName("menuItemType")
    private MenuItemType menuItemType = MenuItemType.fromValue("None");
    // Holds whatever setServiceEndTimeNum truncated to a whole number; serviceEndTime is a
    // separate string that this class does not update.
    @JsonProperty("serviceEndTimeNum")
    @PropertyName("serviceEndTimeNum")
    private Long serviceEndTimeNum = 0L;
    @JsonProperty("isBlock")
    @PropertyName("isBlock")
    private Boolean isBlock = false;
    @JsonProperty("appointmentConfirmStatus")
    @PropertyName("appointmentConfirmStatus")
    private AppointmentConfirmStatus appointmentConfirmStatus = AppointmentConfirmStatus.fromValue("None");
    // Text form kept beside serviceStartTimeNum; the two are set independently, so an edit must go
    // to both to keep readers of either field in agreement.
    @JsonProperty("serviceStartTime")
    @PropertyName("serviceStartTime")
    private String serviceStartTime = "";
    @JsonProperty("serviceEndTime")
    @PropertyName("serviceEndTime")
    private String serviceEndTime = "";
    @JsonProperty("servicePackageItemGroupId")
    @PropertyName("servicePackageItemGroupId")
    private String servicePackageItemGroupId = "";
    @JsonProperty("appointmentDate")
    @PropertyName("appointmentDate")
    private String appointmentDate = "";
    @JsonProperty("servicePackageName")
    @PropertyName("servicePackageName")
    private String servicePackageName = "";
    @JsonProperty("itemDescr")
    @PropertyName("itemDescr")
    private String itemDescr = "";
    // Compared in equals with Double.equals, so 0.0 and -0.0 count as different prices while two
    // NaN values count as equal; no rounding is applied anywhere in this class.
    @JsonProperty("price")
    @PropertyName("price")
    private Double price = 0.0D;
    // Plain Integer with default 0; nothing here limits its range.
    @JsonProperty("groupApptColor")
    @PropertyName("groupApptColor")
    private Integer groupApptColor = 0;
    // A second UserInfoBaseModel reference, separate from userInfo; it starts null and is set only
    // through setBookByUserInfo or the deserializer.
    @JsonProperty("bookByUserInfo")
    @PropertyName("bookByUserInfo")
    private UserInfoBaseModel bookByUserInfo;
    // Boxed Integer starting at 0 with no bound checks; stored and returned exactly as set.
    @JsonProperty("apptCount")
    @PropertyName("apptCount")
    private Integer apptCount = 0;
    @JsonProperty("isPreBooking")
    @PropertyName("isPreBooking")
    private Boolean isPreBooking = false;
    @JsonProperty("isOnlineConfirm")
    @PropertyName("isOnlineConfirm")
    private Boolean isOnlineConfirm = false;
    @JsonProperty("isGroupAppt")
    @PropertyName("isGroupAppt")
    private Boolean isGroupAppt = false;
    @JsonProperty("refererOption")
    @PropertyName("refererOption")
    private RefererOption refererOption = RefererOption.fromValue("None");
    // String counterpart of beginTimeNum; no code here converts between them.
    @JsonProperty("beginTime")
    @PropertyName("beginTime")
    private String beginTime = "";
    // Held as a plain string beside customerInfo; setting one does not change the other.
    @JsonProperty("customerId")
    @PropertyName("customerId")
    private String customerId = "";
    // This field and the underscore-named strings after it have names that join other property
    // names, but their values are never built here; each is stored exactly as set and starts as an
    // empty string that is still written to JSON. A caller that changes appointmentDate,
    // beginTime, a status, the type, isBookOnline, retentionType, isPreBooking or customerId has
    // to rewrite the matching strings itself, or they keep the old value.
    @JsonProperty("apptDate_userId")
    @PropertyName("apptDate_userId")
    private String apptDate_userId = "";
    @JsonProperty("apptDate_apptType")
    @PropertyName("apptDate_apptType")
    private String apptDate_apptType = "";
    // Written, read and compared as one opaque string; its parts are not split out or checked
    // against the status and type fields.
    @JsonProperty("beginTime_confirmStatus_apptStatus_apptType")
    @PropertyName("beginTime_confirmStatus_apptStatus_apptType")
    private String beginTime_confirmStatus_apptStatus_apptType = "";
    @JsonProperty("apptDate_confirmStatus_apptStatus_apptType")
    @PropertyName("apptDate_confirmStatus_apptStatus_apptType")
    private String apptDate_confirmStatus_apptStatus_apptType = "";
    @JsonProperty("isBookOnline_apptDate")
    @PropertyName("isBookOnline_apptDate")
    private String isBookOnline_apptDate = "";
    @JsonProperty("retentionType_apptDate")
    @PropertyName("retentionType_apptDate")
    private String retentionType_apptDate = "";
    @JsonProperty("apptStatus_apptDate")
    @PropertyName("apptStatus_apptDate")
    private String apptStatus_apptDate = "";
    @JsonProperty("isPrebook_apptDate")
    @PropertyName("isPrebook_apptDate")
    private String isPrebook_apptDate = "";
    // Spelled with a capital A in ApptDate, unlike its neighbours; the JSON key and the Firestore
    // field use this spelling verbatim, so renaming it changes which stored key it reads and
    // writes.
    @JsonProperty("custId_ApptDate")
    @PropertyName("custId_ApptDate")
    private String custId_ApptDate = "";

    // Each getter returns the field itself; for the model-typed fields that is the same object
    // this instance holds, so changes made through it show up here and in equals.
    @JsonProperty("appointmentConfirmStatus")
    @PropertyName("appointmentConfirmStatus")
    public AppointmentConfirmStatus getAppointmentConfirmStatus() {
        return appointmentConfirmStatus;
    }

    @JsonProperty("appointmentDate")
    @PropertyName("appointmentDate")
    public String getAppointmentDate() {
        return appointmentDate;
    }

    // Returns Long while the setter takes double, so a round trip through these accessors turns
    // 12.7 into 12.
    @JsonProperty("appointmentDateNum")
    @PropertyName("appointmentDateNum")
    public Long getAppointmentDateNum() {
        return appointmentDateNum;
    }

    @JsonProperty("appointmentId")
    @PropertyName("appointmentId")
    public String getAppointmentId() {
        return appointmentId;
    }

    // May return null, since appointmentStatus has no default.
    @JsonProperty("appointmentStatus")
    @PropertyName("appointmentStatus")
    public AppointmentStatus getAppointmentStatus() {
        return appointmentStatus;
    }

    @JsonProperty("appointmentType")
    @PropertyName("appointmentType")
    public AppointmentType getAppointmentType() {
        return appointmentType;
    }

    @JsonProperty("apptCount")
    @PropertyName("apptCount")
    public Integer getApptCount() {
        return apptCount;
    }

    @JsonProperty("apptDate_apptType")
    @PropertyName("apptDate_apptType")
    public String getApptDate_apptType() {
        return apptDate_apptType;
    }

    @JsonProperty("apptDate_confirmStatus_apptStatus_apptType")
    @PropertyName("apptDate_confirmStatus_apptStatus_apptType")
    public String getApptDate_confirmStatus_apptStatus_apptType() {
        return apptDate_confirmStatus_apptStatus_apptType;
    }

    @JsonProperty("apptDate_userId")
    @PropertyName("apptDate_userId")
    public String getApptDate_userId() {
        return apptDate_userId;
    }

    @JsonProperty("apptStatus_apptDate")
    @PropertyName("apptStatus_apptDate")
    public String getApptStatus_apptDate() {
        return apptStatus_apptDate;
    }

    @JsonProperty("beginTime")
    @PropertyName("beginTime")
    public String getBeginTime() {
        return beginTime;
    }

    @JsonProperty("beginTimeNum")
    @PropertyName("beginTimeNum")
    public Long getBeginTimeNum() {
        return beginTimeNum;
    }

    @JsonProperty("beginTime_confirmStatus_apptStatus_apptType")
    @PropertyName("beginTime_confirmStatus_apptStatus_apptType")
    public String getBeginTime_confirmStatus_apptStatus_apptType() {
        return beginTime_confirmStatus_apptStatus_apptType;
    }

    @JsonProperty("bookByUserInfo")
    @PropertyName("bookByUserInfo")
    public UserInfoBaseModel getBookByUserInfo() {
        return bookByUserInfo;
    }

    @JsonProperty("custId_ApptDate")
    @PropertyName("custId_ApptDate")
    public String getCustId_ApptDate() {
        return custId_ApptDate;
    }

    @JsonProperty("customerId")
    @PropertyName("customerId")
    public String getCustomerId() {
        return customerId;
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

    @JsonProperty("duration")
    @PropertyName("duration")
    public Integer getDuration() {
        return duration;
    }

    @JsonProperty("groupApptColor")
    @PropertyName("groupApptColor")
    public Integer getGroupApptColor() {
        return groupApptColor;
    }

    @JsonProperty("isBlock")
    @PropertyName("isBlock")
    public Boolean getIsBlock() {
        return isBlock;
    }

    @JsonProperty("isBookOnline")
    @PropertyName("isBookOnline")
    public Boolean getIsBookOnline() {
        return isBookOnline;
    }

    @JsonProperty("isBookOnline_apptDate")
    @PropertyName("isBookOnline_apptDate")
    public String getIsBookOnline_apptDate() {
        return isBookOnline_apptDate;
    }

    @JsonProperty("isGroupAppt")
    @PropertyName("isGroupAppt")
    public Boolean getIsGroupAppt() {
        return isGroupAppt;
    }

    @JsonProperty("isOnlineConfirm")
    @PropertyName("isOnlineConfirm")
    public Boolean getIsOnlineConfirm() {
        return isOnlineConfirm;
    }

    @JsonProperty("isPreBooking")
    @PropertyName("isPreBooking")
    public Boolean getIsPreBooking() {
        return isPreBooking;
    }

    @JsonProperty("isPrebook_apptDate")
    @PropertyName("isPrebook_apptDate")
    public String getIsPrebook_apptDate() {
        return isPrebook_apptDate;
    }

    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    public Boolean getIsSelected() {
        return isSelected;
    }

    @JsonProperty("itemDescr")
    @PropertyName("itemDescr")
    public String getItemDescr() {
        return itemDescr;
    }

    @JsonProperty("itemName")
    @PropertyName("itemName")
    public String getItemName() {
        return itemName;
    }

    @JsonProperty("kitName")
    @PropertyName("kitName")
    public String getKitName() {
        return kitName;
    }

    @JsonProperty("menuItemId")
    @PropertyName("menuItemId")
    public String getMenuItemId() {
        return menuItemId;
    }

    @JsonProperty("menuItemType")
    @PropertyName("menuItemType")
    public MenuItemType getMenuItemType() {
        return menuItemType;
    }

    @JsonProperty("notes")
    @PropertyName("notes")
    public String getNotes() {
        return notes;
    }

    @JsonProperty("price")
    @PropertyName("price")
    public Double getPrice() {
        return price;
    }

    @JsonProperty("queueGroupId")
    @PropertyName("queueGroupId")
    public String getQueueGroupId() {
        return queueGroupId;
    }

    @JsonProperty("refererOption")
    @PropertyName("refererOption")
    public RefererOption getRefererOption() {
        return refererOption;
    }

    @JsonProperty("retentionType")
    @PropertyName("retentionType")
    public RetentionType getRetentionType() {
        return retentionType;
    }

    @JsonProperty("retentionType_apptDate")
    @PropertyName("retentionType_apptDate")
    public String getRetentionType_apptDate() {
        return retentionType_apptDate;
    }

    @JsonProperty("serviceEndTime")
    @PropertyName("serviceEndTime")
    public String getServiceEndTime() {
        return serviceEndTime;
    }

    @JsonProperty("serviceEndTimeNum")
    @PropertyName("serviceEndTimeNum")
    public Long getServiceEndTimeNum() {
        return serviceEndTimeNum;
    }

    @JsonProperty("servicePackageItemGroupId")
    @PropertyName("servicePackageItemGroupId")
    public String getServicePackageItemGroupId() {
        return servicePackageItemGroupId;
    }

    @JsonProperty("servicePackageName")
    @PropertyName("servicePackageName")
    public String getServicePackageName() {
        return servicePackageName;
    }

    @JsonProperty("serviceStartTime")
    @PropertyName("serviceStartTime")
    public String getServiceStartTime() {
        return serviceStartTime;
    }

    @JsonProperty("serviceStartTimeNum")
    @PropertyName("serviceStartTimeNum")
    public Long getServiceStartTimeNum() {
        return serviceStartTimeNum;
    }

    @JsonProperty("userInfo")
    @PropertyName("userInfo")
    public UserInfoBaseModel getUserInfo() {
        return userInfo;
    }

    // Setters store the argument as given, null included; a null replaces any non-null default and
    // removes the key from JSON output.
    @JsonProperty("appointmentConfirmStatus")
    @PropertyName("appointmentConfirmStatus")
    public void setAppointmentConfirmStatus(AppointmentConfirmStatus appointmentConfirmStatus) {
        this.appointmentConfirmStatus = appointmentConfirmStatus;
    }

    // Sets only the string; appointmentDateNum and every joined string that includes the date keep
    // their previous values.
    @JsonProperty("appointmentDate")
    @PropertyName("appointmentDate")
    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    // The double parameter accepts numbers with a fraction or a floating type. The (long) cast
    // then truncates toward zero: 45.9 becomes 45, -45.9 becomes -45, NaN becomes 0, and anything
    // beyond the long range clamps to Long.MAX_VALUE or Long.MIN_VALUE. Because the parameter is
    // primitive, Jackson by default turns a JSON null into 0.0 here, which stores 0.
    @JsonProperty("appointmentDateNum")
    @PropertyName("appointmentDateNum")
    public void setAppointmentDateNum(double appointmentDateNum) {
        this.appointmentDateNum = Long.valueOf((long)appointmentDateNum);
    }

    @JsonProperty("appointmentId")
    @PropertyName("appointmentId")
    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    @JsonProperty("appointmentStatus")
    @PropertyName("appointmentStatus")
    public void setAppointmentStatus(AppointmentStatus appointmentStatus) {
        this.appointmentStatus = appointmentStatus;
    }

    @JsonProperty("appointmentType")
    @PropertyName("appointmentType")
    public void setAppointmentType(AppointmentType appointmentType) {
        this.appointmentType = appointmentType;
    }

    @JsonProperty("apptCount")
    @PropertyName("apptCount")
    public void setApptCount(Integer apptCount) {
        this.apptCount = apptCount;
    }

    @JsonProperty("apptDate_apptType")
    @PropertyName("apptDate_apptType")
    public void setApptDate_apptType(String apptDate_apptType) {
        this.apptDate_apptType = apptDate_apptType;
    }

    @JsonProperty("apptDate_confirmStatus_apptStatus_apptType")
    @PropertyName("apptDate_confirmStatus_apptStatus_apptType")
    public void setApptDate_confirmStatus_apptStatus_apptType(String apptDate_confirmStatus_apptStatus_apptType) {
        this.apptDate_confirmStatus_apptStatus_apptType = apptDate_confirmStatus_apptStatus_apptType;
    }

    @JsonProperty("apptDate_userId")
    @PropertyName("apptDate_userId")
    public void setApptDate_userId(String apptDate_userId) {
        this.apptDate_userId = apptDate_userId;
    }

    @JsonProperty("apptStatus_apptDate")
    @PropertyName("apptStatus_apptDate")
    public void setApptStatus_apptDate(String apptStatus_apptDate) {
        this.apptStatus_apptDate = apptStatus_apptDate;
    }

    // Updates only the string; beginTimeNum and beginTime_confirmStatus_apptStatus_apptType are
    // left as they were.
    @JsonProperty("beginTime")
    @PropertyName("beginTime")
    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    // Same truncation as setAppointmentDateNum: 930.99 stores 930, never 931, so a value that may
    // carry a fraction has to be rounded before it is passed in.
    @JsonProperty("beginTimeNum")
    @PropertyName("beginTimeNum")
    public void setBeginTimeNum(double beginTimeNum) {
        this.beginTimeNum = Long.valueOf((long)beginTimeNum);
    }

    @JsonProperty("beginTime_confirmStatus_apptStatus_apptType")
    @PropertyName("beginTime_confirmStatus_apptStatus_apptType")
    public void setBeginTime_confirmStatus_apptStatus_apptType(String beginTime_confirmStatus_apptStatus_apptType) {
        this.beginTime_confirmStatus_apptStatus_apptType = beginTime_confirmStatus_apptStatus_apptType;
    }

    @JsonProperty("bookByUserInfo")
    @PropertyName("bookByUserInfo")
    public void setBookByUserInfo(UserInfoBaseModel bookByUserInfo) {
        this.bookByUserInfo = bookByUserInfo;
    }

    @JsonProperty("custId_ApptDate")
    @PropertyName("custId_ApptDate")
    public void setCustId_ApptDate(String custId_ApptDate) {
        this.custId_ApptDate = custId_ApptDate;
    }

    // Leaves customerInfo and custId_ApptDate untouched.
    @JsonProperty("customerId")
    @PropertyName("customerId")
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    @JsonProperty("customerInfo")
    @PropertyName("customerInfo")
    public void setCustomerInfo(CustomerInfoBaseModel customerInfo) {
        this.customerInfo = customerInfo;
    }

    // Setting null here replaces the fromValue("None") default, and the key then disappears from
    // JSON.
    @JsonProperty("customerResponseStatus")
    @PropertyName("customerResponseStatus")
    public void setCustomerResponseStatus(CustomerResponseStatus customerResponseStatus) {
        this.customerResponseStatus = customerResponseStatus;
    }

    @JsonProperty("duration")
    @PropertyName("duration")
    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    @JsonProperty("groupApptColor")
    @PropertyName("groupApptColor")
    public void setGroupApptColor(Integer groupApptColor) {
        this.groupApptColor = groupApptColor;
    }

    @JsonProperty("isBlock")
    @PropertyName("isBlock")
    public void setIsBlock(Boolean isBlock) {
        this.isBlock = isBlock;
    }

    @JsonProperty("isBookOnline")
    @PropertyName("isBookOnline")
    public void setIsBookOnline(Boolean isBookOnline) {
        this.isBookOnline = isBookOnline;
    }

    @JsonProperty("isBookOnline_apptDate")
    @PropertyName("isBookOnline_apptDate")
    public void setIsBookOnline_apptDate(String isBookOnline_apptDate) {
        this.isBookOnline_apptDate = isBookOnline_apptDate;
    }

    @JsonProperty("isGroupAppt")
    @PropertyName("isGroupAppt")
    public void setIsGroupAppt(Boolean isGroupAppt) {
        this.isGroupAppt = isGroupAppt;
    }

    @JsonProperty("isOnlineConfirm")
    @PropertyName("isOnlineConfirm")
    public void setIsOnlineConfirm(Boolean isOnlineConfirm) {
        this.isOnlineConfirm = isOnlineConfirm;
    }

    @JsonProperty("isPreBooking")
    @PropertyName("isPreBooking")
    public void setIsPreBooking(Boolean isPreBooking) {
        this.isPreBooking = isPreBooking;
    }

    @JsonProperty("isPrebook_apptDate")
    @PropertyName("isPrebook_apptDate")
    public void setIsPrebook_apptDate(String isPrebook_apptDate) {
        this.isPrebook_apptDate = isPrebook_apptDate;
    }

    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    @JsonProperty("itemDescr")
    @PropertyName("itemDescr")
    public void setItemDescr(String itemDescr) {
        this.itemDescr = itemDescr;
    }

    @JsonProperty("itemName")
    @PropertyName("itemName")
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    @JsonProperty("kitName")
    @PropertyName("kitName")
    public void setKitName(String kitName) {
        this.kitName = kitName;
    }

    @JsonProperty("menuItemId")
    @PropertyName("menuItemId")
    public void setMenuItemId(String menuItemId) {
        this.menuItemId = menuItemId;
    }

    @JsonProperty("menuItemType")
    @PropertyName("menuItemType")
    public void setMenuItemType(MenuItemType menuItemType) {
        this.menuItemType = menuItemType;
    }

    @JsonProperty("notes")
    @PropertyName("notes")
    public void setNotes(String notes) {
        this.notes = notes;
    }

    // Stores the Double as passed, with no rounding to cents; null is accepted and drops price
    // from JSON.
    @JsonProperty("price")
    @PropertyName("price")
    public void setPrice(Double price) {
        this.price = price;
    }

    @JsonProperty("queueGroupId")
    @PropertyName("queueGroupId")
    public void setQueueGroupId(String queueGroupId) {
        this.queueGroupId = queueGroupId;
    }

    @JsonProperty("refererOption")
    @PropertyName("refererOption")
    public void setRefererOption(RefererOption refererOption) {
        this.refererOption = refererOption;
    }

    @JsonProperty("retentionType")
    @PropertyName("retentionType")
    public void setRetentionType(RetentionType retentionType) {
        this.retentionType = retentionType;
    }

    @JsonProperty("retentionType_apptDate")
    @PropertyName("retentionType_apptDate")
    public void setRetentionType_apptDate(String retentionType_apptDate) {
        this.retentionType_apptDate = retentionType_apptDate;
    }

    @JsonProperty("serviceEndTime")
    @PropertyName("serviceEndTime")
    public void setServiceEndTime(String serviceEndTime) {
        this.serviceEndTime = serviceEndTime;
    }

    // Same narrowing as the other ...Num setters; 1e19 exceeds the long range and is stored as
    // Long.MAX_VALUE.
    @JsonProperty("serviceEndTimeNum")
    @PropertyName("serviceEndTimeNum")
    public void setServiceEndTimeNum(double serviceEndTimeNum) {
        this.serviceEndTimeNum = Long.valueOf((long)serviceEndTimeNum);
    }

    @JsonProperty("servicePackageItemGroupId")
    @PropertyName("servicePackageItemGroupId")
    public void setServicePackageItemGroupId(String servicePackageItemGroupId) {
        this.servicePackageItemGroupId = servicePackageItemGroupId;
    }

    @JsonProperty("servicePackageName")
    @PropertyName("servicePackageName")
    public void setServicePackageName(String servicePackageName) {
        this.servicePackageName = servicePackageName;
    }

    @JsonProperty("serviceStartTime")
    @PropertyName("serviceStartTime")
    public void setServiceStartTime(String serviceStartTime) {
        this.serviceStartTime = serviceStartTime;
    }

    // Truncates like its siblings; serviceStartTime is not touched.
    @JsonProperty("serviceStartTimeNum")
    @PropertyName("serviceStartTimeNum")
    public void setServiceStartTimeNum(double serviceStartTimeNum) {
        this.serviceStartTimeNum = Long.valueOf((long)serviceStartTimeNum);
    }

    @JsonProperty("userInfo")
    @PropertyName("userInfo")
    public void setUserInfo(UserInfoBaseModel userInfo) {
        this.userInfo = userInfo;
    }

    // Two instances are equal only when the superclass equals agrees and every field declared here
    // matches. hashCode hashes the same fields, so a new field belongs in both methods, and also
    // in toString and the JSON order list.
    @Override
    public boolean equals(Object other) {
        // Same reference: equal without comparing fields.
        if (other == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here; an instance of a
        // subclass passes this check.
        if ((other instanceof AppointmentServiceModel) == false) {
            return false;
        }
        AppointmentServiceModel rhs = ((AppointmentServiceModel) other);
        // The builder starts from super.equals and skips the remaining comparisons once any pair
        // differs. Each pair is compared with equals, nested models and enums included, and two
        // nulls count as a match.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(appointmentDateNum, rhs.appointmentDateNum).append(beginTimeNum, rhs.beginTimeNum).append(appointmentId, rhs.appointmentId).append(serviceStartTimeNum, rhs.serviceStartTimeNum).append(duration, rhs.duration).append(itemName, rhs.itemName).append(userInfo, rhs.userInfo).append(customerInfo, rhs.customerInfo).append(appointmentStatus, rhs.appointmentStatus).append(customerResponseStatus, rhs.customerResponseStatus).append(isBookOnline, rhs.isBookOnline).append(isSelected, rhs.isSelected).append(menuItemId, rhs.menuItemId).append(kitName, rhs.kitName).append(notes, rhs.notes).append(retentionType, rhs.retentionType).append(appointmentType, rhs.appointmentType).append(queueGroupId, rhs.queueGroupId).append(menuItemType, rhs.menuItemType).append(serviceEndTimeNum, rhs.serviceEndTimeNum).append(isBlock, rhs.isBlock).append(appointmentConfirmStatus, rhs.appointmentConfirmStatus).append(serviceStartTime, rhs.serviceStartTime).append(serviceEndTime, rhs.serviceEndTime).append(servicePackageItemGroupId, rhs.servicePackageItemGroupId).append(appointmentDate, rhs.appointmentDate).append(servicePackageName, rhs.servicePackageName).append(itemDescr, rhs.itemDescr).append(price, rhs.price).append(groupApptColor, rhs.groupApptColor).append(bookByUserInfo, rhs.bookByUserInfo).append(apptCount, rhs.apptCount).append(isPreBooking, rhs.isPreBooking).append(isOnlineConfirm, rhs.isOnlineConfirm).append(isGroupAppt, rhs.isGroupAppt).append(refererOption, rhs.refererOption).append(beginTime, rhs.beginTime).append(customerId, rhs.customerId).append(apptDate_userId, rhs.apptDate_userId).append(apptDate_apptType, rhs.apptDate_apptType).append(beginTime_confirmStatus_apptStatus_apptType, rhs.beginTime_confirmStatus_apptStatus_apptType).append(apptDate_confirmStatus_apptStatus_apptType, rhs.apptDate_confirmStatus_apptStatus_apptType).append(isBookOnline_apptDate, rhs.isBookOnline_apptDate).append(retentionType_apptDate, rhs.retentionType_apptDate).append(apptStatus_apptDate, rhs.apptStatus_apptDate).append(isPrebook_apptDate, rhs.isPrebook_apptDate).append(custId_ApptDate, rhs.custId_ApptDate).isEquals();
    }

    // Hashes the superclass hash and then each field, in the same order as equals, so equal
    // instances give equal codes. With the builder's defaults of 17 and 37, a superclass hash of 5
    // first gives 17 * 37 + 5 = 634. Each later field multiplies the running total by 37 and adds
    // its own hash, or 0 for null, with int overflow wrapping silently.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(appointmentDateNum).append(beginTimeNum).append(appointmentId).append(serviceStartTimeNum).append(duration).append(itemName).append(userInfo).append(customerInfo).append(appointmentStatus).append(customerResponseStatus).append(isBookOnline).append(isSelected).append(menuItemId).append(kitName).append(notes).append(retentionType).append(appointmentType).append(queueGroupId).append(menuItemType).append(serviceEndTimeNum).append(isBlock).append(appointmentConfirmStatus).append(serviceStartTime).append(serviceEndTime).append(servicePackageItemGroupId).append(appointmentDate).append(servicePackageName).append(itemDescr).append(price).append(groupApptColor).append(bookByUserInfo).append(apptCount).append(isPreBooking).append(isOnlineConfirm).append(isGroupAppt).append(refererOption).append(beginTime).append(customerId).append(apptDate_userId).append(apptDate_apptType).append(beginTime_confirmStatus_apptStatus_apptType).append(apptDate_confirmStatus_apptStatus_apptType).append(isBookOnline_apptDate).append(retentionType_apptDate).append(apptStatus_apptDate).append(isPrebook_apptDate).append(custId_ApptDate).toHashCode();
    }

    // Produces the class name and identity hash followed by the superclass content and then each
    // field as name=value, calling toString on nested models, so the text grows with whatever they
    // print.
    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("appointmentDateNum", appointmentDateNum).append("beginTimeNum", beginTimeNum).append("appointmentId", appointmentId).append("serviceStartTimeNum", serviceStartTimeNum).append("duration", duration).append("itemName", itemName).append("userInfo", userInfo).append("customerInfo", customerInfo).append("appointmentStatus", appointmentStatus).append("customerResponseStatus", customerResponseStatus).append("isBookOnline", isBookOnline).append("isSelected", isSelected).append("menuItemId", menuItemId).append("kitName", kitName).append("notes", notes).append("retentionType", retentionType).append("appointmentType", appointmentType).append("queueGroupId", queueGroupId).append("menuItemType", menuItemType).append("serviceEndTimeNum", serviceEndTimeNum).append("isBlock", isBlock).append("appointmentConfirmStatus", appointmentConfirmStatus).append("serviceStartTime", serviceStartTime).append("serviceEndTime", serviceEndTime).append("servicePackageItemGroupId", servicePackageItemGroupId).append("appointmentDate", appointmentDate).append("servicePackageName", servicePackageName).append("itemDescr", itemDescr).append("price", price).append("groupApptColor", groupApptColor).append("bookByUserInfo", bookByUserInfo).append("apptCount", apptCount).append("isPreBooking", isPreBooking).append("isOnlineConfirm", isOnlineConfirm).append("isGroupAppt", isGroupAppt).append("refererOption", refererOption).append("beginTime", beginTime).append("customerId", customerId).append("apptDate_userId", apptDate_userId).append("apptDate_apptType", apptDate_apptType).append("beginTime_confirmStatus_apptStatus_apptType", beginTime_confirmStatus_apptStatus_apptType).append("apptDate_confirmStatus_apptStatus_apptType", apptDate_confirmStatus_apptStatus_apptType).append("isBookOnline_apptDate", isBookOnline_apptDate).append("retentionType_apptDate", retentionType_apptDate).append("apptStatus_apptDate", apptStatus_apptDate).append("isPrebook_apptDate", isPrebook_apptDate).append("custId_ApptDate", custId_ApptDate).toString();
    }

}
