/*
 * Wraps one attendance record and a fixed operation index into a single reusable predicate, so
 * stream filters can compare other items against that record without a separate class per
 * comparison. The index chosen at construction picks which static check runs and also fixes the
 * type each tested item is cast to, so an item of the wrong type throws ClassCastException.
 */
package com.pelrirex.pos.bl.dailyproc;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.bl.foh.AttendanceBl;
import com.pelrirex.pos.bl.foh.PayrollBl;
import com.pelrirex.pos.bl.foh.QueueBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.DailySurchargeModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.ui.paidinout.adapter.PaidInOutEmployeeAdapter;

/**
 * Predicate over an attendance model; the index selects which comparison is applied.
 *
 */

public final class AttendancePredicate implements Predicate<Object> {

    /**
     * Set once at construction: 0 to 11 select a named check, and any other value, negative ones
     * included, reaches the default paid-in/out employee check.
     */
    public final int opIndex;
    public final AttendanceModel model;

    public AttendancePredicate(AttendanceModel model, int index) {
        this.opIndex = index;
        this.model = model;
    }

    @Override
    public final boolean test(Object a) {
        // Each case casts the argument before delegating, and the held model is always passed as
        // the first argument; for example, index 3 expects a DailySurchargeModel and index 4 a
        // TicketItemBaseModel.
        switch (opIndex) {
            case 0:
                return DailyProcessBl.isSameUser(model, ((EmployeeBaseModel) a));
            case 1:
                return AttendanceBl.isSameEmployee(model, (AttendanceModel) a);
            case 2:
                return AttendanceBl.isOtherAttendance(model, (AttendanceModel) a);
            case 3:
                return AttendanceBl.isSameEmployeeSurcharge(model, (DailySurchargeModel) a);
            case 4:
                return AttendanceBl.isAttendanceEntry(model, (TicketItemBaseModel) a);
            case 5:
                return AttendanceBl.isAttendanceItem(model, (TicketItemBaseModel) a);
            case 6:
                return PayrollBl.isSameAttendanceUser(model, (AttendanceModel) a);
            case 7:
                return PayrollBl.isSameSurchargeUser(model, (DailySurchargeModel) a);
            case 8:
                return QueueBl.isAttendanceUser(model, (QueueBaseModel) a);
            case 9:
                return QueueBl.isEmployeeAttendance(model, (EmployeeBaseModel) a);
            case 10:
                return RuleBl.sameUserAttendance(model, (AttendanceModel) a);
            case 11:
                // Stands for AttendanceAdapter's inline check, which has the same body as 9's.
                return QueueBl.isEmployeeAttendance(model, (EmployeeBaseModel) a);
            default:
                return PaidInOutEmployeeAdapter.isModelUser(model, (EmployeeBaseModel) a);
        }
    }
}
