/*
 * Supplies LoyaltyBl objects as ILoyaltyBl, built from a DTO-making component and a corporate
 * customer repository, both taken from stored Providers. Each get() resolves the two providers and
 * builds a new LoyaltyBl through provideLoyaltyBl.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.foh.IDtoMakerBl;
import com.pelrirex.pos.bl.foh.ILoyaltyBl;
import com.pelrirex.pos.bl.foh.LoyaltyBl;
import com.pelrirex.pos.repository.ICorpCustomerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BlModule_ProvideLoyaltyBlFactory implements Factory<ILoyaltyBl> {
    private final BlModule module;
    /**
     * Stored unresolved, so each get() fetches whatever object this provider returns at that
     * moment.
     */
    private final Provider<IDtoMakerBl> dtoMakerBlProvider;
    private final Provider<ICorpCustomerRepository> corpCustomerRepositoryProvider;

    public BlModule_ProvideLoyaltyBlFactory(BlModule module, Provider<IDtoMakerBl> dtoMakerBlProvider, Provider<ICorpCustomerRepository> corpCustomerRepositoryProvider) {
        this.module = module;
        this.dtoMakerBlProvider = dtoMakerBlProvider;
        this.corpCustomerRepositoryProvider = corpCustomerRepositoryProvider;
    }

    public static BlModule_ProvideLoyaltyBlFactory create(BlModule module, Provider<IDtoMakerBl> dtoMakerBlProvider, Provider<ICorpCustomerRepository> corpCustomerRepositoryProvider) {
        return new BlModule_ProvideLoyaltyBlFactory(module, dtoMakerBlProvider, corpCustomerRepositoryProvider);
    }

    /**
     * Usable directly when both collaborators are already in hand. The checkNotNull wrapper never
     * throws here because a new object cannot be null.
     */
    public static ILoyaltyBl provideLoyaltyBl(BlModule module, IDtoMakerBl dtoMakerBl, ICorpCustomerRepository corpCustomerRepository) {
        return Preconditions.checkNotNull(new LoyaltyBl(dtoMakerBl, corpCustomerRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Because arguments are evaluated left to right, dtoMakerBlProvider is queried before
     * corpCustomerRepositoryProvider.
     */
    @Override
    public ILoyaltyBl get() {
        return provideLoyaltyBl(module, dtoMakerBlProvider.get(), corpCustomerRepositoryProvider.get());
    }
}
