/*
 * Supplies ILoyaltyProgramRepository through the Firestore-backed
 * FirestoreLoyaltyProgramRepository. The factory keeps a FirebaseFirestore provider and an
 * internet-on flag provider; get() reads both and forwards them to the static provide method,
 * which builds a new repository per call.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestoreLoyaltyProgramRepository;
import com.pelrirex.pos.repository.ILoyaltyProgramRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLoyaltyProgramRepositoryFactory implements Factory<ILoyaltyProgramRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideLoyaltyProgramRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public ILoyaltyProgramRepository get() {
    // isInternetOnProvider yields a Boolean that is unboxed to boolean for the static method, so
    // null would raise NullPointerException before any repository is built.
    return provideLoyaltyProgramRepository(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideLoyaltyProgramRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideLoyaltyProgramRepositoryFactory(module, databaseProvider, isInternetOnProvider);
  }

  public static ILoyaltyProgramRepository provideLoyaltyProgramRepository(
      FirestoreRepositoryModule instance, FirebaseFirestore database, boolean isInternetOn) {
    // The flag is passed as a primitive, so the repository receives only the value seen at
    // construction, for example false if the provider reported no connection then.
    return Preconditions.checkNotNull(new FirestoreLoyaltyProgramRepository(database, isInternetOn), "Cannot return null from a non-@Nullable @Provides method");
  }
}
