/*
 * Supplies LookUpOnlineGiftCardOrder through Dagger's Factory interface. The factory keeps a
 * provider for the realtime repository, and each get() call obtains a repository from it and
 * builds a new lookup. create() wraps a provider in a factory, and newInstance() builds the lookup
 * straight from a repository without any provider. The dashboard presenter is not set here; it
 * must be attached later through the lookup's setter.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.repository.IOnlineGiftCardOrderRtRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookUpOnlineGiftCardOrder_Factory implements Factory<LookUpOnlineGiftCardOrder> {
  private final Provider<IOnlineGiftCardOrderRtRepository> onlineGiftCardOrderRtRepositoryProvider;

  public LookUpOnlineGiftCardOrder_Factory(
      Provider<IOnlineGiftCardOrderRtRepository> onlineGiftCardOrderRtRepositoryProvider) {
    this.onlineGiftCardOrderRtRepositoryProvider = onlineGiftCardOrderRtRepositoryProvider;
  }

  @Override
  public LookUpOnlineGiftCardOrder get() {
    // The provider is consulted on every get() call, and the new lookup starts with an empty order
    // list.
    return new LookUpOnlineGiftCardOrder(onlineGiftCardOrderRtRepositoryProvider.get());
  }

  public static LookUpOnlineGiftCardOrder_Factory create(
      Provider<IOnlineGiftCardOrderRtRepository> onlineGiftCardOrderRtRepositoryProvider) {
    return new LookUpOnlineGiftCardOrder_Factory(onlineGiftCardOrderRtRepositoryProvider);
  }

  /**
   * Proxies {@link LookUpOnlineGiftCardOrder#LookUpOnlineGiftCardOrder(IOnlineGiftCardOrderRtRepository)}.
   */
  public static LookUpOnlineGiftCardOrder newInstance(
      IOnlineGiftCardOrderRtRepository onlineGiftCardOrderRtRepository) {
    return new LookUpOnlineGiftCardOrder(onlineGiftCardOrderRtRepository);
  }
}
