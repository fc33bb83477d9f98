/*
 * Sets the presenter's two injected fields from providers, calling each provider's get once per
 * injectMembers call. The static inject methods write the public fields directly, so they work
 * without an instance of this class.
 */
package com.pelrirex.pos.ui.requesthistory.fragments.giftcardrequest;

import com.pelrirex.pos.repository.IGiftCardOrderRepository;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GiftCardHistoryPresenter_MembersInjector implements MembersInjector<GiftCardHistoryPresenter> {
    private final Provider<DBService> dbServiceProvider;

    private final Provider<IGiftCardOrderRepository> giftCardOrderRepositoryProvider;

    public GiftCardHistoryPresenter_MembersInjector(Provider<DBService> dbServiceProvider, Provider<IGiftCardOrderRepository> giftCardOrderRepositoryProvider) {
        this.dbServiceProvider = dbServiceProvider;
        this.giftCardOrderRepositoryProvider = giftCardOrderRepositoryProvider;
    }

    /**
     * Does the same as the constructor but returns the interface type.
     */
    public static MembersInjector<GiftCardHistoryPresenter> create(Provider<DBService> dbServiceProvider, Provider<IGiftCardOrderRepository> giftCardOrderRepositoryProvider) {
        return new GiftCardHistoryPresenter_MembersInjector(dbServiceProvider, giftCardOrderRepositoryProvider);
    }

    @Override
    public void injectMembers(GiftCardHistoryPresenter instance) {
        // Providers are asked again on every call, so whether the presenter shares a DBService
        // with other objects depends on how the providers are scoped.
        injectDbService(instance, this.dbServiceProvider.get());
        injectGiftCardOrderRepository(instance, this.giftCardOrderRepositoryProvider.get());
    }

    public static void injectDbService(GiftCardHistoryPresenter instance, DBService dbService) {
        instance.dbService = dbService;
    }

    public static void injectGiftCardOrderRepository(GiftCardHistoryPresenter instance, IGiftCardOrderRepository giftCardOrderRepository) {
        instance.giftCardOrderRepository = giftCardOrderRepository;
    }
}
