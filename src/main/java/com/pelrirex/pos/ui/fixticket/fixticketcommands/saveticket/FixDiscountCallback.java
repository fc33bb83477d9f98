package com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket;

import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.model.CommissionByType;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.dialog.DialogSelectList;
import com.pelrirex.pos.ui.dialog.SelectItem;

import java.util.Date;
import java.util.List;

/**
 * One class serves three call sites. The mode, set only by the constructor that ran, decides how
 * the Object fields are cast back.
 */
public final class FixDiscountCallback implements DialogSelectList.IDialogSelectListCallback, IReturnResult {
    // 0 and 1 pick the FixDiscount selection handler; 2 is the ReconcileConfirmCallback date task
    public final int mode;
    public final Object owner;
    public final Object items;
    public final Object context;
    public final Object amount;
    public final UserInfoBaseModel user;
    public final Object discounts;

    public FixDiscountCallback(FixDiscount owner, List items, CommissionByType context, Double amount, UserInfoBaseModel user, List discounts) {
        mode = 0;
        this.owner = owner;
        this.items = items;
        this.context = context;
        this.amount = amount;
        this.user = user;
        this.discounts = discounts;
    }

    public FixDiscountCallback(FixDiscount owner, List items, UserInfoBaseModel user, CommissionByType context, Double amount, List discounts) {
        mode = 1;
        this.owner = owner;
        this.items = items;
        this.user = user;
        this.context = context;
        this.amount = amount;
        this.discounts = discounts;
    }

    /**
     * Mode 2 reuses fields named for the discount case. Items holds firstDate, discounts holds
     * secondDate, context holds thirdDate and amount holds the text, and execute depends on this
     * mapping.
     */
    public FixDiscountCallback(ReconcileConfirmCallback owner, Date firstDate, Date secondDate, Date thirdDate, UserInfoBaseModel user, String text) {
        mode = 2;
        this.owner = owner;
        this.items = firstDate;
        this.discounts = secondDate;
        this.context = thirdDate;
        this.user = user;
        this.amount = text;
    }

    @Override
    public final Object execute() {
        // Only meaningful for an instance built by the mode 2 constructor. In any other mode,
        // owner fails the cast to ReconcileConfirmCallback with a ClassCastException.
        return ReconcileConfirmCallback.reconcileTickets((ReconcileConfirmCallback) owner, (Date) items, (Date) discounts, (Date) context, user, (String) amount);
    }

    @Override
    public final void onItemSelected(SelectItem selectObject) {
        // Mode 0 goes to the per-item handler and any other value goes to handleTicketDiscountChoice.
        // Both paths cast owner to FixDiscount, so only mode 0 and mode 1 instances may be
        // registered as list callbacks.
        switch (mode) {
            case 0:
                FixDiscount.handleItemDiscountChoice((CommissionByType) context, user, selectObject, (FixDiscount) owner, (Double) amount, (List) items, (List) discounts);
                return;
            default:
                FixDiscount.handleTicketDiscountChoice((CommissionByType) context, user, selectObject, (FixDiscount) owner, (Double) amount, (List) items, (List) discounts);
                return;
        }
    }
}
