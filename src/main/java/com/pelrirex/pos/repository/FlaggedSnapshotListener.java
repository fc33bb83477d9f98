/*
 * Adapts a Firestore snapshot EventListener to one of two static repository callbacks, giving them
 * the repository, a shared AtomicBoolean, a model Class, the snapshot and any exception. Index 0
 * targets the void reason repository; any other index targets the waiting list one.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FlaggedSnapshotListener implements EventListener {
    public final int caseIndex;
    public final AtomicBoolean flag;
    public final Class type;
    public final FirestoreBaseRepository repository;

    public FlaggedSnapshotListener(FirestoreBaseRepository firestoreBaseRepository, AtomicBoolean atomicBoolean, Class cls, int i) {
        this.caseIndex = i;
        this.repository = firestoreBaseRepository;
        this.flag = atomicBoolean;
        this.type = cls;
    }

    @Override
    public final void onEvent(Object obj, FirebaseFirestoreException firebaseFirestoreException) {
        // The repository field is cast to the chosen branch's concrete type on each event, so a
        // mismatched pairing throws ClassCastException; a null snapshot passes its cast unchanged.
        switch (this.caseIndex) {
            case 0:
                FirestoreVoidReasonRepository.onLookUpsSnapshot((FirestoreVoidReasonRepository) this.repository, this.flag, this.type, (QuerySnapshot) obj, firebaseFirestoreException);
                return;
            default:
                FirestoreWaitingListRepository.onSetListenerSnapshot((FirestoreWaitingListRepository) this.repository, this.flag, this.type, (QuerySnapshot) obj, firebaseFirestoreException);
                return;
        }
    }
}
