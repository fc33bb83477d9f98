/*
 * Routes finished Tasks to static handlers across many Firestore repositories, from job codes
 * through ticket DTOs, passing the stored AsyncToSyncFutureWrapper with every Task.
 * TableHelpersKt.addCompleteListener creates one per task with a chosen index, and onComplete
 * switches on that index each time the task completes.
 */
package com.pelrirex.pos.repository;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.pelrirex.pos.asyncwrapper.AsyncToSyncFutureWrapper;

public final class SyncCompleteListener implements OnCompleteListener {
    /**
     * Indexes 0 to 28 each name one handler; the mapping is positional, so renumbering a case
     * changes which repository receives results for every caller that passes that number.
     */
    public final int caseIndex;
    public final AsyncToSyncFutureWrapper wrapper;

    public SyncCompleteListener(AsyncToSyncFutureWrapper wrapper, int i) {
        this.caseIndex = i;
        this.wrapper = wrapper;
    }

    @Override
    public final void onComplete(Task task) {
        // Each branch returns right after its call, so no two handlers run for the same
        // completion.
        switch (this.caseIndex) {
            case 0:
                FirestoreJobCodeRepository.dispatchGetAllComplete(this.wrapper, task);
                return;
            case 1:
                FirestoreLoyaltyProgramRepository.dispatchGetAllComplete(this.wrapper, task);
                return;
            case 2:
                FirestoreMembershipRepository.onGetAllComplete(this.wrapper, task);
                return;
            case 3:
                FirestorePaymentTypeRepository.onGetAllComplete(this.wrapper, task);
                return;
            case 4:
                // Indexes 4, 5 and 6 all reach the product repository but different handlers, a
                // count read, a full fetch and a counter increment, so they are not
                // interchangeable.
                FirestoreProductRepository.onCountRead(this.wrapper, task);
                return;
            case 5:
                FirestoreProductRepository.onGetAllComplete(this.wrapper, task);
                return;
            case 6:
                FirestoreProductRepository.onCounterIncremented(this.wrapper, task);
                return;
            case 7:
                FirestoreProfileRepository.onGetAllComplete(this.wrapper, task);
                return;
            case 8:
                FirestorePromotionClaimLogRepository.onPromotionClaimLogForCustomerComplete(this.wrapper, task);
                return;
            case 9:
                FirestorePromotionClaimLogRepository.onGetAllComplete(this.wrapper, task);
                return;
            case 10:
                // Indexes 8 to 11 pair a narrower query handler with a get-all handler in each of
                // two promotion claim repositories; within each pair the narrower one comes first.
                FirestorePromotionClaimRepository.onClaimedPromotionsComplete(this.wrapper, task);
                return;
            case 11:
                FirestorePromotionClaimRepository.onGetAllComplete(this.wrapper, task);
                return;
            case 12:
                FirestorePromotionRepository.onGetAllComplete(this.wrapper, task);
                return;
            case 13:
                FirestorePromotionRepository.onValidPromotionsComplete(this.wrapper, task);
                return;
            case 14:
                FirestorePromotionRequestRepository.processCurrentRequests(this.wrapper, task);
                return;
            case 15:
                FirestorePromotionRequestRepository.processAllRequests(this.wrapper, task);
                return;
            case 16:
                FirestorePromotionTemplateCategoryRepository.processAllFetched(this.wrapper, task);
                return;
            case 17:
                FirestorePromotionTemplateRepository.processAllFetched(this.wrapper, task);
                return;
            case 18:
                FirestoreReservedGiftCardAccountRepository.processAllFetched(this.wrapper, task);
                return;
            case 19:
                FirestoreRoleRepository.onGetAllTaskComplete(this.wrapper, task);
                return;
            case 20:
                FirestoreSchedulerRepository.onGetAllTaskComplete(this.wrapper, task);
                return;
            case 21:
                FirestoreSendSurveyQueueRepository.onGetAllTaskComplete(this.wrapper, task);
                return;
            case 22:
                FirestoreSendSurveyQueueRepository.onGetByTicketIdTaskComplete(this.wrapper, task);
                return;
            case 23:
                FirestoreSizeRepository.onGetAllTaskComplete(this.wrapper, task);
                return;
            case 24:
                FirestoreStoreActivationRepository.onGetAllComplete(this.wrapper, task);
                return;
            case 25:
                FirestoreSurveyRepository.onGetAllComplete(this.wrapper, task);
                return;
            case 26:
                FirestoreSurveyRepository.onGetByCustomerIdComplete(this.wrapper, task);
                return;
            case 27:
                FirestoreTaxRepository.onGetAllComplete(this.wrapper, task);
                return;
            case 28:
                // 28 and the default both reach the ticket DTO repository, one for the sorted and
                // one for the filtered list of all tickets.
                FirestoreTicketDtoRepository.completeAllTicketsSorted(this.wrapper, task);
                return;
            // Any value above 28, and any negative, is handled as the filtered all-tickets result,
            // with no error for an unknown index.
            default:
                FirestoreTicketDtoRepository.completeAllTicketsFiltered(this.wrapper, task);
                return;
        }
    }
}
