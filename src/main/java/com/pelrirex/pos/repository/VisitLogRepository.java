package com.pelrirex.pos.repository;

import com.google.firebase.database.FirebaseDatabase;
import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.VisitLogModel;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Customer visits, one per ticket, at uid/VisitLogModel/id in the Realtime Database. The base
 * class writes the key "cust_ticket" (customer id + "_" + ticket id) on save.
 */
public class VisitLogRepository extends RealTimeBaseRepository<VisitLogModel> implements IVisitLogRepository {

    @Inject
    public VisitLogRepository(@Named("realtimeDatabase") FirebaseDatabase realtimeDatabase,
                              @Named("realtimeDatabaseServer") FirebaseDatabase realtimeDatabaseServer,
                              @Named("internetConnection") boolean isInternetOn) {
        super(realtimeDatabase, realtimeDatabaseServer, isInternetOn);
    }

    /**
     * The customer's visit made by one ticket.
     */
    @Override
    public List<VisitLogModel> getCustomerVisitLog(String customerId, String ticketId, String uid) {
        return RealTimeQueries.read(RealTimeQueries.collection(this, uid, VisitLogModel.class)
                .orderByChild("cust_ticket")
                .equalTo(String.format("%s_%s", customerId, ticketId)), VisitLogModel.class, isInternetOn);
    }

    /**
     * Reports the visits of the business date that are added, changed or removed from now on.
     */
    @Override
    public void setListener(ICallBackService<List<VisitLogModel>> callback, Class<VisitLogModel> modelClass, Date businessDate, String uid) {
        this.callback = callback;
        this.childListener = RealTimeQueries.listen(this, RealTimeQueries.collection(this, uid, modelClass)
                .orderByChild("businessDateNum")
                .equalTo(businessDate.getTime()), modelClass);
    }
}
