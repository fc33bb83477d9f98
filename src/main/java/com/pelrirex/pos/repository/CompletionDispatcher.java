/*
 * Serves as one listener type for many Firestore repositories: the index given to the constructor
 * picks which static handler receives a finished Task or a failure, together with the stored
 * AsyncToSyncFutureWrapper. onComplete and onFailure read the same caseIndex against two separate
 * case tables. No field changes after construction, and each callback only forwards its argument.
 */
package com.pelrirex.pos.repository;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.pelrirex.pos.asyncwrapper.AsyncToSyncFutureWrapper;

public final class CompletionDispatcher implements OnCompleteListener, OnFailureListener {
    /**
     * Fixed selector for both switch statements; 15 and 16 appear in no onComplete case label, and
     * onFailure lists only 15.
     */
    public final int caseIndex;
    /**
     * Passed unchanged to whichever handler is chosen; this class never reads it itself.
     */
    public final AsyncToSyncFutureWrapper wrapper;

    public CompletionDispatcher(AsyncToSyncFutureWrapper wrapper, int i) {
        this.caseIndex = i;
        this.wrapper = wrapper;
    }

    @Override
    public final void onComplete(Task task) {
        // Each case forwards and returns at once, so exactly one handler runs per completion; the
        // Task is passed uncast, leaving each handler to read its own result type.
        switch (this.caseIndex) {
            case 0:
                FirestoreAdvertisingRepository.handleQueryResult(this.wrapper, task);
                return;
            case 1:
                FirestoreAppInfoRepository.handleQueryResult(this.wrapper, task);
                return;
            case 2:
                FirestoreBaseRepository.onTurnOffNetworkComplete(this.wrapper, task);
                return;
            case 3:
                FirestoreBaseRepository.onTurnOnNetworkComplete(this.wrapper, task);
                return;
            case 4:
                FirestoreBookAuthRepository.onGetBookAuthComplete(this.wrapper, task);
                return;
            case 5:
                FirestoreBookAuthRepository.onGetAllBookAuthComplete(this.wrapper, task);
                return;
            case 6:
                FirestoreBusinessDayRepository.onGetAllComplete(this.wrapper, task);
                return;
            case 7:
                FirestoreCategoryRepository.onGetAllComplete(this.wrapper, task);
                return;
            case 8:
                FirestoreCommandRepository.onGetCommandComplete(this.wrapper, task);
                return;
            case 9:
                FirestoreCommandRepository.onGetAllComplete(this.wrapper, task);
                return;
            case 10:
                FirestoreCommissionRepository.onGetAllComplete(this.wrapper, task);
                return;
            case 11:
                FirestoreCompanyRepository.handleGetAllResult(this.wrapper, task);
                return;
            case 12:
                FirestoreCorpCustomerRepository.handleByPhoneResult(this.wrapper, task);
                return;
            case 13:
                FirestoreCorpCustomerRepository.handleByIdResult(this.wrapper, task);
                return;
            case 14:
                FirestoreCorpCustomerRepository.handleGetAllResult(this.wrapper, task);
                return;
            // Indexes 15 and 16 have no label in this switch; in onComplete they drop to the
            // default branch like any value above 28.
            case 17:
                FirestoreCustomerDtoRepository.handleGetAllResult(this.wrapper, task);
                return;
            case 18:
                FirestoreCustomerDtoRepository.handleCustomerByPhoneResult(this.wrapper, task);
                return;
            case 19:
                FirestoreDailyBatchStatusRepository.onGetAllComplete(this.wrapper, task);
                return;
            case 20:
                FirestoreDepartmentRepository.onGetAllComplete(this.wrapper, task);
                return;
            case 21:
                FirestoreDiscountRepository.onGetAllComplete(this.wrapper, task);
                return;
            case 22:
                FirestoreEmployeeQueueGroupRepository.onGetAllComplete(this.wrapper, task);
                return;
            case 23:
                FirestoreEmployeeRepository.onGetAllComplete(this.wrapper, task);
                return;
            case 24:
                FirestoreGiftCardAccountRepository.onGetAllComplete(this.wrapper, task);
                return;
            case 25:
                FirestoreGiftCardAccountRepository.onGetByCardNumberComplete(this.wrapper, task);
                return;
            case 26:
                FirestoreGiftCardOrderRepository.onCurrentOrdersComplete(this.wrapper, task);
                return;
            case 27:
                FirestoreGiftCardOrderRepository.onGetAllComplete(this.wrapper, task);
                return;
            case 28:
                FirestoreGiftCardPriceRepository.dispatchGetAllComplete(this.wrapper, task);
                return;
            // Catches 29 and every unlisted index, negatives too, and sends them to the gift card
            // template handler; a new index needs its own case above this line, or it reaches this
            // handler without any error.
            default:
                FirestoreGiftCardTemplateRepository.dispatchGetAllComplete(this.wrapper, task);
                return;
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        // Only 15 is told apart here; 16 and every other index, including those used by
        // onComplete, reach handleActiveCustomersError.
        switch (this.caseIndex) {
            case 15:
                FirestoreCustomerDtoRepository.handleActiveCustomersFailure(this.wrapper, exception);
                return;
            default:
                FirestoreCustomerDtoRepository.handleActiveCustomersError(this.wrapper, exception);
                return;
        }
    }
}
