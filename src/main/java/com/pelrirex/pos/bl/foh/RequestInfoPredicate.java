/*
 * Holds a reference RequestInfoBaseModel and tests other request infos against it through RuleBl,
 * comparing by name for kind 0 and by amount for any other kind.
 */
package com.pelrirex.pos.bl.foh;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.RequestInfoBaseModel;

public final class RequestInfoPredicate implements Predicate {
	// Selects which comparison test() runs.
	public final int kind;
	public final RequestInfoBaseModel info;

	public RequestInfoPredicate(RequestInfoBaseModel info, int kind) {
		this.kind = kind;
		this.info = info;
	}

	@Override
	public boolean test(Object value) {
		boolean result;
		// The stored info is always passed first and the candidate second.
		switch(kind) {
		case 0:
			result = RuleBl.sameRequestName(info, (RequestInfoBaseModel)value);
			break;
		default:
			result = RuleBl.sameRequestAmount(info, (RequestInfoBaseModel)value);
			break;
		}
		return result;
	}
}
