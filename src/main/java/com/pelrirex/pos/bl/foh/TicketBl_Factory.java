/*
 * Builds TicketBl objects for Dagger by holding one javax.inject Provider for each of the 28
 * constructor dependencies of TicketBl and resolving them only when an instance is requested. A
 * caller such as a Dagger component gets a factory through create, passing in its providers. It
 * later calls get, which asks every provider for a value and hands the results to the TicketBl
 * constructor in a fixed order. newInstance does the same construction when the caller already
 * holds concrete dependency objects, so no providers are involved. The factory keeps no state
 * besides its final provider references, so one factory can be shared and called repeatedly.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.bl.appointment.IAppointmentBl;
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

import javax.inject.Provider;

/**
 * Implements Dagger's Factory contract, whose get method must return a TicketBl. The class and all
 * of its fields are final, so the wiring fixed at construction cannot change afterwards.
 */
public final class TicketBl_Factory implements Factory<TicketBl> {
  /**
   * The fields from here through waitingListBlProvider supply the fourteen business-logic and
   * service collaborators. Each is read only in get, so holding a Provider rather than an instance
   * lets a dependency be created lazily or shared, depending on how the component built that
   * Provider.
   */
  private final Provider<ITicketItemBl> ticketItemBlProvider;

  private final Provider<ITicketPaymentBl> ticketPaymentBlProvider;

  private final Provider<ITotalBl> totalBlProvider;

  private final Provider<IRuleBl> ruleBlProvider;

  private final Provider<IGiftCardAccountBl> giftCardAccountBlProvider;

  private final Provider<ILogBl> logBlProvider;

  private final Provider<IAppointmentBl> appointmentBlProvider;

  private final Provider<ICustomerBl> customerBlProvider;

  private final Provider<IDiscountBl> discountBlProvider;

  private final Provider<ILoyaltyBl> loyaltyBlProvider;

  private final Provider<IDBService> dbServiceProvider;

  private final Provider<IDtoMakerBl> dtoMakerBlProvider;

  private final Provider<IPayrollBl> payrollBlProvider;

  private final Provider<IWaitingListBl> waitingListBlProvider;

  /**
   * The remaining fourteen fields supply repository objects. Together with the fields above, they
   * match the parameters that get and newInstance pass to the TicketBl constructor, one to one and
   * in the same order. Adding a TicketBl dependency therefore means adding a field here, a
   * parameter in the constructor and in create, an assignment, and an argument in both
   * construction calls.
   */
  private final Provider<ITicketDtoRepository> ticketDtoRepositoryProvider;

  private final Provider<IDailySurchargeRtRepository> dailySurchargeRtRepositoryProvider;

  private final Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider;

  private final Provider<ITicketItemRepository> ticketItemRepositoryProvider;

  private final Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider;

  private final Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider;

  private final Provider<ISendSurveyQueueRepository> sendSurveyQueueRepositoryProvider;

  private final Provider<ILoyaltyLogRtRepository> loyaltyLogRtRepositoryProvider;

  private final Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider;

  private final Provider<IMiscRepository> miscRepositoryProvider;

  private final Provider<IProductRepository> productRepositoryProvider;

  private final Provider<IActivityLogRtRepository> activityLogRtRepositoryProvider;

  private final Provider<ITicketDtoRtRepository> ticketDtoRtRepositoryProvider;

  private final Provider<IVoidItemRepository> voidItemRepositoryProvider;

  /**
   * Stores the 28 providers without calling any of them, so building the factory resolves no
   * dependency and cannot fail because a dependency is unavailable. There is no null check, so a
   * null provider is only noticed when get dereferences it and throws NullPointerException.
   */
  public TicketBl_Factory(Provider<ITicketItemBl> ticketItemBlProvider,
      Provider<ITicketPaymentBl> ticketPaymentBlProvider, Provider<ITotalBl> totalBlProvider,
      Provider<IRuleBl> ruleBlProvider, Provider<IGiftCardAccountBl> giftCardAccountBlProvider,
      Provider<ILogBl> logBlProvider, Provider<IAppointmentBl> appointmentBlProvider,
      Provider<ICustomerBl> customerBlProvider, Provider<IDiscountBl> discountBlProvider,
      Provider<ILoyaltyBl> loyaltyBlProvider, Provider<IDBService> dbServiceProvider,
      Provider<IDtoMakerBl> dtoMakerBlProvider, Provider<IPayrollBl> payrollBlProvider,
      Provider<IWaitingListBl> waitingListBlProvider,
      Provider<ITicketDtoRepository> ticketDtoRepositoryProvider,
      Provider<IDailySurchargeRtRepository> dailySurchargeRtRepositoryProvider,
      Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider,
      Provider<ITicketItemRepository> ticketItemRepositoryProvider,
      Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider,
      Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider,
      Provider<ISendSurveyQueueRepository> sendSurveyQueueRepositoryProvider,
      Provider<ILoyaltyLogRtRepository> loyaltyLogRtRepositoryProvider,
      Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider,
      Provider<IMiscRepository> miscRepositoryProvider,
      Provider<IProductRepository> productRepositoryProvider,
      Provider<IActivityLogRtRepository> activityLogRtRepositoryProvider,
      Provider<ITicketDtoRtRepository> ticketDtoRtRepositoryProvider,
      Provider<IVoidItemRepository> voidItemRepositoryProvider) {
    // Every provider is kept exactly as given. get reads these fields on every call, so the
    // factory behaves the same for its whole lifetime.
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
   * Each call constructs a new TicketBl. Whether its dependencies are new as well depends on each
   * provider: a scoped provider may return the same object every time, while an unscoped one
   * builds a fresh one.
   */
  @Override
  public TicketBl get() {
    // Java evaluates these arguments left to right, so providers are queried in declaration order,
    // starting with ticketItemBlProvider. If one throws, the exception propagates out of get, no
    // TicketBl is built, and the providers after it are never asked. For example, a failure in
    // productRepositoryProvider, the twenty-fifth argument, leaves the first twenty-four values
    // already produced but unused.
    return new TicketBl(ticketItemBlProvider.get(), ticketPaymentBlProvider.get(), totalBlProvider.get(), ruleBlProvider.get(), giftCardAccountBlProvider.get(), logBlProvider.get(), appointmentBlProvider.get(), customerBlProvider.get(), discountBlProvider.get(), loyaltyBlProvider.get(), dbServiceProvider.get(), dtoMakerBlProvider.get(), payrollBlProvider.get(), waitingListBlProvider.get(), ticketDtoRepositoryProvider.get(), dailySurchargeRtRepositoryProvider.get(), attendanceRtRepositoryProvider.get(), ticketItemRepositoryProvider.get(), giftCardLogRtRepositoryProvider.get(), giftCardAccountRepositoryProvider.get(), sendSurveyQueueRepositoryProvider.get(), loyaltyLogRtRepositoryProvider.get(), promotionClaimLogRepositoryProvider.get(), miscRepositoryProvider.get(), productRepositoryProvider.get(), activityLogRtRepositoryProvider.get(), ticketDtoRtRepositoryProvider.get(), voidItemRepositoryProvider.get());
  }

  /**
   * Static entry point for wiring this factory. It only forwards the providers to the constructor,
   * so it resolves nothing and returns a new factory on each call, unlike TotalBl_Factory.create,
   * which reuses one instance.
   */
  public static TicketBl_Factory create(Provider<ITicketItemBl> ticketItemBlProvider,
      Provider<ITicketPaymentBl> ticketPaymentBlProvider, Provider<ITotalBl> totalBlProvider,
      Provider<IRuleBl> ruleBlProvider, Provider<IGiftCardAccountBl> giftCardAccountBlProvider,
      Provider<ILogBl> logBlProvider, Provider<IAppointmentBl> appointmentBlProvider,
      Provider<ICustomerBl> customerBlProvider, Provider<IDiscountBl> discountBlProvider,
      Provider<ILoyaltyBl> loyaltyBlProvider, Provider<IDBService> dbServiceProvider,
      Provider<IDtoMakerBl> dtoMakerBlProvider, Provider<IPayrollBl> payrollBlProvider,
      Provider<IWaitingListBl> waitingListBlProvider,
      Provider<ITicketDtoRepository> ticketDtoRepositoryProvider,
      Provider<IDailySurchargeRtRepository> dailySurchargeRtRepositoryProvider,
      Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider,
      Provider<ITicketItemRepository> ticketItemRepositoryProvider,
      Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider,
      Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider,
      Provider<ISendSurveyQueueRepository> sendSurveyQueueRepositoryProvider,
      Provider<ILoyaltyLogRtRepository> loyaltyLogRtRepositoryProvider,
      Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider,
      Provider<IMiscRepository> miscRepositoryProvider,
      Provider<IProductRepository> productRepositoryProvider,
      Provider<IActivityLogRtRepository> activityLogRtRepositoryProvider,
      Provider<ITicketDtoRtRepository> ticketDtoRtRepositoryProvider,
      Provider<IVoidItemRepository> voidItemRepositoryProvider) {
    // create is a positional pass-through, so its parameter order must stay aligned with the
    // constructor's.
    return new TicketBl_Factory(ticketItemBlProvider, ticketPaymentBlProvider, totalBlProvider, ruleBlProvider, giftCardAccountBlProvider, logBlProvider, appointmentBlProvider, customerBlProvider, discountBlProvider, loyaltyBlProvider, dbServiceProvider, dtoMakerBlProvider, payrollBlProvider, waitingListBlProvider, ticketDtoRepositoryProvider, dailySurchargeRtRepositoryProvider, attendanceRtRepositoryProvider, ticketItemRepositoryProvider, giftCardLogRtRepositoryProvider, giftCardAccountRepositoryProvider, sendSurveyQueueRepositoryProvider, loyaltyLogRtRepositoryProvider, promotionClaimLogRepositoryProvider, miscRepositoryProvider, productRepositoryProvider, activityLogRtRepositoryProvider, ticketDtoRtRepositoryProvider, voidItemRepositoryProvider);
  }

  /**
   * Builds a TicketBl straight from ready-made dependencies with no Provider involved. The
   * arguments go to the constructor in exactly the order get uses.
   */
  public static TicketBl newInstance(ITicketItemBl ticketItemBl, ITicketPaymentBl ticketPaymentBl,
      ITotalBl totalBl, IRuleBl ruleBl, IGiftCardAccountBl giftCardAccountBl, ILogBl logBl,
      IAppointmentBl appointmentBl, ICustomerBl customerBl, IDiscountBl discountBl,
      ILoyaltyBl loyaltyBl, IDBService dbService, IDtoMakerBl dtoMakerBl, IPayrollBl payrollBl,
      IWaitingListBl waitingListBl, ITicketDtoRepository ticketDtoRepository,
      IDailySurchargeRtRepository dailySurchargeRtRepository,
      IAttendanceRtRepository attendanceRtRepository, ITicketItemRepository ticketItemRepository,
      IGiftCardLogRtRepository giftCardLogRtRepository,
      IGiftCardAccountRepository giftCardAccountRepository,
      ISendSurveyQueueRepository sendSurveyQueueRepository,
      ILoyaltyLogRtRepository loyaltyLogRtRepository,
      IPromotionClaimLogRepository promotionClaimLogRepository, IMiscRepository miscRepository,
      IProductRepository productRepository, IActivityLogRtRepository activityLogRtRepository,
      ITicketDtoRtRepository ticketDtoRtRepository, IVoidItemRepository voidItemRepository) {
    // Returns a new TicketBl on each call; nothing is cached.
    return new TicketBl(ticketItemBl, ticketPaymentBl, totalBl, ruleBl, giftCardAccountBl, logBl, appointmentBl, customerBl, discountBl, loyaltyBl, dbService, dtoMakerBl, payrollBl, waitingListBl, ticketDtoRepository, dailySurchargeRtRepository, attendanceRtRepository, ticketItemRepository, giftCardLogRtRepository, giftCardAccountRepository, sendSurveyQueueRepository, loyaltyLogRtRepository, promotionClaimLogRepository, miscRepository, productRepository, activityLogRtRepository, ticketDtoRtRepository, voidItemRepository);
  }
}
