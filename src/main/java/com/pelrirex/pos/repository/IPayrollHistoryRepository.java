/*
 * Lists PayrollHistoryModel records for a customerId and cellId; callers must handle the
 * reflective exceptions it declares.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.model.PayrollHistoryModel;

import java.util.List;

public interface IPayrollHistoryRepository extends IBaseRepository<PayrollHistoryModel> {
    List<PayrollHistoryModel> getPayrollHistory(String customerId, String cellId, boolean getFromCache) throws IllegalAccessException, InstantiationException;

}
