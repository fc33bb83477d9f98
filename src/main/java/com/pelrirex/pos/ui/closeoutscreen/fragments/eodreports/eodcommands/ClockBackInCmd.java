/*
 * Command object whose execute() passes the attendance list given at construction to
 * EndOfDay.clockBackIn, which reopens the first selected clocked-out row; the list is kept by
 * reference.
 */
package com.pelrirex.pos.ui.closeoutscreen.fragments.eodreports.eodcommands;

import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.ui.ICommand;

import java.util.List;

public class ClockBackInCmd implements ICommand {
    private final EndOfDay endOfDay;
    private List<AttendanceModel> mAttendanceList;

    public ClockBackInCmd(EndOfDay endOfDay, List<AttendanceModel> attendanceList) {
        this.endOfDay = endOfDay;
        mAttendanceList = attendanceList;
    }

    @Override
    public void execute() {
        endOfDay.clockBackIn(mAttendanceList);
    }
}
