/*
 * Picks one of many orderings by an integer code fixed at construction, so a single Comparator
 * type can sort tickets, queue entries, payment types, payments, discounts and menu products.
 * compare casts both arguments to the model type its code expects, then either hands them to a
 * static compare method on a presenter, fragment or menu class or compares a getter directly. The
 * caller must pair each code with a list of the matching type; a mismatch fails with a
 * ClassCastException at the first comparison.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets;

import com.pelrirex.pos.model.DiscountBaseModel;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.ProfilePaymentTypeBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup.QueuePresenter;
import com.pelrirex.pos.ui.mainmenu.WaitQueuePresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.selectdiscount.SelectDiscountFragment;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.searchmenu.SearchMenu;

import java.util.Comparator;

/**
 * Typed over Object so one instance works with any of the model lists; type safety rests entirely
 * on the sortKind chosen.
 */
public final class ModelComparator implements Comparator<Object> {
    /**
     * Selects the ordering; codes 0 to 27 are mapped below, and any other value, negative
     * included, falls through to the Integer comparison.
     */
    public final int sortKind;

    /**
     * The code cannot change afterwards, so an instance always sorts the same way; create a new
     * one to switch orderings.
     */
    public ModelComparator(int sortKind) {
        this.sortKind = sortKind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // Each case casts both arguments before comparing, so an element of another model type
        // throws ClassCastException at the cast instead of falling back to another ordering.
        switch (sortKind) {
            // TicketsPresenter sorts
            case 0: return TicketsPresenter.comparePaymentDesc((TicketBaseModel) o1, (TicketBaseModel) o2);
            case 1: return TicketsPresenter.compareTipDesc((TicketBaseModel) o1, (TicketBaseModel) o2);
            case 2: return TicketsPresenter.compareTaxDesc((TicketBaseModel) o1, (TicketBaseModel) o2);
            case 3: return TicketsPresenter.compareGiftCardDesc((TicketBaseModel) o1, (TicketBaseModel) o2);
            case 4: return TicketsPresenter.compareRedeemPointsDesc((TicketBaseModel) o1, (TicketBaseModel) o2);
            case 5: return TicketsPresenter.compareIssuedPointsDesc((TicketBaseModel) o1, (TicketBaseModel) o2);
            case 6: return TicketsPresenter.compareCustomerNameDesc((TicketBaseModel) o1, (TicketBaseModel) o2);
            case 7: return TicketsPresenter.compareCloseTimeDesc((TicketBaseModel) o1, (TicketBaseModel) o2);
            // Queue sorts, the same orderings ItemFunctionPresenter applies
            case 8: return QueuePresenter.compareFifoFullTurn((QueueBaseModel) o1, (QueueBaseModel) o2);
            case 9: return QueuePresenter.compareFifo((QueueBaseModel) o1, (QueueBaseModel) o2);
            case 10: return QueuePresenter.compareServiceCountTotalFullTurn((QueueBaseModel) o1, (QueueBaseModel) o2);
            case 11: return QueuePresenter.compareServiceCountTotal((QueueBaseModel) o1, (QueueBaseModel) o2);
            case 12: return QueuePresenter.compareServiceCountClockInFullTurn((QueueBaseModel) o1, (QueueBaseModel) o2);
            case 13: return QueuePresenter.compareServiceCountClockIn((QueueBaseModel) o1, (QueueBaseModel) o2);
            case 14: return QueuePresenter.compareServiceTotalCountFullTurn((QueueBaseModel) o1, (QueueBaseModel) o2);
            case 15: return QueuePresenter.compareServiceTotalCount((QueueBaseModel) o1, (QueueBaseModel) o2);
            case 16: return QueuePresenter.compareServiceTotalClockInFullTurn((QueueBaseModel) o1, (QueueBaseModel) o2);
            case 17: return QueuePresenter.compareServiceTotalClockIn((QueueBaseModel) o1, (QueueBaseModel) o2);
            case 18: return QueuePresenter.compareClockIn((QueueBaseModel) o1, (QueueBaseModel) o2);
            // Code 19 is the only queue ordering taken from WaitQueuePresenter; the other queue
            // codes delegate to QueuePresenter or compare a getter directly.
            case 19: return WaitQueuePresenter.compareByNickName((QueueBaseModel) o1, (QueueBaseModel) o2);
            // Gives the same ordering as code 18, so either code yields a clock-in sort.
            case 20: return QueuePresenter.compareClockIn((QueueBaseModel) o1, (QueueBaseModel) o2);
            // Ascending natural order of getMvoveToPos, with o1 as the receiver.
            case 21: return ((QueueBaseModel) o1).getMvoveToPos().compareTo(((QueueBaseModel) o2).getMvoveToPos());
            // Payment type and payment sorts
            case 22: return ((ProfilePaymentTypeBaseModel) o1).getPosition().compareTo(((ProfilePaymentTypeBaseModel) o2).getPosition());
            // Same ascending position order as code 22.
            case 23: return ((ProfilePaymentTypeBaseModel) o1).getPosition().compareTo(((ProfilePaymentTypeBaseModel) o2).getPosition());
            // Arguments are swapped, o2 before o1, so later create times sort first: if o1 was
            // created after o2, the result is negative and o1 comes earlier in the list.
            case 24: return ((TicketPaymentBaseModel) o2).getCreateTime().compareTo(((TicketPaymentBaseModel) o1).getCreateTime());
            // SelectDiscountFragment sort
            case 25: return SelectDiscountFragment.compareByOpenDiscount((DiscountBaseModel) o1, (DiscountBaseModel) o2);
            // SelectDiscountPresenter sort, open discounts first
            case 26: return SelectDiscountFragment.compareByOpenDiscount((DiscountBaseModel) o1, (DiscountBaseModel) o2);
            // SearchMenu sort
            case 27: return SearchMenu.compareMenuNames((ProductBaseModel) o1, (ProductBaseModel) o2);
            // Fallback for unmapped codes: ascending Integer order, so 3, 1, 2 sorts to 1, 2, 3;
            // elements that are not Integers throw ClassCastException.
            default: return ((Integer) o1).compareTo((Integer) o2);
        }
    }
}
