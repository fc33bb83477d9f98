/*
 * Builds an IVisitLogRepository from two FirebaseDatabase handles plus a connectivity flag. get()
 * draws one value from each of the three providers and passes them to the static provide method,
 * which constructs a new VisitLogRepository per call. create() offers the same construction as the
 * constructor through a static method.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.database.FirebaseDatabase;
import com.pelrirex.pos.repository.IVisitLogRepository;
import com.pelrirex.pos.repository.VisitLogRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideVisitLogRepositoryFactory implements Factory<IVisitLogRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseDatabase> realtimeDatabaseProvider;

  /**
   * This provider shares its type with realtimeDatabaseProvider, so the compiler cannot catch a
   * mix-up. Correct wiring depends on keeping the argument order in get() and in the constructor
   * call aligned.
   */
  private final Provider<FirebaseDatabase> realtimeDatabaseServerProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideVisitLogRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.realtimeDatabaseProvider = realtimeDatabaseProvider;
    this.realtimeDatabaseServerProvider = realtimeDatabaseServerProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public IVisitLogRepository get() {
    // The arguments are evaluated left to right: local handle, server handle, then the flag. The
    // flag is unboxed into a primitive, so a null Boolean throws NullPointerException.
    return provideVisitLogRepository(module, realtimeDatabaseProvider.get(), realtimeDatabaseServerProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideVisitLogRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideVisitLogRepositoryFactory(module, realtimeDatabaseProvider, realtimeDatabaseServerProvider, isInternetOnProvider);
  }

  public static IVisitLogRepository provideVisitLogRepository(FirestoreRepositoryModule instance,
      FirebaseDatabase realtimeDatabase, FirebaseDatabase realtimeDatabaseServer,
      boolean isInternetOn) {
    // A newly created object is never null, so this check always returns the repository unchanged.
    return Preconditions.checkNotNull(new VisitLogRepository(realtimeDatabase, realtimeDatabaseServer, isInternetOn), "Cannot return null from a non-@Nullable @Provides method");
  }
}
