/*
 * Declares read, listen and save operations for ActivityLogModel records keyed by a date and a
 * uId, with an isRealtime switch on the reads.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.ActivityLogModel;

import java.util.Date;
import java.util.List;

/**
 * Extends IBaseRepository raw, so inherited members work on Object, and save below takes Object
 * rather than ActivityLogModel.
 */
public interface IActivityLogRtRepository extends IBaseRepository {

    List<ActivityLogModel> getActivityLog(Date date, String uId, boolean isRealtime);

    List<ActivityLogModel> getActivityLogByTicketId(Date date, String uId, String ticketId, boolean isRealtime) throws IllegalAccessException, InstantiationException;

    void setListener(final ICallBackService<List<ActivityLogModel>> onItemAdded, Class<ActivityLogModel> clss, Date startDate, String uId) throws IllegalAccessException, InstantiationException;

    void removeListener();

    String save(Object model, String uId, String key);
}
