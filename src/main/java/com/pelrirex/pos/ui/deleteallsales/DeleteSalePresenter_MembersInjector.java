/*
 * Copies eighteen dependencies into a DeleteSalePresenter by assigning its fields directly,
 * following Dagger's MembersInjector contract. The constructor, or the static create factory,
 * stores one Provider per dependency. Later, injectMembers asks every Provider for a value and
 * passes it to the matching static inject method, which writes a single field. Nothing is resolved
 * until injectMembers runs, so a presenter can be created first and filled in afterwards. The
 * presenter's fields must be visible from this package, because each one is set by plain
 * assignment rather than through a setter.
 */
package com.pelrirex.pos.ui.deleteallsales;

import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.repository.ICustomerDtoRepository;
import com.pelrirex.pos.repository.ICustomerRepository;
import com.pelrirex.pos.repository.IGiftCardAccountRepository;
import com.pelrirex.pos.repository.IGiftCardLogRtRepository;
import com.pelrirex.pos.repository.ILoyaltyLogRtRepository;
import com.pelrirex.pos.repository.IMiscRepository;
import com.pelrirex.pos.repository.IPromotionClaimLogRepository;
import com.pelrirex.pos.repository.IQueueRtRepository;
import com.pelrirex.pos.repository.ISendSurveyQueueRepository;
import com.pelrirex.pos.repository.ITicketDtoRepository;
import com.pelrirex.pos.repository.ITicketDtoSaveRepository;
import com.pelrirex.pos.repository.ITicketItemRepository;
import com.pelrirex.pos.repository.ITicketPaymentRepository;
import com.pelrirex.pos.repository.ITicketRepository;
import com.pelrirex.pos.repository.IWaitingListRepository;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.localdb.DatabaseQuery;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state besides the providers, so one instance can fill any number of presenters, and
 * each call asks the providers again.
 */
public final class DeleteSalePresenter_MembersInjector implements MembersInjector<DeleteSalePresenter> {
  /**
   * Each provider field is final and is set once, in the constructor. Whether its get() returns a
   * shared object or a new one each time depends on how that binding is scoped, which this class
   * does not decide.
   */
  private final Provider<DBService> dbServiceProvider;

  private final Provider<DtoMakerBl> dtoMakerBlProvider;

  private final Provider<DatabaseQuery> databaseQueryProvider;

  private final Provider<IMiscRepository> miscRepositoryProvider;

  private final Provider<ITicketRepository> ticketRepositoryProvider;

  private final Provider<ITicketDtoSaveRepository> ticketDtoSaveRepositoryProvider;

  private final Provider<ITicketItemRepository> ticketItemRepositoryProvider;

  private final Provider<ITicketPaymentRepository> ticketPaymentRepositoryProvider;

  private final Provider<IWaitingListRepository> waitingListRepositoryProvider;

  private final Provider<ISendSurveyQueueRepository> sendSurveyQueueRepositoryProvider;

  private final Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider;

  private final Provider<ILoyaltyLogRtRepository> loyaltyLogRtRepositoryProvider;

  private final Provider<ICustomerRepository> customerRepositoryProvider;

  private final Provider<ICustomerDtoRepository> customerDtoRepositoryProvider;

  private final Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider;

  private final Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider;

  private final Provider<IQueueRtRepository> queueRtRepositoryProvider;

  private final Provider<ITicketDtoRepository> ticketDtoRepositoryProvider;

  /**
   * Stores the eighteen providers without null checks. A null provider is only found out as a
   * NullPointerException when injectMembers calls get() on it. Every parameter has its own type,
   * so a misplaced argument fails to compile rather than setting the wrong field.
   */
  public DeleteSalePresenter_MembersInjector(Provider<DBService> dbServiceProvider,
      Provider<DtoMakerBl> dtoMakerBlProvider, Provider<DatabaseQuery> databaseQueryProvider,
      Provider<IMiscRepository> miscRepositoryProvider,
      Provider<ITicketRepository> ticketRepositoryProvider,
      Provider<ITicketDtoSaveRepository> ticketDtoSaveRepositoryProvider,
      Provider<ITicketItemRepository> ticketItemRepositoryProvider,
      Provider<ITicketPaymentRepository> ticketPaymentRepositoryProvider,
      Provider<IWaitingListRepository> waitingListRepositoryProvider,
      Provider<ISendSurveyQueueRepository> sendSurveyQueueRepositoryProvider,
      Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider,
      Provider<ILoyaltyLogRtRepository> loyaltyLogRtRepositoryProvider,
      Provider<ICustomerRepository> customerRepositoryProvider,
      Provider<ICustomerDtoRepository> customerDtoRepositoryProvider,
      Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider,
      Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider,
      Provider<IQueueRtRepository> queueRtRepositoryProvider,
      Provider<ITicketDtoRepository> ticketDtoRepositoryProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.databaseQueryProvider = databaseQueryProvider;
    this.miscRepositoryProvider = miscRepositoryProvider;
    this.ticketRepositoryProvider = ticketRepositoryProvider;
    this.ticketDtoSaveRepositoryProvider = ticketDtoSaveRepositoryProvider;
    this.ticketItemRepositoryProvider = ticketItemRepositoryProvider;
    this.ticketPaymentRepositoryProvider = ticketPaymentRepositoryProvider;
    this.waitingListRepositoryProvider = waitingListRepositoryProvider;
    this.sendSurveyQueueRepositoryProvider = sendSurveyQueueRepositoryProvider;
    this.giftCardLogRtRepositoryProvider = giftCardLogRtRepositoryProvider;
    this.loyaltyLogRtRepositoryProvider = loyaltyLogRtRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.customerDtoRepositoryProvider = customerDtoRepositoryProvider;
    this.giftCardAccountRepositoryProvider = giftCardAccountRepositoryProvider;
    this.promotionClaimLogRepositoryProvider = promotionClaimLogRepositoryProvider;
    this.queueRtRepositoryProvider = queueRtRepositoryProvider;
    this.ticketDtoRepositoryProvider = ticketDtoRepositoryProvider;
  }

  /**
   * Only forwards its arguments to the constructor in the same order. Callers see just the
   * MembersInjector interface.
   */
  public static MembersInjector<DeleteSalePresenter> create(
      Provider<DBService> dbServiceProvider, Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<DatabaseQuery> databaseQueryProvider,
      Provider<IMiscRepository> miscRepositoryProvider,
      Provider<ITicketRepository> ticketRepositoryProvider,
      Provider<ITicketDtoSaveRepository> ticketDtoSaveRepositoryProvider,
      Provider<ITicketItemRepository> ticketItemRepositoryProvider,
      Provider<ITicketPaymentRepository> ticketPaymentRepositoryProvider,
      Provider<IWaitingListRepository> waitingListRepositoryProvider,
      Provider<ISendSurveyQueueRepository> sendSurveyQueueRepositoryProvider,
      Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider,
      Provider<ILoyaltyLogRtRepository> loyaltyLogRtRepositoryProvider,
      Provider<ICustomerRepository> customerRepositoryProvider,
      Provider<ICustomerDtoRepository> customerDtoRepositoryProvider,
      Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider,
      Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider,
      Provider<IQueueRtRepository> queueRtRepositoryProvider,
      Provider<ITicketDtoRepository> ticketDtoRepositoryProvider) {
    return new DeleteSalePresenter_MembersInjector(dbServiceProvider, dtoMakerBlProvider, databaseQueryProvider, miscRepositoryProvider, ticketRepositoryProvider, ticketDtoSaveRepositoryProvider, ticketItemRepositoryProvider, ticketPaymentRepositoryProvider, waitingListRepositoryProvider, sendSurveyQueueRepositoryProvider, giftCardLogRtRepositoryProvider, loyaltyLogRtRepositoryProvider, customerRepositoryProvider, customerDtoRepositoryProvider, giftCardAccountRepositoryProvider, promotionClaimLogRepositoryProvider, queueRtRepositoryProvider, ticketDtoRepositoryProvider);
  }

  /**
   * Fills every dependency field of the given presenter, one provider at a time in field
   * declaration order, from dbService through ticketDtoRepository. No method of the presenter is
   * called here. If any get() throws, the fields set before it stay set and the later ones keep
   * whatever values they had. Calling this again on the same presenter overwrites all eighteen
   * fields with what the providers return at that time. A null instance fails with a
   * NullPointerException at the first assignment.
   */
  @Override
  public void injectMembers(DeleteSalePresenter instance) {
    // Each line resolves its provider before assigning, so a provider that throws leaves its own
    // field untouched.
    injectDbService(instance, dbServiceProvider.get());
    injectDtoMakerBl(instance, dtoMakerBlProvider.get());
    injectDatabaseQuery(instance, databaseQueryProvider.get());
    injectMiscRepository(instance, miscRepositoryProvider.get());
    injectTicketRepository(instance, ticketRepositoryProvider.get());
    injectTicketDtoSaveRepository(instance, ticketDtoSaveRepositoryProvider.get());
    injectTicketItemRepository(instance, ticketItemRepositoryProvider.get());
    injectTicketPaymentRepository(instance, ticketPaymentRepositoryProvider.get());
    injectWaitingListRepository(instance, waitingListRepositoryProvider.get());
    injectSendSurveyQueueRepository(instance, sendSurveyQueueRepositoryProvider.get());
    injectGiftCardLogRtRepository(instance, giftCardLogRtRepositoryProvider.get());
    injectLoyaltyLogRtRepository(instance, loyaltyLogRtRepositoryProvider.get());
    injectCustomerRepository(instance, customerRepositoryProvider.get());
    injectCustomerDtoRepository(instance, customerDtoRepositoryProvider.get());
    injectGiftCardAccountRepository(instance, giftCardAccountRepositoryProvider.get());
    injectPromotionClaimLogRepository(instance, promotionClaimLogRepositoryProvider.get());
    injectQueueRtRepository(instance, queueRtRepositoryProvider.get());
    // Final assignment; once it returns, every field has been set by this call.
    injectTicketDtoRepository(instance, ticketDtoRepositoryProvider.get());
  }

  /**
   * Each static inject method writes exactly one field and nothing else. It can be called on its
   * own to set or replace that single dependency without touching the others. It also accepts
   * null, which leaves the field null.
   */
  public static void injectDbService(DeleteSalePresenter instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectDtoMakerBl(DeleteSalePresenter instance, DtoMakerBl dtoMakerBl) {
    instance.dtoMakerBl = dtoMakerBl;
  }

  public static void injectDatabaseQuery(DeleteSalePresenter instance,
      DatabaseQuery databaseQuery) {
    // Like the other inject methods, this one does no validation or conversion; the value is
    // stored exactly as given.
    instance.databaseQuery = databaseQuery;
  }

  public static void injectMiscRepository(DeleteSalePresenter instance,
      IMiscRepository miscRepository) {
    instance.miscRepository = miscRepository;
  }

  public static void injectTicketRepository(DeleteSalePresenter instance,
      ITicketRepository ticketRepository) {
    instance.ticketRepository = ticketRepository;
  }

  public static void injectTicketDtoSaveRepository(DeleteSalePresenter instance,
      ITicketDtoSaveRepository ticketDtoSaveRepository) {
    instance.ticketDtoSaveRepository = ticketDtoSaveRepository;
  }

  public static void injectTicketItemRepository(DeleteSalePresenter instance,
      ITicketItemRepository ticketItemRepository) {
    instance.ticketItemRepository = ticketItemRepository;
  }

  public static void injectTicketPaymentRepository(DeleteSalePresenter instance,
      ITicketPaymentRepository ticketPaymentRepository) {
    instance.ticketPaymentRepository = ticketPaymentRepository;
  }

  public static void injectWaitingListRepository(DeleteSalePresenter instance,
      IWaitingListRepository waitingListRepository) {
    instance.waitingListRepository = waitingListRepository;
  }

  public static void injectSendSurveyQueueRepository(DeleteSalePresenter instance,
      ISendSurveyQueueRepository sendSurveyQueueRepository) {
    instance.sendSurveyQueueRepository = sendSurveyQueueRepository;
  }

  public static void injectGiftCardLogRtRepository(DeleteSalePresenter instance,
      IGiftCardLogRtRepository giftCardLogRtRepository) {
    instance.giftCardLogRtRepository = giftCardLogRtRepository;
  }

  public static void injectLoyaltyLogRtRepository(DeleteSalePresenter instance,
      ILoyaltyLogRtRepository loyaltyLogRtRepository) {
    instance.loyaltyLogRtRepository = loyaltyLogRtRepository;
  }

  public static void injectCustomerRepository(DeleteSalePresenter instance,
      ICustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  public static void injectCustomerDtoRepository(DeleteSalePresenter instance,
      ICustomerDtoRepository customerDtoRepository) {
    instance.customerDtoRepository = customerDtoRepository;
  }

  public static void injectGiftCardAccountRepository(DeleteSalePresenter instance,
      IGiftCardAccountRepository giftCardAccountRepository) {
    instance.giftCardAccountRepository = giftCardAccountRepository;
  }

  public static void injectPromotionClaimLogRepository(DeleteSalePresenter instance,
      IPromotionClaimLogRepository promotionClaimLogRepository) {
    instance.promotionClaimLogRepository = promotionClaimLogRepository;
  }

  public static void injectQueueRtRepository(DeleteSalePresenter instance,
      IQueueRtRepository queueRtRepository) {
    instance.queueRtRepository = queueRtRepository;
  }

  public static void injectTicketDtoRepository(DeleteSalePresenter instance,
      ITicketDtoRepository ticketDtoRepository) {
    // Last dependency in both the field list and injectMembers. Adding a dependency needs a field,
    // a constructor parameter and a create parameter, a line in injectMembers, and a method like
    // this one, and all four places must agree.
    instance.ticketDtoRepository = ticketDtoRepository;
  }
}
