/*
 * Memberships for a cellId arrive as EMembershipBaseModel lists, either through the loadLookUps
 * callback or directly from getAll. removeListener ends the callback registration.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.EMembershipBaseModel;

import java.util.List;

public interface IMembershipRepository extends IBaseRepository<EMembershipBaseModel> {

    void loadLookUps(ICallBackService<List<EMembershipBaseModel>> callBack, Class<EMembershipBaseModel> classType, String cellId) throws IllegalAccessException, InstantiationException;

    List<EMembershipBaseModel> getAll(String cellId);

    void removeListener();
}
