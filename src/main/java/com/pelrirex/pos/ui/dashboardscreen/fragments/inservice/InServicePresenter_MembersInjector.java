/*
 * Dagger members injector for InServicePresenter. It keeps one provider per dependency, and
 * injectMembers takes an instance from each and passes it to a static setter. Only the RuleBl and
 * DBService setters write into the presenter's public fields.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.inservice;

import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InServicePresenter_MembersInjector implements MembersInjector<InServicePresenter> {
  private final Provider<TicketBl> ticketBlProvider;

  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<LogBl> logBlProvider;

  private final Provider<DBService> dbServiceProvider;

  public InServicePresenter_MembersInjector(Provider<TicketBl> ticketBlProvider,
      Provider<RuleBl> ruleBlProvider, Provider<LogBl> logBlProvider,
      Provider<DBService> dbServiceProvider) {
    this.ticketBlProvider = ticketBlProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.logBlProvider = logBlProvider;
    this.dbServiceProvider = dbServiceProvider;
  }

  /**
   * Static factory that only forwards the four providers to the constructor.
   */
  public static MembersInjector<InServicePresenter> create(Provider<TicketBl> ticketBlProvider,
      Provider<RuleBl> ruleBlProvider, Provider<LogBl> logBlProvider,
      Provider<DBService> dbServiceProvider) {
    return new InServicePresenter_MembersInjector(ticketBlProvider, ruleBlProvider, logBlProvider, dbServiceProvider);
  }

  @Override
  public void injectMembers(InServicePresenter instance) {
    // Each provider's get is called even when its setter stores nothing, so the TicketBl and LogBl
    // providers are still asked for an instance.
    injectTicketBl(instance, ticketBlProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
    injectLogBl(instance, logBlProvider.get());
    injectDbService(instance, dbServiceProvider.get());
  }

  public static void injectTicketBl(InServicePresenter instance, TicketBl ticketBl) {
    // the presenter keeps no TicketBl field
  }

  public static void injectRuleBl(InServicePresenter instance, RuleBl ruleBl) {
    // Writes straight into the field, so ruleBl and dbService must stay public and non-final for
    // this to compile.
    instance.ruleBl = ruleBl;
  }

  public static void injectLogBl(InServicePresenter instance, LogBl logBl) {
    // the presenter keeps no LogBl field
  }

  public static void injectDbService(InServicePresenter instance, DBService dbService) {
    instance.dbService = dbService;
  }
}
