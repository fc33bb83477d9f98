/*
 * Supplies ISizeRepository instances by constructing a FirestoreSizeRepository. The repository is
 * built from a FirebaseFirestore and an internet-on flag, both read from providers each time get()
 * is called. get() forwards them to the static provideSizeRepository, which can also be called
 * directly.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestoreSizeRepository;
import com.pelrirex.pos.repository.ISizeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideSizeRepositoryFactory implements Factory<ISizeRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  /**
   * Its Boolean is unboxed in get(); a null value throws NullPointerException.
   */
  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideSizeRepositoryFactory(FirestoreRepositoryModule module,
      Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public ISizeRepository get() {
    // Each call queries the database provider first, then the flag provider, and builds a new
    // repository from the results.
    return provideSizeRepository(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideSizeRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideSizeRepositoryFactory(module, databaseProvider, isInternetOnProvider);
  }

  public static ISizeRepository provideSizeRepository(FirestoreRepositoryModule instance,
      FirebaseFirestore database, boolean isInternetOn) {
    // checkNotNull throws NullPointerException with the message below when given null.
    return Preconditions.checkNotNull(new FirestoreSizeRepository(database, isInternetOn),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
