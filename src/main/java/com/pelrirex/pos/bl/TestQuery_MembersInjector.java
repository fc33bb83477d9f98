/*
 * Fills the repository fields of a TestQuery object with objects drawn from javax.inject Provider
 * instances, following the Dagger MembersInjector contract. The constructor or the static create
 * factory takes 36 providers and stores them without calling any of them. The repositories are
 * only requested when injectMembers runs: it calls get() on each provider and passes the result to
 * a static helper that assigns one field of the target. The static inject helpers can also be
 * called on their own to set a single field, and they do not need an injector object.
 */
package com.pelrirex.pos.bl;

import com.pelrirex.pos.repository.IAdvertisingRepository;
import com.pelrirex.pos.repository.IBusinessDayRepository;
import com.pelrirex.pos.repository.ICategoryRepository;
import com.pelrirex.pos.repository.ICommissionRepository;
import com.pelrirex.pos.repository.ICompanyRepository;
import com.pelrirex.pos.repository.ICorpCustomerRepository;
import com.pelrirex.pos.repository.IDepartmentRepository;
import com.pelrirex.pos.repository.IDiscountRepository;
import com.pelrirex.pos.repository.IEmployeeQueueGroupRepository;
import com.pelrirex.pos.repository.IEmployeeRepository;
import com.pelrirex.pos.repository.IGiftCardAccountRepository;
import com.pelrirex.pos.repository.IGiftCardOrderRepository;
import com.pelrirex.pos.repository.IGiftCardTemplateRepository;
import com.pelrirex.pos.repository.IJobCodeRepository;
import com.pelrirex.pos.repository.ILoyaltyProgramRepository;
import com.pelrirex.pos.repository.IPaymentTypeRepository;
import com.pelrirex.pos.repository.IProductRepository;
import com.pelrirex.pos.repository.IProfileRepository;
import com.pelrirex.pos.repository.IPromotionClaimLogRepository;
import com.pelrirex.pos.repository.IPromotionClaimRepository;
import com.pelrirex.pos.repository.IPromotionRepository;
import com.pelrirex.pos.repository.IPromotionRequestRepository;
import com.pelrirex.pos.repository.IPromotionTemplateRepository;
import com.pelrirex.pos.repository.IReservedGiftCardAccountRepository;
import com.pelrirex.pos.repository.IRoleRepository;
import com.pelrirex.pos.repository.ISchedulerRepository;
import com.pelrirex.pos.repository.ISendSurveyQueueRepository;
import com.pelrirex.pos.repository.ISizeRepository;
import com.pelrirex.pos.repository.ISurveyRepository;
import com.pelrirex.pos.repository.ITaxRepository;
import com.pelrirex.pos.repository.ITicketItemRepository;
import com.pelrirex.pos.repository.ITicketPaymentRepository;
import com.pelrirex.pos.repository.ITicketRepository;
import com.pelrirex.pos.repository.ITurnLevelRepository;
import com.pelrirex.pos.repository.IVoidReasonRepository;
import com.pelrirex.pos.repository.IWaitingListRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one provider per repository field of TestQuery and has no other state. Because the fields
 * are final and the class stores only providers, one injector can fill any number of TestQuery
 * objects, each with its own get() results.
 */
public final class TestQuery_MembersInjector implements MembersInjector<TestQuery> {
  /**
   * Provider for the ticket repository. Like every provider field, it is set once in the
   * constructor and read only inside injectMembers, so building the injector never creates a
   * repository.
   */
  private final Provider<ITicketRepository> ticketRepositoryProvider;

  private final Provider<ITicketItemRepository> ticketItemRepositoryProvider;

  private final Provider<ITicketPaymentRepository> ticketPaymentRepositoryProvider;

  /**
   * The field order here, ticket-related fields first, then an alphabetical block, then four
   * trailing fields, is the same order the constructor, create and injectMembers use.
   */
  private final Provider<IWaitingListRepository> waitingListRepositoryProvider;

  private final Provider<ISendSurveyQueueRepository> sendSurveyQueueRepositoryProvider;

  private final Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider;

  /**
   * Last of the seven leading fields. The alphabetical block that follows leaves out the names
   * already placed here and the four placed at the end.
   */
  private final Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider;

  private final Provider<IAdvertisingRepository> advertisingRepositoryProvider;

  private final Provider<IBusinessDayRepository> businessDayRepositoryProvider;

  private final Provider<ICategoryRepository> categoryRepositoryProvider;

  private final Provider<ICommissionRepository> commissionRepositoryProvider;

  private final Provider<ICompanyRepository> companyRepositoryProvider;

  private final Provider<ICorpCustomerRepository> corpCustomerRepositoryProvider;

  private final Provider<IDepartmentRepository> departmentRepositoryProvider;

  private final Provider<IDiscountRepository> discountRepositoryProvider;

  private final Provider<IEmployeeQueueGroupRepository> employeeQueueGroupRepositoryProvider;

  private final Provider<IEmployeeRepository> employeeRepositoryProvider;

  private final Provider<IGiftCardOrderRepository> giftCardOrderRepositoryProvider;

  private final Provider<IJobCodeRepository> jobCodeRepositoryProvider;

  private final Provider<ILoyaltyProgramRepository> loyaltyProgramRepositoryProvider;

  private final Provider<IPaymentTypeRepository> paymentTypeRepositoryProvider;

  private final Provider<IProductRepository> productRepositoryProvider;

  private final Provider<IProfileRepository> profileRepositoryProvider;

  private final Provider<IPromotionClaimRepository> promotionClaimRepositoryProvider;

  private final Provider<IPromotionRepository> promotionRepositoryProvider;

  private final Provider<IPromotionRequestRepository> promotionRequestRepositoryProvider;

  private final Provider<IRoleRepository> roleRepositoryProvider;

  private final Provider<ISchedulerRepository> schedulerRepositoryProvider;

  private final Provider<ISizeRepository> sizeRepositoryProvider;

  private final Provider<ITaxRepository> taxRepositoryProvider;

  private final Provider<ITurnLevelRepository> turnLevelRepositoryProvider;

  private final Provider<IVoidReasonRepository> voidReasonRepositoryProvider;

  /**
   * The four fields from here to the end fall outside the alphabetical block and keep the same
   * position in the constructor, create and injectMembers.
   */
  private final Provider<IGiftCardTemplateRepository> giftCardTemplateRepositoryProvider;

  private final Provider<IPromotionTemplateRepository> promotionTemplateRepositoryProvider;

  private final Provider<ISurveyRepository> surveyRepositoryProvider;

  /**
   * Last provider field, which makes 36 in all. A new repository field on TestQuery needs a
   * matching field here, a constructor parameter, a create parameter, a static helper and a line
   * in injectMembers.
   */
  private final Provider<IReservedGiftCardAccountRepository> reservedGiftCardAccountRepositoryProvider;

  /**
   * Takes the 36 providers by position. Each parameter has a different Provider type argument, so
   * passing two of them in the wrong order fails to compile rather than putting the wrong
   * repository into a field.
   */
  public TestQuery_MembersInjector(Provider<ITicketRepository> ticketRepositoryProvider,
      Provider<ITicketItemRepository> ticketItemRepositoryProvider,
      Provider<ITicketPaymentRepository> ticketPaymentRepositoryProvider,
      Provider<IWaitingListRepository> waitingListRepositoryProvider,
      Provider<ISendSurveyQueueRepository> sendSurveyQueueRepositoryProvider,
      Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider,
      Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider,
      Provider<IAdvertisingRepository> advertisingRepositoryProvider,
      Provider<IBusinessDayRepository> businessDayRepositoryProvider,
      Provider<ICategoryRepository> categoryRepositoryProvider,
      Provider<ICommissionRepository> commissionRepositoryProvider,
      Provider<ICompanyRepository> companyRepositoryProvider,
      Provider<ICorpCustomerRepository> corpCustomerRepositoryProvider,
      Provider<IDepartmentRepository> departmentRepositoryProvider,
      Provider<IDiscountRepository> discountRepositoryProvider,
      Provider<IEmployeeQueueGroupRepository> employeeQueueGroupRepositoryProvider,
      Provider<IEmployeeRepository> employeeRepositoryProvider,
      Provider<IGiftCardOrderRepository> giftCardOrderRepositoryProvider,
      Provider<IJobCodeRepository> jobCodeRepositoryProvider,
      Provider<ILoyaltyProgramRepository> loyaltyProgramRepositoryProvider,
      Provider<IPaymentTypeRepository> paymentTypeRepositoryProvider,
      Provider<IProductRepository> productRepositoryProvider,
      Provider<IProfileRepository> profileRepositoryProvider,
      Provider<IPromotionClaimRepository> promotionClaimRepositoryProvider,
      Provider<IPromotionRepository> promotionRepositoryProvider,
      Provider<IPromotionRequestRepository> promotionRequestRepositoryProvider,
      Provider<IRoleRepository> roleRepositoryProvider,
      Provider<ISchedulerRepository> schedulerRepositoryProvider,
      Provider<ISizeRepository> sizeRepositoryProvider, Provider<ITaxRepository> taxRepositoryProvider,
      Provider<ITurnLevelRepository> turnLevelRepositoryProvider,
      Provider<IVoidReasonRepository> voidReasonRepositoryProvider,
      Provider<IGiftCardTemplateRepository> giftCardTemplateRepositoryProvider,
      Provider<IPromotionTemplateRepository> promotionTemplateRepositoryProvider,
      Provider<ISurveyRepository> surveyRepositoryProvider,
      Provider<IReservedGiftCardAccountRepository> reservedGiftCardAccountRepositoryProvider) {
    // Only assigns references and checks nothing. A null provider is accepted here and causes a
    // NullPointerException later, when injectMembers calls get() on it.
    this.ticketRepositoryProvider = ticketRepositoryProvider;
    this.ticketItemRepositoryProvider = ticketItemRepositoryProvider;
    this.ticketPaymentRepositoryProvider = ticketPaymentRepositoryProvider;
    this.waitingListRepositoryProvider = waitingListRepositoryProvider;
    this.sendSurveyQueueRepositoryProvider = sendSurveyQueueRepositoryProvider;
    this.giftCardAccountRepositoryProvider = giftCardAccountRepositoryProvider;
    this.promotionClaimLogRepositoryProvider = promotionClaimLogRepositoryProvider;
    this.advertisingRepositoryProvider = advertisingRepositoryProvider;
    this.businessDayRepositoryProvider = businessDayRepositoryProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.commissionRepositoryProvider = commissionRepositoryProvider;
    this.companyRepositoryProvider = companyRepositoryProvider;
    this.corpCustomerRepositoryProvider = corpCustomerRepositoryProvider;
    this.departmentRepositoryProvider = departmentRepositoryProvider;
    this.discountRepositoryProvider = discountRepositoryProvider;
    this.employeeQueueGroupRepositoryProvider = employeeQueueGroupRepositoryProvider;
    this.employeeRepositoryProvider = employeeRepositoryProvider;
    this.giftCardOrderRepositoryProvider = giftCardOrderRepositoryProvider;
    this.jobCodeRepositoryProvider = jobCodeRepositoryProvider;
    this.loyaltyProgramRepositoryProvider = loyaltyProgramRepositoryProvider;
    this.paymentTypeRepositoryProvider = paymentTypeRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.promotionClaimRepositoryProvider = promotionClaimRepositoryProvider;
    this.promotionRepositoryProvider = promotionRepositoryProvider;
    this.promotionRequestRepositoryProvider = promotionRequestRepositoryProvider;
    this.roleRepositoryProvider = roleRepositoryProvider;
    this.schedulerRepositoryProvider = schedulerRepositoryProvider;
    this.sizeRepositoryProvider = sizeRepositoryProvider;
    this.taxRepositoryProvider = taxRepositoryProvider;
    this.turnLevelRepositoryProvider = turnLevelRepositoryProvider;
    this.voidReasonRepositoryProvider = voidReasonRepositoryProvider;
    this.giftCardTemplateRepositoryProvider = giftCardTemplateRepositoryProvider;
    this.promotionTemplateRepositoryProvider = promotionTemplateRepositoryProvider;
    this.surveyRepositoryProvider = surveyRepositoryProvider;
    // No provider is called during construction, so a provider that is costly or not yet ready is
    // not touched until the first injectMembers call.
    this.reservedGiftCardAccountRepositoryProvider = reservedGiftCardAccountRepositoryProvider;
  }

  /**
   * Static factory with the same parameter list and order as the constructor. It returns the
   * MembersInjector interface type, so callers depend on the contract and not on this class. Each
   * call builds a new injector around the providers it is given.
   */
  public static MembersInjector<TestQuery> create(
      Provider<ITicketRepository> ticketRepositoryProvider,
      Provider<ITicketItemRepository> ticketItemRepositoryProvider,
      Provider<ITicketPaymentRepository> ticketPaymentRepositoryProvider,
      Provider<IWaitingListRepository> waitingListRepositoryProvider,
      Provider<ISendSurveyQueueRepository> sendSurveyQueueRepositoryProvider,
      Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider,
      Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider,
      Provider<IAdvertisingRepository> advertisingRepositoryProvider,
      Provider<IBusinessDayRepository> businessDayRepositoryProvider,
      Provider<ICategoryRepository> categoryRepositoryProvider,
      Provider<ICommissionRepository> commissionRepositoryProvider,
      Provider<ICompanyRepository> companyRepositoryProvider,
      Provider<ICorpCustomerRepository> corpCustomerRepositoryProvider,
      Provider<IDepartmentRepository> departmentRepositoryProvider,
      Provider<IDiscountRepository> discountRepositoryProvider,
      Provider<IEmployeeQueueGroupRepository> employeeQueueGroupRepositoryProvider,
      Provider<IEmployeeRepository> employeeRepositoryProvider,
      Provider<IGiftCardOrderRepository> giftCardOrderRepositoryProvider,
      Provider<IJobCodeRepository> jobCodeRepositoryProvider,
      Provider<ILoyaltyProgramRepository> loyaltyProgramRepositoryProvider,
      Provider<IPaymentTypeRepository> paymentTypeRepositoryProvider,
      Provider<IProductRepository> productRepositoryProvider,
      Provider<IProfileRepository> profileRepositoryProvider,
      Provider<IPromotionClaimRepository> promotionClaimRepositoryProvider,
      Provider<IPromotionRepository> promotionRepositoryProvider,
      Provider<IPromotionRequestRepository> promotionRequestRepositoryProvider,
      Provider<IRoleRepository> roleRepositoryProvider,
      Provider<ISchedulerRepository> schedulerRepositoryProvider,
      Provider<ISizeRepository> sizeRepositoryProvider, Provider<ITaxRepository> taxRepositoryProvider,
      Provider<ITurnLevelRepository> turnLevelRepositoryProvider,
      Provider<IVoidReasonRepository> voidReasonRepositoryProvider,
      Provider<IGiftCardTemplateRepository> giftCardTemplateRepositoryProvider,
      Provider<IPromotionTemplateRepository> promotionTemplateRepositoryProvider,
      Provider<ISurveyRepository> surveyRepositoryProvider,
      Provider<IReservedGiftCardAccountRepository> reservedGiftCardAccountRepositoryProvider) {
    // The arguments are passed straight through in constructor order. Because every position has
    // its own Provider type, this forwarding is checked by the compiler for each of the 36
    // arguments.
    return new TestQuery_MembersInjector(ticketRepositoryProvider, ticketItemRepositoryProvider, ticketPaymentRepositoryProvider, waitingListRepositoryProvider, sendSurveyQueueRepositoryProvider, 
                 giftCardAccountRepositoryProvider, promotionClaimLogRepositoryProvider, advertisingRepositoryProvider, businessDayRepositoryProvider, categoryRepositoryProvider, commissionRepositoryProvider, 
                 companyRepositoryProvider, corpCustomerRepositoryProvider, departmentRepositoryProvider, discountRepositoryProvider, employeeQueueGroupRepositoryProvider, 
                 employeeRepositoryProvider, giftCardOrderRepositoryProvider, jobCodeRepositoryProvider, loyaltyProgramRepositoryProvider, paymentTypeRepositoryProvider, 
                 productRepositoryProvider, profileRepositoryProvider, promotionClaimRepositoryProvider, promotionRepositoryProvider, promotionRequestRepositoryProvider, 
                 roleRepositoryProvider, schedulerRepositoryProvider, sizeRepositoryProvider, taxRepositoryProvider, turnLevelRepositoryProvider, 
                 voidReasonRepositoryProvider, giftCardTemplateRepositoryProvider, promotionTemplateRepositoryProvider, surveyRepositoryProvider, reservedGiftCardAccountRepositoryProvider);
  }

  /**
   * Writes the given value directly into the field of the target object. The field therefore has
   * to be reachable from package com.pelrirex.pos.bl. The value is stored as given, with no null
   * check, and any earlier value is overwritten.
   */
  public static void injectAdvertisingRepository(TestQuery instance,
      IAdvertisingRepository advertisingRepository) {
    instance.advertisingRepository = advertisingRepository;
  }

  /**
   * Like each static helper below, it works without an injector object. Code holding a repository
   * can set this one field on a TestQuery without supplying all 36 providers.
   */
  public static void injectBusinessDayRepository(TestQuery instance,
      IBusinessDayRepository businessDayRepository) {
    instance.businessDayRepository = businessDayRepository;
  }

  public static void injectCategoryRepository(TestQuery instance,
      ICategoryRepository categoryRepository) {
    instance.categoryRepository = categoryRepository;
  }

  public static void injectCommissionRepository(TestQuery instance,
      ICommissionRepository commissionRepository) {
    instance.commissionRepository = commissionRepository;
  }

  public static void injectCompanyRepository(TestQuery instance,
      ICompanyRepository companyRepository) {
    instance.companyRepository = companyRepository;
  }

  public static void injectCorpCustomerRepository(TestQuery instance,
      ICorpCustomerRepository corpCustomerRepository) {
    instance.corpCustomerRepository = corpCustomerRepository;
  }

  /**
   * The helpers are listed alphabetically by field name, while injectMembers calls them in
   * constructor order. The order of the helpers in this listing has no effect on the order in
   * which fields are filled.
   */
  public static void injectDepartmentRepository(TestQuery instance,
      IDepartmentRepository departmentRepository) {
    instance.departmentRepository = departmentRepository;
  }

  public static void injectDiscountRepository(TestQuery instance,
      IDiscountRepository discountRepository) {
    instance.discountRepository = discountRepository;
  }

  public static void injectEmployeeQueueGroupRepository(TestQuery instance,
      IEmployeeQueueGroupRepository employeeQueueGroupRepository) {
    instance.employeeQueueGroupRepository = employeeQueueGroupRepository;
  }

  public static void injectEmployeeRepository(TestQuery instance,
      IEmployeeRepository employeeRepository) {
    instance.employeeRepository = employeeRepository;
  }

  /**
   * Sets the gift card account repository. In injectMembers it is filled sixth, among the leading
   * ticket-related group and not in the alphabetical block.
   */
  public static void injectGiftCardAccountRepository(TestQuery instance,
      IGiftCardAccountRepository giftCardAccountRepository) {
    instance.giftCardAccountRepository = giftCardAccountRepository;
  }

  public static void injectGiftCardOrderRepository(TestQuery instance,
      IGiftCardOrderRepository giftCardOrderRepository) {
    instance.giftCardOrderRepository = giftCardOrderRepository;
  }

  /**
   * Sets the gift card template repository. It is filled near the end of injectMembers, after the
   * void reason repository, even though it sits among the G names here.
   */
  public static void injectGiftCardTemplateRepository(TestQuery instance,
      IGiftCardTemplateRepository giftCardTemplateRepository) {
    instance.giftCardTemplateRepository = giftCardTemplateRepository;
  }

  public static void injectJobCodeRepository(TestQuery instance,
      IJobCodeRepository jobCodeRepository) {
    instance.jobCodeRepository = jobCodeRepository;
  }

  public static void injectLoyaltyProgramRepository(TestQuery instance,
      ILoyaltyProgramRepository loyaltyProgramRepository) {
    instance.loyaltyProgramRepository = loyaltyProgramRepository;
  }

  public static void injectPaymentTypeRepository(TestQuery instance,
      IPaymentTypeRepository paymentTypeRepository) {
    instance.paymentTypeRepository = paymentTypeRepository;
  }

  public static void injectProductRepository(TestQuery instance,
      IProductRepository productRepository) {
    instance.productRepository = productRepository;
  }

  public static void injectProfileRepository(TestQuery instance,
      IProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }

  /**
   * Sets the promotion claim log repository. It is filled seventh in injectMembers, just before
   * the alphabetical block begins with the advertising repository.
   */
  public static void injectPromotionClaimLogRepository(TestQuery instance,
      IPromotionClaimLogRepository promotionClaimLogRepository) {
    instance.promotionClaimLogRepository = promotionClaimLogRepository;
  }

  public static void injectPromotionClaimRepository(TestQuery instance,
      IPromotionClaimRepository promotionClaimRepository) {
    instance.promotionClaimRepository = promotionClaimRepository;
  }

  public static void injectPromotionRepository(TestQuery instance,
      IPromotionRepository promotionRepository) {
    instance.promotionRepository = promotionRepository;
  }

  public static void injectPromotionRequestRepository(TestQuery instance,
      IPromotionRequestRepository promotionRequestRepository) {
    instance.promotionRequestRepository = promotionRequestRepository;
  }

  /**
   * Sets the promotion template repository, which injectMembers fills third from last.
   */
  public static void injectPromotionTemplateRepository(TestQuery instance,
      IPromotionTemplateRepository promotionTemplateRepository) {
    instance.promotionTemplateRepository = promotionTemplateRepository;
  }

  /**
   * Sets the reserved gift card account repository, which injectMembers fills last of all. If an
   * earlier get() in injectMembers throws, this field keeps whatever value it had before that
   * call.
   */
  public static void injectReservedGiftCardAccountRepository(TestQuery instance,
      IReservedGiftCardAccountRepository reservedGiftCardAccountRepository) {
    instance.reservedGiftCardAccountRepository = reservedGiftCardAccountRepository;
  }

  /**
   * Sets the role repository by plain field assignment, like the other helpers. Calling it twice
   * keeps only the second value.
   */
  public static void injectRoleRepository(TestQuery instance, IRoleRepository roleRepository) {
    instance.roleRepository = roleRepository;
  }

  public static void injectSchedulerRepository(TestQuery instance,
      ISchedulerRepository schedulerRepository) {
    instance.schedulerRepository = schedulerRepository;
  }

  /**
   * Sets the send-survey queue repository, which injectMembers fills fifth, inside the leading
   * group.
   */
  public static void injectSendSurveyQueueRepository(TestQuery instance,
      ISendSurveyQueueRepository sendSurveyQueueRepository) {
    instance.sendSurveyQueueRepository = sendSurveyQueueRepository;
  }

  public static void injectSizeRepository(TestQuery instance, ISizeRepository sizeRepository) {
    instance.sizeRepository = sizeRepository;
  }

  /**
   * Sets the survey repository, which injectMembers fills second from last, after the promotion
   * template repository.
   */
  public static void injectSurveyRepository(TestQuery instance, ISurveyRepository surveyRepository) {
    instance.surveyRepository = surveyRepository;
  }

  public static void injectTaxRepository(TestQuery instance, ITaxRepository taxRepository) {
    instance.taxRepository = taxRepository;
  }

  public static void injectTicketItemRepository(TestQuery instance,
      ITicketItemRepository ticketItemRepository) {
    instance.ticketItemRepository = ticketItemRepository;
  }

  public static void injectTicketPaymentRepository(TestQuery instance,
      ITicketPaymentRepository ticketPaymentRepository) {
    instance.ticketPaymentRepository = ticketPaymentRepository;
  }

  /**
   * Sets the ticket repository, the first field injectMembers fills even though it appears near
   * the end of this alphabetical list.
   */
  public static void injectTicketRepository(TestQuery instance,
      ITicketRepository ticketRepository) {
    instance.ticketRepository = ticketRepository;
  }

  public static void injectTurnLevelRepository(TestQuery instance,
      ITurnLevelRepository turnLevelRepository) {
    instance.turnLevelRepository = turnLevelRepository;
  }

  public static void injectVoidReasonRepository(TestQuery instance,
      IVoidReasonRepository voidReasonRepository) {
    instance.voidReasonRepository = voidReasonRepository;
  }

  /**
   * Sets the waiting list repository, which injectMembers fills fourth. That is why it does not
   * appear with the other late-alphabet names in the middle block.
   */
  public static void injectWaitingListRepository(TestQuery instance,
      IWaitingListRepository waitingListRepository) {
    instance.waitingListRepository = waitingListRepository;
  }

  /**
   * Calls get() once on each of the 36 providers for every call, in constructor order, and assigns
   * each result at once. Whether two calls receive the same repository objects depends only on how
   * each provider is bound. Any values already in the fields are replaced. If a get() throws, the
   * fields filled before it keep their new values and the rest stay unchanged, so the object can
   * end up partly filled.
   */
  @Override
  public void injectMembers(TestQuery instance) {
    // First the seven leading fields: ticket, ticket item, ticket payment, waiting list,
    // send-survey queue, gift card account and promotion claim log, matching the first seven
    // constructor parameters.
    injectTicketRepository(instance, ticketRepositoryProvider.get());
    injectTicketItemRepository(instance, ticketItemRepositoryProvider.get());
    injectTicketPaymentRepository(instance, ticketPaymentRepositoryProvider.get());
    injectWaitingListRepository(instance, waitingListRepositoryProvider.get());
    injectSendSurveyQueueRepository(instance, sendSurveyQueueRepositoryProvider.get());
    injectGiftCardAccountRepository(instance, giftCardAccountRepositoryProvider.get());
    injectPromotionClaimLogRepository(instance, promotionClaimLogRepositoryProvider.get());
    // From here through the void reason repository, the calls follow the alphabetical block of the
    // field list, advertising first.
    injectAdvertisingRepository(instance, advertisingRepositoryProvider.get());
    injectBusinessDayRepository(instance, businessDayRepositoryProvider.get());
    injectCategoryRepository(instance, categoryRepositoryProvider.get());
    injectCommissionRepository(instance, commissionRepositoryProvider.get());
    injectCompanyRepository(instance, companyRepositoryProvider.get());
    injectCorpCustomerRepository(instance, corpCustomerRepositoryProvider.get());
    injectDepartmentRepository(instance, departmentRepositoryProvider.get());
    injectDiscountRepository(instance, discountRepositoryProvider.get());
    injectEmployeeQueueGroupRepository(instance, employeeQueueGroupRepositoryProvider.get());
    // Employee and employee queue group are filled as two separate calls from two separate
    // providers. Neither one is derived from the other.
    injectEmployeeRepository(instance, employeeRepositoryProvider.get());
    injectGiftCardOrderRepository(instance, giftCardOrderRepositoryProvider.get());
    injectJobCodeRepository(instance, jobCodeRepositoryProvider.get());
    injectLoyaltyProgramRepository(instance, loyaltyProgramRepositoryProvider.get());
    injectPaymentTypeRepository(instance, paymentTypeRepositoryProvider.get());
    injectProductRepository(instance, productRepositoryProvider.get());
    injectProfileRepository(instance, profileRepositoryProvider.get());
    injectPromotionClaimRepository(instance, promotionClaimRepositoryProvider.get());
    injectPromotionRepository(instance, promotionRepositoryProvider.get());
    injectPromotionRequestRepository(instance, promotionRequestRepositoryProvider.get());
    // The alphabetical block continues with role, scheduler, size, tax, turn level and void
    // reason. Each value is fetched immediately before it is assigned, so a failing provider stops
    // the sequence at that point.
    injectRoleRepository(instance, roleRepositoryProvider.get());
    injectSchedulerRepository(instance, schedulerRepositoryProvider.get());
    injectSizeRepository(instance, sizeRepositoryProvider.get());
    injectTaxRepository(instance, taxRepositoryProvider.get());
    injectTurnLevelRepository(instance, turnLevelRepositoryProvider.get());
    injectVoidReasonRepository(instance, voidReasonRepositoryProvider.get());
    // The four trailing fields are filled last, in the order they are declared: gift card
    // template, promotion template, survey and reserved gift card account.
    injectGiftCardTemplateRepository(instance, giftCardTemplateRepositoryProvider.get());
    injectPromotionTemplateRepository(instance, promotionTemplateRepositoryProvider.get());
    injectSurveyRepository(instance, surveyRepositoryProvider.get());
    // Final assignment. Once this line returns, all 36 fields hold the values their providers
    // returned during this call.
    injectReservedGiftCardAccountRepository(instance, reservedGiftCardAccountRepositoryProvider.get());
  }
}
