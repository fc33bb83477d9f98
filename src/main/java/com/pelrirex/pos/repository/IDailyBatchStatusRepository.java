/*
 * Declares saving and per-uId listing of DailyBatchStatusBaseModel records. save restates the
 * inherited signature with T fixed.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.model.DailyBatchStatusBaseModel;

import java.util.List;

public interface IDailyBatchStatusRepository extends IBaseRepository<DailyBatchStatusBaseModel> {
    String save(DailyBatchStatusBaseModel model, String uId, String key);
    List<DailyBatchStatusBaseModel> getAll(String uId);
}
