/*
 * Holds a register's card-processing options: the terminal settings, the EDC type, tip handling,
 * the signature device and the signature pad profile. Each value is stored under one shared key
 * for Jackson and Firestore. The enum fields start at the constant for the code "None", the flags
 * start false and the profile id starts empty. terminalPax has no default and stays null. equals,
 * hashCode and toString all go through the same fields in declaration order after the superclass
 * result.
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
 * Because of NON_NULL, terminalPax is left out of JSON until it is set, and so is any field a
 * setter sets to null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "terminalPax",
    "edcType",
    "isGetTipFromSignaturePad",
    "processTipMethod",
    "isGetDebitTip",
    "signatureDevice",
    "signaturePadProfileId"
})
public class CreditCardOptionBaseModel extends NoSqlSubBaseEmptyModel {

    // Pins the Java serialization version; changing it makes data written under the previous value
    // unreadable.
    private static final long serialVersionUID = -1812904374565886542L;

    // The nested settings object has no default, so callers of getTerminalPax must handle null on
    // a new instance.
    @JsonProperty("terminalPax")
    @PropertyName("terminalPax")
    private TerminalPaxBaseModel terminalPax;
    // Each enum default comes from the "None" code through that enum's fromValue and is resolved
    // separately for each new instance.
    @JsonProperty("edcType")
    @PropertyName("edcType")
    private EDCType edcType = EDCType.fromValue("None");
    @JsonProperty("isGetTipFromSignaturePad")
    @PropertyName("isGetTipFromSignaturePad")
    private Boolean isGetTipFromSignaturePad = false;
    @JsonProperty("processTipMethod")
    @PropertyName("processTipMethod")
    private ProcessTipMethod processTipMethod = ProcessTipMethod.fromValue("None");
    @JsonProperty("isGetDebitTip")
    @PropertyName("isGetDebitTip")
    private Boolean isGetDebitTip = false;
    @JsonProperty("signatureDevice")
    @PropertyName("signatureDevice")
    private SignatureDevice signatureDevice = SignatureDevice.fromValue("None");
    // An empty string, not null, is the "no profile" default, so the key still appears in JSON.
    @JsonProperty("signaturePadProfileId")
    @PropertyName("signaturePadProfileId")
    private String signaturePadProfileId = "";

    @JsonProperty("edcType")
    @PropertyName("edcType")
    public EDCType getEdcType() {
        return edcType;
    }

    @JsonProperty("isGetDebitTip")
    @PropertyName("isGetDebitTip")
    public Boolean getIsGetDebitTip() {
        return isGetDebitTip;
    }

    @JsonProperty("isGetTipFromSignaturePad")
    @PropertyName("isGetTipFromSignaturePad")
    public Boolean getIsGetTipFromSignaturePad() {
        return isGetTipFromSignaturePad;
    }

    @JsonProperty("processTipMethod")
    @PropertyName("processTipMethod")
    public ProcessTipMethod getProcessTipMethod() {
        return processTipMethod;
    }

    @JsonProperty("signatureDevice")
    @PropertyName("signatureDevice")
    public SignatureDevice getSignatureDevice() {
        return signatureDevice;
    }

    @JsonProperty("signaturePadProfileId")
    @PropertyName("signaturePadProfileId")
    public String getSignaturePadProfileId() {
        return signaturePadProfileId;
    }

    @JsonProperty("terminalPax")
    @PropertyName("terminalPax")
    public TerminalPaxBaseModel getTerminalPax() {
        return terminalPax;
    }

    // The setters store values unchecked. Passing null overrides the "None" defaults and removes
    // the key from JSON output.
    @JsonProperty("edcType")
    @PropertyName("edcType")
    public void setEdcType(EDCType edcType) {
        this.edcType = edcType;
    }

    @JsonProperty("isGetDebitTip")
    @PropertyName("isGetDebitTip")
    public void setIsGetDebitTip(Boolean isGetDebitTip) {
        this.isGetDebitTip = isGetDebitTip;
    }

    @JsonProperty("isGetTipFromSignaturePad")
    @PropertyName("isGetTipFromSignaturePad")
    public void setIsGetTipFromSignaturePad(Boolean isGetTipFromSignaturePad) {
        this.isGetTipFromSignaturePad = isGetTipFromSignaturePad;
    }

    @JsonProperty("processTipMethod")
    @PropertyName("processTipMethod")
    public void setProcessTipMethod(ProcessTipMethod processTipMethod) {
        this.processTipMethod = processTipMethod;
    }

    @JsonProperty("signatureDevice")
    @PropertyName("signatureDevice")
    public void setSignatureDevice(SignatureDevice signatureDevice) {
        this.signatureDevice = signatureDevice;
    }

    @JsonProperty("signaturePadProfileId")
    @PropertyName("signaturePadProfileId")
    public void setSignaturePadProfileId(String signaturePadProfileId) {
        this.signaturePadProfileId = signaturePadProfileId;
    }

    @JsonProperty("terminalPax")
    @PropertyName("terminalPax")
    public void setTerminalPax(TerminalPaxBaseModel terminalPax) {
        this.terminalPax = terminalPax;
    }

    // The identity check comes first, then instanceof, so null and other types return false.
    // EqualsBuilder then combines super.equals with each field. terminalPax is compared with its
    // own equals, and two nulls match.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof CreditCardOptionBaseModel) == false) {
            return false;
        }
        CreditCardOptionBaseModel rhs = ((CreditCardOptionBaseModel) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(terminalPax, rhs.terminalPax).append(edcType, rhs.edcType).append(isGetTipFromSignaturePad, rhs.isGetTipFromSignaturePad).append(processTipMethod, rhs.processTipMethod).append(isGetDebitTip, rhs.isGetDebitTip).append(signatureDevice, rhs.signatureDevice).append(signaturePadProfileId, rhs.signaturePadProfileId).isEquals();
    }

    @Override
    public int hashCode() {
        // Uses the same fields in the same order as equals. Because terminalPax is included,
        // mutating the nested object changes this hash, which matters for objects kept in
        // hash-based sets or maps.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(terminalPax).append(edcType).append(isGetTipFromSignaturePad).append(processTipMethod).append(isGetDebitTip).append(signatureDevice).append(signaturePadProfileId).toHashCode();
    }

    @Override
    public String toString() {
        // terminalPax is written through its own toString, and a null terminalPax appears as
        // <null>.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("terminalPax", terminalPax).append("edcType", edcType).append("isGetTipFromSignaturePad", isGetTipFromSignaturePad).append("processTipMethod", processTipMethod).append("isGetDebitTip", isGetDebitTip).append("signatureDevice", signatureDevice).append("signaturePadProfileId", signaturePadProfileId).toString();
    }

}
