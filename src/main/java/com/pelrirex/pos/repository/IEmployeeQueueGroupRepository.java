/*
 * Declares loading of EmployeeQueueGroupBaseModel records for a uId, through a loadLookUps
 * callback or a getAll list, plus removeListener. loadLookUps declares the reflection exceptions.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.EmployeeQueueGroupBaseModel;

import java.util.List;

public interface IEmployeeQueueGroupRepository extends IBaseRepository<EmployeeQueueGroupBaseModel> {
    void loadLookUps(ICallBackService<List<EmployeeQueueGroupBaseModel>> onItemAdded, Class<EmployeeQueueGroupBaseModel> clss,  String uId) throws IllegalAccessException, InstantiationException;
    List<EmployeeQueueGroupBaseModel> getAll(String uId);
    void removeListener();
}
