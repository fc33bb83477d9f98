/*
 * Declares company-scoped reads of ticket DTOs: over a date range, by terminal for reconciliation,
 * by customer, or by ticket id, alongside findById and delete from the base repository.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketDtoModel;

import java.util.Date;
import java.util.List;

/**
 * Extends IBaseRepository with no type argument, so the overridden findById returns Object and
 * delete accepts any Object rather than a ticket model type.
 */
public interface ITicketDtoRtRepository extends IBaseRepository {
    List<TicketDtoBaseModel> getAllTickets(
            Date startDate, Date endDate, boolean withDeleted, String companyId, String ticketId, boolean cache) throws IllegalAccessException, InstantiationException;

    List<TicketDtoModel> getRealtimeReconcileTickets(Date businessDate, Date endTime, String companyId, String terminalId, boolean deleted) throws IllegalAccessException, InstantiationException;

    List<TicketDtoBaseModel> getCustomerItems(String customerId, String companyId, String ticketId) throws IllegalAccessException, InstantiationException;

    List<TicketDtoBaseModel> getReconcileTickets(Date businessDate, Date endTime, String companyId, String terminalId, boolean deleted);

    @Override
    Object findById(String id, String companyId, Class modelClass);

    @Override
    void delete(Object model, String companyId);

}
