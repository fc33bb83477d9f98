/*
 * Supplies LookUpGiftCardLog instances. Each get() takes an IGiftCardLogRtRepository from its
 * provider and passes it to provideLookUpGiftCardLog, which wraps it in a new LookUpGiftCardLog.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.lookup.LookUpGiftCardLog;
import com.pelrirex.pos.repository.IGiftCardLogRtRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Factory so the injector can call get() whenever a LookUpGiftCardLog is needed; each
 * call builds another object.
 */
public final class FirestoreRepositoryModule_ProvideLookUpGiftCardLogFactory implements Factory<LookUpGiftCardLog> {
  private final FirestoreRepositoryModule module;

  private final Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider;

  public FirestoreRepositoryModule_ProvideLookUpGiftCardLogFactory(
      FirestoreRepositoryModule module, Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider) {
    this.module = module;
    this.giftCardLogRtRepositoryProvider = giftCardLogRtRepositoryProvider;
  }

  @Override
  public LookUpGiftCardLog get() {
    // The provider's get() runs before construction, and an exception there propagates unchanged
    // out of this method.
    return provideLookUpGiftCardLog(module, giftCardLogRtRepositoryProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideLookUpGiftCardLogFactory create(
      FirestoreRepositoryModule module,
      Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider) {
    return new FirestoreRepositoryModule_ProvideLookUpGiftCardLogFactory(module, giftCardLogRtRepositoryProvider);
  }

  public static LookUpGiftCardLog provideLookUpGiftCardLog(FirestoreRepositoryModule module,
      IGiftCardLogRtRepository giftCardLogRtRepository) {
    // checkNotNull passes the new object through as is.
    return Preconditions.checkNotNull(new LookUpGiftCardLog(giftCardLogRtRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
