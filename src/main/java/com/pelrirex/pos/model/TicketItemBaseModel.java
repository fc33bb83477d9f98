/*
 * Describes one item on a ticket as a NoSQL record: flags, ids and counts, nested info models,
 * discount and request lists, typed settings and timestamps. Each is mapped under the same name
 * for Jackson and the Firestore mapper by annotations on its field, getter and setter. Flags,
 * numbers, strings and lists start from defaults, and five typed settings are defaulted through
 * fromValue. Nested models, Dates and the other typed settings start null and stay out of JSON
 * until set. No method derives one field from another: values only pass in through setters and out
 * through getters, and equals, hashCode and toString walk every field after the superclass result.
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
 * Sets the JSON key order, and a property not listed here is written after all listed ones, so a
 * new field belongs here as well as in equals, hashCode and toString.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "menuItemType",
    "packageMapId",
    "giftCardLogId",
    "membershipId",
    "isClose",
    "isTicketVoid",
    "isVoid",
    "attendanceInfo",
    "userInfo",
    "serviceStatus",
    "ticketId",
    "ticketNum",
    "itemName",
    "duration",
    "serviceStartTime",
    "serviceEndTime",
    "isSent",
    "itemNumbers",
    "itemDiscounts",
    "requests",
    "businessDate",
    "isSelected",
    "itemNumbers2",
    "commissionByTypeLoyalty",
    "ticketRec",
    "commissionByTypeEmployeePct",
    "commissionByType",
    "turnLevelId",
    "splitCount",
    "customerInfo",
    "recordType",
    "isNotCountTurn",
    "packageUsageType",
    "packageUsageCount",
    "giftCardNumber",
    "isReturn",
    "apptServiceStatus",
    "appointmentId",
    "goAgainAttendanceId",
    "retentionType",
    "apptServiceEndTime",
    "isPaid",
    "isAllowLoyaltyPoints",
    "isEnforceDuration",
    "menuItemId",
    "createTime",
    "isOpenItem",
    "isTrackInventory",
    "customerCount",
    "pos",
    "serviceChargeType",
    "isAllowCommission",
    "isUseTurnCredit",
    "departmentInfo",
    "categoryInfo",
    "voidItemInfo",
    "isTaxable",
    "isAllowItemDiscount",
    "isAllowTicketDiscount",
    "servicePackageItemGroupId",
    "giftCardLogType",
    "fromStationNum",
    "isInMembershipProgram",
    "commissionByTypeEmployeePctLoyalty",
    "ticketItemDiscounts",
    "voidInfo",
    "nickName",
    "schemaVersion",
    "type"
})
public class TicketItemBaseModel extends NoSqlBaseModel {

    private static final long serialVersionUID = 2468743737197250112L;

    // Defaulted by calling MenuItemType.fromValue with the string None on every construction;
    // commissionByTypeLoyalty, commissionByType, packageUsageType and serviceChargeType use the
    // same pattern, so any change to how fromValue treats that string changes all five defaults.
    @JsonProperty("menuItemType")
    @PropertyName("menuItemType")
    private MenuItemType menuItemType = MenuItemType.fromValue("None");
    @JsonProperty("packageMapId")
    @PropertyName("packageMapId")
    private String packageMapId = "";
    @JsonProperty("giftCardLogId")
    @PropertyName("giftCardLogId")
    private String giftCardLogId = "";
    @JsonProperty("membershipId")
    @PropertyName("membershipId")
    private String membershipId = "";
    // Flags are boxed Booleans that start false, but a setter can store null, which gives a third
    // state that NON_NULL drops from JSON; unboxing such a flag throws NullPointerException.
    @JsonProperty("isClose")
    @PropertyName("isClose")
    private Boolean isClose = false;
    @JsonProperty("isTicketVoid")
    @PropertyName("isTicketVoid")
    private Boolean isTicketVoid = false;
    @JsonProperty("isVoid")
    @PropertyName("isVoid")
    private Boolean isVoid = false;
    // Nested info models such as this one have no initializer, so they are null on a new item and
    // absent from JSON until a setter fills them.
    @JsonProperty("attendanceInfo")
    @PropertyName("attendanceInfo")
    private AttendanceInfoBaseModel attendanceInfo;
    @JsonProperty("userInfo")
    @PropertyName("userInfo")
    private UserInfoBaseModel userInfo;
    // Unlike menuItemType this setting has no default, so a fresh item holds null here, as it does
    // for apptServiceStatus, recordType, retentionType and giftCardLogType.
    @JsonProperty("serviceStatus")
    @PropertyName("serviceStatus")
    private ServiceStatus serviceStatus;
    @JsonProperty("ticketId")
    @PropertyName("ticketId")
    private String ticketId = "";
    @JsonProperty("ticketNum")
    @PropertyName("ticketNum")
    private Integer ticketNum = 0;
    @JsonProperty("itemName")
    @PropertyName("itemName")
    private String itemName = "";
    // Defaults to 0 and accepts any Integer; nothing in this class relates it to serviceStartTime
    // or serviceEndTime.
    @JsonProperty("duration")
    @PropertyName("duration")
    private Integer duration = 0;
    // Start and end times are stored independently, with no check that one comes before the other.
    @JsonProperty("serviceStartTime")
    @PropertyName("serviceStartTime")
    private Date serviceStartTime;
    @JsonProperty("serviceEndTime")
    @PropertyName("serviceEndTime")
    private Date serviceEndTime;
    @JsonProperty("isSent")
    @PropertyName("isSent")
    private Boolean isSent = false;
    // itemNumbers and itemNumbers2 use two different model types and are stored, compared and
    // hashed separately, so setting one leaves the other untouched.
    @JsonProperty("itemNumbers")
    @PropertyName("itemNumbers")
    private ItemNumberBaseModel itemNumbers;
    // Holds its own list of DiscountInfoBaseModel entries, apart from ticketItemDiscounts below,
    // under its own key; equals compares it element by element in order.
    @JsonProperty("itemDiscounts")
    @PropertyName("itemDiscounts")
    private List<DiscountInfoBaseModel> itemDiscounts = new ArrayList<DiscountInfoBaseModel>();
    // Starts as an empty list so entries can be appended right after construction.
    @JsonProperty("requests")
    @PropertyName("requests")
    private List<RequestInfoBaseModel> requests = new ArrayList<RequestInfoBaseModel>();
    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    private Date businessDate;
    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    private Boolean isSelected = false;
    @JsonProperty("itemNumbers2")
    @PropertyName("itemNumbers2")
    private ItemNumberBaseModel2 itemNumbers2;
    @JsonProperty("commissionByTypeLoyalty")
    @PropertyName("commissionByTypeLoyalty")
    private CommissionByType commissionByTypeLoyalty = CommissionByType.fromValue("None");
    @JsonProperty("ticketRec")
    @PropertyName("ticketRec")
    private TicketRecBaseModel ticketRec;
    // A boxed Double starting at 0.0; because EqualsBuilder compares it with Double.equals, 0.0
    // and -0.0 count as different while two NaN values count as equal.
    @JsonProperty("commissionByTypeEmployeePct")
    @PropertyName("commissionByTypeEmployeePct")
    private Double commissionByTypeEmployeePct = 0.0D;
    @JsonProperty("commissionByType")
    @PropertyName("commissionByType")
    private CommissionByType commissionByType = CommissionByType.fromValue("None");
    @JsonProperty("turnLevelId")
    @PropertyName("turnLevelId")
    private String turnLevelId = "";
    // Starts at 0 and accepts any Integer, including negatives; nothing here ties it to the size
    // of any list on the item.
    @JsonProperty("splitCount")
    @PropertyName("splitCount")
    private Integer splitCount = 0;
    @JsonProperty("customerInfo")
    @PropertyName("customerInfo")
    private CustomerInfoBaseModel customerInfo;
    @JsonProperty("recordType")
    @PropertyName("recordType")
    private RecordType recordType;
    @JsonProperty("isNotCountTurn")
    @PropertyName("isNotCountTurn")
    private Boolean isNotCountTurn = false;
    @JsonProperty("packageUsageType")
    @PropertyName("packageUsageType")
    private PackageUsageType packageUsageType = PackageUsageType.fromValue("None");
    // A Double, so fractional amounts such as 0.5 can be stored; it starts at 0.0 and has the same
    // equality rules as the other Double fields.
    @JsonProperty("packageUsageCount")
    @PropertyName("packageUsageCount")
    private Double packageUsageCount = 0.0D;
    // Gift card number and log id are kept as strings, so leading zeros are kept and no numeric
    // limit applies.
    @JsonProperty("giftCardNumber")
    @PropertyName("giftCardNumber")
    private String giftCardNumber = "";
    @JsonProperty("isReturn")
    @PropertyName("isReturn")
    private Boolean isReturn = false;
    // Uses the same type as serviceStatus but is a separate field, so updating one status leaves
    // the other as it was.
    @JsonProperty("apptServiceStatus")
    @PropertyName("apptServiceStatus")
    private ServiceStatus apptServiceStatus;
    // appointmentId and goAgainAttendanceId default to empty strings, so an unset id is written to
    // JSON as an empty string rather than left out.
    @JsonProperty("appointmentId")
    @PropertyName("appointmentId")
    private String appointmentId = "";
    @JsonProperty("goAgainAttendanceId")
    @PropertyName("goAgainAttendanceId")
    private String goAgainAttendanceId = "";
    @JsonProperty("retentionType")
    @PropertyName("retentionType")
    private RetentionType retentionType;
    @JsonProperty("apptServiceEndTime")
    @PropertyName("apptServiceEndTime")
    private Date apptServiceEndTime;
    @JsonProperty("isPaid")
    @PropertyName("isPaid")
    private Boolean isPaid = false;
    @JsonProperty("isAllowLoyaltyPoints")
    @PropertyName("isAllowLoyaltyPoints")
    private Boolean isAllowLoyaltyPoints = false;
    @JsonProperty("isEnforceDuration")
    @PropertyName("isEnforceDuration")
    private Boolean isEnforceDuration = false;
    @JsonProperty("menuItemId")
    @PropertyName("menuItemId")
    private String menuItemId = "";
    // Not filled in by this class; it stays null, and out of JSON, until a caller sets it.
    @JsonProperty("createTime")
    @PropertyName("createTime")
    private Date createTime;
    @JsonProperty("isOpenItem")
    @PropertyName("isOpenItem")
    private Boolean isOpenItem = false;
    @JsonProperty("isTrackInventory")
    @PropertyName("isTrackInventory")
    private Boolean isTrackInventory = false;
    @JsonProperty("customerCount")
    @PropertyName("customerCount")
    private Integer customerCount = 0;
    @JsonProperty("pos")
    @PropertyName("pos")
    private Integer pos = 0;
    @JsonProperty("serviceChargeType")
    @PropertyName("serviceChargeType")
    private ServiceChargeType serviceChargeType = ServiceChargeType.fromValue("None");
    @JsonProperty("isAllowCommission")
    @PropertyName("isAllowCommission")
    private Boolean isAllowCommission = false;
    @JsonProperty("isUseTurnCredit")
    @PropertyName("isUseTurnCredit")
    private Boolean isUseTurnCredit = false;
    @JsonProperty("departmentInfo")
    @PropertyName("departmentInfo")
    private DepartmentInfoBaseModel departmentInfo;
    @JsonProperty("categoryInfo")
    @PropertyName("categoryInfo")
    private CategoryInfoBaseModel categoryInfo;
    // voidItemInfo and voidInfo share the VoidInfoBaseModel type but are separate properties with
    // separate keys; filling one leaves the other null.
    @JsonProperty("voidItemInfo")
    @PropertyName("voidItemInfo")
    private VoidInfoBaseModel voidItemInfo;
    @JsonProperty("isTaxable")
    @PropertyName("isTaxable")
    private Boolean isTaxable = false;
    @JsonProperty("isAllowItemDiscount")
    @PropertyName("isAllowItemDiscount")
    private Boolean isAllowItemDiscount = false;
    @JsonProperty("isAllowTicketDiscount")
    @PropertyName("isAllowTicketDiscount")
    private Boolean isAllowTicketDiscount = false;
    @JsonProperty("servicePackageItemGroupId")
    @PropertyName("servicePackageItemGroupId")
    private String servicePackageItemGroupId = "";
    @JsonProperty("giftCardLogType")
    @PropertyName("giftCardLogType")
    private GiftCardLogType giftCardLogType;
    @JsonProperty("fromStationNum")
    @PropertyName("fromStationNum")
    private Integer fromStationNum = 0;
    @JsonProperty("isInMembershipProgram")
    @PropertyName("isInMembershipProgram")
    private Boolean isInMembershipProgram = false;
    @JsonProperty("commissionByTypeEmployeePctLoyalty")
    @PropertyName("commissionByTypeEmployeePctLoyalty")
    private Double commissionByTypeEmployeePctLoyalty = 0.0D;
    // Kept apart from itemDiscounts in storage, comparison and hashing, even though both lists
    // hold the same element type.
    @JsonProperty("ticketItemDiscounts")
    @PropertyName("ticketItemDiscounts")
    private List<DiscountInfoBaseModel> ticketItemDiscounts = new ArrayList<DiscountInfoBaseModel>();
    @JsonProperty("voidInfo")
    @PropertyName("voidInfo")
    private VoidInfoBaseModel voidInfo;
    @JsonProperty("nickName")
    @PropertyName("nickName")
    private String nickName = "";
    // Default version tag for each new item; the overriding accessors read and write this field,
    // so code holding the item as a NoSqlBaseModel sees this value.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    // Default type tag for item records; setType can replace it, and null removes the key from
    // JSON output.
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "TicketItemModel";

    // Getters return the stored references themselves, so for lists and Dates a caller's change to
    // the returned object changes this item.
    @JsonProperty("appointmentId")
    @PropertyName("appointmentId")
    public String getAppointmentId() {
        return appointmentId;
    }

    @JsonProperty("apptServiceEndTime")
    @PropertyName("apptServiceEndTime")
    public Date getApptServiceEndTime() {
        return apptServiceEndTime;
    }

    @JsonProperty("apptServiceStatus")
    @PropertyName("apptServiceStatus")
    public ServiceStatus getApptServiceStatus() {
        return apptServiceStatus;
    }

    // Returns null for an item whose attendance info was never set, as do the other nested-model
    // getters.
    @JsonProperty("attendanceInfo")
    @PropertyName("attendanceInfo")
    public AttendanceInfoBaseModel getAttendanceInfo() {
        return attendanceInfo;
    }

    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    public Date getBusinessDate() {
        return businessDate;
    }

    @JsonProperty("categoryInfo")
    @PropertyName("categoryInfo")
    public CategoryInfoBaseModel getCategoryInfo() {
        return categoryInfo;
    }

    @JsonProperty("commissionByType")
    @PropertyName("commissionByType")
    public CommissionByType getCommissionByType() {
        return commissionByType;
    }

    @JsonProperty("commissionByTypeEmployeePct")
    @PropertyName("commissionByTypeEmployeePct")
    public Double getCommissionByTypeEmployeePct() {
        return commissionByTypeEmployeePct;
    }

    @JsonProperty("commissionByTypeEmployeePctLoyalty")
    @PropertyName("commissionByTypeEmployeePctLoyalty")
    public Double getCommissionByTypeEmployeePctLoyalty() {
        return commissionByTypeEmployeePctLoyalty;
    }

    @JsonProperty("commissionByTypeLoyalty")
    @PropertyName("commissionByTypeLoyalty")
    public CommissionByType getCommissionByTypeLoyalty() {
        return commissionByTypeLoyalty;
    }

    @JsonProperty("createTime")
    @PropertyName("createTime")
    public Date getCreateTime() {
        return createTime;
    }

    @JsonProperty("customerCount")
    @PropertyName("customerCount")
    public Integer getCustomerCount() {
        return customerCount;
    }

    @JsonProperty("customerInfo")
    @PropertyName("customerInfo")
    public CustomerInfoBaseModel getCustomerInfo() {
        return customerInfo;
    }

    @JsonProperty("departmentInfo")
    @PropertyName("departmentInfo")
    public DepartmentInfoBaseModel getDepartmentInfo() {
        return departmentInfo;
    }

    @JsonProperty("duration")
    @PropertyName("duration")
    public Integer getDuration() {
        return duration;
    }

    @JsonProperty("fromStationNum")
    @PropertyName("fromStationNum")
    public Integer getFromStationNum() {
        return fromStationNum;
    }

    @JsonProperty("giftCardLogId")
    @PropertyName("giftCardLogId")
    public String getGiftCardLogId() {
        return giftCardLogId;
    }

    @JsonProperty("giftCardLogType")
    @PropertyName("giftCardLogType")
    public GiftCardLogType getGiftCardLogType() {
        return giftCardLogType;
    }

    @JsonProperty("giftCardNumber")
    @PropertyName("giftCardNumber")
    public String getGiftCardNumber() {
        return giftCardNumber;
    }

    @JsonProperty("goAgainAttendanceId")
    @PropertyName("goAgainAttendanceId")
    public String getGoAgainAttendanceId() {
        return goAgainAttendanceId;
    }

    @JsonProperty("isAllowCommission")
    @PropertyName("isAllowCommission")
    public Boolean getIsAllowCommission() {
        return isAllowCommission;
    }

    @JsonProperty("isAllowItemDiscount")
    @PropertyName("isAllowItemDiscount")
    public Boolean getIsAllowItemDiscount() {
        return isAllowItemDiscount;
    }

    @JsonProperty("isAllowLoyaltyPoints")
    @PropertyName("isAllowLoyaltyPoints")
    public Boolean getIsAllowLoyaltyPoints() {
        return isAllowLoyaltyPoints;
    }

    @JsonProperty("isAllowTicketDiscount")
    @PropertyName("isAllowTicketDiscount")
    public Boolean getIsAllowTicketDiscount() {
        return isAllowTicketDiscount;
    }

    @JsonProperty("isClose")
    @PropertyName("isClose")
    public Boolean getIsClose() {
        return isClose;
    }

    @JsonProperty("isEnforceDuration")
    @PropertyName("isEnforceDuration")
    public Boolean getIsEnforceDuration() {
        return isEnforceDuration;
    }

    @JsonProperty("isInMembershipProgram")
    @PropertyName("isInMembershipProgram")
    public Boolean getIsInMembershipProgram() {
        return isInMembershipProgram;
    }

    @JsonProperty("isNotCountTurn")
    @PropertyName("isNotCountTurn")
    public Boolean getIsNotCountTurn() {
        return isNotCountTurn;
    }

    @JsonProperty("isOpenItem")
    @PropertyName("isOpenItem")
    public Boolean getIsOpenItem() {
        return isOpenItem;
    }

    @JsonProperty("isPaid")
    @PropertyName("isPaid")
    public Boolean getIsPaid() {
        return isPaid;
    }

    @JsonProperty("isReturn")
    @PropertyName("isReturn")
    public Boolean getIsReturn() {
        return isReturn;
    }

    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    public Boolean getIsSelected() {
        return isSelected;
    }

    @JsonProperty("isSent")
    @PropertyName("isSent")
    public Boolean getIsSent() {
        return isSent;
    }

    @JsonProperty("isTaxable")
    @PropertyName("isTaxable")
    public Boolean getIsTaxable() {
        return isTaxable;
    }

    @JsonProperty("isTicketVoid")
    @PropertyName("isTicketVoid")
    public Boolean getIsTicketVoid() {
        return isTicketVoid;
    }

    @JsonProperty("isTrackInventory")
    @PropertyName("isTrackInventory")
    public Boolean getIsTrackInventory() {
        return isTrackInventory;
    }

    @JsonProperty("isUseTurnCredit")
    @PropertyName("isUseTurnCredit")
    public Boolean getIsUseTurnCredit() {
        return isUseTurnCredit;
    }

    @JsonProperty("isVoid")
    @PropertyName("isVoid")
    public Boolean getIsVoid() {
        return isVoid;
    }

    // Returns the live list, so adding to it changes this item's equals and hashCode results; an
    // item held in a hash-based collection must not be changed this way while it is there.
    @JsonProperty("itemDiscounts")
    @PropertyName("itemDiscounts")
    public List<DiscountInfoBaseModel> getItemDiscounts() {
        return itemDiscounts;
    }

    @JsonProperty("itemName")
    @PropertyName("itemName")
    public String getItemName() {
        return itemName;
    }

    @JsonProperty("itemNumbers")
    @PropertyName("itemNumbers")
    public ItemNumberBaseModel getItemNumbers() {
        return itemNumbers;
    }

    @JsonProperty("itemNumbers2")
    @PropertyName("itemNumbers2")
    public ItemNumberBaseModel2 getItemNumbers2() {
        return itemNumbers2;
    }

    @JsonProperty("membershipId")
    @PropertyName("membershipId")
    public String getMembershipId() {
        return membershipId;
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

    @JsonProperty("nickName")
    @PropertyName("nickName")
    public String getNickName() {
        return nickName;
    }

    @JsonProperty("packageMapId")
    @PropertyName("packageMapId")
    public String getPackageMapId() {
        return packageMapId;
    }

    @JsonProperty("packageUsageCount")
    @PropertyName("packageUsageCount")
    public Double getPackageUsageCount() {
        return packageUsageCount;
    }

    @JsonProperty("packageUsageType")
    @PropertyName("packageUsageType")
    public PackageUsageType getPackageUsageType() {
        return packageUsageType;
    }

    @JsonProperty("pos")
    @PropertyName("pos")
    public Integer getPos() {
        return pos;
    }

    @JsonProperty("recordType")
    @PropertyName("recordType")
    public RecordType getRecordType() {
        return recordType;
    }

    @JsonProperty("requests")
    @PropertyName("requests")
    public List<RequestInfoBaseModel> getRequests() {
        return requests;
    }

    @JsonProperty("retentionType")
    @PropertyName("retentionType")
    public RetentionType getRetentionType() {
        return retentionType;
    }

    // Overrides the base accessor, so code holding the item through the base type gets this
    // class's schemaVersion field.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public String getSchemaVersion() {
        return schemaVersion;
    }

    @JsonProperty("serviceChargeType")
    @PropertyName("serviceChargeType")
    public ServiceChargeType getServiceChargeType() {
        return serviceChargeType;
    }

    @JsonProperty("serviceEndTime")
    @PropertyName("serviceEndTime")
    public Date getServiceEndTime() {
        return serviceEndTime;
    }

    @JsonProperty("servicePackageItemGroupId")
    @PropertyName("servicePackageItemGroupId")
    public String getServicePackageItemGroupId() {
        return servicePackageItemGroupId;
    }

    @JsonProperty("serviceStartTime")
    @PropertyName("serviceStartTime")
    public Date getServiceStartTime() {
        return serviceStartTime;
    }

    @JsonProperty("serviceStatus")
    @PropertyName("serviceStatus")
    public ServiceStatus getServiceStatus() {
        return serviceStatus;
    }

    @JsonProperty("splitCount")
    @PropertyName("splitCount")
    public Integer getSplitCount() {
        return splitCount;
    }

    @JsonProperty("ticketId")
    @PropertyName("ticketId")
    public String getTicketId() {
        return ticketId;
    }

    @JsonProperty("ticketItemDiscounts")
    @PropertyName("ticketItemDiscounts")
    public List<DiscountInfoBaseModel> getTicketItemDiscounts() {
        return ticketItemDiscounts;
    }

    @JsonProperty("ticketNum")
    @PropertyName("ticketNum")
    public Integer getTicketNum() {
        return ticketNum;
    }

    @JsonProperty("ticketRec")
    @PropertyName("ticketRec")
    public TicketRecBaseModel getTicketRec() {
        return ticketRec;
    }

    @JsonProperty("turnLevelId")
    @PropertyName("turnLevelId")
    public String getTurnLevelId() {
        return turnLevelId;
    }

    // Overrides the base accessor, so the type tag read through the base type is the one stored
    // here.
    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public String getType() {
        return type;
    }

    @JsonProperty("userInfo")
    @PropertyName("userInfo")
    public UserInfoBaseModel getUserInfo() {
        return userInfo;
    }

    @JsonProperty("voidInfo")
    @PropertyName("voidInfo")
    public VoidInfoBaseModel getVoidInfo() {
        return voidInfo;
    }

    @JsonProperty("voidItemInfo")
    @PropertyName("voidItemInfo")
    public VoidInfoBaseModel getVoidItemInfo() {
        return voidItemInfo;
    }

    // Setters store their argument as given, with no validation or copying, and accept null.
    @JsonProperty("appointmentId")
    @PropertyName("appointmentId")
    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    @JsonProperty("apptServiceEndTime")
    @PropertyName("apptServiceEndTime")
    public void setApptServiceEndTime(Date apptServiceEndTime) {
        this.apptServiceEndTime = apptServiceEndTime;
    }

    @JsonProperty("apptServiceStatus")
    @PropertyName("apptServiceStatus")
    public void setApptServiceStatus(ServiceStatus apptServiceStatus) {
        this.apptServiceStatus = apptServiceStatus;
    }

    @JsonProperty("attendanceInfo")
    @PropertyName("attendanceInfo")
    public void setAttendanceInfo(AttendanceInfoBaseModel attendanceInfo) {
        this.attendanceInfo = attendanceInfo;
    }

    // Keeps the caller's Date object, so a later change to that Date changes this item and its
    // hash.
    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    public void setBusinessDate(Date businessDate) {
        this.businessDate = businessDate;
    }

    @JsonProperty("categoryInfo")
    @PropertyName("categoryInfo")
    public void setCategoryInfo(CategoryInfoBaseModel categoryInfo) {
        this.categoryInfo = categoryInfo;
    }

    @JsonProperty("commissionByType")
    @PropertyName("commissionByType")
    public void setCommissionByType(CommissionByType commissionByType) {
        this.commissionByType = commissionByType;
    }

    // Accepts null and any double, including negatives and NaN; no range is enforced here.
    @JsonProperty("commissionByTypeEmployeePct")
    @PropertyName("commissionByTypeEmployeePct")
    public void setCommissionByTypeEmployeePct(Double commissionByTypeEmployeePct) {
        this.commissionByTypeEmployeePct = commissionByTypeEmployeePct;
    }

    @JsonProperty("commissionByTypeEmployeePctLoyalty")
    @PropertyName("commissionByTypeEmployeePctLoyalty")
    public void setCommissionByTypeEmployeePctLoyalty(Double commissionByTypeEmployeePctLoyalty) {
        this.commissionByTypeEmployeePctLoyalty = commissionByTypeEmployeePctLoyalty;
    }

    @JsonProperty("commissionByTypeLoyalty")
    @PropertyName("commissionByTypeLoyalty")
    public void setCommissionByTypeLoyalty(CommissionByType commissionByTypeLoyalty) {
        this.commissionByTypeLoyalty = commissionByTypeLoyalty;
    }

    @JsonProperty("createTime")
    @PropertyName("createTime")
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    @JsonProperty("customerCount")
    @PropertyName("customerCount")
    public void setCustomerCount(Integer customerCount) {
        this.customerCount = customerCount;
    }

    @JsonProperty("customerInfo")
    @PropertyName("customerInfo")
    public void setCustomerInfo(CustomerInfoBaseModel customerInfo) {
        this.customerInfo = customerInfo;
    }

    @JsonProperty("departmentInfo")
    @PropertyName("departmentInfo")
    public void setDepartmentInfo(DepartmentInfoBaseModel departmentInfo) {
        this.departmentInfo = departmentInfo;
    }

    // Accepts any Integer, including negatives and null; a null duration is left out of JSON
    // output.
    @JsonProperty("duration")
    @PropertyName("duration")
    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    @JsonProperty("fromStationNum")
    @PropertyName("fromStationNum")
    public void setFromStationNum(Integer fromStationNum) {
        this.fromStationNum = fromStationNum;
    }

    @JsonProperty("giftCardLogId")
    @PropertyName("giftCardLogId")
    public void setGiftCardLogId(String giftCardLogId) {
        this.giftCardLogId = giftCardLogId;
    }

    @JsonProperty("giftCardLogType")
    @PropertyName("giftCardLogType")
    public void setGiftCardLogType(GiftCardLogType giftCardLogType) {
        this.giftCardLogType = giftCardLogType;
    }

    @JsonProperty("giftCardNumber")
    @PropertyName("giftCardNumber")
    public void setGiftCardNumber(String giftCardNumber) {
        this.giftCardNumber = giftCardNumber;
    }

    @JsonProperty("goAgainAttendanceId")
    @PropertyName("goAgainAttendanceId")
    public void setGoAgainAttendanceId(String goAgainAttendanceId) {
        this.goAgainAttendanceId = goAgainAttendanceId;
    }

    @JsonProperty("isAllowCommission")
    @PropertyName("isAllowCommission")
    public void setIsAllowCommission(Boolean isAllowCommission) {
        this.isAllowCommission = isAllowCommission;
    }

    @JsonProperty("isAllowItemDiscount")
    @PropertyName("isAllowItemDiscount")
    public void setIsAllowItemDiscount(Boolean isAllowItemDiscount) {
        this.isAllowItemDiscount = isAllowItemDiscount;
    }

    @JsonProperty("isAllowLoyaltyPoints")
    @PropertyName("isAllowLoyaltyPoints")
    public void setIsAllowLoyaltyPoints(Boolean isAllowLoyaltyPoints) {
        this.isAllowLoyaltyPoints = isAllowLoyaltyPoints;
    }

    @JsonProperty("isAllowTicketDiscount")
    @PropertyName("isAllowTicketDiscount")
    public void setIsAllowTicketDiscount(Boolean isAllowTicketDiscount) {
        this.isAllowTicketDiscount = isAllowTicketDiscount;
    }

    @JsonProperty("isClose")
    @PropertyName("isClose")
    public void setIsClose(Boolean isClose) {
        this.isClose = isClose;
    }

    @JsonProperty("isEnforceDuration")
    @PropertyName("isEnforceDuration")
    public void setIsEnforceDuration(Boolean isEnforceDuration) {
        this.isEnforceDuration = isEnforceDuration;
    }

    @JsonProperty("isInMembershipProgram")
    @PropertyName("isInMembershipProgram")
    public void setIsInMembershipProgram(Boolean isInMembershipProgram) {
        this.isInMembershipProgram = isInMembershipProgram;
    }

    @JsonProperty("isNotCountTurn")
    @PropertyName("isNotCountTurn")
    public void setIsNotCountTurn(Boolean isNotCountTurn) {
        this.isNotCountTurn = isNotCountTurn;
    }

    @JsonProperty("isOpenItem")
    @PropertyName("isOpenItem")
    public void setIsOpenItem(Boolean isOpenItem) {
        this.isOpenItem = isOpenItem;
    }

    @JsonProperty("isPaid")
    @PropertyName("isPaid")
    public void setIsPaid(Boolean isPaid) {
        this.isPaid = isPaid;
    }

    @JsonProperty("isReturn")
    @PropertyName("isReturn")
    public void setIsReturn(Boolean isReturn) {
        this.isReturn = isReturn;
    }

    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    @JsonProperty("isSent")
    @PropertyName("isSent")
    public void setIsSent(Boolean isSent) {
        this.isSent = isSent;
    }

    @JsonProperty("isTaxable")
    @PropertyName("isTaxable")
    public void setIsTaxable(Boolean isTaxable) {
        this.isTaxable = isTaxable;
    }

    @JsonProperty("isTicketVoid")
    @PropertyName("isTicketVoid")
    public void setIsTicketVoid(Boolean isTicketVoid) {
        this.isTicketVoid = isTicketVoid;
    }

    @JsonProperty("isTrackInventory")
    @PropertyName("isTrackInventory")
    public void setIsTrackInventory(Boolean isTrackInventory) {
        this.isTrackInventory = isTrackInventory;
    }

    @JsonProperty("isUseTurnCredit")
    @PropertyName("isUseTurnCredit")
    public void setIsUseTurnCredit(Boolean isUseTurnCredit) {
        this.isUseTurnCredit = isUseTurnCredit;
    }

    @JsonProperty("isVoid")
    @PropertyName("isVoid")
    public void setIsVoid(Boolean isVoid) {
        this.isVoid = isVoid;
    }

    // Replaces the list reference; passing null removes the key from JSON output, and a later add
    // through getItemDiscounts then throws NullPointerException.
    @JsonProperty("itemDiscounts")
    @PropertyName("itemDiscounts")
    public void setItemDiscounts(List<DiscountInfoBaseModel> itemDiscounts) {
        this.itemDiscounts = itemDiscounts;
    }

    @JsonProperty("itemName")
    @PropertyName("itemName")
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    @JsonProperty("itemNumbers")
    @PropertyName("itemNumbers")
    public void setItemNumbers(ItemNumberBaseModel itemNumbers) {
        this.itemNumbers = itemNumbers;
    }

    @JsonProperty("itemNumbers2")
    @PropertyName("itemNumbers2")
    public void setItemNumbers2(ItemNumberBaseModel2 itemNumbers2) {
        this.itemNumbers2 = itemNumbers2;
    }

    @JsonProperty("membershipId")
    @PropertyName("membershipId")
    public void setMembershipId(String membershipId) {
        this.membershipId = membershipId;
    }

    @JsonProperty("menuItemId")
    @PropertyName("menuItemId")
    public void setMenuItemId(String menuItemId) {
        this.menuItemId = menuItemId;
    }

    // Storing null replaces the default from fromValue and removes the key from JSON output.
    @JsonProperty("menuItemType")
    @PropertyName("menuItemType")
    public void setMenuItemType(MenuItemType menuItemType) {
        this.menuItemType = menuItemType;
    }

    @JsonProperty("nickName")
    @PropertyName("nickName")
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @JsonProperty("packageMapId")
    @PropertyName("packageMapId")
    public void setPackageMapId(String packageMapId) {
        this.packageMapId = packageMapId;
    }

    @JsonProperty("packageUsageCount")
    @PropertyName("packageUsageCount")
    public void setPackageUsageCount(Double packageUsageCount) {
        this.packageUsageCount = packageUsageCount;
    }

    @JsonProperty("packageUsageType")
    @PropertyName("packageUsageType")
    public void setPackageUsageType(PackageUsageType packageUsageType) {
        this.packageUsageType = packageUsageType;
    }

    @JsonProperty("pos")
    @PropertyName("pos")
    public void setPos(Integer pos) {
        this.pos = pos;
    }

    @JsonProperty("recordType")
    @PropertyName("recordType")
    public void setRecordType(RecordType recordType) {
        this.recordType = recordType;
    }

    // Keeps the caller's list itself, so two items given the same list share its entries.
    @JsonProperty("requests")
    @PropertyName("requests")
    public void setRequests(List<RequestInfoBaseModel> requests) {
        this.requests = requests;
    }

    @JsonProperty("retentionType")
    @PropertyName("retentionType")
    public void setRetentionType(RetentionType retentionType) {
        this.retentionType = retentionType;
    }

    // Overrides the base setter, so a write through a NoSqlBaseModel reference lands in this
    // class's schemaVersion field.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    @JsonProperty("serviceChargeType")
    @PropertyName("serviceChargeType")
    public void setServiceChargeType(ServiceChargeType serviceChargeType) {
        this.serviceChargeType = serviceChargeType;
    }

    @JsonProperty("serviceEndTime")
    @PropertyName("serviceEndTime")
    public void setServiceEndTime(Date serviceEndTime) {
        this.serviceEndTime = serviceEndTime;
    }

    @JsonProperty("servicePackageItemGroupId")
    @PropertyName("servicePackageItemGroupId")
    public void setServicePackageItemGroupId(String servicePackageItemGroupId) {
        this.servicePackageItemGroupId = servicePackageItemGroupId;
    }

    @JsonProperty("serviceStartTime")
    @PropertyName("serviceStartTime")
    public void setServiceStartTime(Date serviceStartTime) {
        this.serviceStartTime = serviceStartTime;
    }

    @JsonProperty("serviceStatus")
    @PropertyName("serviceStatus")
    public void setServiceStatus(ServiceStatus serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    @JsonProperty("splitCount")
    @PropertyName("splitCount")
    public void setSplitCount(Integer splitCount) {
        this.splitCount = splitCount;
    }

    @JsonProperty("ticketId")
    @PropertyName("ticketId")
    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    @JsonProperty("ticketItemDiscounts")
    @PropertyName("ticketItemDiscounts")
    public void setTicketItemDiscounts(List<DiscountInfoBaseModel> ticketItemDiscounts) {
        this.ticketItemDiscounts = ticketItemDiscounts;
    }

    @JsonProperty("ticketNum")
    @PropertyName("ticketNum")
    public void setTicketNum(Integer ticketNum) {
        this.ticketNum = ticketNum;
    }

    @JsonProperty("ticketRec")
    @PropertyName("ticketRec")
    public void setTicketRec(TicketRecBaseModel ticketRec) {
        this.ticketRec = ticketRec;
    }

    @JsonProperty("turnLevelId")
    @PropertyName("turnLevelId")
    public void setTurnLevelId(String turnLevelId) {
        this.turnLevelId = turnLevelId;
    }

    // Overrides the base setter, so a write through the base type lands in this class's type
    // field.
    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public void setType(String type) {
        this.type = type;
    }

    @JsonProperty("userInfo")
    @PropertyName("userInfo")
    public void setUserInfo(UserInfoBaseModel userInfo) {
        this.userInfo = userInfo;
    }

    @JsonProperty("voidInfo")
    @PropertyName("voidInfo")
    public void setVoidInfo(VoidInfoBaseModel voidInfo) {
        this.voidInfo = voidInfo;
    }

    @JsonProperty("voidItemInfo")
    @PropertyName("voidItemInfo")
    public void setVoidItemInfo(VoidInfoBaseModel voidItemInfo) {
        this.voidItemInfo = voidItemInfo;
    }

    // Two items are equal only when the superclass equals agrees and every field matches in turn,
    // with two nulls counting as a match. The instanceof check also lets an instance of a subclass
    // compare equal on these fields.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof TicketItemBaseModel) == false) {
            return false;
        }
        TicketItemBaseModel rhs = ((TicketItemBaseModel) other);
        // Built as one chain so that EqualsBuilder skips the remaining comparisons once any pair
        // differs; nested models, lists and Dates compare through their own equals, so how deep
        // the check goes depends on those classes.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(menuItemType, rhs.menuItemType).append(packageMapId, rhs.packageMapId).append(giftCardLogId, rhs.giftCardLogId).append(membershipId, rhs.membershipId).append(isClose, rhs.isClose).append(isTicketVoid, rhs.isTicketVoid).append(isVoid, rhs.isVoid).append(attendanceInfo, rhs.attendanceInfo).append(userInfo, rhs.userInfo).append(serviceStatus, rhs.serviceStatus).append(ticketId, rhs.ticketId).append(ticketNum, rhs.ticketNum).append(itemName, rhs.itemName).append(duration, rhs.duration).append(serviceStartTime, rhs.serviceStartTime).append(serviceEndTime, rhs.serviceEndTime).append(isSent, rhs.isSent).append(itemNumbers, rhs.itemNumbers).append(itemDiscounts, rhs.itemDiscounts).append(requests, rhs.requests).append(businessDate, rhs.businessDate).append(isSelected, rhs.isSelected).append(itemNumbers2, rhs.itemNumbers2).append(commissionByTypeLoyalty, rhs.commissionByTypeLoyalty).append(ticketRec, rhs.ticketRec).append(commissionByTypeEmployeePct, rhs.commissionByTypeEmployeePct).append(commissionByType, rhs.commissionByType).append(turnLevelId, rhs.turnLevelId).append(splitCount, rhs.splitCount).append(customerInfo, rhs.customerInfo).append(recordType, rhs.recordType).append(isNotCountTurn, rhs.isNotCountTurn).append(packageUsageType, rhs.packageUsageType).append(packageUsageCount, rhs.packageUsageCount).append(giftCardNumber, rhs.giftCardNumber).append(isReturn, rhs.isReturn).append(apptServiceStatus, rhs.apptServiceStatus).append(appointmentId, rhs.appointmentId).append(goAgainAttendanceId, rhs.goAgainAttendanceId).append(retentionType, rhs.retentionType).append(apptServiceEndTime, rhs.apptServiceEndTime).append(isPaid, rhs.isPaid).append(isAllowLoyaltyPoints, rhs.isAllowLoyaltyPoints).append(isEnforceDuration, rhs.isEnforceDuration).append(menuItemId, rhs.menuItemId).append(createTime, rhs.createTime).append(isOpenItem, rhs.isOpenItem).append(isTrackInventory, rhs.isTrackInventory).append(customerCount, rhs.customerCount).append(pos, rhs.pos).append(serviceChargeType, rhs.serviceChargeType).append(isAllowCommission, rhs.isAllowCommission).append(isUseTurnCredit, rhs.isUseTurnCredit).append(departmentInfo, rhs.departmentInfo).append(categoryInfo, rhs.categoryInfo).append(voidItemInfo, rhs.voidItemInfo).append(isTaxable, rhs.isTaxable).append(isAllowItemDiscount, rhs.isAllowItemDiscount).append(isAllowTicketDiscount, rhs.isAllowTicketDiscount).append(servicePackageItemGroupId, rhs.servicePackageItemGroupId).append(giftCardLogType, rhs.giftCardLogType).append(fromStationNum, rhs.fromStationNum).append(isInMembershipProgram, rhs.isInMembershipProgram).append(commissionByTypeEmployeePctLoyalty, rhs.commissionByTypeEmployeePctLoyalty).append(ticketItemDiscounts, rhs.ticketItemDiscounts).append(voidInfo, rhs.voidInfo).append(nickName, rhs.nickName).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    // Starts the total at 17 and, for the superclass hash and then each field in the same order as
    // equals, multiplies by 37 and adds that hash, so items that pass equals on these fields get
    // the same value.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(menuItemType).append(packageMapId).append(giftCardLogId).append(membershipId).append(isClose).append(isTicketVoid).append(isVoid).append(attendanceInfo).append(userInfo).append(serviceStatus).append(ticketId).append(ticketNum).append(itemName).append(duration).append(serviceStartTime).append(serviceEndTime).append(isSent).append(itemNumbers).append(itemDiscounts).append(requests).append(businessDate).append(isSelected).append(itemNumbers2).append(commissionByTypeLoyalty).append(ticketRec).append(commissionByTypeEmployeePct).append(commissionByType).append(turnLevelId).append(splitCount).append(customerInfo).append(recordType).append(isNotCountTurn).append(packageUsageType).append(packageUsageCount).append(giftCardNumber).append(isReturn).append(apptServiceStatus).append(appointmentId).append(goAgainAttendanceId).append(retentionType).append(apptServiceEndTime).append(isPaid).append(isAllowLoyaltyPoints).append(isEnforceDuration).append(menuItemId).append(createTime).append(isOpenItem).append(isTrackInventory).append(customerCount).append(pos).append(serviceChargeType).append(isAllowCommission).append(isUseTurnCredit).append(departmentInfo).append(categoryInfo).append(voidItemInfo).append(isTaxable).append(isAllowItemDiscount).append(isAllowTicketDiscount).append(servicePackageItemGroupId).append(giftCardLogType).append(fromStationNum).append(isInMembershipProgram).append(commissionByTypeEmployeePctLoyalty).append(ticketItemDiscounts).append(voidInfo).append(nickName).append(schemaVersion).append(type).toHashCode();
    }

    // Prints the class name and identity hash followed by the superclass's contribution and each
    // field as name=value; nested models and lists print through their own toString, so the text
    // can be long.
    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("menuItemType", menuItemType).append("packageMapId", packageMapId).append("giftCardLogId", giftCardLogId).append("membershipId", membershipId).append("isClose", isClose).append("isTicketVoid", isTicketVoid).append("isVoid", isVoid).append("attendanceInfo", attendanceInfo).append("userInfo", userInfo).append("serviceStatus", serviceStatus).append("ticketId", ticketId).append("ticketNum", ticketNum).append("itemName", itemName).append("duration", duration).append("serviceStartTime", serviceStartTime).append("serviceEndTime", serviceEndTime).append("isSent", isSent).append("itemNumbers", itemNumbers).append("itemDiscounts", itemDiscounts).append("requests", requests).append("businessDate", businessDate).append("isSelected", isSelected).append("itemNumbers2", itemNumbers2).append("commissionByTypeLoyalty", commissionByTypeLoyalty).append("ticketRec", ticketRec).append("commissionByTypeEmployeePct", commissionByTypeEmployeePct).append("commissionByType", commissionByType).append("turnLevelId", turnLevelId).append("splitCount", splitCount).append("customerInfo", customerInfo).append("recordType", recordType).append("isNotCountTurn", isNotCountTurn).append("packageUsageType", packageUsageType).append("packageUsageCount", packageUsageCount).append("giftCardNumber", giftCardNumber).append("isReturn", isReturn).append("apptServiceStatus", apptServiceStatus).append("appointmentId", appointmentId).append("goAgainAttendanceId", goAgainAttendanceId).append("retentionType", retentionType).append("apptServiceEndTime", apptServiceEndTime).append("isPaid", isPaid).append("isAllowLoyaltyPoints", isAllowLoyaltyPoints).append("isEnforceDuration", isEnforceDuration).append("menuItemId", menuItemId).append("createTime", createTime).append("isOpenItem", isOpenItem).append("isTrackInventory", isTrackInventory).append("customerCount", customerCount).append("pos", pos).append("serviceChargeType", serviceChargeType).append("isAllowCommission", isAllowCommission).append("isUseTurnCredit", isUseTurnCredit).append("departmentInfo", departmentInfo).append("categoryInfo", categoryInfo).append("voidItemInfo", voidItemInfo).append("isTaxable", isTaxable).append("isAllowItemDiscount", isAllowItemDiscount).append("isAllowTicketDiscount", isAllowTicketDiscount).append("servicePackageItemGroupId", servicePackageItemGroupId).append("giftCardLogType", giftCardLogType).append("fromStationNum", fromStationNum).append("isInMembershipProgram", isInMembershipProgram).append("commissionByTypeEmployeePctLoyalty", commissionByTypeEmployeePctLoyalty).append("ticketItemDiscounts", ticketItemDiscounts).append("voidInfo", voidInfo).append("nickName", nickName).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
