/*
 * Supplies IPaymentTypeRepository as a FirestorePaymentTypeRepository built from a
 * FirebaseFirestore instance and an internet-on flag. get() asks both stored providers for a value
 * and passes them to the static providePaymentTypeRepository, which constructs the repository.
 * create() wraps the constructor for callers that hold providers.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestorePaymentTypeRepository;
import com.pelrirex.pos.repository.IPaymentTypeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvidePaymentTypeRepositoryFactory implements Factory<IPaymentTypeRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvidePaymentTypeRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public IPaymentTypeRepository get() {
    // The database provider is read before the flag provider. The Boolean flag is unboxed to
    // boolean, so a null flag throws NullPointerException.
    return providePaymentTypeRepository(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvidePaymentTypeRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvidePaymentTypeRepositoryFactory(module, databaseProvider, isInternetOnProvider);
  }

  public static IPaymentTypeRepository providePaymentTypeRepository(
      FirestoreRepositoryModule instance, FirebaseFirestore database, boolean isInternetOn) {
    // Every call constructs a separate FirestorePaymentTypeRepository; checkNotNull throws only if
    // it is given null.
    return Preconditions.checkNotNull(new FirestorePaymentTypeRepository(database, isInternetOn), "Cannot return null from a non-@Nullable @Provides method");
  }
}
