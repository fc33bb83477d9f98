/*
 * Supplies an IEmployeeQueueGroupRepository backed by Firestore. The factory holds a
 * FirebaseFirestore provider and a connectivity-flag provider and calls neither until get runs.
 * get then forwards both values to the static provideEmployeeQueueGroupRepository, which returns a
 * new FirestoreEmployeeQueueGroupRepository on every call.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestoreEmployeeQueueGroupRepository;
import com.pelrirex.pos.repository.IEmployeeQueueGroupRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideEmployeeQueueGroupRepositoryFactory implements Factory<IEmployeeQueueGroupRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideEmployeeQueueGroupRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public IEmployeeQueueGroupRepository get() {
    // Both providers are queried on each call, so a changed connectivity value is picked up by
    // repositories built later. A null Boolean throws NullPointerException on unboxing.
    return provideEmployeeQueueGroupRepository(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideEmployeeQueueGroupRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    // Equivalent to the constructor; no provider is touched until get.
    return new FirestoreRepositoryModule_ProvideEmployeeQueueGroupRepositoryFactory(module, databaseProvider, isInternetOnProvider);
  }

  public static IEmployeeQueueGroupRepository provideEmployeeQueueGroupRepository(
      FirestoreRepositoryModule instance, FirebaseFirestore database, boolean isInternetOn) {
    // The flag is copied into the repository at construction time. Existing repositories keep the
    // value they were built with.
    return Preconditions.checkNotNull(new FirestoreEmployeeQueueGroupRepository(database, isInternetOn), "Cannot return null from a non-@Nullable @Provides method");
  }
}
