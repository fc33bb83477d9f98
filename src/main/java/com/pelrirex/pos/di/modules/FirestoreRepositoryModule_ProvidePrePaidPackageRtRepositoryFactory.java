/*
 * Delivers PrePaidPackageRtRepository instances through Dagger, built from two FirebaseDatabase
 * handles and a boolean online flag. create() returns a factory that only remembers the three
 * providers. Each get() then resolves them in declaration order and forwards the values to the
 * static provide method, which builds the repository and applies the non-null check.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.database.FirebaseDatabase;
import com.pelrirex.pos.repository.IPrePaidPackageRtRepository;
import com.pelrirex.pos.repository.PrePaidPackageRtRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvidePrePaidPackageRtRepositoryFactory implements Factory<IPrePaidPackageRtRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseDatabase> realtimeDatabaseProvider;

  /**
   * This provider and realtimeDatabaseProvider have the same type, so the compiler cannot catch
   * them being passed in the wrong order; the order must match the repository constructor's
   * parameters.
   */
  private final Provider<FirebaseDatabase> realtimeDatabaseServerProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvidePrePaidPackageRtRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.realtimeDatabaseProvider = realtimeDatabaseProvider;
    this.realtimeDatabaseServerProvider = realtimeDatabaseServerProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public IPrePaidPackageRtRepository get() {
    // Every call builds a new repository with the online flag's current value, which stays fixed
    // for that instance because a primitive boolean is passed.
    return providePrePaidPackageRtRepository(module, realtimeDatabaseProvider.get(), realtimeDatabaseServerProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvidePrePaidPackageRtRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvidePrePaidPackageRtRepositoryFactory(module, realtimeDatabaseProvider, realtimeDatabaseServerProvider, isInternetOnProvider);
  }

  public static IPrePaidPackageRtRepository providePrePaidPackageRtRepository(
      FirestoreRepositoryModule instance, FirebaseDatabase realtimeDatabase, FirebaseDatabase realtimeDatabaseServer,
      boolean isInternetOn) {
    // The argument is a new object, so the null check never trips on this path.
    return Preconditions.checkNotNull(new PrePaidPackageRtRepository(realtimeDatabase, realtimeDatabaseServer, isInternetOn), "Cannot return null from a non-@Nullable @Provides method");
  }
}
