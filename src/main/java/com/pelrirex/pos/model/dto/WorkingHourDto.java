/*
 * Carries a fromTime and toTime Date pair. No check on order or null is made, so a pair where
 * toTime comes first is stored as given.
 */
package com.pelrirex.pos.model.dto;

import java.util.Date;

public class WorkingHourDto {

    private Date fromTime;
    private Date toTime;

    public Date getFromTime() {
        return fromTime;
    }

    public Date getToTime() {
        return toTime;
    }

    public void setFromTime(Date fromTime) {
        this.fromTime = fromTime;
    }

    public void setToTime(Date toTime) {
        this.toTime = toTime;
    }

}
