/*
 * Holds the fields of one card transaction record, each stored under the same key for Jackson JSON
 * and Firestore. Fields start with non-null defaults: empty strings, false flags, terminal number
 * 0 and the card type for the code "None". batchDate is the exception and stays null until it is
 * set. The accessors only read and write fields, with no checks. equals, hashCode and toString
 * each first combine the superclass result and then go through every field in declaration order,
 * so the three must be changed together.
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
 * NON_NULL drops null values from JSON output. With the defaults below, this normally omits only
 * batchDate, plus any field a setter has set to null. The property order list follows field
 * declaration order, not the alphabetical order of the accessors.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "transId",
    "pnRefId",
    "cardHolderName",
    "cardName",
    "cardType",
    "cvv",
    "authCode",
    "batchNum",
    "terminalBatchNum",
    "terminalNum",
    "isSuccess",
    "isOffline",
    "isForced",
    "isStraightSale",
    "isBatch",
    "batchDate",
    "signature",
    "entryMode",
    "hostCode",
    "tc",
    "tvr",
    "aid",
    "tsi",
    "atc",
    "applab",
    "apppn",
    "cvm"
})
public class CreditCardInfoBaseModel extends NoSqlSubBaseEmptyModel {

    // Pins the Java serialization version so that adding a field does not change it on its own;
    // changing this number stops instances written under the old value from being read.
    private static final long serialVersionUID = 64975814815453725L;

    // The same key sits on each field, its getter and its setter. Renaming a property means
    // editing all three and the JsonPropertyOrder entry, or Jackson and Firestore may see two
    // different names.
    @JsonProperty("transId")
    @PropertyName("transId")
    private String transId = "";
    @JsonProperty("pnRefId")
    @PropertyName("pnRefId")
    private String pnRefId = "";
    @JsonProperty("cardHolderName")
    @PropertyName("cardHolderName")
    private String cardHolderName = "";
    @JsonProperty("cardName")
    @PropertyName("cardName")
    private String cardName = "";
    @JsonProperty("cardType")
    @PropertyName("cardType")
    private CreditCardType cardType = CreditCardType.fromValue("None");
    @JsonProperty("cvv")
    @PropertyName("cvv")
    private String cvv = "";
    @JsonProperty("authCode")
    @PropertyName("authCode")
    private String authCode = "";
    @JsonProperty("batchNum")
    @PropertyName("batchNum")
    private String batchNum = "";
    @JsonProperty("terminalBatchNum")
    @PropertyName("terminalBatchNum")
    private String terminalBatchNum = "";
    // A boxed Integer with default 0. Because it is boxed, the setter can store null, which then
    // drops the key from JSON.
    @JsonProperty("terminalNum")
    @PropertyName("terminalNum")
    private Integer terminalNum = 0;
    // The flags are Boolean wrappers defaulting to false. A setter can still store null, so
    // unboxing a getter result such as getIsSuccess() into a boolean throws NullPointerException
    // in that case.
    @JsonProperty("isSuccess")
    @PropertyName("isSuccess")
    private Boolean isSuccess = false;
    @JsonProperty("isOffline")
    @PropertyName("isOffline")
    private Boolean isOffline = false;
    @JsonProperty("isForced")
    @PropertyName("isForced")
    private Boolean isForced = false;
    @JsonProperty("isStraightSale")
    @PropertyName("isStraightSale")
    private Boolean isStraightSale = false;
    @JsonProperty("isBatch")
    @PropertyName("isBatch")
    private Boolean isBatch = false;
    // This is the only field left without a default, so a new instance has no batchDate key in its
    // JSON until one is set.
    @JsonProperty("batchDate")
    @PropertyName("batchDate")
    private Date batchDate;
    @JsonProperty("signature")
    @PropertyName("signature")
    private String signature = "";
    @JsonProperty("entryMode")
    @PropertyName("entryMode")
    private String entryMode = "";
    @JsonProperty("hostCode")
    @PropertyName("hostCode")
    private String hostCode = "";
    @JsonProperty("tc")
    @PropertyName("tc")
    private String tc = "";
    @JsonProperty("tvr")
    @PropertyName("tvr")
    private String tvr = "";
    @JsonProperty("aid")
    @PropertyName("aid")
    private String aid = "";
    @JsonProperty("tsi")
    @PropertyName("tsi")
    private String tsi = "";
    @JsonProperty("atc")
    @PropertyName("atc")
    private String atc = "";
    @JsonProperty("applab")
    @PropertyName("applab")
    private String applab = "";
    @JsonProperty("apppn")
    @PropertyName("apppn")
    private String apppn = "";
    @JsonProperty("cvm")
    @PropertyName("cvm")
    private String cvm = "";

    // The getters are named getIsX rather than isX, but the explicit annotations fix the property
    // names anyway. For example, getIsBatch maps to "isBatch", not "batch".
    @JsonProperty("aid")
    @PropertyName("aid")
    public String getAid() {
        return aid;
    }

    @JsonProperty("applab")
    @PropertyName("applab")
    public String getApplab() {
        return applab;
    }

    @JsonProperty("apppn")
    @PropertyName("apppn")
    public String getApppn() {
        return apppn;
    }

    @JsonProperty("atc")
    @PropertyName("atc")
    public String getAtc() {
        return atc;
    }

    @JsonProperty("authCode")
    @PropertyName("authCode")
    public String getAuthCode() {
        return authCode;
    }

    // Returns the stored Date object itself, so a caller that mutates it also changes this
    // record's equals and hashCode result.
    @JsonProperty("batchDate")
    @PropertyName("batchDate")
    public Date getBatchDate() {
        return batchDate;
    }

    @JsonProperty("batchNum")
    @PropertyName("batchNum")
    public String getBatchNum() {
        return batchNum;
    }

    @JsonProperty("cardHolderName")
    @PropertyName("cardHolderName")
    public String getCardHolderName() {
        return cardHolderName;
    }

    @JsonProperty("cardName")
    @PropertyName("cardName")
    public String getCardName() {
        return cardName;
    }

    @JsonProperty("cardType")
    @PropertyName("cardType")
    public CreditCardType getCardType() {
        return cardType;
    }

    @JsonProperty("cvm")
    @PropertyName("cvm")
    public String getCvm() {
        return cvm;
    }

    @JsonProperty("cvv")
    @PropertyName("cvv")
    public String getCvv() {
        return cvv;
    }

    @JsonProperty("entryMode")
    @PropertyName("entryMode")
    public String getEntryMode() {
        return entryMode;
    }

    @JsonProperty("hostCode")
    @PropertyName("hostCode")
    public String getHostCode() {
        return hostCode;
    }

    @JsonProperty("isBatch")
    @PropertyName("isBatch")
    public Boolean getIsBatch() {
        return isBatch;
    }

    @JsonProperty("isForced")
    @PropertyName("isForced")
    public Boolean getIsForced() {
        return isForced;
    }

    @JsonProperty("isOffline")
    @PropertyName("isOffline")
    public Boolean getIsOffline() {
        return isOffline;
    }

    @JsonProperty("isStraightSale")
    @PropertyName("isStraightSale")
    public Boolean getIsStraightSale() {
        return isStraightSale;
    }

    @JsonProperty("isSuccess")
    @PropertyName("isSuccess")
    public Boolean getIsSuccess() {
        return isSuccess;
    }

    @JsonProperty("pnRefId")
    @PropertyName("pnRefId")
    public String getPnRefId() {
        return pnRefId;
    }

    @JsonProperty("signature")
    @PropertyName("signature")
    public String getSignature() {
        return signature;
    }

    @JsonProperty("tc")
    @PropertyName("tc")
    public String getTc() {
        return tc;
    }

    @JsonProperty("terminalBatchNum")
    @PropertyName("terminalBatchNum")
    public String getTerminalBatchNum() {
        return terminalBatchNum;
    }

    @JsonProperty("terminalNum")
    @PropertyName("terminalNum")
    public Integer getTerminalNum() {
        return terminalNum;
    }

    @JsonProperty("transId")
    @PropertyName("transId")
    public String getTransId() {
        return transId;
    }

    @JsonProperty("tsi")
    @PropertyName("tsi")
    public String getTsi() {
        return tsi;
    }

    @JsonProperty("tvr")
    @PropertyName("tvr")
    public String getTvr() {
        return tvr;
    }

    // The setters store the argument as given. Null and empty strings are both accepted, and the
    // empty-string defaults are not restored.
    @JsonProperty("aid")
    @PropertyName("aid")
    public void setAid(String aid) {
        this.aid = aid;
    }

    @JsonProperty("applab")
    @PropertyName("applab")
    public void setApplab(String applab) {
        this.applab = applab;
    }

    @JsonProperty("apppn")
    @PropertyName("apppn")
    public void setApppn(String apppn) {
        this.apppn = apppn;
    }

    @JsonProperty("atc")
    @PropertyName("atc")
    public void setAtc(String atc) {
        this.atc = atc;
    }

    @JsonProperty("authCode")
    @PropertyName("authCode")
    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    // Keeps the caller's Date reference instead of a copy, so later changes to that Date show up
    // here.
    @JsonProperty("batchDate")
    @PropertyName("batchDate")
    public void setBatchDate(Date batchDate) {
        this.batchDate = batchDate;
    }

    @JsonProperty("batchNum")
    @PropertyName("batchNum")
    public void setBatchNum(String batchNum) {
        this.batchNum = batchNum;
    }

    @JsonProperty("cardHolderName")
    @PropertyName("cardHolderName")
    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    @JsonProperty("cardName")
    @PropertyName("cardName")
    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    // Passing null replaces the "None" default, and cardType is then omitted from JSON.
    @JsonProperty("cardType")
    @PropertyName("cardType")
    public void setCardType(CreditCardType cardType) {
        this.cardType = cardType;
    }

    @JsonProperty("cvm")
    @PropertyName("cvm")
    public void setCvm(String cvm) {
        this.cvm = cvm;
    }

    @JsonProperty("cvv")
    @PropertyName("cvv")
    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    @JsonProperty("entryMode")
    @PropertyName("entryMode")
    public void setEntryMode(String entryMode) {
        this.entryMode = entryMode;
    }

    @JsonProperty("hostCode")
    @PropertyName("hostCode")
    public void setHostCode(String hostCode) {
        this.hostCode = hostCode;
    }

    @JsonProperty("isBatch")
    @PropertyName("isBatch")
    public void setIsBatch(Boolean isBatch) {
        this.isBatch = isBatch;
    }

    @JsonProperty("isForced")
    @PropertyName("isForced")
    public void setIsForced(Boolean isForced) {
        this.isForced = isForced;
    }

    @JsonProperty("isOffline")
    @PropertyName("isOffline")
    public void setIsOffline(Boolean isOffline) {
        this.isOffline = isOffline;
    }

    @JsonProperty("isStraightSale")
    @PropertyName("isStraightSale")
    public void setIsStraightSale(Boolean isStraightSale) {
        this.isStraightSale = isStraightSale;
    }

    @JsonProperty("isSuccess")
    @PropertyName("isSuccess")
    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    @JsonProperty("pnRefId")
    @PropertyName("pnRefId")
    public void setPnRefId(String pnRefId) {
        this.pnRefId = pnRefId;
    }

    @JsonProperty("signature")
    @PropertyName("signature")
    public void setSignature(String signature) {
        this.signature = signature;
    }

    @JsonProperty("tc")
    @PropertyName("tc")
    public void setTc(String tc) {
        this.tc = tc;
    }

    @JsonProperty("terminalBatchNum")
    @PropertyName("terminalBatchNum")
    public void setTerminalBatchNum(String terminalBatchNum) {
        this.terminalBatchNum = terminalBatchNum;
    }

    @JsonProperty("terminalNum")
    @PropertyName("terminalNum")
    public void setTerminalNum(Integer terminalNum) {
        this.terminalNum = terminalNum;
    }

    @JsonProperty("transId")
    @PropertyName("transId")
    public void setTransId(String transId) {
        this.transId = transId;
    }

    @JsonProperty("tsi")
    @PropertyName("tsi")
    public void setTsi(String tsi) {
        this.tsi = tsi;
    }

    @JsonProperty("tvr")
    @PropertyName("tvr")
    public void setTvr(String tvr) {
        this.tvr = tvr;
    }

    // Returns early when the object is compared with itself. The instanceof test lets a subclass
    // instance compare equal to a base one if all fields match. EqualsBuilder then ANDs
    // super.equals with a null-aware comparison of every field, so two null values count as equal.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Any non-instance, including null, fails instanceof and returns false before the cast
        // below.
        if ((other instanceof CreditCardInfoBaseModel) == false) {
            return false;
        }
        CreditCardInfoBaseModel rhs = ((CreditCardInfoBaseModel) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(transId, rhs.transId).append(pnRefId, rhs.pnRefId).append(cardHolderName, rhs.cardHolderName).append(cardName, rhs.cardName).append(cardType, rhs.cardType).append(cvv, rhs.cvv).append(authCode, rhs.authCode).append(batchNum, rhs.batchNum).append(terminalBatchNum, rhs.terminalBatchNum).append(terminalNum, rhs.terminalNum).append(isSuccess, rhs.isSuccess).append(isOffline, rhs.isOffline).append(isForced, rhs.isForced).append(isStraightSale, rhs.isStraightSale).append(isBatch, rhs.isBatch).append(batchDate, rhs.batchDate).append(signature, rhs.signature).append(entryMode, rhs.entryMode).append(hostCode, rhs.hostCode).append(tc, rhs.tc).append(tvr, rhs.tvr).append(aid, rhs.aid).append(tsi, rhs.tsi).append(atc, rhs.atc).append(applab, rhs.applab).append(apppn, rhs.apppn).append(cvm, rhs.cvm).isEquals();
    }

    // Appends the super hash and then the same fields, in the same order, that equals compares.
    // This keeps equal objects producing equal hashes. A field added to equals must also be added
    // here.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(transId).append(pnRefId).append(cardHolderName).append(cardName).append(cardType).append(cvv).append(authCode).append(batchNum).append(terminalBatchNum).append(terminalNum).append(isSuccess).append(isOffline).append(isForced).append(isStraightSale).append(isBatch).append(batchDate).append(signature).append(entryMode).append(hostCode).append(tc).append(tvr).append(aid).append(tsi).append(atc).append(applab).append(apppn).append(cvm).toHashCode();
    }

    // Produces the class name and identity hash, followed by "[...]" with name=value pairs. The
    // superclass text comes first, then every field in declaration order, and null values are
    // written as <null>.
    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("transId", transId).append("pnRefId", pnRefId).append("cardHolderName", cardHolderName).append("cardName", cardName).append("cardType", cardType).append("cvv", cvv).append("authCode", authCode).append("batchNum", batchNum).append("terminalBatchNum", terminalBatchNum).append("terminalNum", terminalNum).append("isSuccess", isSuccess).append("isOffline", isOffline).append("isForced", isForced).append("isStraightSale", isStraightSale).append("isBatch", isBatch).append("batchDate", batchDate).append("signature", signature).append("entryMode", entryMode).append("hostCode", hostCode).append("tc", tc).append("tvr", tvr).append("aid", aid).append("tsi", tsi).append("atc", atc).append("applab", applab).append("apppn", apppn).append("cvm", cvm).toString();
    }

}
