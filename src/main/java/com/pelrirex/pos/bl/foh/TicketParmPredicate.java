/*
 * Wraps a TicketParm so that int streams and employee streams can be filtered by PromotionBl,
 * TicketBl and TicketItemBl helpers that take that parm. The int test passes its argument as an
 * index alongside the parm and dispatches on the kind. The object test casts to EmployeeBaseModel
 * and calls isCurrentUser whatever the kind.
 */
package com.pelrirex.pos.bl.foh;

import com.annimon.stream.function.IntPredicate;
import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;

public final class TicketParmPredicate implements IntPredicate, Predicate<Object> {
	// Selects which check the test methods run.
	public final int kind;
	public final TicketParm parm;

	public TicketParmPredicate(TicketParm parm, int kind) {
		this.kind = kind;
		this.parm = parm;
	}

	@Override
	public boolean test(int index) {
		boolean result;
		// Kinds 3, 17 and 19 all call isTicketItemIndex. Kinds 12 to 15, which belong to the
		// object test, would reach the isNotSentAt default here.
		switch(kind) {
		case 0:
			result = PromotionBl.notPrePaidPackageAt(parm, index);
			break;
		case 1:
			result = PromotionBl.notServicePackageAt(parm, index);
			break;
		case 2:
			result = PromotionBl.noPackageMapAt(parm, index);
			break;
		case 3:
			result = TicketBl.isTicketItemIndex(parm, index);
			break;
		case 4:
			result = TicketBl.isUserInfoIndex(parm, index);
			break;
		case 5:
			result = TicketBl.isItemIndexChosen(parm, index);
			break;
		case 6:
			result = TicketBl.isItemIndexSelected(parm, index);
			break;
		case 7:
			result = TicketBl.isTipEntryIndex(parm, index);
			break;
		case 8:
			result = TicketBl.isItemTipEligible(parm, index);
			break;
		case 9:
			result = TicketBl.isTipIndexMatch(parm, index);
			break;
		case 10:
			result = TicketItemBl.isAllowTicketDiscountAt(parm, index);
			break;
		case 11:
			result = TicketItemBl.isServiceItemAt(parm, index);
			break;
		// Kinds 16 to 19 and the default stand for CloseTicketScreen's inline checks; nothing
		// builds them.
		case 16:
			result = TicketItemBl.isMembershipItemAt(parm, index);
			break;
		case 17:
			result = TicketBl.isTicketItemIndex(parm, index);
			break;
		case 18:
			result = TicketItemBl.isGiftCardItemAt(parm, index);
			break;
		case 19:
			result = TicketBl.isTicketItemIndex(parm, index);
			break;
		// Any kind above 19 or below 0 also runs isNotSentAt.
		default:
			result = TicketItemBl.isNotSentAt(parm, index);
			break;
		}
		return result;
	}

	@Override
	public boolean test(Object value) {
		boolean result;
		// Kinds 12 to 15 stand for ChangeTech's inline current-user checks; nothing builds them.
		switch(kind) {
		case 12:
			result = TicketItemBl.isCurrentUser(parm, (EmployeeBaseModel)value);
			break;
		case 13:
			result = TicketItemBl.isCurrentUser(parm, (EmployeeBaseModel)value);
			break;
		case 14:
			result = TicketItemBl.isCurrentUser(parm, (EmployeeBaseModel)value);
			break;
		default:
			result = TicketItemBl.isCurrentUser(parm, (EmployeeBaseModel)value);
			break;
		}
		return result;
	}
}
