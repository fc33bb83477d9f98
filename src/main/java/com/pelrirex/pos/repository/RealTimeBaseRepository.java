/*
 * Stores and reads RTBaseModel subclasses in Firebase Realtime Database under a path of root key,
 * then the model class's simple name, then the item id. Writes run ModelHelper.validate and
 * formatModelFb; createIndex then adds composite key fields and turns the model into the map that
 * setValue writes. Reads turn each snapshot back into a model through a JSON round trip. The
 * blocking methods pass results through an AsyncToSyncFutureWrapper, and when isInternetOn was
 * false at construction they feed the wrapper directly instead of waiting on the database.
 * loadLookUps keeps a live listener and its reference in fields until removeListener detaches it.
 */
package com.pelrirex.pos.repository;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.asyncwrapper.AsyncToSyncFutureWrapper;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.DailySurchargeModel;
import com.pelrirex.pos.model.GiftCardLogModel;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.RTBaseModel;
import com.pelrirex.pos.model.VisitLogModel;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

public class RealTimeBaseRepository<T extends RTBaseModel> implements IBaseRepository<T> {

    /**
     * Captured once at construction, so later changes in connectivity are not seen by this
     * instance.
     */
    public final boolean isInternetOn;
    public final FirebaseDatabase realtimeDatabase;
    public final FirebaseDatabase realtimeDatabaseServer;
    public final DatabaseReference databaseRoot;
    /**
     * Set by loadLookUps together with lookupReference; removeListener detaches it from that
     * reference.
     */
    public ValueEventListener valueListener;
    /**
     * Nothing in this class assigns it; when it is set, removeListener detaches it from
     * databaseRoot.
     */
    public ChildEventListener childListener;
    private DatabaseReference lookupReference;
    /**
     * Receives the one-item lists built by notifyDataChanged; it is public and set from outside,
     * and while it is null notifyDataChanged does nothing.
     */
    public ICallBackService<List<T>> callback;

    @Inject
    public RealTimeBaseRepository(@Named("realtimeDatabase") FirebaseDatabase db,
                                  @Named("realtimeDatabaseServer") FirebaseDatabase dbServer,
                                  @Named("internetConnection") boolean isOnline) {
        this.realtimeDatabase = db;
        // Every read and write in this class except findByIdFromServer goes through this root of realtimeDatabase.
        this.databaseRoot = this.realtimeDatabase.getReference();
        this.realtimeDatabaseServer = dbServer;
        this.isInternetOn = isOnline;
    }

    /**
     * Completion handler for save: gives the wrapper the entity on success, or null with the
     * task's exception on failure.
     */
    public static void onSaveComplete(AsyncToSyncFutureWrapper wrapper, RTBaseModel theEntity, Task<Void> task) {
        completeSave(wrapper, theEntity, task);
    }

    private static void completeSave(AsyncToSyncFutureWrapper wrapper, RTBaseModel theEntity, Task<Void> task) {
        if (task.isSuccessful()) {
            wrapper.onResult(theEntity, null);
        } else {
            wrapper.onResult(null, task.getException());
        }
    }

    /**
     * Converts by a JSON round trip: the snapshot's raw value is serialized with modelToJson and
     * parsed back into clazz, so field mapping follows ModelHelper's JSON rules rather than
     * Firebase's own class mapping.
     */
    public static RTBaseModel modelFromSnapshot(DataSnapshot dataSnapshot,Class clazz){
        return  (RTBaseModel) ModelHelper.modelFromJson(ModelHelper.modelToJson(dataSnapshot.getValue()),clazz);
    }

    /**
     * Builds one model per child of the snapshot. A missing snapshot gives an empty list, null
     * models are dropped, and each kept id goes through escapeToFS, so callers see ids in that
     * form rather than the stored key form.
     */
    public static ArrayList modelListFromSnapshot(DataSnapshot dataSnapshot,Class clazz){
        ArrayList theListT = new ArrayList<>();
        if (dataSnapshot.exists()) {
            for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                RTBaseModel item =modelFromSnapshot(postSnapshot,clazz);
                if (item != null) {
                    item.setId(ModelHelper.escapeToFS(item.getId()));
                    theListT.add(item);
                }
            }
        }
        return theListT;
    }

    /**
     * Instantiates the class only to read its simple name, so entityClass needs an accessible
     * no-argument constructor; otherwise the reflective exceptions propagate to the caller.
     */
    private String getCollectionName(Class<T> entityClass) throws IllegalAccessException, InstantiationException {
        return entityClass.newInstance().getClass().getSimpleName();
    }

    /**
     * Fills composite lookup fields on the model types checked below, then converts the model to
     * the map that setValue writes. Each field joins values with underscores and writes date or
     * time numbers through longValue(); for example, user id u1 with appointment date number 123
     * gives "u1_123". Other model types are converted unchanged.
     */
    private Object createIndex(Object model) {
        if (model instanceof AppointmentServiceModel) {
            AppointmentServiceModel appointmentServiceModel = (AppointmentServiceModel) model;
            // Requires getUserInfo, getCustomerInfo and the date and time numbers to be non-null,
            // since each is dereferenced while building the keys.
            appointmentServiceModel.setApptDate_userId(String.format("%s_%s", appointmentServiceModel.getUserInfo().getId(), appointmentServiceModel.getAppointmentDateNum().longValue()));
            appointmentServiceModel.setApptDate_apptType(String.format("%s_%s", appointmentServiceModel.getAppointmentType(), appointmentServiceModel.getAppointmentDateNum().longValue()));
            // Values go in the order confirm status, status, type, then begin time.
            appointmentServiceModel.setBeginTime_confirmStatus_apptStatus_apptType(String.format("%s_%s_%s_%s", appointmentServiceModel.getAppointmentConfirmStatus(),
                    appointmentServiceModel.getAppointmentStatus(),
                    appointmentServiceModel.getAppointmentType(),
                    appointmentServiceModel.getBeginTimeNum().longValue()));
            appointmentServiceModel.setApptDate_confirmStatus_apptStatus_apptType(String.format("%s_%s_%s_%s", appointmentServiceModel.getAppointmentConfirmStatus(),
                    appointmentServiceModel.getAppointmentStatus(),
                    appointmentServiceModel.getAppointmentType(),
                    appointmentServiceModel.getAppointmentDateNum().longValue()));
            appointmentServiceModel.setIsBookOnline_apptDate(String.format("%s_%s", appointmentServiceModel.getIsBookOnline(), appointmentServiceModel.getAppointmentDateNum().longValue()));
            appointmentServiceModel.setRetentionType_apptDate(String.format("%s_%s", appointmentServiceModel.getRetentionType(), appointmentServiceModel.getAppointmentDateNum().longValue()));
            appointmentServiceModel.setApptStatus_apptDate(String.format("%s_%s", appointmentServiceModel.getAppointmentStatus(), appointmentServiceModel.getAppointmentDateNum().longValue()));
            appointmentServiceModel.setIsPrebook_apptDate(String.format("%s_%s", appointmentServiceModel.getIsPreBooking(), appointmentServiceModel.getAppointmentDateNum().longValue()));
            appointmentServiceModel.setCustId_ApptDate(String.format("%s_%s", appointmentServiceModel.getCustomerInfo().getId(), appointmentServiceModel.getAppointmentDateNum().longValue()));
        } else if (model instanceof VisitLogModel) {
            VisitLogModel visitLogModel = (VisitLogModel) model;
            visitLogModel.setCust_ticket(String.format("%s_%s", visitLogModel.getCustomerId(), visitLogModel.getTicketId()));
        } else if (model instanceof AttendanceModel) {
            AttendanceModel attendanceModel = (AttendanceModel) model;
            attendanceModel.setUserId_businessDate(String.format("%s_%s", attendanceModel.getUserInfo().getId(), attendanceModel.getBusinessDateNum().longValue()));
        } else if (model instanceof GiftCardLogModel) {
            GiftCardLogModel card = (GiftCardLogModel) model;
            card.setLogType_businessDate(String.format("%s_%s", card.getGiftCardLogType(), card.getBusinessDateNum().longValue()));
        } else if (model instanceof DailySurchargeModel) {
            DailySurchargeModel dailySurchargeModel = (DailySurchargeModel) model;
            dailySurchargeModel.setUserId_businessDate(String.format("%s_%s", dailySurchargeModel.getUserInfo().getId(), dailySurchargeModel.getBusinessDateNum().longValue()));
        }
        return ModelHelper.modelToMap(model);
    }

    /**
     * Notifies the callback with the single model held by the snapshot.
     *
     * @param dataSnapshot
     * @param chanePay
     */
    public final void notifyDataChanged(DataSnapshot dataSnapshot, DocumentChange.Type chanePay, Class<T> entityClass) {
        // Does nothing without a callback, for a missing snapshot, or when model conversion yields
        // null. Otherwise the callback gets a one-item list, the given change type, false and an
        // empty message.
        if (this.callback != null) {
            if (dataSnapshot.exists()) {
                ArrayList theListT = new ArrayList<>();
                RTBaseModel item = modelFromSnapshot(dataSnapshot,entityClass);
                if (item != null) {
                    item.setId(ModelHelper.escapeToFS(item.getId()));
                    theListT.add(item);
                    this.callback.yourDataHasChanged(theListT, chanePay, false, "");
                }
            }
        }
    }

    @Override
    public List<T> getAll(String laid, Class<T> entityClass) {
        final AsyncToSyncFutureWrapper wrapper = new AsyncToSyncFutureWrapper<>();
        // Reads laid/<class simple name> once; the listener does not stay attached after the first
        // result.
        this.databaseRoot.child(laid).child(entityClass.getSimpleName()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Null models are dropped and ids escaped inside modelListFromSnapshot.
                ArrayList theListT = modelListFromSnapshot(snapshot,entityClass);
                wrapper.onResult(theListT, null);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                DatabaseException theError = error.toException();
                wrapper.onResult(null, theError);
            }
        });
        // Offline, FohHelper.failWithToast is given the wrapper, so the call can finish without a
        // database answer.
        if (!this.isInternetOn) {
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, wrapper, null);
        }
        return (List<T>) wrapper.get();
    }

    @Override
    public void loadLookUps(ICallBackService<List<T>> callback, Class<T> theType, String assetId) throws IllegalAccessException, InstantiationException {
        // The reference is kept in a field so that removeListener detaches from the same path.
        String collectionName = getCollectionName(theType);
        this.lookupReference = this.realtimeDatabase.getReference().child(assetId).child(collectionName);
        // Unlike getAll, this listener stays attached and fires again on every change under the
        // path until removeListener runs.
        this.valueListener = this.lookupReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                ArrayList theListT = new ArrayList<>();
                if (snapshot.exists()) {
                    for (DataSnapshot postSnapshot : snapshot.getChildren()) {
                        // Items are added without the null filter or escapeToFS step that
                        // modelListFromSnapshot applies, so ids keep their stored form.
                        theListT.add(modelFromSnapshot(postSnapshot,theType));
                    }

                }

                // true marks a successful load; on cancellation the callback instead gets an empty
                // list, false and the database error message.
                callback.yourDataHasChanged(theListT, null, true, "");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                callback.yourDataHasChanged(new ArrayList<>(), null, false, error.getMessage());
            }
        });
    }

    @Override
    public void removeListener() {

        // valueListener and lookupReference are assigned together in loadLookUps, so a non-null
        // listener has a reference to detach from.
        if (this.valueListener != null) {
            this.lookupReference.removeEventListener(this.valueListener);
        }

        if (this.childListener != null) {
            this.databaseRoot.removeEventListener(this.childListener);
        }
    }

    @Override
    public List<Object> saveBatch(List<Object> models, String laId, String root, boolean asyncResult) {
        final AsyncToSyncFutureWrapper<Object> wrapper = new AsyncToSyncFutureWrapper();
        // An empty list leaves the wrapper unset here; the branch below sets it.
        if (models.size() > 0) {
            for (Object model : models) {

                if (model instanceof RTBaseModel) {
                    RTBaseModel item = (RTBaseModel)model;
                    ModelHelper.validate(item);
                    // formatModelFb runs before getId is read for the path, so any change it makes
                    // to the id decides the key.
                    ModelHelper.formatModelFb(item, laId);
                    String collectionName = model.getClass().getSimpleName();
                    Object itemAfterModelToMap = createIndex(model);
                    this.databaseRoot.child(root).child(collectionName).child(item.getId()).setValue(itemAfterModelToMap);
                    // The id is rewritten through escapeToFS only after the write is queued, so
                    // the stored key and the id left on the caller's object can differ.
                    item.setId(ModelHelper.escapeToFS(item.getId()));
                }
            }
            wrapper.onResult(models, null);
        }

        // Offline, the same list is handed to the wrapper again here; the empty-list case is
        // covered by the same condition.
        if (!this.isInternetOn || models.size() == 0) {
            wrapper.onResult(models, null);
        }

        // With asyncResult, a batch larger than TRANS_COUNT_TIME_OUT uses get() without a timeout
        // and a smaller one waits at most TRANS_TIME_OUT_SECONDS; without asyncResult, get() is
        // called without a timeout.
        if (asyncResult) {
            if (models.size() > GlobalConst.TRANS_COUNT_TIME_OUT) {
                return (List) wrapper.get();
            }
            return (List) wrapper.get(GlobalConst.TRANS_TIME_OUT_SECONDS, TimeUnit.SECONDS);
        } else
            return (List) wrapper.get();
    }

    @Override
    public void saveBatchAsync(List<Object> models, String laId, String root) {
        for (Object model : models) {

            if (model instanceof RTBaseModel) {
                RTBaseModel item = (RTBaseModel)model;
                ModelHelper.validate(item);
                ModelHelper.formatModelFb(item, laId);
                String collectionName = model.getClass().getSimpleName();
                Object itemAfterModelToMap = createIndex(model);
                this.databaseRoot.child(root).child(collectionName).child(item.getId()).setValue(itemAfterModelToMap);
                item.setId(ModelHelper.escapeToFS(item.getId()));
            }
        }
    }

    @Override
    public JobCombo saveBatchCombo(JobCombo combo, String laId, String root, boolean asyncResult) {
        final AsyncToSyncFutureWrapper<Object> wrapper = new AsyncToSyncFutureWrapper();
        if (combo.getAddObjects().size() > 0 || combo.getRemoveObjects().size() > 0) {
            for (Object model : combo.getRemoveObjects()) {
                if (model instanceof RTBaseModel) {
                    RTBaseModel item = (RTBaseModel)model;
                    ModelHelper.validate(item);
                    ModelHelper.formatModelFb(item, laId);
                    String collectionName = model.getClass().getSimpleName();
                    this.databaseRoot.child(root).child(collectionName).child(item.getId()).removeValue();
                    item.setId(ModelHelper.escapeToFS(item.getId()));
                }
            }
            for (Object model : combo.getAddObjects()) {
                if (model instanceof RTBaseModel) {
                    RTBaseModel item = (RTBaseModel)model;
                    ModelHelper.validate(item);
                    ModelHelper.formatModelFb(item, laId);
                    String collectionName = model.getClass().getSimpleName();
                    Object itemAfterModelToMap = createIndex(model);
                    this.databaseRoot.child(root).child(collectionName).child(item.getId()).setValue(itemAfterModelToMap);
                    item.setId(ModelHelper.escapeToFS(item.getId()));
                }
            }
            wrapper.onResult(combo, null);
        }

        if (!this.isInternetOn || (combo.getAddObjects().size() == 0 && combo.getRemoveObjects().size() == 0)) {
            wrapper.onResult(combo, null);
        }

        if (asyncResult) {
            // Removals and additions count together; for example, 3 adds and 2 removes give 5,
            // which is compared with TRANS_COUNT_TIME_OUT.
            int totalTrans = combo.getAddObjects().size() + combo.getRemoveObjects().size();
            if (totalTrans > GlobalConst.TRANS_COUNT_TIME_OUT) {
                return (JobCombo) wrapper.get();
            }
            return (JobCombo) wrapper.get(GlobalConst.TRANS_TIME_OUT_SECONDS, TimeUnit.SECONDS);
        } else
            return (JobCombo) wrapper.get();
    }

    @Override
    public void saveBatchComboAsync(JobCombo combo, String laId, String root) {
        for (Object model : combo.getRemoveObjects()) {
            if (model instanceof RTBaseModel) {
                RTBaseModel item = (RTBaseModel)model;
                ModelHelper.validate(item);
                ModelHelper.formatModelFb(item, laId);
                String collectionName = model.getClass().getSimpleName();
                this.databaseRoot.child(root).child(collectionName).child(item.getId()).removeValue();
                item.setId(ModelHelper.escapeToFS(item.getId()));
            }
        }
        for (Object model : combo.getAddObjects()) {
            if (model instanceof RTBaseModel) {
                RTBaseModel item = (RTBaseModel)model;
                ModelHelper.validate(item);
                ModelHelper.formatModelFb(item, laId);
                String collectionName = model.getClass().getSimpleName();
                Object itemAfterModelToMap = createIndex(model);
                this.databaseRoot.child(root).child(collectionName).child(item.getId()).setValue(itemAfterModelToMap);
                item.setId(ModelHelper.escapeToFS(item.getId()));
            }
        }
    }

    @Override
    public boolean turnOffNetwork() {
        return true;
    }

    @Override
    public boolean turnOnNetwork() {
        return true;
    }

    @Override
    public void delete(T entity, String rootDoc) {
        String collectionName = entity.getClass().getSimpleName();
        String entityId = entity.getId();
        if (TextUtils.isEmpty(collectionName)) {
            throw new IllegalArgumentException("Missing Document Type or Collection name");
        } else {
            if (TextUtils.isEmpty(entityId)) {
                throw new IllegalArgumentException("Missing Document Id");
            } else {
                // The id is passed through escapeToFB to get the stored key, matching the
                // escapeToFB step in findById.
                String realEntityId = ModelHelper.escapeToFB(entityId);
                this.databaseRoot.child(rootDoc).child(collectionName).child(realEntityId).removeValue();
            }
        }
    }

    @Override
    public T findById(String uuid, String rootDoc, Class<T> entityClass) {

        try {
            final AsyncToSyncFutureWrapper<T> wrapper = new AsyncToSyncFutureWrapper();
            String collectionName = entityClass.newInstance().getClass().getSimpleName();
            String realId = ModelHelper.escapeToFB(uuid);
            // Querying by key with equalTo and limitToFirst(1) returns a snapshot of the
            // collection holding at most the one matching child, which is why the item is read
            // through child(realId).
            this.databaseRoot.child(rootDoc).child(collectionName).orderByKey().equalTo(realId).limitToFirst(1).addListenerForSingleValueEvent(new ValueEventListener() {

                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    if (dataSnapshot.exists()) {
                        DataSnapshot snapshot = dataSnapshot.child(realId);
                        T object = (T) modelFromSnapshot(snapshot,entityClass);
                        wrapper.onResult(object, null);
                    } else {
                        wrapper.onResult(null, new Exception(String.format("Can't find item (%s)", collectionName)));
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    DatabaseException theError = databaseError.toException();
                    wrapper.onResult(null, theError);
                }
            });
            // Offline, a toast is posted and the wrapper is given an error instead of waiting on
            // the query.
            if (!this.isInternetOn) {
                ToastService.postToastMessage(GlobalConst.NO_INTERNET_TIME_OUT);
                wrapper.onResult(null, new Exception(GlobalConst.NO_INTERNET_TIME_OUT));
            }

            return (T) wrapper.get();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public T findByIdFromServer(String uuid, String rootDoc, Class<T> entityClass) {

        try {
            final AsyncToSyncFutureWrapper<T> wrapper = new AsyncToSyncFutureWrapper();
            String collectionName = entityClass.newInstance().getClass().getSimpleName();
            String realId = ModelHelper.escapeToFB(uuid);
            this.realtimeDatabaseServer.getReference().child(rootDoc).child(collectionName).orderByKey().equalTo(realId).limitToFirst(1).addListenerForSingleValueEvent(new ValueEventListener() {

                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    if (dataSnapshot.exists()) {
                        DataSnapshot snapshot = dataSnapshot.child(realId);
                        T object = (T) modelFromSnapshot(snapshot,entityClass);
                        wrapper.onResult(object, null);
                    } else {
                        wrapper.onResult(null, new Exception(String.format("Can't find item (%s)", collectionName)));
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    DatabaseException theError = databaseError.toException();
                    wrapper.onResult(null, theError);
                }
            });
            if (!this.isInternetOn) {
                ToastService.postToastMessage(GlobalConst.NO_INTERNET_TIME_OUT);
                wrapper.onResult(null, new Exception(GlobalConst.NO_INTERNET_TIME_OUT));
            }

            return (T) wrapper.get();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String save(T item, String laId, String root) {
        final AsyncToSyncFutureWrapper<T> wrapper = new AsyncToSyncFutureWrapper();
        ModelHelper.validate(item);
        ModelHelper.formatModelFb(item, laId);
        String collectionName = item.getClass().getSimpleName();
        Object itemAfterModelToMap = createIndex(item);

        this.databaseRoot.child(root).child(collectionName).child(item.getId()).setValue(itemAfterModelToMap).addOnCompleteListener((arg) -> {
            onSaveComplete(wrapper, item, arg);
        });
        // The completion listener passes this same item object, so the returned id is the
        // escapeToFS form whichever path completes the wrapper.
        item.setId(ModelHelper.escapeToFS(item.getId()));

        if (!this.isInternetOn) {
            wrapper.onResult(item, null);
        }
        return ((T) wrapper.get(GlobalConst.TRANS_TIME_OUT_SAVE_ENTITY, TimeUnit.SECONDS)).getId();
    }
}
