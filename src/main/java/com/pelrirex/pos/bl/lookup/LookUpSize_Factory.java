/*
 * Creates LookUpSize objects for the dagger.internal.Factory interface, feeding the constructor an
 * ISizeRepository taken from the stored Provider.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.repository.ISizeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookUpSize_Factory implements Factory<LookUpSize> {
  private final Provider<ISizeRepository> sizeRepositoryProvider;

  public LookUpSize_Factory(Provider<ISizeRepository> sizeRepositoryProvider) {
    this.sizeRepositoryProvider = sizeRepositoryProvider;
  }

  @Override
  public LookUpSize get() {
    // Resolves the provider on every call and returns a new LookUpSize each time.
    return newInstance(sizeRepositoryProvider.get());
  }

  public static LookUpSize_Factory create(Provider<ISizeRepository> sizeRepositoryProvider) {
    return new LookUpSize_Factory(sizeRepositoryProvider);
  }

  /**
   * Builds directly from an already obtained repository, bypassing the provider.
   */
  public static LookUpSize newInstance(ISizeRepository sizeRepository) {
    return new LookUpSize(sizeRepository);
  }
}
