/*
 * Holds one queue entry as a bean that Jackson writes to JSON and Firestore maps to a document,
 * with each property named the same way on its field, getter and setter. Values come in through
 * the setters, or the mappers' reflective calls, and leave through the getters. No method here
 * derives one field from another, so any rule linking fields lies with the callers. Most fields
 * start with a non-null default, so a fresh entry already writes most of its keys. equals,
 * hashCode and toString each run the superclass part first and then every field declared here.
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
 * NON_NULL leaves out only null properties, so defaults such as "", 0 and false are still written.
 * The order list fixes the key order for the properties it names; it spells "mvoveToPos" exactly
 * as the property does, so a rename must change it here too.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "userInfo",
    "groupId",
    "attendanceId",
    "mvoveToPos",
    "isGoAgain",
    "businessDate",
    "attendanceInfo",
    "serviceStatus",
    "isFirstRound",
    "lastDoneTime",
    "rollUpServiceCount",
    "rollUpTotalSale",
    "isRemove",
    "queueType",
    "queueStatus",
    "customer",
    "isWorking",
    "isSelected",
    "lastServiceAmount",
    "isCollapse",
    "queueTicketInfo",
    "penaltyTicketInfo",
    "groupName",
    "turnLevelId",
    "customerFacingName",
    "backColor",
    "foreColor",
    "photo",
    "isDefaultForAppointment",
    "isAddToQueue",
    "isPerformService",
    "isSellProduct",
    "position",
    "priority",
    "isServing",
    "isClockIn",
    "isActive",
    "notifyServer",
    "queueNum",
    "schemaVersion",
    "type"
})
public class QueueBaseModel extends NoSqlBaseModel {

    // Changing this number makes Java serialization reject instances that were written with the
    // old value.
    private static final long serialVersionUID = 9145456472757859498L;

    // No default, so this stays null until set and is left out of the JSON. businessDate,
    // attendanceInfo, serviceStatus, lastDoneTime and customer work the same way.
    @JsonProperty("userInfo")
    @PropertyName("userInfo")
    private UserInfoBaseModel userInfo;
    // Each property carries one name on its field, getter and setter for both Jackson and
    // Firestore. Change all three together with the order list, or the read and write sides can
    // end up using different keys.
    @JsonProperty("groupId")
    @PropertyName("groupId")
    private String groupId = "";
    // An empty string rather than null, so the key is written from the start and string calls on
    // the getter's result do not throw unless a caller stores null.
    @JsonProperty("attendanceId")
    @PropertyName("attendanceId")
    private String attendanceId = "";
    // The name mvoveToPos is the key in both JSON and Firestore, so data written earlier only
    // loads into this field while the spelling stays as it is.
    @JsonProperty("mvoveToPos")
    @PropertyName("mvoveToPos")
    private Integer mvoveToPos = 0;
    @JsonProperty("isGoAgain")
    @PropertyName("isGoAgain")
    private Boolean isGoAgain = false;
    // java.util.Date is mutable, and both the getter and the setter pass the same object. Changing
    // a returned Date therefore changes this entry and its hash.
    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    private Date businessDate;
    @JsonProperty("attendanceInfo")
    @PropertyName("attendanceInfo")
    private AttendanceInfoBaseModel attendanceInfo;
    // An enum with no default: null until set, and absent from the JSON while null.
    @JsonProperty("serviceStatus")
    @PropertyName("serviceStatus")
    private ServiceStatus serviceStatus;
    @JsonProperty("isFirstRound")
    @PropertyName("isFirstRound")
    private Boolean isFirstRound = false;
    @JsonProperty("lastDoneTime")
    @PropertyName("lastDoneTime")
    private Date lastDoneTime;
    // The roll-up figures are Double objects that start at 0.0. Storing null is accepted; it drops
    // the key from the JSON and makes any unboxing by a caller throw NullPointerException.
    @JsonProperty("rollUpServiceCount")
    @PropertyName("rollUpServiceCount")
    private Double rollUpServiceCount = 0.0D;
    @JsonProperty("rollUpTotalSale")
    @PropertyName("rollUpTotalSale")
    private Double rollUpTotalSale = 0.0D;
    @JsonProperty("isRemove")
    @PropertyName("isRemove")
    private Boolean isRemove = false;
    // queueType and queueStatus are plain Integers that start at 0. Nothing here limits their
    // range, so any value a caller sets is stored and written as is.
    @JsonProperty("queueType")
    @PropertyName("queueType")
    private Integer queueType = 0;
    @JsonProperty("queueStatus")
    @PropertyName("queueStatus")
    private Integer queueStatus = 0;
    // A nested model held by reference. equals, hashCode and toString all descend into it, so
    // changes to the customer also change how this entry compares and hashes.
    @JsonProperty("customer")
    @PropertyName("customer")
    private CustomerBaseModel customer;
    @JsonProperty("isWorking")
    @PropertyName("isWorking")
    private Boolean isWorking = false;
    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    private Boolean isSelected = false;
    // Starts at 0.0, like the roll-up totals, so a new entry reports an amount instead of omitting
    // the key.
    @JsonProperty("lastServiceAmount")
    @PropertyName("lastServiceAmount")
    private Double lastServiceAmount = 0.0D;
    @JsonProperty("isCollapse")
    @PropertyName("isCollapse")
    private Boolean isCollapse = false;
    // Starts as an empty list, so a new entry writes [] rather than leaving the key out. The
    // getter returns this same list, so adding tickets through it changes the entry and its
    // hashCode.
    @JsonProperty("queueTicketInfo")
    @PropertyName("queueTicketInfo")
    private List<QueueTicketInfoBaseModel> queueTicketInfo = new ArrayList<QueueTicketInfoBaseModel>();
    // Has the same element type as queueTicketInfo but is a separate list; the two are never
    // merged here.
    @JsonProperty("penaltyTicketInfo")
    @PropertyName("penaltyTicketInfo")
    private List<QueueTicketInfoBaseModel> penaltyTicketInfo = new ArrayList<QueueTicketInfoBaseModel>();
    @JsonProperty("groupName")
    @PropertyName("groupName")
    private String groupName = "";
    @JsonProperty("turnLevelId")
    @PropertyName("turnLevelId")
    private String turnLevelId = "";
    @JsonProperty("customerFacingName")
    @PropertyName("customerFacingName")
    private String customerFacingName = "";
    // Both colours are Integers that start at 0, with no range check, so any int a caller stores
    // is kept unchanged.
    @JsonProperty("backColor")
    @PropertyName("backColor")
    private Integer backColor = 0;
    @JsonProperty("foreColor")
    @PropertyName("foreColor")
    private Integer foreColor = 0;
    @JsonProperty("photo")
    @PropertyName("photo")
    private String photo = "";
    @JsonProperty("isDefaultForAppointment")
    @PropertyName("isDefaultForAppointment")
    private Boolean isDefaultForAppointment = false;
    @JsonProperty("isAddToQueue")
    @PropertyName("isAddToQueue")
    private Boolean isAddToQueue = false;
    @JsonProperty("isPerformService")
    @PropertyName("isPerformService")
    private Boolean isPerformService = false;
    @JsonProperty("isSellProduct")
    @PropertyName("isSellProduct")
    private Boolean isSellProduct = false;
    // position and priority start at 0 and are not checked here; ordering by them is left to the
    // callers.
    @JsonProperty("position")
    @PropertyName("position")
    private Integer position = 0;
    @JsonProperty("priority")
    @PropertyName("priority")
    private Integer priority = 0;
    // isServing and isActive start true while every other flag starts false, so a new entry counts
    // as serving and active until it is told otherwise.
    @JsonProperty("isServing")
    @PropertyName("isServing")
    private Boolean isServing = true;
    @JsonProperty("isClockIn")
    @PropertyName("isClockIn")
    private Boolean isClockIn = false;
    @JsonProperty("isActive")
    @PropertyName("isActive")
    private Boolean isActive = true;
    // Nothing in the app sets these three flags, and the working-queue lookup and the service
    // rules keep only entries that have them, so a queue entry starts with them on.
    @JsonProperty("notifyServer")
    @PropertyName("notifyServer")
    private Boolean notifyServer = true;
    // Starts at 0, the same as position and priority, so a new entry has number 0 until one is
    // assigned.
    @JsonProperty("queueNum")
    @PropertyName("queueNum")
    private Integer queueNum = 0;
    // schemaVersion starts with a fixed string and type with "QueueModel". The getters below
    // override the NoSqlBaseModel ones, so code holding this object through the base type reads
    // these two fields.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "QueueModel";

    // Each getter returns its stored field directly, with no copy and no null check.
    @JsonProperty("attendanceId")
    @PropertyName("attendanceId")
    public String getAttendanceId() {
        return attendanceId;
    }

    // Returns the nested object itself, so changes made through it show up in this entry's equals
    // and hashCode.
    @JsonProperty("attendanceInfo")
    @PropertyName("attendanceInfo")
    public AttendanceInfoBaseModel getAttendanceInfo() {
        return attendanceInfo;
    }

    @JsonProperty("backColor")
    @PropertyName("backColor")
    public Integer getBackColor() {
        return backColor;
    }

    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    public Date getBusinessDate() {
        return businessDate;
    }

    @JsonProperty("customer")
    @PropertyName("customer")
    public CustomerBaseModel getCustomer() {
        return customer;
    }

    @JsonProperty("customerFacingName")
    @PropertyName("customerFacingName")
    public String getCustomerFacingName() {
        return customerFacingName;
    }

    @JsonProperty("foreColor")
    @PropertyName("foreColor")
    public Integer getForeColor() {
        return foreColor;
    }

    @JsonProperty("groupId")
    @PropertyName("groupId")
    public String getGroupId() {
        return groupId;
    }

    @JsonProperty("groupName")
    @PropertyName("groupName")
    public String getGroupName() {
        return groupName;
    }

    // The Boolean getters are named getIsX, so bean-style naming alone would also give isX, the
    // same name the annotations spell out.
    @JsonProperty("isAddToQueue")
    @PropertyName("isAddToQueue")
    public Boolean getIsAddToQueue() {
        return isAddToQueue;
    }

    @JsonProperty("isClockIn")
    @PropertyName("isClockIn")
    public Boolean getIsClockIn() {
        return isClockIn;
    }

    @JsonProperty("isActive")
    @PropertyName("isActive")
    public Boolean getIsActive() {
        return isActive;
    }

    @JsonProperty("notifyServer")
    @PropertyName("notifyServer")
    public Boolean getNotifyServer() {
        return notifyServer;
    }

    @JsonProperty("isCollapse")
    @PropertyName("isCollapse")
    public Boolean getIsCollapse() {
        return isCollapse;
    }

    @JsonProperty("isDefaultForAppointment")
    @PropertyName("isDefaultForAppointment")
    public Boolean getIsDefaultForAppointment() {
        return isDefaultForAppointment;
    }

    @JsonProperty("isFirstRound")
    @PropertyName("isFirstRound")
    public Boolean getIsFirstRound() {
        return isFirstRound;
    }

    @JsonProperty("isGoAgain")
    @PropertyName("isGoAgain")
    public Boolean getIsGoAgain() {
        return isGoAgain;
    }

    @JsonProperty("isPerformService")
    @PropertyName("isPerformService")
    public Boolean getIsPerformService() {
        return isPerformService;
    }

    @JsonProperty("isRemove")
    @PropertyName("isRemove")
    public Boolean getIsRemove() {
        return isRemove;
    }

    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    public Boolean getIsSelected() {
        return isSelected;
    }

    @JsonProperty("isSellProduct")
    @PropertyName("isSellProduct")
    public Boolean getIsSellProduct() {
        return isSellProduct;
    }

    @JsonProperty("isServing")
    @PropertyName("isServing")
    public Boolean getIsServing() {
        return isServing;
    }

    @JsonProperty("isWorking")
    @PropertyName("isWorking")
    public Boolean getIsWorking() {
        return isWorking;
    }

    @JsonProperty("lastDoneTime")
    @PropertyName("lastDoneTime")
    public Date getLastDoneTime() {
        return lastDoneTime;
    }

    @JsonProperty("lastServiceAmount")
    @PropertyName("lastServiceAmount")
    public Double getLastServiceAmount() {
        return lastServiceAmount;
    }

    // Returns null only if a caller or a mapped document stored null; otherwise it returns the 0
    // default or the value that was set.
    @JsonProperty("mvoveToPos")
    @PropertyName("mvoveToPos")
    public Integer getMvoveToPos() {
        return mvoveToPos;
    }

    @JsonProperty("penaltyTicketInfo")
    @PropertyName("penaltyTicketInfo")
    public List<QueueTicketInfoBaseModel> getPenaltyTicketInfo() {
        return penaltyTicketInfo;
    }

    @JsonProperty("photo")
    @PropertyName("photo")
    public String getPhoto() {
        return photo;
    }

    @JsonProperty("position")
    @PropertyName("position")
    public Integer getPosition() {
        return position;
    }

    @JsonProperty("priority")
    @PropertyName("priority")
    public Integer getPriority() {
        return priority;
    }

    @JsonProperty("queueNum")
    @PropertyName("queueNum")
    public Integer getQueueNum() {
        return queueNum;
    }

    @JsonProperty("queueStatus")
    @PropertyName("queueStatus")
    public Integer getQueueStatus() {
        return queueStatus;
    }

    // Returns the live list, not a copy; callers that only read from it should not modify it.
    @JsonProperty("queueTicketInfo")
    @PropertyName("queueTicketInfo")
    public List<QueueTicketInfoBaseModel> getQueueTicketInfo() {
        return queueTicketInfo;
    }

    @JsonProperty("queueType")
    @PropertyName("queueType")
    public Integer getQueueType() {
        return queueType;
    }

    @JsonProperty("rollUpServiceCount")
    @PropertyName("rollUpServiceCount")
    public Double getRollUpServiceCount() {
        return rollUpServiceCount;
    }

    @JsonProperty("rollUpTotalSale")
    @PropertyName("rollUpTotalSale")
    public Double getRollUpTotalSale() {
        return rollUpTotalSale;
    }

    // Overrides the superclass accessor, so the value comes from this class's schemaVersion field.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public String getSchemaVersion() {
        return schemaVersion;
    }

    @JsonProperty("serviceStatus")
    @PropertyName("serviceStatus")
    public ServiceStatus getServiceStatus() {
        return serviceStatus;
    }

    @JsonProperty("turnLevelId")
    @PropertyName("turnLevelId")
    public String getTurnLevelId() {
        return turnLevelId;
    }

    // Because this overrides the base accessor, an entry reads "QueueModel" unless setType or a
    // mapped document replaces it.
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

    // Setters store the argument exactly as given, with no validation. A null is kept; the getter
    // then returns null and the key is left out of the JSON.
    @JsonProperty("attendanceId")
    @PropertyName("attendanceId")
    public void setAttendanceId(String attendanceId) {
        this.attendanceId = attendanceId;
    }

    @JsonProperty("attendanceInfo")
    @PropertyName("attendanceInfo")
    public void setAttendanceInfo(AttendanceInfoBaseModel attendanceInfo) {
        this.attendanceInfo = attendanceInfo;
    }

    @JsonProperty("backColor")
    @PropertyName("backColor")
    public void setBackColor(Integer backColor) {
        this.backColor = backColor;
    }

    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    public void setBusinessDate(Date businessDate) {
        this.businessDate = businessDate;
    }

    @JsonProperty("customer")
    @PropertyName("customer")
    public void setCustomer(CustomerBaseModel customer) {
        this.customer = customer;
    }

    @JsonProperty("customerFacingName")
    @PropertyName("customerFacingName")
    public void setCustomerFacingName(String customerFacingName) {
        this.customerFacingName = customerFacingName;
    }

    @JsonProperty("foreColor")
    @PropertyName("foreColor")
    public void setForeColor(Integer foreColor) {
        this.foreColor = foreColor;
    }

    @JsonProperty("groupId")
    @PropertyName("groupId")
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    @JsonProperty("groupName")
    @PropertyName("groupName")
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @JsonProperty("isAddToQueue")
    @PropertyName("isAddToQueue")
    public void setIsAddToQueue(Boolean isAddToQueue) {
        this.isAddToQueue = isAddToQueue;
    }

    @JsonProperty("isClockIn")
    @PropertyName("isClockIn")
    public void setIsClockIn(Boolean isClockIn) {
        this.isClockIn = isClockIn;
    }

    @JsonProperty("isActive")
    @PropertyName("isActive")
    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    @JsonProperty("notifyServer")
    @PropertyName("notifyServer")
    public void setNotifyServer(Boolean notifyServer) {
        this.notifyServer = notifyServer;
    }

    @JsonProperty("isCollapse")
    @PropertyName("isCollapse")
    public void setIsCollapse(Boolean isCollapse) {
        this.isCollapse = isCollapse;
    }

    @JsonProperty("isDefaultForAppointment")
    @PropertyName("isDefaultForAppointment")
    public void setIsDefaultForAppointment(Boolean isDefaultForAppointment) {
        this.isDefaultForAppointment = isDefaultForAppointment;
    }

    @JsonProperty("isFirstRound")
    @PropertyName("isFirstRound")
    public void setIsFirstRound(Boolean isFirstRound) {
        this.isFirstRound = isFirstRound;
    }

    @JsonProperty("isGoAgain")
    @PropertyName("isGoAgain")
    public void setIsGoAgain(Boolean isGoAgain) {
        this.isGoAgain = isGoAgain;
    }

    @JsonProperty("isPerformService")
    @PropertyName("isPerformService")
    public void setIsPerformService(Boolean isPerformService) {
        this.isPerformService = isPerformService;
    }

    @JsonProperty("isRemove")
    @PropertyName("isRemove")
    public void setIsRemove(Boolean isRemove) {
        this.isRemove = isRemove;
    }

    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    @JsonProperty("isSellProduct")
    @PropertyName("isSellProduct")
    public void setIsSellProduct(Boolean isSellProduct) {
        this.isSellProduct = isSellProduct;
    }

    @JsonProperty("isServing")
    @PropertyName("isServing")
    public void setIsServing(Boolean isServing) {
        this.isServing = isServing;
    }

    @JsonProperty("isWorking")
    @PropertyName("isWorking")
    public void setIsWorking(Boolean isWorking) {
        this.isWorking = isWorking;
    }

    @JsonProperty("lastDoneTime")
    @PropertyName("lastDoneTime")
    public void setLastDoneTime(Date lastDoneTime) {
        this.lastDoneTime = lastDoneTime;
    }

    @JsonProperty("lastServiceAmount")
    @PropertyName("lastServiceAmount")
    public void setLastServiceAmount(Double lastServiceAmount) {
        this.lastServiceAmount = lastServiceAmount;
    }

    @JsonProperty("mvoveToPos")
    @PropertyName("mvoveToPos")
    public void setMvoveToPos(Integer mvoveToPos) {
        this.mvoveToPos = mvoveToPos;
    }

    // Keeps the caller's list reference, so changes the caller makes to that list afterwards show
    // up here.
    @JsonProperty("penaltyTicketInfo")
    @PropertyName("penaltyTicketInfo")
    public void setPenaltyTicketInfo(List<QueueTicketInfoBaseModel> penaltyTicketInfo) {
        this.penaltyTicketInfo = penaltyTicketInfo;
    }

    @JsonProperty("photo")
    @PropertyName("photo")
    public void setPhoto(String photo) {
        this.photo = photo;
    }

    @JsonProperty("position")
    @PropertyName("position")
    public void setPosition(Integer position) {
        this.position = position;
    }

    @JsonProperty("priority")
    @PropertyName("priority")
    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    @JsonProperty("queueNum")
    @PropertyName("queueNum")
    public void setQueueNum(Integer queueNum) {
        this.queueNum = queueNum;
    }

    @JsonProperty("queueStatus")
    @PropertyName("queueStatus")
    public void setQueueStatus(Integer queueStatus) {
        this.queueStatus = queueStatus;
    }

    // Replaces the list reference instead of copying items into the default list; passing null
    // drops the key from the JSON.
    @JsonProperty("queueTicketInfo")
    @PropertyName("queueTicketInfo")
    public void setQueueTicketInfo(List<QueueTicketInfoBaseModel> queueTicketInfo) {
        this.queueTicketInfo = queueTicketInfo;
    }

    @JsonProperty("queueType")
    @PropertyName("queueType")
    public void setQueueType(Integer queueType) {
        this.queueType = queueType;
    }

    @JsonProperty("rollUpServiceCount")
    @PropertyName("rollUpServiceCount")
    public void setRollUpServiceCount(Double rollUpServiceCount) {
        this.rollUpServiceCount = rollUpServiceCount;
    }

    @JsonProperty("rollUpTotalSale")
    @PropertyName("rollUpTotalSale")
    public void setRollUpTotalSale(Double rollUpTotalSale) {
        this.rollUpTotalSale = rollUpTotalSale;
    }

    // Replaces the fixed default; mapping a stored document through this setter overwrites it with
    // the stored string.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    @JsonProperty("serviceStatus")
    @PropertyName("serviceStatus")
    public void setServiceStatus(ServiceStatus serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    @JsonProperty("turnLevelId")
    @PropertyName("turnLevelId")
    public void setTurnLevelId(String turnLevelId) {
        this.turnLevelId = turnLevelId;
    }

    // Overrides the base setter; it replaces the "QueueModel" default for this instance only.
    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public void setType(String type) {
        this.type = type;
    }

    // Stored by reference, so later changes to the passed model are seen by equals, hashCode and
    // toString.
    @JsonProperty("userInfo")
    @PropertyName("userInfo")
    public void setUserInfo(UserInfoBaseModel userInfo) {
        this.userInfo = userInfo;
    }

    // Two entries are equal only when the superclass agrees and every field declared here matches.
    // That includes flags such as isSelected and isCollapse, so toggling one makes two otherwise
    // identical entries unequal.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // A subclass instance passes this check and is compared on these fields. null fails it, so
        // equals(null) returns false.
        if ((other instanceof QueueBaseModel) == false) {
            return false;
        }
        QueueBaseModel rhs = ((QueueBaseModel) other);
        // EqualsBuilder compares each pair with equals, so ticket lists must hold equal items in
        // the same order: [a, b] and [b, a] differ. Two nulls match; a null and a value do not.
        // Doubles go through Double.equals, so 0.0 and -0.0 differ. Once the superclass check
        // fails, the later appends are skipped.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(userInfo, rhs.userInfo).append(groupId, rhs.groupId).append(attendanceId, rhs.attendanceId).append(mvoveToPos, rhs.mvoveToPos).append(isGoAgain, rhs.isGoAgain).append(businessDate, rhs.businessDate).append(attendanceInfo, rhs.attendanceInfo).append(serviceStatus, rhs.serviceStatus).append(isFirstRound, rhs.isFirstRound).append(lastDoneTime, rhs.lastDoneTime).append(rollUpServiceCount, rhs.rollUpServiceCount).append(rollUpTotalSale, rhs.rollUpTotalSale).append(isRemove, rhs.isRemove).append(queueType, rhs.queueType).append(queueStatus, rhs.queueStatus).append(customer, rhs.customer).append(isWorking, rhs.isWorking).append(isSelected, rhs.isSelected).append(lastServiceAmount, rhs.lastServiceAmount).append(isCollapse, rhs.isCollapse).append(queueTicketInfo, rhs.queueTicketInfo).append(penaltyTicketInfo, rhs.penaltyTicketInfo).append(groupName, rhs.groupName).append(turnLevelId, rhs.turnLevelId).append(customerFacingName, rhs.customerFacingName).append(backColor, rhs.backColor).append(foreColor, rhs.foreColor).append(photo, rhs.photo).append(isDefaultForAppointment, rhs.isDefaultForAppointment).append(isAddToQueue, rhs.isAddToQueue).append(isPerformService, rhs.isPerformService).append(isSellProduct, rhs.isSellProduct).append(position, rhs.position).append(priority, rhs.priority).append(isServing, rhs.isServing).append(isClockIn, rhs.isClockIn).append(isActive, rhs.isActive).append(notifyServer, rhs.notifyServer).append(queueNum, rhs.queueNum).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    // Uses the same fields in the same order as equals, so equal entries hash alike; a field added
    // to one method must go into the other. HashCodeBuilder starts at 17 and folds in each part as
    // total * 37 + part, with null adding 0. For example, a superclass hash of 5 gives 17 * 37 + 5
    // = 634 before userInfo is added. Because mutable fields count, changing an entry held in a
    // HashSet, or used as a HashMap key, leaves it filed under its old hash.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(userInfo).append(groupId).append(attendanceId).append(mvoveToPos).append(isGoAgain).append(businessDate).append(attendanceInfo).append(serviceStatus).append(isFirstRound).append(lastDoneTime).append(rollUpServiceCount).append(rollUpTotalSale).append(isRemove).append(queueType).append(queueStatus).append(customer).append(isWorking).append(isSelected).append(lastServiceAmount).append(isCollapse).append(queueTicketInfo).append(penaltyTicketInfo).append(groupName).append(turnLevelId).append(customerFacingName).append(backColor).append(foreColor).append(photo).append(isDefaultForAppointment).append(isAddToQueue).append(isPerformService).append(isSellProduct).append(position).append(priority).append(isServing).append(isClockIn).append(isActive).append(notifyServer).append(queueNum).append(schemaVersion).append(type).toHashCode();
    }

    // Prints the class name and identity hash, then the superclass text, then each field by name.
    // Nested models and ticket lists print through their own toString, so the output can be long.
    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("userInfo", userInfo).append("groupId", groupId).append("attendanceId", attendanceId).append("mvoveToPos", mvoveToPos).append("isGoAgain", isGoAgain).append("businessDate", businessDate).append("attendanceInfo", attendanceInfo).append("serviceStatus", serviceStatus).append("isFirstRound", isFirstRound).append("lastDoneTime", lastDoneTime).append("rollUpServiceCount", rollUpServiceCount).append("rollUpTotalSale", rollUpTotalSale).append("isRemove", isRemove).append("queueType", queueType).append("queueStatus", queueStatus).append("customer", customer).append("isWorking", isWorking).append("isSelected", isSelected).append("lastServiceAmount", lastServiceAmount).append("isCollapse", isCollapse).append("queueTicketInfo", queueTicketInfo).append("penaltyTicketInfo", penaltyTicketInfo).append("groupName", groupName).append("turnLevelId", turnLevelId).append("customerFacingName", customerFacingName).append("backColor", backColor).append("foreColor", foreColor).append("photo", photo).append("isDefaultForAppointment", isDefaultForAppointment).append("isAddToQueue", isAddToQueue).append("isPerformService", isPerformService).append("isSellProduct", isSellProduct).append("position", position).append("priority", priority).append("isServing", isServing).append("isClockIn", isClockIn).append("isActive", isActive).append("notifyServer", notifyServer).append("queueNum", queueNum).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
