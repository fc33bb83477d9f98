/*
 * Makes PrePaidPackageRtRepository objects for dependency injection. Three providers, for the main
 * and server FirebaseDatabase and for the internet-on flag, are stored on creation, then resolved
 * on every get and passed through newInstance to the repository constructor.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrePaidPackageRtRepository_Factory implements Factory<PrePaidPackageRtRepository> {
  private final Provider<FirebaseDatabase> realtimeDatabaseProvider;

  private final Provider<FirebaseDatabase> realtimeDatabaseServerProvider;

  /**
   * Queried once per get. A later change in the provider's value only affects repositories built
   * afterwards.
   */
  private final Provider<Boolean> isInternetOnProvider;

  public PrePaidPackageRtRepository_Factory(Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.realtimeDatabaseProvider = realtimeDatabaseProvider;
    this.realtimeDatabaseServerProvider = realtimeDatabaseServerProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public PrePaidPackageRtRepository get() {
    // Returns a new repository each time. The Boolean is unboxed, so a null from its provider
    // raises NullPointerException.
    return newInstance(realtimeDatabaseProvider.get(), realtimeDatabaseServerProvider.get(), isInternetOnProvider.get());
  }

  public static PrePaidPackageRtRepository_Factory create(
      Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new PrePaidPackageRtRepository_Factory(realtimeDatabaseProvider, realtimeDatabaseServerProvider, isInternetOnProvider);
  }

  public static PrePaidPackageRtRepository newInstance(FirebaseDatabase realtimeDatabase,
      FirebaseDatabase realtimeDatabaseServer, boolean isInternetOn) {
    return new PrePaidPackageRtRepository(realtimeDatabase, realtimeDatabaseServer, isInternetOn);
  }
}
