package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.LoyaltyProgramBaseModel;

import java.util.List;

/**
 * Lookup repository for loyalty programs; the callback gets untyped List<Object> results.
 */
public interface ILoyaltyProgramRepository extends IBaseRepository<LoyaltyProgramBaseModel> {

    /**
     * Callers must handle the checked reflection exceptions declared here.
     */
    void loadLookUps(ICallBackService<List<Object>> callBack, Class<Object> classType, String cellId) throws IllegalAccessException, InstantiationException;

    List<LoyaltyProgramBaseModel> getAll(String cellId);

    void removeListener();
}
