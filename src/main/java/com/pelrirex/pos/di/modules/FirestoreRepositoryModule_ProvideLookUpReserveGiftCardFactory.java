/*
 * Supplies LookUpReserveGiftCard objects, the only lookup here that needs two repositories: one
 * for reserved gift card accounts and one for gift card accounts. The factory stores the module
 * and a provider for each repository. get() resolves both and passes them to
 * provideLookUpReserveGiftCard, which builds and null-checks the lookup. Neither provider is
 * called before get().
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.lookup.LookUpReserveGiftCard;
import com.pelrirex.pos.repository.IGiftCardAccountRepository;
import com.pelrirex.pos.repository.IReservedGiftCardAccountRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLookUpReserveGiftCardFactory implements Factory<LookUpReserveGiftCard> {
  private final FirestoreRepositoryModule module;

  /**
   * Resolved before giftCardAccountRepositoryProvider in get(), since Java evaluates method
   * arguments left to right.
   */
  private final Provider<IReservedGiftCardAccountRepository> reservedGiftCardAccountRepositoryProvider;

  private final Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider;

  public FirestoreRepositoryModule_ProvideLookUpReserveGiftCardFactory(
      FirestoreRepositoryModule module,
      Provider<IReservedGiftCardAccountRepository> reservedGiftCardAccountRepositoryProvider,
      Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider) {
    this.module = module;
    this.reservedGiftCardAccountRepositoryProvider = reservedGiftCardAccountRepositoryProvider;
    this.giftCardAccountRepositoryProvider = giftCardAccountRepositoryProvider;
  }

  @Override
  public LookUpReserveGiftCard get() {
    // If either provider throws, the call aborts before the LookUpReserveGiftCard constructor
    // runs. If the first provider throws, the second is never queried.
    return provideLookUpReserveGiftCard(module, reservedGiftCardAccountRepositoryProvider.get(), giftCardAccountRepositoryProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideLookUpReserveGiftCardFactory create(
      FirestoreRepositoryModule module,
      Provider<IReservedGiftCardAccountRepository> reservedGiftCardAccountRepositoryProvider,
      Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider) {
    return new FirestoreRepositoryModule_ProvideLookUpReserveGiftCardFactory(module, reservedGiftCardAccountRepositoryProvider, giftCardAccountRepositoryProvider);
  }

  public static LookUpReserveGiftCard provideLookUpReserveGiftCard(FirestoreRepositoryModule instance,
      IReservedGiftCardAccountRepository reservedGiftCardAccountRepository,
      IGiftCardAccountRepository giftCardAccountRepository) {
    // The argument order, reserved accounts first and then gift card accounts, must match the
    // LookUpReserveGiftCard constructor, because both parameters are distinct interface types
    // passed positionally.
    return Preconditions.checkNotNull(new LookUpReserveGiftCard(reservedGiftCardAccountRepository, giftCardAccountRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
