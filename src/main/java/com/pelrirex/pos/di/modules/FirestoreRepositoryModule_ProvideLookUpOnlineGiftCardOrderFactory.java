/*
 * Builds LookUpOnlineGiftCardOrder objects for dependency injection from a Provider of
 * IOnlineGiftCardOrderRtRepository. get() asks the provider for a repository and passes it, with
 * the stored module, to provideLookUpOnlineGiftCardOrder, which constructs the lookup and
 * null-checks it. Both the constructor and create() just record the module and provider, so
 * resolution is deferred to each get().
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.lookup.LookUpOnlineGiftCardOrder;
import com.pelrirex.pos.repository.IOnlineGiftCardOrderRtRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLookUpOnlineGiftCardOrderFactory implements Factory<LookUpOnlineGiftCardOrder> {
  private final FirestoreRepositoryModule module;

  /**
   * Queried once per get() call rather than at construction, so the repository binding does not
   * have to be resolvable when this factory is created.
   */
  private final Provider<IOnlineGiftCardOrderRtRepository> onlineGiftCardOrderRtRepositoryProvider;

  public FirestoreRepositoryModule_ProvideLookUpOnlineGiftCardOrderFactory(
      FirestoreRepositoryModule module,
      Provider<IOnlineGiftCardOrderRtRepository> onlineGiftCardOrderRtRepositoryProvider) {
    this.module = module;
    this.onlineGiftCardOrderRtRepositoryProvider = onlineGiftCardOrderRtRepositoryProvider;
  }

  @Override
  public LookUpOnlineGiftCardOrder get() {
    return provideLookUpOnlineGiftCardOrder(module, onlineGiftCardOrderRtRepositoryProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideLookUpOnlineGiftCardOrderFactory create(
      FirestoreRepositoryModule module,
      Provider<IOnlineGiftCardOrderRtRepository> onlineGiftCardOrderRtRepositoryProvider) {
    return new FirestoreRepositoryModule_ProvideLookUpOnlineGiftCardOrderFactory(module, onlineGiftCardOrderRtRepositoryProvider);
  }

  public static LookUpOnlineGiftCardOrder provideLookUpOnlineGiftCardOrder(
      FirestoreRepositoryModule instance,
      IOnlineGiftCardOrderRtRepository onlineGiftCardOrderRtRepository) {
    // checkNotNull returns the new object unchanged, and would throw NullPointerException with
    // this message only if it were null.
    return Preconditions.checkNotNull(new LookUpOnlineGiftCardOrder(onlineGiftCardOrderRtRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
