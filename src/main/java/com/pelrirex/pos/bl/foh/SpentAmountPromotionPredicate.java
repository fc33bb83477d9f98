/*
 * Fixes a spent amount and tests spent-amount promotions against it through PromotionBl. Kinds 0
 * to 2 choose a from-amount or to-amount check, and any other kind uses isWithinToAmount. The
 * stored amount is always the first argument and the promotion the second.
 */
package com.pelrirex.pos.bl.foh;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.ESpentAmountPromotionBaseModel;

public final class SpentAmountPromotionPredicate implements Predicate {
	// Selects which amount check test() runs.
	public final int kind;
	public final double amount;

	public SpentAmountPromotionPredicate(double amount, int kind) {
		this.kind = kind;
		this.amount = amount;
	}

	@Override
	public boolean test(Object /*ESpentAmountPromotionBaseModel*/ value) {
		boolean result;
		switch(kind) {
		case 0:
			result = PromotionBl.isFromAmountWithin(amount, (ESpentAmountPromotionBaseModel)value);
			break;
		case 1:
			result = PromotionBl.isBelowToAmount(amount, (ESpentAmountPromotionBaseModel)value);
			break;
		case 2:
			result = PromotionBl.isFromAmountAtMost(amount, (ESpentAmountPromotionBaseModel)value);
			break;
		default:
			result = PromotionBl.isWithinToAmount(amount, (ESpentAmountPromotionBaseModel)value);
			break;
		}
		return result;
	}
}
