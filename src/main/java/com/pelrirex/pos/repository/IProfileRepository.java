/*
 * Profiles for a cellId are loaded through a callback or listed by getAll. save takes an extra
 * references string and returns a String result, and removeListener pairs with loadLookUps.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.ProfileBaseModel;

import java.util.List;

public interface IProfileRepository extends IBaseRepository<ProfileBaseModel> {

    void loadLookUps(ICallBackService<List<ProfileBaseModel>> callBack,Class<ProfileBaseModel> classType, String cellId) throws IllegalAccessException, InstantiationException;

    String save(ProfileBaseModel model, String references,String cellId);

    List<ProfileBaseModel> getAll(String cellId);

    void removeListener();
}
