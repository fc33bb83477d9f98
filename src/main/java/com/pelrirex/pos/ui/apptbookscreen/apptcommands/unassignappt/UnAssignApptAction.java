package com.pelrirex.pos.ui.apptbookscreen.apptcommands.unassignappt;

import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.model.Jobs.JobCombo;

/**
 * Wraps one of three calls so it can run later through IReturnResult; mode decides how target and
 * argument are cast.
 */
public final class UnAssignApptAction implements IReturnResult {
    public final Object argument;
    public final Object target;
    public final int mode;
    public UnAssignApptAction(int mode, Object target, Object argument){
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }


    @Override
    public final Object execute() {
        // mode selects which deferred call runs on the target
        switch (this.mode) {
            // Modes 0 and 1 need an UnAssignAppt target and a String argument; any other mode
            // needs an UnAssignAppt.ConfirmAssignCallback target and a JobCombo argument, or the cast throws
            // ClassCastException.
            case 0:
                return ((UnAssignAppt)this.target).lockUnAssignAppointment((String)this.argument);
            case 1:
                return ((UnAssignAppt)this.target).lockAppointmentForCancelNoShow((String)this.argument);
            default:
                return ((UnAssignAppt.ConfirmAssignCallback)this.target).saveBatchCombo((JobCombo)this.argument);
        }
    }
}
