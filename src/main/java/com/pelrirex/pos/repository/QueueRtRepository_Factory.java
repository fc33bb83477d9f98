/*
 * Creates QueueRtRepository objects for dependency injection. Three providers are fixed when the
 * factory is made, and get resolves the two FirebaseDatabase handles and the internet-on flag and
 * passes them through newInstance to the repository constructor.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QueueRtRepository_Factory implements Factory<QueueRtRepository> {
  private final Provider<FirebaseDatabase> realtimeDatabaseProvider;

  /**
   * Has the same type as the main database provider, so only the argument order keeps the two
   * handles apart.
   */
  private final Provider<FirebaseDatabase> realtimeDatabaseServerProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public QueueRtRepository_Factory(Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.realtimeDatabaseProvider = realtimeDatabaseProvider;
    this.realtimeDatabaseServerProvider = realtimeDatabaseServerProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public QueueRtRepository get() {
    // Returns a new repository each call. A null Boolean from its provider fails on unboxing with
    // NullPointerException.
    return newInstance(realtimeDatabaseProvider.get(), realtimeDatabaseServerProvider.get(), isInternetOnProvider.get());
  }

  public static QueueRtRepository_Factory create(
      Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new QueueRtRepository_Factory(realtimeDatabaseProvider, realtimeDatabaseServerProvider, isInternetOnProvider);
  }

  public static QueueRtRepository newInstance(FirebaseDatabase realtimeDatabase,
      FirebaseDatabase realtimeDatabaseServer, boolean isInternetOn) {
    return new QueueRtRepository(realtimeDatabase, realtimeDatabaseServer, isInternetOn);
  }
}
