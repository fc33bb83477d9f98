/*
 * One instance serves as an async task, a list-selection callback or a discount-list callback, and
 * kind picks the handler within each entry point. execute unlocks the ticket for kind 0 and
 * otherwise saves the argument as a ticket DTO through the owner's repository, using the
 * application's channel and uid. Single selection restores a saved payment for kind 1 and
 * otherwise voids items. The discount variant ignores kind.
 */
package com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.model.CommissionByType;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.dialog.DialogSelectDiscountList;
import com.pelrirex.pos.ui.dialog.DialogSelectList;
import com.pelrirex.pos.ui.dialog.SelectItem;
import com.pelrirex.pos.ui.fixticket.fragments.payments.FixPaymentPresenter;

import java.util.List;

// Shared async / dialog callback; kind selects which ticket handler is invoked.
public final class SaveTicketCallback implements IReturnResult, DialogSelectList.IDialogSelectListCallback, DialogSelectDiscountList.IDialogSelectDiscountListCallback {
    /**
     * owner and argument are cast according to kind. Kind 0 needs an UnlockTicketPasswordCallback and a String,
     * kind 1 a List and a FixPaymentPresenter, and other kinds a SaveTicket with a DTO or a List.
     */
    public final Object owner;
    public final Object argument;
    /**
     * Each entry point tests kind on its own terms: execute tells apart only 0 and single
     * selection only 1. For example, kind 1 reaching execute takes the save branch.
     */
    public final int kind;
    public SaveTicketCallback(int kind,
                        Object owner,
                        Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }
    @Override
    public final Object execute() throws Exception {
        Object owner = this.owner;
        Object argument = this.argument;
        switch (kind) {
            case 0:
                return ((UnlockTicketPasswordCallback) owner).unlockTicketAndLog((String) argument);
            // Every kind other than 0 ends up here, including 1.
            default:
                ((SaveTicket) owner).ticketDtoRepository.save((TicketDtoBaseModel) argument, POSApplication.lookupWrapper.getChannel(),
                        POSApplication.POSApp.getUid());
                // TRUE is returned only after save returns; any exception it throws passes out of
                // execute, which declares throws Exception.
                return Boolean.TRUE;
        }
    }
    @Override
    public final void onItemSelected(SelectItem selectItem) {
        Object owner = this.owner;
        Object argument = this.argument;
        switch (kind) {
            case 1:
                SavedPaymentsLoadedCallback.restoreSelectedPayment((List) owner, (FixPaymentPresenter) argument, selectItem);
                return;
            // Kind 0 and every kind other than 1 void items, so owner must then be a SaveTicket
            // and argument a List.
            default:
                ((SaveTicket) owner).voidItemsFromSelection((List) argument, selectItem);
                return;
        }
    }
    @Override
    public final void onItemSelected(SelectItem selectItem, CommissionByType commissionByType) {
        // Kind is not consulted here; owner must be a FixDiscount and argument a
        // UserInfoBaseModel.
        FixDiscount.chooseRemoveTicketDiscount((FixDiscount) this.owner, (UserInfoBaseModel) this.argument, selectItem, commissionByType);
    }
}
