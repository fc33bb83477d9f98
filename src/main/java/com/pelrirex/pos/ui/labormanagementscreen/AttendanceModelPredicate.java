/*
 * Predicate over AttendanceModel items whose check is picked by a kind fixed at construction and
 * run against a captured value. Kinds 0 and 1 match clock-in or clock-out using the value as a
 * String; any other kind tests the attendance's date using the value as a Date.
 */
package com.pelrirex.pos.ui.labormanagementscreen;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.AttendanceModel;

import java.util.Date;

public final class AttendanceModelPredicate
        implements Predicate {
    public final int kind;
    public final Object value;

    public AttendanceModelPredicate(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final boolean test(Object value) {
        int kind = this.kind;
        Object object = this.value;
        switch (kind) {
            case 0: {
                return LaborManagementPresenter.DeleteAttendanceConfirmCallback.matchesClockInAttendance((String) object, (AttendanceModel) value);
            }
            case 1: {
                return LaborManagementPresenter.DeleteAttendanceConfirmCallback.matchesClockOutAttendance((String) object, (AttendanceModel) value);
            }
        }
        // Fallback for every kind other than 0 and 1; a value that is not a Date throws
        // ClassCastException here.
        return LaborManagementPresenter.DeleteAttendanceConfirmCallback.isAttendanceOnDate((Date) object, (AttendanceModel) value);
    }
}
