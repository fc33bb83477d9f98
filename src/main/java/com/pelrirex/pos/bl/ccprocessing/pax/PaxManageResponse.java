/*
 * Holds the text fields of one manage-type response as a mutable bean, where each private field
 * has one getter and one setter and nothing else. No constructor is declared, so the implicit
 * no-arg constructor leaves every field null until its setter runs. Values pass through untouched,
 * with no parsing, trimming, validation or defaulting. A reader gets exactly the last reference
 * stored, or null if none was. The class overrides none of equals, hashCode or toString and has no
 * synchronization, so two instances holding equal values still compare unequal, and concurrent
 * writers must coordinate outside it.
 */
package com.pelrirex.pos.bl.ccprocessing.pax;

public class PaxManageResponse {
	/**
	 * Every field is a String even where the name reads like a number or flag, such as
	 * charsPerLine or onlinePINFlag, so a caller needing an int or boolean must convert it, and
	 * text like "0040" keeps its leading zeros here.
	 */
	private String authorizationResult;
	private String buttonNum;
	private String cardHolderName;
	private String charsPerLine;
	private String contactlessTransactionPath;
	private String encryptionTransmissionBlock;
	private String entryMode;
	private String expiryDate;
    private String extData;
    private String labelSelected;
    private String linesPerScreen;
	private String macAddress;
    private String modelName;
	private String onlinePINFlag;
	private String pinBlock;
	private String primaryFirmVersion;
	private String resultCode;
	private String resultTxt;
	private String serviceCode;
    private String signStatus;
	private String signatureFlag;
    private String status;
    private String text;
    private String track1Data;
	private String track2Data;
	private String track3Data;
	/**
	 * varValue through varValue4 are five independent slots: nothing ties a numbered one to
	 * varValue or to another, and setting one leaves the rest unchanged.
	 */
	private String varValue;
	private String varValue1;
	private String varValue2;
	private String varValue3;
	private String varValue4;
	private String zipCode;
    /**
     * The six fields from here on start with a lower-case letter followed by capitals, which is
     * why their accessors read getcVVCode, setkSN and so on; renaming a field without its pair of
     * methods, or the reverse, breaks callers using the current names.
     */
    private String cVVCode;
    private String eMVData;
    private String kSN;
    private String pAN;
    private String qRCode;
    private String sN;
    
	/**
	 * Getters return the stored reference directly, so an unset field yields null and callers must
	 * check before dereferencing, for example before calling length() on it.
	 */
	public String getAuthorizationResult() {
		return authorizationResult;
	}
	public String getButtonNum() {
		return buttonNum;
	}
	public String getCardHolderName() {
		return cardHolderName;
	}
	public String getCharsPerLine() {
		return charsPerLine;
	}
	public String getContactlessTransactionPath() {
		return contactlessTransactionPath;
	}
	public String getEncryptionTransmissionBlock() {
		return encryptionTransmissionBlock;
	}
	public String getEntryMode() {
		return entryMode;
	}
	public String getExpiryDate() {
		return expiryDate;
	}
	public String getExtData() {
		return extData;
	}
	public String getLabelSelected() {
		return labelSelected;
	}
	public String getLinesPerScreen() {
		return linesPerScreen;
	}
	public String getMacAddress() {
		return macAddress;
	}
	public String getModelName() {
		return modelName;
	}
	public String getOnlinePINFlag() {
		return onlinePINFlag;
	}
	public String getPinBlock() {
		return pinBlock;
	}
	public String getPrimaryFirmVersion() {
		return primaryFirmVersion;
	}
	public String getResultCode() {
		return resultCode;
	}
	public String getResultTxt() {
		return resultTxt;
	}
	public String getServiceCode() {
		return serviceCode;
	}
	public String getSignStatus() {
		return signStatus;
	}
	public String getSignatureFlag() {
		return signatureFlag;
	}
	public String getStatus() {
		return status;
	}
	public String getText() {
		return text;
	}
	public String getTrack1Data() {
		return track1Data;
	}
	public String getTrack2Data() {
		return track2Data;
	}
	public String getTrack3Data() {
		return track3Data;
	}
	public String getVarValue() {
		return varValue;
	}
	public String getVarValue1() {
		return varValue1;
	}
	public String getVarValue2() {
		return varValue2;
	}
	public String getVarValue3() {
		return varValue3;
	}
	public String getVarValue4() {
		return varValue4;
	}
	public String getZipCode() {
		return zipCode;
	}
	/**
	 * The accessor name keeps the field's lower-case first letter after get, so getcVVCode pairs
	 * with setcVVCode below; keep both spellings in step.
	 */
	public String getcVVCode() {
		return cVVCode;
	}
	public String geteMVData() {
		return eMVData;
	}
	public String getkSN() {
		return kSN;
	}
	public String getpAN() {
		return pAN;
	}
	public String getqRCode() {
		return qRCode;
	}
	public String getsN() {
		return sN;
	}
	/**
	 * Setters assign without checks: null is accepted and clears a field, and a second call
	 * replaces the first value, so the object reflects only the latest write per field.
	 */
	public void setAuthorizationResult(String authorizationResult) {
		this.authorizationResult = authorizationResult;
	}
	public void setButtonNum(String buttonNum) {
		this.buttonNum = buttonNum;
	}
	public void setCardHolderName(String cardHolderName) {
		this.cardHolderName = cardHolderName;
	}
	public void setCharsPerLine(String charsPerLine) {
		this.charsPerLine = charsPerLine;
	}
	public void setContactlessTransactionPath(String contactlessTransactionPath) {
		this.contactlessTransactionPath = contactlessTransactionPath;
	}
	public void setEncryptionTransmissionBlock(String encryptionTransmissionBlock) {
		this.encryptionTransmissionBlock = encryptionTransmissionBlock;
	}
	public void setEntryMode(String entryMode) {
		this.entryMode = entryMode;
	}
	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}
	public void setExtData(String extData) {
		this.extData = extData;
	}
	public void setLabelSelected(String labelSelected) {
		this.labelSelected = labelSelected;
	}
	public void setLinesPerScreen(String linesPerScreen) {
		this.linesPerScreen = linesPerScreen;
	}
	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}
	public void setModelName(String modelName) {
		this.modelName = modelName;
	}
	public void setOnlinePINFlag(String onlinePINFlag) {
		this.onlinePINFlag = onlinePINFlag;
	}
	public void setPinBlock(String pinBlock) {
		this.pinBlock = pinBlock;
	}
	public void setPrimaryFirmVersion(String primaryFirmVersion) {
		this.primaryFirmVersion = primaryFirmVersion;
	}
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
	public void setResultTxt(String resultTxt) {
		this.resultTxt = resultTxt;
	}
	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}
	public void setSignStatus(String signStatus) {
		this.signStatus = signStatus;
	}
	public void setSignatureFlag(String signatureFlag) {
		this.signatureFlag = signatureFlag;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setText(String text) {
		this.text = text;
	}
	public void setTrack1Data(String track1Data) {
		this.track1Data = track1Data;
	}
	public void setTrack2Data(String track2Data) {
		this.track2Data = track2Data;
	}
	public void setTrack3Data(String track3Data) {
		this.track3Data = track3Data;
	}
	public void setVarValue(String varValue) {
		this.varValue = varValue;
	}
	public void setVarValue1(String varValue1) {
		this.varValue1 = varValue1;
	}
	public void setVarValue2(String varValue2) {
		this.varValue2 = varValue2;
	}
	public void setVarValue3(String varValue3) {
		this.varValue3 = varValue3;
	}
	public void setVarValue4(String varValue4) {
		this.varValue4 = varValue4;
	}
	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
	/**
	 * Writes only cVVCode, like each lower-case-first setter after it writes only its own field.
	 */
	public void setcVVCode(String cVVCode) {
		this.cVVCode = cVVCode;
	}
	public void seteMVData(String eMVData) {
		this.eMVData = eMVData;
	}
	public void setkSN(String kSN) {
		this.kSN = kSN;
	}
	public void setpAN(String pAN) {
		this.pAN = pAN;
	}
	public void setqRCode(String qRCode) {
		this.qRCode = qRCode;
	}
	/**
	 * The class ends with no reset, copy or builder method, so clearing a whole response means a
	 * new instance or one null per setter.
	 */
	public void setsN(String sN) {
		this.sN = sN;
	}
}
