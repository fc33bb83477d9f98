/*
 * Declares void-reason access: a per-company list and a lookup load that reports its results
 * through an ICallBackService callback.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.VoidReasonBaseModel;

import java.util.List;

public interface IVoidReasonRepository extends IBaseRepository<VoidReasonBaseModel> {
    List<VoidReasonBaseModel> getAll(String companyId);
    @Override
    void removeListener();
    @Override
    void loadLookUps(ICallBackService<List<VoidReasonBaseModel>> callback, Class<VoidReasonBaseModel> model, String companyId) throws IllegalAccessException, InstantiationException;

}
