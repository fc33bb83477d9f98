/*
 * Reads the voided items of a business date range from the Realtime Database in one blocking
 * query.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.database.FirebaseDatabase;
import com.pelrirex.pos.model.VoidItemModel;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Voided ticket items, at uid/VoidItemModel/id in the Realtime Database.
 */
public class VoidItemRepository extends RealTimeBaseRepository<VoidItemModel> implements IVoidItemRepository {

    @Inject
    public VoidItemRepository(@Named("realtimeDatabase") FirebaseDatabase realtimeDatabase,
                              @Named("realtimeDatabaseServer") FirebaseDatabase realtimeDatabaseServer,
                              @Named("internetConnection") boolean isInternetOn) {
        super(realtimeDatabase, realtimeDatabaseServer, isInternetOn);
    }

    /**
     * The items voided on the business dates from fromDate to toDate, both included.
     */
    @Override
    public List<VoidItemModel> getDailyItemVoid(Date fromDate, Date toDate, String uid, boolean isRealtime) {
        // Unlike getFromCache elsewhere in this package, isRealtime is passed to collection's
        // fromServer unchanged: true reads the database that keeps no local copy, and false reads
        // the on-device one. The range compares businessDateNum against inclusive millisecond
        // bounds.
        return RealTimeQueries.read(RealTimeQueries.collection(this, isRealtime, uid, VoidItemModel.class)
                .orderByChild("businessDateNum")
                .startAt(fromDate.getTime())
                .endAt(toDate.getTime()), VoidItemModel.class, isInternetOn);
    }
}
