/*
 * Mutable holder for the results of a batch operation: identifiers, the batch number, failure
 * details, per-tender counts and amounts, result and host codes and text, SAF counts and totals,
 * an auth code and a timestamp. Every value is a String with no parsing or checks, and no field
 * has an initializer, so each getter returns null until its setter runs. Eight setters are not
 * final and can be overridden by a subclass; all the others are final.
 */
package com.pelrirex.pos.bl.ccprocessing.pax;

public class PaxBatchResponse {
    private String mid;
    private String tid;
    private String batchNum;
    /**
     * Counts are kept as text like every other field, so callers must parse them before doing
     * arithmetic, and they must cope with null or non-numeric text.
     */
    private String batchFailedCount;
    private String batchFailedRefNum;
    /**
     * Each tender kind has a count and an amount, both strings, so this class applies no rounding
     * or currency format. An amount is returned exactly as it was set.
     */
    private String creditCount;
    private String creditAmount;
    private String debitCount;
    private String debitAmount;
    private String ebtCount;
    private String ebtAmount;
    private String cashCount;
    private String cashAmount;
    private String giftCount;
    private String giftAmount;
    private String loyaltyCount;
    private String loyaltyAmount;
    /**
     * The result code and result text are separate fields that are set on their own, and nothing
     * here keeps them consistent.
     */
    private String resultCode;
    private String resultTxt;
    private String hostCode;
    private String message;
    private String extData;
    /**
     * The only field whose name starts with a capital letter. The accessors below still use the
     * usual authCode spelling.
     */
    private String AuthCode;

    /**
     * The SAF fields come in count and amount pairs, except that the failed pair uses
     * safFailedTotal for its amount and the deleted count has no amount.
     */
    private String hostResponse;
    private String hostTraceNum;
    private String safTotalCount;
    private String safTotalAmount;
    private String safUploadedCount;
    private String safUploadedAmount;
    private String safFailedCount;
    private String safFailedTotal;
    private String safDeletedCount;
    /**
     * A free-form string. No date format is checked or enforced.
     */
    private String timestamp;

    public String getAuthCode() {
        return AuthCode;
    }

    /**
     * The parameter name differs in case from the field, so the assignment needs no "this."
     * prefix.
     */
    public void setAuthCode(String authCode) {
        AuthCode = authCode;
    }

    /**
     * Like the other non-final setters around it, this one can be overridden, unlike the final
     * setters from setBatchNum on.
     */
    public String getBatchFailedCount() {
        return batchFailedCount;
    }

    public void setBatchFailedCount(String batchFailedCount) {
        this.batchFailedCount = batchFailedCount;
    }

    public String getBatchFailedRefNum() {
        return batchFailedRefNum;
    }

    public void setBatchFailedRefNum(String batchFailedRefNum) {
        this.batchFailedRefNum = batchFailedRefNum;
    }


    public String getCashAmount() {
        return cashAmount;
    }

    public void setCashAmount(String cashAmount) {
        this.cashAmount = cashAmount;
    }

    public String getEbtAmount() {
        return ebtAmount;
    }

    public void setEbtAmount(String ebtAmount) {
        this.ebtAmount = ebtAmount;
    }

    public String getHostCode() {
        return hostCode;
    }

    public void setHostCode(String hostCode) {
        this.hostCode = hostCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResultTxt() {
        return resultTxt;
    }

    public void setResultTxt(String resultTxt) {
        this.resultTxt = resultTxt;
    }

    public String getBatchNum() {
        return batchNum;
    }

    /**
     * From here on every setter is final, so a subclass cannot intercept these values as they are
     * written.
     */
    public final void setBatchNum(String batchNum) {
        this.batchNum = batchNum;
    }

    public String getCashCount() {
        return cashCount;
    }

    public final void setCashCount(String cashCount) {
        this.cashCount = cashCount;
    }

    public String getCreditAmount() {
        return creditAmount;
    }

    public final void setCreditAmount(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    public String getCreditCount() {
        return creditCount;
    }

    public final void setCreditCount(String creditCount) {
        this.creditCount = creditCount;
    }

    public String getDebitAmount() {
        return debitAmount;
    }

    public final void setDebitAmount(String debitAmount) {
        this.debitAmount = debitAmount;
    }

    public String getDebitCount() {
        return debitCount;
    }

    public final void setDebitCount(String debitCount) {
        this.debitCount = debitCount;
    }

    public String getEbtCount() {
        return ebtCount;
    }

    public final void setEbtCount(String ebtCount) {
        this.ebtCount = ebtCount;
    }

    /**
     * Extra data is stored as a single opaque string, and nothing here splits or reads it.
     */
    public String getExtData() {
        return extData;
    }

    public final void setExtData(String extData) {
        this.extData = extData;
    }

    public String getGiftAmount() {
        return giftAmount;
    }

    public final void setGiftAmount(String giftAmount) {
        this.giftAmount = giftAmount;
    }

    public String getGiftCount() {
        return giftCount;
    }

    public final void setGiftCount(String giftCount) {
        this.giftCount = giftCount;
    }

    public String getHostResponse() {
        return hostResponse;
    }

    public final void setHostResponse(String hostResponse) {
        this.hostResponse = hostResponse;
    }

    public String getHostTraceNum() {
        return hostTraceNum;
    }

    public final void setHostTraceNum(String hostTraceNum) {
        this.hostTraceNum = hostTraceNum;
    }

    public String getLoyaltyAmount() {
        return loyaltyAmount;
    }

    public final void setLoyaltyAmount(String loyaltyAmount) {
        this.loyaltyAmount = loyaltyAmount;
    }

    public String getLoyaltyCount() {
        return loyaltyCount;
    }

    public final void setLoyaltyCount(String loyaltyCount) {
        this.loyaltyCount = loyaltyCount;
    }

    public String getMid() {
        return mid;
    }

    public final void setMid(String mid) {
        this.mid = mid;
    }

    public String getResultCode() {
        return resultCode;
    }

    public final void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * The deleted count has no matching amount accessor, unlike the other SAF pairs.
     */
    public String getSafDeletedCount() {
        return safDeletedCount;
    }

    public final void setSafDeletedCount(String safDeletedCount) {
        this.safDeletedCount = safDeletedCount;
    }

    public String getSafFailedCount() {
        return safFailedCount;
    }

    public final void setSafFailedCount(String safFailedCount) {
        this.safFailedCount = safFailedCount;
    }

    /**
     * The amount that pairs with safFailedCount, named "Total" where the other pairs use "Amount".
     */
    public String getSafFailedTotal() {
        return safFailedTotal;
    }

    public final void setSafFailedTotal(String safFailedTotal) {
        this.safFailedTotal = safFailedTotal;
    }

    public String getSafTotalAmount() {
        return safTotalAmount;
    }

    public final void setSafTotalAmount(String safTotalAmount) {
        this.safTotalAmount = safTotalAmount;
    }

    public String getSafTotalCount() {
        return safTotalCount;
    }

    public final void setSafTotalCount(String safTotalCount) {
        this.safTotalCount = safTotalCount;
    }

    public String getSafUploadedAmount() {
        return safUploadedAmount;
    }

    public final void setSafUploadedAmount(String safUploadedAmount) {
        this.safUploadedAmount = safUploadedAmount;
    }

    public String getSafUploadedCount() {
        return safUploadedCount;
    }

    public final void setSafUploadedCount(String safUploadedCount) {
        this.safUploadedCount = safUploadedCount;
    }

    public String getTid() {
        return tid;
    }

    public final void setTid(String tid) {
        this.tid = tid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * Final like the setters above it. No setter takes part in any ordering between fields, so
     * they can be called in any order.
     */
    public final void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
