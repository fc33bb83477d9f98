/*
 * Supplies LookUpGiftCardOrder instances through the Dagger Factory interface. get() takes a gift
 * card order repository from the held Provider and constructs a new lookup on each call.
 * newInstance builds one from a repository already in hand.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.repository.IGiftCardOrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookUpGiftCardOrder_Factory implements Factory<LookUpGiftCardOrder> {
  private final Provider<IGiftCardOrderRepository> giftCardOrderRepositoryProvider;

  public LookUpGiftCardOrder_Factory(
      Provider<IGiftCardOrderRepository> giftCardOrderRepositoryProvider) {
    this.giftCardOrderRepositoryProvider = giftCardOrderRepositoryProvider;
  }

  @Override
  public LookUpGiftCardOrder get() {
    // Each call yields a separate lookup with its own order list and no presenter set.
    return newInstance(giftCardOrderRepositoryProvider.get());
  }

  public static LookUpGiftCardOrder_Factory create(
      Provider<IGiftCardOrderRepository> giftCardOrderRepositoryProvider) {
    return new LookUpGiftCardOrder_Factory(giftCardOrderRepositoryProvider);
  }

  public static LookUpGiftCardOrder newInstance(IGiftCardOrderRepository giftCardOrderRepository) {
    return new LookUpGiftCardOrder(giftCardOrderRepository);
  }
}
