/*
 * Groups an address, a business date, two flags, a list of terminal status models, and name,
 * merchant id, schema version and type strings. Jackson and Firestore read and write them through
 * the annotated getters and setters under matching keys. The schemaVersion and type accessors
 * override the parent's, so this class's own fields and defaults are what those methods return.
 * All nine fields join the parent's state in equals, hashCode and toString.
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
 * Null fields are omitted from JSON; address and businessDate start null, so a fresh instance
 * writes neither key until they are set.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "address",
    "businessDate",
    "isPOSBatch",
    "isTerminalError",
    "terminalStatusBaseModels",
    "businessName",
    "merchantId",
    "schemaVersion",
    "type"
})
public class DailyBatchStatusBaseModel extends NoSqlBaseModel {

    private static final long serialVersionUID = 4268800596128606489L;

    // Stored by reference, so later changes to the AddressBaseModel show through this model.
    @JsonProperty("address")
    @PropertyName("address")
    private AddressBaseModel address;
    // java.util.Date is mutable and is stored without copying, so altering the Date passed in or
    // returned alters this model's value too.
    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    private Date businessDate;
    @JsonProperty("isPOSBatch")
    @PropertyName("isPOSBatch")
    private Boolean isPOSBatch = false;
    @JsonProperty("isTerminalError")
    @PropertyName("isTerminalError")
    private Boolean isTerminalError = false;
    // Starts as an empty ArrayList, so callers can add to it without a null check unless
    // setTerminalStatusBaseModels has replaced it with null.
    @JsonProperty("terminalStatusBaseModels")
    @PropertyName("terminalStatusBaseModels")
    private List<TerminalStatusBaseModel> terminalStatusBaseModels = new ArrayList<TerminalStatusBaseModel>();
    @JsonProperty("businessName")
    @PropertyName("businessName")
    private String businessName = "";
    @JsonProperty("merchantId")
    @PropertyName("merchantId")
    private String merchantId = "";
    // The default each new instance starts with; getSchemaVersion returns this field in place of
    // the parent's.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    // A new instance carries this tag until setType replaces it.
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "DailyBatchStatusModel";

    @JsonProperty("address")
    @PropertyName("address")
    public AddressBaseModel getAddress() {
        return address;
    }

    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    public Date getBusinessDate() {
        return businessDate;
    }

    @JsonProperty("businessName")
    @PropertyName("businessName")
    public String getBusinessName() {
        return businessName;
    }

    @JsonProperty("isPOSBatch")
    @PropertyName("isPOSBatch")
    public Boolean getIsPOSBatch() {
        return isPOSBatch;
    }

    @JsonProperty("isTerminalError")
    @PropertyName("isTerminalError")
    public Boolean getIsTerminalError() {
        return isTerminalError;
    }

    @JsonProperty("merchantId")
    @PropertyName("merchantId")
    public String getMerchantId() {
        return merchantId;
    }

    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public String getSchemaVersion() {
        return schemaVersion;
    }

    @JsonProperty("terminalStatusBaseModels")
    @PropertyName("terminalStatusBaseModels")
    public List<TerminalStatusBaseModel> getTerminalStatusBaseModels() {
        // Returns the live list, not a copy, so adding through the result changes the model and
        // its equals and hashCode.
        return terminalStatusBaseModels;
    }

    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public String getType() {
        return type;
    }

    @JsonProperty("address")
    @PropertyName("address")
    public void setAddress(AddressBaseModel address) {
        this.address = address;
    }

    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    public void setBusinessDate(Date businessDate) {
        this.businessDate = businessDate;
    }

    @JsonProperty("businessName")
    @PropertyName("businessName")
    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    @JsonProperty("isPOSBatch")
    @PropertyName("isPOSBatch")
    public void setIsPOSBatch(Boolean isPOSBatch) {
        this.isPOSBatch = isPOSBatch;
    }

    @JsonProperty("isTerminalError")
    @PropertyName("isTerminalError")
    public void setIsTerminalError(Boolean isTerminalError) {
        this.isTerminalError = isTerminalError;
    }

    @JsonProperty("merchantId")
    @PropertyName("merchantId")
    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    @JsonProperty("terminalStatusBaseModels")
    @PropertyName("terminalStatusBaseModels")
    public void setTerminalStatusBaseModels(List<TerminalStatusBaseModel> terminalStatusBaseModels) {
        // Keeps the caller's list object, so the caller's later edits show up here.
        this.terminalStatusBaseModels = terminalStatusBaseModels;
    }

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
        if ((other instanceof DailyBatchStatusBaseModel) == false) {
            return false;
        }
        DailyBatchStatusBaseModel rhs = ((DailyBatchStatusBaseModel) other);
        // List fields compare element by element in order, so the same terminal statuses in a
        // different order make the objects unequal; Dates compare by millisecond value.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(address, rhs.address).append(businessDate, rhs.businessDate).append(isPOSBatch, rhs.isPOSBatch).append(isTerminalError, rhs.isTerminalError).append(terminalStatusBaseModels, rhs.terminalStatusBaseModels).append(businessName, rhs.businessName).append(merchantId, rhs.merchantId).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    @Override
    public int hashCode() {
        // Because the list and Date are mutable, changing them after the object goes into a
        // HashSet or becomes a HashMap key changes this hash and can lose the entry.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(address).append(businessDate).append(isPOSBatch).append(isTerminalError).append(terminalStatusBaseModels).append(businessName).append(merchantId).append(schemaVersion).append(type).toHashCode();
    }

    @Override
    public String toString() {
        // Prints the nested address, date and list through their own toString methods.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("address", address).append("businessDate", businessDate).append("isPOSBatch", isPOSBatch).append("isTerminalError", isTerminalError).append("terminalStatusBaseModels", terminalStatusBaseModels).append("businessName", businessName).append("merchantId", merchantId).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
