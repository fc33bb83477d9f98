/*
 * Reads daily payroll items for a customer over a date range, and finds or deletes single records
 * by id and cellId; findById returns an untyped Object.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.model.PayrollDailyItemModel;

import java.util.Date;
import java.util.List;

public interface IPayrollDailyItemRepository extends IBaseRepository {

    List<PayrollDailyItemModel> getDailyPayrollSummary(Date date, Date date1, String customerId, boolean getFromCache);

    Object findById(String id, String cellId, Class classType);

    void delete(Object model, String cellId);
}
