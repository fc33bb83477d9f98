/*
 * Command object whose execute() hands the stored attendance list to EndOfDay.clockOut, which
 * clocks out the employee of the first selected open row.
 */
package com.pelrirex.pos.ui.closeoutscreen.fragments.eodreports.eodcommands;

import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.ui.ICommand;

import java.util.List;

public class ClockOutCmd implements ICommand {
    private final EndOfDay endOfDay;
    private List<AttendanceModel> mAttendanceList;

    public ClockOutCmd(EndOfDay endOfDay, List<AttendanceModel> list) {
        this.endOfDay = endOfDay;
        mAttendanceList = list;
    }

    @Override
    public void execute() {
        endOfDay.clockOut(mAttendanceList);
    }
}
