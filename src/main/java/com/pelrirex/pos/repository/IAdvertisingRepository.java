/*
 * Declares reads of EAdvertisingBaseModel records per uId, either as a list from getAll or through
 * a callback given to loadLookUps.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.EAdvertisingBaseModel;

import java.util.List;

public interface IAdvertisingRepository extends IBaseRepository<EAdvertisingBaseModel> {

    List<EAdvertisingBaseModel> getAll(String uId);

    /**
     * Narrows the inherited generic loadLookUps to EAdvertisingBaseModel.
     */
    void loadLookUps(ICallBackService<List<EAdvertisingBaseModel>> onItemAdded, Class<EAdvertisingBaseModel> clss, String uId) throws IllegalAccessException, InstantiationException;

    void removeListener();
}
