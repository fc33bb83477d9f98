/*
 * Adapts a fixed DiscountInfoBaseModel into a stream predicate: the constructor stores the info
 * and a kind, and test() sends each candidate to one RuleBl comparison against that info.
 */
package com.pelrirex.pos.bl.foh;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.DiscountBaseModel;
import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.EPromotionBaseModel;

public final class DiscountInfoPredicate implements Predicate {
	// Selects which comparison test() runs.
	public final int kind;
	public final DiscountInfoBaseModel info;

	public DiscountInfoPredicate(DiscountInfoBaseModel info, int kind) {
		this.kind = kind;
		this.info = info;
	}

	@Override
	public boolean test(Object value) {
		boolean result;
		// Kinds 0 and 1 cast the candidate to DiscountBaseModel. Any other kind casts it to
		// EPromotionBaseModel, so an element of the wrong type throws ClassCastException.
		switch(kind) {
		case 0:
			result = RuleBl.discountIdMatchesItem((DiscountBaseModel)value, info);
			break;
		case 1:
			result = RuleBl.discountIdMatchesTicket((DiscountBaseModel)value, info);
			break;
		default:
			result = RuleBl.couponIdMatches(info, (EPromotionBaseModel)value);
			break;
		}
		return result;
	}
}
