/*
 * Dagger factory that builds GiftCardLogRtRepository objects from three injected providers: two
 * FirebaseDatabase handles and a Boolean flag. Each get call asks every provider for a value and
 * passes them, in constructor order, to newInstance. create only wraps the providers, while
 * newInstance builds a repository directly from plain values.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GiftCardLogRtRepository_Factory implements Factory<GiftCardLogRtRepository> {
  private final Provider<FirebaseDatabase> realtimeDatabaseProvider;

  private final Provider<FirebaseDatabase> realtimeDatabaseServerProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public GiftCardLogRtRepository_Factory(
      Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.realtimeDatabaseProvider = realtimeDatabaseProvider;
    this.realtimeDatabaseServerProvider = realtimeDatabaseServerProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public GiftCardLogRtRepository get() {
    // The Boolean is unboxed into newInstance's boolean parameter at this moment. A later change
    // in what the provider returns does not reach a repository already built, and a null from that
    // provider would throw on unboxing.
    return newInstance(realtimeDatabaseProvider.get(), realtimeDatabaseServerProvider.get(), isInternetOnProvider.get());
  }

  public static GiftCardLogRtRepository_Factory create(
      Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new GiftCardLogRtRepository_Factory(realtimeDatabaseProvider, realtimeDatabaseServerProvider, isInternetOnProvider);
  }

  public static GiftCardLogRtRepository newInstance(FirebaseDatabase realtimeDatabase,
      FirebaseDatabase realtimeDatabaseServer, boolean isInternetOn) {
    return new GiftCardLogRtRepository(realtimeDatabase, realtimeDatabaseServer, isInternetOn);
  }
}
