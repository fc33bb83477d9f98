/*
 * Declares listing of SharedCustomerBaseModel records.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.model.SharedCustomerBaseModel;

import java.util.List;

public interface ICustomerRepository extends IBaseRepository<SharedCustomerBaseModel> {
    /**
     * Overrides the inherited getAll with the same types but names the first parameter parentKey
     * instead of uId.
     */
    List<SharedCustomerBaseModel> getAll( String parentKey, Class<SharedCustomerBaseModel> clss) throws IllegalAccessException, InstantiationException;

}
