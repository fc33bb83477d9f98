package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.ReservedGiftCardAccountBaseModel;

import java.util.List;

/**
 * Lookup repository typed to ReservedGiftCardAccountBaseModel; the callback gets List<Object>.
 */
public interface IReservedGiftCardAccountRepository extends IBaseRepository<ReservedGiftCardAccountBaseModel> {
    /**
     * Callers must handle the checked exceptions declared here.
     */
    void loadLookUps(ICallBackService<List<Object>> callBack, Class<Object> classType, String cellId) throws IllegalAccessException, InstantiationException;
    List<ReservedGiftCardAccountBaseModel> getAll(String cellId);
    void removeListener();
}
