package com.pelrirex.pos.repository;

import com.pelrirex.pos.model.ECorpCustomerBaseModel;

import java.util.List;

public interface ICorpCustomerRepository extends IBaseRepository {
    List<ECorpCustomerBaseModel> getById(String recId, String uId);
    List<ECorpCustomerBaseModel> getByPhone(String recId, String uId);
    /**
     * Same erased signature as the raw inherited findById, but the second argument is named
     * command instead of uId.
     */
    Object findById(String key, String command, Class clss);
    List<ECorpCustomerBaseModel> getAll(String uId);
}
