package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.EMembershipBaseModel;

import java.util.List;

/**
 * Lookup repository for memberships, typed to EMembershipBaseModel for inherited members.
 */
public interface IMembershipRepository extends IBaseRepository<EMembershipBaseModel> {

    /**
     * Results come through the callback as List<Object>, so callers cast each element.
     */
    void loadLookUps(ICallBackService<List<Object>> callBack, Class<Object> classType, String cellId) throws IllegalAccessException, InstantiationException;

    List<EMembershipBaseModel> getAll(String cellId);

    void removeListener();
}
