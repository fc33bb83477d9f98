/*
 * Captures the chosen customer when the command is built; on execute, passes it to
 * Customers.setCustomerForTicket, which runs the repricing as a background task.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.customers;

import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.ui.ICommand;

public class SetCustomerForTicketCmd implements ICommand {
    private final Customers customers;
    private final SharedCustomerBaseModel selectedCustomer;

    public SetCustomerForTicketCmd(
            Customers customers,
            SharedCustomerBaseModel selectedCustomer) {

        this.customers = customers;
        this.selectedCustomer = selectedCustomer;
    }


    @Override
    public void execute() {

        // Uses the customer captured at construction, even if the selection on screen changes
        // before execute runs.
        customers.setCustomerForTicket(selectedCustomer);
    }
}
