/*
 * Declares what a close-out presenter tells its screen: load tabs, set the header's from and to
 * dates, prepare, cancel, and switch among date-range, Eod, batch-out and split-tip displays.
 */
package com.pelrirex.pos.ui.closeoutscreen;

import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.Date;
import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface CloseOutView extends PFTiView {
    /**
     * Each method carries CallOnMainThread, so ThirtyInch runs the call on the main thread.
     */
    @CallOnMainThread
    void loadCloseOutTabs(List<String> tabs);

    @CallOnMainThread
    void setHeaderDate(Date fromDate, Date toDate);

    @CallOnMainThread
    void prepScreen();

    @CallOnMainThread
    void cancelClick();

    @CallOnMainThread
    void showDateRange(boolean isShowDateRange);

    @CallOnMainThread
    void showEodUi(boolean isShowDateRange);

    @CallOnMainThread
    void showBatchOutUi();

    @CallOnMainThread
    void showSplitTipUi();
}
