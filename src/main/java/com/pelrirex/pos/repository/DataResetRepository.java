package com.pelrirex.pos.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.asyncwrapper.AsyncToSyncFutureWrapper;
import com.pelrirex.pos.model.DataResetModel;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The data-reset marks of a store, at uid/DataResetModel/id in the Realtime Database. A mark is
 * also a lock: one station at a time holds it while it resets data.
 */
public class DataResetRepository extends RealTimeBaseRepository<DataResetModel> implements IDataResetRepository {

    @Inject
    public DataResetRepository(@Named("realtimeDatabase") FirebaseDatabase realtimeDatabase,
                               @Named("realtimeDatabaseServer") FirebaseDatabase realtimeDatabaseServer,
                               @Named("internetConnection") boolean isInternetOn) {
        super(realtimeDatabase, realtimeDatabaseServer, isInternetOn);
    }

    @Override
    public List<DataResetModel> getDataReset(String uid, boolean isRealtime) {
        return RealTimeQueries.read(RealTimeQueries.collection(this, isRealtime, uid, DataResetModel.class),
                DataResetModel.class, isInternetOn);
    }

    /**
     * Takes the mark for the model's station in one transaction. It succeeds when the mark is free
     * (missing or unlocked) or already held by the same station.
     *
     * @return true when this station holds the mark.
     */
    @Override
    public boolean lock(DataResetModel model, String uid) {
        AsyncToSyncFutureWrapper<Boolean> future = new AsyncToSyncFutureWrapper<>();

        RealTimeQueries.collection(this, uid, DataResetModel.class).child(model.getId()).runTransaction(new Transaction.Handler() {

            @NonNull
            @Override
            public Transaction.Result doTransaction(@NonNull MutableData currentData) {
                if (currentData.getValue() != null) {
                    DataResetModel serverModel = currentData.getValue(DataResetModel.class);
                    if (serverModel != null && serverModel.getIsLock()
                            && !serverModel.getStationNum().equals(model.getStationNum())) {
                        // another station holds the mark
                        return Transaction.abort();
                    }
                }
                currentData.setValue(model);
                return Transaction.success(currentData);
            }

            @Override
            public void onComplete(@Nullable DatabaseError error, boolean committed, @Nullable DataSnapshot currentData) {
                future.onResult(committed, null);
            }
        });

        return future.get(GlobalConst.TRANS_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    /**
     * Writes the model back as it is; the caller has cleared its lock flag.
     */
    @Override
    public void unLock(DataResetModel model, String uid) {
        RealTimeQueries.collection(this, uid, DataResetModel.class).child(model.getId()).setValue(model);
    }
}
