/*
 * Dagger members injector for BatchOut. It holds one provider for each of BatchOut's four injected
 * fields and, in injectMembers, sets every field from its provider. create builds the injector
 * from the four providers, and the static inject methods each set a single field from a value
 * passed in directly.
 */
package com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.batchoutcommands.batch;

import com.pelrirex.pos.bl.dailyproc.DailyProcessBl;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;
import com.pelrirex.pos.bl.foh.TicketPaymentBl;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BatchOut_MembersInjector implements MembersInjector<BatchOut> {
  public final Provider<DBService> dbServiceProvider;

  public final Provider<ThermalPrintBl> thermalPrintBlProvider;

  public final Provider<TicketPaymentBl> ticketPaymentBlProvider;

  public final Provider<DailyProcessBl> dailyProcessBlProvider;

  public BatchOut_MembersInjector(
      Provider<DBService> dbServiceProvider,
      Provider<ThermalPrintBl> thermalPrintBlProvider,
      Provider<TicketPaymentBl> ticketPaymentBlProvider,
      Provider<DailyProcessBl> dailyProcessBlProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.thermalPrintBlProvider = thermalPrintBlProvider;
    this.ticketPaymentBlProvider = ticketPaymentBlProvider;
    this.dailyProcessBlProvider = dailyProcessBlProvider;
  }

  public static MembersInjector<BatchOut> create(Provider<DBService> dbServiceProvider,
      Provider<ThermalPrintBl> thermalPrintBlProvider,
      Provider<TicketPaymentBl> ticketPaymentBlProvider,
      Provider<DailyProcessBl> dailyProcessBlProvider) {
    return new BatchOut_MembersInjector(
        dbServiceProvider, thermalPrintBlProvider, ticketPaymentBlProvider, dailyProcessBlProvider);
  }

  /**
   * This must run before BatchOut uses any of these fields; BatchOut's constructor asks for
   * injection through the application component.
   */
  @Override
  public void injectMembers(BatchOut instance) {
    // Each get obtains an instance when injection happens; whether that instance is shared or new
    // depends on the provider's binding, not on this class.
    instance.dbService = dbServiceProvider.get();
    instance.thermalPrintBl = thermalPrintBlProvider.get();
    instance.ticketPaymentBl = ticketPaymentBlProvider.get();
    instance.dailyProcessBl = dailyProcessBlProvider.get();
  }

  /**
   * The single-field setters leave the other three fields untouched, so a partly injected instance
   * is possible if only some are called.
   */
  public static void injectDbService(BatchOut instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectThermalPrintBl(BatchOut instance,
      ThermalPrintBl thermalPrintBl) {
    instance.thermalPrintBl = thermalPrintBl;
  }

  public static void injectTicketPaymentBl(BatchOut instance,
      TicketPaymentBl ticketPaymentBl) {
    instance.ticketPaymentBl = ticketPaymentBl;
  }

  public static void injectDailyProcessBl(BatchOut instance,
      DailyProcessBl dailyProcessBl) {
    instance.dailyProcessBl = dailyProcessBl;
  }
}
