/*
 * Dagger factory for LookUpPrePaidPackage: each get call asks the provider for a repository and
 * passes it to newInstance, so every call builds a new lookup.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.repository.IPrePaidPackageRtRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookUpPrePaidPackage_Factory implements Factory<LookUpPrePaidPackage> {
  private final Provider<IPrePaidPackageRtRepository> prePaidPackageRtRepositoryProvider;

  public LookUpPrePaidPackage_Factory(
      Provider<IPrePaidPackageRtRepository> prePaidPackageRtRepositoryProvider) {
    this.prePaidPackageRtRepositoryProvider = prePaidPackageRtRepositoryProvider;
  }

  @Override
  public LookUpPrePaidPackage get() {
    // The repository is taken from the provider at get time, not when the factory is built.
    return newInstance(prePaidPackageRtRepositoryProvider.get());
  }

  public static LookUpPrePaidPackage_Factory create(
      Provider<IPrePaidPackageRtRepository> prePaidPackageRtRepositoryProvider) {
    return new LookUpPrePaidPackage_Factory(prePaidPackageRtRepositoryProvider);
  }

  public static LookUpPrePaidPackage newInstance(
      IPrePaidPackageRtRepository prePaidPackageRtRepository) {
    return new LookUpPrePaidPackage(prePaidPackageRtRepository);
  }
}
