/*
 * Supplies GiftCardAccountBl objects as IGiftCardAccountBl, built from a log component and two
 * gift-card repositories, each taken from a stored Provider. get() resolves the three providers
 * and forwards them to provideGiftCardAccountBl. Because nothing is cached, every call returns a
 * new object.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.foh.GiftCardAccountBl;
import com.pelrirex.pos.bl.foh.IGiftCardAccountBl;
import com.pelrirex.pos.bl.foh.ILogBl;
import com.pelrirex.pos.repository.IGiftCardAccountRepository;
import com.pelrirex.pos.repository.IGiftCardLogRtRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BlModule_ProvideGiftCardAccountBlFactory implements Factory<IGiftCardAccountBl> {
    private final BlModule module;
    /**
     * Providers are held unresolved and are not null-checked, so a null provider only fails when
     * get() calls it.
     */
    private final Provider<ILogBl> logBlProvider;
    private final Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider;
    private final Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider;

    public BlModule_ProvideGiftCardAccountBlFactory(BlModule module, Provider<ILogBl> logBlProvider, Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider, Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider) {
        this.module = module;
        this.logBlProvider = logBlProvider;
        this.giftCardAccountRepositoryProvider = giftCardAccountRepositoryProvider;
        this.giftCardLogRtRepositoryProvider = giftCardLogRtRepositoryProvider;
    }

    public static BlModule_ProvideGiftCardAccountBlFactory create(BlModule module, Provider<ILogBl> logBlProvider, Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider, Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider) {
        return new BlModule_ProvideGiftCardAccountBlFactory(module, logBlProvider, giftCardAccountRepositoryProvider, giftCardLogRtRepositoryProvider);
    }

    /**
     * The constructor arguments follow the order logBl, account repository, log repository,
     * matching the parameters here. A new object is never null, so checkNotNull always passes and
     * returns it.
     */
    public static IGiftCardAccountBl provideGiftCardAccountBl(BlModule module, ILogBl logBl, IGiftCardAccountRepository giftCardAccountRepository, IGiftCardLogRtRepository giftCardLogRtRepository) {
        return Preconditions.checkNotNull(new GiftCardAccountBl(logBl, giftCardAccountRepository, giftCardLogRtRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Arguments are evaluated left to right, so logBlProvider is queried first; if it throws,
     * neither repository provider is called.
     */
    @Override
    public IGiftCardAccountBl get() {
        return provideGiftCardAccountBl(module, logBlProvider.get(), giftCardAccountRepositoryProvider.get(), giftCardLogRtRepositoryProvider.get());
    }
}
