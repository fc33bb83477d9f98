/*
 * Builds LookUpDiscount instances for dependency injection. get requests a repository from the
 * provider on each call and passes it to a new lookup through newInstance. create wraps a provider
 * in a new factory.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.repository.IDiscountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookUpDiscount_Factory implements Factory<LookUpDiscount> {
  private final Provider<IDiscountRepository> discountRepositoryProvider;

  public LookUpDiscount_Factory(Provider<IDiscountRepository> discountRepositoryProvider) {
    this.discountRepositoryProvider = discountRepositoryProvider;
  }

  @Override
  public LookUpDiscount get() {
    return newInstance(discountRepositoryProvider.get());
  }

  public static LookUpDiscount_Factory create(
      Provider<IDiscountRepository> discountRepositoryProvider) {
    return new LookUpDiscount_Factory(discountRepositoryProvider);
  }

  public static LookUpDiscount newInstance(IDiscountRepository discountRepository) {
    return new LookUpDiscount(discountRepository);
  }
}
