/*
 * Pairs a waiting-list id with a print time, with plain accessors and no logic.
 */
package com.pelrirex.pos.model.dto;

import java.util.Date;

public class WaitListPrintQueueDto {
    private String waitListId;
    /**
     * Null until set; the Date reference is stored as given rather than copied.
     */
    private Date printTime;

    public Date getPrintTime() {
        return printTime;
    }

    public String getWaitListId() {
        return waitListId;
    }

    public void setPrintTime(Date printTime) {
        this.printTime = printTime;
    }

    public void setWaitListId(String waitListId) {
        this.waitListId = waitListId;
    }
}
