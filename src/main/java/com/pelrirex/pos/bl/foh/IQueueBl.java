/*
 * Declares operations on queues: refreshing all of them, building and resetting entries, starting
 * one from an attendance and an employee, and setting a go-again flag. The void methods take a
 * List<Object> from the caller, so their work can only show through that list or shared state.
 * refreshAllWorkingQueues also declares reflection exceptions.
 */
package com.pelrirex.pos.bl.foh;

import android.content.Context;

import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.QueueModel;

import java.util.List;

public interface IQueueBl {
    void refreshAllWorkingQueues(List<Object> activeDatabase) throws IllegalAccessException, InstantiationException;

    QueueModel resetQueueValues(QueueBaseModel queue);

    QueueBaseModel createNexAvailableQueue(Context ctx);

    void startQueue(List<Object> output, AttendanceModel p, EmployeeBaseModel e);

    void resetQueue(List<Object> output, String queueId);

    void updateGoAgain(List<Object> output, String queueId, boolean goAgain);
}
