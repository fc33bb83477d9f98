/*
 * Binds an EItemPromotionBaseModel so ticket items can be filtered against it. The kind chooses
 * between two PromotionBl checks, and both take the model first and the item second.
 */
package com.pelrirex.pos.bl.foh;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.EItemPromotionBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;

public final class PromotionItemPredicate implements Predicate {
	// Selects which promotion check test() runs.
	public final int kind;
	public final EItemPromotionBaseModel model;

	public PromotionItemPredicate(EItemPromotionBaseModel model, int kind) {
		this.kind = kind;
		this.model = model;
	}

	@Override
	public boolean test(Object /*TicketItemBaseModel*/ value) {
		boolean result;
		// Only kind 0 runs the entry check; every other kind value, not just 1, falls to
		// matchesItemProduct.
		switch(kind) {
		case 0:
			result = PromotionBl.matchesItemProductEntry(model, (TicketItemBaseModel)value);
			break;
		default:
			result = PromotionBl.matchesItemProduct(model, (TicketItemBaseModel)value);
			break;
		}
		return result;
	}
}
