/*
 * Returns daily payroll calculations for one customerId between startDate and endDate, with
 * getFromCache choosing the source.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.model.PayrollDailyCalcModel;

import java.util.Date;
import java.util.List;

public interface IPayrollDailyCalcRepository extends IBaseRepository<PayrollDailyCalcModel> {
    List<PayrollDailyCalcModel> getDailyPayrollCalc(Date startDate, Date endDate, String customerId, boolean getFromCache);
}
