/*
 * Compares one fixed string against stream elements of many types, so RuleBl, ThermalPrintBl and
 * TicketBl filters can share one class. The kind decides both which helper runs and which type the
 * element is cast to. Each kind must therefore only be used on a stream of its matching type.
 */
package com.pelrirex.pos.bl.foh;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.RoleBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;

public final class StringRulePredicate implements Predicate<Object> {
	// Selects which check test() runs against value.
	public final int kind;
	public final String value;

	public StringRulePredicate(String value, int kind) {
		this.kind = kind;
		this.value = value;
	}
	@Override
	public boolean test(Object o) {
		boolean result;
		// Kinds 7, 11 and 15 expect the element itself to be a String. The other kinds cast to a
		// model type, and a mismatched element throws ClassCastException at the cast rather than
		// yielding false.
		switch(kind) {
		case 0:
			result = RuleBl.queueGroupIdMatchesForAppt(value, (QueueBaseModel)o);
			break;
		case 1:
			result = RuleBl.queueUserMatchesForApptGroup(value, (QueueBaseModel)o);
			break;
		case 2:
			result = RuleBl.queueUserMatchesForApptService(value, (QueueBaseModel)o);
			break;
		case 3:
			result = RuleBl.appointmentIdDiffers(value, (AppointmentServiceModel)o);
			break;
		case 4:
			result = RuleBl.appointmentUserIdMatches(value, (AppointmentServiceModel)o);
			break;
		case 5:
			result = RuleBl.queueUserIdMatchesForClockIn(value, (QueueBaseModel)o);
			break;
		case 6:
			// Kind 6 passes the product first and the string second, the reverse of the other
			// RuleBl kinds.
			result = RuleBl.productIdMatches((ProductBaseModel)o, value);
			break;
		case 7:
			result = RuleBl.stringEquals(value, (String)o);
			break;
		case 8:
			result = RuleBl.itemAttendanceMatches(value, (TicketItemBaseModel)o);
			break;
		case 9:
			result = RuleBl.ticketAttendanceMatches(value, (TicketBaseModel)o);
			break;
		case 10:
			result = RuleBl.employeeIdMatches(value, (EmployeeBaseModel)o);
			break;
		case 11:
			result = RuleBl.stringContainsForTicketAlt(value, (String)o);
			break;
		case 12:
			// Kinds 12 to 14 and 16 all take a queue entry, but each calls its own RuleBl helper,
			// so changing one does not affect the others.
			result = RuleBl.queueUserMatchesForTicket(value, (QueueBaseModel)o);
			break;
		case 13:
			result = RuleBl.queueUserIdMatchesForServiceTicket(value, (QueueBaseModel)o);
			break;
		case 14:
			result = RuleBl.queueUserIdMatchesForTicketService(value, (QueueBaseModel)o);
			break;
		case 15:
			result = RuleBl.stringContainsForTicket(value, (String)o);
			break;
		case 16:
			result = RuleBl.queueGroupMatchesForTicket(value, (QueueBaseModel)o);
			break;
		case 17:
			result = RuleBl.employeePasswordMatches(value, (EmployeeBaseModel)o);
			break;
		case 18:
			result = RuleBl.attendanceUserIdMatches(value, (AttendanceModel)o);
			break;
		case 19:
			result = RuleBl.attendanceIdDiffers(value, (AttendanceModel)o);
			break;
		case 20:
			result = RuleBl.attendanceIdMatches(value, (AttendanceModel)o);
			break;
		case 21:
			result = RuleBl.roleIdMatches(value, (RoleBaseModel)o);
			break;
		case 22:
			// Kinds 22 to 28 delegate to ThermalPrintBl instead of RuleBl, still with the string
			// first.
			result = ThermalPrintBl.isItemNameMatchPrimary(value, (TicketItemBaseModel)o);
			break;
		case 23:
			result = ThermalPrintBl.isItemNameMatchAlt(value, (TicketItemBaseModel)o);
			break;
		case 24:
			result = ThermalPrintBl.isItemTextMatch(value, (TicketItemBaseModel)o);
			break;
		case 25:
			result = ThermalPrintBl.isPaymentTextMatch(value, (TicketPaymentBaseModel)o);
			break;
		case 26:
			result = ThermalPrintBl.isItemTextMatchAlt(value, (TicketItemBaseModel)o);
			break;
		case 27:
			result = ThermalPrintBl.isItemNamed(value, (TicketItemBaseModel)o);
			break;
		case 28:
			result = ThermalPrintBl.isAppointmentTextMatch(value, (AppointmentServiceModel)o);
			break;
		default:
			// Any kind above 28 or below 0 ends here and treats the element as a
			// TicketDtoBaseModel.
			result = TicketBl.isTicketDtoForKey(value, (TicketDtoBaseModel)o);
			break;
		}
		return result;
	}
}
