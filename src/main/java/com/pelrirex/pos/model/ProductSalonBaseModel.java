/*
 * Holds the salon-specific settings of a product: menu item type, service duration, allowed
 * employee and queue-group ids, five price levels, service charge type, price and range, package
 * links, turn settings and a bonus amount. Jackson and Firestore map it using identical keys from
 * paired @JsonProperty and @PropertyName annotations. Every property has a getter and setter that
 * read or replace the field directly, with no checks, and each field except serviceChargeRange
 * starts with a non-null default. equals, hashCode and toString combine the parent's result with
 * all twenty fields in the same fixed order.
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
 * NON_NULL leaves any null property out of the JSON. Only serviceChargeRange starts null, so it is
 * absent until set. The listed order matches the field declaration order, which places priceLevel2
 * through priceLevel5 after serviceChargeRange instead of next to priceLevel1.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "menuItemType",
    "serviceDuration",
    "allowedEmployees",
    "allowedQueueGroupId",
    "priceLevel1",
    "isServiceChargeFixed",
    "serviceChargeType",
    "serviceChargePrice",
    "servicePackageMaps",
    "prePaidPackageMaps",
    "turnLevelId",
    "isEnforceDuration",
    "isNotCountTurn",
    "turnCredit",
    "bonusAmount",
    "serviceChargeRange",
    "priceLevel2",
    "priceLevel3",
    "priceLevel4",
    "priceLevel5"
})
public class ProductSalonBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = -85888396991406928L;

    // The default is looked up through MenuItemType.fromValue each time an instance is
    // constructed.
    @JsonProperty("menuItemType")
    @PropertyName("menuItemType")
    private MenuItemType menuItemType = MenuItemType.fromValue("None");
    // Starts at zero rather than null, so the duration is always written to JSON unless a caller
    // sets it to null.
    @JsonProperty("serviceDuration")
    @PropertyName("serviceDuration")
    private Integer serviceDuration = 0;
    // allowedEmployees and allowedQueueGroupId start as empty lists of id strings. Equality on
    // them depends on order: a list of "a","b" does not equal one of "b","a".
    @JsonProperty("allowedEmployees")
    @PropertyName("allowedEmployees")
    private List<String> allowedEmployees = new ArrayList<String>();
    @JsonProperty("allowedQueueGroupId")
    @PropertyName("allowedQueueGroupId")
    private List<String> allowedQueueGroupId = new ArrayList<String>();
    // The first price level. It and the four other levels all default to 0.0 and are compared with
    // Double.equals, so 0.0 and -0.0 count as different values while two NaN values count as
    // equal.
    @JsonProperty("priceLevel1")
    @PropertyName("priceLevel1")
    private Double priceLevel1 = 0.0D;
    @JsonProperty("isServiceChargeFixed")
    @PropertyName("isServiceChargeFixed")
    private Boolean isServiceChargeFixed = false;
    // Like menuItemType, the default is obtained through a fromValue lookup when each instance is
    // built.
    @JsonProperty("serviceChargeType")
    @PropertyName("serviceChargeType")
    private ServiceChargeType serviceChargeType = ServiceChargeType.fromValue("None");
    @JsonProperty("serviceChargePrice")
    @PropertyName("serviceChargePrice")
    private Double serviceChargePrice = 0.0D;
    // servicePackageMaps and prePaidPackageMaps start empty, and each element is compared through
    // its own equals method.
    @JsonProperty("servicePackageMaps")
    @PropertyName("servicePackageMaps")
    private List<ServicePackageMapBaseModel> servicePackageMaps = new ArrayList<ServicePackageMapBaseModel>();
    @JsonProperty("prePaidPackageMaps")
    @PropertyName("prePaidPackageMaps")
    private List<PrepaidPackageMapBaseModel> prePaidPackageMaps = new ArrayList<PrepaidPackageMapBaseModel>();
    // Starts as a string rather than null, so the key is always present in JSON output.
    @JsonProperty("turnLevelId")
    @PropertyName("turnLevelId")
    private String turnLevelId = "";
    // isEnforceDuration and isNotCountTurn both default to false.
    @JsonProperty("isEnforceDuration")
    @PropertyName("isEnforceDuration")
    private Boolean isEnforceDuration = false;
    @JsonProperty("isNotCountTurn")
    @PropertyName("isNotCountTurn")
    private Boolean isNotCountTurn = false;
    // turnCredit and bonusAmount default to 0.0 and use the same Double.equals comparison as the
    // price levels.
    @JsonProperty("turnCredit")
    @PropertyName("turnCredit")
    private Double turnCredit = 0.0D;
    @JsonProperty("bonusAmount")
    @PropertyName("bonusAmount")
    private Double bonusAmount = 0.0D;
    // The only field with no default. It stays null, and is left out of JSON, until a range is
    // assigned.
    @JsonProperty("serviceChargeRange")
    @PropertyName("serviceChargeRange")
    private ServiceChargeRangeBaseModel serviceChargeRange;
    // priceLevel2 through priceLevel5 follow the same rules as priceLevel1.
    @JsonProperty("priceLevel2")
    @PropertyName("priceLevel2")
    private Double priceLevel2 = 0.0D;
    @JsonProperty("priceLevel3")
    @PropertyName("priceLevel3")
    private Double priceLevel3 = 0.0D;
    @JsonProperty("priceLevel4")
    @PropertyName("priceLevel4")
    private Double priceLevel4 = 0.0D;
    @JsonProperty("priceLevel5")
    @PropertyName("priceLevel5")
    private Double priceLevel5 = 0.0D;

    // Returns the stored list itself, so adding or removing ids through the result changes this
    // object, including its hashCode.
    @JsonProperty("allowedEmployees")
    @PropertyName("allowedEmployees")
    public List<String> getAllowedEmployees() {
        return allowedEmployees;
    }

    @JsonProperty("allowedQueueGroupId")
    @PropertyName("allowedQueueGroupId")
    public List<String> getAllowedQueueGroupId() {
        return allowedQueueGroupId;
    }

    @JsonProperty("bonusAmount")
    @PropertyName("bonusAmount")
    public Double getBonusAmount() {
        return bonusAmount;
    }

    @JsonProperty("isEnforceDuration")
    @PropertyName("isEnforceDuration")
    public Boolean getIsEnforceDuration() {
        return isEnforceDuration;
    }

    @JsonProperty("isNotCountTurn")
    @PropertyName("isNotCountTurn")
    public Boolean getIsNotCountTurn() {
        return isNotCountTurn;
    }

    @JsonProperty("isServiceChargeFixed")
    @PropertyName("isServiceChargeFixed")
    public Boolean getIsServiceChargeFixed() {
        return isServiceChargeFixed;
    }

    @JsonProperty("menuItemType")
    @PropertyName("menuItemType")
    public MenuItemType getMenuItemType() {
        return menuItemType;
    }

    // Returns the live list, so changes made through it are reflected in this object's equals and
    // hashCode results.
    @JsonProperty("prePaidPackageMaps")
    @PropertyName("prePaidPackageMaps")
    public List<PrepaidPackageMapBaseModel> getPrePaidPackageMaps() {
        return prePaidPackageMaps;
    }

    @JsonProperty("priceLevel1")
    @PropertyName("priceLevel1")
    public Double getPriceLevel1() {
        return priceLevel1;
    }

    @JsonProperty("priceLevel2")
    @PropertyName("priceLevel2")
    public Double getPriceLevel2() {
        return priceLevel2;
    }

    @JsonProperty("priceLevel3")
    @PropertyName("priceLevel3")
    public Double getPriceLevel3() {
        return priceLevel3;
    }

    @JsonProperty("priceLevel4")
    @PropertyName("priceLevel4")
    public Double getPriceLevel4() {
        return priceLevel4;
    }

    @JsonProperty("priceLevel5")
    @PropertyName("priceLevel5")
    public Double getPriceLevel5() {
        return priceLevel5;
    }

    @JsonProperty("serviceChargePrice")
    @PropertyName("serviceChargePrice")
    public Double getServiceChargePrice() {
        return serviceChargePrice;
    }

    @JsonProperty("serviceChargeRange")
    @PropertyName("serviceChargeRange")
    public ServiceChargeRangeBaseModel getServiceChargeRange() {
        return serviceChargeRange;
    }

    @JsonProperty("serviceChargeType")
    @PropertyName("serviceChargeType")
    public ServiceChargeType getServiceChargeType() {
        return serviceChargeType;
    }

    @JsonProperty("serviceDuration")
    @PropertyName("serviceDuration")
    public Integer getServiceDuration() {
        return serviceDuration;
    }

    @JsonProperty("servicePackageMaps")
    @PropertyName("servicePackageMaps")
    public List<ServicePackageMapBaseModel> getServicePackageMaps() {
        return servicePackageMaps;
    }

    @JsonProperty("turnCredit")
    @PropertyName("turnCredit")
    public Double getTurnCredit() {
        return turnCredit;
    }

    @JsonProperty("turnLevelId")
    @PropertyName("turnLevelId")
    public String getTurnLevelId() {
        return turnLevelId;
    }

    @JsonProperty("allowedEmployees")
    @PropertyName("allowedEmployees")
    public void setAllowedEmployees(List<String> allowedEmployees) {
        this.allowedEmployees = allowedEmployees;
    }

    @JsonProperty("allowedQueueGroupId")
    @PropertyName("allowedQueueGroupId")
    public void setAllowedQueueGroupId(List<String> allowedQueueGroupId) {
        this.allowedQueueGroupId = allowedQueueGroupId;
    }

    @JsonProperty("bonusAmount")
    @PropertyName("bonusAmount")
    public void setBonusAmount(Double bonusAmount) {
        this.bonusAmount = bonusAmount;
    }

    @JsonProperty("isEnforceDuration")
    @PropertyName("isEnforceDuration")
    public void setIsEnforceDuration(Boolean isEnforceDuration) {
        this.isEnforceDuration = isEnforceDuration;
    }

    @JsonProperty("isNotCountTurn")
    @PropertyName("isNotCountTurn")
    public void setIsNotCountTurn(Boolean isNotCountTurn) {
        this.isNotCountTurn = isNotCountTurn;
    }

    @JsonProperty("isServiceChargeFixed")
    @PropertyName("isServiceChargeFixed")
    public void setIsServiceChargeFixed(Boolean isServiceChargeFixed) {
        this.isServiceChargeFixed = isServiceChargeFixed;
    }

    // Accepts null without a check, which replaces the fromValue default and removes the key from
    // JSON output.
    @JsonProperty("menuItemType")
    @PropertyName("menuItemType")
    public void setMenuItemType(MenuItemType menuItemType) {
        this.menuItemType = menuItemType;
    }

    @JsonProperty("prePaidPackageMaps")
    @PropertyName("prePaidPackageMaps")
    public void setPrePaidPackageMaps(List<PrepaidPackageMapBaseModel> prePaidPackageMaps) {
        this.prePaidPackageMaps = prePaidPackageMaps;
    }

    // None of the price setters check the value, so negative amounts or null are stored exactly as
    // given.
    @JsonProperty("priceLevel1")
    @PropertyName("priceLevel1")
    public void setPriceLevel1(Double priceLevel1) {
        this.priceLevel1 = priceLevel1;
    }

    @JsonProperty("priceLevel2")
    @PropertyName("priceLevel2")
    public void setPriceLevel2(Double priceLevel2) {
        this.priceLevel2 = priceLevel2;
    }

    @JsonProperty("priceLevel3")
    @PropertyName("priceLevel3")
    public void setPriceLevel3(Double priceLevel3) {
        this.priceLevel3 = priceLevel3;
    }

    @JsonProperty("priceLevel4")
    @PropertyName("priceLevel4")
    public void setPriceLevel4(Double priceLevel4) {
        this.priceLevel4 = priceLevel4;
    }

    @JsonProperty("priceLevel5")
    @PropertyName("priceLevel5")
    public void setPriceLevel5(Double priceLevel5) {
        this.priceLevel5 = priceLevel5;
    }

    @JsonProperty("serviceChargePrice")
    @PropertyName("serviceChargePrice")
    public void setServiceChargePrice(Double serviceChargePrice) {
        this.serviceChargePrice = serviceChargePrice;
    }

    // Assigning null here returns the object to its initial state for this field.
    @JsonProperty("serviceChargeRange")
    @PropertyName("serviceChargeRange")
    public void setServiceChargeRange(ServiceChargeRangeBaseModel serviceChargeRange) {
        this.serviceChargeRange = serviceChargeRange;
    }

    // Like the other setters, this one accepts null without a check, and the key then disappears
    // from JSON.
    @JsonProperty("serviceChargeType")
    @PropertyName("serviceChargeType")
    public void setServiceChargeType(ServiceChargeType serviceChargeType) {
        this.serviceChargeType = serviceChargeType;
    }

    @JsonProperty("serviceDuration")
    @PropertyName("serviceDuration")
    public void setServiceDuration(Integer serviceDuration) {
        this.serviceDuration = serviceDuration;
    }

    @JsonProperty("servicePackageMaps")
    @PropertyName("servicePackageMaps")
    public void setServicePackageMaps(List<ServicePackageMapBaseModel> servicePackageMaps) {
        this.servicePackageMaps = servicePackageMaps;
    }

    @JsonProperty("turnCredit")
    @PropertyName("turnCredit")
    public void setTurnCredit(Double turnCredit) {
        this.turnCredit = turnCredit;
    }

    @JsonProperty("turnLevelId")
    @PropertyName("turnLevelId")
    public void setTurnLevelId(String turnLevelId) {
        this.turnLevelId = turnLevelId;
    }

    // The parent's equals must agree first. Then each of the twenty fields is compared in
    // declaration order using EqualsBuilder, which treats two nulls as equal and calls equals on
    // non-null values. For example, two otherwise identical objects with priceLevel3 values of
    // 10.0 and 10.00 are equal, because both hold the same double.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ProductSalonBaseModel) == false) {
            return false;
        }
        ProductSalonBaseModel rhs = ((ProductSalonBaseModel) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(menuItemType, rhs.menuItemType).append(serviceDuration, rhs.serviceDuration).append(allowedEmployees, rhs.allowedEmployees).append(allowedQueueGroupId, rhs.allowedQueueGroupId).append(priceLevel1, rhs.priceLevel1).append(isServiceChargeFixed, rhs.isServiceChargeFixed).append(serviceChargeType, rhs.serviceChargeType).append(serviceChargePrice, rhs.serviceChargePrice).append(servicePackageMaps, rhs.servicePackageMaps).append(prePaidPackageMaps, rhs.prePaidPackageMaps).append(turnLevelId, rhs.turnLevelId).append(isEnforceDuration, rhs.isEnforceDuration).append(isNotCountTurn, rhs.isNotCountTurn).append(turnCredit, rhs.turnCredit).append(bonusAmount, rhs.bonusAmount).append(serviceChargeRange, rhs.serviceChargeRange).append(priceLevel2, rhs.priceLevel2).append(priceLevel3, rhs.priceLevel3).append(priceLevel4, rhs.priceLevel4).append(priceLevel5, rhs.priceLevel5).isEquals();
    }

    // Hashes the parent's result and the same twenty fields that equals uses, so equal objects
    // always give equal hashes. Because the lists are mutable, the hash changes whenever their
    // contents change, so an instance should not be modified while it is a key in a hash-based
    // collection.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(menuItemType).append(serviceDuration).append(allowedEmployees).append(allowedQueueGroupId).append(priceLevel1).append(isServiceChargeFixed).append(serviceChargeType).append(serviceChargePrice).append(servicePackageMaps).append(prePaidPackageMaps).append(turnLevelId).append(isEnforceDuration).append(isNotCountTurn).append(turnCredit).append(bonusAmount).append(serviceChargeRange).append(priceLevel2).append(priceLevel3).append(priceLevel4).append(priceLevel5).toHashCode();
    }

    // Writes the parent's text first, then each field as a name=value pair in declaration order.
    // Nested lists and models are rendered through their own toString methods.
    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("menuItemType", menuItemType).append("serviceDuration", serviceDuration).append("allowedEmployees", allowedEmployees).append("allowedQueueGroupId", allowedQueueGroupId).append("priceLevel1", priceLevel1).append("isServiceChargeFixed", isServiceChargeFixed).append("serviceChargeType", serviceChargeType).append("serviceChargePrice", serviceChargePrice).append("servicePackageMaps", servicePackageMaps).append("prePaidPackageMaps", prePaidPackageMaps).append("turnLevelId", turnLevelId).append("isEnforceDuration", isEnforceDuration).append("isNotCountTurn", isNotCountTurn).append("turnCredit", turnCredit).append("bonusAmount", bonusAmount).append("serviceChargeRange", serviceChargeRange).append("priceLevel2", priceLevel2).append("priceLevel3", priceLevel3).append("priceLevel4", priceLevel4).append("priceLevel5", priceLevel5).toString();
    }

}
