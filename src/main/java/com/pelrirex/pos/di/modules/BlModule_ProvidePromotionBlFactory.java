/*
 * Supplies PromotionBl objects as IPromotionBl, built from a totals component and three
 * repositories for promotion claims, claim logs and miscellaneous data. get() resolves the four
 * stored providers in order and forwards them to providePromotionBl. Every call returns a new
 * PromotionBl.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.foh.IPromotionBl;
import com.pelrirex.pos.bl.foh.ITotalBl;
import com.pelrirex.pos.bl.foh.PromotionBl;
import com.pelrirex.pos.repository.IMiscRepository;
import com.pelrirex.pos.repository.IPromotionClaimLogRepository;
import com.pelrirex.pos.repository.IPromotionClaimRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BlModule_ProvidePromotionBlFactory implements Factory<IPromotionBl> {
    private final BlModule module;
    /**
     * Each provider is kept unresolved and unchecked, so every get() fetches a fresh value from it
     * and a null provider fails only at that point.
     */
    private final Provider<ITotalBl> totalBlProvider;
    private final Provider<IPromotionClaimRepository> promotionClaimRepositoryProvider;
    private final Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider;
    private final Provider<IMiscRepository> miscRepositoryProvider;

    public BlModule_ProvidePromotionBlFactory(BlModule module, Provider<ITotalBl> totalBlProvider, Provider<IPromotionClaimRepository> promotionClaimRepositoryProvider, Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider, Provider<IMiscRepository> miscRepositoryProvider) {
        this.module = module;
        this.totalBlProvider = totalBlProvider;
        this.promotionClaimRepositoryProvider = promotionClaimRepositoryProvider;
        this.promotionClaimLogRepositoryProvider = promotionClaimLogRepositoryProvider;
        this.miscRepositoryProvider = miscRepositoryProvider;
    }

    public static BlModule_ProvidePromotionBlFactory create(BlModule module, Provider<ITotalBl> totalBlProvider, Provider<IPromotionClaimRepository> promotionClaimRepositoryProvider, Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider, Provider<IMiscRepository> miscRepositoryProvider) {
        return new BlModule_ProvidePromotionBlFactory(module, totalBlProvider, promotionClaimRepositoryProvider, promotionClaimLogRepositoryProvider, miscRepositoryProvider);
    }

    /**
     * Usable directly when all four collaborators are already resolved. The argument order is
     * totals, claim repository, claim log repository, misc repository, matching PromotionBl's
     * constructor. A new object is never null, so checkNotNull simply returns it.
     */
    public static IPromotionBl providePromotionBl(BlModule module, ITotalBl totalBl, IPromotionClaimRepository promotionClaimRepository, IPromotionClaimLogRepository promotionClaimLogRepository, IMiscRepository miscRepository) {
        return Preconditions.checkNotNull(new PromotionBl(totalBl, promotionClaimRepository, promotionClaimLogRepository, miscRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * totalBlProvider is queried first and miscRepositoryProvider last; if an earlier provider
     * throws, the later ones are skipped and nothing is constructed.
     */
    @Override
    public IPromotionBl get() {
        return providePromotionBl(module, totalBlProvider.get(), promotionClaimRepositoryProvider.get(), promotionClaimLogRepositoryProvider.get(), miscRepositoryProvider.get());
    }
}
