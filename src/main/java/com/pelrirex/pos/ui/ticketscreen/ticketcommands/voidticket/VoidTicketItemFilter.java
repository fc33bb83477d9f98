/*
 * Wraps a VoidTicket so that it can serve both as a stream Predicate over ticket items and as an
 * IReturnResult job; id picks which check test runs.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.voidticket;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.model.TicketItemBaseModel;

public final class VoidTicketItemFilter implements Predicate, IReturnResult {
	public final int id;
	public final VoidTicket voidTicket;

	public VoidTicketItemFilter(VoidTicket voidTicket, int id) {
		this.id = id;
		this.voidTicket = voidTicket;
	}

	@Override
	public final Object execute() {
		// Returns whatever persistDeletedTicket returns; id plays no part here.
		return this.voidTicket.persistDeletedTicket();
	}

	@Override
	public final boolean test(Object object) {
		// id selects which of the two ticket-item checks this predicate runs
		switch (this.id) {
			// Any id other than 0, such as 1 or -3, falls through to this check; an object that is
			// not a TicketItemBaseModel throws ClassCastException in either branch.
			default: {
				boolean matches = this.voidTicket.checkItemOfTicket((TicketItemBaseModel) object);
				return matches;
			}
			case 0: {
				boolean matches = this.voidTicket.checkItemOfVoidedTicket((TicketItemBaseModel) object);
				return matches;
			}
		}
	}

}
