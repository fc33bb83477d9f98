/*
 * Declares reads of GiftCardOrderBaseModel records for a uId, including a current-orders query and
 * a listener that takes a uId but no start date.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.GiftCardOrderBaseModel;

import java.util.List;

public interface IGiftCardOrderRepository extends IBaseRepository<GiftCardOrderBaseModel> {
    List<GiftCardOrderBaseModel> getCurrentGiftCardOrders(String uId);
    void setListener(final ICallBackService<List<GiftCardOrderBaseModel>> onItemAdded, Class<GiftCardOrderBaseModel> clss, String uId) throws IllegalAccessException, InstantiationException;
    void removeListener();
    List<GiftCardOrderBaseModel> getAll(String uId);

}
