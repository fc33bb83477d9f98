/*
 * Declares the two display calls the payments presenter makes, for totals and for a sorted payment
 * list. CallOnMainThread has ThirtyInch run both on the main thread, even after a background load.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.payments;

import com.evrencoskun.tableview.sort.SortState;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface PaymentsView extends PFTiView {
    @CallOnMainThread
    void loadTicketPaymentTotals(List<TicketPaymentBaseModel> ticketPaymentBaseModels);

    @CallOnMainThread
    void loadTicketPaymentDetails(List<TicketPaymentBaseModel> ticketPaymentBaseModels, int column, SortState direction);
}
