/*
 * Declares listing of and listening for GiftCardPriceBaseModel records without any uId. getAll
 * here is a no-argument overload beside the inherited one.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.GiftCardPriceBaseModel;

import java.util.List;

public interface IGiftCardPriceRepository extends IBaseRepository<GiftCardPriceBaseModel> {
    void setListener(final ICallBackService<List<GiftCardPriceBaseModel>> onItemAdded, Class<GiftCardPriceBaseModel> clss) throws IllegalAccessException, InstantiationException;
    void removeListener();
    List<GiftCardPriceBaseModel> getAll();

}
