/*
 * Fills the batch history presenter's dependency fields from Dagger providers. The same set of
 * providers is taken once, either through the constructor or through create. Each injectMembers
 * call then pulls one value from every provider and assigns it to the matching presenter field.
 * The presenter fields must stay visible to this package, because they are set directly rather
 * than through setters.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.batchhistory;

import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;
import com.pelrirex.pos.bl.foh.WebApiBl;
import com.pelrirex.pos.repository.ITicketDtoRepository;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one provider per injected presenter field. Together they serve seven fields: DTO maker,
 * thermal printer, web API, database service, rules, logging and ticket DTO repository.
 */
public final class BatchHistoryPresenter_MembersInjector implements MembersInjector<BatchHistoryPresenter> {
  private final Provider<DtoMakerBl> dtoMakerBlProvider;

  private final Provider<ThermalPrintBl> thermalPrintBlProvider;

  private final Provider<WebApiBl> webApiBlProvider;

  private final Provider<DBService> dbServiceProvider;

  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<LogBl> logBlProvider;

  private final Provider<ITicketDtoRepository> ticketDtoRepositoryProvider;

  /**
   * Only stores the providers. Nothing is resolved until injectMembers runs, so a dependency that
   * cannot be built shows up then, not here.
   */
  public BatchHistoryPresenter_MembersInjector(Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<ThermalPrintBl> thermalPrintBlProvider, Provider<WebApiBl> webApiBlProvider,
      Provider<DBService> dbServiceProvider, Provider<RuleBl> ruleBlProvider,
      Provider<LogBl> logBlProvider, Provider<ITicketDtoRepository> ticketDtoRepositoryProvider) {
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.thermalPrintBlProvider = thermalPrintBlProvider;
    this.webApiBlProvider = webApiBlProvider;
    this.dbServiceProvider = dbServiceProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.logBlProvider = logBlProvider;
    this.ticketDtoRepositoryProvider = ticketDtoRepositoryProvider;
  }

  /**
   * Static factory with the same parameters as the constructor, for use by the generated component
   * code.
   */
  public static MembersInjector<BatchHistoryPresenter> create(
      Provider<DtoMakerBl> dtoMakerBlProvider, Provider<ThermalPrintBl> thermalPrintBlProvider,
      Provider<WebApiBl> webApiBlProvider, Provider<DBService> dbServiceProvider,
      Provider<RuleBl> ruleBlProvider, Provider<LogBl> logBlProvider,
      Provider<ITicketDtoRepository> ticketDtoRepositoryProvider) {
    return new BatchHistoryPresenter_MembersInjector(dtoMakerBlProvider, thermalPrintBlProvider, webApiBlProvider, dbServiceProvider, ruleBlProvider, logBlProvider, ticketDtoRepositoryProvider);
  }

  /**
   * Calls get on every provider for each injection. Whether a presenter receives a fresh or a
   * shared instance therefore depends on how each binding is scoped, not on this class. Fields are
   * set in a fixed order, and a throwing provider leaves the later fields unset.
   */
  @Override
  public void injectMembers(BatchHistoryPresenter instance) {
    injectDtoMakerBl(instance, dtoMakerBlProvider.get());
    injectThermalPrintBl(instance, thermalPrintBlProvider.get());
    injectWebApiBl(instance, webApiBlProvider.get());
    injectDbService(instance, dbServiceProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
    injectLogBl(instance, logBlProvider.get());
    injectTicketDtoRepository(instance, ticketDtoRepositoryProvider.get());
  }

  /**
   * Each static helper assigns a single field. This lets other generated code inject one
   * dependency without building the whole injector.
   */
  public static void injectDtoMakerBl(BatchHistoryPresenter instance, DtoMakerBl dtoMakerBl) {
    instance.dtoMaker = dtoMakerBl;
  }

  public static void injectThermalPrintBl(BatchHistoryPresenter instance,
      ThermalPrintBl thermalPrintBl) {
    instance.thermalPrinter = thermalPrintBl;
  }

  public static void injectWebApiBl(BatchHistoryPresenter instance, WebApiBl webApiBl) {
    instance.webApi = webApiBl;
  }

  public static void injectDbService(BatchHistoryPresenter instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectRuleBl(BatchHistoryPresenter instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectLogBl(BatchHistoryPresenter instance, LogBl logBl) {
    instance.logBl = logBl;
  }

  public static void injectTicketDtoRepository(BatchHistoryPresenter instance,
      ITicketDtoRepository ticketDtoRepository) {
    // Stores the repository under its interface type, so any implementation bound for that
    // interface is accepted.
    instance.ticketDtoRepository = ticketDtoRepository;
  }
}
