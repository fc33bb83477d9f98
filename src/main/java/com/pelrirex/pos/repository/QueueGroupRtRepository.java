/*
 * Reports the active queue groups of one store to a callback. loadLookUps points two listeners at
 * one query, the child named by storeCode and then the model's simple class name, filtered to
 * isActive equal to true. A one-time read sends the whole list. A child listener then forwards
 * single additions, changes and removals, gated by a flag the two listeners share.
 */
package com.pelrirex.pos.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.QueueGroupModel;
import com.pelrirex.pos.model.RTBaseModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Named;

public class QueueGroupRtRepository extends RealTimeBaseRepository<QueueGroupModel> implements IQueueGroupRtRepository {

    @Inject
    public QueueGroupRtRepository(@Named("realtimeDatabase") FirebaseDatabase realtimeDatabase,
                                  @Named("realtimeDatabaseServer") FirebaseDatabase realtimeDatabaseServer,
                                  @Named("internetConnection") boolean isInternetOn) {
        super(realtimeDatabase, realtimeDatabaseServer, isInternetOn);
    }

    @Override
    public void loadLookUps(ICallBackService<List<QueueGroupModel>> callback, Class<QueueGroupModel> modelClass, String storeCode)
            throws IllegalAccessException, InstantiationException {
        // The listeners read this field when they fire, not the parameter, so calling loadLookUps
        // again redirects events from earlier listeners to the newer callback.
        this.callback = callback;
        // The instance is only used for its simple class name, which names the child node.
        // modelClass needs an accessible no-argument constructor, or the declared reflective
        // exceptions are thrown.
        var model = (RTBaseModel) modelClass.newInstance();
        // child events are ignored until the initial snapshot has been delivered
        var ignoreInitial = new AtomicBoolean(true);
        DatabaseReference root = databaseRoot;
        // This listener is kept in childListener and attached before the one-time read. Children
        // present when it attaches reach onChildAdded while the flag is still true and are
        // dropped, because the snapshot below reports them.
        childListener = root.child(storeCode).child(model.getClass().getSimpleName()).orderByChild("isActive").equalTo(true).addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String previousChildName) {
                if (!ignoreInitial.get())
                    notifyDataChanged(dataSnapshot, DocumentChange.Type.ADDED, modelClass);
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String previousChildName) {
                if (!ignoreInitial.get())
                    notifyDataChanged(dataSnapshot, DocumentChange.Type.MODIFIED, modelClass);
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                if (!ignoreInitial.get())
                    notifyDataChanged(dataSnapshot, DocumentChange.Type.REMOVED, modelClass);
            }

            // Moves and cancellation of the child listener produce no callback.
            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String previousChildName) {
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
        root.child(storeCode).child(model.getClass().getSimpleName()).orderByChild("isActive").equalTo(true).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Clearing the flag first lets later child events through. The full list goes out
                // as ADDED with success true and an empty message.
                ignoreInitial.set(false);
                List<QueueGroupModel> list = modelListFromSnapshot(snapshot, modelClass);
                QueueGroupRtRepository.this.callback.yourDataHasChanged(list, DocumentChange.Type.ADDED, true, "");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // On failure the caller gets an empty list, false and the error text. The flag
                // stays true, so child events keep being dropped.
                QueueGroupRtRepository.this.callback.yourDataHasChanged(new ArrayList<>(), DocumentChange.Type.ADDED, false, databaseError.getMessage());
            }
        });
    }
}
