/*
 * Supplies ITicketBl instances to Dagger by building a TicketBl from 28 dependencies, each held as
 * a javax.inject.Provider. The constructor, or create, stores the module and the providers once.
 * Each later get() call resolves every provider in parameter order and hands the results to the
 * static provideTicketBl, which constructs a new TicketBl and passes it through
 * Preconditions.checkNotNull. Nothing is cached here, so two get() calls yield two TicketBl
 * objects; whether their dependencies are shared depends on the providers passed in. The same 28
 * dependencies appear in one fixed order across the fields, constructor, create, get and
 * provideTicketBl.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.appointment.IAppointmentBl;
import com.pelrirex.pos.bl.foh.ICustomerBl;
import com.pelrirex.pos.bl.foh.IDiscountBl;
import com.pelrirex.pos.bl.foh.IDtoMakerBl;
import com.pelrirex.pos.bl.foh.IGiftCardAccountBl;
import com.pelrirex.pos.bl.foh.ILogBl;
import com.pelrirex.pos.bl.foh.ILoyaltyBl;
import com.pelrirex.pos.bl.foh.IPayrollBl;
import com.pelrirex.pos.bl.foh.IRuleBl;
import com.pelrirex.pos.bl.foh.ITicketBl;
import com.pelrirex.pos.bl.foh.ITicketItemBl;
import com.pelrirex.pos.bl.foh.ITicketPaymentBl;
import com.pelrirex.pos.bl.foh.ITotalBl;
import com.pelrirex.pos.bl.foh.IWaitingListBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.repository.IActivityLogRtRepository;
import com.pelrirex.pos.repository.IAttendanceRtRepository;
import com.pelrirex.pos.repository.IDailySurchargeRtRepository;
import com.pelrirex.pos.repository.IGiftCardAccountRepository;
import com.pelrirex.pos.repository.IGiftCardLogRtRepository;
import com.pelrirex.pos.repository.ILoyaltyLogRtRepository;
import com.pelrirex.pos.repository.IMiscRepository;
import com.pelrirex.pos.repository.IProductRepository;
import com.pelrirex.pos.repository.IPromotionClaimLogRepository;
import com.pelrirex.pos.repository.ISendSurveyQueueRepository;
import com.pelrirex.pos.repository.ITicketDtoRepository;
import com.pelrirex.pos.repository.ITicketDtoRtRepository;
import com.pelrirex.pos.repository.ITicketItemRepository;
import com.pelrirex.pos.repository.IVoidItemRepository;
import com.pelrirex.pos.services.IDBService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements dagger.internal.Factory, which extends Provider, so an instance can itself be handed
 * wherever a Provider of ITicketBl is expected. Every field is final and set once in the
 * constructor, so a factory's wiring cannot change after it is built.
 */
public final class BlModule_ProvideTicketBlFactory implements Factory<ITicketBl> {
  /**
   * Held only so get() can forward it to provideTicketBl as the instance argument.
   */
  private final BlModule module;

  /**
   * BlModule_ProvideTicketItemBlFactory in this package is one Provider of ITicketItemBl that
   * could fill this slot; it builds a TicketItemBl from an ITotalBl and an ILogBl.
   */
  private final Provider<ITicketItemBl> ticketItemBlProvider;

  /**
   * BlModule_ProvideTicketPaymentBlFactory in this package produces this type, building a
   * TicketPaymentBl from four dependencies of its own.
   */
  private final Provider<ITicketPaymentBl> ticketPaymentBlProvider;

  /**
   * ITotalBl is also a dependency of the ticket item and ticket payment factories in this package.
   * Whether they and this TicketBl see the same object depends on the Provider each one is given,
   * since BlModule_ProvideTotalBlFactory's own get() returns a new TotalBl on each call.
   */
  private final Provider<ITotalBl> totalBlProvider;

  private final Provider<IRuleBl> ruleBlProvider;

  /**
   * A different type from IGiftCardAccountRepository below. This is the 5th dependency and that
   * one the 20th in every argument list.
   */
  private final Provider<IGiftCardAccountBl> giftCardAccountBlProvider;

  private final Provider<ILogBl> logBlProvider;

  private final Provider<IAppointmentBl> appointmentBlProvider;

  private final Provider<ICustomerBl> customerBlProvider;

  private final Provider<IDiscountBl> discountBlProvider;

  private final Provider<ILoyaltyBl> loyaltyBlProvider;

  private final Provider<IDBService> dbServiceProvider;

  private final Provider<IDtoMakerBl> dtoMakerBlProvider;

  private final Provider<IPayrollBl> payrollBlProvider;

  /**
   * BlModule_ProvideWaitingListBlFactory in this package produces this type from an
   * IMiscRepository.
   */
  private final Provider<IWaitingListBl> waitingListBlProvider;

  /**
   * A different type from ITicketDtoRtRepository further down. The two travel at separate
   * positions, 15th and 27th, in every argument list below.
   */
  private final Provider<ITicketDtoRepository> ticketDtoRepositoryProvider;

  private final Provider<IDailySurchargeRtRepository> dailySurchargeRtRepositoryProvider;

  private final Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider;

  /**
   * A different type from ITicketItemBl above: the 18th dependency, against that one's 1st.
   */
  private final Provider<ITicketItemRepository> ticketItemRepositoryProvider;

  private final Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider;

  private final Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider;

  private final Provider<ISendSurveyQueueRepository> sendSurveyQueueRepositoryProvider;

  private final Provider<ILoyaltyLogRtRepository> loyaltyLogRtRepositoryProvider;

  private final Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider;

  /**
   * IMiscRepository is also requested by the ticket payment and waiting list factories in this
   * package, so a change to how it is provided affects all three.
   */
  private final Provider<IMiscRepository> miscRepositoryProvider;

  private final Provider<IProductRepository> productRepositoryProvider;

  private final Provider<IActivityLogRtRepository> activityLogRtRepositoryProvider;

  private final Provider<ITicketDtoRtRepository> ticketDtoRtRepositoryProvider;

  private final Provider<IVoidItemRepository> voidItemRepositoryProvider;

  /**
   * Stores the module and the 28 providers without calling any of them, so no dependency is
   * resolved at construction time. No argument is checked for null here; a null provider would
   * surface only as a NullPointerException when get() calls it.
   */
  public BlModule_ProvideTicketBlFactory(BlModule module,
                                         Provider<ITicketItemBl> ticketItemBlProvider, Provider<ITicketPaymentBl> ticketPaymentBlProvider, Provider<ITotalBl> totalBlProvider, Provider<IRuleBl> ruleBlProvider, Provider<IGiftCardAccountBl> giftCardAccountBlProvider, Provider<ILogBl> logBlProvider, Provider<IAppointmentBl> appointmentBlProvider, Provider<ICustomerBl> customerBlProvider, Provider<IDiscountBl> discountBlProvider, Provider<ILoyaltyBl> loyaltyBlProvider, Provider<IDBService> dbServiceProvider, Provider<IDtoMakerBl> dtoMakerBlProvider, Provider<IPayrollBl> payrollBlProvider, Provider<IWaitingListBl> waitingListBlProvider, Provider<ITicketDtoRepository> ticketDtoRepositoryProvider, Provider<IDailySurchargeRtRepository> dailySurchargeRtRepositoryProvider, Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider, Provider<ITicketItemRepository> ticketItemRepositoryProvider, Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider, Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider, Provider<ISendSurveyQueueRepository> sendSurveyQueueRepositoryProvider, Provider<ILoyaltyLogRtRepository> loyaltyLogRtRepositoryProvider, Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider, Provider<IMiscRepository> miscRepositoryProvider, Provider<IProductRepository> productRepositoryProvider, Provider<IActivityLogRtRepository> activityLogRtRepositoryProvider, Provider<ITicketDtoRtRepository> ticketDtoRtRepositoryProvider, Provider<IVoidItemRepository> voidItemRepositoryProvider) {
    this.module = module;
    this.ticketItemBlProvider = ticketItemBlProvider;
    this.ticketPaymentBlProvider = ticketPaymentBlProvider;
    this.totalBlProvider = totalBlProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.giftCardAccountBlProvider = giftCardAccountBlProvider;
    this.logBlProvider = logBlProvider;
    this.appointmentBlProvider = appointmentBlProvider;
    this.customerBlProvider = customerBlProvider;
    this.discountBlProvider = discountBlProvider;
    this.loyaltyBlProvider = loyaltyBlProvider;
    this.dbServiceProvider = dbServiceProvider;
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.payrollBlProvider = payrollBlProvider;
    this.waitingListBlProvider = waitingListBlProvider;
    this.ticketDtoRepositoryProvider = ticketDtoRepositoryProvider;
    this.dailySurchargeRtRepositoryProvider = dailySurchargeRtRepositoryProvider;
    this.attendanceRtRepositoryProvider = attendanceRtRepositoryProvider;
    this.ticketItemRepositoryProvider = ticketItemRepositoryProvider;
    this.giftCardLogRtRepositoryProvider = giftCardLogRtRepositoryProvider;
    this.giftCardAccountRepositoryProvider = giftCardAccountRepositoryProvider;
    this.sendSurveyQueueRepositoryProvider = sendSurveyQueueRepositoryProvider;
    this.loyaltyLogRtRepositoryProvider = loyaltyLogRtRepositoryProvider;
    this.promotionClaimLogRepositoryProvider = promotionClaimLogRepositoryProvider;
    this.miscRepositoryProvider = miscRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.activityLogRtRepositoryProvider = activityLogRtRepositoryProvider;
    this.ticketDtoRtRepositoryProvider = ticketDtoRtRepositoryProvider;
    this.voidItemRepositoryProvider = voidItemRepositoryProvider;
  }

  /**
   * Each call asks all 28 providers again and builds a fresh TicketBl, so the cost and side
   * effects of resolving them recur on every call.
   */
  @Override
  public ITicketBl get() {
    // Java evaluates arguments left to right, so ticketItemBlProvider is asked first and
    // voidItemRepositoryProvider last. If one throws, the exception leaves get(), later providers
    // are not asked, and no TicketBl is built. A null returned by a provider is passed on as is,
    // because only the result of provideTicketBl is checked.
    return provideTicketBl(module, ticketItemBlProvider.get(), ticketPaymentBlProvider.get(), totalBlProvider.get(), ruleBlProvider.get(), giftCardAccountBlProvider.get(), logBlProvider.get(), appointmentBlProvider.get(), customerBlProvider.get(), discountBlProvider.get(), loyaltyBlProvider.get(), dbServiceProvider.get(), dtoMakerBlProvider.get(), payrollBlProvider.get(), waitingListBlProvider.get(), ticketDtoRepositoryProvider.get(), dailySurchargeRtRepositoryProvider.get(), attendanceRtRepositoryProvider.get(), ticketItemRepositoryProvider.get(), giftCardLogRtRepositoryProvider.get(), giftCardAccountRepositoryProvider.get(), sendSurveyQueueRepositoryProvider.get(), loyaltyLogRtRepositoryProvider.get(), promotionClaimLogRepositoryProvider.get(), miscRepositoryProvider.get(), productRepositoryProvider.get(), activityLogRtRepositoryProvider.get(), ticketDtoRtRepositoryProvider.get(), voidItemRepositoryProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same arguments in the same order. It adds no
   * checks or caching, so each call returns a separate factory.
   */
  public static BlModule_ProvideTicketBlFactory create(BlModule module,
                                                       Provider<ITicketItemBl> ticketItemBlProvider, Provider<ITicketPaymentBl> ticketPaymentBlProvider, Provider<ITotalBl> totalBlProvider, Provider<IRuleBl> ruleBlProvider, Provider<IGiftCardAccountBl> giftCardAccountBlProvider, Provider<ILogBl> logBlProvider, Provider<IAppointmentBl> appointmentBlProvider, Provider<ICustomerBl> customerBlProvider, Provider<IDiscountBl> discountBlProvider, Provider<ILoyaltyBl> loyaltyBlProvider, Provider<IDBService> dbServiceProvider, Provider<IDtoMakerBl> dtoMakerBlProvider, Provider<IPayrollBl> payrollBlProvider, Provider<IWaitingListBl> waitingListBlProvider, Provider<ITicketDtoRepository> ticketDtoRepositoryProvider, Provider<IDailySurchargeRtRepository> dailySurchargeRtRepositoryProvider, Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider, Provider<ITicketItemRepository> ticketItemRepositoryProvider, Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider, Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider, Provider<ISendSurveyQueueRepository> sendSurveyQueueRepositoryProvider, Provider<ILoyaltyLogRtRepository> loyaltyLogRtRepositoryProvider, Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider, Provider<IMiscRepository> miscRepositoryProvider, Provider<IProductRepository> productRepositoryProvider, Provider<IActivityLogRtRepository> activityLogRtRepositoryProvider, Provider<ITicketDtoRtRepository> ticketDtoRtRepositoryProvider, Provider<IVoidItemRepository> voidItemRepositoryProvider) {
    return new BlModule_ProvideTicketBlFactory(module, ticketItemBlProvider, ticketPaymentBlProvider, totalBlProvider, ruleBlProvider, giftCardAccountBlProvider, logBlProvider, appointmentBlProvider, customerBlProvider, discountBlProvider, loyaltyBlProvider, dbServiceProvider, dtoMakerBlProvider, payrollBlProvider, waitingListBlProvider, ticketDtoRepositoryProvider, dailySurchargeRtRepositoryProvider, attendanceRtRepositoryProvider, ticketItemRepositoryProvider, giftCardLogRtRepositoryProvider, giftCardAccountRepositoryProvider, sendSurveyQueueRepositoryProvider, loyaltyLogRtRepositoryProvider, promotionClaimLogRepositoryProvider, miscRepositoryProvider, productRepositoryProvider, activityLogRtRepositoryProvider, ticketDtoRtRepositoryProvider, voidItemRepositoryProvider);
  }

  /**
   * Static, so a caller that already holds resolved dependencies can build a TicketBl without a
   * factory instance; get() is one such caller. The values are forwarded positionally, so the
   * parameter order must keep matching the TicketBl constructor.
   */
  public static ITicketBl provideTicketBl(BlModule instance,
                                          ITicketItemBl ticketItemBl, ITicketPaymentBl ticketPaymentBl, ITotalBl totalBl, IRuleBl ruleBl, IGiftCardAccountBl giftCardAccountBl, ILogBl logBl, IAppointmentBl appointmentBl, ICustomerBl customerBl, IDiscountBl discountBl, ILoyaltyBl loyaltyBl, IDBService dbService, IDtoMakerBl dtoMakerBl, IPayrollBl payrollBl, IWaitingListBl waitingListBl, ITicketDtoRepository ticketDtoRepository, IDailySurchargeRtRepository dailySurchargeRtRepository, IAttendanceRtRepository attendanceRtRepository, ITicketItemRepository ticketItemRepository, IGiftCardLogRtRepository giftCardLogRtRepository, IGiftCardAccountRepository giftCardAccountRepository, ISendSurveyQueueRepository sendSurveyQueueRepository, ILoyaltyLogRtRepository loyaltyLogRtRepository, IPromotionClaimLogRepository promotionClaimLogRepository, IMiscRepository miscRepository, IProductRepository productRepository, IActivityLogRtRepository activityLogRtRepository, ITicketDtoRtRepository ticketDtoRtRepository, IVoidItemRepository voidItemRepository) {
    // Preconditions.checkNotNull throws NullPointerException with the given message when its
    // argument is null, and otherwise returns it. A new expression always yields an object, so
    // this returns the fresh TicketBl. Adding a dependency means adding it at the same position in
    // the fields, the constructor, create, get, this method and the TicketBl call.
    return Preconditions.checkNotNull(new TicketBl(ticketItemBl, ticketPaymentBl, totalBl, ruleBl, giftCardAccountBl, logBl, appointmentBl, customerBl, discountBl, loyaltyBl, dbService, dtoMakerBl, payrollBl, waitingListBl, ticketDtoRepository, dailySurchargeRtRepository, attendanceRtRepository, ticketItemRepository, giftCardLogRtRepository, giftCardAccountRepository, sendSurveyQueueRepository, loyaltyLogRtRepository, promotionClaimLogRepository, miscRepository, productRepository, activityLogRtRepository, ticketDtoRtRepository, voidItemRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
