/*
 * Dagger members injector for OpenTicketComplex. It holds one Provider for each of four
 * dependencies. When injectMembers runs on an already-constructed instance, it asks each Provider
 * for a value and writes that value straight into the matching field. Nothing is injected through
 * a constructor, so those fields stay unset until injectMembers has been called.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.opentickets;

import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.WaitingListBl;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpenTicketComplex_MembersInjector implements MembersInjector<OpenTicketComplex> {
  private final Provider<DBService> dbServiceProvider;

  private final Provider<TicketBl> ticketBlProvider;

  private final Provider<WaitingListBl> waitingListBlProvider;

  private final Provider<DtoMakerBl> dtoMakerBlProvider;

  public OpenTicketComplex_MembersInjector(Provider<DBService> dbServiceProvider,
      Provider<TicketBl> ticketBlProvider, Provider<WaitingListBl> waitingListBlProvider,
      Provider<DtoMakerBl> dtoMakerBlProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.ticketBlProvider = ticketBlProvider;
    this.waitingListBlProvider = waitingListBlProvider;
    this.dtoMakerBlProvider = dtoMakerBlProvider;
  }

  /**
   * Only stores the providers; nothing is fetched from them until injectMembers runs, so building
   * the injector never creates a dependency.
   */
  public static MembersInjector<OpenTicketComplex> create(Provider<DBService> dbServiceProvider,
      Provider<TicketBl> ticketBlProvider, Provider<WaitingListBl> waitingListBlProvider,
      Provider<DtoMakerBl> dtoMakerBlProvider) {
    return new OpenTicketComplex_MembersInjector(dbServiceProvider, ticketBlProvider,
        waitingListBlProvider, dtoMakerBlProvider);
  }

  @Override
  public void injectMembers(OpenTicketComplex instance) {
    // Fields are filled one at a time in this fixed order, and each get() goes back to its
    // Provider, so whether the object is new or shared depends on how that Provider was bound.
    injectDbService(instance, dbServiceProvider.get());
    injectTicketBl(instance, ticketBlProvider.get());
    injectWaitingListBl(instance, waitingListBlProvider.get());
    injectDtoMakerBl(instance, dtoMakerBlProvider.get());
  }

  /**
   * Each static inject method sets a single field by plain assignment, so these fields in
   * OpenTicketComplex cannot be private; an existing value is overwritten without any check, and
   * null is stored as given.
   */
  public static void injectDbService(OpenTicketComplex instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectTicketBl(OpenTicketComplex instance, TicketBl ticketBl) {
    instance.ticketBl = ticketBl;
  }

  public static void injectWaitingListBl(OpenTicketComplex instance,
      WaitingListBl waitingListBl) {
    instance.waitingListBl = waitingListBl;
  }

  public static void injectDtoMakerBl(OpenTicketComplex instance, DtoMakerBl dtoMakerBl) {
    instance.dtoMakerBl = dtoMakerBl;
  }
}
