/*
 * Gives the combine screen the open tickets it may merge and reports which of them are selected.
 * Its constructor registers it with the ticket screen's FastTicketPresenter and injects its
 * services. Attaching a view triggers loading, which filters the app-wide ticket lookup and sends
 * the result, with the cached card height, to the view. The loaded list is kept so
 * getSelectedTickets can read the selection flags on those same models.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.combine;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;

import java.util.ArrayList;
import java.util.List;

import net.grandcentrix.thirtyinch.TiView;

public class CombinePresenter extends PFTiPresenter {

	private final String excludeTicketId;
	private final boolean isForItem;
	private final UserInfoBaseModel logUserInfo;
	private CombineView view;
	private List<TicketBaseModel> ticketBaseModels;

	public CombinePresenter(FastTicketPresenter ticketPresenter, String excludeTicketId,
	                        boolean isForItem, UserInfoBaseModel logUserInfo) {

		ticketPresenter.setCombinePresenter(this);
		this.excludeTicketId = excludeTicketId;
		this.isForItem = isForItem;
		this.logUserInfo = logUserInfo;
		POSApplication.ServicesComponent.inject(this);
	}

	private void getOpenTickets() {

		try {

			// Keeps tickets that are not excluded, void, a return or closed, ordered by ticket
			// number; tickets 7, 3 and 5, with 5 closed, give 3 then 7.
			List<TicketBaseModel> openTicketBaseModels = RetroStream
					.getStream(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketBaseModels())
					.filter(this::isNotExcluded)
					.filter(CombinePresenter::isNotVoid)
					.filter(CombinePresenter::isNotReturn)
					.filter(CombinePresenter::isNotClosed)
					.sortBy(TicketBaseModel::getTicketNum)
					.collect(Collectors.toList());

			this.ticketBaseModels = openTicketBaseModels;
			// A value of 0 here makes the fragment measure its grid and report a height back
			// through setCardHeight.
			int screenSizeTicketHeight = POSApplication.POSApp.getScreenSize().getTicketCombineContainerHeight();
			this.view.loadOpenTickets(this.isForItem, openTicketBaseModels, screenSizeTicketHeight);

		} catch (Exception e) {

			// Any failure, including one inside the view call, is shown as an error dialog; a
			// failure before the assignment leaves ticketBaseModels unchanged.
			this.view.showMessage(UiUtilities.DialogTitleType.ERROR,
					e.getStackTrace(), e.getMessage());
		}
	}

	/**
	 * A null excludeTicketId excludes nothing, because equals with null returns false.
	 */
	public boolean isNotExcluded(TicketBaseModel ticket) {return !ticket.getId().equals(this.excludeTicketId);}

	private static boolean isNotVoid(TicketBaseModel ticket) {return !ticket.getIsVoid();}

	private static boolean isNotReturn(TicketBaseModel ticket) {return !ticket.getIsReturn();}

	private static boolean isNotClosed(TicketBaseModel ticket) {return !ticket.getIsClose();}

	@Override
	public final void attachView(@NonNull TiView view) {

		// The view is stored before super.attachView and loading runs after it, so getOpenTickets
		// can call back into the view at once.
		this.view = (CombineView) view;
		super.attachView(this.view);
		getOpenTickets();
	}

	public boolean getIsForItem() {
		return this.isForItem;
	}

	public UserInfoBaseModel getLogUserInfo() {
		return this.logUserInfo;
	}

	/**
	 * Builds a new list on each call, in the same ticket-number order as the loaded tickets; it is
	 * empty when nothing is selected.
	 */
	public List<TicketBaseModel> getSelectedTickets() {

		List<TicketBaseModel> selectedTickets = new ArrayList<>();
		RetroStream.getStream(this.ticketBaseModels)
				.filter(TicketBaseModel::getIsSelected)
				.forEach(t -> selectedTickets.add(t));

		return selectedTickets;
	}

	public void setCardHeight(int cardHeight) {
		// Kept on the app-wide screen size object, so the next load reads this height and skips
		// measuring.
		POSApplication.POSApp.getScreenSize().setTicketCombineContainerHeight(cardHeight);
	}
}
