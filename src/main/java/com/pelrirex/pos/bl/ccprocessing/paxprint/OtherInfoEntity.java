/*
 * Immutable holder for five text values, each set once by the constructor and returned unchanged
 * by its getter. PrintController prints each one as a labelled line under the receipt items.
 */
package com.pelrirex.pos.bl.ccprocessing.paxprint;

/** The transaction details printed under the items of the test receipt. */
public class OtherInfoEntity {
    /**
     * None of the five values may be null when printed, because PrintController.padLine calls
     * length() on each one.
     */
    private final String terminalNo;
    private final String orderNo;
    private final String authCode;
    private final String traceNo;
    private final String expiryDate;

    public OtherInfoEntity(String terminalNo, String orderNo, String authCode, String traceNo, String expiryDate) {
        this.terminalNo = terminalNo;
        this.orderNo = orderNo;
        this.authCode = authCode;
        this.traceNo = traceNo;
        this.expiryDate = expiryDate;
    }

    public String getTerminalNo() {
        return terminalNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getTraceNo() {
        return traceNo;
    }

    public String getExpiryDate() {
        return expiryDate;
    }
}
