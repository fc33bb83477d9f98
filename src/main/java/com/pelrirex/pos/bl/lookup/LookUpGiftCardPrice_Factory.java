/*
 * Builds LookUpGiftCardPrice objects for Dagger, drawing the price repository from an injected
 * Provider when an instance is requested.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.repository.IGiftCardPriceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookUpGiftCardPrice_Factory implements Factory<LookUpGiftCardPrice> {
  private final Provider<IGiftCardPriceRepository> giftCardPriceRepositoryProvider;

  public LookUpGiftCardPrice_Factory(
      Provider<IGiftCardPriceRepository> giftCardPriceRepositoryProvider) {
    this.giftCardPriceRepositoryProvider = giftCardPriceRepositoryProvider;
  }

  /**
   * Each call fetches a repository from the provider and wraps it in a new lookup, so every call
   * yields a separate object with its own list.
   */
  @Override
  public LookUpGiftCardPrice get() {
    return newInstance(giftCardPriceRepositoryProvider.get());
  }

  public static LookUpGiftCardPrice_Factory create(
      Provider<IGiftCardPriceRepository> giftCardPriceRepositoryProvider) {
    return new LookUpGiftCardPrice_Factory(giftCardPriceRepositoryProvider);
  }

  /**
   * Builds a lookup straight from a repository, bypassing the provider.
   */
  public static LookUpGiftCardPrice newInstance(
      IGiftCardPriceRepository giftCardPriceRepository) {
    return new LookUpGiftCardPrice(giftCardPriceRepository);
  }
}
