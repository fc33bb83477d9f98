/*
 * Holds one batch's summary for CcResponseDto: number as text, count as int, total as double. A
 * double total can carry binary rounding, e.g. 0.1 + 0.2 gives 0.30000000000000004, so round
 * before display or comparison; the detail object starts null.
 */
package com.pelrirex.pos.bl.ccprocessing;

public class SettlementDto {
    private String batchNum;
    private int batchCount;
    private double batchTotal;
    private BatchCountDetailDto batchCountDetailDto;

    public int getBatchCount() {
        return batchCount;
    }

    public BatchCountDetailDto getBatchCountDetailDto() {
        return batchCountDetailDto;
    }

    public String getBatchNum() {
        return batchNum;
    }

    public double getBatchTotal() {
        return batchTotal;
    }

    public void setBatchCount(int batchCount) {
        this.batchCount = batchCount;
    }

    public void setBatchCountDetailDto(BatchCountDetailDto batchCountDetailDto) {
        this.batchCountDetailDto = batchCountDetailDto;
    }

    public void setBatchNum(String batchNum) {
        this.batchNum = batchNum;
    }

    public void setBatchTotal(double batchTotal) {
        this.batchTotal = batchTotal;
    }
}
