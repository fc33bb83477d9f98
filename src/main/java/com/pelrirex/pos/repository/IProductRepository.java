/*
 * Products for a cellId come through the loadLookUps callback or from getAll. updateQty writes a
 * double quantity for one productId and records the userId with it. removeListener ends the
 * callback registration.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.ProductBaseModel;

import java.util.List;

public interface IProductRepository extends IBaseRepository<ProductBaseModel>{
    void loadLookUps(ICallBackService<List<ProductBaseModel>> callBack, Class<ProductBaseModel> classType, String cellId) throws IllegalAccessException, InstantiationException;
    List<ProductBaseModel> getAll(String cellId);
    void removeListener();
    void updateQty(String productId, double qty, String cellId, String userId);
}
