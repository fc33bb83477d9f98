/*
 * Routes several unrelated callbacks through one class. In each interface method, caseId picks
 * which presenter or command method to call, with target as the receiver or first parameter and
 * argument cast to that call's type. execute serves async result work, onItemSelected a
 * list-dialog pick and test an int predicate, while accept combines two bi-consumers without
 * looking at caseId. A caseId only has meaning for the method whose switch names it. Any other
 * value falls to that method's default branch, whose casts throw ClassCastException when target or
 * argument has another type.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.ticketscommands.receipts;

import com.annimon.stream.function.IntPredicate;
import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.model.EPromotionBaseModel;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.dto.PaymentAmountParm;
import com.pelrirex.pos.ui.dialog.DialogSelectList;
import com.pelrirex.pos.ui.dialog.SelectItem;
import com.pelrirex.pos.ui.mainmenu.CategoryPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.WaitTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.fragments.itemfunction.ItemFunctionPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.customerpackage.CustomerPackagePresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.getcustomerInfo.GetCustomerInfoPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.coupon.CouponTicketAndItem;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.discountticket.DiscountTicket;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processgiftcard.ProcessGiftPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.selectcoupon.SelectCouponPresenter;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.ItemDiscount.ItemDiscount;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addtip.AddTip;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.changeprice.ChangePrice;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.changeqty.ChangeQty;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.changetech.ChangeTech;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.customers.Customers;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay.Payment;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay.VoidPayment;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.searchmenu.SearchMenu;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.setservicestatus.SetServiceStatusTime;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.splititem.SplitItem;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.voiditem.VoidItem;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.voidticket.RemovePayments;
import com.pelrirex.pos.ui.waitlog.WaitLogPresenter;
import com.thanosfisherman.elvis.interfaces.BiConsumer;

import functions.BiConsumers;

import java.util.Date;
import java.util.List;

public final class ReceiptDispatch implements IReturnResult, DialogSelectList.IDialogSelectListCallback, IntPredicate, BiConsumer {

    /**
     * Selects the branch in execute, onItemSelected and test; accept and andThen never read it.
     */
    public final int caseId;
    /**
     * Receiver of the chosen call, or its first parameter where the callee is static and takes its
     * owner explicitly, as in cases 2, 11, 15 to 18 and 21 and the search-menu branch.
     */
    public final Object target;
    /**
     * Single payload whose type depends on caseId: a ticket, customer, list, JobCombo, gift-card
     * string, promotion, payment amount, category presenter or date.
     */
    public final Object argument;

    public ReceiptDispatch(int caseId, Object target, Object argument) {
        this.caseId = caseId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void accept(Object left, Object right) {
        // Casts both target and argument to BiConsumer and passes them, with the incoming pair, to
        // BiConsumers.acceptBoth. An instance used this way must therefore be built with two
        // bi-consumers, and caseId plays no part.
        BiConsumers.acceptBoth((BiConsumer) this.target, (BiConsumer) this.argument, left, right);
    }

    @Override
    public final BiConsumer andThen(BiConsumer consumer) {
        // Chains this instance ahead of the given consumer by way of BiConsumers.andThen.
        return BiConsumers.andThen(this, consumer);
    }

    @Override
    public final Object execute() throws Exception {
        // Handles cases 0 to 2, 5 to 18 and 21 to 23. Every other value, including 3, 4, 19 and
        // 20, reaches the default. Each branch returns the callee's result unchanged and lets its
        // exceptions propagate to whoever calls execute.
        switch (caseId) {
            case 0:
                return ((Receipts) target).emailReceiptTaskBody((TicketBaseModel) argument);

            case 1:
                return ((FastTicketPresenter) target).doSaveCustomerInfo((SharedCustomerBaseModel) argument);


            case 2:
                return WaitTicketPresenter.saveCustomerInfo((WaitTicketPresenter) target, (SharedCustomerBaseModel) argument);


            case 5:
                return ((GetCustomerInfoPresenter) target).saveNewCustomer((SharedCustomerBaseModel) argument);

            case 6:
                return ((CouponTicketAndItem) target).saveCouponBatchNow((List) argument);


            case 7:
                return ((DiscountTicket) target).saveJobCombo((JobCombo) argument);


            case 8:
                return ((ProcessGiftPresenter) target).lookupGiftCards((String) argument);


            case 9:
                return ((SelectCouponPresenter) target).isAllowRedeem((EPromotionBaseModel) argument);

            case 10:
                return ((ItemDiscount) target).saveComboDiscountAsync((JobCombo) argument);

            case 11:
                return AddTip.saveTipBatch((AddTip) target, (List) argument);


            case 12:
                return ((ChangePrice) target).saveBatch((List) argument);

            case 13:
                return ((ChangeQty) target).saveBatch((List) argument);

            case 14:
                return ((ChangeTech) target).saveChanges((List) argument);


            case 15:
                return Customers.applySetTicketCustomerInfo((Customers) target, (SharedCustomerBaseModel) argument);

            case 16:
                return Customers.applyRemoveCustomer((Customers) target, (List) argument);


            case 17:
                return Payment.processLoyaltyPayment((Payment) target, (PaymentAmountParm) argument);


            case 18:
                return VoidPayment.removeCurrentPayment((VoidPayment) target, (List) argument);

            case 21:
                return SplitItem.saveBatch((SplitItem) target, (List) argument);


            case 22:
                return ((VoidItem) target).voidItemClickResult((List) argument);

            case 23:
                return ((RemovePayments) target).processPaymentsLoop((List) argument);


            default:
                // Reached for caseId 19, for example, and for any value above 23 or below 0.
                // Target must then be a WaitLogPresenter and argument a Date.
                return ((WaitLogPresenter) target).fetchWaitingList((Date) argument);
        }
    }

    @Override
    public final void onItemSelected(SelectItem selectItem) {
        // Case 3 hands the list held in argument, together with the picked item, to the
        // item-function presenter. Every other caseId is read as a search-menu pick, with argument
        // as the category presenter.
        switch (caseId) {
            case 3:
                ((ItemFunctionPresenter) target).selectEmployeeFromList((List) argument, selectItem);
                return;
            default:
                SearchMenu.selectSearchResult((SearchMenu) target, (CategoryPresenter) argument, selectItem);
                return;
        }
    }

    @Override
    public final boolean test(int value) {
        // Case 4 asks whether the package id string in argument matches the tested int, and every
        // other caseId checks the service group instead. For new ReceiptDispatch(4, p, "id") used
        // as a predicate, test(n) returns p.hasPackageId("id", n).
        switch (caseId) {
            case 4:
                return ((CustomerPackagePresenter) target).hasPackageId((String) argument, value);
            default:
                return ((SetServiceStatusTime) target).isSameServiceGroup((String) argument, value);
        }
    }

}
