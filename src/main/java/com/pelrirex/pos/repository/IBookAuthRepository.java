/*
 * Declares saving and reading of ZBookAuthBaseModel records, either all of them for a uId or those
 * for a recId.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.model.ZBookAuthBaseModel;

import java.util.List;

public interface IBookAuthRepository extends IBaseRepository<ZBookAuthBaseModel> {
    String save(ZBookAuthBaseModel model, String uId, String key);
    List<ZBookAuthBaseModel> getAll(String uId);
    List<ZBookAuthBaseModel> getBookAuth( String recId, String uId);
}
