/*
 * Describes one online gift card order: the activated cards with their amounts, the order amount
 * and number, payment reference and card data, buyer name, delivery method with mail address,
 * purchase date as a number, and email. Jackson and Firestore map each property by the name shared
 * in @JsonProperty and @PropertyName on field, getter and setter. Most fields start with non-null
 * defaults, while deliveryMethod starts null. equals, hashCode and toString each combine the
 * superclass result with all sixteen fields in declared order.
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
 * NON_NULL leaves out null properties when writing JSON; with the defaults below that means
 * deliveryMethod is absent until set, and any field later set to null drops out.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "cardNumbers",
    "isProcessed",
    "amount",
    "orderNumber",
    "paymentTransId",
    "paymentCardNumber",
    "paymentCardExp",
    "firstName",
    "lastName",
    "deliveryMethod",
    "mailAddress",
    "mailCity",
    "mailState",
    "mailZip",
    "purchaseDateNum",
    "email"
})
public class OnlineGiftCardOrderModel extends RTBaseModel {

    private static final long serialVersionUID = -3561464035145025546L;

    // Each entry pairs a card number with its amount. The getter hands out this same list and the
    // setter keeps the reference it is given, so changes made through either side show up in this
    // order, in its hashCode and in equals.
    @JsonProperty("cardNumbers")
    @PropertyName("cardNumbers")
    private List<OnlineGiftCardOrderActivationBaseModel> cardNumbers = new ArrayList<OnlineGiftCardOrderActivationBaseModel>();
    // Boxed Boolean starting false; the setter accepts null, which NON_NULL then omits from JSON.
    @JsonProperty("isProcessed")
    @PropertyName("isProcessed")
    private Boolean isProcessed = false;
    // Order amount as a boxed Double starting at 0.0; it is held apart from the per-card amounts
    // in cardNumbers and nothing in this class keeps the two in step.
    @JsonProperty("amount")
    @PropertyName("amount")
    private Double amount = 0.0D;
    @JsonProperty("orderNumber")
    @PropertyName("orderNumber")
    private Integer orderNumber = 0;
    @JsonProperty("paymentTransId")
    @PropertyName("paymentTransId")
    private String paymentTransId = "";
    // Payment fields are plain strings starting empty; this class applies no format or length
    // check to the card number, expiry or transaction id.
    @JsonProperty("paymentCardNumber")
    @PropertyName("paymentCardNumber")
    private String paymentCardNumber = "";
    @JsonProperty("paymentCardExp")
    @PropertyName("paymentCardExp")
    private String paymentCardExp = "";
    @JsonProperty("firstName")
    @PropertyName("firstName")
    private String firstName = "";
    @JsonProperty("lastName")
    @PropertyName("lastName")
    private String lastName = "";
    // No default, so a new order has a null delivery method that is skipped in JSON output until
    // set to MAIL; reading JSON with any other value fails in
    // OnlineGiftCardDeliveryMethod.fromValue.
    @JsonProperty("deliveryMethod")
    @PropertyName("deliveryMethod")
    private OnlineGiftCardDeliveryMethod deliveryMethod;
    @JsonProperty("mailAddress")
    @PropertyName("mailAddress")
    private String mailAddress = "";
    @JsonProperty("mailCity")
    @PropertyName("mailCity")
    private String mailCity = "";
    @JsonProperty("mailState")
    @PropertyName("mailState")
    private String mailState = "";
    @JsonProperty("mailZip")
    @PropertyName("mailZip")
    private String mailZip = "";
    // Whole-number Long although its setter takes a double; see setPurchaseDateNum for how
    // incoming values are cut to fit.
    @JsonProperty("purchaseDateNum")
    @PropertyName("purchaseDateNum")
    private Long purchaseDateNum = 0L;
    @JsonProperty("email")
    @PropertyName("email")
    private String email = "";

    @JsonProperty("amount")
    @PropertyName("amount")
    public Double getAmount() {
        return amount;
    }

    @JsonProperty("cardNumbers")
    @PropertyName("cardNumbers")
    public List<OnlineGiftCardOrderActivationBaseModel> getCardNumbers() {
        return cardNumbers;
    }

    @JsonProperty("deliveryMethod")
    @PropertyName("deliveryMethod")
    public OnlineGiftCardDeliveryMethod getDeliveryMethod() {
        return deliveryMethod;
    }

    @JsonProperty("email")
    @PropertyName("email")
    public String getEmail() {
        return email;
    }

    @JsonProperty("firstName")
    @PropertyName("firstName")
    public String getFirstName() {
        return firstName;
    }

    @JsonProperty("isProcessed")
    @PropertyName("isProcessed")
    public Boolean getIsProcessed() {
        return isProcessed;
    }

    @JsonProperty("lastName")
    @PropertyName("lastName")
    public String getLastName() {
        return lastName;
    }

    @JsonProperty("mailAddress")
    @PropertyName("mailAddress")
    public String getMailAddress() {
        return mailAddress;
    }

    @JsonProperty("mailCity")
    @PropertyName("mailCity")
    public String getMailCity() {
        return mailCity;
    }

    @JsonProperty("mailState")
    @PropertyName("mailState")
    public String getMailState() {
        return mailState;
    }

    @JsonProperty("mailZip")
    @PropertyName("mailZip")
    public String getMailZip() {
        return mailZip;
    }

    @JsonProperty("orderNumber")
    @PropertyName("orderNumber")
    public Integer getOrderNumber() {
        return orderNumber;
    }

    @JsonProperty("paymentCardExp")
    @PropertyName("paymentCardExp")
    public String getPaymentCardExp() {
        return paymentCardExp;
    }

    @JsonProperty("paymentCardNumber")
    @PropertyName("paymentCardNumber")
    public String getPaymentCardNumber() {
        return paymentCardNumber;
    }

    @JsonProperty("paymentTransId")
    @PropertyName("paymentTransId")
    public String getPaymentTransId() {
        return paymentTransId;
    }

    @JsonProperty("purchaseDateNum")
    @PropertyName("purchaseDateNum")
    public Long getPurchaseDateNum() {
        return purchaseDateNum;
    }

    @JsonProperty("amount")
    @PropertyName("amount")
    public void setAmount(Double amount) {
        this.amount = amount;
    }

    @JsonProperty("cardNumbers")
    @PropertyName("cardNumbers")
    public void setCardNumbers(List<OnlineGiftCardOrderActivationBaseModel> cardNumbers) {
        this.cardNumbers = cardNumbers;
    }

    @JsonProperty("deliveryMethod")
    @PropertyName("deliveryMethod")
    public void setDeliveryMethod(OnlineGiftCardDeliveryMethod deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    @JsonProperty("email")
    @PropertyName("email")
    public void setEmail(String email) {
        this.email = email;
    }

    @JsonProperty("firstName")
    @PropertyName("firstName")
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @JsonProperty("isProcessed")
    @PropertyName("isProcessed")
    public void setIsProcessed(Boolean isProcessed) {
        this.isProcessed = isProcessed;
    }

    @JsonProperty("lastName")
    @PropertyName("lastName")
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @JsonProperty("mailAddress")
    @PropertyName("mailAddress")
    public void setMailAddress(String mailAddress) {
        this.mailAddress = mailAddress;
    }

    @JsonProperty("mailCity")
    @PropertyName("mailCity")
    public void setMailCity(String mailCity) {
        this.mailCity = mailCity;
    }

    @JsonProperty("mailState")
    @PropertyName("mailState")
    public void setMailState(String mailState) {
        this.mailState = mailState;
    }

    @JsonProperty("mailZip")
    @PropertyName("mailZip")
    public void setMailZip(String mailZip) {
        this.mailZip = mailZip;
    }

    @JsonProperty("orderNumber")
    @PropertyName("orderNumber")
    public void setOrderNumber(Integer orderNumber) {
        this.orderNumber = orderNumber;
    }

    @JsonProperty("paymentCardExp")
    @PropertyName("paymentCardExp")
    public void setPaymentCardExp(String paymentCardExp) {
        this.paymentCardExp = paymentCardExp;
    }

    @JsonProperty("paymentCardNumber")
    @PropertyName("paymentCardNumber")
    public void setPaymentCardNumber(String paymentCardNumber) {
        this.paymentCardNumber = paymentCardNumber;
    }

    @JsonProperty("paymentTransId")
    @PropertyName("paymentTransId")
    public void setPaymentTransId(String paymentTransId) {
        this.paymentTransId = paymentTransId;
    }

    // Unlike the other setters it takes a primitive double rather than the field's Long, so the
    // field can never be set to null here and every value is converted on the way in.
    @JsonProperty("purchaseDateNum")
    @PropertyName("purchaseDateNum")
    public void setPurchaseDateNum(double purchaseDateNum) {
        // The cast drops any fraction toward zero (1699.9 becomes 1699, -2.5 becomes -2), clamps
        // values past the long range to Long.MAX_VALUE or Long.MIN_VALUE, and turns NaN into 0.
        this.purchaseDateNum = Long.valueOf((long)purchaseDateNum);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof OnlineGiftCardOrderModel) == false) {
            return false;
        }
        OnlineGiftCardOrderModel rhs = ((OnlineGiftCardOrderModel) other);
        // Orders are equal only when the superclass check and all sixteen fields match;
        // cardNumbers compares element by element in list order, amount via Double.equals, and
        // deliveryMethod by enum identity, with two nulls counting as equal.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(cardNumbers, rhs.cardNumbers).append(isProcessed, rhs.isProcessed).append(amount, rhs.amount).append(orderNumber, rhs.orderNumber).append(paymentTransId, rhs.paymentTransId).append(paymentCardNumber, rhs.paymentCardNumber).append(paymentCardExp, rhs.paymentCardExp).append(firstName, rhs.firstName).append(lastName, rhs.lastName).append(deliveryMethod, rhs.deliveryMethod).append(mailAddress, rhs.mailAddress).append(mailCity, rhs.mailCity).append(mailState, rhs.mailState).append(mailZip, rhs.mailZip).append(purchaseDateNum, rhs.purchaseDateNum).append(email, rhs.email).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same sixteen fields equals compares, so a new field must be added to both;
        // because cardNumbers is mutable and shared, changing it after the order is used as a hash
        // key changes this value.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(cardNumbers).append(isProcessed).append(amount).append(orderNumber).append(paymentTransId).append(paymentCardNumber).append(paymentCardExp).append(firstName).append(lastName).append(deliveryMethod).append(mailAddress).append(mailCity).append(mailState).append(mailZip).append(purchaseDateNum).append(email).toHashCode();
    }

    @Override
    public String toString() {
        // Lists the superclass text followed by all sixteen fields in declared order; nested
        // cardNumbers entries print through their own toString.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("cardNumbers", cardNumbers).append("isProcessed", isProcessed).append("amount", amount).append("orderNumber", orderNumber).append("paymentTransId", paymentTransId).append("paymentCardNumber", paymentCardNumber).append("paymentCardExp", paymentCardExp).append("firstName", firstName).append("lastName", lastName).append("deliveryMethod", deliveryMethod).append("mailAddress", mailAddress).append("mailCity", mailCity).append("mailState", mailState).append("mailZip", mailZip).append("purchaseDateNum", purchaseDateNum).append("email", email).toString();
    }

}
