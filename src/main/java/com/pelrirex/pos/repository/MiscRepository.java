/*
 * Wraps realtime database calls behind blocking methods for counters, collection removal and
 * aggregate resets. Each counter method runs a Firebase transaction on parent/<counter class
 * name>/<id> that either seeds the node with the given model or increments its ticketNum. It then
 * waits on an AsyncToSyncFutureWrapper, for up to GlobalConst.TRANS_TIME_OUT_SECONDS, for the
 * committed number. The two reset methods overwrite an aggregate node with setValue and wait the
 * same way, while removeCollection deletes a whole collection without waiting. realtimeDatabase
 * and isInternetOn come from RealTimeBaseRepository.
 */
package com.pelrirex.pos.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.asyncwrapper.AsyncToSyncFutureWrapper;
import com.pelrirex.pos.model.TicketCounterModel;
import com.pelrirex.pos.model.TranCounterModel;
import com.pelrirex.pos.model.WaitingListCounterModel;
import com.pelrirex.pos.model.realtime.GiftCardAggregateModel;
import com.pelrirex.pos.model.realtime.LoyaltyPointsAggregateModel;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

public class MiscRepository extends RealTimeBaseRepository
        implements IMiscRepository {

    @Inject
    public MiscRepository(@Named("realtimeDatabase") FirebaseDatabase realtimeDatabase,
                          @Named("realtimeDatabaseServer") FirebaseDatabase realtimeDatabaseServer,
                          @Named("internetConnection") boolean isInternetOn) {

        super(realtimeDatabase, realtimeDatabaseServer, isInternetOn);
    }

    @Override
    public int getNextTicketNumber(TicketCounterModel model, String parent) throws IllegalAccessException, InstantiationException {

        AsyncToSyncFutureWrapper future = new AsyncToSyncFutureWrapper();

        // Created only to read its class's simple name for the node path. It requires an
        // accessible no-arg constructor, or newInstance throws the declared exceptions.
        TicketCounterModel template = TicketCounterModel.class.newInstance();

        realtimeDatabase.getReference().child(parent).child(template.getClass().getSimpleName()).child(model.getId()).runTransaction(new Transaction.Handler() {

            @NonNull
            @Override
            public Transaction.Result doTransaction(@NonNull MutableData currentData) {

                // An empty node is seeded with the caller's model, so its ticketNum becomes the
                // first number handed out; otherwise the stored number rises by one. Example: a
                // stored 41 becomes 42, and 42 is returned.
                if (currentData.getValue() == null) {
                    currentData.setValue(model);
                } else {
                    TicketCounterModel serverModel = currentData.getValue(template.getClass());
                    Objects.requireNonNull(serverModel);
                    // Increments the deserialized copy and writes it back, so other fields stored
                    // on the node are kept.
                    serverModel.setTicketNum(serverModel.getTicketNum() + 1);
                    currentData.setValue(serverModel);
                }

                // The handler never aborts, so success is false only when Firebase itself fails to
                // commit.
                return Transaction.success(currentData);
            }

            @Override
            public void onComplete(@Nullable DatabaseError error, boolean success, @Nullable DataSnapshot currentData) {

                if (success) {

                    // Reads the committed snapshot rather than the caller's model, so the value
                    // returned is the one actually written, even after Firebase reran
                    // doTransaction on newer data.
                    Objects.requireNonNull(currentData);
                    TicketCounterModel serverModel = currentData.getValue(template.getClass());
                    Objects.requireNonNull(serverModel);
                    future.onResult(serverModel.getTicketNum(), null);

                } else {

                    // A failed commit yields 0 rather than an exception, and the DatabaseError is
                    // not passed on.
                    future.onResult(0, null);
                }
            }

        });

        // When the flag says offline, the future is also handed an error marked with
        // GlobalConst.TRANS_FAIL; the transaction queued above is not cancelled.
        if (!isInternetOn) {
            future.onResult(null, new Exception(String.format("%s - NO INTERNET", GlobalConst.TRANS_FAIL)));
        }

        // The Object result is cast through Integer and unboxed to int.
        return (int) future.get(GlobalConst.TRANS_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    @Override
    public int getNextTransNumber(TranCounterModel model, String parent) throws IllegalAccessException, InstantiationException {

        AsyncToSyncFutureWrapper future = new AsyncToSyncFutureWrapper();

        TranCounterModel template = TranCounterModel.class.newInstance();

        // Uses the same seed-or-increment transaction as getNextTicketNumber, on
        // parent/TranCounterModel/<id>; the counter field is still ticketNum.
        realtimeDatabase.getReference().child(parent).child(template.getClass().getSimpleName()).child(model.getId()).runTransaction(new Transaction.Handler() {

            @NonNull
            @Override
            public Transaction.Result doTransaction(@NonNull MutableData currentData) {

                if (currentData.getValue() == null) {
                    currentData.setValue(model);
                } else {
                    TranCounterModel serverModel = currentData.getValue(template.getClass());
                    Objects.requireNonNull(serverModel);
                    serverModel.setTicketNum(serverModel.getTicketNum() + 1);
                    currentData.setValue(serverModel);
                }

                return Transaction.success(currentData);
            }

            @Override
            public void onComplete(@Nullable DatabaseError error, boolean success, @Nullable DataSnapshot currentData) {

                if (success) {

                    Objects.requireNonNull(currentData);
                    TranCounterModel serverModel = currentData.getValue(template.getClass());
                    Objects.requireNonNull(serverModel);
                    future.onResult(serverModel.getTicketNum(), null);

                } else {

                    future.onResult(0, null);
                }
            }
        });

        if (!isInternetOn) {
            future.onResult(null, new Exception(String.format("%s - NO INTERNET", GlobalConst.TRANS_FAIL)));
        }

        return (int) future.get(GlobalConst.TRANS_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    @Override
    public int getNextWaitNumber(WaitingListCounterModel model, String parent) throws IllegalAccessException, InstantiationException {

        AsyncToSyncFutureWrapper future = new AsyncToSyncFutureWrapper();

        WaitingListCounterModel template = WaitingListCounterModel.class.newInstance();

        // A third copy of the counter pattern, on parent/WaitingListCounterModel/<id>. The three
        // counter methods share the same seeding, increment, 0-on-failure and offline rules.
        realtimeDatabase.getReference().child(parent).child(template.getClass().getSimpleName()).child(model.getId()).runTransaction(new Transaction.Handler() {

            @NonNull
            @Override
            public Transaction.Result doTransaction(@NonNull MutableData currentData) {

                if (currentData.getValue() == null) {
                    currentData.setValue(model);
                } else {
                    WaitingListCounterModel serverModel = currentData.getValue(template.getClass());
                    Objects.requireNonNull(serverModel);
                    serverModel.setTicketNum(serverModel.getTicketNum() + 1);
                    currentData.setValue(serverModel);
                }

                return Transaction.success(currentData);
            }

            @Override
            public void onComplete(@Nullable DatabaseError error, boolean success, @Nullable DataSnapshot currentData) {

                if (success) {

                    Objects.requireNonNull(currentData);
                    WaitingListCounterModel serverModel = currentData.getValue(template.getClass());
                    Objects.requireNonNull(serverModel);
                    future.onResult(serverModel.getTicketNum(), null);

                } else {

                    future.onResult(0, null);
                }
            }
        });

        if (!isInternetOn) {
            future.onResult(null, new Exception(String.format("%s - NO INTERNET", GlobalConst.TRANS_FAIL)));
        }

        return (int) future.get(GlobalConst.TRANS_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    @Override
    public <T> void removeCollection(Class<T> model, String parent) {

        // Deletes the whole parent/<simple class name> subtree, which is every record of that
        // type, and returns without waiting; the completion listener does nothing with the result.
        realtimeDatabase.getReference().child(parent).child(model.getSimpleName()).removeValue().addOnCompleteListener(MiscRepository::onCollectionRemoved);
    }

    /**
     * Handles the result of removing a collection.
     *
     * @param task the remove call
     */
    private static void onCollectionRemoved(Task task) {
        handleCollectionRemoved(task);
    }

    private static void handleCollectionRemoved(Task task) {
        // nothing to do once the collection is removed
    }

    @Override
    public void resetGiftCardAggregate(GiftCardAggregateModel model, String parent) {

        AsyncToSyncFutureWrapper future = new AsyncToSyncFutureWrapper();

        // The literal node name matches the model class's simple name. The stored aggregate is
        // replaced wholesale by model.
        Task<Void> task = realtimeDatabase.getReference().child(parent).child("GiftCardAggregateModel").child(model.getId()).setValue(model);
        // The listener completes the future that the next line blocks on.
        task.addOnCompleteListener(result -> onGiftCardAggregateReset(future, result));

        // Blocks until the write task completes or the timeout passes. The returned value is
        // ignored, and unlike the counter methods, isInternetOn is not checked here.
        future.get(GlobalConst.TRANS_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    /**
     * Completes the future with the result of the gift card aggregate write.
     *
     * @param future waits for the write
     * @param task the write call
     */
    static void onGiftCardAggregateReset(AsyncToSyncFutureWrapper future, Task task) {

        handleGiftCardAggregateReset(future, task);
    }

    private static void handleGiftCardAggregateReset(AsyncToSyncFutureWrapper future, Task task) {
        // A successful write completes the future with no value; a failure passes the task's
        // exception to the waiting caller.
        if (task.isSuccessful()) {
            future.onResult(null, null);
        } else {
            future.onResult(null, task.getException());
        }
    }

    @Override
    public void resetLoyaltyAggregate(LoyaltyPointsAggregateModel model, String parent) {

        AsyncToSyncFutureWrapper future = new AsyncToSyncFutureWrapper();

        // Follows the same write-and-wait pattern as resetGiftCardAggregate, on
        // parent/LoyaltyPointsAggregateModel/<id>.
        Task<Void> task = realtimeDatabase.getReference().child(parent).child("LoyaltyPointsAggregateModel").child(model.getId()).setValue(model);
        // The listener hands the write's outcome to the future awaited below.
        task.addOnCompleteListener(result -> onLoyaltyAggregateReset(future, result));


        future.get(GlobalConst.TRANS_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    /**
     * Completes the future with the result of the loyalty aggregate write.
     *
     * @param future waits for the write
     * @param task the write call
     */
    static void onLoyaltyAggregateReset(AsyncToSyncFutureWrapper future, Task task) {

        handleLoyaltyAggregateReset(future, task);
    }

    private static void handleLoyaltyAggregateReset(AsyncToSyncFutureWrapper future, Task task) {

        // Mirrors handleGiftCardAggregateReset: success completes with null, and failure forwards
        // task.getException().
        if (task.isSuccessful()) {
            future.onResult(null, null);
        } else {
            future.onResult(null, task.getException());
        }
    }
}
