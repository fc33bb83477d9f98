/*
 * Supplies LookupDropCash objects. get() reads an IDropCashRtRepository from its provider and
 * passes it to provideLookUpDropCash, which returns a new LookupDropCash built on it. Every call
 * repeats both steps, so no instance is reused.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.lookup.LookupDropCash;
import com.pelrirex.pos.repository.IDropCashRtRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLookUpDropCashFactory implements Factory<LookupDropCash> {
  private final FirestoreRepositoryModule module;

  /**
   * Queried once per get() call and never in the constructor.
   */
  private final Provider<IDropCashRtRepository> dropCashRtRepositoryProvider;

  public FirestoreRepositoryModule_ProvideLookUpDropCashFactory(
      FirestoreRepositoryModule module, Provider<IDropCashRtRepository> dropCashRtRepositoryProvider) {
    this.module = module;
    this.dropCashRtRepositoryProvider = dropCashRtRepositoryProvider;
  }

  @Override
  public LookupDropCash get() {
    // The repository is resolved first, so a failure in that provider means no LookupDropCash is
    // built and the exception leaves get().
    return provideLookUpDropCash(module, dropCashRtRepositoryProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideLookUpDropCashFactory create(
      FirestoreRepositoryModule module, Provider<IDropCashRtRepository> dropCashRtRepositoryProvider) {
    return new FirestoreRepositoryModule_ProvideLookUpDropCashFactory(module, dropCashRtRepositoryProvider);
  }

  public static LookupDropCash provideLookUpDropCash(FirestoreRepositoryModule module,
      IDropCashRtRepository dropCashRtRepository) {
    // checkNotNull passes the new object through unchanged.
    return Preconditions.checkNotNull(new LookupDropCash(dropCashRtRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
