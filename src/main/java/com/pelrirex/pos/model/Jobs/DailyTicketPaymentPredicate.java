/*
 * Supplies the boolean filters, mappers and double extractors for daily ticket and payment report
 * streams, chosen by a caseId set once in the constructor. All three methods read the same caseId.
 * test covers payment, item and ticket checks; apply covers 16, 17 and 20 and otherwise returns an
 * attendance nickname; applyAsDouble covers 26 and otherwise returns a ticket item's non-cash tip.
 * Each id belongs to one interface, because the default branch of another method casts the item to
 * a different type.
 */
package com.pelrirex.pos.model.Jobs;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.ToDoubleFunction;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.GiftCardLogModel;
import com.pelrirex.pos.model.OnlineGiftCardOrderModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.util.RetroStream;

import java.util.List;

public final class DailyTicketPaymentPredicate implements Predicate<Object>, Function, ToDoubleFunction {
    // Selects which of the merged lambda bodies this instance runs.
    public final int caseId;
    public DailyTicketPaymentPredicate(int id) {this.caseId = id; }
    @Override
    public final boolean test(Object item) {
        // Ids 16, 17 and 20 have no case here. They and every id above 25 fall to the default, a
        // payment getIsClose check like ids 1, 5 and 21. Id 18 is the only case that passes a
        // ticket when it is void rather than when it is not.
        switch(this.caseId) { case 0: return DailyReportRepo.isStaffFeeItemNotVoid((TicketItemBaseModel)item); case 1: return ((TicketPaymentBaseModel)item).getIsClose(); case 2: return DailyReportRepo.isPaymentTicketNotVoidForCash((TicketPaymentBaseModel)item); case 3: return DailyReportRepo.isCashPaymentForReceived((TicketPaymentBaseModel)item); case 4: return DailyReportRepo.isCashPaymentNotVoid((TicketPaymentBaseModel)item); case 5: return ((TicketPaymentBaseModel)item).getIsClose(); case 6: return DailyReportRepo.isPaymentTicketNotVoidCash((TicketPaymentBaseModel)item); case 7: return DailyReportRepo.isCashPaymentType((TicketPaymentBaseModel)item); case 8: return DailyReportRepo.isCashPaymentNotVoidForCash((TicketPaymentBaseModel)item); case 9: return ((TicketItemBaseModel)item).getIsClose(); case 10: return DailyReportRepo.isEmployeeItemTicketNotVoid((TicketItemBaseModel)item); case 11: return DailyReportRepo.isEmployeeItemNotVoid((TicketItemBaseModel)item); case 12: return DailyReportRepo.isEmployeeItemNotPrePaid((TicketItemBaseModel)item); case 13: return DailyReportRepo.hasTicketDiscount((TicketBaseModel)item); case 14: return DailyReportRepo.isTicketNotVoid((TicketBaseModel)item); case 15: return ((TicketBaseModel)item).getIsClose(); case 18: return ((TicketBaseModel)item).getIsVoid(); case 19: return ((TicketBaseModel)item).getIsClose(); case 21: return ((TicketPaymentBaseModel)item).getIsClose(); case 22: return DailyReportRepo.isAllDrawerPaymentTicketNotVoid((TicketPaymentBaseModel)item); case 23: return DailyReportRepo.isAllDrawerPaymentNotVoid((TicketPaymentBaseModel)item); case 24: return DailyReportRepo.isGiftCardActivation((GiftCardLogModel)item); case 25: return DailyReportRepo.isItemUnpaid((TicketItemBaseModel)item); } return ((TicketPaymentBaseModel)item).getIsClose(); }
    /**
     * Ids 16 and 20 read a ticket's discounts and void info, and 17 turns a List into a stream
     * through RetroStream. Every other id, including a filter id, casts the item to
     * AttendanceModel and returns its nickname.
     */
    @Override
    public final Object apply(Object item) { switch(this.caseId) { case 16: return ((TicketBaseModel)item).getTicketDiscounts(); case 17: return RetroStream.getStream((List)item); case 20: return ((TicketBaseModel)item).getVoidTicketInfo(); default: return DailyReportRepo.getAttendanceNickName((AttendanceModel)item); } }
    /**
     * Only id 26 reads an online gift card order amount. Every other id returns
     * DailyReportRepo.getNonCashTip2 for a TicketItemBaseModel, one item at a time.
     */
    @Override
    public final double applyAsDouble(Object item) { switch(this.caseId) { case 26: return ((OnlineGiftCardOrderModel)item).getAmount(); default: return DailyReportRepo.getNonCashTip2((TicketItemBaseModel)item); } }
}
