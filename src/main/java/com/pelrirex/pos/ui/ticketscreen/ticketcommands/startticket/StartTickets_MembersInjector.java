/*
 * Sets the five @Inject fields of StartTickets: DBService, TicketBl, LogBl, TotalBl and the
 * loyalty log repository. One Provider is kept for each field. injectMembers asks each Provider
 * for a value and assigns it through a static setter, one per field, in declaration order. The
 * static setters can also be called on their own to set a single field.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.startticket;

import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.TotalBl;
import com.pelrirex.pos.repository.ILoyaltyLogRtRepository;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartTickets_MembersInjector implements MembersInjector<StartTickets> {
  /**
   * Each Provider is queried once per injectMembers call, so injecting several StartTickets
   * instances gets a fresh get() result for each one.
   */
  private final Provider<DBService> dbServiceProvider;

  private final Provider<TicketBl> ticketBlProvider;

  private final Provider<LogBl> logBlProvider;

  private final Provider<TotalBl> totalBlProvider;

  private final Provider<ILoyaltyLogRtRepository> loyaltyLogRtRepositoryProvider;

  public StartTickets_MembersInjector(Provider<DBService> dbServiceProvider,
      Provider<TicketBl> ticketBlProvider, Provider<LogBl> logBlProvider,
      Provider<TotalBl> totalBlProvider,
      Provider<ILoyaltyLogRtRepository> loyaltyLogRtRepositoryProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.ticketBlProvider = ticketBlProvider;
    this.logBlProvider = logBlProvider;
    this.totalBlProvider = totalBlProvider;
    this.loyaltyLogRtRepositoryProvider = loyaltyLogRtRepositoryProvider;
  }

  /**
   * Static factory with the same arguments as the constructor, returned as the MembersInjector
   * interface.
   */
  public static MembersInjector<StartTickets> create(Provider<DBService> dbServiceProvider,
      Provider<TicketBl> ticketBlProvider, Provider<LogBl> logBlProvider,
      Provider<TotalBl> totalBlProvider,
      Provider<ILoyaltyLogRtRepository> loyaltyLogRtRepositoryProvider) {
    return new StartTickets_MembersInjector(dbServiceProvider, ticketBlProvider, logBlProvider, totalBlProvider, loyaltyLogRtRepositoryProvider);
  }

  @Override
  public void injectMembers(StartTickets instance) {
    // The order here only fixes the order of the get() calls. Each value goes to its own field, so
    // no field depends on another being set first.
    injectDbService(instance, dbServiceProvider.get());
    injectTicketBl(instance, ticketBlProvider.get());
    injectLogBl(instance, logBlProvider.get());
    injectTotalBl(instance, totalBlProvider.get());
    injectLoyaltyLogRtRepository(instance, loyaltyLogRtRepositoryProvider.get());
  }

  /**
   * Writes directly to the public field, which is why the injected fields in StartTickets are
   * public rather than private.
   */
  public static void injectDbService(StartTickets instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectTicketBl(StartTickets instance, TicketBl ticketBl) {
    instance.ticketBl = ticketBl;
  }

  public static void injectLogBl(StartTickets instance, LogBl logBl) {
    instance.logBl = logBl;
  }

  public static void injectTotalBl(StartTickets instance, TotalBl totalBl) {
    instance.totalBl = totalBl;
  }

  public static void injectLoyaltyLogRtRepository(StartTickets instance,
      ILoyaltyLogRtRepository loyaltyLogRtRepository) {
    instance.loyaltyLogRtRepository = loyaltyLogRtRepository;
  }
}
