/*
 * Supplies a LookUpGiftCardPrice built on an IGiftCardPriceRepository. Each get() resolves the
 * repository from its provider and passes it to the static provide method, which constructs a
 * fresh lookup. No lookup is retained by this factory, so two get() calls give two objects.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.lookup.LookUpGiftCardPrice;
import com.pelrirex.pos.repository.IGiftCardPriceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLookupGiftCardPriceFactory implements Factory<LookUpGiftCardPrice> {
  private final FirestoreRepositoryModule module;

  private final Provider<IGiftCardPriceRepository> giftCardPriceRepositoryProvider;

  public FirestoreRepositoryModule_ProvideLookupGiftCardPriceFactory(
      FirestoreRepositoryModule module,
      Provider<IGiftCardPriceRepository> giftCardPriceRepositoryProvider) {
    this.module = module;
    this.giftCardPriceRepositoryProvider = giftCardPriceRepositoryProvider;
  }

  @Override
  public LookUpGiftCardPrice get() {
    return provideLookupGiftCardPrice(module, giftCardPriceRepositoryProvider.get());
  }

  /**
   * Convenience equivalent of the constructor, taking the module and repository provider in the
   * same order.
   */
  public static FirestoreRepositoryModule_ProvideLookupGiftCardPriceFactory create(
      FirestoreRepositoryModule module,
      Provider<IGiftCardPriceRepository> giftCardPriceRepositoryProvider) {
    return new FirestoreRepositoryModule_ProvideLookupGiftCardPriceFactory(module, giftCardPriceRepositoryProvider);
  }

  /**
   * Callers holding a repository can use this directly and get the same construction and null
   * check as get().
   */
  public static LookUpGiftCardPrice provideLookupGiftCardPrice(FirestoreRepositoryModule instance,
      IGiftCardPriceRepository giftCardPriceRepository) {
    return Preconditions.checkNotNull(new LookUpGiftCardPrice(giftCardPriceRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
