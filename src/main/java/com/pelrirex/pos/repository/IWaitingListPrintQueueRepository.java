/*
 * Declares a listener over waiting-list print-queue entries scoped by business date, company and
 * terminal, delivered as lists to a callback, plus listener removal.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.WaitingListPrintQueueModel;

import java.util.Date;
import java.util.List;

public interface IWaitingListPrintQueueRepository extends IBaseRepository<WaitingListPrintQueueModel> {
    void setListener(ICallBackService<List<WaitingListPrintQueueModel>> callback, Class<WaitingListPrintQueueModel> model, Date businessDate, String companyId, String terminalId) throws IllegalAccessException, InstantiationException;
    @Override
    void removeListener();
}
