/*
 * Reads and listens to loyalty log entries by ticket, cell phone or business date, narrowing them
 * further in memory. Each query goes through RealTimeQueries.collection and read, ordered by one
 * child. ofCellPhone and the ticket check then filter the returned list. The getFromCache flags
 * are inverted before they reach collection, and getDailyLoyaltyLog uses the overload without that
 * flag.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.database.FirebaseDatabase;
import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.LoyaltyLogModel;
import com.pelrirex.pos.model.RTBaseModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Loyalty points issued and redeemed, at uid/LoyaltyLogModel/id in the Realtime Database. A
 * customer's points are kept under the cell phone number.
 */
public class LoyaltyLogRtRepository extends RealTimeBaseRepository implements ILoyaltyLogRtRepository {

    @Inject
    public LoyaltyLogRtRepository(@Named("realtimeDatabase") FirebaseDatabase realtimeDatabase,
                                  @Named("realtimeDatabaseServer") FirebaseDatabase realtimeDatabaseServer,
                                  @Named("internetConnection") boolean isInternetOn) {
        super(realtimeDatabase, realtimeDatabaseServer, isInternetOn);
    }

    /**
     * The logs of one ticket for one cell phone.
     */
    @Override
    public List<LoyaltyLogModel> getLoyaltyLogByTicket(String ticketId, String cellPhone, String uid, boolean getFromCache) {
        // Only ticketId is queried on the server; the cell phone is matched afterwards. A ticket
        // with logs for two phones therefore returns only the requested phone's entries.
        return ofCellPhone(RealTimeQueries.read(RealTimeQueries.collection(this, !getFromCache, uid, LoyaltyLogModel.class)
                .orderByChild("ticketId")
                .equalTo(ticketId), LoyaltyLogModel.class, isInternetOn), cellPhone);
    }

    /**
     * Every log of one cell phone.
     */
    @Override
    public List<LoyaltyLogModel> getLoyaltyLogByCell(String cellPhone, String uid, boolean getFromCache) {
        // An exact server-side match on cellPhone, so no in-memory filtering is needed here.
        return RealTimeQueries.read(RealTimeQueries.collection(this, !getFromCache, uid, LoyaltyLogModel.class)
                .orderByChild("cellPhone")
                .equalTo(cellPhone), LoyaltyLogModel.class, isInternetOn);
    }

    /**
     * The logs of one ticket for one cell phone on one business date.
     */
    @Override
    public List<LoyaltyLogModel> getTodayLoyaltyLogByTicketCell(Date businessDate, String ticketId, String cellPhone, String uid, boolean getFromCache) {
        List<LoyaltyLogModel> logs = new ArrayList<>();
        // The query fetches the whole business date, and both ticket and phone are checked on the
        // client.
        for (LoyaltyLogModel log : RealTimeQueries.read(RealTimeQueries.collection(this, !getFromCache, uid, LoyaltyLogModel.class)
                .orderByChild("businessDateNum")
                .equalTo(businessDate.getTime()), LoyaltyLogModel.class, isInternetOn)) {
            // ticketId must not be null when the date has logs, because equals is called on it.
            if (ticketId.equals(log.getTicketId())) {
                logs.add(log);
            }
        }
        // The ticket filter runs first, then the phone filter; a log must pass both.
        return ofCellPhone(logs, cellPhone);
    }

    /**
     * The logs of one business date.
     */
    @Override
    public List<LoyaltyLogModel> getDailyLoyaltyLog(Date businessDate, String uid) {
        return RealTimeQueries.read(RealTimeQueries.collection(this, uid, LoyaltyLogModel.class)
                .orderByChild("businessDateNum")
                .equalTo(businessDate.getTime()), LoyaltyLogModel.class, isInternetOn);
    }

    @Override
    public String save(Object model, String channel, String uid) {
        // The cast throws ClassCastException for a model that is not an RTBaseModel.
        return super.save((RTBaseModel) model, channel, uid);
    }

    /**
     * Reports the logs of the business date that are added, changed or removed from now on.
     */
    @Override
    public void setListener(ICallBackService<List<LoyaltyLogModel>> callback, Class<LoyaltyLogModel> modelClass, Date businessDate, String uid) {
        // Stored before listen receives this repository, so child events find the callback.
        this.callback = callback;
        this.childListener = RealTimeQueries.listen(this, RealTimeQueries.collection(this, uid, modelClass)
                .orderByChild("businessDateNum")
                .equalTo(businessDate.getTime()), modelClass);
    }

    private static List<LoyaltyLogModel> ofCellPhone(List<LoyaltyLogModel> logs, String cellPhone) {
        List<LoyaltyLogModel> cellPhoneLogs = new ArrayList<>();
        for (LoyaltyLogModel log : logs) {
            // A null cellPhone matches nothing and gives an empty list; the null check also keeps
            // equals from being called on null.
            if (cellPhone != null && cellPhone.equals(log.getCellPhone())) {
                cellPhoneLogs.add(log);
            }
        }
        return cellPhoneLogs;
    }
}
