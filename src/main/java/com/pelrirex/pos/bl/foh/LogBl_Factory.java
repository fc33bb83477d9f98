/*
 * Supplies LogBl instances for dependency injection by pulling both repositories from their
 * providers. Each get() builds a new LogBl, while newInstance builds one directly from
 * repositories the caller already holds.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.repository.IGiftCardLogRtRepository;
import com.pelrirex.pos.repository.IVisitLogRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogBl_Factory implements Factory<LogBl> {
    /**
     * Providers are kept rather than repositories, so each get() asks them again for an instance.
     */
    private final Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider;

    private final Provider<IVisitLogRepository> visitLogRepositoryProvider;

    public LogBl_Factory(
            Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider,
            Provider<IVisitLogRepository> visitLogRepositoryProvider) {
        this.giftCardLogRtRepositoryProvider = giftCardLogRtRepositoryProvider;
        this.visitLogRepositoryProvider = visitLogRepositoryProvider;
    }

    /**
     * Static entry point that wraps the two providers in a factory.
     */
    public static LogBl_Factory create(
            Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider,
            Provider<IVisitLogRepository> visitLogRepositoryProvider) {
        return new LogBl_Factory(giftCardLogRtRepositoryProvider, visitLogRepositoryProvider);
    }

    public static LogBl newInstance(
            IGiftCardLogRtRepository giftCardLogRtRepository, IVisitLogRepository visitLogRepository) {
        return new LogBl(giftCardLogRtRepository, visitLogRepository);
    }

    /**
     * Reads the gift card repository provider first, then the visit log provider, and passes both
     * to the LogBl constructor.
     */
    @Override
    public LogBl get() {
        return newInstance(giftCardLogRtRepositoryProvider.get(), visitLogRepositoryProvider.get());
    }
}
