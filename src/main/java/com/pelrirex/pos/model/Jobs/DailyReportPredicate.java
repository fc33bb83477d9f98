/*
 * Bundles boolean filters, object mappers and one double conversion for daily-report streams, and
 * caseId, fixed at construction, selects among them. test and apply read the same caseId but use
 * different ids: apply handles 3, 4 and 12 and treats anything else as a gift card log, while
 * applyAsDouble ignores caseId. A caller must use an instance only through the interface its id
 * was made for. For example, calling test with mapper id 3 lands in the default test branch and
 * casts the item to TicketItemBaseModel.
 */
package com.pelrirex.pos.model.Jobs;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.ToDoubleFunction;
import com.pelrirex.pos.model.DropCashModel;
import com.pelrirex.pos.model.GiftCardLogModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.util.RetroStream;

import java.util.List;

public final class DailyReportPredicate implements Predicate<Object>, Function, ToDoubleFunction {
    // Selects which of the merged lambda bodies this instance runs.
    public final int caseId;
    public DailyReportPredicate(int id) {this.caseId = id; }
    @Override
    public final boolean test(Object item) {
        // Ids 6, 21 and 24 are plain getIsClose checks on a ticket, and 8, 15 and 27 are the same
        // check on an item. Ids 3, 4, 12, 13 and 14 have no case here and fall to the staff-fee
        // validity check.
        switch(this.caseId) { case 0: return DailyReportRepo.isItemTicketNotVoid((TicketItemBaseModel)item); case 1: return DailyReportRepo.hasItemDiscount((TicketItemBaseModel)item); case 2: return DailyReportRepo.isItemNotVoid((TicketItemBaseModel)item); case 5: return DailyReportRepo.isUnPaidTicketNotVoid((TicketBaseModel)item); case 6: return ((TicketBaseModel)item).getIsClose(); case 7: return DailyReportRepo.isTicketUnpaid((TicketBaseModel)item); case 8: return ((TicketItemBaseModel)item).getIsClose(); case 9: return DailyReportRepo.isSaleItemTicketNotVoid((TicketItemBaseModel)item); case 10: return DailyReportRepo.isSaleItemNotPrePaid((TicketItemBaseModel)item); case 11: return DailyReportRepo.isSaleItemNotVoid((TicketItemBaseModel)item); case 15: return ((TicketItemBaseModel)item).getIsClose(); case 16: return DailyReportRepo.isSummaryItemTicketNotVoid((TicketItemBaseModel)item); case 17: return DailyReportRepo.isSummaryItemNotVoid((TicketItemBaseModel)item); case 18: return DailyReportRepo.isSummaryItemNotPrePaid((TicketItemBaseModel)item); case 19: return DailyReportRepo.isNotServicePackageItem((TicketItemBaseModel)item); case 20: return DailyReportRepo.isSaleTicketNotVoid((TicketBaseModel)item); case 21: return ((TicketBaseModel)item).getIsClose(); case 22: return ((TicketBaseModel)item).getIsPaid(); case 23: return DailyReportRepo.isReturnTicketNotVoid((TicketBaseModel)item); case 24: return ((TicketBaseModel)item).getIsClose(); case 25: return ((TicketBaseModel)item).getIsPaid(); case 26: return ((TicketBaseModel)item).getIsReturn(); case 27: return ((TicketItemBaseModel)item).getIsClose(); case 28: return DailyReportRepo.isStaffFeeItemTicketNotVoid((TicketItemBaseModel)item); } return DailyReportRepo.isStaffFeeItemValid((TicketItemBaseModel)item); }
    /**
     * Case 3 returns an item's discounts and case 4 turns a List into a stream through
     * RetroStream. Every id other than 3, 4 and 12, including a filter id passed by mistake, is
     * read as a GiftCardLogModel creation time.
     */
    @Override
    public final Object apply(Object item) { switch(this.caseId) { case 3: return ((TicketItemBaseModel)item).getItemDiscounts(); case 4: return RetroStream.getStream((List)item); case 12: return ((DropCashModel)item).getAmount(); default: return ((GiftCardLogModel)item).getCreateTime(); } }
    /**
     * Casts to Double for every id, so this works only on streams of Double values and throws
     * ClassCastException on anything else. The conversion to a primitive is left to
     * DailyReportRepo.toPrimitiveDouble, including what happens with a null.
     */
    @Override
    public final double applyAsDouble(Object item) { return DailyReportRepo.toPrimitiveDouble((Double)item); }
}
