/*
 * Lists StoreActivationBaseModel records for a cellId.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.model.StoreActivationBaseModel;

import java.util.List;

public interface IStoreActivationRepository  extends IBaseRepository<StoreActivationBaseModel> {

    List<StoreActivationBaseModel> getAll(String cellId);
}
