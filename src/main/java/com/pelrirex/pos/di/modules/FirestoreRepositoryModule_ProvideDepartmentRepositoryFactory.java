/*
 * Supplies an IDepartmentRepository backed by Firestore. Construction only stores the module, a
 * FirebaseFirestore provider and a connectivity-flag provider. The get method resolves both
 * providers and passes the results to the static provideDepartmentRepository, which wraps them in
 * a FirestoreDepartmentRepository.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestoreDepartmentRepository;
import com.pelrirex.pos.repository.IDepartmentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideDepartmentRepositoryFactory implements Factory<IDepartmentRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideDepartmentRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public IDepartmentRepository get() {
    // The Boolean from isInternetOnProvider is unboxed into a primitive parameter, so a null flag
    // throws NullPointerException before a repository exists.
    return provideDepartmentRepository(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideDepartmentRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideDepartmentRepositoryFactory(module, databaseProvider, isInternetOnProvider);
  }

  public static IDepartmentRepository provideDepartmentRepository(FirestoreRepositoryModule instance,
      FirebaseFirestore database, boolean isInternetOn) {
    // The repository receives a copy of the flag as it stood during this call. A later change in
    // connectivity does not reach this instance through that argument.
    return Preconditions.checkNotNull(new FirestoreDepartmentRepository(database, isInternetOn), "Cannot return null from a non-@Nullable @Provides method");
  }
}
