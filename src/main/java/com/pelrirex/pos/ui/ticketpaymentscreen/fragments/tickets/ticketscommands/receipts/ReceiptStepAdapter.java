package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.ticketscommands.receipts;

import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.WaitingListItemBaseModel;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.fragments.itemfunction.ItemFunctionPresenter;

/**
 * mode picks one predicate, mapping or action for stream steps. Each mode is meaningful for only
 * one of the three methods. Several modes repeat the same test, so editing one case changes
 * nothing for its duplicates.
 */
public final class ReceiptStepAdapter implements Predicate, Function, Consumer {

    public final int mode;

    public ReceiptStepAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public final void accept(Object value) {
        // Only mode 9 clears the collapsed flag. Every other mode clears the selection.
        switch (mode) {
            case 9:
                ItemFunctionPresenter.clearCollapsed((QueueBaseModel) value);
                return;
            default:
                ItemFunctionPresenter.clearSelected((QueueBaseModel) value);
        }
    }

    @Override
    public final Object apply(Object target) {
        // Only mode 2 maps a TicketItemBaseModel. Any other mode expects a QueueBaseModel.
        switch (mode) {
            case 2:
                return FastTicketPresenter.attendanceIdOf((TicketItemBaseModel) target);
            default:
                return ItemFunctionPresenter.getQueueGroupUserId((QueueBaseModel) target);
        }
    }

    @Override
    public final boolean test(Object model) {
        // Modes 0 and 1 take TicketPaymentBaseModel, 3 takes TicketItemBaseModel and 4 takes
        // WaitingListItemBaseModel. All others take QueueBaseModel. Modes 18, 26 and unlisted
        // values fall to isQueueBusinessDate.
        switch (mode) {

            case 0:
                return Receipts.isPaymentNotVoid( (TicketPaymentBaseModel) model );

            case 1:
                return Receipts.isEmailCardPayment( (TicketPaymentBaseModel) model );


            case 3:
                return ((TicketItemBaseModel) model).getIsSelected();
            case 4:
                return ((WaitingListItemBaseModel) model).getIsSelected();
            case 5:
                return ((QueueBaseModel) model).getIsAddToQueue();
            case 6:
                return ItemFunctionPresenter.isNotMoved((QueueBaseModel) model);
            case 7:
                return ((QueueBaseModel) model).getIsWorking();
            case 8:
                return ((QueueBaseModel) model).getIsCollapse();
            case 10:
                return ItemFunctionPresenter.isSortBusinessDay((QueueBaseModel) model);
            case 11:
                return ItemFunctionPresenter.isServiceDone((QueueBaseModel) model);
            case 12:
                return ItemFunctionPresenter.isMoved((QueueBaseModel) model);
            case 13:
                return ((QueueBaseModel) model).getIsAddToQueue();
            case 14:
                return ((QueueBaseModel) model).getIsWorking();
            case 15:
                return ItemFunctionPresenter.isCurrentBusinessDate((QueueBaseModel) model);
            case 16:
                return ItemFunctionPresenter.isDoneStatus((QueueBaseModel) model);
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
                return ItemFunctionPresenter.isServiceBusinessDay((QueueBaseModel) model);
            case 24:
                return ItemFunctionPresenter.isStatusDone((QueueBaseModel) model);
            case 25:
                return ItemFunctionPresenter.isSellOrPerformService((QueueBaseModel) model);
            case  27:
                return ((QueueBaseModel) model).getIsSellProduct();
            case 28:
                return ((QueueBaseModel) model).getIsWorking();
            default:
                return ItemFunctionPresenter.isQueueBusinessDate((QueueBaseModel) model);
        }
    }

}
