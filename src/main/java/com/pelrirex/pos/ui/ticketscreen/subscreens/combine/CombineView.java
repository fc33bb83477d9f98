/*
 * View contract for the combine screen; the ThirtyInch annotation makes loadOpenTickets run on the
 * main thread, where it touches views.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.combine;

import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface CombineView extends PFTiView {

	@CallOnMainThread
	void loadOpenTickets(final boolean isForItems, final List<TicketBaseModel> openTicketModels, int cardHeight);
}
