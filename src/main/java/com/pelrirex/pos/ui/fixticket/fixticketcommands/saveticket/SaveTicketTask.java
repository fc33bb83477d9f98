/*
 * Captures a fixed-ticket save as an IReturnResult task. Its execute forwards the ten stored
 * values to the owner unchanged, returns whatever persistFixedTicket returns, and passes up any
 * exception that method throws.
 */
package com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket;

import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds every argument for FinalizeTicketConfirmCallback.persistFixedTicket so the call can be made later through
 * execute. The lists are kept by reference, so any change made to them before execute is seen by
 * the save.
 */
public final class SaveTicketTask implements IReturnResult {
    public final FinalizeTicketConfirmCallback owner;
    public final UserInfoBaseModel user;
    public final List lines;
    public final List payments;
    public final SharedCustomerBaseModel customer;
    public final SharedCustomerBaseModel otherCustomer;
    /**
     * Amount is a primitive double, so its value is fixed at construction, unlike the shared
     * lists.
     */
    public final double amount;
    public final List tips;
    public final List discounts;
    public final List sharedItems;
    public final List extras;

    /**
     * ArrayList parameters are stored in List fields. The constructor checks nothing, so null
     * values reach persistFixedTicket as given.
     */
    public SaveTicketTask(FinalizeTicketConfirmCallback owner, UserInfoBaseModel user, ArrayList lines, ArrayList payments, SharedCustomerBaseModel customer, SharedCustomerBaseModel otherCustomer, double amount, List tips, List discounts, List sharedItems, ArrayList extras) {
        this.owner = owner;
        this.user = user;
        this.lines = lines;
        this.payments = payments;
        this.customer = customer;
        this.otherCustomer = otherCustomer;
        this.amount = amount;
        this.tips = tips;
        this.discounts = discounts;
        this.sharedItems = sharedItems;
        this.extras = extras;
    }

    @Override
    public final Object execute() throws Exception {
        return owner.persistFixedTicket(user, lines, payments, customer, otherCustomer, amount, tips, discounts, sharedItems, extras);
    }
}
