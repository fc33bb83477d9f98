/*
 * Holds a string and a mode, and filters elements by handing both to one of thirty static checks
 * chosen by mode. Modes 0 to 14 expect an AppointmentServiceModel, mode 15 a String, modes 16 and
 * 17 a ProfileBaseModel, modes 18 and 19 a PrePaidPackageModel, and modes 20 upward an
 * EmployeeBaseModel. The stream must carry the matching type or the cast throws
 * ClassCastException. The text is always the first argument passed to the helper.
 */
package predicates;

import com.pelrirex.pos.bl.appointment.AppointmentBl;
import com.pelrirex.pos.bl.appointment.AppointmentCopies;
import com.pelrirex.pos.bl.appointment.AppointmentServiceBl;
import com.pelrirex.pos.bl.ccprocessing.magensa.MagensaParser;
import com.pelrirex.pos.bl.dailyproc.DailyProcessBl;
import com.pelrirex.pos.bl.foh.CustomerBl;
import com.pelrirex.pos.bl.foh.EmployeeSchedulerBl;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.PrePaidPackageModel;
import com.pelrirex.pos.model.ProfileBaseModel;

/**
 * Implements the raw Predicate type, so nothing at compile time ties the stream's element type to
 * the mode.
 */
public final class ServiceMatchPredicate implements com.annimon.stream.function.Predicate {
	public final int mode;
	public final String text;

	/**
	 * The mode is the last argument here, unlike AppointmentMatchPredicate and DateMatchPredicate.
	 */
	public ServiceMatchPredicate(String text, int mode) {
		this.mode = mode;
		this.text = text;
	}

	@Override
	public final boolean test(Object param) {
		switch (this.mode) {
			case 0:
				return AppointmentBl.matchesAppointmentIdForDelete(text, (AppointmentServiceModel) param);
			case 1:
				return AppointmentBl.differsFromAppointmentId(text, (AppointmentServiceModel) param);
			case 2:
				return AppointmentBl.matchesUserId(text, (AppointmentServiceModel) param);
			case 3:
				return AppointmentBl.matchesAppointmentIdForAssign(text, (AppointmentServiceModel) param);
			case 4:
				return AppointmentBl.matchesAppointmentIdForStatus(text, (AppointmentServiceModel) param);
			case 5:
				return AppointmentBl.matchesPackageGroupForTime(text, (AppointmentServiceModel) param);
			case 6:
				return AppointmentBl.matchesAppointmentIdForReject(text, (AppointmentServiceModel) param);
			case 7:
				return AppointmentBl.matchesPackageGroupForMove(text, (AppointmentServiceModel) param);
			case 8:
				return AppointmentBl.matchesAppointmentIdForConfirm(text, (AppointmentServiceModel) param);
			case 9:
				return AppointmentBl.matchesId(text, (AppointmentServiceModel) param);
			case 10:
				return AppointmentBl.matchesAppointmentIdForPrep(text, (AppointmentServiceModel) param);
			case 11:
				return AppointmentCopies.matchesServiceId(text, (AppointmentServiceModel) param);
			case 12:
				return AppointmentCopies.matchesAppointmentId(text, (AppointmentServiceModel) param);
			case 13:
				return AppointmentCopies.matchesEmployeeId(text, (AppointmentServiceModel) param);
			case 14:
				return AppointmentServiceBl.isForEmployeeId(text, (AppointmentServiceModel) param);
			case 15:
				// The only mode whose element is a plain String. It is handed with the text to
				// MagensaParser.containsText.
				return MagensaParser.containsText(text, (String) param);
			case 16:
				// Modes 16 and 17 call two separate DailyProcessBl methods with identical
				// arguments, so the mode number alone decides which one runs.
				return DailyProcessBl.isIdNotEqualAlt(text, (ProfileBaseModel) param);
			case 17:
				return DailyProcessBl.isIdNotEqual(text, (ProfileBaseModel) param);
			case 18:
				return CustomerBl.matchesPackageMapId(text, (PrePaidPackageModel) param);
			case 19:
				return CustomerBl.matchesCustomerId(text, (PrePaidPackageModel) param);
			case 20:
				// Modes 20 to 26 call the matchIdWorkHour helpers in the order 81, 91, 93, 83, 85,
				// 87, 89, not by ascending suffix. Renumbering a mode changes which helper runs.
				return EmployeeSchedulerBl.matchIdWorkHour81(text, (EmployeeBaseModel) param);
			case 21:
				return EmployeeSchedulerBl.matchIdWorkHour91(text, (EmployeeBaseModel) param);
			case 22:
				return EmployeeSchedulerBl.matchIdWorkHour93(text, (EmployeeBaseModel) param);
			case 23:
				return EmployeeSchedulerBl.matchIdWorkHour83(text, (EmployeeBaseModel) param);
			case 24:
				return EmployeeSchedulerBl.matchIdWorkHour85(text, (EmployeeBaseModel) param);
			case 25:
				return EmployeeSchedulerBl.matchIdWorkHour87(text, (EmployeeBaseModel) param);
			case 26:
				return EmployeeSchedulerBl.matchIdWorkHour89(text, (EmployeeBaseModel) param);
			case 27:
				return EmployeeSchedulerBl.hasDeptBook57(text, (EmployeeBaseModel) param);
			case 28:
				return EmployeeSchedulerBl.matchIdBook51(text, (EmployeeBaseModel) param);
			// Modes 29 and up, and negative modes, run hasDeptBook54 instead of failing.
			default:
				return EmployeeSchedulerBl.hasDeptBook54(text, (EmployeeBaseModel) param);
		}
	}
}
