/*
 * Supplies LookupDropCash instances through Dagger. get() takes the drop-cash repository from the
 * stored Provider and builds a lookup, create wraps a provider, and newInstance builds directly
 * from a ready repository.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.repository.IDropCashRtRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookupDropCash_Factory implements Factory<LookupDropCash> {
  private final Provider<IDropCashRtRepository> dropCashRtRepositoryProvider;

  public LookupDropCash_Factory(
      Provider<IDropCashRtRepository> dropCashRtRepositoryProvider) {
    this.dropCashRtRepositoryProvider = dropCashRtRepositoryProvider;
  }

  @Override
  public LookupDropCash get() {
    // Each call makes a new LookupDropCash; whether the repository is shared depends on the
    // provider.
    return newInstance(dropCashRtRepositoryProvider.get());
  }

  public static LookupDropCash_Factory create(
      Provider<IDropCashRtRepository> dropCashRtRepositoryProvider) {
    return new LookupDropCash_Factory(dropCashRtRepositoryProvider);
  }

  public static LookupDropCash newInstance(IDropCashRtRepository dropCashRtRepository) {
    return new LookupDropCash(dropCashRtRepository);
  }
}
