/*
 * Locking over LockModel per cellId: lock answers with a boolean, unLock takes the same model
 * back, and findById reads one lock.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.model.LockModel;

public interface ILockRepository extends IBaseRepository<LockModel> {

    boolean lock(LockModel lockModel, String cellId) throws IllegalAccessException, InstantiationException;
    void unLock(LockModel lockModel, String cellId);
    LockModel findById(String id, String cellId, Class<LockModel> classType);
}
