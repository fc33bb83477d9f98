/*
 * Declares the screen calls a presenter makes on the online gift card order view, each marked to
 * run on the main thread.
 */
package com.pelrirex.pos.ui.onlinegiftcardorder;

import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface OnlineGiftCardOrderView extends PFTiView {
    @CallOnMainThread
    void loadOnlineGiftCardTabs(List<String> tabs);

    @CallOnMainThread
    void initialize();

    @CallOnMainThread
    void setDefaultTab(int position);
}
