/*
 * Supplies FirestoreProfileRepository objects to Dagger, built from a Firestore instance and a
 * flag saying whether the device is online. The constructor only stores the providers, and get()
 * is where they are first called. get() delegates building to the static method, so the same logic
 * can also be invoked with plain values.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestoreProfileRepository;
import com.pelrirex.pos.repository.IProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideProfileRepositoryFactory implements Factory<IProfileRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideProfileRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    // Storing providers rather than their values defers any Firestore lookup until get() runs.
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public IProfileRepository get() {
    // The Boolean from the provider is unboxed here, so a null value would raise
    // NullPointerException.
    return provideProfileRepository(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideProfileRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideProfileRepositoryFactory(module, databaseProvider, isInternetOnProvider);
  }

  public static IProfileRepository provideProfileRepository(FirestoreRepositoryModule instance,
      FirebaseFirestore database, boolean isInternetOn) {
    return Preconditions.checkNotNull(new FirestoreProfileRepository(database, isInternetOn), "Cannot return null from a non-@Nullable @Provides method");
  }
}
