/*
 * Reports one batch run for a station and its terminal: whether it finished, the batch number,
 * count and total, any error code and message, and whether the terminal was used for the batch.
 * Values start as false, zero or null and change only through the setters.
 */
package com.pelrirex.pos.model.dto;

import com.pelrirex.pos.bl.ccprocessing.TerminalDto;

public class BatchDto {
    private boolean isDone;
    private String batchNo;
    /**
     * batchCount and batchTotal are stored separately; nothing here sums or checks them against
     * each other.
     */
    private int batchCount;
    private double batchTotal;
    /**
     * Error code and message are plain strings; null means neither has been set.
     */
    private String errorCode;
    private String errorMessage;
    private boolean isUsedToBatch;
    private int stationNum;
    private TerminalDto terminalDto;

    public int getBatchCount() { return this.batchCount; }
    public String getBatchNo() { return this.batchNo; }
    public double getBatchTotal() { return this.batchTotal; }
    public String getErrorCode() { return this.errorCode; }
    public String getErrorMessage() { return this.errorMessage; }
    public boolean getIsDone() { return this.isDone; }
    public boolean getIsUsedToBatch() { return this.isUsedToBatch; }
    public int getStationNum() { return this.stationNum; }
    public TerminalDto getTerminalDto() { return this.terminalDto; }
    public void setBatchCount(int value) { this.batchCount = value; }
    public void setBatchNo(String value) { this.batchNo = value; }
    public void setBatchTotal(double value) { this.batchTotal = value; }
    public void setErrorCode(String value) { this.errorCode = value; }
    public void setErrorMessage(String value) { this.errorMessage = value; }
    public void setIsDone(boolean value) { this.isDone = value; }
    public void setIsUsedToBatch(boolean value) { this.isUsedToBatch = value; }
    public void setStationNum(int value) { this.stationNum = value; }
    public void setTerminalDto(TerminalDto value) { this.terminalDto = value; }
}
