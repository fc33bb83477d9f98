/*
 * Bundles a callback owner and an order list so a later execute() call runs
 * GiftCardHistoryPresenter.OrdersCallback.saveApprovedOrders on them and returns its result as is.
 */
package com.pelrirex.pos.ui.requesthistory.fragments.giftcardrequest;

import com.pelrirex.pos.asyncwrapper.IReturnResult;

import java.util.ArrayList;
import java.util.List;

public final class GiftCardHistoryTask implements IReturnResult {
    public final GiftCardHistoryPresenter.OrdersCallback owner;
    public final List items;

    public GiftCardHistoryTask(GiftCardHistoryPresenter.OrdersCallback owner, ArrayList items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final Object execute() {
        return GiftCardHistoryPresenter.OrdersCallback.saveApprovedOrders(this.owner, this.items);
    }
}
