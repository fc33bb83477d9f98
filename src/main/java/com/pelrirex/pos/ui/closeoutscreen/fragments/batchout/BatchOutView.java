/*
 * Declares the calls the batch-out presenter makes on its screen: toggling and loading tip splits,
 * loading card payments and totals, and selecting and clearing rows. Every method carries
 * ThirtyInch's CallOnMainThread, so a call made from background work is moved to the Android main
 * thread before it touches views. Implementations can therefore update widgets directly, without
 * posting to the main thread themselves.
 */
package com.pelrirex.pos.ui.closeoutscreen.fragments.batchout;

import com.evrencoskun.tableview.sort.SortState;
import com.pelrirex.pos.model.EDCType;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.dto.EmployeeTipDto;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface BatchOutView extends PFTiView {

    @CallOnMainThread
    boolean isSplitTipVisible();

    @CallOnMainThread
    void initialize();

    @CallOnMainThread
    void updateTipAmount(int newTipAmount, double oldSplitBalance);

    @CallOnMainThread
    void getTotals(List<TicketPaymentBaseModel> results, double total);

    @CallOnMainThread
    void loadCreditCardPayments(List<TicketPaymentBaseModel> solTicketDtos, int index, SortState desc, double totalCcAmount);


    @CallOnMainThread
    void showBatchOutScreen();

    @CallOnMainThread
    void loadSplitTipFragment(List<EmployeeTipDto> employeeTipDtos, double splitTipAmount, boolean isBatchOut);

    @CallOnMainThread
    void selectNextRow(int clickedIndex);

    @CallOnMainThread
    void hideButtons(EDCType type);

    @CallOnMainThread
    void clearSearch();

    @CallOnMainThread
    void selectRow(int index);
}
