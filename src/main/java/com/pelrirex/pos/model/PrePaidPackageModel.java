/*
 * Describes one prepaid package held by a customer. It records the covered menu item, how the
 * package is used and counted, its price, when it was bought and when it expires, the ticket it
 * came from, and display names for the customer and item. Each date is kept twice, as text and as
 * a number, and only the numeric date setters convert their input. All other values are stored as
 * given with no cross-checks, so nothing here keeps remainingCount and usageCount consistent with
 * each other. Jackson and Firestore map every field by the same property name, and equals,
 * hashCode and toString cover all eighteen fields plus the parent's.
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
 * NON_NULL omits only null fields. The string fields start as "", so a fresh object still writes
 * them as empty strings.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "packageMapId",
    "customerId",
    "remainingCount",
    "menuItemId",
    "usageType",
    "price",
    "expireDateNum",
    "isSelected",
    "firstName",
    "lastName",
    "menuName",
    "expireDate",
    "servicePackageItemGroupId",
    "ticketId",
    "ticketNum",
    "purchaseDate",
    "purchaseDateNum",
    "usageCount"
})
public class PrePaidPackageModel extends RTBaseModel {

    private static final long serialVersionUID = 7393790116667287428L;

    @JsonProperty("packageMapId")
    @PropertyName("packageMapId")
    private String packageMapId = "";
    @JsonProperty("customerId")
    @PropertyName("customerId")
    private String customerId = "";
    @JsonProperty("remainingCount")
    @PropertyName("remainingCount")
    private Double remainingCount = 0.0D;
    @JsonProperty("menuItemId")
    @PropertyName("menuItemId")
    private String menuItemId = "";
    @JsonProperty("usageType")
    @PropertyName("usageType")
    private PackageUsageType usageType = PackageUsageType.fromValue("None");
    @JsonProperty("price")
    @PropertyName("price")
    private Double price = 0.0D;
    @JsonProperty("expireDateNum")
    @PropertyName("expireDateNum")
    private Long expireDateNum = 0L;
    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    private Boolean isSelected = false;
    @JsonProperty("firstName")
    @PropertyName("firstName")
    private String firstName = "";
    @JsonProperty("lastName")
    @PropertyName("lastName")
    private String lastName = "";
    @JsonProperty("menuName")
    @PropertyName("menuName")
    private String menuName = "";
    @JsonProperty("expireDate")
    @PropertyName("expireDate")
    private String expireDate = "";
    @JsonProperty("servicePackageItemGroupId")
    @PropertyName("servicePackageItemGroupId")
    private String servicePackageItemGroupId = "";
    @JsonProperty("ticketId")
    @PropertyName("ticketId")
    private String ticketId = "";
    @JsonProperty("ticketNum")
    @PropertyName("ticketNum")
    private Integer ticketNum = 0;
    @JsonProperty("purchaseDate")
    @PropertyName("purchaseDate")
    private String purchaseDate = "";
    @JsonProperty("purchaseDateNum")
    @PropertyName("purchaseDateNum")
    private Long purchaseDateNum = 0L;
    @JsonProperty("usageCount")
    @PropertyName("usageCount")
    private Double usageCount = 0.0D;

    @JsonProperty("customerId")
    @PropertyName("customerId")
    public String getCustomerId() {
        return customerId;
    }

    @JsonProperty("expireDate")
    @PropertyName("expireDate")
    public String getExpireDate() {
        return expireDate;
    }

    @JsonProperty("expireDateNum")
    @PropertyName("expireDateNum")
    public Long getExpireDateNum() {
        // The getter returns Long but the setter takes double. Copying with
        // setExpireDateNum(other.getExpireDateNum()) compiles by unboxing and widening, but values
        // above 2^53 lose precision on the way: 9007199254740993 comes back as 9007199254740992.
        return expireDateNum;
    }

    @JsonProperty("firstName")
    @PropertyName("firstName")
    public String getFirstName() {
        return firstName;
    }

    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    public Boolean getIsSelected() {
        return isSelected;
    }

    @JsonProperty("lastName")
    @PropertyName("lastName")
    public String getLastName() {
        return lastName;
    }

    @JsonProperty("menuItemId")
    @PropertyName("menuItemId")
    public String getMenuItemId() {
        return menuItemId;
    }

    @JsonProperty("menuName")
    @PropertyName("menuName")
    public String getMenuName() {
        return menuName;
    }

    @JsonProperty("packageMapId")
    @PropertyName("packageMapId")
    public String getPackageMapId() {
        return packageMapId;
    }

    @JsonProperty("price")
    @PropertyName("price")
    public Double getPrice() {
        return price;
    }

    @JsonProperty("purchaseDate")
    @PropertyName("purchaseDate")
    public String getPurchaseDate() {
        return purchaseDate;
    }

    @JsonProperty("purchaseDateNum")
    @PropertyName("purchaseDateNum")
    public Long getPurchaseDateNum() {
        return purchaseDateNum;
    }

    @JsonProperty("remainingCount")
    @PropertyName("remainingCount")
    public Double getRemainingCount() {
        return remainingCount;
    }

    @JsonProperty("servicePackageItemGroupId")
    @PropertyName("servicePackageItemGroupId")
    public String getServicePackageItemGroupId() {
        return servicePackageItemGroupId;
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

    @JsonProperty("usageCount")
    @PropertyName("usageCount")
    public Double getUsageCount() {
        return usageCount;
    }

    @JsonProperty("usageType")
    @PropertyName("usageType")
    public PackageUsageType getUsageType() {
        return usageType;
    }

    @JsonProperty("customerId")
    @PropertyName("customerId")
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    @JsonProperty("expireDate")
    @PropertyName("expireDate")
    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    @JsonProperty("expireDateNum")
    @PropertyName("expireDateNum")
    public void setExpireDateNum(double expireDateNum) {
        // The cast truncates toward zero, so 1700.9 is stored as 1700. NaN becomes 0, and
        // out-of-range values clamp to the long limits.
        this.expireDateNum = Long.valueOf((long)expireDateNum);
    }

    @JsonProperty("firstName")
    @PropertyName("firstName")
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    @JsonProperty("lastName")
    @PropertyName("lastName")
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @JsonProperty("menuItemId")
    @PropertyName("menuItemId")
    public void setMenuItemId(String menuItemId) {
        this.menuItemId = menuItemId;
    }

    @JsonProperty("menuName")
    @PropertyName("menuName")
    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    @JsonProperty("packageMapId")
    @PropertyName("packageMapId")
    public void setPackageMapId(String packageMapId) {
        this.packageMapId = packageMapId;
    }

    @JsonProperty("price")
    @PropertyName("price")
    public void setPrice(Double price) {
        this.price = price;
    }

    @JsonProperty("purchaseDate")
    @PropertyName("purchaseDate")
    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    @JsonProperty("purchaseDateNum")
    @PropertyName("purchaseDateNum")
    public void setPurchaseDateNum(double purchaseDateNum) {
        // Narrows the same way as setExpireDateNum, so 1500.75 is stored as 1500.
        this.purchaseDateNum = Long.valueOf((long)purchaseDateNum);
    }

    @JsonProperty("remainingCount")
    @PropertyName("remainingCount")
    public void setRemainingCount(Double remainingCount) {
        // Has no range check, so a negative count, or one larger than usageCount, is accepted
        // unchanged.
        this.remainingCount = remainingCount;
    }

    @JsonProperty("servicePackageItemGroupId")
    @PropertyName("servicePackageItemGroupId")
    public void setServicePackageItemGroupId(String servicePackageItemGroupId) {
        this.servicePackageItemGroupId = servicePackageItemGroupId;
    }

    @JsonProperty("ticketId")
    @PropertyName("ticketId")
    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    @JsonProperty("ticketNum")
    @PropertyName("ticketNum")
    public void setTicketNum(Integer ticketNum) {
        // Accepts null, which replaces the 0 default and drops the key from JSON.
        this.ticketNum = ticketNum;
    }

    @JsonProperty("usageCount")
    @PropertyName("usageCount")
    public void setUsageCount(Double usageCount) {
        this.usageCount = usageCount;
    }

    @JsonProperty("usageType")
    @PropertyName("usageType")
    public void setUsageType(PackageUsageType usageType) {
        // Stores the given value without resolving it. A null here leaves usageType out of JSON
        // output.
        this.usageType = usageType;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof PrePaidPackageModel) == false) {
            return false;
        }
        PrePaidPackageModel rhs = ((PrePaidPackageModel) other);
        // All eighteen fields take part, including isSelected, so the same package with a
        // different selection state is not equal. Double fields use Double.equals, so 0.0 and -0.0
        // differ.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(packageMapId, rhs.packageMapId).append(customerId, rhs.customerId).append(remainingCount, rhs.remainingCount).append(menuItemId, rhs.menuItemId).append(usageType, rhs.usageType).append(price, rhs.price).append(expireDateNum, rhs.expireDateNum).append(isSelected, rhs.isSelected).append(firstName, rhs.firstName).append(lastName, rhs.lastName).append(menuName, rhs.menuName).append(expireDate, rhs.expireDate).append(servicePackageItemGroupId, rhs.servicePackageItemGroupId).append(ticketId, rhs.ticketId).append(ticketNum, rhs.ticketNum).append(purchaseDate, rhs.purchaseDate).append(purchaseDateNum, rhs.purchaseDateNum).append(usageCount, rhs.usageCount).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same eighteen fields as equals, so equal models always share a hash code.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(packageMapId).append(customerId).append(remainingCount).append(menuItemId).append(usageType).append(price).append(expireDateNum).append(isSelected).append(firstName).append(lastName).append(menuName).append(expireDate).append(servicePackageItemGroupId).append(ticketId).append(ticketNum).append(purchaseDate).append(purchaseDateNum).append(usageCount).toHashCode();
    }

    @Override
    public String toString() {
        // Prints the parent's string form followed by every field by name.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("packageMapId", packageMapId).append("customerId", customerId).append("remainingCount", remainingCount).append("menuItemId", menuItemId).append("usageType", usageType).append("price", price).append("expireDateNum", expireDateNum).append("isSelected", isSelected).append("firstName", firstName).append("lastName", lastName).append("menuName", menuName).append("expireDate", expireDate).append("servicePackageItemGroupId", servicePackageItemGroupId).append("ticketId", ticketId).append("ticketNum", ticketNum).append("purchaseDate", purchaseDate).append("purchaseDateNum", purchaseDateNum).append("usageCount", usageCount).toString();
    }

}
