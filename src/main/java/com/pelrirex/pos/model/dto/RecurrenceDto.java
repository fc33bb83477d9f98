/*
 * Holds the settings for a repeating schedule. recurrencePattern is stored beside four nested
 * objects with daily, weekly, monthly and yearly settings. rangeOfRecurrence is stored with two
 * stopping values, endAfterOccurence and endByDate. A new instance has the pattern DAILY, the
 * range END_AFTER and a count of 1. Nothing here links the chosen pattern to a nested object, or
 * clears or checks the others, so callers read the one that matches the pattern.
 */
package com.pelrirex.pos.model.dto;

import com.pelrirex.pos.enums.Enums;

import java.util.Date;

public class RecurrenceDto {
    /**
     * The only field the constructor leaves unset, so it stays null until setEndByDate is called,
     * and readers must handle null.
     */
    private Date endByDate;
    private Enums.RecurrencePattern recurrencePattern;
    private Enums.RangeOfRecurrence rangeOfRecurrence;
    private RecurringDailyDto recurringDailyDto;
    private RecurringWeeklyDto recurringWeeklyDto;
    private RecurringMonthlyDto recurringMonthlyDto;
    private RecurringYearlyDto recurringYearlyDto;
    private int endAfterOccurence;

    /**
     * Creates all four nested objects at once, so none of them is null on a fresh instance. A
     * setter given null takes that guarantee away.
     */
    public RecurrenceDto() {
        recurrencePattern = Enums.RecurrencePattern.DAILY;
        rangeOfRecurrence = Enums.RangeOfRecurrence.END_AFTER;
        recurringDailyDto = new RecurringDailyDto();
        recurringWeeklyDto = new RecurringWeeklyDto();
        recurringMonthlyDto = new RecurringMonthlyDto();
        recurringYearlyDto = new RecurringYearlyDto();

        // One occurrence goes with the END_AFTER range chosen above, so a default object stops
        // after a single run.
        endAfterOccurence = 1;
    }

    public int getEndAfterOccurence() {
        return endAfterOccurence;
    }

    public Date getEndByDate() {
        return endByDate;
    }

    public Enums.RangeOfRecurrence getRangeOfRecurrence() {
        return rangeOfRecurrence;
    }

    public Enums.RecurrencePattern getRecurrencePattern() {
        return recurrencePattern;
    }

    public RecurringDailyDto getRecurringDailyDto() {
        return recurringDailyDto;
    }

    public RecurringMonthlyDto getRecurringMonthlyDto() {
        return recurringMonthlyDto;
    }

    public RecurringWeeklyDto getRecurringWeeklyDto() {
        return recurringWeeklyDto;
    }

    public RecurringYearlyDto getRecurringYearlyDto() {
        return recurringYearlyDto;
    }

    /**
     * No check is made here, so zero or negative counts are stored as given.
     */
    public void setEndAfterOccurence(int endAfterOccurence) {
        this.endAfterOccurence = endAfterOccurence;
    }

    public void setEndByDate(Date endByDate) {
        this.endByDate = endByDate;
    }

    public void setRangeOfRecurrence(Enums.RangeOfRecurrence rangeOfRecurrence) {
        this.rangeOfRecurrence = rangeOfRecurrence;
    }

    public void setRecurrencePattern(Enums.RecurrencePattern recurrencePattern) {
        this.recurrencePattern = recurrencePattern;
    }

    public void setRecurringDailyDto(RecurringDailyDto recurringDailyDto) {
        this.recurringDailyDto = recurringDailyDto;
    }

    public void setRecurringMonthlyDto(RecurringMonthlyDto recurringMonthlyDto) {
        this.recurringMonthlyDto = recurringMonthlyDto;
    }

    public void setRecurringWeeklyDto(RecurringWeeklyDto recurringWeeklyDto) {
        this.recurringWeeklyDto = recurringWeeklyDto;
    }

    public void setRecurringYearlyDto(RecurringYearlyDto recurringYearlyDto) {
        this.recurringYearlyDto = recurringYearlyDto;
    }
}
