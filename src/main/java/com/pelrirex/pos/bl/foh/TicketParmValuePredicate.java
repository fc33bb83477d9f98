/*
 * Pairs a TicketParm with an int and tests ticket items, tickets or products against both. RuleBl
 * handles the same-user checks and ChangeTech the menu-item checks.
 */
package com.pelrirex.pos.bl.foh;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.changetech.ChangeTech;

public final class TicketParmValuePredicate implements Predicate {
	// Selects which check test() runs.
	public final int kind;
	public final TicketParm parm;
	/**
	 * test() reads this field as this.value because its parameter named value shadows it; dropping
	 * the qualifier would pass the element instead of the stored int.
	 */
	public final int value;

	public TicketParmValuePredicate(TicketParm parm, int value, int kind) {
		this.kind = kind;
		this.parm = parm;
		this.value = value;
	}

	@Override
	public boolean test(Object value) {
		boolean result;
		switch(kind) {
		case 0:
			result = RuleBl.sameUserAsTicketItem(parm, this.value, (TicketItemBaseModel)value);
			break;
		case 1:
			result = RuleBl.sameUserAsTicket(parm, this.value, (TicketBaseModel)value);
			break;
		case 2:
			result = ChangeTech.isGroupMenuItemMatch(parm, this.value, (ProductBaseModel)value);
			break;
		default:
			result = ChangeTech.isItemMenuItemMatch(parm, this.value, (ProductBaseModel)value);
			break;
		}
		return result;
	}
}
