/*
 * Dagger factory for LookUpReserveGiftCard: it holds one provider for the reserved gift card
 * account repository and one for the gift card account repository. Each get call draws from both
 * providers and passes the results to the constructor in that order. create wraps the two
 * providers, and newInstance builds the lookup from two repositories already in hand.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.repository.IGiftCardAccountRepository;
import com.pelrirex.pos.repository.IReservedGiftCardAccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LookUpReserveGiftCard_Factory implements Factory<LookUpReserveGiftCard> {
  // Supplies the first constructor argument, the repository behind the cached reserved card list.
  private final Provider<IReservedGiftCardAccountRepository> reservedGiftCardAccountRepositoryProvider;

  // Supplies the second constructor argument, which the lookup uses for activation checks.
  private final Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider;

  public LookUpReserveGiftCard_Factory(
      Provider<IReservedGiftCardAccountRepository> reservedGiftCardAccountRepositoryProvider,
      Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider) {
    this.reservedGiftCardAccountRepositoryProvider = reservedGiftCardAccountRepositoryProvider;
    this.giftCardAccountRepositoryProvider = giftCardAccountRepositoryProvider;
  }

  // Both providers are read on every call, in constructor order.
  @Override
  public LookUpReserveGiftCard get() {
    return newInstance(
        reservedGiftCardAccountRepositoryProvider.get(), giftCardAccountRepositoryProvider.get());
  }

  public static LookUpReserveGiftCard_Factory create(
      Provider<IReservedGiftCardAccountRepository> reservedGiftCardAccountRepositoryProvider,
      Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider) {
    return new LookUpReserveGiftCard_Factory(
        reservedGiftCardAccountRepositoryProvider, giftCardAccountRepositoryProvider);
  }

  // Argument order must match the constructor: the reserved repository first, then the gift card
  // account repository.
  public static LookUpReserveGiftCard newInstance(
      IReservedGiftCardAccountRepository reservedGiftCardAccountRepository,
      IGiftCardAccountRepository giftCardAccountRepository) {
    return new LookUpReserveGiftCard(reservedGiftCardAccountRepository, giftCardAccountRepository);
  }
}
