/*
 * Assembles a DailySurchargeRtRepository from two FirebaseDatabase handles and a connectivity
 * flag, each resolved from its provider on every get(). Both database providers have the same
 * type, so their roles come only from position: the first is passed as db and the second as
 * dbServer. No repository is kept between calls, and create just stores the module and the three
 * providers for later.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.database.FirebaseDatabase;
import com.pelrirex.pos.repository.DailySurchargeRtRepository;
import com.pelrirex.pos.repository.IDailySurchargeRtRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideDailySurchargeRtRepositoryFactory implements Factory<IDailySurchargeRtRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseDatabase> realtimeDatabaseProvider;

  /**
   * Same type as realtimeDatabaseProvider, so the compiler cannot catch the two being swapped
   * anywhere along the path from constructor to get().
   */
  private final Provider<FirebaseDatabase> realtimeDatabaseServerProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideDailySurchargeRtRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.realtimeDatabaseProvider = realtimeDatabaseProvider;
    this.realtimeDatabaseServerProvider = realtimeDatabaseServerProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public IDailySurchargeRtRepository get() {
    // Resolves the plain database, then the server database, then the flag. A null flag fails at
    // unboxing with NullPointerException.
    return provideDailySurchargeRtRepository(module, realtimeDatabaseProvider.get(), realtimeDatabaseServerProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideDailySurchargeRtRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideDailySurchargeRtRepositoryFactory(module, realtimeDatabaseProvider, realtimeDatabaseServerProvider, isInternetOnProvider);
  }

  public static IDailySurchargeRtRepository provideDailySurchargeRtRepository(
      FirestoreRepositoryModule instance, FirebaseDatabase db, FirebaseDatabase dbServer,
      boolean isInternetOn) {
    // The repository receives db before dbServer. Since new never returns null, the check always
    // succeeds.
    return Preconditions.checkNotNull(new DailySurchargeRtRepository(db, dbServer, isInternetOn), "Cannot return null from a non-@Nullable @Provides method");
  }
}
