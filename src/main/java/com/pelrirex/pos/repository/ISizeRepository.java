/*
 * Sizes for a cellId arrive through the loadLookUps callback or from getAll, and removeListener
 * ends the callback registration.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.SizeBaseModel;

import java.util.List;

public interface ISizeRepository extends IBaseRepository<SizeBaseModel> {

    void loadLookUps(ICallBackService<List<SizeBaseModel>> callBack, Class<SizeBaseModel> classType, String cellId) throws IllegalAccessException, InstantiationException;

    List<SizeBaseModel> getAll(String cellId);

    void removeListener();
}
