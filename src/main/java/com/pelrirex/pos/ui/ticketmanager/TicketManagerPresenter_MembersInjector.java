/*
 * Fills the nine dependency fields of a TicketManagerPresenter through Dagger's MembersInjector
 * interface. Each dependency comes from a Provider kept in a final field. Each call to
 * injectMembers asks every provider for a value and passes it to a matching static setter, which
 * writes the presenter field directly. The setters can also be called on their own to fill a
 * single field. The presenter fields must therefore be reachable from this package.
 */
package com.pelrirex.pos.ui.ticketmanager;

import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.repository.IActivityLogRtRepository;
import com.pelrirex.pos.repository.ICustomerDtoRepository;
import com.pelrirex.pos.repository.IPayrollDailyItemRepository;
import com.pelrirex.pos.repository.ITicketDtoRepository;
import com.pelrirex.pos.repository.ITicketDtoRtRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TicketManagerPresenter_MembersInjector implements MembersInjector<TicketManagerPresenter> {
  /**
   * Providers are kept rather than values, so every injectMembers call fetches values again
   * through get(). Whether get returns the same object each time depends on how the binding is
   * scoped in Dagger.
   */
  private final Provider<DtoMakerBl> dtoMakerBlProvider;

  private final Provider<TicketBl> ticketBlProvider;

  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<LogBl> logBlProvider;

  private final Provider<ITicketDtoRepository> ticketDtoRepositoryProvider;

  private final Provider<ITicketDtoRtRepository> ticketDtoRtRepositoryProvider;

  private final Provider<IPayrollDailyItemRepository> payrollDailyItemRepositoryProvider;

  private final Provider<ICustomerDtoRepository> customerDtoRepositoryProvider;

  private final Provider<IActivityLogRtRepository> activityLogRtRepositoryProvider;

  /**
   * Stores the providers exactly as passed and does not check them for null. A null provider only
   * fails later, with a NullPointerException inside injectMembers.
   */
  public TicketManagerPresenter_MembersInjector(Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<TicketBl> ticketBlProvider, Provider<RuleBl> ruleBlProvider,
      Provider<LogBl> logBlProvider, Provider<ITicketDtoRepository> ticketDtoRepositoryProvider,
      Provider<ITicketDtoRtRepository> ticketDtoRtRepositoryProvider,
      Provider<IPayrollDailyItemRepository> payrollDailyItemRepositoryProvider,
      Provider<ICustomerDtoRepository> customerDtoRepositoryProvider,
      Provider<IActivityLogRtRepository> activityLogRtRepositoryProvider) {
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.ticketBlProvider = ticketBlProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.logBlProvider = logBlProvider;
    this.ticketDtoRepositoryProvider = ticketDtoRepositoryProvider;
    this.ticketDtoRtRepositoryProvider = ticketDtoRtRepositoryProvider;
    this.payrollDailyItemRepositoryProvider = payrollDailyItemRepositoryProvider;
    this.customerDtoRepositoryProvider = customerDtoRepositoryProvider;
    this.activityLogRtRepositoryProvider = activityLogRtRepositoryProvider;
  }

  /**
   * Static factory that builds the injector from the same nine providers, passed in the same order
   * as the constructor takes them.
   */
  public static MembersInjector<TicketManagerPresenter> create(
      Provider<DtoMakerBl> dtoMakerBlProvider, Provider<TicketBl> ticketBlProvider,
      Provider<RuleBl> ruleBlProvider, Provider<LogBl> logBlProvider,
      Provider<ITicketDtoRepository> ticketDtoRepositoryProvider,
      Provider<ITicketDtoRtRepository> ticketDtoRtRepositoryProvider,
      Provider<IPayrollDailyItemRepository> payrollDailyItemRepositoryProvider,
      Provider<ICustomerDtoRepository> customerDtoRepositoryProvider,
      Provider<IActivityLogRtRepository> activityLogRtRepositoryProvider) {
    return new TicketManagerPresenter_MembersInjector(dtoMakerBlProvider, ticketBlProvider, ruleBlProvider, logBlProvider, ticketDtoRepositoryProvider, ticketDtoRtRepositoryProvider, payrollDailyItemRepositoryProvider, customerDtoRepositoryProvider, activityLogRtRepositoryProvider);
  }

  /**
   * Assigns the fields one at a time, in the order listed. If a provider's get throws, the fields
   * before it are already set and the ones after it keep their old values. Calling this again on
   * the same presenter overwrites every field.
   */
  @Override
  public void injectMembers(TicketManagerPresenter instance) {
    injectDtoMakerBl(instance, dtoMakerBlProvider.get());
    injectTicketBl(instance, ticketBlProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
    injectLogBl(instance, logBlProvider.get());
    injectTicketDtoRepository(instance, ticketDtoRepositoryProvider.get());
    injectTicketDtoRtRepository(instance, ticketDtoRtRepositoryProvider.get());
    injectPayrollDailyItemRepository(instance, payrollDailyItemRepositoryProvider.get());
    injectCustomerDtoRepository(instance, customerDtoRepositoryProvider.get());
    injectActivityLogRtRepository(instance, activityLogRtRepositoryProvider.get());
  }

  /**
   * Each inject method is a plain field assignment with no checks, so passing null clears that
   * presenter field.
   */
  public static void injectDtoMakerBl(TicketManagerPresenter instance, DtoMakerBl dtoMakerBl) {
    instance.dtoMakerBl = dtoMakerBl;
  }

  public static void injectTicketBl(TicketManagerPresenter instance, TicketBl ticketBl) {
    instance.ticketBl = ticketBl;
  }

  public static void injectRuleBl(TicketManagerPresenter instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectLogBl(TicketManagerPresenter instance, LogBl logBl) {
    instance.logBl = logBl;
  }

  public static void injectTicketDtoRepository(TicketManagerPresenter instance,
      ITicketDtoRepository ticketDtoRepository) {
    instance.ticketDtoRepository = ticketDtoRepository;
  }

  public static void injectTicketDtoRtRepository(TicketManagerPresenter instance,
      ITicketDtoRtRepository ticketDtoRtRepository) {
    instance.ticketDtoRtRepository = ticketDtoRtRepository;
  }

  public static void injectPayrollDailyItemRepository(TicketManagerPresenter instance,
      IPayrollDailyItemRepository payrollDailyItemRepository) {
    instance.payrollDailyItemRepository = payrollDailyItemRepository;
  }

  public static void injectCustomerDtoRepository(TicketManagerPresenter instance,
      ICustomerDtoRepository customerDtoRepository) {
    instance.customerDtoRepository = customerDtoRepository;
  }

  public static void injectActivityLogRtRepository(TicketManagerPresenter instance,
      IActivityLogRtRepository activityLogRtRepository) {
    instance.activityLogRtRepository = activityLogRtRepository;
  }
}
