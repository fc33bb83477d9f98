/*
 * Declares loading of CommissionBaseModel records for a uId, through a loadLookUps callback or a
 * getAll list, plus removeListener.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.CommissionBaseModel;

import java.util.List;

public interface ICommissionRepository extends IBaseRepository<CommissionBaseModel> {
    void loadLookUps(ICallBackService<List<CommissionBaseModel>> onItemAdded, Class<CommissionBaseModel> clss,  String uId) throws IllegalAccessException, InstantiationException;
    List<CommissionBaseModel> getAll(String uId);
    void removeListener();
}
