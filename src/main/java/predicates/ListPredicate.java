/*
 * One object serves four annimon-stream and charting roles over a single shared list. It tests
 * list positions, tests elements against the list, appends streamed elements to the list, and
 * formats chart axis labels from it. The mode picks the check for both test methods, while accept
 * and getFormattedValue ignore the mode. The list is stored by reference, so elements added
 * through accept are seen by later test calls and by the axis formatter on the same instance.
 */
package predicates;

import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.IntPredicate;
import com.annimon.stream.function.Predicate;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.pelrirex.pos.bl.appointment.AppointmentBl;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;
import com.pelrirex.pos.bl.foh.ThermalShowBl;
import com.pelrirex.pos.bl.foh.TicketItemBl;
import com.pelrirex.pos.bl.foh.TurnBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.CommissionBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TurnLevelBaseModel;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.ApptStatus.ApptStatus;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.checkinout.CheckInOutAppt;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.deleteappt.DeleteAppt;
import com.pelrirex.pos.ui.closeoutscreen.fragments.performance.PerformanceFragment;

import java.util.List;

// Modes 0-3 and 21 onward are int tests; modes 4-20 are object tests.
public final class ListPredicate implements IntPredicate, Predicate<Object>, Consumer<Object>, IAxisValueFormatter {
	/**
	 * Must support add for accept to work. A list that rejects add makes accept throw
	 * UnsupportedOperationException.
	 */
	public final List results;
	public final int mode;

	public ListPredicate(List results, int mode) {
		this.mode = mode;
		this.results = results;
	}

	@Override
	public final void accept(Object value) {
		// The cast means only AppointmentServiceModel elements can be collected. Any other element
		// throws ClassCastException before the list changes.
		results.add((AppointmentServiceModel) value);
	}

	@Override
	public final String getFormattedValue(float value, AxisBase axis) {
		// Passes the shared list along with the axis value, so the label depends on what the list
		// holds when the chart asks for it.
		return PerformanceFragment.getAxisLabel(results, value, axis);
	}

	/**
	 * Only modes 0 to 3 and 21 to 28 have their own checks here. A mode from 4 to 20 that reaches
	 * this method falls to the default and runs the clocked-out check instead of failing.
	 */
	@Override
	public final boolean test(int value) {
		switch (this.mode) {
			case 0:
				return AppointmentBl.isServicePackageAtForTime(value, results);
			case 1:
				return AppointmentBl.isServicePackageAtForMove(value, results);
			case 2:
				return AppointmentBl.isSelectedAt(value, results);
			case 3:
				return AppointmentBl.hasGroupApptColorAt(value, results);
			// 21 to 28 are the per-position attendance checks EndOfDay runs inline on its list.
			case 21:
				// A position passes when its clock-in number differs from the millis of
				// DateUtils.getDefaultDate(), which is fetched again on every call. results.get
				// throws IndexOutOfBoundsException for a position past the end, and
				// ClassCastException if the entry is not an AttendanceModel.
				return ((AttendanceModel) results.get(value)).getClockInTimeNum() != DateUtils.getDefaultDate().getTime();
			case 22:
				// The opposite sense to mode 21: the position passes only when its clock-out
				// number equals the default date's millis.
				return ((AttendanceModel) results.get(value)).getClockOutTimeNum() == DateUtils.getDefaultDate().getTime();
			case 23:
				return ((AttendanceModel) results.get(value)).getIsSelected();
			case 24:
				return ((AttendanceModel) results.get(value)).getClockInTimeNum() != DateUtils.getDefaultDate().getTime();
			case 25:
				return ((AttendanceModel) results.get(value)).getClockOutTimeNum() == DateUtils.getDefaultDate().getTime();
			case 26:
				return ((AttendanceModel) results.get(value)).getIsSelected();
			case 27:
				return ((AttendanceModel) results.get(value)).getClockInTimeNum() != DateUtils.getDefaultDate().getTime();
			default:
				// Modes 28 and up, 4 to 20, and negative modes end here. Unlike modes 22 and 25,
				// this passes when clock-out differs from the default date's millis.
				return ((AttendanceModel) results.get(value)).getClockOutTimeNum() != DateUtils.getDefaultDate().getTime();
		}
	}

	/**
	 * Only modes 4 to 19 are listed. Mode 20, and any int-test mode that reaches this method,
	 * falls to the default and runs the same-appointment check of MoveApptCombine.
	 */
	@Override
	public final boolean test(Object value) {
		switch (this.mode) {
			case 4:
				return AppointmentBl.matchesFirstItemCustomer(results, (SharedCustomerBaseModel) value);
			case 5:
				return ThermalPrintBl.containsAppointmentForPrint(results, (AppointmentServiceModel) value);
			case 6:
				return ThermalShowBl.isFirstGroupTurnLevel(results, (TurnLevelBaseModel) value);
			case 7:
				return TicketItemBl.isEmployeeCommission(results, (CommissionBaseModel) value);
			case 8:
				return TurnBl.matchesEmployeeTurnLevelItem(results, (TurnLevelBaseModel) value);
			case 9:
				return TurnBl.matchesEmployeeTurnLevelTicket(results, (TurnLevelBaseModel) value);
			case 10:
				return TurnBl.matchesEmployeeTurnLevelDefault(results, (TurnLevelBaseModel) value);
			case 11:
				// Same check as ApptBookScreenPresenter.isSameAppointmentIdAsFirstForMove (private there).
				return ((AppointmentServiceModel) value).getAppointmentId().equals(((AppointmentServiceModel) results.get(0)).getAppointmentId());
			case 12:
				// Same check as ApptBookScreenPresenter.isSameAppointmentIdAsFirstForCopy (private there).
				return ((AppointmentServiceModel) value).getAppointmentId().equals(((AppointmentServiceModel) results.get(0)).getAppointmentId());
			case 13:
				return ApptStatus.customerIdMatchesFirst(results, (SharedCustomerBaseModel) value);
			case 14:
				return ApptStatus.appointmentIdMatchesFirst(results, (AppointmentServiceModel) value);
			case 15:
				return CheckInOutAppt.isSameAppointment(results, (WaitingListBaseModel) value);
			case 16:
				return CheckInOutAppt.matchesAttendance(results, (QueueBaseModel) value);
			case 17:
				return DeleteAppt.firstAppointmentMatches(results, (TicketBaseModel) value);
			case 18:
				return DeleteAppt.firstServiceAppointmentMatches(results, (TicketBaseModel) value);
			// The cases stop at 18, so modes 19 and 20 also reach this default, as do 0 to 3, 21
			// and above, and negative modes.
			default:
				// The check MoveApptCombine runs inline on the services to move.
				return ((AppointmentServiceModel) value).getAppointmentId().equals(((AppointmentServiceModel) results.get(0)).getAppointmentId());
		}
	}
}
