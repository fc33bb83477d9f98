/*
 * Provides IMembershipRepository as a FirestoreMembershipRepository built from a FirebaseFirestore
 * instance and an internet-on flag. Both values come from providers stored at construction and are
 * read on every get(), then passed to the static provideMembershipRepository, which can also be
 * called directly.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestoreMembershipRepository;
import com.pelrirex.pos.repository.IMembershipRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideMembershipRepositoryFactory implements Factory<IMembershipRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideMembershipRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public IMembershipRepository get() {
    // Reading the providers inside get() rather than in the constructor means each new repository
    // receives the database and flag the providers return at request time.
    return provideMembershipRepository(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideMembershipRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideMembershipRepositoryFactory(module, databaseProvider, isInternetOnProvider);
  }

  public static IMembershipRepository provideMembershipRepository(
      FirestoreRepositoryModule instance, FirebaseFirestore database, boolean isInternetOn) {
    // checkNotNull throws NullPointerException with this message when its argument is null; a
    // constructor call never yields null.
    return Preconditions.checkNotNull(new FirestoreMembershipRepository(database, isInternetOn), "Cannot return null from a non-@Nullable @Provides method");
  }
}
