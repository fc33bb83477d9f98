/*
 * Queue groups for a cellId are delivered through the loadLookUps callback or returned from
 * getAll, and removeListener ends that registration.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.QueueGroupModel;

import java.util.List;

/**
 * getAll takes a Class.
 */
public interface IQueueGroupRtRepository extends IBaseRepository<QueueGroupModel> {

    void loadLookUps(ICallBackService<List<QueueGroupModel>> callBack, Class<QueueGroupModel> classType, String cellId) throws IllegalAccessException, InstantiationException;
    List<QueueGroupModel> getAll(String cellId, Class<QueueGroupModel> classType);
    void removeListener();
}
