/*
 * Supplies small per-element steps for stream pipelines. The fixed mode chooses whether the
 * predicate, mapper or consumer reads or clears flags on queue, ticket-item, waiting-list and
 * payment models. accept, apply and test each switch on the same mode independently, so one number
 * can mean different things in different methods, and modes a switch does not list fall to its
 * default branch.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.ticketscommands.receipts;

import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.WaitingListItemBaseModel;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.opentickets.OpenTicketComplex;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup.QueuePresenter;

public final class ReceiptStepAdapter implements Predicate, Function, Consumer {

    /**
     * Fixed at construction and read by the switch in every method.
     */
    public final int mode;

    public ReceiptStepAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public final void accept(Object value) {
        // Mode 9 clears the collapse flag. Any other mode clears the selection flag instead, so
        // mode 0 used as a consumer unselects queue entries.
        switch (mode) {
            case 9:
                ((QueueBaseModel) value).setIsCollapse(Boolean.FALSE);
                return;
            default:
                ((QueueBaseModel) value).setIsSelected(Boolean.FALSE);
        }
    }

    @Override
    public final Object apply(Object target) {
        // Mode 2 maps a ticket item to its attendance id; any other mode maps a queue entry to its
        // user id.
        switch (mode) {
            case 2:
                return ((TicketItemBaseModel) target).getAttendanceInfo().getId();
            default:
                return ((QueueBaseModel) target).getUserInfo().getId();
        }
    }

    @Override
    public final boolean test(Object model) {
        // Several modes share a test. Modes 5, 13 and 21 read add-to-queue; 7, 14, 19, 22 and 28
        // read working; 17 and 20 read selected; 11, 16 and 24 ask whether the service is done;
        // 10, 15, 23 and the default check the business date.
        switch (mode) {

            case 0:
                return Receipts.isPrintPaymentNotVoid( (TicketPaymentBaseModel) model );

            case 1:
                return Receipts.isEmailCardPayment( (TicketPaymentBaseModel) model );


            case 3:
                return ((TicketItemBaseModel) model).getIsSelected();
            case 4:
                return ((WaitingListItemBaseModel) model).getIsSelected();
            case 5:
                return ((QueueBaseModel) model).getIsAddToQueue();
            case 6:
                // Matches entries whose move-to position equals the boxed integer -1; mode 12
                // below is its exact negation.
                return ((QueueBaseModel) model).getMvoveToPos().equals(-1);
            case 7:
                return ((QueueBaseModel) model).getIsWorking();
            case 8:
                return ((QueueBaseModel) model).getIsCollapse();
            case 10:
                return OpenTicketComplex.isCurrentBusinessDate((QueueBaseModel) model);
            case 11:
                return QueuePresenter.isServiceDone((QueueBaseModel) model);
            case 12:
                return !((QueueBaseModel) model).getMvoveToPos().equals(-1);
            case 13:
                return ((QueueBaseModel) model).getIsAddToQueue();
            case 14:
                return ((QueueBaseModel) model).getIsWorking();
            case 15:
                return OpenTicketComplex.isCurrentBusinessDate((QueueBaseModel) model);
            case 16:
                return QueuePresenter.isServiceDone((QueueBaseModel) model);
            case 17:
                return ((QueueBaseModel) model).getIsSelected();
            case 19:
                return ((QueueBaseModel) model).getIsWorking();
            case 20:
                return ((QueueBaseModel) model).getIsSelected();
            case 21:
                return ((QueueBaseModel) model).getIsAddToQueue();
            case 22:
                return ((QueueBaseModel) model).getIsWorking();
            case 23:
                return OpenTicketComplex.isCurrentBusinessDate((QueueBaseModel) model);
            case 24:
                return QueuePresenter.isServiceDone((QueueBaseModel) model);
            case 25:
                // True when the entry either sells a product or performs a service; mode 27 tests
                // the product flag alone.
                return ((QueueBaseModel) model).getIsSellProduct() || ((QueueBaseModel) model).getIsPerformService();
            case  27:
                return ((QueueBaseModel) model).getIsSellProduct();
            case 28:
                return ((QueueBaseModel) model).getIsWorking();
            // Also reached by unlisted modes such as 2, 9, 18 and 26, which therefore act as a
            // current-business-date filter when used as a predicate.
            default:
                return OpenTicketComplex.isCurrentBusinessDate((QueueBaseModel) model);
        }
    }

}
