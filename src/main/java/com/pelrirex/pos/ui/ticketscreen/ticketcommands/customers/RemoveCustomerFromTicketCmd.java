/*
 * Command that clears the ticket's customer; execute hands off to Customers.removeCustomer and
 * adds no logic of its own.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.customers;

import com.pelrirex.pos.ui.ICommand;

public class RemoveCustomerFromTicketCmd implements ICommand {

  private final Customers customers;

  public RemoveCustomerFromTicketCmd(Customers customers) {

    this.customers = customers;
  }

  @Override
  public void execute() {

    customers.removeCustomer();
  }
}
