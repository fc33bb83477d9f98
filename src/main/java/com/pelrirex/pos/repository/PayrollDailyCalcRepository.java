package com.pelrirex.pos.repository;

import com.google.firebase.database.FirebaseDatabase;
import com.pelrirex.pos.model.PayrollDailyCalcModel;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Payroll figures worked out per employee and business date, at uid/PayrollDailyCalcModel/id in
 * the Realtime Database.
 */
public class PayrollDailyCalcRepository extends RealTimeBaseRepository<PayrollDailyCalcModel> implements IPayrollDailyCalcRepository {

    @Inject
    public PayrollDailyCalcRepository(@Named("realtimeDatabase") FirebaseDatabase realtimeDatabase,
                                      @Named("realtimeDatabaseServer") FirebaseDatabase realtimeDatabaseServer,
                                      @Named("internetConnection") boolean isInternetOn) {
        super(realtimeDatabase, realtimeDatabaseServer, isInternetOn);
    }

    /**
     * The figures of the business dates from fromDate to toDate, both included.
     */
    @Override
    public List<PayrollDailyCalcModel> getDailyPayrollCalc(Date fromDate, Date toDate, String uid, boolean getFromCache) {
        return RealTimeQueries.read(RealTimeQueries.collection(this, !getFromCache, uid, PayrollDailyCalcModel.class)
                .orderByChild("businessDateNum")
                .startAt(fromDate.getTime())
                .endAt(toDate.getTime()), PayrollDailyCalcModel.class, isInternetOn);
    }
}
