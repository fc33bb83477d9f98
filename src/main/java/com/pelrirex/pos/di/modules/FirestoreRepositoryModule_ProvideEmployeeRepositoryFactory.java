/*
 * Supplies an IEmployeeRepository backed by Firestore. It stores a FirebaseFirestore provider and
 * a connectivity-flag provider. On each get it resolves both and builds a
 * FirestoreEmployeeRepository through the static provideEmployeeRepository.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestoreEmployeeRepository;
import com.pelrirex.pos.repository.IEmployeeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideEmployeeRepositoryFactory implements Factory<IEmployeeRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideEmployeeRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public IEmployeeRepository get() {
    // The database is resolved first, then the flag. Because the flag is unboxed to boolean, a
    // null from its provider throws NullPointerException.
    return provideEmployeeRepository(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideEmployeeRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    // Just wraps the arguments; resolution is deferred to get.
    return new FirestoreRepositoryModule_ProvideEmployeeRepositoryFactory(module, databaseProvider, isInternetOnProvider);
  }

  public static IEmployeeRepository provideEmployeeRepository(FirestoreRepositoryModule instance,
      FirebaseFirestore database, boolean isInternetOn) {
    // The repository sees connectivity as it was at this call, since the boolean is passed by
    // value.
    return Preconditions.checkNotNull(new FirestoreEmployeeRepository(database, isInternetOn), "Cannot return null from a non-@Nullable @Provides method");
  }
}
