/*
 * Supplies IRoleRepository instances by constructing a FirestoreRoleRepository from a
 * FirebaseFirestore and an internet-on flag. get() reads both from their providers on each call
 * and delegates to the static provideRoleRepository. create and the constructor store the same
 * module and providers.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestoreRoleRepository;
import com.pelrirex.pos.repository.IRoleRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideRoleRepositoryFactory implements Factory<IRoleRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  /**
   * Unboxed on every get(); a null Boolean throws NullPointerException there.
   */
  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideRoleRepositoryFactory(FirestoreRepositoryModule module,
      Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public IRoleRepository get() {
    // No caching here: each call reads both providers again and returns a newly constructed
    // repository.
    return provideRoleRepository(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideRoleRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideRoleRepositoryFactory(module, databaseProvider, isInternetOnProvider);
  }

  public static IRoleRepository provideRoleRepository(FirestoreRepositoryModule instance,
      FirebaseFirestore database, boolean isInternetOn) {
    // The flag is passed as a primitive, so the repository gets the value current at this call,
    // not a live provider.
    return Preconditions.checkNotNull(new FirestoreRoleRepository(database, isInternetOn),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
