/*
 * Makes a LookUpGiftCardOrder that wraps an IGiftCardOrderRepository. The factory holds the module
 * and a provider for the repository. get() resolves the provider and passes the repository to the
 * static provide method, which builds and returns a new lookup on every call.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.lookup.LookUpGiftCardOrder;
import com.pelrirex.pos.repository.IGiftCardOrderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLookupGiftCardOrderFactory implements Factory<LookUpGiftCardOrder> {
  private final FirestoreRepositoryModule module;

  /**
   * Called once per get(), so it controls whether successive lookups see the same repository
   * instance.
   */
  private final Provider<IGiftCardOrderRepository> giftCardOrderRepositoryProvider;

  public FirestoreRepositoryModule_ProvideLookupGiftCardOrderFactory(
      FirestoreRepositoryModule module,
      Provider<IGiftCardOrderRepository> giftCardOrderRepositoryProvider) {
    this.module = module;
    this.giftCardOrderRepositoryProvider = giftCardOrderRepositoryProvider;
  }

  @Override
  public LookUpGiftCardOrder get() {
    return provideLookupGiftCardOrder(module, giftCardOrderRepositoryProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideLookupGiftCardOrderFactory create(
      FirestoreRepositoryModule module,
      Provider<IGiftCardOrderRepository> giftCardOrderRepositoryProvider) {
    return new FirestoreRepositoryModule_ProvideLookupGiftCardOrderFactory(module, giftCardOrderRepositoryProvider);
  }

  /**
   * Kept static so construction does not depend on factory state; get() and direct callers end up
   * here alike.
   */
  public static LookUpGiftCardOrder provideLookupGiftCardOrder(FirestoreRepositoryModule instance,
      IGiftCardOrderRepository giftCardOrderRepository) {
    // The wrapped value comes from a constructor and is never null, so the check returns it.
    return Preconditions.checkNotNull(new LookUpGiftCardOrder(giftCardOrderRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
