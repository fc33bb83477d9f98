/*
 * Daily settings: a DailyOption value and a days count, neither checked. dailyOption is null and
 * days is 0 until set.
 */
package com.pelrirex.pos.model.dto;

import com.pelrirex.pos.enums.Enums;

public class RecurringDailyDto {
    private Enums.DailyOption dailyOption;
    private int days;

    public Enums.DailyOption getDailyOption() {
        return dailyOption;
    }

    public int getDays() {
        return days;
    }

    public void setDailyOption(Enums.DailyOption dailyOption) {
        this.dailyOption = dailyOption;
    }

    public void setDays(int days) {
        this.days = days;
    }
}
