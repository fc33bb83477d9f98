/*
 * Builds an attendance record from the first queue in a list. It takes that queue's id, clock-in
 * time and job title, but uses a queue group id supplied by the caller.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.model.AttendanceInfoBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;

import java.util.List;

class AttendanceInfoFromFirstQueueWithGroup extends AttendanceInfoBaseModel {
    public final List queues;

    public AttendanceInfoFromFirstQueueWithGroup(List queues, String queueGroupId) {
        super();
        this.queues = queues;
        this.setId(((QueueBaseModel) queues.get(0)).getAttendanceInfo().getId());
        this.setClockInTime(((QueueBaseModel) queues.get(0)).getAttendanceInfo().getClockInTime());
        this.setJobTitle(((QueueBaseModel) queues.get(0)).getAttendanceInfo().getJobTitle());
        // The caller's group id replaces the one on the first queue's attendance info.
        this.setQueueGroupId(queueGroupId);
    }
}
