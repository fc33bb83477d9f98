/*
 * Lists the three calls the presenter makes on the membership entry screen, each marked to be
 * delivered on the Android main thread.
 */
package com.pelrirex.pos.ui.activatemembership;

import com.pelrirex.pos.ui.helpers.PFTiView;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface ActivateMembershipView extends PFTiView {
    @CallOnMainThread
    void initialize(boolean canManualEntry);

    @CallOnMainThread
    void showCardInfo(String cardInfo);

    @CallOnMainThread
    void showGetCardInfoButton(boolean canShow);
}
