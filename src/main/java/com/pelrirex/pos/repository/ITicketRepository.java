/*
 * Declares ticket reads per attendance and per company on top of the base repository operations.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.model.TicketBaseModel;

import java.util.List;

public interface ITicketRepository extends IBaseRepository<TicketBaseModel> {
    List<TicketBaseModel> getTicketByAttendance(String attendanceId, String companyId);
    List<TicketBaseModel> getAll(String companyId);
}
