/*
 * View contract for the tabs screen; its single call is marked to run on the main thread.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.tabs;

import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface TabsView extends PFTiView {

    @CallOnMainThread
    void loadDashboardTabs(List<String> titleList,int rightSideWidth);

}
