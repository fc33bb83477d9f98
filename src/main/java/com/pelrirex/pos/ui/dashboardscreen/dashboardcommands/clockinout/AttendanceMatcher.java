/*
 * Matches AttendanceModel records against a stored value, chosen by mode, and leaves the
 * comparison to static helpers on ClockInOut's clock-in and clock-out callbacks.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.clockinout;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.EmployeeBaseModel;

import java.io.Serializable;

public final class AttendanceMatcher implements Predicate {
    public final int mode;
    public final Serializable value;

    /**
     * The value comes before the mode here, unlike the field order.
     */
    public AttendanceMatcher(Serializable serializable, int i) {
        this.mode = i;
        this.value = serializable;
    }

    @Override // com.annimon.stream.function.Predicate
    public final boolean test(Object obj) {
        int i = this.mode;
        Serializable serializable = this.value;
        // The value's type must agree with the mode. Modes 0 and 1 cast it to String and any other
        // mode casts it to EmployeeBaseModel, so a mismatch throws ClassCastException on the first
        // test call.
        switch (i) {
            case 0:
                return ClockInOut.ClockInPasswordCallback.matchesEmployeeId((String) serializable, (AttendanceModel) obj);
            case 1:
                return ClockInOut.ClockInPasswordCallback.matchesEmployeeNumber((String) serializable, (AttendanceModel) obj);
            default:
                EmployeeBaseModel employeeBaseModel = (EmployeeBaseModel) serializable;
                return ClockInOut.ClockOutPasswordCallback.belongsToEmployee((AttendanceModel) obj, employeeBaseModel);
        }
    }
}
