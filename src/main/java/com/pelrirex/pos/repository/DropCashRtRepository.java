package com.pelrirex.pos.repository;

import com.google.firebase.database.FirebaseDatabase;
import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.DropCashModel;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Cash paid in and out of the drawer, at uid/DropCashModel/id in the Realtime Database.
 */
public class DropCashRtRepository extends RealTimeBaseRepository<DropCashModel> implements IDropCashRtRepository {

    @Inject
    public DropCashRtRepository(@Named("realtimeDatabase") FirebaseDatabase realtimeDatabase,
                                @Named("realtimeDatabaseServer") FirebaseDatabase realtimeDatabaseServer,
                                @Named("internetConnection") boolean isInternetOn) {
        super(realtimeDatabase, realtimeDatabaseServer, isInternetOn);
    }

    /**
     * The drops made under one attendance (one clock-in of an employee).
     */
    @Override
    public List<DropCashModel> getDropCashForAttendance(String attendanceId, String uid) {
        return RealTimeQueries.read(RealTimeQueries.collection(this, uid, DropCashModel.class)
                .orderByChild("attendanceId")
                .equalTo(attendanceId), DropCashModel.class, isInternetOn);
    }

    /**
     * Reports the drops of the business date that are added, changed or removed from now on.
     */
    @Override
    public void setListener(ICallBackService<List<DropCashModel>> callback, Class<DropCashModel> modelClass, Date businessDate, String uid) {
        this.callback = callback;
        this.childListener = RealTimeQueries.listen(this, RealTimeQueries.collection(this, uid, modelClass)
                .orderByChild("businessDateNum")
                .equalTo(businessDate.getTime()), modelClass);
    }

    /**
     * The drops of the business dates from startDate to endDate, both included.
     */
    @Override
    public List<DropCashModel> getTodayDropCash(Date startDate, Date endDate, String uid, boolean isRealtime) {
        return RealTimeQueries.read(RealTimeQueries.collection(this, isRealtime, uid, DropCashModel.class)
                .orderByChild("businessDateNum")
                .startAt(startDate.getTime())
                .endAt(endDate.getTime()), DropCashModel.class, isInternetOn);
    }
}
