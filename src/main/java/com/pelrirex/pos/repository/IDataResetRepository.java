/*
 * Declares reads of DataResetModel records per uId and a lock and unLock pair over one model.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.model.DataResetModel;

import java.util.List;

public interface IDataResetRepository extends IBaseRepository<DataResetModel> {
    List<DataResetModel> getDataReset(String uId, boolean isRealtime) throws IllegalAccessException, InstantiationException;
    /**
     * lock returns a boolean while unLock returns void, so only locking reports an outcome.
     */
    boolean lock(DataResetModel model, String uId) throws IllegalAccessException, InstantiationException;
    void unLock(DataResetModel model, String uId) throws IllegalAccessException, InstantiationException;
}
