/*
 * Supplies an IBusinessDayRepository to Dagger by building a FirestoreBusinessDayRepository from a
 * Firestore database and an internet-on flag. get() pulls one value from each provider per call
 * and passes them, with the module, to the static provideBusinessDayRepository.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestoreBusinessDayRepository;
import com.pelrirex.pos.repository.IBusinessDayRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideBusinessDayRepositoryFactory
    implements Factory<IBusinessDayRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideBusinessDayRepositoryFactory(
      FirestoreRepositoryModule module,
      Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  /**
   * The database is requested before the flag. Auto-unboxing makes a null Boolean throw
   * NullPointerException. The new repository holds the flag value from this call only.
   */
  @Override
  public IBusinessDayRepository get() {
    return provideBusinessDayRepository(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideBusinessDayRepositoryFactory create(
      FirestoreRepositoryModule module,
      Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideBusinessDayRepositoryFactory(
        module, databaseProvider, isInternetOnProvider);
  }

  /**
   * Can be called directly with an existing database and flag. checkNotNull passes a non-null
   * result back and throws NullPointerException with the message otherwise.
   */
  public static IBusinessDayRepository provideBusinessDayRepository(
      FirestoreRepositoryModule instance, FirebaseFirestore database, boolean isInternetOn) {
    return Preconditions.checkNotNull(
        new FirestoreBusinessDayRepository(database, isInternetOn),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
