/*
 * Produces ICustomerBl instances. get() resolves the prepaid package repository from its provider,
 * and provideCustomerBl builds a new CustomerBl around it, null-checking the result. No instance
 * is kept, so each call constructs another CustomerBl.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.foh.CustomerBl;
import com.pelrirex.pos.bl.foh.ICustomerBl;
import com.pelrirex.pos.repository.IPrePaidPackageRtRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BlModule_ProvideCustomerBlFactory implements Factory<ICustomerBl> {
  private final BlModule module;

  private final Provider<IPrePaidPackageRtRepository> prePaidPackageRtRepositoryProvider;

  public BlModule_ProvideCustomerBlFactory(
      BlModule module,
      Provider<IPrePaidPackageRtRepository> prePaidPackageRtRepositoryProvider) {
    this.module = module;
    // Storing the provider instead of a repository defers creating the repository until get() is
    // first called.
    this.prePaidPackageRtRepositoryProvider = prePaidPackageRtRepositoryProvider;
  }

  @Override
  public ICustomerBl get() {
    return provideCustomerBl(module, prePaidPackageRtRepositoryProvider.get());
  }

  public static BlModule_ProvideCustomerBlFactory create(
      BlModule module,
      Provider<IPrePaidPackageRtRepository> prePaidPackageRtRepositoryProvider) {
    return new BlModule_ProvideCustomerBlFactory(module, prePaidPackageRtRepositoryProvider);
  }

  public static ICustomerBl provideCustomerBl(
      BlModule instance,
      IPrePaidPackageRtRepository prePaidPackageRtRepository) {
    // The BlModule argument is not read; only the repository reaches the CustomerBl constructor.
    return Preconditions.checkNotNull(new CustomerBl(prePaidPackageRtRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
