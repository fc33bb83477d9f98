/*
 * Bundles small per-element callbacks for Lightweight-Stream-API pipelines into one class, whose
 * kind, fixed at construction, picks the behaviour inside whichever of apply, applyAsDouble or
 * test the caller invokes. The three switches share only kind. apply reads queue group names,
 * nicknames or break minutes. applyAsDouble passes a boxed Double to a WorkHourBl helper. test
 * runs ticket, waiting-list, queue, group and payment checks. The interfaces are implemented raw,
 * so element types are checked only by each case's cast.
 */
package com.pelrirex.pos.bl.lookup;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.ToDoubleFunction;
import com.pelrirex.pos.bl.workhours.WorkHourBl;
import com.pelrirex.pos.model.AttendanceBreakBaseModel;
import com.pelrirex.pos.model.Jobs.DailyReportRepo;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.QueueGroupModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.WaitingListBaseModel;

/**
 * Combined {@link Predicate}, {@link Function} and {@link ToDoubleFunction}; {@code kind}
 * selects which field read or check each call performs.
 */
public final class LookupFieldFunction implements Predicate, Function, ToDoubleFunction {
    /**
     * Every method reads this value. 22 and 23 appear in no case, so in each method they reach the
     * default branch.
     */
    public final int kind;

    public LookupFieldFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object t) {
        // Kinds 16, 18 and 20 return break minutes, and so does every value without its own case
        // here. An instance built for test or applyAsDouble lands here too and casts its argument
        // to AttendanceBreakBaseModel.
        switch (kind) {
            case 8: return ((QueueBaseModel) t).getGroupName();
            case 10: return LookupQueue.getUserNickNameForQueue((QueueBaseModel) t);
            case 11: return ((QueueBaseModel) t).getGroupName();
            case 14: return LookupQueue.getUserNickName((QueueBaseModel) t);
            case 16: return ((AttendanceBreakBaseModel) t).getBreakMinutes();
            case 18: return ((AttendanceBreakBaseModel) t).getBreakMinutes();
            case 20: return ((AttendanceBreakBaseModel) t).getBreakMinutes();
            default: return ((AttendanceBreakBaseModel) t).getBreakMinutes();
        }
    }

    @Override
    public double applyAsDouble(Object t) {
        // Only 17, 19 and 21 have their own case. Any other kind, such as 23, goes to the overtime
        // helper.
        switch (kind) {
            case 17: return WorkHourBl.unboxSummedHours((Double) t);
            case 19: return WorkHourBl.unboxBreakHours((Double) t);
            case 21: return WorkHourBl.unboxDailyHours((Double) t);
            default: return WorkHourBl.unboxOvertimeHours((Double) t);
        }
    }

    @Override
    public boolean test(Object t) {
        // Kinds 8, 10, 11, 14, 16 to 23, negatives and anything above 28 reach the default, which
        // casts to TicketItemBaseModel. For example, a kind-25 instance runs
        // DailyReportRepo.isDrawerPaymentTicketNotVoid on a TicketPaymentBaseModel.
        switch (kind) {
            case 0: return LookUpTicketDto.isTicketNotVoid((TicketBaseModel) t);
            case 1: return LookUpWaitingList.isWaitStatusCheck((WaitingListBaseModel) t);
            case 2: return LookUpWaitingList.isInServiceForCheck((WaitingListBaseModel) t);
            case 3: return LookUpWaitingList.hasNoTicket((WaitingListBaseModel) t);
            case 4: return LookUpWaitingList.isWaitStatus((WaitingListBaseModel) t);
            case 5: return LookUpWaitingList.isInServiceStatus((WaitingListBaseModel) t);
            case 6: return LookUpWaitingList.hasNoTicketForList((WaitingListBaseModel) t);
            case 7: return ((QueueBaseModel) t).getIsAddToQueue();
            case 9: return ((QueueBaseModel) t).getIsWorking();
            case 12: return ((QueueBaseModel) t).getIsAddToQueue();
            case 13: return ((QueueBaseModel) t).getIsWorking();
            case 15: return LookupQueueGroup.isActiveGroup((QueueGroupModel) t);
            case 24: return ((TicketPaymentBaseModel) t).getIsClose();
            case 25: return DailyReportRepo.isDrawerPaymentTicketNotVoid((TicketPaymentBaseModel) t);
            case 26: return DailyReportRepo.isDrawerPaymentNotVoid((TicketPaymentBaseModel) t);
            case 27: return DailyReportRepo.isCashDrawerPayment((TicketPaymentBaseModel) t);
            case 28: return DailyReportRepo.hasDrawerId((TicketPaymentBaseModel) t);
            default: return ((TicketItemBaseModel) t).getIsClose();
        }
    }
}
