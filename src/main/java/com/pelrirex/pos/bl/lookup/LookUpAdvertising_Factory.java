/*
 * Supplies LookUpAdvertising instances for dependency injection. Each get() call takes a
 * repository from the held provider and constructs a new lookup. create wraps a provider in a
 * factory, and newInstance builds a lookup directly from a repository.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.repository.IAdvertisingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookUpAdvertising_Factory implements Factory<LookUpAdvertising> {
  private final Provider<IAdvertisingRepository> advertisingRepositoryProvider;

  public LookUpAdvertising_Factory(
      Provider<IAdvertisingRepository> advertisingRepositoryProvider) {
    this.advertisingRepositoryProvider = advertisingRepositoryProvider;
  }

  @Override
  public LookUpAdvertising get() {
    return newInstance(advertisingRepositoryProvider.get());
  }

  public static LookUpAdvertising_Factory create(
      Provider<IAdvertisingRepository> advertisingRepositoryProvider) {
    return new LookUpAdvertising_Factory(advertisingRepositoryProvider);
  }

  /**
   * Shared by get() and usable directly when a repository is already available.
   */
  public static LookUpAdvertising newInstance(IAdvertisingRepository advertisingRepository) {
    return new LookUpAdvertising(advertisingRepository);
  }
}
