/*
 * Listens on the Firebase realtime database for waiting-list print queue entries, under the sale
 * day's node, whose businessDateProfileId equals one business date joined to one terminal id.
 * setListener stores the callback, attaches a child listener, then runs a one-time value read on
 * the same query. Until that read returns, added children are dropped; after it, each new child is
 * passed to notifyDataChanged as an ADDED change. Changes, removals, moves and cancellations are
 * ignored, so only additions reach the callback.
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
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.RTBaseModel;
import com.pelrirex.pos.model.WaitingListPrintQueueModel;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Named;

public class WaitingListPrintQueueRepository
        extends RealTimeBaseRepository<WaitingListPrintQueueModel>
        implements IWaitingListPrintQueueRepository {


    @Inject
    public WaitingListPrintQueueRepository(
            @Named("realtimeDatabase") FirebaseDatabase realtimeDatabase,
            @Named("realtimeDatabaseServer") FirebaseDatabase realtimeDatabaseServer,
            @Named(value = "internetConnection") boolean isInternetOn
    ) {
        super(realtimeDatabase, realtimeDatabaseServer, isInternetOn);

    }


    /**
     * Throws the reflection exceptions from newInstance if the model class has no accessible
     * no-argument constructor; the callback has already been stored by then.
     */
    @Override
    public void setListener(ICallBackService<List<WaitingListPrintQueueModel>> callback,
                            Class<WaitingListPrintQueueModel> modelClass,
                            Date businessDate,
                            String saleDayId,
                            String terminalId) throws IllegalAccessException, InstantiationException {

        this.callback = callback;
        // Created only to take its simple class name, which names the child node that holds the
        // records.
        RTBaseModel instance = modelClass.newInstance();
        // Stays true until the initial single-value load has completed, so existing children are not reported as added
        AtomicBoolean done = new AtomicBoolean(true);
        // Locale.US keeps the formatted digits independent of the device locale, so the same date
        // always yields the same text.
        String businessDateString = DateUtils.format(businessDate, "yyyy-MM-dd HH:mm:ss", Locale.US);
        // Joins the date text and the terminal id with no separator, for example text in the
        // pattern yyyy-MM-dd HH:mm:ss followed directly by terminal T1; a null terminal id becomes
        // the text "null".
        String businessDateProfileId = String.format("%s%s", businessDateString, terminalId);
        // Both queries read from the server database, not the local one passed to the constructor.
        DatabaseReference databaseReference = realtimeDatabaseServer.getReference();
        // startAt and endAt with the same value limit the query to children whose
        // businessDateProfileId equals it exactly; the registered listener is kept in the
        // inherited childListener field.
        childListener = databaseReference
                .child(saleDayId)
                .child(instance.getClass().getSimpleName())
                .orderByChild("businessDateProfileId")
                .startAt(businessDateProfileId)
                .endAt(businessDateProfileId)
                .addChildEventListener(new ChildEventListener() {
                    @Override
                    public void onChildAdded(
                            @NonNull DataSnapshot dataSnapshot,
                            @Nullable String previousChildKey
                    ) {
                        if (!done.get()) {
                            notifyDataChanged(dataSnapshot, DocumentChange.Type.ADDED, modelClass);
                        }
                    }

                    @Override
                    public void onChildChanged(
                            @NonNull DataSnapshot dataSnapshot,
                            @Nullable String previousChildKey
                    ) {

                    }

                    @Override
                    public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {

                    }

                    @Override
                    public void onChildMoved(
                            @NonNull DataSnapshot dataSnapshot,
                            @Nullable String previousChildKey
                    ) {

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });


        ValueEventListener eventListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Runs once because the listener is added for a single value event, and nothing
                // sets the flag back to true.
                done.set(false);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        };

        // Uses the same path, ordering and bounds as the child listener, so this read covers the
        // same records whose additions are being held back.
        databaseReference
                .child(saleDayId)
                .child(instance.getClass().getSimpleName())
                .orderByChild("businessDateProfileId")
                .startAt(businessDateProfileId)
                .endAt(businessDateProfileId)
                .addListenerForSingleValueEvent(eventListener);
    }
}
