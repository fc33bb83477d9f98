/*
 * Reads the appointment change log by creation time or by appointment item. The date range read
 * moves fromDate back to midnight and passes toDate through DateUtils.addEndOfDayTime before
 * querying createTimeNum, so callers can pass any time of day.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.database.FirebaseDatabase;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.ApptLogModel;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Log of appointment changes in the Realtime Database, at uid/ApptLogModel/id.
 */
public class ApptLogRtRepository extends RealTimeBaseRepository<ApptLogModel> implements IApptLogRtRepository {

    @Inject
    public ApptLogRtRepository(@Named("realtimeDatabase") FirebaseDatabase realtimeDatabase,
                               @Named("realtimeDatabaseServer") FirebaseDatabase realtimeDatabaseServer,
                               @Named("internetConnection") boolean isInternetOn) {
        super(realtimeDatabase, realtimeDatabaseServer, isInternetOn);
    }

    /**
     * The log entries written from the start of fromDate to the end of toDate.
     */
    @Override
    public List<ApptLogModel> getApptLog(Date fromDate, Date toDate, String uid, boolean isRealtime) {
        // Both bounds are inclusive. For example, fromDate at 14:35 on one day and toDate the next
        // day cover both whole days.
        return RealTimeQueries.read(RealTimeQueries.collection(this, isRealtime, uid, ApptLogModel.class)
                .orderByChild("createTimeNum")
                .startAt(startOfDay(fromDate).getTime())
                .endAt(DateUtils.addEndOfDayTime(toDate).getTime()), ApptLogModel.class, isInternetOn);
    }

    /**
     * The log entries of one appointment item.
     */
    @Override
    public List<ApptLogModel> getApptLogByItem(String appointmentItemId, String uid, boolean isRealtime) {
        return RealTimeQueries.read(RealTimeQueries.collection(this, isRealtime, uid, ApptLogModel.class)
                .orderByChild("appointmentItemId")
                .equalTo(appointmentItemId), ApptLogModel.class, isInternetOn);
    }

    /**
     * Truncates to 00:00:00.000 in the default time zone that Calendar.getInstance() uses, so
     * 14:35:20.123 becomes 00:00:00.000 of the same day. The millisecond field is cleared as well,
     * otherwise up to 999 ms of entries right after midnight would fall below startAt.
     */
    private static Date startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
