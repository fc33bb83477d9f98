/*
 * Produces LockRepository objects for Dagger. Three providers are kept: two FirebaseDatabase
 * handles and a Boolean flag. Each get() pulls all three and hands them to newInstance, which
 * calls the constructor.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LockRepository_Factory implements Factory<LockRepository> {
  private final Provider<FirebaseDatabase> realtimeDatabaseProvider;

  private final Provider<FirebaseDatabase> realtimeDatabaseServerProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public LockRepository_Factory(Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.realtimeDatabaseProvider = realtimeDatabaseProvider;
    this.realtimeDatabaseServerProvider = realtimeDatabaseServerProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  /**
   * Returns a new LockRepository each time with nothing cached. The Boolean is unboxed, so a null
   * from isInternetOnProvider would throw NullPointerException.
   */
  @Override
  public LockRepository get() {
    return newInstance(realtimeDatabaseProvider.get(), realtimeDatabaseServerProvider.get(), isInternetOnProvider.get());
  }

  /**
   * Holds the providers only; reading them is deferred to get().
   */
  public static LockRepository_Factory create(
      Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new LockRepository_Factory(realtimeDatabaseProvider, realtimeDatabaseServerProvider, isInternetOnProvider);
  }

  /**
   * Keep this parameter order matched to the LockRepository constructor.
   */
  public static LockRepository newInstance(FirebaseDatabase realtimeDatabase,
      FirebaseDatabase realtimeDatabaseServer, boolean isInternetOn) {
    return new LockRepository(realtimeDatabase, realtimeDatabaseServer, isInternetOn);
  }
}
