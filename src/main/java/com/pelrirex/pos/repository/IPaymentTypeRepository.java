/*
 * Payment types for a cellId reach callers either through the loadLookUps callback or directly
 * from getAll, and removeListener ends the callback registration.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.PaymentTypeBaseModel;

import java.util.List;

public interface IPaymentTypeRepository extends IBaseRepository<PaymentTypeBaseModel> {

    void loadLookUps(ICallBackService<List<PaymentTypeBaseModel>> callBack, Class<PaymentTypeBaseModel> classType, String cellId) throws IllegalAccessException, InstantiationException;

    List<PaymentTypeBaseModel> getAll(String cellId);

    void removeListener();
}
