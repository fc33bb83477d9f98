/*
 * Command object whose execute() passes the stored attendance list to EndOfDay.clockOutAll, which
 * clocks out every open row in it, whether or not it is selected.
 */
package com.pelrirex.pos.ui.closeoutscreen.fragments.eodreports.eodcommands;

import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.ui.ICommand;

import java.util.List;

public class ClockOutAllCmd implements ICommand {
    private final EndOfDay endOfDay;
    private List<AttendanceModel> mAttendanceList;

    public ClockOutAllCmd(EndOfDay endOfDay, List<AttendanceModel> attendanceList) {
        this.endOfDay = endOfDay;
        mAttendanceList = attendanceList;
    }

    @Override
    public void execute() {
        endOfDay.clockOutAll(mAttendanceList);
    }
}
