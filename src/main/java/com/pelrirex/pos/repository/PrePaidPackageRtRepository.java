package com.pelrirex.pos.repository;

import com.google.firebase.database.FirebaseDatabase;
import com.pelrirex.pos.model.PrePaidPackageModel;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Prepaid service packages that customers bought, at uid/PrePaidPackageModel/id in the Realtime
 * Database. The listener is the base class's loadLookUps.
 */
public class PrePaidPackageRtRepository extends RealTimeBaseRepository<PrePaidPackageModel> implements IPrePaidPackageRtRepository {

    @Inject
    public PrePaidPackageRtRepository(@Named("realtimeDatabase") FirebaseDatabase realtimeDatabase,
                                      @Named("realtimeDatabaseServer") FirebaseDatabase realtimeDatabaseServer,
                                      @Named("internetConnection") boolean isInternetOn) {
        super(realtimeDatabase, realtimeDatabaseServer, isInternetOn);
    }

    /**
     * The packages sold under one package map id.
     */
    @Override
    public List<PrePaidPackageModel> getCustomerByServicePackageGroupId(String packageMapId, String uid) {
        return RealTimeQueries.read(RealTimeQueries.collection(this, uid, PrePaidPackageModel.class)
                .orderByChild("packageMapId")
                .equalTo(packageMapId), PrePaidPackageModel.class, isInternetOn);
    }
}
