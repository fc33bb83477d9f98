/*
 * Returns LoanModel records for a customerId and cellId, with the getFromCache flag choosing the
 * read source.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.model.LoanModel;

import java.util.List;

public interface ILoanRtRepository extends IBaseRepository<LoanModel> {
    List<LoanModel> getEmployeeLoanForUser(String customerId, String cellId, boolean getFromCache) throws IllegalAccessException, InstantiationException;
}
