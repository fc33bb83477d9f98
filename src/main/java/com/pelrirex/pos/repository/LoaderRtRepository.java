/*
 * Loads one business's records from the Firebase Realtime Database in two batches and then keeps
 * them live. The setup batch reads queue groups, queues, unprocessed online gift card orders and
 * prepaid packages. The business-date batch reads appointments, attendance, daily surcharges, drop
 * cash, gift card logs and activity logs. For each query a child listener is attached, and a
 * one-time read of the same query completes a TaskCompletionSource; Tasks.whenAll joins those
 * tasks with a remote config fetch, and the joined result is parsed into one InitData for the
 * callback. Once its own read has arrived, each child listener forwards single-record changes
 * through callChange to the most recently supplied callback.
 */
package com.pelrirex.pos.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.model.ActivityLogModel;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.DailySurchargeModel;
import com.pelrirex.pos.model.DropCashModel;
import com.pelrirex.pos.model.GiftCardLogModel;
import com.pelrirex.pos.model.OnlineGiftCardOrderModel;
import com.pelrirex.pos.model.PrePaidPackageModel;
import com.pelrirex.pos.model.QueueGroupModel;
import com.pelrirex.pos.model.QueueModel;
import com.pelrirex.pos.model.RTBaseModel;
import com.pelrirex.pos.model.dto.InitData;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.initialize.IInitDataCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Each load replaces its own batch's sources, tasks and live listeners. The other batch's
 * listeners stay attached, because each batch keeps its removal actions in its own list.
 */
public class LoaderRtRepository extends RealTimeBaseRepository implements ILoaderRtRepository {

    /**
     * Each Source and Task pair backs one query. The one-time read completes the source, and the
     * fill method reads the pair's task after the join succeeds. Task fields are raw, so the fill
     * methods cast their results back to DataSnapshot.
     */
    private TaskCompletionSource<DataSnapshot> appointmentSource;
    private Task appointmentTask;
    private TaskCompletionSource<DataSnapshot> attendanceSource;
    private Task attendanceTask;
    private TaskCompletionSource<DataSnapshot> dailySurchargeSource;
    private Task dailySurchargeTask;
    private TaskCompletionSource<DataSnapshot> prepaidPackageSource;
    private Task prepaidPackageTask;
    private TaskCompletionSource<DataSnapshot> dropCashSource;
    private Task dropCashTask;
    private TaskCompletionSource<DataSnapshot> giftCardLogSource;
    private Task giftCardLogTask;
    /**
     * Holds the join of whichever load ran last; both loads write it. Listeners already added to
     * an earlier join still fire when that join completes, because each load adds them to its own
     * join object.
     */
    private Task<Void> allTask;
    /**
     * The fetch is mapped through continueWith to a null result without reading the fetch outcome,
     * so this task succeeds whether the fetch succeeded, failed or was cancelled.
     */
    private Task<Void> fetchTask;
    private Task activityLogTask;
    private TaskCompletionSource<DataSnapshot> activityLogSource;
    /**
     * Set by both loads and read only by callChange. Live changes from either batch therefore go
     * to the callback passed to the latest load, while each batch result goes to the callback
     * passed to its own load call.
     */
    private IInitDataCallback callBack;
    private TaskCompletionSource<DataSnapshot> queueGroupSource;
    private Task queueGroupTask;
    private TaskCompletionSource<DataSnapshot> queueSource;
    private Task queueTask;
    private TaskCompletionSource<DataSnapshot> onlineGiftCardOrderSource;
    private Task onlineGiftCardOrderTask;
    /**
     * Removal actions for the setup batch's live listeners. removeLiveListeners runs and clears
     * them before a new setup load attaches fresh ones, so repeated loads do not stack duplicate
     * listeners on the same queries.
     */
    private final List<Runnable> setupLiveListeners = new ArrayList<>();
    /**
     * Same role for the business-date batch, kept apart so that reloading a date leaves the setup
     * listeners untouched.
     */
    private final List<Runnable> businessLiveListeners = new ArrayList<>();

    /**
     * The three injected values are passed straight to the base class, which provides the
     * databaseRoot and realtimeDatabase references the queries below start from.
     */
    @Inject
    public LoaderRtRepository(@Named("realtimeDatabase") FirebaseDatabase realtimeDatabase, @Named("realtimeDatabaseServer") FirebaseDatabase realtimeServerDatabase, @Named("internetConnection") boolean internetConnection) {
        super(realtimeDatabase, realtimeServerDatabase, internetConnection);
    }

    /**
     * Setup load covering queue groups, queues, online gift card orders and prepaid packages.
     * gotInitDataRt is called once with all four lists. If any read fails, it is called once with
     * null data and the failure message instead; a failed remote config fetch is ignored.
     */
    @Override
    public void getSetupDataWithLiveQuery(IInitDataCallback initDataCallback, String businessID) {
        // Sources must be created before the get calls below, since each get method picks up its
        // source through the field when it runs. The tasks come from these same sources, so
        // fillSetupData reads exactly what the reads deliver.
        this.queueGroupSource = new TaskCompletionSource<>();
        this.queueSource = new TaskCompletionSource<>();
        this.onlineGiftCardOrderSource = new TaskCompletionSource<>();
        this.prepaidPackageSource = new TaskCompletionSource<>();
        this.queueGroupTask = this.queueGroupSource.getTask();
        this.queueTask = this.queueSource.getTask();
        this.onlineGiftCardOrderTask = this.onlineGiftCardOrderSource.getTask();
        this.prepaidPackageTask = this.prepaidPackageSource.getTask();
        this.callBack = initDataCallback;
        // The remote config fetch is part of the batch. A failed fetch is ignored, so it does not
        // fail the setup load. This class only calls fetch and never activates the fetched values.
        this.fetchTask = FirebaseRemoteConfig.getInstance().fetch().continueWith(task -> null);
        // whenAll succeeds only when every one of the five tasks succeeds and fails otherwise.
        // Because the fetch task cannot fail, only a failed read can fail the join. A read that
        // never calls back leaves the callback waiting.
        this.allTask = Tasks.whenAll(fetchTask, queueGroupTask, queueTask, onlineGiftCardOrderTask, prepaidPackageTask);
        // Both listeners use the callback passed to this call rather than the callBack field, so a
        // load started later cannot redirect this batch's result. A Task also runs listeners added
        // after it has completed.
        this.allTask.addOnSuccessListener(v -> fillSetupData(initDataCallback, v)).addOnFailureListener(e -> notifySetupError(initDataCallback, e));
        // Old setup listeners are detached before the new ones are attached. Calling this after
        // the get calls would remove the listeners just registered.
        removeLiveListeners(setupLiveListeners);
        // The four reads start together and may finish in any order; the join waits for all of
        // them before parsing.
        getQueueGroup(businessID);
        getQueue(businessID);
        getOnlineGiftCardOrder(businessID);
        getPrepaidPackage(businessID);
    }

    /**
     * Business-date load. Appointments are taken from businessDate onward; attendance, daily
     * surcharges, drop cash, gift card logs and activity logs are taken for exactly businessDate.
     * Results go to gotBusinessDateDataRt under the same all-or-error rule as the setup load, and a
     * failed remote config fetch is ignored here too.
     */
    @Override
    public void getBusinessDataWithLiveQuery(Date businessDate, IInitDataCallback initDataCallback, String businessID) {
        // As in the setup load, all six sources exist before any get call reads them, and each
        // read captures its own source.
        this.appointmentSource = new TaskCompletionSource<>();
        this.attendanceSource = new TaskCompletionSource<>();
        this.dailySurchargeSource = new TaskCompletionSource<>();
        this.dropCashSource = new TaskCompletionSource<>();
        this.giftCardLogSource = new TaskCompletionSource<>();
        this.activityLogSource = new TaskCompletionSource<>();
        this.appointmentTask = this.appointmentSource.getTask();
        this.attendanceTask = this.attendanceSource.getTask();
        this.dailySurchargeTask = this.dailySurchargeSource.getTask();
        this.dropCashTask = this.dropCashSource.getTask();
        this.giftCardLogTask = this.giftCardLogSource.getTask();
        this.activityLogTask = this.activityLogSource.getTask();
        this.callBack = initDataCallback;
        // The remote config is fetched again for this batch. A failed fetch is ignored, so it does
        // not fail the business-date load.
        this.fetchTask = FirebaseRemoteConfig.getInstance().fetch().continueWith(task -> null);
        // The fetch plus six reads. Any failed read turns the whole batch into a single
        // gotBusinessDateDataRt call with null data, even if the other five reads succeeded.
        this.allTask = Tasks.whenAll(fetchTask, appointmentTask, attendanceTask, dailySurchargeTask, dropCashTask, giftCardLogTask, activityLogTask);
        this.allTask.addOnSuccessListener(v -> fillBusinessData(initDataCallback, v)).addOnFailureListener(e -> notifyBusinessError(initDataCallback, e));
        // Reloading for another date first detaches the previous date's listeners, so changes
        // matching the old date's queries stop reaching callChange.
        removeLiveListeners(businessLiveListeners);
        getAppointment(businessDate, businessID);
        getAttendance(businessDate, businessID);
        getDailySurcharge(businessDate, businessID);
        getDropCash(businessDate, businessID);
        getGiftCardLog(businessDate, businessID);
        getActivityLog(businessDate, businessID);
    }

    /**
     * Matches appointments whose appointmentDateNum is at least businessDate in epoch
     * milliseconds. With businessDate.getTime() equal to 5000, children at 5000 and 9000 match but
     * 4999 does not, so every later appointment is included too.
     */
    private void getAppointment(Date businessDate, String businessID) {
        // Shared by the live listener and the one-time read. Child events are forwarded only after
        // the read has delivered its snapshot; anything the live listener receives before then,
        // such as initial children arriving first, is dropped instead of also being sent as a
        // change.
        AtomicBoolean isFirstTime = new AtomicBoolean(true);
        DatabaseReference databaseReference = this.databaseRoot;
        Query liveQuery = databaseReference
                .child(businessID)
                .child("AppointmentServiceModel")
                .orderByChild("appointmentDateNum")
                .startAt(businessDate.getTime());
        // Attached before the one-time read, on a query built the same way, so both watch the same
        // set of children.
        ChildEventListener liveListener = liveQuery
                .addChildEventListener(new ChildEventListener() {
                    @Override
                    public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                        // A child that newly reaches the start bound, or is written with a later
                        // date, arrives here and is forwarded as ADDED.
                        if (!isFirstTime.get()) {
                            callChange(dataSnapshot, DocumentChange.Type.ADDED, AppointmentServiceModel.class);
                        }
                    }

                    @Override
                    public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                        if (!isFirstTime.get()) {
                            callChange(dataSnapshot, DocumentChange.Type.MODIFIED, AppointmentServiceModel.class);
                        }
                    }

                    @Override
                    public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                        if (!isFirstTime.get()) {
                            callChange(dataSnapshot, DocumentChange.Type.REMOVED, AppointmentServiceModel.class);
                        }
                    }

                    // Moves are not forwarded. A child whose sort value changes also gets
                    // onChildChanged, which forwards its new content.
                    @Override
                    public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                    }

                    // Cancellation of the live listener is not reported. Errors reach the callback
                    // only through the one-time read below, and only while the batch is still
                    // loading.
                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                    }
                });
        // Registered under the business-date list so the next business-date load can detach it.
        keepLiveListener(businessLiveListeners, liveQuery, liveListener);
        // Captured in a local so this read completes the source of the load that started it, even
        // if a later load replaces the field before the data arrives.
        TaskCompletionSource<DataSnapshot> readSource = getAppointmentSource();
        databaseReference
                .child(businessID)
                .child("AppointmentServiceModel")
                .orderByChild("appointmentDateNum")
                .startAt(businessDate.getTime())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        // Clearing the flag before completing the source turns on change
                        // forwarding for this query from this point on.
                        isFirstTime.set(false);
                        // setResult throws if the source is already complete; the catch prints
                        // that instead of letting it escape the database callback.
                        try {
                            readSource.setResult(dataSnapshot);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        // A denied or cancelled read fails this source, which fails the whole
                        // business-date join.
                        readSource.setException(databaseError.toException());
                    }
                });

    }

    /**
     * Reads every child under QueueModel with no filter, so both the batch result and the live
     * listener cover the whole node.
     */
    private void getQueue(String businessID) {
        // Same first-read gate as in getAppointment: queue changes are forwarded only after the
        // batch snapshot for this query has arrived.
        AtomicBoolean isFirstTime = new AtomicBoolean(true);
        DatabaseReference databaseReference = this.databaseRoot;
        Query liveQuery = databaseReference
                .child(businessID)
                .child("QueueModel");
        ChildEventListener liveListener = liveQuery
                .addChildEventListener(new ChildEventListener() {
                    @Override
                    public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                        if (!isFirstTime.get()) {
                            callChange(dataSnapshot, DocumentChange.Type.ADDED, QueueModel.class);
                        }
                    }

                    @Override
                    public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                        if (!isFirstTime.get()) {
                            callChange(dataSnapshot, DocumentChange.Type.MODIFIED, QueueModel.class);
                        }
                    }

                    @Override
                    public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                        if (!isFirstTime.get()) {
                            callChange(dataSnapshot, DocumentChange.Type.REMOVED, QueueModel.class);
                        }
                    }

                    @Override
                    public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                    }
                });
        // Kept in the setup list, so only a new setup load detaches this listener.
        keepLiveListener(setupLiveListeners, liveQuery, liveListener);
        TaskCompletionSource<DataSnapshot> readSource = getQueueSource();
        databaseReference
                .child(businessID)
                .child("QueueModel")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        // From here on every added, changed or removed queue entry goes to
                        // callChange.
                        isFirstTime.set(false);
                        try {
                            readSource.setResult(dataSnapshot);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        readSource.setException(databaseError.toException());
                    }
                });

    }

    /**
     * Only queue groups whose isActive is true. A group later set inactive leaves the query, so
     * the live listener reports it as REMOVED, not MODIFIED; a group set active again arrives as
     * ADDED.
     */
    private void getQueueGroup(String businessID) {
        AtomicBoolean isFirstTime = new AtomicBoolean(true);
        DatabaseReference databaseReference = this.databaseRoot;
        Query liveQuery = databaseReference
                .child(businessID)
                .child("QueueGroupModel")
                .orderByChild("isActive")
                .equalTo(true);
        ChildEventListener liveListener = liveQuery
                .addChildEventListener(new ChildEventListener() {
                    @Override
                    public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                        if (!isFirstTime.get()) {
                            callChange(dataSnapshot, DocumentChange.Type.ADDED, QueueGroupModel.class);
                        }
                    }

                    @Override
                    public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                        if (!isFirstTime.get()) {
                            callChange(dataSnapshot, DocumentChange.Type.MODIFIED, QueueGroupModel.class);
                        }
                    }

                    @Override
                    public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                        if (!isFirstTime.get()) {
                            callChange(dataSnapshot, DocumentChange.Type.REMOVED, QueueGroupModel.class);
                        }
                    }

                    @Override
                    public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                    }
                });
        // Kept in the setup list alongside the queue, gift card order and prepaid package
        // listeners.
        keepLiveListener(setupLiveListeners, liveQuery, liveListener);
        TaskCompletionSource<DataSnapshot> readSource = getQueueGroupSource();
        databaseReference
                .child(businessID)
                .child("QueueGroupModel")
                .orderByChild("isActive")
                .equalTo(true)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        // Same ordering as the other reads: enable forwarding, then complete the
                        // source.
                        isFirstTime.set(false);
                        readSource.setResult(dataSnapshot);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        // A failure here fails the setup join and turns the setup batch into a
                        // single error callback.
                        readSource.setException(databaseError.toException());
                    }
                });

    }

    /**
     * Only orders whose isProcessed is false. Marking an order processed removes it from the
     * query, so it arrives as REMOVED; the batch result never contains processed orders.
     */
    private void getOnlineGiftCardOrder(String businessID) {
        AtomicBoolean isFirstTime = new AtomicBoolean(true);
        DatabaseReference databaseReference = this.databaseRoot;
        Query liveQuery = databaseReference
                .child(businessID)
                .child("OnlineGiftCardOrderModel")
                .orderByChild("isProcessed")
                .equalTo(false);
        ChildEventListener liveListener = liveQuery
                .addChildEventListener(new ChildEventListener() {
                    @Override
                    public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                        if (!isFirstTime.get()) {
                            callChange(dataSnapshot, DocumentChange.Type.ADDED, OnlineGiftCardOrderModel.class);
                        }
                    }

                    @Override
                    public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                        if (!isFirstTime.get()) {
                            callChange(dataSnapshot, DocumentChange.Type.MODIFIED, OnlineGiftCardOrderModel.class);
                        }
                    }

                    @Override
                    public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                        if (!isFirstTime.get()) {
                            callChange(dataSnapshot, DocumentChange.Type.REMOVED, OnlineGiftCardOrderModel.class);
                        }
                    }

                    @Override
                    public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                    }
                });
        keepLiveListener(setupLiveListeners, liveQuery, liveListener);
        TaskCompletionSource<DataSnapshot> readSource = getOnlineGiftCardOrderSource();
        databaseReference
                .child(businessID)
                .child("OnlineGiftCardOrderModel")
                .orderByChild("isProcessed")
                .equalTo(false)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        // Change forwarding for gift card orders starts only once this snapshot
                        // has arrived.
                        isFirstTime.set(false);
                        readSource.setResult(dataSnapshot);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        readSource.setException(databaseError.toException());
                    }
                });

    }

    /**
     * Unfiltered like the queue read, so every prepaid package under the business is loaded and
     * watched.
     */
    private void getPrepaidPackage(String businessID) {
        AtomicBoolean isFirstTime = new AtomicBoolean(true);
        DatabaseReference databaseReference = this.databaseRoot;
        Query liveQuery = databaseReference
                .child(businessID)
                .child("PrePaidPackageModel");
        ChildEventListener liveListener = liveQuery
                .addChildEventListener(new ChildEventListener() {
                    @Override
                    public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                        if (!isFirstTime.get()) {
                            callChange(dataSnapshot, DocumentChange.Type.ADDED, PrePaidPackageModel.class);
                        }
                    }

                    @Override
                    public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                        if (!isFirstTime.get()) {
                            callChange(dataSnapshot, DocumentChange.Type.MODIFIED, PrePaidPackageModel.class);
                        }
                    }

                    @Override
                    public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                        if (!isFirstTime.get()) {
                            callChange(dataSnapshot, DocumentChange.Type.REMOVED, PrePaidPackageModel.class);
                        }
                    }

                    @Override
                    public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                    }
                });
        // Detached only by the next setup load, not by a business-date reload.
        keepLiveListener(setupLiveListeners, liveQuery, liveListener);
        TaskCompletionSource<DataSnapshot> readSource = getPrepaidPackageSource();
        databaseReference
                .child(businessID)
                .child("PrePaidPackageModel")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        // Same gate as the other setup reads: enable forwarding first, then
                        // complete the source.
                        isFirstTime.set(false);
                        readSource.setResult(dataSnapshot);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        readSource.setException(databaseError.toException());
                    }
                });

    }

    /**
     * Exact match on businessDateNum. With businessDate.getTime() equal to 5000, a child at 5000
     * matches but 5001 does not, so stored values must carry the same millisecond value as the
     * date passed in.
     */
    private void getDailySurcharge(Date businessDate, String businessID) {
        AtomicBoolean isFirstTime = new AtomicBoolean(true);
        DatabaseReference databaseReference = this.databaseRoot;
        Query liveQuery = databaseReference
                .child(businessID)
                .child("DailySurchargeModel")
                .orderByChild("businessDateNum")
                .equalTo(businessDate.getTime());
        ChildEventListener liveListener = liveQuery
                .addChildEventListener(new ChildEventListener() {
                    @Override
                    public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                        if (!isFirstTime.get()) {
                            callChange(dataSnapshot, DocumentChange.Type.ADDED, DailySurchargeModel.class);
                        }
                    }

                    @Override
                    public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                        if (!isFirstTime.get()) {
                            callChange(dataSnapshot, DocumentChange.Type.MODIFIED, DailySurchargeModel.class);
                        }
                    }

                    @Override
                    public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                        if (!isFirstTime.get()) {
                            callChange(dataSnapshot, DocumentChange.Type.REMOVED, DailySurchargeModel.class);
                        }
                    }

                    @Override
                    public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                    }
                });
        // Kept in the business-date list, so loading another date detaches it.
        keepLiveListener(businessLiveListeners, liveQuery, liveListener);
        TaskCompletionSource<DataSnapshot> readSource = getDailySurchargeSource();
        databaseReference
                .child(businessID)
                .child("DailySurchargeModel")
                .orderByChild("businessDateNum")
                .equalTo(businessDate.getTime())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        // Surcharge changes are forwarded only once this snapshot has arrived.
                        isFirstTime.set(false);
                        readSource.setResult(dataSnapshot);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        readSource.setException(databaseError.toException());
                    }
                });

    }

    /**
     * Same exact businessDateNum match as getDailySurcharge. The live query and the one-time read
     * both start from the reference chosen below, so they watch the same node.
     */
    private void getAttendance(Date businessDate, String businessID) {
        AtomicBoolean isFirstTime = new AtomicBoolean(true);
        // Attendance is read from the root of realtimeDatabase, not from databaseRoot like every
        // other query in this class.
        DatabaseReference databaseReference = this.realtimeDatabase.getReference();
        Query liveQuery = databaseReference
                .child(businessID)
                .child("AttendanceModel")
                .orderByChild("businessDateNum")
                .equalTo(businessDate.getTime());
        ChildEventListener liveListener = liveQuery
                .addChildEventListener(new ChildEventListener() {
                    @Override
                    public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                        if (!isFirstTime.get()) {
                            callChange(dataSnapshot, DocumentChange.Type.ADDED, AttendanceModel.class);
                        }
                    }

                    @Override
                    public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                        if (!isFirstTime.get()) {
                            callChange(dataSnapshot, DocumentChange.Type.MODIFIED, AttendanceModel.class);
                        }
                    }

                    @Override
                    public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                        if (!isFirstTime.get()) {
                            callChange(dataSnapshot, DocumentChange.Type.REMOVED, AttendanceModel.class);
                        }
                    }

                    @Override
                    public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                    }
                });
        // Registered in the business-date list like the other date-bound listeners, even though
        // its query starts from a different root.
        keepLiveListener(businessLiveListeners, liveQuery, liveListener);
        TaskCompletionSource<DataSnapshot> readSource = getAttendanceSource();
        databaseReference
                .child(businessID)
                .child("AttendanceModel")
                .orderByChild("businessDateNum")
                .equalTo(businessDate.getTime())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        // Attendance changes are forwarded only after this snapshot; a failure
                        // fails the whole business-date join.
                        isFirstTime.set(false);
                        try {
                            readSource.setResult(dataSnapshot);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        readSource.setException(databaseError.toException());
                    }
                });

    }

    /**
     * Same exact businessDateNum filter as getDailySurcharge, applied to drop cash entries.
     */
    private void getDropCash(Date businessDate, String businessID) {
        AtomicBoolean isFirstTime = new AtomicBoolean(true);
        DatabaseReference databaseReference = this.databaseRoot;
        Query liveQuery = databaseReference
                .child(businessID)
                .child("DropCashModel")
                .orderByChild("businessDateNum")
                .equalTo(businessDate.getTime());
        ChildEventListener liveListener = liveQuery
                .addChildEventListener(new ChildEventListener() {
                    @Override
                    public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                        if (!isFirstTime.get()) {
                            callChange(dataSnapshot, DocumentChange.Type.ADDED, DropCashModel.class);
                        }
                    }

                    @Override
                    public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                        if (!isFirstTime.get()) {
                            callChange(dataSnapshot, DocumentChange.Type.MODIFIED, DropCashModel.class);
                        }
                    }

                    @Override
                    public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                        if (!isFirstTime.get()) {
                            callChange(dataSnapshot, DocumentChange.Type.REMOVED, DropCashModel.class);
                        }
                    }

                    @Override
                    public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                    }
                });
        // Detached by the next business-date load together with the other date-bound listeners.
        keepLiveListener(businessLiveListeners, liveQuery, liveListener);
        TaskCompletionSource<DataSnapshot> readSource = getDropCashSource();
        databaseReference
                .child(businessID)
                .child("DropCashModel")
                .orderByChild("businessDateNum")
                .equalTo(businessDate.getTime())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        // Drop cash changes are forwarded only once this snapshot has arrived.
                        isFirstTime.set(false);
                        readSource.setResult(dataSnapshot);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        readSource.setException(databaseError.toException());
                    }
                });

    }

    /**
     * Same exact businessDateNum filter, applied to gift card log entries.
     */
    private void getGiftCardLog(Date businessDate, String businessID) {
        AtomicBoolean isFirstTime = new AtomicBoolean(true);
        DatabaseReference databaseReference = this.databaseRoot;
        Query liveQuery = databaseReference
                .child(businessID)
                .child("GiftCardLogModel")
                .orderByChild("businessDateNum")
                .equalTo(businessDate.getTime());
        ChildEventListener liveListener = liveQuery
                .addChildEventListener(new ChildEventListener() {
                    @Override
                    public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                        if (!isFirstTime.get()) {
                            callChange(dataSnapshot, DocumentChange.Type.ADDED, GiftCardLogModel.class);
                        }
                    }

                    @Override
                    public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                        if (!isFirstTime.get()) {
                            callChange(dataSnapshot, DocumentChange.Type.MODIFIED, GiftCardLogModel.class);
                        }
                    }

                    @Override
                    public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                        if (!isFirstTime.get()) {
                            callChange(dataSnapshot, DocumentChange.Type.REMOVED, GiftCardLogModel.class);
                        }
                    }

                    @Override
                    public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                    }
                });
        keepLiveListener(businessLiveListeners, liveQuery, liveListener);
        TaskCompletionSource<DataSnapshot> readSource = getGiftCardLogSource();
        databaseReference
                .child(businessID)
                .child("GiftCardLogModel")
                .orderByChild("businessDateNum")
                .equalTo(businessDate.getTime())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        // Gift card log changes are forwarded only once this snapshot has arrived.
                        isFirstTime.set(false);
                        readSource.setResult(dataSnapshot);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        readSource.setException(databaseError.toException());
                    }
                });

    }

    /**
     * Same exact businessDateNum filter, applied to activity log entries.
     */
    private void getActivityLog(Date businessDate, String businessID) {
        AtomicBoolean isFirstTime = new AtomicBoolean(true);
        DatabaseReference databaseReference = this.databaseRoot;
        Query liveQuery = databaseReference
                .child(businessID)
                .child("ActivityLogModel")
                .orderByChild("businessDateNum")
                .equalTo(businessDate.getTime());
        ChildEventListener liveListener = liveQuery
                .addChildEventListener(new ChildEventListener() {
                    @Override
                    public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                        if (!isFirstTime.get()) {
                            callChange(dataSnapshot, DocumentChange.Type.ADDED, ActivityLogModel.class);
                        }
                    }

                    @Override
                    public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                        if (!isFirstTime.get()) {
                            callChange(dataSnapshot, DocumentChange.Type.MODIFIED, ActivityLogModel.class);
                        }
                    }

                    @Override
                    public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                        if (!isFirstTime.get()) {
                            callChange(dataSnapshot, DocumentChange.Type.REMOVED, ActivityLogModel.class);
                        }
                    }

                    @Override
                    public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                    }
                });
        keepLiveListener(businessLiveListeners, liveQuery, liveListener);
        TaskCompletionSource<DataSnapshot> readSource = getActivityLogSource();
        databaseReference
                .child(businessID)
                .child("ActivityLogModel")
                .orderByChild("businessDateNum")
                .equalTo(businessDate.getTime())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        // Activity log changes are forwarded only once this snapshot has arrived.
                        isFirstTime.set(false);
                        readSource.setResult(dataSnapshot);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        readSource.setException(databaseError.toException());
                    }
                });

    }

    /**
     * Runs from the setup join's success listener. Each list is parsed from its query's snapshot,
     * and a null snapshot leaves that list unset in InitData. The Void argument is the join's
     * result and is not read.
     */
    private void fillSetupData(IInitDataCallback initDataCallback, Void v) {

        InitData initData = new InitData();
        DataSnapshot queueGroupResults = (DataSnapshot) this.queueGroupTask.getResult();
        if (queueGroupResults != null) {
            initData.setQueueGroupModels(parseList(queueGroupResults, QueueGroupModel.class));
        }
        DataSnapshot queueResults = (DataSnapshot) this.queueTask.getResult();
        if (queueResults != null) {
            initData.setQueueModels(parseList(queueResults, QueueModel.class));
        }

        DataSnapshot onlineGiftCardOrderResults = (DataSnapshot) this.onlineGiftCardOrderTask.getResult();
        if (onlineGiftCardOrderResults != null) {
            initData.setOnlineGiftCardOrderModels(parseList(onlineGiftCardOrderResults, OnlineGiftCardOrderModel.class));
        }

        DataSnapshot prepaidPackageResults = (DataSnapshot) this.prepaidPackageTask.getResult();
        if (prepaidPackageResults != null) {
            initData.setPrePaidPackageModels(parseList(prepaidPackageResults, PrePaidPackageModel.class));
        }

        // One call per successful setup join, with all four lists in a single InitData.
        initDataCallback.gotInitDataRt(initData, "");
    }

    /**
     * Runs from the business-date join's success listener and builds one InitData from the
     * date-bound snapshots; a null snapshot leaves its list unset.
     */
    private void fillBusinessData(IInitDataCallback initDataCallback, Void v) {

        InitData initData = new InitData();
        DataSnapshot appointmentResults = (DataSnapshot) this.appointmentTask.getResult();
        if (appointmentResults != null) {
            initData.setAppointmentServiceModels(parseList(appointmentResults, AppointmentServiceModel.class));
        }
        DataSnapshot attendanceModels = (DataSnapshot) this.attendanceTask.getResult();
        if (attendanceModels != null) {
            initData.setAttendanceModels(parseList(attendanceModels, AttendanceModel.class));
            // Sorting uses String.compareTo, which is case-sensitive: nicknames "B" and "a" end up
            // as B then a, because uppercase letters order first. Every entry needs user info with
            // a nickname here, since the comparator dereferences both.
            if (initData.getAttendanceModels().size() > 0) {
                // sort attendance entries by the user's nickname
                Collections.sort(initData.getAttendanceModels(), (first, second) ->
                        first.getUserInfo().getNickName().compareTo(second.getUserInfo().getNickName()));
            }
        }

        DataSnapshot dailySurchageDataSnapshot = (DataSnapshot) this.dailySurchargeTask.getResult();
        if (dailySurchageDataSnapshot != null) {
            initData.setDailySurchargeModels(parseList(dailySurchageDataSnapshot, DailySurchargeModel.class));
        }

        DataSnapshot prepaidPackageDataSnapshot = (DataSnapshot) this.prepaidPackageTask.getResult();
        if (prepaidPackageDataSnapshot != null) {
            initData.setPrePaidPackageModels(parseList(prepaidPackageDataSnapshot, PrePaidPackageModel.class));
        }

        DataSnapshot dropCashDataSnapshot = (DataSnapshot) this.dropCashTask.getResult();
        if (dropCashDataSnapshot != null) {
            initData.setDropCashModels(parseList(dropCashDataSnapshot, DropCashModel.class));
        }

        DataSnapshot giftCardLogDataSnapshot = (DataSnapshot) this.giftCardLogTask.getResult();
        if (giftCardLogDataSnapshot != null) {
            initData.setGiftCardLogModels(parseList(giftCardLogDataSnapshot, GiftCardLogModel.class));
        }

        DataSnapshot activityLogDataSnapshot = (DataSnapshot) this.activityLogTask.getResult();
        if (activityLogDataSnapshot != null) {
            initData.setActivityLogModels(parseList(activityLogDataSnapshot, ActivityLogModel.class));
        }

        // One call per successful business-date join.
        initDataCallback.gotBusinessDateDataRt(initData, "");
    }

    /**
     * Reports a failed setup batch with null data and the exception's message, which can itself be
     * null.
     */
    private static void notifySetupError(IInitDataCallback initDataCallback, Exception e) {
        initDataCallback.gotInitDataRt(null, e.getMessage());
    }

    /**
     * Reports a failed business-date batch the same way, through gotBusinessDateDataRt.
     */
    private static void notifyBusinessError(IInitDataCallback initDataCallback, Exception e) {
        initDataCallback.gotBusinessDateDataRt(null, e.getMessage());
    }

    /**
     * Converts through JSON: the snapshot's plain value, made of maps, lists and primitives, is
     * serialized by ModelHelper and read back as tClass, so field mapping follows ModelHelper's
     * JSON handling rather than Firebase's own class mapping.
     */
    private <T> T parseItem(DataSnapshot dataSnapshot, Class<T> tClass) {
        T item;
        String jsonItem = ModelHelper.modelToJson(dataSnapshot.getValue());
        item = ModelHelper.modelFromJson(jsonItem, tClass);
        return item;
    }

    /**
     * Returns an empty list for a missing node, for example a date with no drop cash entries. Each
     * child becomes one item and null results are skipped. Each kept item must be an RTBaseModel,
     * since its id is rewritten with ModelHelper.escapeToFS before it is added.
     */
    private <T> List<T> parseList(DataSnapshot dataSnapshot, Class<T> tClass) {
        List<T> list = new ArrayList<>();
        if (dataSnapshot.exists()) {
            for (DataSnapshot item : dataSnapshot.getChildren()) {
                T t = parseItem(item, tClass);
                if (t != null) {
                    RTBaseModel baseModel = (RTBaseModel) t;
                    baseModel.setId(ModelHelper.escapeToFS(baseModel.getId()));
                    list.add(t);
                }
            }
        }
        return list;
    }

    /**
     * Builds a one-item change for gotChangeRt. It returns without a call when no callback is set
     * or the snapshot does not exist, and any exception, including a failed parse or cast, is
     * printed and dropped, so one failing record stops only its own change.
     */
    private <T> void callChange(DataSnapshot result, DocumentChange.Type Type, Class<T> tClass) {
        try {
            if (callBack != null) {
                if (!result.exists()) {
                    return;
                }
                String json = ModelHelper.modelToJson(result.getValue());

                T newModel = ModelHelper.modelFromJson(json, tClass);
                if (newModel != null) {
                    List<T> lstAsset = new ArrayList<>();
                    RTBaseModel baseModel = (RTBaseModel) newModel;
                    // Ids are escaped the same way as in parseList, so a changed record carries
                    // the same id form as its copy in the batch result.
                    baseModel.setId(ModelHelper.escapeToFS(baseModel.getId()));
                    lstAsset.add(newModel);
                    // The old model passed along is a new default instance, not the record's
                    // previous value. This needs an accessible no-argument constructor; if
                    // newInstance fails, the catch below drops the change.
                    T oldModel = tClass.newInstance();
                    this.callBack.gotChangeRt(lstAsset, Type, (RTBaseModel) oldModel, "");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * These getters return the current field. Each get method calls its getter once and keeps the
     * result in a local, so a later load cannot redirect that read.
     */
    private TaskCompletionSource<DataSnapshot> getAppointmentSource() {
        return this.appointmentSource;
    }

    private TaskCompletionSource<DataSnapshot> getQueueGroupSource() {
        return this.queueGroupSource;
    }

    private TaskCompletionSource<DataSnapshot> getQueueSource() {
        return this.queueSource;
    }

    private TaskCompletionSource<DataSnapshot> getOnlineGiftCardOrderSource() {
        return this.onlineGiftCardOrderSource;
    }

    private TaskCompletionSource<DataSnapshot> getPrepaidPackageSource() {
        return this.prepaidPackageSource;
    }

    private TaskCompletionSource<DataSnapshot> getAttendanceSource() {
        return this.attendanceSource;
    }

    private TaskCompletionSource<DataSnapshot> getDailySurchargeSource() {
        return this.dailySurchargeSource;
    }

    private TaskCompletionSource<DataSnapshot> getDropCashSource() {
        return this.dropCashSource;
    }

    private TaskCompletionSource<DataSnapshot> getGiftCardLogSource() {
        return this.giftCardLogSource;
    }

    private TaskCompletionSource<DataSnapshot> getActivityLogSource() {
        return this.activityLogSource;
    }

    /**
     * Stores a removal bound to the exact query and listener pair, so the listener is removed from
     * the same query it was added to.
     */
    private static void keepLiveListener(List<Runnable> removals, Query query, ChildEventListener listener) {
        removals.add(() -> query.removeEventListener(listener));
    }

    /**
     * Runs every stored removal, then empties the list, so a second call in a row does nothing.
     */
    private static void removeLiveListeners(List<Runnable> removals) {
        for (Runnable removal : removals) {
            removal.run();
        }
        removals.clear();
    }

    /**
     * Static entry point to the same parsing the setup join uses. It reads the repository's
     * current setup tasks with getResult, so those tasks must already have completed successfully.
     */
    public static void deliverSetupData(LoaderRtRepository repository, IInitDataCallback initDataCallback, Void v) {
        repository.fillSetupData(initDataCallback, v);
    }

    /**
     * Same for the business-date data; the repository's current date-bound tasks must already hold
     * results.
     */
    public static void deliverBusinessData(LoaderRtRepository repository, IInitDataCallback initDataCallback, Void v) {
        repository.fillBusinessData(initDataCallback, v);
    }

    /**
     * Reports a setup failure with null data and the exception message, just as a failed setup
     * join does.
     */
    public static void onSetupDataFailure(IInitDataCallback initDataCallback, Exception e) {
        notifySetupError(initDataCallback, e);
    }

    /**
     * Reports a business-date failure with null data and the exception message, just as a failed
     * business-date join does.
     */
    public static void onBusinessDataFailure(IInitDataCallback initDataCallback, Exception e) {
        notifyBusinessError(initDataCallback, e);
    }
}
