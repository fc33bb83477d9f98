/*
 * Lists the screen actions the presenter drives, each marked CallOnMainThread so ThirtyInch
 * delivers it on the main thread, even when it is called from a background task's callback.
 */
package com.pelrirex.pos.ui.onlinegiftcardorder.fragments.reservelist;

import com.pelrirex.pos.model.ReservedGiftCardAccountBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface ReserveListView extends PFTiView {
    @CallOnMainThread
    void initialize();

    @CallOnMainThread
    void clearInput();

    /**
     * Gets the lookup's own list as it is, not a copy made here.
     */
    @CallOnMainThread
    void loadReserveGiftCard(List<ReservedGiftCardAccountBaseModel> reserveCardList);

    @CallOnMainThread
    void showCardInfo(String cardData);

    @CallOnMainThread
    void search(String text);

}
