/*
 * Reads and listens to a store's gift card log entries in the Realtime Database, narrowing them by
 * type or account in memory. Each query orders the collection by one child (business date number,
 * card number or ticket id) and reads it through RealTimeQueries.read. The type and account
 * filters then run over the returned list. getGiftCardRedemption and getRedemptionOrRefundByTicket
 * both build on getGiftCardLogByTicket, so they read from the same source and have no isRealtime
 * choice.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.database.FirebaseDatabase;
import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.GiftCardLogModel;
import com.pelrirex.pos.model.GiftCardLogType;
import com.pelrirex.pos.model.RTBaseModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Gift card activity (activations, redemptions, refunds, adjustments) in the Realtime Database,
 * at uid/GiftCardLogModel/id.
 */
public class GiftCardLogRtRepository extends RealTimeBaseRepository implements IGiftCardLogRtRepository {

    @Inject
    public GiftCardLogRtRepository(@Named("realtimeDatabase") FirebaseDatabase realtimeDatabase,
                                   @Named("realtimeDatabaseServer") FirebaseDatabase realtimeDatabaseServer,
                                   @Named("internetConnection") boolean isInternetOn) {
        super(realtimeDatabase, realtimeDatabaseServer, isInternetOn);
    }

    /**
     * The card activations (new, add-on and overwrite) of the business dates from startDate to
     * endDate, both included.
     */
    @Override
    public List<GiftCardLogModel> getDailyGiftCardActivation(Date startDate, Date endDate, String uid, boolean isRealtime) {
        List<GiftCardLogModel> activations = new ArrayList<>();
        // startAt and endAt are both inclusive, so a log dated exactly endDate is read. Type
        // filtering happens only afterwards, on the client.
        List<GiftCardLogModel> logs = RealTimeQueries.read(RealTimeQueries.collection(this, isRealtime, uid, GiftCardLogModel.class)
                .orderByChild("businessDateNum")
                .startAt(startDate.getTime())
                .endAt(endDate.getTime()), GiftCardLogModel.class, isInternetOn);
        for (GiftCardLogModel log : logs) {
            // Calling equals on the constant means a log with a null type is simply skipped. For
            // example, logs typed REDEEM, ACTIVATE_NEW and REFUND in the range yield only the
            // ACTIVATE_NEW one.
            if (GiftCardLogType.ACTIVATE_NEW.equals(log.getGiftCardLogType())
                    || GiftCardLogType.ACTIVATE_ADD_ON.equals(log.getGiftCardLogType())
                    || GiftCardLogType.ACTIVATE_OVERWRITE.equals(log.getGiftCardLogType())) {
                activations.add(log);
            }
        }
        return activations;
    }

    /**
     * Reports the logs of the business date that are added, changed or removed from now on.
     */
    @Override
    public void setListener(ICallBackService<List<GiftCardLogModel>> callback, Class<GiftCardLogModel> modelClass, Date businessDate, String uid) {
        // Stored before listen receives this repository, so the callback is already in place when
        // child events arrive.
        this.callback = callback;
        this.childListener = RealTimeQueries.listen(this, RealTimeQueries.collection(this, uid, modelClass)
                .orderByChild("businessDateNum")
                .equalTo(businessDate.getTime()), modelClass);
    }

    @Override
    public String save(Object model, String channel, String uid) {
        // The cast throws ClassCastException for a model that is not an RTBaseModel.
        return super.save((RTBaseModel) model, channel, uid);
    }

    /**
     * Every log of one card number.
     */
    @Override
    public List<GiftCardLogModel> getGiftCardLog(String cardNumber, String uid, boolean isRealtime) {
        // Exact match on cardNumber, with no type filter, so every kind of activity for that card
        // is returned.
        return RealTimeQueries.read(RealTimeQueries.collection(this, isRealtime, uid, GiftCardLogModel.class)
                .orderByChild("cardNumber")
                .equalTo(cardNumber), GiftCardLogModel.class, isInternetOn);
    }

    /**
     * Every log written by one ticket.
     */
    @Override
    public List<GiftCardLogModel> getGiftCardLogByTicket(String ticketId, String uid) {
        // Uses the collection overload without an isRealtime flag.
        return RealTimeQueries.read(RealTimeQueries.collection(this, uid, GiftCardLogModel.class)
                .orderByChild("ticketId")
                .equalTo(ticketId), GiftCardLogModel.class, isInternetOn);
    }

    /**
     * The redemptions of one gift card account made by one ticket.
     */
    @Override
    public List<GiftCardLogModel> getGiftCardRedemption(String ticketId, String eGiftCardAccountId, String uid) {
        List<GiftCardLogModel> redemptions = new ArrayList<>();
        for (GiftCardLogModel log : getGiftCardLogByTicket(ticketId, uid)) {
            // A null account id matches nothing, so the result is empty. A REDEEM log of a
            // different account on the same ticket is also left out.
            if (GiftCardLogType.REDEEM.equals(log.getGiftCardLogType())
                    && eGiftCardAccountId != null && eGiftCardAccountId.equals(log.getEGiftCardAccountId())) {
                redemptions.add(log);
            }
        }
        return redemptions;
    }

    /**
     * The redemptions and refunds made by one ticket.
     */
    @Override
    public List<GiftCardLogModel> getRedemptionOrRefundByTicket(String ticketId, String uid) {
        List<GiftCardLogModel> logs = new ArrayList<>();
        for (GiftCardLogModel log : getGiftCardLogByTicket(ticketId, uid)) {
            // Activations or adjustments written by the same ticket are dropped; redemptions of
            // any account are kept.
            if (GiftCardLogType.REDEEM.equals(log.getGiftCardLogType())
                    || GiftCardLogType.REFUND.equals(log.getGiftCardLogType())) {
                logs.add(log);
            }
        }
        return logs;
    }
}
