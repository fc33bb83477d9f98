package com.pelrirex.pos.ui.labormanagementscreen;

import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.ToDoubleFunction;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.EmployeeBaseModel;

public final class AttendanceValueFunction
        implements Predicate,
        ToDoubleFunction {
    public final int kind;

    public AttendanceValueFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object object) {
        switch (this.kind) {
            case 0:
                return LaborManagementPresenter.DeleteAttendanceConfirmCallback.isClockInAttendance((AttendanceModel) object);
            case 1:
                return LaborManagementPresenter.DeleteAttendanceConfirmCallback.isClockOutAttendance((AttendanceModel) object);
            case 5:
                return LaborManagementPresenter.isSelectedEmployee((EmployeeBaseModel) object);
        }
        // Any kind not handled above, including 2, 3 and 4, reaches this branch and casts the item
        // to EmployeeBaseModel.
        return ((EmployeeBaseModel)object).getIsActive();
    }

    @Override
    public final double applyAsDouble(Object object) {
        switch (this.kind) {
            case 2:
                return ((AttendanceModel) object).getRegularHour();
            case 3:
                return ((AttendanceModel) object).getOverTimeHour();
        }
        // Every kind except 2 and 3 returns total pay, so kinds 0, 1 and 5 also land here.
        return ((AttendanceModel) object).getTotalPay();
    }
}
