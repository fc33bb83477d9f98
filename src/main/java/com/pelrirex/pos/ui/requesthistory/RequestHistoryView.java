/*
 * Calls the request-history presenter makes on its screen, each run on the main thread: fill the
 * tabs, select one.
 */
package com.pelrirex.pos.ui.requesthistory;

import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface RequestHistoryView extends PFTiView {
    @CallOnMainThread
    void loadRequestHistoryTabs(List<String> titles);

    @CallOnMainThread
    void setDefaultTab(int tabIndex);
}
