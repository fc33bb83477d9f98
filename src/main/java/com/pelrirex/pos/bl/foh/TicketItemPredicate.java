/*
 * Holds one TicketItemBaseModel and tests other values against it. Integers go through the
 * IntPredicate test. Turn levels, queue groups, employees and service commissions go through the
 * object test. Both test methods read the same kind field but number their branches independently.
 */
package com.pelrirex.pos.bl.foh;

import com.annimon.stream.function.IntPredicate;
import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.QueueGroupModel;
import com.pelrirex.pos.model.ServiceCommissionBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TurnLevelBaseModel;
import com.pelrirex.pos.ui.fixticket.adapter.FixTicketListItemAdapter;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.serviceproduct.adapter.ServiceProductEmployeeAdapter;

public final class TicketItemPredicate implements Predicate<Object>, IntPredicate {
	// Selects which check the test methods run.
	public final int kind;
	public final TicketItemBaseModel item;

	/**
	 * The kind comes before the item here, the reverse of the argument order in the other
	 * predicate classes in this package.
	 */
	public TicketItemPredicate(int kind, TicketItemBaseModel item) {
		this.kind = kind;
		this.item = item;
	}

	@Override
	public boolean test(int value) {
		boolean result;
		switch(kind) {
		case 2:
			result = TicketBl.isItemCombinable(value, item);
			break;
		// Every kind except 2 lands here, including kinds meant for the object test.
		default:
			result = TicketBl.isCombinableItem(value, item);
			break;
		}
		return result;
	}

	@Override
	public boolean test(Object value) {
		boolean result;
		switch(kind) {
		// Kinds 2 and 3 have no object case and fall to the default employee match, so their value
		// must be an EmployeeBaseModel.
		case 0:
			result = ThermalPrintBl.isItemTurnLevel(item, (TurnLevelBaseModel)value);
			break;
		case 1:
			result = ThermalPrintBl.isItemQueueGroup(item, (QueueGroupModel)value);
			break;
		case 4:
			result = TicketItemBl.isItemUserMatch(item, (EmployeeBaseModel)value);
			break;
		case 5:
			result = TicketItemBl.isDepartmentCommission(item, (ServiceCommissionBaseModel)value);
			break;
		case 6:
			result = TicketItemBl.isItemOwnedBy(item, (EmployeeBaseModel)value);
			break;
		case 7:
			result = FixTicketListItemAdapter.MyViewHolder.matchesEmployee(item, (EmployeeBaseModel)value);
			break;
		case 8:
			result = FixTicketListItemAdapter.MyViewHolder.matchesQueueGroup(item, (QueueGroupModel)value);
			break;
		case 9:
			result = ServiceProductEmployeeAdapter.MyViewHolder.matchesEmployee(item, (EmployeeBaseModel)value);
			break;
		case 10:
			// Kind 10 and the default stand for TicketListItemAdapter's inline checks, which have
			// the same bodies as FixTicketListItemAdapter's.
			result = FixTicketListItemAdapter.MyViewHolder.matchesQueueGroup(item, (QueueGroupModel)value);
			break;
		default:
			result = FixTicketListItemAdapter.MyViewHolder.matchesEmployee(item, (EmployeeBaseModel)value);
		}
		return result;
	}
}
