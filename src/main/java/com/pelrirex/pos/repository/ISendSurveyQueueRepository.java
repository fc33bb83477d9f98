/*
 * Survey send queue entries per cellId, listed whole or filtered by ticketId.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.model.SendSurveyQueueBaseModel;

import java.util.List;

public interface ISendSurveyQueueRepository extends IBaseRepository<SendSurveyQueueBaseModel> {
    List<SendSurveyQueueBaseModel> getByTicketId(String ticketId, String cellId);

    List<SendSurveyQueueBaseModel> getAll(String cellId);
}
