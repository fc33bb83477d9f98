/*
 * Yields an ICorpCustomerRepository by pulling a FirebaseFirestore and a connectivity flag from
 * providers and constructing FirestoreCorpCustomerRepository with them. The providers are
 * consulted on each get(), so every call produces a separate repository bound to the flag's value
 * at that moment. create and the constructor only store their arguments. No work happens until
 * get().
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestoreCorpCustomerRepository;
import com.pelrirex.pos.repository.ICorpCustomerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideCorpCustomerRepositoryFactory implements Factory<ICorpCustomerRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideCorpCustomerRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public ICorpCustomerRepository get() {
    // The database is resolved first, then the flag, which is unboxed. A null flag ends the call
    // with NullPointerException.
    return provideCorpCustomerRepository(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideCorpCustomerRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideCorpCustomerRepositoryFactory(module, databaseProvider, isInternetOnProvider);
  }

  public static ICorpCustomerRepository provideCorpCustomerRepository(
      FirestoreRepositoryModule instance, FirebaseFirestore db, boolean isInternetOn) {
    // The null check cannot trip, because the value comes straight from a new expression.
    return Preconditions.checkNotNull(new FirestoreCorpCustomerRepository(db, isInternetOn), "Cannot return null from a non-@Nullable @Provides method");
  }
}
