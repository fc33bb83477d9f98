/*
 * Taxes for a cellId are delivered through the loadLookUps callback or returned by getAll, and
 * removeListener ends that registration.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.TaxBaseModel;

import java.util.List;

public interface ITaxRepository extends IBaseRepository<TaxBaseModel> {

    void loadLookUps(ICallBackService<List<TaxBaseModel>> callBack, Class<TaxBaseModel> classType, String cellId) throws IllegalAccessException, InstantiationException;

    List<TaxBaseModel> getAll(String cellId);

    void removeListener();
}
