/*
 * Wraps one appointment and a mode number as a single annimon-stream Predicate, so one class can
 * serve fifteen different appointment comparisons in stream filters. The constructor fixes both
 * fields. Each call to test picks one static helper by mode, casts the streamed element to the
 * type that helper takes, and returns the helper's answer. The mode therefore fixes which element
 * type the stream must carry. An element of another type throws ClassCastException at the cast.
 */
package predicates;

import com.pelrirex.pos.bl.appointment.AppointmentBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.KitBaseModel;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.QueueGroupModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.ApptStatus.ApptStatus;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointment.adapter.MakeApptListItemAdapter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.makeapptnew.MakeApptNew;
import com.pelrirex.pos.ui.dashboardscreen.fragments.selectwaitinglist.adapter.AppointmentItemAdapter;

public final class AppointmentMatchPredicate implements com.annimon.stream.function.Predicate<Object> {
	public final AppointmentServiceModel appointment;
	public final int mode;

	/**
	 * The mode comes first here, as in DateMatchPredicate. DateRangePredicate,
	 * KeyedListIntPredicate, ListPredicate and ServiceMatchPredicate take it last.
	 */
	public AppointmentMatchPredicate(int mode, AppointmentServiceModel appointment) {
		this.mode = mode;
		this.appointment = appointment;
	}

	@Override
	public final boolean test(Object param) {
		// The mode is final and is read on every call, so one instance runs the same comparison
		// for every element it tests.
		switch (this.mode) {
			case 0:
				return AppointmentBl.matchesUserEmployee(appointment, (EmployeeBaseModel) param);
			case 1:
				return AppointmentBl.matchesProductId(appointment, (ProductBaseModel) param);
			case 2:
				return AppointmentBl.matchesSameId(appointment, (AppointmentServiceModel) param);
			case 3:
				return RuleBl.ticketForAppointmentCheckIn(appointment, (TicketBaseModel) param);
			case 4:
				return RuleBl.differentAppointment(appointment, (AppointmentServiceModel) param);
			case 5:
				return RuleBl.sameUserAppointment(appointment, (AppointmentServiceModel) param);
			case 6:
				return RuleBl.ticketForAppointmentReset(appointment, (TicketBaseModel) param);
			case 7:
				return RuleBl.ticketForAppointmentCancel(appointment, (TicketBaseModel) param);
			case 8:
				return TicketBl.isAppointmentAttendance(appointment, (AttendanceModel) param);
			case 9:
				return ApptStatus.queueUserMatches(appointment, (QueueBaseModel) param);
			case 10:
				return ApptStatus.queueGroupMatches(appointment, (QueueBaseModel) param);
			case 11:
				return MakeApptListItemAdapter.isSameEmployee(appointment, (EmployeeBaseModel) param);
			case 12:
				return MakeApptListItemAdapter.isSameQueueGroup(appointment, (QueueGroupModel) param);
			case 13:
				return MakeApptNew.hasSameKitName(appointment, (KitBaseModel) param);
			// Every mode outside 0 to 13 lands here, including 14 and any negative mode. Such a
			// mode compares against a QueueGroupModel instead of failing.
			default:
				return AppointmentItemAdapter.matchesQueueGroup(appointment, (QueueGroupModel) param);
		}
	}
}
