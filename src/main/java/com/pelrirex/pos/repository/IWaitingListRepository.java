/*
 * Declares waiting-list access for a company: a live listener, reads by business date or in full,
 * listener removal, and deletion typed to the waiting-list model.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.WaitingListBaseModel;

import java.util.Date;
import java.util.List;

/**
 * setListener and getWaitingList both scope by business date and company.
 */
public interface IWaitingListRepository extends IBaseRepository<WaitingListBaseModel> {
    void setListener(ICallBackService<List<WaitingListBaseModel>> callback,
                     Class<WaitingListBaseModel> model,
                     Date businessDate,
                     String companyId) throws IllegalAccessException, InstantiationException;

    @Override
    void removeListener();
    /**
     * Typed to WaitingListBaseModel, so callers pass the model itself together with its company
     * id.
     */
    @Override
    void delete(WaitingListBaseModel model, String companyId);

    List<WaitingListBaseModel> getWaitingList(Date businessDate, String companyId);
    /**
     * Unlike getWaitingList, takes no business date and covers the whole company.
     */
    List<WaitingListBaseModel> getAll(String companyId);

}
