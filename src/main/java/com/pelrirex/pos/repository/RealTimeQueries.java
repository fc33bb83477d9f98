package com.pelrirex.pos.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.asyncwrapper.AsyncToSyncFutureWrapper;
import com.pelrirex.pos.bl.foh.FohHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads and listens to Realtime Database queries for the repositories built on
 * RealTimeBaseRepository: the records live at root/ClassName/id, where root is the store's uid.
 */
final class RealTimeQueries {

    private RealTimeQueries() {
    }

    /**
     * The node that holds one collection of the store. With fromServer the database that keeps no
     * local copy is read, otherwise the one that keeps its data on the device.
     */
    static DatabaseReference collection(RealTimeBaseRepository<?> repository, boolean fromServer, String root, Class<?> modelClass) {
        DatabaseReference databaseReference = fromServer
                ? repository.realtimeDatabaseServer.getReference()
                : repository.databaseRoot;
        return databaseReference.child(root).child(modelClass.getSimpleName());
    }

    static DatabaseReference collection(RealTimeBaseRepository<?> repository, String root, Class<?> modelClass) {
        return collection(repository, false, root, modelClass);
    }

    /**
     * Reads the query once and blocks until the records arrive. Offline it fails at once with the
     * no-internet message.
     */
    @SuppressWarnings("unchecked")
    static <T> List<T> read(Query query, Class<T> modelClass, boolean isInternetOn) {
        final AsyncToSyncFutureWrapper<List<T>> wrapper = new AsyncToSyncFutureWrapper<>();
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                wrapper.onResult((List<T>) RealTimeBaseRepository.modelListFromSnapshot(snapshot, modelClass), null);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                wrapper.onResult(null, error.toException());
            }
        });
        if (!isInternetOn) {
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, wrapper, null);
        }
        return wrapper.get();
    }

    /**
     * Reports to the repository's callback every record of the query that is added, changed or
     * removed after the records already there have been read; those are not reported.
     *
     * @return the listener, for the repository to keep and remove.
     */
    @SuppressWarnings("unchecked")
    static ChildEventListener listen(RealTimeBaseRepository repository, Query query, Class modelClass) {
        AtomicBoolean isInitialLoad = new AtomicBoolean(true);
        ChildEventListener listener = query.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String previousChildName) {
                if (!isInitialLoad.get()) {
                    repository.notifyDataChanged(dataSnapshot, DocumentChange.Type.ADDED, modelClass);
                }
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String previousChildName) {
                if (!isInitialLoad.get()) {
                    repository.notifyDataChanged(dataSnapshot, DocumentChange.Type.MODIFIED, modelClass);
                }
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                if (!isInitialLoad.get()) {
                    repository.notifyDataChanged(dataSnapshot, DocumentChange.Type.REMOVED, modelClass);
                }
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String previousChildName) {
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
        // The same query read once: when its records are in, later child events are news.
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                isInitialLoad.set(false);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
        return listener;
    }
}
