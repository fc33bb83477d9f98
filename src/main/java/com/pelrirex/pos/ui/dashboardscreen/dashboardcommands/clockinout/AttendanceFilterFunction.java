/*
 * Acts as both a stream Predicate and a Function over AttendanceModel elements. apply maps each
 * record to its clock-in time number. test runs one of six static checks on ClockInOut's clock-in
 * or clock-out callback, picked by the mode fixed at construction.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.clockinout;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.AttendanceModel;

public final class AttendanceFilterFunction implements Predicate, Function {
    public final int mode;

    public AttendanceFilterFunction(int i) {
        this.mode = i;
    }

    @Override // com.annimon.stream.function.Function
    public final Object apply(Object obj) {
        // Ignores mode, so every instance maps records the same way, whichever filter it was built
        // for.
        return ((AttendanceModel) obj).getClockInTimeNum();
    }

    @Override // com.annimon.stream.function.Predicate
    public final boolean test(Object obj) {
        // Modes 0 to 3 use the clock-in callback and 4 the clock-out one. Any other value,
        // including negatives, falls to the clock-out callback's clock-in check. Elements that are
        // not AttendanceModel throw ClassCastException.
        switch (this.mode) {
            case 0:
                return ClockInOut.ClockInPasswordCallback.isOpenAttendance((AttendanceModel) obj);
            case 1:
                return ClockInOut.ClockInPasswordCallback.isClosedAttendance((AttendanceModel) obj);
            case 2:
                return ClockInOut.ClockInPasswordCallback.hasClockIn((AttendanceModel) obj);
            case 3:
                return ClockInOut.ClockInPasswordCallback.hasClockOut((AttendanceModel) obj);
            case 4:
                return ClockInOut.ClockOutPasswordCallback.isOpenAttendance((AttendanceModel) obj);
            default:
                return ClockInOut.ClockOutPasswordCallback.hasClockIn((AttendanceModel) obj);
        }
    }
}
