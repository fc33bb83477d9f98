/*
 * Dagger members injector for CustomerBl with one dependency, the prepaid-package repository.
 * create() stores the Provider; injectMembers resolves it and passes the result to the public
 * static setter, which assigns the field directly, so that field cannot be private.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.repository.IPrePaidPackageRtRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerBl_MembersInjector implements MembersInjector<CustomerBl> {
  public final Provider<IPrePaidPackageRtRepository> prePaidPackageRtRepositoryProvider;

  public CustomerBl_MembersInjector(
      Provider<IPrePaidPackageRtRepository> prePaidPackageRtRepositoryProvider) {
    this.prePaidPackageRtRepositoryProvider = prePaidPackageRtRepositoryProvider;
  }

  public static MembersInjector<CustomerBl> create(
      Provider<IPrePaidPackageRtRepository> prePaidPackageRtRepositoryProvider) {
    return new CustomerBl_MembersInjector(prePaidPackageRtRepositoryProvider);
  }

  @Override
  public void injectMembers(CustomerBl instance) {
    injectPrePaidPackageRtRepository(instance, prePaidPackageRtRepositoryProvider.get());
  }

  /**
   * Can be used on its own to set the repository without a Provider; the value is stored as is,
   * null included.
   */
  public static void injectPrePaidPackageRtRepository(CustomerBl instance,
      IPrePaidPackageRtRepository prePaidPackageRtRepository) {
    instance.prePaidPackageRtRepository = prePaidPackageRtRepository;
  }
}
