/*
 * Routes Firestore snapshot events to one of three repository callbacks, reusing one Serializable
 * payload field for different data: an AtomicBoolean for indexes 0 and 1, a Class for any other
 * index. The repository is cast to the branch's concrete type on each event.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RepositorySnapshotListener implements EventListener {
    public final int caseIndex;
    /**
     * Its runtime type must match the branch: index 0 or 1 with a Class, or a higher index with an
     * AtomicBoolean, fails with ClassCastException on the first event.
     */
    public final Serializable payload;
    public final FirestoreBaseRepository repository;

    public RepositorySnapshotListener(FirestoreBaseRepository firestoreBaseRepository, Serializable serializable, int i) {
        this.caseIndex = i;
        this.repository = firestoreBaseRepository;
        this.payload = serializable;
    }

    @Override
    public final void onEvent(Object obj, FirebaseFirestoreException firebaseFirestoreException) {
        switch (this.caseIndex) {
            case 0:
                FirestoreCustomerDtoRepository.dispatchLookUpsSnapshot(firebaseFirestoreException, (QuerySnapshot) obj, (FirestoreCustomerDtoRepository) this.repository, (AtomicBoolean) this.payload);
                return;
            case 1:
                FirestoreGiftCardOrderRepository.onListenerSnapshot((FirestoreGiftCardOrderRepository) this.repository, (AtomicBoolean) this.payload, (QuerySnapshot) obj, firebaseFirestoreException);
                return;
            default:
                FirestorePromotionRepository.onSnapshotChanged((FirestorePromotionRepository) this.repository, (Class) this.payload, (QuerySnapshot) obj, firebaseFirestoreException);
                return;
        }
    }
}
