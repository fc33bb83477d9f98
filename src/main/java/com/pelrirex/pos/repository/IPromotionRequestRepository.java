/*
 * getCurrentPromotionRequest receives a Date named lookupValue, while setListener receives a
 * String lookupValue, so the two calls do not take the same key type. getAll lists every request
 * for a cellId.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.PromotionRequestBaseModel;

import java.util.Date;
import java.util.List;

public interface IPromotionRequestRepository extends IBaseRepository<PromotionRequestBaseModel> {
    List<PromotionRequestBaseModel> getCurrentPromotionRequest(Date lookupValue, String cellId);
    void setListener(final ICallBackService<List<PromotionRequestBaseModel>> callBack, Class<PromotionRequestBaseModel> classType, String lookupValue) throws IllegalAccessException, InstantiationException;
    void removeListener();
    List<PromotionRequestBaseModel> getAll(String cellId);
}
