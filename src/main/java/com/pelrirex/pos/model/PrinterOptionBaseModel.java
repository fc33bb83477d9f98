/*
 * Holds printer settings for Jackson and Firestore: three Integer counts, a receipt print option,
 * a station flag, a brand, a connection type, an address string and a model name. Defaults are 0,
 * PrintOption.NONE, false and empty strings, except brand and connection type, which start null
 * and so stay out of the JSON until they are set. equals, hashCode and toString combine the
 * superclass result with the nine fields.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.firebase.firestore.PropertyName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "receiptNum",
    "printReceiptOption",
    "isStationPrinter",
    "printerBrand",
    "printerConnType",
    "ipAddress",
    "modelName",
    "slipNum",
    "workOrderNum"
})
public class PrinterOptionBaseModel extends NoSqlSubBaseEmptyModel {

    // Changing this value breaks Java deserialization of instances serialized with the current
    // value.
    private static final long serialVersionUID = 8622785112739881944L;

    // Integer count that starts at 0 with no bounds check; receiptNum, slipNum and workOrderNum
    // are independent of each other.
    @JsonProperty("receiptNum")
    @PropertyName("receiptNum")
    private Integer receiptNum = 0;
    // Resolved through PrintOption.fromValue("None") on every construction, which yields
    // PrintOption.NONE; fromValue throws if that string ever disappears from the enum.
    @JsonProperty("printReceiptOption")
    @PropertyName("printReceiptOption")
    private PrintOption printReceiptOption = PrintOption.fromValue("None");
    @JsonProperty("isStationPrinter")
    @PropertyName("isStationPrinter")
    private Boolean isStationPrinter = false;
    // Has no default: it stays null until set, and NON_NULL then keeps "printerBrand" out of the
    // written JSON.
    @JsonProperty("printerBrand")
    @PropertyName("printerBrand")
    private PrinterBrand printerBrand;
    @JsonProperty("printerConnType")
    @PropertyName("printerConnType")
    private PrinterConnType printerConnType;
    // Plain string with no format check; it defaults to "" rather than null, so unlike the brand
    // it is written under NON_NULL unless it is set to null.
    @JsonProperty("ipAddress")
    @PropertyName("ipAddress")
    private String ipAddress = "";
    @JsonProperty("modelName")
    @PropertyName("modelName")
    private String modelName = "";
    @JsonProperty("slipNum")
    @PropertyName("slipNum")
    private Integer slipNum = 0;
    @JsonProperty("workOrderNum")
    @PropertyName("workOrderNum")
    private Integer workOrderNum = 0;

    @JsonProperty("ipAddress")
    @PropertyName("ipAddress")
    public String getIpAddress() {
        return ipAddress;
    }

    @JsonProperty("isStationPrinter")
    @PropertyName("isStationPrinter")
    public Boolean getIsStationPrinter() {
        return isStationPrinter;
    }

    @JsonProperty("modelName")
    @PropertyName("modelName")
    public String getModelName() {
        return modelName;
    }

    @JsonProperty("printReceiptOption")
    @PropertyName("printReceiptOption")
    public PrintOption getPrintReceiptOption() {
        return printReceiptOption;
    }

    // Returns null on a fresh instance, so a switch on the result throws NullPointerException
    // until a brand has been set.
    @JsonProperty("printerBrand")
    @PropertyName("printerBrand")
    public PrinterBrand getPrinterBrand() {
        return printerBrand;
    }

    @JsonProperty("printerConnType")
    @PropertyName("printerConnType")
    public PrinterConnType getPrinterConnType() {
        return printerConnType;
    }

    @JsonProperty("receiptNum")
    @PropertyName("receiptNum")
    public Integer getReceiptNum() {
        return receiptNum;
    }

    @JsonProperty("slipNum")
    @PropertyName("slipNum")
    public Integer getSlipNum() {
        return slipNum;
    }

    @JsonProperty("workOrderNum")
    @PropertyName("workOrderNum")
    public Integer getWorkOrderNum() {
        return workOrderNum;
    }

    // Stores the text unchecked, including null or a malformed address.
    @JsonProperty("ipAddress")
    @PropertyName("ipAddress")
    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    @JsonProperty("isStationPrinter")
    @PropertyName("isStationPrinter")
    public void setIsStationPrinter(Boolean isStationPrinter) {
        this.isStationPrinter = isStationPrinter;
    }

    @JsonProperty("modelName")
    @PropertyName("modelName")
    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    @JsonProperty("printReceiptOption")
    @PropertyName("printReceiptOption")
    public void setPrintReceiptOption(PrintOption printReceiptOption) {
        this.printReceiptOption = printReceiptOption;
    }

    // Accepts null, which takes the brand out of the JSON output again.
    @JsonProperty("printerBrand")
    @PropertyName("printerBrand")
    public void setPrinterBrand(PrinterBrand printerBrand) {
        this.printerBrand = printerBrand;
    }

    @JsonProperty("printerConnType")
    @PropertyName("printerConnType")
    public void setPrinterConnType(PrinterConnType printerConnType) {
        this.printerConnType = printerConnType;
    }

    @JsonProperty("receiptNum")
    @PropertyName("receiptNum")
    public void setReceiptNum(Integer receiptNum) {
        this.receiptNum = receiptNum;
    }

    @JsonProperty("slipNum")
    @PropertyName("slipNum")
    public void setSlipNum(Integer slipNum) {
        this.slipNum = slipNum;
    }

    @JsonProperty("workOrderNum")
    @PropertyName("workOrderNum")
    public void setWorkOrderNum(Integer workOrderNum) {
        this.workOrderNum = workOrderNum;
    }

    // Identity returns true at once; instanceof makes equals(null) false.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof PrinterOptionBaseModel) == false) {
            return false;
        }
        PrinterOptionBaseModel rhs = ((PrinterOptionBaseModel) other);
        // Stops comparing at the first difference; enum fields compare by identity through equals
        // and strings by content, so "" and null differ.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(receiptNum, rhs.receiptNum).append(printReceiptOption, rhs.printReceiptOption).append(isStationPrinter, rhs.isStationPrinter).append(printerBrand, rhs.printerBrand).append(printerConnType, rhs.printerConnType).append(ipAddress, rhs.ipAddress).append(modelName, rhs.modelName).append(slipNum, rhs.slipNum).append(workOrderNum, rhs.workOrderNum).isEquals();
    }

    @Override
    public int hashCode() {
        // Starts at 17 and folds in each part as total * 37 + part, superclass hash first; a null
        // brand or connection type adds 0. Enum constants contribute their identity-based
        // hashCode, which can change between JVM runs, so this value should not be stored.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(receiptNum).append(printReceiptOption).append(isStationPrinter).append(printerBrand).append(printerConnType).append(ipAddress).append(modelName).append(slipNum).append(workOrderNum).toHashCode();
    }

    @Override
    public String toString() {
        // Enums appear as their stored strings, for example printReceiptOption=None, because
        // PrintOption.toString returns value.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("receiptNum", receiptNum).append("printReceiptOption", printReceiptOption).append("isStationPrinter", isStationPrinter).append("printerBrand", printerBrand).append("printerConnType", printerConnType).append("ipAddress", ipAddress).append("modelName", modelName).append("slipNum", slipNum).append("workOrderNum", workOrderNum).toString();
    }

}
