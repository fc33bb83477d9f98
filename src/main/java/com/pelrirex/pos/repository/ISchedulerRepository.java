/*
 * Scheduler entries for a cellId come through the loadLookUps callback or directly from getAll,
 * and removeListener ends that callback registration.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.SchedulerBaseModel;

import java.util.List;

public interface ISchedulerRepository extends IBaseRepository<SchedulerBaseModel> {

    void loadLookUps(ICallBackService<List<SchedulerBaseModel>> callBack, Class<SchedulerBaseModel> classType, String cellId) throws IllegalAccessException, InstantiationException;
    List<SchedulerBaseModel> getAll(String cellId);
    void removeListener();
}
