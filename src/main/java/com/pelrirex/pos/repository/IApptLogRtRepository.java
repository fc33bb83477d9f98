/*
 * Declares reads of ApptLogModel records for a uId, either over a date range or for one serviceId,
 * each with an isRealtime switch.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.model.ApptLogModel;

import java.util.Date;
import java.util.List;

public interface IApptLogRtRepository extends IBaseRepository<ApptLogModel> {
    List<ApptLogModel> getApptLog(Date startDate, Date endDate,String uId, boolean isRealtime);
    List<ApptLogModel> getApptLogByItem(String uId, String serviceId, boolean isRealtime) throws IllegalAccessException, InstantiationException;
}
