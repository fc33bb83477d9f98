package com.pelrirex.pos.repository;

import com.google.firebase.database.FirebaseDatabase;
import com.pelrirex.pos.model.QueueModel;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The turn queue of a store's working employees, at uid/QueueModel/id in the Realtime Database.
 * The listener is the base class's loadLookUps.
 */
public class QueueRtRepository extends RealTimeBaseRepository<QueueModel> implements IQueueRtRepository {

    @Inject
    public QueueRtRepository(@Named("realtimeDatabase") FirebaseDatabase realtimeDatabase,
                             @Named("realtimeDatabaseServer") FirebaseDatabase realtimeDatabaseServer,
                             @Named("internetConnection") boolean isInternetOn) {
        super(realtimeDatabase, realtimeDatabaseServer, isInternetOn);
    }

    /**
     * Every queue entry of the store.
     */
    @Override
    public List<QueueModel> getAllQueues(String uid, boolean getFromCache) {
        return RealTimeQueries.read(RealTimeQueries.collection(this, !getFromCache, uid, QueueModel.class),
                QueueModel.class, isInternetOn);
    }

    /**
     * The queue entries of one attendance (one clock-in of an employee).
     */
    @Override
    public List<QueueModel> getEmployeeQueueByAttendance(String attendanceId, String uid) {
        return RealTimeQueries.read(RealTimeQueries.collection(this, uid, QueueModel.class)
                .orderByChild("attendanceInfo/id")
                .equalTo(attendanceId), QueueModel.class, isInternetOn);
    }
}
