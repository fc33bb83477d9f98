/*
 * Dagger members injector that fills the presenter's two public injected fields from providers.
 * Each injectMembers call asks each provider for a fresh value, setting dbService first and then
 * the named repository, and the static inject methods let the same assignment be done one field at
 * a time.
 */
package com.pelrirex.pos.ui.requesthistory.fragments.promotionrequest;

import com.pelrirex.pos.repository.IPromotionRequestRepository;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromotionRequestPresenter_MembersInjector implements MembersInjector<PromotionRequestPresenter> {
    private final Provider<DBService> dbServiceProvider;

    private final Provider<IPromotionRequestRepository> promotionRequestRepositoryProvider;

    public PromotionRequestPresenter_MembersInjector(Provider<DBService> dbServiceProvider, Provider<IPromotionRequestRepository> promotionRequestRepositoryProvider) {
        this.dbServiceProvider = dbServiceProvider;
        this.promotionRequestRepositoryProvider = promotionRequestRepositoryProvider;
    }

    /**
     * Factory for the component, holding the two providers until injectMembers is called.
     */
    public static MembersInjector<PromotionRequestPresenter> create(Provider<DBService> dbServiceProvider, Provider<IPromotionRequestRepository> promotionRequestRepositoryProvider) {
        return new PromotionRequestPresenter_MembersInjector(dbServiceProvider, promotionRequestRepositoryProvider);
    }

    @Override
    public void injectMembers(PromotionRequestPresenter instance) {
        injectDbService(instance, this.dbServiceProvider.get());
        injectPromotionRequestRepository(instance, this.promotionRequestRepositoryProvider.get());
    }

    /**
     * Plain field assignment; it works only because the presenter field is public.
     */
    public static void injectDbService(PromotionRequestPresenter instance, DBService dbService) {
        instance.dbService = dbService;
    }

    public static void injectPromotionRequestRepository(PromotionRequestPresenter instance, IPromotionRequestRepository promotionRequestRepository) {
        instance.promotionRequestRepository = promotionRequestRepository;
    }
}
