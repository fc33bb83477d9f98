/*
 * Fills the injected fields of WaitTicketPresenter from Dagger providers. The constructor, or the
 * static create factory, stores one provider per dependency, and injectMembers takes a value from
 * each provider and assigns ruleBl, ticketBl, waitingListBl and dbService directly. The static
 * injectX methods set a single field on an instance the caller already holds. A WebApiBl provider
 * is accepted as well and its get() is still called during injectMembers, so that provider has to
 * be able to supply a value even though nothing keeps it.
 */
package com.pelrirex.pos.ui.ticketscreen;

import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.WaitingListBl;
import com.pelrirex.pos.bl.foh.WebApiBl;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WaitTicketPresenter_MembersInjector implements MembersInjector<WaitTicketPresenter> {
  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<TicketBl> ticketBlProvider;

  private final Provider<WaitingListBl> waitingListBlProvider;

  private final Provider<DBService> dbServiceProvider;

  private final Provider<WebApiBl> webApiBlProvider;

  public WaitTicketPresenter_MembersInjector(Provider<RuleBl> ruleBlProvider,
      Provider<TicketBl> ticketBlProvider, Provider<WaitingListBl> waitingListBlProvider,
      Provider<DBService> dbServiceProvider, Provider<WebApiBl> webApiBlProvider) {
    this.ruleBlProvider = ruleBlProvider;
    this.ticketBlProvider = ticketBlProvider;
    this.waitingListBlProvider = waitingListBlProvider;
    this.dbServiceProvider = dbServiceProvider;
    this.webApiBlProvider = webApiBlProvider;
  }

  public static MembersInjector<WaitTicketPresenter> create(Provider<RuleBl> ruleBlProvider,
      Provider<TicketBl> ticketBlProvider, Provider<WaitingListBl> waitingListBlProvider,
      Provider<DBService> dbServiceProvider, Provider<WebApiBl> webApiBlProvider) {
    return new WaitTicketPresenter_MembersInjector(
        ruleBlProvider, ticketBlProvider, waitingListBlProvider, dbServiceProvider, webApiBlProvider);
  }

  @Override
  public void injectMembers(WaitTicketPresenter instance) {
    instance.ruleBl = ruleBlProvider.get();
    instance.ticketBl = ticketBlProvider.get();
    instance.waitingListBl = waitingListBlProvider.get();
    instance.dbService = dbServiceProvider.get();
    // The WebApiBl value is fetched and passed on, then dropped by injectWebApiBl.
    injectWebApiBl(instance, webApiBlProvider.get());
  }

  public static void injectRuleBl(WaitTicketPresenter instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectTicketBl(WaitTicketPresenter instance, TicketBl ticketBl) {
    instance.ticketBl = ticketBl;
  }

  public static void injectWaitingListBl(WaitTicketPresenter instance, WaitingListBl waitingListBl) {
    instance.waitingListBl = waitingListBl;
  }

  public static void injectDbService(WaitTicketPresenter instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectWebApiBl(WaitTicketPresenter instance, WebApiBl webApiBl) {
    // WaitTicketPresenter keeps no WebApiBl field to set.
  }
}
