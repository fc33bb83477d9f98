/*
 * Reads the stored daily visit counters for a range of business dates. It only queries and adds
 * nothing else to the base repository.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.database.FirebaseDatabase;
import com.pelrirex.pos.model.CustomerVisitCounterModel;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Daily counts of new and returning customer visits, at uid/CustomerVisitCounterModel/id in the
 * Realtime Database.
 */
public class CustomerVisitCounterRtRepository extends RealTimeBaseRepository<CustomerVisitCounterModel> implements ICustomerVisitCounterRtRepository {

    /**
     * Takes the named local and server database instances and the connectivity flag, and hands all
     * of them unchanged to the base repository.
     */
    @Inject
    public CustomerVisitCounterRtRepository(@Named("realtimeDatabase") FirebaseDatabase realtimeDatabase,
                                            @Named("realtimeDatabaseServer") FirebaseDatabase realtimeDatabaseServer,
                                            @Named("internetConnection") boolean isInternetOn) {
        super(realtimeDatabase, realtimeDatabaseServer, isInternetOn);
    }

    /**
     * The counters of the business dates from startDate to endDate, both included.
     */
    @Override
    public List<CustomerVisitCounterModel> getCustomerVisitCount(Date startDate, Date endDate, String uid, boolean isRealtime) {
        // startAt and endAt on businessDateNum are both inclusive, so counters stored at exactly
        // startDate and at endDate are returned. For example, a range between two midnights gives
        // both days.
        return RealTimeQueries.read(RealTimeQueries.collection(this, isRealtime, uid, CustomerVisitCounterModel.class)
                .orderByChild("businessDateNum")
                .startAt(startDate.getTime())
                .endAt(endDate.getTime()), CustomerVisitCounterModel.class, isInternetOn);
    }
}
