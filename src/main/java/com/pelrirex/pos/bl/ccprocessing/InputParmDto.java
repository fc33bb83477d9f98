/*
 * Carries the values one card operation needs into ICcProcessingBl calls such as sale, credit,
 * voidTrans and adjustTip. Amounts, tip, cash back and codes are kept as text without parsing, and
 * nothing links the fields, so which ones must be filled depends on the operation the
 * implementation runs. Unlike CcResponseDto, String fields start as null, the three flags start
 * false, and the nested MagensaDto and both enums start null.
 */
package com.pelrirex.pos.bl.ccprocessing;

import com.pelrirex.pos.model.EDCType;

/**
 * No constructor is declared, so a new instance keeps every field at its Java default until its
 * setters run.
 */
public class InputParmDto {
    private String transId;
    /**
     * transType is free text while terminalTransactionType is an enum; the two are set separately
     * and nothing here keeps them in agreement.
     */
    private String transType;
    /**
     * The amount is text, so "10.00" and "10" are stored as different values; an implementation
     * needing a number must parse it and decide what a null amount means.
     */
    private String amount;
    private String voucher;
    private String authCode;
    private String pNRef;
    private String account;
    private String expireDt;
    private String cVV;
    private String variableValue;
    private String variableName;
    private String tipAmt;
    private String tenderType;
    private String cashBack;
    private String voiceAuthCode;
    private EDCType edcType;
    private TerminalTransactionType terminalTransactionType;
    /**
     * Holds card-read values for the operation and stays null when never set.
     */
    private MagensaDto  magensaDto;
    /**
     * Boolean accessors use the getIs and setIs form, as in getIsAutoCapture, rather than
     * isAutoCapture.
     */
    private boolean isAutoCapture;
    private boolean isGetSignature;
    private boolean isGiftManualEntry;

    public String getAccount() {
        return account;
    }

    public String getAmount() {
        return amount;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getCashBack() {
        return cashBack;
    }

    public EDCType getEdcType() {
        return edcType;
    }

    public String getExpireDt() {
        return expireDt;
    }

    public boolean getIsAutoCapture() {
        return isAutoCapture;
    }

    public boolean getIsGetSignature() {
        return isGetSignature;
    }

    public boolean getIsGiftManualEntry() {
        return isGiftManualEntry;
    }

    public MagensaDto getMagensaDto() {
        return magensaDto;
    }

    public String getTenderType() {
        return tenderType;
    }

    public TerminalTransactionType getTerminalTransactionType() {
        return terminalTransactionType;
    }

    public String getTipAmt() {
        return tipAmt;
    }

    public String getTransId() {
        return transId;
    }

    public String getTransType() {
        return transType;
    }

    public String getVariableName() {
        return variableName;
    }

    public String getVariableValue() {
        return variableValue;
    }

    public String getVoiceAuthCode() {
        return voiceAuthCode;
    }

    public String getVoucher() {
        return voucher;
    }

    public String getcVV() {
        return cVV;
    }

    public String getpNRef() {
        return pNRef;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setCashBack(String cashBack) {
        this.cashBack = cashBack;
    }

    public void setEdcType(EDCType edcType) {
        this.edcType = edcType;
    }

    public void setExpireDt(String expireDt) {
        this.expireDt = expireDt;
    }

    public void setIsAutoCapture(boolean autoCapture) {
        isAutoCapture = autoCapture;
    }

    public void setIsGetSignature(boolean getSignature) {
        isGetSignature = getSignature;
    }

    public void setIsGiftManualEntry(boolean giftManualEntry) {
        isGiftManualEntry = giftManualEntry;
    }

    public void setMagensaDto(MagensaDto magensaDto) {
        this.magensaDto = magensaDto;
    }

    public void setTenderType(String tenderType) {
        this.tenderType = tenderType;
    }

    public void setTerminalTransactionType(TerminalTransactionType terminalTransactionType) {
        this.terminalTransactionType = terminalTransactionType;
    }

    public void setTipAmt(String tipAmt) {
        this.tipAmt = tipAmt;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public void setVariableName(String variableName) {
        this.variableName = variableName;
    }

    public void setVariableValue(String variableValue) {
        this.variableValue = variableValue;
    }

    public void setVoiceAuthCode(String voiceAuthCode) {
        this.voiceAuthCode = voiceAuthCode;
    }

    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }

    public void setcVV(String cVV) {
        this.cVV = cVV;
    }

    public void setpNRef(String pNRef) {
        this.pNRef = pNRef;
    }

    /**
     * Adding a value here enlarges the set that every switch over this enum has to cover.
     */
    public enum TerminalTransactionType {
        CREDITCARD,
        DEBIT,
        FOODSTAMP,
        EBTCASH,
        GIFT
    }
}
