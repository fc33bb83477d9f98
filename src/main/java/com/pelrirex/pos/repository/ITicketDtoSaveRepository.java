package com.pelrirex.pos.repository;

import com.pelrirex.pos.model.TicketDtoSaveBaseModel;

import java.util.Date;
import java.util.List;

/**
 * save takes the model plus company and device ids, and returns a String.
 */
public interface ITicketDtoSaveRepository extends IBaseRepository<TicketDtoSaveBaseModel> {
    @Override
    String save(TicketDtoSaveBaseModel model, String companyId, String deviceId);

    List<TicketDtoSaveBaseModel> getTodayTickets(Date businessDate, String companyId);

    List<TicketDtoSaveBaseModel> getSavedTicket(String ticketId, String deviceId);

    List<TicketDtoSaveBaseModel> getAll(String companyId);


}
