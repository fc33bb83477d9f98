package predicates;

import com.pelrirex.pos.bl.lookup.LookUpAllData;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.ui.dashboardscreen.fragments.selectwaitinglist.SelectWaitingListPresenter;

/**
 * Matches each element against a fixed number. The mode decides the check and the element type:
 * 3 a TicketPaymentBaseModel's terminal, 6 and any other mode a WaitingListBaseModel's wait number.
 */
public final class NumberMatchFilter implements com.annimon.stream.function.Predicate<Object> {
	public final int number;
	public final int mode;

	public NumberMatchFilter(int number, int mode) {
		this.mode = mode;
		this.number = number;
	}

	@Override
	public final boolean test(Object param) {
		switch (this.mode) {
			case 3:
				return LookUpAllData.matchesTerminal(number, (TicketPaymentBaseModel) param);
			default:
				return SelectWaitingListPresenter.matchesWaitListNumber(number, (WaitingListBaseModel) param);
		}
	}
}
