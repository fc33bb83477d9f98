/*
 * Reads and watches a store's activity log entries in the Realtime Database by their numeric
 * business date, and saves new entries through the base repository. Reads go through
 * RealTimeQueries.read with the inherited connectivity flag. The per-ticket read filters the day's
 * results in memory rather than querying by ticket. setListener keeps the callback and child
 * listener in the inherited fields.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.database.FirebaseDatabase;
import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.ActivityLogModel;
import com.pelrirex.pos.model.RTBaseModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Activity log of a store in the Realtime Database, at uid/ActivityLogModel/id, read by business
 * date.
 */
public class ActivityLogRtRepository extends RealTimeBaseRepository implements IActivityLogRtRepository {

    @Inject
    public ActivityLogRtRepository(@Named("realtimeDatabase") FirebaseDatabase realtimeDatabase,
                                   @Named("realtimeDatabaseServer") FirebaseDatabase realtimeDatabaseServer,
                                   @Named("internetConnection") boolean isInternetOn) {
        super(realtimeDatabase, realtimeDatabaseServer, isInternetOn);
    }

    /**
     * The logs of one business date.
     */
    @Override
    public List<ActivityLogModel> getActivityLog(Date businessDate, String uid, boolean isRealtime) {
        // equalTo matches only an identical number, so businessDate must carry the same time of
        // day as the stored businessDateNum, for example midnight.
        return RealTimeQueries.read(RealTimeQueries.collection(this, isRealtime, uid, ActivityLogModel.class)
                .orderByChild("businessDateNum")
                .equalTo(businessDate.getTime()), ActivityLogModel.class, isInternetOn);
    }

    /**
     * The logs of one ticket on one business date.
     */
    @Override
    public List<ActivityLogModel> getActivityLogByTicketId(Date businessDate, String ticketId, String uid, boolean isRealtime) {
        // The day's list order is kept. Entries with no ticket id are skipped because equals(null)
        // is false, while a null ticketId argument throws NullPointerException.
        List<ActivityLogModel> ticketLogs = new ArrayList<>();
        for (ActivityLogModel log : getActivityLog(businessDate, uid, isRealtime)) {
            if (ticketId.equals(log.getTicketId())) {
                ticketLogs.add(log);
            }
        }
        return ticketLogs;
    }

    /**
     * Reports the logs of the business date that are added, changed or removed from now on.
     */
    @Override
    public void setListener(ICallBackService<List<ActivityLogModel>> callback, Class<ActivityLogModel> modelClass, Date businessDate, String uid) {
        // The callback is assigned before listen receives this repository, so it is already in
        // place for the listener.
        this.callback = callback;
        this.childListener = RealTimeQueries.listen(this, RealTimeQueries.collection(this, uid, modelClass)
                .orderByChild("businessDateNum")
                .equalTo(businessDate.getTime()), modelClass);
    }

    @Override
    public String save(Object model, String channel, String uid) {
        // model must be an RTBaseModel, otherwise the cast throws ClassCastException before any
        // write.
        return super.save((RTBaseModel) model, channel, uid);
    }
}
