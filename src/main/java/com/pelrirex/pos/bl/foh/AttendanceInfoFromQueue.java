/*
 * Copies the id, clock-in time, job title and queue group id from one queue's attendance info into
 * a new attendance record.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.model.AttendanceInfoBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;

class AttendanceInfoFromQueue extends AttendanceInfoBaseModel {
    public AttendanceInfoFromQueue(QueueBaseModel queue) {
        super();
        // The queue's attendance info must be non-null, because each setter reads through it.
        this.setId(queue.getAttendanceInfo().getId());
        this.setClockInTime(queue.getAttendanceInfo().getClockInTime());
        this.setJobTitle(queue.getAttendanceInfo().getJobTitle());
        this.setQueueGroupId(queue.getAttendanceInfo().getQueueGroupId());
    }
}
