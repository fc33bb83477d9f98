/*
 * Builds QueueGroupRtRepository objects for dependency injection. It stores providers for the main
 * and server FirebaseDatabase and for the internet-on flag, resolves them on each get, and
 * constructs the repository through newInstance.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QueueGroupRtRepository_Factory implements Factory<QueueGroupRtRepository> {
  private final Provider<FirebaseDatabase> realtimeDatabaseProvider;

  private final Provider<FirebaseDatabase> realtimeDatabaseServerProvider;

  /**
   * Resolved on every get. The Boolean is unboxed into newInstance, so a null value throws
   * NullPointerException.
   */
  private final Provider<Boolean> isInternetOnProvider;

  public QueueGroupRtRepository_Factory(Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.realtimeDatabaseProvider = realtimeDatabaseProvider;
    this.realtimeDatabaseServerProvider = realtimeDatabaseServerProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public QueueGroupRtRepository get() {
    // A separate repository is created per call, and each one sets its own listeners and callback
    // when loadLookUps runs.
    return newInstance(realtimeDatabaseProvider.get(), realtimeDatabaseServerProvider.get(), isInternetOnProvider.get());
  }

  public static QueueGroupRtRepository_Factory create(
      Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new QueueGroupRtRepository_Factory(realtimeDatabaseProvider, realtimeDatabaseServerProvider, isInternetOnProvider);
  }

  public static QueueGroupRtRepository newInstance(FirebaseDatabase realtimeDatabase,
      FirebaseDatabase realtimeDatabaseServer, boolean isInternetOn) {
    return new QueueGroupRtRepository(realtimeDatabase, realtimeDatabaseServer, isInternetOn);
  }
}
