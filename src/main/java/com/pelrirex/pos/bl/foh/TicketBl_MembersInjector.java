/*
 * Fills the dependency fields of an already built TicketBl object, as a Dagger MembersInjector.
 * Thirteen Providers are captured at construction, either directly or through create, and none is
 * asked for a value then. Only injectMembers calls get() on each, in one fixed order, and passes
 * every result to a static method that writes one field of the target object. Those static methods
 * can also be called on their own to set a single dependency without touching the others.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.repository.IGiftCardAccountRepository;
import com.pelrirex.pos.repository.IGiftCardLogRtRepository;
import com.pelrirex.pos.repository.ILoyaltyLogRtRepository;
import com.pelrirex.pos.repository.IMiscRepository;
import com.pelrirex.pos.repository.IProductRepository;
import com.pelrirex.pos.repository.IPromotionClaimLogRepository;
import com.pelrirex.pos.repository.ISendSurveyQueueRepository;
import com.pelrirex.pos.repository.ITicketItemRepository;
import com.pelrirex.pos.repository.ITicketPaymentRepository;
import com.pelrirex.pos.repository.ITicketRepository;
import com.pelrirex.pos.repository.IWaitingListRepository;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TicketBl_MembersInjector implements MembersInjector<TicketBl> {
  /**
   * Each Provider is kept unresolved, and a fresh get() is made every time injectMembers runs.
   * Whether two injected TicketBl objects share one DBService therefore depends on how this
   * Provider is bound, not on anything in this class.
   */
  public final Provider<DBService> dbServiceProvider;

  public final Provider<DtoMakerBl> dtoMakerBlProvider;

  public final Provider<ITicketRepository> ticketRepositoryProvider;

  public final Provider<ITicketItemRepository> ticketItemRepositoryProvider;

  public final Provider<ITicketPaymentRepository> ticketPaymentRepositoryProvider;

  public final Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider;

  public final Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider;

  public final Provider<ISendSurveyQueueRepository> sendSurveyQueueRepositoryProvider;

  public final Provider<ILoyaltyLogRtRepository> loyaltyLogRtRepositoryProvider;

  public final Provider<IWaitingListRepository> waitingListRepositoryProvider;

  public final Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider;

  public final Provider<IMiscRepository> miscRepositoryProvider;

  public final Provider<IProductRepository> productRepositoryProvider;

  /**
   * Stores the Providers without calling get() on any of them, so building the injector never
   * creates or looks up a dependency. A null Provider is accepted here and only fails, with a
   * NullPointerException, once injectMembers reaches its line.
   */
  public TicketBl_MembersInjector(Provider<DBService> dbServiceProvider,
      Provider<DtoMakerBl> dtoMakerBlProvider, Provider<ITicketRepository> ticketRepositoryProvider,
      Provider<ITicketItemRepository> ticketItemRepositoryProvider,
      Provider<ITicketPaymentRepository> ticketPaymentRepositoryProvider,
      Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider,
      Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider,
      Provider<ISendSurveyQueueRepository> sendSurveyQueueRepositoryProvider,
      Provider<ILoyaltyLogRtRepository> loyaltyLogRtRepositoryProvider,
      Provider<IWaitingListRepository> waitingListRepositoryProvider,
      Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider,
      Provider<IMiscRepository> miscRepositoryProvider,
      Provider<IProductRepository> productRepositoryProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.ticketRepositoryProvider = ticketRepositoryProvider;
    this.ticketItemRepositoryProvider = ticketItemRepositoryProvider;
    this.ticketPaymentRepositoryProvider = ticketPaymentRepositoryProvider;
    this.giftCardLogRtRepositoryProvider = giftCardLogRtRepositoryProvider;
    this.giftCardAccountRepositoryProvider = giftCardAccountRepositoryProvider;
    this.sendSurveyQueueRepositoryProvider = sendSurveyQueueRepositoryProvider;
    this.loyaltyLogRtRepositoryProvider = loyaltyLogRtRepositoryProvider;
    this.waitingListRepositoryProvider = waitingListRepositoryProvider;
    this.promotionClaimLogRepositoryProvider = promotionClaimLogRepositoryProvider;
    this.miscRepositoryProvider = miscRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
  }

  /**
   * Static factory that does exactly what the constructor does and returns the result under the
   * MembersInjector interface type. Its parameter order matches the constructor's, and since every
   * parameter has a distinct Provider type, swapped arguments would not compile.
   */
  public static MembersInjector<TicketBl> create(Provider<DBService> dbServiceProvider,
      Provider<DtoMakerBl> dtoMakerBlProvider, Provider<ITicketRepository> ticketRepositoryProvider,
      Provider<ITicketItemRepository> ticketItemRepositoryProvider,
      Provider<ITicketPaymentRepository> ticketPaymentRepositoryProvider,
      Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider,
      Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider,
      Provider<ISendSurveyQueueRepository> sendSurveyQueueRepositoryProvider,
      Provider<ILoyaltyLogRtRepository> loyaltyLogRtRepositoryProvider,
      Provider<IWaitingListRepository> waitingListRepositoryProvider,
      Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider,
      Provider<IMiscRepository> miscRepositoryProvider,
      Provider<IProductRepository> productRepositoryProvider) {
    return new TicketBl_MembersInjector(dbServiceProvider, dtoMakerBlProvider, ticketRepositoryProvider, ticketItemRepositoryProvider, ticketPaymentRepositoryProvider, giftCardLogRtRepositoryProvider, giftCardAccountRepositoryProvider, sendSurveyQueueRepositoryProvider, loyaltyLogRtRepositoryProvider, waitingListRepositoryProvider, promotionClaimLogRepositoryProvider, miscRepositoryProvider, productRepositoryProvider);
  }

  /**
   * Resolves and assigns the dependencies one at a time in declaration order, and each get() runs
   * just before its own assignment. If a Provider throws, fields set by earlier lines keep their
   * new values and later fields keep their old ones, so a partly injected TicketBl can result. No
   * null checks are made, so a Provider that returns null leaves that field null. With a null
   * instance, dbServiceProvider.get() still runs before the first assignment throws a
   * NullPointerException.
   */
  @Override
  public void injectMembers(TicketBl instance) {
    injectDbService(instance, dbServiceProvider.get());
    injectDtoMakerBl(instance, dtoMakerBlProvider.get());
    injectTicketRepository(instance, ticketRepositoryProvider.get());
    injectTicketItemRepository(instance, ticketItemRepositoryProvider.get());
    injectTicketPaymentRepository(instance, ticketPaymentRepositoryProvider.get());
    injectGiftCardLogRtRepository(instance, giftCardLogRtRepositoryProvider.get());
    injectGiftCardAccountRepository(instance, giftCardAccountRepositoryProvider.get());
    injectSendSurveyQueueRepository(instance, sendSurveyQueueRepositoryProvider.get());
    injectLoyaltyLogRtRepository(instance, loyaltyLogRtRepositoryProvider.get());
    injectWaitingListRepository(instance, waitingListRepositoryProvider.get());
    injectPromotionClaimLogRepository(instance, promotionClaimLogRepositoryProvider.get());
    injectMiscRepository(instance, miscRepositoryProvider.get());
    injectProductRepository(instance, productRepositoryProvider.get());
  }

  /**
   * Each static inject method writes one field of the instance directly, so that field must stay
   * non-private and visible from this package. Renaming or moving a field in TicketBl means
   * changing its setter here, and calling a setter overwrites whatever value the field held
   * before.
   */
  public static void injectDbService(TicketBl instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectDtoMakerBl(TicketBl instance, DtoMakerBl dtoMakerBl) {
    instance.dtoMakerBl = dtoMakerBl;
  }

  public static void injectTicketRepository(TicketBl instance, ITicketRepository ticketRepository) {
    instance.ticketRepository = ticketRepository;
  }

  public static void injectTicketItemRepository(TicketBl instance,
      ITicketItemRepository ticketItemRepository) {
    instance.ticketItemRepository = ticketItemRepository;
  }

  public static void injectTicketPaymentRepository(TicketBl instance,
      ITicketPaymentRepository ticketPaymentRepository) {
    instance.ticketPaymentRepository = ticketPaymentRepository;
  }

  public static void injectGiftCardLogRtRepository(TicketBl instance,
      IGiftCardLogRtRepository giftCardLogRtRepository) {
    instance.giftCardLogRtRepository = giftCardLogRtRepository;
  }

  public static void injectGiftCardAccountRepository(TicketBl instance,
      IGiftCardAccountRepository giftCardAccountRepository) {
    instance.giftCardAccountRepository = giftCardAccountRepository;
  }

  public static void injectSendSurveyQueueRepository(TicketBl instance,
      ISendSurveyQueueRepository sendSurveyQueueRepository) {
    instance.sendSurveyQueueRepository = sendSurveyQueueRepository;
  }

  public static void injectLoyaltyLogRtRepository(TicketBl instance,
      ILoyaltyLogRtRepository loyaltyLogRtRepository) {
    instance.loyaltyLogRtRepository = loyaltyLogRtRepository;
  }

  public static void injectWaitingListRepository(TicketBl instance,
      IWaitingListRepository waitingListRepository) {
    instance.waitingListRepository = waitingListRepository;
  }

  public static void injectPromotionClaimLogRepository(TicketBl instance,
      IPromotionClaimLogRepository promotionClaimLogRepository) {
    instance.promotionClaimLogRepository = promotionClaimLogRepository;
  }

  public static void injectMiscRepository(TicketBl instance, IMiscRepository miscRepository) {
    instance.miscRepository = miscRepository;
  }

  /**
   * This is the last field in the injection order. Adding a dependency needs a new Provider field,
   * a parameter in both the constructor and create, a line in injectMembers and a setter like this
   * one, all kept in the same order.
   */
  public static void injectProductRepository(TicketBl instance,
      IProductRepository productRepository) {
    instance.productRepository = productRepository;
  }
}
