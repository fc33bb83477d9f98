/*
 * Produces a FirestoreDailyBatchStatusRepository on every get() by resolving a FirebaseFirestore
 * and a connectivity flag from providers and passing both to its constructor. The flag is read
 * when get() runs, so a repository built later can see a different value than one built earlier.
 * The factory keeps no repository. create only stores the module and providers.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestoreDailyBatchStatusRepository;
import com.pelrirex.pos.repository.IDailyBatchStatusRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideDailyBatchStatusRepositoryFactory implements Factory<IDailyBatchStatusRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideDailyBatchStatusRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public IDailyBatchStatusRepository get() {
    // The database is fetched first, then the flag. Unboxing that flag throws NullPointerException
    // if its provider returns null.
    return provideDailyBatchStatusRepository(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideDailyBatchStatusRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideDailyBatchStatusRepositoryFactory(module, databaseProvider, isInternetOnProvider);
  }

  public static IDailyBatchStatusRepository provideDailyBatchStatusRepository(
      FirestoreRepositoryModule instance, FirebaseFirestore db, boolean isInternetOn) {
    // checkNotNull never throws here, because a new expression cannot be null.
    return Preconditions.checkNotNull(new FirestoreDailyBatchStatusRepository(db, isInternetOn), "Cannot return null from a non-@Nullable @Provides method");
  }
}
