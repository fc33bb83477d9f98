/*
 * Packs many unrelated orderings into one Comparator, picked by the integer kind given at
 * construction. The orderings cover menu search results, Double values, appointment services,
 * appointment log rows by several columns in both directions, queue entries by nickname, and
 * ticket payments. Except for kind 1, which compares Double values itself, each case casts both
 * arguments and hands them to a static comparison method on a presenter or command class. The
 * instance holds no state beyond kind, so one can be reused across sorts of the same element type.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew;

import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.ApptLogModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.dto.MenuSearchDto;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.makeapptnew.MakeApptNew;
import com.pelrirex.pos.ui.apptlog.ApptLogPresenter;
import com.pelrirex.pos.ui.clockinotherscreen.ClockInOtherPresenter;
import com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.BatchOutPresenter;

import java.util.Comparator;

/**
 * The raw Comparator type gives no compile-time check, so the caller must pick a kind that matches
 * the element type; a mismatch throws ClassCastException on the first compare.
 */
public final class MakeAppointmentComparator implements Comparator {
    /**
     * Fixed at construction; kinds 0 to 28 have explicit cases and every other value goes to the
     * default branch.
     */
    public final int kind;

    public MakeAppointmentComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object arg1, Object arg2) {
        switch(kind) {
            case 0:
                return MakeAppointmentNewPresenter.compareMenuSearch((MenuSearchDto)arg1, (MenuSearchDto)arg2);
            case 1:
                // Double.compareTo puts NaN above every other value and -0.0 before 0.0; a null
                // element throws NullPointerException here.
                return ((Double) arg1).compareTo((Double) arg2);
            case 2:
                return MakeApptNew.compareByServiceStart((AppointmentServiceModel)arg1, (AppointmentServiceModel)arg2);
            case 3:
                // Kinds 3 to 18 all order appointment log rows. The two directions of a column are
                // not a fixed distance apart: customer ascending is 4 and descending is 11 (4 +
                // 7), while appointment date pairs descending 3 with ascending 17, and create time
                // pairs descending 10 with ascending 18.
                return ApptLogPresenter.compareApptDateDesc((ApptLogModel) arg1, (ApptLogModel) arg2);
            case 4:
                return ApptLogPresenter.compareCustomerAsc((ApptLogModel) arg1, (ApptLogModel)arg2);
            case 5:
                return ApptLogPresenter.compareServiceAsc((ApptLogModel) arg1, (ApptLogModel)arg2);
            case 6:
                return ApptLogPresenter.compareTechAsc((ApptLogModel) arg1, (ApptLogModel) arg2);
            case 7:
                return ApptLogPresenter.compareActionByAsc((ApptLogModel) arg1, (ApptLogModel)arg2);
            case 8:
                return ApptLogPresenter.compareActionTypeAsc((ApptLogModel) arg1, (ApptLogModel)arg2);
            case 9:
                return ApptLogPresenter.compareStationNumAsc((ApptLogModel) arg1, (ApptLogModel) arg2);
            case 10:
                return ApptLogPresenter.compareCreateTimeDesc((ApptLogModel) arg1, (ApptLogModel)arg2);
            case 11:
                return ApptLogPresenter.compareCustomerDesc((ApptLogModel) arg1, (ApptLogModel)arg2);
            case 12:
                return ApptLogPresenter.compareServiceDesc((ApptLogModel) arg1, (ApptLogModel)arg2);
            case 13:
                return ApptLogPresenter.compareTechDesc((ApptLogModel) arg1, (ApptLogModel)arg2);
            case 14:
                return ApptLogPresenter.compareActionByDesc((ApptLogModel) arg1, (ApptLogModel)arg2);
            case 15:
                return ApptLogPresenter.compareActionTypeDesc((ApptLogModel) arg1, (ApptLogModel)arg2);
            case 16:
                return ApptLogPresenter.compareStationNumDesc((ApptLogModel) arg1, (ApptLogModel)arg2);
            case 17:
                return ApptLogPresenter.compareApptDateAsc((ApptLogModel) arg1, (ApptLogModel)arg2);
            case 18:
                return ApptLogPresenter.compareCreateTimeAsc((ApptLogModel) arg1, (ApptLogModel)arg2);
            case 19:
                // The only case for queue entries.
                return ClockInOtherPresenter.compareByNickName((QueueBaseModel) arg1, (QueueBaseModel) arg2);
            case 20:
                // Kinds 20 to 28 and the default branch all order ticket payments, each through
                // its own numbered method.
                return BatchOutPresenter.compareTicketPaymentsForKind20((TicketPaymentBaseModel) arg1, (TicketPaymentBaseModel) arg2);
            case 21:
                return BatchOutPresenter.compareTicketPaymentsForKind21((TicketPaymentBaseModel) arg1, (TicketPaymentBaseModel) arg2);
            case 22:
                return BatchOutPresenter.compareTicketPaymentsForKind22((TicketPaymentBaseModel) arg1, (TicketPaymentBaseModel) arg2);
            case 23:
                return BatchOutPresenter.compareTicketPaymentsForKind23((TicketPaymentBaseModel) arg1, (TicketPaymentBaseModel) arg2);
            case 24:
                return BatchOutPresenter.compareTicketPaymentsForKind24((TicketPaymentBaseModel) arg1, (TicketPaymentBaseModel) arg2);
            case 25:
                return BatchOutPresenter.compareTicketPaymentsForKind25((TicketPaymentBaseModel) arg1, (TicketPaymentBaseModel) arg2);
            case 26:
                return BatchOutPresenter.compareTicketPaymentsForKind26((TicketPaymentBaseModel) arg1, (TicketPaymentBaseModel) arg2);
            case 27:
                return BatchOutPresenter.compareTicketPaymentsForKind27((TicketPaymentBaseModel) arg1, (TicketPaymentBaseModel) arg2);
            case 28:
                return BatchOutPresenter.compareTicketPaymentsForKind28((TicketPaymentBaseModel) arg1, (TicketPaymentBaseModel) arg2);
            default:
                // Reached by 29 and by any kind outside 0 to 28, negatives included, so such a
                // value sorts as ticket payments rather than failing at construction.
                return BatchOutPresenter.compareTicketPaymentsForKind29((TicketPaymentBaseModel) arg1, (TicketPaymentBaseModel) arg2);
        }
    }
}
