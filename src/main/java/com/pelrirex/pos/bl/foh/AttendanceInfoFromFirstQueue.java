/*
 * Copies the id, clock-in time, job title and queue group id from the attendance info of the first
 * queue in a list into a new attendance record.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.model.AttendanceInfoBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;

import java.util.List;

class AttendanceInfoFromFirstQueue extends AttendanceInfoBaseModel {
    public final List queues;

    public AttendanceInfoFromFirstQueue(List queues) {
        super();
        this.queues = queues;
        // The list must be non-empty and its first element a QueueBaseModel; otherwise get(0) or
        // the cast throws.
        this.setId(((QueueBaseModel) queues.get(0)).getAttendanceInfo().getId());
        this.setClockInTime(((QueueBaseModel) queues.get(0)).getAttendanceInfo().getClockInTime());
        this.setJobTitle(((QueueBaseModel) queues.get(0)).getAttendanceInfo().getJobTitle());
        this.setQueueGroupId(((QueueBaseModel) queues.get(0)).getAttendanceInfo().getQueueGroupId());
    }
}
