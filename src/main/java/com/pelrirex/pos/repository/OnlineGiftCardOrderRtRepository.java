/*
 * Reads a store's online gift card orders whose purchaseDateNum falls inside a date range, in one
 * blocking Realtime Database query built through RealTimeQueries.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.database.FirebaseDatabase;
import com.pelrirex.pos.model.OnlineGiftCardOrderModel;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Gift cards ordered online, at uid/OnlineGiftCardOrderModel/id in the Realtime Database. The
 * listener is the base class's loadLookUps.
 */
public class OnlineGiftCardOrderRtRepository extends RealTimeBaseRepository<OnlineGiftCardOrderModel> implements IOnlineGiftCardOrderRtRepository {

    @Inject
    public OnlineGiftCardOrderRtRepository(@Named("realtimeDatabase") FirebaseDatabase realtimeDatabase,
                                           @Named("realtimeDatabaseServer") FirebaseDatabase realtimeDatabaseServer,
                                           @Named("internetConnection") boolean isInternetOn) {
        super(realtimeDatabase, realtimeDatabaseServer, isInternetOn);
    }

    /**
     * The orders purchased from fromDate to toDate, both included.
     */
    @Override
    public List<OnlineGiftCardOrderModel> getOnlineGiftCardOrders(Date fromDate, Date toDate, String uid, boolean getFromCache) {
        // getFromCache is negated into collection's fromServer flag, so false reads the database
        // that keeps no local copy and true the on-device one. startAt and endAt both include
        // their bound and compare millisecond values: with fromDate at 1000 and toDate at 5000,
        // orders stamped 1000 and 5000 come back, and one stamped 5001 does not.
        return RealTimeQueries.read(RealTimeQueries.collection(this, !getFromCache, uid, OnlineGiftCardOrderModel.class)
                .orderByChild("purchaseDateNum")
                .startAt(fromDate.getTime())
                .endAt(toDate.getTime()), OnlineGiftCardOrderModel.class, isInternetOn);
    }
}
