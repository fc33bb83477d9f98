/*
 * Describes how to reach one card terminal and how it should behave; it is passed into
 * ICcProcessingBl.initialize and most operations there, and can be held in CcResponseDto. Address,
 * port, baud rate and timeout are kept as text, so the code that opens the connection must parse
 * them and decide what null or a non-numeric value means. Network and serial fields sit side by
 * side, and nothing here checks that the ones commType needs are set.
 */
package com.pelrirex.pos.bl.ccprocessing;

import com.pelrirex.pos.model.GiftCardReader;
import com.pelrirex.pos.model.PaxCommType;

public class TerminalDto {
    private String destIp;
    private String destPort;
    private String serialNo;
    /**
     * serialNo and serialNoOnSite are two separate values; no code here compares them.
     */
    private String serialNoOnSite;
    private String serialPort;
    private String baudRate;
    private String timeOut;
    /**
     * Both flags default to false, so isSignature and isAddSurchargeToTipAdjust read false until
     * their setters run.
     */
    private boolean isSignature;
    private boolean isAddSurchargeToTipAdjust;

    private PaxCommType commType;
    private GiftCardReader giftCardReader;
    /**
     * Defaults to 0 when never set, which a caller cannot tell apart from an explicit 0.
     */
    private int terminalNum;


    public String getBaudRate() {
        return baudRate;
    }

    public PaxCommType getCommType() {
        return commType;
    }

    public String getDestIp() {
        return destIp;
    }

    public String getDestPort() {
        return destPort;
    }

    public GiftCardReader getGiftCardReader() {
        return giftCardReader;
    }

    public boolean getIsAddSurchargeToTipAdjust() {
        return isAddSurchargeToTipAdjust;
    }

    public boolean getIsSignature() {
        return isSignature;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getSerialNoOnSite() {
        return serialNoOnSite;
    }

    public String getSerialPort() {
        return serialPort;
    }

    public int getTerminalNum() {
        return terminalNum;
    }

    public String getTimeOut() {
        return timeOut;
    }

    public void setBaudRate(String baudRate) {
        this.baudRate = baudRate;
    }

    public void setCommType(PaxCommType commType) {
        this.commType = commType;
    }

    public void setDestIp(String destIp) {
        this.destIp = destIp;
    }

    public void setDestPort(String destPort) {
        this.destPort = destPort;
    }

    public void setGiftCardReader(GiftCardReader giftCardReader) {
        this.giftCardReader = giftCardReader;
    }

    public void setIsAddSurchargeToTipAdjust(boolean addSurchargeToTipAdjust) {
        isAddSurchargeToTipAdjust = addSurchargeToTipAdjust;
    }

    public void setIsSignature(boolean signature) {
        isSignature = signature;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setSerialNoOnSite(String serialNoOnSite) {
        this.serialNoOnSite = serialNoOnSite;
    }

    public void setSerialPort(String serialPort) {
        this.serialPort = serialPort;
    }

    public void setTerminalNum(int terminalNum) {
        this.terminalNum = terminalNum;
    }

    public void setTimeOut(String timeOut) {
        this.timeOut = timeOut;
    }
}
