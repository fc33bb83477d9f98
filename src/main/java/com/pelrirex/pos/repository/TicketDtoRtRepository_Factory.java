/*
 * Builds TicketDtoRtRepository instances from providers of the main FirebaseDatabase, the server
 * FirebaseDatabase and the connectivity flag. It reads each provider afresh on every get() and
 * constructs a new repository each time.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TicketDtoRtRepository_Factory implements Factory<TicketDtoRtRepository> {
  private final Provider<FirebaseDatabase> realtimeDatabaseProvider;

  private final Provider<FirebaseDatabase> realtimeDatabaseServerProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public TicketDtoRtRepository_Factory(Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.realtimeDatabaseProvider = realtimeDatabaseProvider;
    this.realtimeDatabaseServerProvider = realtimeDatabaseServerProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public TicketDtoRtRepository get() {
    // The Boolean provider's value is unboxed for the constructor, so a null from it throws
    // NullPointerException.
    return newInstance(realtimeDatabaseProvider.get(), realtimeDatabaseServerProvider.get(), isInternetOnProvider.get());
  }

  public static TicketDtoRtRepository_Factory create(
      javax.inject.Provider<FirebaseDatabase> realtimeDatabaseProvider,
      javax.inject.Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      javax.inject.Provider<Boolean> isInternetOnProvider) {
    // Only stores the providers; nothing is read until get() is called.
    return new TicketDtoRtRepository_Factory(realtimeDatabaseProvider, realtimeDatabaseServerProvider, isInternetOnProvider);
  }

  public static TicketDtoRtRepository newInstance(FirebaseDatabase db, FirebaseDatabase dbServer,
      boolean isInternetOn) {
    return new TicketDtoRtRepository(db, dbServer, isInternetOn);
  }
}
