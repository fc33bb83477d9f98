package com.pelrirex.pos.repository;

import com.pelrirex.pos.model.LockModel;

/**
 * Raw IBaseRepository, so findById returns Object and callers must cast it.
 */
public interface ILockRepository extends IBaseRepository {

    /**
     * Declares checked exceptions, but unLock does not, so only lock needs a try block.
     */
    boolean lock(LockModel lockModel, String cellId) throws IllegalAccessException, InstantiationException;
    void unLock(LockModel lockModel, String cellId);
    Object findById(String id, String cellId, Class classType);
}
