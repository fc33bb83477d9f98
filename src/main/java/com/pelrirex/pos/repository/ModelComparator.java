/*
 * Orders two models of the same kind by handing them to one of eighteen static comparison methods
 * on the repository classes, picked by the fixed caseIndex. Indices 0 through 16 each name one
 * method, and every other value, negative ones included, falls through to
 * LoaderRtRepository.compareByNickname on attendance records. Both arguments are cast to the model
 * type of the chosen method, so a sort must only give this comparator objects of that type.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.model.ActivityLogModel;
import com.pelrirex.pos.model.ApptLogModel;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.DropCashModel;
import com.pelrirex.pos.model.GiftCardLogModel;
import com.pelrirex.pos.model.LoanModel;
import com.pelrirex.pos.model.LoyaltyLogModel;
import com.pelrirex.pos.model.OnlineGiftCardOrderModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;

import java.util.Comparator;

/* Shared comparator; caseIndex selects which repository comparison is used. */
public final class ModelComparator implements Comparator {
    /**
     * Set once in the constructor; for example 11 sends every compare call to
     * LoanRtRepository$2.compareLoans, with both objects cast to LoanModel.
     */
    public final int caseIndex;

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int i = this.caseIndex;
        if (i == 0) {
            return ActivityLogRtRepository$4.compareActivityLogs((ActivityLogModel) obj, (ActivityLogModel) obj2);
        }
        if (i == 1) {
            return ActivityLogRtRepository$6.compareActivityLogs((ActivityLogModel) obj, (ActivityLogModel) obj2);
        }
        if (i == 2) {
            return ApptLogRtRepository$2.compareApptLogs((ApptLogModel) obj, (ApptLogModel) obj2);
        }
        if (i == 3) {
            return ApptLogRtRepository$4.compareApptLogs((ApptLogModel) obj, (ApptLogModel) obj2);
        }
        if (i == 4) {
            return AttendanceRtRepository$10.compareAttendances((AttendanceModel) obj, (AttendanceModel) obj2);
        }
        if (i == 5) {
            return AttendanceRtRepository$2.compareAttendances((AttendanceModel) obj, (AttendanceModel) obj2);
        }
        if (i == 6) {
            return AttendanceRtRepository$4.compareAttendances((AttendanceModel) obj, (AttendanceModel) obj2);
        }
        if (i == 7) {
            return AttendanceRtRepository$6.compareAttendances((AttendanceModel) obj, (AttendanceModel) obj2);
        }
        if (i == 8) {
            return AttendanceRtRepository$8.compareAttendances((AttendanceModel) obj, (AttendanceModel) obj2);
        }
        if (i == 9) {
            return DropCashRtRepository$6.compareDropCashes((DropCashModel) obj, (DropCashModel) obj2);
        }
        if (i == 10) {
            return GiftCardLogRtRepository$6.compareGiftCardLogs((GiftCardLogModel) obj, (GiftCardLogModel) obj2);
        }
        if (i == 11) {
            return LoanRtRepository$2.compareLoans((LoanModel) obj, (LoanModel) obj2);
        }
        if (i == 12) {
            return LoyaltyLogRtRepository$8.compareLoyaltyLogs((LoyaltyLogModel) obj, (LoyaltyLogModel) obj2);
        }
        if (i == 13) {
            return OnlineGiftCardOrderRtRepository$4.compareOnlineGiftCardOrders((OnlineGiftCardOrderModel) obj, (OnlineGiftCardOrderModel) obj2);
        }
        if (i == 14) {
            return TicketDtoRtRepository$2.compareTickets((TicketDtoBaseModel) obj, (TicketDtoBaseModel) obj2);
        }
        if (i == 15) {
            return TicketDtoRtRepository$4.compareTickets((TicketDtoBaseModel) obj, (TicketDtoBaseModel) obj2);
        }
        if (i == 16) {
            return TicketDtoRtRepository$4.compareSelectedTickets((TicketDtoBaseModel) obj, (TicketDtoBaseModel) obj2);
        }
        // Reached for index 17 and for any value outside 0 to 16, such as 99 or -1.
        return LoaderRtRepository.compareByNickname((AttendanceModel) obj, (AttendanceModel) obj2);
    }

    /**
     * Stores the index without a range check, because out-of-range values are handled by the
     * fallback in compare.
     */
    public ModelComparator(int i) {
        this.caseIndex = i;
    }
}
