package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.VoidReasonBaseModel;

import java.util.List;

public interface IVoidReasonRepository extends IBaseRepository<VoidReasonBaseModel> {
    List<VoidReasonBaseModel> getAll(String companyId);
    @Override
    void removeListener();
    /**
     * Lookups arrive as List<Object> through the callback, so elements need casting to
     * VoidReasonBaseModel.
     */
    @Override
    void loadLookUps(ICallBackService<List<Object>> callback, Class<Object> model, String companyId) throws IllegalAccessException, InstantiationException;

}
