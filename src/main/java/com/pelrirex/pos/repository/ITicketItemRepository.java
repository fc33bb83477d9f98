/*
 * Declares company-scoped reads of ticket items by business date, attendance or terminal, plus a
 * listener that delivers item lists for a business date to a callback.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.TicketItemBaseModel;

import java.util.Date;
import java.util.List;

public interface ITicketItemRepository extends IBaseRepository<TicketItemBaseModel> {
    List<TicketItemBaseModel> getDailyItemVoid(Date businessDate, Date endTime, String companyId);

    List<TicketItemBaseModel> getItemByAttendance(String attendanceId, String companyId);
    List<TicketItemBaseModel> getVoidItems(String terminalId, String companyId);

    List<TicketItemBaseModel> getAll(String companyId);

    @Override
    void removeListener();

    /**
     * Declares the checked IllegalAccessException and InstantiationException, which every caller
     * must catch or rethrow.
     */
    void setListener(ICallBackService<List<TicketItemBaseModel>> callback, Class<TicketItemBaseModel> model, Date businessDate, String companyId) throws IllegalAccessException, InstantiationException;


}
