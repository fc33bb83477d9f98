/*
 * Holds one company-wide settings document. It has Boolean flags, numbers and strings that start
 * at false, zero or empty; nested model objects, option values and a Date that start null; and
 * schemaVersion and type strings whose accessors override supertype ones. Jackson and Firestore
 * both map each property by the key named in its annotations, and Jackson skips nulls, so unset
 * nested objects never appear in its output. Nothing here computes a value; equals, hashCode and
 * toString fold in the parent's result, then walk the fields they list in one shared sequence.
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
 * NON_NULL skips only nulls, so false flags, zero numbers and empty strings are still written. The
 * order list sets the JSON key order, which follows the field declarations rather than the
 * alphabetical order of the accessors.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "companySalon",
    "businessHour",
    "isShowPriceOnMenu",
    "isShowMenuNumber",
    "loyaltyRedemption",
    "notifyDobPriorDays",
    "isCustSearchLastFourDigits",
    "game",
    "maxRefundPaymentAllow",
    "adminPwd",
    "adminPwdExpire",
    "businessName",
    "address",
    "phone",
    "onlineGcInventoryThreshold",
    "closeTicketNumSort",
    "isCombineSlipWithReceipt",
    "queueDetailSort",
    "isDisableTicketTip",
    "selectTechSort",
    "isDisableEvenTender",
    "surcharge",
    "receiptMessage",
    "splitTipOptions",
    "overTimeRule",
    "isTipOnService",
    "isTipOnServicePackage",
    "isTipOnProduct",
    "roundingDigits",
    "giftCardType",
    "giftCardInfo",
    "membership",
    "merchantId",
    "isPrintEmvInfo",
    "printPaymentThreshold",
    "ticketStartNum",
    "loyaltySignUp",
    "loyaltyIssuance",
    "isUseCommByTypeForSplitTipAmount",
    "isReceiveCashToTicketOwner",
    "isAutoRegisterZomo",
    "wallPaper",
    "leftWallPaper",
    "isPrintOwnerCCSlip",
    "isShowPointOnSignaturePad",
    "isPrintAfterBatchOut",
    "schemaVersion",
    "type"
})
public class SharedCompanyBaseModel extends NoSqlBaseModel {

    // Fixes the class version for Java serialization; a new value makes previously serialized
    // instances fail to load with InvalidClassException.
    private static final long serialVersionUID = 7059823348910291703L;

    // Several nested settings objects have no initializer, so they are null on a new instance:
    // companySalon, businessHour, loyaltyRedemption, game, address, surcharge, receiptMessage,
    // overTimeRule, giftCardInfo, membership, loyaltySignUp and loyaltyIssuance. Callers must
    // check for null before reading through them, and Jackson leaves them out until they are set.
    @JsonProperty("companySalon")
    @PropertyName("companySalon")
    private CompanySalonBaseModel companySalon;
    @JsonProperty("businessHour")
    @PropertyName("businessHour")
    private WorkHourBaseModel businessHour;
    // Flags default to false but are Boolean wrappers, so a setter can store null. Jackson then
    // omits the key, while Firestore's mapping does not read @JsonInclude and handles the null by
    // its own rules. A caller that unboxes the null in a condition gets NullPointerException.
    @JsonProperty("isShowPriceOnMenu")
    @PropertyName("isShowPriceOnMenu")
    private Boolean isShowPriceOnMenu = false;
    @JsonProperty("isShowMenuNumber")
    @PropertyName("isShowMenuNumber")
    private Boolean isShowMenuNumber = false;
    @JsonProperty("loyaltyRedemption")
    @PropertyName("loyaltyRedemption")
    private RedemptionBaseModel loyaltyRedemption;
    // The Integer settings here, onlineGcInventoryThreshold, roundingDigits and ticketStartNum
    // default to 0 and are stored as given, with no sign or range check, so a value of -1 is kept
    // and written out.
    @JsonProperty("notifyDobPriorDays")
    @PropertyName("notifyDobPriorDays")
    private Integer notifyDobPriorDays = 0;
    @JsonProperty("isCustSearchLastFourDigits")
    @PropertyName("isCustSearchLastFourDigits")
    private Boolean isCustSearchLastFourDigits = false;
    @JsonProperty("game")
    @PropertyName("game")
    private GameBaseModel game;
    // This money-like limit and printPaymentThreshold are Doubles defaulting to 0.0. A value such
    // as 0.1 + 0.2 is held as 0.30000000000000004, and equals compares exact bits, so it does not
    // match a stored 0.3.
    @JsonProperty("maxRefundPaymentAllow")
    @PropertyName("maxRefundPaymentAllow")
    private Double maxRefundPaymentAllow = 0.0D;
    @JsonProperty("adminPwd")
    @PropertyName("adminPwd")
    private String adminPwd = "";
    // No default, so it stays null until set. Jackson's default writes a Date as epoch
    // milliseconds unless the mapper is configured otherwise, and Firestore maps Date values to
    // its timestamp type.
    @JsonProperty("adminPwdExpire")
    @PropertyName("adminPwdExpire")
    private Date adminPwdExpire;
    // Plain strings such as businessName, phone, merchantId, wallPaper and leftWallPaper default
    // to empty text rather than null, so a new instance writes them. No format or length check is
    // made on what a setter stores.
    @JsonProperty("businessName")
    @PropertyName("businessName")
    private String businessName = "";
    @JsonProperty("address")
    @PropertyName("address")
    private AddressBaseModel address;
    @JsonProperty("phone")
    @PropertyName("phone")
    private String phone = "";
    @JsonProperty("onlineGcInventoryThreshold")
    @PropertyName("onlineGcInventoryThreshold")
    private Integer onlineGcInventoryThreshold = 0;
    // The option values closeTicketNumSort, queueDetailSort, selectTechSort, splitTipOptions and
    // giftCardType have no initializer, so unlike the flags they are null and absent from a new
    // instance's JSON until set.
    @JsonProperty("closeTicketNumSort")
    @PropertyName("closeTicketNumSort")
    private SortOrder closeTicketNumSort;
    @JsonProperty("isCombineSlipWithReceipt")
    @PropertyName("isCombineSlipWithReceipt")
    private Boolean isCombineSlipWithReceipt = false;
    @JsonProperty("queueDetailSort")
    @PropertyName("queueDetailSort")
    private QueueDetailSort queueDetailSort;
    @JsonProperty("isDisableTicketTip")
    @PropertyName("isDisableTicketTip")
    private Boolean isDisableTicketTip = false;
    @JsonProperty("selectTechSort")
    @PropertyName("selectTechSort")
    private SelectTechSort selectTechSort;
    @JsonProperty("isDisableEvenTender")
    @PropertyName("isDisableEvenTender")
    private Boolean isDisableEvenTender = false;
    @JsonProperty("surcharge")
    @PropertyName("surcharge")
    private SurchargeBaseModel surcharge;
    @JsonProperty("receiptMessage")
    @PropertyName("receiptMessage")
    private ReceiptMessageBaseModel receiptMessage;
    @JsonProperty("splitTipOptions")
    @PropertyName("splitTipOptions")
    private SplitTipOption splitTipOptions;
    @JsonProperty("overTimeRule")
    @PropertyName("overTimeRule")
    private OverTimeRuleBaseModel overTimeRule;
    // The three tip flags for service, service package and product are separate Booleans; nothing
    // here makes them exclusive, so any combination, including all true, can be stored.
    @JsonProperty("isTipOnService")
    @PropertyName("isTipOnService")
    private Boolean isTipOnService = false;
    @JsonProperty("isTipOnServicePackage")
    @PropertyName("isTipOnServicePackage")
    private Boolean isTipOnServicePackage = false;
    @JsonProperty("isTipOnProduct")
    @PropertyName("isTipOnProduct")
    private Boolean isTipOnProduct = false;
    // Only stores a digit count, default 0; no rounding is done in this class and no range is
    // enforced, so negative counts are accepted.
    @JsonProperty("roundingDigits")
    @PropertyName("roundingDigits")
    private Integer roundingDigits = 0;
    // giftCardType and giftCardInfo are separate fields with no link enforced, so either can be
    // set or left null without the other.
    @JsonProperty("giftCardType")
    @PropertyName("giftCardType")
    private GiftCardType giftCardType;
    @JsonProperty("giftCardInfo")
    @PropertyName("giftCardInfo")
    private GiftCardInfoBaseModel giftCardInfo;
    @JsonProperty("membership")
    @PropertyName("membership")
    private MembershipBaseModel membership;
    @JsonProperty("merchantId")
    @PropertyName("merchantId")
    private String merchantId = "";
    @JsonProperty("isPrintEmvInfo")
    @PropertyName("isPrintEmvInfo")
    private Boolean isPrintEmvInfo = false;
    // Held separately from maxRefundPaymentAllow; the two limits are not compared with each other
    // here, so either may be the larger.
    @JsonProperty("printPaymentThreshold")
    @PropertyName("printPaymentThreshold")
    private Double printPaymentThreshold = 0.0D;
    // Only stored, never incremented in this class. Being an Integer, it cannot hold more than
    // 2147483647, and Jackson rejects a larger JSON number for it as out of range.
    @JsonProperty("ticketStartNum")
    @PropertyName("ticketStartNum")
    private Integer ticketStartNum = 0;
    @JsonProperty("loyaltySignUp")
    @PropertyName("loyaltySignUp")
    private LoyaltySignUpBaseModel loyaltySignUp;
    @JsonProperty("loyaltyIssuance")
    @PropertyName("loyaltyIssuance")
    private LoyaltyIssuanceBaseModel loyaltyIssuance;
    @JsonProperty("isUseCommByTypeForSplitTipAmount")
    @PropertyName("isUseCommByTypeForSplitTipAmount")
    private Boolean isUseCommByTypeForSplitTipAmount = false;
    @JsonProperty("isReceiveCashToTicketOwner")
    @PropertyName("isReceiveCashToTicketOwner")
    private Boolean isReceiveCashToTicketOwner = false;
    @JsonProperty("isAutoRegisterZomo")
    @PropertyName("isAutoRegisterZomo")
    private Boolean isAutoRegisterZomo = false;
    @JsonProperty("wallPaper")
    @PropertyName("wallPaper")
    private String wallPaper = "";
    @JsonProperty("leftWallPaper")
    @PropertyName("leftWallPaper")
    private String leftWallPaper = "";
    @JsonProperty("isPrintOwnerCCSlip")
    @PropertyName("isPrintOwnerCCSlip")
    private Boolean isPrintOwnerCCSlip = false;
    @JsonProperty("isShowPointOnSignaturePad")
    @PropertyName("isShowPointOnSignaturePad")
    private Boolean isShowPointOnSignaturePad = false;
    @JsonProperty("isPrintAfterBatchOut")
    @PropertyName("isPrintAfterBatchOut")
    private Boolean isPrintAfterBatchOut = false;
    // Default schema text written on each new document. Because the accessors below override
    // supertype ones, code holding a NoSqlBaseModel reference reads and changes this field through
    // them. Two documents differing only in this text are unequal under equals.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    // Default type tag SharedCompanyModel. It is an ordinary mutable field, so setType can replace
    // it, and the new text is what gets serialized and compared in equals.
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "SharedCompanyModel";

    // Accessors are grouped alphabetically, getters then setters, unlike the field order. Each
    // repeats its field's key in @JsonProperty and @PropertyName, so a rename must touch the
    // field, getter, setter, order list and the equals, hashCode and toString chains together.
    @JsonProperty("address")
    @PropertyName("address")
    public AddressBaseModel getAddress() {
        return address;
    }

    @JsonProperty("adminPwd")
    @PropertyName("adminPwd")
    public String getAdminPwd() {
        return adminPwd;
    }

    @JsonProperty("adminPwdExpire")
    @PropertyName("adminPwdExpire")
    public Date getAdminPwdExpire() {
        return adminPwdExpire;
    }

    @JsonProperty("businessHour")
    @PropertyName("businessHour")
    public WorkHourBaseModel getBusinessHour() {
        return businessHour;
    }

    @JsonProperty("businessName")
    @PropertyName("businessName")
    public String getBusinessName() {
        return businessName;
    }

    @JsonProperty("closeTicketNumSort")
    @PropertyName("closeTicketNumSort")
    public SortOrder getCloseTicketNumSort() {
        return closeTicketNumSort;
    }

    @JsonProperty("companySalon")
    @PropertyName("companySalon")
    public CompanySalonBaseModel getCompanySalon() {
        return companySalon;
    }

    @JsonProperty("game")
    @PropertyName("game")
    public GameBaseModel getGame() {
        return game;
    }

    @JsonProperty("giftCardInfo")
    @PropertyName("giftCardInfo")
    public GiftCardInfoBaseModel getGiftCardInfo() {
        return giftCardInfo;
    }

    @JsonProperty("giftCardType")
    @PropertyName("giftCardType")
    public GiftCardType getGiftCardType() {
        return giftCardType;
    }

    // Boolean getters keep the is inside the name, as in getIsAutoRegisterZomo, and the explicit
    // annotations pin the key to isAutoRegisterZomo for both Jackson and Firestore.
    @JsonProperty("isAutoRegisterZomo")
    @PropertyName("isAutoRegisterZomo")
    public Boolean getIsAutoRegisterZomo() {
        return isAutoRegisterZomo;
    }

    @JsonProperty("isCombineSlipWithReceipt")
    @PropertyName("isCombineSlipWithReceipt")
    public Boolean getIsCombineSlipWithReceipt() {
        return isCombineSlipWithReceipt;
    }

    @JsonProperty("isCustSearchLastFourDigits")
    @PropertyName("isCustSearchLastFourDigits")
    public Boolean getIsCustSearchLastFourDigits() {
        return isCustSearchLastFourDigits;
    }

    @JsonProperty("isDisableEvenTender")
    @PropertyName("isDisableEvenTender")
    public Boolean getIsDisableEvenTender() {
        return isDisableEvenTender;
    }

    @JsonProperty("isDisableTicketTip")
    @PropertyName("isDisableTicketTip")
    public Boolean getIsDisableTicketTip() {
        return isDisableTicketTip;
    }

    @JsonProperty("isPrintAfterBatchOut")
    @PropertyName("isPrintAfterBatchOut")
    public Boolean getIsPrintAfterBatchOut() {
        return isPrintAfterBatchOut;
    }

    @JsonProperty("isPrintEmvInfo")
    @PropertyName("isPrintEmvInfo")
    public Boolean getIsPrintEmvInfo() {
        return isPrintEmvInfo;
    }

    @JsonProperty("isPrintOwnerCCSlip")
    @PropertyName("isPrintOwnerCCSlip")
    public Boolean getIsPrintOwnerCCSlip() {
        return isPrintOwnerCCSlip;
    }

    @JsonProperty("isReceiveCashToTicketOwner")
    @PropertyName("isReceiveCashToTicketOwner")
    public Boolean getIsReceiveCashToTicketOwner() {
        return isReceiveCashToTicketOwner;
    }

    @JsonProperty("isShowMenuNumber")
    @PropertyName("isShowMenuNumber")
    public Boolean getIsShowMenuNumber() {
        return isShowMenuNumber;
    }

    @JsonProperty("isShowPointOnSignaturePad")
    @PropertyName("isShowPointOnSignaturePad")
    public Boolean getIsShowPointOnSignaturePad() {
        return isShowPointOnSignaturePad;
    }

    @JsonProperty("isShowPriceOnMenu")
    @PropertyName("isShowPriceOnMenu")
    public Boolean getIsShowPriceOnMenu() {
        return isShowPriceOnMenu;
    }

    @JsonProperty("isTipOnProduct")
    @PropertyName("isTipOnProduct")
    public Boolean getIsTipOnProduct() {
        return isTipOnProduct;
    }

    @JsonProperty("isTipOnService")
    @PropertyName("isTipOnService")
    public Boolean getIsTipOnService() {
        return isTipOnService;
    }

    @JsonProperty("isTipOnServicePackage")
    @PropertyName("isTipOnServicePackage")
    public Boolean getIsTipOnServicePackage() {
        return isTipOnServicePackage;
    }

    @JsonProperty("isUseCommByTypeForSplitTipAmount")
    @PropertyName("isUseCommByTypeForSplitTipAmount")
    public Boolean getIsUseCommByTypeForSplitTipAmount() {
        return isUseCommByTypeForSplitTipAmount;
    }

    @JsonProperty("leftWallPaper")
    @PropertyName("leftWallPaper")
    public String getLeftWallPaper() {
        return leftWallPaper;
    }

    @JsonProperty("loyaltyRedemption")
    @PropertyName("loyaltyRedemption")
    public RedemptionBaseModel getLoyaltyRedemption() {
        return loyaltyRedemption;
    }

    @JsonProperty("loyaltySignUp")
    @PropertyName("loyaltySignUp")
    public LoyaltySignUpBaseModel getLoyaltySignUp() {
        return loyaltySignUp;
    }

    @JsonProperty("loyaltyIssuance")
    @PropertyName("loyaltyIssuance")
    public LoyaltyIssuanceBaseModel getLoyaltyIssuance() {
        return loyaltyIssuance;
    }

    // Returns the wrapper as stored, so a null set earlier comes back as null rather than 0.0.
    @JsonProperty("maxRefundPaymentAllow")
    @PropertyName("maxRefundPaymentAllow")
    public Double getMaxRefundPaymentAllow() {
        return maxRefundPaymentAllow;
    }

    @JsonProperty("membership")
    @PropertyName("membership")
    public MembershipBaseModel getMembership() {
        return membership;
    }

    @JsonProperty("merchantId")
    @PropertyName("merchantId")
    public String getMerchantId() {
        return merchantId;
    }

    // A new instance returns 0 here; null appears only after a setter stored it, and unboxing that
    // null throws NullPointerException.
    @JsonProperty("notifyDobPriorDays")
    @PropertyName("notifyDobPriorDays")
    public Integer getNotifyDobPriorDays() {
        return notifyDobPriorDays;
    }

    @JsonProperty("onlineGcInventoryThreshold")
    @PropertyName("onlineGcInventoryThreshold")
    public Integer getOnlineGcInventoryThreshold() {
        return onlineGcInventoryThreshold;
    }

    @JsonProperty("overTimeRule")
    @PropertyName("overTimeRule")
    public OverTimeRuleBaseModel getOverTimeRule() {
        return overTimeRule;
    }

    @JsonProperty("phone")
    @PropertyName("phone")
    public String getPhone() {
        return phone;
    }

    @JsonProperty("printPaymentThreshold")
    @PropertyName("printPaymentThreshold")
    public Double getPrintPaymentThreshold() {
        return printPaymentThreshold;
    }

    @JsonProperty("queueDetailSort")
    @PropertyName("queueDetailSort")
    public QueueDetailSort getQueueDetailSort() {
        return queueDetailSort;
    }

    @JsonProperty("receiptMessage")
    @PropertyName("receiptMessage")
    public ReceiptMessageBaseModel getReceiptMessage() {
        return receiptMessage;
    }

    @JsonProperty("roundingDigits")
    @PropertyName("roundingDigits")
    public Integer getRoundingDigits() {
        return roundingDigits;
    }

    // @Override means a supertype declares getSchemaVersion. This body returns this class's field,
    // so a caller typed against the parent sees the default set above.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public String getSchemaVersion() {
        return schemaVersion;
    }

    @JsonProperty("selectTechSort")
    @PropertyName("selectTechSort")
    public SelectTechSort getSelectTechSort() {
        return selectTechSort;
    }

    @JsonProperty("splitTipOptions")
    @PropertyName("splitTipOptions")
    public SplitTipOption getSplitTipOptions() {
        return splitTipOptions;
    }

    @JsonProperty("surcharge")
    @PropertyName("surcharge")
    public SurchargeBaseModel getSurcharge() {
        return surcharge;
    }

    @JsonProperty("ticketStartNum")
    @PropertyName("ticketStartNum")
    public Integer getTicketStartNum() {
        return ticketStartNum;
    }

    // Overrides the supertype getter in the same way as getSchemaVersion, returning this class's
    // type field, which starts as SharedCompanyModel.
    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public String getType() {
        return type;
    }

    @JsonProperty("wallPaper")
    @PropertyName("wallPaper")
    public String getWallPaper() {
        return wallPaper;
    }

    // Setters assign the argument with no validation or null check; passing null for a nested
    // object removes it from Jackson output.
    @JsonProperty("address")
    @PropertyName("address")
    public void setAddress(AddressBaseModel address) {
        this.address = address;
    }

    @JsonProperty("adminPwd")
    @PropertyName("adminPwd")
    public void setAdminPwd(String adminPwd) {
        this.adminPwd = adminPwd;
    }

    @JsonProperty("adminPwdExpire")
    @PropertyName("adminPwdExpire")
    public void setAdminPwdExpire(Date adminPwdExpire) {
        this.adminPwdExpire = adminPwdExpire;
    }

    // Stores the given reference itself, so later changes made through that reference show up in
    // this model and in its equals and hashCode.
    @JsonProperty("businessHour")
    @PropertyName("businessHour")
    public void setBusinessHour(WorkHourBaseModel businessHour) {
        this.businessHour = businessHour;
    }

    @JsonProperty("businessName")
    @PropertyName("businessName")
    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    @JsonProperty("closeTicketNumSort")
    @PropertyName("closeTicketNumSort")
    public void setCloseTicketNumSort(SortOrder closeTicketNumSort) {
        this.closeTicketNumSort = closeTicketNumSort;
    }

    @JsonProperty("companySalon")
    @PropertyName("companySalon")
    public void setCompanySalon(CompanySalonBaseModel companySalon) {
        this.companySalon = companySalon;
    }

    @JsonProperty("game")
    @PropertyName("game")
    public void setGame(GameBaseModel game) {
        this.game = game;
    }

    @JsonProperty("giftCardInfo")
    @PropertyName("giftCardInfo")
    public void setGiftCardInfo(GiftCardInfoBaseModel giftCardInfo) {
        this.giftCardInfo = giftCardInfo;
    }

    @JsonProperty("giftCardType")
    @PropertyName("giftCardType")
    public void setGiftCardType(GiftCardType giftCardType) {
        this.giftCardType = giftCardType;
    }

    @JsonProperty("isAutoRegisterZomo")
    @PropertyName("isAutoRegisterZomo")
    public void setIsAutoRegisterZomo(Boolean isAutoRegisterZomo) {
        this.isAutoRegisterZomo = isAutoRegisterZomo;
    }

    @JsonProperty("isCombineSlipWithReceipt")
    @PropertyName("isCombineSlipWithReceipt")
    public void setIsCombineSlipWithReceipt(Boolean isCombineSlipWithReceipt) {
        this.isCombineSlipWithReceipt = isCombineSlipWithReceipt;
    }

    @JsonProperty("isCustSearchLastFourDigits")
    @PropertyName("isCustSearchLastFourDigits")
    public void setIsCustSearchLastFourDigits(Boolean isCustSearchLastFourDigits) {
        this.isCustSearchLastFourDigits = isCustSearchLastFourDigits;
    }

    @JsonProperty("isDisableEvenTender")
    @PropertyName("isDisableEvenTender")
    public void setIsDisableEvenTender(Boolean isDisableEvenTender) {
        this.isDisableEvenTender = isDisableEvenTender;
    }

    @JsonProperty("isDisableTicketTip")
    @PropertyName("isDisableTicketTip")
    public void setIsDisableTicketTip(Boolean isDisableTicketTip) {
        this.isDisableTicketTip = isDisableTicketTip;
    }

    @JsonProperty("isPrintAfterBatchOut")
    @PropertyName("isPrintAfterBatchOut")
    public void setIsPrintAfterBatchOut(Boolean isPrintAfterBatchOut) {
        this.isPrintAfterBatchOut = isPrintAfterBatchOut;
    }

    @JsonProperty("isPrintEmvInfo")
    @PropertyName("isPrintEmvInfo")
    public void setIsPrintEmvInfo(Boolean isPrintEmvInfo) {
        this.isPrintEmvInfo = isPrintEmvInfo;
    }

    @JsonProperty("isPrintOwnerCCSlip")
    @PropertyName("isPrintOwnerCCSlip")
    public void setIsPrintOwnerCCSlip(Boolean isPrintOwnerCCSlip) {
        this.isPrintOwnerCCSlip = isPrintOwnerCCSlip;
    }

    @JsonProperty("isReceiveCashToTicketOwner")
    @PropertyName("isReceiveCashToTicketOwner")
    public void setIsReceiveCashToTicketOwner(Boolean isReceiveCashToTicketOwner) {
        this.isReceiveCashToTicketOwner = isReceiveCashToTicketOwner;
    }

    @JsonProperty("isShowMenuNumber")
    @PropertyName("isShowMenuNumber")
    public void setIsShowMenuNumber(Boolean isShowMenuNumber) {
        this.isShowMenuNumber = isShowMenuNumber;
    }

    @JsonProperty("isShowPointOnSignaturePad")
    @PropertyName("isShowPointOnSignaturePad")
    public void setIsShowPointOnSignaturePad(Boolean isShowPointOnSignaturePad) {
        this.isShowPointOnSignaturePad = isShowPointOnSignaturePad;
    }

    @JsonProperty("isShowPriceOnMenu")
    @PropertyName("isShowPriceOnMenu")
    public void setIsShowPriceOnMenu(Boolean isShowPriceOnMenu) {
        this.isShowPriceOnMenu = isShowPriceOnMenu;
    }

    @JsonProperty("isTipOnProduct")
    @PropertyName("isTipOnProduct")
    public void setIsTipOnProduct(Boolean isTipOnProduct) {
        this.isTipOnProduct = isTipOnProduct;
    }

    @JsonProperty("isTipOnService")
    @PropertyName("isTipOnService")
    public void setIsTipOnService(Boolean isTipOnService) {
        this.isTipOnService = isTipOnService;
    }

    @JsonProperty("isTipOnServicePackage")
    @PropertyName("isTipOnServicePackage")
    public void setIsTipOnServicePackage(Boolean isTipOnServicePackage) {
        this.isTipOnServicePackage = isTipOnServicePackage;
    }

    @JsonProperty("isUseCommByTypeForSplitTipAmount")
    @PropertyName("isUseCommByTypeForSplitTipAmount")
    public void setIsUseCommByTypeForSplitTipAmount(Boolean isUseCommByTypeForSplitTipAmount) {
        this.isUseCommByTypeForSplitTipAmount = isUseCommByTypeForSplitTipAmount;
    }

    @JsonProperty("leftWallPaper")
    @PropertyName("leftWallPaper")
    public void setLeftWallPaper(String leftWallPaper) {
        this.leftWallPaper = leftWallPaper;
    }

    @JsonProperty("loyaltyRedemption")
    @PropertyName("loyaltyRedemption")
    public void setLoyaltyRedemption(RedemptionBaseModel loyaltyRedemption) {
        this.loyaltyRedemption = loyaltyRedemption;
    }

    @JsonProperty("loyaltySignUp")
    @PropertyName("loyaltySignUp")
    public void setLoyaltySignUp(LoyaltySignUpBaseModel loyaltySignUp) {
        this.loyaltySignUp = loyaltySignUp;
    }

    @JsonProperty("loyaltyIssuance")
    @PropertyName("loyaltyIssuance")
    public void setLoyaltyIssuance(LoyaltyIssuanceBaseModel loyaltyIssuance) {
        this.loyaltyIssuance = loyaltyIssuance;
    }

    @JsonProperty("maxRefundPaymentAllow")
    @PropertyName("maxRefundPaymentAllow")
    public void setMaxRefundPaymentAllow(Double maxRefundPaymentAllow) {
        this.maxRefundPaymentAllow = maxRefundPaymentAllow;
    }

    @JsonProperty("membership")
    @PropertyName("membership")
    public void setMembership(MembershipBaseModel membership) {
        this.membership = membership;
    }

    @JsonProperty("merchantId")
    @PropertyName("merchantId")
    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    @JsonProperty("notifyDobPriorDays")
    @PropertyName("notifyDobPriorDays")
    public void setNotifyDobPriorDays(Integer notifyDobPriorDays) {
        this.notifyDobPriorDays = notifyDobPriorDays;
    }

    @JsonProperty("onlineGcInventoryThreshold")
    @PropertyName("onlineGcInventoryThreshold")
    public void setOnlineGcInventoryThreshold(Integer onlineGcInventoryThreshold) {
        this.onlineGcInventoryThreshold = onlineGcInventoryThreshold;
    }

    @JsonProperty("overTimeRule")
    @PropertyName("overTimeRule")
    public void setOverTimeRule(OverTimeRuleBaseModel overTimeRule) {
        this.overTimeRule = overTimeRule;
    }

    @JsonProperty("phone")
    @PropertyName("phone")
    public void setPhone(String phone) {
        this.phone = phone;
    }

    @JsonProperty("printPaymentThreshold")
    @PropertyName("printPaymentThreshold")
    public void setPrintPaymentThreshold(Double printPaymentThreshold) {
        this.printPaymentThreshold = printPaymentThreshold;
    }

    @JsonProperty("queueDetailSort")
    @PropertyName("queueDetailSort")
    public void setQueueDetailSort(QueueDetailSort queueDetailSort) {
        this.queueDetailSort = queueDetailSort;
    }

    @JsonProperty("receiptMessage")
    @PropertyName("receiptMessage")
    public void setReceiptMessage(ReceiptMessageBaseModel receiptMessage) {
        this.receiptMessage = receiptMessage;
    }

    @JsonProperty("roundingDigits")
    @PropertyName("roundingDigits")
    public void setRoundingDigits(Integer roundingDigits) {
        this.roundingDigits = roundingDigits;
    }

    // Overrides the supertype setter, so a version set through a parent-typed reference lands in
    // this class's field and is the text that gets written.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    @JsonProperty("selectTechSort")
    @PropertyName("selectTechSort")
    public void setSelectTechSort(SelectTechSort selectTechSort) {
        this.selectTechSort = selectTechSort;
    }

    @JsonProperty("splitTipOptions")
    @PropertyName("splitTipOptions")
    public void setSplitTipOptions(SplitTipOption splitTipOptions) {
        this.splitTipOptions = splitTipOptions;
    }

    @JsonProperty("surcharge")
    @PropertyName("surcharge")
    public void setSurcharge(SurchargeBaseModel surcharge) {
        this.surcharge = surcharge;
    }

    @JsonProperty("ticketStartNum")
    @PropertyName("ticketStartNum")
    public void setTicketStartNum(Integer ticketStartNum) {
        this.ticketStartNum = ticketStartNum;
    }

    // Overrides the supertype setter; the text stored here replaces the default tag in output and
    // in equals.
    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public void setType(String type) {
        this.type = type;
    }

    @JsonProperty("wallPaper")
    @PropertyName("wallPaper")
    public void setWallPaper(String wallPaper) {
        this.wallPaper = wallPaper;
    }

    @Override
    public boolean equals(Object other) {
        // Identity shortcut avoids the long field-by-field comparison when an object is compared
        // with itself.
        if (other == this) {
            return true;
        }
        // instanceof is false for null and unrelated types; a subclass instance passes and is
        // judged on the parent's equals and the fields appended below.
        if ((other instanceof SharedCompanyBaseModel) == false) {
            return false;
        }
        // The cast cannot fail, because the instanceof test above has passed.
        SharedCompanyBaseModel rhs = ((SharedCompanyBaseModel) other);
        // super.equals is folded in first, so the parent's fields count. Nested models are
        // compared through their own equals and wrappers by value: Integer 0 equals Integer 0, but
        // Double 0.0 does not equal -0.0. The Date is compared by its millisecond instant, and two
        // nulls count as equal.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(companySalon, rhs.companySalon).append(businessHour, rhs.businessHour).append(isShowPriceOnMenu, rhs.isShowPriceOnMenu).append(isShowMenuNumber, rhs.isShowMenuNumber).append(loyaltyRedemption, rhs.loyaltyRedemption).append(notifyDobPriorDays, rhs.notifyDobPriorDays).append(isCustSearchLastFourDigits, rhs.isCustSearchLastFourDigits).append(game, rhs.game).append(maxRefundPaymentAllow, rhs.maxRefundPaymentAllow).append(adminPwd, rhs.adminPwd).append(adminPwdExpire, rhs.adminPwdExpire).append(businessName, rhs.businessName).append(address, rhs.address).append(phone, rhs.phone).append(onlineGcInventoryThreshold, rhs.onlineGcInventoryThreshold).append(closeTicketNumSort, rhs.closeTicketNumSort).append(isCombineSlipWithReceipt, rhs.isCombineSlipWithReceipt).append(queueDetailSort, rhs.queueDetailSort).append(isDisableTicketTip, rhs.isDisableTicketTip).append(selectTechSort, rhs.selectTechSort).append(isDisableEvenTender, rhs.isDisableEvenTender).append(surcharge, rhs.surcharge).append(receiptMessage, rhs.receiptMessage).append(splitTipOptions, rhs.splitTipOptions).append(overTimeRule, rhs.overTimeRule).append(isTipOnService, rhs.isTipOnService).append(isTipOnServicePackage, rhs.isTipOnServicePackage).append(isTipOnProduct, rhs.isTipOnProduct).append(roundingDigits, rhs.roundingDigits).append(giftCardType, rhs.giftCardType).append(giftCardInfo, rhs.giftCardInfo).append(membership, rhs.membership).append(merchantId, rhs.merchantId).append(isPrintEmvInfo, rhs.isPrintEmvInfo).append(printPaymentThreshold, rhs.printPaymentThreshold).append(ticketStartNum, rhs.ticketStartNum).append(loyaltySignUp, rhs.loyaltySignUp).append(isUseCommByTypeForSplitTipAmount, rhs.isUseCommByTypeForSplitTipAmount).append(isReceiveCashToTicketOwner, rhs.isReceiveCashToTicketOwner).append(isAutoRegisterZomo, rhs.isAutoRegisterZomo).append(wallPaper, rhs.wallPaper).append(leftWallPaper, rhs.leftWallPaper).append(isPrintOwnerCCSlip, rhs.isPrintOwnerCCSlip).append(isShowPointOnSignaturePad, rhs.isShowPointOnSignaturePad).append(isPrintAfterBatchOut, rhs.isPrintAfterBatchOut).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    @Override
    public int hashCode() {
        // Appends the same fields in the same sequence as equals, keeping the hashes of equal
        // objects equal. From a start of 17, each step is total * 37 + the value's hash, with null
        // adding 0. Boolean.hashCode gives 1231 for true and 1237 for false, so flipping one flag
        // changes that step's addend by 6, which later multiplications then spread.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(companySalon).append(businessHour).append(isShowPriceOnMenu).append(isShowMenuNumber).append(loyaltyRedemption).append(notifyDobPriorDays).append(isCustSearchLastFourDigits).append(game).append(maxRefundPaymentAllow).append(adminPwd).append(adminPwdExpire).append(businessName).append(address).append(phone).append(onlineGcInventoryThreshold).append(closeTicketNumSort).append(isCombineSlipWithReceipt).append(queueDetailSort).append(isDisableTicketTip).append(selectTechSort).append(isDisableEvenTender).append(surcharge).append(receiptMessage).append(splitTipOptions).append(overTimeRule).append(isTipOnService).append(isTipOnServicePackage).append(isTipOnProduct).append(roundingDigits).append(giftCardType).append(giftCardInfo).append(membership).append(merchantId).append(isPrintEmvInfo).append(printPaymentThreshold).append(ticketStartNum).append(loyaltySignUp).append(isUseCommByTypeForSplitTipAmount).append(isReceiveCashToTicketOwner).append(isAutoRegisterZomo).append(wallPaper).append(leftWallPaper).append(isPrintOwnerCCSlip).append(isShowPointOnSignaturePad).append(isPrintAfterBatchOut).append(schemaVersion).append(type).toHashCode();
    }

    @Override
    public String toString() {
        // Prints the class name and identity hash, the parent's bracketed content via appendSuper,
        // then name=value pairs in the equals sequence. Nested models print through their own
        // toString, and nulls print as <null> in the default style.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("companySalon", companySalon).append("businessHour", businessHour).append("isShowPriceOnMenu", isShowPriceOnMenu).append("isShowMenuNumber", isShowMenuNumber).append("loyaltyRedemption", loyaltyRedemption).append("notifyDobPriorDays", notifyDobPriorDays).append("isCustSearchLastFourDigits", isCustSearchLastFourDigits).append("game", game).append("maxRefundPaymentAllow", maxRefundPaymentAllow).append("adminPwd", adminPwd).append("adminPwdExpire", adminPwdExpire).append("businessName", businessName).append("address", address).append("phone", phone).append("onlineGcInventoryThreshold", onlineGcInventoryThreshold).append("closeTicketNumSort", closeTicketNumSort).append("isCombineSlipWithReceipt", isCombineSlipWithReceipt).append("queueDetailSort", queueDetailSort).append("isDisableTicketTip", isDisableTicketTip).append("selectTechSort", selectTechSort).append("isDisableEvenTender", isDisableEvenTender).append("surcharge", surcharge).append("receiptMessage", receiptMessage).append("splitTipOptions", splitTipOptions).append("overTimeRule", overTimeRule).append("isTipOnService", isTipOnService).append("isTipOnServicePackage", isTipOnServicePackage).append("isTipOnProduct", isTipOnProduct).append("roundingDigits", roundingDigits).append("giftCardType", giftCardType).append("giftCardInfo", giftCardInfo).append("membership", membership).append("merchantId", merchantId).append("isPrintEmvInfo", isPrintEmvInfo).append("printPaymentThreshold", printPaymentThreshold).append("ticketStartNum", ticketStartNum).append("loyaltySignUp", loyaltySignUp).append("isUseCommByTypeForSplitTipAmount", isUseCommByTypeForSplitTipAmount).append("isReceiveCashToTicketOwner", isReceiveCashToTicketOwner).append("isAutoRegisterZomo", isAutoRegisterZomo).append("wallPaper", wallPaper).append("leftWallPaper", leftWallPaper).append("isPrintOwnerCCSlip", isPrintOwnerCCSlip).append("isShowPointOnSignaturePad", isShowPointOnSignaturePad).append("isPrintAfterBatchOut", isPrintAfterBatchOut).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
