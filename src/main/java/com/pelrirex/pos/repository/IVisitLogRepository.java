/*
 * Declares a query for a customer's visit log on a terminal, and a listener that delivers
 * visit-log lists for a business date to a callback.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.VisitLogModel;

import java.util.Date;
import java.util.List;

public interface IVisitLogRepository extends IBaseRepository<VisitLogModel> {
    List<VisitLogModel> getCustomerVisitLog(String customerId, String companyId, String terminalId) throws IllegalAccessException, InstantiationException;

    void setListener(ICallBackService<List<VisitLogModel>> callback, Class<VisitLogModel> model, Date businessDate, String companyId) throws IllegalAccessException, InstantiationException;

}
