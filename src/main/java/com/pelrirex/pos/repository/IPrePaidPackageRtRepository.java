/*
 * Prepaid packages for a cellId are loaded through a callback or listed by getAll, which takes a
 * Class. removeListener pairs with loadLookUps.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.PrePaidPackageModel;

import java.util.List;

public interface IPrePaidPackageRtRepository extends IBaseRepository<PrePaidPackageModel> {

    void loadLookUps(ICallBackService<List<PrePaidPackageModel>> callBack, Class<PrePaidPackageModel> classType, String cellId) throws IllegalAccessException, InstantiationException;

    List<PrePaidPackageModel> getAll(String cellId, Class<PrePaidPackageModel> classType);

    /**
     * Narrows packages to one customer within one package group; no cellId is passed.
     */
    List<PrePaidPackageModel> getCustomerByServicePackageGroupId(String customerId, String packageGroupId) throws IllegalAccessException, InstantiationException;

    void removeListener();
}
