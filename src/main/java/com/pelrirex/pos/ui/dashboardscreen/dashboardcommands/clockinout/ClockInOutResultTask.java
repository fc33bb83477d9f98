/*
 * Packs the arguments of a clock-in or clock-out operation so that it can run later through
 * IReturnResult.execute. The constructor used sets the mode. The fields are untyped slots whose
 * meaning depends on the mode: for clock-in, input is the password and the two extras are ParmOut
 * holders; for clock-out, input is a DailyReportRepo, the first extra a List and the second an
 * EmployeeBaseModel.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.clockinout;

import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.Jobs.DailyReportRepo;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;

import java.util.Date;
import java.util.List;

public final class ClockInOutResultTask implements IReturnResult {
    public final int mode;
    public final DialogKeyPadPassword.IDialogKeyPadPasswordCallback callback;
    public final Date date;
    public final Object input;
    public final Object firstExtra;
    public final Object secondExtra;

    /**
     * Clock-in form: sets mode 0, so execute routes to clockInInBackground with these arguments.
     */
    public ClockInOutResultTask(ClockInOut.ClockInPasswordCallback callback, Date date, String password, ParmOut firstParmOut, ParmOut secondParmOut) {
        this.mode = 0;
        this.callback = callback;
        this.date = date;
        this.input = password;
        this.firstExtra = firstParmOut;
        this.secondExtra = secondParmOut;
    }

    @Override // com.pelrirex.pos.asyncwrapper.IReturnResult
    public final Object execute() {
        int i = this.mode;
        Date date = this.date;
        Object secondExtra = this.secondExtra;
        Object firstExtra = this.firstExtra;
        Object input = this.input;
        DialogKeyPadPassword.IDialogKeyPadPasswordCallback callback = this.callback;
        // The casts rely on each constructor pairing its mode with matching field types. Any new
        // constructor must keep that pairing, or execute throws ClassCastException.
        switch (i) {
            case 0:
                return ClockInOut.ClockInPasswordCallback.clockInInBackground((ClockInOut.ClockInPasswordCallback) callback, date, (String) input, (ParmOut) firstExtra, (ParmOut) secondExtra);
            default:
                // The clock-out helper takes input (the repo) before date, the reverse of the
                // clock-in call's order.
                return ClockInOut.ClockOutPasswordCallback.clockOutInBackground((ClockInOut.ClockOutPasswordCallback) callback, (DailyReportRepo) input, date, (List) firstExtra, (EmployeeBaseModel) secondExtra);
        }
    }

    /**
     * Clock-out form: sets mode 1, and execute treats every mode other than 0 as clock-out.
     */
    public ClockInOutResultTask(ClockInOut.ClockOutPasswordCallback callback, DailyReportRepo dailyReportRepo, Date date, List list, EmployeeBaseModel employeeBaseModel) {
        this.mode = 1;
        this.callback = callback;
        this.input = dailyReportRepo;
        this.date = date;
        this.firstExtra = list;
        this.secondExtra = employeeBaseModel;
    }
}
