/*
 * Online gift card orders for a cellId are loaded through a callback, listed by getAll, or fetched
 * between two dates by getOnlineGiftCardOrders, where getFromCache picks the source.
 * removeListener pairs with loadLookUps.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.OnlineGiftCardOrderModel;

import java.util.Date;
import java.util.List;

/**
 * getAll here takes a Class, unlike the getAll(cellId) in other repositories.
 */
public interface IOnlineGiftCardOrderRtRepository extends IBaseRepository<OnlineGiftCardOrderModel> {

    void loadLookUps(ICallBackService<List<OnlineGiftCardOrderModel>> callBack, Class<OnlineGiftCardOrderModel> classType, String cellId) throws IllegalAccessException, InstantiationException;

    List<OnlineGiftCardOrderModel> getAll(String cellId, Class<OnlineGiftCardOrderModel> classType);

    List<OnlineGiftCardOrderModel> getOnlineGiftCardOrders(Date date, Date date1, String cellId, boolean getFromCache);

    void removeListener();
}
