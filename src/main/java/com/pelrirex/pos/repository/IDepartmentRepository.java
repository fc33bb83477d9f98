/*
 * Declares loading of DepartmentBaseModel records for a uId, by callback through loadLookUps or as
 * a list from getAll, plus removeListener.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.DepartmentBaseModel;

import java.util.List;

public interface IDepartmentRepository extends IBaseRepository<DepartmentBaseModel> {
    void loadLookUps(ICallBackService<List<DepartmentBaseModel>> onItemAdded, Class<DepartmentBaseModel> clss,  String uId) throws IllegalAccessException, InstantiationException;
    List<DepartmentBaseModel> getAll(String uId);
    void removeListener();
}
