/*
 * Holds a menu item for Jackson and Firestore, together with the schemaVersion and type strings
 * that it reports through overrides of NoSqlBaseModel methods. Scalar fields start at 0, false or
 * "", lists start as new empty ArrayLists, and productSalon, inventory, priceOption and
 * membershipType start null, so NON_NULL keeps them out of JSON until they are set. Getters return
 * the stored references, and setters replace them without copying or checks. equals, hashCode and
 * toString fold in the superclass result and then each of the 29 properties in declaration order.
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
 * NON_NULL omits only null values; empty lists and "" are still written, so a product with no
 * taxes serializes "taxes":[] rather than leaving the key out.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "productSalon",
    "isHide",
    "priceOption",
    "isAllowItemDiscount",
    "menuName",
    "categoryId",
    "parentGroups",
    "menuItemType",
    "autoDiscounts",
    "position",
    "menuNumber",
    "inventory",
    "membershipType",
    "membershipPeriodInMonths",
    "deptId",
    "isInMembershipProgram",
    "isAllowLoyaltyPoints",
    "isAllowCommission",
    "isTaxable",
    "isAllowTicketDiscount",
    "unitCost",
    "taxes",
    "backColor",
    "foreColor",
    "image",
    "sortOrder",
    "maDiscount",
    "schemaVersion",
    "type"
})
public class ProductBaseModel extends NoSqlBaseModel {

    // Changing this value breaks Java deserialization of instances written with the current value.
    private static final long serialVersionUID = 6005802922802912494L;

    // Nested model with no default; it is null until set and left out of the JSON until then.
    @JsonProperty("productSalon")
    @PropertyName("productSalon")
    private ProductSalonBaseModel productSalon;
    // isHide and the isAllow... flags start false; a JSON document without the key keeps false,
    // while an explicit null sets null, and callers that unbox it then throw.
    @JsonProperty("isHide")
    @PropertyName("isHide")
    private Boolean isHide = false;
    // Unlike menuItemType it has no default, so getPriceOption() returns null on a new instance
    // and a switch on it throws.
    @JsonProperty("priceOption")
    @PropertyName("priceOption")
    private PriceOption priceOption;
    @JsonProperty("isAllowItemDiscount")
    @PropertyName("isAllowItemDiscount")
    private Boolean isAllowItemDiscount = false;
    @JsonProperty("menuName")
    @PropertyName("menuName")
    private String menuName = "";
    @JsonProperty("categoryId")
    @PropertyName("categoryId")
    private String categoryId = "";
    // Starts as a fresh empty ArrayList for each instance, so adding to getParentGroups() on a new
    // product works without calling the setter.
    @JsonProperty("parentGroups")
    @PropertyName("parentGroups")
    private List<ParentGroupBaseModel> parentGroups = new ArrayList<ParentGroupBaseModel>();
    // The default comes from MenuItemType.fromValue("None"), evaluated on each construction rather
    // than taken from a constant reference.
    @JsonProperty("menuItemType")
    @PropertyName("menuItemType")
    private MenuItemType menuItemType = MenuItemType.fromValue("None");
    // autoDiscounts, taxes and maDiscount hold plain strings; nothing here removes duplicates or
    // validates entries, and order is kept as given and matters for equals.
    @JsonProperty("autoDiscounts")
    @PropertyName("autoDiscounts")
    private List<String> autoDiscounts = new ArrayList<String>();
    // position and sortOrder are separate Integers, both 0 by default, so new products tie on
    // both; the class itself never orders anything.
    @JsonProperty("position")
    @PropertyName("position")
    private Integer position = 0;
    // A String, not a number: "10" and "010" are different values under equals.
    @JsonProperty("menuNumber")
    @PropertyName("menuNumber")
    private String menuNumber = "";
    @JsonProperty("inventory")
    @PropertyName("inventory")
    private InventoryBaseModel inventory;
    // Null until set, unlike membershipPeriodInMonths, which starts at 0.
    @JsonProperty("membershipType")
    @PropertyName("membershipType")
    private MembershipType membershipType;
    // Integer defaulting to 0 and independent of membershipType and isInMembershipProgram; the
    // class does not require them to agree.
    @JsonProperty("membershipPeriodInMonths")
    @PropertyName("membershipPeriodInMonths")
    private Integer membershipPeriodInMonths = 0;
    @JsonProperty("deptId")
    @PropertyName("deptId")
    private String deptId = "";
    @JsonProperty("isInMembershipProgram")
    @PropertyName("isInMembershipProgram")
    private Boolean isInMembershipProgram = false;
    @JsonProperty("isAllowLoyaltyPoints")
    @PropertyName("isAllowLoyaltyPoints")
    private Boolean isAllowLoyaltyPoints = false;
    @JsonProperty("isAllowCommission")
    @PropertyName("isAllowCommission")
    private Boolean isAllowCommission = false;
    @JsonProperty("isTaxable")
    @PropertyName("isTaxable")
    private Boolean isTaxable = false;
    @JsonProperty("isAllowTicketDiscount")
    @PropertyName("isAllowTicketDiscount")
    private Boolean isAllowTicketDiscount = false;
    // Boxed Double compared with Double.equals, so 0.0 and -0.0 are unequal and NaN equals NaN;
    // rounding differences such as 0.1 + 0.2 against 0.3 also make two products unequal.
    @JsonProperty("unitCost")
    @PropertyName("unitCost")
    private Double unitCost = 0.0D;
    @JsonProperty("taxes")
    @PropertyName("taxes")
    private List<String> taxes = new ArrayList<String>();
    // backColor and foreColor are plain Integers defaulting to 0; the class neither interprets nor
    // range-checks them.
    @JsonProperty("backColor")
    @PropertyName("backColor")
    private Integer backColor = 0;
    @JsonProperty("foreColor")
    @PropertyName("foreColor")
    private Integer foreColor = 0;
    // Defaults to "" and so is still written to JSON; the class stores whatever text it is given.
    @JsonProperty("image")
    @PropertyName("image")
    private String image = "";
    @JsonProperty("sortOrder")
    @PropertyName("sortOrder")
    private Integer sortOrder = 0;
    @JsonProperty("maDiscount")
    @PropertyName("maDiscount")
    private List<String> maDiscount = new ArrayList<String>();
    // Default schema string for new products; because getSchemaVersion overrides the
    // NoSqlBaseModel method, callers working through the base class see this field's value.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    // Defaults to "ProductModel", is reported through the overriding getType and, like
    // schemaVersion, takes part in equals.
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "ProductModel";

    // Id of the department that open (unlisted) rows are filed under; not set by the model itself.
    public static String miscellaneousDepartmentId;

    // Returns the live list, so a caller's additions or removals change this product, its equality
    // and its hash at once; a product used as a HashMap key is no longer found after such a
    // change.
    @JsonProperty("autoDiscounts")
    @PropertyName("autoDiscounts")
    public List<String> getAutoDiscounts() {
        return autoDiscounts;
    }

    @JsonProperty("backColor")
    @PropertyName("backColor")
    public Integer getBackColor() {
        return backColor;
    }

    @JsonProperty("categoryId")
    @PropertyName("categoryId")
    public String getCategoryId() {
        return categoryId;
    }

    @JsonProperty("deptId")
    @PropertyName("deptId")
    public String getDeptId() {
        return deptId;
    }

    @JsonProperty("foreColor")
    @PropertyName("foreColor")
    public Integer getForeColor() {
        return foreColor;
    }

    @JsonProperty("image")
    @PropertyName("image")
    public String getImage() {
        return image;
    }

    // Null on a new instance; check it before reading nested fields.
    @JsonProperty("inventory")
    @PropertyName("inventory")
    public InventoryBaseModel getInventory() {
        return inventory;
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

    @JsonProperty("isHide")
    @PropertyName("isHide")
    public Boolean getIsHide() {
        return isHide;
    }

    @JsonProperty("isInMembershipProgram")
    @PropertyName("isInMembershipProgram")
    public Boolean getIsInMembershipProgram() {
        return isInMembershipProgram;
    }

    // Returns the wrapper, which is null if it was set that way; conditions that unbox it then
    // throw NullPointerException.
    @JsonProperty("isTaxable")
    @PropertyName("isTaxable")
    public Boolean getIsTaxable() {
        return isTaxable;
    }

    @JsonProperty("maDiscount")
    @PropertyName("maDiscount")
    public List<String> getMaDiscount() {
        return maDiscount;
    }

    @JsonProperty("membershipPeriodInMonths")
    @PropertyName("membershipPeriodInMonths")
    public Integer getMembershipPeriodInMonths() {
        return membershipPeriodInMonths;
    }

    @JsonProperty("membershipType")
    @PropertyName("membershipType")
    public MembershipType getMembershipType() {
        return membershipType;
    }

    @JsonProperty("menuItemType")
    @PropertyName("menuItemType")
    public MenuItemType getMenuItemType() {
        return menuItemType;
    }

    @JsonProperty("menuName")
    @PropertyName("menuName")
    public String getMenuName() {
        return menuName;
    }

    @JsonProperty("menuNumber")
    @PropertyName("menuNumber")
    public String getMenuNumber() {
        return menuNumber;
    }

    @JsonProperty("parentGroups")
    @PropertyName("parentGroups")
    public List<ParentGroupBaseModel> getParentGroups() {
        return parentGroups;
    }

    @JsonProperty("position")
    @PropertyName("position")
    public Integer getPosition() {
        return position;
    }

    @JsonProperty("priceOption")
    @PropertyName("priceOption")
    public PriceOption getPriceOption() {
        return priceOption;
    }

    @JsonProperty("productSalon")
    @PropertyName("productSalon")
    public ProductSalonBaseModel getProductSalon() {
        return productSalon;
    }

    // Overrides the base getter so the value comes from this class's field; the annotations keep
    // the stored key as "schemaVersion".
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public String getSchemaVersion() {
        return schemaVersion;
    }

    @JsonProperty("sortOrder")
    @PropertyName("sortOrder")
    public Integer getSortOrder() {
        return sortOrder;
    }

    @JsonProperty("taxes")
    @PropertyName("taxes")
    public List<String> getTaxes() {
        return taxes;
    }

    // Overrides the base getter; code calling getType() through the base class gets "ProductModel"
    // unless setType changed it.
    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public String getType() {
        return type;
    }

    @JsonProperty("unitCost")
    @PropertyName("unitCost")
    public Double getUnitCost() {
        return unitCost;
    }

    // Keeps the caller's list itself, not a copy, so later changes the caller makes show up in
    // this product; passing null drops the key from JSON.
    @JsonProperty("autoDiscounts")
    @PropertyName("autoDiscounts")
    public void setAutoDiscounts(List<String> autoDiscounts) {
        this.autoDiscounts = autoDiscounts;
    }

    @JsonProperty("backColor")
    @PropertyName("backColor")
    public void setBackColor(Integer backColor) {
        this.backColor = backColor;
    }

    @JsonProperty("categoryId")
    @PropertyName("categoryId")
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @JsonProperty("deptId")
    @PropertyName("deptId")
    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    @JsonProperty("foreColor")
    @PropertyName("foreColor")
    public void setForeColor(Integer foreColor) {
        this.foreColor = foreColor;
    }

    @JsonProperty("image")
    @PropertyName("image")
    public void setImage(String image) {
        this.image = image;
    }

    @JsonProperty("inventory")
    @PropertyName("inventory")
    public void setInventory(InventoryBaseModel inventory) {
        this.inventory = inventory;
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

    @JsonProperty("isHide")
    @PropertyName("isHide")
    public void setIsHide(Boolean isHide) {
        this.isHide = isHide;
    }

    @JsonProperty("isInMembershipProgram")
    @PropertyName("isInMembershipProgram")
    public void setIsInMembershipProgram(Boolean isInMembershipProgram) {
        this.isInMembershipProgram = isInMembershipProgram;
    }

    @JsonProperty("isTaxable")
    @PropertyName("isTaxable")
    public void setIsTaxable(Boolean isTaxable) {
        this.isTaxable = isTaxable;
    }

    @JsonProperty("maDiscount")
    @PropertyName("maDiscount")
    public void setMaDiscount(List<String> maDiscount) {
        this.maDiscount = maDiscount;
    }

    @JsonProperty("membershipPeriodInMonths")
    @PropertyName("membershipPeriodInMonths")
    public void setMembershipPeriodInMonths(Integer membershipPeriodInMonths) {
        this.membershipPeriodInMonths = membershipPeriodInMonths;
    }

    @JsonProperty("membershipType")
    @PropertyName("membershipType")
    public void setMembershipType(MembershipType membershipType) {
        this.membershipType = membershipType;
    }

    // Replaces the default obtained at construction; null is accepted and removes the key from
    // JSON.
    @JsonProperty("menuItemType")
    @PropertyName("menuItemType")
    public void setMenuItemType(MenuItemType menuItemType) {
        this.menuItemType = menuItemType;
    }

    @JsonProperty("menuName")
    @PropertyName("menuName")
    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    @JsonProperty("menuNumber")
    @PropertyName("menuNumber")
    public void setMenuNumber(String menuNumber) {
        this.menuNumber = menuNumber;
    }

    @JsonProperty("parentGroups")
    @PropertyName("parentGroups")
    public void setParentGroups(List<ParentGroupBaseModel> parentGroups) {
        this.parentGroups = parentGroups;
    }

    @JsonProperty("position")
    @PropertyName("position")
    public void setPosition(Integer position) {
        this.position = position;
    }

    // Setting null returns the product to its unset state, with the key omitted from JSON.
    @JsonProperty("priceOption")
    @PropertyName("priceOption")
    public void setPriceOption(PriceOption priceOption) {
        this.priceOption = priceOption;
    }

    @JsonProperty("productSalon")
    @PropertyName("productSalon")
    public void setProductSalon(ProductSalonBaseModel productSalon) {
        this.productSalon = productSalon;
    }

    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    @JsonProperty("sortOrder")
    @PropertyName("sortOrder")
    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    @JsonProperty("taxes")
    @PropertyName("taxes")
    public void setTaxes(List<String> taxes) {
        this.taxes = taxes;
    }

    // Accepts any string, including one other than "ProductModel".
    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public void setType(String type) {
        this.type = type;
    }

    // Accepts null or negative values unchecked.
    @JsonProperty("unitCost")
    @PropertyName("unitCost")
    public void setUnitCost(Double unitCost) {
        this.unitCost = unitCost;
    }

    // Identity returns true at once; instanceof makes equals(null) false and lets subclass
    // instances through to the field comparison.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ProductBaseModel) == false) {
            return false;
        }
        ProductBaseModel rhs = ((ProductBaseModel) other);
        // Lists compare element by element in order through List.equals, so the same taxes in a
        // different order make two products unequal; nested models use their own equals.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(productSalon, rhs.productSalon).append(isHide, rhs.isHide).append(priceOption, rhs.priceOption).append(isAllowItemDiscount, rhs.isAllowItemDiscount).append(menuName, rhs.menuName).append(categoryId, rhs.categoryId).append(parentGroups, rhs.parentGroups).append(menuItemType, rhs.menuItemType).append(autoDiscounts, rhs.autoDiscounts).append(position, rhs.position).append(menuNumber, rhs.menuNumber).append(inventory, rhs.inventory).append(membershipType, rhs.membershipType).append(membershipPeriodInMonths, rhs.membershipPeriodInMonths).append(deptId, rhs.deptId).append(isInMembershipProgram, rhs.isInMembershipProgram).append(isAllowLoyaltyPoints, rhs.isAllowLoyaltyPoints).append(isAllowCommission, rhs.isAllowCommission).append(isTaxable, rhs.isTaxable).append(isAllowTicketDiscount, rhs.isAllowTicketDiscount).append(unitCost, rhs.unitCost).append(taxes, rhs.taxes).append(backColor, rhs.backColor).append(foreColor, rhs.foreColor).append(image, rhs.image).append(sortOrder, rhs.sortOrder).append(maDiscount, rhs.maDiscount).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    @Override
    public int hashCode() {
        // Folds in the superclass hash and then each property as total * 37 + part, starting from
        // 17; list parts come from List.hashCode, so changing a list obtained through a getter
        // changes this value.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(productSalon).append(isHide).append(priceOption).append(isAllowItemDiscount).append(menuName).append(categoryId).append(parentGroups).append(menuItemType).append(autoDiscounts).append(position).append(menuNumber).append(inventory).append(membershipType).append(membershipPeriodInMonths).append(deptId).append(isInMembershipProgram).append(isAllowLoyaltyPoints).append(isAllowCommission).append(isTaxable).append(isAllowTicketDiscount).append(unitCost).append(taxes).append(backColor).append(foreColor).append(image).append(sortOrder).append(maDiscount).append(schemaVersion).append(type).toHashCode();
    }

    @Override
    public String toString() {
        // Nested models and lists are printed through their own toString, so a large parentGroups
        // list gives long output.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("productSalon", productSalon).append("isHide", isHide).append("priceOption", priceOption).append("isAllowItemDiscount", isAllowItemDiscount).append("menuName", menuName).append("categoryId", categoryId).append("parentGroups", parentGroups).append("menuItemType", menuItemType).append("autoDiscounts", autoDiscounts).append("position", position).append("menuNumber", menuNumber).append("inventory", inventory).append("membershipType", membershipType).append("membershipPeriodInMonths", membershipPeriodInMonths).append("deptId", deptId).append("isInMembershipProgram", isInMembershipProgram).append("isAllowLoyaltyPoints", isAllowLoyaltyPoints).append("isAllowCommission", isAllowCommission).append("isTaxable", isTaxable).append("isAllowTicketDiscount", isAllowTicketDiscount).append("unitCost", unitCost).append("taxes", taxes).append("backColor", backColor).append("foreColor", foreColor).append("image", image).append("sortOrder", sortOrder).append("maDiscount", maDiscount).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
