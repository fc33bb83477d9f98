package com.pelrirex.pos.ui.paxsetup;

import com.pelrirex.pos.ui.helpers.PFTiView;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

/**
 * Every method runs on the main thread, since terminal results arrive on background callbacks.
 */
public interface PaxSetupView extends PFTiView {
    @CallOnMainThread
    void clear();

    @CallOnMainThread
    void printToUi(String status);

    @CallOnMainThread
    void showPaxSetting(String paxSetting);

    @CallOnMainThread
    void showProfileSettings(String profileSettings);
}
