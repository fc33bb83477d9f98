/*
 * A single callback object that serves many unrelated screens. It implements several listener,
 * task, predicate and consumer interfaces, and the integer type decides which screen's method each
 * call reaches. Each instance pairs a type with a target object, and every method casts that
 * target to the class its branch expects. A type built for one interface must be used only through
 * that interface's methods. Several methods ignore the type entirely and always cast the target
 * the same way.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.batchhistory;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.model.DiscountBaseModel;
import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.EMembershipBaseModel;
import com.pelrirex.pos.model.PrePaidPackageModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.ui.dialog.BsMenu;
import com.pelrirex.pos.ui.dialog.DialogSelectList;
import com.pelrirex.pos.ui.dialog.SelectItem;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.TicketsFragment;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.combine.CombinePresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.PaymentPresenter;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addtax.AddTax;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.closescreen.CloseTicketScreen;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay.Payment;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.voidticket.RemovePayments;
import com.pelrirex.pos.ui.turnhistoryscreen.TurnHistoryActivity;
import com.thanosfisherman.elvis.interfaces.Consumer;

import java.io.PrintStream;

import functions.PredicateSupport;

/**
 * Shared callback; the behaviour of each method is chosen by {@code type}.
 */
public final class CallbackDispatcher implements IReturnResult, BsMenu.IBsDashboardMenuCallback, Predicate,
        DialogSelectList.IDialogSelectListCallback, Toolbar.OnMenuItemClickListener, Consumer,
        com.thanosfisherman.elvis.interfaces.Predicate {
    /**
     * Selects the branch in execute, test and the predicate combinators. The type values seen here
     * include 0, 2–5, 7, 8 and 12.
     */
    public final int type;
    /**
     * Must be an instance of the class that the chosen type's branch casts to. Otherwise the call
     * fails with a ClassCastException.
     */
    public final Object target;

    public CallbackDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    /**
     * Ignores the type and prints the value through the target, which must be a PrintStream.
     */
    @Override
    public final void accept(Object obj) {
        ((PrintStream) this.target).println(obj);
    }

    /**
     * Both branches make the same call, so for the logical combinators the type has no effect.
     */
    @Override
    public final com.thanosfisherman.elvis.interfaces.Predicate and(com.thanosfisherman.elvis.interfaces.Predicate predicate) {
        switch (this.type) {
            case 12:
                return PredicateSupport.and(this, predicate);
            default:
                return PredicateSupport.and(this, predicate);
        }
    }

    @Override
    public final java.util.function.Consumer andThen(java.util.function.Consumer consumer) {
        return functions.ConsumerSupport.andThen(this, consumer);
    }

    /**
     * Type 0 saves the batch on the batch history presenter and type 8 saves a paid ticket. Every
     * other type, not just one value, runs the remove-payments task, so an unlisted type needs a
     * RemovePayments target.
     */
    @Override
    public final Object execute() throws IllegalAccessException, InstantiationException {
        switch (this.type) {
            case 0:
                return ((BatchHistoryPresenter) this.target).saveBatch();
            case 8:
                return Payment.savePaidTicket((Payment) this.target);
            default:
                return RemovePayments.runRemovePaymentsTask((RemovePayments) this.target);
        }
    }

    @Override
    public final com.thanosfisherman.elvis.interfaces.Predicate negate() {
        switch (this.type) {
            case 12:
                return PredicateSupport.negate(this);
            default:
                return PredicateSupport.negate(this);
        }
    }

    /**
     * The type is ignored here. The target is always taken to be an AddTax command.
     */
    @Override
    public final void onItemSelected(SelectItem selectItem) {
        AddTax.onTaxItemSelected((AddTax) this.target, selectItem);
    }

    /**
     * The type is ignored here. The target must be a TurnHistoryActivity.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        return TurnHistoryActivity.handleMenuItemClick((TurnHistoryActivity) this.target, menuItem);
    }

    /**
     * The type is ignored here. The target must be a TicketsFragment.
     */
    @Override
    public final void onSelectedItem(MenuItem menuItem) {
        TicketsFragment.invokeTicketMenuItem((TicketsFragment) this.target, menuItem);
    }

    @Override
    public final com.thanosfisherman.elvis.interfaces.Predicate or(com.thanosfisherman.elvis.interfaces.Predicate predicate) {
        switch (this.type) {
            case 12:
                return PredicateSupport.or(this, predicate);
            default:
                return PredicateSupport.or(this, predicate);
        }
    }

    /**
     * Types 2, 3, 5 and 7 test the argument against a method on the target screen. Type 4 instead
     * compares a discount target with a discount-info argument. Type 12 forwards to a wrapped
     * predicate. Every other type falls through to a generic match against the target, for example
     * a type of 0 reaching this method.
     */
    @Override
    public final boolean test(Object obj) {
        switch (this.type) {
            case 2:
                return ((FastTicketPresenter) this.target).cardNumberMatches((EMembershipBaseModel) obj);
            case 3:
                return ((CombinePresenter) this.target).isNotExcluded((TicketBaseModel) obj);
            case 4:
                return PaymentPresenter.isDiscountIdMatch((DiscountBaseModel) this.target, (DiscountInfoBaseModel) obj);
            case 5:
                return ((PaymentPresenter) this.target).matchesGameDiscountName((DiscountInfoBaseModel) obj);
            case 7:
                return ((CloseTicketScreen) this.target).isPackageForCustomer((PrePaidPackageModel) obj);
            case 12:
                return PredicateSupport.testPredicate((com.thanosfisherman.elvis.interfaces.Predicate) this.target, obj);
            default:
                return PredicateSupport.matchesTarget(this.target, obj);
        }
    }
}
