package com.pelrirex.pos.di.components;

import com.pelrirex.pos.bl.foh.IDtoMakerBl;
import com.pelrirex.pos.bl.foh.IThermalPrintBl;
import com.pelrirex.pos.bl.foh.LoyaltyBl;
import com.pelrirex.pos.bl.lookup.LookUpPromotionTemplate;
import com.pelrirex.pos.bl.lookup.LookUpPromotionTemplateCategory;
import com.pelrirex.pos.bl.lookup.LookUpReserveGiftCard;
import com.pelrirex.pos.bl.lookup.LookUpRole;
import com.pelrirex.pos.bl.lookup.LookUpScheduler;
import com.pelrirex.pos.bl.lookup.LookUpSize;
import com.pelrirex.pos.bl.lookup.LookUpTax;
import com.pelrirex.pos.bl.lookup.LookUpTicketDto;
import com.pelrirex.pos.bl.lookup.LookUpTurnLevel;
import com.pelrirex.pos.bl.lookup.LookUpVoidItem;
import com.pelrirex.pos.bl.lookup.LookUpVoidReason;
import com.pelrirex.pos.bl.lookup.LookUpWaitingList;
import com.pelrirex.pos.bl.lookup.LookUpWaitingListPrintQueue;
import com.pelrirex.pos.bl.lookup.LookupDropCash;
import com.pelrirex.pos.bl.lookup.LookupQueue;
import com.pelrirex.pos.bl.lookup.LookupQueueGroup;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideActivityLogRtRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideAdvertisingRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideAppointmentServiceRtRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideApptLogRtRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideAttendanceRtRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideBookAuthRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideBusinessDayRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideCategoryRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideCommandRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideCommissionRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideCompanyRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideCorpCustomerRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideCustomerDtoRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideCustomerRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideCustomerVisitCounterRtRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideDailyBatchStatusRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideDailySurchargeRtRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideDataResetRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideInternetConnectionFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory;
import com.pelrirex.pos.repository.IActivityLogRtRepository;
import com.pelrirex.pos.repository.IAdvertisingRepository;
import com.pelrirex.pos.repository.IAppointmentServiceRtRepository;
import com.pelrirex.pos.repository.IApptLogRtRepository;
import com.pelrirex.pos.repository.IAttendanceRtRepository;
import com.pelrirex.pos.repository.IBookAuthRepository;
import com.pelrirex.pos.repository.IBusinessDayRepository;
import com.pelrirex.pos.repository.ICategoryRepository;
import com.pelrirex.pos.repository.ICommandRepository;
import com.pelrirex.pos.repository.ICommissionRepository;
import com.pelrirex.pos.repository.ICompanyRepository;
import com.pelrirex.pos.repository.ICorpCustomerRepository;
import com.pelrirex.pos.repository.ICustomerDtoRepository;
import com.pelrirex.pos.repository.ICustomerRepository;
import com.pelrirex.pos.repository.ICustomerVisitCounterRtRepository;
import com.pelrirex.pos.repository.IDailyBatchStatusRepository;
import com.pelrirex.pos.repository.IDailySurchargeRtRepository;
import com.pelrirex.pos.repository.IDataResetRepository;
import com.pelrirex.pos.services.IDBService;
import com.pelrirex.pos.ui.localdb.DatabaseQuery;

import javax.inject.Provider;

/**
 * Builds lookups, business logic and repositories on demand. None of the private getters caches
 * its result, so every call returns a new object, wired from the one module instance and the four
 * providers below.
 */
public final class DaggerServicesComponent implements ServicesComponent {
  /**
   * Final, and passed as the first argument to every repository factory call, so all repositories
   * are built from this single module instance.
   */
  private final FirestoreRepositoryModule firestoreRepositoryModule;

  /**
   * Not assigned at declaration. It must be set before getLookUpWaitingListPrintQueue runs, or the
   * get() call there throws a NullPointerException.
   */
  private Provider<IDBService> provideDBServiceProvider;

  /**
   * Read only by getNamedICustomerDtoRepository. It must be assigned before that getter is called,
   * or get() throws a NullPointerException.
   */
  private Provider<DatabaseQuery> provideDatabaseQueryProvider;

  /**
   * Shared by getLookUpTicketDto, getLookupQueue and getLoyaltyBl. Each of them calls get() again,
   * so whether they share one DTO maker depends on this provider, not on this class.
   */
  private Provider<IDtoMakerBl> provideDtoMakerBlProvider;

  /**
   * Read only by getLookUpWaitingListPrintQueue. It must be assigned before that getter runs.
   */
  private Provider<IThermalPrintBl> provideThermalPrintBlProvider;

  /**
   * Each lookup getter wraps a freshly built repository in a new lookup. Nothing is reused between
   * calls, so two calls give two independent lookups.
   */
  private LookUpPromotionTemplate getLookUpPromotionTemplate() {
    return new LookUpPromotionTemplate(getNamedIPromotionTemplateRepository());
  }

  private LookUpPromotionTemplateCategory getLookUpPromotionTemplateCategory() {
    return new LookUpPromotionTemplateCategory(getNamedIPromotionTemplateCategoryRepository());
  }

  /**
   * The only lookup built from two repositories. Both are rebuilt on every call: the reserved gift
   * card account repository first, then the gift card account repository, matching the constructor
   * order.
   */
  private LookUpReserveGiftCard getLookUpReserveGiftCard() {
    return new LookUpReserveGiftCard(getNamedIReservedGiftCardAccountRepository(), getNamedIGiftCardAccountRepository());
  }

  private LookUpRole getLookUpRole() {
    return new LookUpRole(getNamedIRoleRepository());
  }

  private LookUpScheduler getLookUpScheduler() {
    return new LookUpScheduler(getNamedISchedulerRepository());
  }

  private LookUpSize getLookUpSize() {
    return new LookUpSize(getNamedISizeRepository());
  }

  private LookUpTax getLookUpTax() {
    return new LookUpTax(getNamedITaxRepository());
  }

  /**
   * Besides its repository, this lookup needs the DTO maker, so it depends on
   * provideDtoMakerBlProvider being assigned.
   */
  private LookUpTicketDto getLookUpTicketDto() {
    return new LookUpTicketDto(getNamedITicketDtoRepository(), provideDtoMakerBlProvider.get());
  }

  private LookUpTurnLevel getLookUpTurnLevel() {
    return new LookUpTurnLevel(getNamedITurnLevelRepository());
  }

  private LookUpVoidItem getLookUpVoidItem() {
    return new LookUpVoidItem(getNamedITicketItemRepository());
  }

  private LookUpVoidReason getLookUpVoidReason() {
    return new LookUpVoidReason(getNamedIVoidReasonRepository());
  }

  private LookUpWaitingList getLookUpWaitingList() {
    return new LookUpWaitingList(getNamedIWaitingListRepository());
  }

  /**
   * Unlike the other lookups, this one also needs the thermal print logic and the DB service. It
   * fails if either of those providers is still unassigned.
   */
  private LookUpWaitingListPrintQueue getLookUpWaitingListPrintQueue() {
    return new LookUpWaitingListPrintQueue(getNamedIWaitingListPrintQueueRepository(), provideThermalPrintBlProvider.get(), provideDBServiceProvider.get());
  }

  private LookupDropCash getLookupDropCash() {
    return new LookupDropCash(getNamedIDropCashRtRepository());
  }

  /**
   * Like getLookUpTicketDto, this needs the DTO maker provider as well as its realtime queue
   * repository.
   */
  private LookupQueue getLookupQueue() {
    return new LookupQueue(getNamedIQueueRtRepository(), provideDtoMakerBlProvider.get());
  }

  private LookupQueueGroup getLookupQueueGroup() {
    return new LookupQueueGroup(getNamedIQueueGroupRtRepository());
  }

  /**
   * Returns a new LoyaltyBl with a newly built corporate customer repository on each call. A
   * caller that needs one shared instance must keep the returned object.
   */
  private LoyaltyBl getLoyaltyBl() {
    return new LoyaltyBl(provideDtoMakerBlProvider.get(), getNamedICorpCustomerRepository());
  }

  /**
   * Realtime repositories take three values from the module: the realtime database, the realtime
   * database server and the internet connection. The module factories are called again on every
   * use, so whether those objects are shared is decided in the module.
   */
  private IActivityLogRtRepository getNamedIActivityLogRtRepository() {
    return FirestoreRepositoryModule_ProvideActivityLogRtRepositoryFactory.provideActivityLogRtRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory.provideRealTimeDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory.provideRealTimeDatabaseServer(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  /**
   * Firestore repositories take only the Firestore database and the internet connection, in that
   * order after the module.
   */
  private IAdvertisingRepository getNamedIAdvertisingRepository() {
    return FirestoreRepositoryModule_ProvideAdvertisingRepositoryFactory.provideAdvertisingRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  private IAppointmentServiceRtRepository getNamedIAppointmentServiceRtRepository() {
    return FirestoreRepositoryModule_ProvideAppointmentServiceRtRepositoryFactory.provideAppointmentServiceRtRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory.provideRealTimeDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory.provideRealTimeDatabaseServer(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  private IApptLogRtRepository getNamedIApptLogRtRepository() {
    return FirestoreRepositoryModule_ProvideApptLogRtRepositoryFactory.provideApptLogRtRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory.provideRealTimeDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory.provideRealTimeDatabaseServer(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  private IAttendanceRtRepository getNamedIAttendanceRtRepository() {
    return FirestoreRepositoryModule_ProvideAttendanceRtRepositoryFactory.provideAttendanceRtRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory.provideRealTimeDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory.provideRealTimeDatabaseServer(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  private IBookAuthRepository getNamedIBookAuthRepository() {
    return FirestoreRepositoryModule_ProvideBookAuthRepositoryFactory.provideBookAuthRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  private IBusinessDayRepository getNamedIBusinessDayRepository() {
    return FirestoreRepositoryModule_ProvideBusinessDayRepositoryFactory.provideBusinessDayRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  private ICategoryRepository getNamedICategoryRepository() {
    return FirestoreRepositoryModule_ProvideCategoryRepositoryFactory.provideCategoryRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  private ICommandRepository getNamedICommandRepository() {
    return FirestoreRepositoryModule_ProvideCommandRepositoryFactory.provideCommandRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  private ICommissionRepository getNamedICommissionRepository() {
    return FirestoreRepositoryModule_ProvideCommissionRepositoryFactory.provideCommissionRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  private ICompanyRepository getNamedICompanyRepository() {
    return FirestoreRepositoryModule_ProvideCompanyRepositoryFactory.provideCompanyRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  /**
   * Also used by getLoyaltyBl, which gets its own repository instance from this getter on every
   * call.
   */
  private ICorpCustomerRepository getNamedICorpCustomerRepository() {
    return FirestoreRepositoryModule_ProvideCorpCustomerRepositoryFactory.provideCorpCustomerRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  /**
   * The only Firestore repository that also takes a DatabaseQuery. It goes between the database
   * and the internet connection, and its position must match the factory method's parameters.
   */
  private ICustomerDtoRepository getNamedICustomerDtoRepository() {
    return FirestoreRepositoryModule_ProvideCustomerDtoRepositoryFactory.provideCustomerDtoRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), provideDatabaseQueryProvider.get(), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  private ICustomerRepository getNamedICustomerRepository() {
    return FirestoreRepositoryModule_ProvideCustomerRepositoryFactory.provideCustomerRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  private ICustomerVisitCounterRtRepository getNamedICustomerVisitCounterRtRepository() {
    return FirestoreRepositoryModule_ProvideCustomerVisitCounterRtRepositoryFactory.provideCustomerVisitCounterRtRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory.provideRealTimeDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory.provideRealTimeDatabaseServer(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  private IDailyBatchStatusRepository getNamedIDailyBatchStatusRepository() {
    return FirestoreRepositoryModule_ProvideDailyBatchStatusRepositoryFactory.provideDailyBatchStatusRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  private IDailySurchargeRtRepository getNamedIDailySurchargeRtRepository() {
    return FirestoreRepositoryModule_ProvideDailySurchargeRtRepositoryFactory.provideDailySurchargeRtRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory.provideRealTimeDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory.provideRealTimeDatabaseServer(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  /**
   * This repository has no Rt suffix but is built like the realtime ones, from the realtime
   * database, its server and the internet connection.
   */
  private IDataResetRepository getNamedIDataResetRepository() {
    return FirestoreRepositoryModule_ProvideDataResetRepositoryFactory.provideDataResetRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory.provideRealTimeDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory.provideRealTimeDatabaseServer(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }
}
