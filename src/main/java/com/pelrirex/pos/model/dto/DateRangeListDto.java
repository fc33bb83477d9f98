/*
 * Carries a fromDate and toDate pair with no checks on order or null, the same shape as
 * DateRangeDto but a separate type.
 */
package com.pelrirex.pos.model.dto;

import java.util.Date;

public class DateRangeListDto {

    private Date fromDate;
    private Date toDate;

    public Date getFromDate() {
        return fromDate;
    }

    public Date getToDate() {
        return toDate;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }

}
