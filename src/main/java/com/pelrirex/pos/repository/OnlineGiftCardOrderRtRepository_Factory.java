/*
 * Builds OnlineGiftCardOrderRtRepository objects for dependency injection. create stores three
 * providers, and get reads two FirebaseDatabase handles and an internet-on flag from them and
 * passes these through newInstance to the repository constructor.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnlineGiftCardOrderRtRepository_Factory implements Factory<OnlineGiftCardOrderRtRepository> {
  private final Provider<FirebaseDatabase> realtimeDatabaseProvider;

  private final Provider<FirebaseDatabase> realtimeDatabaseServerProvider;

  /**
   * Its Boolean is unboxed to a primitive on the way into newInstance, so a provider that returns
   * null makes get throw NullPointerException.
   */
  private final Provider<Boolean> isInternetOnProvider;

  public OnlineGiftCardOrderRtRepository_Factory(
      Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.realtimeDatabaseProvider = realtimeDatabaseProvider;
    this.realtimeDatabaseServerProvider = realtimeDatabaseServerProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public OnlineGiftCardOrderRtRepository get() {
    // Each call asks all three providers again and builds a new repository, so whether
    // repositories share a database handle depends only on what the providers return.
    return newInstance(realtimeDatabaseProvider.get(), realtimeDatabaseServerProvider.get(), isInternetOnProvider.get());
  }

  public static OnlineGiftCardOrderRtRepository_Factory create(
      Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new OnlineGiftCardOrderRtRepository_Factory(realtimeDatabaseProvider, realtimeDatabaseServerProvider, isInternetOnProvider);
  }

  public static OnlineGiftCardOrderRtRepository newInstance(FirebaseDatabase realtimeDatabase,
      FirebaseDatabase realtimeDatabaseServer, boolean isInternetOn) {
    return new OnlineGiftCardOrderRtRepository(realtimeDatabase, realtimeDatabaseServer, isInternetOn);
  }
}
