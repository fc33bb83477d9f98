/*
 * Sorts lists by delegating to static comparison methods in other classes, chosen by an integer
 * key fixed at construction. Keys 0 through 25 treat both elements as TicketPaymentBaseModel and
 * call BatchOutPresenter. Key 26 treats them as BatchDto and calls Terminal. Keys 27, 28 and every
 * other value treat them as ClosedTicketDto and call ClosedTicketPresenter. Because the raw
 * Comparator type is used, nothing checks element types at compile time, and a list whose elements
 * don't match the key's type fails with ClassCastException.
 */
package com.pelrirex.pos.ui.closeoutscreen.fragments.batchout;

import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.dto.BatchDto;
import com.pelrirex.pos.model.dto.ClosedTicketDto;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.terminal.Terminal;
import com.pelrirex.pos.ui.dashboardscreen.fragments.closedticket.ClosedTicketPresenter;

import java.util.Comparator;

// Dispatches to one of several comparisons, chosen by the sort key.
public final class BatchOutComparator implements Comparator
{
    /**
     * Final and set only in the constructor, so one instance always applies the same comparison;
     * sorting by another key needs a new comparator.
     */
    public final int sortKey;
    
    public BatchOutComparator(int n) {
		this.sortKey = n;
	}
    
    /**
     * Both arguments are cast before the delegated call; a cast of null succeeds, so null elements
     * reach the delegated method unchanged, and its result's sign is returned as-is.
     */
    @Override
    public final int compare(Object o1, Object o2) {
		// Case labels appear out of numeric order; only the key's value picks the branch, so their
		// order has no effect.
		switch (sortKey) {
			case 0:
				// Each key from 0 to 25 maps to BatchOutPresenter's method with the same number in
				// its name; for example, key 4 calls compareBySortKey4.
				return BatchOutPresenter.compareBySortKey0((TicketPaymentBaseModel)o1, (TicketPaymentBaseModel)o2);
			case 24:
				return BatchOutPresenter.compareBySortKey24((TicketPaymentBaseModel)o1, (TicketPaymentBaseModel)o2);
			case 4:
				return BatchOutPresenter.compareBySortKey4((TicketPaymentBaseModel)o1, (TicketPaymentBaseModel)o2);
			case 22:
				return BatchOutPresenter.compareBySortKey22((TicketPaymentBaseModel)o1, (TicketPaymentBaseModel)o2);
			case 16:
				return BatchOutPresenter.compareBySortKey16((TicketPaymentBaseModel)o1, (TicketPaymentBaseModel)o2);
			case 25:
				return BatchOutPresenter.compareBySortKey25((TicketPaymentBaseModel)o1, (TicketPaymentBaseModel)o2);
			case 8:
				return BatchOutPresenter.compareBySortKey8((TicketPaymentBaseModel)o1, (TicketPaymentBaseModel)o2);
			case 21:
				return BatchOutPresenter.compareBySortKey21((TicketPaymentBaseModel)o1, (TicketPaymentBaseModel)o2);
			case 2:
				return BatchOutPresenter.compareBySortKey2((TicketPaymentBaseModel)o1, (TicketPaymentBaseModel)o2);
			case 3:
				return BatchOutPresenter.compareBySortKey3((TicketPaymentBaseModel)o1, (TicketPaymentBaseModel)o2);
			case 19:
				return BatchOutPresenter.compareBySortKey19((TicketPaymentBaseModel)o1, (TicketPaymentBaseModel)o2);
			case 12:
				return BatchOutPresenter.compareBySortKey12((TicketPaymentBaseModel)o1, (TicketPaymentBaseModel)o2);
			case 1:
				return BatchOutPresenter.compareBySortKey1((TicketPaymentBaseModel)o1, (TicketPaymentBaseModel)o2);
			case 10:
				return BatchOutPresenter.compareBySortKey10((TicketPaymentBaseModel)o1, (TicketPaymentBaseModel)o2);
			case 18:
				return BatchOutPresenter.compareBySortKey18((TicketPaymentBaseModel)o1, (TicketPaymentBaseModel)o2);
			case 6:
				return BatchOutPresenter.compareBySortKey6((TicketPaymentBaseModel)o1, (TicketPaymentBaseModel)o2);
			case 9:
				return BatchOutPresenter.compareBySortKey9((TicketPaymentBaseModel)o1, (TicketPaymentBaseModel)o2);
			case 14:
				return BatchOutPresenter.compareBySortKey14((TicketPaymentBaseModel)o1, (TicketPaymentBaseModel)o2);
			case 13:
				return BatchOutPresenter.compareBySortKey13((TicketPaymentBaseModel)o1, (TicketPaymentBaseModel)o2);
			case 7:
				return BatchOutPresenter.compareBySortKey7((TicketPaymentBaseModel)o1, (TicketPaymentBaseModel)o2);
			case 17:
				return BatchOutPresenter.compareBySortKey17((TicketPaymentBaseModel)o1, (TicketPaymentBaseModel)o2);
			case 23:
				return BatchOutPresenter.compareBySortKey23((TicketPaymentBaseModel)o1, (TicketPaymentBaseModel)o2);
			case 20:
				return BatchOutPresenter.compareBySortKey20((TicketPaymentBaseModel)o1, (TicketPaymentBaseModel)o2);
			case 5:
				return BatchOutPresenter.compareBySortKey5((TicketPaymentBaseModel)o1, (TicketPaymentBaseModel)o2);
			case 15:
				return BatchOutPresenter.compareBySortKey15((TicketPaymentBaseModel)o1, (TicketPaymentBaseModel)o2);
			case 11:
				return BatchOutPresenter.compareBySortKey11((TicketPaymentBaseModel)o1, (TicketPaymentBaseModel)o2);
			case 26:
				// Key 26 is the only branch that expects BatchDto elements.
				return Terminal.compareBatches((BatchDto)o1, (BatchDto)o2);
			case 28:
				return ClosedTicketPresenter.compareClosedTicketsBySortKey28((ClosedTicketDto)o1, (ClosedTicketDto)o2);
			case 27:
				return ClosedTicketPresenter.compareClosedTicketsBySortKey27((ClosedTicketDto)o1, (ClosedTicketDto)o2);
			// Any key not listed, such as a negative value or 29, falls back to the
			// ClosedTicketDto comparison, so such a key used on payment models throws
			// ClassCastException.
			default:
				return ClosedTicketPresenter.compareClosedTicketsDefault((ClosedTicketDto)o1, (ClosedTicketDto)o2);
		}
	}
}
