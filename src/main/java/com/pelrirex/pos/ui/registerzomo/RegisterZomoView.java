/*
 * Screen contract a register-Zomo presenter drives: load a url, show two balances when done, or
 * switch screen, each run on the main thread.
 */
package com.pelrirex.pos.ui.registerzomo;

import com.pelrirex.pos.ui.helpers.PFTiView;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface RegisterZomoView extends PFTiView {
    @CallOnMainThread
    void initialize(String url);
    @CallOnMainThread
    void showDone(String balance, String giftCardBalance);
    @CallOnMainThread
    void showScreen(RegisterZomoPresenter.RegisterScreen screen);
}
