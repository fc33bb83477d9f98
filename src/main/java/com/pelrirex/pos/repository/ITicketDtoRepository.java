/*
 * Reads, saves and deletes tickets for a cellId. Reads cover lookup by id, by ticket id, by
 * customer and by day, plus ranged reconcile and ticket lists with a reverse flag and an active
 * filter. Saves cover single tickets, object batches and JobCombo groups, each batch in a blocking
 * and an Async form. setListener subscribes to changes from a start date for a customer, and
 * removeListener ends that subscription; turnOnNetwork and turnOffNetwork each return a boolean.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.TicketDtoBaseModel;

import java.util.Date;
import java.util.List;

public interface ITicketDtoRepository extends IBaseRepository<TicketDtoBaseModel> {

    TicketDtoBaseModel findById(String id, String cellId, Class<TicketDtoBaseModel> classType);

    List<TicketDtoBaseModel> getTicket(String ticketId, String cellId);

    /**
     * updateRelated is passed with the batch, and forceSave appears only on this blocking form;
     * saveBatchAsync returns nothing, so callers get no saved list back.
     */
    List<Object> saveBatch(List<Object> models, String cellId, String updateRelated, boolean forceSave);

    void saveBatchAsync(List<Object> models, String cellId, String updateRelated);

    String save(TicketDtoBaseModel model, String cellId, String userId);

    JobCombo saveBatchCombo(JobCombo combo, String refPath, String cellId, boolean forceSave);

    void saveBatchComboAsync(JobCombo combo, String refPath, String cellId);

    List<TicketDtoBaseModel> getCustomerTickets(String customerId, String cellId);

    List<TicketDtoBaseModel> getTodayTickets(Date today, String cellId);

    List<TicketDtoBaseModel> getReconcileTickets(Date date, Date date1, boolean reverse, String cellId);

    List<TicketDtoBaseModel> getFirstTicket(String cellId);

    List<TicketDtoBaseModel> getAll(String cellId);

    /**
     * Answers with a boolean for one day and active flag instead of returning the matching
     * tickets.
     */
    boolean getIsTicketExist(Date day, boolean active, String cellId);

    List<TicketDtoBaseModel> getAllTickets(Date date1, Date changeDateToDate, boolean reverse, boolean active, String cellId);

    void delete(TicketDtoBaseModel object, String cellId);

    void setListener(ICallBackService<List<TicketDtoBaseModel>> callback, Class<TicketDtoBaseModel> entityName, Date startDate, String customerId) throws IllegalAccessException, InstantiationException;

    /**
     * Takes the same arguments as findById, with a separate name for the read that goes to the
     * server.
     */
    TicketDtoBaseModel findByIdFromServer(String id, String cellId, Class<TicketDtoBaseModel> classType);

    boolean turnOnNetwork();
    boolean turnOffNetwork();

    void removeListener();
}
