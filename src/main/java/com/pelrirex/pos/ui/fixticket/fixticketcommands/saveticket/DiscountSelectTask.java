/*
 * Bundles the arguments for a deferred FixDiscount item-discount removal or a
 * MoveTicketDatePickerCallback ticket move, and runs the chosen static routine when execute is
 * called. The first constructor takes its mode from the caller, while the second fixes mode 3 and
 * stores two dates in the generic list and items fields. The same object can also serve as the
 * discount-list dialog callback, which always routes the selection to
 * FixDiscount.chooseRemoveDiscount.
 */
package com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket;

import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.model.CommissionByType;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.dialog.DialogSelectDiscountList;
import com.pelrirex.pos.ui.dialog.SelectItem;

import java.util.Date;
import java.util.List;

public final class DiscountSelectTask implements IReturnResult, DialogSelectDiscountList.IDialogSelectDiscountListCallback {
    public final Object target;
    public final Object list;
    public final Object items;
    public final UserInfoBaseModel user;
    public final int mode;

    public DiscountSelectTask(FixDiscount target, List list, List items, UserInfoBaseModel user, int mode) {
        this.mode = mode;
        this.target = target;
        this.list = list;
        this.items = items;
        this.user = user;
    }

    /**
     * Mode 3 reaches the default branch of execute, which reads list and items back as the two
     * dates and passes them to moveTicket in that order.
     */
    public DiscountSelectTask(MoveTicketDatePickerCallback target, Date list, UserInfoBaseModel user, Date items) {
        mode = 3;
        this.target = target;
        this.list = list;
        this.user = user;
        this.items = items;
    }

    @Override
    public final Object execute() throws IllegalAccessException, InstantiationException, InterruptedException {
        switch (mode) {
            case 0:
                return FixDiscount.removeItemDiscounts((FixDiscount) target, (List) list, (List) items, user);
            case 1:
                return FixDiscount.removeItemDiscountsTask((FixDiscount) target, (List) list, (List) items, user);
            // Default catches every mode other than 0 and 1. An unexpected mode from the first
            // constructor would end up here and fail the cast to MoveTicketDatePickerCallback.
            default:
                return MoveTicketDatePickerCallback.moveTicket((MoveTicketDatePickerCallback) target, (Date) list, user, (Date) items);
        }
    }

    @Override
    public final void onItemSelected(SelectItem selectObject, CommissionByType context) {
        // Mode is ignored here and target is cast to FixDiscount, so only first-constructor
        // instances may be registered as this callback.
        FixDiscount.chooseRemoveDiscount((FixDiscount) target, (List) list, (List) items, user, selectObject, context);
    }
}
