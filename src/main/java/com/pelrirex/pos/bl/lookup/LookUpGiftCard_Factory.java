/*
 * Creates LookUpGiftCard objects, taking a gift card account repository from a provider for each
 * one.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.repository.IGiftCardAccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookUpGiftCard_Factory implements Factory<LookUpGiftCard> {
  public final Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider;

  public LookUpGiftCard_Factory(
      Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider) {
    this.giftCardAccountRepositoryProvider = giftCardAccountRepositoryProvider;
  }

  @Override
  public LookUpGiftCard get() {
    // Builds a new LookUpGiftCard on every call and asks the provider each time. Whether the
    // repository is shared depends on that provider.
    return new LookUpGiftCard(giftCardAccountRepositoryProvider.get());
  }

  public static LookUpGiftCard_Factory create(
      Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider) {
    return new LookUpGiftCard_Factory(giftCardAccountRepositoryProvider);
  }

  /** Proxies {@link LookUpGiftCard#LookUpGiftCard}. */
  public static LookUpGiftCard newInstance(
      IGiftCardAccountRepository giftCardAccountRepository) {
    // Builds directly from a given repository, bypassing the provider.
    return new LookUpGiftCard(giftCardAccountRepository);
  }
}
