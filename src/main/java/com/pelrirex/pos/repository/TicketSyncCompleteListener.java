/*
 * Routes finished Tasks for tickets, ticket items, ticket payments, turn levels, void reasons,
 * waiting lists and aggregate resets to static handlers, passing the stored
 * AsyncToSyncFutureWrapper with each Task. TableHelpersKt.addTicketCompleteListener builds one per
 * task with an index, and onComplete picks one handler from that index each time the task
 * finishes.
 */
package com.pelrirex.pos.repository;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.pelrirex.pos.asyncwrapper.AsyncToSyncFutureWrapper;

public final class TicketSyncCompleteListener implements OnCompleteListener {
    /**
     * Positional code shared with callers: 0 to 6 map to FirestoreTicketDtoRepository, 7 to 9 to
     * the save repository, 10 to 13 to ticket items, 14 to 17 to payments, 18 and 19 to tickets.
     */
    public final int caseIndex;
    public final AsyncToSyncFutureWrapper wrapper;

    public TicketSyncCompleteListener(AsyncToSyncFutureWrapper wrapper, int i) {
        this.caseIndex = i;
        this.wrapper = wrapper;
    }

    @Override
    public final void onComplete(Task task) {
        // Indexes 0 to 24 are explicit. 25 and any other value, including negatives, raise no
        // error and land on onLoyaltyAggregateReset, which is a different handler from
        // onGiftCardAggregateReset at 24.
        switch (this.caseIndex) {
            // Each case returns after its call, so one completion triggers exactly one handler.
            case 0:
                FirestoreTicketDtoRepository.completeReconcileTickets(this.wrapper, task);
                return;
            case 1:
                FirestoreTicketDtoRepository.completeFirstTicket(this.wrapper, task);
                return;
            case 2:
                FirestoreTicketDtoRepository.completeCustomerTickets(this.wrapper, task);
                return;
            case 3:
                FirestoreTicketDtoRepository.completeIsTicketExist(this.wrapper, task);
                return;
            case 4:
                FirestoreTicketDtoRepository.completeTicket(this.wrapper, task);
                return;
            case 5:
                // completeAll and completeTodayTickets exist in both the DTO repository at 5 and 6
                // and the save repository at 7 and 8, so the index, not the method name, decides
                // which repository handles the result.
                FirestoreTicketDtoRepository.completeAll(this.wrapper, task);
                return;
            case 6:
                FirestoreTicketDtoRepository.completeTodayTickets(this.wrapper, task);
                return;
            case 7:
                FirestoreTicketDtoSaveRepository.completeAll(this.wrapper, task);
                return;
            case 8:
                FirestoreTicketDtoSaveRepository.completeTodayTickets(this.wrapper, task);
                return;
            case 9:
                FirestoreTicketDtoSaveRepository.completeSavedTicket(this.wrapper, task);
                return;
            case 10:
                FirestoreTicketItemRepository.onDailyItemVoidComplete(this.wrapper, task);
                return;
            case 11:
                FirestoreTicketItemRepository.onVoidItemsComplete(this.wrapper, task);
                return;
            case 12:
                FirestoreTicketItemRepository.onItemByAttendanceComplete(this.wrapper, task);
                return;
            case 13:
                FirestoreTicketItemRepository.onGetAllComplete(this.wrapper, task);
                return;
            case 14:
                FirestoreTicketPaymentRepository.onGetAllComplete(this.wrapper, task);
                return;
            case 15:
                FirestoreTicketPaymentRepository.onPaymentByAttendanceComplete(this.wrapper, task);
                return;
            case 16:
                // 16 and 17 both handle unbatched credit payments, the second scoped by terminal;
                // swapping them would send terminal results to the unscoped handler.
                FirestoreTicketPaymentRepository.onUnBatchCreditPaymentsComplete(this.wrapper, task);
                return;
            case 17:
                FirestoreTicketPaymentRepository.onUnBatchCreditPaymentsByTerminalComplete(this.wrapper, task);
                return;
            case 18:
                FirestoreTicketRepository.onGetTicketByAttendanceComplete(this.wrapper, task);
                return;
            case 19:
                FirestoreTicketRepository.onGetAllComplete(this.wrapper, task);
                return;
            case 20:
                // 20 to 23 go to the turn level, void reason and waiting list repositories, the
                // last taking two indexes.
                FirestoreTurnLevelRepository.onGetAllComplete(this.wrapper, task);
                return;
            case 21:
                FirestoreVoidReasonRepository.onGetAllComplete(this.wrapper, task);
                return;
            case 22:
                FirestoreWaitingListRepository.onGetAllComplete(this.wrapper, task);
                return;
            case 23:
                FirestoreWaitingListRepository.onGetWaitingListComplete(this.wrapper, task);
                return;
            case 24:
                MiscRepository.onGiftCardAggregateReset(this.wrapper, task);
                return;
            default:
                MiscRepository.onLoyaltyAggregateReset(this.wrapper, task);
                return;
        }
    }
}
