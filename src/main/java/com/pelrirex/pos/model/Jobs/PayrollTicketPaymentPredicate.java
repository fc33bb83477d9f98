/*
 * Holds the filters, key mappers and a total-pay extractor used by payroll and ticket payment
 * streams, with one caseId fixed at construction deciding the branch. test uses PayrollRepo checks
 * for ids 0 to 11 and TicketPaymentRepo checks for 12 to 27. apply maps attendance, payments, map
 * entries and tickets to keys, and applyAsDouble reads PayrollAttendanceDto total pay whatever the
 * id. Mapper ids 1, 19, 20, 22 and 25 have no test case.
 */
package com.pelrirex.pos.model.Jobs;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.ToDoubleFunction;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.dto.PayrollAttendanceDto;

import java.util.Map;

public final class PayrollTicketPaymentPredicate implements Predicate<Object>, Function, ToDoubleFunction {
    // Selects which of the merged lambda bodies this instance runs.
    public final int caseId;
    public PayrollTicketPaymentPredicate(int id) {this.caseId = id; }
    @Override
    public final boolean test(Object item) {
        // The default is reached for ids 1, 9, 19, 20, 22, 25 and anything above 27. It casts the
        // item to TicketPaymentBaseModel and passes only payments that
        // TicketPaymentRepo.isPaymentNotVoid accepts. Ids 2, 6, 11, 16, 24 and 26 read a flag
        // straight off the item.
        switch(this.caseId) { case 0: return PayrollRepo.isItemNotVoidToday((TicketItemBaseModel)item); case 2: return ((TicketItemBaseModel)item).getIsPaid(); case 3: return PayrollRepo.isTicketUnvoided((TicketItemBaseModel)item); case 4: return PayrollRepo.isNotPrePaidTicketToday((TicketItemBaseModel)item); case 5: return PayrollRepo.isItemNotVoid((TicketItemBaseModel)item); case 6: return ((TicketItemBaseModel)item).getIsClose(); case 7: return PayrollRepo.isTicketLiveToday((TicketItemBaseModel)item); case 8: return PayrollRepo.isNotPrePaidTodayItem((TicketItemBaseModel)item); case 10: return PayrollRepo.isPayableItem((TicketItemBaseModel)item); case 11: return ((TicketItemBaseModel)item).getIsClose(); case 12: return TicketPaymentRepo.isItemTicketNotVoidSale((TicketItemBaseModel)item); case 13: return TicketPaymentRepo.isNotPrePaidItemSale((TicketItemBaseModel)item); case 14: return TicketPaymentRepo.isNotServicePackageSale((TicketItemBaseModel)item); case 15: return TicketPaymentRepo.isItemNotVoidSale((TicketItemBaseModel)item); case 16: return ((TicketPaymentBaseModel)item).getIsClose(); case 17: return TicketPaymentRepo.isPaymentTicketNotVoid((TicketPaymentBaseModel)item); case 18: return TicketPaymentRepo.isPaymentNotVoidTotal((TicketPaymentBaseModel)item); case 21: return TicketPaymentRepo.isTicketNotVoid((TicketBaseModel)item); case 23: return TicketPaymentRepo.isTicketNotVoidDaily((TicketBaseModel)item); case 24: return ((TicketBaseModel)item).getIsClose(); case 26: return ((TicketPaymentBaseModel)item).getIsClose(); case 27: return TicketPaymentRepo.isPaymentTicketNotVoidByType((TicketPaymentBaseModel)item); } return TicketPaymentRepo.isPaymentNotVoid((TicketPaymentBaseModel)item); }
    /**
     * Ids 22 and 25 both return a TicketBaseModel's ticket number, while the default returns a
     * payment's ticket number. Id 20 casts the map entry key to String, which throws
     * ClassCastException if the map is keyed by another type.
     */
    @Override
    public final Object apply(Object item) { switch(this.caseId) { case 1: return ((AttendanceModel)item).getClockInTimeNum(); case 19: return ((TicketPaymentBaseModel)item).getPaymentName(); case 20: return (String)((Map.Entry)item).getKey(); case 22: return ((TicketBaseModel)item).getTicketNum(); case 25: return ((TicketBaseModel)item).getTicketNum(); } return ((TicketPaymentBaseModel)item).getTicketNum(); }
    @Override
    public final double applyAsDouble(Object item) { return ((PayrollAttendanceDto)item).getTotalPay(); }
}
