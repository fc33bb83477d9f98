/*
 * Holds a discount definition as a mutable bean that Jackson and the Firestore mapper read and
 * write under identical keys. It groups on/off flags (active, item or ticket scope, open amount,
 * auto-apply, one flag per weekday), four separate Date fields for start and end, an amount with
 * its method and tax option, two names and a record status. Flags, amount and names start
 * non-null, while enums and dates start null, so NON_NULL output leaves those out until they are
 * set. equals, hashCode and toString each begin with the base class result and then take all 26
 * local fields in declaration order.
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
 * JSON key order comes from this list. The weekday keys appear alphabetically (Friday, Monday,
 * Saturday, Sunday, Thursday, Tuesday, Wednesday), not in calendar order.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "applyWhenOption",
    "isActive",
    "isForItem",
    "isForTicket",
    "isFriday",
    "isMonday",
    "isSaturday",
    "isSunday",
    "isThursday",
    "isTuesday",
    "isWednesday",
    "startDate",
    "startTime",
    "endDate",
    "endTime",
    "isOpenDiscount",
    "discountMethod",
    "amount",
    "discountName",
    "isDiscountAutoApplied",
    "recordStatus",
    "taxOption",
    "isForItemAuto",
    "displayName",
    "schemaVersion",
    "type"
})
public class DiscountBaseModel extends NoSqlBaseModel {

    // Fixed serialization id: changing it makes earlier serialized forms unreadable.
    private static final long serialVersionUID = 2899689605649335032L;

    // Starts null and is omitted from JSON until set. The class attaches no meaning to any value.
    @JsonProperty("applyWhenOption")
    @PropertyName("applyWhenOption")
    private ApplyWhenOption applyWhenOption;
    // Starts false, so a discount built without setting this is stored as inactive.
    @JsonProperty("isActive")
    @PropertyName("isActive")
    private Boolean isActive = false;
    // The item and ticket scope flags are independent booleans: both false, both true or either
    // one alone can be stored, since nothing here checks them against each other.
    @JsonProperty("isForItem")
    @PropertyName("isForItem")
    private Boolean isForItem = false;
    @JsonProperty("isForTicket")
    @PropertyName("isForTicket")
    private Boolean isForTicket = false;
    // Begins the seven weekday flags, one per day, each false on a new instance and stored without
    // any cross-check against the others or against the dates.
    @JsonProperty("isFriday")
    @PropertyName("isFriday")
    private Boolean isFriday = false;
    @JsonProperty("isMonday")
    @PropertyName("isMonday")
    private Boolean isMonday = false;
    @JsonProperty("isSaturday")
    @PropertyName("isSaturday")
    private Boolean isSaturday = false;
    @JsonProperty("isSunday")
    @PropertyName("isSunday")
    private Boolean isSunday = false;
    @JsonProperty("isThursday")
    @PropertyName("isThursday")
    private Boolean isThursday = false;
    @JsonProperty("isTuesday")
    @PropertyName("isTuesday")
    private Boolean isTuesday = false;
    @JsonProperty("isWednesday")
    @PropertyName("isWednesday")
    private Boolean isWednesday = false;
    // Start and end are each split into a date field and a time field, and each is a full
    // java.util.Date. This class neither merges them nor checks that the end follows the start.
    // All four start null and are omitted from JSON.
    @JsonProperty("startDate")
    @PropertyName("startDate")
    private Date startDate;
    @JsonProperty("startTime")
    @PropertyName("startTime")
    private Date startTime;
    @JsonProperty("endDate")
    @PropertyName("endDate")
    private Date endDate;
    @JsonProperty("endTime")
    @PropertyName("endTime")
    private Date endTime;
    // Starts false; it is an independent flag that does not change amount.
    @JsonProperty("isOpenDiscount")
    @PropertyName("isOpenDiscount")
    private Boolean isOpenDiscount = false;
    // Starts null. Together with taxOption, recordStatus and applyWhenOption, it holds an enum
    // value that this class only stores.
    @JsonProperty("discountMethod")
    @PropertyName("discountMethod")
    private DiscountMethod discountMethod;
    // Boxed Double starting at 0.0. equals goes through Double.equals, so 0.0 and -0.0 count as
    // different amounts while NaN equals NaN.
    @JsonProperty("amount")
    @PropertyName("amount")
    private Double amount = 0.0D;
    // The stored name, kept apart from displayName below. Neither is derived from the other.
    @JsonProperty("discountName")
    @PropertyName("discountName")
    private String discountName = "";
    @JsonProperty("isDiscountAutoApplied")
    @PropertyName("isDiscountAutoApplied")
    private Boolean isDiscountAutoApplied = false;
    // Starts null, like the other enum fields, and so is absent from JSON on a new instance.
    @JsonProperty("recordStatus")
    @PropertyName("recordStatus")
    private RecordStatusType recordStatus;
    @JsonProperty("taxOption")
    @PropertyName("taxOption")
    private ApplyTaxOption taxOption;
    // A separate flag from isForItem. Setting one does not change the other.
    @JsonProperty("isForItemAuto")
    @PropertyName("isForItemAuto")
    private Boolean isForItemAuto = false;
    // Starts empty and is set independently of discountName.
    @JsonProperty("displayName")
    @PropertyName("displayName")
    private String displayName = "";
    // Default written by each new instance; a stored document's value replaces it on read.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    // Default type key. The setter can overwrite it.
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "DiscountModel";

    // Getters and setters are ordered alphabetically; JSON order comes from the annotation list,
    // not from here.
    @JsonProperty("amount")
    @PropertyName("amount")
    public Double getAmount() {
        return amount;
    }

    @JsonProperty("applyWhenOption")
    @PropertyName("applyWhenOption")
    public ApplyWhenOption getApplyWhenOption() {
        return applyWhenOption;
    }

    @JsonProperty("discountMethod")
    @PropertyName("discountMethod")
    public DiscountMethod getDiscountMethod() {
        return discountMethod;
    }

    @JsonProperty("discountName")
    @PropertyName("discountName")
    public String getDiscountName() {
        return discountName;
    }

    @JsonProperty("displayName")
    @PropertyName("displayName")
    public String getDisplayName() {
        return displayName;
    }

    @JsonProperty("endDate")
    @PropertyName("endDate")
    public Date getEndDate() {
        return endDate;
    }

    @JsonProperty("endTime")
    @PropertyName("endTime")
    public Date getEndTime() {
        return endTime;
    }

    @JsonProperty("isActive")
    @PropertyName("isActive")
    public Boolean getIsActive() {
        return isActive;
    }

    @JsonProperty("isDiscountAutoApplied")
    @PropertyName("isDiscountAutoApplied")
    public Boolean getIsDiscountAutoApplied() {
        return isDiscountAutoApplied;
    }

    @JsonProperty("isForItem")
    @PropertyName("isForItem")
    public Boolean getIsForItem() {
        return isForItem;
    }

    @JsonProperty("isForItemAuto")
    @PropertyName("isForItemAuto")
    public Boolean getIsForItemAuto() {
        return isForItemAuto;
    }

    @JsonProperty("isForTicket")
    @PropertyName("isForTicket")
    public Boolean getIsForTicket() {
        return isForTicket;
    }

    @JsonProperty("isFriday")
    @PropertyName("isFriday")
    public Boolean getIsFriday() {
        return isFriday;
    }

    @JsonProperty("isMonday")
    @PropertyName("isMonday")
    public Boolean getIsMonday() {
        return isMonday;
    }

    @JsonProperty("isOpenDiscount")
    @PropertyName("isOpenDiscount")
    public Boolean getIsOpenDiscount() {
        return isOpenDiscount;
    }

    @JsonProperty("isSaturday")
    @PropertyName("isSaturday")
    public Boolean getIsSaturday() {
        return isSaturday;
    }

    @JsonProperty("isSunday")
    @PropertyName("isSunday")
    public Boolean getIsSunday() {
        return isSunday;
    }

    @JsonProperty("isThursday")
    @PropertyName("isThursday")
    public Boolean getIsThursday() {
        return isThursday;
    }

    @JsonProperty("isTuesday")
    @PropertyName("isTuesday")
    public Boolean getIsTuesday() {
        return isTuesday;
    }

    @JsonProperty("isWednesday")
    @PropertyName("isWednesday")
    public Boolean getIsWednesday() {
        return isWednesday;
    }

    @JsonProperty("recordStatus")
    @PropertyName("recordStatus")
    public RecordStatusType getRecordStatus() {
        return recordStatus;
    }

    // Overrides the base accessor, so callers holding a NoSqlBaseModel read this field.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public String getSchemaVersion() {
        return schemaVersion;
    }

    @JsonProperty("startDate")
    @PropertyName("startDate")
    public Date getStartDate() {
        return startDate;
    }

    @JsonProperty("startTime")
    @PropertyName("startTime")
    public Date getStartTime() {
        return startTime;
    }

    @JsonProperty("taxOption")
    @PropertyName("taxOption")
    public ApplyTaxOption getTaxOption() {
        return taxOption;
    }

    // Overrides the base accessor for the type key in the same way as getSchemaVersion.
    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public String getType() {
        return type;
    }

    // Accepts null, which removes the amount key from JSON output and makes it equal only to
    // another null amount.
    @JsonProperty("amount")
    @PropertyName("amount")
    public void setAmount(Double amount) {
        this.amount = amount;
    }

    @JsonProperty("applyWhenOption")
    @PropertyName("applyWhenOption")
    public void setApplyWhenOption(ApplyWhenOption applyWhenOption) {
        this.applyWhenOption = applyWhenOption;
    }

    @JsonProperty("discountMethod")
    @PropertyName("discountMethod")
    public void setDiscountMethod(DiscountMethod discountMethod) {
        this.discountMethod = discountMethod;
    }

    @JsonProperty("discountName")
    @PropertyName("discountName")
    public void setDiscountName(String discountName) {
        this.discountName = discountName;
    }

    @JsonProperty("displayName")
    @PropertyName("displayName")
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    // Stores the caller's Date object itself, so later changes to that object through setTime also
    // change this model, its equality and its hash.
    @JsonProperty("endDate")
    @PropertyName("endDate")
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    @JsonProperty("endTime")
    @PropertyName("endTime")
    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    @JsonProperty("isActive")
    @PropertyName("isActive")
    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    @JsonProperty("isDiscountAutoApplied")
    @PropertyName("isDiscountAutoApplied")
    public void setIsDiscountAutoApplied(Boolean isDiscountAutoApplied) {
        this.isDiscountAutoApplied = isDiscountAutoApplied;
    }

    @JsonProperty("isForItem")
    @PropertyName("isForItem")
    public void setIsForItem(Boolean isForItem) {
        this.isForItem = isForItem;
    }

    @JsonProperty("isForItemAuto")
    @PropertyName("isForItemAuto")
    public void setIsForItemAuto(Boolean isForItemAuto) {
        this.isForItemAuto = isForItemAuto;
    }

    @JsonProperty("isForTicket")
    @PropertyName("isForTicket")
    public void setIsForTicket(Boolean isForTicket) {
        this.isForTicket = isForTicket;
    }

    @JsonProperty("isFriday")
    @PropertyName("isFriday")
    public void setIsFriday(Boolean isFriday) {
        this.isFriday = isFriday;
    }

    @JsonProperty("isMonday")
    @PropertyName("isMonday")
    public void setIsMonday(Boolean isMonday) {
        this.isMonday = isMonday;
    }

    @JsonProperty("isOpenDiscount")
    @PropertyName("isOpenDiscount")
    public void setIsOpenDiscount(Boolean isOpenDiscount) {
        this.isOpenDiscount = isOpenDiscount;
    }

    @JsonProperty("isSaturday")
    @PropertyName("isSaturday")
    public void setIsSaturday(Boolean isSaturday) {
        this.isSaturday = isSaturday;
    }

    @JsonProperty("isSunday")
    @PropertyName("isSunday")
    public void setIsSunday(Boolean isSunday) {
        this.isSunday = isSunday;
    }

    @JsonProperty("isThursday")
    @PropertyName("isThursday")
    public void setIsThursday(Boolean isThursday) {
        this.isThursday = isThursday;
    }

    @JsonProperty("isTuesday")
    @PropertyName("isTuesday")
    public void setIsTuesday(Boolean isTuesday) {
        this.isTuesday = isTuesday;
    }

    @JsonProperty("isWednesday")
    @PropertyName("isWednesday")
    public void setIsWednesday(Boolean isWednesday) {
        this.isWednesday = isWednesday;
    }

    @JsonProperty("recordStatus")
    @PropertyName("recordStatus")
    public void setRecordStatus(RecordStatusType recordStatus) {
        this.recordStatus = recordStatus;
    }

    // Overrides the base setter, so the base class cannot hold a separate schemaVersion that
    // differs from this one.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    // Like the end fields, the start fields keep a reference to the caller's Date rather than a
    // copy.
    @JsonProperty("startDate")
    @PropertyName("startDate")
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    @JsonProperty("startTime")
    @PropertyName("startTime")
    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    @JsonProperty("taxOption")
    @PropertyName("taxOption")
    public void setTaxOption(ApplyTaxOption taxOption) {
        this.taxOption = taxOption;
    }

    // Replaces the type key written to JSON and Firestore.
    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Subclass instances pass this test, and only these fields plus the base result decide the
        // match.
        if ((other instanceof DiscountBaseModel) == false) {
            return false;
        }
        DiscountBaseModel rhs = ((DiscountBaseModel) other);
        // Dates match when Date.equals holds, which compares milliseconds, so two times one
        // millisecond apart differ. Once the base comparison or any field fails, EqualsBuilder
        // ignores the rest.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(applyWhenOption, rhs.applyWhenOption).append(isActive, rhs.isActive).append(isForItem, rhs.isForItem).append(isForTicket, rhs.isForTicket).append(isFriday, rhs.isFriday).append(isMonday, rhs.isMonday).append(isSaturday, rhs.isSaturday).append(isSunday, rhs.isSunday).append(isThursday, rhs.isThursday).append(isTuesday, rhs.isTuesday).append(isWednesday, rhs.isWednesday).append(startDate, rhs.startDate).append(startTime, rhs.startTime).append(endDate, rhs.endDate).append(endTime, rhs.endTime).append(isOpenDiscount, rhs.isOpenDiscount).append(discountMethod, rhs.discountMethod).append(amount, rhs.amount).append(discountName, rhs.discountName).append(isDiscountAutoApplied, rhs.isDiscountAutoApplied).append(recordStatus, rhs.recordStatus).append(taxOption, rhs.taxOption).append(isForItemAuto, rhs.isForItemAuto).append(displayName, rhs.displayName).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    @Override
    public int hashCode() {
        // Every field is mutable and included here, so changing any of them after the object goes
        // into a HashSet or HashMap key leaves it under a stale hash.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(applyWhenOption).append(isActive).append(isForItem).append(isForTicket).append(isFriday).append(isMonday).append(isSaturday).append(isSunday).append(isThursday).append(isTuesday).append(isWednesday).append(startDate).append(startTime).append(endDate).append(endTime).append(isOpenDiscount).append(discountMethod).append(amount).append(discountName).append(isDiscountAutoApplied).append(recordStatus).append(taxOption).append(isForItemAuto).append(displayName).append(schemaVersion).append(type).toHashCode();
    }

    @Override
    public String toString() {
        // Prints all 26 fields after the base class content. Null enums and dates show as <null>.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("applyWhenOption", applyWhenOption).append("isActive", isActive).append("isForItem", isForItem).append("isForTicket", isForTicket).append("isFriday", isFriday).append("isMonday", isMonday).append("isSaturday", isSaturday).append("isSunday", isSunday).append("isThursday", isThursday).append("isTuesday", isTuesday).append("isWednesday", isWednesday).append("startDate", startDate).append("startTime", startTime).append("endDate", endDate).append("endTime", endTime).append("isOpenDiscount", isOpenDiscount).append("discountMethod", discountMethod).append("amount", amount).append("discountName", discountName).append("isDiscountAutoApplied", isDiscountAutoApplied).append("recordStatus", recordStatus).append("taxOption", taxOption).append("isForItemAuto", isForItemAuto).append("displayName", displayName).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
