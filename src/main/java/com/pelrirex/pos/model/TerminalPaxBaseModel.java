/*
 * Holds connection settings for a terminal as a nested record: a terminal number, an IP
 * destination and port, serial-line settings, a timeout, a communication type, an optional gift
 * card reader and identifying strings. Jackson and the Firestore mapper write and read each
 * setting under an explicit key, in the order fixed by the property list. Every property starts
 * non-null except giftCardReader, which stays null and is left out of JSON until it is set.
 * Equality, hashing and string form call the NoSqlSubBaseEmptyModel version first and then cover
 * all twelve properties, including the nested reader and comm type.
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
    "terminalNum",
    "destIp",
    "destPort",
    "baudRate",
    "serialPort",
    "timeOut",
    "commType",
    "giftCardReader",
    "serialNo",
    "terminalId",
    "serialNoOnSite",
    "isAddSurchargeToTipAdj"
})
public class TerminalPaxBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = 9134994146073618610L;

    // Zero is the default for this and the other numeric settings. Nothing here checks ranges, so
    // a port outside 0-65535 or a negative timeout is stored as given.
    @JsonProperty("terminalNum")
    @PropertyName("terminalNum")
    private Integer terminalNum = 0;
    @JsonProperty("destIp")
    @PropertyName("destIp")
    private String destIp = "";
    @JsonProperty("destPort")
    @PropertyName("destPort")
    private Integer destPort = 0;
    @JsonProperty("baudRate")
    @PropertyName("baudRate")
    private Integer baudRate = 0;
    @JsonProperty("serialPort")
    @PropertyName("serialPort")
    private String serialPort = "";
    @JsonProperty("timeOut")
    @PropertyName("timeOut")
    private Integer timeOut = 0;
    // The default comes from calling PaxCommType.fromValue("None") once for each new instance,
    // before any setter or deserializer can replace it.
    @JsonProperty("commType")
    @PropertyName("commType")
    private PaxCommType commType = PaxCommType.fromValue("None");
    // The only field with no initializer, so it is null by default. equals and hashCode then
    // depend on the builders' null handling, and toString prints it as <null>.
    @JsonProperty("giftCardReader")
    @PropertyName("giftCardReader")
    private GiftCardReader giftCardReader;
    @JsonProperty("serialNo")
    @PropertyName("serialNo")
    private String serialNo = "";
    @JsonProperty("terminalId")
    @PropertyName("terminalId")
    private String terminalId = "";
    @JsonProperty("serialNoOnSite")
    @PropertyName("serialNoOnSite")
    private String serialNoOnSite = "";
    @JsonProperty("isAddSurchargeToTipAdj")
    @PropertyName("isAddSurchargeToTipAdj")
    private Boolean isAddSurchargeToTipAdj = false;

    @JsonProperty("baudRate")
    @PropertyName("baudRate")
    public Integer getBaudRate() {
        return baudRate;
    }

    @JsonProperty("commType")
    @PropertyName("commType")
    public PaxCommType getCommType() {
        return commType;
    }

    @JsonProperty("destIp")
    @PropertyName("destIp")
    public String getDestIp() {
        return destIp;
    }

    @JsonProperty("destPort")
    @PropertyName("destPort")
    public Integer getDestPort() {
        return destPort;
    }

    // Returns the stored reader object rather than a copy; if GiftCardReader is mutable, changes
    // made through this reference show up in this model's equals and hashCode.
    @JsonProperty("giftCardReader")
    @PropertyName("giftCardReader")
    public GiftCardReader getGiftCardReader() {
        return giftCardReader;
    }

    @JsonProperty("isAddSurchargeToTipAdj")
    @PropertyName("isAddSurchargeToTipAdj")
    public Boolean getIsAddSurchargeToTipAdj() {
        return isAddSurchargeToTipAdj;
    }

    @JsonProperty("serialNo")
    @PropertyName("serialNo")
    public String getSerialNo() {
        return serialNo;
    }

    @JsonProperty("serialNoOnSite")
    @PropertyName("serialNoOnSite")
    public String getSerialNoOnSite() {
        return serialNoOnSite;
    }

    @JsonProperty("serialPort")
    @PropertyName("serialPort")
    public String getSerialPort() {
        return serialPort;
    }

    @JsonProperty("terminalId")
    @PropertyName("terminalId")
    public String getTerminalId() {
        return terminalId;
    }

    @JsonProperty("terminalNum")
    @PropertyName("terminalNum")
    public Integer getTerminalNum() {
        return terminalNum;
    }

    @JsonProperty("timeOut")
    @PropertyName("timeOut")
    public Integer getTimeOut() {
        return timeOut;
    }

    // These setters accept null without checks, and a null stored here removes the key from
    // written JSON under NON_NULL.
    @JsonProperty("baudRate")
    @PropertyName("baudRate")
    public void setBaudRate(Integer baudRate) {
        this.baudRate = baudRate;
    }

    @JsonProperty("commType")
    @PropertyName("commType")
    public void setCommType(PaxCommType commType) {
        this.commType = commType;
    }

    @JsonProperty("destIp")
    @PropertyName("destIp")
    public void setDestIp(String destIp) {
        this.destIp = destIp;
    }

    @JsonProperty("destPort")
    @PropertyName("destPort")
    public void setDestPort(Integer destPort) {
        this.destPort = destPort;
    }

    @JsonProperty("giftCardReader")
    @PropertyName("giftCardReader")
    public void setGiftCardReader(GiftCardReader giftCardReader) {
        this.giftCardReader = giftCardReader;
    }

    @JsonProperty("isAddSurchargeToTipAdj")
    @PropertyName("isAddSurchargeToTipAdj")
    public void setIsAddSurchargeToTipAdj(Boolean isAddSurchargeToTipAdj) {
        this.isAddSurchargeToTipAdj = isAddSurchargeToTipAdj;
    }

    @JsonProperty("serialNo")
    @PropertyName("serialNo")
    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    @JsonProperty("serialNoOnSite")
    @PropertyName("serialNoOnSite")
    public void setSerialNoOnSite(String serialNoOnSite) {
        this.serialNoOnSite = serialNoOnSite;
    }

    @JsonProperty("serialPort")
    @PropertyName("serialPort")
    public void setSerialPort(String serialPort) {
        this.serialPort = serialPort;
    }

    @JsonProperty("terminalId")
    @PropertyName("terminalId")
    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    @JsonProperty("terminalNum")
    @PropertyName("terminalNum")
    public void setTerminalNum(Integer terminalNum) {
        this.terminalNum = terminalNum;
    }

    @JsonProperty("timeOut")
    @PropertyName("timeOut")
    public void setTimeOut(Integer timeOut) {
        this.timeOut = timeOut;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof TerminalPaxBaseModel) == false) {
            return false;
        }
        TerminalPaxBaseModel rhs = ((TerminalPaxBaseModel) other);
        // commType and giftCardReader are compared with their own equals methods, so equality of
        // the whole terminal depends on how those types define it. giftCardReader counts as equal
        // when null on both sides and unequal when null on one side only.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(terminalNum, rhs.terminalNum).append(destIp, rhs.destIp).append(destPort, rhs.destPort).append(baudRate, rhs.baudRate).append(serialPort, rhs.serialPort).append(timeOut, rhs.timeOut).append(commType, rhs.commType).append(giftCardReader, rhs.giftCardReader).append(serialNo, rhs.serialNo).append(terminalId, rhs.terminalId).append(serialNoOnSite, rhs.serialNoOnSite).append(isAddSurchargeToTipAdj, rhs.isAddSurchargeToTipAdj).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the parent hash and then the same twelve properties that equals compares, in the
        // same order; a null giftCardReader just multiplies the running total by 37.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(terminalNum).append(destIp).append(destPort).append(baudRate).append(serialPort).append(timeOut).append(commType).append(giftCardReader).append(serialNo).append(terminalId).append(serialNoOnSite).append(isAddSurchargeToTipAdj).toHashCode();
    }

    @Override
    public String toString() {
        // Includes every property; the nested commType and giftCardReader print through their own
        // toString, and a null reader appears as <null>.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("terminalNum", terminalNum).append("destIp", destIp).append("destPort", destPort).append("baudRate", baudRate).append("serialPort", serialPort).append("timeOut", timeOut).append("commType", commType).append("giftCardReader", giftCardReader).append("serialNo", serialNo).append("terminalId", terminalId).append("serialNoOnSite", serialNoOnSite).append("isAddSurchargeToTipAdj", isAddSurchargeToTipAdj).toString();
    }

}
