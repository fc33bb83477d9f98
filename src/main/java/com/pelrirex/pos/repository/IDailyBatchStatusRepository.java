package com.pelrirex.pos.repository;

import com.pelrirex.pos.model.DailyBatchStatusBaseModel;

import java.util.List;

/**
 * Extends the raw base type, and save is redeclared to take Object.
 */
public interface IDailyBatchStatusRepository extends IBaseRepository {
    String save(Object  model, String uId, String key);
    List<DailyBatchStatusBaseModel> getAll(String uId);
}
