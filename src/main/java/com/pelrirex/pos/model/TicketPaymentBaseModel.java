/*
 * Holds one payment record as a flat bean that Jackson maps to JSON and Firestore maps to document
 * fields, both using the key named in the annotations on each field and accessor. Most fields
 * start at a non-null default: zero, false, an empty string, or a PaymentType or PaxCommType
 * looked up by the name "None". The nested models, the two dates and giftCardType start null and
 * stay out of JSON until set. Every accessor is a one-line read or write with no checks or
 * cross-field logic. equals, hashCode and toString each start from the superclass result and then
 * walk the fields in declaration order.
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
 * NON_NULL makes Jackson skip any field holding null, so passing null to a setter removes that key
 * from output rather than writing null. The property order fixes the key order of the JSON to the
 * list below, which matches the field declaration order. Jackson writes any property missing from
 * the list after the listed ones.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "paymentType",
    "amount",
    "tipAmount",
    "ticketId",
    "isTicketVoid",
    "stationNum",
    "isAllowTip",
    "creditCardInfo",
    "createTime",
    "tip",
    "surcharge",
    "cardNumber",
    "cardExpDate",
    "businessDate",
    "ticketNum",
    "drawerId",
    "userInfo",
    "tax",
    "usedPoints",
    "paymentName",
    "isVoid",
    "attendanceInfo",
    "drawerNum",
    "employeeName",
    "paymentAmount",
    "isCash",
    "totalPaymentAmount",
    "balance",
    "isClose",
    "email",
    "giftCardType",
    "isSelected",
    "commType",
    "cashRebate",
    "token",
    "giftCardNumber",
    "pointsIncrease",
    "paymentTypeEnum",
    "drawer",
    "ccType",
    "name",
    "loyaltyPoints",
    "paid",
    "schemaVersion",
    "type"
})
public class TicketPaymentBaseModel extends NoSqlBaseModel {

    // Pins the Java serialization version of this class; if it changes, data serialized under the
    // old value no longer reads back into it.
    private static final long serialVersionUID = -1972440933228692623L;

    // Set when the instance is constructed, from whatever PaymentType.fromValue returns for
    // "None". A deserializer or setter can only replace it after that step.
    @JsonProperty("paymentType")
    @PropertyName("paymentType")
    private PaymentType paymentType = PaymentType.fromValue("None");
    // amount, paymentAmount, totalPaymentAmount, paid and balance are separate Double fields. This
    // class never computes one from another, so any relation between them depends on the code that
    // sets them.
    @JsonProperty("amount")
    @PropertyName("amount")
    private Double amount = 0.0D;
    // Held apart from the tip field below; setting either leaves the other at its old value.
    @JsonProperty("tipAmount")
    @PropertyName("tipAmount")
    private Double tipAmount = 0.0D;
    // Defaults to an empty string rather than null, so under NON_NULL the key is still written,
    // empty, until a ticket id is set.
    @JsonProperty("ticketId")
    @PropertyName("ticketId")
    private String ticketId = "";
    // A boxed flag defaulting to false and not linked to isVoid, so the two can disagree. If it is
    // set to null, the key drops out of JSON.
    @JsonProperty("isTicketVoid")
    @PropertyName("isTicketVoid")
    private Boolean isTicketVoid = false;
    // Integer fields such as this one default to 0 instead of null, so they appear in JSON from
    // the start.
    @JsonProperty("stationNum")
    @PropertyName("stationNum")
    private Integer stationNum = 0;
    // Nothing in this class reads this flag: setTip and setTipAmount store a value whether it is
    // true or false.
    @JsonProperty("isAllowTip")
    @PropertyName("isAllowTip")
    private Boolean isAllowTip = false;
    // Has no initializer, so it stays null and absent from JSON until setCreditCardInfo runs.
    // equals and hashCode defer to the nested model's own implementations.
    @JsonProperty("creditCardInfo")
    @PropertyName("creditCardInfo")
    private CreditCardInfoBaseModel creditCardInfo;
    // Null until set. The setter stores the caller's Date reference and the getter hands the same
    // object back, so changing that Date elsewhere changes this record.
    @JsonProperty("createTime")
    @PropertyName("createTime")
    private Date createTime;
    // A second tip value that is independent of tipAmount; with tip 2.0 and tipAmount 0.0, both
    // values are kept exactly as set.
    @JsonProperty("tip")
    @PropertyName("tip")
    private Double tip = 0.0D;
    // Stored as given. No total in this class adds it to amount or paymentAmount.
    @JsonProperty("surcharge")
    @PropertyName("surcharge")
    private Double surcharge = 0.0D;
    // The card number and expiry are held as raw strings with no parsing here. Both default to
    // empty rather than null.
    @JsonProperty("cardNumber")
    @PropertyName("cardNumber")
    private String cardNumber = "";
    @JsonProperty("cardExpDate")
    @PropertyName("cardExpDate")
    private String cardExpDate = "";
    // A separate Date from createTime. It starts null and is omitted from JSON until set.
    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    private Date businessDate;
    // The ticket number is an Integer held apart from the string ticketId; nothing here keeps the
    // two consistent.
    @JsonProperty("ticketNum")
    @PropertyName("ticketNum")
    private Integer ticketNum = 0;
    // drawerId, drawerNum and drawer are three unrelated Integer fields as far as this class goes,
    // each starting at 0.
    @JsonProperty("drawerId")
    @PropertyName("drawerId")
    private Integer drawerId = 0;
    @JsonProperty("userInfo")
    @PropertyName("userInfo")
    private UserInfoBaseModel userInfo;
    // Stored independently of amount and of any ticket-level tax; no value here is derived from
    // it.
    @JsonProperty("tax")
    @PropertyName("tax")
    private Double tax = 0.0D;
    // usedPoints, pointsIncrease and loyaltyPoints are independent counts; setting one does not
    // adjust the others.
    @JsonProperty("usedPoints")
    @PropertyName("usedPoints")
    private Integer usedPoints = 0;
    // paymentName and name are two separate strings, both empty by default.
    @JsonProperty("paymentName")
    @PropertyName("paymentName")
    private String paymentName = "";
    @JsonProperty("isVoid")
    @PropertyName("isVoid")
    private Boolean isVoid = false;
    // Like the other nested models, this field is null until set, so both the JSON key and the
    // toString entry show it as absent or null.
    @JsonProperty("attendanceInfo")
    @PropertyName("attendanceInfo")
    private AttendanceInfoBaseModel attendanceInfo;
    @JsonProperty("drawerNum")
    @PropertyName("drawerNum")
    private Integer drawerNum = 0;
    @JsonProperty("employeeName")
    @PropertyName("employeeName")
    private String employeeName = "";
    @JsonProperty("paymentAmount")
    @PropertyName("paymentAmount")
    private Double paymentAmount = 0.0D;
    // Not derived from paymentType or paymentTypeEnum; a payment can carry any mix of these
    // values.
    @JsonProperty("isCash")
    @PropertyName("isCash")
    private Boolean isCash = false;
    @JsonProperty("totalPaymentAmount")
    @PropertyName("totalPaymentAmount")
    private Double totalPaymentAmount = 0.0D;
    @JsonProperty("balance")
    @PropertyName("balance")
    private Double balance = 0.0D;
    // Plain flag storage with no effect on any other field in this class.
    @JsonProperty("isClose")
    @PropertyName("isClose")
    private Boolean isClose = false;
    @JsonProperty("email")
    @PropertyName("email")
    private String email = "";
    // Unlike paymentType, paymentTypeEnum and commType, this typed field has no default and starts
    // null, so it is left out of JSON until set.
    @JsonProperty("giftCardType")
    @PropertyName("giftCardType")
    private GiftCardType giftCardType;
    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    private Boolean isSelected = false;
    // Initialized at construction from PaxCommType.fromValue("None"), in the same way as the
    // payment type fields.
    @JsonProperty("commType")
    @PropertyName("commType")
    private PaxCommType commType = PaxCommType.fromValue("None");
    // Stored as given, with no link to isCash or amount.
    @JsonProperty("cashRebate")
    @PropertyName("cashRebate")
    private Double cashRebate = 0.0D;
    @JsonProperty("token")
    @PropertyName("token")
    private String token = "";
    // A separate field from cardNumber. The two are never copied into each other.
    @JsonProperty("giftCardNumber")
    @PropertyName("giftCardNumber")
    private String giftCardNumber = "";
    @JsonProperty("pointsIncrease")
    @PropertyName("pointsIncrease")
    private Integer pointsIncrease = 0;
    // Has the same type and the same "None" default as paymentType but is a separate field.
    // Neither setter updates the other, so callers that read both need to set both.
    @JsonProperty("paymentTypeEnum")
    @PropertyName("paymentTypeEnum")
    private PaymentType paymentTypeEnum = PaymentType.fromValue("None");
    @JsonProperty("drawer")
    @PropertyName("drawer")
    private Integer drawer = 0;
    // A free-form string kept apart from creditCardInfo; nothing here fills it in from the nested
    // model.
    @JsonProperty("ccType")
    @PropertyName("ccType")
    private String ccType = "";
    @JsonProperty("name")
    @PropertyName("name")
    private String name = "";
    // Stored independently of usedPoints and pointsIncrease.
    @JsonProperty("loyaltyPoints")
    @PropertyName("loyaltyPoints")
    private Integer loyaltyPoints = 0;
    @JsonProperty("paid")
    @PropertyName("paid")
    private Double paid = 0.0D;
    // The version tag written with each new instance. Its getter and setter override the
    // superclass accessors, so code calling them through the superclass type reads and writes this
    // field.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    // A fixed tag naming the record type in stored output. It backs the overridden getType and
    // setType, so a deserialized record's own value replaces this default.
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "TicketPaymentModel";

    // Getters return the field directly, with no copy or null check. The repeated @JsonProperty
    // and @PropertyName keep the key the same whether a library reads the field or the accessor.
    @JsonProperty("amount")
    @PropertyName("amount")
    public Double getAmount() {
        return amount;
    }

    @JsonProperty("attendanceInfo")
    @PropertyName("attendanceInfo")
    public AttendanceInfoBaseModel getAttendanceInfo() {
        return attendanceInfo;
    }

    @JsonProperty("balance")
    @PropertyName("balance")
    public Double getBalance() {
        return balance;
    }

    // Returns the stored Date object itself, so changes made to it by the caller change this
    // record.
    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    public Date getBusinessDate() {
        return businessDate;
    }

    @JsonProperty("cardExpDate")
    @PropertyName("cardExpDate")
    public String getCardExpDate() {
        return cardExpDate;
    }

    @JsonProperty("cardNumber")
    @PropertyName("cardNumber")
    public String getCardNumber() {
        return cardNumber;
    }

    @JsonProperty("cashRebate")
    @PropertyName("cashRebate")
    public Double getCashRebate() {
        return cashRebate;
    }

    @JsonProperty("ccType")
    @PropertyName("ccType")
    public String getCcType() {
        return ccType;
    }

    @JsonProperty("commType")
    @PropertyName("commType")
    public PaxCommType getCommType() {
        return commType;
    }

    @JsonProperty("createTime")
    @PropertyName("createTime")
    public Date getCreateTime() {
        return createTime;
    }

    // Returns the live nested model, which may be null. Edits made through it change this
    // payment's state and its equals and hashCode results.
    @JsonProperty("creditCardInfo")
    @PropertyName("creditCardInfo")
    public CreditCardInfoBaseModel getCreditCardInfo() {
        return creditCardInfo;
    }

    @JsonProperty("drawer")
    @PropertyName("drawer")
    public Integer getDrawer() {
        return drawer;
    }

    @JsonProperty("drawerId")
    @PropertyName("drawerId")
    public Integer getDrawerId() {
        return drawerId;
    }

    @JsonProperty("drawerNum")
    @PropertyName("drawerNum")
    public Integer getDrawerNum() {
        return drawerNum;
    }

    @JsonProperty("email")
    @PropertyName("email")
    public String getEmail() {
        return email;
    }

    @JsonProperty("employeeName")
    @PropertyName("employeeName")
    public String getEmployeeName() {
        return employeeName;
    }

    @JsonProperty("giftCardNumber")
    @PropertyName("giftCardNumber")
    public String getGiftCardNumber() {
        return giftCardNumber;
    }

    // May return null, because this field has no default.
    @JsonProperty("giftCardType")
    @PropertyName("giftCardType")
    public GiftCardType getGiftCardType() {
        return giftCardType;
    }

    // The bean name derived from getIsAllowTip is isAllowTip. That matches the pinned key, so JSON
    // and Firestore both see a single property.
    @JsonProperty("isAllowTip")
    @PropertyName("isAllowTip")
    public Boolean getIsAllowTip() {
        return isAllowTip;
    }

    @JsonProperty("isCash")
    @PropertyName("isCash")
    public Boolean getIsCash() {
        return isCash;
    }

    @JsonProperty("isClose")
    @PropertyName("isClose")
    public Boolean getIsClose() {
        return isClose;
    }

    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    public Boolean getIsSelected() {
        return isSelected;
    }

    @JsonProperty("isTicketVoid")
    @PropertyName("isTicketVoid")
    public Boolean getIsTicketVoid() {
        return isTicketVoid;
    }

    @JsonProperty("isVoid")
    @PropertyName("isVoid")
    public Boolean getIsVoid() {
        return isVoid;
    }

    @JsonProperty("loyaltyPoints")
    @PropertyName("loyaltyPoints")
    public Integer getLoyaltyPoints() {
        return loyaltyPoints;
    }

    @JsonProperty("name")
    @PropertyName("name")
    public String getName() {
        return name;
    }

    @JsonProperty("paid")
    @PropertyName("paid")
    public Double getPaid() {
        return paid;
    }

    @JsonProperty("paymentAmount")
    @PropertyName("paymentAmount")
    public Double getPaymentAmount() {
        return paymentAmount;
    }

    @JsonProperty("paymentName")
    @PropertyName("paymentName")
    public String getPaymentName() {
        return paymentName;
    }

    @JsonProperty("paymentType")
    @PropertyName("paymentType")
    public PaymentType getPaymentType() {
        return paymentType;
    }

    // Returns the second PaymentType field, which is not kept in step with getPaymentType.
    @JsonProperty("paymentTypeEnum")
    @PropertyName("paymentTypeEnum")
    public PaymentType getPaymentTypeEnum() {
        return paymentTypeEnum;
    }

    @JsonProperty("pointsIncrease")
    @PropertyName("pointsIncrease")
    public Integer getPointsIncrease() {
        return pointsIncrease;
    }

    // Overrides the superclass getter so that this class's version string is the one reported.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public String getSchemaVersion() {
        return schemaVersion;
    }

    @JsonProperty("stationNum")
    @PropertyName("stationNum")
    public Integer getStationNum() {
        return stationNum;
    }

    @JsonProperty("surcharge")
    @PropertyName("surcharge")
    public Double getSurcharge() {
        return surcharge;
    }

    @JsonProperty("tax")
    @PropertyName("tax")
    public Double getTax() {
        return tax;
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

    @JsonProperty("tip")
    @PropertyName("tip")
    public Double getTip() {
        return tip;
    }

    @JsonProperty("tipAmount")
    @PropertyName("tipAmount")
    public Double getTipAmount() {
        return tipAmount;
    }

    @JsonProperty("token")
    @PropertyName("token")
    public String getToken() {
        return token;
    }

    @JsonProperty("totalPaymentAmount")
    @PropertyName("totalPaymentAmount")
    public Double getTotalPaymentAmount() {
        return totalPaymentAmount;
    }

    // Overrides the superclass getter and returns this class's own type tag.
    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public String getType() {
        return type;
    }

    @JsonProperty("usedPoints")
    @PropertyName("usedPoints")
    public Integer getUsedPoints() {
        return usedPoints;
    }

    @JsonProperty("userInfo")
    @PropertyName("userInfo")
    public UserInfoBaseModel getUserInfo() {
        return userInfo;
    }

    // Setters assign the argument directly. null is accepted here, and because of NON_NULL it
    // removes the key from the next JSON output instead of writing a zero.
    @JsonProperty("amount")
    @PropertyName("amount")
    public void setAmount(Double amount) {
        this.amount = amount;
    }

    @JsonProperty("attendanceInfo")
    @PropertyName("attendanceInfo")
    public void setAttendanceInfo(AttendanceInfoBaseModel attendanceInfo) {
        this.attendanceInfo = attendanceInfo;
    }

    @JsonProperty("balance")
    @PropertyName("balance")
    public void setBalance(Double balance) {
        this.balance = balance;
    }

    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    public void setBusinessDate(Date businessDate) {
        this.businessDate = businessDate;
    }

    @JsonProperty("cardExpDate")
    @PropertyName("cardExpDate")
    public void setCardExpDate(String cardExpDate) {
        this.cardExpDate = cardExpDate;
    }

    @JsonProperty("cardNumber")
    @PropertyName("cardNumber")
    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    @JsonProperty("cashRebate")
    @PropertyName("cashRebate")
    public void setCashRebate(Double cashRebate) {
        this.cashRebate = cashRebate;
    }

    @JsonProperty("ccType")
    @PropertyName("ccType")
    public void setCcType(String ccType) {
        this.ccType = ccType;
    }

    @JsonProperty("commType")
    @PropertyName("commType")
    public void setCommType(PaxCommType commType) {
        this.commType = commType;
    }

    // Keeps a reference to the caller's Date rather than a copy.
    @JsonProperty("createTime")
    @PropertyName("createTime")
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    @JsonProperty("creditCardInfo")
    @PropertyName("creditCardInfo")
    public void setCreditCardInfo(CreditCardInfoBaseModel creditCardInfo) {
        this.creditCardInfo = creditCardInfo;
    }

    @JsonProperty("drawer")
    @PropertyName("drawer")
    public void setDrawer(Integer drawer) {
        this.drawer = drawer;
    }

    @JsonProperty("drawerId")
    @PropertyName("drawerId")
    public void setDrawerId(Integer drawerId) {
        this.drawerId = drawerId;
    }

    @JsonProperty("drawerNum")
    @PropertyName("drawerNum")
    public void setDrawerNum(Integer drawerNum) {
        this.drawerNum = drawerNum;
    }

    @JsonProperty("email")
    @PropertyName("email")
    public void setEmail(String email) {
        this.email = email;
    }

    @JsonProperty("employeeName")
    @PropertyName("employeeName")
    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    @JsonProperty("giftCardNumber")
    @PropertyName("giftCardNumber")
    public void setGiftCardNumber(String giftCardNumber) {
        this.giftCardNumber = giftCardNumber;
    }

    @JsonProperty("giftCardType")
    @PropertyName("giftCardType")
    public void setGiftCardType(GiftCardType giftCardType) {
        this.giftCardType = giftCardType;
    }

    // Storing false here does not clear tip or tipAmount.
    @JsonProperty("isAllowTip")
    @PropertyName("isAllowTip")
    public void setIsAllowTip(Boolean isAllowTip) {
        this.isAllowTip = isAllowTip;
    }

    @JsonProperty("isCash")
    @PropertyName("isCash")
    public void setIsCash(Boolean isCash) {
        this.isCash = isCash;
    }

    @JsonProperty("isClose")
    @PropertyName("isClose")
    public void setIsClose(Boolean isClose) {
        this.isClose = isClose;
    }

    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    @JsonProperty("isTicketVoid")
    @PropertyName("isTicketVoid")
    public void setIsTicketVoid(Boolean isTicketVoid) {
        this.isTicketVoid = isTicketVoid;
    }

    @JsonProperty("isVoid")
    @PropertyName("isVoid")
    public void setIsVoid(Boolean isVoid) {
        this.isVoid = isVoid;
    }

    @JsonProperty("loyaltyPoints")
    @PropertyName("loyaltyPoints")
    public void setLoyaltyPoints(Integer loyaltyPoints) {
        this.loyaltyPoints = loyaltyPoints;
    }

    @JsonProperty("name")
    @PropertyName("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("paid")
    @PropertyName("paid")
    public void setPaid(Double paid) {
        this.paid = paid;
    }

    @JsonProperty("paymentAmount")
    @PropertyName("paymentAmount")
    public void setPaymentAmount(Double paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    @JsonProperty("paymentName")
    @PropertyName("paymentName")
    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    // Leaves paymentTypeEnum unchanged.
    @JsonProperty("paymentType")
    @PropertyName("paymentType")
    public void setPaymentType(PaymentType paymentType) {
        this.paymentType = paymentType;
    }

    @JsonProperty("paymentTypeEnum")
    @PropertyName("paymentTypeEnum")
    public void setPaymentTypeEnum(PaymentType paymentTypeEnum) {
        this.paymentTypeEnum = paymentTypeEnum;
    }

    @JsonProperty("pointsIncrease")
    @PropertyName("pointsIncrease")
    public void setPointsIncrease(Integer pointsIncrease) {
        this.pointsIncrease = pointsIncrease;
    }

    // Replaces the default, so a record read back from storage keeps the version it was written
    // with.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    @JsonProperty("stationNum")
    @PropertyName("stationNum")
    public void setStationNum(Integer stationNum) {
        this.stationNum = stationNum;
    }

    @JsonProperty("surcharge")
    @PropertyName("surcharge")
    public void setSurcharge(Double surcharge) {
        this.surcharge = surcharge;
    }

    @JsonProperty("tax")
    @PropertyName("tax")
    public void setTax(Double tax) {
        this.tax = tax;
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

    @JsonProperty("tip")
    @PropertyName("tip")
    public void setTip(Double tip) {
        this.tip = tip;
    }

    @JsonProperty("tipAmount")
    @PropertyName("tipAmount")
    public void setTipAmount(Double tipAmount) {
        this.tipAmount = tipAmount;
    }

    @JsonProperty("token")
    @PropertyName("token")
    public void setToken(String token) {
        this.token = token;
    }

    @JsonProperty("totalPaymentAmount")
    @PropertyName("totalPaymentAmount")
    public void setTotalPaymentAmount(Double totalPaymentAmount) {
        this.totalPaymentAmount = totalPaymentAmount;
    }

    // Replaces the default type tag; nothing here checks the new value.
    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public void setType(String type) {
        this.type = type;
    }

    @JsonProperty("usedPoints")
    @PropertyName("usedPoints")
    public void setUsedPoints(Integer usedPoints) {
        this.usedPoints = usedPoints;
    }

    @JsonProperty("userInfo")
    @PropertyName("userInfo")
    public void setUserInfo(UserInfoBaseModel userInfo) {
        this.userInfo = userInfo;
    }

    // Returns true for the same reference, and false for any object that is not a
    // TicketPaymentBaseModel, before any field is compared.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof TicketPaymentBaseModel) == false) {
            return false;
        }
        TicketPaymentBaseModel rhs = ((TicketPaymentBaseModel) other);
        // EqualsBuilder starts from the superclass result and stops comparing once a pair differs.
        // Each boxed value, Date and nested model is compared with its own equals, so amounts of
        // 0.0 and -0.0 count as different, two NaN amounts count as equal, and a null field only
        // equals null. Any field that is added to hashCode also needs to be compared here, or two
        // equal records could hash differently.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(paymentType, rhs.paymentType).append(amount, rhs.amount).append(tipAmount, rhs.tipAmount).append(ticketId, rhs.ticketId).append(isTicketVoid, rhs.isTicketVoid).append(stationNum, rhs.stationNum).append(isAllowTip, rhs.isAllowTip).append(creditCardInfo, rhs.creditCardInfo).append(createTime, rhs.createTime).append(tip, rhs.tip).append(surcharge, rhs.surcharge).append(cardNumber, rhs.cardNumber).append(cardExpDate, rhs.cardExpDate).append(businessDate, rhs.businessDate).append(ticketNum, rhs.ticketNum).append(drawerId, rhs.drawerId).append(userInfo, rhs.userInfo).append(tax, rhs.tax).append(usedPoints, rhs.usedPoints).append(paymentName, rhs.paymentName).append(isVoid, rhs.isVoid).append(attendanceInfo, rhs.attendanceInfo).append(drawerNum, rhs.drawerNum).append(employeeName, rhs.employeeName).append(paymentAmount, rhs.paymentAmount).append(isCash, rhs.isCash).append(totalPaymentAmount, rhs.totalPaymentAmount).append(balance, rhs.balance).append(isClose, rhs.isClose).append(email, rhs.email).append(giftCardType, rhs.giftCardType).append(isSelected, rhs.isSelected).append(commType, rhs.commType).append(cashRebate, rhs.cashRebate).append(token, rhs.token).append(giftCardNumber, rhs.giftCardNumber).append(pointsIncrease, rhs.pointsIncrease).append(paymentTypeEnum, rhs.paymentTypeEnum).append(drawer, rhs.drawer).append(ccType, rhs.ccType).append(name, rhs.name).append(loyaltyPoints, rhs.loyaltyPoints).append(paid, rhs.paid).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    @Override
    public int hashCode() {
        // Starting from the seed 17, appendSuper(h) gives 17*37+h = 629+h, and each later field
        // changes the running total t into t*37 plus that field's hash, with null adding nothing
        // beyond the multiply. The hash depends on mutable fields, so calling a setter while the
        // object is a HashMap key or HashSet member leaves it in the wrong bucket.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(paymentType).append(amount).append(tipAmount).append(ticketId).append(isTicketVoid).append(stationNum).append(isAllowTip).append(creditCardInfo).append(createTime).append(tip).append(surcharge).append(cardNumber).append(cardExpDate).append(businessDate).append(ticketNum).append(drawerId).append(userInfo).append(tax).append(usedPoints).append(paymentName).append(isVoid).append(attendanceInfo).append(drawerNum).append(employeeName).append(paymentAmount).append(isCash).append(totalPaymentAmount).append(balance).append(isClose).append(email).append(giftCardType).append(isSelected).append(commType).append(cashRebate).append(token).append(giftCardNumber).append(pointsIncrease).append(paymentTypeEnum).append(drawer).append(ccType).append(name).append(loyaltyPoints).append(paid).append(schemaVersion).append(type).toHashCode();
    }

    @Override
    public String toString() {
        // ToStringBuilder prints the class name and identity hash, then what the superclass
        // toString contributes, then each field as name=value in declaration order. Nested models
        // print through their own toString.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("paymentType", paymentType).append("amount", amount).append("tipAmount", tipAmount).append("ticketId", ticketId).append("isTicketVoid", isTicketVoid).append("stationNum", stationNum).append("isAllowTip", isAllowTip).append("creditCardInfo", creditCardInfo).append("createTime", createTime).append("tip", tip).append("surcharge", surcharge).append("cardNumber", cardNumber).append("cardExpDate", cardExpDate).append("businessDate", businessDate).append("ticketNum", ticketNum).append("drawerId", drawerId).append("userInfo", userInfo).append("tax", tax).append("usedPoints", usedPoints).append("paymentName", paymentName).append("isVoid", isVoid).append("attendanceInfo", attendanceInfo).append("drawerNum", drawerNum).append("employeeName", employeeName).append("paymentAmount", paymentAmount).append("isCash", isCash).append("totalPaymentAmount", totalPaymentAmount).append("balance", balance).append("isClose", isClose).append("email", email).append("giftCardType", giftCardType).append("isSelected", isSelected).append("commType", commType).append("cashRebate", cashRebate).append("token", token).append("giftCardNumber", giftCardNumber).append("pointsIncrease", pointsIncrease).append("paymentTypeEnum", paymentTypeEnum).append("drawer", drawer).append("ccType", ccType).append("name", name).append("loyaltyPoints", loyaltyPoints).append("paid", paid).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
