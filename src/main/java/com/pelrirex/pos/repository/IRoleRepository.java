/*
 * Roles for a cellId are delivered through the loadLookUps callback or returned by getAll, with
 * removeListener ending the registration.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.RoleBaseModel;

import java.util.List;

public interface IRoleRepository extends IBaseRepository<RoleBaseModel> {

    void loadLookUps(ICallBackService<List<RoleBaseModel>> callBack, Class<RoleBaseModel> classType, String cellId) throws IllegalAccessException, InstantiationException;

    List<RoleBaseModel> getAll(String cellId);

    void removeListener();
}
