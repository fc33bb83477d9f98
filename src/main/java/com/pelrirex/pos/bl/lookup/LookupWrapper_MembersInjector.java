/*
 * Fills the dependency fields of a LookupWrapper that already exists. The constructor, or the
 * static create factory, stores fifty-one Provider objects, one for each target field.
 * injectMembers later asks each provider for a value once and passes it to a matching public
 * static setter that writes one field. Only the setters know the LookupWrapper field names, so the
 * provider side and the field side meet only inside injectMembers. Apart from the providers,
 * nothing is kept between calls, so one injector can fill any number of wrappers.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.repository.ICustomerDtoRepository;
import com.pelrirex.pos.repository.ILoaderRepository;
import com.pelrirex.pos.repository.ILoaderRtRepository;
import com.pelrirex.pos.ui.localdb.DatabaseQuery;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector contract for LookupWrapper: the object passed in must
 * already exist, and this class only assigns fields on it. The class is final and holds only final
 * references, so its own state never changes after construction. Every effect of a call lands on
 * the LookupWrapper that is passed in.
 */
public final class LookupWrapper_MembersInjector implements MembersInjector<LookupWrapper> {
  /**
   * There is one provider for each LookupWrapper field. No provider is asked for a value until
   * injectMembers runs, so building this injector builds no lookup object. Each injectMembers call
   * then calls get() once on every provider.
   */
  private final Provider<LookUpMainMenu> lookUpMainMenuProvider;

  private final Provider<LookUpCategory> lookUpCategoryProvider;

  private final Provider<LookUpCommission> lookUpCommissionProvider;

  private final Provider<LookUpCompany> lookUpCompanyProvider;

  private final Provider<LookUpDepartment> lookUpDepartmentProvider;

  private final Provider<LookUpDiscount> lookUpDiscountProvider;

  private final Provider<LookUpEmployee> lookUpEmployeeProvider;

  private final Provider<LookUpEmployeeQueueGroup> lookUpEmployeeQueueGroupProvider;

  private final Provider<LookUpJobCode> lookUpJobCodeProvider;

  private final Provider<LookUpLoyaltyProgram> lookUpLoyaltyProgramProvider;

  private final Provider<LookUpPaymentType> lookUpPaymentTypeProvider;

  private final Provider<LookUpProduct> lookUpProductProvider;

  private final Provider<LookUpProfile> lookUpProfileProvider;

  private final Provider<LookUpRole> lookUpRoleProvider;

  private final Provider<LookUpSize> lookUpSizeProvider;

  private final Provider<LookUpTax> lookUpTaxProvider;

  private final Provider<LookUpVoidReason> lookUpVoidReasonProvider;

  private final Provider<LookUpBusinessDay> lookUpBusinessDayProvider;

  private final Provider<LookUpAttendance> lookUpAttendanceProvider;

  /**
   * The queue-related types LookupQueueGroup and LookupQueue, and later LookupDropCash, are
   * spelled Lookup rather than LookUp. Their parameter and setter names follow each type's
   * spelling exactly, which matters when searching for them by name.
   */
  private final Provider<LookupQueueGroup> lookupQueueGroupProvider;

  private final Provider<LookupQueue> lookupQueueProvider;

  private final Provider<LookUpTurnLevel> lookUpTurnLevelProvider;

  private final Provider<LookUpWaitingList> lookUpWaitingListProvider;

  private final Provider<LookUpWaitingListPrintQueue> lookUpWaitingListPrintQueueProvider;

  private final Provider<LookUpScheduler> lookUpSchedulerProvider;

  private final Provider<LookUpPromotion> lookUpPromotionProvider;

  private final Provider<LookUpVoidItem> lookUpVoidItemProvider;

  private final Provider<LookUpTicketDto> lookUpTicketDtoProvider;

  private final Provider<LookUpPrePaidPackage> lookUpPrePaidPackageProvider;

  private final Provider<LookUpAppointmentService> lookUpAppointmentServiceProvider;

  private final Provider<LookUpAllData> lookUpAllDataProvider;

  private final Provider<LookupDropCash> lookupDropCashProvider;

  private final Provider<LookUpGiftCardLog> lookUpGiftCardLogProvider;

  private final Provider<LookUpAdvertising> lookUpAdvertisingProvider;

  private final Provider<LookUpPromotionRequest> lookUpPromotionRequestProvider;

  private final Provider<LookUpDailySurcharge> lookUpDailySurchargeProvider;

  private final Provider<LookUpGiftCardOrder> lookUpGiftCardOrderProvider;

  private final Provider<LookUpGiftCardTemplate> lookUpGiftCardTemplateProvider;

  private final Provider<LookUpPromotionTemplate> lookUpPromotionTemplateProvider;

  private final Provider<LookUpPromotionTemplateCategory> lookUpPromotionTemplateCategoryProvider;

  private final Provider<LookUpGiftCardPrice> lookUpGiftCardPriceProvider;

  private final Provider<LookUpCommand> lookUpCommandProvider;

  private final Provider<LookUpOnlineGiftCardOrder> lookUpOnlineGiftCardOrderProvider;

  private final Provider<LookUpReserveGiftCard> lookUpReserveGiftCardProvider;

  private final Provider<LookUpMembership> lookUpMembershipProvider;

  private final Provider<LookUpCustomerDto> lookUpCustomerDtoProvider;

  private final Provider<LookUpActivityLog> lookUpActivityLogProvider;

  /**
   * The last four providers supply a query helper and three repository interfaces rather than
   * LookUp classes. They are injected after all forty-seven lookup objects, in the order listed
   * here.
   */
  private final Provider<DatabaseQuery> databaseQueryProvider;

  private final Provider<ILoaderRepository> loaderRepositoryProvider;

  private final Provider<ILoaderRtRepository> loaderRtRepositoryProvider;

  private final Provider<ICustomerDtoRepository> customerDtoRepositoryProvider;

  /**
   * Stores the providers as given, with no null checks. A null provider is only noticed when
   * injectMembers calls get() on it, which throws NullPointerException partway through a pass.
   * Each of the fifty-one parameters has a different Provider type argument, so swapping two
   * arguments is a compile error rather than a silent write to the wrong field.
   */
  public LookupWrapper_MembersInjector(
      Provider<LookUpMainMenu> lookUpMainMenuProvider,
      Provider<LookUpCategory> lookUpCategoryProvider,
      Provider<LookUpCommission> lookUpCommissionProvider,
      Provider<LookUpCompany> lookUpCompanyProvider,
      Provider<LookUpDepartment> lookUpDepartmentProvider,
      Provider<LookUpDiscount> lookUpDiscountProvider,
      Provider<LookUpEmployee> lookUpEmployeeProvider,
      Provider<LookUpEmployeeQueueGroup> lookUpEmployeeQueueGroupProvider,
      Provider<LookUpJobCode> lookUpJobCodeProvider,
      Provider<LookUpLoyaltyProgram> lookUpLoyaltyProgramProvider,
      Provider<LookUpPaymentType> lookUpPaymentTypeProvider,
      Provider<LookUpProduct> lookUpProductProvider,
      Provider<LookUpProfile> lookUpProfileProvider,
      Provider<LookUpRole> lookUpRoleProvider,
      Provider<LookUpSize> lookUpSizeProvider,
      Provider<LookUpTax> lookUpTaxProvider,
      Provider<LookUpVoidReason> lookUpVoidReasonProvider,
      Provider<LookUpBusinessDay> lookUpBusinessDayProvider,
      Provider<LookUpAttendance> lookUpAttendanceProvider,
      Provider<LookupQueueGroup> lookupQueueGroupProvider,
      Provider<LookupQueue> lookupQueueProvider,
      Provider<LookUpTurnLevel> lookUpTurnLevelProvider,
      Provider<LookUpWaitingList> lookUpWaitingListProvider,
      Provider<LookUpWaitingListPrintQueue> lookUpWaitingListPrintQueueProvider,
      Provider<LookUpScheduler> lookUpSchedulerProvider,
      Provider<LookUpPromotion> lookUpPromotionProvider,
      Provider<LookUpVoidItem> lookUpVoidItemProvider,
      Provider<LookUpTicketDto> lookUpTicketDtoProvider,
      Provider<LookUpPrePaidPackage> lookUpPrePaidPackageProvider,
      Provider<LookUpAppointmentService> lookUpAppointmentServiceProvider,
      Provider<LookUpAllData> lookUpAllDataProvider,
      Provider<LookupDropCash> lookupDropCashProvider,
      Provider<LookUpGiftCardLog> lookUpGiftCardLogProvider,
      Provider<LookUpAdvertising> lookUpAdvertisingProvider,
      Provider<LookUpPromotionRequest> lookUpPromotionRequestProvider,
      Provider<LookUpDailySurcharge> lookUpDailySurchargeProvider,
      Provider<LookUpGiftCardOrder> lookUpGiftCardOrderProvider,
      Provider<LookUpGiftCardTemplate> lookUpGiftCardTemplateProvider,
      Provider<LookUpPromotionTemplate> lookUpPromotionTemplateProvider,
      Provider<LookUpPromotionTemplateCategory> lookUpPromotionTemplateCategoryProvider,
      Provider<LookUpGiftCardPrice> lookUpGiftCardPriceProvider,
      Provider<LookUpCommand> lookUpCommandProvider,
      Provider<LookUpOnlineGiftCardOrder> lookUpOnlineGiftCardOrderProvider,
      Provider<LookUpReserveGiftCard> lookUpReserveGiftCardProvider,
      Provider<LookUpMembership> lookUpMembershipProvider,
      Provider<LookUpCustomerDto> lookUpCustomerDtoProvider,
      Provider<LookUpActivityLog> lookUpActivityLogProvider,
      Provider<DatabaseQuery> databaseQueryProvider,
      Provider<ILoaderRepository> loaderRepositoryProvider,
      Provider<ILoaderRtRepository> loaderRtRepositoryProvider,
      Provider<ICustomerDtoRepository> customerDtoRepositoryProvider) {
    // Every field is final, so each must be assigned exactly once in this constructor or the class
    // will not compile; adding a provider means adding a field, a parameter and an assignment
    // together.
    this.lookUpMainMenuProvider = lookUpMainMenuProvider;
    this.lookUpCategoryProvider = lookUpCategoryProvider;
    this.lookUpCommissionProvider = lookUpCommissionProvider;
    this.lookUpCompanyProvider = lookUpCompanyProvider;
    this.lookUpDepartmentProvider = lookUpDepartmentProvider;
    this.lookUpDiscountProvider = lookUpDiscountProvider;
    this.lookUpEmployeeProvider = lookUpEmployeeProvider;
    this.lookUpEmployeeQueueGroupProvider = lookUpEmployeeQueueGroupProvider;
    this.lookUpJobCodeProvider = lookUpJobCodeProvider;
    this.lookUpLoyaltyProgramProvider = lookUpLoyaltyProgramProvider;
    this.lookUpPaymentTypeProvider = lookUpPaymentTypeProvider;
    this.lookUpProductProvider = lookUpProductProvider;
    this.lookUpProfileProvider = lookUpProfileProvider;
    this.lookUpRoleProvider = lookUpRoleProvider;
    this.lookUpSizeProvider = lookUpSizeProvider;
    this.lookUpTaxProvider = lookUpTaxProvider;
    this.lookUpVoidReasonProvider = lookUpVoidReasonProvider;
    this.lookUpBusinessDayProvider = lookUpBusinessDayProvider;
    this.lookUpAttendanceProvider = lookUpAttendanceProvider;
    this.lookupQueueGroupProvider = lookupQueueGroupProvider;
    this.lookupQueueProvider = lookupQueueProvider;
    this.lookUpTurnLevelProvider = lookUpTurnLevelProvider;
    this.lookUpWaitingListProvider = lookUpWaitingListProvider;
    this.lookUpWaitingListPrintQueueProvider = lookUpWaitingListPrintQueueProvider;
    this.lookUpSchedulerProvider = lookUpSchedulerProvider;
    this.lookUpPromotionProvider = lookUpPromotionProvider;
    this.lookUpVoidItemProvider = lookUpVoidItemProvider;
    this.lookUpTicketDtoProvider = lookUpTicketDtoProvider;
    this.lookUpPrePaidPackageProvider = lookUpPrePaidPackageProvider;
    this.lookUpAppointmentServiceProvider = lookUpAppointmentServiceProvider;
    this.lookUpAllDataProvider = lookUpAllDataProvider;
    this.lookupDropCashProvider = lookupDropCashProvider;
    this.lookUpGiftCardLogProvider = lookUpGiftCardLogProvider;
    this.lookUpAdvertisingProvider = lookUpAdvertisingProvider;
    this.lookUpPromotionRequestProvider = lookUpPromotionRequestProvider;
    this.lookUpDailySurchargeProvider = lookUpDailySurchargeProvider;
    this.lookUpGiftCardOrderProvider = lookUpGiftCardOrderProvider;
    this.lookUpGiftCardTemplateProvider = lookUpGiftCardTemplateProvider;
    this.lookUpPromotionTemplateProvider = lookUpPromotionTemplateProvider;
    this.lookUpPromotionTemplateCategoryProvider = lookUpPromotionTemplateCategoryProvider;
    this.lookUpGiftCardPriceProvider = lookUpGiftCardPriceProvider;
    this.lookUpCommandProvider = lookUpCommandProvider;
    this.lookUpOnlineGiftCardOrderProvider = lookUpOnlineGiftCardOrderProvider;
    this.lookUpReserveGiftCardProvider = lookUpReserveGiftCardProvider;
    this.lookUpMembershipProvider = lookUpMembershipProvider;
    this.lookUpCustomerDtoProvider = lookUpCustomerDtoProvider;
    this.lookUpActivityLogProvider = lookUpActivityLogProvider;
    // The query and repository providers are stored exactly like the lookup providers; nothing in
    // this class treats them differently.
    this.databaseQueryProvider = databaseQueryProvider;
    this.loaderRepositoryProvider = loaderRepositoryProvider;
    this.loaderRtRepositoryProvider = loaderRtRepositoryProvider;
    this.customerDtoRepositoryProvider = customerDtoRepositoryProvider;
  }

  /**
   * Static factory with the same fifty-one parameters, in the same order, as the constructor. It
   * adds no caching or checks. Because it returns the MembersInjector interface, a caller can hold
   * the result without naming this class.
   */
  public static MembersInjector<LookupWrapper> create(
      Provider<LookUpMainMenu> lookUpMainMenuProvider,
      Provider<LookUpCategory> lookUpCategoryProvider,
      Provider<LookUpCommission> lookUpCommissionProvider,
      Provider<LookUpCompany> lookUpCompanyProvider,
      Provider<LookUpDepartment> lookUpDepartmentProvider,
      Provider<LookUpDiscount> lookUpDiscountProvider,
      Provider<LookUpEmployee> lookUpEmployeeProvider,
      Provider<LookUpEmployeeQueueGroup> lookUpEmployeeQueueGroupProvider,
      Provider<LookUpJobCode> lookUpJobCodeProvider,
      Provider<LookUpLoyaltyProgram> lookUpLoyaltyProgramProvider,
      Provider<LookUpPaymentType> lookUpPaymentTypeProvider,
      Provider<LookUpProduct> lookUpProductProvider,
      Provider<LookUpProfile> lookUpProfileProvider,
      Provider<LookUpRole> lookUpRoleProvider,
      Provider<LookUpSize> lookUpSizeProvider,
      Provider<LookUpTax> lookUpTaxProvider,
      Provider<LookUpVoidReason> lookUpVoidReasonProvider,
      Provider<LookUpBusinessDay> lookUpBusinessDayProvider,
      Provider<LookUpAttendance> lookUpAttendanceProvider,
      Provider<LookupQueueGroup> lookupQueueGroupProvider,
      Provider<LookupQueue> lookupQueueProvider,
      Provider<LookUpTurnLevel> lookUpTurnLevelProvider,
      Provider<LookUpWaitingList> lookUpWaitingListProvider,
      Provider<LookUpWaitingListPrintQueue> lookUpWaitingListPrintQueueProvider,
      Provider<LookUpScheduler> lookUpSchedulerProvider,
      Provider<LookUpPromotion> lookUpPromotionProvider,
      Provider<LookUpVoidItem> lookUpVoidItemProvider,
      Provider<LookUpTicketDto> lookUpTicketDtoProvider,
      Provider<LookUpPrePaidPackage> lookUpPrePaidPackageProvider,
      Provider<LookUpAppointmentService> lookUpAppointmentServiceProvider,
      Provider<LookUpAllData> lookUpAllDataProvider,
      Provider<LookupDropCash> lookupDropCashProvider,
      Provider<LookUpGiftCardLog> lookUpGiftCardLogProvider,
      Provider<LookUpAdvertising> lookUpAdvertisingProvider,
      Provider<LookUpPromotionRequest> lookUpPromotionRequestProvider,
      Provider<LookUpDailySurcharge> lookUpDailySurchargeProvider,
      Provider<LookUpGiftCardOrder> lookUpGiftCardOrderProvider,
      Provider<LookUpGiftCardTemplate> lookUpGiftCardTemplateProvider,
      Provider<LookUpPromotionTemplate> lookUpPromotionTemplateProvider,
      Provider<LookUpPromotionTemplateCategory> lookUpPromotionTemplateCategoryProvider,
      Provider<LookUpGiftCardPrice> lookUpGiftCardPriceProvider,
      Provider<LookUpCommand> lookUpCommandProvider,
      Provider<LookUpOnlineGiftCardOrder> lookUpOnlineGiftCardOrderProvider,
      Provider<LookUpReserveGiftCard> lookUpReserveGiftCardProvider,
      Provider<LookUpMembership> lookUpMembershipProvider,
      Provider<LookUpCustomerDto> lookUpCustomerDtoProvider,
      Provider<LookUpActivityLog> lookUpActivityLogProvider,
      Provider<DatabaseQuery> databaseQueryProvider,
      Provider<ILoaderRepository> loaderRepositoryProvider,
      Provider<ILoaderRtRepository> loaderRtRepositoryProvider,
      Provider<ICustomerDtoRepository> customerDtoRepositoryProvider) {
    // The argument order matches the constructor's parameter list one to one. Because every type
    // argument is distinct, a mismatch would fail type checking.
    return new LookupWrapper_MembersInjector(lookUpMainMenuProvider, lookUpCategoryProvider, lookUpCommissionProvider, lookUpCompanyProvider, lookUpDepartmentProvider, lookUpDiscountProvider, lookUpEmployeeProvider, lookUpEmployeeQueueGroupProvider, lookUpJobCodeProvider, lookUpLoyaltyProgramProvider, lookUpPaymentTypeProvider, lookUpProductProvider, lookUpProfileProvider, lookUpRoleProvider, lookUpSizeProvider, lookUpTaxProvider, lookUpVoidReasonProvider, lookUpBusinessDayProvider, lookUpAttendanceProvider, lookupQueueGroupProvider, lookupQueueProvider, lookUpTurnLevelProvider, lookUpWaitingListProvider, lookUpWaitingListPrintQueueProvider, lookUpSchedulerProvider, lookUpPromotionProvider, lookUpVoidItemProvider, lookUpTicketDtoProvider, lookUpPrePaidPackageProvider, lookUpAppointmentServiceProvider, lookUpAllDataProvider, lookupDropCashProvider, lookUpGiftCardLogProvider, lookUpAdvertisingProvider, lookUpPromotionRequestProvider, lookUpDailySurchargeProvider, lookUpGiftCardOrderProvider, lookUpGiftCardTemplateProvider, lookUpPromotionTemplateProvider, lookUpPromotionTemplateCategoryProvider, lookUpGiftCardPriceProvider, lookUpCommandProvider, lookUpOnlineGiftCardOrderProvider, lookUpReserveGiftCardProvider, lookUpMembershipProvider, lookUpCustomerDtoProvider, lookUpActivityLogProvider, databaseQueryProvider, loaderRepositoryProvider, loaderRtRepositoryProvider, customerDtoRepositoryProvider);
  }

  /**
   * Walks all fifty-one providers in field-declaration order, calling get() on each and passing
   * the result straight to its static setter. The order matters when something fails: if a
   * provider throws, fields set earlier keep their new values and every later field keeps whatever
   * it held before, so the wrapper can be left half filled. Calling this again on the same wrapper
   * overwrites every field with fresh provider results.
   */
  @Override
  public void injectMembers(LookupWrapper instance) {
    // With a null instance, lookUpMainMenuProvider.get() still runs first, because Java evaluates
    // arguments before the call. The NullPointerException then comes from the field write inside
    // injectLookUpMainMenu, and no field is set.
    injectLookUpMainMenu(instance, lookUpMainMenuProvider.get());
    injectLookUpCategory(instance, lookUpCategoryProvider.get());
    injectLookUpCommission(instance, lookUpCommissionProvider.get());
    injectLookUpCompany(instance, lookUpCompanyProvider.get());
    injectLookUpDepartment(instance, lookUpDepartmentProvider.get());
    injectLookUpDiscount(instance, lookUpDiscountProvider.get());
    injectLookUpEmployee(instance, lookUpEmployeeProvider.get());
    injectLookUpEmployeeQueueGroup(instance, lookUpEmployeeQueueGroupProvider.get());
    injectLookUpJobCode(instance, lookUpJobCodeProvider.get());
    injectLookUpLoyaltyProgram(instance, lookUpLoyaltyProgramProvider.get());
    injectLookUpPaymentType(instance, lookUpPaymentTypeProvider.get());
    injectLookUpProduct(instance, lookUpProductProvider.get());
    injectLookUpProfile(instance, lookUpProfileProvider.get());
    injectLookUpRole(instance, lookUpRoleProvider.get());
    injectLookUpSize(instance, lookUpSizeProvider.get());
    injectLookUpTax(instance, lookUpTaxProvider.get());
    injectLookUpVoidReason(instance, lookUpVoidReasonProvider.get());
    injectLookUpBusinessDay(instance, lookUpBusinessDayProvider.get());
    injectLookUpAttendance(instance, lookUpAttendanceProvider.get());
    injectLookupQueueGroup(instance, lookupQueueGroupProvider.get());
    injectLookupQueue(instance, lookupQueueProvider.get());
    injectLookUpTurnLevel(instance, lookUpTurnLevelProvider.get());
    // The waiting-list lookup and the waiting-list print-queue lookup come from separate
    // providers, so the two fields can hold unrelated objects.
    injectLookUpWaitingList(instance, lookUpWaitingListProvider.get());
    injectLookUpWaitingListPrintQueue(instance, lookUpWaitingListPrintQueueProvider.get());
    injectLookUpScheduler(instance, lookUpSchedulerProvider.get());
    injectLookUpPromotion(instance, lookUpPromotionProvider.get());
    injectLookUpVoidItem(instance, lookUpVoidItemProvider.get());
    injectLookUpTicketDto(instance, lookUpTicketDtoProvider.get());
    injectLookUpPrePaidPackage(instance, lookUpPrePaidPackageProvider.get());
    injectLookUpAppointmentService(instance, lookUpAppointmentServiceProvider.get());
    // LookUpAllData is injected like any other lookup; this class gives it no special order or
    // handling beyond its place in the sequence.
    injectLookUpAllData(instance, lookUpAllDataProvider.get());
    injectLookupDropCash(instance, lookupDropCashProvider.get());
    injectLookUpGiftCardLog(instance, lookUpGiftCardLogProvider.get());
    injectLookUpAdvertising(instance, lookUpAdvertisingProvider.get());
    injectLookUpPromotionRequest(instance, lookUpPromotionRequestProvider.get());
    injectLookUpDailySurcharge(instance, lookUpDailySurchargeProvider.get());
    injectLookUpGiftCardOrder(instance, lookUpGiftCardOrderProvider.get());
    injectLookUpGiftCardTemplate(instance, lookUpGiftCardTemplateProvider.get());
    injectLookUpPromotionTemplate(instance, lookUpPromotionTemplateProvider.get());
    injectLookUpPromotionTemplateCategory(instance, lookUpPromotionTemplateCategoryProvider.get());
    injectLookUpGiftCardPrice(instance, lookUpGiftCardPriceProvider.get());
    injectLookUpCommand(instance, lookUpCommandProvider.get());
    injectLookUpOnlineGiftCardOrder(instance, lookUpOnlineGiftCardOrderProvider.get());
    injectLookUpReserveGiftCard(instance, lookUpReserveGiftCardProvider.get());
    injectLookUpMembership(instance, lookUpMembershipProvider.get());
    injectLookUpCustomerDto(instance, lookUpCustomerDtoProvider.get());
    injectLookUpActivityLog(instance, lookUpActivityLogProvider.get());
    // The query helper and the repositories are filled last. Any LookupWrapper code that reads
    // databaseQuery or a repository field sees the injected values only after this method returns.
    injectDatabaseQuery(instance, databaseQueryProvider.get());
    injectLoaderRepository(instance, loaderRepositoryProvider.get());
    injectLoaderRtRepository(instance, loaderRtRepositoryProvider.get());
    // This is the last write of a pass. Once it returns, each of the fifty-one fields holds what
    // its provider returned during this call. The setters do not check their values, so a provider
    // that returns null leaves that field null.
    injectCustomerDtoRepository(instance, customerDtoRepositoryProvider.get());
  }

  /**
   * Each static setter writes one field directly. LookupWrapper's fields must therefore be visible
   * to this package and cannot be final. Because the setters are public and static, a caller can
   * set one field, for example with a test double, without building this injector or going through
   * any provider.
   */
  public static void injectLookUpMainMenu(LookupWrapper instance, LookUpMainMenu lookUpMainMenu) {
    // The field name drops the LookUp prefix: the setter is named after the type, the field after
    // its role.
    instance.mainMenu = lookUpMainMenu;
  }

  public static void injectLookUpCategory(LookupWrapper instance, LookUpCategory lookUpCategory) {
    instance.category = lookUpCategory;
  }

  /**
   * The wrapper only keeps a reference to the LookUpCommission passed in. The same object can also
   * be held elsewhere, depending on how the provider's binding is scoped.
   */
  public static void injectLookUpCommission(LookupWrapper instance,
      LookUpCommission lookUpCommission) {
    instance.commission = lookUpCommission;
  }

  public static void injectLookUpCompany(LookupWrapper instance, LookUpCompany lookUpCompany) {
    instance.company = lookUpCompany;
  }

  public static void injectLookUpDepartment(LookupWrapper instance,
      LookUpDepartment lookUpDepartment) {
    instance.department = lookUpDepartment;
  }

  public static void injectLookUpDiscount(LookupWrapper instance, LookUpDiscount lookUpDiscount) {
    instance.discount = lookUpDiscount;
  }

  public static void injectLookUpEmployee(LookupWrapper instance, LookUpEmployee lookUpEmployee) {
    instance.employee = lookUpEmployee;
  }

  public static void injectLookUpEmployeeQueueGroup(LookupWrapper instance,
      LookUpEmployeeQueueGroup lookUpEmployeeQueueGroup) {
    instance.employeeQueueGroup = lookUpEmployeeQueueGroup;
  }

  /**
   * Only a single job-code lookup is held; a later call replaces the earlier reference rather than
   * adding to it.
   */
  public static void injectLookUpJobCode(LookupWrapper instance, LookUpJobCode lookUpJobCode) {
    instance.jobCode = lookUpJobCode;
  }

  public static void injectLookUpLoyaltyProgram(LookupWrapper instance,
      LookUpLoyaltyProgram lookUpLoyaltyProgram) {
    instance.loyaltyProgram = lookUpLoyaltyProgram;
  }

  public static void injectLookUpPaymentType(LookupWrapper instance,
      LookUpPaymentType lookUpPaymentType) {
    instance.paymentType = lookUpPaymentType;
  }

  public static void injectLookUpProduct(LookupWrapper instance, LookUpProduct lookUpProduct) {
    instance.product = lookUpProduct;
  }

  public static void injectLookUpProfile(LookupWrapper instance, LookUpProfile lookUpProfile) {
    instance.profile = lookUpProfile;
  }

  public static void injectLookUpRole(LookupWrapper instance, LookUpRole lookUpRole) {
    instance.role = lookUpRole;
  }

  public static void injectLookUpSize(LookupWrapper instance, LookUpSize lookUpSize) {
    instance.size = lookUpSize;
  }

  public static void injectLookUpTax(LookupWrapper instance, LookUpTax lookUpTax) {
    instance.tax = lookUpTax;
  }

  public static void injectLookUpVoidReason(LookupWrapper instance,
      LookUpVoidReason lookUpVoidReason) {
    instance.voidReason = lookUpVoidReason;
  }

  public static void injectLookUpBusinessDay(LookupWrapper instance,
      LookUpBusinessDay lookUpBusinessDay) {
    instance.businessDay = lookUpBusinessDay;
  }

  public static void injectLookUpAttendance(LookupWrapper instance,
      LookUpAttendance lookUpAttendance) {
    instance.attendance = lookUpAttendance;
  }

  /**
   * The type is LookupQueueGroup with a lower-case u, and the field is queueGroup. It is separate
   * from employeeQueueGroup, which is set from LookUpEmployeeQueueGroup by its own setter.
   */
  public static void injectLookupQueueGroup(LookupWrapper instance,
      LookupQueueGroup lookupQueueGroup) {
    instance.queueGroup = lookupQueueGroup;
  }

  /**
   * Sets queue, which is separate from queueGroup and waitingListPrintQueue; each of those three
   * fields comes from its own provider.
   */
  public static void injectLookupQueue(LookupWrapper instance, LookupQueue lookupQueue) {
    instance.queue = lookupQueue;
  }

  public static void injectLookUpTurnLevel(LookupWrapper instance,
      LookUpTurnLevel lookUpTurnLevel) {
    instance.turnLevel = lookUpTurnLevel;
  }

  public static void injectLookUpWaitingList(LookupWrapper instance,
      LookUpWaitingList lookUpWaitingList) {
    instance.waitingList = lookUpWaitingList;
  }

  public static void injectLookUpWaitingListPrintQueue(LookupWrapper instance,
      LookUpWaitingListPrintQueue lookUpWaitingListPrintQueue) {
    instance.waitingListPrintQueue = lookUpWaitingListPrintQueue;
  }

  public static void injectLookUpScheduler(LookupWrapper instance,
      LookUpScheduler lookUpScheduler) {
    instance.scheduler = lookUpScheduler;
  }

  public static void injectLookUpPromotion(LookupWrapper instance,
      LookUpPromotion lookUpPromotion) {
    instance.promotion = lookUpPromotion;
  }

  public static void injectLookUpVoidItem(LookupWrapper instance, LookUpVoidItem lookUpVoidItem) {
    instance.voidItem = lookUpVoidItem;
  }

  /**
   * Unlike most setters here, the field keeps the Dto suffix of its type, so LookUpTicketDto maps
   * to ticketDto.
   */
  public static void injectLookUpTicketDto(LookupWrapper instance, LookUpTicketDto lookUpTicketDto) {
    instance.ticketDto = lookUpTicketDto;
  }

  public static void injectLookUpPrePaidPackage(LookupWrapper instance,
      LookUpPrePaidPackage lookUpPrePaidPackage) {
    instance.prePaidPackage = lookUpPrePaidPackage;
  }

  public static void injectLookUpAppointmentService(LookupWrapper instance,
      LookUpAppointmentService lookUpAppointmentService) {
    instance.appointmentService = lookUpAppointmentService;
  }

  public static void injectLookUpAllData(LookupWrapper instance, LookUpAllData lookUpAllData) {
    instance.allData = lookUpAllData;
  }

  /**
   * LookupDropCash is also spelled Lookup, so this setter is injectLookupDropCash, not
   * injectLookUpDropCash, and the field is dropCash.
   */
  public static void injectLookupDropCash(LookupWrapper instance, LookupDropCash lookupDropCash) {
    instance.dropCash = lookupDropCash;
  }

  public static void injectLookUpGiftCardLog(LookupWrapper instance,
      LookUpGiftCardLog lookUpGiftCardLog) {
    instance.giftCardLog = lookUpGiftCardLog;
  }

  public static void injectLookUpAdvertising(LookupWrapper instance,
      LookUpAdvertising lookUpAdvertising) {
    instance.advertising = lookUpAdvertising;
  }

  public static void injectLookUpPromotionRequest(LookupWrapper instance,
      LookUpPromotionRequest lookUpPromotionRequest) {
    instance.promotionRequest = lookUpPromotionRequest;
  }

  public static void injectLookUpDailySurcharge(LookupWrapper instance,
      LookUpDailySurcharge lookUpDailySurcharge) {
    instance.dailySurcharge = lookUpDailySurcharge;
  }

  public static void injectLookUpGiftCardOrder(LookupWrapper instance,
      LookUpGiftCardOrder lookUpGiftCardOrder) {
    instance.giftCardOrder = lookUpGiftCardOrder;
  }

  public static void injectLookUpGiftCardTemplate(LookupWrapper instance,
      LookUpGiftCardTemplate lookUpGiftCardTemplate) {
    instance.giftCardTemplate = lookUpGiftCardTemplate;
  }

  public static void injectLookUpPromotionTemplate(LookupWrapper instance,
      LookUpPromotionTemplate lookUpPromotionTemplate) {
    instance.promotionTemplate = lookUpPromotionTemplate;
  }

  public static void injectLookUpPromotionTemplateCategory(LookupWrapper instance,
      LookUpPromotionTemplateCategory lookUpPromotionTemplateCategory) {
    instance.promotionTemplateCategory = lookUpPromotionTemplateCategory;
  }

  public static void injectLookUpGiftCardPrice(LookupWrapper instance,
      LookUpGiftCardPrice lookUpGiftCardPrice) {
    instance.giftCardPrice = lookUpGiftCardPrice;
  }

  public static void injectLookUpCommand(LookupWrapper instance, LookUpCommand lookUpCommand) {
    instance.command = lookUpCommand;
  }

  public static void injectLookUpOnlineGiftCardOrder(LookupWrapper instance,
      LookUpOnlineGiftCardOrder lookUpOnlineGiftCardOrder) {
    instance.onlineGiftCardOrder = lookUpOnlineGiftCardOrder;
  }

  public static void injectLookUpReserveGiftCard(LookupWrapper instance,
      LookUpReserveGiftCard lookUpReserveGiftCard) {
    instance.reserveGiftCard = lookUpReserveGiftCard;
  }

  public static void injectLookUpMembership(LookupWrapper instance,
      LookUpMembership lookUpMembership) {
    instance.membership = lookUpMembership;
  }

  /**
   * customerDto holds the lookup object, while customerDtoRepository, set last, holds the
   * ICustomerDtoRepository. The two are filled in separate steps of injectMembers from separate
   * providers.
   */
  public static void injectLookUpCustomerDto(LookupWrapper instance,
      LookUpCustomerDto lookUpCustomerDto) {
    instance.customerDto = lookUpCustomerDto;
  }

  public static void injectLookUpActivityLog(LookupWrapper instance,
      LookUpActivityLog lookUpActivityLog) {
    instance.activityLog = lookUpActivityLog;
  }

  /**
   * Unlike the lookup setters, the query and repository setters keep the full dependency name as
   * the field name, so databaseQuery maps to databaseQuery.
   */
  public static void injectDatabaseQuery(LookupWrapper instance, DatabaseQuery databaseQuery) {
    instance.databaseQuery = databaseQuery;
  }

  /**
   * The parameter has the interface type ILoaderRepository, so whatever implementation the
   * provider's binding yields is stored as is, without a cast.
   */
  public static void injectLoaderRepository(LookupWrapper instance,
      ILoaderRepository loaderRepository) {
    instance.loaderRepository = loaderRepository;
  }

  /**
   * ILoaderRtRepository is a separate interface from ILoaderRepository, so a full injectMembers
   * pass fills both fields, each from its own provider.
   */
  public static void injectLoaderRtRepository(LookupWrapper instance,
      ILoaderRtRepository loaderRtRepository) {
    instance.loaderRtRepository = loaderRtRepository;
  }

  public static void injectCustomerDtoRepository(LookupWrapper instance,
      ICustomerDtoRepository customerDtoRepository) {
    // There is no return value and no check: passing null clears the field, and any earlier value
    // is replaced.
    instance.customerDtoRepository = customerDtoRepository;
  }
}
