/*
 * Declares callback loading and listing of SharedCompanyBaseModel records.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.SharedCompanyBaseModel;

import java.util.List;

public interface ICompanyRepository extends IBaseRepository<SharedCompanyBaseModel> {
    void loadLookUps(ICallBackService<List<SharedCompanyBaseModel>> onItemAdded, Class<SharedCompanyBaseModel> clss,  String uId) throws IllegalAccessException, InstantiationException;
    void removeListener();
    /**
     * Names its single argument recId, while loadLookUps takes a uId.
     */
    List<SharedCompanyBaseModel> getAll( String recId);
}
