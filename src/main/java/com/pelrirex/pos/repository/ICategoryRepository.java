/*
 * Declares loading of CategoryBaseModel records per uId, through a callback given to loadLookUps
 * or as a list from getAll, with removeListener beside them.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.CategoryBaseModel;

import java.util.List;

public interface ICategoryRepository extends IBaseRepository<CategoryBaseModel> {
    void loadLookUps(ICallBackService<List<CategoryBaseModel>> onItemAdded, Class<CategoryBaseModel> clss,  String uId) throws IllegalAccessException, InstantiationException;
    List<CategoryBaseModel> getAll(String uId);
    void removeListener();
}
