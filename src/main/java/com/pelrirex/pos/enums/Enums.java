package com.pelrirex.pos.enums;

import com.pelrirex.pos.GlobalEnums;

/**
 * Option sets of the appointment book and its recurrence editor. They are held in memory only and
 * never stored. ApptBy is the one declared in GlobalEnums, inherited here, so Enums.ApptBy and
 * GlobalEnums.ApptBy name the same type.
 */
public class Enums extends GlobalEnums {

    public enum RecurrencePattern {DAILY, WEEKLY, MONTHLY, YEARLY}

    public enum RangeOfRecurrence {END_AFTER, END_BY}

    public enum DailyOption {EVERY, EVERY_WEEK_DAY}

    public enum MonthlyOption {DAY, THE}

    public enum YearlyOption {ON, ON_THE}

    public enum FirstToLast {FIRST, SECOND, THIRD, FOURTH, LAST}

    public enum DayOfWeek {SUN, MON, TUE, WED, THU, FRI, SAT}

    public enum MonthOfYear {JAN, FEB, MAR, APR, MAY, JUN, JUL, AUG, SEP, OCT, NOV, DEC}

}
