/*
 * Creates a FirestoreCustomerRepository on every get() from a FirebaseFirestore and a connectivity
 * flag, both resolved from their providers at that moment. Nothing is cached here, so each call
 * yields a distinct repository. create stores the same three arguments the constructor does.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestoreCustomerRepository;
import com.pelrirex.pos.repository.ICustomerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideCustomerRepositoryFactory implements Factory<ICustomerRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideCustomerRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public ICustomerRepository get() {
    // Because the flag is unboxed into a boolean, a null from isInternetOnProvider surfaces as
    // NullPointerException at this call.
    return provideCustomerRepository(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideCustomerRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideCustomerRepositoryFactory(module, databaseProvider, isInternetOnProvider);
  }

  public static ICustomerRepository provideCustomerRepository(FirestoreRepositoryModule instance,
      FirebaseFirestore db, boolean isInternetOn) {
    // A new expression is never null, so checkNotNull just passes the fresh repository through.
    return Preconditions.checkNotNull(new FirestoreCustomerRepository(db, isInternetOn), "Cannot return null from a non-@Nullable @Provides method");
  }
}
