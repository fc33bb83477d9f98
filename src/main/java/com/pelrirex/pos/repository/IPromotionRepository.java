/*
 * Promotions for a cellId arrive through the loadLookUps callback or from getAll.
 * getValidPromotions returns a filtered list for the same cell, and removeListener ends the
 * callback registration.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.EPromotionBaseModel;

import java.util.List;

public interface IPromotionRepository extends IBaseRepository<EPromotionBaseModel> {

    void loadLookUps(ICallBackService<List<EPromotionBaseModel>> callBack, Class<EPromotionBaseModel> classType, String cellId) throws IllegalAccessException, InstantiationException;

    List<EPromotionBaseModel> getValidPromotions(String cellId);

    List<EPromotionBaseModel> getAll(String cellId);

    void removeListener();
}
