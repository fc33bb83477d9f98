/*
 * Wraps one of three date checks on an AttendanceModel as a stream Predicate, chosen by the mode
 * fixed at construction. test hands each element and the stored date to a static check on one of
 * ClockInOut's password callbacks.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.clockinout;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.AttendanceModel;

import java.util.Date;

public final class AttendanceDatePredicate implements Predicate {
    public final int mode;
    public final Date date;

    public AttendanceDatePredicate(int i, Date date) {
        this.mode = i;
        this.date = date;
    }

    @Override // com.annimon.stream.function.Predicate
    public final boolean test(Object obj) {
        int i = this.mode;
        Date date = this.date;
        // Modes 0 and 1 use the clock-in callback. Any other value, not just 2, falls through to
        // the clock-out callback's check.
        switch (i) {
            case 0:
                return ClockInOut.ClockInPasswordCallback.matchesDate(date, (AttendanceModel) obj);
            case 1:
                return ClockInOut.ClockInPasswordCallback.matchesShiftDate(date, (AttendanceModel) obj);
            default:
                return ClockInOut.ClockOutPasswordCallback.matchesDate(date, (AttendanceModel) obj);
        }
    }
}
