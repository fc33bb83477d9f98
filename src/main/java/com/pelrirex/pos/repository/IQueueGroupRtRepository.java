package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.QueueGroupModel;

import java.util.List;

/**
 * getAll takes a Class and returns List<Object>, so callers must cast.
 */
public interface IQueueGroupRtRepository extends IBaseRepository<QueueGroupModel> {

    /**
     * Callers must handle the checked exceptions declared here.
     */
    void loadLookUps(ICallBackService<List<Object>> callBack, Class<Object> classType, String cellId) throws IllegalAccessException, InstantiationException;
    List<Object> getAll(String cellId, Class<Object> classType);
    void removeListener();
}
