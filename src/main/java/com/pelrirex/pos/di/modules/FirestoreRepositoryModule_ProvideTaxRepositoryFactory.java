/*
 * Supplies ITaxRepository instances by constructing a FirestoreTaxRepository. get() pulls a
 * FirebaseFirestore and an internet-on flag from the stored providers and delegates to the static
 * provideTaxRepository. That static method can be called directly with values already resolved.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestoreTaxRepository;
import com.pelrirex.pos.repository.ITaxRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideTaxRepositoryFactory implements Factory<ITaxRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  /**
   * A null from this provider throws NullPointerException when unboxed in get().
   */
  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideTaxRepositoryFactory(FirestoreRepositoryModule module,
      Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public ITaxRepository get() {
    // Queries the database provider, then the flag provider, and returns a newly built repository
    // every time.
    return provideTaxRepository(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideTaxRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideTaxRepositoryFactory(module, databaseProvider, isInternetOnProvider);
  }

  public static ITaxRepository provideTaxRepository(FirestoreRepositoryModule instance,
      FirebaseFirestore database, boolean isInternetOn) {
    // checkNotNull throws NullPointerException with the message below when handed null.
    return Preconditions.checkNotNull(new FirestoreTaxRepository(database, isInternetOn),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
