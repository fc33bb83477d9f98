/*
 * Declares what the login presenter asks of its screen; ThirtyInch runs both calls on the main
 * thread.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.login;

import com.pelrirex.pos.ui.helpers.PFTiView;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface LoginView extends PFTiView {

    @CallOnMainThread
    void initialize();

    @CallOnMainThread
    void getCodeToActivate(boolean isSupport);
}
