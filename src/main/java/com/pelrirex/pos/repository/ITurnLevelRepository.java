package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.TurnLevelBaseModel;

import java.util.List;

public interface ITurnLevelRepository extends IBaseRepository<TurnLevelBaseModel> {
    List<TurnLevelBaseModel> getAll(String companyIid);
    @Override
    void removeListener();
    /**
     * Lookups arrive as List<Object> through the callback, so elements need casting to
     * TurnLevelBaseModel.
     */
    @Override
    void loadLookUps(ICallBackService<List<Object>> callback, Class<Object> model, String companyId) throws IllegalAccessException, InstantiationException;

}
