/*
 * Produces LookUpPaymentType objects on demand for dependency injection. The factory holds the
 * module and a Provider of IPaymentTypeRepository. get() resolves a repository through that
 * provider and passes it to provideLookUpPaymentType, which wraps it in a new LookUpPaymentType
 * and null-checks the result.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.lookup.LookUpPaymentType;
import com.pelrirex.pos.repository.IPaymentTypeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLookUpPaymentTypeFactory implements Factory<LookUpPaymentType> {
  private final FirestoreRepositoryModule module;

  private final Provider<IPaymentTypeRepository> paymentTypeRepositoryProvider;

  public FirestoreRepositoryModule_ProvideLookUpPaymentTypeFactory(
      FirestoreRepositoryModule module,
      Provider<IPaymentTypeRepository> paymentTypeRepositoryProvider) {
    this.module = module;
    this.paymentTypeRepositoryProvider = paymentTypeRepositoryProvider;
  }

  @Override
  public LookUpPaymentType get() {
    return provideLookUpPaymentType(module, paymentTypeRepositoryProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideLookUpPaymentTypeFactory create(
      FirestoreRepositoryModule module,
      Provider<IPaymentTypeRepository> paymentTypeRepositoryProvider) {
    return new FirestoreRepositoryModule_ProvideLookUpPaymentTypeFactory(module, paymentTypeRepositoryProvider);
  }

  /**
   * This method is static, so a caller that already holds an IPaymentTypeRepository can build the
   * lookup without a factory instance. Each call returns a distinct LookUpPaymentType.
   */
  public static LookUpPaymentType provideLookUpPaymentType(FirestoreRepositoryModule instance,
      IPaymentTypeRepository paymentTypeRepository) {
    return Preconditions.checkNotNull(new LookUpPaymentType(paymentTypeRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
