/*
 * Holds the settings of one payment type as a plain mapped record: an identifier, a display name,
 * several Boolean switches, a prompt message and prompt kind, a sort position, and the schema and
 * type tags it overrides from NoSqlBaseModel. Each field carries one key in both its Jackson and
 * Firestore annotations, and its getter and setter repeat that key, so JSON and Firestore
 * documents use the same names. No method validates or derives anything. equals, hashCode and
 * toString cover all twelve fields on top of the parent's result, so two instances match only when
 * the parent state and every field match.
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
 * NON_NULL makes Jackson leave out any property whose value is null. A model whose promptType was
 * never set therefore serializes with no promptType key, while the order list fixes the sequence
 * of the keys that are written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "paymentTypeId",
    "paymentName",
    "isAllowChange",
    "isAllowTip",
    "isPromptInfo",
    "promptMessage",
    "promptType",
    "isInService",
    "isActive",
    "order",
    "schemaVersion",
    "type"
})
public class PaymentTypeBaseModel extends NoSqlBaseModel {

    // A fixed serialVersionUID keeps Java-serialized instances readable after a rebuild, as long
    // as field changes stay compatible. Changing the number makes earlier serialized forms fail to
    // load.
    private static final long serialVersionUID = 8181118100306967829L;

    // The default is computed whenever an instance is built, by looking up "None" through
    // PaymentType.fromValue, so anything that lookup throws is thrown from the constructor.
    @JsonProperty("paymentTypeId")
    @PropertyName("paymentTypeId")
    private PaymentType paymentTypeId = PaymentType.fromValue("None");
    // Strings start empty rather than null, so the NON_NULL serializer still writes them. Passing
    // null to a setter drops the key from the output.
    @JsonProperty("paymentName")
    @PropertyName("paymentName")
    private String paymentName = "";
    // The flags are boxed Booleans that default to false. Once a caller stores null, code that
    // unboxes the getter result (for example in an if condition) throws NullPointerException.
    @JsonProperty("isAllowChange")
    @PropertyName("isAllowChange")
    private Boolean isAllowChange = false;
    @JsonProperty("isAllowTip")
    @PropertyName("isAllowTip")
    private Boolean isAllowTip = false;
    @JsonProperty("isPromptInfo")
    @PropertyName("isPromptInfo")
    private Boolean isPromptInfo = false;
    @JsonProperty("promptMessage")
    @PropertyName("promptMessage")
    private String promptMessage = "";
    // promptType has no default and stays null until set, so it is the one property of a new
    // instance that NON_NULL omits.
    @JsonProperty("promptType")
    @PropertyName("promptType")
    private PromptType promptType;
    @JsonProperty("isInService")
    @PropertyName("isInService")
    private Boolean isInService = false;
    @JsonProperty("isActive")
    @PropertyName("isActive")
    private Boolean isActive = false;
    // order defaults to 0. Nothing here keeps it unique or non-negative among payment types.
    @JsonProperty("order")
    @PropertyName("order")
    private Integer order = 0;
    // This field is separate from whatever NoSqlBaseModel stores. Because the overriding
    // getSchemaVersion and getType read these fields, callers holding a NoSqlBaseModel reference
    // see these defaults.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "PaymentTypeModel";

    // Each getter and setter repeats its field's key. When renaming a property, change the field,
    // getter and setter together so reading and writing keep using one name.
    @JsonProperty("isActive")
    @PropertyName("isActive")
    public Boolean getIsActive() {
        return isActive;
    }

    @JsonProperty("isAllowChange")
    @PropertyName("isAllowChange")
    public Boolean getIsAllowChange() {
        return isAllowChange;
    }

    @JsonProperty("isAllowTip")
    @PropertyName("isAllowTip")
    public Boolean getIsAllowTip() {
        return isAllowTip;
    }

    @JsonProperty("isInService")
    @PropertyName("isInService")
    public Boolean getIsInService() {
        return isInService;
    }

    @JsonProperty("isPromptInfo")
    @PropertyName("isPromptInfo")
    public Boolean getIsPromptInfo() {
        return isPromptInfo;
    }

    @JsonProperty("order")
    @PropertyName("order")
    public Integer getOrder() {
        return order;
    }

    @JsonProperty("paymentName")
    @PropertyName("paymentName")
    public String getPaymentName() {
        return paymentName;
    }

    @JsonProperty("paymentTypeId")
    @PropertyName("paymentTypeId")
    public PaymentType getPaymentTypeId() {
        return paymentTypeId;
    }

    @JsonProperty("promptMessage")
    @PropertyName("promptMessage")
    public String getPromptMessage() {
        return promptMessage;
    }

    @JsonProperty("promptType")
    @PropertyName("promptType")
    public PromptType getPromptType() {
        return promptType;
    }

    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public String getSchemaVersion() {
        return schemaVersion;
    }

    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public String getType() {
        return type;
    }

    @JsonProperty("isActive")
    @PropertyName("isActive")
    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    @JsonProperty("isAllowChange")
    @PropertyName("isAllowChange")
    public void setIsAllowChange(Boolean isAllowChange) {
        this.isAllowChange = isAllowChange;
    }

    @JsonProperty("isAllowTip")
    @PropertyName("isAllowTip")
    public void setIsAllowTip(Boolean isAllowTip) {
        this.isAllowTip = isAllowTip;
    }

    @JsonProperty("isInService")
    @PropertyName("isInService")
    public void setIsInService(Boolean isInService) {
        this.isInService = isInService;
    }

    @JsonProperty("isPromptInfo")
    @PropertyName("isPromptInfo")
    public void setIsPromptInfo(Boolean isPromptInfo) {
        this.isPromptInfo = isPromptInfo;
    }

    @JsonProperty("order")
    @PropertyName("order")
    public void setOrder(Integer order) {
        this.order = order;
    }

    @JsonProperty("paymentName")
    @PropertyName("paymentName")
    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    // Accepts null and replaces the "None" default, after which the key disappears from JSON
    // output.
    @JsonProperty("paymentTypeId")
    @PropertyName("paymentTypeId")
    public void setPaymentTypeId(PaymentType paymentTypeId) {
        this.paymentTypeId = paymentTypeId;
    }

    @JsonProperty("promptMessage")
    @PropertyName("promptMessage")
    public void setPromptMessage(String promptMessage) {
        this.promptMessage = promptMessage;
    }

    @JsonProperty("promptType")
    @PropertyName("promptType")
    public void setPromptType(PromptType promptType) {
        this.promptType = promptType;
    }

    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public void setType(String type) {
        this.type = type;
    }

    // Starts with an identity shortcut so that comparing an instance with itself skips the field
    // walk.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof is false for null, so null and objects of other classes are rejected here
        // before the cast.
        if ((other instanceof PaymentTypeBaseModel) == false) {
            return false;
        }
        PaymentTypeBaseModel rhs = ((PaymentTypeBaseModel) other);
        // appendSuper first folds in NoSqlBaseModel.equals. Each field is then compared with its
        // own equals, so a Boolean holding false and one holding null count as different.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(paymentTypeId, rhs.paymentTypeId).append(paymentName, rhs.paymentName).append(isAllowChange, rhs.isAllowChange).append(isAllowTip, rhs.isAllowTip).append(isPromptInfo, rhs.isPromptInfo).append(promptMessage, rhs.promptMessage).append(promptType, rhs.promptType).append(isInService, rhs.isInService).append(isActive, rhs.isActive).append(order, rhs.order).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    // Hashes the same fields, in the same order, as equals. Any field added to one method must be
    // added to the other, or equal objects may hash differently.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(paymentTypeId).append(paymentName).append(isAllowChange).append(isAllowTip).append(isPromptInfo).append(promptMessage).append(promptType).append(isInService).append(isActive).append(order).append(schemaVersion).append(type).toHashCode();
    }

    // Prefixes the parent's description, then lists every field by its key name.
    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("paymentTypeId", paymentTypeId).append("paymentName", paymentName).append("isAllowChange", isAllowChange).append("isAllowTip", isAllowTip).append("isPromptInfo", isPromptInfo).append("promptMessage", promptMessage).append("promptType", promptType).append("isInService", isInService).append("isActive", isActive).append("order", order).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
