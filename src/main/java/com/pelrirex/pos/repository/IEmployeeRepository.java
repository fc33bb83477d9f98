/*
 * Declares callback loading and listing of EmployeeBaseModel records for a uId, along with
 * removeListener.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.EmployeeBaseModel;

import java.util.List;

public interface IEmployeeRepository extends IBaseRepository<EmployeeBaseModel> {
    void loadLookUps(ICallBackService<List<EmployeeBaseModel>> onItemAdded, Class<EmployeeBaseModel> clss,  String uId) throws IllegalAccessException, InstantiationException;
    List<EmployeeBaseModel> getAll(String uId);
    void removeListener();
}
