/*
 * Dagger members injector for BatchOutBase. It keeps a provider for each dependency and fetches
 * all of them in a fixed order inside injectMembers, routing each value through a static setter.
 * The setters for the database service, thermal printing, ticket payments and daily processing
 * write BatchOutBase's public fields directly. The constructor and the static create factory take
 * the providers in the same order.
 */
package com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.batchoutcommands.batch;

import com.pelrirex.pos.bl.dailyproc.DailyProcessBl;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;
import com.pelrirex.pos.bl.foh.TicketPaymentBl;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BatchOutBase_MembersInjector implements MembersInjector<BatchOutBase> {
  /**
   * Final provider fields, set once in the constructor. get() is called on each one per injection,
   * so instance reuse depends on each provider's scoping.
   */
  private final Provider<DBService> dbServiceProvider;

  private final Provider<ThermalPrintBl> thermalPrintBlProvider;

  private final Provider<TicketPaymentBl> ticketPaymentBlProvider;

  private final Provider<DailyProcessBl> dailyProcessBlProvider;

  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<LogBl> logBlProvider;

  public BatchOutBase_MembersInjector(
      Provider<DBService> dbServiceProvider,
      Provider<ThermalPrintBl> thermalPrintBlProvider,
      Provider<TicketPaymentBl> ticketPaymentBlProvider,
      Provider<DailyProcessBl> dailyProcessBlProvider,
      Provider<RuleBl> ruleBlProvider,
      Provider<LogBl> logBlProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.thermalPrintBlProvider = thermalPrintBlProvider;
    this.ticketPaymentBlProvider = ticketPaymentBlProvider;
    this.dailyProcessBlProvider = dailyProcessBlProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.logBlProvider = logBlProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor, forwarding every provider
   * unchanged.
   */
  public static MembersInjector<BatchOutBase> create(
      Provider<DBService> dbServiceProvider,
      Provider<ThermalPrintBl> thermalPrintBlProvider,
      Provider<TicketPaymentBl> ticketPaymentBlProvider,
      Provider<DailyProcessBl> dailyProcessBlProvider,
      Provider<RuleBl> ruleBlProvider,
      Provider<LogBl> logBlProvider) {
    return new BatchOutBase_MembersInjector(
        dbServiceProvider,
        thermalPrintBlProvider,
        ticketPaymentBlProvider,
        dailyProcessBlProvider,
        ruleBlProvider,
        logBlProvider);
  }

  /**
   * Providers are asked for values in this order. If one throws, the setters after it never run
   * and their fields on BatchOutBase stay null.
   */
  @Override
  public void injectMembers(BatchOutBase instance) {
    injectDbService(instance, dbServiceProvider.get());
    injectThermalPrintBl(instance, thermalPrintBlProvider.get());
    injectTicketPaymentBl(instance, ticketPaymentBlProvider.get());
    injectDailyProcessBl(instance, dailyProcessBlProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
    injectLogBl(instance, logBlProvider.get());
  }

  public static void injectDbService(BatchOutBase instance, DBService dbService) {
    // Direct assignment to the public field with no null check; the other assigning setters below
    // behave the same way.
    instance.dbService = dbService;
  }

  public static void injectThermalPrintBl(BatchOutBase instance,
      ThermalPrintBl thermalPrintBl) {
    instance.thermalPrintBl = thermalPrintBl;
  }

  public static void injectTicketPaymentBl(BatchOutBase instance,
      TicketPaymentBl ticketPaymentBl) {
    instance.ticketPaymentBl = ticketPaymentBl;
  }

  public static void injectDailyProcessBl(BatchOutBase instance,
      DailyProcessBl dailyProcessBl) {
    instance.dailyProcessBl = dailyProcessBl;
  }

  public static void injectRuleBl(BatchOutBase instance, RuleBl ruleBl) {
  }

  public static void injectLogBl(BatchOutBase instance, LogBl logBl) {
  }
}
