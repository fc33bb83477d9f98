/*
 * Produces GiftCardAccountBl instances for Dagger from providers of the log logic and the two gift
 * card repositories. get() resolves them on each call, create() builds the factory from providers,
 * and newInstance() constructs from resolved objects. Unlike the GiftCardAccountBl constructor,
 * these parameters carry no @Named qualifier, so which binding each provider supplies is decided
 * where the factory is created.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.repository.IGiftCardAccountRepository;
import com.pelrirex.pos.repository.IGiftCardLogRtRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GiftCardAccountBl_Factory implements Factory<GiftCardAccountBl> {
  private final Provider<ILogBl> logBlProvider;

  private final Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider;

  private final Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider;

  public GiftCardAccountBl_Factory(Provider<ILogBl> logBlProvider,
      Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider,
      Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider) {
    this.logBlProvider = logBlProvider;
    this.giftCardAccountRepositoryProvider = giftCardAccountRepositoryProvider;
    this.giftCardLogRtRepositoryProvider = giftCardLogRtRepositoryProvider;
  }

  @Override
  public GiftCardAccountBl get() {
    // Each call builds a new GiftCardAccountBl, passing the log logic, account repository and log
    // repository in the constructor's order.
    return new GiftCardAccountBl(logBlProvider.get(), giftCardAccountRepositoryProvider.get(), giftCardLogRtRepositoryProvider.get());
  }

  public static GiftCardAccountBl_Factory create(Provider<ILogBl> logBlProvider,
      Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider,
      Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider) {
    return new GiftCardAccountBl_Factory(logBlProvider, giftCardAccountRepositoryProvider, giftCardLogRtRepositoryProvider);
  }

  public static GiftCardAccountBl newInstance(ILogBl logBl,
      IGiftCardAccountRepository giftCardAccountRepository,
      IGiftCardLogRtRepository giftCardLogRtRepository) {
    return new GiftCardAccountBl(logBl, giftCardAccountRepository, giftCardLogRtRepository);
  }
}
