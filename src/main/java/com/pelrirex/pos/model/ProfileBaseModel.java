/*
 * Holds one profile's settings as a bean that Jackson converts to and from JSON and the Firestore
 * client maps to document fields. It nests other models, such as ProfileSettingSalonBaseModel and
 * a list of ProfilePaymentTypeBaseModel entries. Every property carries the same name in
 * @JsonProperty and @PropertyName on its field, getter and setter, so both mappers use identical
 * keys. Scalars start with non-null defaults while most nested objects start null, which decides
 * what a new instance writes. equals, hashCode and toString walk the same property list after the
 * parent's result, so a new property must be added to the field list, its accessors, the order
 * list and all three methods.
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
 * NON_NULL drops any null property from Jackson output, so a new instance writes the defaulted
 * scalars and the empty payment-type list but omits the nested objects left null. The order list
 * fixes key order in written JSON and names every property, including the overridden schemaVersion
 * and type.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "profileSettingSalon",
    "stationNum",
    "menuItemFontSizeScale",
    "creditCardOption",
    "giftDeviceType",
    "masterPwd",
    "autoScheduler",
    "screenSaverTimeOut",
    "isAutoRefreshClosedTicket",
    "isAutoRefreshWaitingList",
    "profilePaymentTypes",
    "isCashDrawer",
    "printerOption",
    "isAutoStartCardReader",
    "isTipGuide",
    "drawerId",
    "profileType",
    "isOpenAnyTicket",
    "customerDisplay",
    "deviceId",
    "checkInTablet",
    "categoryLayout",
    "toolLayout",
    "menuItemLayout",
    "employeeLayout",
    "localIp",
    "isDataReset",
    "isMultiStoreAccess",
    "isAddTipAfterCcTrans",
    "isAutoCloseAfterCapture",
    "creditCardGateway",
    "schemaVersion",
    "type"
})
public class ProfileBaseModel extends NoSqlBaseModel {

    // Version id checked by Java serialization; changing it makes streams written with the old
    // value fail to read back.
    private static final long serialVersionUID = 8016448817486250775L;

    // Starts null, so it is left out of JSON until set; code reading it from a new or partly
    // loaded profile must expect null.
    @JsonProperty("profileSettingSalon")
    @PropertyName("profileSettingSalon")
    private ProfileSettingSalonBaseModel profileSettingSalon;
    // Defaults to 0 rather than null, so the key is written for a new instance and unboxing the
    // getter result only throws if a caller stored null through the setter.
    @JsonProperty("stationNum")
    @PropertyName("stationNum")
    private Integer stationNum = 0;
    // Stored exactly as the setter receives it, with no range applied in this class; the default
    // is 0.0.
    @JsonProperty("menuItemFontSizeScale")
    @PropertyName("menuItemFontSizeScale")
    private Double menuItemFontSizeScale = 0.0D;
    // Nested credit-card options start null and are separate from creditCardGateway, which has its
    // own non-null default; equals compares the two independently.
    @JsonProperty("creditCardOption")
    @PropertyName("creditCardOption")
    private CreditCardOptionBaseModel creditCardOption;
    @JsonProperty("giftDeviceType")
    @PropertyName("giftDeviceType")
    private GiftDeviceType giftDeviceType;
    @JsonProperty("masterPwd")
    @PropertyName("masterPwd")
    private String masterPwd = "";
    @JsonProperty("autoScheduler")
    @PropertyName("autoScheduler")
    private AutoSchedulerBaseModel autoScheduler;
    // An Integer with a 0 default; like stationNum and drawerId it is written on a new instance.
    @JsonProperty("screenSaverTimeOut")
    @PropertyName("screenSaverTimeOut")
    private Integer screenSaverTimeOut = 0;
    // Every Boolean flag in this class starts false, so a new profile writes each flag as false. A
    // setter call with null removes that flag from JSON output and makes unboxing its getter
    // result throw NullPointerException.
    @JsonProperty("isAutoRefreshClosedTicket")
    @PropertyName("isAutoRefreshClosedTicket")
    private Boolean isAutoRefreshClosedTicket = false;
    @JsonProperty("isAutoRefreshWaitingList")
    @PropertyName("isAutoRefreshWaitingList")
    private Boolean isAutoRefreshWaitingList = false;
    // Starts as an empty ArrayList, so the key is written as an empty array rather than omitted.
    // Each element is written with its own field order and null rules.
    @JsonProperty("profilePaymentTypes")
    @PropertyName("profilePaymentTypes")
    private List<ProfilePaymentTypeBaseModel> profilePaymentTypes = new ArrayList<ProfilePaymentTypeBaseModel>();
    @JsonProperty("isCashDrawer")
    @PropertyName("isCashDrawer")
    private Boolean isCashDrawer = false;
    @JsonProperty("printerOption")
    @PropertyName("printerOption")
    private PrinterOptionBaseModel printerOption;
    @JsonProperty("isAutoStartCardReader")
    @PropertyName("isAutoStartCardReader")
    private Boolean isAutoStartCardReader = false;
    @JsonProperty("isTipGuide")
    @PropertyName("isTipGuide")
    private Boolean isTipGuide = false;
    @JsonProperty("drawerId")
    @PropertyName("drawerId")
    private Integer drawerId = 0;
    // Null by default, unlike stationNum and drawerId, so no profile type appears in output until
    // one is assigned; giftDeviceType behaves the same way.
    @JsonProperty("profileType")
    @PropertyName("profileType")
    private ProfileType profileType;
    @JsonProperty("isOpenAnyTicket")
    @PropertyName("isOpenAnyTicket")
    private Boolean isOpenAnyTicket = false;
    @JsonProperty("customerDisplay")
    @PropertyName("customerDisplay")
    private CustomerDisplayBaseModel customerDisplay;
    // Empty string by default, not null, so the key is written even before a value is assigned;
    // masterPwd and localIp follow the same rule.
    @JsonProperty("deviceId")
    @PropertyName("deviceId")
    private String deviceId = "";
    @JsonProperty("checkInTablet")
    @PropertyName("checkInTablet")
    private CheckInTabletBaseModel checkInTablet;
    // The four layout fields share ButtonLayoutBaseModel but are independent: each starts null and
    // is compared, hashed and printed on its own.
    @JsonProperty("categoryLayout")
    @PropertyName("categoryLayout")
    private ButtonLayoutBaseModel categoryLayout;
    @JsonProperty("toolLayout")
    @PropertyName("toolLayout")
    private ButtonLayoutBaseModel toolLayout;
    @JsonProperty("menuItemLayout")
    @PropertyName("menuItemLayout")
    private ButtonLayoutBaseModel menuItemLayout;
    @JsonProperty("employeeLayout")
    @PropertyName("employeeLayout")
    private ButtonLayoutBaseModel employeeLayout;
    @JsonProperty("localIp")
    @PropertyName("localIp")
    private String localIp = "";
    @JsonProperty("isDataReset")
    @PropertyName("isDataReset")
    private Boolean isDataReset = false;
    @JsonProperty("isMultiStoreAccess")
    @PropertyName("isMultiStoreAccess")
    private Boolean isMultiStoreAccess = false;
    @JsonProperty("isAddTipAfterCcTrans")
    @PropertyName("isAddTipAfterCcTrans")
    private Boolean isAddTipAfterCcTrans = false;
    @JsonProperty("isAutoCloseAfterCapture")
    @PropertyName("isAutoCloseAfterCapture")
    private Boolean isAutoCloseAfterCapture = false;
    // Unlike giftDeviceType and profileType, which start null, this is filled at construction from
    // CreditCardGateway.fromValue("None"), so whatever that lookup returns is what a new profile
    // writes.
    @JsonProperty("creditCardGateway")
    @PropertyName("creditCardGateway")
    private CreditCardGateway creditCardGateway = CreditCardGateway.fromValue("None");
    // Default version string stamped on each new instance. It is a plain field, so loading a
    // document with a different schemaVersion replaces it, and nothing in this class compares
    // versions.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    // Type tag defaulting to "ProfileModel"; it takes part in equals and hashCode, so two profiles
    // with identical settings but different tags are unequal.
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "ProfileModel";

    // Getters return the field itself with no defaulting. A nested object that was never set comes
    // back null, and a returned nested model is the same instance the profile holds, so changes
    // made through it change the profile.
    @JsonProperty("autoScheduler")
    @PropertyName("autoScheduler")
    public AutoSchedulerBaseModel getAutoScheduler() {
        return autoScheduler;
    }

    @JsonProperty("categoryLayout")
    @PropertyName("categoryLayout")
    public ButtonLayoutBaseModel getCategoryLayout() {
        return categoryLayout;
    }

    @JsonProperty("checkInTablet")
    @PropertyName("checkInTablet")
    public CheckInTabletBaseModel getCheckInTablet() {
        return checkInTablet;
    }

    @JsonProperty("creditCardGateway")
    @PropertyName("creditCardGateway")
    public CreditCardGateway getCreditCardGateway() {
        return creditCardGateway;
    }

    @JsonProperty("creditCardOption")
    @PropertyName("creditCardOption")
    public CreditCardOptionBaseModel getCreditCardOption() {
        return creditCardOption;
    }

    @JsonProperty("customerDisplay")
    @PropertyName("customerDisplay")
    public CustomerDisplayBaseModel getCustomerDisplay() {
        return customerDisplay;
    }

    @JsonProperty("deviceId")
    @PropertyName("deviceId")
    public String getDeviceId() {
        return deviceId;
    }

    @JsonProperty("drawerId")
    @PropertyName("drawerId")
    public Integer getDrawerId() {
        return drawerId;
    }

    @JsonProperty("employeeLayout")
    @PropertyName("employeeLayout")
    public ButtonLayoutBaseModel getEmployeeLayout() {
        return employeeLayout;
    }

    @JsonProperty("giftDeviceType")
    @PropertyName("giftDeviceType")
    public GiftDeviceType getGiftDeviceType() {
        return giftDeviceType;
    }

    @JsonProperty("isAddTipAfterCcTrans")
    @PropertyName("isAddTipAfterCcTrans")
    public Boolean getIsAddTipAfterCcTrans() {
        return isAddTipAfterCcTrans;
    }

    @JsonProperty("isAutoCloseAfterCapture")
    @PropertyName("isAutoCloseAfterCapture")
    public Boolean getIsAutoCloseAfterCapture() {
        return isAutoCloseAfterCapture;
    }

    @JsonProperty("isAutoRefreshClosedTicket")
    @PropertyName("isAutoRefreshClosedTicket")
    public Boolean getIsAutoRefreshClosedTicket() {
        return isAutoRefreshClosedTicket;
    }

    @JsonProperty("isAutoRefreshWaitingList")
    @PropertyName("isAutoRefreshWaitingList")
    public Boolean getIsAutoRefreshWaitingList() {
        return isAutoRefreshWaitingList;
    }

    @JsonProperty("isAutoStartCardReader")
    @PropertyName("isAutoStartCardReader")
    public Boolean getIsAutoStartCardReader() {
        return isAutoStartCardReader;
    }

    @JsonProperty("isCashDrawer")
    @PropertyName("isCashDrawer")
    public Boolean getIsCashDrawer() {
        return isCashDrawer;
    }

    @JsonProperty("isDataReset")
    @PropertyName("isDataReset")
    public Boolean getIsDataReset() {
        return isDataReset;
    }

    @JsonProperty("isMultiStoreAccess")
    @PropertyName("isMultiStoreAccess")
    public Boolean getIsMultiStoreAccess() {
        return isMultiStoreAccess;
    }

    @JsonProperty("isOpenAnyTicket")
    @PropertyName("isOpenAnyTicket")
    public Boolean getIsOpenAnyTicket() {
        return isOpenAnyTicket;
    }

    @JsonProperty("isTipGuide")
    @PropertyName("isTipGuide")
    public Boolean getIsTipGuide() {
        return isTipGuide;
    }

    @JsonProperty("localIp")
    @PropertyName("localIp")
    public String getLocalIp() {
        return localIp;
    }

    @JsonProperty("masterPwd")
    @PropertyName("masterPwd")
    public String getMasterPwd() {
        return masterPwd;
    }

    @JsonProperty("menuItemFontSizeScale")
    @PropertyName("menuItemFontSizeScale")
    public Double getMenuItemFontSizeScale() {
        return menuItemFontSizeScale;
    }

    @JsonProperty("menuItemLayout")
    @PropertyName("menuItemLayout")
    public ButtonLayoutBaseModel getMenuItemLayout() {
        return menuItemLayout;
    }

    @JsonProperty("printerOption")
    @PropertyName("printerOption")
    public PrinterOptionBaseModel getPrinterOption() {
        return printerOption;
    }

    // Returns the held list, not a copy. Adding or removing entries through it changes this
    // profile and its hashCode, so mutating it while the profile is a key in a hash-based
    // collection loses the entry.
    @JsonProperty("profilePaymentTypes")
    @PropertyName("profilePaymentTypes")
    public List<ProfilePaymentTypeBaseModel> getProfilePaymentTypes() {
        return profilePaymentTypes;
    }

    @JsonProperty("profileSettingSalon")
    @PropertyName("profileSettingSalon")
    public ProfileSettingSalonBaseModel getProfileSettingSalon() {
        return profileSettingSalon;
    }

    @JsonProperty("profileType")
    @PropertyName("profileType")
    public ProfileType getProfileType() {
        return profileType;
    }

    // Overrides the NoSqlBaseModel accessor, so calls through a NoSqlBaseModel reference return
    // this class's field, initialised to the default above.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public String getSchemaVersion() {
        return schemaVersion;
    }

    @JsonProperty("screenSaverTimeOut")
    @PropertyName("screenSaverTimeOut")
    public Integer getScreenSaverTimeOut() {
        return screenSaverTimeOut;
    }

    @JsonProperty("stationNum")
    @PropertyName("stationNum")
    public Integer getStationNum() {
        return stationNum;
    }

    @JsonProperty("toolLayout")
    @PropertyName("toolLayout")
    public ButtonLayoutBaseModel getToolLayout() {
        return toolLayout;
    }

    // Overrides the parent accessor in the same way as getSchemaVersion, so a parent-typed
    // reference sees this class's tag.
    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public String getType() {
        return type;
    }

    // Setters store the argument as given, with no null check or copy; passing null clears the
    // value and removes the key from JSON output.
    @JsonProperty("autoScheduler")
    @PropertyName("autoScheduler")
    public void setAutoScheduler(AutoSchedulerBaseModel autoScheduler) {
        this.autoScheduler = autoScheduler;
    }

    @JsonProperty("categoryLayout")
    @PropertyName("categoryLayout")
    public void setCategoryLayout(ButtonLayoutBaseModel categoryLayout) {
        this.categoryLayout = categoryLayout;
    }

    @JsonProperty("checkInTablet")
    @PropertyName("checkInTablet")
    public void setCheckInTablet(CheckInTabletBaseModel checkInTablet) {
        this.checkInTablet = checkInTablet;
    }

    @JsonProperty("creditCardGateway")
    @PropertyName("creditCardGateway")
    public void setCreditCardGateway(CreditCardGateway creditCardGateway) {
        this.creditCardGateway = creditCardGateway;
    }

    @JsonProperty("creditCardOption")
    @PropertyName("creditCardOption")
    public void setCreditCardOption(CreditCardOptionBaseModel creditCardOption) {
        this.creditCardOption = creditCardOption;
    }

    @JsonProperty("customerDisplay")
    @PropertyName("customerDisplay")
    public void setCustomerDisplay(CustomerDisplayBaseModel customerDisplay) {
        this.customerDisplay = customerDisplay;
    }

    @JsonProperty("deviceId")
    @PropertyName("deviceId")
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @JsonProperty("drawerId")
    @PropertyName("drawerId")
    public void setDrawerId(Integer drawerId) {
        this.drawerId = drawerId;
    }

    @JsonProperty("employeeLayout")
    @PropertyName("employeeLayout")
    public void setEmployeeLayout(ButtonLayoutBaseModel employeeLayout) {
        this.employeeLayout = employeeLayout;
    }

    @JsonProperty("giftDeviceType")
    @PropertyName("giftDeviceType")
    public void setGiftDeviceType(GiftDeviceType giftDeviceType) {
        this.giftDeviceType = giftDeviceType;
    }

    @JsonProperty("isAddTipAfterCcTrans")
    @PropertyName("isAddTipAfterCcTrans")
    public void setIsAddTipAfterCcTrans(Boolean isAddTipAfterCcTrans) {
        this.isAddTipAfterCcTrans = isAddTipAfterCcTrans;
    }

    @JsonProperty("isAutoCloseAfterCapture")
    @PropertyName("isAutoCloseAfterCapture")
    public void setIsAutoCloseAfterCapture(Boolean isAutoCloseAfterCapture) {
        this.isAutoCloseAfterCapture = isAutoCloseAfterCapture;
    }

    @JsonProperty("isAutoRefreshClosedTicket")
    @PropertyName("isAutoRefreshClosedTicket")
    public void setIsAutoRefreshClosedTicket(Boolean isAutoRefreshClosedTicket) {
        this.isAutoRefreshClosedTicket = isAutoRefreshClosedTicket;
    }

    @JsonProperty("isAutoRefreshWaitingList")
    @PropertyName("isAutoRefreshWaitingList")
    public void setIsAutoRefreshWaitingList(Boolean isAutoRefreshWaitingList) {
        this.isAutoRefreshWaitingList = isAutoRefreshWaitingList;
    }

    @JsonProperty("isAutoStartCardReader")
    @PropertyName("isAutoStartCardReader")
    public void setIsAutoStartCardReader(Boolean isAutoStartCardReader) {
        this.isAutoStartCardReader = isAutoStartCardReader;
    }

    @JsonProperty("isCashDrawer")
    @PropertyName("isCashDrawer")
    public void setIsCashDrawer(Boolean isCashDrawer) {
        this.isCashDrawer = isCashDrawer;
    }

    @JsonProperty("isDataReset")
    @PropertyName("isDataReset")
    public void setIsDataReset(Boolean isDataReset) {
        this.isDataReset = isDataReset;
    }

    @JsonProperty("isMultiStoreAccess")
    @PropertyName("isMultiStoreAccess")
    public void setIsMultiStoreAccess(Boolean isMultiStoreAccess) {
        this.isMultiStoreAccess = isMultiStoreAccess;
    }

    @JsonProperty("isOpenAnyTicket")
    @PropertyName("isOpenAnyTicket")
    public void setIsOpenAnyTicket(Boolean isOpenAnyTicket) {
        this.isOpenAnyTicket = isOpenAnyTicket;
    }

    @JsonProperty("isTipGuide")
    @PropertyName("isTipGuide")
    public void setIsTipGuide(Boolean isTipGuide) {
        this.isTipGuide = isTipGuide;
    }

    @JsonProperty("localIp")
    @PropertyName("localIp")
    public void setLocalIp(String localIp) {
        this.localIp = localIp;
    }

    @JsonProperty("masterPwd")
    @PropertyName("masterPwd")
    public void setMasterPwd(String masterPwd) {
        this.masterPwd = masterPwd;
    }

    @JsonProperty("menuItemFontSizeScale")
    @PropertyName("menuItemFontSizeScale")
    public void setMenuItemFontSizeScale(Double menuItemFontSizeScale) {
        this.menuItemFontSizeScale = menuItemFontSizeScale;
    }

    @JsonProperty("menuItemLayout")
    @PropertyName("menuItemLayout")
    public void setMenuItemLayout(ButtonLayoutBaseModel menuItemLayout) {
        this.menuItemLayout = menuItemLayout;
    }

    @JsonProperty("printerOption")
    @PropertyName("printerOption")
    public void setPrinterOption(PrinterOptionBaseModel printerOption) {
        this.printerOption = printerOption;
    }

    // Keeps the caller's list reference, so later changes the caller makes to that list show up in
    // this profile. Passing null removes the key from output and makes the getter return null.
    @JsonProperty("profilePaymentTypes")
    @PropertyName("profilePaymentTypes")
    public void setProfilePaymentTypes(List<ProfilePaymentTypeBaseModel> profilePaymentTypes) {
        this.profilePaymentTypes = profilePaymentTypes;
    }

    @JsonProperty("profileSettingSalon")
    @PropertyName("profileSettingSalon")
    public void setProfileSettingSalon(ProfileSettingSalonBaseModel profileSettingSalon) {
        this.profileSettingSalon = profileSettingSalon;
    }

    @JsonProperty("profileType")
    @PropertyName("profileType")
    public void setProfileType(ProfileType profileType) {
        this.profileType = profileType;
    }

    // Overrides the parent setter, so a value written through a NoSqlBaseModel reference lands in
    // this class's field; this is also the setter both mappers call when loading a stored
    // schemaVersion.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    @JsonProperty("screenSaverTimeOut")
    @PropertyName("screenSaverTimeOut")
    public void setScreenSaverTimeOut(Integer screenSaverTimeOut) {
        this.screenSaverTimeOut = screenSaverTimeOut;
    }

    @JsonProperty("stationNum")
    @PropertyName("stationNum")
    public void setStationNum(Integer stationNum) {
        this.stationNum = stationNum;
    }

    @JsonProperty("toolLayout")
    @PropertyName("toolLayout")
    public void setToolLayout(ButtonLayoutBaseModel toolLayout) {
        this.toolLayout = toolLayout;
    }

    // Replaces the "ProfileModel" default when a stored document carries a different tag, and
    // changes equality accordingly.
    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public void setType(String type) {
        this.type = type;
    }

    // Value equality across every stored property plus whatever the parent's equals compares;
    // hashCode lists the same properties, so equal objects hash alike.
    @Override
    public boolean equals(Object other) {
        // Same reference short-circuits before any comparison is built.
        if (other == this) {
            return true;
        }
        // Rejects null and any object not assignable to ProfileBaseModel, since instanceof is
        // false for null.
        if ((other instanceof ProfileBaseModel) == false) {
            return false;
        }
        ProfileBaseModel rhs = ((ProfileBaseModel) other);
        // A false parent result makes every later append skip its work. Each append compares its
        // pair with equals, and two nulls count as equal. Nested models and the payment-type list
        // therefore compare by their own equals, and the list compares element by element in
        // order.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(profileSettingSalon, rhs.profileSettingSalon).append(stationNum, rhs.stationNum).append(menuItemFontSizeScale, rhs.menuItemFontSizeScale).append(creditCardOption, rhs.creditCardOption).append(giftDeviceType, rhs.giftDeviceType).append(masterPwd, rhs.masterPwd).append(autoScheduler, rhs.autoScheduler).append(screenSaverTimeOut, rhs.screenSaverTimeOut).append(isAutoRefreshClosedTicket, rhs.isAutoRefreshClosedTicket).append(isAutoRefreshWaitingList, rhs.isAutoRefreshWaitingList).append(profilePaymentTypes, rhs.profilePaymentTypes).append(isCashDrawer, rhs.isCashDrawer).append(printerOption, rhs.printerOption).append(isAutoStartCardReader, rhs.isAutoStartCardReader).append(isTipGuide, rhs.isTipGuide).append(drawerId, rhs.drawerId).append(profileType, rhs.profileType).append(isOpenAnyTicket, rhs.isOpenAnyTicket).append(customerDisplay, rhs.customerDisplay).append(deviceId, rhs.deviceId).append(checkInTablet, rhs.checkInTablet).append(categoryLayout, rhs.categoryLayout).append(toolLayout, rhs.toolLayout).append(menuItemLayout, rhs.menuItemLayout).append(employeeLayout, rhs.employeeLayout).append(localIp, rhs.localIp).append(isDataReset, rhs.isDataReset).append(isMultiStoreAccess, rhs.isMultiStoreAccess).append(isAddTipAfterCcTrans, rhs.isAddTipAfterCcTrans).append(isAutoCloseAfterCapture, rhs.isAutoCloseAfterCapture).append(creditCardGateway, rhs.creditCardGateway).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    // Starts from the parent's hash and folds in each property in the same order as equals; a null
    // property adds a fixed contribution instead of throwing.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(profileSettingSalon).append(stationNum).append(menuItemFontSizeScale).append(creditCardOption).append(giftDeviceType).append(masterPwd).append(autoScheduler).append(screenSaverTimeOut).append(isAutoRefreshClosedTicket).append(isAutoRefreshWaitingList).append(profilePaymentTypes).append(isCashDrawer).append(printerOption).append(isAutoStartCardReader).append(isTipGuide).append(drawerId).append(profileType).append(isOpenAnyTicket).append(customerDisplay).append(deviceId).append(checkInTablet).append(categoryLayout).append(toolLayout).append(menuItemLayout).append(employeeLayout).append(localIp).append(isDataReset).append(isMultiStoreAccess).append(isAddTipAfterCcTrans).append(isAutoCloseAfterCapture).append(creditCardGateway).append(schemaVersion).append(type).toHashCode();
    }

    @Override
    public String toString() {
        // Prints the parent's text first, then each property as name=value in declaration order;
        // nested models and list elements print through their own toString.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("profileSettingSalon", profileSettingSalon).append("stationNum", stationNum).append("menuItemFontSizeScale", menuItemFontSizeScale).append("creditCardOption", creditCardOption).append("giftDeviceType", giftDeviceType).append("masterPwd", masterPwd).append("autoScheduler", autoScheduler).append("screenSaverTimeOut", screenSaverTimeOut).append("isAutoRefreshClosedTicket", isAutoRefreshClosedTicket).append("isAutoRefreshWaitingList", isAutoRefreshWaitingList).append("profilePaymentTypes", profilePaymentTypes).append("isCashDrawer", isCashDrawer).append("printerOption", printerOption).append("isAutoStartCardReader", isAutoStartCardReader).append("isTipGuide", isTipGuide).append("drawerId", drawerId).append("profileType", profileType).append("isOpenAnyTicket", isOpenAnyTicket).append("customerDisplay", customerDisplay).append("deviceId", deviceId).append("checkInTablet", checkInTablet).append("categoryLayout", categoryLayout).append("toolLayout", toolLayout).append("menuItemLayout", menuItemLayout).append("employeeLayout", employeeLayout).append("localIp", localIp).append("isDataReset", isDataReset).append("isMultiStoreAccess", isMultiStoreAccess).append("isAddTipAfterCcTrans", isAddTipAfterCcTrans).append("isAutoCloseAfterCapture", isAutoCloseAfterCapture).append("creditCardGateway", creditCardGateway).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
