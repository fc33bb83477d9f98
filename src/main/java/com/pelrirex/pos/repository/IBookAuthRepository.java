package com.pelrirex.pos.repository;

import com.pelrirex.pos.model.ZBookAuthBaseModel;

import java.util.List;

/**
 * Extends the raw base type, and save is redeclared to take Object.
 */
public interface IBookAuthRepository extends IBaseRepository {
    String save(Object model, String uId, String key);
    List<ZBookAuthBaseModel> getAll(String uId);
    List<ZBookAuthBaseModel> getBookAuth( String recId, String uId);
}
