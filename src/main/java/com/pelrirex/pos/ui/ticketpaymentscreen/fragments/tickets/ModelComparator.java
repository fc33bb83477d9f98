package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets;

import com.pelrirex.pos.model.DiscountBaseModel;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.ProfilePaymentTypeBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.ui.ticketscreen.fragments.itemfunction.ItemFunctionPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.PaymentPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.selectdiscount.SelectDiscountFragment;
import com.pelrirex.pos.ui.ticketscreen.subscreens.selectdiscount.SelectDiscountPresenter;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.searchmenu.SearchMenu;

import java.util.Comparator;

/**
 * Raw comparator that picks one of several static comparison methods by an integer kind, so one
 * class serves every list sort in these screens. Elements are cast to the type that kind expects,
 * and a list of any other type throws ClassCastException during the sort.
 */
public final class ModelComparator implements Comparator {
    /**
     * Fixed at construction. Callers depend on these numbers, so renumbering a case changes which
     * sort they get.
     */
    public final int sortKind;

    public ModelComparator(int sortKind) {
        this.sortKind = sortKind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // Kinds 0–7 take tickets, 8–21 queue entries, 22–23 profile payment types, 24 ticket
        // payments, 25–26 discounts and 27 products.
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
            // ItemFunctionPresenter sorts
            case 8: return ItemFunctionPresenter.compareByFirstRoundThenLastDone((QueueBaseModel) o1, (QueueBaseModel) o2);
            case 9: return ItemFunctionPresenter.compareByLastDoneThenClockIn((QueueBaseModel) o1, (QueueBaseModel) o2);
            case 10: return ItemFunctionPresenter.compareByFirstRoundRollUp((QueueBaseModel) o1, (QueueBaseModel) o2);
            case 11: return ItemFunctionPresenter.compareByServiceCountThenTotalSale((QueueBaseModel) o1, (QueueBaseModel) o2);
            case 12: return ItemFunctionPresenter.compareByFirstRoundThenServiceCount((QueueBaseModel) o1, (QueueBaseModel) o2);
            case 13: return ItemFunctionPresenter.compareByServiceCountThenClockIn((QueueBaseModel) o1, (QueueBaseModel) o2);
            case 14: return ItemFunctionPresenter.compareQueueModels((QueueBaseModel) o1, (QueueBaseModel) o2);
            case 15: return ItemFunctionPresenter.compareByTotalSaleThenCount((QueueBaseModel) o1, (QueueBaseModel) o2);
            case 16: return ItemFunctionPresenter.compareByFirstRoundServiceCount((QueueBaseModel) o1, (QueueBaseModel) o2);
            case 17: return ItemFunctionPresenter.compareByTotalSaleThenClockIn((QueueBaseModel) o1, (QueueBaseModel) o2);
            case 18: return ItemFunctionPresenter.compareByClockInFallback((QueueBaseModel) o1, (QueueBaseModel) o2);
            case 19: return ItemFunctionPresenter.compareByNickName((QueueBaseModel) o1, (QueueBaseModel) o2);
            case 20: return ItemFunctionPresenter.compareByClockInTime((QueueBaseModel) o1, (QueueBaseModel) o2);
            case 21: return ItemFunctionPresenter.compareByMoveToPos((QueueBaseModel) o1, (QueueBaseModel) o2);
            // PaymentPresenter sorts
            case 22: return PaymentPresenter.compareByPositionOrder((ProfilePaymentTypeBaseModel) o1, (ProfilePaymentTypeBaseModel) o2);
            case 23: return PaymentPresenter.compareByPosition((ProfilePaymentTypeBaseModel) o1, (ProfilePaymentTypeBaseModel) o2);
            // Unlike kinds 22 and 23, this kind expects ticket payment models, not profile payment
            // types.
            case 24: return PaymentPresenter.compareCreateTimeDesc((TicketPaymentBaseModel) o1, (TicketPaymentBaseModel) o2);
            // SelectDiscountFragment sort
            case 25: return SelectDiscountFragment.compareByOpenDiscount((DiscountBaseModel) o1, (DiscountBaseModel) o2);
            // SelectDiscountPresenter sort
            case 26: return SelectDiscountPresenter.compareByPosition((DiscountBaseModel) o1, (DiscountBaseModel) o2);
            // SearchMenu sort
            case 27: return SearchMenu.compareMenuNames((ProductBaseModel) o1, (ProductBaseModel) o2);
            // Any kind outside 0–27 falls back to natural Integer order, so the elements must then
            // be Integers, and a null element throws NullPointerException.
            default: return ((Integer) o1).compareTo((Integer) o2);
        }
    }
}
