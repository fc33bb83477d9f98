/*
 * Bundles rule checks on queues, discounts, employees, profiles, attendance, promotions, ticket
 * items and tickets behind one kind number. A stream can use an instance as a filter, a mapper or
 * a refund-amount extractor. test() covers most kinds. apply() uses kind 28 for a role's function
 * access and otherwise turns a List into a stream through RetroStream, which suits flatMap.
 * applyAsDouble() ignores the kind.
 */
package com.pelrirex.pos.bl.foh;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.ToDoubleFunction;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.DiscountBaseModel;
import com.pelrirex.pos.model.EPromotionBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.ProfileBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.RoleBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.util.RetroStream;

import java.util.List;

public final class RuleCheckFunctions implements Predicate<Object>, ToDoubleFunction<Object>, Function {
	// Selects which check or mapping runs.
	public final int kind;

	public RuleCheckFunctions(int kind) {
		this.kind = kind;
	}
	@Override
	public Object apply(Object t) {
		Object result;
		// Any kind other than 28 treats its input as a List, so an instance built for test()
		// throws ClassCastException here if given a model.
		switch(kind) {
		case 28:
			result = ((RoleBaseModel)t).getFunctionAccess();
			break;
		default:
			result = RetroStream.getStream((List)t);
			break;
		}
		return result;
	}

	@Override
	public double applyAsDouble(Object value) {
		// The kind is not read; every instance maps a TicketPaymentBaseModel to RuleBl's refund
		// amount.
		return RuleBl.paymentRefundAmount((TicketPaymentBaseModel)value);
	}

	@Override
	public boolean test(Object o) {
		boolean result;
		// Several kinds repeat the same check: 0 and 3, 1 and 4, 6, 10 and 13, 11 and 14, and 21
		// and 25. Each call site keeps its own number, so changing one shared branch means editing
		// each copy.
		switch(kind) {
		case 0:
			result = ((QueueBaseModel)o).getIsPerformService();
			break;
		case 1:
			result = ((QueueBaseModel)o).getIsWorking();
			break;
		case 2:
			result = RuleBl.queueBusinessDateMatchesForAppt((QueueBaseModel)o);
			break;
		case 3:
			result = ((QueueBaseModel)o).getIsPerformService();
			break;
		case 4:
			result = ((QueueBaseModel)o).getIsWorking();
			break;
		case 5:
			result = RuleBl.queueBusinessDateMatchesForTicket((QueueBaseModel)o);
			break;
		case 6:
			result = ((DiscountBaseModel)o).getIsActive();
			break;
		case 7:
			result = ((DiscountBaseModel)o).getIsForItem();
			break;
		case 8:
			result = RuleBl.employeeNotUnassignedHolder((EmployeeBaseModel)o);
			break;
		case 9:
			result = ((EmployeeBaseModel)o).getIsActive();
			break;
		case 10:
			result = ((DiscountBaseModel)o).getIsActive();
			break;
		case 11:
			result = ((DiscountBaseModel)o).getIsForTicket();
			break;
		case 12:
			result = RuleBl.profileUsesAidlComm((ProfileBaseModel)o);
			break;
		case 13:
			result = ((DiscountBaseModel)o).getIsActive();
			break;
		case 14:
			result = ((DiscountBaseModel)o).getIsForTicket();
			break;
		case 15:
			result = RuleBl.clockOutUnset((AttendanceModel)o);
			break;
		case 16:
			result = RuleBl.clockInRecorded((AttendanceModel)o);
			break;
		case 17:
			result = RuleBl.clockOutRecorded((AttendanceModel)o);
			break;
		case 18:
			result = ((EPromotionBaseModel)o).getIsActive();
			break;
		case 20:
			result = RuleBl.serviceOrPackageItem((TicketItemBaseModel)o);
			break;
		case 21:
			result = ((TicketItemBaseModel)o).getIsEnforceDuration();
			break;
		case 22:
			result = RuleBl.serviceNotDone((TicketItemBaseModel)o);
			break;
		case 23:
			result = RuleBl.hasPositiveDuration((TicketItemBaseModel)o);
			break;
		case 24:
			result = RuleBl.serviceOrPackageItemForDuration((TicketItemBaseModel)o);
			break;
		case 25:
			result = ((TicketItemBaseModel)o).getIsEnforceDuration();
			break;
		case 26:
			result = RuleBl.positiveDurationAlt((TicketItemBaseModel)o);
			break;
		// Kind 19 has no case, so it lands here along with any kind above 26. Each such kind casts
		// its input to TicketBaseModel.
		default:
			result = RuleBl.ticketNotVoidForCancelNoShow((TicketBaseModel)o);
			break;
		}
		return result;
	}
}
