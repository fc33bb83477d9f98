/*
 * Declares the operations that can be called on the save-transactions screen: loading the payments
 * table, showing a slip, setting the report date and toggling batch history. Every method is
 * marked CallOnMainThread, which ThirtyInch uses to run the call on the Android main thread.
 */
package com.pelrirex.pos.ui.savetrans;

import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;

import com.evrencoskun.tableview.sort.SortState;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.Date;
import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface SaveTransView extends PFTiView {

    @CallOnMainThread
    void initialize();

    /**
     * The sort column and sort state go along with the list so the table can show the current
     * ordering; pendingTipAmount is passed in separately, not worked out from the list.
     */
    @CallOnMainThread
    void loadCreditCardPayments(List<TicketPaymentBaseModel> ticketPaymentBaseModelList, int sortColumn, SortState sortState, double pendingTipAmount);

    @CallOnMainThread
    void loadCcSlip(final String slip);

    @CallOnMainThread
    void onToggleBatchHistoryScreen();

    @CallOnMainThread
    void setReportDate(Date reportDate);

    @CallOnMainThread
    void loadCcSlip2(SpannableStringBuilder slip, Bitmap signature);
}
