/*
 * Yearly settings for the two forms sketched in the comment below. A YearlyOption value is stored
 * next to two field groups: onDayOfMonth with onMonthOfYear, and onTheFirstToLast, onTheDayOfWeek
 * and onTheMonthOfYear. recurEveryYear holds the interval. Every enum field starts null and every
 * int starts 0. Nothing here checks values or clears the group that the option does not use.
 */
package com.pelrirex.pos.model.dto;

import com.pelrirex.pos.enums.Enums;

/*
Example
Option 1
1) on __day of __month
1.1) on __every year
Option 2
1) __day of __month every __year
 */

public class RecurringYearlyDto {
    /**
     * No range check, and nothing ties this day to the length of onMonthOfYear, so a value such as
     * 31 is stored even for a shorter month.
     */
    private int onDayOfMonth;
    private Enums.MonthOfYear onMonthOfYear;
    /**
     * Kept apart from onMonthOfYear. Setting one leaves the other unchanged, and both start null.
     */
    private Enums.MonthOfYear onTheMonthOfYear;
    private Enums.DayOfWeek onTheDayOfWeek;
    private Enums.FirstToLast onTheFirstToLast;
    /**
     * An unchecked int interval, 0 until set.
     */
    private int recurEveryYear;
    /**
     * Starts null, so a read before any setter call gets null rather than a default option.
     */
    private Enums.YearlyOption yearlyOption;

    public int getOnDayOfMonth() {
        return onDayOfMonth;
    }

    public Enums.MonthOfYear getOnMonthOfYear() {
        return onMonthOfYear;
    }

    public Enums.DayOfWeek getOnTheDayOfWeek() {
        return onTheDayOfWeek;
    }

    public Enums.FirstToLast getOnTheFirstToLast() {
        return onTheFirstToLast;
    }

    public Enums.MonthOfYear getOnTheMonthOfYear() {
        return onTheMonthOfYear;
    }

    public int getRecurEveryYear() {
        return recurEveryYear;
    }

    public Enums.YearlyOption getYearlyOption() {
        return yearlyOption;
    }

    public void setOnDayOfMonth(int onDayOfMonth) {
        this.onDayOfMonth = onDayOfMonth;
    }

    public void setOnMonthOfYear(Enums.MonthOfYear onMonthOfYear) {
        this.onMonthOfYear = onMonthOfYear;
    }

    public void setOnTheDayOfWeek(Enums.DayOfWeek onTheDayOfWeek) {
        this.onTheDayOfWeek = onTheDayOfWeek;
    }

    public void setOnTheFirstToLast(Enums.FirstToLast onTheFirstToLast) {
        this.onTheFirstToLast = onTheFirstToLast;
    }

    public void setOnTheMonthOfYear(Enums.MonthOfYear onTheMonthOfYear) {
        this.onTheMonthOfYear = onTheMonthOfYear;
    }

    public void setRecurEveryYear(int recurEveryYear) {
        this.recurEveryYear = recurEveryYear;
    }

    public void setYearlyOption(Enums.YearlyOption yearlyOption) {
        this.yearlyOption = yearlyOption;
    }
}
