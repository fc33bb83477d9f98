/*
 * Declares DropCashModel reads for a uId, either by date range or under a parentKey, and a
 * listener registered from a start date.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.DropCashModel;

import java.util.Date;
import java.util.List;

public interface IDropCashRtRepository extends IBaseRepository<DropCashModel> {
    /**
     * Takes no date at all, only a uId and a parentKey.
     */
    List<DropCashModel> getDropCashForAttendance(String uId, String parentKey) throws IllegalAccessException, InstantiationException;
    void setListener(final ICallBackService<List<DropCashModel>> onItemAdded, Class<DropCashModel> clss, Date startDate, String uId) throws IllegalAccessException, InstantiationException;
    void removeListener();
    List<DropCashModel> getTodayDropCash(Date startDate, Date endDate, String uId, boolean isRealtime);
}
