/*
 * Builds LookUpCommission objects for Dagger. Each get() call obtains a repository from the held
 * Provider and constructs a new lookup from it. create wraps a provider in a factory instance,
 * while newInstance constructs the lookup directly from a repository.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.repository.ICommissionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookUpCommission_Factory implements Factory<LookUpCommission> {
  private final Provider<ICommissionRepository> commissionRepositoryProvider;

  public LookUpCommission_Factory(
      Provider<ICommissionRepository> commissionRepositoryProvider) {
    this.commissionRepositoryProvider = commissionRepositoryProvider;
  }

  @Override
  public LookUpCommission get() {
    return newInstance(commissionRepositoryProvider.get());
  }

  public static LookUpCommission_Factory create(
      Provider<ICommissionRepository> commissionRepositoryProvider) {
    return new LookUpCommission_Factory(commissionRepositoryProvider);
  }

  public static LookUpCommission newInstance(ICommissionRepository commissionRepository) {
    return new LookUpCommission(commissionRepository);
  }
}
