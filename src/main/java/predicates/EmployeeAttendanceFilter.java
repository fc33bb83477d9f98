package predicates;

import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.checkinout.CheckInOutAppt;

/**
 * Keeps the attendance records of one employee. Mode 8, the one callers use, casts each element
 * to AttendanceModel.
 */
public final class EmployeeAttendanceFilter implements com.annimon.stream.function.Predicate<Object> {
	public final EmployeeBaseModel employee;
	public final int mode;

	public EmployeeAttendanceFilter(EmployeeBaseModel employee, int mode) {
		this.mode = mode;
		this.employee = employee;
	}

	@Override
	public final boolean test(Object param) {
		return CheckInOutAppt.isEmployeeAttendance((AttendanceModel) param, employee);
	}
}
