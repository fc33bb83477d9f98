package com.pelrirex.pos.repository;

import com.pelrirex.pos.model.SharedCustomerBaseModel;

import java.util.List;

public interface ICustomerRepository extends IBaseRepository<SharedCustomerBaseModel> {
    /**
     * Returns List<Object> rather than the model type, so callers must cast each element.
     */
    List<Object> getAll( String parentKey, Class<Object> clss) throws IllegalAccessException, InstantiationException;

}
