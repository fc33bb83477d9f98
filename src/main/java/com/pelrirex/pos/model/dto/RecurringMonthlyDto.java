/*
 * Monthly settings: a MonthlyOption value, a FirstToLast and DayOfWeek pair, and three ints,
 * dayMonth, dayOfMonth and theMonth. Enum fields start null and ints start 0. Nothing here checks
 * ranges or clears the fields the chosen option does not use.
 */
package com.pelrirex.pos.model.dto;

import com.pelrirex.pos.enums.Enums;

public class RecurringMonthlyDto {
    private Enums.MonthlyOption monthlyOption;
    private Enums.FirstToLast firstToLast;
    private Enums.DayOfWeek dayOfWeek;
    /**
     * dayMonth and dayOfMonth are separate fields with similar names, each with its own accessors,
     * so copying code must map them one to one.
     */
    private int dayMonth;
    private int dayOfMonth;
    private int theMonth;

    public int getDayMonth() {
        return dayMonth;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public Enums.DayOfWeek getDayOfWeek() {
        return dayOfWeek;
    }

    public Enums.FirstToLast getFirstToLast() {
        return firstToLast;
    }

    public Enums.MonthlyOption getMonthlyOption() {
        return monthlyOption;
    }

    public int getTheMonth() {
        return theMonth;
    }

    public void setDayMonth(int dayMonth) {
        this.dayMonth = dayMonth;
    }

    public void setDayOfMonth(int dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public void setDayOfWeek(Enums.DayOfWeek dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setFirstToLast(Enums.FirstToLast firstToLast) {
        this.firstToLast = firstToLast;
    }

    public void setMonthlyOption(Enums.MonthlyOption monthlyOption) {
        this.monthlyOption = monthlyOption;
    }

    public void setTheMonth(int theMonth) {
        this.theMonth = theMonth;
    }
}
