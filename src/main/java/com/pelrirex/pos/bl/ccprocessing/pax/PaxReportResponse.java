/*
 * Holds one report response as a flat mutable bean of String fields, each with a getter and a
 * setter. It mixes totals kept as an Amount field plus a Count field per tender name with single
 * values such as authCode, refNum and timestamp, and with paging values such as recordNumber and
 * totalRecord. Nothing here computes, parses or cross-checks values: the implicit no-arg
 * constructor leaves everything null and each setter overwrites only its own field. Any
 * arithmetic, consistency check or null handling therefore falls to the code that fills or reads
 * the object.
 */
package com.pelrirex.pos.bl.ccprocessing.pax;

public class PaxReportResponse {
	/**
	 * Each Amount field and its matching Count field are set and read independently, so nothing
	 * stops an amount being set while its count stays null; readers must handle either one
	 * missing.
	 */
	private String amexAmount;
	private String amexCount;
    /**
     * Fields without an Amount/Count partner, such as authCode, batchNum and clerkID, are single
     * values with nothing to keep in step.
     */
    private String approvedAmount;
    private String authCode;
    private String batchNum;
    private String bogusAccountNum;
	private String cardType;
	/**
	 * Because counts are Strings, adding them with + concatenates: cashCount "3" plus checkCount
	 * "2" gives "32". Totals need Integer.parseInt or similar first, and a null count must be
	 * handled before parsing or parseInt throws NumberFormatException.
	 */
	private String cashAmount;
    private String cashCount;
    private String checkAmount;
    private String checkCount;
    private String clerkID;
	private String creditAmount;
	private String creditCount;
	private String cvResponse;
	private String debitAmount;
	private String debitCount;
	private String dinersAmount;
	private String dinersCount;
	private String discoverAmount;
    private String discoverCount;
	private String ebtAmount;
    private String ebtCount;
    /**
     * edcType and reportType are free text here; no enumeration restricts them, so unexpected
     * values are stored as given.
     */
    private String edcType;
	private String enRouteAmount;
    private String enRouteCount;
    private String extData;
    /**
     * extendedAmount and extendedCount follow the same pairing as the other tenders and are stored
     * apart from extData; setting one has no effect on the other.
     */
    private String extendedAmount;
    private String extendedCount;
	private String extraBalance;
	/**
	 * The pairs from fleetOne down to wrightExpress are ordinary fields with no collection
	 * grouping them, so a total over several tenders must be read field by field. For example,
	 * parse visaAmount "10.00" and masterCardAmount "5.00" to get 15.00.
	 */
	private String fleetOneAmount;
    private String fleetOneCount;
    private String fleetwideAmount;
    private String fleetwideCount;
	private String fuelmanAmount;
    private String fuelmanCount;
    private String gascardAmount;
    private String gascardCount;
    private String giftAmount;
    private String giftCount;
	private String hostCode;
    private String hostResponse;
    private String hostTraceNum;
    private String invNum;
    private String jcbAmount;
	private String jcbCount;
	private String loyaltyAmount;
    private String loyaltyCount;
    /**
     * masterCardAmount and masterCardFleetAmount are distinct fields; nothing adds one into the
     * other, so a caller wanting both must read both.
     */
    private String masterCardAmount;
    private String masterCardCount;
    private String masterCardFleetAmount;
	private String masterCardFleetCount;
    private String message;
    /**
     * origPaymentType and paymentType are held separately, and setting paymentType leaves
     * origPaymentType untouched.
     */
    private String origPaymentType;
    private String paymentType;
    /**
     * recordNumber and totalRecord are text with no check that one stays within the other, and
     * comparing them as strings misorders values, since "10".compareTo("9") is negative.
     */
    private String recordNumber;
	private String refNum;
    private String remainingBalance;
    private String reportType;
    private String resultCode;
    private String resultTxt;
    private String shiftID;
	private String timestamp;
    private String totalRecord;
    /**
     * transTotal is not derived from the per-tender fields: after setting visaAmount "10.00" and
     * masterCardAmount "5.00", transTotal stays whatever it was, null by default, until set
     * explicitly.
     */
    private String transTotal;
    private String visaAmount;
	private String visaCount;
    private String visaFleetAmount;
    private String visaFleetCount;
    private String voyagerAmount;
    private String voyagerCount;
    private String wrightExpressAmount;
	private String wrightExpressCount;
    /**
     * eCRRefNum starts lower-case and then has capitals, giving the accessor names geteCRRefNum
     * and seteCRRefNum; it is a separate field from refNum, and neither fills the other.
     */
    private String eCRRefNum;

	/**
	 * Getters return the stored reference unchanged, so an unset tender reads as null rather than
	 * "0"; treat null explicitly before parsing.
	 */
	public String getAmexAmount() {
		return amexAmount;
	}
	public String getAmexCount() {
		return amexCount;
	}
	public String getApprovedAmount() {
		return approvedAmount;
	}
	public String getAuthCode() {
		return authCode;
	}
	public String getBatchNum() {
		return batchNum;
	}
	public String getBogusAccountNum() {
		return bogusAccountNum;
	}
	public String getCardType() {
		return cardType;
	}
	public String getCashAmount() {
		return cashAmount;
	}
	public String getCashCount() {
		return cashCount;
	}
	public String getCheckAmount() {
		return checkAmount;
	}
	public String getCheckCount() {
		return checkCount;
	}
	public String getClerkID() {
		return clerkID;
	}
	public String getCreditAmount() {
		return creditAmount;
	}
	public String getCreditCount() {
		return creditCount;
	}
	public String getCvResponse() {
		return cvResponse;
	}
	public String getDebitAmount() {
		return debitAmount;
	}
	public String getDebitCount() {
		return debitCount;
	}
	public String getDinersAmount() {
		return dinersAmount;
	}
	public String getDinersCount() {
		return dinersCount;
	}
	public String getDiscoverAmount() {
		return discoverAmount;
	}
	public String getDiscoverCount() {
		return discoverCount;
	}
	public String getEbtAmount() {
		return ebtAmount;
	}
	public String getEbtCount() {
		return ebtCount;
	}
	public String getEdcType() {
		return edcType;
	}
	public String getEnRouteAmount() {
		return enRouteAmount;
	}
	public String getEnRouteCount() {
		return enRouteCount;
	}
	public String getExtData() {
		return extData;
	}
	public String getExtendedAmount() {
		return extendedAmount;
	}
	public String getExtendedCount() {
		return extendedCount;
	}
	public String getExtraBalance() {
		return extraBalance;
	}
	public String getFleetOneAmount() {
		return fleetOneAmount;
	}
	public String getFleetOneCount() {
		return fleetOneCount;
	}
	public String getFleetwideAmount() {
		return fleetwideAmount;
	}
	public String getFleetwideCount() {
		return fleetwideCount;
	}
	public String getFuelmanAmount() {
		return fuelmanAmount;
	}
	public String getFuelmanCount() {
		return fuelmanCount;
	}
	public String getGascardAmount() {
		return gascardAmount;
	}
	public String getGascardCount() {
		return gascardCount;
	}
	public String getGiftAmount() {
		return giftAmount;
	}
	public String getGiftCount() {
		return giftCount;
	}
	public String getHostCode() {
		return hostCode;
	}
	public String getHostResponse() {
		return hostResponse;
	}
	public String getHostTraceNum() {
		return hostTraceNum;
	}
	public String getInvNum() {
		return invNum;
	}
	public String getJcbAmount() {
		return jcbAmount;
	}
	public String getJcbCount() {
		return jcbCount;
	}
	public String getLoyaltyAmount() {
		return loyaltyAmount;
	}
	public String getLoyaltyCount() {
		return loyaltyCount;
	}
	public String getMasterCardAmount() {
		return masterCardAmount;
	}
	public String getMasterCardCount() {
		return masterCardCount;
	}
	public String getMasterCardFleetAmount() {
		return masterCardFleetAmount;
	}
	public String getMasterCardFleetCount() {
		return masterCardFleetCount;
	}
	public String getMessage() {
		return message;
	}
	public String getOrigPaymentType() {
		return origPaymentType;
	}
	public String getPaymentType() {
		return paymentType;
	}
	/**
	 * Returns recordNumber as text; no range or sequence is enforced against getTotalRecord.
	 */
	public String getRecordNumber() {
		return recordNumber;
	}
	public String getRefNum() {
		return refNum;
	}
	public String getRemainingBalance() {
		return remainingBalance;
	}
	public String getReportType() {
		return reportType;
	}
	public String getResultCode() {
		return resultCode;
	}
	public String getResultTxt() {
		return resultTxt;
	}
	public String getShiftID() {
		return shiftID;
	}
	public String getTimestamp() {
		return timestamp;
	}
	public String getTotalRecord() {
		return totalRecord;
	}
	/**
	 * Returns transTotal exactly as last set, without summing the tender fields above.
	 */
	public String getTransTotal() {
		return transTotal;
	}
	public String getVisaAmount() {
		return visaAmount;
	}
	public String getVisaCount() {
		return visaCount;
	}
	public String getVisaFleetAmount() {
		return visaFleetAmount;
	}
	public String getVisaFleetCount() {
		return visaFleetCount;
	}
	public String getVoyagerAmount() {
		return voyagerAmount;
	}
	public String getVoyagerCount() {
		return voyagerCount;
	}
	public String getWrightExpressAmount() {
		return wrightExpressAmount;
	}
	public String getWrightExpressCount() {
		return wrightExpressCount;
	}
	/**
	 * Lower-case-first accessor matching the eCRRefNum field; renaming it changes the name callers
	 * use.
	 */
	public String geteCRRefNum() {
		return eCRRefNum;
	}
	/**
	 * Setters accept any string including null and simply overwrite the field, so calling
	 * setAmexAmount twice keeps only the second value.
	 */
	public void setAmexAmount(String amexAmount) {
		this.amexAmount = amexAmount;
	}
	public void setAmexCount(String amexCount) {
		this.amexCount = amexCount;
	}
	public void setApprovedAmount(String approvedAmount) {
		this.approvedAmount = approvedAmount;
	}
	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}
	public void setBatchNum(String batchNum) {
		this.batchNum = batchNum;
	}
	public void setBogusAccountNum(String bogusAccountNum) {
		this.bogusAccountNum = bogusAccountNum;
	}
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	public void setCashAmount(String cashAmount) {
		this.cashAmount = cashAmount;
	}
	public void setCashCount(String cashCount) {
		this.cashCount = cashCount;
	}
	public void setCheckAmount(String checkAmount) {
		this.checkAmount = checkAmount;
	}
	public void setCheckCount(String checkCount) {
		this.checkCount = checkCount;
	}
	public void setClerkID(String clerkID) {
		this.clerkID = clerkID;
	}
	public void setCreditAmount(String creditAmount) {
		this.creditAmount = creditAmount;
	}
	public void setCreditCount(String creditCount) {
		this.creditCount = creditCount;
	}
	public void setCvResponse(String cvResponse) {
		this.cvResponse = cvResponse;
	}
	public void setDebitAmount(String debitAmount) {
		this.debitAmount = debitAmount;
	}
	public void setDebitCount(String debitCount) {
		this.debitCount = debitCount;
	}
	public void setDinersAmount(String dinersAmount) {
		this.dinersAmount = dinersAmount;
	}
	public void setDinersCount(String dinersCount) {
		this.dinersCount = dinersCount;
	}
	public void setDiscoverAmount(String discoverAmount) {
		this.discoverAmount = discoverAmount;
	}
	public void setDiscoverCount(String discoverCount) {
		this.discoverCount = discoverCount;
	}
	public void setEbtAmount(String ebtAmount) {
		this.ebtAmount = ebtAmount;
	}
	public void setEbtCount(String ebtCount) {
		this.ebtCount = ebtCount;
	}
	public void setEdcType(String edcType) {
		this.edcType = edcType;
	}
	public void setEnRouteAmount(String enRouteAmount) {
		this.enRouteAmount = enRouteAmount;
	}
	public void setEnRouteCount(String enRouteCount) {
		this.enRouteCount = enRouteCount;
	}
	public void setExtData(String extData) {
		this.extData = extData;
	}
	public void setExtendedAmount(String extendedAmount) {
		this.extendedAmount = extendedAmount;
	}
	public void setExtendedCount(String extendedCount) {
		this.extendedCount = extendedCount;
	}
	public void setExtraBalance(String extraBalance) {
		this.extraBalance = extraBalance;
	}
	public void setFleetOneAmount(String fleetOneAmount) {
		this.fleetOneAmount = fleetOneAmount;
	}
	public void setFleetOneCount(String fleetOneCount) {
		this.fleetOneCount = fleetOneCount;
	}
	public void setFleetwideAmount(String fleetwideAmount) {
		this.fleetwideAmount = fleetwideAmount;
	}
	public void setFleetwideCount(String fleetwideCount) {
		this.fleetwideCount = fleetwideCount;
	}
	public void setFuelmanAmount(String fuelmanAmount) {
		this.fuelmanAmount = fuelmanAmount;
	}
	public void setFuelmanCount(String fuelmanCount) {
		this.fuelmanCount = fuelmanCount;
	}
	public void setGascardAmount(String gascardAmount) {
		this.gascardAmount = gascardAmount;
	}
	public void setGascardCount(String gascardCount) {
		this.gascardCount = gascardCount;
	}
	public void setGiftAmount(String giftAmount) {
		this.giftAmount = giftAmount;
	}
	public void setGiftCount(String giftCount) {
		this.giftCount = giftCount;
	}
	public void setHostCode(String hostCode) {
		this.hostCode = hostCode;
	}
	public void setHostResponse(String hostResponse) {
		this.hostResponse = hostResponse;
	}
	public void setHostTraceNum(String hostTraceNum) {
		this.hostTraceNum = hostTraceNum;
	}
	public void setInvNum(String invNum) {
		this.invNum = invNum;
	}
	public void setJcbAmount(String jcbAmount) {
		this.jcbAmount = jcbAmount;
	}
	public void setJcbCount(String jcbCount) {
		this.jcbCount = jcbCount;
	}
	public void setLoyaltyAmount(String loyaltyAmount) {
		this.loyaltyAmount = loyaltyAmount;
	}
	public void setLoyaltyCount(String loyaltyCount) {
		this.loyaltyCount = loyaltyCount;
	}
	public void setMasterCardAmount(String masterCardAmount) {
		this.masterCardAmount = masterCardAmount;
	}
	public void setMasterCardCount(String masterCardCount) {
		this.masterCardCount = masterCardCount;
	}
	public void setMasterCardFleetAmount(String masterCardFleetAmount) {
		this.masterCardFleetAmount = masterCardFleetAmount;
	}
	public void setMasterCardFleetCount(String masterCardFleetCount) {
		this.masterCardFleetCount = masterCardFleetCount;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setOrigPaymentType(String origPaymentType) {
		this.origPaymentType = origPaymentType;
	}
	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}
	/**
	 * Stores recordNumber without comparing it to totalRecord; a caller filling records one by one
	 * must update it each time.
	 */
	public void setRecordNumber(String recordNumber) {
		this.recordNumber = recordNumber;
	}
	public void setRefNum(String refNum) {
		this.refNum = refNum;
	}
	public void setRemainingBalance(String remainingBalance) {
		this.remainingBalance = remainingBalance;
	}
	public void setReportType(String reportType) {
		this.reportType = reportType;
	}
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
	public void setResultTxt(String resultTxt) {
		this.resultTxt = resultTxt;
	}
	public void setShiftID(String shiftID) {
		this.shiftID = shiftID;
	}
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
	public void setTotalRecord(String totalRecord) {
		this.totalRecord = totalRecord;
	}
	/**
	 * Stores transTotal as given; it is not recalculated when any Amount setter runs, before or
	 * after this call.
	 */
	public void setTransTotal(String transTotal) {
		this.transTotal = transTotal;
	}
	public void setVisaAmount(String visaAmount) {
		this.visaAmount = visaAmount;
	}
	public void setVisaCount(String visaCount) {
		this.visaCount = visaCount;
	}
	public void setVisaFleetAmount(String visaFleetAmount) {
		this.visaFleetAmount = visaFleetAmount;
	}
	public void setVisaFleetCount(String visaFleetCount) {
		this.visaFleetCount = visaFleetCount;
	}
	public void setVoyagerAmount(String voyagerAmount) {
		this.voyagerAmount = voyagerAmount;
	}
	public void setVoyagerCount(String voyagerCount) {
		this.voyagerCount = voyagerCount;
	}
	public void setWrightExpressAmount(String wrightExpressAmount) {
		this.wrightExpressAmount = wrightExpressAmount;
	}
	public void setWrightExpressCount(String wrightExpressCount) {
		this.wrightExpressCount = wrightExpressCount;
	}
	/**
	 * The class offers no reset or copy, so reusing an instance for another report leaves every
	 * field not overwritten holding its old value.
	 */
	public void seteCRRefNum(String eCRRefNum) {
		this.eCRRefNum = eCRRefNum;
	}

}
