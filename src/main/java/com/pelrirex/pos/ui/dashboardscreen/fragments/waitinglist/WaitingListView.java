/*
 * Lists the screen operations the waiting-list presenter can invoke on its view; each is marked so
 * that ThirtyInch delivers the call on the Android main thread even when the presenter calls it
 * from a background thread.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.waitinglist;

import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface WaitingListView extends PFTiView {

    @CallOnMainThread
    void initialize();

    /**
     * The list and its filter flags arrive in one call, so an implementation gets both in a single
     * main-thread step.
     */
    @CallOnMainThread
    void loadWaitingList(List<WaitingListBaseModel> waitingList, boolean showWaiting,
                         boolean showInService, boolean showDone, boolean showCancelled, boolean showAll);

    @CallOnMainThread
    void showWaitingListMenu();

    @CallOnMainThread
    void searchList(String searchString);

    @CallOnMainThread
    void refreshList();

    @CallOnMainThread
    void updateRefreshStatus(boolean refreshStatus);

}
