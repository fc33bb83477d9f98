/*
 * Weekly settings: one boolean per weekday plus a weeks interval, reached through getIs and setIs
 * accessors.
 */
package com.pelrirex.pos.model.dto;

/*
<DayOfWeek> on every <4> week(s)
 */

public class RecurringWeeklyDto {
    /**
     * Starts at 0 and is stored without a check, so an interval of zero or less reaches callers as
     * given.
     */
    private int weeks;
    /**
     * Each day flag starts false, so a new instance selects no day. The fields are declared
     * alphabetically, not in week order. Each setter takes a short parameter name and assigns its
     * flag directly.
     */
    private boolean isFri;
    private boolean isMon;
    private boolean isSat;
    private boolean isSun;
    private boolean isThu;
    private boolean isTue;
    private boolean isWed;

    public boolean getIsFri() {
        return isFri;
    }

    public boolean getIsMon() {
        return isMon;
    }

    public boolean getIsSat() {
        return isSat;
    }

    public boolean getIsSun() {
        return isSun;
    }

    public boolean getIsThu() {
        return isThu;
    }

    public boolean getIsTue() {
        return isTue;
    }

    public boolean getIsWed() {
        return isWed;
    }

    public int getWeeks() {
        return weeks;
    }

    public void setIsFri(boolean fri) {
        isFri = fri;
    }

    public void setIsMon(boolean mon) {
        isMon = mon;
    }

    public void setIsSat(boolean sat) {
        isSat = sat;
    }

    public void setIsSun(boolean sun) {
        isSun = sun;
    }

    public void setIsThu(boolean thu) {
        isThu = thu;
    }

    public void setIsTue(boolean tue) {
        isTue = tue;
    }

    public void setIsWed(boolean wed) {
        isWed = wed;
    }

    public void setWeeks(int weeks) {
        this.weeks = weeks;
    }
}
