/*
 * Builds RealTimeBaseRepository instances for the dependency injector from three providers: the
 * main FirebaseDatabase, the server FirebaseDatabase and the connectivity flag. get() reads every
 * provider afresh and constructs a new repository on each call, so no instance is shared;
 * newInstance does the same from plain values.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.database.FirebaseDatabase;
import com.pelrirex.pos.model.RTBaseModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RealTimeBaseRepository_Factory<T extends RTBaseModel> implements Factory<RealTimeBaseRepository<T>> {
  private final Provider<FirebaseDatabase> realtimeDatabaseProvider;

  private final Provider<FirebaseDatabase> realtimeDatabaseServerProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public RealTimeBaseRepository_Factory(Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.realtimeDatabaseProvider = realtimeDatabaseProvider;
    this.realtimeDatabaseServerProvider = realtimeDatabaseServerProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public RealTimeBaseRepository<T> get() {
    // The Boolean provider's value is unboxed into the constructor's boolean parameter, so a null
    // from it would throw NullPointerException.
    return newInstance(realtimeDatabaseProvider.get(), realtimeDatabaseServerProvider.get(), isInternetOnProvider.get());
  }

  /**
   * Only wraps the providers; their values are read when get() runs.
   */
  public static <T extends RTBaseModel> RealTimeBaseRepository_Factory<T> create(
      javax.inject.Provider<FirebaseDatabase> realtimeDatabaseProvider,
      javax.inject.Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      javax.inject.Provider<Boolean> isInternetOnProvider) {
    return new RealTimeBaseRepository_Factory<T>(realtimeDatabaseProvider, realtimeDatabaseServerProvider, isInternetOnProvider);
  }

  public static <T extends RTBaseModel> RealTimeBaseRepository<T> newInstance(FirebaseDatabase db,
      FirebaseDatabase dbServer, boolean isInternetOn) {
    return new RealTimeBaseRepository<T>(db, dbServer, isInternetOn);
  }
}
