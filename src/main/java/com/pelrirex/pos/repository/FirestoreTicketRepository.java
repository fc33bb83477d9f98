/*
 * Reads ticket documents from the Firestore collection "TicketModel" and returns them
 * synchronously as TicketBaseModel lists. Each query method starts an asynchronous Firestore get.
 * A completion listener converts each document with ModelHelper.modelForMap and pushes the list,
 * or the failure, into an AsyncToSyncFutureWrapper. The method then blocks on that wrapper for up
 * to GlobalConst.QUERY_TIME_OUT_SECONDS. When the injected connectivity flag is false, the wrapper
 * is also handed to FohHelper.failWithToast before the wait. The database handle and the flag are
 * passed to FirestoreBaseRepository by the injected constructor.
 */
package com.pelrirex.pos.repository;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.asyncwrapper.AsyncToSyncFutureWrapper;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.model.TicketBaseModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

public class FirestoreTicketRepository extends FirestoreBaseRepository<TicketBaseModel> implements ITicketRepository {


    @Inject
    public FirestoreTicketRepository(@Named("firestoreDatabase")FirebaseFirestore db,@Named("internetConnection") boolean internetOn) {
        super(db,internetOn);
    }





    /**
     * Returns tickets whose "uid" array contains the given phone id and whose "isdeleted" field
     * equals false; a document with no "isdeleted" field at all does not satisfy that equality
     * filter. The wait blocks the caller, and the completion listener, added without an executor,
     * runs on the main thread, so this must be called off the main thread for the listener to fill
     * the wrapper while the caller waits.
     */
    @Override
    public List<TicketBaseModel> getAll(String OriginalFromPhone) {
        AsyncToSyncFutureWrapper<List<TicketBaseModel>> futureWrapper = new AsyncToSyncFutureWrapper<>();

        Task<QuerySnapshot> x = database.collection("TicketModel").
                whereArrayContains("uid", OriginalFromPhone).
                whereEqualTo("isdeleted", false).get();
        x.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ArrayList<TicketBaseModel> list = new ArrayList<>();
                Iterator iterator = FohHelper.documentIterator(task.getResult());
                while (iterator.hasNext()) {
                    list.add((TicketBaseModel) ModelHelper.modelForMap(((DocumentSnapshot) iterator.next()).getData(),
                            TicketBaseModel.class));
                }
                futureWrapper.onResult(list, null);
            } else {
                // On failure the wrapper receives the task's exception in place of a list.
                futureWrapper.onResult(null, task.getException());
            }
        });
        if(!internetOn){
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT,futureWrapper,null);
        }
        List<TicketBaseModel> lst= futureWrapper.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);

        return lst;
    }





    /**
     * Same flow as getAll with one more equality filter on the nested field "attendanceInfo.id",
     * so only tickets of that attendance record come back; for example attendance "A1" matches a
     * document whose attendanceInfo map holds id "A1".
     */
    @Override
    public List<TicketBaseModel> getTicketByAttendance(String attendance, String OriginalFromPhone) {
        AsyncToSyncFutureWrapper<List<TicketBaseModel>> futureWrapper = new AsyncToSyncFutureWrapper<>();

        Task<QuerySnapshot> x = database.collection("TicketModel").whereArrayContains("uid",OriginalFromPhone).
                whereEqualTo("attendanceInfo.id",attendance).whereEqualTo("isdeleted", false).get();
        x.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ArrayList<TicketBaseModel> list = new ArrayList<>();
                Iterator iterator = FohHelper.documentIterator(task.getResult());
                while (iterator.hasNext()) {
                    list.add((TicketBaseModel) ModelHelper.modelForMap(((DocumentSnapshot) iterator.next()).getData(),
                            TicketBaseModel.class));
                }
                futureWrapper.onResult(list, null);
            } else {
                futureWrapper.onResult(null, task.getException());
            }
        });
        if(!internetOn){
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT,futureWrapper,null);
        }
        List<TicketBaseModel> lst= futureWrapper.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);

        return lst;
    }

    public static void onGetTicketByAttendanceComplete(AsyncToSyncFutureWrapper wrapper, Task task) {
        RepositoryTasks.toModels(wrapper, task, TicketBaseModel.class);
    }

    public static void onGetAllComplete(AsyncToSyncFutureWrapper wrapper, Task task) {
        RepositoryTasks.toModels(wrapper, task, TicketBaseModel.class);
    }
}
