/*
 * Acquires and releases lock records stored under parent/LockModel/<id>. lock() claims the node in
 * a Firebase transaction when it is empty, unlocked, or held by the same station number. It then
 * blocks on an AsyncToSyncFutureWrapper for up to GlobalConst.TRANS_TIME_OUT_SECONDS until
 * onComplete reports the outcome. unLock() simply overwrites the node without waiting.
 */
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
import com.pelrirex.pos.model.LockModel;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

public class LockRepository extends RealTimeBaseRepository<LockModel>
        implements ILockRepository {

    /**
     * Counts transaction runs that met existing data. It is a field so the anonymous handler can
     * change it, and each lock() call resets it to 1.
     */
    private int lockTries;

    @Inject
    public LockRepository(@Named("realtimeDatabase") FirebaseDatabase realtimeDatabase,
                          @Named("realtimeDatabaseServer") FirebaseDatabase realtimeDatabaseServer,
                          @Named("internetConnection") boolean isInternetOn) {

        super(realtimeDatabase, realtimeDatabaseServer, isInternetOn);
    }

    @Override
    public boolean lock(final LockModel lockModel, String parent)
            throws IllegalAccessException, InstantiationException {

        lockTries = 1;
        AsyncToSyncFutureWrapper future = new AsyncToSyncFutureWrapper();

        // Built only to read its class's simple name for the path. It needs an accessible no-arg
        // constructor, or the declared reflective exceptions escape.
        LockModel template = LockModel.class.newInstance();

        databaseRoot.child(parent).child(template.getClass().getSimpleName()).child(lockModel.getId()).runTransaction(new Transaction.Handler() {

            @NonNull
            @Override
            public Transaction.Result doTransaction(@NonNull MutableData currentData) {

                // Firebase reruns doTransaction when the stored value differs from what it tried.
                // Trace: the first run on existing data raises lockTries from 1 to 2, a rerun
                // raises it to 3, and any further run aborts here.
                if (lockTries > 2) {
                    return Transaction.abort();
                }

                if (currentData.getValue() == null) {

                    currentData.setValue(lockModel);
                    return Transaction.success(currentData);
                } else {

                    lockTries++;
                    LockModel serverLockModel = currentData.getValue(template.getClass());
                    Objects.requireNonNull(serverLockModel);

                    if (!serverLockModel.getIsLock()) {
                        currentData.setValue(lockModel);
                        return Transaction.success(currentData);

                    } else {
                        // the same station may take over its own lock
                        if (serverLockModel.getStationNum().equals(lockModel.getStationNum())) {
                            currentData.setValue(lockModel);
                            return Transaction.success(currentData);
                        }
                    }
                }

                return Transaction.abort();
            }

            @Override
            public void onComplete(@Nullable DatabaseError error, boolean success, @Nullable DataSnapshot currentData) {

                // An abort and a database error both end in false; the error itself is not
                // reported.
                if (success) {
                    future.onResult(true, null);
                } else {
                    future.onResult(false, null);
                }
            }
        });

        return (boolean) future.get(GlobalConst.TRANS_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    @Override
    public void unLock(final LockModel lockModel, String parent){

        try {
            LockModel template = LockModel.class.newInstance();

            // Overwrites the node with lockModel unconditionally, outside any transaction, and
            // does not wait for the write to finish.
            databaseRoot.child(parent).child(template.getClass().getSimpleName()).child(lockModel.getId()).setValue(lockModel);
        } catch (Throwable exception)  {
            // Rethrows the reflective exception as is; the throw keyword lets the compiler treat
            // this branch as ending.
            throw sneakyThrow(exception);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased, so it checks nothing and the original throwable propagates
        // unchanged.
        throw (T) throwable;
    }

}
