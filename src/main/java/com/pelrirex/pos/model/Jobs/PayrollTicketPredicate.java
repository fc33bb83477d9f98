/*
 * Provides ticket, item and payment filters plus key mappers for payroll and fix-ticket streams,
 * with the branch picked by a caseId set at construction. test draws on DailyReportRepo,
 * FixTicketRepo and PayrollRepo helpers, or reads getIsClose directly. apply returns void info,
 * ticket numbers, nicknames or clock-in times. Ids 2, 4, 7, 8 and 16 belong to apply and have no
 * test case, so in test they reach the default closed-item check.
 */
package com.pelrirex.pos.model.Jobs;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;

public final class PayrollTicketPredicate implements Predicate<Object>, Function {
    // Selects which of the merged lambda bodies this instance runs.
    public final int caseId;
    public PayrollTicketPredicate(int id) {this.caseId = id; }
    @Override
    public final boolean test(Object item) {
        // Ids 9, 17, 19 and 20 behave exactly like the default, a getIsClose check on a
        // TicketItemBaseModel, and id 6 makes the same check on a ticket. Ids 0 and 1 are the only
        // payment checks here.
        switch(this.caseId) { case 0: return DailyReportRepo.isPaymentTicketNotVoidTotal((TicketPaymentBaseModel)item); case 1: return DailyReportRepo.isPaymentNotVoid((TicketPaymentBaseModel)item); case 3: return FixTicketRepo.isTicketNotVoid((TicketBaseModel)item); case 5: return FixTicketRepo.isTicketNotVoidCheck((TicketBaseModel)item); case 6: return ((TicketBaseModel)item).getIsClose(); case 9: return ((TicketItemBaseModel)item).getIsClose(); case 10: return PayrollRepo.isNotPrePaidItemAll((TicketItemBaseModel)item); case 11: return PayrollRepo.isItemLive((TicketItemBaseModel)item); case 12: return PayrollRepo.isUnpaidItemAll((TicketItemBaseModel)item); case 13: return PayrollRepo.isTicketNotVoidAll((TicketItemBaseModel)item); case 14: return PayrollRepo.isPayableTicketItem((TicketItemBaseModel)item); case 15: return PayrollRepo.isItemVoidFree((TicketItemBaseModel)item); case 17: return ((TicketItemBaseModel)item).getIsClose(); case 18: return PayrollRepo.isTicketLive((TicketItemBaseModel)item); case 19: return ((TicketItemBaseModel)item).getIsClose(); case 20: return ((TicketItemBaseModel)item).getIsClose(); case 21: return PayrollRepo.isTicketActive((TicketItemBaseModel)item); case 22: return PayrollRepo.isNotPrePaidItemData((TicketItemBaseModel)item); case 23: return PayrollRepo.isTicketNotVoided((TicketItemBaseModel)item); case 24: return PayrollRepo.isUnpaidTicket((TicketItemBaseModel)item); case 25: return PayrollRepo.isTicketNotVoidData((TicketItemBaseModel)item); case 26: return PayrollRepo.isNotPrePaidItem((TicketItemBaseModel)item); case 27: return PayrollRepo.isItemNotVoidData((TicketItemBaseModel)item); } return ((TicketItemBaseModel)item).getIsClose(); }
    /**
     * Ids 4 and 7 both return a ticket's number, and 16 matches the default. Every id not listed,
     * filter ids included, is read as an AttendanceModel clock-in time. Id 8 gets the nickname
     * through FixTicketRepo rather than from the model.
     */
    @Override
    public final Object apply(Object item) { switch(this.caseId) { case 2: return ((TicketItemBaseModel)item).getVoidItemInfo(); case 4: return ((TicketBaseModel)item).getTicketNum(); case 7: return ((TicketBaseModel)item).getTicketNum(); case 8: return FixTicketRepo.getAttendanceNickName((AttendanceModel)item); case 16: return ((AttendanceModel)item).getClockInTimeNum(); default: return ((AttendanceModel)item).getClockInTimeNum(); } }
}
