/*
 * Declares callback loading, listing and removeListener for DiscountBaseModel records, with
 * loading and listing scoped by uId.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.DiscountBaseModel;

import java.util.List;

public interface IDiscountRepository extends IBaseRepository<DiscountBaseModel> {
    void loadLookUps(ICallBackService<List<DiscountBaseModel>> onItemAdded, Class<DiscountBaseModel> clss,  String uId) throws IllegalAccessException, InstantiationException;
    List<DiscountBaseModel> getAll(String uId);
    void removeListener();
}
