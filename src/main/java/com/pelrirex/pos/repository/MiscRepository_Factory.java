/*
 * Builds MiscRepository objects for Dagger from providers of two FirebaseDatabase handles and a
 * Boolean connectivity flag. Each get() reads all three providers and passes the values to
 * newInstance, which calls the constructor.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MiscRepository_Factory implements Factory<MiscRepository> {
  private final Provider<FirebaseDatabase> realtimeDatabaseProvider;

  private final Provider<FirebaseDatabase> realtimeDatabaseServerProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public MiscRepository_Factory(Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.realtimeDatabaseProvider = realtimeDatabaseProvider;
    this.realtimeDatabaseServerProvider = realtimeDatabaseServerProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  /**
   * A new MiscRepository is made on every call, with no caching. Unboxing the Boolean means a null
   * flag from isInternetOnProvider would throw NullPointerException.
   */
  @Override
  public MiscRepository get() {
    return newInstance(realtimeDatabaseProvider.get(), realtimeDatabaseServerProvider.get(), isInternetOnProvider.get());
  }

  /**
   * Stores the providers only; nothing is read from them until get().
   */
  public static MiscRepository_Factory create(
      Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new MiscRepository_Factory(realtimeDatabaseProvider, realtimeDatabaseServerProvider, isInternetOnProvider);
  }

  /**
   * The parameter order has to match the MiscRepository constructor.
   */
  public static MiscRepository newInstance(FirebaseDatabase realtimeDatabase,
      FirebaseDatabase realtimeDatabaseServer, boolean isInternetOn) {
    return new MiscRepository(realtimeDatabase, realtimeDatabaseServer, isInternetOn);
  }
}
