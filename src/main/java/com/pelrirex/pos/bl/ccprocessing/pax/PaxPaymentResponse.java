/*
 * Carries the text results of one payment exchange as a plain mutable bean with a getter and a
 * setter per field and no other logic. Fields start null through the implicit no-arg constructor
 * and hold whatever their setter last received, with no parsing of amounts, codes or timestamps.
 */
package com.pelrirex.pos.bl.ccprocessing.pax;

public class PaxPaymentResponse {
	/**
	 * approvedAmount, requestedAmount, extraBalance and remainingBalance are text, so comparing
	 * approved with requested needs numeric parsing by the caller: compared as strings,
	 * "500".compareTo("1000") is positive and would put 500 after 1000.
	 */
	private String approvedAmount;
    private String authCode;
	private String avsResponse;
    private String bogusAccountNum;
    private String cardType;
    private String cvResponse;
    private String extData;
    private String extraBalance;
    private String hostCode;
	private String hostResponse;
    private String message;
    private String refNum;
    private String remainingBalance;
    private String requestedAmount;
   	private String resultTxt;
   	private String sigFileName;
   	private String signData;
   	/**
   	 * timestamp stays a String, so no format or time zone is checked or applied when it is set.
   	 */
   	private String timestamp;
   	private String resultCode;
   	
	public String getApprovedAmount() {
		return approvedAmount;
	}
	public String getAuthCode() {
		return authCode;
	}
	public String getAvsResponse() {
		return avsResponse;
	}
	public String getBogusAccountNum() {
		return bogusAccountNum;
	}
	public String getCardType() {
		return cardType;
	}
	public String getCvResponse() {
		return cvResponse;
	}
	public String getExtData() {
		return extData;
	}
	public String getExtraBalance() {
		return extraBalance;
	}
	public String getHostCode() {
		return hostCode;
	}
	public String getHostResponse() {
		return hostResponse;
	}
	
	/**
	 * message and hostResponse are separate fields, and setting one never fills the other.
	 */
	public String getMessage() {
		return message;
	}
	public String getRefNum() {
		return refNum;
	}
	public String getRemainingBalance() {
		return remainingBalance;
	}
	public String getRequestedAmount() {
		return requestedAmount;
	}
	public String getResultCode() {
		return resultCode;
	}
	public String getResultTxt() {
		return resultTxt;
	}
	public String getSigFileName() {
		return sigFileName;
	}
	public String getSignData() {
		return signData;
	}
	public String getTimestamp() {
		return timestamp;
	}
	/**
	 * Setters store the argument as given, including null, and overwrite any earlier value, so
	 * only the last write per field survives.
	 */
	public void setApprovedAmount(String approvedAmount) {
		this.approvedAmount = approvedAmount;
	}
	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}
	public void setAvsResponse(String avsResponse) {
		this.avsResponse = avsResponse;
	}
	public void setBogusAccountNum(String bogusAccountNum) {
		this.bogusAccountNum = bogusAccountNum;
	}
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	public void setCvResponse(String cvResponse) {
		this.cvResponse = cvResponse;
	}
	public void setExtData(String extData) {
		this.extData = extData;
	}
	public void setExtraBalance(String extraBalance) {
		this.extraBalance = extraBalance;
	}
	public void setHostCode(String hostCode) {
		this.hostCode = hostCode;
	}
	public void setHostResponse(String hostResponse) {
		this.hostResponse = hostResponse;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	public void setRefNum(String refNum) {
		this.refNum = refNum;
	}
	public void setRemainingBalance(String remainingBalance) {
		this.remainingBalance = remainingBalance;
	}
	public void setRequestedAmount(String requestedAmount) {
		this.requestedAmount = requestedAmount;
	}
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
	public void setResultTxt(String resultTxt) {
		this.resultTxt = resultTxt;
	}
	public void setSigFileName(String sigFileName) {
		this.sigFileName = sigFileName;
	}
	public void setSignData(String signData) {
		this.signData = signData;
	}
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
}
