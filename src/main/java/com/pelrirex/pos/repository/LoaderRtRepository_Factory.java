/*
 * Builds LoaderRtRepository objects for Dagger from three providers: two FirebaseDatabase handles
 * and a Boolean connectivity flag. Each get() reads all three and passes them, in constructor
 * order, to newInstance.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoaderRtRepository_Factory implements Factory<LoaderRtRepository> {
  private final Provider<FirebaseDatabase> realtimeDatabaseProvider;

  private final Provider<FirebaseDatabase> realtimeDatabaseServerProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public LoaderRtRepository_Factory(Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.realtimeDatabaseProvider = realtimeDatabaseProvider;
    this.realtimeDatabaseServerProvider = realtimeDatabaseServerProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  /**
   * Creates a fresh repository on every call with nothing cached. The Boolean from
   * isInternetOnProvider is unboxed to boolean here, so a provider returning null would throw
   * NullPointerException.
   */
  @Override
  public LoaderRtRepository get() {
    return newInstance(realtimeDatabaseProvider.get(), realtimeDatabaseServerProvider.get(), isInternetOnProvider.get());
  }

  /**
   * Only stores the providers; none of them is read until get() runs.
   */
  public static LoaderRtRepository_Factory create(
      Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new LoaderRtRepository_Factory(realtimeDatabaseProvider, realtimeDatabaseServerProvider, isInternetOnProvider);
  }

  /**
   * The parameter order must stay aligned with the LoaderRtRepository constructor.
   */
  public static LoaderRtRepository newInstance(FirebaseDatabase realtimeDatabase,
      FirebaseDatabase realtimeDatabaseServer, boolean isInternetOn) {
    return new LoaderRtRepository(realtimeDatabase, realtimeDatabaseServer, isInternetOn);
  }
}
