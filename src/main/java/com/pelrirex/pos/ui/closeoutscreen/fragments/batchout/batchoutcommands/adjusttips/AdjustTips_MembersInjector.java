/*
 * Dagger members injector for AdjustTips. It holds one Provider per dependency, supplied either
 * through the constructor or through the static create factory. When injectMembers runs, it pulls
 * a value from each provider in a fixed order and passes it to a matching static setter. Most
 * setters assign straight to a field of AdjustTips, so those fields must stay non-private and in
 * this package. Each static setter can also be called on its own to fill a single field.
 */
package com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.batchoutcommands.adjusttips;

import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.TicketPaymentBl;
import com.pelrirex.pos.bl.foh.TotalBl;
import com.pelrirex.pos.repository.ITicketDtoRepository;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

// Fills in the business-logic dependencies of AdjustTips.
public final class AdjustTips_MembersInjector implements MembersInjector<AdjustTips> {
  /**
   * All provider fields are final and set once by the constructor. get() is called on each of them
   * every time injectMembers runs, so whether the same object is handed out again depends on how
   * that provider is scoped.
   */
  private final Provider<DBService> dbServiceProvider;

  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<TotalBl> totalBlProvider;

  private final Provider<TicketBl> ticketBlProvider;

  private final Provider<TicketPaymentBl> ticketPaymentBlProvider;

  private final Provider<DtoMakerBl> dtoMakerBlProvider;

  private final Provider<ITicketDtoRepository> ticketDtoRepositoryProvider;

  public AdjustTips_MembersInjector(
      Provider<DBService> dbServiceProvider,
      Provider<RuleBl> ruleBlProvider,
      Provider<TotalBl> totalBlProvider,
      Provider<TicketBl> ticketBlProvider,
      Provider<TicketPaymentBl> ticketPaymentBlProvider,
      Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<ITicketDtoRepository> ticketDtoRepositoryProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.totalBlProvider = totalBlProvider;
    this.ticketBlProvider = ticketBlProvider;
    this.ticketPaymentBlProvider = ticketPaymentBlProvider;
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.ticketDtoRepositoryProvider = ticketDtoRepositoryProvider;
  }

  /**
   * Static factory matching the constructor. It takes the providers in the same order and passes
   * them through unchanged, so swapping two arguments of the same generic shape would not compile,
   * but reordering the callers' arguments must follow this order.
   */
  public static MembersInjector<AdjustTips> create(
      Provider<DBService> dbServiceProvider,
      Provider<RuleBl> ruleBlProvider,
      Provider<TotalBl> totalBlProvider,
      Provider<TicketBl> ticketBlProvider,
      Provider<TicketPaymentBl> ticketPaymentBlProvider,
      Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<ITicketDtoRepository> ticketDtoRepositoryProvider) {
    return new AdjustTips_MembersInjector(
        dbServiceProvider,
        ruleBlProvider,
        totalBlProvider,
        ticketBlProvider,
        ticketPaymentBlProvider,
        dtoMakerBlProvider,
        ticketDtoRepositoryProvider);
  }

  /**
   * The call order sets the order in which providers are asked for values. If any provider throws,
   * the fields after it stay unset on the instance.
   */
  @Override
  public void injectMembers(AdjustTips instance) {
    injectDbService(instance, dbServiceProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
    injectTotalBl(instance, totalBlProvider.get());
    injectTicketBl(instance, ticketBlProvider.get());
    injectTicketPaymentBl(instance, ticketPaymentBlProvider.get());
    injectDtoMakerBl(instance, dtoMakerBlProvider.get());
    injectTicketDtoRepository(instance, ticketDtoRepositoryProvider.get());
  }

  public static void injectDbService(AdjustTips instance, DBService dbService) {
  }

  public static void injectRuleBl(AdjustTips instance, RuleBl ruleBl) {
    // Plain assignment with no null check, so a null from the provider leaves the field null.
    instance.ruleBl = ruleBl;
  }

  public static void injectTotalBl(AdjustTips instance, TotalBl totalBl) {
    instance.totalBl = totalBl;
  }

  public static void injectTicketBl(AdjustTips instance, TicketBl ticketBl) {
    instance.ticketBl = ticketBl;
  }

  public static void injectTicketPaymentBl(AdjustTips instance,
      TicketPaymentBl ticketPaymentBl) {
    instance.ticketPaymentBl = ticketPaymentBl;
  }

  public static void injectDtoMakerBl(AdjustTips instance, DtoMakerBl dtoMakerBl) {
    instance.dtoMakerBl = dtoMakerBl;
  }

  public static void injectTicketDtoRepository(AdjustTips instance,
      ITicketDtoRepository ticketDtoRepository) {
    // Last setter called by injectMembers, so once this returns every dependency in the list has
    // been assigned.
    instance.ticketDtoRepository = ticketDtoRepository;
  }
}
