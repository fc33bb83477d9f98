package com.pelrirex.pos.repository;

import com.google.firebase.database.FirebaseDatabase;
import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.DailySurchargeModel;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Daily surcharges of a store's employees in the Realtime Database, at
 * uid/DailySurchargeModel/id. Queries go by business date, or by the key the base class writes on
 * save, "userId_businessDate" (employee id + "_" + business date).
 */
public class DailySurchargeRtRepository extends RealTimeBaseRepository<DailySurchargeModel> implements IDailySurchargeRtRepository {

    @Inject
    public DailySurchargeRtRepository(@Named("realtimeDatabase") FirebaseDatabase realtimeDatabase,
                                      @Named("realtimeDatabaseServer") FirebaseDatabase realtimeDatabaseServer,
                                      @Named("internetConnection") boolean isInternetOn) {
        super(realtimeDatabase, realtimeDatabaseServer, isInternetOn);
    }

    /**
     * Reports the surcharges of the business date that are added, changed or removed from now on.
     */
    @Override
    public void setListener(ICallBackService<List<DailySurchargeModel>> callback, Class<DailySurchargeModel> modelClass, Date businessDate, String uid) {
        this.callback = callback;
        this.childListener = RealTimeQueries.listen(this, RealTimeQueries.collection(this, uid, modelClass)
                .orderByChild("businessDateNum")
                .equalTo(businessDate.getTime()), modelClass);
    }

    /**
     * The employee's surcharges from startDate to endDate, both included.
     */
    @Override
    public List<DailySurchargeModel> getEmployeeSurchargeForUser(Date startDate, Date endDate, String employeeId, String uid) {
        return RealTimeQueries.read(RealTimeQueries.collection(this, uid, DailySurchargeModel.class)
                .orderByChild("userId_businessDate")
                .startAt(String.format("%s_%s", employeeId, startDate.getTime()))
                .endAt(String.format("%s_%s", employeeId, endDate.getTime())), DailySurchargeModel.class, isInternetOn);
    }

    /**
     * Every surcharge from startDate to endDate, both included.
     */
    @Override
    public List<DailySurchargeModel> getEmployeeSurcharge(Date startDate, Date endDate, String uid, boolean isRealtime) {
        return RealTimeQueries.read(RealTimeQueries.collection(this, isRealtime, uid, DailySurchargeModel.class)
                .orderByChild("businessDateNum")
                .startAt(startDate.getTime())
                .endAt(endDate.getTime()), DailySurchargeModel.class, isInternetOn);
    }
}
