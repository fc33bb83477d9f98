/*
 * Calls the tab presenter makes on its fragment; each is marked @CallOnMainThread so ThirtyInch
 * delivers it on the main thread.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.apptbooktab;

import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface ApptBookTabView extends PFTiView {
    @CallOnMainThread
    void loadMakeAppointmentTabs(List<String> titles);

    @CallOnMainThread
    void showDayViewUi();

    @CallOnMainThread
    void showWeekViewUi();

    @CallOnMainThread
    void selectTab(int tabIndex);
}
