/*
 * Describes one sales ticket as a bean shared by Jackson JSON and Firestore. It holds a number,
 * void, closed, paid, returned, empty, selected and tax-exempt flags, creation, close and business
 * dates, station numbers, linked ids, nested customer, user, attendance, totals, survey and void
 * records, and a discount list. Scalars start at false, zero or an empty string, and tipType,
 * schemaVersion and type have set defaults. Nested objects, dates and retentionType start null, so
 * they are left out of JSON until set. Setters store what they get without checks, and equals,
 * hashCode and toString read the superclass result and then all thirty-four fields in one order.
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
 * NON_NULL leaves any null field out of the JSON, so a ticket that has only just been built has no
 * date or nested-record keys. The order list matches the field order in equals, hashCode and
 * toString; a new field has to be added to all four places and to a getter and setter pair with
 * the same names.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "customerInfo",
    "isVoid",
    "appointmentId",
    "ticketNum",
    "attendanceInfo",
    "isClose",
    "inServiceInfo",
    "userInfo",
    "isReturn",
    "ticketTotals",
    "isSelected",
    "businessDate",
    "surveyRequest",
    "closeUserInfo",
    "fromStationNum",
    "ticketDiscounts",
    "waitingListId",
    "closeTime",
    "isEmpty",
    "createTime",
    "retentionType",
    "rollUpCashRebate",
    "goAgainAttendanceId",
    "isPaid",
    "isTaxExempt",
    "tipType",
    "lockStationNum",
    "voidTicketInfo",
    "reOpenUserInfo",
    "membershipId",
    "ownerAttendanceId",
    "voidInfo",
    "schemaVersion",
    "type"
})
public class TicketBaseModel extends NoSqlBaseModel {

    // A fixed serialVersionUID keeps Java serialization identity stable; changing it makes streams
    // written with the old value fail with InvalidClassException.
    private static final long serialVersionUID = 8515042121819525293L;

    // Has no initializer, so it stays null and absent from JSON until setCustomerInfo runs. The
    // same holds for every nested model field below.
    @JsonProperty("customerInfo")
    @PropertyName("customerInfo")
    private CustomerInfoBaseModel customerInfo;
    // The flags are boxed Booleans that start false. A setter can still store null; the key then
    // drops out of JSON, and any caller that unboxes the getter result into boolean gets a
    // NullPointerException.
    @JsonProperty("isVoid")
    @PropertyName("isVoid")
    private Boolean isVoid = false;
    @JsonProperty("appointmentId")
    @PropertyName("appointmentId")
    private String appointmentId = "";
    // Starts at 0, and nothing in this class assigns or checks ticket numbers, so any numbering
    // comes from the code that calls setTicketNum.
    @JsonProperty("ticketNum")
    @PropertyName("ticketNum")
    private Integer ticketNum = 0;
    @JsonProperty("attendanceInfo")
    @PropertyName("attendanceInfo")
    private AttendanceInfoBaseModel attendanceInfo;
    @JsonProperty("isClose")
    @PropertyName("isClose")
    private Boolean isClose = false;
    @JsonProperty("inServiceInfo")
    @PropertyName("inServiceInfo")
    private InServiceInfoBaseModel inServiceInfo;
    @JsonProperty("userInfo")
    @PropertyName("userInfo")
    private UserInfoBaseModel userInfo;
    @JsonProperty("isReturn")
    @PropertyName("isReturn")
    private Boolean isReturn = false;
    @JsonProperty("ticketTotals")
    @PropertyName("ticketTotals")
    private TicketTotalBaseModel ticketTotals;
    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    private Boolean isSelected = false;
    // businessDate, closeTime and createTime have no defaults and stay null until set.
    // EqualsBuilder compares them with Date.equals, which means equal millisecond values.
    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    private Date businessDate;
    @JsonProperty("surveyRequest")
    @PropertyName("surveyRequest")
    private SurveyRequestBaseModel surveyRequest;
    @JsonProperty("closeUserInfo")
    @PropertyName("closeUserInfo")
    private UserInfoBaseModel closeUserInfo;
    @JsonProperty("fromStationNum")
    @PropertyName("fromStationNum")
    private Integer fromStationNum = 0;
    // Starts as an empty mutable ArrayList, so it is written as an empty array rather than
    // omitted. Lists are compared with List.equals, so the same discounts in a different order
    // make two tickets unequal.
    @JsonProperty("ticketDiscounts")
    @PropertyName("ticketDiscounts")
    private List<DiscountInfoBaseModel> ticketDiscounts = new ArrayList<DiscountInfoBaseModel>();
    @JsonProperty("waitingListId")
    @PropertyName("waitingListId")
    private String waitingListId = "";
    @JsonProperty("closeTime")
    @PropertyName("closeTime")
    private Date closeTime;
    @JsonProperty("isEmpty")
    @PropertyName("isEmpty")
    private Boolean isEmpty = false;
    @JsonProperty("createTime")
    @PropertyName("createTime")
    private Date createTime;
    // Unlike tipType, this has no default, so it is null and absent from JSON until set.
    @JsonProperty("retentionType")
    @PropertyName("retentionType")
    private RetentionType retentionType;
    // Starts at 0.0. Its setter takes a primitive, so this field stays non-null unless it is set
    // by some path other than setRollUpCashRebate.
    @JsonProperty("rollUpCashRebate")
    @PropertyName("rollUpCashRebate")
    private Double rollUpCashRebate = 0.0D;
    @JsonProperty("goAgainAttendanceId")
    @PropertyName("goAgainAttendanceId")
    private String goAgainAttendanceId = "";
    @JsonProperty("isPaid")
    @PropertyName("isPaid")
    private Boolean isPaid = false;
    @JsonProperty("isTaxExempt")
    @PropertyName("isTaxExempt")
    private Boolean isTaxExempt = false;
    // Set at construction through TipType.fromValue("None"), so each new ticket holds whatever
    // that lookup returns rather than null. If the lookup threw, constructing a ticket would fail.
    @JsonProperty("tipType")
    @PropertyName("tipType")
    private TipType tipType = TipType.fromValue("None");
    // Like fromStationNum, this starts at 0. Both are plain Integers with no range check.
    @JsonProperty("lockStationNum")
    @PropertyName("lockStationNum")
    private Integer lockStationNum = 0;
    @JsonProperty("voidTicketInfo")
    @PropertyName("voidTicketInfo")
    private VoidInfoBaseModel voidTicketInfo;
    @JsonProperty("reOpenUserInfo")
    @PropertyName("reOpenUserInfo")
    private UserInfoBaseModel reOpenUserInfo;
    @JsonProperty("membershipId")
    @PropertyName("membershipId")
    private String membershipId = "";
    @JsonProperty("ownerAttendanceId")
    @PropertyName("ownerAttendanceId")
    private String ownerAttendanceId = "";
    @JsonProperty("voidInfo")
    @PropertyName("voidInfo")
    private VoidInfoBaseModel voidInfo;
    // schemaVersion and type carry fixed defaults that go out with each new ticket. Deserializing
    // through the setters replaces them with the stored values when present, so a loaded ticket
    // reports what it was saved with.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "TicketModel";

    @JsonProperty("appointmentId")
    @PropertyName("appointmentId")
    public String getAppointmentId() {
        return appointmentId;
    }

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

    @JsonProperty("closeTime")
    @PropertyName("closeTime")
    public Date getCloseTime() {
        return closeTime;
    }

    @JsonProperty("closeUserInfo")
    @PropertyName("closeUserInfo")
    public UserInfoBaseModel getCloseUserInfo() {
        return closeUserInfo;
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

    @JsonProperty("fromStationNum")
    @PropertyName("fromStationNum")
    public Integer getFromStationNum() {
        return fromStationNum;
    }

    @JsonProperty("goAgainAttendanceId")
    @PropertyName("goAgainAttendanceId")
    public String getGoAgainAttendanceId() {
        return goAgainAttendanceId;
    }

    @JsonProperty("inServiceInfo")
    @PropertyName("inServiceInfo")
    public InServiceInfoBaseModel getInServiceInfo() {
        return inServiceInfo;
    }

    @JsonProperty("isClose")
    @PropertyName("isClose")
    public Boolean getIsClose() {
        return isClose;
    }

    @JsonProperty("isEmpty")
    @PropertyName("isEmpty")
    public Boolean getIsEmpty() {
        return isEmpty;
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

    @JsonProperty("isTaxExempt")
    @PropertyName("isTaxExempt")
    public Boolean getIsTaxExempt() {
        return isTaxExempt;
    }

    @JsonProperty("isVoid")
    @PropertyName("isVoid")
    public Boolean getIsVoid() {
        return isVoid;
    }

    @JsonProperty("lockStationNum")
    @PropertyName("lockStationNum")
    public Integer getLockStationNum() {
        return lockStationNum;
    }

    @JsonProperty("membershipId")
    @PropertyName("membershipId")
    public String getMembershipId() {
        return membershipId;
    }

    @JsonProperty("ownerAttendanceId")
    @PropertyName("ownerAttendanceId")
    public String getOwnerAttendanceId() {
        return ownerAttendanceId;
    }

    @JsonProperty("reOpenUserInfo")
    @PropertyName("reOpenUserInfo")
    public UserInfoBaseModel getReOpenUserInfo() {
        return reOpenUserInfo;
    }

    @JsonProperty("retentionType")
    @PropertyName("retentionType")
    public RetentionType getRetentionType() {
        return retentionType;
    }

    @JsonProperty("rollUpCashRebate")
    @PropertyName("rollUpCashRebate")
    public Double getRollUpCashRebate() {
        return rollUpCashRebate;
    }

    // Overrides the base-class accessor, so code holding a NoSqlBaseModel reference reads this
    // ticket's own schemaVersion field.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public String getSchemaVersion() {
        return schemaVersion;
    }

    @JsonProperty("surveyRequest")
    @PropertyName("surveyRequest")
    public SurveyRequestBaseModel getSurveyRequest() {
        return surveyRequest;
    }

    // Returns the stored list itself, so adding or removing entries through the result changes
    // this ticket and its equals and hashCode results.
    @JsonProperty("ticketDiscounts")
    @PropertyName("ticketDiscounts")
    public List<DiscountInfoBaseModel> getTicketDiscounts() {
        return ticketDiscounts;
    }

    @JsonProperty("ticketNum")
    @PropertyName("ticketNum")
    public Integer getTicketNum() {
        return ticketNum;
    }

    @JsonProperty("ticketTotals")
    @PropertyName("ticketTotals")
    public TicketTotalBaseModel getTicketTotals() {
        return ticketTotals;
    }

    @JsonProperty("tipType")
    @PropertyName("tipType")
    public TipType getTipType() {
        return tipType;
    }

    // Overrides the base accessor, so a ticket reached through a NoSqlBaseModel reference reports
    // its own type string, "TicketModel" unless it was set otherwise.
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

    @JsonProperty("voidTicketInfo")
    @PropertyName("voidTicketInfo")
    public VoidInfoBaseModel getVoidTicketInfo() {
        return voidTicketInfo;
    }

    @JsonProperty("waitingListId")
    @PropertyName("waitingListId")
    public String getWaitingListId() {
        return waitingListId;
    }

    @JsonProperty("appointmentId")
    @PropertyName("appointmentId")
    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    @JsonProperty("attendanceInfo")
    @PropertyName("attendanceInfo")
    public void setAttendanceInfo(AttendanceInfoBaseModel attendanceInfo) {
        this.attendanceInfo = attendanceInfo;
    }

    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    public void setBusinessDate(Date businessDate) {
        this.businessDate = businessDate;
    }

    @JsonProperty("closeTime")
    @PropertyName("closeTime")
    public void setCloseTime(Date closeTime) {
        this.closeTime = closeTime;
    }

    @JsonProperty("closeUserInfo")
    @PropertyName("closeUserInfo")
    public void setCloseUserInfo(UserInfoBaseModel closeUserInfo) {
        this.closeUserInfo = closeUserInfo;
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

    @JsonProperty("fromStationNum")
    @PropertyName("fromStationNum")
    public void setFromStationNum(Integer fromStationNum) {
        this.fromStationNum = fromStationNum;
    }

    @JsonProperty("goAgainAttendanceId")
    @PropertyName("goAgainAttendanceId")
    public void setGoAgainAttendanceId(String goAgainAttendanceId) {
        this.goAgainAttendanceId = goAgainAttendanceId;
    }

    @JsonProperty("inServiceInfo")
    @PropertyName("inServiceInfo")
    public void setInServiceInfo(InServiceInfoBaseModel inServiceInfo) {
        this.inServiceInfo = inServiceInfo;
    }

    @JsonProperty("isClose")
    @PropertyName("isClose")
    public void setIsClose(Boolean isClose) {
        this.isClose = isClose;
    }

    @JsonProperty("isEmpty")
    @PropertyName("isEmpty")
    public void setIsEmpty(Boolean isEmpty) {
        this.isEmpty = isEmpty;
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

    @JsonProperty("isTaxExempt")
    @PropertyName("isTaxExempt")
    public void setIsTaxExempt(Boolean isTaxExempt) {
        this.isTaxExempt = isTaxExempt;
    }

    @JsonProperty("isVoid")
    @PropertyName("isVoid")
    public void setIsVoid(Boolean isVoid) {
        this.isVoid = isVoid;
    }

    @JsonProperty("lockStationNum")
    @PropertyName("lockStationNum")
    public void setLockStationNum(Integer lockStationNum) {
        this.lockStationNum = lockStationNum;
    }

    @JsonProperty("membershipId")
    @PropertyName("membershipId")
    public void setMembershipId(String membershipId) {
        this.membershipId = membershipId;
    }

    @JsonProperty("ownerAttendanceId")
    @PropertyName("ownerAttendanceId")
    public void setOwnerAttendanceId(String ownerAttendanceId) {
        this.ownerAttendanceId = ownerAttendanceId;
    }

    @JsonProperty("reOpenUserInfo")
    @PropertyName("reOpenUserInfo")
    public void setReOpenUserInfo(UserInfoBaseModel reOpenUserInfo) {
        this.reOpenUserInfo = reOpenUserInfo;
    }

    @JsonProperty("retentionType")
    @PropertyName("retentionType")
    public void setRetentionType(RetentionType retentionType) {
        this.retentionType = retentionType;
    }

    // Takes a primitive double, unlike the other setters, so it never stores null. Passing a null
    // Double throws NullPointerException during unboxing, before the assignment.
    @JsonProperty("rollUpCashRebate")
    @PropertyName("rollUpCashRebate")
    public void setRollUpCashRebate(double rollUpCashRebate) {
        this.rollUpCashRebate = rollUpCashRebate;
    }

    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    @JsonProperty("surveyRequest")
    @PropertyName("surveyRequest")
    public void setSurveyRequest(SurveyRequestBaseModel surveyRequest) {
        this.surveyRequest = surveyRequest;
    }

    // Stores the caller's list without copying, so later changes to that list show up on this
    // ticket. Null is accepted, and the key is then left out of JSON.
    @JsonProperty("ticketDiscounts")
    @PropertyName("ticketDiscounts")
    public void setTicketDiscounts(List<DiscountInfoBaseModel> ticketDiscounts) {
        this.ticketDiscounts = ticketDiscounts;
    }

    @JsonProperty("ticketNum")
    @PropertyName("ticketNum")
    public void setTicketNum(Integer ticketNum) {
        this.ticketNum = ticketNum;
    }

    @JsonProperty("ticketTotals")
    @PropertyName("ticketTotals")
    public void setTicketTotals(TicketTotalBaseModel ticketTotals) {
        this.ticketTotals = ticketTotals;
    }

    // Accepts null and replaces the construction-time default; a null tipType is then omitted from
    // JSON.
    @JsonProperty("tipType")
    @PropertyName("tipType")
    public void setTipType(TipType tipType) {
        this.tipType = tipType;
    }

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

    @JsonProperty("voidTicketInfo")
    @PropertyName("voidTicketInfo")
    public void setVoidTicketInfo(VoidInfoBaseModel voidTicketInfo) {
        this.voidTicketInfo = voidTicketInfo;
    }

    @JsonProperty("waitingListId")
    @PropertyName("waitingListId")
    public void setWaitingListId(String waitingListId) {
        this.waitingListId = waitingListId;
    }

    // Same reference returns true at once, and instanceof rejects null and unrelated classes.
    // Otherwise super.equals must pass and all thirty-four fields must match in turn; nested
    // records are compared through their own equals, so two tickets with separately built but
    // equal customer records are equal.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof TicketBaseModel) == false) {
            return false;
        }
        TicketBaseModel rhs = ((TicketBaseModel) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(customerInfo, rhs.customerInfo).append(isVoid, rhs.isVoid).append(appointmentId, rhs.appointmentId).append(ticketNum, rhs.ticketNum).append(attendanceInfo, rhs.attendanceInfo).append(isClose, rhs.isClose).append(inServiceInfo, rhs.inServiceInfo).append(userInfo, rhs.userInfo).append(isReturn, rhs.isReturn).append(ticketTotals, rhs.ticketTotals).append(isSelected, rhs.isSelected).append(businessDate, rhs.businessDate).append(surveyRequest, rhs.surveyRequest).append(closeUserInfo, rhs.closeUserInfo).append(fromStationNum, rhs.fromStationNum).append(ticketDiscounts, rhs.ticketDiscounts).append(waitingListId, rhs.waitingListId).append(closeTime, rhs.closeTime).append(isEmpty, rhs.isEmpty).append(createTime, rhs.createTime).append(retentionType, rhs.retentionType).append(rollUpCashRebate, rhs.rollUpCashRebate).append(goAgainAttendanceId, rhs.goAgainAttendanceId).append(isPaid, rhs.isPaid).append(isTaxExempt, rhs.isTaxExempt).append(tipType, rhs.tipType).append(lockStationNum, rhs.lockStationNum).append(voidTicketInfo, rhs.voidTicketInfo).append(reOpenUserInfo, rhs.reOpenUserInfo).append(membershipId, rhs.membershipId).append(ownerAttendanceId, rhs.ownerAttendanceId).append(voidInfo, rhs.voidInfo).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    // HashCodeBuilder starts at 17 and, for the super hash and each field in equals order, sets
    // total = total * 37 + that hash, with null adding 0. Keeping this field list identical to the
    // one in equals is what makes equal tickets hash alike, and changing a nested record or the
    // discount list changes the result.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(customerInfo).append(isVoid).append(appointmentId).append(ticketNum).append(attendanceInfo).append(isClose).append(inServiceInfo).append(userInfo).append(isReturn).append(ticketTotals).append(isSelected).append(businessDate).append(surveyRequest).append(closeUserInfo).append(fromStationNum).append(ticketDiscounts).append(waitingListId).append(closeTime).append(isEmpty).append(createTime).append(retentionType).append(rollUpCashRebate).append(goAgainAttendanceId).append(isPaid).append(isTaxExempt).append(tipType).append(lockStationNum).append(voidTicketInfo).append(reOpenUserInfo).append(membershipId).append(ownerAttendanceId).append(voidInfo).append(schemaVersion).append(type).toHashCode();
    }

    // Calls each nested record's toString and the discount list's toString, so the output grows
    // with nested data. Null fields print as the builder's null marker rather than being skipped.
    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("customerInfo", customerInfo).append("isVoid", isVoid).append("appointmentId", appointmentId).append("ticketNum", ticketNum).append("attendanceInfo", attendanceInfo).append("isClose", isClose).append("inServiceInfo", inServiceInfo).append("userInfo", userInfo).append("isReturn", isReturn).append("ticketTotals", ticketTotals).append("isSelected", isSelected).append("businessDate", businessDate).append("surveyRequest", surveyRequest).append("closeUserInfo", closeUserInfo).append("fromStationNum", fromStationNum).append("ticketDiscounts", ticketDiscounts).append("waitingListId", waitingListId).append("closeTime", closeTime).append("isEmpty", isEmpty).append("createTime", createTime).append("retentionType", retentionType).append("rollUpCashRebate", rollUpCashRebate).append("goAgainAttendanceId", goAgainAttendanceId).append("isPaid", isPaid).append("isTaxExempt", isTaxExempt).append("tipType", tipType).append("lockStationNum", lockStationNum).append("voidTicketInfo", voidTicketInfo).append("reOpenUserInfo", reOpenUserInfo).append("membershipId", membershipId).append("ownerAttendanceId", ownerAttendanceId).append("voidInfo", voidInfo).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
