/*
 * Reads payroll summary items by business date range in one blocking query, and deletes them
 * through the base class. The class extends the raw base type, so delete receives an Object and
 * must cast it before handing it on.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.database.FirebaseDatabase;
import com.pelrirex.pos.model.PayrollDailyItemModel;
import com.pelrirex.pos.model.RTBaseModel;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Payroll summary items per employee and business date, at uid/PayrollDailyItemModel/id in the
 * Realtime Database.
 */
public class PayrollDailyItemRepository extends RealTimeBaseRepository implements IPayrollDailyItemRepository {

    @Inject
    public PayrollDailyItemRepository(@Named("realtimeDatabase") FirebaseDatabase realtimeDatabase,
                                      @Named("realtimeDatabaseServer") FirebaseDatabase realtimeDatabaseServer,
                                      @Named("internetConnection") boolean isInternetOn) {
        super(realtimeDatabase, realtimeDatabaseServer, isInternetOn);
    }

    /**
     * The items of the business dates from fromDate to toDate, both included.
     */
    @Override
    public List<PayrollDailyItemModel> getDailyPayrollSummary(Date fromDate, Date toDate, String uid, boolean getFromCache) {
        // A false getFromCache becomes fromServer true and reads the database with no local copy.
        // The bounds are inclusive millisecond values of businessDateNum, so equal fromDate and
        // toDate return only items stamped at that exact instant.
        return RealTimeQueries.read(RealTimeQueries.collection(this, !getFromCache, uid, PayrollDailyItemModel.class)
                .orderByChild("businessDateNum")
                .startAt(fromDate.getTime())
                .endAt(toDate.getTime()), PayrollDailyItemModel.class, isInternetOn);
    }

    @Override
    public void delete(Object model, String uid) {
        // An argument that is not an RTBaseModel throws ClassCastException here, before the base
        // delete runs.
        super.delete((RTBaseModel) model, uid);
    }
}
