/*
 * Supplies LogBl objects as ILogBl, built from a gift-card log repository and a visit log
 * repository, each taken from a stored Provider. get() resolves both providers and forwards them
 * to provideLogBl, so every call yields a separate LogBl.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.foh.ILogBl;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.repository.IGiftCardLogRtRepository;
import com.pelrirex.pos.repository.IVisitLogRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BlModule_ProvideLogBlFactory implements Factory<ILogBl> {
    private final BlModule module;
    /**
     * Neither provider is queried or null-checked until get() runs.
     */
    private final Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider;
    private final Provider<IVisitLogRepository> visitLogRepositoryProvider;

    public BlModule_ProvideLogBlFactory(BlModule module, Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider, Provider<IVisitLogRepository> visitLogRepositoryProvider) {
        this.module = module;
        this.giftCardLogRtRepositoryProvider = giftCardLogRtRepositoryProvider;
        this.visitLogRepositoryProvider = visitLogRepositoryProvider;
    }

    public static BlModule_ProvideLogBlFactory create(BlModule module, Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider, Provider<IVisitLogRepository> visitLogRepositoryProvider) {
        return new BlModule_ProvideLogBlFactory(module, giftCardLogRtRepositoryProvider, visitLogRepositoryProvider);
    }

    /**
     * The gift-card log repository comes first and the visit log repository second, in the order
     * LogBl's constructor takes them. checkNotNull always passes because the value is freshly
     * constructed.
     */
    public static ILogBl provideLogBl(BlModule module, IGiftCardLogRtRepository giftCardLogRtRepository, IVisitLogRepository visitLogRepository) {
        return Preconditions.checkNotNull(new LogBl(giftCardLogRtRepository, visitLogRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The gift-card provider is queried before the visit-log provider; if the first one throws,
     * the second is never reached.
     */
    @Override
    public ILogBl get() {
        return provideLogBl(module, giftCardLogRtRepositoryProvider.get(), visitLogRepositoryProvider.get());
    }
}
