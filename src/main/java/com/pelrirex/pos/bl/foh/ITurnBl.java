/*
 * Declares turn-queue operations: audit text by queue or user id, and penalty and service-count
 * updates. Both penalty methods take a caller-owned dataForSave list and return a boolean.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.model.QueueModel;

import java.util.List;

public interface ITurnBl {
    String getAuditByQueueId(String queueId);

    String getAuditByUserId(String userId);

    boolean removeAllQueuePenalty(List<Object> dataForSave, String queueId);

    boolean updateQueuePenalty(List<Object> dataForSave, String queueId, double serviceCount);

    List<QueueModel> updateServiceCount(List<String> ticketIds);
}
