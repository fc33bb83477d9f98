/*
 * Declares the callbacks the batch history presenter uses to drive its screen: showing the card
 * payment list, showing a receipt slip as text or as styled text with an image, and toggling the
 * screen.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.batchhistory;

import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;

import com.evrencoskun.tableview.sort.SortState;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface BatchHistoryView extends PFTiView {
    /**
     * The ThirtyInch annotation makes these calls run on the Android main thread, so the presenter
     * can call them from background work.
     */
    @CallOnMainThread
    void loadCreditCardPayments(List<TicketPaymentBaseModel> trans, int size, SortState state, double tipSum);
    
    @CallOnMainThread
    void loadCcSlip(String slip);
    
    /**
     * This variant carries styled slip text together with a bitmap, for example a signature image.
     */
    @CallOnMainThread
    void loadCcSlip2(SpannableStringBuilder text, Bitmap bmp);
    
    @CallOnMainThread
    void onToggleBatchHistoryScreen();
}
