/*
 * Supplies LookUpPaymentType through Dagger's Factory interface. get() asks the held provider for
 * a repository on each call and builds a new lookup. create() wraps a provider in a new factory,
 * and newInstance() calls the constructor with a ready repository.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.repository.IPaymentTypeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookUpPaymentType_Factory implements Factory<LookUpPaymentType> {
  private final Provider<IPaymentTypeRepository> paymentTypeRepositoryProvider;

  public LookUpPaymentType_Factory(Provider<IPaymentTypeRepository> paymentTypeRepositoryProvider) {
    this.paymentTypeRepositoryProvider = paymentTypeRepositoryProvider;
  }

  @Override
  public LookUpPaymentType get() {
    // Each call yields a new lookup whose payment type list starts empty until getAll runs.
    return new LookUpPaymentType(paymentTypeRepositoryProvider.get());
  }

  public static LookUpPaymentType_Factory create(
      Provider<IPaymentTypeRepository> paymentTypeRepositoryProvider) {
    return new LookUpPaymentType_Factory(paymentTypeRepositoryProvider);
  }

  /**
   * Proxies {@link LookUpPaymentType#LookUpPaymentType(IPaymentTypeRepository)}.
   */
  public static LookUpPaymentType newInstance(IPaymentTypeRepository repository) {
    return new LookUpPaymentType(repository);
  }
}
