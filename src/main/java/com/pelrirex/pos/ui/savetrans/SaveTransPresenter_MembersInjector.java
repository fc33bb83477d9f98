/*
 * Fills ten dependency fields of an existing SaveTransPresenter from Dagger providers. The
 * constructor, or create, stores one javax.inject Provider per dependency. injectMembers then
 * calls get on each provider in a fixed order and writes each result into the matching presenter
 * field through one static setter per field. The presenter must already exist, and because the
 * fields are assigned directly, they must be visible from this package.
 */
package com.pelrirex.pos.ui.savetrans;

import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.FixTicketBl;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.TotalBl;
import com.pelrirex.pos.bl.foh.WebApiBl;
import com.pelrirex.pos.repository.ITicketDtoRepository;
import com.pelrirex.pos.repository.ITicketDtoSaveRepository;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds providers, not instances, so every injectMembers call asks each provider again; whether
 * get returns a shared or a new object depends on the provider's scope, which this class does not
 * decide.
 */
public final class SaveTransPresenter_MembersInjector implements MembersInjector<SaveTransPresenter> {
  private final Provider<DtoMakerBl> dtoMakerBlProvider;

  private final Provider<ThermalPrintBl> thermalPrintBlProvider;

  private final Provider<WebApiBl> webApiBlProvider;

  private final Provider<DBService> dbServiceProvider;

  private final Provider<FixTicketBl> fixTicketBlProvider;

  private final Provider<TotalBl> totalBlProvider;

  private final Provider<LogBl> logBlProvider;

  private final Provider<TicketBl> ticketBlProvider;

  private final Provider<ITicketDtoSaveRepository> ticketDtoSaveRepositoryProvider;

  private final Provider<ITicketDtoRepository> ticketDtoRepositoryProvider;

  /**
   * Providers are stored as given with no null check; a null provider only shows up when
   * injectMembers calls get on it.
   */
  public SaveTransPresenter_MembersInjector(Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<ThermalPrintBl> thermalPrintBlProvider, Provider<WebApiBl> webApiBlProvider,
      Provider<DBService> dbServiceProvider, Provider<FixTicketBl> fixTicketBlProvider,
      Provider<TotalBl> totalBlProvider, Provider<LogBl> logBlProvider,
      Provider<TicketBl> ticketBlProvider,
      Provider<ITicketDtoSaveRepository> ticketDtoSaveRepositoryProvider,
      Provider<ITicketDtoRepository> ticketDtoRepositoryProvider) {
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.thermalPrintBlProvider = thermalPrintBlProvider;
    this.webApiBlProvider = webApiBlProvider;
    this.dbServiceProvider = dbServiceProvider;
    this.fixTicketBlProvider = fixTicketBlProvider;
    this.totalBlProvider = totalBlProvider;
    this.logBlProvider = logBlProvider;
    this.ticketBlProvider = ticketBlProvider;
    this.ticketDtoSaveRepositoryProvider = ticketDtoSaveRepositoryProvider;
    this.ticketDtoRepositoryProvider = ticketDtoRepositoryProvider;
  }

  /**
   * Static factory that does the same as the constructor, taking the providers in the same order.
   */
  public static MembersInjector<SaveTransPresenter> create(
      Provider<DtoMakerBl> dtoMakerBlProvider, Provider<ThermalPrintBl> thermalPrintBlProvider,
      Provider<WebApiBl> webApiBlProvider, Provider<DBService> dbServiceProvider,
      Provider<FixTicketBl> fixTicketBlProvider, Provider<TotalBl> totalBlProvider,
      Provider<LogBl> logBlProvider, Provider<TicketBl> ticketBlProvider,
      Provider<ITicketDtoSaveRepository> ticketDtoSaveRepositoryProvider,
      Provider<ITicketDtoRepository> ticketDtoRepositoryProvider) {
    return new SaveTransPresenter_MembersInjector(dtoMakerBlProvider, thermalPrintBlProvider, webApiBlProvider, dbServiceProvider, fixTicketBlProvider, totalBlProvider, logBlProvider, ticketBlProvider, ticketDtoSaveRepositoryProvider, ticketDtoRepositoryProvider);
  }

  @Override
  public void injectMembers(SaveTransPresenter instance) {
    // Fields are set in this order; if a provider throws from get, injection stops partway, with
    // the earlier fields already set and the later ones untouched.
    injectDtoMakerBl(instance, dtoMakerBlProvider.get());
    injectThermalPrintBl(instance, thermalPrintBlProvider.get());
    injectWebApiBl(instance, webApiBlProvider.get());
    injectDbService(instance, dbServiceProvider.get());
    injectFixTicketBl(instance, fixTicketBlProvider.get());
    injectTotalBl(instance, totalBlProvider.get());
    injectLogBl(instance, logBlProvider.get());
    injectTicketBl(instance, ticketBlProvider.get());
    injectTicketDtoSaveRepository(instance, ticketDtoSaveRepositoryProvider.get());
    injectTicketDtoRepository(instance, ticketDtoRepositoryProvider.get());
  }

  /**
   * Each static setter assigns one field with no check, so passing null clears that dependency on
   * the presenter.
   */
  public static void injectDtoMakerBl(SaveTransPresenter instance, DtoMakerBl dtoMakerBl) {
    instance.dtoMakerBl = dtoMakerBl;
  }

  public static void injectThermalPrintBl(SaveTransPresenter instance,
      ThermalPrintBl thermalPrintBl) {
    instance.thermalPrintBl = thermalPrintBl;
  }

  public static void injectWebApiBl(SaveTransPresenter instance, WebApiBl webApiBl) {
    instance.webApiBl = webApiBl;
  }

  public static void injectDbService(SaveTransPresenter instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectFixTicketBl(SaveTransPresenter instance, FixTicketBl fixTicketBl) {
    instance.fixTicketBl = fixTicketBl;
  }

  public static void injectTotalBl(SaveTransPresenter instance, TotalBl totalBl) {
    instance.totalBl = totalBl;
  }

  public static void injectLogBl(SaveTransPresenter instance, LogBl logBl) {
    instance.logBl = logBl;
  }

  public static void injectTicketBl(SaveTransPresenter instance, TicketBl ticketBl) {
    instance.ticketBl = ticketBl;
  }

  public static void injectTicketDtoSaveRepository(SaveTransPresenter instance,
      ITicketDtoSaveRepository ticketDtoSaveRepository) {
    instance.ticketDtoSaveRepository = ticketDtoSaveRepository;
  }

  /**
   * Last of the setters; injectMembers covers all ten, so a new presenter dependency needs a
   * provider field, a constructor and create parameter, a setter and a line in injectMembers.
   */
  public static void injectTicketDtoRepository(SaveTransPresenter instance,
      ITicketDtoRepository ticketDtoRepository) {
    instance.ticketDtoRepository = ticketDtoRepository;
  }
}
