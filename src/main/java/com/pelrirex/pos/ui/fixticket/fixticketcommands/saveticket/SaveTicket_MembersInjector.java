/*
 * Fills the injected fields of an existing SaveTicket from Dagger providers. These cover its
 * database service, its business-logic helpers, and its ticket, surcharge, attendance, gift card,
 * loyalty and activity log repositories. A component obtains an instance through create, passing
 * 21 providers, and then calls injectMembers on a SaveTicket it already holds; nothing here
 * constructs the SaveTicket. injectMembers asks each provider for a value at that moment and hands
 * it to the matching public static setter. Those setters can also be called on their own to place
 * a single dependency.
 */
package com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket;

import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.FixTicketBl;
import com.pelrirex.pos.bl.foh.GiftCardAccountBl;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.PayrollBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.TicketItemBl;
import com.pelrirex.pos.bl.foh.TotalBl;
import com.pelrirex.pos.bl.foh.TurnBl;
import com.pelrirex.pos.bl.workhours.WorkHourBl;
import com.pelrirex.pos.repository.IActivityLogRtRepository;
import com.pelrirex.pos.repository.IAttendanceRtRepository;
import com.pelrirex.pos.repository.IDailySurchargeRtRepository;
import com.pelrirex.pos.repository.IGiftCardAccountRepository;
import com.pelrirex.pos.repository.IGiftCardLogRtRepository;
import com.pelrirex.pos.repository.ILoyaltyLogRtRepository;
import com.pelrirex.pos.repository.ITicketDtoRepository;
import com.pelrirex.pos.repository.ITicketDtoRtRepository;
import com.pelrirex.pos.repository.ITicketDtoSaveRepository;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Keeps providers rather than resolved objects, so resolution is postponed until injectMembers
 * runs and is repeated on every call.
 */
public final class SaveTicket_MembersInjector implements MembersInjector<SaveTicket> {
  /**
   * Provider fields are final and set once by the constructor. Because they are never reassigned,
   * one injector can fill any number of SaveTicket instances.
   */
  private final Provider<DBService> dbServiceProvider;

  private final Provider<DtoMakerBl> dtoMakerBlProvider;

  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<TotalBl> totalBlProvider;

  private final Provider<LogBl> logBlProvider;

  private final Provider<TicketBl> ticketBlProvider;

  private final Provider<FixTicketBl> fixTicketBlProvider;

  private final Provider<TicketItemBl> ticketItemBlProvider;

  private final Provider<TurnBl> turnBlProvider;

  private final Provider<PayrollBl> payrollBlProvider;

  private final Provider<WorkHourBl> workHourBlProvider;

  private final Provider<GiftCardAccountBl> giftCardAccountBlProvider;

  private final Provider<ITicketDtoRepository> ticketDtoRepositoryProvider;

  private final Provider<ITicketDtoSaveRepository> ticketDtoSaveRepositoryProvider;

  private final Provider<IDailySurchargeRtRepository> dailySurchargeRtRepositoryProvider;

  private final Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider;

  private final Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider;

  private final Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider;

  private final Provider<ILoyaltyLogRtRepository> loyaltyLogRtRepositoryProvider;

  private final Provider<IActivityLogRtRepository> activityLogRtRepositoryProvider;

  private final Provider<ITicketDtoRtRepository> ticketDtoRtRepositoryProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved at construction and
   * each provider is first queried in injectMembers.
   */
  public SaveTicket_MembersInjector(Provider<DBService> dbServiceProvider,
      Provider<DtoMakerBl> dtoMakerBlProvider, Provider<RuleBl> ruleBlProvider,
      Provider<TotalBl> totalBlProvider, Provider<LogBl> logBlProvider,
      Provider<TicketBl> ticketBlProvider, Provider<FixTicketBl> fixTicketBlProvider,
      Provider<TicketItemBl> ticketItemBlProvider, Provider<TurnBl> turnBlProvider,
      Provider<PayrollBl> payrollBlProvider, Provider<WorkHourBl> workHourBlProvider,
      Provider<GiftCardAccountBl> giftCardAccountBlProvider,
      Provider<ITicketDtoRepository> ticketDtoRepositoryProvider,
      Provider<ITicketDtoSaveRepository> ticketDtoSaveRepositoryProvider,
      Provider<IDailySurchargeRtRepository> dailySurchargeRtRepositoryProvider,
      Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider,
      Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider,
      Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider,
      Provider<ILoyaltyLogRtRepository> loyaltyLogRtRepositoryProvider,
      Provider<IActivityLogRtRepository> activityLogRtRepositoryProvider,
      Provider<ITicketDtoRtRepository> ticketDtoRtRepositoryProvider) {
    // Assignments mirror the parameter list one to one. A null provider is accepted here and only
    // fails, with a NullPointerException, when injectMembers calls get on it.
    this.dbServiceProvider = dbServiceProvider;
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.totalBlProvider = totalBlProvider;
    this.logBlProvider = logBlProvider;
    this.ticketBlProvider = ticketBlProvider;
    this.fixTicketBlProvider = fixTicketBlProvider;
    this.ticketItemBlProvider = ticketItemBlProvider;
    this.turnBlProvider = turnBlProvider;
    this.payrollBlProvider = payrollBlProvider;
    this.workHourBlProvider = workHourBlProvider;
    this.giftCardAccountBlProvider = giftCardAccountBlProvider;
    this.ticketDtoRepositoryProvider = ticketDtoRepositoryProvider;
    this.ticketDtoSaveRepositoryProvider = ticketDtoSaveRepositoryProvider;
    this.dailySurchargeRtRepositoryProvider = dailySurchargeRtRepositoryProvider;
    this.attendanceRtRepositoryProvider = attendanceRtRepositoryProvider;
    this.giftCardAccountRepositoryProvider = giftCardAccountRepositoryProvider;
    this.giftCardLogRtRepositoryProvider = giftCardLogRtRepositoryProvider;
    this.loyaltyLogRtRepositoryProvider = loyaltyLogRtRepositoryProvider;
    this.activityLogRtRepositoryProvider = activityLogRtRepositoryProvider;
    this.ticketDtoRtRepositoryProvider = ticketDtoRtRepositoryProvider;
  }

  /**
   * Forwards its arguments to the constructor in the same order and returns the injector typed as
   * MembersInjector<SaveTicket>. All 21 provider parameters have different type arguments, so a
   * misordered argument is rejected at compile time rather than injecting the wrong repository.
   */
  public static MembersInjector<SaveTicket> create(Provider<DBService> dbServiceProvider,
      Provider<DtoMakerBl> dtoMakerBlProvider, Provider<RuleBl> ruleBlProvider,
      Provider<TotalBl> totalBlProvider, Provider<LogBl> logBlProvider,
      Provider<TicketBl> ticketBlProvider, Provider<FixTicketBl> fixTicketBlProvider,
      Provider<TicketItemBl> ticketItemBlProvider, Provider<TurnBl> turnBlProvider,
      Provider<PayrollBl> payrollBlProvider, Provider<WorkHourBl> workHourBlProvider,
      Provider<GiftCardAccountBl> giftCardAccountBlProvider,
      Provider<ITicketDtoRepository> ticketDtoRepositoryProvider,
      Provider<ITicketDtoSaveRepository> ticketDtoSaveRepositoryProvider,
      Provider<IDailySurchargeRtRepository> dailySurchargeRtRepositoryProvider,
      Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider,
      Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider,
      Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider,
      Provider<ILoyaltyLogRtRepository> loyaltyLogRtRepositoryProvider,
      Provider<IActivityLogRtRepository> activityLogRtRepositoryProvider,
      Provider<ITicketDtoRtRepository> ticketDtoRtRepositoryProvider) {
    return new SaveTicket_MembersInjector(dbServiceProvider, dtoMakerBlProvider, ruleBlProvider, totalBlProvider, logBlProvider, ticketBlProvider, fixTicketBlProvider, ticketItemBlProvider, turnBlProvider, payrollBlProvider, workHourBlProvider, giftCardAccountBlProvider, ticketDtoRepositoryProvider, ticketDtoSaveRepositoryProvider, dailySurchargeRtRepositoryProvider, attendanceRtRepositoryProvider, giftCardAccountRepositoryProvider, giftCardLogRtRepositoryProvider, loyaltyLogRtRepositoryProvider, activityLogRtRepositoryProvider, ticketDtoRtRepositoryProvider);
  }

  /**
   * Calls get on the providers in field declaration order and passes each result to its setter.
   * With Dagger, an unscoped binding yields a fresh object per get while a scoped one yields a
   * shared instance, so two SaveTicket objects filled by this injector may or may not share a
   * helper, depending on the binding.
   */
  @Override
  public void injectMembers(SaveTicket instance) {
    // If any provider's get throws, the calls below it never run, and the SaveTicket keeps only
    // the fields set before that point.
    injectDbService(instance, dbServiceProvider.get());
    injectDtoMakerBl(instance, dtoMakerBlProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
    injectTotalBl(instance, totalBlProvider.get());
    injectLogBl(instance, logBlProvider.get());
    injectTicketBl(instance, ticketBlProvider.get());
    injectFixTicketBl(instance, fixTicketBlProvider.get());
    injectTicketItemBl(instance, ticketItemBlProvider.get());
    injectTurnBl(instance, turnBlProvider.get());
    injectPayrollBl(instance, payrollBlProvider.get());
    injectWorkHourBl(instance, workHourBlProvider.get());
    injectGiftCardAccountBl(instance, giftCardAccountBlProvider.get());
    // Repository values are fetched after all business-logic helpers, following the field
    // declaration order.
    injectTicketDtoRepository(instance, ticketDtoRepositoryProvider.get());
    injectTicketDtoSaveRepository(instance, ticketDtoSaveRepositoryProvider.get());
    injectDailySurchargeRtRepository(instance, dailySurchargeRtRepositoryProvider.get());
    injectAttendanceRtRepository(instance, attendanceRtRepositoryProvider.get());
    injectGiftCardAccountRepository(instance, giftCardAccountRepositoryProvider.get());
    injectGiftCardLogRtRepository(instance, giftCardLogRtRepositoryProvider.get());
    injectLoyaltyLogRtRepository(instance, loyaltyLogRtRepositoryProvider.get());
    injectActivityLogRtRepository(instance, activityLogRtRepositoryProvider.get());
    // This is the last provider queried. Once this line completes, every setter has been called
    // once for this instance.
    injectTicketDtoRtRepository(instance, ticketDtoRtRepositoryProvider.get());
  }

  /**
   * Public static setters let a component or caller fill one field without a full injectMembers
   * pass. They write straight to SaveTicket fields, so those fields must be non-private and
   * visible from this package.
   */
  public static void injectDbService(SaveTicket instance, DBService dbService) {
    instance.dbService = dbService;
  }

  /**
   * The value is stored by reference, so the SaveTicket shares whatever object the provider handed
   * out.
   */
  public static void injectDtoMakerBl(SaveTicket instance, DtoMakerBl dtoMakerBl) {
    instance.dtoMakerBl = dtoMakerBl;
  }

  public static void injectRuleBl(SaveTicket instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectTotalBl(SaveTicket instance, TotalBl totalBl) {
    instance.totalBl = totalBl;
  }

  public static void injectLogBl(SaveTicket instance, LogBl logBl) {
    instance.logBl = logBl;
  }

  public static void injectTicketBl(SaveTicket instance, TicketBl ticketBl) {
    instance.ticketBl = ticketBl;
  }

  public static void injectFixTicketBl(SaveTicket instance, FixTicketBl fixTicketBl) {
    instance.fixTicketBl = fixTicketBl;
  }

  public static void injectTicketItemBl(SaveTicket instance, TicketItemBl ticketItemBl) {
    instance.ticketItemBl = ticketItemBl;
  }

  public static void injectTurnBl(SaveTicket instance, TurnBl turnBl) {
    instance.turnBl = turnBl;
  }

  public static void injectPayrollBl(SaveTicket instance, PayrollBl payrollBl) {
    instance.payrollBl = payrollBl;
  }

  public static void injectWorkHourBl(SaveTicket instance, WorkHourBl workHourBl) {
  }

  public static void injectGiftCardAccountBl(SaveTicket instance,
      GiftCardAccountBl giftCardAccountBl) {
    instance.giftCardAccountBl = giftCardAccountBl;
  }

  /**
   * The argument is assigned as given, with no null check, so a null repository is stored
   * silently.
   */
  public static void injectTicketDtoRepository(SaveTicket instance,
      ITicketDtoRepository ticketDtoRepository) {
    instance.ticketDtoRepository = ticketDtoRepository;
  }

  public static void injectTicketDtoSaveRepository(SaveTicket instance,
      ITicketDtoSaveRepository ticketDtoSaveRepository) {
    // DiscountPredicate.execute reads this field through SaveTicket to reload a saved ticket, so
    // it must be set before such a task runs.
    instance.ticketDtoSaveRepository = ticketDtoSaveRepository;
  }

  public static void injectDailySurchargeRtRepository(SaveTicket instance,
      IDailySurchargeRtRepository dailySurchargeRtRepository) {
    instance.dailySurchargeRtRepository = dailySurchargeRtRepository;
  }

  public static void injectAttendanceRtRepository(SaveTicket instance,
      IAttendanceRtRepository attendanceRtRepository) {
    instance.attendanceRtRepository = attendanceRtRepository;
  }

  public static void injectGiftCardAccountRepository(SaveTicket instance,
      IGiftCardAccountRepository giftCardAccountRepository) {
    instance.giftCardAccountRepository = giftCardAccountRepository;
  }

  public static void injectGiftCardLogRtRepository(SaveTicket instance,
      IGiftCardLogRtRepository giftCardLogRtRepository) {
    instance.giftCardLogRtRepository = giftCardLogRtRepository;
  }

  public static void injectLoyaltyLogRtRepository(SaveTicket instance,
      ILoyaltyLogRtRepository loyaltyLogRtRepository) {
    instance.loyaltyLogRtRepository = loyaltyLogRtRepository;
  }

  public static void injectActivityLogRtRepository(SaveTicket instance,
      IActivityLogRtRepository activityLogRtRepository) {
    instance.activityLogRtRepository = activityLogRtRepository;
  }

  public static void injectTicketDtoRtRepository(SaveTicket instance,
      ITicketDtoRtRepository ticketDtoRtRepository) {
    // This is the final setter injectMembers calls. When it returns, every provider value has been
    // passed on to the SaveTicket.
    instance.ticketDtoRtRepository = ticketDtoRtRepository;
  }
}
