package com.pelrirex.pos.di.components;
import com.pelrirex.pos.bl.foh.IDtoMakerBl;
import com.pelrirex.pos.bl.foh.IQueueBl;
import com.pelrirex.pos.bl.foh.ITurnBl;
import com.pelrirex.pos.di.modules.BlModule;
import com.pelrirex.pos.di.modules.BlModule_ProvideQueueBlFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideInternetConnectionFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvidePayrollDailyItemRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvidePayrollHistoryRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvidePrePaidPackageRtRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideProductRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideProfileRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvidePromotionClaimLogRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvidePromotionClaimRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvidePromotionRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvidePromotionRequestRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvidePromotionTemplateCategoryRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvidePromotionTemplateRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideQueueGroupRtRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideQueueRtRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideReservedGiftCardAccountRepositoryRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideRoleRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideSchedulerRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideSendSurveyQueueRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideSizeRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideStoreActivationRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideSurveyRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideTaxRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideTicketDtoRepository2Factory;
import com.pelrirex.pos.di.modules.RestAPIModule;
import com.pelrirex.pos.di.modules.RestAPIModule_ProvidePosApiRepositoryFactory;
import com.pelrirex.pos.repository.IPayrollDailyItemRepository;
import com.pelrirex.pos.repository.IPayrollHistoryRepository;
import com.pelrirex.pos.repository.IPrePaidPackageRtRepository;
import com.pelrirex.pos.repository.IProductRepository;
import com.pelrirex.pos.repository.IProfileRepository;
import com.pelrirex.pos.repository.IPromotionClaimLogRepository;
import com.pelrirex.pos.repository.IPromotionClaimRepository;
import com.pelrirex.pos.repository.IPromotionRepository;
import com.pelrirex.pos.repository.IPromotionRequestRepository;
import com.pelrirex.pos.repository.IPromotionTemplateCategoryRepository;
import com.pelrirex.pos.repository.IPromotionTemplateRepository;
import com.pelrirex.pos.repository.IQueueGroupRtRepository;
import com.pelrirex.pos.repository.IQueueRtRepository;
import com.pelrirex.pos.repository.IReservedGiftCardAccountRepository;
import com.pelrirex.pos.repository.IRoleRepository;
import com.pelrirex.pos.repository.ISchedulerRepository;
import com.pelrirex.pos.repository.ISendSurveyQueueRepository;
import com.pelrirex.pos.repository.ISizeRepository;
import com.pelrirex.pos.repository.IStoreActivationRepository;
import com.pelrirex.pos.repository.ISurveyRepository;
import com.pelrirex.pos.repository.ITaxRepository;
import com.pelrirex.pos.repository.ITicketDtoRepository;
import com.pelrirex.pos.repository.api.IPosApiRepository;
import com.pelrirex.pos.repository.api.PosApiService;

import javax.inject.Provider;

import retrofit2.Retrofit;

/*
 * Private accessor methods that build repository, API and business-logic instances from
 * the Firestore, REST and business-logic modules, and the providers they draw on.
 */
public final class DaggerServicesComponent implements ServicesComponent {
    /**
     * The accessors read these providers with get(), so every provider must be assigned before any
     * accessor runs. If one is still unset, the accessor that uses it throws a
     * NullPointerException. Unlike the module fields, these are not final.
     */
    private Provider<IDtoMakerBl> provideDtoMakerBlProvider;
    private Provider<PosApiService> providePosApiServiceProvider;
    private Provider<Retrofit> provideRetrofitProvider;
    private Provider<ITurnBl> provideTurnBlProvider;
    /**
     * All three modules are final and passed as the first argument to every factory call. Each
     * accessor therefore always goes through the same module instances for the life of this
     * component.
     */
    private final FirestoreRepositoryModule firestoreRepositoryModule;
    private final RestAPIModule restAPIModule;
    private final BlModule blModule;

    /**
     * Realtime-backed repositories take three dependencies in this order: realtime database,
     * realtime database server, internet connection. These are the payroll repositories and those
     * whose names contain Rt. Each accessor's arguments must stay in the order its factory method
     * declares.
     */
    private IPayrollDailyItemRepository getNamedIPayrollDailyItemRepository() {
        // This class caches no result. Every call runs the module's provide methods again, both
        // for the repository and for each dependency passed to it. Whether that yields new objects
        // or shared ones depends on the module.
        return FirestoreRepositoryModule_ProvidePayrollDailyItemRepositoryFactory.providePayrollDailyItemRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory.provideRealTimeDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory.provideRealTimeDatabaseServer(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    private IPayrollHistoryRepository getNamedIPayrollHistoryRepository() {
        return FirestoreRepositoryModule_ProvidePayrollHistoryRepositoryFactory.providePayrollHistoryRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory.provideRealTimeDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory.provideRealTimeDatabaseServer(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    private IPosApiRepository getNamedIPosApiRepository() {
        // Retrofit and PosApiService are fetched from their providers at call time. The repository
        // built here is given whatever those providers return at that moment, and that value can
        // differ between calls.
        return RestAPIModule_ProvidePosApiRepositoryFactory.providePosApiRepository(restAPIModule, provideRetrofitProvider.get(), providePosApiServiceProvider.get());
    }

    private IPrePaidPackageRtRepository getNamedIPrePaidPackageRtRepository() {
        return FirestoreRepositoryModule_ProvidePrePaidPackageRtRepositoryFactory.providePrePaidPackageRtRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory.provideRealTimeDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory.provideRealTimeDatabaseServer(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    private IProductRepository getNamedIProductRepository() {
        // Firestore-backed repositories take only the Firestore database and the internet
        // connection, after the module. They receive no realtime database or server.
        return FirestoreRepositoryModule_ProvideProductRepositoryFactory.provideProductRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    private IProfileRepository getNamedIProfileRepository() {
        return FirestoreRepositoryModule_ProvideProfileRepositoryFactory.provideProfileRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    private IPromotionClaimLogRepository getNamedIPromotionClaimLogRepository() {
        return FirestoreRepositoryModule_ProvidePromotionClaimLogRepositoryFactory.providePromotionClaimLogRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    private IPromotionClaimRepository getNamedIPromotionClaimRepository() {
        return FirestoreRepositoryModule_ProvidePromotionClaimRepositoryFactory.providePromotionClaimRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    private IPromotionRepository getNamedIPromotionRepository() {
        return FirestoreRepositoryModule_ProvidePromotionRepositoryFactory.providePromotionRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    private IPromotionRequestRepository getNamedIPromotionRequestRepository() {
        return FirestoreRepositoryModule_ProvidePromotionRequestRepositoryFactory.providePromotionRequestRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    private IPromotionTemplateCategoryRepository getNamedIPromotionTemplateCategoryRepository() {
        return FirestoreRepositoryModule_ProvidePromotionTemplateCategoryRepositoryFactory.providePromotionTemplateCategoryRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    private IPromotionTemplateRepository getNamedIPromotionTemplateRepository() {
        return FirestoreRepositoryModule_ProvidePromotionTemplateRepositoryFactory.providePromotionTemplateRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    private IQueueBl getNamedIQueueBl() {
        // Each call builds a new IQueueRtRepository through getNamedIQueueRtRepository instead of
        // reusing one held by this class. Two IQueueBl instances taken from here therefore never
        // share a queue repository that this component supplied. The DTO maker and turn logic come
        // from providers, and those providers decide whether they return one instance or a new one
        // each time.
        return BlModule_ProvideQueueBlFactory.provideQueueBl(blModule, provideDtoMakerBlProvider.get(), provideTurnBlProvider.get(), getNamedIQueueRtRepository());
    }

    private IQueueGroupRtRepository getNamedIQueueGroupRtRepository() {
        // The queue group repository uses the same three realtime dependencies as the queue
        // repository, but the two are built by separate calls.
        return FirestoreRepositoryModule_ProvideQueueGroupRtRepositoryFactory.provideQueueGroupRtRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory.provideRealTimeDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory.provideRealTimeDatabaseServer(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    private IQueueRtRepository getNamedIQueueRtRepository() {
        return FirestoreRepositoryModule_ProvideQueueRtRepositoryFactory.provideQueueRtRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory.provideRealTimeDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory.provideRealTimeDatabaseServer(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    private IReservedGiftCardAccountRepository getNamedIReservedGiftCardAccountRepository() {
        // The factory class and its method both contain "RepositoryRepository", while the accessor
        // and the return type use the single form. Both sides have to be renamed together, or the
        // call no longer resolves.
        return FirestoreRepositoryModule_ProvideReservedGiftCardAccountRepositoryRepositoryFactory.provideReservedGiftCardAccountRepositoryRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    private IRoleRepository getNamedIRoleRepository() {
        return FirestoreRepositoryModule_ProvideRoleRepositoryFactory.provideRoleRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    private ISchedulerRepository getNamedISchedulerRepository() {
        return FirestoreRepositoryModule_ProvideSchedulerRepositoryFactory.provideSchedulerRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    private ISendSurveyQueueRepository getNamedISendSurveyQueueRepository() {
        return FirestoreRepositoryModule_ProvideSendSurveyQueueRepositoryFactory.provideSendSurveyQueueRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    private ISizeRepository getNamedISizeRepository() {
        return FirestoreRepositoryModule_ProvideSizeRepositoryFactory.provideSizeRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    private IStoreActivationRepository getNamedIStoreActivationRepository() {
        return FirestoreRepositoryModule_ProvideStoreActivationRepositoryFactory.provideStoreActivationRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    private ISurveyRepository getNamedISurveyRepository() {
        return FirestoreRepositoryModule_ProvideSurveyRepositoryFactory.provideSurveyRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    private ITaxRepository getNamedITaxRepository() {
        return FirestoreRepositoryModule_ProvideTaxRepositoryFactory.provideTaxRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    private ITicketDtoRepository getNamedITicketDtoRepository() {
        // The return type is ITicketDtoRepository, but the instance comes from the factory named
        // ProvideTicketDtoRepository2 and its method provideTicketDtoRepository2. Renaming either
        // side must keep the two paired.
        return FirestoreRepositoryModule_ProvideTicketDtoRepository2Factory.provideTicketDtoRepository2(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }
}
