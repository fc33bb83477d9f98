/*
 * Declares the database service contract for the point-of-sale app. It covers saving order batches
 * and job combos, locking and unlocking tickets, appointments and data resets, caching ticket
 * data, and switching network use on and off.
 */
package com.pelrirex.pos.services;

import com.pelrirex.pos.model.DataResetModel;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.LockModel;
import com.pelrirex.pos.model.UserInfoBaseModel;

import java.util.List;

public interface IDBService {

    /**
     * Both synchronous save methods return a value of the batch type they were given. The Async
     * variants return nothing, so their callers get no result back.
     */
    JobCombo saveBatchCombo(JobCombo generateOrderBatch, String email, String comment, boolean isLoyalty);

    List<Object> saveBatch(List<Object> generateOrderBatch, String email, String comment, boolean isLoyalty);

    /**
     * Declares a checked Exception, so every caller must catch it or rethrow it.
     */
    void lockTicket(List<Object> clockDatNumber, String ticketId, int employeeDatNumber, int type, final UserInfoBaseModel userInfoBaseModel) throws Exception;

    /**
     * Unlike the three other save methods, this one takes no isLoyalty argument.
     */
    void saveBatchAsync(final List<Object> generateOrderBatch, final String email, final String comment);

    void saveBatchComboAsync(final JobCombo generateOrderBatch, final String email, final  String comment, final boolean isLoyalty);

    <T> void deleteCollection(Class<T> model);

    boolean turnOnNetwork();

    boolean turnOffNetwork();

    void saveClockOutToCache(List<Object> dto);

    void unLockTicket(String id, int employeeDatNumber);

    void saveNewTicketToCache(JobCombo jobCombo);

    void saveAppointmentToCache(JobCombo jobCombo);

    void lockAppointment(String ticketId);

    void unLockFail(String timeStamp, int mState);

    void unLockAppointment(String timeStamp, int mState);

    LockModel createLock(String timeStamp, boolean success, int tableId, String ticketNumber);

    DataResetModel createDataReset(boolean success, int tableId, String message);

    /**
     * Both data-reset lock methods declare checked exceptions, which callers have to handle.
     */
    void unLockDataReset(int tableId) throws IllegalAccessException, InstantiationException;

    void lockDataReset(int tableId, String message) throws Exception;
}
