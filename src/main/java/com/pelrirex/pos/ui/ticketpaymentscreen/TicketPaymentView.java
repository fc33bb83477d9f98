/*
 * Declares the calls the presenter makes on the ticket-payment screen; each is marked
 * CallOnMainThread so ThirtyInch runs it on the main thread even when called from another thread.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen;

import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.Date;
import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface TicketPaymentView extends PFTiView {

    @CallOnMainThread
    void loadTicketPaymentTabs(List<String> tabs, UserInfoBaseModel logUserRec);

    @CallOnMainThread
    void selectTab(int tabNo);

    @CallOnMainThread
    void setHeaderDate(Date date);
}
