/*
 * Declares turn-level access: a per-company list and a lookup load that hands its results to a
 * callback.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.TurnLevelBaseModel;

import java.util.List;

public interface ITurnLevelRepository extends IBaseRepository<TurnLevelBaseModel> {
    List<TurnLevelBaseModel> getAll(String companyIid);
    @Override
    void removeListener();
    @Override
    void loadLookUps(ICallBackService<List<TurnLevelBaseModel>> callback, Class<TurnLevelBaseModel> model, String companyId) throws IllegalAccessException, InstantiationException;

}
