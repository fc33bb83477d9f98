/*
 * Builds a DropCashRtRepository from a local and a server Realtime Database handle plus a
 * connectivity flag. The constructor and create only keep the module and the three providers. Each
 * get call resolves them in order and hands the values to the static provideDropCashRtRepository,
 * which constructs a new repository every time.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.database.FirebaseDatabase;
import com.pelrirex.pos.repository.DropCashRtRepository;
import com.pelrirex.pos.repository.IDropCashRtRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideDropCashRtRepositoryFactory implements Factory<IDropCashRtRepository> {
  private final FirestoreRepositoryModule module;

  /**
   * Paired with realtimeDatabaseServerProvider under the same FirebaseDatabase type. Only argument
   * position keeps the two apart, and this one is passed first.
   */
  private final Provider<FirebaseDatabase> realtimeDatabaseProvider;

  /**
   * Passed second, as realtimeDatabaseServer. An exchange of the two providers would compile and
   * silently swap the databases.
   */
  private final Provider<FirebaseDatabase> realtimeDatabaseServerProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideDropCashRtRepositoryFactory(
      FirestoreRepositoryModule module,
      Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.realtimeDatabaseProvider = realtimeDatabaseProvider;
    this.realtimeDatabaseServerProvider = realtimeDatabaseServerProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public IDropCashRtRepository get() {
    // Resolution order is local database, server database, then flag. Unboxing the flag throws
    // NullPointerException if its provider returns null.
    return provideDropCashRtRepository(module, realtimeDatabaseProvider.get(), realtimeDatabaseServerProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideDropCashRtRepositoryFactory create(
      FirestoreRepositoryModule module,
      Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideDropCashRtRepositoryFactory(module, realtimeDatabaseProvider, realtimeDatabaseServerProvider, isInternetOnProvider);
  }

  public static IDropCashRtRepository provideDropCashRtRepository(FirestoreRepositoryModule instance,
      FirebaseDatabase realtimeDatabase, FirebaseDatabase realtimeDatabaseServer,
      boolean isInternetOn) {
    // The repository gets the flag as a primitive snapshot from this call. checkNotNull raises
    // NullPointerException with this message on a null value.
    return Preconditions.checkNotNull(new DropCashRtRepository(realtimeDatabase, realtimeDatabaseServer, isInternetOn), "Cannot return null from a non-@Nullable @Provides method");
  }
}
