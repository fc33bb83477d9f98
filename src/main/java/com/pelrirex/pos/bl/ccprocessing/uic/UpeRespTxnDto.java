/*
 * Carries the transaction part of a device reply as string fields that start empty, so getters
 * return "" rather than null unless a setter stored null. UicParser reads it to fill
 * CcResponseDto.
 */
package com.pelrirex.pos.bl.ccprocessing.uic;

public class UpeRespTxnDto {
    /**
     * UicParser treats an empty value as approval; any other value becomes the response's return
     * code.
     */
    private String TxnResult = "";
    public String getTxnResult() {
        return this.TxnResult;
    }

    public void setTxnResult(String value) {
        this.TxnResult = value;
    }

    /**
     * Becomes the response's error text when TxnResult is non-empty.
     */
    private String TxnResultMsg = "";
    public String getTxnResultMsg() {
        return this.TxnResultMsg;
    }

    public void setTxnResultMsg(String value) {
        this.TxnResultMsg = value;
    }

    private String  RspCode= "";
    public String getRspCode() {
        return this.RspCode;
    }

    public void setRspCode(String value) {
        this.RspCode = value;
    }

    /**
     * Copied into the response message on approval.
     */
    private String RspText= "";
    public String getRspText() {
        return this.RspText;
    }
    public void setRspText(String value) {
        this.RspText = value;
    }

    /**
     * Must not be null on approval, because the parser trims it; a null ends in the parser's "-1"
     * result.
     */
    private String AuthCode= "";
    public String getAuthCode() {
        return this.AuthCode;
    }

    public void setAuthCode(String value) {
        this.AuthCode = value;
    }

    /**
     * Copied to the response's pnRefId.
     */
    private String RefNbr= "";
    public String getRefNbr() {
        return this.RefNbr;
    }

    public void setRefNbr(String value) {
        this.RefNbr = value;
    }

    /**
     * Upper-cased into the card name on approval, so it must not be null then.
     */
    private String CardType= "";
    public String getCardType() {
        return this.CardType;
    }

    public void setCardType(String value) {
        this.CardType = value;
    }

    /**
     * Copied to the response's transaction id.
     */
    private String TxnID= "";
    public String getTxnID() {
        return this.TxnID;
    }

    public void setTxnID(String value) {
        this.TxnID = value;
    }

    /**
     * An empty amount becomes "0" in the response, and the parser does no unit conversion on it.
     */
    private String TxnAmt= "";
    public String getTxnAmt() {
        return this.TxnAmt;
    }

    public void setTxnAmt(String value) {
        this.TxnAmt = value;
    }

    private String CashBackAmt= "";
    public String getCashBackAmt() {
        return this.CashBackAmt;
    }

    public void setCashBackAmt(String value) {
        this.CashBackAmt = value;
    }

    private String TipAmt= "";
    public String getTipAmt() {
        return this.TipAmt;
    }

    public void setTipAmt(String value) {
        this.TipAmt = value;
    }

    private String AppName= "";
    public String getAppName() {
        return this.AppName;
    }

    public void setAppName(String value) {
        this.AppName = value;
    }

    /**
     * Copied into the response field set by setaPPPN.
     */
    private String AppId= "";
    public String getAppId() {
        return this.AppId;
    }

    public void setAppId(String value) {
        this.AppId = value;
    }

    /**
     * Only the last four characters reach the response; a value shorter than four characters
     * leaves the account unset.
     */
    private String PAN= "";
    public String getPAN() {
        return this.PAN;
    }

    public void setPAN(String value) {
        this.PAN = value;
    }

    private String CVMResult= "";
    public String getCVMResult() {
        return this.CVMResult;
    }

    public void setCVMResult(String value) {
        this.CVMResult = value;
    }

    private String CVMText= "";
    public String getCVMText() {
        return this.CVMText;
    }

    public void setCVMText(String value) {
        this.CVMText = value;
    }

    /**
     * Passed through unchanged to the response.
     */
    private String TVR= "";
    public String getTVR() {
        return this.TVR;
    }

    public void setTVR(String value) {
        this.TVR = value;
    }

    /**
     * Besides being copied, a non-empty value makes the parser report chip entry.
     */
    private String TSI= "";
    public String getTSI() {
        return this.TSI;
    }

    public void setTSI(String value) {
        this.TSI = value;
    }

    private String RspDT= "";
    public String getRspDT() {
        return this.RspDT;
    }

    public void setRspDT(String value) {
        this.RspDT = value;
    }

    /**
     * Both AVS fields are copied unchanged into the response on approval.
     */
    private String AVSRsltCode= "";
    public String getAVSRsltCode() {
        return this.AVSRsltCode;
    }

    public void setAVSRsltCode(String value) {
        this.AVSRsltCode = value;
    }

    private String AVSRsltText= "";
    public String getAVSRsltText() {
        return this.AVSRsltText;
    }

    public void setAVSRsltText(String value) {
        this.AVSRsltText = value;
    }

    private String EMVIssuerResp= "";
    public String getEMVIssuerResp() {
        return this.EMVIssuerResp;
    }

    public void setEMVIssuerResp(String value) {
        this.EMVIssuerResp = value;
    }

    private String TxnDate= "";
    public String getTxnDate() {
        return this.TxnDate;
    }

    public void setTxnDate(String value) {
        this.TxnDate = value;
    }

    private String TxnTime= "";
    public String getTxnTime() {
        return this.TxnTime;
    }

    public void setTxnTime(String value) {
        this.TxnTime = value;
    }
}
