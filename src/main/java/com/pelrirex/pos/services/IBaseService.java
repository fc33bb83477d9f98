/*
 * Generic save, fetch-by-id and list-by-company contract, each result wrapped in
 * BooleanErrorResultForModel.
 */
package com.pelrirex.pos.services;

import java.util.List;

public interface IBaseService<T> {
    BooleanErrorResultForModel<T> save(T modelBase, String userName);

    BooleanErrorResultForModel<T> getById(String id);

    BooleanErrorResultForModel<List<T>> getAll(String companyCode);
}
