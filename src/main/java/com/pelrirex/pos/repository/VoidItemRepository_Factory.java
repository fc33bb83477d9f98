/*
 * Creates VoidItemRepository objects for Dagger, pulling a realtime database, a server realtime
 * database and an internet-connection flag from their providers. Values are fetched on every get
 * call, and nothing is cached in this class.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoidItemRepository_Factory implements Factory<VoidItemRepository> {
  private final Provider<FirebaseDatabase> realtimeDatabaseProvider;

  private final Provider<FirebaseDatabase> realtimeDatabaseServerProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public VoidItemRepository_Factory(Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.realtimeDatabaseProvider = realtimeDatabaseProvider;
    this.realtimeDatabaseServerProvider = realtimeDatabaseServerProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public VoidItemRepository get() {
    // Unboxing the provider's Boolean means a null flag fails here with NullPointerException
    // before the repository is built.
    return newInstance(realtimeDatabaseProvider.get(), realtimeDatabaseServerProvider.get(), isInternetOnProvider.get());
  }

  /**
   * Only wraps the three providers; none of them is called until get runs.
   */
  public static VoidItemRepository_Factory create(
      Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new VoidItemRepository_Factory(realtimeDatabaseProvider, realtimeDatabaseServerProvider, isInternetOnProvider);
  }

  /**
   * Takes ready values, so it can build a repository without any providers.
   */
  public static VoidItemRepository newInstance(FirebaseDatabase realtimeDatabase,
      FirebaseDatabase realtimeDatabaseServer, boolean isInternetOn) {
    return new VoidItemRepository(realtimeDatabase, realtimeDatabaseServer, isInternetOn);
  }
}
