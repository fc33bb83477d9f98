/*
 * Holds one Date and a mode, and on each test call hands both to one of thirty static date checks,
 * casting the streamed element to the type that check takes. Modes 0 to 11 expect
 * AppointmentServiceModel elements, mode 12 a DailySurchargeModel, and modes 13 upward an
 * EmployeeBaseModel. A stream of the wrong type throws ClassCastException. The date is always the
 * first argument and is the same object for every element tested.
 */
package predicates;

import com.pelrirex.pos.bl.appointment.AppointmentBl;
import com.pelrirex.pos.bl.appointment.AppointmentServiceBl;
import com.pelrirex.pos.bl.dailyproc.DailyProcessBl;
import com.pelrirex.pos.bl.foh.AttendanceBl;
import com.pelrirex.pos.bl.foh.EmployeeSchedulerBl;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.DailySurchargeModel;
import com.pelrirex.pos.model.EmployeeBaseModel;

import java.util.Date;

/**
 * Implements the raw Predicate type, so test takes Object and callers get no compile-time check
 * that the stream's element type suits the chosen mode.
 */
public final class DateMatchPredicate implements com.annimon.stream.function.Predicate {
	public final Date date;
	public final int mode;

	/**
	 * The Date reference is stored as given, not copied. Changing that Date object after
	 * construction changes what later tests compare against.
	 */
	public DateMatchPredicate(int mode, Date date) {
		this.mode = mode;
		this.date = date;
	}

	@Override
	public final boolean test(Object param) {
		switch (this.mode) {
			case 0:
				return AppointmentBl.matchesAppointmentDate(date, (AppointmentServiceModel) param);
			case 1:
				return AppointmentServiceBl.isUnassignOnDate(date, (AppointmentServiceModel) param);
			case 2:
				return AppointmentServiceBl.isUnassignDateEqual(date, (AppointmentServiceModel) param);
			case 3:
				return AppointmentServiceBl.isUnassignOnDay(date, (AppointmentServiceModel) param);
			case 4:
				return AppointmentServiceBl.isCancelNoShowOnDate(date, (AppointmentServiceModel) param);
			case 5:
				return AppointmentServiceBl.isCancelNoShowOnDay(date, (AppointmentServiceModel) param);
			case 6:
				return AppointmentServiceBl.isCancelNoShowDateEqual(date, (AppointmentServiceModel) param);
			case 7:
				return AppointmentServiceBl.isOnOrAfterDate(date, (AppointmentServiceModel) param);
			case 8:
				return AppointmentServiceBl.isOnOrBeforeDate(date, (AppointmentServiceModel) param);
			case 9:
				return AppointmentServiceBl.isAppointmentOnDate(date, (AppointmentServiceModel) param);
			case 10:
				return AppointmentServiceBl.isAppointmentOnDay(date, (AppointmentServiceModel) param);
			// Mode 11 is the only mode routed to DailyProcessBl. The on-or-before check in mode 8
			// is a separate AppointmentServiceBl method, so the two modes are not interchangeable.
			case 11:
				return DailyProcessBl.isAppointmentOnOrBefore(date, (AppointmentServiceModel) param);
			case 12:
				return AttendanceBl.isOnBusinessDate(date, (DailySurchargeModel) param);
			// From mode 13 on, the element must be an employee. Modes 13 to 19 call the WorkHour
			// helpers, and 20 onward call the WorkingBook helpers.
			case 13:
				return EmployeeSchedulerBl.isSaturdayWorkHour92(date, (EmployeeBaseModel) param);
			case 14:
				return EmployeeSchedulerBl.isSundayWorkHour94(date, (EmployeeBaseModel) param);
			case 15:
				return EmployeeSchedulerBl.isMondayWorkHour82(date, (EmployeeBaseModel) param);
			case 16:
				return EmployeeSchedulerBl.isTuesdayWorkHour84(date, (EmployeeBaseModel) param);
			case 17:
				return EmployeeSchedulerBl.isWednesdayWorkHour86(date, (EmployeeBaseModel) param);
			case 18:
				return EmployeeSchedulerBl.isThursdayWorkHour88(date, (EmployeeBaseModel) param);
			case 19:
				return EmployeeSchedulerBl.isFridayWorkHour90(date, (EmployeeBaseModel) param);
			case 20:
				return EmployeeSchedulerBl.isMondayWorkingBook60(date, (EmployeeBaseModel) param);
			case 21:
				return EmployeeSchedulerBl.isTuesdayWorkingBook62(date, (EmployeeBaseModel) param);
			case 22:
				return EmployeeSchedulerBl.isWednesdayWorkingBook64(date, (EmployeeBaseModel) param);
			case 23:
				return EmployeeSchedulerBl.isThursdayWorkingBook66(date, (EmployeeBaseModel) param);
			case 24:
				return EmployeeSchedulerBl.isFridayWorkingBook68(date, (EmployeeBaseModel) param);
			case 25:
				return EmployeeSchedulerBl.isSaturdayWorkingBook70(date, (EmployeeBaseModel) param);
			case 26:
				return EmployeeSchedulerBl.isSundayWorkingBook72(date, (EmployeeBaseModel) param);
			case 27:
				return EmployeeSchedulerBl.isMondayWorkingBook74(date, (EmployeeBaseModel) param);
			case 28:
				return EmployeeSchedulerBl.isTuesdayWorkingBook75(date, (EmployeeBaseModel) param);
			// Modes from 29 up and any negative mode fall here, so an out-of-range mode silently
			// runs this check rather than failing.
			default:
				return EmployeeSchedulerBl.isWednesdayWorkingBook76(date, (EmployeeBaseModel) param);
		}
	}
}
