/*
 * Queues for a cellId come through the loadLookUps callback or getAll. getAllQueues and
 * getEmployeeQueueByAttendance take the date as a String rather than a Date, and only getAllQueues
 * has a getFromCache flag.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.QueueModel;

import java.util.List;

public interface IQueueRtRepository extends IBaseRepository<QueueModel> {

    void loadLookUps(ICallBackService<List<QueueModel>> callBack, Class<QueueModel> classType, String cellId) throws IllegalAccessException, InstantiationException;
    List<QueueModel> getAll(String cellId, Class<QueueModel> classType);
    List<QueueModel> getAllQueues(String date, boolean getFromCache) throws IllegalAccessException, InstantiationException;
    List<QueueModel> getEmployeeQueueByAttendance(String attendanceId, String date) throws IllegalAccessException, InstantiationException;
    void removeListener();
}
