package com.pelrirex.pos.repository;

import com.pelrirex.pos.model.ECorpCustomerBaseModel;

import java.util.List;

public interface ICorpCustomerRepository extends IBaseRepository<ECorpCustomerBaseModel> {
    List<ECorpCustomerBaseModel> getById(String recId, String uId);
    List<ECorpCustomerBaseModel> getByPhone(String recId, String uId);
    /**
     * Same signature as the inherited findById, but the second argument is named command instead
     * of uId.
     */
    ECorpCustomerBaseModel findById(String key, String command, Class<ECorpCustomerBaseModel> clss);
    List<ECorpCustomerBaseModel> getAll(String uId);
}
