/*
 * Fills the four services that Customers receives by field injection, taking one value from each
 * Provider per call. The constructor and create only store the providers, and nothing is fetched
 * until injectMembers runs. injectMembers calls get on each provider in turn and passes each
 * result to its matching static inject method, which writes the public field directly. Those
 * static methods can also set a single dependency on an existing instance.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.customers;

import com.pelrirex.pos.bl.foh.CustomerBl;
import com.pelrirex.pos.bl.foh.TicketItemBl;
import com.pelrirex.pos.bl.foh.TotalBl;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Customers_MembersInjector implements MembersInjector<Customers> {
  private final Provider<DBService> dbServiceProvider;

  private final Provider<TotalBl> totalBlProvider;

  private final Provider<CustomerBl> customerBlProvider;

  private final Provider<TicketItemBl> ticketItemBlProvider;

  public Customers_MembersInjector(
      Provider<DBService> dbServiceProvider,
      Provider<TotalBl> totalBlProvider,
      Provider<CustomerBl> customerBlProvider,
      Provider<TicketItemBl> ticketItemBlProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.totalBlProvider = totalBlProvider;
    this.customerBlProvider = customerBlProvider;
    this.ticketItemBlProvider = ticketItemBlProvider;
  }

  public static MembersInjector<Customers> create(
      Provider<DBService> dbServiceProvider,
      Provider<TotalBl> totalBlProvider,
      Provider<CustomerBl> customerBlProvider,
      Provider<TicketItemBl> ticketItemBlProvider) {
    return new Customers_MembersInjector(
        dbServiceProvider, totalBlProvider, customerBlProvider, ticketItemBlProvider);
  }

  @Override
  public void injectMembers(Customers instance) {
    // Every call fetches values from the providers again, so whether instances are shared depends
    // on how each provider is bound.
    injectDbService(instance, dbServiceProvider.get());
    injectTotalBl(instance, totalBlProvider.get());
    injectCustomerBl(instance, customerBlProvider.get());
    injectTicketItemBl(instance, ticketItemBlProvider.get());
  }

  public static void injectDbService(Customers instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectTotalBl(Customers instance, TotalBl totalBl) {
    instance.totalBl = totalBl;
  }

  public static void injectCustomerBl(Customers instance, CustomerBl customerBl) {
    instance.customerBl = customerBl;
  }

  public static void injectTicketItemBl(
      Customers instance, TicketItemBl ticketItemBl) {
    instance.ticketItemBl = ticketItemBl;
  }
}
