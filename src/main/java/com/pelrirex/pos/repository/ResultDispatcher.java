/*
 * Serves as one object for four callback interfaces, routing each call to a repository helper.
 * test and onComplete choose their target by caseIndex. Whatever the index, then always calls
 * FirestoreBaseRepository.onDeleteComplete, and apply always returns the ticket number of a
 * payment.
 */
package com.pelrirex.pos.repository;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.GiftCardLogModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;

/* Shared callback; caseIndex selects which repository predicate or task handler is used. */
public final class ResultDispatcher implements Predicate, OnCompleteListener, Continuation, Function {
    /**
     * Read only by test and onComplete; for instance 9 in onComplete starts the data reset
     * handler, while as a predicate 9 falls to the default branch.
     */
    public final int caseIndex;

    public ResultDispatcher(int i) {
        this.caseIndex = i;
    }

    @Override // com.annimon.stream.function.Predicate
    public final boolean test(Object obj) {
        switch (this.caseIndex) {
            case 0:
                return AttendanceRtRepository$10.isAttendanceIncluded((AttendanceModel) obj);
            case 1:
                return AttendanceRtRepository$6.isAttendanceIncluded((AttendanceModel) obj);
            case 2:
                return AttendanceRtRepository$6.isAttendanceSelected((AttendanceModel) obj);
            case 3:
                return GiftCardLogRtRepository$10.isGiftCardLogIncluded((GiftCardLogModel) obj);
            case 4:
                return GiftCardLogRtRepository$4.isGiftCardLogIncluded((GiftCardLogModel) obj);
            case 5:
                return GiftCardLogRtRepository$8.isGiftCardLogIncluded((GiftCardLogModel) obj);
            case 6:
                return TicketDtoRtRepository$2.isTicketIncluded((TicketDtoBaseModel) obj);
            case 7:
                return TicketDtoRtRepository$4.isTicketIncluded((TicketDtoBaseModel) obj);
            case 8:
                return TicketDtoRtRepository$4.isTicketSelected((TicketDtoBaseModel) obj);
            case 12:
                return FirestoreTicketPaymentRepository.isCreditOrDebit((TicketPaymentBaseModel) obj);
            case 14:
                return FirestoreTicketPaymentRepository.isCreditOrDebitForTerminal((TicketPaymentBaseModel) obj);
            case 16:
                return ((TicketDtoBaseModel) obj).getIsClose();
            default:
                return ((TicketDtoBaseModel) obj).getIsClose();
        }
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        return FirestoreBaseRepository.onDeleteComplete(task);
    }

    @Override // com.annimon.stream.function.Function
    public final Object apply(Object obj) {
        return ((TicketPaymentBaseModel) obj).getTicketNum();
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        int i = this.caseIndex;
        if (i == 9) {
            DataResetRepository.onDataResetComplete(task);
        } else if (i != 11) {
            MiscRepository.onCollectionRemoved(task);
        } else {
            FirestoreBaseRepository.onSaveBatchComboAsyncComplete(task);
        }
    }
}
