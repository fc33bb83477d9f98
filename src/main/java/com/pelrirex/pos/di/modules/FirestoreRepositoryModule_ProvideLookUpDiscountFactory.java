/*
 * Hands out LookUpDiscount instances. Each get() call resolves the discount repository provider
 * and passes the repository to provideLookUpDiscount, which constructs a fresh LookUpDiscount.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.lookup.LookUpDiscount;
import com.pelrirex.pos.repository.IDiscountRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLookUpDiscountFactory implements Factory<LookUpDiscount> {
  private final FirestoreRepositoryModule module;

  /**
   * Kept as a Provider rather than an instance, so the repository is obtained at each get() call.
   */
  private final Provider<IDiscountRepository> discountRepositoryProvider;

  public FirestoreRepositoryModule_ProvideLookUpDiscountFactory(
      FirestoreRepositoryModule module, Provider<IDiscountRepository> discountRepositoryProvider) {
    this.module = module;
    this.discountRepositoryProvider = discountRepositoryProvider;
  }

  @Override
  public LookUpDiscount get() {
    return provideLookUpDiscount(module, discountRepositoryProvider.get());
  }

  /**
   * Equivalent to calling the constructor directly with the same two arguments.
   */
  public static FirestoreRepositoryModule_ProvideLookUpDiscountFactory create(
      FirestoreRepositoryModule module, Provider<IDiscountRepository> discountRepositoryProvider) {
    return new FirestoreRepositoryModule_ProvideLookUpDiscountFactory(module, discountRepositoryProvider);
  }

  public static LookUpDiscount provideLookUpDiscount(FirestoreRepositoryModule module,
      IDiscountRepository discountRepository) {
    // On a null value checkNotNull throws NullPointerException carrying this message; otherwise it
    // returns the value.
    return Preconditions.checkNotNull(new LookUpDiscount(discountRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
