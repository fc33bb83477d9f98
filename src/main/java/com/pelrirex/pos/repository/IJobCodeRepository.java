/*
 * Job codes for a cellId arrive as a List of JobCodeBaseModel either through the callback given to
 * loadLookUps or directly from getAll, and removeListener ends the callback registration.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.JobCodeBaseModel;

import java.util.List;

public interface IJobCodeRepository extends IBaseRepository<JobCodeBaseModel> {

    void loadLookUps(ICallBackService<List<JobCodeBaseModel>> callBack, Class<JobCodeBaseModel> classType, String cellId) throws IllegalAccessException, InstantiationException;

    List<JobCodeBaseModel> getAll(String cellId);

    void removeListener();
}
