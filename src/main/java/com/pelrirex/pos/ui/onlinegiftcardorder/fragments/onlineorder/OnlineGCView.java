/*
 * Lists the screen operations that OnlineGCPresenter drives. Each one carries ThirtyInch's
 * CallOnMainThread, so the presenter can call them from background-task callbacks and the calls
 * still run on the Android main thread.
 */
package com.pelrirex.pos.ui.onlinegiftcardorder.fragments.onlineorder;

import com.pelrirex.pos.model.OnlineGiftCardOrderModel;
import com.pelrirex.pos.model.dto.OnlineGiftCardOrderDto;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface OnlineGCView extends PFTiView {
    @CallOnMainThread
    public void clearScreen();

    @CallOnMainThread
    public void initialize();

    @CallOnMainThread
    public void loadOnlineGiftCard(List<OnlineGiftCardOrderDto> onlineGiftCardOrderDtos);

    @CallOnMainThread
    public void setData(OnlineGiftCardOrderModel giftCardOrderModel);

    @CallOnMainThread
    public void search(String searchText);

    @CallOnMainThread
    public void refreshList();
}
