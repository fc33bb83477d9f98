package com.pelrirex.pos.di.components;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.bl.appointment.IAppointmentBl;
import com.pelrirex.pos.bl.appointment.IAppointmentServiceBl;
import com.pelrirex.pos.bl.ccprocessing.magensa.IMagensaMain;
import com.pelrirex.pos.bl.ccprocessing.pax.IPaxMain;
import com.pelrirex.pos.bl.ccprocessing.uic.IUicMain;
import com.pelrirex.pos.bl.foh.IAttendanceBl;
import com.pelrirex.pos.bl.foh.ICustomerBl;
import com.pelrirex.pos.bl.foh.IDiscountBl;
import com.pelrirex.pos.bl.foh.IDtoMakerBl;
import com.pelrirex.pos.bl.foh.IEmployeeSchedulerBl;
import com.pelrirex.pos.bl.foh.IGiftCardAccountBl;
import com.pelrirex.pos.bl.foh.ILogBl;
import com.pelrirex.pos.bl.foh.ILoyaltyBl;
import com.pelrirex.pos.bl.foh.IPayrollBl;
import com.pelrirex.pos.bl.foh.IQueueBl;
import com.pelrirex.pos.bl.foh.IRuleBl;
import com.pelrirex.pos.bl.foh.IThermalPrintBl;
import com.pelrirex.pos.bl.foh.IThermalShowBl;
import com.pelrirex.pos.bl.foh.ITicketBl;
import com.pelrirex.pos.bl.foh.ITicketItemBl;
import com.pelrirex.pos.bl.foh.ITicketPaymentBl;
import com.pelrirex.pos.bl.foh.ITotalBl;
import com.pelrirex.pos.bl.foh.ITurnBl;
import com.pelrirex.pos.bl.foh.IWaitingListBl;
import com.pelrirex.pos.bl.foh.IWebApiBl;
import com.pelrirex.pos.di.modules.BlModule;
import com.pelrirex.pos.di.modules.BlModule_ProvideAppointmentBlFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvideAppointmentServiceBlFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvideAttendanceBlFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvideCustomerBlFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvideDiscountBlFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvideDtoMakerBlFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvideEmployeeSchedulerBlFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvideGiftCardAccountBlFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvideLogBlFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvideLoyaltyBlFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvideMagensaMainFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvidePaxMainFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvidePayrollBlFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvideQueueBlFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvideRuleBlFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvideThermalPrintBlFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvideThermalShowBlFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvideTicketBlFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvideTicketItemBlFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvideTicketPaymentBlFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvideTotalBlFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvideTurnBlFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvideUicMainFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvideWaitingListBlFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvideWebApiBlFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvideWorkHourBlFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideActivityLogRtRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideAppointmentServiceRtRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideAttendanceRtRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideCorpCustomerRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideCustomerDtoRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideDBServiceFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideDailySurchargeRtRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideDataResetRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideDatabaseQueryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideDropCashRtRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideGiftCardAccountRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideGiftCardLogRtRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideInternetConnectionFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideLockRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideLoyaltyLogRtRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideMiscRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvidePayrollDailyCalcRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvidePayrollDailyItemRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvidePrePaidPackageRtRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideProductRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvidePromotionClaimLogRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideQueueRtRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideSendSurveyQueueRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideTicketDtoRepository2Factory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideTicketDtoRtRepository2Factory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideTicketItemRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideTicketPaymentRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideTicketRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideVisitLogRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideVoidItemRepositoryFactory;
import com.pelrirex.pos.di.modules.RestAPIModule;
import com.pelrirex.pos.di.modules.RestAPIModule_ProvideLoginApiRepositoryFactory;
import com.pelrirex.pos.di.modules.RestAPIModule_ProvidePosApiRepositoryFactory;
import com.pelrirex.pos.di.modules.RestAPIModule_ProvidePosApiServiceFactory;
import com.pelrirex.pos.di.modules.RestAPIModule_ProvideRetrofitFactory;
import com.pelrirex.pos.repository.IActivityLogRtRepository;
import com.pelrirex.pos.repository.IAppointmentServiceRtRepository;
import com.pelrirex.pos.repository.IAttendanceRtRepository;
import com.pelrirex.pos.repository.ICorpCustomerRepository;
import com.pelrirex.pos.repository.ICustomerDtoRepository;
import com.pelrirex.pos.repository.IDailySurchargeRtRepository;
import com.pelrirex.pos.repository.IDataResetRepository;
import com.pelrirex.pos.repository.IDropCashRtRepository;
import com.pelrirex.pos.repository.IGiftCardAccountRepository;
import com.pelrirex.pos.repository.IGiftCardLogRtRepository;
import com.pelrirex.pos.repository.ILockRepository;
import com.pelrirex.pos.repository.ILoyaltyLogRtRepository;
import com.pelrirex.pos.repository.IMiscRepository;
import com.pelrirex.pos.repository.IPayrollDailyCalcRepository;
import com.pelrirex.pos.repository.IPayrollDailyItemRepository;
import com.pelrirex.pos.repository.IPrePaidPackageRtRepository;
import com.pelrirex.pos.repository.IProductRepository;
import com.pelrirex.pos.repository.IPromotionClaimLogRepository;
import com.pelrirex.pos.repository.IQueueRtRepository;
import com.pelrirex.pos.repository.ISendSurveyQueueRepository;
import com.pelrirex.pos.repository.ITicketDtoRepository;
import com.pelrirex.pos.repository.ITicketDtoRtRepository;
import com.pelrirex.pos.repository.ITicketItemRepository;
import com.pelrirex.pos.repository.ITicketPaymentRepository;
import com.pelrirex.pos.repository.ITicketRepository;
import com.pelrirex.pos.repository.IVisitLogRepository;
import com.pelrirex.pos.repository.IVoidItemRepository;
import com.pelrirex.pos.repository.api.ILoginApiRepository;
import com.pelrirex.pos.repository.api.IPosApiRepository;
import com.pelrirex.pos.repository.api.PosApiService;
import com.pelrirex.pos.services.IDBService;
import com.pelrirex.pos.ui.localdb.DatabaseQuery;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger component implementing ServicesComponent. All wiring happens once in initialize; after
 * that each field is only read. A provider wrapped in DoubleCheck hands out one shared instance
 * per component object. An unwrapped factory runs its module method again on every get(), so each
 * caller gets whatever that method returns at that moment.
 */
public final class DaggerServicesComponent implements ServicesComponent {

  /**
   * These fields are not final because initialize assigns them rather than the constructor. Every
   * field must be assigned before any get() call on a provider that depends on it.
   */
  private Provider<DatabaseQuery> provideDatabaseQueryProvider;

  /**
   * Two separate FirebaseDatabase providers come from two different module methods, and both are
   * unscoped. Every realtime repository below takes both, so keep them as distinct providers
   * rather than merging them into one binding.
   */
  private Provider<FirebaseDatabase> provideRealTimeDatabaseProvider;

  private Provider<FirebaseDatabase> provideRealTimeDatabaseServerProvider;

  private Provider<FirebaseFirestore> provideFirestoreDatabaseProvider;

  /**
   * The boxed Boolean is not cached. The module method runs again each time a repository is built,
   * so each repository sees the value current at its own creation, not one frozen at startup.
   */
  private Provider<Boolean> provideInternetConnectionProvider;

  private Provider<IVisitLogRepository> provideVisitLogRepositoryProvider;

  private Provider<IGiftCardLogRtRepository> provideGiftCardLogRtRepositoryProvider;

  private Provider<ITicketItemBl> provideTicketItemBlProvider;

  private Provider<IEmployeeSchedulerBl> provideEmployeeSchedulerBlProvider;

  private Provider<IVoidItemRepository> provideVoidItemRepositoryProvider;

  private Provider<IQueueRtRepository> provideQueueRtRepositoryProvider;

  private Provider<IAppointmentServiceRtRepository>
      provideAppointmentServiceRtRepositoryProvider;

  private Provider<IAppointmentServiceBl> provideAppointmentServiceBlProvider;

  private Provider<IPrePaidPackageRtRepository> providePrePaidPackageRtRepositoryProvider;

  private Provider<IAppointmentBl> provideAppointmentBlProvider;

  private Provider<ILoyaltyLogRtRepository> provideLoyaltyLogRtRepositoryProvider;

  private Provider<ICorpCustomerRepository> provideCorpCustomerRepositoryProvider;

  private Provider<ICustomerBl> provideCustomerBlProvider;

  private Provider<IDiscountBl> provideDiscountBlProvider;

  private Provider<IMiscRepository> provideMiscRepositoryProvider;

  private Provider<ITicketPaymentRepository> provideTicketPaymentRepositoryProvider;

  private Provider<ITurnBl> provideTurnBlProvider;

  private Provider<IDropCashRtRepository> provideDropCashRtRepositoryProvider;

  private Provider<ITicketPaymentBl> provideTicketPaymentBlProvider;

  private Provider<ITicketItemRepository> provideTicketItemRepositoryProvider;

  private Provider<IDailySurchargeRtRepository> provideDailySurchargeRtRepositoryProvider;

  private Provider<IPayrollDailyItemRepository> providePayrollDailyItemRepositoryProvider;

  private Provider<IPayrollDailyCalcRepository> providePayrollDailyCalcRepositoryProvider;

  private Provider<IAttendanceRtRepository> provideAttendanceRtRepositoryProvider;

  private Provider<ITicketRepository> provideTicketRepositoryProvider;

  private Provider<ICustomerDtoRepository> provideCustomerDtoRepositoryProvider;

  private Provider<IRuleBl> provideRuleBlProvider;

  private Provider<IQueueBl> provideQueueBlProvider;

  private Provider<IAttendanceBl> provideAttendanceBlProvider;

  private Provider<IDataResetRepository> provideDataResetRepositoryProvider;

  private Provider<IProductRepository> provideProductRepositoryProvider;

  private Provider<IDtoMakerBl> provideDtoMakerBlProvider;

  private Provider<IActivityLogRtRepository> provideActivityLogRtRepositoryProvider;

  private Provider<IDBService> provideDBServiceProvider;

  private Provider<IThermalShowBl> provideThermalShowBlProvider;

  private Provider<ITicketDtoRepository> provideTicketDtoRepository2Provider;

  private Provider<ITicketDtoRtRepository> provideTicketDtoRtRepository2Provider;

  private Provider<ILogBl> provideLogBlProvider;

  private Provider<IGiftCardAccountBl> provideGiftCardAccountBlProvider;

  private Provider<ITicketBl> provideTicketBlProvider;

  private Provider<ILoyaltyBl> provideLoyaltyBlProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<PosApiService> providePosApiServiceProvider;

  private Provider<IPosApiRepository> providePosApiRepositoryProvider;

  private Provider<IThermalPrintBl> provideThermalPrintBlProvider;

  private Provider<IPaxMain> providePaxMainProvider;

  private Provider<IMagensaMain> provideMagensaMainProvider;

  private Provider<IUicMain> provideUicMainProvider;

  private Provider<IWaitingListBl> provideWaitingListBlProvider;

  private Provider<IPromotionClaimLogRepository> providePromotionClaimLogRepositoryProvider;

  private Provider<ILoginApiRepository> provideLoginApiRepositoryProvider;

  private Provider<IWebApiBl> provideWebApiBlProvider;

  private Provider<IGiftCardAccountRepository> provideGiftCardAccountRepositoryProvider;

  private Provider<ILockRepository> provideLockRepositoryProvider;

  private Provider<IPayrollBl> providePayrollBlProvider;

  private Provider<ISendSurveyQueueRepository> provideSendSurveyQueueRepositoryProvider;

  private Provider<ITotalBl> provideTotalBlProvider;

  /**
   * Assignment order here is a dependency order. Each factory stores the Provider reference it is
   * given at create() time. If a field were passed before it is assigned, the factory would hold
   * null, and the first get() through it would throw NullPointerException. Nothing is constructed
   * during this method; instances are only built on the first get().
   */
  private void initialize(
      final FirestoreRepositoryModule firestoreRepositoryModuleParam,
      final RestAPIModule restAPIModuleParam,
      final BlModule blModuleParam) {

    // DoubleCheck.provider caches the first object the factory returns and gives back that same
    // object on later calls, under a lock. One TotalBl is therefore shared by TicketItemBl,
    // TicketPaymentBl, RuleBl, DiscountBl and TicketBl.
    this.provideTotalBlProvider =
        DoubleCheck.provider(BlModule_ProvideTotalBlFactory.create(blModuleParam));

    this.provideEmployeeSchedulerBlProvider =
        DoubleCheck.provider(BlModule_ProvideEmployeeSchedulerBlFactory.create(blModuleParam));

    // DtoMakerBl must be assigned before the next statement, because DatabaseQuery takes its
    // provider. It is scoped, so the one instance is shared with every business-logic class and
    // repository that takes it below.
    this.provideDtoMakerBlProvider =
        DoubleCheck.provider(BlModule_ProvideDtoMakerBlFactory.create(blModuleParam));

    // Scoped, so CustomerDtoRepository instances, which are otherwise rebuilt per request, all
    // share this single DatabaseQuery.
    this.provideDatabaseQueryProvider =
        DoubleCheck.provider(
            FirestoreRepositoryModule_ProvideDatabaseQueryFactory.create(
                firestoreRepositoryModuleParam, provideDtoMakerBlProvider));

    // Unscoped, unlike the business-logic providers. Every get() calls the module method again,
    // and any instance sharing depends on what that method returns.
    this.provideRealTimeDatabaseProvider =
        FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory.create(
            firestoreRepositoryModuleParam);

    this.provideRealTimeDatabaseServerProvider =
        FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory.create(
            firestoreRepositoryModuleParam);

    // Must be assigned before every repository factory that follows. All of them take it as their
    // last argument.
    this.provideInternetConnectionProvider =
        FirestoreRepositoryModule_ProvideInternetConnectionFactory.create(
            firestoreRepositoryModuleParam);

    // Repository providers are not wrapped in DoubleCheck. A scoped class receives one repository
    // when it is first built and keeps it. Two different classes fed by the same repository
    // provider each receive their own repository object. For example, RuleBl and TicketBl hold
    // separate ITicketItemRepository instances.
    this.provideGiftCardLogRtRepositoryProvider =
        FirestoreRepositoryModule_ProvideGiftCardLogRtRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideRealTimeDatabaseProvider,
            provideRealTimeDatabaseServerProvider,
            provideInternetConnectionProvider);

    this.provideVisitLogRepositoryProvider =
        FirestoreRepositoryModule_ProvideVisitLogRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideRealTimeDatabaseProvider,
            provideRealTimeDatabaseServerProvider,
            provideInternetConnectionProvider);

    // LogBl depends on both log repositories, so they are assigned just above. It is scoped, and
    // the same LogBl reaches TicketItemBl, GiftCardAccountBl, AppointmentBl, DiscountBl, DBService
    // and TicketBl.
    this.provideLogBlProvider =
        DoubleCheck.provider(
            BlModule_ProvideLogBlFactory.create(
                blModuleParam,
                provideGiftCardLogRtRepositoryProvider,
                provideVisitLogRepositoryProvider));

    this.provideTicketItemBlProvider =
        DoubleCheck.provider(
            BlModule_ProvideTicketItemBlFactory.create(
                blModuleParam, provideTotalBlProvider, provideLogBlProvider));

    // Firestore-backed repositories take this provider together with the connection flag. The
    // realtime-backed ones take the two FirebaseDatabase providers instead.
    this.provideFirestoreDatabaseProvider =
        FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.create(
            firestoreRepositoryModuleParam);

    this.provideTicketPaymentRepositoryProvider =
        FirestoreRepositoryModule_ProvideTicketPaymentRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideFirestoreDatabaseProvider,
            provideInternetConnectionProvider);

    this.provideMiscRepositoryProvider =
        FirestoreRepositoryModule_ProvideMiscRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideRealTimeDatabaseProvider,
            provideRealTimeDatabaseServerProvider,
            provideInternetConnectionProvider);

    // TicketPaymentBl pulls four providers that must already be assigned: the payment repository,
    // the misc repository, DtoMakerBl and TotalBl.
    this.provideTicketPaymentBlProvider =
        DoubleCheck.provider(
            BlModule_ProvideTicketPaymentBlFactory.create(
                blModuleParam,
                provideTicketPaymentRepositoryProvider,
                provideMiscRepositoryProvider,
                provideDtoMakerBlProvider,
                provideTotalBlProvider));

    this.provideTicketItemRepositoryProvider =
        FirestoreRepositoryModule_ProvideTicketItemRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideFirestoreDatabaseProvider,
            provideInternetConnectionProvider);

    this.provideDropCashRtRepositoryProvider =
        FirestoreRepositoryModule_ProvideDropCashRtRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideRealTimeDatabaseProvider,
            provideRealTimeDatabaseServerProvider,
            provideInternetConnectionProvider);

    this.provideTicketRepositoryProvider =
        FirestoreRepositoryModule_ProvideTicketRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideFirestoreDatabaseProvider,
            provideInternetConnectionProvider);

    this.provideQueueRtRepositoryProvider =
        FirestoreRepositoryModule_ProvideQueueRtRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideRealTimeDatabaseProvider,
            provideRealTimeDatabaseServerProvider,
            provideInternetConnectionProvider);

    this.provideAttendanceRtRepositoryProvider =
        FirestoreRepositoryModule_ProvideAttendanceRtRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideRealTimeDatabaseProvider,
            provideRealTimeDatabaseServerProvider,
            provideInternetConnectionProvider);

    // This is the only repository here that also takes DatabaseQuery. That is why
    // provideDatabaseQueryProvider is assigned near the top of the method.
    this.provideCustomerDtoRepositoryProvider =
        FirestoreRepositoryModule_ProvideCustomerDtoRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideFirestoreDatabaseProvider,
            provideDatabaseQueryProvider,
            provideInternetConnectionProvider);

    // RuleBl has the widest set of direct repository inputs of any class before TicketBl. All nine
    // providers above must be in place first. PayrollBl, ThermalPrintBl and TicketBl later receive
    // this same scoped instance.
    this.provideRuleBlProvider =
        DoubleCheck.provider(
            BlModule_ProvideRuleBlFactory.create(
                blModuleParam,
                provideTotalBlProvider,
                provideEmployeeSchedulerBlProvider,
                provideTicketItemRepositoryProvider,
                provideDropCashRtRepositoryProvider,
                provideTicketRepositoryProvider,
                provideTicketPaymentRepositoryProvider,
                provideQueueRtRepositoryProvider,
                provideAttendanceRtRepositoryProvider,
                provideCustomerDtoRepositoryProvider));

    this.provideGiftCardAccountRepositoryProvider =
        FirestoreRepositoryModule_ProvideGiftCardAccountRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideFirestoreDatabaseProvider,
            provideInternetConnectionProvider);

    this.provideGiftCardAccountBlProvider =
        DoubleCheck.provider(
            BlModule_ProvideGiftCardAccountBlFactory.create(
                blModuleParam,
                provideLogBlProvider,
                provideGiftCardAccountRepositoryProvider,
                provideGiftCardLogRtRepositoryProvider));

    this.provideAppointmentServiceRtRepositoryProvider =
        FirestoreRepositoryModule_ProvideAppointmentServiceRtRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideRealTimeDatabaseProvider,
            provideRealTimeDatabaseServerProvider,
            provideInternetConnectionProvider);

    // AppointmentServiceBl and AppointmentBl both use the same unscoped AppointmentServiceRt
    // repository provider. Each of them ends up with its own repository object.
    this.provideAppointmentServiceBlProvider =
        DoubleCheck.provider(
            BlModule_ProvideAppointmentServiceBlFactory.create(
                blModuleParam, provideAppointmentServiceRtRepositoryProvider));

    this.provideAppointmentBlProvider =
        DoubleCheck.provider(
            BlModule_ProvideAppointmentBlFactory.create(
                blModuleParam,
                provideAppointmentServiceBlProvider,
                provideLogBlProvider,
                provideTicketItemBlProvider,
                provideDtoMakerBlProvider,
                provideAppointmentServiceRtRepositoryProvider));

    this.providePrePaidPackageRtRepositoryProvider =
        FirestoreRepositoryModule_ProvidePrePaidPackageRtRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideRealTimeDatabaseProvider,
            provideRealTimeDatabaseServerProvider,
            provideInternetConnectionProvider);

    this.provideCustomerBlProvider =
        DoubleCheck.provider(
            BlModule_ProvideCustomerBlFactory.create(
                blModuleParam, providePrePaidPackageRtRepositoryProvider));

    this.providePromotionClaimLogRepositoryProvider =
        FirestoreRepositoryModule_ProvidePromotionClaimLogRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideFirestoreDatabaseProvider,
            provideInternetConnectionProvider);

    this.provideDiscountBlProvider =
        DoubleCheck.provider(
            BlModule_ProvideDiscountBlFactory.create(
                blModuleParam,
                provideTicketItemBlProvider,
                provideTotalBlProvider,
                provideLogBlProvider,
                providePromotionClaimLogRepositoryProvider));

    this.provideCorpCustomerRepositoryProvider =
        FirestoreRepositoryModule_ProvideCorpCustomerRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideFirestoreDatabaseProvider,
            provideInternetConnectionProvider);

    this.provideLoyaltyBlProvider =
        DoubleCheck.provider(
            BlModule_ProvideLoyaltyBlFactory.create(
                blModuleParam, provideDtoMakerBlProvider, provideCorpCustomerRepositoryProvider));

    this.provideTicketDtoRepository2Provider =
        FirestoreRepositoryModule_ProvideTicketDtoRepository2Factory.create(
            firestoreRepositoryModuleParam,
            provideFirestoreDatabaseProvider,
            provideInternetConnectionProvider);

    this.provideLockRepositoryProvider =
        FirestoreRepositoryModule_ProvideLockRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideRealTimeDatabaseProvider,
            provideRealTimeDatabaseServerProvider,
            provideInternetConnectionProvider);

    this.provideDataResetRepositoryProvider =
        FirestoreRepositoryModule_ProvideDataResetRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideRealTimeDatabaseProvider,
            provideRealTimeDatabaseServerProvider,
            provideInternetConnectionProvider);

    // DBService is declared in the Firestore repository module but is scoped like the
    // business-logic classes. It needs LogBl, DtoMakerBl and four repositories, all assigned
    // above.
    this.provideDBServiceProvider =
        DoubleCheck.provider(
            FirestoreRepositoryModule_ProvideDBServiceFactory.create(
                firestoreRepositoryModuleParam,
                provideLogBlProvider,
                provideDtoMakerBlProvider,
                provideTicketDtoRepository2Provider,
                provideMiscRepositoryProvider,
                provideLockRepositoryProvider,
                provideDataResetRepositoryProvider));

    // Scoped and without inputs. PayrollBl and TurnBl receive the same ThermalShowBl instance.
    this.provideThermalShowBlProvider =
        DoubleCheck.provider(BlModule_ProvideThermalShowBlFactory.create(blModuleParam));

    this.providePayrollDailyItemRepositoryProvider =
        FirestoreRepositoryModule_ProvidePayrollDailyItemRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideRealTimeDatabaseProvider,
            provideRealTimeDatabaseServerProvider,
            provideInternetConnectionProvider);

    this.providePayrollDailyCalcRepositoryProvider =
        FirestoreRepositoryModule_ProvidePayrollDailyCalcRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideRealTimeDatabaseProvider,
            provideRealTimeDatabaseServerProvider,
            provideInternetConnectionProvider);

    // PayrollBl depends on RuleBl, so RuleBl has to be assigned before this statement and not
    // after.
    this.providePayrollBlProvider =
        DoubleCheck.provider(
            BlModule_ProvidePayrollBlFactory.create(
                blModuleParam,
                provideDtoMakerBlProvider,
                provideRuleBlProvider,
                provideThermalShowBlProvider,
                providePayrollDailyItemRepositoryProvider,
                providePayrollDailyCalcRepositoryProvider));

    this.provideWaitingListBlProvider =
        DoubleCheck.provider(BlModule_ProvideWaitingListBlFactory.create(blModuleParam, provideMiscRepositoryProvider));

    // One Retrofit per component. PosApiService is built from it and is also scoped, so both API
    // repositories below share the same Retrofit and service objects even though the repositories
    // themselves are rebuilt on every get().
    this.provideRetrofitProvider =
        DoubleCheck.provider(RestAPIModule_ProvideRetrofitFactory.create(restAPIModuleParam));

    this.providePosApiServiceProvider =
        DoubleCheck.provider(
            RestAPIModule_ProvidePosApiServiceFactory.create(
                restAPIModuleParam, provideRetrofitProvider));

    this.provideThermalPrintBlProvider =
        DoubleCheck.provider(
            BlModule_ProvideThermalPrintBlFactory.create(
                blModuleParam, provideRuleBlProvider, provideLoyaltyBlProvider));

    // Unscoped. WebApiBl keeps the repository it gets at its own creation. Any other get()
    // produces a new repository around the shared Retrofit and PosApiService.
    this.providePosApiRepositoryProvider =
        RestAPIModule_ProvidePosApiRepositoryFactory.create(
            restAPIModuleParam, provideRetrofitProvider, providePosApiServiceProvider);

    this.provideLoginApiRepositoryProvider =
        RestAPIModule_ProvideLoginApiRepositoryFactory.create(
            restAPIModuleParam, provideRetrofitProvider, providePosApiServiceProvider);

    this.provideWebApiBlProvider =
        DoubleCheck.provider(
            BlModule_ProvideWebApiBlFactory.create(
                blModuleParam,
                providePosApiRepositoryProvider,
                provideLoginApiRepositoryProvider));

    this.provideWorkHourBlProvider =
        DoubleCheck.provider(
            BlModule_ProvideWorkHourBlFactory.create(blModuleParam, provideAttendanceRtRepositoryProvider));

    // TurnBl must be assigned before QueueBl, which takes its provider.
    this.provideTurnBlProvider =
        DoubleCheck.provider(
            BlModule_ProvideTurnBlFactory.create(
                blModuleParam, provideThermalShowBlProvider, provideDtoMakerBlProvider));

    // These three have no inputs, so their position in the method does not matter. Each one is
    // still scoped to a single instance.
    this.providePaxMainProvider =
        DoubleCheck.provider(BlModule_ProvidePaxMainFactory.create(blModuleParam));

    this.provideMagensaMainProvider =
        DoubleCheck.provider(BlModule_ProvideMagensaMainFactory.create(blModuleParam));

    this.provideUicMainProvider =
        DoubleCheck.provider(BlModule_ProvideUicMainFactory.create(blModuleParam));

    // QueueBl is not wrapped in DoubleCheck. Each get() builds a new QueueBl, although the TurnBl
    // and DtoMakerBl inside it are the shared scoped instances.
    this.provideQueueBlProvider =
        BlModule_ProvideQueueBlFactory.create(
            blModuleParam,
            provideDtoMakerBlProvider,
            provideTurnBlProvider,
            provideQueueRtRepositoryProvider);

    this.provideDailySurchargeRtRepositoryProvider =
        FirestoreRepositoryModule_ProvideDailySurchargeRtRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideRealTimeDatabaseProvider,
            provideRealTimeDatabaseServerProvider,
            provideInternetConnectionProvider);

    // AttendanceBl is scoped and keeps the single QueueBl it received when first built. It does
    // not see QueueBl objects created elsewhere.
    this.provideAttendanceBlProvider =
        DoubleCheck.provider(
            BlModule_ProvideAttendanceBlFactory.create(
                blModuleParam,
                provideWorkHourBlProvider,
                provideQueueBlProvider,
                provideDailySurchargeRtRepositoryProvider,
                provideAttendanceRtRepositoryProvider));

    this.provideSendSurveyQueueRepositoryProvider =
        FirestoreRepositoryModule_ProvideSendSurveyQueueRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideFirestoreDatabaseProvider,
            provideInternetConnectionProvider);

    this.provideLoyaltyLogRtRepositoryProvider =
        FirestoreRepositoryModule_ProvideLoyaltyLogRtRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideRealTimeDatabaseProvider,
            provideRealTimeDatabaseServerProvider,
            provideInternetConnectionProvider);

    this.provideProductRepositoryProvider =
        FirestoreRepositoryModule_ProvideProductRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideFirestoreDatabaseProvider,
            provideInternetConnectionProvider);

    this.provideActivityLogRtRepositoryProvider =
        FirestoreRepositoryModule_ProvideActivityLogRtRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideRealTimeDatabaseProvider,
            provideRealTimeDatabaseServerProvider,
            provideInternetConnectionProvider);

    this.provideTicketDtoRtRepository2Provider =
        FirestoreRepositoryModule_ProvideTicketDtoRtRepository2Factory.create(
            firestoreRepositoryModuleParam,
            provideRealTimeDatabaseProvider,
            provideRealTimeDatabaseServerProvider,
            provideInternetConnectionProvider);

    this.provideVoidItemRepositoryProvider =
        FirestoreRepositoryModule_ProvideVoidItemRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideRealTimeDatabaseProvider,
            provideRealTimeDatabaseServerProvider,
            provideInternetConnectionProvider);

    // TicketBl comes last because it takes almost every provider in the component. Scoped
    // collaborators inside it are the same objects other classes hold. Repository inputs are fresh
    // instances created when TicketBl is first built. Any new dependency added to TicketBl must
    // have its field assigned above this statement.
    this.provideTicketBlProvider =
        DoubleCheck.provider(
            BlModule_ProvideTicketBlFactory.create(
                blModuleParam,
                provideTicketItemBlProvider,
                provideTicketPaymentBlProvider,
                provideTotalBlProvider,
                provideRuleBlProvider,
                provideGiftCardAccountBlProvider,
                provideLogBlProvider,
                provideAppointmentBlProvider,
                provideCustomerBlProvider,
                provideDiscountBlProvider,
                provideLoyaltyBlProvider,
                provideDBServiceProvider,
                provideDtoMakerBlProvider,
                providePayrollBlProvider,
                provideWaitingListBlProvider,
                provideTicketDtoRepository2Provider,
                provideDailySurchargeRtRepositoryProvider,
                provideAttendanceRtRepositoryProvider,
                provideTicketItemRepositoryProvider,
                provideGiftCardLogRtRepositoryProvider,
                provideGiftCardAccountRepositoryProvider,
                provideSendSurveyQueueRepositoryProvider,
                provideLoyaltyLogRtRepositoryProvider,
                providePromotionClaimLogRepositoryProvider,
                provideMiscRepositoryProvider,
                provideProductRepositoryProvider,
                provideActivityLogRtRepositoryProvider,
                provideTicketDtoRtRepository2Provider,
                provideVoidItemRepositoryProvider));
  }
}
