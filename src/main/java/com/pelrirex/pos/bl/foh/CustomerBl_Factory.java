/*
 * Supplies CustomerBl instances through Dagger's Factory interface. Each get() call pulls a
 * repository from the provider at that moment and constructs a new CustomerBl, with nothing cached
 * between calls.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.repository.IPrePaidPackageRtRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerBl_Factory implements Factory<CustomerBl> {
  private final Provider<IPrePaidPackageRtRepository> prePaidPackageRtRepositoryProvider;

  public CustomerBl_Factory(Provider<IPrePaidPackageRtRepository> prePaidPackageRtRepositoryProvider) {
    this.prePaidPackageRtRepositoryProvider = prePaidPackageRtRepositoryProvider;
  }

  @Override
  public CustomerBl get() {
    return newInstance(prePaidPackageRtRepositoryProvider.get());
  }

  public static CustomerBl_Factory create(
      Provider<IPrePaidPackageRtRepository> prePaidPackageRtRepositoryProvider) {
    return new CustomerBl_Factory(prePaidPackageRtRepositoryProvider);
  }

  /**
   * Lets callers that already hold a repository build CustomerBl directly, without wrapping it in
   * a Provider.
   */
  public static CustomerBl newInstance(
      IPrePaidPackageRtRepository prePaidPackageRtRepository) {
    return new CustomerBl(prePaidPackageRtRepository);
  }
}
