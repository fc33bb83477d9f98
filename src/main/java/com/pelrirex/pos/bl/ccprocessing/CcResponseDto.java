/*
 * Collects what a card-processing call reports back, in one mutable object that
 * ICcCallback.ccResponse can hand to the caller. Values are kept as text exactly as set, with no
 * parsing or validation, so amounts, dates and codes stay in whatever format the filling code
 * chose. Every String field starts as an empty string, while the list and the three nested objects
 * start as null, so readers treat "" as "not set" for text and check null for the others. Each
 * field has one plain getter and setter and nothing else, so no rule ties fields together.
 */
package com.pelrirex.pos.bl.ccprocessing;

import com.pelrirex.pos.bl.ccprocessing.magensa.dto.TransactionDetail;
import com.pelrirex.pos.creditproc.TerminalInfoDto;

import java.util.List;

/**
 * Built by the default constructor and filled field by field through setters; setting one field
 * never clears or checks another, so a partly filled response is a normal state.
 */
public class CcResponseDto {
    /**
     * The "" defaults let a caller call equals or isEmpty on any text getter without a null check,
     * until a setter is passed null, which no setter here refuses.
     */
    private String batchId = "";
    private String errorText = "";
    private String returnCode = "";
    /**
     * The amount is text, so a value like "12.50" is neither rounded nor checked here; any
     * arithmetic must parse it first and decide what "" means.
     */
    private String authorizedAmount = "";
    private String merchantFee= "";
    private String cardName= "";
    private String authDt= "";
    private String tenderType= "";
    private String transType= "";
    private String pnRefId = "";
    private String account= "";
    private String track1= "";
    private String track2= "";
    private String track3= "";
    private String entryMode= "";
    private String orderNum= "";
    private String hostCode= "";
    private String authCode= "";
    private String message= "";
    /**
     * The eight fields from here down to cVM are marked as EMV data; their accessor names keep the
     * field's lowercase first letter, as in gettC and getaPPLAB, so code that looks them up by
     * name must use that exact form.
     */
    private String tC= "";    //emv
    private String tVR= "";   //emv
    private String aID= "";     //emv
    private String tSI= "";           //emv
    private String aTC= "";           //emv
    private String aPPLAB= "";        //emv
    private String aPPPN= "";         //emv
    private String cVM= "";           //emv
    /**
     * Stored as a single text value; "" means no signature was set.
     */
    private String signatureBase64= "";
    private String transId= "";
    private String cardHolderName= "";
    private String expireDate= "";
    /**
     * Unlike the text fields, this list starts null rather than empty, so callers must check for
     * null before iterating.
     */
    private List<TransactionDetail> transactionDetails;
    private String balanceType= "";
    private String balance= "";
    /**
     * Address and port are text, so code that opens a connection from them must parse the port and
     * handle a non-numeric or empty value.
     */
    private String destIp= "";
    private String destPort= "";
    private String macAddress= "";
    private String serialNo= "";
    private String avsResultCode= "";
    private String avsResultText= "";
    private String  modelName= "";
    private String  token= "";

    /**
     * These three nested objects start null and stay null unless their setters are called, so each
     * must be null-checked before use.
     */
    private SettlementDto settlementDto;
    private TerminalDto terminalDto;
    private TerminalInfoDto terminalInfoDto;

    /**
     * Leaves every field at its declared default: "" for text, null for the list and nested
     * objects.
     */
    public CcResponseDto() {
    }


    public String getAccount() {
        return account;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAuthDt() {
        return authDt;
    }

    public String getAuthorizedAmount() {
        return authorizedAmount;
    }

    public String getAvsResultCode() {
        return avsResultCode;
    }

    public String getAvsResultText() {
        return avsResultText;
    }

    public String getBalance() {
        return balance;
    }

    public String getBalanceType() {
        return balanceType;
    }

    public String getBatchId() {
        return batchId;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getCardName() {
        return cardName;
    }

    public String getDestIp() {
        return destIp;
    }

    public String getDestPort() {
        return destPort;
    }

    public String getEntryMode() {
        return entryMode;
    }

    public String getErrorText() {
        return errorText;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getHostCode() {
        return hostCode;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getMerchantFee() {
        return merchantFee;
    }

    public String getMessage() {
        return message;
    }

    public String getModelName() {
        return modelName;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getPnRefId() {
        return pnRefId;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public SettlementDto getSettlementDto() {
        return settlementDto;
    }

    public String getSignatureBase64() {
        return signatureBase64;
    }

    public String getTenderType() {
        return tenderType;
    }

    public TerminalDto getTerminalDto() {
        return terminalDto;
    }

    public TerminalInfoDto getTerminalInfoDto() {
        return terminalInfoDto;
    }

    public String getToken() {
        return token;
    }

    public String getTrack1() {
        return track1;
    }

    public String getTrack2() {
        return track2;
    }

    public String getTrack3() {
        return track3;
    }

    public String getTransId() {
        return transId;
    }

    public String getTransType() {
        return transType;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through the returned list
     * show up in this object.
     */
    public List<TransactionDetail> getTransactionDetails() {
        return transactionDetails;
    }

    public String getaID() {
        return aID;
    }

    public String getaPPLAB() {
        return aPPLAB;
    }

    public String getaPPPN() {
        return aPPPN;
    }

    public String getaTC() {
        return aTC;
    }

    public String getcVM() {
        return cVM;
    }

    public String gettC() {
        return tC;
    }

    public String gettSI() {
        return tSI;
    }

    public String gettVR() {
        return tVR;
    }

    /**
     * Setters store the argument as given, including null, which replaces the "" default and
     * removes the no-null guarantee for that field.
     */
    public void setAccount(String account) {
        this.account = account;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setAuthDt(String authDt) {
        this.authDt = authDt;
    }

    public void setAuthorizedAmount(String authorizedAmount) {
        this.authorizedAmount = authorizedAmount;
    }

    public void setAvsResultCode(String avsResultCode) {
        this.avsResultCode = avsResultCode;
    }

    public void setAvsResultText(String avsResultText) {
        this.avsResultText = avsResultText;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBalanceType(String balanceType) {
        this.balanceType = balanceType;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setDestIp(String destIp) {
        this.destIp = destIp;
    }

    public void setDestPort(String destPort) {
        this.destPort = destPort;
    }

    public void setEntryMode(String entryMode) {
        this.entryMode = entryMode;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setHostCode(String hostCode) {
        this.hostCode = hostCode;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setMerchantFee(String merchantFee) {
        this.merchantFee = merchantFee;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setPnRefId(String pnRefId) {
        this.pnRefId = pnRefId;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setSettlementDto(SettlementDto settlementDto) {
        this.settlementDto = settlementDto;
    }

    public void setSignatureBase64(String signatureBase64) {
        this.signatureBase64 = signatureBase64;
    }

    public void setTenderType(String tenderType) {
        this.tenderType = tenderType;
    }

    public void setTerminalDto(TerminalDto terminalDto) {
        this.terminalDto = terminalDto;
    }

    public void setTerminalInfoDto(TerminalInfoDto terminalInfoDto) {
        this.terminalInfoDto = terminalInfoDto;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTrack1(String track1) {
        this.track1 = track1;
    }

    public void setTrack2(String track2) {
        this.track2 = track2;
    }

    public void setTrack3(String track3) {
        this.track3 = track3;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list are
     * seen here too.
     */
    public void setTransactionDetails(List<TransactionDetail> transactionDetails) {
        this.transactionDetails = transactionDetails;
    }

    public void setaID(String aID) {
        this.aID = aID;
    }

    public void setaPPLAB(String aPPLAB) {
        this.aPPLAB = aPPLAB;
    }

    public void setaPPPN(String aPPPN) {
        this.aPPPN = aPPPN;
    }

    public void setaTC(String aTC) {
        this.aTC = aTC;
    }

    public void setcVM(String cVM) {
        this.cVM = cVM;
    }

    public void settC(String tC) {
        this.tC = tC;
    }

    public void settSI(String tSI) {
        this.tSI = tSI;
    }

    public void settVR(String tVR) {
        this.tVR = tVR;
    }
}
