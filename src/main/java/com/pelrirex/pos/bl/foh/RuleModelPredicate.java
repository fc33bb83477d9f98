/*
 * Filters appointments, ticket items, tickets, products, employees and queues through RuleBl
 * checks, and maps values in two cases; the kind number picks the branch. test() and apply() read
 * the kind independently. apply() singles out only kind 10, which yields a product's auto
 * discounts, and turns any other input List into a stream through RetroStream. Kinds 10 and 11
 * have no test() case, so an instance meant for apply() would reach test()'s default branch.
 */
package com.pelrirex.pos.bl.foh;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.util.RetroStream;

import java.util.List;

public final class RuleModelPredicate implements Predicate<Object>, Function {
	// Selects which check or mapping runs.
	public final int kind;

	public RuleModelPredicate(int kind) {
		this.kind = kind;
	}

	@Override
	public boolean test(Object o) {
		boolean result;
		// Kinds 0 to 5 all take an AppointmentServiceModel. Later kinds switch to ticket items,
		// tickets, products, employees and queues, so the stream's element type has to match the
		// kind.
		switch(kind) {
		case 0:
			result = RuleBl.appointmentStatusNew((AppointmentServiceModel)o);
			break;
		case 1:
			result = RuleBl.notHeldOnListForConflict((AppointmentServiceModel)o);
			break;
		case 2:
			result = RuleBl.notServicePackageForConflict((AppointmentServiceModel)o);
			break;
		case 3:
			result = RuleBl.notHeldOnList((AppointmentServiceModel)o);
			break;
		case 4:
			result = RuleBl.appointmentNew((AppointmentServiceModel)o);
			break;
		case 5:
			result = RuleBl.notServicePackageForAppt((AppointmentServiceModel)o);
			break;
		case 6:
			result = RuleBl.payrollItem((TicketItemBaseModel)o);
			break;
		case 7:
			result = RuleBl.payrollServiceItem((TicketItemBaseModel)o);
			break;
		case 8:
			result = RuleBl.ticketNotVoidForReset((TicketBaseModel)o);
			break;
		case 9:
			result = RuleBl.allowsItemDiscountFlag((ProductBaseModel)o);
			break;
		case 12:
			result = RuleBl.itemNotClosedForClockOut((TicketItemBaseModel)o);
			break;
		// Kind 13 casts its input to TicketItemBaseModel, not TicketBaseModel, so it must be given
		// items.
		case 13:
			result = RuleBl.ticketNotVoidForClockOut((TicketItemBaseModel)o);
			break;
		case 14:
			result = RuleBl.itemNotVoidForClockOut((TicketItemBaseModel)o);
			break;
		case 15:
			result = RuleBl.ticketNotClosedForClockOut((TicketBaseModel)o);
			break;
		case 16:
			result = RuleBl.ticketNotVoidForCancel((TicketBaseModel)o);
			break;
		case 17:
			result = RuleBl.itemNotClosedForMulti((TicketItemBaseModel)o);
			break;
		case 18:
			result = RuleBl.itemTicketNotVoidForMulti((TicketItemBaseModel)o);
			break;
		case 19:
			result = RuleBl.itemNotVoidForMulti((TicketItemBaseModel)o);
			break;
		case 20:
			result = RuleBl.itemInService((TicketItemBaseModel)o);
			break;
		case 21:
			result = RuleBl.serviceNotDoneForTicket((TicketBaseModel)o);
			break;
		case 22:
			result = RuleBl.ticketNotReturn((TicketBaseModel)o);
			break;
		case 23:
			result = RuleBl.ticketNotClosedForMulti((TicketBaseModel)o);
			break;
		case 24:
			result = RuleBl.ticketNotVoidForMulti((TicketBaseModel)o);
			break;
		case 25:
			result = RuleBl.isEmployeeNotUnassignedHolderForUser((EmployeeBaseModel)o);
			break;
		case 26:
			result = ((EmployeeBaseModel)o).getIsActive();
			break;
		// Kinds 26 to 28 read flags straight from the model instead of going through RuleBl.
		case 27:
			result = ((QueueBaseModel)o).getIsPerformService();
			break;
		case 28:
			result = ((QueueBaseModel)o).getIsWorking();
			break;
		// Kinds 10, 11 and any kind above 28 also reach this branch and cast the input to
		// QueueBaseModel.
		default:
			result = RuleBl.queueBusinessDateMatchesForTicketAdd((QueueBaseModel)o);
			break;
		}
		return result;
	}

	@Override
	public Object apply(Object t) {
		Object result;
		switch(kind) {
		case 10:
			result = ((ProductBaseModel)t).getAutoDiscounts();
			break;
		// Any kind but 10 expects a List, so passing a model here throws ClassCastException.
		default:
			result = RetroStream.getStream((List)t);
			break;
		}
		return result;
	}
}
