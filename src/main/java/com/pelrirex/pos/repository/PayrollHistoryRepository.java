/*
 * Reads every payroll history record whose userId child equals one employee id, in a single
 * blocking Realtime Database query.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.database.FirebaseDatabase;
import com.pelrirex.pos.model.PayrollHistoryModel;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The payroll history of each employee (one record per employee, keyed by the employee id), at
 * uid/PayrollHistoryModel/id in the Realtime Database.
 */
public class PayrollHistoryRepository extends RealTimeBaseRepository<PayrollHistoryModel> implements IPayrollHistoryRepository {

    @Inject
    public PayrollHistoryRepository(@Named("realtimeDatabase") FirebaseDatabase realtimeDatabase,
                                    @Named("realtimeDatabaseServer") FirebaseDatabase realtimeDatabaseServer,
                                    @Named("internetConnection") boolean isInternetOn) {
        super(realtimeDatabase, realtimeDatabaseServer, isInternetOn);
    }

    @Override
    public List<PayrollHistoryModel> getPayrollHistory(String employeeId, String uid, boolean getFromCache) {
        // With getFromCache false, collection's fromServer flag is true and the read goes to the
        // database that keeps no local copy, while true reads the on-device one. equalTo needs an
        // exact string match, so an id that differs only in letter case returns an empty list.
        return RealTimeQueries.read(RealTimeQueries.collection(this, !getFromCache, uid, PayrollHistoryModel.class)
                .orderByChild("userId")
                .equalTo(employeeId), PayrollHistoryModel.class, isInternetOn);
    }
}
