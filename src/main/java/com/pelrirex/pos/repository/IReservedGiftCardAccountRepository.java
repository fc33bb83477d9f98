/*
 * Reserved gift card accounts for a cellId reach callers either asynchronously through the
 * loadLookUps callback or synchronously from getAll. removeListener ends the callback
 * registration, and loadLookUps declares reflective checked exceptions.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.ReservedGiftCardAccountBaseModel;

import java.util.List;

/**
 * Lookup repository typed to ReservedGiftCardAccountBaseModel.
 */
public interface IReservedGiftCardAccountRepository extends IBaseRepository<ReservedGiftCardAccountBaseModel> {
    void loadLookUps(ICallBackService<List<ReservedGiftCardAccountBaseModel>> callBack, Class<ReservedGiftCardAccountBaseModel> classType, String cellId) throws IllegalAccessException, InstantiationException;
    List<ReservedGiftCardAccountBaseModel> getAll(String cellId);
    void removeListener();
}
