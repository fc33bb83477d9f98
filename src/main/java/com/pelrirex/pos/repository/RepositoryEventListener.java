/*
 * Receives Firestore query snapshot events and forwards each one to a static handler on a specific
 * repository class, chosen by caseIndex. Each instance carries a repository, an AtomicBoolean and
 * a model class, and passes all three with the snapshot and any error to the handler, so the
 * handler can act on the same state across repeated events. Indices 0 to 28 each name one handler,
 * and every other value goes to the turn-level repository. The repository must be of the subclass
 * its index expects, otherwise the cast fails on the first event rather than at construction.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.concurrent.atomic.AtomicBoolean;

/* Shared snapshot listener; caseIndex selects which repository handles the snapshot. */
public final class RepositoryEventListener implements EventListener {
    /**
     * Fixed for the life of the listener; for example 9 routes every event to
     * FirestoreEmployeeRepository.onLookUpSnapshot.
     */
    public final int caseIndex;
    /**
     * The same AtomicBoolean object goes to the handler on every event, so a value a handler sets
     * on one event is what it reads on the next. The caller that passed it in holds the same
     * object.
     */
    public final AtomicBoolean done;
    /**
     * Passed along untouched with every event; this class never reads it itself.
     */
    public final Class modelClass;
    /**
     * Stored as the base type and narrowed for each case; only case 2 uses it without a cast, so
     * that case accepts any FirestoreBaseRepository.
     */
    public final FirestoreBaseRepository repository;

    /**
     * Parameters come in the order repository, flag, class, then index, which differs from the
     * field order; no argument is checked here.
     */
    public RepositoryEventListener(FirestoreBaseRepository firestoreBaseRepository, AtomicBoolean atomicBoolean, Class cls, int i) {
        this.caseIndex = i;
        this.repository = firestoreBaseRepository;
        this.done = atomicBoolean;
        this.modelClass = cls;
    }

    @Override // com.google.firebase.firestore.EventListener
    public final void onEvent(Object obj, FirebaseFirestoreException firebaseFirestoreException) {
        int i = this.caseIndex;
        AtomicBoolean atomicBoolean = this.done;
        Class cls = this.modelClass;
        FirestoreBaseRepository firestoreBaseRepository = this.repository;
        switch (i) {
            case 0:
                // The repository cast happens before the handler runs, so a mismatch with this
                // index throws ClassCastException from inside the Firestore callback.
                FirestoreAdvertisingRepository.handleSnapshot((FirestoreAdvertisingRepository) firestoreBaseRepository, atomicBoolean, cls, (QuerySnapshot) obj, firebaseFirestoreException);
                return;
            case 1:
                FirestoreAppInfoRepository.handleSnapshot((FirestoreAppInfoRepository) firestoreBaseRepository, atomicBoolean, cls, (QuerySnapshot) obj, firebaseFirestoreException);
                return;
            case 2:
                FirestoreBaseRepository.onLoadLookUpsSnapshot(firestoreBaseRepository, atomicBoolean, cls, (QuerySnapshot) obj, firebaseFirestoreException);
                return;
            case 3:
                // Indices 3, 5 to 9 and 22 to 26 all go to a method named onLookUpSnapshot, each
                // on its own repository class.
                FirestoreCategoryRepository.onLookUpSnapshot((FirestoreCategoryRepository) firestoreBaseRepository, atomicBoolean, cls, (QuerySnapshot) obj, firebaseFirestoreException);
                return;
            case 4:
                FirestoreCommandRepository.onListenerSnapshot((FirestoreCommandRepository) firestoreBaseRepository, atomicBoolean, cls, (QuerySnapshot) obj, firebaseFirestoreException);
                return;
            case 5:
                FirestoreCommissionRepository.onLookUpSnapshot((FirestoreCommissionRepository) firestoreBaseRepository, atomicBoolean, cls, (QuerySnapshot) obj, firebaseFirestoreException);
                return;
            case 6:
                FirestoreDepartmentRepository.onLookUpSnapshot((FirestoreDepartmentRepository) firestoreBaseRepository, atomicBoolean, cls, (QuerySnapshot) obj, firebaseFirestoreException);
                return;
            case 7:
                FirestoreDiscountRepository.onLookUpSnapshot((FirestoreDiscountRepository) firestoreBaseRepository, atomicBoolean, cls, (QuerySnapshot) obj, firebaseFirestoreException);
                return;
            case 8:
                FirestoreEmployeeQueueGroupRepository.onLookUpSnapshot((FirestoreEmployeeQueueGroupRepository) firestoreBaseRepository, atomicBoolean, cls, (QuerySnapshot) obj, firebaseFirestoreException);
                return;
            case 9:
                FirestoreEmployeeRepository.onLookUpSnapshot((FirestoreEmployeeRepository) firestoreBaseRepository, atomicBoolean, cls, (QuerySnapshot) obj, firebaseFirestoreException);
                return;
            case 10:
                // Indices 10 to 13 call dispatchSnapshotEvent on their own classes with the same
                // argument list.
                FirestoreGiftCardPriceRepository.dispatchSnapshotEvent((FirestoreGiftCardPriceRepository) firestoreBaseRepository, atomicBoolean, cls, (QuerySnapshot) obj, firebaseFirestoreException);
                return;
            case 11:
                FirestoreGiftCardTemplateRepository.dispatchSnapshotEvent((FirestoreGiftCardTemplateRepository) firestoreBaseRepository, atomicBoolean, cls, (QuerySnapshot) obj, firebaseFirestoreException);
                return;
            case 12:
                FirestoreJobCodeRepository.dispatchSnapshotEvent((FirestoreJobCodeRepository) firestoreBaseRepository, atomicBoolean, cls, (QuerySnapshot) obj, firebaseFirestoreException);
                return;
            case 13:
                FirestoreLoyaltyProgramRepository.dispatchSnapshotEvent((FirestoreLoyaltyProgramRepository) firestoreBaseRepository, atomicBoolean, cls, (QuerySnapshot) obj, firebaseFirestoreException);
                return;
            case 14:
                // Indices 14 to 16 go to onLookUpsChanged on the membership, payment type and
                // product repositories.
                FirestoreMembershipRepository.onLookUpsChanged((FirestoreMembershipRepository) firestoreBaseRepository, atomicBoolean, cls, (QuerySnapshot) obj, firebaseFirestoreException);
                return;
            case 15:
                FirestorePaymentTypeRepository.onLookUpsChanged((FirestorePaymentTypeRepository) firestoreBaseRepository, atomicBoolean, cls, (QuerySnapshot) obj, firebaseFirestoreException);
                return;
            case 16:
                FirestoreProductRepository.onLookUpsChanged((FirestoreProductRepository) firestoreBaseRepository, atomicBoolean, cls, (QuerySnapshot) obj, firebaseFirestoreException);
                return;
            case 17:
                FirestoreProfileRepository.onSnapshotChanged((FirestoreProfileRepository) firestoreBaseRepository, atomicBoolean, cls, (QuerySnapshot) obj, firebaseFirestoreException);
                return;
            case 18:
                // Indices 4, 18 to 21 and 28 go to methods named onListenerSnapshot on their own
                // repository classes.
                FirestorePromotionRequestRepository.onListenerSnapshot((FirestorePromotionRequestRepository) firestoreBaseRepository, atomicBoolean, cls, (QuerySnapshot) obj, firebaseFirestoreException);
                return;
            case 19:
                FirestorePromotionTemplateCategoryRepository.onListenerSnapshot((FirestorePromotionTemplateCategoryRepository) firestoreBaseRepository, atomicBoolean, cls, (QuerySnapshot) obj, firebaseFirestoreException);
                return;
            case 20:
                FirestorePromotionTemplateRepository.onListenerSnapshot((FirestorePromotionTemplateRepository) firestoreBaseRepository, atomicBoolean, cls, (QuerySnapshot) obj, firebaseFirestoreException);
                return;
            case 21:
                FirestoreReservedGiftCardAccountRepository.onListenerSnapshot((FirestoreReservedGiftCardAccountRepository) firestoreBaseRepository, atomicBoolean, cls, (QuerySnapshot) obj, firebaseFirestoreException);
                return;
            case 22:
                FirestoreRoleRepository.onLookUpSnapshot((FirestoreRoleRepository) firestoreBaseRepository, atomicBoolean, cls, (QuerySnapshot) obj, firebaseFirestoreException);
                return;
            case 23:
                FirestoreSchedulerRepository.onLookUpSnapshot((FirestoreSchedulerRepository) firestoreBaseRepository, atomicBoolean, cls, (QuerySnapshot) obj, firebaseFirestoreException);
                return;
            case 24:
                FirestoreSizeRepository.onLookUpSnapshot((FirestoreSizeRepository) firestoreBaseRepository, atomicBoolean, cls, (QuerySnapshot) obj, firebaseFirestoreException);
                return;
            case 25:
                FirestoreStoreActivationRepository.onLookUpSnapshot((FirestoreStoreActivationRepository) firestoreBaseRepository, atomicBoolean, cls, (QuerySnapshot) obj, firebaseFirestoreException);
                return;
            case 26:
                FirestoreTaxRepository.onLookUpSnapshot((FirestoreTaxRepository) firestoreBaseRepository, atomicBoolean, cls, (QuerySnapshot) obj, firebaseFirestoreException);
                return;
            case 27:
                FirestoreTicketDtoRepository.handleListenerSnapshot((FirestoreTicketDtoRepository) firestoreBaseRepository, atomicBoolean, cls, (QuerySnapshot) obj, firebaseFirestoreException);
                return;
            case 28:
                FirestoreTicketItemRepository.onListenerSnapshot((FirestoreTicketItemRepository) firestoreBaseRepository, atomicBoolean, cls, (QuerySnapshot) obj, firebaseFirestoreException);
                return;
            default:
                // Reached for index 29 and for any value outside 0 to 28, including negatives, so
                // a wrong index lands here without notice and fails only if the repository is not
                // a FirestoreTurnLevelRepository.
                FirestoreTurnLevelRepository.onLookUpsSnapshot((FirestoreTurnLevelRepository) firestoreBaseRepository, atomicBoolean, cls, (QuerySnapshot) obj, firebaseFirestoreException);
                return;
        }
    }
}
