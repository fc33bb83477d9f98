package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.PrePaidPackageModel;

import java.util.List;

/**
 * The lookup callback and getAll both deal in List<Object>, so callers must cast.
 */
public interface IPrePaidPackageRtRepository extends IBaseRepository<PrePaidPackageModel> {

    void loadLookUps(ICallBackService<List<Object>> callBack, Class<Object> classType, String cellId) throws IllegalAccessException, InstantiationException;

    List<Object> getAll(String cellId, Class<Object> classType);

    /**
     * Takes no cellId, unlike the other methods, and declares checked exceptions.
     */
    List<PrePaidPackageModel> getCustomerByServicePackageGroupId(String customerId, String packageGroupId) throws IllegalAccessException, InstantiationException;

    void removeListener();
}
