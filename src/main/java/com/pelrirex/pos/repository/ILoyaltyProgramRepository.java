/*
 * Loyalty programs for a cellId are delivered either asynchronously through the callback given to
 * loadLookUps or synchronously from getAll. removeListener detaches that callback registration.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.LoyaltyProgramBaseModel;

import java.util.List;

/**
 * Lookup repository for loyalty programs.
 */
public interface ILoyaltyProgramRepository extends IBaseRepository<LoyaltyProgramBaseModel> {

    void loadLookUps(ICallBackService<List<LoyaltyProgramBaseModel>> callBack, Class<LoyaltyProgramBaseModel> classType, String cellId) throws IllegalAccessException, InstantiationException;

    List<LoyaltyProgramBaseModel> getAll(String cellId);

    void removeListener();
}
