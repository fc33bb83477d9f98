/*
 * Puts many static comparison methods from the closed-ticket, in-service, queue-detail and queue
 * presenters behind one Comparator class. The int kind, fixed at construction, picks which method
 * compare delegates to, and each branch casts both arguments to the type that method takes. The
 * caller must pair a kind with a list of matching elements; a mismatched element type fails with
 * ClassCastException at the cast, before any comparison runs.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.closedticket;

import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.dto.ClosedTicketDto;
import com.pelrirex.pos.model.dto.InServiceDto;
import com.pelrirex.pos.ui.dashboardscreen.fragments.inservice.InServicePresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.QueueDetailFragment;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.QueueDetailPresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.model.QueueDetailCell;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup.QueuePresenter;

import java.util.Comparator;

/**
 * Declared with the raw Comparator type, so the compiler does not check element types; the casts
 * inside compare are the only type check.
 */
public final class ClosedTicketSortComparator implements Comparator {
    /**
     * Selector read on every compare call; since it is final, one instance always uses the same
     * ordering.
     */
    public final int kind;

    public ClosedTicketSortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(final Object arg0, final Object arg1) {
        // Kinds form blocks by element type: 0 to 9 take ClosedTicketDto (9 only needs
        // TicketDtoBaseModel), 10 to 15 take InServiceDto, 16 and 17 take QueueDetailCell, and 18
        // upward take QueueBaseModel. For example, new ClosedTicketSortComparator(5) applied to
        // two ClosedTicketDto values returns compareTicketNumAscending's result unchanged.
        switch (this.kind) {
            case 0:
                // The result sign comes straight from the delegated method; nothing here reverses
                // or adjusts it.
                return ClosedTicketPresenter.compareTotal((ClosedTicketDto) arg0, (ClosedTicketDto) arg1);
            case 1:
                return ClosedTicketPresenter.comparePaymentTotalDescending((ClosedTicketDto) arg0, (ClosedTicketDto) arg1);
            case 2:
                return ClosedTicketPresenter.compareTipDescending((ClosedTicketDto) arg0, (ClosedTicketDto) arg1);
            case 3:
                return ClosedTicketPresenter.compareFirstNameDescending((ClosedTicketDto) arg0, (ClosedTicketDto) arg1);
            case 4:
                return ClosedTicketPresenter.compareCloseUserDescending((ClosedTicketDto) arg0, (ClosedTicketDto) arg1);
            case 5:
                return ClosedTicketPresenter.compareTicketNumAscending((ClosedTicketDto) arg0, (ClosedTicketDto) arg1);
            case 6:
                return ClosedTicketPresenter.compareTotalAscending((ClosedTicketDto) arg0, (ClosedTicketDto) arg1);
            case 7:
                return ClosedTicketPresenter.comparePaymentTotalAscending((ClosedTicketDto) arg0, (ClosedTicketDto) arg1);
            case 8:
                return ClosedTicketPresenter.compareTipAscending((ClosedTicketDto) arg0, (ClosedTicketDto) arg1);
            case 9:
                // Casts to TicketDtoBaseModel rather than ClosedTicketDto, so this kind accepts
                // any element of that type.
                return ClosedTicketPresenter.compareTicketNumByOrder((TicketDtoBaseModel) arg0, (TicketDtoBaseModel) arg1);
            case 10:
                return InServicePresenter.compareByNickNameAlt((InServiceDto) arg0, (InServiceDto) arg1);
            case 11:
                return InServicePresenter.compareByNickName((InServiceDto) arg0, (InServiceDto) arg1);
            case 12:
                return InServicePresenter.compareByTicketNumAlt((InServiceDto) arg0, (InServiceDto) arg1);
            case 13:
                return InServicePresenter.compareByTicketNum((InServiceDto) arg0, (InServiceDto) arg1);
            case 14:
                return InServicePresenter.compareByStartTime((InServiceDto) arg0, (InServiceDto) arg1);
            case 15:
                return InServicePresenter.compareByStartTimeAlt((InServiceDto) arg0, (InServiceDto) arg1);
            case 16:
                // These two kinds delegate to the fragment class, not a presenter, and need
                // QueueDetailCell elements.
                return QueueDetailFragment.compareByTicketNumInGroup((QueueDetailCell) arg0, (QueueDetailCell) arg1);
            case 17:
                return QueueDetailFragment.compareByTicketNum((QueueDetailCell) arg0, (QueueDetailCell) arg1);
            case 18:
                return QueueDetailPresenter.compareByNickName((QueueBaseModel) arg0, (QueueBaseModel) arg1);
            case 19:
                return QueueDetailPresenter.compareByClockIn((QueueBaseModel) arg0, (QueueBaseModel) arg1);
            case 20:
                return QueuePresenter.compareFirstRoundLastDone((QueueBaseModel) arg0, (QueueBaseModel) arg1);
            case 21:
                return QueuePresenter.compareByLastDoneTime((QueueBaseModel) arg0, (QueueBaseModel) arg1);
            case 22:
                return QueuePresenter.compareFirstRoundServiceCountSale((QueueBaseModel) arg0, (QueueBaseModel) arg1);
            case 23:
                return QueuePresenter.compareServiceCountThenSale((QueueBaseModel) arg0, (QueueBaseModel) arg1);
            case 24:
                return QueuePresenter.compareFirstRoundThenServiceCount((QueueBaseModel) arg0, (QueueBaseModel) arg1);
            case 25:
                return QueuePresenter.compareByServiceCount((QueueBaseModel) arg0, (QueueBaseModel) arg1);
            case 26:
                return QueuePresenter.compareFirstRoundSaleServiceCount((QueueBaseModel) arg0, (QueueBaseModel) arg1);
            case 27:
                return QueuePresenter.compareSaleThenServiceCount((QueueBaseModel) arg0, (QueueBaseModel) arg1);
            case 28:
                return QueuePresenter.compareFirstRoundSale((QueueBaseModel) arg0, (QueueBaseModel) arg1);
            // Default serves kind 29 and also any value not listed, including negatives and
            // numbers above 29, all of which compare with compareByTotalSale on QueueBaseModel.
            default:
                return QueuePresenter.compareByTotalSale((QueueBaseModel) arg0, (QueueBaseModel) arg1);
        }
    }
}
