/*
 * Serves as one reusable filter for ticket, queue, waiting-list, drop-cash, daily-report,
 * fix-ticket and payroll lookups. The caller fixes a key string and a case number. Each test call
 * forwards the key plus the element, cast to that case's model type, to a static matcher on a
 * lookup helper or on DailyReportRepo, FixTicketRepo or PayrollRepo. The matcher's boolean is
 * returned unchanged. The class holds no other state and does not inspect the key itself.
 */
package com.pelrirex.pos.bl.lookup;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.DropCashModel;
import com.pelrirex.pos.model.Jobs.DailyReportRepo;
import com.pelrirex.pos.model.Jobs.FixTicketRepo;
import com.pelrirex.pos.model.Jobs.PayrollRepo;
import com.pelrirex.pos.model.PayrollHistoryModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.QueueGroupModel;
import com.pelrirex.pos.model.QueueModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.TurnLevelBaseModel;
import com.pelrirex.pos.model.VoidReasonBaseModel;
import com.pelrirex.pos.model.WaitingListBaseModel;

/**
 * Predicate that dispatches to one of the ticket, queue, report and payroll matchers,
 * chosen by {@code kind}, passing the captured {@code key} and the tested model.
 */
public final class LookupTicketModelPredicate implements Predicate<Object> {
    /**
     * Numbers 0 to 28 each name one matcher. Every other value, negatives included, reaches
     * PayrollRepo.matchesTicketUser.
     */
    public final int kind;
    public final String key;

    /**
     * Key comes first and kind second. For example, new LookupTicketModelPredicate("T7", 24) makes
     * test(payment) return DailyReportRepo.isPaymentByEmployee("T7", payment).
     */
    public LookupTicketModelPredicate(String key, int kind) {
        this.kind = kind;
        this.key = key;
    }

    @Override
    public boolean test(Object t) {
        // Several model types are reached by more than one case, so the caller must pair kind with
        // the element type. TicketItemBaseModel appears under 0, 5, 9, 25 and the default, and a
        // mismatched element throws ClassCastException at the cast.
        switch (kind) {
            case 0: return LookUpTicketDto.isItemInQueueGroup(key, (TicketItemBaseModel) t);
            case 1: return LookUpTicketDto.isTicketWithId(key, (TicketBaseModel) t);
            case 2: return LookUpTicketDto.isDtoWithId(key, (TicketDtoBaseModel) t);
            case 3: return LookUpTicketDto.isDtoWithIdToRemove(key, (TicketDtoBaseModel) t);
            case 4: return LookUpTicketDto.isTicketIdMatch(key, (TicketBaseModel) t);
            case 5: return LookUpTicketDto.isItemForTicket(key, (TicketItemBaseModel) t);
            case 6: return LookUpTicketDto.isPaymentForTicket(key, (TicketPaymentBaseModel) t);
            case 7: return LookUpTurnLevel.matchesId(key, (TurnLevelBaseModel) t);
            case 8: return LookUpTurnLevel.matchesLookupId(key, (TurnLevelBaseModel) t);
            case 9: return LookUpVoidItem.matchesIdForRemoval(key, (TicketItemBaseModel) t);
            case 10: return LookUpVoidReason.matchesReasonIdForRemoval(key, (VoidReasonBaseModel) t);
            case 11: return LookUpVoidReason.matchesReasonIdForItem(key, (VoidReasonBaseModel) t);
            case 12: return LookUpWaitingList.hasIdForRemoval(key, (WaitingListBaseModel) t);
            case 13: return LookUpWaitingList.hasItemId(key, (WaitingListBaseModel) t);
            case 14: return LookupDropCash.matchesIdForGet(key, (DropCashModel) t);
            case 15: return LookupDropCash.matchesIdForRemoval(key, (DropCashModel) t);
            case 16: return LookupQueue.matchesGroupId(key, (QueueBaseModel) t);
            // Case 17 casts to QueueModel while 16 and 18 cast to QueueBaseModel, so only
            // QueueModel instances get past the cast here.
            case 17: return LookupQueue.matchesQueueIdForRemoval(key, (QueueModel) t);
            case 18: return LookupQueue.matchesBaseIdForRemoval(key, (QueueBaseModel) t);
            case 19: return LookupQueueGroup.matchesIdForActive(key, (QueueGroupModel) t);
            case 20: return LookupQueueGroup.matchesIdForRemoval(key, (QueueGroupModel) t);
            case 21: return LookupQueueGroup.matchesIdForItem(key, (QueueGroupModel) t);
            case 22: return LookupQueueGroup.matchesIdForGroupName(key, (QueueGroupModel) t);
            // Cases 23 to 26 send the key to DailyReportRepo rather than to a lookup helper, each
            // for a different model type: drop cash, payment, item and attendance.
            case 23: return DailyReportRepo.isDropCashByAttendance(key, (DropCashModel) t);
            case 24: return DailyReportRepo.isPaymentByEmployee(key, (TicketPaymentBaseModel) t);
            case 25: return DailyReportRepo.isItemByEmployee(key, (TicketItemBaseModel) t);
            case 26: return DailyReportRepo.isAttendanceWithId(key, (AttendanceModel) t);
            case 27: return FixTicketRepo.hasTicketId(key, (TicketDtoBaseModel) t);
            case 28: return PayrollRepo.hasUserId(key, (PayrollHistoryModel) t);
            default: return PayrollRepo.matchesTicketUser(key, (TicketItemBaseModel) t);
        }
    }
}
