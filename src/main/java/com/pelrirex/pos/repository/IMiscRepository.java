/*
 * Collects store-wide operations that span several model types. It issues the next ticket,
 * transaction and waiting-list numbers from their counter models, resets the gift card and loyalty
 * aggregates, and finds records by id and Class. It also saves batches of mixed models or JobCombo
 * groups and drops a whole collection by model class. Each batch save has a blocking form that
 * returns the saved result and an Async form that returns nothing.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.TicketCounterModel;
import com.pelrirex.pos.model.TranCounterModel;
import com.pelrirex.pos.model.WaitingListCounterModel;
import com.pelrirex.pos.model.realtime.GiftCardAggregateModel;
import com.pelrirex.pos.model.realtime.LoyaltyPointsAggregateModel;

import java.util.List;

public interface IMiscRepository extends IBaseRepository{

    int getNextTicketNumber(TicketCounterModel counter, String cellId) throws IllegalAccessException, InstantiationException;

    int getNextTransNumber(TranCounterModel counter, String cellId) throws IllegalAccessException, InstantiationException;

    int getNextWaitNumber(WaitingListCounterModel counter, String cellId) throws IllegalAccessException, InstantiationException;

    void resetGiftCardAggregate(GiftCardAggregateModel counter, String cellId);

    void resetLoyaltyAggregate(LoyaltyPointsAggregateModel counter, String cellId);

    Object findById(String id, String cellId, Class classType);

    /**
     * Only the blocking forms take forceSave; saveBatchAsync and saveBatchComboAsync have no such
     * flag.
     */
    List saveBatch(List models, String cellId, String updateRelated, boolean forceSave);

    void saveBatchAsync(List models, String cellId, String updateRelated);

    JobCombo saveBatchCombo(JobCombo combo, String cellId, String customerId, boolean forceSave);

    void saveBatchComboAsync(JobCombo combo, String cellId, String customerId);

    <T> void removeCollection(Class<T> modelClass, String cellId);
}
